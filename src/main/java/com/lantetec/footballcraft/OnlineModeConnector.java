package com.lantetec.footballcraft;

/**
 * Client of the game server's online matchmaking (first form: members only).
 */
public class OnlineModeConnector {

	public boolean mOponentFound;
	public boolean mServerConnectionFailed;
	public String mOponentNick = "";
	public String mOponentCountry = "US";
	public int mOponentMedals;
	public int mOponentPower;
	public int mOponentSwerve;
	public int mOponentPokerFace;
	public boolean mScoreTaken;
	public int mOponentScore;
	public int mScore;

	MainMenu mMainMenu;

	public OnlineModeConnector(MainMenu menu) {
		mMainMenu = menu;
	}

	public void init() {
	}

	public void connect() {
		mServerConnectionFailed = true;
	}

	public void checkOponent() {
	}

	public void checkOponentScore(int goals) {
	}
}
