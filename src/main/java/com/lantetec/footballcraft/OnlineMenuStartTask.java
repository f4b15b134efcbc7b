/*
 * Timer task that posts one OnlineMenuStartUpdateUI to the UI thread per tick, since the views may
 * only change there.
 */
package com.lantetec.footballcraft;

import java.util.TimerTask;

class OnlineMenuStartTask
extends TimerTask
{
	final OnlineMenuStartClickListener listener ;


	private final FootballCraftActivity act;

	OnlineMenuStartTask( OnlineMenuStartClickListener listener , FootballCraftActivity activity )
	{
		this.listener = listener ;
		act = activity ;
	}
    
    @Override
    public void run()
    {
    	act.runOnUiThread(new OnlineMenuStartUpdateUI(listener));
    }
}
