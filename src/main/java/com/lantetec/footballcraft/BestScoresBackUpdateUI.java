/*
 * Runs on the UI thread once per tick of the main menu's animation timer, and advances a tick
 * counter shared with that menu on every call. At count 0 it starts the slide-up animation. At
 * count 10 it swaps the best-scores menu for the high-scores menu, slides down, cancels the timer
 * and re-enables Back.
 */
package com.lantetec.footballcraft;

import msA.Engine.game;

class BestScoresBackUpdateUI implements Runnable {
	
	final BestScoresMenu bestScoresMenu;
	public BestScoresBackUpdateUI(BestScoresMenu bestScoresMenuParent) {
		bestScoresMenu = bestScoresMenuParent;
	}

	public void run() {
		if(bestScoresMenu.mMainMenu.mTimerTickCount == 0) {
			bestScoresMenu.mMainMenu.mLayout.setLayoutAnimation(bestScoresMenu.mMainMenu.mSlideUp);
			bestScoresMenu.mMainMenu.mSlideUp.start();
			bestScoresMenu.mMainMenu.mLayout.invalidate();
		}
		// The ticks come every 100 ms from BestScoresMenu.back, so count 10 arrives about one
		// second after the slide-up starts.
		if(bestScoresMenu.mMainMenu.mTimerTickCount == 10) {
			bestScoresMenu.mMainMenu.mActiveGui = bestScoresMenu.mMainMenu.HIGHSCORESMENU;
			bestScoresMenu.disable();
			bestScoresMenu.mMainMenu.mHighScoresMenu.enable();
			game.setGameStatus(7);

			bestScoresMenu.mMainMenu.mLayout.setLayoutAnimation(bestScoresMenu.mMainMenu.mSlideDown);
			bestScoresMenu.mMainMenu.mSlideDown.start();
			bestScoresMenu.mMainMenu.mAnimationTimer.cancel();
			bestScoresMenu.mMainMenu.mBackAvailable = true;
		}
		bestScoresMenu.mMainMenu.mTimerTickCount++;
	}
}
