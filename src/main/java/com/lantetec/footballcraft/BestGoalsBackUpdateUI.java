/*
 * Drives the Back transition out of the best-goals menu, with one run per 100 ms timer tick on the
 * UI thread. Tick 0 slides the layout up. Tick 10 makes the high-scores menu active, calls
 * game.setGameStatus(7), slides down and cancels the timer. It also sets mBackAvailable true, so
 * the menu buttons accept clicks again. Each run advances the shared tick count.
 */
package com.lantetec.footballcraft;

import msA.Engine.game;

class BestGoalsBackUpdateUI implements Runnable 
{
	final BestGoalsMenu menu;
	
	public BestGoalsBackUpdateUI(BestGoalsMenu b) 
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
    		menu.mMainMenu.mActiveGui = menu.mMainMenu.HIGHSCORESMENU;
    		menu.disable();
    		menu.mMainMenu.mHighScoresMenu.enable();
    		game.setGameStatus(7);
    		menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideDown);
    		menu.mMainMenu.mSlideDown.start();
    		menu.mMainMenu.mAnimationTimer.cancel();
    		menu.mMainMenu.mBackAvailable = true;
    	}
     	menu.mMainMenu.mTimerTickCount++;
    }
 }
