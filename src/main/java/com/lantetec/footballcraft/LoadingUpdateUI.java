/*
 * Runs on the UI thread once per tick of the main menu's animation timer to carry the screen from
 * the tournament menu to the loading menu, with the shared tick counter as its clock.
 */
package com.lantetec.footballcraft;

class LoadingUpdateUI implements Runnable {
	
	final TournamentMenu menu;
	
	public LoadingUpdateUI(TournamentMenu menu) {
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
    	 menu.mMainMenu.mLoadingMenu.enable();

    	 menu.mMainMenu.mActiveGui               = menu.mMainMenu.GAMEINIT;
         menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideDown);
         menu.mMainMenu.mSlideDown.start();
         menu.mMainMenu.mAnimationTimer.cancel(); 		
         menu.mMainMenu.mBackAvailable = true;
         
      }    	 
 		
      // Incremented after both checks, so the first run sees 0 and a run that arrives after cancel
      // sees 11 and does nothing.
      menu.mMainMenu.mTimerTickCount++;     		 	 	 		 
      }    	
}
