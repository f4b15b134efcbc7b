/*
 * Builds the tournament setup screen, where the player picks a rival team and a difficulty, then
 * starts a match or returns to the play menu; the team level steps in blocks of 5 inside the
 * current difficulty. Every view is created once in the constructor and only shown or hidden by
 * enable and disable, which mEnabled makes idempotent. Start and Back never swap menus directly:
 * they replace the main menu's shared Timer with one firing every 100 ms and post each tick to a
 * Runnable on the UI thread, which swaps menus on tick 10. The main menu's mBackAvailable flag
 * stays false while such a transition runs.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

/**
 * Holds the views and selection state of the tournament screen; difficulty, profile progress,
 * timer and animations are read from and written to the main menu rather than kept here.
 */
public class TournamentMenu {
	Context			mContext;
	
	/**
	 * Selected level; it changes only in steps of 5, one block of 5 levels per rival, and is sent
	 * to the engine after every team-arrow tap and on Start.
	 */
	public int 		  	mCurrentGameLevel;
	/**
	 * Levels in one difficulty, read from the engine in the constructor; the team arrows and
	 * setTeamImage divide or take the remainder by it, so a zero value would throw
	 * ArithmeticException.
	 */
	public int				mMaxGameLevelsPerDifficulty;

	/**
	 * Highest selectable level: the constructor clamps the saved level to it, and Next is disabled
	 * once the level reaches it.
	 */
	public int 			mLastLevel				= 235;

	/**
	 * Screen size in pixels; every explicit size and margin below is a fraction of these.
	 */
	int			  	mWidth, mHeight;

	MainMenu		mMainMenu;
	
	boolean			mEnabled;							// this flag is used to enable disable objects and 
														// to do it only once (so no performance affect) if it should be disabled

	public RelativeLayout  mLayout;							// we put all items on this layout	
    
	public ScrollView			scrollTournamentMenu;

	public CenteredTextView		labelMenuHeader;

	public CenteredTextView		labelTeam;
	public CenteredTextView		labelTeamVal;
	
	public ImageView			imageTeam;
	public Button				buttonTeamBack;
	public Button				buttonTeamNext;

	public CenteredTextView		labelDifficultyLevel;
	public CenteredTextView		labelDifficultyLevelVal;
	public Button				buttonDifficultyLevelBack;
	public Button				buttonDifficultyLevelNext;
	
	public Button				buttonBack;
	public Button				buttonStartGame;
	
	public TextView				labelInvis;
	
	/**
	 * Two-letter country code of the rival currently shown, set by setTeamImage together with the
	 * image and name.
	 */
	String						mRivalCountry;
	
	// ------------------------------------------------------------------------------------
	// create the menu
	// ------------------------------------------------------------------------------------
	TournamentMenu(Context context, int width, int height, MainMenu men)  {
		
		// Size, context and owner are stored first because every view built below reads mWidth,
		// mHeight or mMainMenu.
		mWidth		=	width;
		mHeight		=	height;
		
		mLayout 	= 	new RelativeLayout(context);
		
		mContext	=	context;
		mMainMenu	=	men;
		
		// tournament menu
		scrollTournamentMenu 	= 	new ScrollView(context);
		scrollTournamentMenu.setBackgroundColor(Color.TRANSPARENT);
		scrollTournamentMenu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    	// mLayout is the scroll view's single child; Back, Start and the empty label sit at 1.15
    	// of the screen height, so they are only reached by scrolling.
    	scrollTournamentMenu.addView(mLayout);

    	labelMenuHeader = new CenteredTextView(context, 0.5f, 0.05f);
    	labelMenuHeader.setText(" Tournament Mode ");
    	labelMenuHeader.setSingleLine();
    	labelMenuHeader.setTextColor(0xFFDDDDDD);
    	labelMenuHeader.setTextSize(mMainMenu.getTrueFontSize(24));
    	labelMenuHeader.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD); 	    	
    	mLayout.addView(labelMenuHeader, labelMenuHeader.mLayoutParams);
    	
