/*
 * Checks the main menu's own buttons and the activity's lifecycle: credits, help with its tutorial
 * video, the more-apps offer, exit, and the Back key from each first-level screen. It also checks
 * how pause, resume and screen-off broadcasts affect the engine and the menu music. The waits
 * check both mActiveGui and mBackAvailable, so each step starts only after a screen change has
 * completed. savedProfile loads the profile file afresh to prove that a value was written to disk
 * and not only held in memory.
 */
package com.lantetec.footballcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;

import host.AppStart;
import host.ShadowGame;

import msA.Engine.game;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class MainMenuTest extends AppTestBase {

	private boolean musicPlaying() {
		return menu.mSoundManager.mMenuMusic.isPlaying();
	}

	private void waitForMusic() {
		// Waits on the menu's own playing flag. Later checks read the player's isPlaying instead.
		assertTrue("menu music plays", AppStart.runUntil(() -> menu.mSoundManager.mMenuMusicPlaying, 10000));
	}

	/** The profile as the next start of the app would read it. */
	private Profile savedProfile() {
		Profile saved = new Profile(activity);
		assertTrue(saved.loadProfile());
		return saved;
	}

	/** Back key, then waits for the screen change to gui. */
	private void backTo(int gui) {
		activity.onBackPressed();
		assertTrue("reached gui " + gui, AppStart.runUntil(() -> menu.mActiveGui == gui && menu.mBackAvailable, 10000));
	}

	@Test
	public void creditsOpenAndOkReturnsToTheMainMenu() {
		tapTo(menu.buttonInfo, 23);
		assertTrue(menu.mCreditsMenu.labelHeader.isShown());
		assertFalse(menu.buttonPlay.isShown());
		tapTo(menu.mCreditsMenu.buttonOk, 1);
		assertFalse(menu.mCreditsMenu.scrollCreditsMenu.isShown());
		assertTrue(menu.buttonPlay.isShown());
	}

	@Test
	public void helpStopsTheBlinkingAndPlaysTheTutorial() {
		waitForMusic();
		// "?" blinks until help was opened once
		int blink = activity.mBlink;
		// mBlink changes while "?" blinks. Any change within 2 s shows that the blinking runs
		// before help has been opened.
		assertTrue(AppStart.runUntil(() -> activity.mBlink != blink, 2000));
		tapTo(menu.buttonAbout, 27);
		// The help flag is checked in memory and in the saved file.
		assertEquals(1, menu.mProfile.mReserved1);
		assertEquals(1, savedProfile().mReserved1);
		int stopped = activity.mBlink;
		// 500 ms with no change in mBlink shows that the blinking stopped.
		AppStart.run(500);
		assertEquals(stopped, activity.mBlink);

		HelpMenu help = menu.mHelpMenu;
		ShadowVideoView video = shadowOf(help.mVideoView);
		// The video URI ends with the id of the raw tutorial resource.
		assertTrue(video.getVideoURIString().endsWith("/" + R.raw.tutorial));

		// Tutorial plays the video over the menu; its end brings the buttons back
		help.buttonTutorial.performClick();
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertTrue(help.mVideoView.isShown());
		assertFalse(help.buttonBack.isShown());
		assertFalse(musicPlaying());
		// Fires the completion callback by hand, as the video view would at the end of playback.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
		assertFalse(help.mVideoView.isShown());
		assertTrue(help.buttonTutorial.isShown());
		assertTrue(musicPlaying());

		// Back stops a playing video, then leaves help
		help.buttonTutorial.performClick();
		// Back while the video plays is handled by help itself: it stops the video and stays on
		// gui 27. Only the next Back leaves help.
		activity.onBackPressed();
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
		assertFalse(help.mVideoPlaying);
		assertTrue(help.buttonBack.isShown());
		assertEquals(27, menu.mActiveGui);
		backTo(1);
		assertTrue(menu.buttonPlay.isShown());
	}

	@Test
	public void moreAppsShowsOnceCachedAndATapShowsThem() {
		assertTrue(menu.mMoreAppsReady);
		assertTrue(menu.buttonMoreApps.isShown());
		menu.buttonMoreApps.performClick();
		// Counts more-apps shows; one tap must give exactly one.
		assertEquals(1, Chartboost.sMoreAppsShown);
		// cached again for the next tap
		AppStart.run(200);
		assertTrue(menu.buttonMoreApps.isShown());
		tapTo(menu.buttonPlay, 7);
		// The button belongs to the main menu, so it hides once gui 7 is on screen.
		assertFalse(menu.buttonMoreApps.isShown());
	}

	@Test
	public void exitSavesReleasesTheEngineAndFinishes() {
		// a change the profile saves only at exit
		menu.buttonSound.performClick();
		// The tap turns sound off, to 0, and nothing saves it before exit.
		assertEquals(0, menu.mProfile.mSound);

		menu.buttonExit.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(1, ShadowGame.sExitCount);
		// Reading the file afresh shows that exit saved the changed sound setting.
		assertEquals(0, savedProfile().mSound);
		// the system then takes the finished activity down
		controller.pause().stop().destroy();
		AppStart.run(300);
		// Destroying the finished activity must not release the engine a second time; the count
		// stays 1.
		assertEquals(1, ShadowGame.sExitCount);
	}

	@Test
	public void backKeyReturnsToTheMainMenuAndClosesTheApp() {
		tapTo(menu.buttonInfo, 23);
		backTo(1);
		tapTo(menu.buttonAbout, 27);
		backTo(1);
		tapTo(menu.buttonSkills, 5);
		backTo(1);
		tapTo(menu.buttonHighScores, 6);
		backTo(1);
		tapTo(menu.buttonPlay, 7);
		backTo(1);
		assertTrue(menu.buttonPlay.isShown());
		// Back on any other screen returns to the main menu. Only Back on the main menu finishes
		// the activity.
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseAndResumeTellTheEngineAndTheScreenOffKeepsTheMusicOff() {
		waitForMusic();
		controller.pause();
		// Engine int data 61 follows the pause: 1 while paused, 0 after resume.
		assertEquals(1, game.getIntData(61));
		assertFalse(musicPlaying());
		controller.resume();
		assertEquals(0, game.getIntData(61));
		assertTrue(musicPlaying());

		// The broadcast is delivered on the main looper, so the looper is idled before
		// ScreenReceiver.wasScreenOn is read.
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ScreenReceiver.wasScreenOn);
		// While the screen is off, resume still unpauses the engine but keeps the menu music
		// silent.
		controller.pause();
		controller.resume();
		assertEquals(0, game.getIntData(61));
		assertFalse(musicPlaying());

		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ScreenReceiver.wasScreenOn);
		// Once the screen is on again, the next resume restarts the music.
		controller.pause();
		controller.resume();
		assertTrue(musicPlaying());
	}
}
