package com.lantetec.footballcraft;

import msA.Engine.game;

/**
 * Timer step that returns from the tournament menu to the play menu.
 */
class BackUpdateUI implements Runnable {
	
	final TournamentMenu menu;
	
	public BackUpdateUI(TournamentMenu mainMenu) {
		menu = mainMenu;
	 }
	 
	 public void run() {			  		    	  		
	    	  		
      if(menu.mMainMenu.mTimerTickCount == 0) {
    	  				    	  			    	 
    	menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideUp);
        menu.mMainMenu.mSlideUp.start();
        menu.mMainMenu.mLayout.invalidate();			    	        	 
      }
      
      // Tick 10 brings back the play menu, sets the engine status, slides the layout down and
      // stops the timer.
      if(menu.mMainMenu.mTimerTickCount == 10) {
    	  						   
    	  menu.mMainMenu.mActiveGui               		= 7;
    	  menu.disable();
    	  menu.mMainMenu.mPlayMenu.enable();
        
        game.setGameStatus(7);       
        menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideDown);
        menu.mMainMenu.mSlideDown.start();
        menu.mMainMenu.mAnimationTimer.cancel();
        
        // Re-enables Back and Start only after the transition ends, undoing the lock set in
        // back().
        menu.mMainMenu.mBackAvailable = true;		      
      }	 	
 		
      // Advanced on every tick; the swap runs once, at tick 10, about a second after back().
      menu.mMainMenu.mTimerTickCount++;	    		 	 	 		 
	 }
}
