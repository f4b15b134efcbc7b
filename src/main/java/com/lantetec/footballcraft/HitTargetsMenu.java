/*
 * Builds a menu for choosing a difficulty and then either starting a game in the engine's mode or
 * returning to the play menu, with views sized and placed as fractions of the given width and
 * height. The arrow buttons pass a step of -1 or +1 to MainMenu, which owns the current difficulty
 * and the profile. Start and Back share one transition pattern on MainMenu's shared state: clear
 * mBackAvailable, replace mAnimationTimer, then tick every 100 ms on the UI thread, sliding up at
 * tick 0 and swapping menus and sliding down at tick 10. enable and disable toggle all views
 * together, and the menu starts hidden.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class HitTargetsMenu {
		
	/**
	 * Layout size used to derive every view's size and margins, which RelativeLayout.LayoutParams
	 * take in pixels.
	 */
	int mWidth,mHeight;
	public RelativeLayout mLayout;
	/**
	 * Must be a FootballCraftActivity, because Start and back() cast it to one to reach
	 * runOnUiThread, and any other Context throws ClassCastException there.
	 */
	Context mContext;
	MainMenu mMainMenu;
	/** The engine's game mode that Start plays. */
	int mGameMode = 3;
    public CenteredTextView labelMenuHeader;     
    public CenteredTextView labelDifficultyLevel;
    public CenteredTextView labelDifficultyLevelVal;

    public Button buttonDifficultyLevelBack;
    public Button buttonDifficultyLevelNext;
    public Button buttonBack;
    public Button buttonStartGame;
	/**
	 * Tracks whether the views are shown, so repeated enable or disable calls do nothing after the
	 * first.
	 */
	boolean mEnabled;
	
	HitTargetsMenu(Context context, int w, int h,MainMenu men) {
        mWidth = w;
        mHeight = h;
        
        mLayout = new RelativeLayout(context);
        mContext = context;
        mMainMenu = men;
        labelMenuHeader = new CenteredTextView(context, 0.5f, 0.05f);
   	 	labelMenuHeader.setText(" Hit Targets Mode ");
	 	labelMenuHeader.setSingleLine();
	 	labelMenuHeader.setTextColor(0xffdddddd);
	 	labelMenuHeader.setTextSize(mMainMenu.getTrueFontSize(24));
		labelMenuHeader.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelMenuHeader, labelMenuHeader.mLayoutParams);
		
		labelDifficultyLevel = new CenteredTextView(context, 0.5f, 0.25f);
		labelDifficultyLevel.setText(" Difficulty Level ");
		labelDifficultyLevel.setSingleLine();
		labelDifficultyLevel.setTextColor(0xffdddddd);
		labelDifficultyLevel.setTextSize(mMainMenu.getTrueFontSize(24));
		labelDifficultyLevel.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelDifficultyLevel, labelDifficultyLevel.mLayoutParams);
		
		labelDifficultyLevelVal = new CenteredTextView(context, 0.5f, 0.41f);
		// The value text is set only here, from the difficulty current at construction; nothing in
		// this class rewrites it.
		labelDifficultyLevelVal.setText(mMainMenu.getDifficultyString(mMainMenu.mCurrentDifficulty));
		labelDifficultyLevelVal.setSingleLine();
		labelDifficultyLevelVal.setTextColor(0xffdddddd);
		labelDifficultyLevelVal.setTextSize(mMainMenu.getTrueFontSize(24));
		labelDifficultyLevelVal.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelDifficultyLevelVal, labelDifficultyLevelVal.mLayoutParams);
		buttonDifficultyLevelBack = new Button(context);
        	buttonDifficultyLevelBack.setSoundEffectsEnabled(false);
        	buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);   
        	// At difficulty 0 a -1 step is not offered: the left arrow is disabled and shows its
        	// disabled drawable. This check runs only in the constructor.
        	if(mMainMenu.mCurrentDifficulty==0) {
        		buttonDifficultyLevelBack.setEnabled(false);
        		buttonDifficultyLevelBack.setBackgroundResource(R.drawable.leftdisable);
        	}
        	// Example for an 800x480 layout: the arrow is 120x96 with left margin 168 and top
        	// margin 168, and the right arrow below sits at left margin 512.
        	RelativeLayout.LayoutParams lobuttonDifficultyLevelBack = new RelativeLayout.LayoutParams((int)(0.15f*mWidth), (int)(0.20f*mHeight));
        	lobuttonDifficultyLevelBack.leftMargin = (int)(0.21f*mWidth);
        	lobuttonDifficultyLevelBack.topMargin = (int)(0.35f*mHeight);
        	mLayout.addView(buttonDifficultyLevelBack, lobuttonDifficultyLevelBack);
        	buttonDifficultyLevelBack.setOnClickListener(new OnClickListener() {
        		public void onClick(View v) {
        			mMainMenu.applyDifficultyToGameLevel(-1);
        		}
        	});
        	// Swaps to the pressed drawable on ACTION_DOWN and back on up, outside or cancel.
        	// Returning false leaves the event unconsumed, so the click listener still fires.
        	buttonDifficultyLevelBack.setOnTouchListener(new OnTouchListener() {
        		public boolean onTouch(View v,MotionEvent event) {
    					if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL) {
    						v.setBackgroundResource(R.drawable.left);    				
    					} else if(event.getAction() == MotionEvent.ACTION_DOWN) {
    						v.setBackgroundResource(R.drawable.leftdown);
    					}
        			return false;
        		}
        	});
        	
        buttonDifficultyLevelNext = new Button(context);
        	buttonDifficultyLevelNext.setSoundEffectsEnabled(false);
        	buttonDifficultyLevelNext.setBackgroundResource(R.drawable.right);
        	// The right arrow is disabled when the difficulty already equals the profile's last
        	// reached tournament difficulty, so the player cannot step above it from here.
        	if(mMainMenu.mCurrentDifficulty==mMainMenu.mProfile.mLastReachedTournamentDifficulty) {
        		buttonDifficultyLevelNext.setEnabled(false);
        		buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable);
        	}
        	RelativeLayout.LayoutParams lobuttonDifficultyLevelNext = new RelativeLayout.LayoutParams((int)(0.15f*mWidth), (int)(0.20f*mHeight));
        	lobuttonDifficultyLevelNext.leftMargin = (int)(0.64f*mWidth);
        	lobuttonDifficultyLevelNext.topMargin = (int)(0.35f*mHeight);
        	mLayout.addView(buttonDifficultyLevelNext, lobuttonDifficultyLevelNext);
        	buttonDifficultyLevelNext.setOnClickListener(new OnClickListener() {
        		public void onClick(View v)
        		{
        			mMainMenu.applyDifficultyToGameLevel(1);
        		}
        	});
        	buttonDifficultyLevelNext.setOnTouchListener(new OnTouchListener() {
        	public boolean onTouch(View v,MotionEvent event) {
    					if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL) {
    						v.setBackgroundResource(R.drawable.right);    				
    					} else if(event.getAction() == MotionEvent.ACTION_DOWN) {
    						v.setBackgroundResource(R.drawable.rightdown);
    					}
        			return false;
        		}
        	});
        	buttonBack = new Button(context);
        	buttonBack.setSoundEffectsEnabled(false);
        	buttonBack.setText("Back");
        	buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
        	buttonBack.setTextColor(0xffdddddd);
        	buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        	buttonBack.setBackgroundResource(R.drawable.button);
        	// At 800x480 both bottom buttons are 240x60 at top margin 360, Back at left margin 112
        	// and Start at 448.
        	RelativeLayout.LayoutParams lobuttonBack = new RelativeLayout.LayoutParams((int)(0.3f*mWidth), (int)(0.125f*mHeight));
        	lobuttonBack.leftMargin = (int)(0.14f*mWidth);
        	lobuttonBack.topMargin = (int)(0.75f*mHeight);
        	mLayout.addView(buttonBack, lobuttonBack);
        	buttonBack.setOnClickListener(new OnClickListener() {
        		public void onClick(View v)
        		{        			
        			// A tap during a running transition is ignored; back() itself does not check
        			// this flag, so callers must.
        			if(mMainMenu.mBackAvailable == true) {        	        	
        				back();
        			}
        		}
        	});
        	buttonBack.setOnTouchListener(new OnTouchListener() {
            	public boolean onTouch(View v,MotionEvent event) {
        					if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL) {
        						v.setBackgroundResource(R.drawable.button);    				
        					} else if(event.getAction() == MotionEvent.ACTION_DOWN) {
        						v.setBackgroundResource(R.drawable.buttondown);
        					}
            			return false;
            		}
            	});
        	buttonStartGame = new Button(context);
        	buttonStartGame.setSoundEffectsEnabled(false);
        	buttonStartGame.setText("Start");
        	buttonStartGame.setTextSize(mMainMenu.getTrueFontSize(24));
        	buttonStartGame.setTextColor(0xffdddddd);
        	buttonStartGame.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        	buttonStartGame.setBackgroundResource(R.drawable.button);
        	RelativeLayout.LayoutParams lobuttonStartGame = new RelativeLayout.LayoutParams((int)(0.3f*mWidth), (int)(0.125f*mHeight));
        	lobuttonStartGame.leftMargin = (int)(0.56f*mWidth);
        	lobuttonStartGame.topMargin = (int)(0.75f*mHeight);
        	mLayout.addView(buttonStartGame, lobuttonStartGame);
        	buttonStartGame.setOnClickListener(new OnClickListener() {
        		public void onClick(View v)
        		{
        			// mBackAvailable is false while back() or this start is animating. That blocks
        			// starting a game in the middle of a transition, as the Back button is blocked.
        			if(mMainMenu.mBackAvailable == true) {
        				// Cleared at once, so a second tap before the transition ends cannot
        				// schedule another one.
        				mMainMenu.mBackAvailable = false;
        				mMainMenu.mPlayMenu.scrollViewPlayMenu.setVisibility(View.GONE);
						// The engine gets mode, difficulty, three profile star values and the
						// country before the transition starts.
						game.setGameMode(mGameMode);
						game.setGameDifficulty(mMainMenu.mCurrentDifficulty);
						game.sendIntData(1,mMainMenu.mProfile.mShotPowerStars);
						game.sendIntData(2,mMainMenu.mProfile.mSwerveStars);
						game.sendIntData(3,mMainMenu.mProfile.mPokerFaceStars);
						game.sendStringData(99, mMainMenu.mProfile.mCountry);
						game.sendStringData(100, mMainMenu.mProfile.mCountry);
		        		// Music is paused only if it exists and is marked playing, and the flag is
		        		// cleared to match.
		        		if(mMainMenu.mSoundManager.mMenuMusic!=null&&mMainMenu.mSoundManager.mMenuMusicPlaying==true) {
		        			mMainMenu.mSoundManager.mMenuMusic.pause();
		        			mMainMenu.mSoundManager.mMenuMusicPlaying = false;
		        		}
		        		final FootballCraftActivity act = (FootballCraftActivity)mContext;	  
		        		// A cancelled java.util.Timer cannot schedule again, so the old one is
		        		// stopped and replaced; clearing the layout animation stops any slide
		        		// still running.
		        		mMainMenu.mAnimationTimer.cancel();
		        		mMainMenu.mLayout.clearAnimation();         		
		        		mMainMenu.mAnimationTimer = new Timer();
		        		TimerTask timeTask = new TimerTask()
		        		{
		        			public void run()
		        			{
		        				// TimerTask.run executes on the timer's thread, so view changes
		        				// are posted to the UI thread.
		        				act.runOnUiThread(new Runnable()
		        				{
		        					public void run()
		        					{
		        						// With a 100 ms period, tick 0 starts the slide up and
		        						// tick 10 follows about one second later.
		        						if(mMainMenu.mTimerTickCount==0) {
		        							mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
		        							mMainMenu.mSlideUp.start();
		        							mMainMenu.mLayout.invalidate();
		        						}
		        						if(mMainMenu.mTimerTickCount==10) {
		        							// At tick 10 this menu hides, the loading menu shows,
		        							// and the timer stops, so the count stops too. Back
		        							// becomes available again.
		        							disable();
		        							mMainMenu.mLoadingMenu.enable();
		         							mMainMenu.mActiveGui = mMainMenu.GAMEINIT;
		        							mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
		        							mMainMenu.mSlideDown.start();
		        							mMainMenu.mAnimationTimer.cancel();    
		        							mMainMenu.mBackAvailable = true;
		        						}
		        						mMainMenu.mTimerTickCount++;
		        					}
		        				});
		        			}
		        		};
		        		// Reset before scheduling, because the first run has zero delay and the
		        		// counter is shared with other menus' transitions.
		        		mMainMenu.mTimerTickCount = 0;
		        		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
		        	}
        		}	
        	});
        	buttonStartGame.setOnTouchListener(new OnTouchListener() {
            	public boolean onTouch(View v,MotionEvent event) {
        					if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL) {
        						v.setBackgroundResource(R.drawable.button);    				
        					} else if(event.getAction() == MotionEvent.ACTION_DOWN) {
        						v.setBackgroundResource(R.drawable.buttondown);
        					}
            			return false;
            		}
            	});
        // mEnabled must be true here, or disable() would skip its work and the new views would
        // stay visible.
        mEnabled = true;
        disable();
	}
	/**
	 * Runs the same timed slide as Start, but at tick 10 it hands control to the play menu and
	 * sends game status 7 to the engine. It clears mBackAvailable without checking it.
	 */
	void back()
	{
    	mMainMenu.mBackAvailable = false;
    	final FootballCraftActivity act = (FootballCraftActivity)mContext;
    	mMainMenu.mAnimationTimer.cancel();
    	mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer = new Timer();
		TimerTask timeTask = new TimerTask()
		{
			public void run()
			{
				act.runOnUiThread(new Runnable()
				{
					public void run()
					{
						if(mMainMenu.mTimerTickCount==0) {
							mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
							mMainMenu.mSlideUp.start();
							mMainMenu.mLayout.invalidate();
						}
						if(mMainMenu.mTimerTickCount==10) {								
 							mMainMenu.mActiveGui = mMainMenu.PLAYMENU;
 							disable();
 							mMainMenu.mPlayMenu.enable();
							game.setGameStatus(7);
							mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
							mMainMenu.mSlideDown.start();
							mMainMenu.mAnimationTimer.cancel();
							mMainMenu.mBackAvailable = true;
						}
						mMainMenu.mTimerTickCount++;
					}
				});
			}
		};
		mMainMenu.mTimerTickCount = 0;
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
	}
/**
 * Makes all seven views visible; does nothing if the menu is already enabled.
 */
void enable() {
	if(!mEnabled) {
			labelDifficultyLevel.setVisibility(View.VISIBLE);
			labelDifficultyLevelVal.setVisibility(View.VISIBLE);
			buttonDifficultyLevelNext.setVisibility(View.VISIBLE);
			buttonDifficultyLevelBack.setVisibility(View.VISIBLE);
			buttonStartGame.setVisibility(View.VISIBLE);
			labelMenuHeader.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			mEnabled = true;
		}
	}
	
	/**
	 * GONE removes the views from layout as well as hiding them; does nothing if already disabled.
	 */
	void disable() {
		if(mEnabled) {
			labelDifficultyLevel.setVisibility(View.GONE);
			labelDifficultyLevelVal.setVisibility(View.GONE);
			buttonDifficultyLevelNext.setVisibility(View.GONE);
			buttonDifficultyLevelBack.setVisibility(View.GONE);
			buttonStartGame.setVisibility(View.GONE);
			labelMenuHeader.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			mEnabled = false;
		}
	}
}
