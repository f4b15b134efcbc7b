package com.lantetec.footballcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.AppStart;

import msA.Engine.game;

import org.junit.Test;

public class TournamentTest extends AppTestBase {

	/** Waits until the match info screen shows its Start button, ready for a tap. */
	private void waitMatchInfo() {
		assertTrue("match info", AppStart.runUntil(() -> menu.mMatchStartMenu.buttonStart.isShown() && menu.mBackAvailable, 10000));
	}

	private static String text(android.widget.TextView view) {
		return view.getText().toString();
	}

	/** Play > Tournament > Start, loading, match info, five goals, result; then the match that ends novice. */
	@Test
	public void tournamentWinShowsResultAndLastLevelStar() {
		tapTo(menu.buttonPlay, 7);
		tapTo(menu.mPlayMenu.imageViewTournament, 8);
		TournamentMenu tournament = menu.mPlayMenu.mTournamentMenu;
		assertEquals(" Team China ", text(tournament.labelTeamVal));
		tournament.buttonStartGame.performClick();
		assertTrue("loading bar", AppStart.runUntil(() -> menu.mLoadingMenu.progressbarLoading.isShown() && menu.mLoadingMenu.progressbarLoading.getProgress() == 100, 5000));
		waitMatchInfo();
		assertEquals(18, menu.mActiveGui);
		assertEquals(" " + game.getStringData(43) + " ", text(menu.mMatchStartMenu.labelRivalTeamName));
		String rival = text(menu.mMatchStartMenu.labelRivalTeamName);

		tapTo(menu.mMatchStartMenu.buttonStart, 3);
		for (int i = 0; i < 5; i++)
			shoot(200);
		MatchResultMenu result = menu.mMatchResultMenu;
		assertTrue("result", AppStart.runUntil(() -> menu.mActiveGui == 20 && result.buttonStart.isShown(), 5000));
		assertEquals(" You Win ", text(result.labelResultHeader));
		assertEquals(rival.trim(), text(result.labelRivalTeamName).trim());
		assertEquals(":5", text(result.labelTeamScore));
		assertEquals(":1", text(result.labelRivalTeamScore));
		assertEquals("Continue", text(result.buttonStart));
		assertEquals(1, game.getIntData(36));

		// What 78 more won matches would have left: the engine at level 79, the profile at 75.
		game.sendIntData(36, 79);
		menu.mProfile.mLastReachedTournamentLevel = 75;
		int stars = menu.mProfile.mAvailableStars;
		result.buttonStart.performClick();
		waitMatchInfo();
		tapTo(menu.mMatchStartMenu.buttonStart, 3);
		for (int i = 0; i < 5; i++)
			shoot(200);
		LastLevelInfoMenu lastLevel = menu.mLastLevelInfoMenu;
		assertTrue("last level star screen", AppStart.runUntil(() -> menu.mActiveGui == 22 && lastLevel.buttonOk.isShown(), 5000));
		assertEquals("You finished novice difficulty level.", text(lastLevel.labelLine1));
		assertEquals(stars + 1, menu.mProfile.mAvailableStars);
		assertEquals(80, menu.mProfile.mLastReachedTournamentLevel);
		tapTo(lastLevel.buttonOk, 20);
		assertEquals(" You Win ", text(result.labelResultHeader));
		// The 3 s timer saves the difficulty reached.
		assertTrue(AppStart.runUntil(() -> menu.mProfile.mLastReachedTournamentDifficulty == 1, 5000));

		tapTo(result.buttonBack, 1);
		assertTrue(menu.buttonPlay.isShown());
		Profile saved = new Profile(activity);
		assertTrue(saved.loadProfile());
		assertEquals(80, saved.mLastReachedTournamentLevel);
		assertEquals(1, saved.mLastReachedTournamentDifficulty);
		assertEquals(stars + 1, saved.mAvailableStars);
	}

