/*
 * Plays online matches against a second player that the test itself acts out. It sends the
 * protocol's search, opponent and score requests to the local game server under a fixed device id.
 * The app searches from the lobby, the server pairs it with the rival, and the app plays five
 * shots in the engine and posts its score. The result screen waits until the rival's score
 * arrives, then shows win, draw or loss and updates the medals. Further cases cover a search that
 * finds no rival within a shortened timeout and a search with the server stopped.
 */
package com.lantetec.footballcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import host.AppStart;
import host.GameServer;

import java.io.IOException;

import org.junit.Test;

public class OnlineTest extends AppTestBase {

	/** The second player, played by the test over the protocol. */
	private static final String RIVAL = "rival-device";

	/**
	 * Uses the app's own client call, so the rival's requests reach the same server. Returns the
	 * reply body.
	 */
	private String rival(String path, String... namesAndValues) throws IOException {
		return ServerConnection.request(activity, path, namesAndValues);
	}

	private void rivalSearches() throws IOException {
		// Puts the rival in the search queue with its medals and skill stars. These are the values
		// the lobby later shows for the opponent.
		rival("online/search", "id", RIVAL, "nick", "Rival", "country", "DE", "medals", "7", "power", "2", "swerve", "3", "pokerface", "1");
	}

	/** Play > Online tile: the lobby. */
	private void openLobby() {
		tapTo(menu.buttonPlay, 7);
		tapTo(menu.mPlayMenu.imageViewOnlineMode, 28);
	}

	/** One shot on the game view; a goal when the finger moves up far enough. */
	private void shoot(boolean goal) {
		// A goal is a finger move of 300 up; a miss is 10.
		shoot(goal ? 300 : 10);
	}

	@Test
	public void onlineMatchAgainstASecondPlayer() throws Exception {
		OnlineMenu lobby = menu.mPlayMenu.mOnlineMenu;
		openLobby();
		// The rival is queued before the app's search, so a partner is already waiting when the
		// app asks.
		rivalSearches();
		lobby.buttonSearch.performClick();
		assertTrue("countdown", AppStart.runUntil(() -> lobby.labelTimer.isShown(), 3000));
		// The countdown text is padded with spaces and starts in the fifties, for example " 59 ".
		assertTrue(lobby.labelTimer.getText().toString().matches(" 5\\d "));
		assertTrue("opponent found", AppStart.runUntil(() -> lobby.buttonStartGame.isShown(), 8000));
		assertEquals("Rival", lobby.labelOponentNick.getText().toString());
		assertEquals(" Medals : 7 ", lobby.labelOponentMedals.getText().toString());
		assertEquals(" Power : 2 ", lobby.labelOponentPower.getText().toString());
		assertEquals(" Swerve : 3 ", lobby.labelOponentSwerve.getText().toString());
		assertEquals(" Poker Face : 1 ", lobby.labelOponentPokerFace.getText().toString());
		assertTrue(lobby.imageViewOponentFlag.isShown());
		// the rival sees this player
		String[] me = rival("online/opponent", "id", RIVAL).split("\n");
		assertEquals(menu.mProfile.mNickName, me[0]);
		assertEquals(menu.mProfile.mCountry, me[1]);

		lobby.buttonStartGame.performClick();
		assertTrue("playing", AppStart.runUntil(() -> menu.mActiveGui == 3, 10000));
		// Three goals out of five shots, hence ":3" on the result screen.
		shoot(true);
		shoot(true);
		shoot(false);
		shoot(true);
		shoot(false);
		MatchResultOnlineMenu result = menu.mMatchResultOnlineMenu;
		assertTrue("online result", AppStart.runUntil(() -> menu.mActiveGui == 29 && result.labelResultHeader.isShown(), 5000));
		// Until the rival's score is in, the header reads "Waiting For Opponent".
		assertTrue(result.labelResultHeader.getText().toString().contains("Waiting For Opponent"));
		assertEquals(":3", result.labelTeamScore.getText().toString());
		assertEquals(" Rival ", result.labelRivalTeamName.getText().toString());
		// the rival scores 1 and, once this player's score is in, gets it
		assertTrue("score reaches the rival", AppStart.runUntil(() -> {
			try {
				return rival("online/score", "id", RIVAL, "score", "1").equals("3");
			} catch (IOException e) {
				return false;
			}
		}, 5000));
		assertTrue("result", AppStart.runUntil(() -> result.labelResultHeader.getText().toString().equals(" You Win "), 10000));
		assertEquals(":1", result.labelRivalTeamScore.getText().toString());
		// A win from no medals gives 3. The count is checked in memory and in the saved file.
		assertEquals(3, menu.mProfile.mMedals);
		Profile saved = new Profile(activity);
		assertTrue(saved.loadProfile());
		assertEquals(3, saved.mMedals);

		result.buttonBack.performClick();
		assertTrue("main menu", AppStart.runUntil(() -> menu.mActiveGui == 1 && menu.mBackAvailable && menu.buttonHighScores.isShown(), 10000));
		tapTo(menu.buttonHighScores, 6);
		tapTo(menu.mHighScoresMenu.imageViewBestMedals, 25);
		assertTrue(menu.mHighScoresMenu.mBestMedalsMenu.labelMedalsVal.isShown());
		assertEquals("3", menu.mHighScoresMenu.mBestMedalsMenu.labelMedalsVal.getText().toString());
	}

