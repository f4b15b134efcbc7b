/*
 * Runnable that PlayMenu posts to the UI thread every 100 ms after the online tile is tapped. Tick
 * 0 starts the slide-up; tick 10 opens either the online menu or, while
 * mMatchResultOnlineMenu.mWaitingScore is true, that match result menu, then slides down, cancels
 * the timer and re-allows input.
 */
package com.lantetec.footballcraft;

import android.widget.ScrollView;

import msA.Engine.game;

class OnlineUpdateUI implements Runnable {
   final PlayMenu playMenu;

   public OnlineUpdateUI(PlayMenu menu) {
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
	   		// Both checks of mWaitingScore must agree so the active GUI id matches the menu that
	   		// gets enabled.
	   		if (playMenu.mMainMenu.mMatchResultOnlineMenu.mWaitingScore == false) {	   		    
	   		    playMenu.mMainMenu.mActiveGui = playMenu.mMainMenu.ONLINEMENU;
	   		} else {
	   		    playMenu.mMainMenu.mActiveGui = playMenu.mMainMenu.MATCHRESULTONLINEMENU;
	   		}
	   		
	   		playMenu.disable();
	   		if (playMenu.mMainMenu.mMatchResultOnlineMenu.mWaitingScore == false) {
	   		    // Only this branch re-shows the scroll view, because mOnlineMenu's layout sits
	   		    // inside the play menu's layout.
	   		    playMenu.scrollViewPlayMenu.setVisibility(ScrollView.VISIBLE);
	   		    playMenu.mOnlineMenu.enable();
	   		} else {
	   		    playMenu.mMainMenu.mMatchResultOnlineMenu.enable();
	   		}
	   		
	   		
	   		playMenu.mMainMenu.mLayout.setLayoutAnimation(playMenu.mMainMenu.mSlideDown);
        	playMenu.mMainMenu.mSlideDown.start();        			        	
			playMenu.mMainMenu.mAnimationTimer.cancel();
			playMenu.mMainMenu.mBackAvailable = true;
	   }
	   
	   playMenu.mMainMenu.mTimerTickCount ++;
   }  
}
