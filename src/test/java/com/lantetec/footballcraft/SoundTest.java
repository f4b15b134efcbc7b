package com.lantetec.footballcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import host.AppStart;

import msA.Engine.game;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class SoundTest extends AppTestBase {

	private SoundManager sound() {
		return menu.mSoundManager;
	}

	private ShadowSoundPool pool() {
		return shadowOf(sound().mSoundPool);
	}

	private boolean musicPlaying() {
		return sound().mMenuMusic.isPlaying();
	}

	/** Waits until the menu music plays and the effects have loaded (3 s after the start). */
	private void waitForSounds() {
		assertTrue("music and effects loaded", AppStart.runUntil(() -> sound().mSoundPoolLoaded && sound().mMenuMusicPlaying, 10000));
		assertTrue(sound().mMenuMusic.isLooping());
		assertTrue(musicPlaying());
	}

	/** The engine asks for effect id (code 39); waits until the activity has taken the request. */
	private void engineAsks(int code, int id) {
		game.sendIntData(code, id);
		assertTrue("request taken", AppStart.runUntil(() -> game.getIntData(code) == -1, 3000));
	}

	private void waitForGui(int gui) {
		assertTrue("reached gui " + gui, AppStart.runUntil(() -> menu.mActiveGui == gui, 15000));
	}

	private void waitForMainMenu() {
		assertTrue("back at the main menu", AppStart.runUntil(() -> menu.mActiveGui == 1 && menu.mBackAvailable && menu.buttonPlay.isShown(), 10000));
	}

	/** A shot on the game view: a long swipe up the screen scores, a short one misses. */
	private void shoot(boolean goal) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, goal ? 0 : 400, 479, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, goal ? 799 : 400, goal ? 0 : 470, 0);
		activity.mView.dispatchTouchEvent(down);
		activity.mView.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	/** From the tournament's match info screen: starts the match and shoots five times. */
	private void playMatch(boolean goals) {
		assertTrue(AppStart.runUntil(() -> menu.mMatchStartMenu.buttonStart.isShown() && menu.mBackAvailable, 15000));
		menu.mMatchStartMenu.buttonStart.performClick();
		waitForGui(3);
		for (int i = 0; i < 5; i++)
			shoot(goals);
		// the activity's 100 ms poll takes the match end before anything else may run
		SystemClock.sleep(300);
	}

	@Test
	public void soundButtonTurnsMusicAndEffectsOffAndOn() {
		waitForSounds();

		menu.buttonSound.performClick();
		assertEquals(0, menu.mProfile.mSound);
		assertFalse(musicPlaying());
		engineAsks(39, 5);
		assertFalse(pool().wasResourcePlayed(R.raw.sound5));

		menu.buttonSound.performClick();
		assertEquals(1, menu.mProfile.mSound);
		assertTrue(musicPlaying());
		engineAsks(39, 5);
		assertTrue(pool().wasResourcePlayed(R.raw.sound5));
		assertEquals(0, pool().getResourcePlaybacks(R.raw.sound5).get(0).loop);

		// id 0 loops; a second request plays nothing new until the engine stops it (code 63)
		engineAsks(39, 0);
		engineAsks(39, 0);
		assertEquals(1, pool().getResourcePlaybacks(R.raw.sound0).size());
		assertEquals(-1, pool().getResourcePlaybacks(R.raw.sound0).get(0).loop);
		engineAsks(63, 0);
		engineAsks(39, 0);
		assertEquals(2, pool().getResourcePlaybacks(R.raw.sound0).size());
	}

	@Test
	public void musicPausesWhenAModeStartsAndResumesAtTheMenus() {
		waitForSounds();
		tapTo(menu.buttonPlay, 7);
		assertTrue(musicPlaying());
		tapTo(menu.mPlayMenu.imageViewFreeShots, 11);

		menu.mPlayMenu.mFreeShotsMenu.buttonStartGame.performClick();
		assertFalse(musicPlaying());
		waitForGui(3);
		assertEquals(1, pool().getResourcePlaybacks(R.raw.sound0).size());
		assertEquals(-1, pool().getResourcePlaybacks(R.raw.sound0).get(0).loop);
		assertFalse(musicPlaying());

		activity.onBackPressed();
		waitForMainMenu();
		assertTrue(musicPlaying());
	}

	@Test
	public void winLoseAndStarEffectsPlayOnTheirScreens() {
		waitForSounds();
		tapTo(menu.buttonPlay, 7);
		tapTo(menu.mPlayMenu.imageViewTournament, 8);
		menu.mPlayMenu.mTournamentMenu.buttonStartGame.performClick();

		// five goals win, about 51,600 points
		playMatch(true);
		waitForGui(20);
		assertTrue(pool().wasResourcePlayed(R.raw.sound1));
		assertFalse(pool().wasResourcePlayed(R.raw.sound2));
		assertEquals(1, pool().getResourcePlaybacks(R.raw.sound0).size());

		assertEquals("Continue", menu.mMatchResultMenu.buttonStart.getText().toString());
		menu.mMatchResultMenu.buttonStart.performClick();
		playMatch(false);
		waitForGui(20);
		assertTrue(pool().wasResourcePlayed(R.raw.sound2));
		assertFalse(pool().wasResourcePlayed(R.raw.sound6));

		// five more goals pass 100,000 points in all: a star
		menu.mMatchResultMenu.buttonStart.performClick();
		playMatch(true);
		waitForGui(21);
		assertTrue(pool().wasResourcePlayed(R.raw.sound6));
		// the crowd loop started with the first match and runs on through the tournament
		assertEquals(1, pool().getResourcePlaybacks(R.raw.sound0).size());
		assertFalse(musicPlaying());
	}

	@Test
	public void soundOffIsKeptAfterARestart() {
		waitForSounds();
		menu.buttonSound.performClick();
		menu.buttonExit.performClick();

		AppStart.stop(controller);
		startApp();
		assertTrue(AppStart.runUntil(() -> sound().mSoundPoolLoaded && sound().mMenuMusicLoaded, 10000));
		assertEquals(0, menu.mProfile.mSound);
		assertFalse(musicPlaying());
		menu.buttonSound.performClick();
		assertTrue(musicPlaying());
	}

	@Test
	public void pauseAndResumeOfTheAppPauseAndResumeTheMusic() {
		waitForSounds();
		controller.pause();
		assertFalse(musicPlaying());
		assertFalse(sound().mMenuMusicPlaying);
		controller.resume();
		assertTrue(musicPlaying());
	}
}
