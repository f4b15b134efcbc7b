/*
 * Builds a scrollable screen showing the player's medal count and a ranked world table of medal
 * counts, nicknames and country flags, with every view sized and placed as a fraction of the given
 * width and height. The constructor creates all views inside a RelativeLayout wrapped by a
 * ScrollView and leaves them hidden. enable and disable toggle visibility, guarded by mEnabled so
 * repeated calls do nothing. back() runs a timed transition on the owning MainMenu's shared
 * animation timer and tick counter, returning to the high scores menu after ten ticks.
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

import msA.Engine.game;

public class BestMedalsMenu{
	Context mContext;
	int mWidth;
	int mHeight;
	public RelativeLayout mLayout;
	MainMenu mMainMenu;
	public TextView labelMedals;
	public TextView labelMedalsVal;
	public TextView labelWorldBestMedals;
	/**
	 * One entry per world table row, all sized by the profile's mNewScoreCount; index i shows rank
	 * i+1.
	 */
	public TextView labelWorldBestMedalsRank[];
	public TextView labelWorldBestMedalsVal[];
	public TextView labelWorldBestMedalsNick[];
	public ImageView imageViewWorldBestMedalsFlag[];
	public Button buttonBack;
	public TextView labelInvis;
	/**
	 * Tracks whether the views are shown, so enable and disable act only when the state actually
	 * changes.
	 */
	boolean mEnabled;
	public ScrollView scrollViewBestMedals;
	BestMedalsMenu(Context context, int w, int h, MainMenu men){
		mWidth=w;
		mHeight=h;
		mLayout=new RelativeLayout(context);
		mContext = context;
		mMainMenu=men;
		
		
		//Creation
		scrollViewBestMedals = new ScrollView(context);
		ViewGroup.LayoutParams lpScrollViewBestMedals = new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT
		);
		scrollViewBestMedals.setLayoutParams(lpScrollViewBestMedals);
		// The scroll view holds mLayout as its only child, so content placed below one screen
		// height, such as the lower rows and the Back button, is reached by scrolling.
		scrollViewBestMedals.addView(mLayout);
		
		// creating label
		labelMedals = new TextView(context);
		labelMedals.setText("Your Medal Count:");
		labelMedals.setSingleLine();
		labelMedals.setTextColor(0xFFDDDDDD);
		labelMedals.setTextSize(mMainMenu.getTrueFontSize(32));
		labelMedals.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		// Sizes are fractions of the screen; with w=800 and h=480 this label is 400 by 60 px at
		// left 80, top 96.
		RelativeLayout.LayoutParams lolabelMedals = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int) (mHeight * 0.125f));
		lolabelMedals.leftMargin=(int) (mWidth * 0.10f);
		lolabelMedals.topMargin=(int) (mHeight * 0.20f);
		mLayout.addView(labelMedals, lolabelMedals);
		
		labelMedalsVal = new TextView(context);
		labelMedalsVal.setText(Integer.toString(mMainMenu.mProfile.mMedals));
		labelMedalsVal.setSingleLine();
		labelMedalsVal.setTextColor(0xFFDDDDDD);
		labelMedalsVal.setTextSize(mMainMenu.getTrueFontSize(32));
		labelMedalsVal.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams lolabelMedalsVal = new RelativeLayout.LayoutParams((int)(mWidth * 0.4125f), (int) (mHeight * 0.125f));
		lolabelMedalsVal.leftMargin=(int) (mWidth * 0.75f);
		lolabelMedalsVal.topMargin=(int) (mHeight * 0.20f);
		mLayout.addView(labelMedalsVal, lolabelMedalsVal);
		
		labelWorldBestMedals = new TextView(context);
		labelWorldBestMedals.setText("World Best Medal Counts");
		labelWorldBestMedals.setSingleLine();
		labelWorldBestMedals.setTextColor(0xFFDDDDDD);
		labelWorldBestMedals.setTextSize(mMainMenu.getTrueFontSize(32));
		labelWorldBestMedals.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams lolabelWorldBestMedals = new RelativeLayout.LayoutParams((int)(mWidth * 0.9f), (int) (mHeight * 0.125f));
		lolabelWorldBestMedals.leftMargin=(int) (mWidth * 0.10f);
		lolabelWorldBestMedals.topMargin=(int) (mHeight * 0.45f);
		mLayout.addView(labelWorldBestMedals, lolabelWorldBestMedals);
		
		// The arrays are sized from mNewScoreCount, so mWorldBestMedals, mWorldBestMedalsNickName
		// and mWorldBestMedalsCountry must hold at least that many entries or the loop below
		// throws an index exception.
		labelWorldBestMedalsRank=new TextView[mMainMenu.mProfile.mNewScoreCount];
		labelWorldBestMedalsVal=new TextView[mMainMenu.mProfile.mNewScoreCount];
		labelWorldBestMedalsNick=new TextView[mMainMenu.mProfile.mNewScoreCount];
		imageViewWorldBestMedalsFlag=new ImageView[mMainMenu.mProfile.mNewScoreCount];
		for (int i=0; i<mMainMenu.mProfile.mNewScoreCount;i++){
			float layout=i;
			labelWorldBestMedalsRank[i] = new TextView(context);
			labelWorldBestMedalsRank[i].setText(Integer.toString(i+1));
			labelWorldBestMedalsRank[i].setSingleLine();
			labelWorldBestMedalsRank[i].setTextColor(0xFFDDDDDD);
			labelWorldBestMedalsRank[i].setTextSize(mMainMenu.getTrueFontSize(28));
			labelWorldBestMedalsRank[i].setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
			RelativeLayout.LayoutParams lolabelWorldBestMedalsRank = new RelativeLayout.LayoutParams((int)(mWidth * 0.4125f), (int) (mHeight * 0.125f));
			lolabelWorldBestMedalsRank.leftMargin=(int) (mWidth * 0.10f);
			// Rows start at 0.65 of the height and step by 0.18; with h=480, row 0 sits at 312 px
			// and row 2 at (0.65+0.36)*480 = 484 px, already past one screen height.
			lolabelWorldBestMedalsRank.topMargin=(int) ((0.65f + 0.18f*layout) * mHeight);
			mLayout.addView(labelWorldBestMedalsRank[i], lolabelWorldBestMedalsRank);
			
			labelWorldBestMedalsVal[i] = new TextView(context);
			labelWorldBestMedalsVal[i].setText(Integer.toString(mMainMenu.mProfile.mWorldBestMedals[i]));
			labelWorldBestMedalsVal[i].setSingleLine();
			labelWorldBestMedalsVal[i].setTextColor(0xFFDDDDDD);
			labelWorldBestMedalsVal[i].setTextSize(mMainMenu.getTrueFontSize(28));
			labelWorldBestMedalsVal[i].setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
			RelativeLayout.LayoutParams lolabelWorldBestMedalsVal = new RelativeLayout.LayoutParams((int)(mWidth * 0.4125f), (int) (mHeight * 0.125f));
			// Columns run left to right as rank at 0.10, value at 0.22, nickname at 0.40 and flag
			// at 0.72 of the width.
			lolabelWorldBestMedalsVal.leftMargin=(int) (mWidth * 0.22f);
			lolabelWorldBestMedalsVal.topMargin=(int) ((0.65f + 0.18f*layout) * mHeight);
			mLayout.addView(labelWorldBestMedalsVal[i], lolabelWorldBestMedalsVal);
			
			labelWorldBestMedalsNick[i] = new TextView(context);
			labelWorldBestMedalsNick[i].setText(mMainMenu.mProfile.mWorldBestMedalsNickName[i]);
			labelWorldBestMedalsNick[i].setSingleLine();
			labelWorldBestMedalsNick[i].setTextColor(0xFFDDDDDD);
			labelWorldBestMedalsNick[i].setTextSize(mMainMenu.getTrueFontSize(28));
			labelWorldBestMedalsNick[i].setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
			RelativeLayout.LayoutParams lolabelWorldBestMedalsNick = new RelativeLayout.LayoutParams((int)(mWidth * 0.4125f), (int) (mHeight * 0.125f));
			lolabelWorldBestMedalsNick.leftMargin=(int) (mWidth * 0.40f);
			lolabelWorldBestMedalsNick.topMargin=(int) ((0.65f + 0.18f*layout) * mHeight);
			mLayout.addView(labelWorldBestMedalsNick[i], lolabelWorldBestMedalsNick);
			
			imageViewWorldBestMedalsFlag[i] = new ImageView(context);
			Bitmap bitmapFlag = null;
			AssetManager assetManager = context.getAssets();
			InputStream istr = null;
			try {
				// The flag asset name is the row's country code plus .gif; if it cannot be opened
				// the TR flag is tried instead, and if that also fails istr stays null.
				istr = assetManager.open("flags/"+mMainMenu.mProfile.mWorldBestMedalsCountry[i]+".gif");
			} catch (IOException e) {
				e.printStackTrace();
				try {
					istr = assetManager.open("flags/TR.gif");
				} catch (IOException ex){
					ex.printStackTrace();
				}
			}
			bitmapFlag = BitmapFactory.decodeStream(istr);
			// The stream is closed right after decoding, whichever asset was opened.
			try { if (istr != null) istr.close(); }
			catch (IOException e) { e.printStackTrace(); }
			imageViewWorldBestMedalsFlag[i].setImageBitmap(bitmapFlag);
			RelativeLayout.LayoutParams lpimageViewWorldBestMedalsFlag = new RelativeLayout.LayoutParams((int)(mWidth * 0.140625), (int) (mHeight * 0.125f));
			lpimageViewWorldBestMedalsFlag.leftMargin=(int) (mWidth * 0.72f);
			// The flag's top is 0.01 of the height above the row's text so the image lines up with
			// the labels.
			lpimageViewWorldBestMedalsFlag.topMargin=(int) ((0.64f + 0.18f*layout) * mHeight);
			mLayout.addView(imageViewWorldBestMedalsFlag[i], lpimageViewWorldBestMedalsFlag);
		}
		
		buttonBack=new Button(context);
		buttonBack.setText("Back");
		buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonBack.setTextColor(0xFFDDDDDD);
		buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonBack.setBackgroundResource(R.drawable.button);
		buttonBack.setSoundEffectsEnabled(false);
		RelativeLayout.LayoutParams lobuttonBack = new RelativeLayout.LayoutParams((int)(mWidth * 0.30f), (int) (mHeight * 0.125f));
		lobuttonBack.leftMargin=(int) (mWidth * 0.35f);
		// At 5.2 times the height the button lies far below the table and is reached only by
		// scrolling; with h=480 its top is at 2496 px.
		lobuttonBack.topMargin=(int) (mHeight * 5.2f);
		mLayout.addView(buttonBack, lobuttonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					// Clicks are ignored while mBackAvailable is false, which back() keeps for the
					// whole transition, so a second tap cannot start another timer.
					if (mMainMenu.mBackAvailable){
						back();
					}
			}
		});
		buttonBack.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_OUTSIDE
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setBackgroundResource(R.drawable.button);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.buttondown);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				}
				return false;// so that both the handler and the listener can handle the event
			}
		});
		
		// Blank label at the same top as the Back button but twice its height (0.25 versus 0.125),
		// so the scrollable content reaches past the button's bottom edge.
		labelInvis=new TextView(context);
		labelInvis.setText("");
		labelInvis.setSingleLine();
		labelInvis.setTextColor(0xFFDDDDDD);
		labelInvis.setTextSize(mMainMenu.getTrueFontSize(24));
		labelInvis.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams lolabelInvis = new RelativeLayout.LayoutParams((int)(mWidth * 0.3125f), (int) (mHeight * 0.25f));
		lolabelInvis.leftMargin=(int) (mWidth * 0.50f);
		lolabelInvis.topMargin=(int) (mHeight * 5.2f);
		mLayout.addView(labelInvis, lolabelInvis);
		// mEnabled is set true first so that disable() passes its guard and hides every view; the
		// menu stays hidden until enable() is called.
		mEnabled=true;
		disable();
	}
	/**
	 * Starts the return transition: it blocks further Back presses, cancels whatever the shared
	 * mAnimationTimer was running, clears the main layout's animation and creates a fresh Timer,
	 * since a cancelled java.util.Timer cannot schedule again.
	 */
	void back(){
		mMainMenu.mBackAvailable=false;
		final FootballCraftActivity act = (FootballCraftActivity)mContext;
		mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer=new Timer();
		// Runs on the UI thread once per tick and drives the transition from the shared
		// mTimerTickCount.
		class UpdateUI implements Runnable {
			final BestMedalsMenu bestMedalsMenu;
			public UpdateUI (BestMedalsMenu menu) {
				bestMedalsMenu = menu;
			}
			@Override
			public void run() {
				// The first tick plays the slide-up layout animation on the main layout.
				if (bestMedalsMenu.mMainMenu.mTimerTickCount == 0) {
					bestMedalsMenu.mMainMenu.mLayout.setLayoutAnimation(bestMedalsMenu.mMainMenu.mSlideUp);
					bestMedalsMenu.mMainMenu.mSlideUp.start();
					bestMedalsMenu.mMainMenu.mLayout.invalidate();
				}
				// With the 100 ms period this tick comes about one second after the start, giving
				// slide-up time to play before the screens swap; cancelling the timer here ends
				// the ticks and re-enabling Back allows the next transition.
				if (bestMedalsMenu.mMainMenu.mTimerTickCount == 10){
					// switch back to the high scores menu
					bestMedalsMenu.mMainMenu.mActiveGui= bestMedalsMenu.mMainMenu.HIGHSCORESMENU;
					bestMedalsMenu.disable();
					bestMedalsMenu.mMainMenu.mHighScoresMenu.enable();
					game.setGameStatus(7);
					bestMedalsMenu.mMainMenu.mLayout.setLayoutAnimation(bestMedalsMenu.mMainMenu.mSlideDown);
					bestMedalsMenu.mMainMenu.mSlideDown.start();
					bestMedalsMenu.mMainMenu.mAnimationTimer.cancel();
					bestMedalsMenu.mMainMenu.mBackAvailable=true;
				}
				bestMedalsMenu.mMainMenu.mTimerTickCount++;
			}
		};
		// The timer thread only posts UpdateUI to the UI thread, because Android views may be
		// changed only there.
		TimerTask timeTask = new TimerTask() {
			@Override
			public void run() {
				act.runOnUiThread(new UpdateUI(BestMedalsMenu.this));
			}
		};
		// The counter is reset before scheduling so the first tick sees 0; the delay of 0 makes
		// that tick run at once, with later ticks 100 ms apart.
		mMainMenu.mTimerTickCount=0;
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);		
	}
	void enable(){
		if (!mEnabled){
			// Each time the menu is shown it starts scrolled back to the top.
			scrollViewBestMedals.scrollTo(0,0);
			scrollViewBestMedals.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			labelInvis.setVisibility(View.VISIBLE);
			labelMedals.setVisibility(View.VISIBLE);
			labelMedalsVal.setVisibility(View.VISIBLE);
			labelWorldBestMedals.setVisibility(View.VISIBLE);
			for (int i=0; i<mMainMenu.mProfile.mNewScoreCount;i++){
				labelWorldBestMedalsRank[i].setVisibility(View.VISIBLE);
				// Rows whose medal count is zero or below keep their value, nickname and flag
				// hidden from the last disable(), so only the rank number shows for them.
				if (mMainMenu.mProfile.mWorldBestMedals[i]>0){
					labelWorldBestMedalsVal[i].setVisibility(View.VISIBLE);
					labelWorldBestMedalsNick[i].setVisibility(View.VISIBLE);
					imageViewWorldBestMedalsFlag[i].setVisibility(View.VISIBLE);
				}
			}
			mEnabled=true;
		}
	}
	void disable(){
		// Hides every view, including all row parts whatever their medal count, so the next
		// enable() decides row visibility afresh.
		if (mEnabled){
			scrollViewBestMedals.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			labelInvis.setVisibility(View.GONE);
			labelMedals.setVisibility(View.GONE);
			labelMedalsVal.setVisibility(View.GONE);
			labelWorldBestMedals.setVisibility(View.GONE);
			for (int i=0; i<mMainMenu.mProfile.mNewScoreCount;i++){
				labelWorldBestMedalsRank[i].setVisibility(View.GONE);
				labelWorldBestMedalsVal[i].setVisibility(View.GONE);
				labelWorldBestMedalsNick[i].setVisibility(View.GONE);
				imageViewWorldBestMedalsFlag[i].setVisibility(View.GONE);
			}
			mEnabled=false;
		}
	}
	
}
