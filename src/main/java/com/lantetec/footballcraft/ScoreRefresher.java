package com.lantetec.footballcraft;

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
