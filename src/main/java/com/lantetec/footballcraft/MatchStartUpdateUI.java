/*
 * Runs on the UI thread once per tick of the main menu's animation timer to move from the
 * tournament menu to the match-start menu. It plays the slide-up on tick 0; on tick 10 it swaps
 * the menus, plays the slide-down, stops the timer and allows Back again.
 */
package com.lantetec.footballcraft;

class MatchStartUpdateUI implements Runnable {
	
	final TournamentMenu menu;
	
	public MatchStartUpdateUI(TournamentMenu menu) {
		this.menu = menu;
	 }
	 
	 public void run() {	        	  		    	  		
	    	  		
      if(menu.mMainMenu.mTimerTickCount == 0) {
    	  				    	  			    	 
    	menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideUp);
        menu.mMainMenu.mSlideUp.start();
        menu.mMainMenu.mLayout.invalidate();			    	        	 
      } 
      
      if(menu.mMainMenu.mTimerTickCount == 10) {
    	  						    	  
    	menu.disable();
       	  	 	 
    	menu.mMainMenu.mActiveGui               = menu.mMainMenu.MATCHINFO;
        menu.mMainMenu.mMatchStartMenu.enable();
        menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideDown);
        menu.mMainMenu.mSlideDown.start();
        menu.mMainMenu.mAnimationTimer.cancel();
        menu.mMainMenu.mBackAvailable = true;
      }	 	
 		
      // Counted after both checks, so at the 100 ms period tick 10 falls about one second after
      // the first run.
      menu.mMainMenu.mTimerTickCount++;	    	  	  		 	 	 		 
	 }
}
