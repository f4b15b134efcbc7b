/*
 * Shows a congratulations screen with the player's total score rounded down to a multiple of
 * 100000, a line saying one star was gained and a hint line, plus an Ok button. The constructor
 * builds every view and then hides them. enable() refreshes the score line, shows this menu's
 * views and makes MainMenu's imageInvis visible. Pressing Ok claims MainMenu's shared
 * mBackAvailable lock and restarts its animation timer. At 100 ms per tick, the main layout slides
 * up on tick 0, and on tick 10 the app switches to the match result menu and slides back down.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class TotalScoreInfoMenu 
{

	public RelativeLayout mLayout;
	
	public CenteredTextView labelHeader;
	public CenteredTextView labelLine1;
	public CenteredTextView labelLine2;
	public CenteredTextView labelLine3;
	
	public Button buttonOk;
	
	Context mContext;
	
	int mWidth;
	int mHeight;
	
	MainMenu mMainMenu;
	
	boolean mEnabled;
	
	TotalScoreInfoMenu(Context context ,int w,int h, MainMenu men)
	{
		
		mWidth = w;
		mHeight = h;
		
		mLayout = new RelativeLayout(context);
		
		mContext = context;
		
		mMainMenu = men;
		
		//-----------------------HEADER LABEL ------------------------------
		labelHeader = new CenteredTextView(context,0.5f,0.1f);
		labelHeader.setText("Congratulations");
		labelHeader.setSingleLine();
		labelHeader.setTextColor(0xFFDDDDDD);
		labelHeader.setTextSize(mMainMenu.getTrueFontSize(44));
		labelHeader.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		 mLayout.addView(labelHeader,labelHeader.mLayoutParams);
		//---------------------------------------------------------------------------------
		
		
		//-----------------------SCORE INFO LABEL ------------------------------
		
		// total score rounded down to a multiple of 100000
		int points = (mMainMenu.mProfile.mTotalScore/100000)*100000;
		// The score text set here is a snapshot taken at construction. enable() sets it again so
		// it reflects the profile's score when the menu is shown.
		labelLine1 = new CenteredTextView(context,0.5f,0.30f);
		labelLine1.setText("You reached " + Integer.toString(points) + " points.");
		labelLine1.setSingleLine();
		labelLine1.setTextColor(0xFFDDDDDD);
		labelLine1.setTextSize(mMainMenu.getTrueFontSize(24));
		labelLine1.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		mLayout.addView(labelLine1,labelLine1.mLayoutParams);

		//---------------------------------------------------------------------------------
		
		labelLine2 = new CenteredTextView(context,0.5f,0.45f);
		labelLine2.setText("You gained 1 star.");
		labelLine2.setSingleLine();
		labelLine2.setTextColor(0xFFDDDDDD);
		labelLine2.setTextSize(mMainMenu.getTrueFontSize(24));
		labelLine2.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		mLayout.addView(labelLine2,labelLine2.mLayoutParams);
		
		//----------------------------------------------------
		labelLine3 = new CenteredTextView(context,0.5f,0.6f);
		labelLine3.setText("Check your skills menu.");
		labelLine3.setSingleLine();
		labelLine3.setTextColor(0xFFDDDDDD);
		labelLine3.setTextSize(mMainMenu.getTrueFontSize(24));
		labelLine3.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		mLayout.addView(labelLine3,labelLine3.mLayoutParams);
		//-------------------- OK BUTTON -----------------------------------------
			
		buttonOk = new Button(context);
		buttonOk.setSoundEffectsEnabled(false);
		buttonOk.setText("Ok");
		buttonOk.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonOk.setTextColor(0xFFDDDDDD);
		buttonOk.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		buttonOk.setBackgroundResource(R.drawable.button);

		
		// The Ok button is centred horizontally, since 0.34 plus half of 0.32 is 0.5, and sits at
		// 80% of the height.
		RelativeLayout.LayoutParams loButtonOk = new RelativeLayout.LayoutParams((int)(0.32f*w),(int)(0.134f*h));
		loButtonOk.leftMargin = (int)(0.34f*mWidth);
		loButtonOk.topMargin = (int)(0.8f*mHeight);	

		mLayout.addView(buttonOk,loButtonOk);
		//---------------------------------------------------------------------------------
		
		buttonOk.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{

				// Taps are ignored while another transition holds the shared lock, so only one
				// transition runs at a time.
				if( mMainMenu.mBackAvailable == false )
					return;
				
				mMainMenu.mBackAvailable = false;
				
				FootballCraftActivity act = (FootballCraftActivity)mContext;
				
		    	// A cancelled java.util.Timer cannot be rescheduled, so the old shared timer is
		    	// stopped and a fresh one is created for this transition.
		    	mMainMenu.mAnimationTimer.cancel();			
				mMainMenu.mLayout.clearAnimation();				
		    	
		    	mMainMenu.mAnimationTimer = new Timer();
				
				TimerTask timeTask = new TimerTask() {

		    		@Override
					public void run() 
					{
					
		    			// Ticks fire on the timer's background thread and are posted to the UI
		    			// thread, because views may only be changed there.
		    			act.runOnUiThread(new Runnable() 
		    			{
		    				@Override
		    				public void run() 
		    				{
		    					if( mMainMenu.mTimerTickCount == 0 )
		    					{
		    						mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
		    						mMainMenu.mSlideUp.start();
		    						mMainMenu.mLayout.invalidate();
		    					}
		    					
		    					// Tick 10 comes about one second after the click. mActiveGui is
		    					// switched before this menu is hidden and the match result menu is
		    					// enabled, all while the layout is slid out of view.
		    					if( mMainMenu.mTimerTickCount == 10 )
		    					{
		    						// match result menu
		    						mMainMenu.mActiveGui = mMainMenu.MATCHRESULT; 
		        					disable();		        			
		        					mMainMenu.mMatchResultMenu.enable();
		 
		        					mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);	 
		        					mMainMenu.mSlideDown.start();
		        		     
		        					// Cancelling stops further ticks, and releasing mBackAvailable
		        					// lets the match result menu accept input.
		        					mMainMenu.mAnimationTimer.cancel();			
		        					mMainMenu.mBackAvailable = true;
		     
		    					}
		    					mMainMenu.mTimerTickCount++;	
		    				}  
		    			});	
		    		} 
		    	};
		    			 
		    	// The counter is reset before scheduling because, with a delay of 0, the first
		    	// tick reads it straight away.
		    	mMainMenu.mTimerTickCount = 0;
		    	mMainMenu.mAnimationTimer.schedule(timeTask,0,100);				
				
			}
		});	
		
		// This listener only swaps the pressed and normal backgrounds. Returning false leaves the
		// event unconsumed, so onClick still runs.
		buttonOk.setOnTouchListener(new View.OnTouchListener(){
	    	   
	    	@Override
	    	public boolean onTouch(View v, MotionEvent event) 
	    	{
	    		if( event.getAction() == MotionEvent.ACTION_UP || 
	    				event.getAction() == MotionEvent.ACTION_CANCEL || 
	    				event.getAction() == MotionEvent.ACTION_OUTSIDE )
	    		{
	            	v.setBackgroundResource(R.drawable.button);
	    		}
	    		else if( event.getAction() == MotionEvent.ACTION_DOWN )	
			    {
	    			v.setBackgroundResource(R.drawable.buttondown);
			    } 
	    		else if( event.getAction() == MotionEvent.ACTION_MOVE)
			    {
			                          
			    }
	    		return false;
	    	}
		});
		
		// Setting mEnabled true first lets disable() pass its guard and hide everything, leaving
		// the menu hidden and ready for enable().
		mEnabled = true;
		disable();
	}
	
	void enable()
	{
		
		
		
		if( mEnabled == false )
		{
			 // imageInvis belongs to MainMenu and is made visible together with this menu's views.
			 mMainMenu.imageInvis.setVisibility(View.VISIBLE);
				
			buttonOk.setVisibility(View.VISIBLE);
			labelHeader.setVisibility(View.VISIBLE);
			labelLine1.setVisibility(View.VISIBLE);
			labelLine2.setVisibility(View.VISIBLE);
			labelLine3.setVisibility(View.VISIBLE);
			
			// Integer division drops the remainder. For example, 234567 / 100000 = 2, then 2 *
			// 100000 = 200000; any total below 100000 shows 0.
			int points = (mMainMenu.mProfile.mTotalScore/100000)*100000;
			labelLine1.setText("You reached " + Integer.toString(points) + " points.");
			
			mEnabled = true;
		}
	}
	
	/**
	 * The guard makes a repeated call do nothing. Views go to GONE, so they take no layout space.
	 */
	void disable()
	{
		if( mEnabled == true )
		{	
			buttonOk.setVisibility(View.GONE);
			labelHeader.setVisibility(View.GONE);
			labelLine1.setVisibility(View.GONE);
			labelLine2.setVisibility(View.GONE);
			labelLine3.setVisibility(View.GONE);
	
			mEnabled = false;
		}
	}
}
