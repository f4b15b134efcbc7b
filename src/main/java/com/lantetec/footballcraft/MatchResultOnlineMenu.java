/*
 * Builds and runs the screen shown after an online match: both players' names, flags and goals,
 * and a header that counts down while the opponent's score is awaited and then shows the outcome.
 * The constructor lays out every view once and leaves them hidden. enable() fills them from the
 * profile, the engine and the online connector, then starts a one-second timer. disable() hides
 * them again. The timer task and the UI-thread runnable it posts share mWaitSeconds, mWaitingScore
 * and the connector's score fields, and together they settle the result, award medals and save the
 * profile.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class MatchResultOnlineMenu
{
	public RelativeLayout mLayout;
	
	/**
	 * Screen size in pixels; every view size and margin below is a fraction of these.
	 */
	int mWidth, mHeight;
	
	public CenteredTextView labelResultHeader;
		
	public CenteredTextView labelTeamName;
	public CenteredTextView labelTeamScore;
	public CenteredTextView labelRivalTeamName;
	public CenteredTextView labelRivalTeamScore;
		
	public Button buttonBack;
	
	ImageView imageViewFlag;
	ImageView imageViewOponentFlag;

	/**
	 * Guards enable() and disable() so that a repeated call to either does nothing.
	 */
	boolean mEnabled;

	Context mContext;
	MainMenu mMainMenu;
	
	public Timer timerScoreCheck;
	/**
	 * True from the start of a wait until the timer task cancels itself; while it is true,
	 * enable() neither rereads the goal count nor starts a second timer.
	 */
	public boolean mWaitingScore;
	/**
	 * The player's goals, read from the engine when a wait begins and sent with each
	 * opponent-score check.
	 */
	int mGoalCount;
	/**
	 * Seconds counted by the running timer task, kept here so a re-enabled screen resumes the
	 * countdown instead of restarting it.
	 */
	int mWaitSeconds;

	MatchResultOnlineMenu(Context context, int w, int h, MainMenu men)
	{
		mWidth = w;
		mHeight = h;
				
		mLayout = new RelativeLayout(context);
				
		mContext = context;
		mMainMenu = men;
		
		mWaitingScore = false;
		mGoalCount = 0;
		mWaitSeconds = 0;
				
		
		// The header holds only spaces until enable() writes the countdown into it.
		labelResultHeader = new CenteredTextView(context, 0.5f, 0.23f);
		labelResultHeader.setText("  ");
		labelResultHeader.setSingleLine();
		labelResultHeader.setTextColor(0xFF22DD22);
		labelResultHeader.setTextSize(mMainMenu.getTrueFontSize(28));
		labelResultHeader.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelResultHeader, labelResultHeader.mLayoutParams);
		
		labelTeamName = new CenteredTextView(context, 0.45f, 0.41f);
		labelTeamName.setText(mMainMenu.mProfile.mTeamName);
		labelTeamName.setSingleLine();
		labelTeamName.setTextColor(0xFFDDDDDD);
		labelTeamName.setTextSize(mMainMenu.getTrueFontSize(32));
		labelTeamName.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelTeamName, labelTeamName.mLayoutParams);
		
		labelTeamScore = new CenteredTextView(context, 0.75f, 0.41f);
		labelTeamScore.setText(":"+Integer.toString(0));
		labelTeamScore.setSingleLine();
		labelTeamScore.setTextColor(0xFFDDDDDD);
		labelTeamScore.setTextSize(mMainMenu.getTrueFontSize(32));
		labelTeamScore.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelTeamScore, labelTeamScore.mLayoutParams);		
		
		labelRivalTeamName = new CenteredTextView(context, 0.45f, 0.61f);
		labelRivalTeamName.setText("Reptiles");
		labelRivalTeamName.setSingleLine();
		labelRivalTeamName.setTextColor(0xFFDDDDDD);
		labelRivalTeamName.setTextSize(mMainMenu.getTrueFontSize(32));
		labelRivalTeamName.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelRivalTeamName, labelRivalTeamName.mLayoutParams);
		
		labelRivalTeamScore = new CenteredTextView(context, 0.75f, 0.61f);
		labelRivalTeamScore.setText(":"+Integer.toString(0));
		labelRivalTeamScore.setSingleLine();
		labelRivalTeamScore.setTextColor(0xFFDDDDDD);
		labelRivalTeamScore.setTextSize(mMainMenu.getTrueFontSize(32));
		labelRivalTeamScore.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelRivalTeamScore, labelRivalTeamScore.mLayoutParams);		
		
		// Both flag views start with a default asset, falling back to a second one if the first
		// cannot be opened; enable() later replaces both with the players' real countries.
		imageViewFlag = new ImageView(context);
		AssetManager assetManager = context.getAssets();
		   InputStream istr = null;
		    try 
		    {
		    	istr = assetManager.open("flags/US.gif");
		    } catch (IOException e) {
		    	e.printStackTrace();
		    	try 
			    {
			    	istr = assetManager.open("flags/TR.gif");
			    } catch (IOException ee) 
			    {
			    	ee.printStackTrace();
			    }		    	
		    }
		Bitmap bitmapFlag = BitmapFactory.decodeStream(istr);
		try { if (istr != null) istr.close(); }
		catch (IOException e) { e.printStackTrace(); }
		imageViewFlag.setImageBitmap(bitmapFlag);
		// For a 1280x720 screen the flag box is 180x90 pixels, placed 128 px from the left and 288
		// px from the top.
		LayoutParams lpimageViewFlag = new LayoutParams((int) (0.140625*w), (int) (0.125f*h));
		lpimageViewFlag.leftMargin = (int) (0.100f*w);
		lpimageViewFlag.topMargin = (int) (0.4f*h);
		mLayout.addView(imageViewFlag, lpimageViewFlag);
		
		imageViewOponentFlag = new ImageView(context);
		assetManager = context.getAssets();
		istr = null;
		    try 
		    {
		    	istr = assetManager.open("flags/US.gif");
		    } catch (IOException e) {
		    	e.printStackTrace();
		    	try 
			    {
			    	istr = assetManager.open("flags/TR.gif");
			    } catch (IOException ee) 
			    {
			    	ee.printStackTrace();
			    }		    	
		    }
		 bitmapFlag = BitmapFactory.decodeStream(istr);
		 try { if (istr != null) istr.close(); }
		 catch (IOException e) { e.printStackTrace(); }
		 imageViewOponentFlag.setImageBitmap(bitmapFlag);
		// Same size and left margin as the player's flag, but 0.6 of the height down, level with
		// the rival row of labels.
		lpimageViewFlag = new LayoutParams((int) (0.140625*w), (int) (0.125f*h));
		lpimageViewFlag.leftMargin = (int) (0.100f*w);
		lpimageViewFlag.topMargin = (int) (0.6f*h);
		mLayout.addView(imageViewOponentFlag, lpimageViewFlag);		
				
		buttonBack = new Button(context);
		buttonBack.setSoundEffectsEnabled(false);
		buttonBack.setText("Back");
		buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonBack.setTextColor(0xFFDDDDDD);
		buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonBack.setBackgroundResource(R.drawable.button);
		// For a 1280x720 screen the button is 409x96 pixels, placed 435 px from the left, which
		// roughly centres it.
		LayoutParams lobuttonBack = new LayoutParams((int) (0.32f*w), (int) (0.134f*h));
		lobuttonBack.leftMargin = (int) (0.34f*w);
		lobuttonBack.topMargin = (int) (0.8f*h);
		mLayout.addView(buttonBack, lobuttonBack);
		// A click is ignored unless the main menu currently allows going back.
		buttonBack.setOnClickListener(new OnClickListener() {public void onClick(View v) {if(mMainMenu.mBackAvailable) back(); }});
		buttonBack.setOnTouchListener(new OnTouchListener() { public boolean onTouch(View v, MotionEvent event)
		{
			
		       if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE)
		       {      
		    	  v.setBackgroundResource(R.drawable.button);
		       }
		       if(event.getAction() == MotionEvent.ACTION_DOWN)
		       {		       
		    	   v.setBackgroundResource(R.drawable.buttondown);
		       }       
		       if(event.getAction() == MotionEvent.ACTION_MOVE)
		       {
		       }
		       // Returning false lets the button still handle the event, so the click listener
		       // fires after the pressed image is swapped back.
		       return false; 		
		}});

		// mEnabled is set first because disable() only acts when it is true; this is how the new
		// views end up hidden.
		mEnabled = true;
		disable();		
	}
	
	void back()
	{		
		// The medals label on the high-scores screen is refreshed first, so it shows any medals
		// awarded while this screen was up.
		this.mMainMenu.mHighScoresMenu.mBestMedalsMenu.labelMedalsVal.setText(Integer.toString(mMainMenu.mProfile.mMedals));
		
		// Hands control back to the engine with the values 38 and 1; this screen does not hide
		// itself here.
		game.sendIntData(38, 1);
	}
	
	void enable()
	{
		if(mEnabled == false)
		{
			// Menu music is paused only if it exists and is marked as playing, and the flag is
			// cleared to match.
			if(mMainMenu.mSoundManager.mMenuMusic != null && mMainMenu.mSoundManager.mMenuMusicPlaying)
			{
				mMainMenu.mSoundManager.mMenuMusic.pause();
				mMainMenu.mSoundManager.mMenuMusicPlaying = false;
			}
			
			// A fresh wait takes the goal count from the engine and zeroes the counter. A screen
			// reopened mid-wait keeps both, and shows the ad view unless the profile is the pro
			// version.
			if(!mWaitingScore)
			{
				mGoalCount = game.getIntData(44);
				mWaitSeconds = 0;			
			}	
			else
				if(mMainMenu.mAdView!= null && mMainMenu.mProfile.mProVersion!=1) 
            		mMainMenu.mAdView.setVisibility(View.VISIBLE);	
			
			this.mMainMenu.imageInvis.setVisibility(View.VISIBLE); 
			this.buttonBack.setVisibility(View.VISIBLE);
			this.labelRivalTeamName.setVisibility(View.VISIBLE);		
			this.labelRivalTeamScore.setVisibility(View.VISIBLE);
			this.labelTeamName.setVisibility(View.VISIBLE);
			this.labelTeamScore.setVisibility(View.VISIBLE);
			this.labelResultHeader.setVisibility(View.VISIBLE);
			this.imageViewFlag.setVisibility(View.VISIBLE);
			this.imageViewOponentFlag.setVisibility(View.VISIBLE);		
			
			// Shows the remaining seconds: a new wait shows 60, while a screen reopened after 20
			// seconds shows 40.
			this.labelResultHeader.setText(" Waiting For Opponent "+Integer.toString(60 - mWaitSeconds)+" ");
			this.labelResultHeader.setTextColor(0xFFDDDDDD);
			this.labelTeamName.setText(" "+this.mMainMenu.mProfile.mNickName+" ");
	        this.labelRivalTeamName.setText(" "+this.mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mOponentNick+" ");	        
	        // The goals shown here come from the engine, while the win/draw/lose result below
	        // compares the connector's mScore.
	        this.labelTeamScore.setText(":"+Integer.toString(mGoalCount));
	        this.labelRivalTeamScore.setText(": waiting ");	
	        
	        AssetManager assetManager = this.mContext.getAssets();
			 InputStream istr = null;
			 try 
			 {
				 // The flag asset is named after the opponent's country; if that file is missing,
				 // the same fallback asset as in the constructor is used.
				 istr = assetManager.open("flags/"+this.mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mOponentCountry+".gif");
			 } catch (IOException e) {   
			   	e.printStackTrace();
			   	try 
				    {
				    	istr = assetManager.open("flags/TR.gif");
				    } catch (IOException ee) 
				    {
				    	ee.printStackTrace();
				    }		    	
			   }
			 Bitmap bitmapFlag = BitmapFactory.decodeStream(istr);
			 try { if (istr != null) istr.close(); }
			 catch (IOException e) { e.printStackTrace(); }
			 imageViewOponentFlag.setImageBitmap(bitmapFlag);
			 
			 	assetManager = this.mContext.getAssets();
			 	istr = null;
			    try 
			    {
			    	istr = assetManager.open("flags/"+this.mMainMenu.mProfile.mCountry+".gif");
			    } catch (IOException e) {
			    	e.printStackTrace();
			    	try 
				    {
				    	istr = assetManager.open("flags/TR.gif");
				    } catch (IOException ee) 
				    {
				    	ee.printStackTrace();
				    }		    	
			    }
			 bitmapFlag = BitmapFactory.decodeStream(istr);
			 try { if (istr != null) istr.close(); }
			 catch (IOException e) { e.printStackTrace(); }
			 this.imageViewFlag.setImageBitmap(bitmapFlag);
			 
			 // Only one timer runs per wait, because this block is skipped while mWaitingScore is
			 // still true.
			 if(!mWaitingScore)
			 {
				 mWaitingScore = true;			
				 
				 // A new Timer thread is created for each wait; the task cancels it when the wait ends.
				 timerScoreCheck = new Timer();
				 
				 // Runs on the Timer thread once a second, counting seconds, polling for the
				 // opponent's score and closing the wait.
				 class UpdateTaskScoreCheck extends TimerTask 
					{
						MainMenu mMainMenu;
						int mSeconds;
						UpdateTaskScoreCheck(MainMenu men) {mMainMenu = men; mSeconds = 0;}
						public void run() 
						{
							mSeconds++;
							
							// Published so that enable() can resume the countdown from here.
							mWaitSeconds = mSeconds;
							
							// Polls on the first tick and then every sixth tick until a score
							// arrives, that is at seconds 1, 6, 12 and so on up to 60.
							if(mWaitSeconds == 1 || (mSeconds % 6 == 0 && !mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mScoreTaken))
								mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.checkOponentScore(mGoalCount);
							
							// The wait ends on the tick after 60 seconds or as soon as the score
							// is taken; that same tick still posts the UI update below.
							if(mSeconds > 60 || mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mScoreTaken)
							{
								timerScoreCheck.cancel();
								mWaitingScore = false;
								
								// On a timeout with no score, the opponent is treated as having
								// scored 0, so the result is decided by mScore alone.
								if(mSeconds > 60 && !mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mScoreTaken)
								{
									mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mScoreTaken = true;
									mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mOponentScore = 0;
								}
							}						
							
							// Label, medal and sound changes are posted to the UI thread. Because
							// the timer is cancelled on the tick that sees mScoreTaken, the result
							// is applied once per wait.
							mMainMenu.mActivity.runOnUiThread(new Runnable() 
							{
								// seconds elapsed when this update was posted
								int mSeconds = UpdateTaskScoreCheck.this.mSeconds;
								
								public void run() 
								{	
									// Until a score is taken, only the countdown text is
									// refreshed.
									if(mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mScoreTaken)
									{
										labelRivalTeamScore.setText(":"+Integer.toString(mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mOponentScore));
										 
										// Exactly one of the three comparisons holds: a win adds 3
										// medals and plays sound 1, a loss adds none and plays
										// sound 2, a draw adds 1 with no sound; the profile is
										// saved whenever medals change.
										if(mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mOponentScore < mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mScore)
										{
											mMainMenu.mProfile.mMedals += 3;
											mMainMenu.mHighScoresMenu.mBestMedalsMenu.labelMedalsVal.setText(Integer.toString(mMainMenu.mProfile.mMedals));
											mMainMenu.mProfile.saveProfile();									
											labelResultHeader.setText(" You Win ");
											labelResultHeader.setTextColor(0xFF22DD22);
		    								
										    if(mMainMenu.mProfile.mSound == 1)
										    	mMainMenu.mSoundManager.playSound(1);
										}
										
										if(mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mOponentScore > mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mScore)
		        						{
		        							labelResultHeader.setText(" You Lose ");
		        							labelResultHeader.setTextColor(0xFFDD2222);
		        							
		        						    if(mMainMenu.mProfile.mSound == 1)
		        						    	mMainMenu.mSoundManager.playSound(2);
		        						}
										
										if(mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mOponentScore == mMainMenu.mPlayMenu.mOnlineMenu.mOnlineModeConnector.mScore)
		        						{				            			
											mMainMenu.mProfile.mMedals += 1;
											mMainMenu.mHighScoresMenu.mBestMedalsMenu.labelMedalsVal.setText(Integer.toString(mMainMenu.mProfile.mMedals));
											mMainMenu.mProfile.saveProfile();		
											
		        							labelResultHeader.setText(" Draw ");
		        							labelResultHeader.setTextColor(0xFFDDDDDD);
		        						}
									}
									else
										labelResultHeader.setText(" Waiting For Opponent "+Integer.toString(60 - mSeconds)+" ");
								}
							});						
						}
				     }
				     
				     // The first run is after one second and then every second, so mSeconds equals
				     // the elapsed whole seconds.
				     timerScoreCheck.schedule(new UpdateTaskScoreCheck(mMainMenu), 1000, 1000);
			 }
			
			// Set last, so a failure while building the screen leaves it marked disabled.
			mEnabled = true;
		}
	}
	
	void disable()
	{
		// Hides only this screen's own views; imageInvis and the ad view shown by enable() are
		// left as they are.
		if(mEnabled)
		{
			this.buttonBack.setVisibility(View.GONE);		 
			this.labelRivalTeamName.setVisibility(View.GONE);
			this.labelRivalTeamScore.setVisibility(View.GONE);
			this.labelTeamName.setVisibility(View.GONE);
			this.labelTeamScore.setVisibility(View.GONE);
			this.labelResultHeader.setVisibility(View.GONE);
			this.imageViewFlag.setVisibility(View.GONE);
			this.imageViewOponentFlag.setVisibility(View.GONE);
						
			mEnabled = false;
		}
	}	
}
