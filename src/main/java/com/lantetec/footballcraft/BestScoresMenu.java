/*
 * Builds the best-scores screen as a RelativeLayout inside a ScrollView, filled from the main
 * menu's profile: the player's total score, then one row per world-best entry with rank, score,
 * nickname and country flag. Every size and margin is a fraction of the given width and height.
 * The constructor leaves all views hidden, and enable and disable toggle their visibility. The
 * Back button calls back(), which runs BestScoresBackUpdateUI on a timer owned by the main menu to
 * animate over to the high-scores screen.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class BestScoresMenu {
	
	/**
	 * back() casts this to FootballCraftActivity, so it must be that activity.
	 */
	Context mContext;
	MainMenu mMainMenu;

	/**
	 * Wraps mLayout so that content far below one screen height can be scrolled to; the Back
	 * button sits at 5.2 heights.
	 */
	public ScrollView scrollViewBestScores;
	public RelativeLayout mLayout;
	/**
	 * Each per-row array has mNewScoreCount entries, and index i is rank i + 1.
	 */
	public TextView labelScore, labelScoreVal, labelWorldBestScore, labelWorldBestScoreRank[], labelWorldBestScoreVal[], 
	labelWorldBestScoreNick[];
	public ImageView imageViewWorldBestScoreFlag[];
	public Button buttonBack;
	public TextView labelInvis;
	/**
	 * Reference size that every margin and view size in the layout is scaled from.
	 */
	int mWidth, mHeight;

	/**
	 * Tracks whether the views are shown, so enable and disable each act only when the state
	 * actually changes.
	 */
	boolean mEnabled;

	BestScoresMenu(Context context, int width, int height, MainMenu mainMenuParent) {
		RelativeLayout.LayoutParams lo;
		float layoutf;
		mWidth = width;
		mHeight = height;

		mLayout = new RelativeLayout(context);
		mContext = context;
		mMainMenu = mainMenuParent;
		
		// scroll view holding the whole menu
		scrollViewBestScores = new ScrollView(context);
		scrollViewBestScores.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		scrollViewBestScores.addView(mLayout);
		
		// label score
		labelScore = new TextView(context);
		labelScore.setText("Your Score:");
		labelScore.setSingleLine();
		labelScore.setTextColor(0xFFDDDDDD);
		labelScore.setTextSize(mMainMenu.getTrueFontSize(32));
		labelScore.setTypeface(mainMenuParent.mTypeFace, Typeface.BOLD);
		lo = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int)(mHeight * 0.125f));
		lo.leftMargin = (int)(mWidth * 0.1f);
		lo.topMargin = (int)(mHeight * 0.2f);
		mLayout.addView(labelScore, lo);
		
		// label score value
		labelScoreVal = new TextView(context);
		// The total score is read once, at construction.
		labelScoreVal.setText(Integer.toString(mMainMenu.mProfile.mTotalScore));
		labelScoreVal.setSingleLine();
		labelScoreVal.setTextColor(0xFFDDDDDD);
		labelScoreVal.setTextSize(mMainMenu.getTrueFontSize(32));
		labelScoreVal.setTypeface(mainMenuParent.mTypeFace, Typeface.BOLD);
		lo = new RelativeLayout.LayoutParams((int)(mWidth * 0.4125f), (int)(mHeight * 0.125f));
		lo.leftMargin = (int)(mWidth * 0.75f);
		lo.topMargin = (int)(mHeight * 0.2f);
		mLayout.addView(labelScoreVal, lo);
		
		// label world best scores
		labelWorldBestScore = new TextView(context);
		labelWorldBestScore.setText("World Best Scores");
		labelWorldBestScore.setSingleLine();
		labelWorldBestScore.setTextColor(0xFFDDDDDD);
		labelWorldBestScore.setTextSize(mMainMenu.getTrueFontSize(32));
		labelWorldBestScore.setTypeface(mainMenuParent.mTypeFace, Typeface.BOLD);
		lo = new RelativeLayout.LayoutParams((int)(mWidth * 0.9f), (int)(mHeight * 0.125f));
		lo.leftMargin = (int)(mWidth * 0.1f);
		lo.topMargin = (int)(mHeight * 0.45f);
		mLayout.addView(labelWorldBestScore, lo);
				
		// labels world best scores
		labelWorldBestScoreRank = new TextView[mMainMenu.mProfile.mNewScoreCount];
		labelWorldBestScoreVal = new TextView[mMainMenu.mProfile.mNewScoreCount];
		labelWorldBestScoreNick = new TextView[mMainMenu.mProfile.mNewScoreCount];
		imageViewWorldBestScoreFlag = new ImageView[mMainMenu.mProfile.mNewScoreCount];
		
		for (int i = 0; i < mMainMenu.mProfile.mNewScoreCount; i++) {
			layoutf = (float)i;
			labelWorldBestScoreRank[i] = new TextView(context);
			labelWorldBestScoreRank[i].setText(Integer.toString(i + 1));
			labelWorldBestScoreRank[i].setSingleLine();
			labelWorldBestScoreRank[i].setTextColor(0xFFDDDDDD);
			labelWorldBestScoreRank[i].setTextSize(mMainMenu.getTrueFontSize(28));
			labelWorldBestScoreRank[i].setTypeface(mainMenuParent.mTypeFace, Typeface.BOLD);
			lo = new RelativeLayout.LayoutParams((int)(mWidth * 0.4125f), (int)(mHeight * 0.125f));
			lo.leftMargin = (int)(mWidth * 0.06f);
			// Rows start at 0.65 of the height and step 0.18 per row. With mHeight 800, row 0 sits
			// at 520 px and row 2 at 0.65 + 0.36 = 1.01 of the height, or 808 px, which is already
			// below one screen.
			lo.topMargin = (int)(mHeight * (0.65f + 0.18f * layoutf));
			mLayout.addView(labelWorldBestScoreRank[i], lo);
			
			labelWorldBestScoreVal[i] = new TextView(context);
			labelWorldBestScoreVal[i].setText(Integer.toString(mMainMenu.mProfile.mWorldBestTotalScore[i]));
			labelWorldBestScoreVal[i].setSingleLine();
			labelWorldBestScoreVal[i].setTextColor(0xFFDDDDDD);
			labelWorldBestScoreVal[i].setTextSize(mMainMenu.getTrueFontSize(28));
			labelWorldBestScoreVal[i].setTypeface(mainMenuParent.mTypeFace, Typeface.BOLD);
			lo = new RelativeLayout.LayoutParams((int)(mWidth * 0.4125f), (int)(mHeight * 0.125f));
			lo.leftMargin = (int)(mWidth * 0.16f);
			lo.topMargin = (int)(mHeight * (0.65f + 0.18f * layoutf));
			mLayout.addView(labelWorldBestScoreVal[i], lo);

			labelWorldBestScoreNick[i] = new TextView(context);
			labelWorldBestScoreNick[i].setText(mMainMenu.mProfile.mWorldBestTotalScoreNickName[i]);
			labelWorldBestScoreNick[i].setSingleLine();
			labelWorldBestScoreNick[i].setTextColor(0xFFDDDDDD);
			labelWorldBestScoreNick[i].setTextSize(mMainMenu.getTrueFontSize(28));
			labelWorldBestScoreNick[i].setTypeface(mainMenuParent.mTypeFace, Typeface.BOLD);
			lo = new RelativeLayout.LayoutParams((int)(mWidth * 0.4125f), (int)(mHeight * 0.125f));
			lo.leftMargin = (int)(mWidth * 0.46f);
			lo.topMargin = (int)(mHeight * (0.65f + 0.18f * layoutf));
			mLayout.addView(labelWorldBestScoreNick[i], lo);
			
			imageViewWorldBestScoreFlag[i] = new ImageView(context);
			AssetManager assetManager = context.getAssets();
			InputStream istr = null;

			try {
				// If this country's flag asset can't be opened, a fixed fallback flag is tried; if
				// that also fails, istr stays null.
				istr = assetManager.open("flags/" + mMainMenu.mProfile.mWorldBestTotalScoreCountry[i] + ".gif");
			} catch (IOException e) {
				e.printStackTrace();
				try {
					istr = assetManager.open("flags/TR.gif");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			
			Bitmap bitmapFlag = BitmapFactory.decodeStream(istr);
			// The stream is closed right after decoding because the decoded bitmap no longer needs
			// it.
			try { if (istr != null) istr.close(); }
			catch (IOException e) { e.printStackTrace(); }
			imageViewWorldBestScoreFlag[i].setImageBitmap(bitmapFlag);

			lo = new RelativeLayout.LayoutParams((int)(mWidth * 0.140625f), (int)(mHeight * 0.125f));
			lo.leftMargin = (int)(mWidth * 0.78f);
			// Flags sit 0.01 of the height higher than the text in the same row (0.64 against
			// 0.65).
			lo.topMargin = (int)(mHeight * (0.64f + 0.18f * layoutf));
			mLayout.addView(imageViewWorldBestScoreFlag[i], lo);
		}
		
		// button Back
		buttonBack = new Button(context);
		buttonBack.setText("Back");
		buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonBack.setTextColor(0xFFDDDDDD);
		buttonBack.setTypeface(mainMenuParent.mTypeFace, Typeface.BOLD);
		buttonBack.setBackgroundResource(R.drawable.button);
		buttonBack.setSoundEffectsEnabled(false);
		lo = new RelativeLayout.LayoutParams((int)(mWidth * 0.3f), (int)(mHeight * 0.125f));
		lo.leftMargin = (int)(mWidth * 0.35f);
		// The button is fixed at 5.2 heights whatever the row count, so it is reached by
		// scrolling.
		lo.topMargin = (int)(mHeight * 5.2f);
		mLayout.addView(buttonBack, lo);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// back() clears mBackAvailable and BestScoresBackUpdateUI sets it again at tick
				// 10, so taps during the transition do nothing.
				if(mMainMenu.mBackAvailable == true)
				back();
			}
		});
		buttonBack.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {

				// Swaps between the pressed and normal backgrounds by hand. Returning false leaves
				// the event to the view's own handling, so the click listener still fires.
				if(event.getAction() == MotionEvent.ACTION_UP || 
				   event.getAction() == MotionEvent.ACTION_CANCEL || 
				   event.getAction() == MotionEvent.ACTION_OUTSIDE) 
				{
					view.setBackgroundResource(R.drawable.button);
				} else if(event.getAction() == MotionEvent.ACTION_DOWN) {
					view.setBackgroundResource(R.drawable.buttondown);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				}

				return false;
			}
		});

		// invisible empty label at the bottom of the menu
		labelInvis = new TextView(context);
		labelInvis.setText("");
		labelInvis.setSingleLine();
		labelInvis.setTextColor(0xFFDDDDDD);
		labelInvis.setTextSize(mMainMenu.getTrueFontSize(24));
		labelInvis.setTypeface(mainMenuParent.mTypeFace, Typeface.BOLD);
	    // Its box is 0.25 of the height, twice the button's 0.125, and shares the button's top, so
	    // it extends the scrollable area 0.125 of a height below the Back button.
	    lo = new RelativeLayout.LayoutParams((int)(mWidth * 0.3125f), (int)(mHeight * 0.25f));
		lo.leftMargin = (int)(mWidth * 0.50f);
		lo.topMargin = (int)(mHeight * 5.2f);
		mLayout.addView(labelInvis, lo);

		// Set true first because disable() only acts when mEnabled is true, so this call really
		// hides every view after construction.
		mEnabled = true;
		disable();
	}

	/**
	 * Starts a 100 ms timer whose ticks run BestScoresBackUpdateUI on the UI thread: tick 0 slides the menu up,
	 * tick 10 switches to the high scores screen.
	 */
	void back() {
		// TimerTask runs on the timer's own thread, so each tick is posted through runOnUiThread
		// before it touches any view.
		FootballCraftActivity act = (FootballCraftActivity)mContext;
		mMainMenu.mBackAvailable = false;

		// The old timer is cancelled and replaced because a cancelled java.util.Timer can't
		// schedule new tasks; clearing the animation drops whatever was still running.
		mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer = new Timer();
		TimerTask timeTask = new TimerTask() {
			public void run() {
				act.runOnUiThread(new BestScoresBackUpdateUI(BestScoresMenu.this));
			}
		};
		// The tick count is reset before scheduling because BestScoresBackUpdateUI keys its steps on the values
		// 0 and 10.
		mMainMenu.mTimerTickCount = 0;

		// With a delay of 0, tick 0, and with it the slide-up, starts at once; ticks keep coming
		// until BestScoresBackUpdateUI cancels the timer.
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
	}
	
	void enable() {
		if(!mEnabled) {
			// The menu always reopens scrolled to the top.
			scrollViewBestScores.scrollTo(0, 0);
			
			scrollViewBestScores.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			labelInvis.setVisibility(View.VISIBLE);
			labelScore.setVisibility(View.VISIBLE);
			labelScoreVal.setVisibility(View.VISIBLE);
			labelWorldBestScore.setVisibility(View.VISIBLE);
			
			for (int i = 0; i < mMainMenu.mProfile.mNewScoreCount; i++) {
				labelWorldBestScoreRank[i].setVisibility(View.VISIBLE);
				// Value, nickname and flag appear only for entries with a positive score; a row
				// with zero or a negative score shows just its rank.
				if(mMainMenu.mProfile.mWorldBestTotalScore[i] > 0) {
					labelWorldBestScoreVal[i].setVisibility(View.VISIBLE);
					labelWorldBestScoreNick[i].setVisibility(View.VISIBLE);
					imageViewWorldBestScoreFlag[i].setVisibility(View.VISIBLE);
				}
			}
	
			mEnabled = true;
		}
	}
	
	void disable() {
		if(mEnabled) {
			scrollViewBestScores.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			labelInvis.setVisibility(View.GONE);
			labelScore.setVisibility(View.GONE);
			labelScoreVal.setVisibility(View.GONE);
			labelWorldBestScore.setVisibility(View.GONE);
			
			// Every row view is hidden whatever its score, so enable() only has to reveal the
			// filled rows.
			for (int i = 0; i < mMainMenu.mProfile.mNewScoreCount; i++) {
				labelWorldBestScoreRank[i].setVisibility(View.GONE);
				labelWorldBestScoreVal[i].setVisibility(View.GONE);
				labelWorldBestScoreNick[i].setVisibility(View.GONE);
				imageViewWorldBestScoreFlag[i].setVisibility(View.GONE);
			}

			mEnabled = false;
		}
	}
}
