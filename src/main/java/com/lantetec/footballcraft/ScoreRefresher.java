/*
 * Talks to the high-score server through ServerConnection, copies its answers into the shared
 * Profile and MainMenu, and then redraws the high-score screens from them. Each public update or
 * get method sends one request and parses a newline- and tab-separated answer. When no answer
 * comes, the method leaves the old values as they are. The best-goal methods also read and
 * download replay files in a folder under the SD card path. The inner Runnables show whatever the
 * Profile holds, so they reflect the update method last run before them. loadMenuMusic sets up the
 * menu music and the nine sound effects.
 */
package com.lantetec.footballcraft;

import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Background client of the game's high-score server: sends the player's scores and replays, and
 * takes the server's date, today's best goal and the world lists with their replays. The members
 * run on the background timer; the Runnables put the new values on the screens.
 */
public class ScoreRefresher {

	/** The replay index BestGoalsMenu plays for today's best goal (bestgoal<index>.rep). */
	public static final int TODAYSREPLAYINDEX = 1643011240;

	public boolean mStarted = false;
	/**
	 * Checked by updateBestGoals. While this is false, no replay is downloaded and every
	 * mReplayReady entry it touches is set to 0.
	 */
	public boolean mActive = false;

	MainMenu mMainMenu;
	FootballCraftActivity mActivity;

	public ScoreRefresher(MainMenu menu, FootballCraftActivity activity) {
		mMainMenu = menu;
		mActivity = activity;
	}

	public void loadMenuMusic() {
		SoundManager sound = mMainMenu.mSoundManager;
		// mSoundPool serves as the done flag for this method. It is set after the music step
		// whatever that step's outcome.
		if (sound.mSoundPool != null)
			return; // loaded by an earlier refresh
		sound.mMenuMusic = MediaPlayer.create(mActivity, R.raw.menumusic);
		if (sound.mMenuMusic != null) {
			sound.mMenuMusic.setLooping(true);
			sound.mMenuMusicLoaded = true;
			// plays at once at a menu that has slid in (not playing or loading); else the menus start it later
			int gui = mMainMenu.mActiveGui;
			if (mMainMenu.mProfile.mSound == 1 && mActivity.mInitialized && !mActivity.mPaused
					&& gui != mMainMenu.GAMEPLAY && gui != mMainMenu.GAMEINIT && gui != mMainMenu.REPLAYINIT
					&& gui != mMainMenu.MATCHINFOLOAD && gui != mMainMenu.MATCHINFO
					&& gui != mMainMenu.MATCHRESULTLOAD && gui != mMainMenu.MATCHRESULT
					&& gui != mMainMenu.TOTALSCOREINFO && gui != mMainMenu.LASTLEVELINFO) {
				sound.mMenuMusic.start();
				sound.mMenuMusicPlaying = true;
			}
		}

		// Allows up to nine streams at once. The listener counts only loads with status 0, so
		// mSoundPoolLoaded becomes true only after all nine files below have loaded; one failed
		// file keeps it false.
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
		String answer = request("date");
		if (answer == null)
			return;
		try {
			// The answer should be three dash-separated integers, read as year, month and day.
			// Fewer parts or a non-number throws before mDate is replaced, so mDate and
			// mDateTakenFromServer stay unchanged.
			String[] date = answer.trim().split("-");
			LDate serverDate = new LDate();
			serverDate.mYear = Integer.parseInt(date[0]);
			serverDate.mMonth = Integer.parseInt(date[1]);
			serverDate.mDay = Integer.parseInt(date[2]);
			mMainMenu.mDate = serverDate;
			mMainMenu.mDateTakenFromServer = true;
		} catch (RuntimeException e) {
			Log.e("ScoreRefresher", "no date from the server");
		}
	}

