/*
 * Builds the pre-match screen: a rival team name, a goalkeeper header, three goalkeeper stat lines
 * and a Start button, all placed in one RelativeLayout at fractions of the given width and height.
 * The constructor ends with every view hidden. enable() asks the engine to load team info, fills
 * the labels from engine data and shows them; disable() hides them again. A Start click claims
 * MainMenu's shared mBackAvailable flag and replaces its animation timer. It then drives a 100 ms
 * tick sequence that slides the main layout up and, on the tenth tick, hands over to the loading
 * menu.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class MatchStartMenu 
{

	public RelativeLayout mLayout;
	
	public CenteredTextView labelRivalTeamName;
	public CenteredTextView labelGoalKeeperHeader;
	public TextView labelGoalKeeperSize;
	public TextView labelGoalKeeperSpeed;
	public TextView labelGoalKeeperAnticipation;
	
	public Button buttonStart;
	Context mContext;
	
	int mWidth;
	int mHeight;
	
	MainMenu mMainMenu;
	
	boolean mEnabled;
	
	MatchStartMenu(Context context ,int w,int h, MainMenu men)
	{
		
		mWidth = w;
		mHeight = h;
		
		mLayout = new RelativeLayout(context);
		
		mContext = context;
		
		mMainMenu = men;
		
		
		//-----------------------RIVAL TEAM NAME LABEL ------------------------------
		labelRivalTeamName = new CenteredTextView(context,0.5f,0.1f);
		// Placeholder only; enable() replaces it with the engine's team name padded by spaces.
		labelRivalTeamName.setText("Enemy");
		labelRivalTeamName.setSingleLine();
		labelRivalTeamName.setTextColor(0xFFDDDDDD);
		labelRivalTeamName.setTextSize(mMainMenu.getTrueFontSize(44));
		labelRivalTeamName.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);

		mLayout.addView(labelRivalTeamName,labelRivalTeamName.mLayoutParams);
		//---------------------------------------------------------------------------------
		
		//-----------------------GOALKEEPER INFO LABEL ------------------------------
		labelGoalKeeperHeader = new CenteredTextView(context,0.5f,0.3f);
		labelGoalKeeperHeader.setText(" Goal Keeper Attributes ");
		labelGoalKeeperHeader.setSingleLine();
		labelGoalKeeperHeader.setTextColor(0xFFDDDDDD);
		labelGoalKeeperHeader.setTextSize(mMainMenu.getTrueFontSize(24));
		labelGoalKeeperHeader.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);

		mLayout.addView(labelGoalKeeperHeader,labelGoalKeeperHeader.mLayoutParams);
		//-----------------------GOALKEEPER INFO LABEL ------------------------------
		labelGoalKeeperSize = new TextView(context);
		// The zero values are placeholders until enable() reads the real goalkeeper stats.
		labelGoalKeeperSize.setText("Size : " + Integer.toString(0));
		labelGoalKeeperSize.setSingleLine();
		labelGoalKeeperSize.setTextColor(0xFFDDDDDD);
		labelGoalKeeperSize.setTextSize(mMainMenu.getTrueFontSize(24));
		labelGoalKeeperSize.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		
		// Sizes and margins are fractions of the screen. For example, with w=800 and h=480 this
		// label is 330x60 px, at left 160 and top 192; Speed and Anticipation sit 0.1*h lower
		// each.
		RelativeLayout.LayoutParams loLabelGoalKeeperSize = new RelativeLayout.LayoutParams((int)(0.4125f*w),(int)(0.125f*h));
		loLabelGoalKeeperSize.leftMargin = (int)(0.2f*mWidth);
		loLabelGoalKeeperSize.topMargin = (int)(0.4f*mHeight);	
		
		mLayout.addView(labelGoalKeeperSize,loLabelGoalKeeperSize);
		//---------------------------------------------------------------------------------

		
		//-----------------------GOALKEEPER INFO LABEL ------------------------------
		labelGoalKeeperSpeed = new TextView(context);
		labelGoalKeeperSpeed.setText("Speed : " + Integer.toString(0));
		labelGoalKeeperSpeed.setSingleLine();
		labelGoalKeeperSpeed.setTextColor(0xFFDDDDDD);
		labelGoalKeeperSpeed.setTextSize(mMainMenu.getTrueFontSize(24));
		labelGoalKeeperSpeed.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		
		RelativeLayout.LayoutParams loLabelGoalKeeperSpeed = new RelativeLayout.LayoutParams((int)(0.4125f*w),(int)(0.125f*h));
		loLabelGoalKeeperSpeed.leftMargin = (int)(0.2f*mWidth);
		loLabelGoalKeeperSpeed.topMargin = (int)(0.5f*mHeight);	
		
		mLayout.addView(labelGoalKeeperSpeed,loLabelGoalKeeperSpeed);
		//---------------------------------------------------------------------------------

		//-----------------------GOALKEEPER INFO LABEL ------------------------------
		labelGoalKeeperAnticipation = new TextView(context);
		labelGoalKeeperAnticipation.setText("Anticipation : " + Integer.toString(0));
		labelGoalKeeperAnticipation.setSingleLine();
		labelGoalKeeperAnticipation.setTextColor(0xFFDDDDDD);
		labelGoalKeeperAnticipation.setTextSize(mMainMenu.getTrueFontSize(24));
		labelGoalKeeperAnticipation.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		
		RelativeLayout.LayoutParams loLabelGoalKeeperAnticipation = new RelativeLayout.LayoutParams((int)(0.4125f*w),(int)(0.125f*h));
		loLabelGoalKeeperAnticipation.leftMargin = (int)(0.2f*mWidth);
		loLabelGoalKeeperAnticipation.topMargin = (int)(0.6f*mHeight);	
		
		mLayout.addView(labelGoalKeeperAnticipation,loLabelGoalKeeperAnticipation);
		//---------------------------------------------------------------------------------
		
		
		
		//-------------------- START BUTTON -----------------------------------------
		buttonStart = new Button(context);
		buttonStart.setSoundEffectsEnabled(false);
		buttonStart.setText("Start");
		buttonStart.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonStart.setTextColor(0xFFDDDDDD);
		buttonStart.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		buttonStart.setBackgroundResource(R.drawable.button);

		
		// The button is centred horizontally because its left margin of 0.34 plus half its width
		// (0.16) gives 0.5. With w=800 that is 256 px wide at left 272.
		RelativeLayout.LayoutParams loButtonStart = new RelativeLayout.LayoutParams((int)(0.32f*w),(int)(0.134f*h));
		loButtonStart.leftMargin = (int)(0.34f*mWidth);
		loButtonStart.topMargin = (int)(0.8f*mHeight);		
 
		
		mLayout.addView(buttonStart,loButtonStart);
		//---------------------------------------------------------------------------------
		
		
		buttonStart.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
		
				// mBackAvailable is a lock shared across MainMenu's screens. Once claimed here,
				// further taps are ignored until tick 10 releases it, so a double tap cannot start
				// two transitions.
				if( mMainMenu.mBackAvailable == false )
					return;
				mMainMenu.mBackAvailable = false;
				
				// The player's and the rival's country strings are sent to the engine before any
				// animation starts.
				game.sendStringData(99, mMainMenu.mProfile.mCountry );
				game.sendStringData(100, mMainMenu.mPlayMenu.mTournamentMenu.mRivalCountry );
				
				FootballCraftActivity act = (FootballCraftActivity)mContext;
				
		    	// A cancelled java.util.Timer cannot be scheduled again, so the shared timer is
		    	// cancelled, which stops any running transition, and then replaced with a new one.
		    	mMainMenu.mAnimationTimer.cancel();			
				mMainMenu.mLayout.clearAnimation();				
		    	
		    	mMainMenu.mAnimationTimer = new Timer();
				
				TimerTask timeTask = new TimerTask() {

		    		@Override
					public void run() 
					{
					
		    			// TimerTask runs on the timer's background thread, and views may only be
		    			// touched on the UI thread, so each tick is posted through runOnUiThread.
		    			act.runOnUiThread(new Runnable() 
		    			{
		    				@Override
		    				public void run() 
		    				{
		    					// Tick 0 comes straight away because the delay is 0. It starts the
		    					// slide-up that moves the current screen out.
		    					if( mMainMenu.mTimerTickCount == 0 )
		    					{
		    						mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
		    						mMainMenu.mSlideUp.start();
		    						mMainMenu.mLayout.invalidate();
		    					}
		    					
		    					// With a 100 ms period, tick 10 comes about one second after the
		    					// click. Menus are swapped while the layout is out of view,
		    					// mActiveGui and mForLoadTextures are set for the loading stage,
		    					// and the layout slides back down.
		    					if( mMainMenu.mTimerTickCount == 10 )
		    					{	 
		    						disable();
		        					mMainMenu.mLoadingMenu.enable();
		    						
		        					// loading menu
		    						mMainMenu.mActiveGui = mMainMenu.GAMEINIT; 
		    						
		    						mMainMenu.mForLoadTextures = true;
		    						
		        					mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);	 
		        					mMainMenu.mSlideDown.start();
		        		     
		        					// Cancelling ends the ticks, and restoring mBackAvailable lets
		        					// the next screen accept input again.
		        					mMainMenu.mAnimationTimer.cancel();			
		        					mMainMenu.mBackAvailable = true;
		     
		    					}
		    					mMainMenu.mTimerTickCount++;	
		    				}  
		    			});	
		    		} 
		    	};
		    			 
		    	// The counter is reset before scheduling because the first tick reads it at once.
		    	mMainMenu.mTimerTickCount = 0;
		    	mMainMenu.mAnimationTimer.schedule(timeTask,0,100);
			}
		});	
		
		// The touch listener only swaps the background between pressed and normal images. It
		// returns false so the touch is not consumed and the click listener above still fires.
		buttonStart.setOnTouchListener(new View.OnTouchListener(){
	    	   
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
		
		// mEnabled is set true first so the guard in disable() passes and hides every view. The
		// menu therefore starts hidden with mEnabled false.
		mEnabled = true;
		disable();

	}
	
	/**
	 * The guard makes repeated calls do nothing, so the engine is queried only once per showing.
	 */
	void enable()
	{
		if( mEnabled == false )
		{
			// loadTeamInfo runs before the reads below, which take the name and stats from the
			// engine by fixed indices.
			game.loadTeamInfo();
			
			String teamName = game.getStringData(43);
			int gkSize = game.getIntData(45);
			int gkSpeed = game.getIntData(46);
			int gkAnticipation = game.getIntData(47);
			
			buttonStart.setVisibility(View.VISIBLE);
			labelRivalTeamName.setVisibility(View.VISIBLE);
			labelGoalKeeperHeader.setVisibility(View.VISIBLE);
			labelGoalKeeperSize.setVisibility(View.VISIBLE);
			labelGoalKeeperSpeed.setVisibility(View.VISIBLE);
			labelGoalKeeperAnticipation.setVisibility(View.VISIBLE);
			
			labelRivalTeamName.setText(" " + teamName + " " );
			labelGoalKeeperSize.setText("Size : " + Integer.toString(gkSize));
			labelGoalKeeperSpeed.setText("Speed : " + Integer.toString(gkSpeed));
			labelGoalKeeperAnticipation.setText("Anticipation : " + Integer.toString(gkAnticipation));
			
			mEnabled = true;
		}
	}
	
	/**
	 * The guard makes a second call do nothing. Views are set to GONE, so they take no space in
	 * the layout.
	 */
	void disable()
	{
		if( mEnabled == true )
		{
			buttonStart.setVisibility(View.GONE);
			labelRivalTeamName.setVisibility(View.GONE);
			labelGoalKeeperHeader.setVisibility(View.GONE);
			labelGoalKeeperSize.setVisibility(View.GONE);
			labelGoalKeeperSpeed.setVisibility(View.GONE);
			labelGoalKeeperAnticipation.setVisibility(View.GONE);

			
			mEnabled = false;
		}
	}
	
	/**
	 * This only sends a value to the engine; the menu's own views are left as they are.
	 */
	void back()
	{
		game.sendIntData(38, 1);
	}
}
