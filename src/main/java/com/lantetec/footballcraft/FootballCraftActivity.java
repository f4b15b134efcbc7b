/*
 * Runs the game screen. onCreate lays a full-screen landscape game view, the menu layout and a
 * centred logo splash on top of each other, then starts Chartboost, a BillingProcessor and a
 * screen on/off receiver. After the first onResume, three java.util.Timer threads poll the native
 * engine through game.getIntData and game.sendIntData: a two-minute ScoreRefresher pass, a
 * three-second pass that saves totals and newly reached difficulty, and a 100 ms pass that drives
 * loading progress, sound requests, menu transitions and the splash timeout. UI changes are posted
 * as small local Runnable classes through runOnUiThread. The shared flags mPaused and mFinished
 * gate the polling, and end() stops everything before finish().
 */
package com.lantetec.footballcraft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class FootballCraftActivity extends Activity {
	
    /**
     * Custom view that owns mMainMenu, its size (mWidth, mHeight) and mRenderer. Every menu,
     * profile and sound access in this class goes through it.
     */
    public view mView;
    
    /**
     * Shared with UpdateTaskBackGround. mStarted makes sure the background timer is scheduled only
     * once. end() clears mActive so the remaining background steps are skipped.
     */
    public ScoreRefresher mScoreRefresher;
    /**
     * Created in onCreate, released in onDestroy, and given the first chance at every
     * onActivityResult.
     */
    public BillingProcessor bp;
    
    /**
     * Set only by end(). Once true, the polling tasks do nothing and onResume and onRestart call
     * finish() instead of resuming.
     */
    public boolean mFinished = false;
    /**
     * Becomes true on the UI thread when the splash logo is hidden. onResume restarts music only
     * after that.
     */
    public boolean mGuiStarted;
    /**
     * Tick counter for the About button blink. At 7 ticks the text turns grey, and at 14 it gets
     * its other colour back and the counter resets. At 100 ms per tick, one cycle takes about 1.4
     * s.
     */
    public int mBlink = 0;
    /**
     * Holds one of NOINFO, STARGAINEDBYSCORE, STARGAINEDBYLASTLEVEL or MAINMENUFORERROR. The next
     * menu-1 request from the engine reads it to choose the screen shown after a match, then
     * resets it to NOINFO.
     */
    public int mInfoReason;
    public int mPID = 0;
    
    /**
     * Each Timer runs its tasks on its own thread, so the background, 3 s and 100 ms tasks run at
     * the same time as each other and as the UI thread.
     */
    public Timer mBackGroundTimer;
    public Timer mHighPeriodTimer;
    public Timer mLowPeriodTimer;
    /**
     * Set at the start of onPause and cleared near the end of onResume. Both polling tasks skip
     * all work while it is true.
     */
    public boolean mPaused;
    public int mExitCount;
    /**
     * Goes up by one on every 100 ms tick and is reset on each resume. On first start the logo
     * hides on the 31st tick, about 4 s after scheduling (a 1 s delay plus 30 × 100 ms).
     */
    public int mSecondCounter;
    /**
     * Guards the one-time switch from the splash to the main menu once the first surface exists.
     */
    public boolean mInitialized;
    /**
     * Keeps the 3 s and 100 ms timers from being scheduled more than once. end() cancels them only
     * when this is set.
     */
    public boolean mTimersStarted;
    
	/**
	 * Per-instance constants compared against mInfoReason.
	 */
	public final int NOINFO = 0;
	public final int STARGAINEDBYSCORE = 1;
	public final int STARGAINEDBYLASTLEVEL = 2;
	public final int MAINMENUFORERROR = 3;
    
	@Override
    public void onUserInteraction() {

    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// MAX_PRIORITY/2 works out to 10/2 = 5 for the UI thread.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY/2);
		
		// Puts every lifecycle flag into the unpaused, uninitialised state that onResume and the
		// timer tasks expect when they first run.
		mExitCount = 0;
		mPaused = false;
		mFinished = false;
		mGuiStarted = false;
		mSecondCounter = 0;
		mInitialized = false;
		mTimersStarted = false;
		//set to default, no reason
		mInfoReason = NOINFO;
		mPID = android.os.Process.myPid(); 
		Log.e("I CREATE", Integer.toString(mPID));
		
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// requestWindowFeature has to come before setContentView; Android rejects it once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The view is built first because mMainMenu, mWidth and mHeight are read throughout the
		// rest of the setup.
		mView = new view(this);
        
   	 	Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
   	    // The delegate is set before Chartboost.onCreate, so caching callbacks such as
   	    // didCacheMoreApps reach it.
   	    Chartboost.setDelegate(delegate);
        Chartboost.onCreate(this);

        // Views stack in the order they are added: the game view fills the window, the menu layout
        // goes over it, and the logo layout goes last, covering both until the 100 ms task hides
        // it.
        setContentView(mView);

        addContentView(mView.mMainMenu.mLayout, new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
        //set up logo image
        mView.mMainMenu.imageViewLogo = null;
        
        mView.mMainMenu.mLogoLayOut = new RelativeLayout(this);
        
        // The backdrop image is stretched with FIT_XY to the full mWidth × mHeight behind the
        // logo.
        mView.mMainMenu.imageViewLogoBack = new ImageView(this);
        mView.mMainMenu.imageViewLogoBack.setImageResource(R.drawable.whiteblank);  	
        mView.mMainMenu.imageViewLogoBack.setScaleType(ImageView.ScaleType.FIT_XY);        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mView.mWidth, mView.mHeight);
        params.leftMargin = 0;
        params.topMargin = 0;
        mView.mMainMenu.mLogoLayOut.addView(mView.mMainMenu.imageViewLogoBack,params);
        
        // Worked example with mHeight 720 and mWidth 1280: height = (int)157.5 = 157 and width =
        // (int)808.35 = 808. The margins then centre it at left (1280-808)/2 = 236 and top
        // (720-157)/2 = 281.
        int height = (int)((mView.mHeight) * 0.21875f);
        int width = (int)(height * 5.14876f);
        
        mView.mMainMenu.imageViewLogo = new ImageView(this);
        mView.mMainMenu.imageViewLogo.setImageResource(R.drawable.logocompany);
        
        params = new RelativeLayout.LayoutParams(width,height);
        params.leftMargin = (mView.mWidth - width)/2;
        params.topMargin = (mView.mHeight - height)/2;
        mView.mMainMenu.mLogoLayOut.addView(mView.mMainMenu.imageViewLogo,params);
        addContentView(mView.mMainMenu.mLogoLayOut, new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        
    	// No ad view exists yet. Every later use of mAdView checks for null first.
    	mView.mMainMenu.mAdView = null;
        
        mScoreRefresher = new ScoreRefresher(mView.mMainMenu, FootballCraftActivity.this);
        
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
            	// Each purchase is consumed at once, so the product can be bought again. What has
            	// been bought is tracked instead by the order ids in the seven-slot
            	// mSkillStarOrderId array, where "none" marks a free slot.
            	bp.consumePurchase(productId);
            	
            	boolean newOrderIdExist;
            	int count = 0;
            	int i;
            	
            	// The pro upgrade is applied only when the profile is not pro yet. Its order id
            	// then goes into the first free slot, so it also counts for two stars in the tally
            	// below.
            	if((details.productId.equals("proversion")) && (mView.mMainMenu.mProfile.mProVersion == 0))
            	{
            		mView.mMainMenu.purchaseToProVersion();
            		
                	for(i=0;i<7;i++)
                	{
                		if(mView.mMainMenu.mProfile.mSkillStarOrderId[i].equals(details.orderId))
                		{
                		}
                	}
                	
            		// Takes the first "none" slot. When all seven are full the order id is not
            		// stored.
            		for(i=0;i<7;i++)
                	{
            			if(mView.mMainMenu.mProfile.mSkillStarOrderId[i].equals("none"))
            			{
                			mView.mMainMenu.mProfile.mSkillStarOrderId[i] = details.orderId;
                			break;
            			}
                	}
            	}
            	// A skillstar order id is recorded only if it is not already present, so a
            	// repeated callback for the same order adds no stars.
            	if(details.productId.equals("skillstar"))
            	{
            		//check if orderId exist?
	            	newOrderIdExist = false;
	            	for(i=0;i<7;i++)
	            	{
	            		if(mView.mMainMenu.mProfile.mSkillStarOrderId[i].equals(details.orderId))
	                    	newOrderIdExist = true;
	            	}
	            	
	            	if(!newOrderIdExist)
                	{
	            		for(i=0;i<7;i++)
	                	{
	            			if(mView.mMainMenu.mProfile.mSkillStarOrderId[i].equals("none"))
	            			{
	                			mView.mMainMenu.mProfile.mSkillStarOrderId[i] = details.orderId;
	                			break;
	            			}
	                	}
                	}
            	}
            	
            	//every recorded order is worth two stars
            	for(i=0;i<7;i++)
            	{
            		// Each stored order is worth 2 stars, so seven filled slots give at most 14.
            		if(!mView.mMainMenu.mProfile.mSkillStarOrderId[i].equals("none"))
            			count = count + 2;
            	}
            	
            	// Brings purchased stars in line with the stored orders, two stars per loop pass.
            	// Example: 3 orders give count 6; with mPurchasedStars 2 the difference is 4, the
            	// loop runs for i = 0 and 2, and purchaseTwoStars is called twice.
            	if(count > mView.mMainMenu.mProfile.mPurchasedStars)
            	{
            		count = (count - mView.mMainMenu.mProfile.mPurchasedStars);
            		for(i=0;i<count;i=i+2)
            			mView.mMainMenu.mSkillsMenu.purchaseTwoStars();
            		//gain stars
            	}
            	else if(count < mView.mMainMenu.mProfile.mPurchasedStars)
            	{
            		// Same step downward: each pass calls refundTwoStars until the difference is
            		// covered.
            		count = (mView.mMainMenu.mProfile.mPurchasedStars - count);
            		for(i=0;i<count;i=i+2)
            			mView.mMainMenu.mSkillsMenu.refundTwoStars();
            		//lost stars
            	}
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
                // The skills purchase button stays enabled while the four star counts add up to
                // less than 14, the most that seven order slots at two stars each can account for.
                if((mView.mMainMenu.mProfile.mShotPowerStars + mView.mMainMenu.mProfile.mSwerveStars 
                	+ mView.mMainMenu.mProfile.mPokerFaceStars + mView.mMainMenu.mProfile.mAvailableStars) < 14)
                {
    	        	mView.mMainMenu.mSkillsMenu.buttonSkillsPurchase.setEnabled(true);
    	        	mView.mMainMenu.mSkillsMenu.buttonSkillsPurchase.setBackgroundResource(R.drawable.button);
                }
                else
                {
                	//all stars purchased
                	mView.mMainMenu.mSkillsMenu.buttonSkillsPurchase.setEnabled(false);
    	        	mView.mMainMenu.mSkillsMenu.buttonSkillsPurchase.setBackgroundResource(R.drawable.buttondisable);	
                }
	        	
	        	// The pro purchase button is enabled only while mProVersion is 0.
	        	if(mView.mMainMenu.mProfile.mProVersion == 0)
                {
    	        	mView.mMainMenu.mPlayMenu.buttonPurchaseProVersion.setEnabled(true);
    	        	mView.mMainMenu.mPlayMenu.buttonPurchaseProVersion.setBackgroundResource(R.drawable.button);
                }
                else
                {
                	//Unavailable
    	        	mView.mMainMenu.mPlayMenu.buttonPurchaseProVersion.setEnabled(false);
    	        	mView.mMainMenu.mPlayMenu.buttonPurchaseProVersion.setBackgroundResource(R.drawable.buttondisable);
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }
        });
        
        // The receiver's static wasScreenOn is read in onResume. The receiver is unregistered in
        // onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mReceiver = new ScreenReceiver();
        registerReceiver(mReceiver, filter);
        
        // The timers are created here but scheduled only in onResume, so no polling happens before
        // the first resume.
        mHighPeriodTimer = new Timer();
        mLowPeriodTimer = new Timer();
        mBackGroundTimer = new Timer();
        
    }
	
	@Override
    protected void onPause() {
		// mPaused is set first so the timer tasks stop acting before the view and sounds are
		// paused.
		mPaused = true;
		
		if (mView.mMainMenu.mAdView != null) {
            mView.mMainMenu.mAdView.pause();
        }
		
        super.onPause();
        
        Chartboost.onPause(this);
        
        mView.onPause();
        
        // Menu music is paused only if it is playing. Clearing mMenuMusicPlaying lets onResume and
        // the timer tasks start it again later.
        if(mView.mMainMenu.mSoundManager.mMenuMusic != null && mView.mMainMenu.mSoundManager.mMenuMusicPlaying)
        {
        	mView.mMainMenu.mSoundManager.mMenuMusic.pause();
        	mView.mMainMenu.mSoundManager.mMenuMusicPlaying = false;
        }
        mView.mMainMenu.mSoundManager.stopAllSounds();
        
        //inform engine that application paused
        game.sendIntData(61, 1);
        
		Log.i("Application", "Game Paused");        
    }
	
	@Override
    protected void onResume() {
		// After end() has run, the activity is closed rather than resumed.
		if(mFinished)
		{
			finish();
		}
		else
		{
			if (mView.mMainMenu.mAdView != null) {
	            mView.mMainMenu.mAdView.resume();
	        }
			
			super.onResume();
			
	        Chartboost.onResume(this);
	        
	        mView.onResume();

	    	// Restarts the splash countdown so it is measured from this resume.
	    	mSecondCounter = 0;
	    	//inform engine that application resumed
			game.sendIntData(61, 0);
			
    		Log.i("Application", "Game Resumed");
    		
    		mView.onResume();
    		
    		mPaused = false;
    		
    		// Sound comes back only when the screen was on, the splash is gone and sound is
    		// enabled. During gameplay looped sound 0 restarts. Elsewhere menu music restarts
    		// unless the active screen is one of the loading, info or result screens listed.
    		if(ScreenReceiver.wasScreenOn && mGuiStarted && mView.mMainMenu.mProfile.mSound == 1)
    		{
    			if(mView.mMainMenu.mActiveGui == mView.mMainMenu.GAMEPLAY)
    	        {
    	        	mView.mMainMenu.mSoundManager.playLoopedSound(0);
    	        }
    	        else
    	        {
    	        	if((mView.mMainMenu.mActiveGui != mView.mMainMenu.GAMEINIT)
    	        		&& (mView.mMainMenu.mActiveGui != mView.mMainMenu.REPLAYINIT)
    	        		&& (mView.mMainMenu.mActiveGui != mView.mMainMenu.MATCHINFOLOAD)
    	        		&& (mView.mMainMenu.mActiveGui != mView.mMainMenu.MATCHINFO)
    	        		&& (mView.mMainMenu.mActiveGui != mView.mMainMenu.TOTALSCOREINFO)
    	        		&& (mView.mMainMenu.mActiveGui != mView.mMainMenu.LASTLEVELINFO)
    	        		&& (mView.mMainMenu.mActiveGui != mView.mMainMenu.MATCHRESULTLOAD)
    	        		&& (mView.mMainMenu.mActiveGui != mView.mMainMenu.MATCHRESULT))
    	        	{
    	        		if(mView.mMainMenu.mSoundManager.mMenuMusic != null && !mView.mMainMenu.mSoundManager.mMenuMusicPlaying && mView.mMainMenu.mSoundManager.mMenuMusicLoaded)
    	        		{
    	        			mView.mMainMenu.mSoundManager.mMenuMusic.start();
    	        			mView.mMainMenu.mSoundManager.mMenuMusicPlaying = true;
    	        		}
    	        	}
    	        }	
    		}
    		
    		// The first background run comes after 3000 ms, then every 2 × 60 × 1000 = 120000 ms.
    		if(!mScoreRefresher.mStarted)
    		{
    			mScoreRefresher.mStarted = true;
    			
    		    int second = 1000;
    		    int minute = 60 * second;
	    	    
    		    long refreshPeriod = 2 * minute;
	        	
	        	mBackGroundTimer.schedule(new UpdateTaskBackGround(mView.mMainMenu, FootballCraftActivity.this), 3000, refreshPeriod);
    		}
    		
    		// The 3 s task first runs 3000 ms after scheduling. The 100 ms task first runs after
    		// 1000 ms. Both use Timer.schedule, so periods are counted from when each run actually
    		// started.
    		if(!mTimersStarted)
    		{
    			mTimersStarted = true;
    			
    			long refreshPeriod = 3000;
            	mHighPeriodTimer.schedule(new UpdateTaskHighPeriod(mView.mMainMenu), refreshPeriod,refreshPeriod);
            	long refreshPeriod2 = 100;
            	mLowPeriodTimer.schedule(new UpdateTaskLowPeriod(mView.mMainMenu), 1000,refreshPeriod2);
    		}
		}
    }
	
	/**
	 * Runs every two minutes on its own timer thread. ScoreRefresher work runs here, and its UI
	 * updates are posted to the UI thread.
	 */
	public class UpdateTaskBackGround extends TimerTask {
		MainMenu mMainMenu;
		Context mContext;
	    UpdateTaskBackGround(MainMenu men, Context con) {
	    	mMainMenu = men;
	    	mContext = con;
    	}
	    
	    @Override
		public void run() {
			// mActive is checked again before every step, so end() clearing it partway through
			// skips the remaining steps. It is cleared again when the run finishes.
			mScoreRefresher.mActive = true;

			// This lowers the priority of the Timer's own thread, so it also applies to every
			// later run.
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
			
	    	// The cast holds because onResume passes FootballCraftActivity.this as the context.
	    	FootballCraftActivity act = (FootballCraftActivity)mContext;
	    	
	    	if(mScoreRefresher.mActive) act.runOnUiThread(mScoreRefresher.new UpdateUIRefreshAds(mMainMenu, act));
	    				
	    	if(mScoreRefresher.mActive) mScoreRefresher.loadMenuMusic();
	    			    	
	    	if(mScoreRefresher.mActive) mScoreRefresher.getDate();
	    	
	        if(mScoreRefresher.mActive) mScoreRefresher.updateTodaysBestGoal();
	    		
	        if(mScoreRefresher.mActive) act.runOnUiThread(mScoreRefresher.new UpdateUITodaysBestGoal(mMainMenu, act));
	   			    		
	        if(mScoreRefresher.mActive) mScoreRefresher.updateBestGoals();
	    		    	
	    	if(mScoreRefresher.mActive) mScoreRefresher.updateBestMedals();
	    	if(mScoreRefresher.mActive) mScoreRefresher.updateBestAverages();
	    		
	    	if(mScoreRefresher.mActive) mScoreRefresher.updateBestScores();
	    	
	    	//retry when the date could not be taken from the server
	    	if(!mMainMenu.mDateTakenFromServer && mScoreRefresher.mActive) mScoreRefresher.getDate();

			if(mScoreRefresher.mActive) act.runOnUiThread(mScoreRefresher.new UpdateUIRefreshHighScores(mMainMenu, act));

			mScoreRefresher.mActive = false;
    	}
	}
	
	/**
	 * Runs every 3 s. It saves score totals, best goals and the highest reached difficulty
	 * whenever the engine's values move ahead of the profile.
	 */
	public class UpdateTaskHighPeriod extends TimerTask {
		MainMenu mMainMenu;
		
	    UpdateTaskHighPeriod(MainMenu men) {
	    	mMainMenu = men;
    	}
	    
	    @Override
		public void run() {
			//update score and todays best goal
			if(!mPaused && !mFinished)
			{
				// Slots 50 and 51 are read as total shots and total score, both compared against
				// the stored profile.
				int totalshots = game.getIntData(50);        
		        int totalscore = game.getIntData(51); 
		        
		        // The values are captured in the Runnable, so the UI thread uses exactly the
		        // numbers read in this poll.
		        if((totalshots != mMainMenu.mProfile.mTotalShots) && (totalshots > 0))
		    	{
		        	class UpdateUI implements Runnable {
		        		MainMenu mMainMenu;
		        		int mTotalShots;
		        		int mTotalScore;
			        UpdateUI(MainMenu men, int tShots, int tScore){
			        	mMainMenu = men;
			        	mTotalShots = tShots;
			        	mTotalScore = tScore;
			        }
					@Override
						public void run() {
						
						// Integer division by 100000 gives one star for crossing a boundary.
						// Example: 195000 to 205000 goes from 1 to 2 and adds a star. A jump
						// across several boundaries still adds only one.
						if((mTotalScore/100000) > (mMainMenu.mProfile.mTotalScore/100000))
						{
							//add star
							mMainMenu.mSkillsMenu.addOneStar();
						}
						
						mMainMenu.mProfile.mTotalShots = mTotalShots;
				  	    mMainMenu.mProfile.mTotalScore = mTotalScore;
				  	    // The average is set only after more than 25 shots. Example: 26 shots with
				  	    // 52000 points gives 2000.
				  	    if(mTotalShots > 25)
				  	    	mMainMenu.mProfile.mAvarage = mTotalScore/mTotalShots;
				  	    else
				  	    	mMainMenu.mProfile.mAvarage = 0;
				  	    
				  	    mMainMenu.mHighScoresMenu.mBestScoresMenu.labelScoreVal.setText(Integer.toString(mMainMenu.mProfile.mTotalScore));
				  	    mMainMenu.mProfile.saveProfile();
				  	    
		  	    		int indexscore;
		  	    		int score;
				    	for(int i=0;i<5;i++)
				    	{
				    		// Index 0 reads slot 49 and indexes 1 to 4 read slots 53 to 56. Each
				    		// best goal is replaced and saved only when the engine value is
				    		// larger.
				    		indexscore = i + 52;
				    		
				    		if(i==0)
				    			indexscore = 49;
				    		
				    	    score = game.getIntData(indexscore); 
				    		if(score > mMainMenu.mProfile.mBestGoal[i])
				    	    {
				    	    	mMainMenu.mProfile.mBestGoal[i] = score;
				    	    	mMainMenu.mHighScoresMenu.mBestGoalsMenu.labelBestGoalVal[i].setText(
				    	    			Integer.toString(mMainMenu.mProfile.mBestGoal[i]));
				    	    	
				    	    	mMainMenu.mProfile.saveProfile();
				    	    }
				    	}
				    	
				    	//todays best goal
			    		if(mMainMenu.mDateTakenFromServer)
			    		{
			    			// The temporary replay file is copied over the saved one before
			    			// today's best goal and its date are read from slots 64 to 67.
			    			String local = mMainMenu.mSdCardPath + "/Android/data/com.lantetec.footballcraft/";  
			    			
				    		FootballCraftActivity.this.copyFile(local + "playertodaysbestgoaltemp.rep", local + "playertodaysbestgoal.rep");
				    		
			    			int todaysbestgoal = game.getIntData(64);
			    			mMainMenu.mProfile.mPlayerTodaysBestGoalDate.mYear = game.getIntData(65);
			    			mMainMenu.mProfile.mPlayerTodaysBestGoalDate.mMonth = game.getIntData(66);
			    			mMainMenu.mProfile.mPlayerTodaysBestGoalDate.mDay = game.getIntData(67);
			    			mMainMenu.mProfile.mPlayerTodaysBestGoal = todaysbestgoal;
			    			mMainMenu.mProfile.saveProfile();
			    		}
					}
		        	}
		        	
		        	FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu, totalshots, totalscore));
		        }
		        
			  	int tempcurlevel = game.getIntData(36);	
			  	int tempdifficulty = game.getGameDifficulty();
			  	// The unlocked difficulty only ever increases. Slot 36 is passed along so the
			  	// tournament team image matches the current level.
			  	if(tempdifficulty > mMainMenu.mProfile.mLastReachedTournamentDifficulty)
				{
		    	  	class UpdateUI implements Runnable {
		    	  		MainMenu mMainMenu;
		    	  		int tempcurlevel;
		    	  		int tempdifficulty;
			        UpdateUI(MainMenu men, int dif, int gameLevel){
			        	mMainMenu = men;
			        	tempdifficulty = dif;
			        	tempcurlevel = gameLevel;
			        }
					@Override
						public void run() {	
						// The newly reached difficulty becomes the current one. It is the highest
						// available, so on all four play menus Back is enabled and Next is
						// disabled, and the tournament team arrows are turned off.
						mMainMenu.mProfile.mLastReachedTournamentDifficulty = tempdifficulty;
				  	    mMainMenu.mProfile.saveProfile();
				  	    
				  	    mMainMenu.mCurrentDifficulty = mMainMenu.mProfile.mLastReachedTournamentDifficulty;
				    	mMainMenu.mPlayMenu.mTournamentMenu.labelDifficultyLevelVal.setText(mMainMenu.getDifficultyString(mMainMenu.mCurrentDifficulty));
				    	mMainMenu.mPlayMenu.mTournamentMenu.buttonDifficultyLevelBack.setEnabled(true);
				    	mMainMenu.mPlayMenu.mTournamentMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);	
				    	mMainMenu.mPlayMenu.mTournamentMenu.buttonDifficultyLevelNext.setEnabled(false);
				    	mMainMenu.mPlayMenu.mTournamentMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable);
				    	
				    	mMainMenu.mPlayMenu.mWallKickMenu.labelDifficultyLevelVal.setText(mMainMenu.getDifficultyString(mMainMenu.mCurrentDifficulty));
				    	mMainMenu.mPlayMenu.mWallKickMenu.buttonDifficultyLevelBack.setEnabled(true);
				    	mMainMenu.mPlayMenu.mWallKickMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);	
				    	mMainMenu.mPlayMenu.mWallKickMenu.buttonDifficultyLevelNext.setEnabled(false);
				    	mMainMenu.mPlayMenu.mWallKickMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable);
				    	
				    	mMainMenu.mPlayMenu.mHitTargetsMenu.labelDifficultyLevelVal.setText(mMainMenu.getDifficultyString(mMainMenu.mCurrentDifficulty));
				    	mMainMenu.mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelBack.setEnabled(true);
				    	mMainMenu.mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);	
				    	mMainMenu.mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelNext.setEnabled(false);
				    	mMainMenu.mPlayMenu.mHitTargetsMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable);

				    	mMainMenu.mPlayMenu.mFreeShotsMenu.labelDifficultyLevelVal.setText(mMainMenu.getDifficultyString(mMainMenu.mCurrentDifficulty));
				    	mMainMenu.mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelBack.setEnabled(true);
				    	mMainMenu.mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelBack.setBackgroundResource(R.drawable.left);	
				    	mMainMenu.mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelNext.setEnabled(false);
				    	mMainMenu.mPlayMenu.mFreeShotsMenu.buttonDifficultyLevelNext.setBackgroundResource(R.drawable.rightdisable);

				    	mMainMenu.mPlayMenu.mTournamentMenu.buttonTeamBack.setEnabled(false);
				    	mMainMenu.mPlayMenu.mTournamentMenu.buttonTeamBack.setBackgroundResource(R.drawable.leftdisable);
				    	mMainMenu.mPlayMenu.mTournamentMenu.buttonTeamNext.setEnabled(false);
				    	mMainMenu.mPlayMenu.mTournamentMenu.buttonTeamNext.setBackgroundResource(R.drawable.rightdisable);
					    
					    mMainMenu.mPlayMenu.mTournamentMenu.setTeamImage(tempcurlevel);
					}
			    };
				
			    FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu, tempdifficulty, tempcurlevel));  
			  }
			}
		}
	}
	
	/**
	 * Runs every 100 ms. It handles the engine's one-shot requests, loading progress, splash
	 * timeout, first menu entry, tournament progress and the About blink.
	 */
	public class UpdateTaskLowPeriod extends TimerTask {
		MainMenu mMainMenu;
		
	    UpdateTaskLowPeriod(MainMenu men) {
	    	mMainMenu = men;
    	}
	    
	    @Override
		public void run() {
			if(!mFinished && !mPaused)
    		{
				// Keeps the counter from starting below zero.
				if(mSecondCounter < 0)
        			mSecondCounter = 0;
				mSecondCounter++;
				
				int tempcurlevel;

				// All request slots are read once per tick. Handled requests are acknowledged by
				// writing back -1 (slots 39 and 63) or 0 (slots 38 and 41), so each one acts only
				// once.
				int loadingpercent = game.getIntData(40);  
				int exitwanted = game.getIntData(38); 
				int playsoundwanted = game.getIntData(39);
				int stopsoundwanted = game.getIntData(63);
				int menuwanted = game.getIntData(41);
				tempcurlevel = game.getIntData(36);
				
				// Once gameplay is active, the invis image is hidden on the UI thread.
				if(mMainMenu.imageInvis.getVisibility() == View.VISIBLE && mMainMenu.mActiveGui == mMainMenu.GAMEPLAY)
			  	{
			  		class UpdateUI implements Runnable {
		    	  		MainMenu mMainMenu;
			        UpdateUI(MainMenu men){
			        	mMainMenu = men;
			        }
					@Override
						public void run() {
						Log.i("Application", "HIDING INVIS IMAGE");
						mMainMenu.imageInvis.setVisibility(View.GONE);
					}
			    };    					
			    FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu));  
			  	}
				
				if(mMainMenu.mLoadingMenu.mEnabled)
				{
					// Progress is posted only when it changed, so there is no UI post every tick.
					if(mMainMenu.mLoadingMenu.progressbarLoading.getProgress() != loadingpercent) 
					{
						class UpdateUI implements Runnable {
							MainMenu mMainMenu;
							int mLoadingPercent;
			    	        UpdateUI(MainMenu men, int loadingPer){
			    	        	mMainMenu = men;
			    	        	mLoadingPercent = loadingPer;
			    	        }
							@Override
								public void run() {	
								  mMainMenu.mLoadingMenu.progressbarLoading.setProgress(mLoadingPercent);
							}
					    };
						
					    FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu, loadingpercent));  
			    	}
				}
					
			    // When loading finishes during gameplay, the loading menu is removed and the ad is
			    // shown unless the profile is pro or a replay is running. The replay flag is then
			    // cleared.
			    if((loadingpercent == 100) && mMainMenu.mLoadingMenu.mEnabled && (mMainMenu.mActiveGui == mMainMenu.GAMEPLAY))
			    {
    				class UpdateUI implements Runnable {
    					MainMenu mMainMenu;
    					UpdateUI(MainMenu men){
    						mMainMenu = men;
    					}
    					@Override
    						public void run() {	
    						mMainMenu.mLoadingMenu.disable();
    						if(mMainMenu.mAdView != null && mMainMenu.mProfile.mProVersion != 1 && !mMainMenu.mReplayMode)
    						{
    							mMainMenu.mAdView.setVisibility(View.VISIBLE);
    						}
    						mMainMenu.mReplayMode = false;
    					}
    				};
    				FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu));
			    }
			    
			    if((loadingpercent == 100) && mMainMenu.mLoadingMenu.mEnabled && (mMainMenu.mActiveGui == mMainMenu.MATCHINFOLOAD))
			    {
			    	// mActiveGui is switched here on the timer thread, so on the next tick this
			    	// branch no longer matches and the slide animation is started only once. Back
			    	// stays disabled until the animation ends.
			    	mMainMenu.mActiveGui = mMainMenu.MATCHINFO;
			    	mMainMenu.mBackAvailable = false;
			    	class UpdateUIClear implements Runnable {
			    		MainMenu mMainMenu;
			    		UpdateUIClear(MainMenu men){
			    			mMainMenu = men;
			    		}
			    		@Override
			    		public void run() {
			    			// The old animation timer is cancelled and replaced with a fresh 100
			    			// ms one. The tick count is reset so MatchStartSlideAnimation starts
			    			// from its first step.
			    			mMainMenu.mAnimationTimer.cancel();
			    			mMainMenu.mLayout.clearAnimation();
			    			
			    			mMainMenu.mAnimationTimer = new Timer();
			    			final TimerTask timeTask = new TimerTask() {
			    				@Override
			    				public void run() {
			    					FootballCraftActivity.this.runOnUiThread(new MatchStartSlideAnimation(UpdateTaskLowPeriod.this, mMainMenu));
			    				}
			    			};
			    			mMainMenu.mTimerTickCount = 0;
			    			mMainMenu.mAnimationTimer.schedule(timeTask, 0,100);
			    		}
			    	};
			    	FootballCraftActivity.this.runOnUiThread(new UpdateUIClear(mView.mMainMenu));
			    }
			    
		        // -1 means no request. 0 starts looped sound 0, and any other value plays that
		        // sound once. The slot is acknowledged even when sound is off.
		        if(playsoundwanted != -1)
		        {
		        	if(mMainMenu.mProfile.mSound == 1)
		        	{
			        	if(playsoundwanted == 0)
			        	{
			        		mMainMenu.mSoundManager.playLoopedSound(0);
			        	}
			        	else
			        	{
			        		mMainMenu.mSoundManager.playSound(playsoundwanted);
			        	}
		        	}
	        		game.sendIntData(39, -1);
		        }
		        
		        if(stopsoundwanted != -1)
		        {
		        	if(mMainMenu.mProfile.mSound == 1)
		        		mMainMenu.mSoundManager.stopSound(stopsoundwanted);
	        		game.sendIntData(63, -1);
		        }
		        
		        // An exit request from the engine clears slot 38, stops game sounds, restarts menu
		        // music on this thread and disables Back. It then runs the MainMenuSlideAnimation
		        // sequence on a new animation timer.
		        if(exitwanted == 1)
	    	  	{
	        		game.sendIntData(38, 0);
	        		FootballCraftActivity.this.mView.mMainMenu.mSoundManager.stopAllSounds();
	        		
    	        	if(mMainMenu.mSoundManager.mMenuMusic != null && !FootballCraftActivity.this.mView.mMainMenu.mSoundManager.mMenuMusicPlaying && mMainMenu.mProfile.mSound == 1 && mMainMenu.mSoundManager.mMenuMusicLoaded)
    	        	{
    	        		FootballCraftActivity.this.mView.mMainMenu.mSoundManager.mMenuMusic.start();
    	        		FootballCraftActivity.this.mView.mMainMenu.mSoundManager.mMenuMusicPlaying = true;
    	        	}

    	        	mMainMenu.mBackAvailable = false;
			    	class UpdateUIClear implements Runnable {
			    	MainMenu mMainMenu;
		        	UpdateUIClear(MainMenu men){
			        	mMainMenu = men;
		        }
				@Override
					public void run() {
					mMainMenu.mAnimationTimer.cancel();
			  	    mMainMenu.mLayout.clearAnimation();
			  	    
			  	    mMainMenu.mAnimationTimer = new Timer();
				    final TimerTask timeTask = new TimerTask() {
					      @Override
					      public void run() {
					    	  FootballCraftActivity.this.runOnUiThread(new MainMenuSlideAnimation(UpdateTaskLowPeriod.this, mMainMenu));                               
				          }
				        };
				      	    mMainMenu.mTimerTickCount = 0;
		                    mMainMenu.mAnimationTimer.schedule(timeTask, 0,100);
			    	      }};

			    	FootballCraftActivity.this.runOnUiThread(new UpdateUIClear(mView.mMainMenu));
	    	  	}
				
				// mHideLogo is cleared on the timer thread before posting, so the splash hide is
				// posted only once.
				if(mSecondCounter > 30 && mMainMenu.imageViewLogo != null && mMainMenu.mHideLogo)
		    	{
		  			mMainMenu.mHideLogo = false;
		  			
		    	  	class UpdateUI implements Runnable {
		    	  		MainMenu mMainMenu;

    			        UpdateUI(MainMenu men){
    			        	mMainMenu = men;
    			        }

    					@Override
    					  public void run() {
		    				mMainMenu.imageViewLogo.setVisibility(View.GONE);
		    				mMainMenu.imageViewLogoBack.setVisibility(View.GONE);
		    				mMainMenu.mLogoLayOut.setVisibility(View.GONE);
		    				mGuiStarted = true;
    					  }
				    };
				    
				    FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu));
		    	}
				
				// Once the first surface exists, this runs one time: it switches to the main menu,
				// slides it in and starts menu music if it is loaded and sound is on.
				if(!mInitialized && mMainMenu.mFirstSurfaceCreated)
		    	{
					mInitialized = true;
					
			  	    class UpdateUI implements Runnable {
			  	    	MainMenu mMainMenu;
		      	        UpdateUI(MainMenu men){
		      	        	mMainMenu = men;
		      	        }
		      				@Override
		      					public void run() {
		      					mMainMenu.mActiveGui = mMainMenu.MAINMENU;
		  	      				mMainMenu.enable();
		      	      			//engine state change wanted
		      	      			game.setGameStatus(2);
		      			      	mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
						      	mMainMenu.mSlideDown.start();
						      	mMainMenu.mLayout.invalidate();
						      	if(mMainMenu.mSoundManager.mMenuMusic != null && !FootballCraftActivity.this.mView.mMainMenu.mSoundManager.mMenuMusicPlaying && 
			    	        			mMainMenu.mProfile.mSound == 1 && mMainMenu.mSoundManager.mMenuMusicLoaded)
			    	        	{
			    	        		FootballCraftActivity.this.mView.mMainMenu.mSoundManager.mMenuMusic.start();
			    	        		FootballCraftActivity.this.mView.mMainMenu.mSoundManager.mMenuMusicPlaying = true;
			    	        	}
	      				}};
	      							      				
			  	   	    FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu));
		    	}
				
			    // This only records that a score star is due, so the post-match screen can
			    // announce it. The star itself is added by the 3 s task when it updates the
			    // profile.
			    int totalshots = game.getIntData(50);        
		        int totalscore = game.getIntData(51); 
		        
		        if((totalshots != mMainMenu.mProfile.mTotalShots) && (totalshots > 0))
		    	{
					if((totalscore/100000) > (mMainMenu.mProfile.mTotalScore/100000))
					{
						//add star
						mInfoReason = STARGAINEDBYSCORE;
					}
				}
				  
			  	// Tournament progress is counted in blocks of 5 levels. Example: level 83 gives
			  	// 16, the same as a stored 80, so nothing happens. Level 85 gives 17, so the
			  	// profile advances.
			  	if((tempcurlevel/5) > (mMainMenu.mProfile.mLastReachedTournamentLevel/5))
				{
			  		class UpdateUI implements Runnable {
		    	  		MainMenu mMainMenu;
			  	    	int tempcurlevel;
			        UpdateUI(MainMenu men, int gameLevel){
			        	mMainMenu = men;
			        	tempcurlevel = gameLevel;
			          }
					@Override
						public void run() {
						// The level is rounded down to its block start, so 87 is stored as 85.
						// Reaching 80, 160 or 240 adds a star and marks the last-level info
						// screen.
						mMainMenu.mProfile.mLastReachedTournamentLevel = (tempcurlevel/5)*5;
						
						if((mMainMenu.mProfile.mLastReachedTournamentLevel == 240) 
							|| (mMainMenu.mProfile.mLastReachedTournamentLevel == 160)
							|| (mMainMenu.mProfile.mLastReachedTournamentLevel == 80))
						{
							mInfoReason = STARGAINEDBYLASTLEVEL;
							//add star
					    	mMainMenu.mSkillsMenu.addOneStar();
						}
						
				  	    mMainMenu.mProfile.saveProfile();

						mMainMenu.mPlayMenu.mTournamentMenu.mCurrentGameLevel = mMainMenu.mProfile.mLastReachedTournamentLevel;
						mMainMenu.mPlayMenu.mTournamentMenu.setTeamImage(tempcurlevel);
			    	    mMainMenu.mPlayMenu.mTournamentMenu.buttonTeamBack.setEnabled(true);
				    	mMainMenu.mPlayMenu.mTournamentMenu.buttonTeamBack.setBackgroundResource(R.drawable.left);
					}
			    };
				
			    FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu,tempcurlevel));
			}
		    				
		    // Request 1 shows the info screen chosen by mInfoReason, or the match result if there
		    // is none. Request 2 stops sounds and opens the online result menu. Both then slide
		    // the menu layout down, and slot 41 is reset right after posting.
		    if(menuwanted != 0)
		    {
		    	class UpdateUI implements Runnable {
    	  		MainMenu mMainMenu;
    	  		int mMenuWanted;		    				 
		        UpdateUI(MainMenu men, int menwant){
		        	mMainMenu = men;
		        	mMenuWanted = menwant;
		        }
				@Override
				  public void run() {
			          if(mMenuWanted == 1){
					      if(mMainMenu.mAdView != null && mMainMenu.mProfile.mProVersion != 1)
					      {
						      mMainMenu.mAdView.setVisibility(View.GONE);
					      }
					      
					      // mInfoReason goes back to NOINFO once used, so the next match returns
					      // to the normal result screen.
					      if(mInfoReason != NOINFO)
					      {
					    	  //bigger score attained or new level were gained
					    	  if(mInfoReason == STARGAINEDBYSCORE)
					    	  {
						    		mMainMenu.mActiveGui = mMainMenu.TOTALSCOREINFO;
						    		mMainMenu.mTotalScoreInfoMenu.enable();
						    		if(mMainMenu.mProfile.mSound == 1)
						    			mMainMenu.mSoundManager.playSound(6);
						    	}
						    	else if(mInfoReason == STARGAINEDBYLASTLEVEL)
						    	{
						    		mMainMenu.mActiveGui = mMainMenu.LASTLEVELINFO;
						    		mMainMenu.mLastLevelInfoMenu.enable();
						    		if(mMainMenu.mProfile.mSound == 1)
						    			mMainMenu.mSoundManager.playSound(6);
						    	}
						    	else if(mInfoReason == MAINMENUFORERROR)
						    	{
						    		mMainMenu.mActiveGui = mMainMenu.MAINMENU;
						    		mMainMenu.mLoadingMenu.disable();
    				      			mMainMenu.enable();
    				      			//engine state change wanted
    				      			game.setGameStatus(2);
						    	}
						    	mInfoReason = NOINFO;
					      }
					      else
					      {
					    	  mMainMenu.mActiveGui = mMainMenu.MATCHRESULT;
					    	  mMainMenu.mMatchResultMenu.enable();			      
					      }
				      
			          }
    	     		if(mMenuWanted == 2)
		    	     {
		    	    	 FootballCraftActivity.this.mView.mMainMenu.mSoundManager.stopAllSounds();

		    	    	 mMainMenu.mActiveGui = mMainMenu.MATCHRESULTONLINEMENU;
		    	    	 mMainMenu.mMatchResultOnlineMenu.enable();
		    	     }
    	     		
    	     		mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
    	     		mMainMenu.mSlideDown.start();
    	     		mMainMenu.mLayout.invalidate();
		    	     
			    }
	    	  };
    			 
	    	  FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu, menuwanted));
    			
    			game.sendIntData(41, 0);
		    }
		    
		    // The About button blinks only while the profile's mReserved1 is 0.
		    if(FootballCraftActivity.this.mView.mMainMenu.mProfile.mReserved1 == 0)
		    {
		    	FootballCraftActivity.this.mBlink++;
		    	
		    	if(mBlink == 7)
	    		{
	    	    	class UpdateUI implements Runnable {
	    	    		MainMenu mMainMenu;
			        UpdateUI(MainMenu men){
			        	mMainMenu = men;
			        }
					@Override
					  public void run() {
						mMainMenu.buttonAbout.setTextColor(Color.GRAY);
					  }
			      };
		    	    
			       FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu));
	    		}
		    	if(FootballCraftActivity.this.mBlink >= 14)
	    		{
		    		FootballCraftActivity.this.mBlink = 0;
	    	    	class UpdateUI implements Runnable {
	    	    		MainMenu mMainMenu;
			        UpdateUI(MainMenu men){
			        	mMainMenu = men;
			        }
					@Override
					  public void run() {
						mMainMenu.buttonAbout.setTextColor(0xFFFFFF88);
					  }
			      };
		    	    
			       FootballCraftActivity.this.runOnUiThread(new UpdateUI(mView.mMainMenu));
	    		}
		    }
    		}
		}
	}
	
	/**
	 * Ends the whole process through killProcess on its own pid, without the remaining lifecycle
	 * callbacks.
	 */
	public class UpdateTaskExit extends TimerTask {
	    UpdateTaskExit() {

    	}
	    @Override
		public void run() {
			Log.e("EXIT", "EXIT");
	        android.os.Process.killProcess(android.os.Process.myPid());
    	}
	}
	
    /**
     * Deletes depth-first and returns false at the first child that fails, leaving the later
     * children in place. A null dir counts as success. The delete result for the directory itself,
     * or for a plain file, is not checked.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
                dir.delete();
                return true;
            } else {
                dir.delete();
                return true;
            }
        } else {
            return true;
        }
    }
    
    /**
     * Order matters here: mFinished and mActive are set first so the polling tasks stop acting,
     * then every timer and sound is stopped and the profile is saved. The thread then yields until
     * the renderer reports it has finished, and only then calls finish().
     */
    public void end()
    {
    	mFinished = true;
    	mScoreRefresher.mActive = false;
    	if(mBackGroundTimer != null)
    		mBackGroundTimer.cancel();
    	
    	if(mView.mMainMenu.mAnimationTimer != null)
    		mView.mMainMenu.mAnimationTimer.cancel();
    	
    	if(mView.mMainMenu.mMatchResultOnlineMenu.timerScoreCheck != null)
    		mView.mMainMenu.mMatchResultOnlineMenu.timerScoreCheck.cancel();
		
		if(mView.mMainMenu.mPlayMenu.mOnlineMenu.timerSearch != null)
			mView.mMainMenu.mPlayMenu.mOnlineMenu.timerSearch.cancel();
		
		// The 3 s and 100 ms timers are cancelled here only if onResume scheduled them.
		if(mTimersStarted)
		{
			mHighPeriodTimer.cancel();
			mLowPeriodTimer.cancel();
		}

        if(mView.mMainMenu.mSoundManager.mMenuMusic != null && FootballCraftActivity.this.mView.mMainMenu.mSoundManager.mMenuMusicPlaying)
        {
        	mView.mMainMenu.mSoundManager.mMenuMusic.pause();
        	mView.mMainMenu.mSoundManager.mMenuMusicPlaying = false;
        }

		mView.mMainMenu.mSoundManager.killAllSounds();
		
    	mView.mMainMenu.mProfile.saveProfile();
    	
    	//wait until the renderer has finished
    	while(!(mView.mRenderer.mFinished))
       	 	Thread.yield();
    	
    	finish();
    }
    
    @Override
    public void onBackPressed() {
    	// Chartboost gets the back press first. If it used the press, for example to close an ad,
    	// nothing else happens.
    	if (!Chartboost.onBackPressed())
    	{
	    	// Back is ignored while mBackAvailable is false, which is the case during the slide
	    	// animations.
	    	if(mView.mMainMenu.mBackAvailable)
			{
	    		// On the main menu the default back behaviour closes the activity. Anywhere else
	    		// the engine is told, and the back() of the active submenu is called.
	    		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.MAINMENU)
			    {
	    			super.onBackPressed();
			    }
			    else 
			    {
			    	game.backPressed();
			    	Log.e("current menu", Integer.toString(mView.mMainMenu.mActiveGui));
			    	
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.PLAYMENU)
					{
			    		mView.mMainMenu.mPlayMenu.back();
					}  
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.TOURNAMENTMENU)
					{
			    		mView.mMainMenu.mPlayMenu.mTournamentMenu.back();
					}  
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.WALLKICKMENU)
					{
			    		mView.mMainMenu.mPlayMenu.mWallKickMenu.back();
					}
		       		// Back is ignored on the online menu while a search is running.
		       		if((mView.mMainMenu.mActiveGui == mView.mMainMenu.ONLINEMENU) && 
		       				!(mView.mMainMenu.mPlayMenu.mOnlineMenu.mSearchEnabled))
					{
			    		mView.mMainMenu.mPlayMenu.mOnlineMenu.back();
					}
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.HITTARGETSMENU)
					{
			    		mView.mMainMenu.mPlayMenu.mHitTargetsMenu.back();
					}
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.FREESHOTSMENU)
					{
			    		mView.mMainMenu.mPlayMenu.mFreeShotsMenu.back();
					}
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.MATCHRESULT)
					{
			    		mView.mMainMenu.mMatchResultMenu.back();
					} 
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.MATCHRESULTONLINEMENU)
					{
			    		mView.mMainMenu.mMatchResultOnlineMenu.back();
					} 
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.PROFILEMENU)
					{
		       			mView.mMainMenu.mProfileMenu.back();
					}
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.EDITSHORTMENU)
					{
		       			mView.mMainMenu.mProfileMenu.mEditShortMenu.back();
					}
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.EDITSHIRTMENU)
					{
		       			mView.mMainMenu.mProfileMenu.mEditShirtMenu.back();
					}
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.EDITSOCKMENU)
					{
		       			mView.mMainMenu.mProfileMenu.mEditSockMenu.back();
					}
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.EDITSKINMENU)
					{
		       			mView.mMainMenu.mProfileMenu.mEditSkinMenu.back();
					}
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.HIGHSCORESMENU)
					{
		       			mView.mMainMenu.mHighScoresMenu.back();
					} 
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.BESTGOALSMENU)
					{
		       			mView.mMainMenu.mHighScoresMenu.mBestGoalsMenu.back();
					}  
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.BESTMEDALSMENU)
					{
		       			mView.mMainMenu.mHighScoresMenu.mBestMedalsMenu.back();
					} 
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.BESTSCORESMENU)
					{
		       			mView.mMainMenu.mHighScoresMenu.mBestScoresMenu.back();
					}
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.SKILLSMENU)
					{
		       			mView.mMainMenu.mSkillsMenu.back();
					}  
		       		
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.CREDITSMENU)
					{
		       			mView.mMainMenu.mCreditsMenu.back();
					} 
		       		if(mView.mMainMenu.mActiveGui == mView.mMainMenu.HELPMENU)
					{
		       			// The first back press stops a playing help video. A later press leaves
		       			// the help menu.
		       			if(mView.mMainMenu.mHelpMenu.mVideoPlaying)
		       				mView.mMainMenu.mHelpMenu.stopVideo();
		       			else
		       				mView.mMainMenu.mHelpMenu.back();
					}
			    }
			}
    	}
    }
    
    void endMemory()
    {
    
    }

	@Override
	protected void onDestroy() {
		// All three timers are cancelled without a check; calling cancel on a Timer again has no
		// effect.
		unregisterReceiver(mReceiver);
		mBackGroundTimer.cancel();
		mHighPeriodTimer.cancel();
		mLowPeriodTimer.cancel();

		if(bp != null)
        	 bp.release();
        
        if (mView.mMainMenu.mAdView != null) 
        {
            mView.mMainMenu.mAdView.destroy();
        }
        super.onDestroy();
		Chartboost.onDestroy(this);
		
		endMemory();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the billing library does not handle are passed on to the default implementation.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) 
        	super.onActivityResult(requestCode, resultCode, data);        
	}
      
    @Override
    protected void onStart() {
    	super.onStart();
    	Chartboost.onStart(this);
    	// Caches More Apps content for the "Game Screen" location. When it is ready,
    	// didCacheMoreApps shows the button.
    	Chartboost.cacheMoreApps("Game Screen");
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	Chartboost.onStop(this);
    }
	
    @Override
	protected void onRestart() {
		// Like onResume, a restart after end() closes the activity instead.
		if(mFinished)
		{
			finish();
		}
		else
		{
			super.onRestart();
		}
	}
	
    /**
     * Returns false only when an exception is thrown. It still returns true when storage is not
     * writable or the source is missing, and in that case it can leave a new empty destination
     * file. An existing destination is overwritten from the start. The copy goes in 1024-byte
     * chunks, so a 2500-byte file is written as 1024, 1024 and 452 bytes.
     */
    public boolean copyFile(String sourceLocation, String destLocation) 
    {
        try 
        {
           boolean sdCardWritable = false;
           File sd = Environment.getExternalStorageDirectory();
           if (sd.canWrite()) 
        	   sdCardWritable = true;

           if(sdCardWritable)
	   	   {
	   		   File source = new File(sourceLocation);
	   		   File dest = new File(destLocation);
	   		   if(!dest.exists())
	   		   {
	   			   dest.createNewFile();
	   		   }
	   		   
	   		   if(source.exists())
	   		   {
	   			    try (InputStream src = new FileInputStream(source);
		   		    OutputStream dst = new FileOutputStream(dest))
		   		    {
		   		    // Transfer bytes from src to dst
		   		    byte[] buf = new byte[1024];
		   		    int len;
		   		    while ((len = src.read(buf)) > 0) 
		   		    {
		   		       dst.write(buf, 0, len);
		   		    }
		   		    }
	   		   }
	   	   }
        }
        catch(Exception ex) 
        {
            ex.printStackTrace();
            return false;
        }
        return true;
    }
    
    ScreenReceiver mReceiver;
    
    /**
     * Allows every interstitial, More Apps and rewarded video request and display. Of the
     * callbacks, only didCacheMoreApps does anything.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate() {
    	@Override
    	public boolean shouldRequestInterstitial(String location) {
    		return true;
    	}
        
    	@Override
    	public boolean shouldDisplayInterstitial(String location) {
    		return true;
    		}
        
        @Override
        public void didCacheInterstitial(String location) {
        }
        
    	@Override
    	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    		}
        
    	@Override
    	public void didDismissInterstitial(String location) {
    		}
        
    	@Override
    	public void didCloseInterstitial(String location) {
    		}

    	@Override
    	public void didClickInterstitial(String location) {
    		}

    	@Override
    	public void didDisplayInterstitial(String location) {
    		}
    	
		@Override
		public boolean shouldRequestMoreApps(String location) {
			return true;
		}
		
		@Override
		public boolean shouldDisplayMoreApps(String location) {
			return true;
		}
	
		@Override
		public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error){
		}
	
		@Override
		public void didCacheMoreApps(String location){
			//updating more apps button
			Log.e("MORE MORE", "READY READY");
			// Readiness is recorded in mMoreAppsReady. The button is made visible right away only
			// when the main menu is the active screen.
			mView.mMainMenu.mMoreAppsReady = true;
			
			if(mView.mMainMenu.mActiveGui == mView.mMainMenu.MAINMENU)
			{
	    		mView.mMainMenu.buttonMoreApps.setVisibility(View.VISIBLE); 
			}
		}
	
		@Override
		public void didDismissMoreApps(String location) {
		}
		
		@Override
		public void didCloseMoreApps(String location) {
		}
	
		@Override
		public void didClickMoreApps(String location){
		}
		
		@Override
		public void didDisplayMoreApps(String location){
		}
		
		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error){
		}
		
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			return true;
		}
	    
		@Override
		public void didCacheRewardedVideo(String location) {
		}
		
		@Override
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
		}
	    
		@Override
		public void didDismissRewardedVideo(String location) {
		}
		
		@Override
		public void didCloseRewardedVideo(String location) {
		}
		
		@Override
		public void didClickRewardedVideo(String location) {
		}
		
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
		}
		
		@Override
		public void didDisplayRewardedVideo(String location) {
		}
	    
		@Override
		public void willDisplayVideo(String location) {
		}
     };
}