	public void updateTodaysBestGoal() {
		Profile p = mMainMenu.mProfile;
		// Sends the player's own best goal, its recorded day and its replay text, which is empty
		// when there is no file. The answer is today's world best as one tab-separated row: goal,
		// nick, country, goal id, year, month, day.
		String answer = requestWithPlayer("todaysbestgoal", "goal", Integer.toString(p.mPlayerTodaysBestGoal),
				"year", Integer.toString(p.mPlayerTodaysBestGoalDate.mYear),
				"month", Integer.toString(p.mPlayerTodaysBestGoalDate.mMonth),
				"day", Integer.toString(p.mPlayerTodaysBestGoalDate.mDay),
				"replay", readReplay("playertodaysbestgoal.rep"));
		if (answer == null)
			return;
		try {
			if (answer.trim().isEmpty()) {
				// nobody has sent a goal today
				p.mTodaysBestGoal = 0;
				p.mTodaysReplayReady = 0;
				return;
			}
			// Every field is parsed before any Profile field is written, so a short or malformed
			// row changes nothing.
			String[] row = answer.trim().split("\t");
			int goal = Integer.parseInt(row[0]);
			int goalId = Integer.parseInt(row[3]);
			LDate date = new LDate();
			date.mYear = Integer.parseInt(row[4]);
			date.mMonth = Integer.parseInt(row[5]);
			date.mDay = Integer.parseInt(row[6]);
			p.mTodaysBestGoalDate = date;
			p.mTodaysBestGoalScoreNickName = row[1];
			p.mTodaysBestGoalScoreCountry = row[2];
			p.mTodaysBestGoalId = goalId;
			p.mTodaysBestGoal = goal;
			// The replay is stored under the fixed TODAYSREPLAYINDEX rather than the goal id, so
			// each new best goal overwrites the same file.
			p.mTodaysReplayReady = fetchReplay(goalId, TODAYSREPLAYINDEX) ? 1 : 0;
		} catch (RuntimeException e) {
			Log.e("ScoreRefresher", "no today's best goal from the server");
		}
	}

	public void updateBestGoals() {
		Profile p = mMainMenu.mProfile;
		// Holds four strings for each of the five goals. For example, i=2 fills slots 8 to 11 with
		// goal2, its value, replay2 and the text of playerbestgoal2.rep.
		String[] sent = new String[20];
		for (int i = 0; i < 5; i++) {
			sent[4 * i] = "goal" + i;
			sent[4 * i + 1] = Integer.toString(p.mBestGoal[i]);
			sent[4 * i + 2] = "replay" + i;
			sent[4 * i + 3] = readReplay("playerbestgoal" + i + ".rep");
		}
		// Replays are fetched only when a list came back. Each replay is saved with the goal id as
		// its file index, and only for rows with a positive goal; thanks to short-circuiting,
		// other rows get 0 without a download.
		if (updateList("bestgoals", p.mWorldBestGoal, p.mWorldBestGoalNickName, p.mWorldBestGoalCountry, p.mWorldBestGoalId, sent)) {
			// only the first mScoreCount rows have a Watch button
			for (int i = 0; i < p.mNewScoreCount; i++)
				p.mReplayReady[i] = (i < p.mScoreCount && mActive && p.mWorldBestGoal[i] > 0
						&& fetchReplay(p.mWorldBestGoalId[i], p.mWorldBestGoalId[i])) ? 1 : 0;
		}
	}

	public void updateBestMedals() {
		Profile p = mMainMenu.mProfile;
		// This method and the two below send only the player's own value and keep no goal ids.
		// They pass null for ids, so updateList reads only the first three columns.
		updateList("bestmedals", p.mWorldBestMedals, p.mWorldBestMedalsNickName, p.mWorldBestMedalsCountry, null,
				"medals", Integer.toString(p.mMedals));
	}

	public void updateBestAverages() {
		Profile p = mMainMenu.mProfile;
		updateList("bestaverages", p.mWorldBestAvarage, p.mWorldBestAvarageNickName, p.mWorldBestAvarageCountry, null,
				"average", Integer.toString(p.mAvarage));
	}

	public void updateBestScores() {
		Profile p = mMainMenu.mProfile;
		updateList("bestscores", p.mWorldBestTotalScore, p.mWorldBestTotalScoreNickName, p.mWorldBestTotalScoreCountry, null,
				"score", Integer.toString(p.mTotalScore));
	}

	/** The server's answer, or null when it can't be had. */
	private String request(String path, String... namesAndValues) {
		try {
			// Any failure, including a non-OK status that ServerConnection turns into an
			// IOException, is logged and becomes null. Every caller treats null as no answer.
			return ServerConnection.request(mActivity, path, namesAndValues);
		} catch (Exception e) {
			Log.e("ScoreRefresher", path + ": " + e);
			return null;
		}
	}

