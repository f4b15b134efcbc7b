/*
 * Runnable that PlayMenu.back() posts to the UI thread every 100 ms. Tick 0 starts the slide-up;
 * tick 10 hides the play menu, shows the main menu, sets game status 2, slides down, stops the
 * timer and re-allows input.
 */
package com.lantetec.footballcraft;

import msA.Engine.game;

class PlayMenuBackUpdateUI implements Runnable {
   final PlayMenu playMenu;

   public PlayMenuBackUpdateUI(PlayMenu menu) {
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
	   		playMenu.mMainMenu.mActiveGui = playMenu.mMainMenu.MAINMENU;
	   		// Unlike the mode switches, the scroll view stays hidden here, since no sub-menu is
	   		// opened.
	   		playMenu.disable();	   		
	   		playMenu.mMainMenu.enable();
	   		game.setGameStatus(2);
	   		playMenu.mMainMenu.mLayout.setLayoutAnimation(playMenu.mMainMenu.mSlideDown);
        	playMenu.mMainMenu.mSlideDown.start();        	
        				
			playMenu.mMainMenu.mAnimationTimer.cancel();
			playMenu.mMainMenu.mBackAvailable = true;
	   }
	   
	   playMenu.mMainMenu.mTimerTickCount ++;
   }  
}
