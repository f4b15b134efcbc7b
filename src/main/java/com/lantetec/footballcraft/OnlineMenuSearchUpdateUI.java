/*
 * Applies one search tick to the online screen on the UI thread. The outcome is chosen in priority
 * order: opponent found, then connection failure, then timeout, otherwise an ongoing countdown.
 * Connector flags are read when this runs, while the seconds value was captured when the task
 * posted it.
 */
package com.lantetec.footballcraft;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

class OnlineMenuSearchUpdateUI
    implements Runnable
{
	final OnlineMenuSearchClickListener listener ;

    
    MainMenu mMainMenu ;
    int mSeconds ;
    
    /**
     * Each tick builds a new instance, so this is true on every run and the timer label is made
     * visible each time.
     */
    boolean mFirst ;
    
    public OnlineMenuSearchUpdateUI(OnlineMenuSearchClickListener listener , MainMenu men , int seconds )
    {
        this.listener = listener ;
    	
    	mMainMenu = men ;
    	mSeconds = seconds ;
    	
    	mFirst = true ;
    }
    
    @Override
    public void run()
    {
    	// Found takes priority even if the failure flag is also set; the buttons are re-enabled
    	// and restyled, then hidden, leaving Start as the only action on screen.
    	if( listener.menu.mOnlineModeConnector.mOponentFound == true )
    	{
    		listener.menu.labelStatus.setText(" Opponent found. ") ;
    		
    		listener.menu.buttonSearch.setEnabled(true) ;
    		listener.menu.buttonBack.setEnabled(true) ;
    		
    		listener.menu.buttonSearch.setBackgroundResource(R.drawable.button) ;
    		listener.menu.buttonBack.setBackgroundResource(R.drawable.button) ;
    		
    		listener.menu.buttonSearch.setVisibility(View.GONE) ;
    		listener.menu.buttonBack.setVisibility(View.GONE) ;
    		
    		listener.menu.labelTimer.setVisibility(View.GONE) ;
    		
    		listener.menu.labelStatus.setVisibility(View.GONE) ;
    		
    		// Flag loading works as in OnlineMenu's constructor but uses the opponent's country
    		// code and skips the US default.
    		AssetManager assetManager = listener.menu.mContext.getAssets();		
			
		    InputStream istr = null ;
		    try 
		    {
		        // The file name is built from the opponent's country code, for example DE gives
		        // flags/DE.gif; a code with no matching asset falls back to TR.gif.
		        istr = assetManager.open("flags/" + listener.menu.mOnlineModeConnector.mOponentCountry + ".gif" ); 
		    } 
		    catch (IOException e) 
		    {
		    	e.printStackTrace();
		    	// fall back to a flag that is always shipped
		    	try 
			    {
			        istr = assetManager.open("flags/TR.gif"); 
			    } 
			    catch (IOException e2) 
			    {
			    	e2.printStackTrace();
			    }
		    }
		
		    Bitmap bitmapFlag = BitmapFactory.decodeStream(istr);
		    try { if (istr != null) istr.close(); }
		    catch (IOException e) { e.printStackTrace(); }
			
			listener.menu.imageViewOponentFlag.setImageBitmap(bitmapFlag) ;
    		
    		// The nick is shown as given; the four stats are formatted with padding spaces
    		// matching the default texts set in OnlineMenu.
    		listener.menu.labelOponentNick.setText(listener.menu.mOnlineModeConnector.mOponentNick) ;
    		listener.menu.labelOponentMedals.setText(" Medals : " + Integer.toString(listener.menu.mOnlineModeConnector.mOponentMedals) + " " ) ;
    		listener.menu.labelOponentPower.setText(" Power : " + Integer.toString(listener.menu.mOnlineModeConnector.mOponentPower) + " " ) ;
    		listener.menu.labelOponentSwerve.setText(" Swerve : " + Integer.toString(listener.menu.mOnlineModeConnector.mOponentSwerve) + " " ) ;
    		listener.menu.labelOponentPokerFace.setText(" Poker Face : " + Integer.toString(listener.menu.mOnlineModeConnector.mOponentPokerFace) + " " ) ;
    		
    		
    		listener.menu.labelOponentNick.setVisibility(View.VISIBLE) ;
    		listener.menu.labelOponentMedals.setVisibility(View.VISIBLE) ;
    		listener.menu.labelOponentPower.setVisibility(View.VISIBLE) ;
    		listener.menu.labelOponentSwerve.setVisibility(View.VISIBLE) ;
    		listener.menu.labelOponentPokerFace.setVisibility(View.VISIBLE) ;
    		listener.menu.imageViewOponentFlag.setVisibility(View.VISIBLE) ;    		
    		listener.menu.buttonStartGame.setVisibility(View.VISIBLE) ;
    		
    	}
    	else if( listener.menu.mOnlineModeConnector.mServerConnectionFailed == true )
    	{
    		listener.menu.labelStatus.setText(" Unable to connect server. Please try again later. ") ;
    		
    		listener.menu.buttonSearch.setEnabled(true) ;
    		listener.menu.buttonBack.setEnabled(true) ;
    		
    		listener.menu.buttonSearch.setBackgroundResource(R.drawable.button) ;
    		listener.menu.buttonBack.setBackgroundResource(R.drawable.button) ;
    		
    		listener.menu.labelTimer.setVisibility(View.GONE) ;
    	}
    	else if( mSeconds >= listener.menu.mDisconnectTimeOut )
    	{
    		listener.menu.labelStatus.setText(" Unable to find opponent. Please try again later. ") ;
    		
    		listener.menu.buttonSearch.setEnabled(true) ;
    		listener.menu.buttonBack.setEnabled(true) ;
    		
    		listener.menu.buttonSearch.setBackgroundResource(R.drawable.button) ;
    		listener.menu.buttonBack.setBackgroundResource(R.drawable.button) ;
    		
    		listener.menu.labelTimer.setVisibility(View.GONE) ;
    	}
    	else
    	{
    		
    		// Shows remaining seconds: with a 60-second limit, mSeconds 1 gives " 59 " and
    		// mSeconds 59 gives " 1 "; 60 reaches the timeout branch instead, so 0 is never shown.
    		listener.menu.labelTimer.setText(" " + Integer.toString(listener.menu.mDisconnectTimeOut-mSeconds) + " ") ;
    		listener.menu.labelStatus.setText(" Searching for opponent ") ;
    		
    		if( mFirst == true )
    		{
    			listener.menu.labelTimer.setVisibility(View.VISIBLE) ;
    			mFirst = false ;
    		}
    	}
    }
}
