/*
 * Per-tick UI step of the Back animation, run on the UI thread every 100 ms: tick 0 starts the
 * slide-up, tick 10 swaps to the play menu, slides it down, stops the timer and allows transitions
 * again.
 */
package com.lantetec.footballcraft;

import msA.Engine.game;

class OnlineMenuBackUpdateUI
    implements Runnable
{
    final OnlineMenu menu ;

    public OnlineMenuBackUpdateUI(OnlineMenu menu )
    {
        this.menu = menu ;  
    }

    @Override
    public void run()
    {
    	if( menu.mMainMenu.mTimerTickCount == 0 )
    	{
    	    menu.mMainMenu.mLayout.setLayoutAnimation( menu.mMainMenu.mSlideUp ) ;
    		menu.mMainMenu.mSlideUp.start() ;    	
    		
    		menu.mMainMenu.mLayout.invalidate() ;
    	}
    	else if( menu.mMainMenu.mTimerTickCount == 10 )
    	{
    		menu.mMainMenu.mActiveGui = menu.mMainMenu.PLAYMENU ;
    		
    		menu.disable() ;
    		menu.mMainMenu.mPlayMenu.enable() ;
    		
    		game.setGameStatus(7) ;
    		
    				
    		menu.mMainMenu.mLayout.setLayoutAnimation( menu.mMainMenu.mSlideDown ) ;
    		menu.mMainMenu.mSlideDown.start() ;
    		menu.mMainMenu.mAnimationTimer.cancel() ;
    		
    		menu.mMainMenu.mBackAvailable = true ;
    	}
		
		// Incremented after every tick, including ticks 1 to 9 that change nothing, which gives
		// the slide-up about one second.
		++menu.mMainMenu.mTimerTickCount ;
    }
}
