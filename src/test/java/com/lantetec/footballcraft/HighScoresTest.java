/*
 * Drives the high-score screens through the app and its local game server. Each test seeds other
 * players' records with the same request call the app uses. It then sets this player's profile
 * values and replay files, runs one background refresh, and reads the labels and Watch buttons on
 * the best-goals, best-medals and best-scores screens. The @Before method waits for the refresh
 * started with the app to finish, so a test's own refresh cannot overlap it. The order that
 * matters is seed, refresh, then open the screens. Watching a replay hands control to the engine
 * and ends on the main menu.
 */
package com.lantetec.footballcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import host.AppStart;
import host.GameServer;
import host.ShadowGame;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.time.LocalDate;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import msA.Engine.game;

import org.junit.Before;
import org.junit.Test;

public class HighScoresTest extends AppTestBase {

	@Test
	public void bestGoalsShowTodaysWorldAndOwnGoalsAndWatchTheirReplays() throws Exception {
		LocalDate today = LocalDate.now();
		// another player's best goal and today's best, with their replays (nick, shirt number, ...)
		send("bestgoals", "id", "rival", "nick", "Rival", "country", "DE", "goal0", "4000", "replay0", "Rival\n10\n4000\n");
		// Today's best counts only when its date matches the device's date, so the fields come
		// from LocalDate.now(). The rival's 3500 then loses to this player's 3600, which is set
		// below.
		send("todaysbestgoal", "id", "rival", "nick", "Rival", "country", "DE", "goal", "3500", "year", "" + today.getYear(),
				"month", "" + today.getMonthValue(), "day", "" + today.getDayOfMonth(), "replay", "Rival\n9\n3500\n");
		// this player's goals from earlier play, with the engine's replay files
		Profile p = menu.mProfile;
		// 2500 ranks second in the world list under the rival's 4000. 1800 appears only in the
		// personal list, because the world list keeps one entry per player.
		p.mBestGoal[0] = 2500;
		p.mBestGoal[1] = 1800;
		write(ShadowGame.replayFile(0, true), "Me\n7\n2500\n");
		write(ShadowGame.replayFile(1, true), "Me\n6\n1800\n");
		p.mPlayerTodaysBestGoal = 3600;
		p.mPlayerTodaysBestGoalDate.mYear = today.getYear();
		p.mPlayerTodaysBestGoalDate.mMonth = today.getMonthValue();
		p.mPlayerTodaysBestGoalDate.mDay = today.getDayOfMonth();
		// Today's own replay has a fixed file name in the same directory as the engine's replay
		// files, so that directory is taken from replay file 0.
		write(new File(ShadowGame.replayFile(0, true).getParentFile(), "playertodaysbestgoal.rep"), "Me\n8\n3600\n");
		refreshScores();

		BestGoalsMenu goals = menu.mHighScoresMenu.mBestGoalsMenu;
		openBestGoals();
		// the interstitial is shown on the way to high scores; the banner waits hidden for play
		assertEquals(1, menu.mInterstitialAd.mShown);
		assertTrue(menu.mFirstAddTaken);
		assertEquals(View.GONE, menu.mAdView.getVisibility());
		// 3600 beats the rival's 3500 from the same day, so today's best carries this player's
		// nick.
		assertEquals("3600", text(goals.labelTodaysBestGoalVal));
		assertEquals(p.mNickName, text(goals.labelTodaysBestGoalNick));
		assertEquals("4000", text(goals.labelWorldBestGoalVal[0]));
		assertEquals("Rival", text(goals.labelWorldBestGoalNick[0]));
		assertEquals("2500", text(goals.labelWorldBestGoalVal[1]));
		assertEquals(p.mNickName, text(goals.labelWorldBestGoalNick[1]));
		// Slot 1 has a Watch button because replay file 0 exists. Slot 2 stays hidden because only
		// two players have goals and each appears once.
		assertTrue(goals.buttonWatchWorldBestGoal[1].isShown());
		assertFalse(goals.labelWorldBestGoalVal[2].isShown());
		assertEquals("1800", text(goals.labelBestGoalVal[1]));
		// No third own goal was set, so its Watch button stays hidden.
		assertFalse(goals.buttonWatchBestGoal[2].isShown());

		// Each watch ends on the main menu, so best goals is reopened before the next one. The
		// shirt numbers 8, 10 and 6 are the second lines of the replay texts written above.
		watch(goals.buttonWatchTodaysBestGoal, 8);
		openBestGoals();
		watch(goals.buttonWatchWorldBestGoal[0], 10);
		openBestGoals();
		watch(goals.buttonWatchBestGoal[1], 6);
		openBestGoals();
		// Leaves by the screens' own Back buttons: best goals back to gui 6, then high scores back
		// to the main menu, gui 1.
		tapTo(goals.buttonBack, 6);
		tapTo(menu.mHighScoresMenu.buttonBack, 1);
	}

