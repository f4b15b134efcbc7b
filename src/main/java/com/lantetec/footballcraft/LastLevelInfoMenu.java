/*
 * Builds the screen shown after a difficulty level is finished: a header, four text lines and an
 * Ok button in its own RelativeLayout, all hidden until enable() is called. enable() reads the
 * value stored under key 36 in msA.Engine.game to choose the difficulty line and decide whether
 * the new-difficulty line appears. Pressing Ok runs a timer-driven transition through state shared
 * on MainMenu (mBackAvailable, mAnimationTimer, mTimerTickCount and the slide animations), which
 * ends by hiding this screen and enabling the match result menu.
 */
package com.lantetec.footballcraft;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class LastLevelInfoMenu
{
	int mWidth;
	int mHeight;
	public RelativeLayout mLayout;
	Context mContext;
	MainMenu mMainMenu;

	/**
	 * Tracks whether the views are shown; enable() and disable() act only when this changes, so
	 * repeated calls do nothing.
	 */
	boolean mEnabled;

	public CenteredTextView labelHeader;
	public CenteredTextView labelLine1;
	public CenteredTextView labelLine2;		
	public CenteredTextView labelLine3;
	public CenteredTextView labelLine4;	
	public Button buttonOk;


	/**
	 * w and h size and place the Ok button, and men supplies font scaling, the typeface and the
	 * shared transition state. context must be a FootballCraftActivity, because the Ok handler
	 * casts it to one.
	 */
	LastLevelInfoMenu(Context context, int w, int h, MainMenu men)
	{
		
		mWidth = w;
		mHeight = h;
		
		mLayout = new RelativeLayout(context);
		
		mContext = context;
		mMainMenu = men;

		
		
		

		//Header			
		labelHeader = new CenteredTextView(context, 0.5f, 0.1f);
		labelHeader.setText("Congratulations");		
		labelHeader.setSingleLine();
		labelHeader.setTextColor(0xffDDDDDD);
		labelHeader.setTextSize(mMainMenu.getTrueFontSize(44));
		labelHeader.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelHeader, labelHeader.mLayoutParams);	
		
		
		
		labelLine1 = new CenteredTextView(context, 0.5f, 0.3f);
		
		// enable() chooses this text again each time the screen is shown; any value other than 80,
		// 160 or 240 leaves the line without text.
		int currentGameLevel = msA.Engine.game.getIntData(36);
		if (currentGameLevel == 80)
			labelLine1.setText("You finished novice difficulty level.");
		if (currentGameLevel == 160)
			labelLine1.setText("You finished medium difficulty level.");
		if (currentGameLevel == 240)
			labelLine1.setText("You finished expert difficulty level.");
		
		
		labelLine1.setSingleLine();
		labelLine1.setTextColor(0xffDDDDDD);
		labelLine1.setTextSize(mMainMenu.getTrueFontSize(24));
		labelLine1.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelLine1, labelLine1.mLayoutParams);	
		
		labelLine4 = new CenteredTextView(context, 0.5f, 0.66f);
		labelLine4.setText("New difficulty level enabled.");
		labelLine4.setSingleLine();
		labelLine4.setTextColor(0xffDDDDDD);
		labelLine4.setTextSize(mMainMenu.getTrueFontSize(24));
		labelLine4.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelLine4, labelLine4.mLayoutParams);

		
		labelLine2 = new CenteredTextView(context, 0.5f, 0.42f);
		labelLine2.setText("You gained 1 star.");
		labelLine2.setSingleLine();
		labelLine2.setTextColor(0xffDDDDDD);
		labelLine2.setTextSize(mMainMenu.getTrueFontSize(24));
		labelLine2.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelLine2, labelLine2.mLayoutParams);
		
		labelLine3 = new CenteredTextView(context, 0.5f, 0.54f);
		labelLine3.setText("Check your skills menu.");
		labelLine3.setSingleLine();
		labelLine3.setTextColor(0xffDDDDDD);
		labelLine3.setTextSize(mMainMenu.getTrueFontSize(24));
		labelLine3.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelLine3, labelLine3.mLayoutParams);
		
		
 		
		buttonOk = new Button(context);
		buttonOk.setSoundEffectsEnabled(false);
		buttonOk.setText("Ok");
		buttonOk.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonOk.setTextColor(0xffDDDDDD);
		buttonOk.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonOk.setBackgroundResource(R.drawable.button);
		
		// The button is 32% of the width and 13.4% of the height, with a 34% left margin, so it is
		// centred horizontally (0.34 + 0.32 + 0.34 = 1); for w = 800 it is 256 px wide at x = 272.
		android.widget.RelativeLayout.LayoutParams lobuttonOk = new RelativeLayout.LayoutParams((int)(0.32f *(float)mWidth), (int)(0.134f*(float)mHeight) );
		lobuttonOk.leftMargin = (int)(0.34f * (float)mWidth);
		lobuttonOk.topMargin = (int)(0.80f * (float)mHeight);

		mLayout.addView(buttonOk, lobuttonOk);
		
		buttonOk.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{	
				// mBackAvailable is cleared at once and set again only at tick 10, so taps during
				// the transition are ignored and only one transition timer runs.
				if (mMainMenu.mBackAvailable == true)
				{					
					mMainMenu.mBackAvailable = false;
					
					final Activity act = ((FootballCraftActivity)mContext);
					// A cancelled java.util.Timer cannot schedule more tasks, so the old one is
					// stopped and a new one is created.
					mMainMenu.mAnimationTimer.cancel();
				
					mMainMenu.mLayout.clearAnimation();
			
					mMainMenu.mAnimationTimer = new Timer();
					TimerTask timeTask = new TimerTask(){
						@Override
						public void run(){
							act.runOnUiThread(new Runnable(){
						
								@Override
								public void run() {
								
									// Ticks run on the UI thread 100 ms apart, so tick 0 starts
									// the slide-up and tick 10 comes about one second later.
									if (mMainMenu.mTimerTickCount == 0) 
									{
										mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
										mMainMenu.mSlideUp.start();
										mMainMenu.mLayout.invalidate();
									}
									
									if (mMainMenu.mTimerTickCount == 10) 
									{
										// Marks the match result screen as active, hides this
										// screen, shows the result menu, starts the slide-down,
										// stops the timer and allows input again.
										mMainMenu.mActiveGui = mMainMenu.MATCHRESULT;
										disable();
										mMainMenu.mMatchResultMenu.enable();										
										mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
										mMainMenu.mSlideDown.start();

										mMainMenu.mAnimationTimer.cancel();
										mMainMenu.mBackAvailable = true;
									}
									mMainMenu.mTimerTickCount++;
								}
							});
							}};
							
							// The counter is reset before scheduling because the first run has no
							// delay and must see 0.
							mMainMenu.mTimerTickCount = 0;
							mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);	

				}
			}});
		
	
		buttonOk.setOnTouchListener(new View.OnTouchListener() {
				
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Only swaps the pressed and released backgrounds; returning false lets the click
			// listener still receive the tap.
			if (event.getAction() == android.view.MotionEvent.ACTION_UP ||
				event.getAction() == android.view.MotionEvent.ACTION_OUTSIDE ||
				event.getAction() == android.view.MotionEvent.ACTION_CANCEL)
			{
				v.setBackgroundResource(R.drawable.button);
			}
			else if (event.getAction() == android.view.MotionEvent.ACTION_DOWN)
			{
				v.setBackgroundResource(R.drawable.buttondown);
			}
			else if (event.getAction() == android.view.MotionEvent.ACTION_MOVE)
			{

			}
			
			return false;
		}

		});

		
		// disable() acts only when mEnabled is true, so setting it first makes the constructor
		// hide every view.
		mEnabled = true;
		disable();
	
	}


	void enable()
	{
		if (mEnabled == false)
		{
			// imageInvis is made visible here, and disable() leaves it as it is.
			mMainMenu.imageInvis.setVisibility(View.VISIBLE);						
			buttonOk.setVisibility(View.VISIBLE);
			labelHeader.setVisibility(View.VISIBLE);
			labelLine1.setVisibility(View.VISIBLE);
			labelLine2.setVisibility(View.VISIBLE);			
			labelLine3.setVisibility(View.VISIBLE);

			int currentGameLevel =  msA.Engine.game.getIntData(36);
			
			// A value of 80 or 160 also shows labelLine4; for 240 that line stays hidden from the
			// last disable(). Any other value keeps the previous labelLine1 text.
			if (currentGameLevel == 80)
			{
				labelLine1.setText("You finished novice difficulty level.");	
				labelLine4.setVisibility(View.VISIBLE);
			}
			if (currentGameLevel == 160)
			{
				labelLine1.setText("You finished medium difficulty level.");
				labelLine4.setVisibility(View.VISIBLE);
			}
			if (currentGameLevel == 240)
			{
				labelLine1.setText("You finished expert difficulty level.");									
			}
			
			
			mEnabled = true;
		}

	}
	
	void disable()
	{		
		if (mEnabled == true)
		{			
			buttonOk.setVisibility(View.GONE);
			labelHeader.setVisibility(View.GONE);
			labelLine1.setVisibility(View.GONE);			
			labelLine2.setVisibility(View.GONE);
			labelLine3.setVisibility(View.GONE);
			labelLine4.setVisibility(View.GONE);
		
			mEnabled = false;
		}
	}
	
	
}
