/*
 * Runnable that PlayMenu posts to the UI thread every 100 ms after the wall kick tile is tapped.
 * Tick 0 starts the slide-up; tick 10 shows the wall kick menu, slides down, cancels the timer and
 * sets mBackAvailable again.
 */
package com.lantetec.footballcraft;

import android.widget.ScrollView;

import msA.Engine.game;

class WallKickUpdateUI implements Runnable {
   final PlayMenu playMenu;

   public WallKickUpdateUI(PlayMenu menu) {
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
	   		playMenu.mMainMenu.mActiveGui = playMenu.mMainMenu.WALLKICKMENU;
	   		playMenu.disable();
	   		// The wall kick layout sits inside the play menu's scroll view, which disable() hid
	   		// just before.
	   		playMenu.scrollViewPlayMenu.setVisibility(ScrollView.VISIBLE);
	   		playMenu.mWallKickMenu.enable();
	   		
	   		playMenu.mMainMenu.mLayout.setLayoutAnimation(playMenu.mMainMenu.mSlideDown);
        	playMenu.mMainMenu.mSlideDown.start();        			        	
			playMenu.mMainMenu.mAnimationTimer.cancel();
			playMenu.mMainMenu.mBackAvailable = true;
	   }
	   
	   // Counted after every run, so the switch happens on the eleventh call.
	   playMenu.mMainMenu.mTimerTickCount ++;
   }  
}
