/*
 * Runnable that PlayMenu posts to the UI thread every 100 ms once the tournament tile is tapped.
 * Tick 0 slides the main menu up; tick 10 opens the tournament menu, slides down, stops the timer
 * and lets taps through again.
 */
package com.lantetec.footballcraft;

import android.widget.ScrollView;

import msA.Engine.game;

class TournamentUpdateUI implements Runnable {
   final PlayMenu playMenu;

   public TournamentUpdateUI(PlayMenu menu) {
       this.playMenu = menu;
   }

   @Override
   public void run() {    	 	
	   if (playMenu.mMainMenu.mTimerTickCount == 0) {
			playMenu.mMainMenu.mLayout.setLayoutAnimation(playMenu.mMainMenu.mSlideUp);
			playMenu.mMainMenu.mSlideUp.start();
			
			playMenu.mMainMenu.mLayout.invalidate();
	   }
	   	if (playMenu.mMainMenu.mTimerTickCount == 10) {
	   		game.setGameStatus(8);
	   		playMenu.mMainMenu.mActiveGui = playMenu.mMainMenu.TOURNAMENTMENU;
	   		playMenu.disable();
	   		// The tournament's scroll view is a child of the play menu's layout, so its outer
	   		// scroll view must be visible again.
	   		playMenu.scrollViewPlayMenu.setVisibility(ScrollView.VISIBLE);
	   		playMenu.mTournamentMenu.enable();
	   		
	   		playMenu.mMainMenu.mLayout.setLayoutAnimation(playMenu.mMainMenu.mSlideDown);
        	playMenu.mMainMenu.mSlideDown.start();        			        	
			playMenu.mMainMenu.mAnimationTimer.cancel();
			playMenu.mMainMenu.mBackAvailable = true;
	   }
	   
	   playMenu.mMainMenu.mTimerTickCount ++;
   }  
}
