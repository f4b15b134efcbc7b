/*
 * Builds one tall, scrollable screen with three sections: today's best goal, a list of world best
 * goals, and the player's five best goals, followed by a Back button. Every view is made once in
 * the constructor and then shown or hidden by enable and disable. Each Watch click, and Back,
 * cancels MainMenu's animation timer, resets the shared mTimerTickCount to 0 and starts a new 100
 * ms timer. That timer posts one of the *UpdateUI runnables to the UI thread, and the runnable
 * acts at ticks 0 and 10. Clicks only proceed while mMainMenu.mBackAvailable is true. back()
 * clears that flag, and the Back runnable sets it again.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class BestGoalsMenu {
	/**
	 * Holds every view of the screen and is itself wrapped in scrollViewBestGoals. Each child is
	 * placed by absolute leftMargin and topMargin values, computed as fractions of mWidth and
	 * mHeight, so the layout can be several screen heights tall.
	 */
	public RelativeLayout mLayout;
	public Button buttonWatchTodaysBestGoal, buttonBack, buttonWatchBestGoal[];
	public ImageView imageViewTodaysBestGoalFlag, imageViewWorldBestGoalFlag[];
	public TextView labelTodaysBestGoal, labelBestGoal, labelTodaysBestGoalVal, labelTodaysBestGoalNick, labelBestGoalRank[], labelWorldBestGoalRank[], labelWorldBestGoalNick[], labelBestGoalVal[], labelWorldBestGoal, labelWorldBestGoalVal[], labelInvis;
	public ScrollView scrollViewBestGoals;
	/**
	 * Has mScoreCount slots, but the constructor fills only indices below both mNewScoreCount and
	 * 10; any other slot stays null.
	 */
	public Button[] buttonWatchWorldBestGoal;
	/**
	 * Lets enable and disable act only on a real change of state, so repeated calls do nothing.
	 */
	boolean mEnabled;
	Context mContext;
	int mWidth, mHeight;
	MainMenu mMainMenu;
	/**
	 * Reads mMainMenu.mProfile for texts and array sizes, and reads mTypeFace and getTrueFontSize
	 * for styling, so the profile must already be loaded when this runs. Texts are fixed here;
	 * enable and disable later change only visibility.
	 */
	BestGoalsMenu(Context context, int w, int h, MainMenu men) {
		mWidth = w;
		mHeight = h;
		mLayout = new RelativeLayout(context); 
		mContext = context;

		// Must be assigned before the first label, because every following step reads fonts and
		// profile data through mMainMenu.
		mMainMenu = men;
		
		scrollViewBestGoals = new ScrollView(context);
 		// The scroll view fills its parent, so the much taller mLayout inside it scrolls within
 		// one screen height.
 		scrollViewBestGoals.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
 		scrollViewBestGoals.addView(mLayout);        
		
 		labelTodaysBestGoal = new TextView(context);	
        labelTodaysBestGoal.setText("Today's Best Goal");		        //set the label text
        labelTodaysBestGoal.setSingleLine();
        labelTodaysBestGoal.setTextColor(0xffdddddd);		
        labelTodaysBestGoal.setTextSize(mMainMenu.getTrueFontSize(32));              
        labelTodaysBestGoal.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        // Each label is sized from the screen. For example, on an 800x480 screen this one is
        // 480x60 px, with a 40 px left margin and a 43 px top margin.
        LayoutParams lolabelTodaysBestGoal = new LayoutParams((int)(0.6f*mWidth), (int) (0.125f*mHeight));  
        lolabelTodaysBestGoal.leftMargin =  (int) (0.05f*mWidth);
        lolabelTodaysBestGoal.topMargin = (int) (0.09f*mHeight);
        mLayout.addView(labelTodaysBestGoal, lolabelTodaysBestGoal);     
		
		labelTodaysBestGoalVal = new TextView(context);	
		// Shows today's best-goal value as it is in the profile at construction time.
		labelTodaysBestGoalVal.setText(Integer.toString(mMainMenu.mProfile.mTodaysBestGoal));		        //set the label text
		labelTodaysBestGoalVal.setSingleLine();
		labelTodaysBestGoalVal.setTextColor(0xffdddddd);		
		labelTodaysBestGoalVal.setTextSize(mMainMenu.getTrueFontSize(24));              
		labelTodaysBestGoalVal.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        LayoutParams lolabelTodaysBestGoalVal = new LayoutParams(
				(int)( 0.4125f*mWidth), 
        		(int) (0.125f*mHeight));
        // Today's row sits at 0.3 heights and uses columns at x = 0.11 (value), 0.28 (nickname),
        // 0.54 (flag) and 0.72 (Watch) of the width. The flag and the button start slightly
        // higher, at 0.28 and 0.29.
        lolabelTodaysBestGoalVal.leftMargin =  (int) (0.11f*mWidth);
        lolabelTodaysBestGoalVal.topMargin = (int) (0.3f*mHeight);
        mLayout.addView(labelTodaysBestGoalVal, lolabelTodaysBestGoalVal);     
	

       	labelTodaysBestGoalNick = new TextView(context);	
       	labelTodaysBestGoalNick.setText(mMainMenu.mProfile.mTodaysBestGoalScoreNickName);		        //set the label text
       	labelTodaysBestGoalNick.setSingleLine();
       	labelTodaysBestGoalNick.setTextColor(0xffdddddd);		
       	labelTodaysBestGoalNick.setTextSize(mMainMenu.getTrueFontSize(24));              
       	labelTodaysBestGoalNick.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        LayoutParams lolabelTodaysBestGoalNick = new LayoutParams(
				(int)( 0.4125f*mWidth), 
        		(int) (0.125f*mHeight));
        lolabelTodaysBestGoalNick.leftMargin =  (int) (0.28f*mWidth);
        lolabelTodaysBestGoalNick.topMargin = (int) (0.3f*mHeight);
        mLayout.addView(labelTodaysBestGoalNick, lolabelTodaysBestGoalNick);         
        
        imageViewTodaysBestGoalFlag = new ImageView(context);          
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
       try
	   {
    	   // Loads the flag image from assets as flags/<country>.gif, using the country code
    	   // stored for today's best goal.
    	   istr = assetManager.open("flags/"+mMainMenu.mProfile.mTodaysBestGoalScoreCountry+".gif");
	   }    
       catch (IOException e) 
	   {
    	   e.printStackTrace();
    	   try
		   {
    		   // If the country's flag cannot be opened, it falls back to flags/TR.gif. If that
    		   // also fails, istr stays null.
    		   istr = assetManager.open("flags/TR.gif");
		   }
	    	catch (IOException e2) 
	    	{
	    		e2.printStackTrace();
	    	}
	   }        
        Bitmap bitmapTodaysBestGoalFlag = BitmapFactory.decodeStream(istr);
        // The stream is closed once decoded, and the close is skipped when both opens failed.
        try { if (istr != null) istr.close(); }
        catch (IOException e) { e.printStackTrace(); }
        imageViewTodaysBestGoalFlag.setImageBitmap(bitmapTodaysBestGoalFlag);       
        LayoutParams lpimageViewTodaysBestGoalFlag = new LayoutParams(
        		(int) (0.140625*mWidth),
				(int) (0.125f*mHeight)); 
        lpimageViewTodaysBestGoalFlag.leftMargin =  (int) (0.54f*mWidth);
        lpimageViewTodaysBestGoalFlag.topMargin = (int) (0.28f*mHeight);
        mLayout.addView(imageViewTodaysBestGoalFlag, lpimageViewTodaysBestGoalFlag);                     
       
        
        buttonWatchTodaysBestGoal = new Button(context);	
        buttonWatchTodaysBestGoal.setSoundEffectsEnabled(false);   
        // Uses id 20, unlike the per-row buttons, whose ids double as array indices.
        buttonWatchTodaysBestGoal.setId(20);
        buttonWatchTodaysBestGoal.setText("Watch");
        buttonWatchTodaysBestGoal.setTextSize(mMainMenu.getTrueFontSize(24));
        buttonWatchTodaysBestGoal.setTextColor(0xffdddddd);		
        buttonWatchTodaysBestGoal.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        buttonWatchTodaysBestGoal.setBackgroundResource(R.drawable.button);
        LayoutParams lobuttonWatchTodaysBestGoal= new LayoutParams((int) (0.25f*mWidth),
        		(int) (0.125f*mHeight));  
        lobuttonWatchTodaysBestGoal.leftMargin =  (int) (0.72f*mWidth);
        lobuttonWatchTodaysBestGoal.topMargin = (int) (0.29f*mHeight);
        mLayout.addView(buttonWatchTodaysBestGoal, lobuttonWatchTodaysBestGoal);          
   
        buttonWatchTodaysBestGoal.setOnClickListener(new OnClickListener() 
     	 {
 			public void onClick(View v) 
 			{ 
 	    		// Starts today's replay only when navigation is unlocked, today's value is
 	    		// positive and mTodaysReplayReady is non-zero.
 	    		if(mMainMenu.mBackAvailable && mMainMenu.mProfile.mTodaysBestGoal>0 && mMainMenu.mProfile.mTodaysReplayReady!=0)
 	    		{
 					// Pauses menu music only if it exists and is playing, then records that it is
 					// stopped.
 					if(mMainMenu.mSoundManager.mMenuMusic!=null && mMainMenu.mSoundManager.mMenuMusicPlaying)
 					{
 						mMainMenu.mSoundManager.mMenuMusic.pause();
 						mMainMenu.mSoundManager.mMenuMusicPlaying = false;
 					}					
 	    			// Marks this as today's replay with the index constant and mPlayerReplay
 	    			// false. The best goal's country code is then sent to the engine twice, once
 	    			// with 99 and once with 100.
 	    			mMainMenu.mActiveReplayIndex = ScoreRefresher.TODAYSREPLAYINDEX;
 	    			mMainMenu.mPlayerReplay = false;
 	    			game.sendStringData(99, mMainMenu.mProfile.mTodaysBestGoalScoreCountry);
 	    			game.sendStringData(100, mMainMenu.mProfile.mTodaysBestGoalScoreCountry);
 	    			FootballCraftActivity act = (FootballCraftActivity)mContext;
 					// Cancels any running tick sequence and layout animation, so two sequences
 					// never advance the shared mTimerTickCount together. A cancelled
 					// java.util.Timer cannot be reused, so a new one is made.
 					mMainMenu.mAnimationTimer.cancel();
 					mMainMenu.mLayout.clearAnimation();
 					mMainMenu.mAnimationTimer = new Timer();
 					TimerTask timeTask = new TimerTask() 
 					{
 				        public void run() 
 				        {
 				        	// TimerTask runs on the timer's background thread, so the view work is
 				        	// posted to the UI thread.
 				        	act.runOnUiThread(new TodaysBestGoalReplayUpdateUI(BestGoalsMenu.this));
 				        }
 			    	};	    	
 					// The counter is reset before scheduling because the delay is 0, and the first
 					// tick may fire at once.
 					mMainMenu.mTimerTickCount = 0;
 		            // Delay 0 and period 100 ms: tick 0 runs immediately and tick 10 about one
 		            // second later, when the runnable cancels this timer.
 		            mMainMenu.mAnimationTimer.schedule(timeTask, 0,100);  
 	    		}
 			}
 	     });
        buttonWatchTodaysBestGoal.setOnTouchListener(new OnTouchListener() 
        {
     	    public boolean onTouch(View v, MotionEvent event) 
     	    {
		 		 // On DOWN the pressed drawable is shown. On UP, OUTSIDE or CANCEL the normal
		 		 // drawable comes back. MOVE leaves the background as it is.
		 		 if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE || event.getAction()==MotionEvent.ACTION_CANCEL)
	             {
		 			 v.setBackgroundResource(R.drawable.button); 
	             }
	             else if(event.getAction()==MotionEvent.ACTION_DOWN)
	             {
 	    			 v.setBackgroundResource(R.drawable.buttondown);
	             }	             
	             else if(event.getAction()==MotionEvent.ACTION_MOVE)
	             {	 
	             }
     	    	// Returning false leaves the event unconsumed, so the button's own touch handling
     	    	// still runs and delivers the click.
     	    	return false; 
     	    }
        });           	

 		
 		labelBestGoal = new TextView(context);	
        labelBestGoal.setText("Your Best Goals");		        //set the label text
        labelBestGoal.setSingleLine();
        
        labelBestGoal.setTextColor(0xffdddddd);		
        labelBestGoal.setTextSize(mMainMenu.getTrueFontSize(32));              
        labelBestGoal.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        LayoutParams lolabelBestGoal = new LayoutParams((int)(0.6f*mWidth), (int) (0.125f*mHeight));  
        lolabelBestGoal.leftMargin =  (int) (0.05f*mWidth);
        // The player's section starts 5.29 screen heights down, below the world list. For example,
        // its title sits at about 2539 px on a 480 px tall screen.
        lolabelBestGoal.topMargin = (int) (5.29f*mHeight);
        mLayout.addView(labelBestGoal, lolabelBestGoal);     
        
        // Fixed at five entries, so the profile's mBestGoal must have at least five.
        labelBestGoalRank = new TextView[5];
        labelBestGoalVal = new TextView[5];
        buttonWatchBestGoal = new Button[5];
        
        for(int i=0;i<5;i++)
        {
    		labelBestGoalRank[i] = new TextView(context);	
			labelBestGoalRank[i].setText(Integer.toString(i+1));		        //set the label text
			labelBestGoalRank[i].setSingleLine();
			labelBestGoalRank[i].setTextColor(0xffdddddd);		
			
			labelBestGoalRank[i].setTextSize(mMainMenu.getTrueFontSize(28));              
			labelBestGoalRank[i].setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		    LayoutParams lolabelBestGoalRank = new LayoutParams(
					(int)( 0.4125f*mWidth), 
			        (int)(0.125f*mHeight));
			lolabelBestGoalRank.leftMargin =  (int) (0.1f*mWidth);
			// Rows are 0.125 heights tall and 0.18 apart. For example, row i = 2 has its top at
			// (5.5 + 0.36) × 480 ≈ 2812 px.
			lolabelBestGoalRank.topMargin = (int) ((5.5f+0.18f*i)*mHeight);
	        mLayout.addView(labelBestGoalRank[i], lolabelBestGoalRank);     
			
			labelBestGoalVal[i] = new TextView(context);	
			// A value of 0 is still written here, but enable keeps that label and its button
			// hidden.
			labelBestGoalVal[i].setText(Integer.toString(mMainMenu.mProfile.mBestGoal[i]));		        //set the label text
			labelBestGoalVal[i].setSingleLine();
			labelBestGoalVal[i].setTextColor(0xffdddddd);		
			labelBestGoalVal[i].setTextSize(mMainMenu.getTrueFontSize(28));              
			labelBestGoalVal[i].setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		    LayoutParams lolabelBestGoalVal = new LayoutParams(
					(int)( 0.4125f*mWidth), 
			        (int)(0.125f*mHeight));
			lolabelBestGoalVal.leftMargin =  (int) (0.35f*mWidth);
			lolabelBestGoalVal.topMargin = (int) ((5.5f+0.18f*i)*mHeight);
	        mLayout.addView(labelBestGoalVal[i], lolabelBestGoalVal);     
	        
	        buttonWatchBestGoal[i] = new Button(context);	
	        buttonWatchBestGoal[i].setSoundEffectsEnabled(false);   
	        // The id equals the row index, and onClick reads it back with v.getId() to index
	        // mBestGoal and mActiveReplayIndex. Changing the ids would break that lookup.
	        buttonWatchBestGoal[i].setId(i);
	        buttonWatchBestGoal[i].setText("Watch");				    //set the label text
	        buttonWatchBestGoal[i].setTextSize(mMainMenu.getTrueFontSize(24));
	        buttonWatchBestGoal[i].setTextColor(0xffdddddd);		
	        buttonWatchBestGoal[i].setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
	        buttonWatchBestGoal[i].setBackgroundResource(R.drawable.button);
	        LayoutParams lobuttonWatchBestGoal= new LayoutParams((int) (0.25f*mWidth),
	        		(int) (0.125f*mHeight));  
	        lobuttonWatchBestGoal.leftMargin =  (int) (0.68f*mWidth);
	        lobuttonWatchBestGoal.topMargin = (int) ((5.49f+0.18f*i)*mHeight);
	        mLayout.addView(buttonWatchBestGoal[i], lobuttonWatchBestGoal);          
       
	        buttonWatchBestGoal[i].setOnClickListener(new OnClickListener() 
	     	 {
	 			public void onClick(View v) 
	 			{ 
	 	    		// The rank index from the id must point to a positive mBestGoal entry.
	 	    		if(mMainMenu.mBackAvailable && mMainMenu.mProfile.mBestGoal[v.getId()]>0)
	 	    		{
	 					if(mMainMenu.mSoundManager.mMenuMusic!=null && mMainMenu.mSoundManager.mMenuMusicPlaying)
	 					{
	 						mMainMenu.mSoundManager.mMenuMusic.pause();
	 						mMainMenu.mSoundManager.mMenuMusicPlaying = false;
	 					}					
	 	    			// The player's own replay uses the row index directly, sets mPlayerReplay
	 	    			// to true and sends the profile's own country code.
	 	    			mMainMenu.mActiveReplayIndex = v.getId();
	 	    			mMainMenu.mPlayerReplay = true;
	 	    			game.sendStringData(99, mMainMenu.mProfile.mCountry);
	 	    			game.sendStringData(100, mMainMenu.mProfile.mCountry);
	 	    			FootballCraftActivity act = (FootballCraftActivity)mContext;
	 					mMainMenu.mAnimationTimer.cancel();
	 					mMainMenu.mLayout.clearAnimation();
	 					mMainMenu.mAnimationTimer = new Timer();
	 					TimerTask timeTask = new TimerTask() 
	 					{
	 				        public void run() 
	 				        {
	 				        	act.runOnUiThread(new BestGoalReplayUpdateUI(BestGoalsMenu.this));
	 				        }
	 			    	};	    	
	 					mMainMenu.mTimerTickCount = 0;
	 		            mMainMenu.mAnimationTimer.schedule(timeTask, 0,100);  
	 	    		}
	 			}
	 	    });
	        buttonWatchBestGoal[i].setOnTouchListener(new OnTouchListener() {
	     	    public boolean onTouch(View v, MotionEvent event) 
	     	    {

			 		 if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE || event.getAction()==MotionEvent.ACTION_CANCEL)
		             {
			 			 v.setBackgroundResource(R.drawable.button); 
		             }
		             else if(event.getAction()==MotionEvent.ACTION_DOWN)
		             {
	 	    			 v.setBackgroundResource(R.drawable.buttondown);
		             }	             
		             else if(event.getAction()==MotionEvent.ACTION_MOVE)
		             {	 
		             }
	     	    	return false; 
	     	    }
	        });     
        }
 		
 		labelWorldBestGoal = new TextView(context);	
        labelWorldBestGoal.setText("World Best Goals");		        //set the label text
        labelWorldBestGoal.setSingleLine();
        labelWorldBestGoal.setTextColor(0xffdddddd);		
        labelWorldBestGoal.setTextSize(mMainMenu.getTrueFontSize(32));              
        labelWorldBestGoal.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        LayoutParams lolabelWorldBestGoal = new LayoutParams((int)(0.7f*mWidth), (int) (0.125f*mHeight));
        lolabelWorldBestGoal.leftMargin =  (int) (0.05f*mWidth);
        // The world heading sits at 0.5 heights, just above the first world row at 0.71.
        lolabelWorldBestGoal.topMargin = (int) (0.5f*mHeight);
        mLayout.addView(labelWorldBestGoal, lolabelWorldBestGoal);     

        // Labels, ranks, nicknames and flags get one slot per mNewScoreCount entry, while the
        // Watch buttons use mScoreCount.
        labelWorldBestGoalVal = new TextView[mMainMenu.mProfile.mNewScoreCount];
        labelWorldBestGoalRank = new TextView[mMainMenu.mProfile.mNewScoreCount];
        buttonWatchWorldBestGoal = new Button[mMainMenu.mProfile.mScoreCount];  
        labelWorldBestGoalNick = new TextView[mMainMenu.mProfile.mNewScoreCount];
        imageViewWorldBestGoalFlag = new ImageView[mMainMenu.mProfile.mNewScoreCount];

        // The profile's mWorldBestGoal, mWorldBestGoalNickName and mWorldBestGoalCountry must hold
        // at least mNewScoreCount entries each.
        for(int i=0;i<mMainMenu.mProfile.mNewScoreCount;i++)
        {
    		labelWorldBestGoalRank[i] = new TextView(context);	
        	labelWorldBestGoalRank[i].setText(Integer.toString(i+1));		        //set the label text
    		labelWorldBestGoalRank[i].setSingleLine();
    		labelWorldBestGoalRank[i].setTextColor(0xffdddddd);		
    		labelWorldBestGoalRank[i].setTextSize(mMainMenu.getTrueFontSize(24));              
    		labelWorldBestGoalRank[i].setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
    	    LayoutParams lolabelWorldBestGoalRank = new LayoutParams(
    				(int)( 0.4125f*mWidth), 
			        (int)(0.125f*mHeight));  
    	    lolabelWorldBestGoalRank.leftMargin =  (int) (0.05f*mWidth);
    	    // For example, world row i = 3 starts at (0.71 + 0.54) × 480 = 600 px.
    	    lolabelWorldBestGoalRank.topMargin = (int) ((0.71f+0.18f*i)*mHeight);
	        mLayout.addView(labelWorldBestGoalRank[i], lolabelWorldBestGoalRank);     
        
    		labelWorldBestGoalVal[i] = new TextView(context);	
    		labelWorldBestGoalVal[i].setText(Integer.toString(mMainMenu.mProfile.mWorldBestGoal[i]));		        //set the label text
    		labelWorldBestGoalVal[i].setSingleLine();
    		labelWorldBestGoalVal[i].setTextColor(0xffdddddd);		
    		labelWorldBestGoalVal[i].setTextSize(mMainMenu.getTrueFontSize(24));              
    		labelWorldBestGoalVal[i].setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
    	    LayoutParams lolabelWorldBestGoalVal = new LayoutParams(
    				(int)( 0.4125f*mWidth), 
			        (int)(0.125f*mHeight));
    	    lolabelWorldBestGoalVal.leftMargin =  (int) (0.14f*mWidth);
    	    lolabelWorldBestGoalVal.topMargin = (int) ((0.71f+0.18f*i)*mHeight);
	        mLayout.addView(labelWorldBestGoalVal[i], lolabelWorldBestGoalVal);      
        
	        labelWorldBestGoalNick[i] = new TextView(context);	
	        labelWorldBestGoalNick[i].setText(mMainMenu.mProfile.mWorldBestGoalNickName[i]);		        //set the label text
	        labelWorldBestGoalNick[i].setSingleLine();
	        labelWorldBestGoalNick[i].setTextColor(0xffdddddd);		
	        labelWorldBestGoalNick[i].setTextSize(mMainMenu.getTrueFontSize(24));              
	        labelWorldBestGoalNick[i].setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        	LayoutParams lolabelWorldBestGoalNick = new LayoutParams(
        			(int)( 0.4125f*mWidth), 
			        (int)(0.125f*mHeight));
        	lolabelWorldBestGoalNick.leftMargin =  (int) (0.28f*mWidth);
        	lolabelWorldBestGoalNick.topMargin = (int) ((0.71f+0.18f*i)*mHeight);
        	mLayout.addView(labelWorldBestGoalNick[i], lolabelWorldBestGoalNick);         
	        
	        imageViewWorldBestGoalFlag[i] = new ImageView(context);          
	        assetManager = context.getAssets();
	        istr = null;
	       try
		   {
	    	   // Each row loads its own country flag, with the same TR fallback and null handling
	    	   // as today's flag.
	    	   istr = assetManager.open("flags/"+mMainMenu.mProfile.mWorldBestGoalCountry[i]+".gif");
		   }    
	       catch (IOException e) 
		   {
	    	   e.printStackTrace();
	    	   try
			   {
	    		   istr = assetManager.open("flags/TR.gif");
			   }
		    	catch (IOException e2) 
		    	{
		    		e2.printStackTrace();
		    	}
		   }        
	        Bitmap bitmapWorldBestGoalFlag = BitmapFactory.decodeStream(istr);
	        try { if (istr != null) istr.close(); }
	        catch (IOException e) { e.printStackTrace(); }
	        imageViewWorldBestGoalFlag[i].setImageBitmap(bitmapWorldBestGoalFlag);       
	        LayoutParams lpimageViewWorldBestGoalFlag = new LayoutParams(
	        		(int) (0.140625*mWidth),
					(int) (0.125f*mHeight));  
	        lpimageViewWorldBestGoalFlag.leftMargin =  (int) (0.54f*mWidth);
	        lpimageViewWorldBestGoalFlag.topMargin = (int) ((0.69f+0.18f*i)*mHeight);
	        mLayout.addView(imageViewWorldBestGoalFlag[i], lpimageViewWorldBestGoalFlag);                     
	       
	        // Only the first ten world rows get a Watch button, so the rows below show scores with
	        // no replay control.
	        if(i<10)
	        {
		        buttonWatchWorldBestGoal[i] = new Button(context);	
		        buttonWatchWorldBestGoal[i].setSoundEffectsEnabled(false);   
		        buttonWatchWorldBestGoal[i].setId(i);
		        buttonWatchWorldBestGoal[i].setText("Watch");
		        buttonWatchWorldBestGoal[i].setTextSize(mMainMenu.getTrueFontSize(24));
		        buttonWatchWorldBestGoal[i].setTextColor(0xffdddddd);		
		        buttonWatchWorldBestGoal[i].setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		        buttonWatchWorldBestGoal[i].setBackgroundResource(R.drawable.button);
		        LayoutParams lobuttonWatchWorldBestGoal= new LayoutParams((int) (0.25f*mWidth), 
		        		(int) (0.125f*mHeight)); 
		        lobuttonWatchWorldBestGoal.leftMargin =  (int) (0.72f*mWidth);
		        lobuttonWatchWorldBestGoal.topMargin = (int) ((0.69f+0.18f*i)*mHeight);
		        mLayout.addView(buttonWatchWorldBestGoal[i], lobuttonWatchWorldBestGoal);     

		        buttonWatchWorldBestGoal[i].setOnClickListener(new OnClickListener() 
		     	 {
		 			public void onClick(View v) 
		 			{ 
		 	    		// The row index from the id must point to a positive world score.
		 	    		if(mMainMenu.mBackAvailable && mMainMenu.mProfile.mWorldBestGoal[v.getId()]>0)
		 	    		{
		 					if(mMainMenu.mSoundManager.mMenuMusic!=null && mMainMenu.mSoundManager.mMenuMusicPlaying)
		 					{
		 						mMainMenu.mSoundManager.mMenuMusic.pause();
		 						mMainMenu.mSoundManager.mMenuMusicPlaying = false;
		 					}					
		 	    			// A world replay is looked up through mWorldBestGoalId for that row,
		 	    			// not by the row number. It sets mPlayerReplay false and sends the
		 	    			// row's country code.
		 	    			mMainMenu.mActiveReplayIndex = mMainMenu.mProfile.mWorldBestGoalId[v.getId()];
		 	    			mMainMenu.mPlayerReplay = false;
		 	    			game.sendStringData(99, mMainMenu.mProfile.mWorldBestGoalCountry[v.getId()]);
		 	    			game.sendStringData(100, mMainMenu.mProfile.mWorldBestGoalCountry[v.getId()]);
		 	    			FootballCraftActivity act = (FootballCraftActivity)mContext;
		 					mMainMenu.mAnimationTimer.cancel();
		 					mMainMenu.mLayout.clearAnimation();
		 					mMainMenu.mAnimationTimer = new Timer();
		 					TimerTask timeTask = new TimerTask() 
		 					{
		 				        public void run() 
		 				        {
		 				        	act.runOnUiThread(new WorldBestGoalReplayUpdateUI(BestGoalsMenu.this));
		 				        }
		 			    	};	    	
		 					mMainMenu.mTimerTickCount = 0;
		 		            mMainMenu.mAnimationTimer.schedule(timeTask, 0,100);  
		 	    		}
		 			}
		 	    }); 
		        buttonWatchWorldBestGoal[i].setOnTouchListener(new OnTouchListener() 
		        {
		     	    public boolean onTouch(View v, MotionEvent event) 
		     	    {
				 		 if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE || event.getAction()==MotionEvent.ACTION_CANCEL)
			             {
				 			 v.setBackgroundResource(R.drawable.button); 
			             }
			             else if(event.getAction()==MotionEvent.ACTION_DOWN)
			             {
		 	    			 v.setBackgroundResource(R.drawable.buttondown);
			             }	             
			             else if(event.getAction()==MotionEvent.ACTION_MOVE)
			             {	 
			             }
		     	    	return false; 
		     	    }
		        });           	
	        }
        }             

 		buttonBack= new Button(context);	
        buttonBack.setText("Back");		//set the label text
        buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
        buttonBack.setTextColor(0xffdddddd);		
        buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        buttonBack.setBackgroundResource(R.drawable.button);
        buttonBack.setSoundEffectsEnabled(false);   
        LayoutParams lobuttonBack= new LayoutParams((int) (0.3f*mWidth),
        		(int) (0.125f*mHeight));  
        lobuttonBack.leftMargin =  (int) (0.35f*mWidth);
        // Back sits at 6.45 heights, below the last personal row, whose top is at (5.5 + 0.72) =
        // 6.22 heights.
        lobuttonBack.topMargin = (int) (6.45f*mHeight);
        mLayout.addView(buttonBack, lobuttonBack);          
        
        buttonBack.setOnClickListener(new OnClickListener() 
     	 {
 			public void onClick(View v) 
 			{ 
 				// Back is ignored while a transition is running, because back() and the replay
 				// sequence depend on mBackAvailable.
 				if(mMainMenu.mBackAvailable)
 				{
 					BestGoalsMenu.this.back();
 				}
 			}
 	     });
  		buttonBack.setOnTouchListener(new OnTouchListener() 
		{
 	    	public boolean onTouch(View v, MotionEvent event) 
 	    	{	
 	    		 if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE || event.getAction()==MotionEvent.ACTION_CANCEL)
 	    		 {
 	    			v.setBackgroundResource(R.drawable.button); 
 	    		 }
 	    		 else if(event.getAction()==MotionEvent.ACTION_DOWN)
 	    		 {
         			 v.setBackgroundResource(R.drawable.buttondown);
 	    		 }	             
 	    		 else if(event.getAction()==MotionEvent.ACTION_MOVE)
 	    		 {	 
 	    		 }
 	    		return false; 
 	    	}
  		});  
  		// This empty label at the Back row's top and 0.25 high extends the scrollable
  		// height past the button so it can be scrolled fully into view.
  		labelInvis = new TextView(context);	
  		labelInvis.setText("");		        //set the label text
  		labelInvis.setSingleLine();
  		labelInvis.setTextColor(0xffdddddd);		
  		labelInvis.setTextSize(mMainMenu.getTrueFontSize(24));              
  		labelInvis.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		LayoutParams lolabelInvis = new LayoutParams(
				(int)( 0.3125f*mWidth), 
				(int)(0.25f*mHeight));
		lolabelInvis.leftMargin =  (int) (0.5f*mWidth);
		lolabelInvis.topMargin = (int) (6.45f*mHeight);
        mLayout.addView(labelInvis, lolabelInvis);    
 		       
       // Setting mEnabled first makes disable() actually run, which hides every view and leaves
       // the menu in the disabled state.
       mEnabled = true;
    	disable(); 
	}
	
	/**
	 * Blocks further navigation, then runs the same 100 ms tick sequence as a replay start, ending
	 * in the high-scores screen. mBackAvailable is set true again at tick 10 in
	 * BestGoalsBackUpdateUI.
	 */
	void back()
	{
    	mMainMenu.mBackAvailable = false;

		FootballCraftActivity act = (FootballCraftActivity)mContext;
		mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer = new Timer();
		TimerTask timeTask = new TimerTask() 
		{
	        public void run() 
	        {
	        	act.runOnUiThread(new BestGoalsBackUpdateUI(BestGoalsMenu.this));
	        }
    	};	    	
		mMainMenu.mTimerTickCount = 0;
        mMainMenu.mAnimationTimer.schedule(timeTask, 0,100);  		
	}

	
	/**
	 * Shows the screen again with its scroll position at the top. Headings, ranks, the Back button
	 * and the spacer label are always shown. Values, nicknames, flags and Watch buttons appear
	 * only for entries that are positive, and replay buttons also need their replay-ready flag.
	 */
	void enable()
	{
		if(!mEnabled)
		{
			scrollViewBestGoals.scrollTo(0, 0);
			labelWorldBestGoal.setVisibility(View.VISIBLE);
			labelBestGoal.setVisibility(View.VISIBLE);
			scrollViewBestGoals.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			labelInvis.setVisibility(View.VISIBLE);
			labelTodaysBestGoal.setVisibility(View.VISIBLE);
			// Today's row is shown only when its value is positive and mTodaysReplayReady is
			// exactly 1.
			if(mMainMenu.mProfile.mTodaysBestGoal>0 && mMainMenu.mProfile.mTodaysReplayReady==1)
			{
				labelTodaysBestGoalVal.setVisibility(View.VISIBLE);
				buttonWatchTodaysBestGoal.setVisibility(View.VISIBLE);
				labelTodaysBestGoalNick.setVisibility(View.VISIBLE);
				imageViewTodaysBestGoalFlag.setVisibility(View.VISIBLE);
			}
			for(int i=0;i<5;i++)
			{
				labelBestGoalRank[i].setVisibility(View.VISIBLE);
				// A zero personal score keeps its rank number but shows no value or Watch button.
				if(mMainMenu.mProfile.mBestGoal[i]>0)
				{
					labelBestGoalVal[i].setVisibility(View.VISIBLE);
					buttonWatchBestGoal[i].setVisibility(View.VISIBLE);
				}
			}
			// Shows a world Watch button only for a positive score whose mReplayReady entry is 1.
			// The loop runs to mScoreCount.
			for(int i=0;i<mMainMenu.mProfile.mScoreCount;i++)
			{
				if(mMainMenu.mProfile.mWorldBestGoal[i]>0 && mMainMenu.mProfile.mReplayReady[i]==1)
				{
					buttonWatchWorldBestGoal[i].setVisibility(View.VISIBLE);
				}
			}
			for(int i=0;i<mMainMenu.mProfile.mNewScoreCount;i++)
			{
				labelWorldBestGoalRank[i].setVisibility(View.VISIBLE);
				// World rows with a zero score show only their rank.
				if(mMainMenu.mProfile.mWorldBestGoal[i]>0)
				{
					labelWorldBestGoalNick[i].setVisibility(View.VISIBLE);
					imageViewWorldBestGoalFlag[i].setVisibility(View.VISIBLE);
					labelWorldBestGoalVal[i].setVisibility(View.VISIBLE);
				}
			}
			mEnabled=true;
		} 
	}
	/**
	 * Hides every view regardless of its data, including the scroll view, so the menu takes no
	 * space while another screen is active.
	 */
	void disable()
	{
		if(mEnabled)
		{
			labelWorldBestGoal.setVisibility(View.GONE);
			labelBestGoal.setVisibility(View.GONE);
			scrollViewBestGoals.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			labelInvis.setVisibility(View.GONE);
			labelTodaysBestGoalVal.setVisibility(View.GONE);
			buttonWatchTodaysBestGoal.setVisibility(View.GONE);
			labelTodaysBestGoalNick.setVisibility(View.GONE);
			imageViewTodaysBestGoalFlag.setVisibility(View.GONE);
			labelTodaysBestGoal.setVisibility(View.GONE);
			for(int i=0;i<5;i++)
			{
				labelBestGoalRank[i].setVisibility(View.GONE);
				labelBestGoalVal[i].setVisibility(View.GONE);
				buttonWatchBestGoal[i].setVisibility(View.GONE);
			}
			for(int i=0;i<mMainMenu.mProfile.mNewScoreCount;i++)
			{
				labelWorldBestGoalNick[i].setVisibility(View.GONE);
				imageViewWorldBestGoalFlag[i].setVisibility(View.GONE);
				labelWorldBestGoalVal[i].setVisibility(View.GONE);
				labelWorldBestGoalRank[i].setVisibility(View.GONE);
				// Guards the same ten-button limit the constructor uses, so slots without a button
				// are never touched.
				if(i<10)
				{
					buttonWatchWorldBestGoal[i].setVisibility(View.GONE);		
				}
			}
			mEnabled=false;
		} 
	}
}
