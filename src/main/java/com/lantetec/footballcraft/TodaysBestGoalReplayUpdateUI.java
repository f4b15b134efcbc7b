package com.lantetec.footballcraft;

/**
 * Timer-driven UI step for starting today's best-goal replay; it runs every 100 ms on the UI
 * thread.
 */
class TodaysBestGoalReplayUpdateUI implements Runnable 
{
	final BestGoalsMenu menu;
	
	public TodaysBestGoalReplayUpdateUI(BestGoalsMenu b) 
	{
		menu = b;
	}

    public void run() 
    {
    	// Tick 0 slides the main layout up. Tick 10, about one second later, swaps to the loading
    	// menu (gui 16), slides down and stops the timer.
    	if(menu.mMainMenu.mTimerTickCount==0)
    	{
   			menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideUp); 
   			menu.mMainMenu.mSlideUp.start();
			menu.mMainMenu.mLayout.invalidate();
    	}
    	if(menu.mMainMenu.mTimerTickCount==10)	        	    	
    	{
    		menu.disable();
    		menu.mMainMenu.mLoadingMenu.enable();
    		menu.mMainMenu.mActiveGui = menu.mMainMenu.REPLAYINIT;
    		menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideDown);
    		menu.mMainMenu.mSlideDown.start();
    		menu.mMainMenu.mAnimationTimer.cancel();
    	}
    	menu.mMainMenu.mTimerTickCount++;
    }
 }
