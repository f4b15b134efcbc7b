/*
 * UI step of the Start transition, counted by mTimerTickCount: tick 0 slides the layout up; tick
 * 10 hides this screen, ends the search state, shows the loading menu, sets the active GUI to
 * GAMEINIT, slides down, stops the timer and frees mBackAvailable for the next transition.
 */
package com.lantetec.footballcraft;

class OnlineMenuStartUpdateUI
    implements Runnable
{
	final OnlineMenuStartClickListener listener ;

    public OnlineMenuStartUpdateUI(OnlineMenuStartClickListener listener )
    {
        this.listener = listener ;    	
    }

    @Override
    public void run()
    {
    	if( listener.menu.mMainMenu.mTimerTickCount == 0 )
    	{
    	    listener.menu.mMainMenu.mLayout.setLayoutAnimation( listener.menu.mMainMenu.mSlideUp ) ;
    		listener.menu.mMainMenu.mSlideUp.start() ;    	
    		
    		listener.menu.mMainMenu.mLayout.invalidate() ;
    	}
    	else if( listener.menu.mMainMenu.mTimerTickCount == 10 )
    	{
    		listener.menu.disable() ;
    		
    		listener.menu.mSearchEnabled = false ;
    		
			listener.menu.mMainMenu.mLoadingMenu.enable() ;
			listener.menu.mMainMenu.mActiveGui = listener.menu.mMainMenu.GAMEINIT ;
    		
    		listener.menu.mMainMenu.mLayout.setLayoutAnimation( listener.menu.mMainMenu.mSlideDown ) ;
    		listener.menu.mMainMenu.mSlideDown.start() ;
    		listener.menu.mMainMenu.mAnimationTimer.cancel() ;
    		listener.menu.mMainMenu.mBackAvailable = true ;
    		
    	}
		
		// Ticks 1 to 9 only advance the count, giving the slide-up about one second.
		++listener.menu.mMainMenu.mTimerTickCount ;
    }
}
