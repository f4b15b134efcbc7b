/*
 * Builds and runs the game's main menu screen. It loads or creates the player profile, pushes
 * profile values and a rendered nickname texture to the native engine, and creates every sub-menu
 * inside one shared RelativeLayout. It then places its own buttons as fractions of the screen
 * size. Each button that opens a sub-menu uses the same transition: a Timer ticks every 100 ms and
 * posts to the UI thread. Tick 0 starts a slide-up animation, and tick 10 records the new screen
 * in mActiveGui, hides this menu and enables the target. mBackAvailable blocks other navigation
 * while a transition runs.
 */
package com.lantetec.footballcraft;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class MainMenu 
{
	/**
	 * Screen identifiers; mActiveGui holds one of them to record which screen is showing. They are
	 * per-instance final ints, so reading one needs a MainMenu reference.
	 */
	public final int MAINMENU = 1;
	public final int PROFILEMENU = 2;
	public final int GAMEPLAY = 3;
	public final int GAMEINIT = 4;
	public final int SKILLSMENU = 5;
	public final int HIGHSCORESMENU = 6;
	public final int PLAYMENU = 7;
	public final int TOURNAMENTMENU = 8;
	public final int WALLKICKMENU = 9;
	public final int HITTARGETSMENU = 10;
	public final int FREESHOTSMENU = 11;
	public final int EDITSHORTMENU = 12;
	public final int EDITSHIRTMENU = 13;
	public final int EDITSOCKMENU = 14;
	public final int EDITSKINMENU = 15;
	public final int REPLAYINIT = 16;
	public final int MATCHINFOLOAD = 17;
	public final int MATCHINFO = 18;
	public final int MATCHRESULTLOAD = 19;
	public final int MATCHRESULT = 20;
	public final int TOTALSCOREINFO = 21;
	public final int LASTLEVELINFO = 22;
	public final int CREDITSMENU = 23;
	public final int BESTGOALSMENU = 24;
	public final int BESTMEDALSMENU = 25;
	public final int BESTSCORESMENU = 26;
	public final int HELPMENU = 27;
	public final int ONLINEMENU = 28;
	public final int MATCHRESULTONLINEMENU = 29;
	
	
	public Activity mAdMobActivity = null;
    public boolean mHideLogo = false;
    public boolean mDateTakenFromServer = false;
    public boolean mMoreAppsReady = false;
    public LDate mDate = new LDate();
    /**
     * While false, the navigation buttons, the sound toggle and the About button ignore clicks. It
     * is cleared when a transition starts and set again on that transition's tenth tick.
     */
    public boolean mBackAvailable = true;
    public boolean mReplayMode = false;
    public boolean mFirstAddTaken = false;
    /**
     * Every use checks for null before touching the ad, so the menu works without one.
     */
    public InterstitialAd mInterstitialAd = null;
    public int mActiveGui = MAINMENU;
    public ImageView imageViewLogo;
    public ImageView imageViewLogoBack;
    public boolean mFirstSurfaceCreated = false;
    public RelativeLayout mLogoLayOut;
    public boolean mGameResourcesLoaded = false;
    public boolean mForLoadTextures = false;
	int mWidth;
	int mHeight;
	public float mDensity;
	public float mScaledDensity;
	public view mView;
	public RelativeLayout mLayout;
	Context mContext;
	public  FootballCraftActivity mActivity;
	public 	int mActiveReplayIndex;
	public boolean mPlayerReplay;
	Flags mFlags;
    Profile mProfile;
    public String mSdCardPath;
    public int mCurrentDifficulty;
    /**
     * Replaced by a fresh Timer at the start of each transition, because a cancelled Timer cannot
     * schedule new tasks.
     */
    Timer mAnimationTimer;
    /**
     * Tick counter shared by all transition tasks. It is reset to 0 just before each schedule and
     * only advanced inside the UI-thread runnable.
     */
    int mTimerTickCount;
    public int mLoadingCount;
    
    
	public SoundManager mSoundManager;
    public boolean mSoundPlaying;
	
	
	Typeface mTypeFace;
	Typeface mTypeFaceTexture;
    ProfileMenu mProfileMenu;
    SkillsMenu mSkillsMenu;
    HighScoresMenu mHighScoresMenu;
    PlayMenu mPlayMenu;
    TotalScoreInfoMenu mTotalScoreInfoMenu;
    LastLevelInfoMenu mLastLevelInfoMenu;
    CreditsMenu mCreditsMenu;
    HelpMenu mHelpMenu;
    MatchStartMenu mMatchStartMenu;
    MatchResultMenu mMatchResultMenu;
    MatchResultOnlineMenu mMatchResultOnlineMenu;
    LoadingMenu mLoadingMenu;
    
    
	LayoutAnimationController mSlideUp;
	LayoutAnimationController mSlideDown;
	public AdView mAdView ;
	public ImageView imageInvis;
	public ImageView headerImage;
	public CenteredTextView labelRSInfo;
	public Button buttonExit;
	public Button buttonProfile;
	public Button buttonPlay;
	public Button buttonHighScores;
	public Button buttonSkills;
	public Button buttonInfo;
	public Button buttonMoreApps;
	public Button buttonSound;
	public Button buttonAbout;
    
    
	/**
	 * Records whether the main menu widgets are visible, so enable and disable only act on a real
	 * change of state.
	 */
	boolean mEnabled;
    
	/**
	 * The context must be a FootballCraftActivity, or the cast below throws. w and h are the
	 * screen size in pixels, and every layout fraction below multiplies one of them.
	 */
	MainMenu(Context context, int w, int h, float d, float scaledDensity, view v)
	{
		mWidth = w;
		mHeight = h;
		mDensity = d;
		mScaledDensity = scaledDensity;
		mView = v;
		mLayout = new RelativeLayout(context);
		mContext = context;
		mActivity = (FootballCraftActivity) context;
		mActiveReplayIndex = 0;
		mPlayerReplay = true;
		
		mFlags = new Flags();
		
		mProfile = new Profile(context);

		// Tries the main profile, then the backup, and only if both fail creates an empty profile,
		// so later code can read mProfile fields in every case.
		if(!mProfile.loadProfile())
		{
			if(!mProfile.loadBackUpProfile())
			{					
				mProfile.createEmptyProfile();
			}
		}
		

		mProfile.mCountryIndex = mFlags.getCountryIndex(mProfile.mCountry);
		Log.i("ANDROIDID", mProfile.mAndroidID);
		mSdCardPath = Environment.getExternalStorageDirectory().getPath();
		// The engine receives the storage path and profile values keyed by integer ids. Id 59 is
		// sent again by purchaseToProVersion and refundFromProVersion whenever the pro flag
		// changes.
		game.sendStringData(57, mSdCardPath);
		game.sendIntData(58, mProfile.mPurchasedStars);
		game.sendIntData(59, mProfile.mProVersion);
		game.sendStringData(60, mProfile.mAndroidID);
		game.sendIntData(62, mProfile.mGraphicsQuality);
		
		// mkdirs also creates missing parent folders. Its result is ignored, so a folder that
		// already exists is not treated as an error.
		File path = new File(mSdCardPath + "/Android/data/com.lantetec.footballcraft");
		path.mkdirs();
		
		

		mProfile.sendEditPlayerColors();
		
		// Play starts at the highest difficulty reached; applyDifficultyToGameLevel later moves it
		// only within 0 up to that value.
		mCurrentDifficulty = mProfile.mLastReachedTournamentDifficulty;
		
		
		mAnimationTimer = new Timer();
		
		mSoundManager = new SoundManager(mContext, this);
		mSoundPlaying = false;


		// The typefaces must exist before the sub-menus and sendNickNameTexture run, since those
		// read mTypeFace and mTypeFaceTexture.
		mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/mvboli.ttf");
		mTypeFaceTexture = Typeface.createFromAsset(context.getAssets(), "fonts/arialbd.ttf");

		// Each sub-menu receives this MainMenu as its owner, and its root view goes into the
		// shared mLayout. The order of addView sets drawing order, with later views on top.
		mProfileMenu = new ProfileMenu(context, w, h, this);
		mLayout.addView(mProfileMenu.scrollViewProfileMenu);
		mSkillsMenu = new SkillsMenu(context,  w, h, this);
		mLayout.addView(mSkillsMenu.scrollViewSkills);
		mHighScoresMenu = new HighScoresMenu(context,  w, h, this);
		mLayout.addView(mHighScoresMenu.scrollViewHighScores);
		mPlayMenu = new PlayMenu(context,  w, h, this);
		mLayout.addView(mPlayMenu.scrollViewPlayMenu);
		mTotalScoreInfoMenu = new TotalScoreInfoMenu(context,  w, h, this);
		mLayout.addView(mTotalScoreInfoMenu.mLayout);
		mLastLevelInfoMenu = new LastLevelInfoMenu(context,  w, h, this);
		mLayout.addView(mLastLevelInfoMenu.mLayout);
		mCreditsMenu = new CreditsMenu(context,  w, h, this);
		mLayout.addView(mCreditsMenu.scrollCreditsMenu);
		mHelpMenu = new HelpMenu(context,  w, h, this);
		mLayout.addView(mHelpMenu.mLayout);
		mMatchStartMenu = new MatchStartMenu(context,  w, h, this);
		mLayout.addView(mMatchStartMenu.mLayout);
		mMatchResultMenu = new MatchResultMenu(context,  w, h, this);
		mLayout.addView(mMatchResultMenu.mLayout);
		mMatchResultOnlineMenu = new MatchResultOnlineMenu(context,  w, h, this);
		mLayout.addView(mMatchResultOnlineMenu.mLayout);
		mLoadingMenu = new LoadingMenu(context,  w, h, this);
		mLayout.addView(mLoadingMenu.mLayout);
		
		// Runs after the profile and mTypeFaceTexture are ready, because the texture draws the
		// profile's nickname and shirt number in that font.
		sendNickNameTexture();
		
		mSlideUp = AnimationUtils.loadLayoutAnimation(mContext,R.anim.slide_up_anim);
		mSlideDown = AnimationUtils.loadLayoutAnimation(mContext,R.anim.slide_down_anim);
		// Full-screen transparent view added after all sub-menus, so it sits above them and below
		// the main menu widgets added next.
		imageInvis = new ImageView(context);
		imageInvis.setBackgroundColor(Color.TRANSPARENT);	
	    LayoutParams loimageInvis = new LayoutParams(mWidth, mHeight);
	    loimageInvis.leftMargin = 0; 
	    loimageInvis.topMargin = 0; 
		mLayout.addView(imageInvis, loimageInvis);
		
		headerImage = new ImageView(context);
		headerImage.setScaleType(ScaleType.FIT_XY);
		headerImage.setImageResource(R.drawable.gameheader);
		
		// The header width is a fixed fraction of height. off centres it in the left 60% of the
		// width, and 0.02 shifts it right. Example for 800x480: wid 384, off (0.6 − 0.48) / 2 =
		// 0.06, left margin 0.08 × 800 = 64, height 152, top 297.
		int wid = (int)(mHeight * 0.8001109090328217);  
		float off = (0.6F - ((float)wid / (float)mWidth)) / 2.0F;
		LayoutParams loheaderImage = new LayoutParams(wid, (int)(mHeight * 0.3167F)); 
		loheaderImage.leftMargin = (int)((off  +  0.02F ) * mWidth); 
		loheaderImage.topMargin = (int)(mHeight * 0.62F ); 
		mLayout.addView(headerImage, loheaderImage);      
		
		labelRSInfo = new CenteredTextView(context,  0.3F, 0.925F);
	    labelRSInfo.setText(" © 2014 Bluefin Games ");
		labelRSInfo.setSingleLine();
		labelRSInfo.setTextColor(Color.argb(255, 221, 221, 221));
		// getTrueFontSize(18) gives 18 / 4 * 3 = 12 in integer arithmetic.
		labelRSInfo.setTextSize(getTrueFontSize(18));
		labelRSInfo.setTypeface(mTypeFace, Typeface.BOLD);
	    mLayout.addView(labelRSInfo, labelRSInfo.mLayoutParams);

		
		buttonExit = new Button(context);
		buttonExit.setText("Exit");
		buttonExit.setTextSize(getTrueFontSize(24));
		buttonExit.setTextColor(Color.argb(255,221, 221, 221));
		buttonExit.setTypeface(mTypeFace, Typeface.BOLD);
		buttonExit.setBackgroundResource(R.drawable.button);
		buttonExit.setSoundEffectsEnabled(false);

	    // The five main buttons share a size of 35% by 13.5% and a left edge at 62%. Their tops
	    // step by 0.171875 of the height: Play 0.04375, Profile 0.215625, High Scores 0.3875,
	    // Skills 0.559375, Exit 0.73125. At a height of 480 that gives tops of 21, 103, 186, 268
	    // and 351.
	    LayoutParams lbutton = new LayoutParams((int) (mWidth * 0.35F),  (int) (mHeight * 0.135F)); 
	    lbutton.leftMargin = (int) (mWidth * 0.62F); 
	    lbutton.topMargin = (int) (mHeight * 0.73125F);
	    mLayout.addView(buttonExit, lbutton);      
	    
	    buttonExit.setOnClickListener(
			    new View.OnClickListener() 
				{
					public void onClick(View view) 
					{
						// Unlike the other buttons, Exit does not check mBackAvailable, so it also
						// acts while a transition is running.
						mActivity.end();
						
					}
				});
	    
	    // Swaps in the pressed image on ACTION_DOWN and restores the normal one on up, cancel or
	    // outside. Returning false leaves the event unconsumed, so the button's own click handling
	    // still runs.
	    buttonExit.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View view, MotionEvent event) 
			{ 
		        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==  MotionEvent.ACTION_CANCEL || event.getAction() ==  MotionEvent.ACTION_OUTSIDE) 
				{ 
		        	view.setBackgroundResource(R.drawable.button);
				} 
		        else if(event.getAction() == MotionEvent.ACTION_DOWN )
				{ 
		        	view.setBackgroundResource(R.drawable.buttondown);
				} 
		        else if (event.getAction() == MotionEvent.ACTION_MOVE ) 
				{ 
		        	
				} 
				return false; 
			} 
		});        

		buttonProfile = new Button(context);
		buttonProfile.setText("Profile");
		buttonProfile.setTextSize(getTrueFontSize(24));
		buttonProfile.setTextColor(Color.argb(255,221, 221,  221));
		buttonProfile.setTypeface(mTypeFace, Typeface.BOLD);
		buttonProfile.setBackgroundResource(R.drawable.button);
		buttonProfile.setSoundEffectsEnabled(false);

	    LayoutParams lbuttonp = new LayoutParams((int) (mWidth * 0.35F),  (int) (mHeight * 0.135F)); 
	    lbuttonp.leftMargin = (int) (mWidth * 0.62F); 
	    lbuttonp.topMargin = (int) (mHeight * 0.215625F);
	    mLayout.addView(buttonProfile, lbuttonp);      
	    
	    buttonProfile.setOnClickListener(
	    	    new View.OnClickListener() 
	    		{
	    			public void onClick(View view) 
	    			{  

	    				// Ignores the click while another transition is in progress, so two timers
	    				// cannot race to switch screens.
	    				if(mBackAvailable)
	    				{
	    					mBackAvailable = false;
							final FootballCraftActivity act = (FootballCraftActivity) mContext;
		    				// Stops any earlier timer and leftover layout animation before
		    				// starting a new one. A cancelled Timer cannot be reused, hence the
		    				// new instance.
		    				mAnimationTimer.cancel();
		    				mLayout.clearAnimation(); 
							mAnimationTimer = new Timer();
	    					
							// Slide the main menu out, then switch menus on the tenth tick (100 ms each)
							TimerTask timeTask  = new TimerTask() 
				    		{
				    		    public void run() 
				    		    {
				    		    	// TimerTask.run executes on the Timer's background thread, and
				    		    	// views may only be changed on the UI thread, so all work is
				    		    	// posted through runOnUiThread.
				    		    	act.runOnUiThread(new Runnable() 
				    		    	{
				    		            public void run() 
				    		            {	
				    		            	if(mTimerTickCount == 0)
				    		            	{
				    		            		mLayout.setLayoutAnimation(mSlideUp);
				            	    			mSlideUp.start();
				            	    			mLayout.invalidate();
				    		            	}
				    		            	if(mTimerTickCount == 10)
				    		            	{
				    								// disable() runs before the target menu is enabled
				    								// and itself sets mSlideUp. Setting mSlideDown after
				    								// it makes the incoming menu slide down. Cancelling
				    								// the timer stops further ticks, and mBackAvailable
				    								// is reopened only here.
				    								game.setGameStatus(7);
				    								mActiveGui = PROFILEMENU;
				    								disable();
				    								mProfileMenu.enable();
													mLayout.setLayoutAnimation(mSlideDown);
													mSlideDown.start();
				    								mAnimationTimer.cancel();
				    								mBackAvailable = true;
				    		            	}
				    		            	
				    		            	mTimerTickCount++;
				    		            }
				    		        });
				    		    }
				    		};
							// Reset right before scheduling; with a delay of 0, tick 0 runs at
							// once and tick 10 about one second later.
							mTimerTickCount = 0;
							mAnimationTimer.schedule(timeTask, 0, 100);
	    				}
	    			}
	    		});
	    
	    buttonProfile.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View view, MotionEvent event) 
			{ 
			    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==  MotionEvent.ACTION_CANCEL || event.getAction() ==  MotionEvent.ACTION_OUTSIDE) 
				{ 
			    	view.setBackgroundResource(R.drawable.button);
		        } 
		        else if(event.getAction() == MotionEvent.ACTION_DOWN )
				{ 
		        	view.setBackgroundResource(R.drawable.buttondown);
				} 
		        else if (event.getAction() == MotionEvent.ACTION_MOVE ) 
				{ 
		        	
				} 
				return false; 
			} 
		});    

		buttonPlay = new Button(context);
		buttonPlay.setText("Play");
		buttonPlay.setTextSize(getTrueFontSize(24));
		buttonPlay.setTextColor(Color.argb(255,221, 221,  221));
		buttonPlay.setTypeface(mTypeFace, Typeface.BOLD);
		buttonPlay.setBackgroundResource(R.drawable.button);
		buttonPlay.setSoundEffectsEnabled(false);

	    LayoutParams lbuttonpl = new LayoutParams((int) (mWidth * 0.35F),  (int) (mHeight * 0.135F)); 
	    lbuttonpl.leftMargin = (int) (mWidth * 0.62F); 
	    lbuttonpl.topMargin = (int) (mHeight * 0.04375F);
	    mLayout.addView(buttonPlay, lbuttonpl);      
	    
	    buttonPlay.setOnClickListener(
	    	    new View.OnClickListener() 
	    		{
	    			public void onClick(View view) 
	    			{  

	    				// Same transition as the Profile button, ending on PLAYMENU and the play
	    				// menu.
	    				if(mBackAvailable)
	    				{
	    					mBackAvailable = false;
							final FootballCraftActivity act = (FootballCraftActivity) mContext;
		    				mAnimationTimer.cancel();
		    				mLayout.clearAnimation(); 
							mAnimationTimer = new Timer();
	    					
							TimerTask timeTask  = new TimerTask() 
				    		{
				    		    public void run() 
				    		    {
				    		    	act.runOnUiThread(new Runnable() 
				    		    	{
				    		            public void run() 
				    		            {	
				    		            	if(mTimerTickCount == 0)
				    		            	{
				    		            		mLayout.setLayoutAnimation(mSlideUp);
				            	    			mSlideUp.start();
				            	    			mLayout.invalidate();
				    		            	}
				    		            	if(mTimerTickCount == 10)
				    		            	{
				    								game.setGameStatus(7);
				    								mActiveGui = PLAYMENU;
				    								disable();
				    								mPlayMenu.enable();
													mLayout.setLayoutAnimation(mSlideDown);
													mSlideDown.start();
				    								mAnimationTimer.cancel();
				    								mBackAvailable = true;
				    		            	}
				    		            	
				    		            	mTimerTickCount++;
				    		            }
				    		        });
				    		    }
				    		};
							mTimerTickCount = 0;
							mAnimationTimer.schedule(timeTask, 0, 100);
	    				}
	    			}
	    		});
	    
	    buttonPlay.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View view, MotionEvent event) 
			{ 
			    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==  MotionEvent.ACTION_CANCEL || event.getAction() ==  MotionEvent.ACTION_OUTSIDE) 
				{ 
			    	view.setBackgroundResource(R.drawable.button);
		        } 
		        else if(event.getAction() == MotionEvent.ACTION_DOWN )
				{ 
		        	view.setBackgroundResource(R.drawable.buttondown);
				} 
		        else if (event.getAction() == MotionEvent.ACTION_MOVE ) 
				{ 
		        	
				} 
				return false; 
			} 
		});    
	    
		buttonHighScores = new Button(context);
		buttonHighScores.setSingleLine();
		buttonHighScores.setText("High Scores");
		buttonHighScores.setTextSize(getTrueFontSize(24));
		buttonHighScores.setTextColor(Color.argb(255,221, 221,  221));
		buttonHighScores.setTypeface(mTypeFace, Typeface.BOLD);
		buttonHighScores.setSoundEffectsEnabled(false);
		buttonHighScores.setBackgroundResource(R.drawable.button);

	    LayoutParams lbuttonh = new LayoutParams((int) (mWidth * 0.35F),  (int) (mHeight * 0.135F)); 
	    lbuttonh.leftMargin = (int) (mWidth * 0.62F); 
	    lbuttonh.topMargin = (int) (mHeight * 0.3875F);
	    mLayout.addView(buttonHighScores, lbuttonh);      
	    
	    buttonHighScores.setOnClickListener(
	    	    new View.OnClickListener() 
	    		{
	    			public void onClick(View view) 
	    			{  

	    				if(mBackAvailable)
	    				{
	    					mBackAvailable = false;
							final FootballCraftActivity act = (FootballCraftActivity) mContext;
		    				mAnimationTimer.cancel();
		    				mLayout.clearAnimation(); 
							mAnimationTimer = new Timer();
	    					
							TimerTask timeTask  = new TimerTask() 
				    		{
				    		    public void run() 
				    		    {
				    		    	act.runOnUiThread(new Runnable() 
				    		    	{
				    		            public void run() 
				    		            {	
				    		            	if(mTimerTickCount == 0)
				    		            	{
				    		            		mLayout.setLayoutAnimation(mSlideUp);
				            	    			mSlideUp.start();
				            	    			mLayout.invalidate();
				    		            	}
				    		            	if(mTimerTickCount == 10)
				    		            	{
				    								game.setGameStatus(7);
				    								mActiveGui = HIGHSCORESMENU;
				    								disable();
				    								mHighScoresMenu.enable();
													mLayout.setLayoutAnimation(mSlideDown);
													mSlideDown.start();
				    								mAnimationTimer.cancel();
				    								mBackAvailable = true;
				    								// Shows the interstitial only when one exists, the
				    								// profile is not pro (mProVersion != 1) and the ad
				    								// has finished loading. Otherwise nothing is shown,
				    								// and enable may request a new load later.
				    								if(mInterstitialAd!=null && mProfile.mProVersion != 1)
				    								{
					    								if (mInterstitialAd.isLoaded()) 
					    							    {
					    									mInterstitialAd.show();
					    							    }
				    								}
				    		            	}
				    		            	
				    		            	mTimerTickCount++;
				    		            }
				    		        });
				    		    }
				    		};
							mTimerTickCount = 0;
							mAnimationTimer.schedule(timeTask, 0, 100);
	    				}
	    			}
	    		});
	    
	    buttonHighScores.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View view, MotionEvent event) 
			{ 
			    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==  MotionEvent.ACTION_CANCEL || event.getAction() ==  MotionEvent.ACTION_OUTSIDE) 
				{ 
			    	view.setBackgroundResource(R.drawable.button);
		        } 
		        else if(event.getAction() == MotionEvent.ACTION_DOWN )
				{ 
		        	view.setBackgroundResource(R.drawable.buttondown);
				} 
		        else if (event.getAction() == MotionEvent.ACTION_MOVE ) 
				{ 
		        	
				} 
				return false; 
			} 
		});   
	    

		buttonSkills = new Button(context);
		buttonSkills.setText("Skills");
		buttonSkills.setTextSize(getTrueFontSize(24));
		buttonSkills.setTextColor(Color.argb(255,221, 221,  221));
		buttonSkills.setTypeface(mTypeFace, Typeface.BOLD);
		buttonSkills.setBackgroundResource(R.drawable.button);
		buttonSkills.setSoundEffectsEnabled(false);

	    LayoutParams lbuttonc = new LayoutParams((int) (mWidth * 0.35F),  (int) (mHeight * 0.135F)); 
	    lbuttonc.leftMargin = (int) (mWidth * 0.62F); 
	    lbuttonc.topMargin = (int) (mHeight * 0.559375F);
	    mLayout.addView(buttonSkills, lbuttonc);      
	    
	    buttonSkills.setOnClickListener(
	    	    new View.OnClickListener() 
	    		{
	    			public void onClick(View view) 
	    			{  

	    				// Same transition, ending on SKILLSMENU.
	    				if(mBackAvailable)
	    				{
	    					mBackAvailable = false;
							final FootballCraftActivity act = (FootballCraftActivity) mContext;
		    				mAnimationTimer.cancel();
		    				mLayout.clearAnimation(); 
							mAnimationTimer = new Timer();
	    					
							TimerTask timeTask  = new TimerTask() 
				    		{
				    		    public void run() 
				    		    {
				    		    	act.runOnUiThread(new Runnable() 
				    		    	{
				    		            public void run() 
				    		            {	
				    		            	if(mTimerTickCount == 0)
				    		            	{
				    		            		mLayout.setLayoutAnimation(mSlideUp);
				            	    			mSlideUp.start();
				            	    			mLayout.invalidate();
				    		            	}
				    		            	if(mTimerTickCount == 10)
				    		            	{
				    								game.setGameStatus(7);
				    								mActiveGui = SKILLSMENU;
				    								disable();
				    								mSkillsMenu.enable();
													mLayout.setLayoutAnimation(mSlideDown);
													mSlideDown.start();
				    								mAnimationTimer.cancel();
				    								mBackAvailable = true;
				    		            	}
				    		            	
				    		            	mTimerTickCount++;
				    		            }
				    		        });
				    		    }
				    		};
							mTimerTickCount = 0;
							mAnimationTimer.schedule(timeTask, 0, 100);
	    				}
	    			}
	    		});
	    
	    buttonSkills.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View view, MotionEvent event) 
			{ 
			    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==  MotionEvent.ACTION_CANCEL || event.getAction() ==  MotionEvent.ACTION_OUTSIDE) 
				{ 
			    	view.setBackgroundResource(R.drawable.button);
		        } 
		        else if(event.getAction() == MotionEvent.ACTION_DOWN )
				{ 
		        	view.setBackgroundResource(R.drawable.buttondown);
				} 
		        else if (event.getAction() == MotionEvent.ACTION_MOVE ) 
				{ 
		        	
				} 
				return false; 
			} 
		});   
	    
		buttonInfo = new Button(context);
		buttonInfo.setText("i");
		buttonInfo.setTextSize(getTrueFontSize(24));
		buttonInfo.setTextColor(Color.argb(255,221, 221,  221));
		buttonInfo.setTypeface(mTypeFace, Typeface.BOLD);
		buttonInfo.setSoundEffectsEnabled(false);
		buttonInfo.setBackgroundResource(R.drawable.about);
		// Square size of 15% of the height, pinned to the bottom edge by top = mHeight − res. At a
		// height of 480 it is 72 px with top 408. The About button reuses res at 82% of the width.
		int res = (int) (mHeight * 0.15F);
	    LayoutParams lbuttoni = new LayoutParams(res,  res); 

	    lbuttoni.leftMargin = (int) (mWidth * 0.66F); 
	    lbuttoni.topMargin = mHeight - res;
	    mLayout.addView(buttonInfo, lbuttoni);      
	    
	    buttonInfo.setOnClickListener(
	    	    new View.OnClickListener() 
	    		{
	    			public void onClick(View view) 
	    			{  

	    				// Same transition, ending on CREDITSMENU.
	    				if(mBackAvailable)
	    				{
	    					mBackAvailable = false;
							final FootballCraftActivity act = (FootballCraftActivity) mContext;
		    				mAnimationTimer.cancel();
		    				mLayout.clearAnimation(); 
							mAnimationTimer = new Timer();
	    					
							TimerTask timeTask  = new TimerTask() 
				    		{
				    		    public void run() 
				    		    {
				    		    	act.runOnUiThread(new Runnable() 
				    		    	{
				    		            public void run() 
				    		            {	
				    		            	if(mTimerTickCount == 0)
				    		            	{
				    		            		mLayout.setLayoutAnimation(mSlideUp);
				            	    			mSlideUp.start();
				            	    			mLayout.invalidate();
				    		            	}
				    		            	if(mTimerTickCount == 10)
				    		            	{
				    								game.setGameStatus(7);
				    								mActiveGui = CREDITSMENU;
				    								disable();
				    								mCreditsMenu.enable();
													mLayout.setLayoutAnimation(mSlideDown);
													mSlideDown.start();
				    								mAnimationTimer.cancel();
				    								mBackAvailable = true;
				    		            	}
				    		            	
				    		            	mTimerTickCount++;
				    		            }
				    		        });
				    		    }
				    		};
							mTimerTickCount = 0;
							mAnimationTimer.schedule(timeTask, 0, 100);
	    				}
	    			}
	    		});
	    
	    buttonMoreApps = new Button(context);
		buttonMoreApps.setBackgroundResource(R.drawable.freeapps);
		buttonMoreApps.setSoundEffectsEnabled(false);
		// Both the size and the margins come from the height alone, so the icon stays square near
		// the top-left corner. At a height of 480 it is 58 px.
		int resMore = (int) (mHeight * 0.1225F);
	    LayoutParams lbuttonMore = new LayoutParams(resMore,  resMore);
	    lbuttonMore.leftMargin = (int) (mHeight * 0.036F); 
	    lbuttonMore.topMargin = (int) (mHeight * 0.18F);
	    mLayout.addView(buttonMoreApps, lbuttonMore);
	    buttonMoreApps.setOnClickListener(
	    	    new View.OnClickListener() 
	    		{
	    			public void onClick(View view) 
	    			{  

	    				// Shows the more-apps screen, marks it as not ready, asks for a fresh
	    				// cache and hides the button. enable shows the button again only once
	    				// mMoreAppsReady is true.
	    				Chartboost.hasMoreApps("Game Screen");
						Chartboost.showMoreApps("Game Screen");
						mMoreAppsReady = false;
						Chartboost.cacheMoreApps("Game Screen"); 
						buttonMoreApps.setVisibility(View.GONE);
	    			}
	    		});
	    
	    
	    buttonSound = new Button(context);
	    
	    // The initial icon follows the saved setting, where mSound == 1 means on.
	    if(mProfile.mSound == 1)
	    	buttonSound.setBackgroundResource(R.drawable.soundon);
	    else
	    	buttonSound.setBackgroundResource(R.drawable.soundoff);
	    
		buttonSound.setSoundEffectsEnabled(false);
		int resSound = (int) (mHeight * 0.12F);
	    LayoutParams lbuttonSound = new LayoutParams(resSound,  resSound);
	    lbuttonSound.leftMargin = (int) (mHeight * 0.04F); 
	    lbuttonSound.topMargin = (int) (mHeight * 0.04F);
	    mLayout.addView(buttonSound, lbuttonSound);
	    buttonSound.setOnClickListener(
	    	    new View.OnClickListener() 
	    		{
	    			public void onClick(View view) 
	    			{  

	    				if(mBackAvailable)
	    				{	
		    				// Flips mProfile.mSound between 1 and 0. Turning off pauses the music
		    				// only if it is playing. Turning on starts it only if it exists, has
		    				// loaded and is not already playing, and mMenuMusicPlaying is kept in
		    				// step either way.
		    				if(mProfile.mSound == 1)
		    				{
		    					mProfile.mSound = 0;
		    					if(mView.mMainMenu.mSoundManager.mMenuMusic != null && mView.mMainMenu.mSoundManager.mMenuMusicPlaying)
		    					{
		    						mView.mMainMenu.mSoundManager.mMenuMusic.pause();
		    						mView.mMainMenu.mSoundManager.mMenuMusicPlaying = false;
		    					}
		    				}
		    				else
		    				{
		    					mProfile.mSound = 1;
		    					if(mView.mMainMenu.mSoundManager.mMenuMusic != null && !mView.mMainMenu.mSoundManager.mMenuMusicPlaying && mView.mMainMenu.mSoundManager.mMenuMusicLoaded)
		    					{
		    						mView.mMainMenu.mSoundManager.mMenuMusic.start();
		    						mView.mMainMenu.mSoundManager.mMenuMusicPlaying = true;
		    					}
		    				}
		    				// Refreshes the icon to match the new value of mSound.
		    				if(mProfile.mSound == 1)
		    					buttonSound.setBackgroundResource(R.drawable.soundon);
		    			    else
		    			    	buttonSound.setBackgroundResource(R.drawable.soundoff);
	    				}
	    			}
	    		});
	    
		buttonAbout = new Button(context);
		buttonAbout.setBackgroundResource(R.drawable.about);
		buttonAbout.setText("?");
		buttonAbout.setTextSize(getTrueFontSize(24));
		buttonAbout.setTextColor(Color.argb(255,221, 221,  221));
		buttonAbout.setTypeface(mTypeFace, Typeface.BOLD);
		buttonAbout.setSoundEffectsEnabled(false);

	    LayoutParams lbuttona = new LayoutParams(res,  res); 

	    lbuttona.leftMargin = (int) (mWidth * 0.82F); 
	    lbuttona.topMargin = mHeight - res;
	    mLayout.addView(buttonAbout, lbuttona);      
	    
	    buttonAbout.setOnClickListener(
	    	    new View.OnClickListener() 
	    		{
	    			public void onClick(View view) 
	    			{  

	    				if(mBackAvailable)
	    				{
	    					mBackAvailable = false;
	    					// The first press sets mReserved1 to 1, saves the profile and sets the
	    					// text to the same grey the other buttons use. Later presses skip this
	    					// block.
	    					if(mProfile.mReserved1 == 0)
	    					{
	    						mProfile.mReserved1 = 1;
	    						mProfile.saveProfile();
	    						buttonAbout.setTextColor(Color.argb(255,221, 221,  221));
	    					}
	    					
							final FootballCraftActivity act = (FootballCraftActivity) mContext;
		    				mAnimationTimer.cancel();
		    				mLayout.clearAnimation(); 
							mAnimationTimer = new Timer();
	    					
							TimerTask timeTask  = new TimerTask() 
				    		{
				    		    public void run() 
				    		    {
				    		    	act.runOnUiThread(new Runnable() 
				    		    	{
				    		            public void run() 
				    		            {	
				    		            	if(mTimerTickCount == 0)
				    		            	{
				    		            		mLayout.setLayoutAnimation(mSlideUp);
				            	    			mSlideUp.start();
				            	    			mLayout.invalidate();
				    		            	}
				    		            	if(mTimerTickCount == 10)
				    		            	{
				    								game.setGameStatus(7);
				    								// Same transition, ending on HELPMENU.
				    								mActiveGui = HELPMENU;
				    								disable();
				    								mHelpMenu.enable();
													mLayout.setLayoutAnimation(mSlideDown);
													mSlideDown.start();
				    								mAnimationTimer.cancel();
				    								mBackAvailable = true;
				    		            	}
				    		            	
				    		            	mTimerTickCount++;
				    		            }
				    		        });
				    		    }
				    		};
							mTimerTickCount = 0;
							mAnimationTimer.schedule(timeTask, 0, 100);
	    				}
	    			}
	    		});
	    
	    // disable only acts when mEnabled is true, so setting it first forces every widget hidden.
	    // The menu starts hidden until enable is called.
	    mEnabled = true;
	    disable();
	}
	
	// Renders the nickname and shirt number into a texture for the native engine
	void sendNickNameTexture()
	{		
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        bitmap.eraseColor(Color.TRANSPARENT);
        
        Paint p = new Paint();

    	p.setTypeface(mTypeFaceTexture);
        p.setTextSize(56);
        p.setAntiAlias(true);
        p.setARGB(255, 255, 255, 255);
        p.setFakeBoldText(true);
    	// Centres the nickname assuming about 32 px per character on the 256 px canvas. A
    	// 5-character name gives (256 − 160) / 2 = 48. The text baseline is at y = 48.
    	int xOff = (256 - mProfile.mNickName.length() * 32) / 2;
        canvas.drawText(mProfile.mNickName, xOff ,  48, p);
        
        Paint ps = new Paint();
        ps.setTextSize(196);
    	ps.setTypeface(mTypeFaceTexture);
        ps.setStrokeWidth(20);
        ps.setAntiAlias(true);
    	ps.setFakeBoldText(true);
        ps.setARGB(255, 255, 255, 255);
        // A one-digit shirt number starts at x = 86, and numbers above 9 move left to x = 12 to
        // fit two digits.
        xOff = 86;
        if(mProfile.mShirtNumber > 9)
        	xOff = 12;
        canvas.drawText(Integer.toString(mProfile.mShirtNumber), xOff ,  196, ps);	
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The bitmap is encoded as JPEG at quality 40, and the bytes plus their count go to the
		// engine. The bitmap is recycled afterwards, once the encoded bytes exist.
		bitmap.compress(CompressFormat.JPEG, 40, bytes);
		
		game.sendNickNameTexture(bytes.toByteArray(), bytes.size());
		
		bitmap.recycle();
	}
	
	/**
	 * Maps 0, 1 and 2 to space-padded labels; any other level yields an empty label.
	 */
	String getDifficultyString(int level)
	{
		String difficultyString = "";
        if(level == 0) difficultyString = " Novice ";
        if(level == 1) difficultyString = " Medium ";
        if(level == 2) difficultyString = " Expert ";
        return difficultyString;
	}
	
	/**
	 * Draws the same texture layout as the no-argument version, but with a caller-supplied name
	 * and number instead of the profile's.
	 */
	void sendNickNameTexture(String nickName, int shirtNumber)
	{		
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        bitmap.eraseColor(Color.TRANSPARENT);
        
        Paint p = new Paint();

    	p.setTypeface(mTypeFaceTexture);
        p.setTextSize(56);
        p.setAntiAlias(true);
        p.setARGB(255, 255, 255, 255);
        p.setFakeBoldText(true);
    	int xOff = (256 - nickName.length() * 32) / 2;
        canvas.drawText(nickName, xOff ,  48, p);
        
        Paint ps = new Paint();
        ps.setTextSize(196);
    	ps.setTypeface(mTypeFaceTexture);
        ps.setStrokeWidth(20);
        ps.setAntiAlias(true);
    	ps.setFakeBoldText(true);
        ps.setARGB(255, 255, 255, 255);
        xOff = 86;
        if(shirtNumber > 9)
        	xOff = 12;
        canvas.drawText(Integer.toString(shirtNumber), xOff ,  196, ps);	
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(CompressFormat.JPEG, 40, bytes);
		
		game.sendNickNameTexture(bytes.toByteArray(), bytes.size());
		
		bitmap.recycle();
	}


	public void applyDifficultyToGameLevel(int change)
	{
		// −1 lowers the difficulty and 1 raises it, clamped to the range 0 to the highest
		// difficulty reached. Any other value leaves it unchanged but still re-applies it
		// everywhere.
		if((change == -1) && mCurrentDifficulty > 0) mCurrentDifficulty--; 
		if((change == 1) && mCurrentDifficulty < mProfile.mLastReachedTournamentDifficulty) mCurrentDifficulty++; 
		game.setGameDifficulty(mCurrentDifficulty);
		
        String difficultyString = getDifficultyString(mCurrentDifficulty);
        
        mPlayMenu.mTournamentMenu.labelDifficultyLevelVal.setText(difficultyString);
        mPlayMenu.mWallKickMenu.labelDifficultyLevelVal.setText(difficultyString);
        mPlayMenu.mHitTargetsMenu.labelDifficultyLevelVal.setText(difficultyString);
        mPlayMenu.mFreeShotsMenu.labelDifficultyLevelVal.setText(difficultyString);
        
        // The tournament jumps to the first level of the chosen difficulty. That is why the team
        // Back button is always disabled below.
        mPlayMenu.mTournamentMenu.mCurrentGameLevel = mCurrentDifficulty * mPlayMenu.mTournamentMenu.mMaxGameLevelsPerDifficulty;
		game.sendIntData(36, mPlayMenu.mTournamentMenu.mCurrentGameLevel);
		mPlayMenu.mTournamentMenu.setTeamImage(mPlayMenu.mTournamentMenu.mCurrentGameLevel);	
		mPlayMenu.mTournamentMenu.buttonTeamBack.setEnabled(false);
    	mPlayMenu.mTournamentMenu.buttonTeamBack.setBackgroundResource(R.drawable.leftdisable);

    	// Next is enabled when the current level's block of five differs from the last reached
    	// level's block, and the level is not in the final block of its difficulty. Example with
    	// 20 levels per difficulty: level 40 against last reached 47 gives blocks 8 and 9, and (40
    	// % 20) / 5 = 0 is not 3, so Next is enabled. With last reached 42, both blocks are 8, so
    	// it is disabled.
    	if((mPlayMenu.mTournamentMenu.mCurrentGameLevel / 5 !=  mProfile.mLastReachedTournamentLevel / 5) && 
    			(mPlayMenu.mTournamentMenu.mCurrentGameLevel % mPlayMenu.mTournamentMenu.mMaxGameLevelsPerDifficulty)/ 5 != mPlayMenu.mTournamentMenu.mMaxGameLevelsPerDifficulty / 5 - 1)
    	{
    		
        	mPlayMenu.mTournamentMenu.buttonTeamNext.setEnabled(true);
        	mPlayMenu.mTournamentMenu.buttonTeamNext.setBackgroundResource(R.drawable.right);
    	}
    	else
    	{
        	mPlayMenu.mTournamentMenu.buttonTeamNext.setEnabled(false);
        	mPlayMenu.mTournamentMenu.buttonTeamNext.setBackgroundResource(R.drawable.rightdisable);
    	}
    	
    	// After stepping down, Next is re-enabled on all four play menus. Back is disabled once
    	// difficulty 0 is reached, which also happens when −1 is applied at 0.
    	if(change == -1)
    	{
    		mPlayMenu.mTournamentMenu.buttonDifficultyLevelNext.setEnabled(true);
    		mPlayMenu.mTournamentMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.right);
    		
    		mPlayMenu.mWallKickMenu.buttonDifficultyLevelNext.setEnabled(true);
    		mPlayMenu.mWallKickMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.right);
    		
    		mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelNext.setEnabled(true);
    		mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.right);
    		
    		mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelNext.setEnabled(true);
    		mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.right);
    		
    		if(mCurrentDifficulty == 0)
    		{
    			mPlayMenu.mTournamentMenu.buttonDifficultyLevelBack.setEnabled(false);
    			mPlayMenu.mTournamentMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.leftdisable);
    			
    			mPlayMenu.mWallKickMenu.buttonDifficultyLevelBack.setEnabled(false);
    			mPlayMenu.mWallKickMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.leftdisable);
    			
    			mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelBack.setEnabled(false);
    			mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.leftdisable);
    			
    			mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelBack.setEnabled(false);
    			mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.leftdisable);
    		}
    	}
		    	
    	// After stepping up, Back is re-enabled on all four menus. Next is disabled once the
    	// highest reached difficulty is hit.
    	if(change == 1)
    	{
    		mPlayMenu.mTournamentMenu.buttonDifficultyLevelBack.setEnabled(true);
    		mPlayMenu.mTournamentMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);
    		
    		mPlayMenu.mWallKickMenu.buttonDifficultyLevelBack.setEnabled(true);
    		mPlayMenu.mWallKickMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);
    		
    		mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelBack.setEnabled(true);
    		mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);
    		
    		mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelBack.setEnabled(true);
    		mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);
    		
    		if(mCurrentDifficulty == mProfile.mLastReachedTournamentDifficulty)
    		{
    			mPlayMenu.mTournamentMenu.buttonDifficultyLevelNext.setEnabled(false);
    			mPlayMenu.mTournamentMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable);
    			
    			mPlayMenu.mWallKickMenu.buttonDifficultyLevelNext.setEnabled(false);
    			mPlayMenu.mWallKickMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable);
    			
    			mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelNext.setEnabled(false);
    			mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable);
    			
    			mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelNext.setEnabled(false);
    			mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable);
    		}
    	}
	}
	
	
	void purchaseToProVersion()
	{
		// The pro flag is set, sent to the engine under the same id used at start-up and saved,
		// and the purchase button is hidden. refundFromProVersion mirrors every step.
		mSkillsMenu.purchaseTwoStars();
		mProfile.mProVersion = 1;
		game.sendIntData(59, mProfile.mProVersion);
		mProfile.saveProfile();
		mPlayMenu.buttonPurchaseProVersion.setVisibility(View.GONE);
	}
	
	void refundFromProVersion()
	{
		mSkillsMenu.refundTwoStars();
		mProfile.mProVersion = 0;
		game.sendIntData(59, mProfile.mProVersion);
		mProfile.saveProfile();
		mPlayMenu.buttonPurchaseProVersion.setVisibility(View.VISIBLE);
	}
	
	int getTrueResolution(int res)
	{
		// Converts a density-independent size to pixels by truncation. The small addend keeps a
		// product such as 10 × 1.5 from truncating to 14 if the float lands just below 15.
		return (int) (res * (mDensity + 0.0001f));
	}
	
	int getTrueFontSize(int res)
	{
		// Integer division runs first, so 24 gives 18 and 18 gives 12; values below 4 give 0.
		return res / 4 * 3;
	}
	
	void enable()
	{
		if(!mEnabled)
		{
			buttonExit.setVisibility(View.VISIBLE);
			buttonProfile.setVisibility(View.VISIBLE);
			buttonPlay.setVisibility(View.VISIBLE);
		    buttonHighScores.setVisibility(View.VISIBLE);
		    buttonSkills.setVisibility(View.VISIBLE);
		    headerImage.setVisibility(View.VISIBLE);
		    buttonAbout.setVisibility(View.VISIBLE);
		    labelRSInfo.setVisibility(View.VISIBLE);
		    buttonInfo.setVisibility(View.VISIBLE);
		    buttonSound.setVisibility(View.VISIBLE);
    		// The more-apps button reappears only if a cached ad page has been flagged ready.
    		if(mMoreAppsReady)
    			buttonMoreApps.setVisibility(View.VISIBLE);
		    
		    imageInvis.setVisibility(View.VISIBLE);
			
			// Requests a new interstitial only when an ad object exists, the profile is not pro,
			// no ad is already loaded and mFirstAddTaken is set. Clearing the flag stops repeat
			// requests on later enables until it is set again.
			if(mInterstitialAd!=null && mProfile.mProVersion != 1 && !mInterstitialAd.isLoaded() && mFirstAddTaken)
			{
				    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				    mInterstitialAd.loadAd(adRequestBuilder.build());   
				    mFirstAddTaken = false;
			}			    
			mEnabled = true;
		}
	}
	
	void disable()
	{
		if(mEnabled)
		{
			// Hiding also starts the slide-up layout animation. The transition handlers override
			// it with mSlideDown right after calling disable.
			mLayout.setLayoutAnimation(mSlideUp);
			mSlideUp.start();
			buttonExit.setVisibility(View.GONE);
			buttonProfile.setVisibility(View.GONE);
			buttonPlay.setVisibility(View.GONE);
		    buttonHighScores.setVisibility(View.GONE);
		    buttonSkills.setVisibility(View.GONE);
		    headerImage.setVisibility(View.GONE);
		    buttonAbout.setVisibility(View.GONE);
		    labelRSInfo.setVisibility(View.GONE);
		    buttonInfo.setVisibility(View.GONE);
		    buttonSound.setVisibility(View.GONE);
		    buttonMoreApps.setVisibility(View.GONE);
			mEnabled = false;
		}
	}
}
