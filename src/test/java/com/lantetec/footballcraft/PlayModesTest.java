/*
 * Runs the three single-player modes from their menus into the engine and back. It then checks
 * what the runs left in the profile: total shots, total score and the best-goal list kept high to
 * low. The best-goals screen must show only the filled slots. A second test walks the Back buttons
 * and the Back key between the play menu and each mode menu.
 */
package com.lantetec.footballcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import host.AppStart;

import msA.Engine.game;

import org.junit.Test;

public class PlayModesTest extends AppTestBase {

	/** Wall Kick, Hit Targets, Free Shots: Start, loading, play in the mode's number, shots counted, Back to the main menu. */
	@Test
	public void eachModePlaysAndBackEndsPlay() {
		PlayMenu play = menu.mPlayMenu;
		View[] tiles = {play.imageViewWallKick, play.imageViewHitTargets, play.imageViewFreeShots};
		View[] starts = {play.mWallKickMenu.buttonStartGame, play.mHitTargetsMenu.buttonStartGame, play.mFreeShotsMenu.buttonStartGame};
		// Finger travel for each mode's first, scoring shot. The second shot, 0, scores nothing.
		int[] ups = {150, 300, 220};
		for (int i = 0; i < 3; i++) {
			// Two shots per mode, so the running shot total after each mode is 2, 4 and then 6.
			final int shots = 2 * (i + 1);
			tapTo(menu.buttonPlay, 7);
			tapTo(tiles[i], 9 + i);
			starts[i].performClick();
			assertTrue("loading bar", AppStart.runUntil(() -> menu.mLoadingMenu.progressbarLoading.isShown(), 5000));
			assertTrue("playing", AppStart.runUntil(() -> menu.mActiveGui == 3 && !menu.mLoadingMenu.progressbarLoading.isShown(), 5000));
			// These three tiles start engine game modes 2, 3 and 4, in tile order.
			assertEquals(2 + i, game.getGameMode());
			shoot(ups[i]);
			shoot(0);
			assertTrue("shots copied", AppStart.runUntil(() -> menu.mProfile.mTotalShots == shots, 5000));
			activity.onBackPressed();
			assertTrue("main menu", AppStart.runUntil(() -> menu.mActiveGui == 1 && menu.buttonPlay.isShown() && menu.mBackAvailable, 5000));
		}
		// The total is the sum of the three scoring shots: 2500 + 4000 + 3200 = 9700.
		assertEquals(2500 + 4000 + 3200, menu.mProfile.mTotalScore);
		assertEquals(0, menu.mProfile.mAvarage);
		// The three scoring shots fill the best-goal list sorted high to low. The two unused slots
		// stay 0.
		int[] best = {4000, 3200, 2500, 0, 0};
		for (int i = 0; i < 5; i++)
			assertEquals(best[i], menu.mProfile.mBestGoal[i]);

		tapTo(menu.buttonHighScores, 6);
		tapTo(menu.mHighScoresMenu.imageViewBestGoals, 24);
		BestGoalsMenu bestGoals = menu.mHighScoresMenu.mBestGoalsMenu;
		for (int i = 0; i < 3; i++) {
			assertTrue(bestGoals.labelBestGoalVal[i].isShown());
			assertEquals(Integer.toString(best[i]), bestGoals.labelBestGoalVal[i].getText().toString());
		}
		// The fourth row holds 0, so it stays hidden.
		assertFalse(bestGoals.labelBestGoalVal[3].isShown());
	}

	/** Back from each mode menu, by its button and by the Back key, returns to the play menu. */
	@Test
	public void backFromModeMenusReturnsToPlayMenu() {
		PlayMenu play = menu.mPlayMenu;
		tapTo(menu.buttonPlay, 7);
		tapTo(play.imageViewTournament, 8);
		tapTo(play.mTournamentMenu.buttonBack, 7);
		tapTo(play.imageViewWallKick, 9);
		tapTo(play.mWallKickMenu.buttonBack, 7);
		tapTo(play.imageViewHitTargets, 10);
		tapTo(play.mHitTargetsMenu.buttonBack, 7);
		tapTo(play.imageViewFreeShots, 11);
		// The Back key on the Free Shots menu returns to gui 7, as the Back buttons did.
		activity.onBackPressed();
		assertTrue(AppStart.runUntil(() -> menu.mActiveGui == 7 && menu.mBackAvailable, 5000));
		assertTrue(play.imageViewTournament.isShown());
		assertFalse(play.mFreeShotsMenu.buttonStartGame.isShown());
		tapTo(play.buttonBack, 1);
	}
}