	/** A lost match that crosses 100,000 total points: star screen, Failed, Restart to match info, Back key to the main menu. */
	@Test
	public void tournamentLossCrossingScoreStarThenRestartAndBack() throws InterruptedException {
		// What a long play would have left: 99,500 points in 40 shots, in the profile and the engine.
		menu.mProfile.mTotalScore = 99500;
		menu.mProfile.mTotalShots = 40;
		game.sendIntData(50, 40);
		game.sendIntData(51, 99500);
		int stars = menu.mProfile.mAvailableStars;
		tapTo(menu.buttonPlay, 7);
		tapTo(menu.mPlayMenu.imageViewTournament, 8);
		menu.mPlayMenu.mTournamentMenu.buttonStartGame.performClick();
		waitMatchInfo();
		String rival = text(menu.mMatchStartMenu.labelRivalTeamName);
		tapTo(menu.mMatchStartMenu.buttonStart, 3);
		shoot(200);
		// The 100 ms timer notes the crossing against the profile's total before the 3 s timer's copy
		// runs on the main thread (held here so the two timers' order is fixed); a user then takes
		// seconds per shot, by which time the copy has run.
		Thread.sleep(300);
		assertTrue(AppStart.runUntil(() -> menu.mProfile.mTotalScore >= 100000, 5000));
		assertEquals(stars + 1, menu.mProfile.mAvailableStars);
		for (int i = 0; i < 4; i++)
			shoot(0);
		TotalScoreInfoMenu scoreInfo = menu.mTotalScoreInfoMenu;
		assertTrue("total score star screen", AppStart.runUntil(() -> menu.mActiveGui == 21 && scoreInfo.buttonOk.isShown(), 5000));
		assertEquals("You reached 100000 points.", text(scoreInfo.labelLine1));
		tapTo(scoreInfo.buttonOk, 20);
		MatchResultMenu result = menu.mMatchResultMenu;
		assertEquals(" Failed ", text(result.labelResultHeader));
		assertEquals(":1", text(result.labelTeamScore));
		assertEquals(":1", text(result.labelRivalTeamScore));
		assertEquals("Restart", text(result.buttonStart));
		assertEquals(0, game.getIntData(36));

		result.buttonStart.performClick();
		waitMatchInfo();
		assertEquals(rival, text(menu.mMatchStartMenu.labelRivalTeamName));
		activity.onBackPressed();
		assertTrue("main menu", AppStart.runUntil(() -> menu.mActiveGui == 1 && menu.buttonPlay.isShown() && menu.mBackAvailable, 5000));
		assertFalse(menu.mMatchStartMenu.buttonStart.isShown());

		// With the game loaded, Start goes straight to the match info.
		tapTo(menu.buttonPlay, 7);
		tapTo(menu.mPlayMenu.imageViewTournament, 8);
		menu.mPlayMenu.mTournamentMenu.buttonStartGame.performClick();
		waitMatchInfo();
		assertEquals(18, menu.mActiveGui);
		assertEquals(rival, text(menu.mMatchStartMenu.labelRivalTeamName));
	}

	/** Sets the tournament level as won matches leave it in the engine and waits for the 100 ms timer to record it. */
	private void reachLevel(int level) {
		game.sendIntData(36, level);
		assertTrue("level " + level + " recorded", AppStart.runUntil(() -> menu.mProfile.mLastReachedTournamentLevel == level / 5 * 5, 3000));
	}