	/** One online match through the lobby, the rival having sent its goals first; returns the result header. */
	private String playMatch(int goals, int rivalGoals) throws Exception {
		openLobby();
		rivalSearches();
		menu.mPlayMenu.mOnlineMenu.buttonSearch.performClick();
		assertTrue("opponent found", AppStart.runUntil(() -> menu.mPlayMenu.mOnlineMenu.buttonStartGame.isShown(), 8000));
		// Follows the rival's steps from the first test: fetch the opponent, then post the goals.
		// The rival's score is therefore already on the server when the app finishes.
		rival("online/opponent", "id", RIVAL);
		rival("online/score", "id", RIVAL, "score", Integer.toString(rivalGoals));
		menu.mPlayMenu.mOnlineMenu.buttonStartGame.performClick();
		assertTrue("playing", AppStart.runUntil(() -> menu.mActiveGui == 3, 10000));
		// The first goals shots score and the rest miss, five shots in all.
		for (int i = 0; i < 5; i++)
			shoot(i < goals);
		MatchResultOnlineMenu result = menu.mMatchResultOnlineMenu;
		// The result is final only when mWaitingScore is false and the header no longer contains
		// "Waiting".
		assertTrue("result", AppStart.runUntil(() -> menu.mActiveGui == 29 && !result.mWaitingScore
				&& !result.labelResultHeader.getText().toString().contains("Waiting"), 10000));
		String header = result.labelResultHeader.getText().toString();
		result.buttonBack.performClick();
		assertTrue("main menu", AppStart.runUntil(() -> menu.mActiveGui == 1 && menu.mBackAvailable && menu.buttonPlay.isShown(), 10000));
		return header;
	}

	@Test
	public void drawGivesOneMedalAndLossNone() throws Exception {
		// A 2:2 draw adds one medal. A 1:4 loss adds none, so the count stays 1, and the
		// best-medals label already shows it.
		assertEquals(" Draw ", playMatch(2, 2));
		assertEquals(1, menu.mProfile.mMedals);
		assertEquals(" You Lose ", playMatch(1, 4));
		assertEquals(1, menu.mProfile.mMedals);
		assertEquals("1", menu.mHighScoresMenu.mBestMedalsMenu.labelMedalsVal.getText().toString());
	}

	@Test
	public void lobbyWithoutOpponentOrServer() {
		OnlineMenu lobby = menu.mPlayMenu.mOnlineMenu;
		openLobby();
		// the search gives up after 60 s; lowered for the test
		lobby.mDisconnectTimeOut = 4;
		lobby.buttonSearch.performClick();
		assertTrue("no opponent", AppStart.runUntil(() -> lobby.labelStatus.getText().toString().contains("Unable to find opponent"), 8000));
		// After giving up, both Search and Back are enabled again for another try.
		assertTrue(lobby.buttonSearch.isEnabled() && lobby.buttonBack.isEnabled());
		assertFalse(lobby.buttonStartGame.isShown());

		GameServer.stop();
		try {
			lobby.buttonSearch.performClick();
			assertTrue("no server", AppStart.runUntil(() -> lobby.labelStatus.getText().toString().contains("Unable to connect server"), 8000));
			// Without a server, search is switched off, and Back still leads to gui 7.
			assertFalse(lobby.mSearchEnabled);
			tapTo(lobby.buttonBack, 7);
		} finally {
			// Restarted in finally so that later tests have a server.
			GameServer.start();
		}
	}
}
