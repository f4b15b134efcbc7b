/*
 * Runs the same 100 ms tick sequence as the main-menu slide: tick 0 slides the layout up. About 1
 * s later, at tick 10, it swaps the loading menu for the match-start menu, slides down, stops the
 * timer and allows Back again.
 */
package com.lantetec.footballcraft;

class MatchStartSlideAnimation implements Runnable {
	
    MainMenu mMainMenu; 
    
    public MatchStartSlideAnimation(FootballCraftActivity.UpdateTaskLowPeriod outerTask, MainMenu men)
    {
        mMainMenu = men;    	
    }

	@Override
	public void run() {
		if(mMainMenu.mTimerTickCount == 0)
		{
			mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
			mMainMenu.mSlideUp.start();
			mMainMenu.mLayout.invalidate();
		}
		
		if(mMainMenu.mTimerTickCount == 10)
		{
			mMainMenu.mLoadingMenu.disable();
    		mMainMenu.mMatchStartMenu.enable();
    		
    		mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
	      	mMainMenu.mSlideDown.start();
	      	
    		mMainMenu.mAnimationTimer.cancel();
    	    mMainMenu.mBackAvailable = true;
		}
		
		mMainMenu.mTimerTickCount++;
	}
 }
