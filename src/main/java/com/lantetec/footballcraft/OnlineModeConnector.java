package com.lantetec.footballcraft;

import android.util.Log;

/**
 * Client of the game server's online matchmaking. It is called from timer threads, so a failed
 * request is only logged: an exception escaping here would end the caller's Timer.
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

	/** Starts a new search: forgets the last opponent and match. */
	public void init() {
		mOponentFound = false;
		mServerConnectionFailed = false;
		mScoreTaken = false;
		mOponentScore = 0;
		mScore = 0;
	}

	/** Tells the server that this player searches an opponent. */
	public void connect() {
		Profile profile = mMainMenu.mProfile;
		try {
			ServerConnection.request(mMainMenu.mActivity, "online/search", "id", profile.mAndroidID,
				"nick", profile.mNickName, "country", profile.mCountry,
				"medals", Integer.toString(profile.mMedals),
				"power", Integer.toString(profile.mShotPowerStars),
				"swerve", Integer.toString(profile.mSwerveStars),
				"pokerface", Integer.toString(profile.mPokerFaceStars));
		} catch (Exception e) {
			Log.e("OnlineModeConnector", "search: " + e);
			mServerConnectionFailed = true;
		}
	}

	/** Asks for the opponent; the answer is empty until one is paired, else one value a line. */
	public void checkOponent() {
		try {
			String[] lines = ServerConnection.request(mMainMenu.mActivity, "online/opponent", "id", mMainMenu.mProfile.mAndroidID).split("\n");
			if (lines.length < 6)
				return;
			mOponentNick = lines[0];
			mOponentCountry = lines[1];
			mOponentMedals = Integer.parseInt(lines[2]);
			mOponentPower = Integer.parseInt(lines[3]);
			mOponentSwerve = Integer.parseInt(lines[4]);
			mOponentPokerFace = Integer.parseInt(lines[5]);
			mOponentFound = true;
		} catch (Exception e) {
			Log.e("OnlineModeConnector", "opponent: " + e);
		}
	}

	/** Sends this player's goals; the answer is the opponent's goals, empty until known. */
	public void checkOponentScore(int goals) {
		mScore = goals;
		try {
			String answer = ServerConnection.request(mMainMenu.mActivity, "online/score", "id", mMainMenu.mProfile.mAndroidID,
				"score", Integer.toString(goals)).trim();
			if (answer.isEmpty())
				return;
			mOponentScore = Integer.parseInt(answer);
			mScoreTaken = true;
		} catch (Exception e) {
			Log.e("OnlineModeConnector", "score: " + e);
		}
	}
}
