/*
 * Runs on the UI thread once per 100 ms timer tick after a Watch click on one of the player's own
 * best goals. At tick 0 it starts the slide-up layout animation. At tick 10 it hides this menu,
 * shows the loading menu, sets the active GUI to REPLAYINIT, slides down and cancels the timer.
 * Every run increments the shared tick count.
 */
package com.lantetec.footballcraft;

class BestGoalReplayUpdateUI implements Runnable 
{
	final BestGoalsMenu menu;
	
	public BestGoalReplayUpdateUI(BestGoalsMenu b) 
	{
		menu = b;
	}

    public void run() 
    {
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