	@Test
	public void bestMedalsAndBestScoresShowOwnAndWorldValues() throws Exception {
		// The rival has 12 medals and 90000 points. The own values 5 and 120000 put this player
		// second for medals and first for scores.
		send("bestmedals", "id", "rival", "nick", "Rival", "country", "DE", "medals", "12");
		send("bestscores", "id", "rival", "nick", "Rival", "country", "DE", "score", "90000");
		menu.mProfile.mMedals = 5;
		menu.mProfile.mTotalScore = 120000;
		refreshScores();

		tapTo(menu.buttonHighScores, 6);
		BestMedalsMenu medals = menu.mHighScoresMenu.mBestMedalsMenu;
		tapTo(menu.mHighScoresMenu.imageViewBestMedals, 25);
		assertEquals("5", text(medals.labelMedalsVal));
		assertEquals("12", text(medals.labelWorldBestMedalsVal[0]));
		assertEquals("Rival", text(medals.labelWorldBestMedalsNick[0]));
		// Own 5 medals rank after 12. With two players the third row stays hidden.
		assertEquals("5", text(medals.labelWorldBestMedalsVal[1]));
		assertFalse(medals.labelWorldBestMedalsVal[2].isShown());
		tapTo(medals.buttonBack, 6);

		BestScoresMenu scores = menu.mHighScoresMenu.mBestScoresMenu;
		tapTo(menu.mHighScoresMenu.imageViewBestScores, 26);
		assertEquals("120000", text(scores.labelScoreVal));
		// 120000 beats 90000, so the own nick heads the world score list.
		assertEquals("120000", text(scores.labelWorldBestScoreVal[0]));
		assertEquals(menu.mProfile.mNickName, text(scores.labelWorldBestScoreNick[0]));
		assertEquals("90000", text(scores.labelWorldBestScoreVal[1]));
		assertEquals("Rival", text(scores.labelWorldBestScoreNick[1]));
		assertFalse(scores.labelWorldBestScoreVal[2].isShown());
		tapTo(scores.buttonBack, 6);
		tapTo(menu.mHighScoresMenu.buttonBack, 1);
	}

	@Test
	public void worldListIsTopTwentyFiveOnePerPlayerWithReplaysForTheFirstTen() throws Exception {
		// 30 players with goals 1000..1290; the best one sent no replay; p20 later sends a lower goal
		for (int k = 0; k < 30; k++)
			send("bestgoals", "id", "p" + k, "nick", "P" + k, "country", "DE", "goal0", "" + (1000 + 10 * k),
					"replay0", k == 29 ? "" : "P" + k + "\n" + k + "\n");
		// p20 later sends 500, below its 1200. The list keeps each player's best, so P20 must
		// still sit at slot 9 with 1200.
		send("bestgoals", "id", "p20", "nick", "P20", "country", "DE", "goal0", "500", "replay0", "P20\n20\n");
		// today's best of another day does not count
		LocalDate yesterday = LocalDate.now().minusDays(1);
		// The record is dated yesterday, so the refresh drops it and today's best stays 0 despite
		// its 9000.
		send("todaysbestgoal", "id", "p1", "nick", "P1", "country", "DE", "goal", "9000", "year", "" + yesterday.getYear(),
				"month", "" + yesterday.getMonthValue(), "day", "" + yesterday.getDayOfMonth(), "replay", "P1\n1\n");
		// 1145 falls between p14's 1140 and p15's 1150.
		menu.mProfile.mBestGoal[0] = 1145;
		write(ShadowGame.replayFile(0, true), "Me\n7\n1145\n");
		refreshScores();

		Profile p = menu.mProfile;
		// 1290 is p29, the player that sent an empty replay.
		assertEquals(1290, p.mWorldBestGoal[0]);
		for (int i = 1; i < 25; i++)
			assertTrue("sorted at " + i, p.mWorldBestGoal[i] < p.mWorldBestGoal[i - 1]);
		// Fifteen players score above 1145 (1150 to 1290 in steps of 10), so the own entry lands
		// at index 15.
		assertEquals(1145, p.mWorldBestGoal[15]);
		assertEquals(p.mNickName, p.mWorldBestGoalNickName[15]);
		assertEquals(1200, p.mWorldBestGoal[9]);
		assertEquals("P20", p.mWorldBestGoalNickName[9]);
		// The last of the 25 slots. After the own entry at 15, nine players from 1140 down in
		// steps of 10 reach 1060, and the players at 1050 to 1000 fall off.
		assertEquals(1060, p.mWorldBestGoal[24]);
		// Slot 0 has no replay ready because p29's replay was empty. Replays are ready only below
		// index 10, so even the own slot 15 reads 0.
		assertEquals(0, p.mReplayReady[0]);
		for (int i = 1; i < 25; i++)
			assertEquals("ready at " + i, i < 10 ? 1 : 0, p.mReplayReady[i]);
		assertEquals(0, p.mTodaysBestGoal);

		BestGoalsMenu goals = menu.mHighScoresMenu.mBestGoalsMenu;
		openBestGoals();
		assertFalse(goals.buttonWatchTodaysBestGoal.isShown());
		assertFalse(goals.buttonWatchWorldBestGoal[0].isShown());
		assertTrue(goals.buttonWatchWorldBestGoal[9].isShown());
		assertTrue(goals.labelWorldBestGoalVal[24].isShown());
		// a replay that went missing goes back to the main menu
		assertTrue(ShadowGame.replayFile(p.mWorldBestGoalId[1], false).delete());
		goals.buttonWatchWorldBestGoal[1].performClick();
		assertTrue(AppStart.runUntil(() -> menu.mActiveGui == 1 && menu.buttonPlay.isShown(), 10000));
	}

