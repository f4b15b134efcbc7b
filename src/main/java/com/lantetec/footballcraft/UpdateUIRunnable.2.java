package com.lantetec.footballcraft;

import msA.Engine.game;

class UpdateUIRunnable implements Runnable     
{
	final HelpMenu menu;
	public UpdateUIRunnable(HelpMenu menu)
	{
		this.menu=menu;
	}
	// runs every 100 ms: slides the menu up on the first tick, returns to the main menu on tick 10
	public void run() 
	{
		if(menu.mMainMenu.mTimerTickCount==0) 
		{
				menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideUp);
				menu.mMainMenu.mSlideUp.start();
				menu.mMainMenu.mLayout.invalidate();				
		}
		// Tick 10 switches back to the main menu, slides it down, stops the timer and allows Back
		// again.
		if(menu.mMainMenu.mTimerTickCount==10)
		{
			game.setGameStatus(2);
			menu.mMainMenu.mActiveGui=1;
			menu.disable();
			menu.mMainMenu.enable();
			menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideDown);
			menu.mMainMenu.mSlideDown.start();
			menu.mMainMenu.mAnimationTimer.cancel();
			menu.mMainMenu.mBackAvailable=true;
		}
	    // Keeps counting after tick 10 so the tick-10 branch cannot run twice if a queued tick
	    // arrives late.
	    menu.mMainMenu.mTimerTickCount++;
	}
}
