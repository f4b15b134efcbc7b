package com.lantetec.footballcraft;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Background client of the game's high-score server (first form: members only).
 */
public class ScoreRefresher {

	public boolean mStarted = false;
	public boolean mActive = false;

	MainMenu mMainMenu;
	FootballCraftActivity mActivity;

	public ScoreRefresher(MainMenu menu, FootballCraftActivity activity) {
		mMainMenu = menu;
		mActivity = activity;
	}

	public void loadMenuMusic() {
		SoundManager sound = mMainMenu.mSoundManager;
		sound.mMenuMusic = MediaPlayer.create(mActivity, R.raw.menumusic);
		if (sound.mMenuMusic != null) {
			sound.mMenuMusic.setLooping(true);
			sound.mMenuMusicLoaded = true;
			// plays at once at a menu that has slid in (not playing or loading); else the menus start it later
			int gui = mMainMenu.mActiveGui;
			if (mMainMenu.mProfile.mSound == 1 && mActivity.mInitialized && !mActivity.mPaused
					&& gui != 3 && gui != 4 && gui != 16 && gui != 17 && gui != 18 && gui != 19 && gui != 20 && gui != 21 && gui != 22) {
				sound.mMenuMusic.start();
				sound.mMenuMusicPlaying = true;
			}
		}

		sound.mSoundPool = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);
		sound.mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			int mLoaded = 0;

			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				if (status == 0 && ++mLoaded == 9)
					mMainMenu.mSoundManager.mSoundPoolLoaded = true;
			}
		});
		// effect ids 0 to 8 are the files sound0 to sound8
		for (int i = 0; i < 9; i++)
			sound.addSound("sound" + i + ".wav");
	}

	public void getDate() {
	}

	public void updateTodaysBestGoal() {
	}

	public void updateBestGoals() {
	}

	public void updateBestMedals() {
	}

	public void updateBestAverages() {
	}

	public void updateBestScores() {
	}

	public class UpdateUIRefreshAds implements Runnable {
		UpdateUIRefreshAds(MainMenu menu, FootballCraftActivity activity) {
		}

		public void run() {
		}
	}

	public class UpdateUITodaysBestGoal implements Runnable {
		UpdateUITodaysBestGoal(MainMenu menu, FootballCraftActivity activity) {
		}

		public void run() {
		}
	}

	public class UpdateUIRefreshHighScores implements Runnable {
		UpdateUIRefreshHighScores(MainMenu menu, FootballCraftActivity activity) {
		}

		public void run() {
		}
	}
}