	/** A request that also names the player: id, nick and country. */
	private String requestWithPlayer(String path, String... namesAndValues) {
		Profile p = mMainMenu.mProfile;
		// The three player pairs fill slots 0 to 5, and the caller's pairs follow. For example,
		// two given strings make an array of 8, with them at 6 and 7.
		String[] sent = new String[namesAndValues.length + 6];
		sent[0] = "id";
		sent[1] = p.mAndroidID;
		sent[2] = "nick";
		sent[3] = p.mNickName;
		sent[4] = "country";
		sent[5] = p.mCountry;
		System.arraycopy(namesAndValues, 0, sent, 6, namesAndValues.length);
		return request(path, sent);
	}

	/**
	 * Sends the player's value and fills a world list from the answer, one row a line: value, nick,
	 * country, goal id (ids may be null). Rows the server has not sent are emptied. False when there
	 * was no answer (the old values stay).
	 */
	private boolean updateList(String path, int[] values, String[] nickNames, String[] countries, int[] ids, String... sent) {
		String answer = requestWithPlayer(path, sent);
		if (answer == null)
			return false;
		try {
			// An empty string is handled apart because splitting it would give one empty line, and
			// parsing that line would throw. With no lines, every row takes the default below and
			// the whole list is cleared.
			String[] lines = answer.isEmpty() ? new String[0] : answer.split("\n");
			for (int i = 0; i < values.length; i++) {
				// The default row is value 0, an empty nick, US and id 0. Rows beyond
				// values.length are ignored. Rows are written one by one, so a bad row leaves the
				// earlier rows updated and returns false.
				String[] row = i < lines.length ? lines[i].split("\t") : new String[] {"0", "", "US", "0"};
				int value = Integer.parseInt(row[0]);
				if (ids != null)
					ids[i] = Integer.parseInt(row[3]);
				nickNames[i] = row[1];
				countries[i] = row[2];
				values[i] = value;
			}
			return true;
		} catch (RuntimeException e) {
			Log.e("ScoreRefresher", "no list from " + path);
			return false;
		}
	}

	private File replayFolder() {
		return new File(mMainMenu.mSdCardPath + "/Android/data/com.lantetec.footballcraft/");
	}

	/** A replay file's text, empty when there is none. */
	private String readReplay(String name) {
		// Any failure, a missing file included, gives an empty string, which is then sent as the
		// replay value.
		try (InputStream in = new FileInputStream(new File(replayFolder(), name))) {
			return ServerConnection.read(in);
		} catch (Exception e) {
			return "";
		}
	}

	/** Fetches a goal's replay into bestgoal<index>.rep; tells whether it was had. */
	private boolean fetchReplay(int goalId, int index) {
		String replay = request("replay", "id", Integer.toString(goalId));
		// An empty answer counts as no replay, so no empty file is written.
		if (replay == null || replay.isEmpty())
			return false;
		try (OutputStream out = new FileOutputStream(new File(replayFolder(), "bestgoal" + index + ".rep"))) {
			out.write(replay.getBytes("UTF-8"));
			return true;
		} catch (Exception e) {
			Log.e("ScoreRefresher", "can't write replay " + index + ": " + e);
			return false;
		}
	}

