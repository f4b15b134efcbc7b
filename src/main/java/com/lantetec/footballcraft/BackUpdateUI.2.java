package com.lantetec.footballcraft;

import msA.Engine.game;

/**
 * Runs on the UI thread once per 100 ms tick scheduled by ProfileMenu.back(). It slides the layout
 * up at tick 0 and swaps to the main menu at tick 10.
 */
class BackUpdateUI implements Runnable {
	final ProfileMenu profileMenu;
	
	public BackUpdateUI(ProfileMenu menu) {
		profileMenu = menu;
	}
	
    public void run() {
    	
    	if(profileMenu.mMainMenu.mTimerTickCount == 0)
		{
			profileMenu.mMainMenu.mLayout.setLayoutAnimation(profileMenu.mMainMenu.mSlideUp);
			profileMenu.mMainMenu.mSlideUp.start();
			profileMenu.mMainMenu.mLayout.invalidate();				
		}
		
		// Here the profile is hidden and the main menu shown before the engine status changes, the
		// reverse of the editor transitions. Back becomes available again only once the timer is
		// cancelled.
		if (profileMenu.mMainMenu.mTimerTickCount == 10) {
			
			// main menu screen
			profileMenu.mMainMenu.mActiveGui = 1;
			profileMenu.disable();
			profileMenu.mMainMenu.enable();
			
			game.setGameStatus(2);
			
			profileMenu.mMainMenu.mLayout.setLayoutAnimation(profileMenu.mMainMenu.mSlideDown);
			profileMenu.mMainMenu.mSlideDown.start();
			profileMenu.mMainMenu.mAnimationTimer.cancel();
			
			profileMenu.mMainMenu.mBackAvailable = true;
			
		}

		profileMenu.mMainMenu.mTimerTickCount++;
    }
}
