/*
 * Shows the match result screen in its own RelativeLayout: a win or fail header, the player's team
 * and the rival team with their scores, and Continue and Back buttons, all hidden until enable()
 * is called. enable() reads the outcome and both goal counts from msA.Engine.game under keys 42,
 * 44 and 52, and copies the rival name from the match start menu's label. Continue runs the same
 * ten-tick timer transition as LastLevelInfoMenu through MainMenu's shared state and ends on the
 * match start menu. Back sends a value to msA.Engine.game.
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

public class MatchResultMenu
{
	 
	int mWidth;
	int mHeight;
	public RelativeLayout mLayout;
	Context mContext;
	MainMenu mMainMenu;

	/**
	 * True while the views are shown; enable() and disable() act only when this changes.
	 */
	boolean mEnabled;
	

	public CenteredTextView labelResultHeader;
	public CenteredTextView labelTeamName;
	public CenteredTextView labelTeamScore;		
	public CenteredTextView labelRivalTeamName;
	public CenteredTextView labelRivalTeamScore;	
	public Button buttonStart;
	public Button buttonBack;
	
	
	MatchResultMenu(Context context, int w, int h, MainMenu men)
	{
		
		mWidth = w;
		mHeight = h;
		
		mLayout = new RelativeLayout(context);
		
		mContext = context;
		mMainMenu = men;

		
		
		//Result Header
		labelResultHeader = new CenteredTextView(context, 0.5f, 0.1f);		
		// enable() replaces this header text and colour, along with the names and scores below,
		// each time the screen is shown.
		labelResultHeader.setText(" You Win ");		
		labelResultHeader.setSingleLine();
		labelResultHeader.setTextColor(0xff22DD22);
		labelResultHeader.setTextSize(mMainMenu.getTrueFontSize(64));
		labelResultHeader.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelResultHeader, labelResultHeader.mLayoutParams);	
		

		//Team Name
		labelTeamName = new CenteredTextView(context, 0.4f, 0.35f);		
		labelTeamName.setText(mMainMenu.mProfile.mTeamName);		
		labelTeamName.setSingleLine();
		labelTeamName.setTextColor(0xffDDDDDD);
		labelTeamName.setTextSize(mMainMenu.getTrueFontSize(32));
		labelTeamName.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelTeamName, labelTeamName.mLayoutParams);	
	
	
		
		//Team Score 
		labelTeamScore = new CenteredTextView(context, 0.9f, 0.35f);		
		labelTeamScore.setText(":" + Integer.toString(0));		
		labelTeamScore.setSingleLine();
		labelTeamScore.setTextColor(0xffDDDDDD);
		labelTeamScore.setTextSize(mMainMenu.getTrueFontSize(32));
		labelTeamScore.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelTeamScore, labelTeamScore.mLayoutParams);	
	
	
		//Rival Team Name
		labelRivalTeamName = new CenteredTextView(context, 0.4f, 0.55f);		
		labelRivalTeamName.setText("Reptiles");		
		labelRivalTeamName.setSingleLine();
		labelRivalTeamName.setTextColor(0xffDDDDDD);
		labelRivalTeamName.setTextSize(mMainMenu.getTrueFontSize(32));
		labelRivalTeamName.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelRivalTeamName, labelRivalTeamName.mLayoutParams);	
	
		
		//Rival Team Score 
		labelRivalTeamScore = new CenteredTextView(context, 0.9f, 0.55f);		
		labelRivalTeamScore.setText(":" + Integer.toString(0));		
		labelRivalTeamScore.setSingleLine();
		labelRivalTeamScore.setTextColor(0xffDDDDDD);
		labelRivalTeamScore.setTextSize(mMainMenu.getTrueFontSize(32));
		labelRivalTeamScore.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelRivalTeamScore, labelRivalTeamScore.mLayoutParams);
		
		
	
		
		
		
		buttonStart = new Button(context);
		buttonStart.setSoundEffectsEnabled(false);
		buttonStart.setText("Continue");
		buttonStart.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonStart.setTextColor(0xffDDDDDD);
		buttonStart.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonStart.setBackgroundResource(R.drawable.button);
		
		// Continue spans 56% to 88% of the width and Back spans 12% to 44%, both 32% wide, which
		// leaves a 12% gap centred on the middle; for w = 1000 Continue sits at x = 560 and Back
		// at x = 120.
		android.widget.RelativeLayout.LayoutParams lobuttonStart = new RelativeLayout.LayoutParams((int)(0.32f *(float)mWidth), (int)(0.134f*(float)mHeight) );
		lobuttonStart.leftMargin = (int)(0.56f * (float)mWidth);
		lobuttonStart.topMargin = (int)(0.80f * (float)mHeight);

		mLayout.addView(buttonStart, lobuttonStart);
		
		buttonStart.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{	
				// Taps are ignored while a transition runs, because mBackAvailable stays false
				// until tick 10 sets it again.
				if (mMainMenu.mBackAvailable == true)
				{					
					mMainMenu.mBackAvailable = false;
					
					final Activity act = ((FootballCraftActivity)mContext);
					// The old timer is cancelled and replaced, since a cancelled java.util.Timer
					// cannot schedule more tasks; clearAnimation stops any slide still running on
					// the main layout.
					mMainMenu.mAnimationTimer.cancel();
			
					mMainMenu.mLayout.clearAnimation();
			
					mMainMenu.mAnimationTimer = new Timer();
					TimerTask timeTask = new TimerTask(){
						@Override
						public void run(){
							act.runOnUiThread(new Runnable(){
						
								@Override
								public void run() {

								// Each tick runs on the UI thread 100 ms apart. Tick 0 starts the
								// slide-up, and tick 10 switches to the match start menu, starts
								// the slide-down, stops the timer and allows input again.
								if (mMainMenu.mTimerTickCount == 0) 
								{
									mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
									mMainMenu.mSlideUp.start();
									mMainMenu.mLayout.invalidate();
								}
								
								if (mMainMenu.mTimerTickCount == 10) 
								{
									mMainMenu.mMatchResultMenu.disable();
									mMainMenu.mMatchStartMenu.enable();
								
									mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
									mMainMenu.mSlideDown.start();

									mMainMenu.mAnimationTimer.cancel();
									mMainMenu.mBackAvailable = true;
								}
								mMainMenu.mTimerTickCount++;
								}
							});
							
						}};
					// The counter is reset before scheduling because the first run has no delay
					// and must see 0.
					mMainMenu.mTimerTickCount = 0;
					mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
				}
			}});
		

		buttonStart.setOnTouchListener(new View.OnTouchListener() {
					
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Only swaps the pressed and released backgrounds; returning false leaves the tap
				// to the click listener.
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

		
		
		
				buttonBack = new Button(context);
				buttonBack.setSoundEffectsEnabled(false);
				buttonBack.setText("Back");
				buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
				buttonBack.setTextColor(0xffDDDDDD);
				buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
				buttonBack.setBackgroundResource(R.drawable.button);
				
				android.widget.RelativeLayout.LayoutParams lobuttonBack = new RelativeLayout.LayoutParams((int)(0.32f *(float)mWidth), (int)(0.134f*(float)mHeight) );
				lobuttonBack.leftMargin = (int)(0.12f * (float)mWidth);
				lobuttonBack.topMargin = (int)(0.80f * (float)mHeight);

				mLayout.addView(buttonBack, lobuttonBack);
				
				buttonBack.setOnClickListener(new View.OnClickListener()
				{			
					@Override
					public void onClick(View v)
					{	
						// Back is ignored during a transition, but back() itself does not clear
						// mBackAvailable.
						if (mMainMenu.mBackAvailable == true)
						{
							back();
						}
					}});
				

				buttonBack.setOnTouchListener(new View.OnTouchListener() {
							
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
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

		
			
		// With mEnabled set to true first, disable() hides every view, so the screen starts
		// hidden.
		mEnabled = true;
		disable();
	
	}

	/**
	 * Sends the value 1 under key 38 to msA.Engine.game and changes nothing in this menu.
	 */
	void back()
	{
		msA.Engine.game.sendIntData(38, 1);
	}
	
	void enable()
	{
		if (mEnabled == false)
		{
			// imageInvis is shown here, and disable() leaves it visible.
			mMainMenu.imageInvis.setVisibility(View.VISIBLE);						
			buttonStart.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			labelRivalTeamName.setVisibility(View.VISIBLE);						
			labelRivalTeamScore.setVisibility(View.VISIBLE);
			labelTeamName.setVisibility(View.VISIBLE);			
			labelTeamScore.setVisibility(View.VISIBLE);						
			labelResultHeader.setVisibility(View.VISIBLE);
			
			int levelSuccess = msA.Engine.game.getIntData(42);
			
			// The rival name is taken from the match start menu's label text, so that label must
			// be set before this runs.
			String rivalName = mMainMenu.mMatchStartMenu.labelRivalTeamName.getText().toString();
			
			int goalCount = msA.Engine.game.getIntData(44);
			int rivalgoalCount = msA.Engine.game.getIntData(52);
			
			// Only 1 counts as success; any other value shows the red Failed header and a Restart
			// button.
			if (levelSuccess == 1)
			{
				mMainMenu.mMatchResultMenu.labelResultHeader.setText(" You Win ");
				mMainMenu.mMatchResultMenu.labelResultHeader.setTextColor(0xff22DD22);
				mMainMenu.mMatchResultMenu.buttonStart.setText("Continue");
				
				// Sound 1 plays on a win and sound 2 on a failure, and only when mProfile.mSound
				// is 1.
				if (mMainMenu.mProfile.mSound == 1)
					mMainMenu.mSoundManager.playSound(1);
			}
			else
			{
				mMainMenu.mMatchResultMenu.labelResultHeader.setText(" Failed ");
				mMainMenu.mMatchResultMenu.labelResultHeader.setTextColor(0xffDD2222);
				mMainMenu.mMatchResultMenu.buttonStart.setText("Restart");
				
				if (mMainMenu.mProfile.mSound == 1)
					mMainMenu.mSoundManager.playSound(2);
			}
			
			
			// Names are padded with a space on each side, and scores print as a colon followed by
			// the number, so 3 goals shows ":3".
			mMainMenu.mMatchResultMenu.labelTeamName.setText(" " + mMainMenu.mProfile.mTeamName + " ");
				
			mMainMenu.mMatchResultMenu.labelRivalTeamName.setText(" " +rivalName + " ");							

			mMainMenu.mMatchResultMenu.labelTeamScore.setText(":" + Integer.toString(goalCount));
			mMainMenu.mMatchResultMenu.labelRivalTeamScore.setText(":" + Integer.toString(rivalgoalCount));
						
			mEnabled = true;
		}

	}
	
	void disable()
	{		
		if (mEnabled == true)
		{			
			buttonStart.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			labelRivalTeamName.setVisibility(View.GONE);						
			labelRivalTeamScore.setVisibility(View.GONE);
			labelTeamName.setVisibility(View.GONE);			
			labelTeamScore.setVisibility(View.GONE);						
			labelResultHeader.setVisibility(View.GONE);

			mEnabled = false;
		}
	}
	
	
}