	@Test
	public void aServerThatDoesNotAnswerLeavesTheOldValues() throws Exception {
		send("bestscores", "id", "rival", "nick", "Rival", "country", "DE", "score", "5000");
		refreshScores();
		assertEquals(5000, menu.mProfile.mWorldBestTotalScore[0]);

		// With the server stopped the refresh still runs but receives nothing. The cleared flag
		// stays false and the old 5000 and rival nick stay in place.
		GameServer.stop();
		try {
			menu.mDateTakenFromServer = false;
			refreshScores();
			assertFalse(menu.mDateTakenFromServer);
			assertEquals(5000, menu.mProfile.mWorldBestTotalScore[0]);
			assertEquals("Rival", menu.mProfile.mWorldBestTotalScoreNickName[0]);
		} finally {
			// Restarted in finally so that a failed assertion does not leave later tests without a
			// server.
			GameServer.start();
		}
		// A new value, 6000, proves that refreshes take fresh data again once the server is back.
		send("bestscores", "id", "rival", "nick", "Rival", "country", "DE", "score", "6000");
		refreshScores();
		assertTrue(menu.mDateTakenFromServer);
		assertEquals(6000, menu.mProfile.mWorldBestTotalScore[0]);
	}

	/** The refresh the app runs after start has ended. */
	@Before
	public void waitForFirstRefresh() {
		// Requires both conditions: the server date has been taken and the refresher is no longer
		// active.
		assertTrue("first refresh", AppStart.runUntil(() -> menu.mDateTakenFromServer && !activity.mScoreRefresher.mActive, 10000));
	}

	/** Runs the app's background refresh once more on its timer and waits for it. */
	private void refreshScores() {
		AtomicBoolean done = new AtomicBoolean();
		// A java.util.Timer runs its tasks one at a time on a single thread, so this refresh
		// cannot overlap another task on the same timer. It runs a new UpdateTaskBackGround
		// directly.
		activity.mBackGroundTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				activity.new UpdateTaskBackGround(menu, activity).run();
				done.set(true);
			}
		}, 0);
		// The done flag is set only after run returns, so the wait covers the whole refresh.
		assertTrue("refreshed", AppStart.runUntil(done::get, 30000));
		// Gives the app 100 ms more after the task finished, before any label is read.
		AppStart.run(100);
	}

	private void openBestGoals() {
		tapTo(menu.buttonHighScores, 6);
		tapTo(menu.mHighScoresMenu.imageViewBestGoals, 24);
	}

	/** Watches a replay: the engine plays the one with this shirt number, then the main menu shows. */
	private void watch(View button, int shirtNumber) {
		assertTrue("Watch shown", button.isShown());
		button.performClick();
		assertTrue("replay plays", AppStart.runUntil(() -> menu.mActiveGui == 3, 10000));
		// Engine int data 33 must equal the shirt number on the replay's second line.
		assertEquals(shirtNumber, game.getIntData(33));
		// mBackAvailable is also required, so the screen change has finished before the next tap.
		assertTrue("main menu", AppStart.runUntil(() -> menu.mActiveGui == 1 && menu.mBackAvailable && menu.buttonPlay.isShown(), 10000));
	}

	private void send(String path, String... namesAndValues) throws Exception {
		// Goes through the app's own client call, so the seeded records take the same request path
		// to the local server.
		ServerConnection.request(activity, path, namesAndValues);
	}

	private static void write(File file, String text) throws Exception {
		// FileWriter replaces any existing content, and try-with-resources closes the file before
		// the app reads it.
		try (Writer w = new FileWriter(file)) {
			w.write(text);
		}
	}

	private static String text(TextView label) {
		return label.getText().toString();
	}
}
