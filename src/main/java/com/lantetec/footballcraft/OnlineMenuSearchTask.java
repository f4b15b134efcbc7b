/*
 * Counts search seconds on a timer thread, calling connect() on the first tick, polling for an
 * opponent and stopping itself on timeout, failure or success; each tick posts an
 * OnlineMenuSearchUpdateUI carrying the current count.
 */
package com.lantetec.footballcraft;

import java.util.TimerTask;

class OnlineMenuSearchTask
    extends TimerTask
{
	final OnlineMenuSearchClickListener listener ;


	private final FootballCraftActivity act;
    
    MainMenu mMainMenu ;
    int mSeconds ;
    
    OnlineMenuSearchTask( OnlineMenuSearchClickListener listener , MainMenu  men , FootballCraftActivity activity )
    {
        this.listener = listener ;
    	act = activity ;
    	mMainMenu = men ;
    	mSeconds = 0 ;
    	listener.menu.mSearchSeconds = 0 ;
    }
    
    @Override
    public void run()
    {
    	if( mSeconds == 0 )
    	{
    		listener.menu.mOnlineModeConnector.connect() ;
    	}
    	mSeconds++ ;    	
    	listener.menu.mSearchSeconds = mSeconds ;
    	
    	// poll the server for an opponent every third second
    	if( listener.menu.mSearchSeconds%3 == 0 && listener.menu.mOnlineModeConnector.mOponentFound == false )
    	{    		
    		listener.menu.mOnlineModeConnector.checkOponent() ;    		
    	}
    	
    	// With the 60-second limit the 60th tick ends the search; the UI update below is still
    	// posted after cancel() so the final state is shown.
    	if( mSeconds >= listener.menu.mDisconnectTimeOut || listener.menu.mOnlineModeConnector.mServerConnectionFailed == true || listener.menu.mOnlineModeConnector.mOponentFound == true )
    	{
    		listener.menu.mSearchEnabled = false ;
        	cancel() ;    	
    	}
        act.runOnUiThread(new OnlineMenuSearchUpdateUI(listener , mMainMenu , mSeconds ));
    }
}