	/** Shows a country's flag as the menus do: flags/<country>.gif, else the TR flag. */
	private void setFlag(ImageView image, String country) {
		InputStream in = null;
		try {
			in = mActivity.getAssets().open("flags/" + country + ".gif");
		} catch (Exception e) {
			try {
				in = mActivity.getAssets().open("flags/TR.gif");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		image.setImageBitmap(BitmapFactory.decodeStream(in));
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every array must be at least values.length long; the world list sets the row count.
	 */
	private void setList(TextView[] valueLabels, TextView[] nickLabels, ImageView[] flags, int[] values, String[] nickNames, String[] countries) {
		for (int i = 0; i < values.length; i++) {
			valueLabels[i].setText(Integer.toString(values[i]));
			nickLabels[i].setText(nickNames[i]);
			setFlag(flags[i], countries[i]);
		}
	}

	/** A shown screen gets the rows and Watch buttons that now apply (its enable's rules), at the same scroll. */
	private void reshow(boolean shown, ScrollView scrollView, Runnable disable, Runnable enable) {
		// Only a screen whose mEnabled is set is rebuilt. The scroll offset is read first and
		// restored after enable, so the list stays where the user left it.
		if (shown) {
			int y = scrollView.getScrollY();
			disable.run();
			enable.run();
			scrollView.scrollTo(0, y);
		}
	}

	private void reshowBestGoals() {
		BestGoalsMenu goals = mMainMenu.mHighScoresMenu.mBestGoalsMenu;
		reshow(goals.mEnabled, goals.scrollViewBestGoals, goals::disable, goals::enable);
	}

	public class UpdateUIRefreshAds implements Runnable {
		UpdateUIRefreshAds(MainMenu menu, FootballCraftActivity activity) {
		}

		public void run() {
			// For profiles with mProVersion 1, nothing is created or loaded.
			if (mMainMenu.mProfile.mProVersion == 1)
				return;
			// the banner shows only while playing (see FootballCraftActivity); later refreshes reload it
			if (mMainMenu.mAdView == null) {
				mMainMenu.mAdView = new AdView(mActivity);
				mMainMenu.mAdView.setVisibility(View.GONE);
				RelativeLayout.LayoutParams lo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lo.addRule(RelativeLayout.CENTER_HORIZONTAL);
				lo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				mMainMenu.mLayout.addView(mMainMenu.mAdView, lo);
			}
			mMainMenu.mAdView.loadAd(new AdRequest.Builder().build());

			// A new interstitial replaces the previous one on every run. Closing it sets
			// mFirstAddTaken.
			mMainMenu.mInterstitialAd = new InterstitialAd(mActivity);
			mMainMenu.mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					mMainMenu.mFirstAddTaken = true;
				}
			});
			mMainMenu.mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	public class UpdateUITodaysBestGoal implements Runnable {
		UpdateUITodaysBestGoal(MainMenu menu, FootballCraftActivity activity) {
		}

		public void run() {
			// Fills only the today's-best-goal row, rebuilds the best-goals screen if it is shown,
			// and saves the profile.
			Profile p = mMainMenu.mProfile;
			BestGoalsMenu goals = mMainMenu.mHighScoresMenu.mBestGoalsMenu;
			goals.labelTodaysBestGoalVal.setText(Integer.toString(p.mTodaysBestGoal));
			goals.labelTodaysBestGoalNick.setText(p.mTodaysBestGoalScoreNickName);
			setFlag(goals.imageViewTodaysBestGoalFlag, p.mTodaysBestGoalScoreCountry);
			reshowBestGoals();
			p.saveProfile();
		}
	}

	public class UpdateUIRefreshHighScores implements Runnable {
		UpdateUIRefreshHighScores(MainMenu menu, FootballCraftActivity activity) {
		}

		public void run() {
			// Fills all three high-score screens from the profile: the player's five goals, medals
			// and total score, and the three world lists. The averages list is not shown here.
			Profile p = mMainMenu.mProfile;
			BestGoalsMenu goals = mMainMenu.mHighScoresMenu.mBestGoalsMenu;
			BestMedalsMenu medals = mMainMenu.mHighScoresMenu.mBestMedalsMenu;
			BestScoresMenu scores = mMainMenu.mHighScoresMenu.mBestScoresMenu;
			for (int i = 0; i < 5; i++)
				goals.labelBestGoalVal[i].setText(Integer.toString(p.mBestGoal[i]));
			setList(goals.labelWorldBestGoalVal, goals.labelWorldBestGoalNick, goals.imageViewWorldBestGoalFlag,
					p.mWorldBestGoal, p.mWorldBestGoalNickName, p.mWorldBestGoalCountry);
			medals.labelMedalsVal.setText(Integer.toString(p.mMedals));
			setList(medals.labelWorldBestMedalsVal, medals.labelWorldBestMedalsNick, medals.imageViewWorldBestMedalsFlag,
					p.mWorldBestMedals, p.mWorldBestMedalsNickName, p.mWorldBestMedalsCountry);
			scores.labelScoreVal.setText(Integer.toString(p.mTotalScore));
			setList(scores.labelWorldBestScoreVal, scores.labelWorldBestScoreNick, scores.imageViewWorldBestScoreFlag,
					p.mWorldBestTotalScore, p.mWorldBestTotalScoreNickName, p.mWorldBestTotalScoreCountry);

			reshowBestGoals();
			reshow(medals.mEnabled, medals.scrollViewBestMedals, medals::disable, medals::enable);
			reshow(scores.mEnabled, scores.scrollViewBestScores, scores::disable, scores::enable);
			p.saveProfile();
		}
	}
}
