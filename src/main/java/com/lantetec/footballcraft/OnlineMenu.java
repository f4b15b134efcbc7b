/*
 * Builds the online-mode screen: a header, a status line, a countdown label, a block of opponent
 * details with a flag image, and Search, Back and Start buttons, all placed in a RelativeLayout at
 * fractions of the given width and height. The views start hidden; enable() shows the idle state
 * and disable() hides everything, with mEnabled making repeated calls do nothing. Search and Start
 * hand off to their own listener classes, which drive timers and post UI updates back to these
 * views. Back runs a timed slide animation that returns to the play menu. The flag mSearchEnabled
 * and the main menu's mBackAvailable together decide which clicks may act.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class OnlineMenu
{
	/**
	 * Screen size in pixels; every view's size and margins below are computed as fractions of
	 * these two values.
	 */
	int mWidth ;
	int mHeight ;
	public RelativeLayout mLayout ;
	public CenteredTextView labelMenuHeader ;
	public CenteredTextView labelStatus ;
	public CenteredTextView labelTimer ;
	public Button buttonSearch ;
	public Button buttonBack ;
	public Button buttonStartGame ;
	Context mContext ;
	MainMenu mMainMenu ;
	
	TextView labelOponentNick ;
	TextView labelOponentMedals ;
	TextView labelOponentPower ;
	TextView labelOponentSwerve ;
	TextView labelOponentPokerFace ;
	ImageView imageViewOponentFlag ;
	
	/**
	 * True while this screen's views are shown; enable() and disable() check it so a repeated call
	 * does nothing.
	 */
	boolean mEnabled ;
	
	/**
	 * Set by the search listener when a search starts and cleared when the search task ends or the
	 * Start transition completes; while true the Back click is ignored.
	 */
	public boolean mSearchEnabled ;
	/**
	 * Holds the one-second search timer; a new Timer is created on each Search click.
	 */
	public Timer timerSearch ;
	
	/**
	 * Seconds a search may run before giving up; the countdown label shows this minus the elapsed
	 * seconds.
	 */
	public int mDisconnectTimeOut ;
	/**
	 * Copy of the running search task's elapsed seconds, reset to 0 whenever a task is created.
	 */
	public int mSearchSeconds ;
	
	/**
	 * Shared with the search and start classes, which read its opponent fields and its found and
	 * failure flags.
	 */
	OnlineModeConnector mOnlineModeConnector ;
	
	/**
	 * Builds every view once; the context is later cast to FootballCraftActivity in back() and the
	 * listeners, so it must be that activity.
	 */
	OnlineMenu(Context context , int w , int h , MainMenu men )
	{
		mWidth = w ;
		mHeight = h ;
		mLayout = new RelativeLayout(context) ;
		mContext = context ;
		mMainMenu = men ;
		
		mSearchEnabled = false ;
		mDisconnectTimeOut = 60 ;
		mSearchSeconds = 0 ;
		
		mOnlineModeConnector = new OnlineModeConnector(mMainMenu) ;
		
		labelMenuHeader = new CenteredTextView(context, 0.5f , 0.05f) ;
		labelMenuHeader.setText(" Online Mode ") ;		
		labelMenuHeader.setSingleLine() ;
		labelMenuHeader.setTextColor(Color.rgb(221, 221, 221)) ;
		labelMenuHeader.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		labelMenuHeader.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
		
		mLayout.addView(labelMenuHeader , labelMenuHeader.mLayoutParams);
		
		labelStatus = new CenteredTextView(context, 0.5f , 0.4f) ;
		labelStatus.setText(" Press search button to find opponent. ") ;		
		labelStatus.setSingleLine() ;
		labelStatus.setTextColor(Color.rgb(221, 221, 221)) ;
		labelStatus.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		labelStatus.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
		
		mLayout.addView(labelStatus , labelStatus.mLayoutParams);
		
		labelTimer = new CenteredTextView(context, 0.5f , 0.25f) ;
		labelTimer.setText("") ;		
		labelTimer.setSingleLine() ;
		labelTimer.setTextColor(Color.rgb(221, 221, 221)) ;
		labelTimer.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		labelTimer.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
		
		mLayout.addView(labelTimer , labelTimer.mLayoutParams);
		
		labelOponentNick = new TextView(context) ;
		labelOponentNick.setText(" Player ") ;		
		labelOponentNick.setSingleLine() ;
		labelOponentNick.setTextColor(Color.rgb(221, 221, 221)) ;
		labelOponentNick.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		labelOponentNick.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
		
		// Opponent labels share a box of 0.4125 by 0.125 of the screen; on an 800 by 480 screen
		// that is 330 by 60 pixels, and this one sits at left 400, top 110.
		RelativeLayout.LayoutParams lolabelOponentNick = new RelativeLayout.LayoutParams((int)(0.4125f * mWidth) , (int)(0.125f * mHeight)) ;
		lolabelOponentNick.leftMargin = (int)(0.50f*mWidth) ;
		lolabelOponentNick.topMargin = (int)(0.23f*mHeight) ;
						
		mLayout.addView(labelOponentNick , lolabelOponentNick);
		
		labelOponentMedals = new TextView(context) ;
		labelOponentMedals.setText(" Medals : 123 ") ;		
		labelOponentMedals.setSingleLine() ;
		labelOponentMedals.setTextColor(Color.rgb(221, 221, 221)) ;
		labelOponentMedals.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		labelOponentMedals.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
				
		RelativeLayout.LayoutParams lolabelOponentMedals = new RelativeLayout.LayoutParams((int)(0.4125f * mWidth) , (int)(0.125f * mHeight)) ;
		// The four stat labels stack in one column at 10% from the left, their tops 0.10 of the
		// height apart.
		lolabelOponentMedals.leftMargin = (int)(0.10f*mWidth) ;
		lolabelOponentMedals.topMargin = (int)(0.35f*mHeight) ;
						
		mLayout.addView(labelOponentMedals , lolabelOponentMedals);
		
		labelOponentPower = new TextView(context) ;
		labelOponentPower.setText(" Power : 0 ") ;		
		labelOponentPower.setSingleLine() ;
		labelOponentPower.setTextColor(Color.rgb(221, 221, 221)) ;
		labelOponentPower.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		labelOponentPower.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
				
		RelativeLayout.LayoutParams lolabelOponentPower = new RelativeLayout.LayoutParams((int)(0.4125f * mWidth) , (int)(0.125f * mHeight)) ;
		lolabelOponentPower.leftMargin = (int)(0.10f*mWidth) ;
		lolabelOponentPower.topMargin = (int)(0.45f*mHeight) ;
						
		mLayout.addView(labelOponentPower , lolabelOponentPower);
		
		labelOponentSwerve = new TextView(context) ;
		labelOponentSwerve.setText(" Swerve : 0 ") ;		
		labelOponentSwerve.setSingleLine() ;
		labelOponentSwerve.setTextColor(Color.rgb(221, 221, 221)) ;
		labelOponentSwerve.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		labelOponentSwerve.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
				
		RelativeLayout.LayoutParams lolabelOponentSwerve = new RelativeLayout.LayoutParams((int)(0.4125f * mWidth) , (int)(0.125f * mHeight)) ;
		lolabelOponentSwerve.leftMargin = (int)(0.10f*mWidth) ;
		lolabelOponentSwerve.topMargin = (int)(0.55f*mHeight) ;
						
		mLayout.addView(labelOponentSwerve , lolabelOponentSwerve);
		
		labelOponentPokerFace = new TextView(context) ;
		labelOponentPokerFace.setText(" Poker Face : 0 ") ;		
		labelOponentPokerFace.setSingleLine() ;
		labelOponentPokerFace.setTextColor(Color.rgb(221, 221, 221)) ;
		labelOponentPokerFace.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		labelOponentPokerFace.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
				
		RelativeLayout.LayoutParams lolabelOponentPokerFace = new RelativeLayout.LayoutParams((int)(0.4125f * mWidth) , (int)(0.125f * mHeight)) ;
		lolabelOponentPokerFace.leftMargin = (int)(0.10f*mWidth) ;
		lolabelOponentPokerFace.topMargin = (int)(0.65f*mHeight) ;
						
		mLayout.addView(labelOponentPokerFace , lolabelOponentPokerFace);
		
		imageViewOponentFlag = new ImageView(context) ;		
		
		AssetManager assetManager = context.getAssets();		
			
	    // Shows a default flag until an opponent is found; if neither asset can be opened, istr
	    // stays null and no flag bitmap is decoded.
	    InputStream istr = null ;
	    try 
	    {
	        istr = assetManager.open("flags/US.gif"); 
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
	    // The stream is closed after decoding whether or not a bitmap came out of it.
	    try { if (istr != null) istr.close(); }
	    catch (IOException e) { e.printStackTrace(); }
		
		imageViewOponentFlag.setImageBitmap(bitmapFlag) ;
		
		// 0.140625 of the width; on an 800-pixel screen that is 112.5, truncated to 112 pixels.
		RelativeLayout.LayoutParams lpimageViewOponentFlag = new RelativeLayout.LayoutParams((int)(0.140625 * mWidth) , (int)(0.125f * mHeight) ) ;		
		lpimageViewOponentFlag.leftMargin = (int)(0.3f*mWidth) ;
		lpimageViewOponentFlag.topMargin = (int)(0.20f*mHeight) ;
		
		mLayout.addView(imageViewOponentFlag , lpimageViewOponentFlag ) ;
		
		buttonSearch = new Button(context) ;
		buttonSearch.setSoundEffectsEnabled(false);
		buttonSearch.setText("Search") ;
		buttonSearch.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		buttonSearch.setTextColor(Color.rgb(221, 221, 221)) ;
		buttonSearch.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
		buttonSearch.setBackgroundResource(R.drawable.button) ;
		
		RelativeLayout.LayoutParams lobuttonSearch = new RelativeLayout.LayoutParams((int)(0.3f * mWidth) , (int)(0.125f * mHeight)) ;
		
		lobuttonSearch.leftMargin = (int)(0.56f*mWidth) ;
		lobuttonSearch.topMargin = (int)(0.75f*mHeight) ;
		
		mLayout.addView(buttonSearch , lobuttonSearch);
		
		// Search logic lives in its own listener class, which starts the search timer and disables
		// the buttons.
		buttonSearch.setOnClickListener(new OnlineMenuSearchClickListener(this)) ;

		// Swaps to the pressed drawable on ACTION_DOWN and back on up, cancel or outside;
		// returning false leaves the event to the button itself, so its click listener still
		// fires.
		buttonSearch.setOnTouchListener
		(
			new View.OnTouchListener()
			{
				public boolean onTouch(View v, MotionEvent event)
				{
					
					if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE )
				    {
						v.setBackgroundResource(R.drawable.button) ;
				    } 
				    else if (event.getAction() == MotionEvent.ACTION_DOWN) 
				    {
				    	v.setBackgroundResource(R.drawable.buttondown) ;				
				    } 
				    else if (event.getAction() == MotionEvent.ACTION_MOVE) 
				    {	
					    
				    } 
					return false;
				}
			}
		) ;	
		
		buttonBack = new Button(context) ;
		buttonBack.setSoundEffectsEnabled(false);
		buttonBack.setText("Back") ;
		buttonBack.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		buttonBack.setTextColor(Color.rgb(221, 221, 221)) ;
		buttonBack.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
		buttonBack.setBackgroundResource(R.drawable.button) ;
		
		RelativeLayout.LayoutParams lobuttonBack = new RelativeLayout.LayoutParams((int)(0.3f * mWidth) , (int)(0.125f * mHeight)) ;
		
		lobuttonBack.leftMargin = (int)(0.14f*mWidth) ;
		lobuttonBack.topMargin = (int)(0.75f*mHeight) ;
		
		mLayout.addView(buttonBack , lobuttonBack);
		
		buttonBack.setOnClickListener
		(
			new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					// Back is ignored while another screen transition has mBackAvailable cleared
					// or while a search is running.
					if( mMainMenu.mBackAvailable == true && mSearchEnabled == false )
					{
						back() ;
					}
				}
			}			
		) ;

		// Same pressed-look handling as the Search button.
		buttonBack.setOnTouchListener
		(
			new View.OnTouchListener()
			{
				public boolean onTouch(View v, MotionEvent event)
				{
					
					if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE )
				    {
						v.setBackgroundResource(R.drawable.button) ;
				    } 
				    else if (event.getAction() == MotionEvent.ACTION_DOWN) 
				    {
				    	v.setBackgroundResource(R.drawable.buttondown) ;				
				    } 
				    else if (event.getAction() == MotionEvent.ACTION_MOVE) 
				    {	
					    
				    } 
					return false;
				}
			}
		) ;
		
		buttonStartGame = new Button(context) ;
		buttonStartGame.setSoundEffectsEnabled(false);
		buttonStartGame.setText("Start") ;
		buttonStartGame.setTextSize(mMainMenu.getTrueFontSize(24)) ;
		buttonStartGame.setTextColor(Color.rgb(221, 221, 221)) ;
		buttonStartGame.setTypeface(mMainMenu.mTypeFace , Typeface.BOLD) ;
		buttonStartGame.setBackgroundResource(R.drawable.button) ;
		
		RelativeLayout.LayoutParams lobuttonStartGame = new RelativeLayout.LayoutParams((int)(0.3f * mWidth) , (int)(0.125f * mHeight)) ;
		
		lobuttonStartGame.leftMargin = (int)(0.35f*mWidth) ;
		// Start is centred horizontally (0.35 plus half of 0.3 is 0.5) and sits lower than the
		// other two buttons; it only becomes visible once an opponent is found.
		lobuttonStartGame.topMargin = (int)(0.80f*mHeight) ;
		
		mLayout.addView(buttonStartGame , lobuttonStartGame);
		
		buttonStartGame.setOnClickListener(new OnlineMenuStartClickListener(this)) ;

		buttonStartGame.setOnTouchListener
		(
			new View.OnTouchListener()
			{
				public boolean onTouch(View v, MotionEvent event)
				{
					
					if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE )
				    {
						v.setBackgroundResource(R.drawable.button) ;
				    } 
				    else if (event.getAction() == MotionEvent.ACTION_DOWN) 
				    {
				    	v.setBackgroundResource(R.drawable.buttondown) ;				
				    } 
				    else if (event.getAction() == MotionEvent.ACTION_MOVE) 
				    {	
					    
				    } 
					return false;
				}
			}
		) ;	
		
		// mEnabled is set true first so that disable() actually runs and every view starts hidden.
		mEnabled = true ;
		disable() ;
	}
	
	/**
	 * Runs the return to the play menu as a timed animation: clears mBackAvailable so no other
	 * transition can start, replaces the main menu's animation timer, and schedules a task that
	 * posts OnlineMenuBackUpdateUI every 100 ms; that runnable counts mTimerTickCount and switches
	 * screens on tick 10.
	 */
	void back()
	{
		mMainMenu.mBackAvailable = false ;
		final FootballCraftActivity act = (FootballCraftActivity)mContext ;
		
		// The old timer is cancelled and replaced because a cancelled java.util.Timer cannot
		// schedule new tasks.
		mMainMenu.mAnimationTimer.cancel() ;
		mMainMenu.mLayout.clearAnimation() ;
		mMainMenu.mAnimationTimer = new Timer() ;
		
		TimerTask timeTask = new TimerTask()
		{
			@Override
			public void run()
			{
				// Timer tasks run on a background thread, so all view changes are posted to the UI
				// thread.
				act.runOnUiThread(new OnlineMenuBackUpdateUI(OnlineMenu.this));
			}
		};
		
		// The count must be 0 before the first tick so the update runnable starts with the
		// slide-up.
		mMainMenu.mTimerTickCount = 0 ;
		
		mMainMenu.mAnimationTimer.schedule(timeTask , 0 , 100) ;
	}
	
	/**
	 * Shows the idle state: header, a reset status prompt, Search and Back; the timer, opponent
	 * details and Start stay hidden until a search reports back.
	 */
	void enable()
	{
		if( mEnabled == false )
		{
			labelStatus.setText(" Press search button to find opponent. ") ;
			labelStatus.setVisibility(View.VISIBLE) ;		
			buttonSearch.setVisibility(View.VISIBLE) ;		
			labelMenuHeader.setVisibility(View.VISIBLE) ;
			buttonBack.setVisibility(View.VISIBLE) ;
			buttonStartGame.setVisibility(View.GONE) ;
			labelTimer.setVisibility(View.GONE) ;
			labelOponentNick.setVisibility(View.GONE) ;
			labelOponentMedals.setVisibility(View.GONE) ;
			labelOponentPower.setVisibility(View.GONE) ;
			labelOponentSwerve.setVisibility(View.GONE) ;
			labelOponentPokerFace.setVisibility(View.GONE) ;
			imageViewOponentFlag.setVisibility(View.GONE) ;
			mEnabled = true ;

		}
	}
	
	/**
	 * Hides every view of this screen, including Start and the opponent details.
	 */
	void disable()
	{
		if( mEnabled == true )
		{
			labelStatus.setVisibility(View.GONE) ;		
			buttonSearch.setVisibility(View.GONE) ;		
			labelMenuHeader.setVisibility(View.GONE) ;
			buttonBack.setVisibility(View.GONE) ;
			buttonStartGame.setVisibility(View.GONE) ;
			labelTimer.setVisibility(View.GONE) ;
			labelOponentNick.setVisibility(View.GONE) ;
			labelOponentMedals.setVisibility(View.GONE) ;
			labelOponentPower.setVisibility(View.GONE) ;
			labelOponentSwerve.setVisibility(View.GONE) ;
			labelOponentPokerFace.setVisibility(View.GONE) ;
			imageViewOponentFlag.setVisibility(View.GONE) ;
			mEnabled = false ;
		}
	}
}
