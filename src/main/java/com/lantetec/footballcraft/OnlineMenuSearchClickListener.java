/*
 * Starts an opponent search when Search is clicked and no screen transition is running: marks the
 * search active, schedules OnlineMenuSearchTask every second after a one-second delay, greys out
 * Search and Back, and initialises the connector.
 */
package com.lantetec.footballcraft;

import android.view.View;

import java.util.Timer;

class OnlineMenuSearchClickListener implements View.OnClickListener
{
	final OnlineMenu menu ;
	
	OnlineMenuSearchClickListener(OnlineMenu menu)
	{
		this.menu = menu ;				
	}

	@Override
	public void onClick(View v)
	{
		if( menu.mMainMenu.mBackAvailable == true )
		{			
			menu.mSearchEnabled = true ;
						
			final FootballCraftActivity act = (FootballCraftActivity)menu.mContext ;
			menu.timerSearch = new Timer() ;
			menu.timerSearch.schedule( new OnlineMenuSearchTask(this , menu.mMainMenu , act) , 1000 , 1000) ;
			
		
			menu.buttonSearch.setEnabled(false) ;
			menu.buttonBack.setEnabled(false) ;
			
			menu.buttonSearch.setBackgroundResource(R.drawable.buttondisable) ;
			menu.buttonBack.setBackgroundResource(R.drawable.buttondisable) ;
			
			menu.mOnlineModeConnector.init() ;
			
		}			
	}
}