    	labelTeam = new CenteredTextView(context, 0.5f, 0.65f);
    	labelTeam.setText(" Rival ");
    	labelTeam.setSingleLine();
    	labelTeam.setTextColor(0xFFDDDDDD);
    	labelTeam.setTextSize(mMainMenu.getTrueFontSize(24));
    	labelTeam.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD); 	    	
    	mLayout.addView(labelTeam, labelTeam.mLayoutParams);
    	
    	labelTeamVal = new CenteredTextView(context, 0.5f, 1.01f);
    	labelTeamVal.setText("Reptiles");
    	labelTeamVal.setSingleLine();
    	labelTeamVal.setTextColor(0xFFDDDDDD);
    	labelTeamVal.setTextSize(mMainMenu.getTrueFontSize(24));
    	labelTeamVal.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD); 	    	
    	mLayout.addView(labelTeamVal, labelTeamVal.mLayoutParams); 	    	
    	
    	// Starts from the furthest level the profile has reached; values above mLastLevel are
    	// clamped so the selection never starts past the last level.
    	mCurrentGameLevel			=		mMainMenu.mProfile.mLastReachedTournamentLevel;
    	
    	if(mCurrentGameLevel > mLastLevel) {
    		
    		mCurrentGameLevel = mLastLevel;
    	}
    	
    	// Must be read before setTeamImage and the Back and Next tests below, which all use it.
    	mMaxGameLevelsPerDifficulty	= 		game.getIntData(35);
    	
    	imageTeam = new ImageView(context);
    	// setTeamImage also writes labelTeamVal, so that label has to exist before this call; the
    	// level it receives is the clamped one.
    	setTeamImage(mCurrentGameLevel);
    	
		// The image is 20% of the width at a 40% left margin, so it spans 40% to 60%, between the
		// team arrows at 21% to 36% and 64% to 79%.
		LayoutParams loimageTeam =	new LayoutParams((int)(0.20 * mWidth), (int)(0.267f * mHeight));
        loimageTeam.leftMargin 	= 	(int)(0.40f * mWidth);
        loimageTeam.topMargin 		= 	(int)(0.73f * mHeight); 
        mLayout.addView(imageTeam,  loimageTeam);
    	
        // team back button
        buttonTeamBack = new Button(context);
        buttonTeamBack.setSoundEffectsEnabled(false);
        buttonTeamBack.setBackgroundResource(R.drawable.left);
        // The rival slot inside the difficulty is (level % count) / 5, and slot 0 is the first
        // rival, so Back starts disabled there. With a count of 20, level 23 gives 23 % 20 = 3 and
        // 3 / 5 = 0, so Back is off; level 27 gives 7 / 5 = 1, so it is on.
        if((mCurrentGameLevel % mMaxGameLevelsPerDifficulty) / 5 == 0) {
        	
        	buttonTeamBack.setEnabled(false);
        	buttonTeamBack.setBackgroundResource(R.drawable.leftdisable); 
        }
		LayoutParams lobuttonTeamBack	= 	new LayoutParams((int)(0.15f * mWidth), (int)(0.20f * mHeight));
		lobuttonTeamBack.leftMargin 	= 	(int)(0.21f * mWidth);
		lobuttonTeamBack.topMargin 		= 	(int)(0.75f * mHeight); 
        mLayout.addView(buttonTeamBack, lobuttonTeamBack);
        buttonTeamBack.setOnClickListener(new View.OnClickListener() {

	       		public void onClick(View v) {
	       			
	       			// The slot test guards the step, so the level never moves below the first
	       			// rival of this difficulty.
	       			if((mCurrentGameLevel % mMaxGameLevelsPerDifficulty) / 5 > 0) {
	       				
	       				mCurrentGameLevel -= 5;
	       			}
	       			// The level is sent and the picture refreshed even when the guard skipped the
	       			// step.
	       			game.sendIntData(36,  mCurrentGameLevel);
	       			setTeamImage(mCurrentGameLevel);
	       			
	       			// Next is re-enabled here without testing its conditions; the test that may
	       			// turn it off runs only in Next's own handler and in the constructor.
	       			buttonTeamNext.setEnabled(true);
	           		buttonTeamNext.setBackgroundResource(R.drawable.right);

	       			// Once the first rival is reached, Back turns itself off and shows its greyed
	       			// image.
	       			if((mCurrentGameLevel % mMaxGameLevelsPerDifficulty) / 5 == 0) {
		       			
	       				buttonTeamBack.setEnabled(false);
	       				buttonTeamBack.setBackgroundResource(R.drawable.leftdisable); 
	       			}
	       		}       		
	       	});
	       	buttonTeamBack.setOnTouchListener(new View.OnTouchListener() {

	    		public boolean onTouch(View v, MotionEvent e) {			
	    		
	    			 // The touch listener runs before the button's own touch handling, which fires
	    			 // onClick on the same ACTION_UP, so a greyed image set by onClick replaces
	    			 // the normal image restored here.
	    			 if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_OUTSIDE) {
	                     //Change the image to its original state
	                     v.setBackgroundResource(R.drawable.left);

	                 } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
	                     //Change the image to its 'pushed down' state
	                     v.setBackgroundResource(R.drawable.leftdown);

	                 } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
	                	 
	                	 
	                	 }

	    			// Returning false leaves the touch unconsumed, so the button's own handling
	    			// still runs and onClick fires.
	    			return false;
	    	    }
	    	});
        
        // team next button
        buttonTeamNext = new Button(context);
        buttonTeamNext.setSoundEffectsEnabled(false);
        buttonTeamNext.setBackgroundResource(R.drawable.right);
           
        // Next starts disabled in three cases: the level is in the same block of 5 as the furthest
        // level reached, it is in the last rival slot of the difficulty, or it is at or past
        // mLastLevel. With a count of 20 the last slot is 20 / 5 - 1 = 3, so level 15 (15 % 20 =
        // 15, 15 / 5 = 3) disables Next; level 235 disables it through the third test.
        if(
        	(mCurrentGameLevel / 5 == mMainMenu.mProfile.mLastReachedTournamentLevel / 5) || 
        	((mCurrentGameLevel % mMaxGameLevelsPerDifficulty) / 5 == (mMaxGameLevelsPerDifficulty) / 5 - 1 ) ||
        	(mCurrentGameLevel >= mLastLevel) 			) {
        	
        	buttonTeamNext.setEnabled(false);
        	buttonTeamNext.setBackgroundResource(R.drawable.rightdisable); 
        }
        
		LayoutParams lobuttonTeamNext	= 	new LayoutParams((int)(0.15f * mWidth), (int)(0.20f * mHeight));
		lobuttonTeamNext.leftMargin 	= 	(int)(0.64f * mWidth);
		lobuttonTeamNext.topMargin 		= 	(int)(0.75f * mHeight); 
        mLayout.addView(buttonTeamNext, lobuttonTeamNext);
        buttonTeamNext.setOnClickListener(new View.OnClickListener() {

	       		public void onClick(View v) {
	       			
	       			// Stepping needs all three opposite conditions, so the level never passes the
	       			// reached block, the last slot of the difficulty or mLastLevel. For example,
	       			// with reached level 12 and current level 5: 5 / 5 = 1 < 12 / 5 = 2, so the
	       			// level becomes 10.
	       			if(mCurrentGameLevel < mLastLevel &&
	       				mCurrentGameLevel / 5 < mMainMenu.mProfile.mLastReachedTournamentLevel / 5 &&
	       				(mCurrentGameLevel % mMaxGameLevelsPerDifficulty) / 5 < (mMaxGameLevelsPerDifficulty) / 5 - 1) {
	       				
	       				mCurrentGameLevel += 5;
	       			}
	       			game.sendIntData(36,  mCurrentGameLevel);
	       			setTeamImage(mCurrentGameLevel);
	       			
	       			// Back is re-enabled without a test; its own handler is where it gets turned
	       			// off again.
	       			buttonTeamBack.setEnabled(true);
	       			buttonTeamBack.setBackgroundResource(R.drawable.left); 
	       			
	       			// Same three tests as in the constructor, now applied to the new level, so
	       			// Next greys out as soon as the new position is a limit.
	       			if((mCurrentGameLevel / 5 == mMainMenu.mProfile.mLastReachedTournamentLevel / 5) || 
	       			((mCurrentGameLevel % mMaxGameLevelsPerDifficulty) / 5 == (mMaxGameLevelsPerDifficulty) / 5 - 1 ) ||
	       			(mCurrentGameLevel >= mLastLevel)) 			{
		       			
	       				buttonTeamNext.setEnabled(false);
	       				buttonTeamNext.setBackgroundResource(R.drawable.rightdisable);
	       			}
	       		}	       		
	       	});
	       	buttonTeamNext.setOnTouchListener(new View.OnTouchListener() {

	    		public boolean onTouch(View v, MotionEvent e) {			
	    		
	    			 if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_OUTSIDE) {
	                     //Change the image to its original state
	                     v.setBackgroundResource(R.drawable.right);

	                 } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
	                     //Change the image to its 'pushed down' state
	                     v.setBackgroundResource(R.drawable.rightdown);

	                 } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
	                 }

	    			return false;
	    	}
	    });
    	
	       	labelDifficultyLevel 		= new CenteredTextView(context, 0.5f, 0.25f);
	       	labelDifficultyLevel.setText(" Difficulty Level ");
	       	labelDifficultyLevel.setSingleLine();
	       	labelDifficultyLevel.setTextColor(0xFFDDDDDD);
	       	labelDifficultyLevel.setTextSize(mMainMenu.getTrueFontSize(24));
	       	labelDifficultyLevel.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD); 	    	
	       	mLayout.addView(labelDifficultyLevel, labelDifficultyLevel.mLayoutParams);
	    	
	       	labelDifficultyLevelVal 		= new CenteredTextView(context, 0.5f, 0.41f);
	       	// The label text is taken from the main menu's current difficulty at construction
	       	// time.
	       	labelDifficultyLevelVal.setText(mMainMenu.getDifficultyString(mMainMenu.mCurrentDifficulty));
	       	labelDifficultyLevelVal.setSingleLine();
	       	labelDifficultyLevelVal.setTextColor(0xFFDDDDDD);
	       	labelDifficultyLevelVal.setTextSize(mMainMenu.getTrueFontSize(24));
	       	labelDifficultyLevelVal.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD); 	    	
	       	mLayout.addView(labelDifficultyLevelVal, labelDifficultyLevelVal.mLayoutParams);
	       	
	        // difficulty back button
	        buttonDifficultyLevelBack = new Button(context);			
	        buttonDifficultyLevelBack.setSoundEffectsEnabled(false);
	        buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);
	        if(mMainMenu.mCurrentDifficulty == 0) {
	        	
	        	buttonDifficultyLevelBack.setEnabled(false);
	        	buttonDifficultyLevelBack.setBackgroundResource(R.drawable.leftdisable); 
	        }
			LayoutParams lobuttonDifficultyLevelBack	= 	new LayoutParams((int)(0.15f * mWidth), (int)(0.20f * mHeight));
			lobuttonDifficultyLevelBack.leftMargin 	= 	(int)(0.21f * mWidth);
			lobuttonDifficultyLevelBack.topMargin 		= 	(int)(0.35f * mHeight); 
	        mLayout.addView(buttonDifficultyLevelBack, lobuttonDifficultyLevelBack);
	        buttonDifficultyLevelBack.setOnClickListener(new View.OnClickListener() {

		       		public void onClick(View v) {
		       			
		       			// The change is delegated with a step of -1; nothing in this handler
		       			// touches this menu's arrows or labels.
		       			mMainMenu.applyDifficultyToGameLevel(-1);
		       		}		       		
		       	});
		       	buttonDifficultyLevelBack.setOnTouchListener(new View.OnTouchListener() {

		    		public boolean onTouch(View v, MotionEvent e) {			
		    		
		    			 if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_OUTSIDE) {
		                     //Change the image to its original state
		                     v.setBackgroundResource(R.drawable.left);

		                 } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
		                     //Change the image to its 'pushed down' state
		                     v.setBackgroundResource(R.drawable.leftdown);

		                 } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
		                 }

		    			return false;
		    	    }
		    	});
	        
	        // difficulty next button
	        buttonDifficultyLevelNext = new Button(context);
	        buttonDifficultyLevelNext.setSoundEffectsEnabled(false);
	        buttonDifficultyLevelNext.setBackgroundResource(R.drawable.right);
	           
	        // Initial state only: Next is off when the current difficulty equals the furthest
	        // tournament difficulty stored in the profile.
	        if(mMainMenu.mCurrentDifficulty == mMainMenu.mProfile.mLastReachedTournamentDifficulty) {
	        	
	        	buttonDifficultyLevelNext.setEnabled(false);
	        	buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable); 
	        }
	        
			LayoutParams lobuttonDifficultyLevelNext	= 	new LayoutParams((int)(0.15f * mWidth), (int)(0.20f * mHeight));
			lobuttonDifficultyLevelNext.leftMargin 	= 	(int)(0.64f * mWidth);
			lobuttonDifficultyLevelNext.topMargin 		= 	(int)(0.35f * mHeight); 
	        mLayout.addView(buttonDifficultyLevelNext, lobuttonDifficultyLevelNext);
	        buttonDifficultyLevelNext.setOnClickListener(new View.OnClickListener() {

		       		public void onClick(View v) {
		       			
		       			// Same delegation, with a step of +1.
		       			mMainMenu.applyDifficultyToGameLevel(1);		
		       		}	       		
		       	});
		       	buttonDifficultyLevelNext.setOnTouchListener(new View.OnTouchListener() {

		    		public boolean onTouch(View v, MotionEvent e) {			
		    		
		    			 if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_OUTSIDE) {
		                     //Change the image to its original state
		                     v.setBackgroundResource(R.drawable.right);

		                 } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
		                     //Change the image to its 'pushed down' state
		                     v.setBackgroundResource(R.drawable.rightdown);

		                 } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
		                 }

		    			return false;
		    	}
		    });	       	
		       	
        buttonBack = new Button(context);
        buttonBack.setSoundEffectsEnabled(false);
        buttonBack.setText("Back");
        buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
        buttonBack.setTextColor(0xFFDDDDDD);
        buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD); 
        buttonBack.setBackgroundResource(R.drawable.button);
		LayoutParams lobuttonBack	= 	new LayoutParams((int)(0.30f * mWidth), (int)(0.125f * mHeight));
		lobuttonBack.leftMargin 	= 	(int)(0.14f * mWidth);
		// Back and Start share a row at 1.15 of the height, at 14% and 56% from the left with 30%
		// widths, so they sit side by side with a 12% gap.
		lobuttonBack.topMargin 		= 	(int)(1.15f * mHeight); 
        mLayout.addView(buttonBack, lobuttonBack);
       	buttonBack.setOnClickListener(new View.OnClickListener() {

       			public void onClick(View v) {
       				
       				// Taps are ignored while a transition is running, so the Timer cannot be
       				// replaced mid-animation.
       				if(mMainMenu.mBackAvailable) {
       					
       					back();  
       				}
       			}
       		});
		       	buttonBack.setOnTouchListener(new View.OnTouchListener() {

       			public boolean onTouch(View v, MotionEvent e) {			       		
       		
       				if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_OUTSIDE) {
       					//Change the image to its original state
       					v.setBackgroundResource(R.drawable.button);
       					
       				} else if (e.getAction() == MotionEvent.ACTION_DOWN) {
       					//Change the image to its 'pushed down' state
       					v.setBackgroundResource(R.drawable.buttondown);
       					
       				} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
       					
       				}
       				return false;
       			}
		       	});        

        buttonStartGame = new Button(context);
        buttonStartGame.setSoundEffectsEnabled(false);
        buttonStartGame.setText("Start");
        buttonStartGame.setTextSize(mMainMenu.getTrueFontSize(24));
        buttonStartGame.setTextColor(0xFFDDDDDD);
        buttonStartGame.setTypeface(mMainMenu.mTypeFace); 
        buttonStartGame.setBackgroundResource(R.drawable.button);
		LayoutParams lobuttonStartGame	= 	new LayoutParams((int)(0.30f * mWidth), (int)(0.125f * mHeight));
		lobuttonStartGame.leftMargin 	= 	(int)(0.56f * mWidth);
		lobuttonStartGame.topMargin 		= 	(int)(1.15f * mHeight); 
        mLayout.addView(buttonStartGame, lobuttonStartGame);
        buttonStartGame.setOnClickListener(new View.OnClickListener() {
	       		
	       		public void onClick(View v) {
	       			
	       			// Same transition guard as Back; it is cleared until the transition ends, so
	       			// taps during the animation cannot restart the timer.
	       			if(mMainMenu.mBackAvailable) {
	       				mMainMenu.mBackAvailable = false;

	       				mMainMenu.mPlayMenu.scrollViewPlayMenu.setVisibility(View.GONE); 					// disable last menu
	       				// Mode, level, difficulty and the profile's three star ratings are pushed
	       				// to the engine before the transition starts, so they are set whichever
	       				// branch below runs.
	       				game.setGameMode(1);
	       				game.sendIntData(36,  mCurrentGameLevel);
	       				game.setGameDifficulty(mMainMenu.mCurrentDifficulty);
	       				game.sendIntData(1,  mMainMenu.mProfile.mShotPowerStars);
	       				game.sendIntData(2,  mMainMenu.mProfile.mSwerveStars);
	       				game.sendIntData(3, mMainMenu.mProfile.mPokerFaceStars);
	       				
	       				// stop music     
	       				if(mMainMenu.mSoundManager.mMenuMusic != null && true == mMainMenu.mSoundManager.mMenuMusicPlaying) { 
	       					
	       					// Music is paused only when it exists and is marked as playing; the
	       					// flag is cleared with it so the two stay consistent.
	       					mMainMenu.mSoundManager.mMenuMusic.pause();  
	       					mMainMenu.mSoundManager.mMenuMusicPlaying = false;
	       				}	
	       				
	       				// Without loaded resources the transition leads to the loading menu;
	       				// otherwise it goes straight to the match-start menu. Both branches run
	       				// the same timer setup with a different Runnable.
	       				if(false == mMainMenu.mGameResourcesLoaded) {
	       					
	       					// mContext must be a FootballCraftActivity, or this cast throws
	       					// ClassCastException; runOnUiThread is called on it from the Timer
	       					// thread.
	       					final FootballCraftActivity act 	= (FootballCraftActivity)mContext;
	       					
	       					// A cancelled java.util.Timer cannot schedule new tasks, so the old
	       					// one is stopped and a fresh Timer is created below.
	       					mMainMenu.mAnimationTimer.cancel();

	       					// Any animation still set on the main layout is cleared before the new
	       					// slide-up is applied on tick 0.
	       					mMainMenu.mLayout.clearAnimation();
	       					
	    			    	mMainMenu.mAnimationTimer 	= 	new Timer();
	    			    	
	    			    	TimerTask timeTask  = new TimerTask() {
	    			    		
	    			    	 	@Override
	    			    	 	
	    			    	 	public void run() {
	    			    	 		
	    			    	 		// TimerTask.run executes on the Timer's background thread, so
	    			    	 		// the view work is posted to the UI thread; a new Runnable is
	    			    	 		// made each tick, and all of them read the shared counter.
	    			    	 		act.runOnUiThread(new LoadingUpdateUI(TournamentMenu.this));
	    			    	 	}
	    			    	 };
	    			    	 
	    			    	 // The counter is reset before scheduling so the first posted run sees
	    			    	 // 0 and starts the slide-up.
	    			    	 mMainMenu.mTimerTickCount = 0;
	    			    	 // No delay and a 100 ms period: tick 0 starts the slide-up, and tick
	    			    	 // 10, about one second later, swaps the menus and cancels this Timer.
	    			    	 mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
	    			    } else {
	    			    	
	    			    	final FootballCraftActivity act 	= (FootballCraftActivity)mContext;
	    			    	
	    			    	mMainMenu.mAnimationTimer.cancel();

	    			    	mMainMenu.mLayout.clearAnimation();
	    			    	
	    			    	mMainMenu.mAnimationTimer 	= 	new Timer();
	    			    	
	    			    	TimerTask timeTask  = new TimerTask() {
	    			    		 
	    			    	 	@Override
	    			    	 	
	    			    	 	public void run() {
	    			    	 		
	    			    	 		// Same sequence, but the posted Runnable ends on the
	    			    	 		// match-start menu.
	    			    	 		act.runOnUiThread(new MatchStartUpdateUI(TournamentMenu.this));
	    			    	 	}
	    			    	 };
	    			    	 
	    			    	 mMainMenu.mTimerTickCount = 0;
	    			    	 mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);	    			    	 
	    			    }	       				
	       			}
	       		}	       		
	       	});
	       	buttonStartGame.setOnTouchListener(new View.OnTouchListener() {

	    		public boolean onTouch(View v, MotionEvent e) {			
	    		
					if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_OUTSIDE) {
						//Change the image to its original state
						v.setBackgroundResource(R.drawable.button);
						
					} else if (e.getAction() == MotionEvent.ACTION_DOWN) {
						//Change the image to its 'pushed down' state
						v.setBackgroundResource(R.drawable.buttondown);
						
					} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
						
					}
	    			return false;
	    	    }
	    	});       
	    	
	       	// empty text view placed next to the buttons
	     	
	     	labelInvis = new TextView(context);
	    	labelInvis.setText("");
	    	labelInvis.setSingleLine();
	    	labelInvis.setTextColor(0xFFDDDDDD);
	    	labelInvis.setTextSize(mMainMenu.getTrueFontSize(24));
	    	labelInvis.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD); 
			
	    	// The empty label spans 31.25% by 25% of the screen from 50% across, overlapping
	    	// Start, and reaches down to 1.40 of the height, lower than the buttons' 1.275.
	    	LayoutParams lolabelInvis	= 	new LayoutParams((int)(0.3125f * mWidth), (int)(0.25f * mHeight));
			lolabelInvis.leftMargin 	= 	(int)(0.50f * mWidth);
			lolabelInvis.topMargin 		= 	(int)(1.15f * mHeight); 
	    	mLayout.addView(labelInvis, lolabelInvis);        
	     					     	
	     	// ----------------------
       	mEnabled = true;
       	disable();
	}

	// ------------------------------------------------------------------------------------
	// set team image
	// ------------------------------------------------------------------------------------
	void setTeamImage(int level) {
		
		// The rival index is (level - difficulty * count) / 5, and each of the 16 blocks of 5
		// levels maps to one image, name and country code. With a count of 20 at difficulty 1,
		// level 27 gives (27 - 20) / 5 = 1, the second rival. Any other index leaves the image,
		// name and code unchanged, and because Java division truncates, a difference from -4 to 4
		// gives index 0.
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 0) {
			
    		imageTeam.setImageResource(R.drawable.lgteama);
    		labelTeamVal.setText(" Team China ");
    		mRivalCountry = "CN";
		}
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 1) {
			
    		imageTeam.setImageResource(R.drawable.lgteamb);
    		labelTeamVal.setText(" Samurai Blues ");
    		mRivalCountry = "JP";
		}
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 2) {
			
    		imageTeam.setImageResource(R.drawable.lgteamc);
    		labelTeamVal.setText(" Sbornaya ");
    		mRivalCountry = "RU";
		}
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 3) {
			
    		imageTeam.setImageResource(R.drawable.lgteamd);
    		labelTeamVal.setText(" Bafana Bafana ");
    		mRivalCountry = "ZA";
		}
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 4) {
			
    		imageTeam.setImageResource(R.drawable.lgteame);
    		labelTeamVal.setText(" Taeguk Warriors ");
    		mRivalCountry = "KR";
		}
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 5) {
			
    		imageTeam.setImageResource(R.drawable.lgteamf);
    		labelTeamVal.setText(" Oranje ");
    		mRivalCountry = "NL";
		}
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 6) {
			
    		imageTeam.setImageResource(R.drawable.lgteamg);
    		labelTeamVal.setText(" Sam\u2019s Army ");
    		mRivalCountry = "US";
		}
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 7) {
			
    		imageTeam.setImageResource(R.drawable.lgteamh);
    		labelTeamVal.setText(" Ay Y\u0131ld\u0131zl\u0131lar ");
    		mRivalCountry = "TR";
		}	
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 8) {
			
    		imageTeam.setImageResource(R.drawable.lgteami);
    		labelTeamVal.setText(" Les Bleus ");
    		mRivalCountry = "FR";
		}	    	    		
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 9) {
			
    		imageTeam.setImageResource(R.drawable.lgteamj);
    		labelTeamVal.setText(" The Three Lions ");
    		mRivalCountry = "GB";
		}
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 10) {
			
    		imageTeam.setImageResource(R.drawable.lgteamk);
    		labelTeamVal.setText(" La Albiceleste ");
    		mRivalCountry = "AR";
		}	
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 11) {
			
    		imageTeam.setImageResource(R.drawable.lgteaml);
    		labelTeamVal.setText(" Azzurri ");
    		mRivalCountry = "IT";
		}
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 12) {
			
    		imageTeam.setImageResource(R.drawable.lgteamm);
    		labelTeamVal.setText(" Die Mannschaft ");
    		mRivalCountry = "DE";
		}		
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 13) {
			
    		imageTeam.setImageResource(R.drawable.lgteamn);
    		labelTeamVal.setText(" Canarinho ");
    		mRivalCountry = "BR";
		}		
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 14) {
			
    		imageTeam.setImageResource(R.drawable.lgteamo);
    		labelTeamVal.setText(" La Furia Roja ");
    		mRivalCountry = "ES";
		}	
		if((level - mMainMenu.mCurrentDifficulty * mMaxGameLevelsPerDifficulty) / 5 == 15) {
			
    		imageTeam.setImageResource(R.drawable.lgteamp);
    		labelTeamVal.setText(" Pixel Forge Team ");
    		mRivalCountry = "RS";
		}			
	}	

	
	// --------------------------------------------------------------------------------------
	// go back to previous menu
	// --------------------------------------------------------------------------------------
	void back() {
		// Cleared first so repeated taps, and Start, are ignored until BackUpdateUI sets it again
		// on tick 10.
		mMainMenu.mBackAvailable = false;
		
		final FootballCraftActivity act 	= (FootballCraftActivity)mContext;
    	
    	mMainMenu.mAnimationTimer.cancel();

    	mMainMenu.mLayout.clearAnimation();
    	
    	// Same timer replacement as Start: the cancelled Timer is discarded, the counter is reset
    	// and a new 100 ms task is scheduled.
    	mMainMenu.mAnimationTimer 	= 	new Timer();
    	
    	TimerTask timeTask  = new TimerTask() {
    		 
    	 	@Override
    	 	
    	 	public void run() {
    	 		
    	 		// Each tick posts a fresh BackUpdateUI to the UI thread; it returns to the play
    	 		// menu on tick 10.
    	 		act.runOnUiThread(new BackUpdateUI(TournamentMenu.this)); 
    	 	}
    	 };
    	 
    	mMainMenu.mTimerTickCount = 0;
    	mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);		
	}	
	
	// --------------------------------------------------------------------------------------
	// enable and make visible gui elements
	// --------------------------------------------------------------------------------------
	void enable() {
		
		// make sure that main layout positions is in 0 0 coordinates !!!
		
		if(mEnabled == false) {

        	// Both scroll views are reset to the top before showing, so a menu left scrolled down
        	// reopens at its header.
        	scrollTournamentMenu.scrollTo(0, 0);
        	mMainMenu.mPlayMenu.scrollViewPlayMenu.scrollTo(0, 0);
			
        	labelDifficultyLevel.setVisibility(View.VISIBLE);
        	labelDifficultyLevelVal.setVisibility(View.VISIBLE);
        	buttonDifficultyLevelNext.setVisibility(View.VISIBLE);
        	buttonDifficultyLevelBack.setVisibility(View.VISIBLE);
        	buttonStartGame.setVisibility(View.VISIBLE);    			
        	labelMenuHeader.setVisibility(View.VISIBLE);
        	
			// --------------------------------------------------------------------------------------
			scrollTournamentMenu.setVisibility(View.VISIBLE);
			labelTeam.setVisibility(View.VISIBLE);
			labelTeamVal.setVisibility(View.VISIBLE);
			buttonTeamNext.setVisibility(View.VISIBLE);
			buttonTeamBack.setVisibility(View.VISIBLE);
			labelInvis.setVisibility(View.VISIBLE);
			imageTeam.setVisibility(View.VISIBLE);
			
			// --------------------------------------------------------------------------------------
			buttonBack.setVisibility(View.VISIBLE);
			
			mEnabled = true;
		}
	}
	
	// --------------------------------------------------------------------------------------
	// disable and make invisible gui elements
	// --------------------------------------------------------------------------------------
	void disable() {
		
		// Hides with GONE, so the views take no layout space; the guard makes a second call a
		// no-op.
		if(mEnabled == true) {
			
        	labelDifficultyLevel.setVisibility(View.GONE);
        	labelDifficultyLevelVal.setVisibility(View.GONE);
        	buttonDifficultyLevelNext.setVisibility(View.GONE);
        	buttonDifficultyLevelBack.setVisibility(View.GONE);
        	buttonStartGame.setVisibility(View.GONE);
        	labelMenuHeader.setVisibility(View.GONE);
        	
			// --------------------------------------------------------------------------------------
        	scrollTournamentMenu.setVisibility(View.GONE);
    		labelTeam.setVisibility(View.GONE);
    		labelTeamVal.setVisibility(View.GONE);
    		buttonTeamNext.setVisibility(View.GONE);
    		buttonTeamBack.setVisibility(View.GONE);
    		labelInvis.setVisibility(View.GONE);
    		imageTeam.setVisibility(View.GONE);
    		
			// --------------------------------------------------------------------------------------
    		buttonBack.setVisibility(View.GONE);    		
			
			mEnabled = false;
		}
		
	}	
	// --------------------------------------------------------------------------------------

	class BackUpdateUI implements Runnable {
	
		/**
		 * Same tick pattern as the loading and match-start runnables, but its tick-10 step returns
		 * to the play menu; it reaches the menu through this field rather than the enclosing
		 * instance.
		 */
		final TournamentMenu menu;
	
		public BackUpdateUI(TournamentMenu menu) {
			this.menu = menu;
		 }
	 
		 public void run() {			  		    	  		
	    	  		
	      // Tick 0 applies and starts the shared slide-up on the main layout, and invalidate
	      // requests a redraw of that layout.
	      if(menu.mMainMenu.mTimerTickCount == 0) {
    	  				    	  			    	 
	    	menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideUp);
	        menu.mMainMenu.mSlideUp.start();
	        menu.mMainMenu.mLayout.invalidate();			    	        	 
	      }
      
	      if(menu.mMainMenu.mTimerTickCount == 10) {
    	  						   
	    	  // The active GUI is set to PLAYMENU before the swap, then this menu hides and the
	    	  // play menu shows.
	    	  menu.mMainMenu.mActiveGui               		= menu.mMainMenu.PLAYMENU;
	    	  menu.disable();
	    	  menu.mMainMenu.mPlayMenu.enable();
        
	        // Reports a status value to the engine as the play menu is shown; then the slide-down
	        // plays and the Timer is cancelled, so no further ticks are scheduled.
	        game.setGameStatus(7);       
	        menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideDown);
	        menu.mMainMenu.mSlideDown.start();
	        menu.mMainMenu.mAnimationTimer.cancel();
        
	        menu.mMainMenu.mBackAvailable = true;		      
	      }	 	
 		
	      // Incremented on every run, also after tick 10, so the swap block cannot repeat even if
	      // an already-posted run arrives after cancel.
	      menu.mMainMenu.mTimerTickCount++;	    		 	 	 		 
		 }
	}
}