	/** Rival and difficulty arrows stay locked beyond the rival and difficulty reached; the mode menus follow the difficulty. */
	@Test
	public void arrowsLockedBeyondWhatWasReached() {
		TournamentMenu t = menu.mPlayMenu.mTournamentMenu;
		HitTargetsMenu wallKick = menu.mPlayMenu.mWallKickMenu;
		FreeShotsMenu freeShots = menu.mPlayMenu.mFreeShotsMenu;
		assertFalse(t.buttonTeamBack.isEnabled());
		assertFalse(t.buttonTeamNext.isEnabled());
		assertFalse(t.buttonDifficultyLevelBack.isEnabled());
		assertFalse(t.buttonDifficultyLevelNext.isEnabled());
		assertFalse(wallKick.buttonDifficultyLevelNext.isEnabled());

		// What winning up to level 90 leaves in the engine: medium difficulty from level 80 on.
		game.setGameDifficulty(1);
		reachLevel(80);
		assertTrue(AppStart.runUntil(() -> menu.mProfile.mLastReachedTournamentDifficulty == 1, 5000));
		reachLevel(85);
		reachLevel(90);
		tapTo(menu.buttonPlay, 7);
		tapTo(menu.mPlayMenu.imageViewTournament, 8);
		assertEquals(" Medium ", text(t.labelDifficultyLevelVal));
		assertEquals(" Sbornaya ", text(t.labelTeamVal));
		assertTrue(t.buttonTeamBack.isEnabled());
		assertFalse(t.buttonTeamNext.isEnabled());
		assertTrue(t.buttonDifficultyLevelBack.isEnabled());
		assertFalse(t.buttonDifficultyLevelNext.isEnabled());
		t.buttonTeamBack.performClick();
		t.buttonTeamBack.performClick();
		assertEquals(80, t.mCurrentGameLevel);
		assertFalse(t.buttonTeamBack.isEnabled());
		assertTrue(t.buttonTeamNext.isEnabled());
		t.buttonTeamNext.performClick();
		t.buttonTeamNext.performClick();
		assertEquals(90, t.mCurrentGameLevel);
		assertFalse(t.buttonTeamNext.isEnabled());

		t.buttonDifficultyLevelBack.performClick();
		assertEquals(" Novice ", text(t.labelDifficultyLevelVal));
		assertEquals(" Novice ", text(freeShots.labelDifficultyLevelVal));
		assertEquals(0, t.mCurrentGameLevel);
		assertFalse(t.buttonDifficultyLevelBack.isEnabled());
		assertTrue(t.buttonDifficultyLevelNext.isEnabled());
		assertTrue(wallKick.buttonDifficultyLevelNext.isEnabled());
		assertFalse(freeShots.buttonDifficultyLevelBack.isEnabled());
		// All of novice was won: every rival up to the last one (level 75) opens.
		for (int i = 0; i < 15; i++) {
			assertTrue(t.buttonTeamNext.isEnabled());
			t.buttonTeamNext.performClick();
		}
		assertEquals(75, t.mCurrentGameLevel);
		assertEquals(" Pixel Forge Team ", text(t.labelTeamVal));
		assertFalse(t.buttonTeamNext.isEnabled());

		t.buttonDifficultyLevelNext.performClick();
		assertEquals(1, game.getGameDifficulty());
		assertEquals(80, game.getIntData(36));
		assertFalse(t.buttonDifficultyLevelNext.isEnabled());
		assertFalse(freeShots.buttonDifficultyLevelNext.isEnabled());
		assertTrue(wallKick.buttonDifficultyLevelBack.isEnabled());
		assertTrue(t.buttonTeamNext.isEnabled());
	}

	/** A star (and the last-level reason) at levels 80, 160 and 240 only; a star per 100,000 total points crossed. */
	@Test
	public void starsAtLastLevelsAndPer100000Points() {
		int stars = menu.mProfile.mAvailableStars;
		int[] levels = {75, 80, 85, 155, 160, 165, 235, 240};
		int[] gained = {0, 1, 1, 1, 2, 2, 2, 3};
		for (int i = 0; i < levels.length; i++) {
			activity.mInfoReason = activity.NOINFO;
			reachLevel(levels[i]);
			assertEquals("stars at level " + levels[i], stars + gained[i], menu.mProfile.mAvailableStars);
			assertEquals(levels[i] % 80 == 0 ? activity.STARGAINEDBYLASTLEVEL : activity.NOINFO, activity.mInfoReason);
		}
		activity.mInfoReason = activity.NOINFO;
		// The average counts from the 26th shot on.
		int[] scores = {99999, 100000, 199000, 200500};
		gained = new int[] {0, 1, 1, 2};
		int[] averages = {0, 3846, 7370, 7160};
		for (int i = 0; i < scores.length; i++) {
			final int shots = 25 + i;
			game.sendIntData(51, scores[i]);
			game.sendIntData(50, shots);
			assertTrue(AppStart.runUntil(() -> menu.mProfile.mTotalShots == shots, 5000));
			assertEquals("stars at " + scores[i] + " points", stars + 3 + gained[i], menu.mProfile.mAvailableStars);
			assertEquals(averages[i], menu.mProfile.mAvarage);
		}
		assertEquals(activity.STARGAINEDBYSCORE, activity.mInfoReason);
		Profile saved = new Profile(activity);
		assertTrue(saved.loadProfile());
		assertEquals(240, saved.mLastReachedTournamentLevel);
		assertEquals(stars + 5, saved.mAvailableStars);
		assertEquals(200500, saved.mTotalScore);
	}
}
