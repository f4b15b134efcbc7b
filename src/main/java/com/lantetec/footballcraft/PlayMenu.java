/*
 * Builds the play mode selection screen: five mode tiles, a back button and a buy button in a
 * RelativeLayout wrapped in a scroll view, with the five mode sub-menus added to that same layout.
 * Each tile click, and back(), replaces the main menu's shared animation timer with a new one that
 * posts an update runnable to the UI thread every 100 ms. That runnable counts ticks in
 * mMainMenu.mTimerTickCount and performs the switch on tick 10. The shared mBackAvailable flag is
 * cleared when a switch starts and set again when the runnable finishes, so only one transition
 * runs at a time.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class PlayMenu {
	
	/**
	 * Inner layout holding the tiles, buttons and the sub-menu views; it is the scroll view's
	 * single child.
	 */
	public RelativeLayout					mLayout;
	int 									mWidth;
	int  									mHeight;
	Context									mContext;
	MainMenu								mMainMenu;
	/**
	 * Outer view; hiding it also hides the sub-menus inside it, which is why each switch runnable
	 * shows it again.
	 */
	public ScrollView						scrollViewPlayMenu;
	TournamentMenu							mTournamentMenu;
	WallKickMenu							mWallKickMenu;
	OnlineMenu								mOnlineMenu;
	HitTargetsMenu 							mHitTargetsMenu;
	FreeShotsMenu							mFreeShotsMenu;
	public ImageView						imageViewTournament;
	public ImageView						imageViewOnlineMode;
	public ImageView						imageViewWallKick;
	public ImageView						imageViewHitTargets;
	public ImageView						imageViewFreeShots;
	public Button							buttonBack;
	public Button							buttonPurchaseProVersion;
	
	/**
	 * Tracks whether the play menu's own views are shown, so enable() and disable() only act on a
	 * real change.
	 */
	boolean									mEnabled;
	
	/**
	 * w and h are the screen size in pixels; every size and margin below is a fraction of them.
	 */
	PlayMenu(Context context, int w, int h, MainMenu men)
	{
		mWidth = w;
		mHeight = h;
		mLayout = new RelativeLayout(context);
		mContext = context;
		mMainMenu = men;
		
		
		// Fills its parent, so the screen scrolls when the inner layout is taller than the view.
		scrollViewPlayMenu = new ScrollView(context);
		scrollViewPlayMenu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		scrollViewPlayMenu.addView(mLayout);
		
		// Sub-menus are added first, so the tiles and buttons added later draw on top of them.
		mTournamentMenu = new TournamentMenu(context, mWidth, mHeight, mMainMenu);
		mLayout.addView(mTournamentMenu.scrollTournamentMenu);
		
		mWallKickMenu = new WallKickMenu(context, mWidth, mHeight, mMainMenu);
		mLayout.addView(mWallKickMenu.mLayout);
		
		mOnlineMenu = new OnlineMenu(context, mWidth, mHeight, mMainMenu);
		mLayout.addView(mOnlineMenu.mLayout);
		
		mHitTargetsMenu = new HitTargetsMenu(context, mWidth, mHeight, mMainMenu);
		mLayout.addView(mHitTargetsMenu.mLayout);
		
		mFreeShotsMenu = new FreeShotsMenu(context, mWidth, mHeight, mMainMenu);
		mLayout.addView(mFreeShotsMenu.mLayout);
		
		// Shifts every row up by 2% of the height: with h = 800 the top row's margin is (0.13 -
		// 0.02) * 800 = 88 px.
		final float offset = -0.02f;
		
		imageViewTournament = new ImageView(context);
		imageViewTournament.setSoundEffectsEnabled(false);
		imageViewTournament.setImageResource(R.drawable.tournament);
		// Tiles are a quarter of the width and height. With w = 1000 the top row starts at 80, 375
		// and 670 px, leaving 45 px gaps between 250 px tiles.
		RelativeLayout.LayoutParams loimageViewTournament = new RelativeLayout.LayoutParams((int)(0.25f * mWidth), (int)(0.25f * mHeight));
		loimageViewTournament.leftMargin = (int)(0.08f * mWidth);
		loimageViewTournament.topMargin = (int)((0.13f + offset) * mHeight);
		mLayout.addView(imageViewTournament, loimageViewTournament);
		imageViewTournament.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ignores taps while another transition runs; the flag is cleared at once so a
				// second tap cannot start a parallel one.
				if (mMainMenu.mBackAvailable) {
					mMainMenu.mBackAvailable = false;
					FootballCraftActivity act = (FootballCraftActivity) mContext;
					// A cancelled java.util.Timer cannot be scheduled again, so the old one is
					// stopped and a fresh one created.
					mMainMenu.mAnimationTimer.cancel();
					mMainMenu.mLayout.clearAnimation();
					mMainMenu.mAnimationTimer = new Timer();
					// The task runs on the timer thread, so it only posts the view work to the UI
					// thread.
					TimerTask timeTask = new TimerTask() 
					{
						public void run() 
						{    	        	 	
							act.runOnUiThread(new TournamentUpdateUI(PlayMenu.this)); 
						}
					};
					// Reset before scheduling because the first run fires with no delay and must
					// see tick 0; 1000/10 gives a 100 ms period, so tick 10 lands about one second
					// in.
					mMainMenu.mTimerTickCount = 0;
					mMainMenu.mAnimationTimer.schedule(timeTask, 0, 1000/10);
				}				
			}
		});
		
		imageViewTournament.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Shows the pressed image on down and restores it on up, outside or cancel;
				// returning false leaves the event unconsumed so the click listener still fires.
				if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {					
					imageViewTournament.setImageResource(R.drawable.tournament);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					imageViewTournament.setImageResource(R.drawable.tournamentdown);	
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {										
				}
				return false;
			}
		});
		
		imageViewOnlineMode = new ImageView(context);
		imageViewOnlineMode.setSoundEffectsEnabled(false);
		imageViewOnlineMode.setImageResource(R.drawable.online);
		RelativeLayout.LayoutParams loimageViewOnlineMode = new RelativeLayout.LayoutParams((int)(0.25f * mWidth), (int)(0.25f * mHeight));
		// Centre tile of the top row: 0.375w plus half its 0.25w width is 0.5w, exactly the
		// middle.
		loimageViewOnlineMode.leftMargin = (int)(0.375f * mWidth);
		loimageViewOnlineMode.topMargin = (int)((0.13f + offset) * mHeight);
		mLayout.addView(imageViewOnlineMode, loimageViewOnlineMode);
		imageViewOnlineMode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mMainMenu.mBackAvailable) {
					mMainMenu.mBackAvailable = false;
					// The cast relies on the constructor's context being a FootballCraftActivity.
					FootballCraftActivity act = (FootballCraftActivity) mContext;
					mMainMenu.mAnimationTimer.cancel();
					mMainMenu.mLayout.clearAnimation();
					mMainMenu.mAnimationTimer = new Timer();
					TimerTask timeTask = new TimerTask() 
					{
						public void run() 
						{    	        	 	
							act.runOnUiThread(new OnlineUpdateUI(PlayMenu.this)); 
						}
					};
					mMainMenu.mTimerTickCount = 0;
					mMainMenu.mAnimationTimer.schedule(timeTask, 0, 1000/10);
				}				
			}
		});
		
		imageViewOnlineMode.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {					
					imageViewOnlineMode.setImageResource(R.drawable.online);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					imageViewOnlineMode.setImageResource(R.drawable.onlinedown);	
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {										
				}
				return false;
			}
		});	
		
		imageViewWallKick = new ImageView(context);
		imageViewWallKick.setSoundEffectsEnabled(false);
		imageViewWallKick.setImageResource(R.drawable.wallkick);
		RelativeLayout.LayoutParams loimageViewWallKick = new RelativeLayout.LayoutParams((int)(0.25f * mWidth), (int)(0.25f * mHeight));
		// Right tile: with w = 1000 it spans 670 to 920 px, leaving the same 80 px margin as the
		// left tile.
		loimageViewWallKick.leftMargin = (int)(0.67f * mWidth);
		loimageViewWallKick.topMargin = (int)((0.13f + offset) * mHeight);
		mLayout.addView(imageViewWallKick, loimageViewWallKick);
		imageViewWallKick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mMainMenu.mBackAvailable) {
					mMainMenu.mBackAvailable = false;
					FootballCraftActivity act = (FootballCraftActivity) mContext;
					mMainMenu.mAnimationTimer.cancel();
					mMainMenu.mLayout.clearAnimation();
					mMainMenu.mAnimationTimer = new Timer();
					TimerTask timeTask = new TimerTask() 
					{
						public void run() 
						{    	        	 	
							act.runOnUiThread(new WallKickUpdateUI(PlayMenu.this)); 
						}
					};
					mMainMenu.mTimerTickCount = 0;
					mMainMenu.mAnimationTimer.schedule(timeTask, 0, 1000/10);
				}				
			}
		});
		
		imageViewWallKick.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {					
					imageViewWallKick.setImageResource(R.drawable.wallkick);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					imageViewWallKick.setImageResource(R.drawable.wallkickdown);	
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {										
				}
				return false;
			}
		});	
		
		imageViewHitTargets = new ImageView(context);
		imageViewHitTargets.setSoundEffectsEnabled(false);
		imageViewHitTargets.setImageResource(R.drawable.hittargets);
		RelativeLayout.LayoutParams loimageViewHitTargets = new RelativeLayout.LayoutParams((int)(0.25f * mWidth), (int)(0.25f * mHeight));
		// The second row holds two tiles centred as a pair: with w = 1000 they span 227 to 477 and
		// 522 to 772 px, and the row's top is at half the height.
		loimageViewHitTargets.leftMargin = (int)(0.2275f * mWidth);
		loimageViewHitTargets.topMargin = (int)((0.52f + offset) * mHeight);
		mLayout.addView(imageViewHitTargets, loimageViewHitTargets);
		imageViewHitTargets.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mMainMenu.mBackAvailable) {
					mMainMenu.mBackAvailable = false;
					FootballCraftActivity act = (FootballCraftActivity) mContext;
					mMainMenu.mAnimationTimer.cancel();
					mMainMenu.mLayout.clearAnimation();
					mMainMenu.mAnimationTimer = new Timer();
					TimerTask timeTask = new TimerTask() 
					{
						public void run() 
						{    	        	 	
							act.runOnUiThread(new HitTargetsUpdateUI(PlayMenu.this)); 
						}
					};
					mMainMenu.mTimerTickCount = 0;
					mMainMenu.mAnimationTimer.schedule(timeTask, 0, 1000/10);
				}				
			}
		});
		
		imageViewHitTargets.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {					
					imageViewHitTargets.setImageResource(R.drawable.hittargets);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					imageViewHitTargets.setImageResource(R.drawable.hittargetsdown);	
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {										
				}
				return false;
			}
		});	
		
		imageViewFreeShots = new ImageView(context);
		imageViewFreeShots.setSoundEffectsEnabled(false);
		imageViewFreeShots.setImageResource(R.drawable.randomshoots);
		RelativeLayout.LayoutParams loimageViewFreeShots = new RelativeLayout.LayoutParams((int)(0.25f * mWidth), (int)(0.25f * mHeight));
		loimageViewFreeShots.leftMargin = (int)(0.5225f * mWidth);
		loimageViewFreeShots.topMargin = (int)((0.52f + offset) * mHeight);
		mLayout.addView(imageViewFreeShots, loimageViewFreeShots);
		imageViewFreeShots.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mMainMenu.mBackAvailable) {
					mMainMenu.mBackAvailable = false;
					FootballCraftActivity act = (FootballCraftActivity) mContext;
					mMainMenu.mAnimationTimer.cancel();
					mMainMenu.mLayout.clearAnimation();
					mMainMenu.mAnimationTimer = new Timer();
					TimerTask timeTask = new TimerTask() 
					{
						public void run() 
						{    	        	 	
							act.runOnUiThread(new FreeShotsUpdateUI(PlayMenu.this)); 
						}
					};
					mMainMenu.mTimerTickCount = 0;
					mMainMenu.mAnimationTimer.schedule(timeTask, 0, 1000/10);
				}				
			}
		});
		
		imageViewFreeShots.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {					
					imageViewFreeShots.setImageResource(R.drawable.randomshoots);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					imageViewFreeShots.setImageResource(R.drawable.randomshootsdown);	
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {										
				}
				return false;
			}
		});	
		
		buttonBack = new Button(context);
		buttonBack.setText("Back");
		buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonBack.setTextColor(0xFFDDDDDD);
		buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonBack.setBackgroundResource(R.drawable.button);
		buttonBack.setSoundEffectsEnabled(false);
		// Buttons are 0.3w by 0.125h; both sit at (0.84 - 0.02)h, e.g. 656 px for h = 800.
		RelativeLayout.LayoutParams lobuttonBack = new RelativeLayout.LayoutParams((int)(0.3f * mWidth), (int)(0.125f * mHeight));		
		
		// Pro users get no buy button, so back is centred: 0.35w plus half its 0.3w width is 0.5w.
		// Otherwise it moves right to 0.57w beside the buy button at 0.13w; with w = 1000 they
		// span 130 to 430 and 570 to 870 px.
		if (mMainMenu.mProfile.mProVersion == 1) {
			lobuttonBack.leftMargin = (int)(0.35f * mWidth);
		} else {
			lobuttonBack.leftMargin = (int)(0.57f * mWidth);
		}		
		
		lobuttonBack.topMargin = (int)((0.84f + offset) * mHeight);
		mLayout.addView(buttonBack, lobuttonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same guard as the tiles; back() itself does not check the flag, so callers must.
				if (mMainMenu.mBackAvailable) {
					back();
				}				
			}
		});
		
		buttonBack.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {					
				    // Buttons show their pressed state through the background drawable rather than
				    // an image.
				    v.setBackgroundResource(R.drawable.button);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.buttondown);	
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {										
				}
				return false;
			}
		});	
											
		buttonPurchaseProVersion = new Button(context);
		buttonPurchaseProVersion.setSoundEffectsEnabled(false);
		buttonPurchaseProVersion.setText("Buy Pro");
		buttonPurchaseProVersion.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonPurchaseProVersion.setTextColor(0xFFDDDDDD);
		buttonPurchaseProVersion.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonPurchaseProVersion.setBackgroundResource(R.drawable.button);
		// The button starts disabled, and the disabled background replaces the one set just above.
		buttonPurchaseProVersion.setEnabled(false);
		buttonPurchaseProVersion.setBackgroundResource(R.drawable.buttondisable);
		RelativeLayout.LayoutParams lobuttonPurchaseProVersion = new RelativeLayout.LayoutParams((int)(0.3f * mWidth), (int)(0.125f * mHeight));
		lobuttonPurchaseProVersion.leftMargin = (int)(0.13f * mWidth);
		lobuttonPurchaseProVersion.topMargin = (int)((0.84f + offset) * mHeight);
		mLayout.addView(buttonPurchaseProVersion, lobuttonPurchaseProVersion);
		buttonPurchaseProVersion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				// Calls purchase on the activity's bp with the "proversion" id; the activity comes
				// from the view's context.
				FootballCraftActivity act = (FootballCraftActivity) v.getContext();
				act.bp.purchase(act, "proversion");
				
			}
		});
		
		buttonPurchaseProVersion.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {					
					v.setBackgroundResource(R.drawable.button);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.buttondown);	
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {										
				}
				return false;
			}
		});	
		
		// disable() only acts when mEnabled is true, so it is forced true first to make sure every
		// view starts hidden.
		mEnabled = true;
		disable();
	}
	
	/**
	 * Starts the return to the main menu with the same timer pattern as the tiles, with
	 * PlayMenuBackUpdateUI doing the switch on tick 10.
	 */
	void back() {
		mMainMenu.mBackAvailable = false;
		FootballCraftActivity act = (FootballCraftActivity) mContext;
		mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer = new Timer();
		TimerTask timeTask = new TimerTask() 
		{
			public void run() 
			{    	        	 	
				act.runOnUiThread(new PlayMenuBackUpdateUI(PlayMenu.this)); 
			}
		};
		mMainMenu.mTimerTickCount = 0;
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 1000/10);
	}
	
	/**
	 * Shows the menu again; does nothing if it is already shown.
	 */
	void enable() {
		if (!mEnabled) {
			// Resets the scroll so each visit opens at the top row.
			scrollViewPlayMenu.scrollTo(0, 0);
			imageViewTournament.setVisibility(View.VISIBLE);
			imageViewWallKick.setVisibility(View.VISIBLE);
			imageViewOnlineMode.setVisibility(View.VISIBLE); 
			imageViewHitTargets.setVisibility(View.VISIBLE);
			imageViewFreeShots.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			scrollViewPlayMenu.setVisibility(View.VISIBLE);		
			// The buy button appears only when mProVersion is 0; other values leave it hidden as
			// disable() left it.
			if (mMainMenu.mProfile.mProVersion == 0) {
				buttonPurchaseProVersion.setVisibility(View.VISIBLE);
			}
			
			mEnabled = true;
		}
	}
	
	/**
	 * Hides every view including the outer scroll view, which also hides the sub-menus inside it;
	 * does nothing if already hidden.
	 */
	void disable() {
		if (mEnabled) {
			imageViewTournament.setVisibility(View.GONE);
			imageViewWallKick.setVisibility(View.GONE);
			imageViewOnlineMode.setVisibility(View.GONE); 
			imageViewHitTargets.setVisibility(View.GONE);
			imageViewFreeShots.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			scrollViewPlayMenu.setVisibility(View.GONE);
			buttonPurchaseProVersion.setVisibility(View.GONE);
			
			mEnabled = false;
		}
	}
}
