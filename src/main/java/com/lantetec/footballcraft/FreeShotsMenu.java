/*
 * Builds the random-shoot menu: a header, a difficulty label and value, left and right arrows that
 * step the difficulty through MainMenu, and Back and Start buttons, all placed in one
 * RelativeLayout with sizes and margins taken as fractions of the given width and height. The menu
 * starts hidden, and enable() and disable() switch every widget's visibility together, guarded by
 * mEnabled. Start passes the game engine mode 4, the difficulty, the profile's star ratings and
 * two flag names, then runs a timed slide transition to the loading menu. back() runs the same
 * transition to the play menu. Both transitions share MainMenu's mAnimationTimer, mTimerTickCount
 * and mBackAvailable, and each new one cancels the timer of the one before it.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class FreeShotsMenu     
{
	
	
	public CenteredTextView labelMenuHeader;

	public CenteredTextView labelDifficultyLevel;
	public CenteredTextView labelDifficultyLevelVal;
	
	public Button buttonDifficultyLevelBack;
	public Button buttonDifficultyLevelNext;
	public Button buttonBack;
	public Button buttonStartGame;
	/**
	 * Root view that holds every widget built here; nothing in this class attaches it, so the
	 * owner has to add it to the view tree.
	 */
	public RelativeLayout mLayout;
	/**
	 * Screen size in pixels; every button size and margin below is a fraction of these two values.
	 */
	int mWidth, mHeight;

	/**
	 * True while the widgets are visible, so enable() and disable() act only when the state
	 * actually changes.
	 */
	boolean mEnabled;
	Context mContext;
	MainMenu mMainMenu;
	
	/**
	 * men must already be set up, because its typeface, font scaling, current difficulty, profile
	 * and flags are all read during construction.
	 */
	FreeShotsMenu(Context context,int width,int height,MainMenu men)
	{
		mWidth = width;
		mHeight= height;
		mLayout = new RelativeLayout(context);
		mContext = context;
		mMainMenu = men;
	
				
		
		labelMenuHeader = new CenteredTextView(context, 0.5f, 0.05f);
		labelMenuHeader.setText(" Random Shoot Mode ");
		labelMenuHeader.setSingleLine();
		labelMenuHeader.setTextColor(0xFFDDDDDD);
		labelMenuHeader.setTextSize(mMainMenu.getTrueFontSize(24));	// Set Text Size
		labelMenuHeader.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		// Each label is added with its own mLayoutParams rather than with params built here.
		mLayout.addView(labelMenuHeader,labelMenuHeader.mLayoutParams);
		
		labelDifficultyLevel = new CenteredTextView(context, 0.5f, 0.25f);
		labelDifficultyLevel.setText(" Difficulty Level ");
		labelDifficultyLevel.setSingleLine();
		labelDifficultyLevel.setTextColor(0xFFDDDDDD);
		labelDifficultyLevel.setTextSize(mMainMenu.getTrueFontSize(24));	// Set Text Size
		labelDifficultyLevel.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelDifficultyLevel,labelDifficultyLevel.mLayoutParams);
		
		labelDifficultyLevelVal = new CenteredTextView(context, 0.5f, 0.41f);
		// The value text is read once from mCurrentDifficulty when the menu is constructed.
		labelDifficultyLevelVal.setText(mMainMenu.getDifficultyString(mMainMenu.mCurrentDifficulty));
		labelDifficultyLevelVal.setSingleLine();
		labelDifficultyLevelVal.setTextColor(0xFFDDDDDD);
		labelDifficultyLevelVal.setTextSize(mMainMenu.getTrueFontSize(24));	// Set Text Size
		labelDifficultyLevelVal.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelDifficultyLevelVal,labelDifficultyLevelVal.mLayoutParams);
		
		buttonDifficultyLevelBack = new Button(context);
		buttonDifficultyLevelBack.setSoundEffectsEnabled(false);
		buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);
		// At difficulty 0 the left arrow starts disabled and shows its greyed image.
		if(mMainMenu.mCurrentDifficulty == 0)
		{
			buttonDifficultyLevelBack.setEnabled(false);
			buttonDifficultyLevelBack.setBackgroundResource(R.drawable.leftdisable);
		}
		// For an 800x480 screen this gives a 120x96 px arrow placed 168 px from the left and 168
		// px from the top.
		RelativeLayout.LayoutParams buttonDifficultyLevelBackParams = new RelativeLayout.LayoutParams((int)(0.15f * mWidth), (int)(0.2f * mHeight));
		buttonDifficultyLevelBackParams.leftMargin = (int)(0.21f * mWidth);
		buttonDifficultyLevelBackParams.topMargin = (int)(0.35f * mHeight);
		mLayout.addView(buttonDifficultyLevelBack,buttonDifficultyLevelBackParams);
		buttonDifficultyLevelBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// MainMenu owns the current difficulty, so the step of -1 is handed to it.
				mMainMenu.applyDifficultyToGameLevel(-1);
			}
		});
		
		// Only swaps the pressed and released images; returning false leaves the event unconsumed,
		// so the click listener still fires.
		buttonDifficultyLevelBack.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if((event.getAction()==MotionEvent.ACTION_UP)||(event.getAction()==MotionEvent.ACTION_CANCEL)||(event.getAction()==MotionEvent.ACTION_OUTSIDE))
		    	{
		    		v.setBackgroundResource(R.drawable.left);
		    	}
		    	else if(event.getAction()==MotionEvent.ACTION_DOWN)
		    	{
		    		v.setBackgroundResource(R.drawable.leftdown);
		    	}
		    	else if(event.getAction()==MotionEvent.ACTION_MOVE)
		    	{
		    		
		    	}
				
				return false;
			}
		});
		
		buttonDifficultyLevelNext = new Button(context);
		buttonDifficultyLevelNext.setSoundEffectsEnabled(false);
		buttonDifficultyLevelNext.setBackgroundResource(R.drawable.right);
		// The right arrow starts disabled when the current difficulty equals the highest
		// tournament difficulty the profile has reached.
		if(mMainMenu.mCurrentDifficulty == mMainMenu.mProfile.mLastReachedTournamentDifficulty)
		{
			buttonDifficultyLevelNext.setEnabled(false);
			buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable);
		}
		RelativeLayout.LayoutParams buttonDifficultyLevelNextParams = new RelativeLayout.LayoutParams((int)(0.15f * mWidth), (int)(0.2f * mHeight));
		// The arrows span 0.21 to 0.36 and 0.64 to 0.79 of the width, which mirrors them around
		// the centre at 0.5.
		buttonDifficultyLevelNextParams.leftMargin = (int)(0.64f * mWidth);
		buttonDifficultyLevelNextParams.topMargin = (int)(0.35f * mHeight);
		mLayout.addView(buttonDifficultyLevelNext,buttonDifficultyLevelNextParams);
		buttonDifficultyLevelNext.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				mMainMenu.applyDifficultyToGameLevel(1);
			}
		});
		buttonDifficultyLevelNext.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if((event.getAction()==MotionEvent.ACTION_UP)||(event.getAction()==MotionEvent.ACTION_CANCEL)||(event.getAction()==MotionEvent.ACTION_OUTSIDE))
		    	{
		    		v.setBackgroundResource(R.drawable.right);
		    	}
		    	else if(event.getAction()==MotionEvent.ACTION_DOWN)
		    	{
		    		v.setBackgroundResource(R.drawable.rightdown);
		    	}
		    	else if(event.getAction()==MotionEvent.ACTION_MOVE)
		    	{
		    		
		    	}
				
				return false;
			}
		});
		
		buttonBack = new Button(context);
		buttonBack.setSoundEffectsEnabled(false);
		buttonBack.setText("Back");
		// Uses a raw size of 18 instead of a size scaled through getTrueFontSize as the other
		// texts are.
		buttonBack.setTextSize(18);
		buttonBack.setTextColor(0xFFDDDDDD);
		buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonBack.setBackgroundResource(R.drawable.button);
		RelativeLayout.LayoutParams buttonBackParams = new RelativeLayout.LayoutParams((int)(0.3f * mWidth), (int)(0.125f * mHeight));
		// Back spans 0.14 to 0.44 of the width and Start spans 0.56 to 0.86, mirrored around the
		// centre.
		buttonBackParams.leftMargin = (int)(0.14f * mWidth);
		buttonBackParams.topMargin = (int)(0.75f * mHeight);
		mLayout.addView(buttonBack,buttonBackParams);
		buttonBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// A click during a running transition is ignored, because the transition has set
				// mBackAvailable to false.
				if(mMainMenu.mBackAvailable)
				{
					back();
				}
			}
		});
		buttonBack.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if((event.getAction()==MotionEvent.ACTION_UP)||(event.getAction()==MotionEvent.ACTION_CANCEL)||(event.getAction()==MotionEvent.ACTION_OUTSIDE))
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
		buttonStartGame = new Button(context);
		buttonStartGame.setSoundEffectsEnabled(false);
		buttonStartGame.setText("Start");
		buttonStartGame.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonStartGame.setTextColor(0xFFDDDDDD);
		buttonStartGame.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonStartGame.setBackgroundResource(R.drawable.button);
		RelativeLayout.LayoutParams buttonStartGameParams = new RelativeLayout.LayoutParams((int)(0.3f * mWidth), (int)(0.125f * mHeight));
		buttonStartGameParams.leftMargin = (int)(0.56f * mWidth);
		buttonStartGameParams.topMargin = (int)(0.75f * mHeight);
		mLayout.addView(buttonStartGame,buttonStartGameParams);
		buttonStartGame.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Start is ignored while mBackAvailable is false, which back() and Start itself
				// set for the length of their transitions, so a start and a back cannot overlap.
				if(mMainMenu.mBackAvailable)
				{
					mMainMenu.mBackAvailable = false;
					// The play menu's scroll view is hidden at once, before the slide starts.
					mMainMenu.mPlayMenu.scrollViewPlayMenu.setVisibility(View.GONE);
					// The engine receives mode 4 and the difficulty, then the three star ratings
					// under integer keys 1 to 3.
					game.setGameMode(4);
					game.setGameDifficulty(mMainMenu.mCurrentDifficulty);
					game.sendIntData(1, mMainMenu.mProfile.mShotPowerStars);
					game.sendIntData(2, mMainMenu.mProfile.mSwerveStars);
					game.sendIntData(3, mMainMenu.mProfile.mPokerFaceStars);
					

					// Pick a random opponent flag
					// Opponent flag index is drawn from 0 to mMaxFlagCount - 1; mFlagNames must hold
					// at least mMaxFlagCount entries or the lookup below throws.
					Random r = new Random();
					int flagIndex = r.nextInt(mMainMenu.mFlags.mMaxFlagCount);
					
					// The player's country goes under string key 99 and the randomly drawn
					// opponent flag name under key 100.
					game.sendStringData(99, mMainMenu.mProfile.mCountry);
					game.sendStringData(100, mMainMenu.mFlags.mFlagNames[flagIndex]);
					
					// START GAME - LOAD 
					if (mMainMenu.mSoundManager.mMenuMusic != null)		// Pause menu music
					{
						if (mMainMenu.mSoundManager.mMenuMusicPlaying)
						{
							mMainMenu.mSoundManager.mMenuMusic.pause();
							mMainMenu.mSoundManager.mMenuMusicPlaying = false;
						}
					}
					// mContext must be a FootballCraftActivity or this cast throws; the activity
					// is needed to post each tick to the UI thread, since TimerTask runs on the
					// timer's own thread.
					final FootballCraftActivity act = (FootballCraftActivity) mContext;
					// A cancelled java.util.Timer cannot schedule again, so the old one is
					// cancelled and replaced with a new one.
					mMainMenu.mAnimationTimer.cancel();
					mMainMenu.mLayout.clearAnimation();
					mMainMenu.mAnimationTimer = new Timer();			
					TimerTask timeTask = new TimerTask() 
					{
						@Override
				        public void run() 
						{
							act.runOnUiThread(new Runnable()
							{
								public void run()
								{
									// Ticks fire every 100 ms from the start: tick 0 starts the
									// slide-up, and tick 10, about one second later, swaps the
									// menus and starts the slide-down.
									if(mMainMenu.mTimerTickCount==0)
									{
										mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
										mMainMenu.mSlideUp.start();
										mMainMenu.mLayout.invalidate();
									}
					        		 
					        		if(mMainMenu.mTimerTickCount==10)
					        		{
					        			disable();
					        			mMainMenu.mLoadingMenu.enable();
					        			mMainMenu.mActiveGui = mMainMenu.GAMEINIT;	// loading menu
					        			mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
					        			mMainMenu.mSlideDown.start();
					        			// Cancelling from inside the tick stops any further ticks,
					        			// and restoring mBackAvailable lets Start and Back respond
					        			// again.
					        			mMainMenu.mAnimationTimer.cancel();
					        			mMainMenu.mBackAvailable = true;
					        		}
					        		// The counter rises after both checks, so the first tick sees
					        		// 0.
					        		mMainMenu.mTimerTickCount++;
								}
							});
				        }
				    };
				    // The counter is reset before scheduling, so the first tick begins counting
				    // from 0 even though it is posted to the UI thread.
				    mMainMenu.mTimerTickCount = 0;
				    mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);	
				}
			}
		});
		
		buttonStartGame.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if((event.getAction()==MotionEvent.ACTION_UP)||(event.getAction()==MotionEvent.ACTION_CANCEL)||(event.getAction()==MotionEvent.ACTION_OUTSIDE))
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
		// mEnabled is set to true first so that disable() really hides every widget, which leaves
		// the menu hidden after construction.
		mEnabled = true;	
		disable();
		
	}
	
	/**
	 * Does not check mBackAvailable itself, since its only caller here checks it first; it clears
	 * the flag and runs the same ten-tick slide as Start.
	 */
	void back()
	{
		mMainMenu.mBackAvailable = false;
		final FootballCraftActivity act = (FootballCraftActivity) mContext;
		mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer = new Timer();			
		TimerTask timeTask = new TimerTask() 
		{
			@Override
	        public void run() 
			{
				act.runOnUiThread(new Runnable()
				{
					public void run()
					{
						if(mMainMenu.mTimerTickCount==0)
						{
							mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
							mMainMenu.mSlideUp.start();
							mMainMenu.mLayout.invalidate();
						}
						
						if(mMainMenu.mTimerTickCount==10)
						{
							// At tick 10 the active GUI becomes the play menu, this menu hides and
							// the play menu shows.
							mMainMenu.mActiveGui = mMainMenu.PLAYMENU;	// play menu
							disable();
							mMainMenu.mPlayMenu.enable();
							// The engine is sent status 7 as the player returns to the play menu.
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
	 * Does nothing if the menu is already visible.
	 */
	void enable()
	{
		if(!mEnabled)
		{	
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
	 * Does nothing if the menu is already hidden; GONE also takes the widgets out of the layout.
	 */
	void disable()
	{
		
		if(mEnabled)
		{	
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
