/*
 * Builds a skills screen where the player spends stars from mMainMenu.mProfile on three skills,
 * each shown as a five-star rating bar inside a scrolling layout whose sizes are fractions of the
 * given width and height. Touch listeners change the profile counters directly and copy them back
 * into the "NX" label and the bars; Ok saves and Reset returns every spent star to the pool.
 * addOneStar, purchaseTwoStars and refundTwoStars change the pool from outside, save, and keep the
 * total of all stars at or below fifteen. back() runs a 100 ms timer shared with MainMenu whose
 * ticks post UpdateUI to the UI thread to slide this screen away. The constructor leaves every
 * view hidden, so enable() must be called before the screen shows.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class SkillsMenu {


	/**
	 * Base size for the layout: every child size and margin is a fraction of these, and fractions
	 * above 1 of the height place views below the first screen, where only scrolling reaches them.
	 */
	int mWidth, mHeight;
	/**
	 * Holds every widget of the screen and is the only child of scrollViewSkills.
	 */
	public RelativeLayout mLayout;
	Context mContext;
	/**
	 * Supplies the profile with the star counts, the typeface, font scaling, the active GUI field
	 * and the animation timer and tick count that back() and UpdateUI share.
	 */
	public MainMenu mMainMenu;
	
	public ScrollView scrollViewSkills;
		public TextView labelAvailableStars;
		/**
		 * Shows the number of unspent stars followed by "X"; each path in this class that changes
		 * mAvailableStars rewrites it.
		 */
		public TextView labelNumStar;
		/**
		 * A single-star icon beside the count; setIsIndicator(true) keeps the user from changing
		 * it.
		 */
		public RatingBar ratingAvailableStars;
		
		public TextView labelPower;
		public RatingBar ratingBarPower;
		
		public TextView labelSwerve;
		public RatingBar ratingBarSwerve;
		
		public TextView labelPokerFace;
		public RatingBar ratingBarPokerFace;
		
		public Button buttonSkillsOk;
		public Button buttonSkillsCancel;
		public Button buttonSkillsPurchase;
		public TextView labelInvis;
	
	
	/**
	 * True while the views are visible, so enable() and disable() do nothing when called twice in
	 * a row.
	 */
	boolean mEnabled;
	
	
	/**
	 * The context must be a FootballCraftActivity, because back() casts it, and mMainMenu.mProfile
	 * must already be loaded, since its counts fill the label and bars here.
	 */
	SkillsMenu(Context context, int w, int h, MainMenu men){
		
		mWidth = w;
		mHeight = h;
		mLayout = new RelativeLayout(context);
		mContext = context;
		mMainMenu = men;
		
		
		scrollViewSkills = new ScrollView(context);
		scrollViewSkills.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Putting mLayout inside the scroll view lets the content run past mHeight; the Ok and
		// Reset buttons sit at 1.25 times the height.
		scrollViewSkills.addView (mLayout);
			
		
		labelAvailableStars = new TextView (context);
		labelAvailableStars.setText("Available Stars:");
		labelAvailableStars.setSingleLine();
		labelAvailableStars.setTextColor(0xffdddddd);
		labelAvailableStars.setTextSize(mMainMenu.getTrueFontSize(24));
		labelAvailableStars.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		// Example with w=800 and h=480: the label is 410 by 60 pixels, placed 120 from the left
		// and 86 from the top (480*0.18=86.4, truncated by the int cast).
		RelativeLayout.LayoutParams labelAvailableStarsParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.5125f),(int)(mHeight* 0.125f));
		labelAvailableStarsParams.leftMargin = (int)(mWidth* 0.15f);
		labelAvailableStarsParams.topMargin = (int)(mHeight* 0.18f);
		mLayout.addView (labelAvailableStars, labelAvailableStarsParams);
		
		labelNumStar = new TextView (context);
		labelNumStar.setText(Integer.toString(mMainMenu.mProfile.mAvailableStars) + "X");
		labelNumStar.setSingleLine();
		labelNumStar.setTextColor(0xffdddddd);
		labelNumStar.setTextSize(mMainMenu.getTrueFontSize(36));
		labelNumStar.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams labelNumStarParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.5125f),(int)(mHeight* 0.2f));
		labelNumStarParams.leftMargin = (int)(mWidth* 0.65f);
		labelNumStarParams.topMargin = (int)(mHeight* 0.15f);
		mLayout.addView (labelNumStar, labelNumStarParams);
		
		
		ratingAvailableStars = new RatingBar(context, null, android.R.attr.ratingBarStyle);
		ratingAvailableStars.setRating(5);
		ratingAvailableStars.setIsIndicator(true);
		ratingAvailableStars.setNumStars(1);
		ratingAvailableStars.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The bar sits in a LinearLayout so it keeps its own wrap_content size, while the
		// RelativeLayout params size and place the container.
		LinearLayout ratingAvailableStarsContainer = new LinearLayout(context);
		ratingAvailableStarsContainer.addView (ratingAvailableStars);
		RelativeLayout.LayoutParams ratingAvailableStarsParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.7f),(int)(mHeight* 0.2));
		ratingAvailableStarsParams.leftMargin = (int)(mWidth* 0.77f);
		ratingAvailableStarsParams.topMargin = (int)(mHeight* 0.12f);
		mLayout.addView (ratingAvailableStarsContainer, ratingAvailableStarsParams);
		
		
		
		
		//Power bar
		labelPower = new TextView (context);
		labelPower.setText("Power:");
		labelPower.setTextColor(0xffdddddd);
		labelPower.setTextSize(mMainMenu.getTrueFontSize(24));
		labelPower.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams labelPowerParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.3125f),(int)(mHeight* 0.125f));
		labelPowerParams.leftMargin = (int)(mWidth* 0.05f);
		labelPowerParams.topMargin = (int)(mHeight* 0.61f);
		mLayout.addView (labelPower, labelPowerParams);
		
		ratingBarPower = new RatingBar(context, null, android.R.attr.ratingBarStyle);
		ratingBarPower.setRating(mMainMenu.mProfile.mShotPowerStars);
		// With no stars to spend the bar is made an indicator, so a drag cannot move it away from
		// the stored value.
		if(mMainMenu.mProfile.mAvailableStars == 0 ){
			ratingBarPower.setIsIndicator(true);
		}
		ratingBarPower.setNumStars(5);
		ratingBarPower.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout ratingBarPowerContainer = new LinearLayout(context);
		ratingBarPowerContainer.addView (ratingBarPower);
		RelativeLayout.LayoutParams ratingBarPowerParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.7f),(int)(mHeight* 0.2));
		ratingBarPowerParams.leftMargin = (int)(mWidth* 0.32f);
		ratingBarPowerParams.topMargin = (int)(mHeight* 0.55f);
		mLayout.addView (ratingBarPowerContainer, ratingBarPowerParams);
		// Consumes every event by returning true, so the RatingBar's own drag handling never runs
		// and the rating changes only here. Each release adds exactly one star wherever it lands:
		// with 2 available and power at 3, one release gives 1 available and power 4. DOWN and
		// MOVE are ignored.
		ratingBarPower.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() != MotionEvent.ACTION_DOWN){
					if(event.getAction() == MotionEvent.ACTION_UP){
						if(mMainMenu.mProfile.mAvailableStars > 0 && mMainMenu.mProfile.mShotPowerStars < 5){
							mMainMenu.mProfile.mAvailableStars--;
							labelNumStar.setText(Integer.toString(mMainMenu.mProfile.mAvailableStars) + "X");
							// Spending the last star locks all three bars at once; addOneStar and
							// purchaseTwoStars unlock them again.
							if(mMainMenu.mProfile.mAvailableStars == 0 ){
								ratingBarPower.setIsIndicator(true);
								ratingBarSwerve.setIsIndicator(true);
								ratingBarPokerFace.setIsIndicator(true);
							}
							mMainMenu.mProfile.mShotPowerStars++;
							// The bar is redrawn from the profile after the increment, since the
							// consumed touch leaves the bar itself unchanged.
							ratingBarPower.setRating(mMainMenu.mProfile.mShotPowerStars);
						}						
					}					
					else if(event.getAction() == MotionEvent.ACTION_MOVE){
						
					}
				}
				
				return true;
				
			}
			
		});
		
		
		
		//Swerve
		labelSwerve = new TextView (context);
		labelSwerve.setText("Swerve:");
		labelSwerve.setTextColor(0xffdddddd);
		labelSwerve.setTextSize(mMainMenu.getTrueFontSize(24));
		labelSwerve.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams labelSwerveParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.3125f),(int)(mHeight* 0.125f));
		labelSwerveParams.leftMargin = (int)(mWidth* 0.05f);
		labelSwerveParams.topMargin = (int)(mHeight* 0.79f);
		mLayout.addView (labelSwerve, labelSwerveParams);
		
		ratingBarSwerve = new RatingBar(context, null, android.R.attr.ratingBarStyle);
		ratingBarSwerve.setRating(mMainMenu.mProfile.mSwerveStars);
		if(mMainMenu.mProfile.mAvailableStars == 0 ){
			ratingBarSwerve.setIsIndicator(true);
		}
		ratingBarSwerve.setNumStars(5);
		ratingBarSwerve.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout ratingBarSwerveContainer = new LinearLayout(context);
		ratingBarSwerveContainer.addView (ratingBarSwerve);
		RelativeLayout.LayoutParams ratingBarSwerveParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.7f),(int)(mHeight* 0.2));
		ratingBarSwerveParams.leftMargin = (int)(mWidth* 0.32f);
		ratingBarSwerveParams.topMargin = (int)(mHeight* 0.73f);
		mLayout.addView (ratingBarSwerveContainer, ratingBarSwerveParams);
		// Same rule as the power bar, applied to mSwerveStars: one star per release while stars
		// remain and swerve is below five.
		ratingBarSwerve.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() != MotionEvent.ACTION_DOWN){
					if(event.getAction() == MotionEvent.ACTION_UP){
						if(mMainMenu.mProfile.mAvailableStars > 0 && mMainMenu.mProfile.mSwerveStars < 5){
							mMainMenu.mProfile.mAvailableStars--;
							labelNumStar.setText(Integer.toString(mMainMenu.mProfile.mAvailableStars) + "X");
							if(mMainMenu.mProfile.mAvailableStars == 0 ){
								ratingBarPower.setIsIndicator(true);
								ratingBarSwerve.setIsIndicator(true);
								ratingBarPokerFace.setIsIndicator(true);
							}
							mMainMenu.mProfile.mSwerveStars++;
							ratingBarSwerve.setRating(mMainMenu.mProfile.mSwerveStars);
						}						
					}					
					else if(event.getAction() == MotionEvent.ACTION_MOVE){
						
					}
				}
				
				return true;
				
			}
			
		});
		
		//Poker Face
		labelPokerFace = new TextView (context);
		labelPokerFace.setText("Poker Face:");
		labelPokerFace.setSingleLine();
		labelPokerFace.setTextColor(0xffdddddd);
		labelPokerFace.setTextSize(mMainMenu.getTrueFontSize(24));
		labelPokerFace.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams labelPokerFaceParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.3125f),(int)(mHeight* 0.25f));
		labelPokerFaceParams.leftMargin = (int)(mWidth* 0.05f);
		labelPokerFaceParams.topMargin = (int)(mHeight* 0.97f);
		mLayout.addView (labelPokerFace, labelPokerFaceParams);
		
		ratingBarPokerFace = new RatingBar(context, null, android.R.attr.ratingBarStyle);
		ratingBarPokerFace.setRating(mMainMenu.mProfile.mPokerFaceStars);
		if(mMainMenu.mProfile.mAvailableStars == 0 ){
			ratingBarPokerFace.setIsIndicator(true);
		}
		ratingBarPokerFace.setNumStars(5);
		ratingBarPokerFace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout ratingBarPokerFaceContainer = new LinearLayout(context);
		ratingBarPokerFaceContainer.addView (ratingBarPokerFace);
		RelativeLayout.LayoutParams ratingBarPokerFaceParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.7f),(int)(mHeight* 0.2));
		ratingBarPokerFaceParams.leftMargin = (int)(mWidth* 0.32f);
		ratingBarPokerFaceParams.topMargin = (int)(mHeight* 0.91f);
		mLayout.addView (ratingBarPokerFaceContainer, ratingBarPokerFaceParams);

		// Same rule as the power bar, applied to mPokerFaceStars.
		ratingBarPokerFace.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() != MotionEvent.ACTION_DOWN){
					if(event.getAction() == MotionEvent.ACTION_UP){
						if(mMainMenu.mProfile.mAvailableStars > 0 && mMainMenu.mProfile.mPokerFaceStars < 5){
							mMainMenu.mProfile.mAvailableStars--;
							labelNumStar.setText(Integer.toString(mMainMenu.mProfile.mAvailableStars) + "X");
							if(mMainMenu.mProfile.mAvailableStars == 0 ){
								ratingBarPower.setIsIndicator(true);
								ratingBarSwerve.setIsIndicator(true);
								ratingBarPokerFace.setIsIndicator(true);
							}
							mMainMenu.mProfile.mPokerFaceStars++;
							ratingBarPokerFace.setRating(mMainMenu.mProfile.mPokerFaceStars);
						}						
					}					
					else if(event.getAction() == MotionEvent.ACTION_MOVE){
						
					}
				}
				
				return true;
				
			}
			
		});
		
		
		
		//Ok button
		buttonSkillsOk = new Button (context);
		buttonSkillsOk.setSoundEffectsEnabled(false);
		buttonSkillsOk.setText("Ok");
		buttonSkillsOk.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonSkillsOk.setTextColor(0xffdddddd);
		buttonSkillsOk.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonSkillsOk.setBackgroundResource (R.drawable.button);
		RelativeLayout.LayoutParams buttonSkillsOkParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.3f),(int)(mHeight* 0.125f));
		buttonSkillsOkParams.leftMargin = (int)(mWidth * 0.56f);
		buttonSkillsOkParams.topMargin = (int)(mHeight* 1.25f);
		mLayout.addView (buttonSkillsOk, buttonSkillsOkParams);
		
		buttonSkillsOk.setOnClickListener (new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Saves first, then copies the saved counts into the views. back() runs only while
				// mBackAvailable is true; back() clears it and UpdateUI sets it again at the end
				// of the animation, so taps during the slide cannot start a second one.
				mMainMenu.mProfile.saveProfile();
				labelNumStar.setText(Integer.toString(mMainMenu.mProfile.mAvailableStars) + "X");
				ratingBarPower.setRating(mMainMenu.mProfile.mShotPowerStars);
				ratingBarSwerve.setRating(mMainMenu.mProfile.mSwerveStars);
				ratingBarPokerFace.setRating(mMainMenu.mProfile.mPokerFaceStars);
				if(mMainMenu.mBackAvailable){
					SkillsMenu.this.back();
				}
				
			}
		});
		// Only swaps the pressed and normal backgrounds; it returns false so the click listener
		// still receives the click.
		buttonSkillsOk.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE||
						event.getAction() == MotionEvent.ACTION_CANCEL){
					v.setBackgroundResource (R.drawable.button);  
				}					
				else if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackgroundResource (R.drawable.buttondown);
				}					
				else if(event.getAction() == MotionEvent.ACTION_MOVE){
					
				}
					
				return false;
				
			}
		});
		
		
		//Cancel button
		buttonSkillsCancel = new Button (context);
		buttonSkillsCancel.setSoundEffectsEnabled(false);
		buttonSkillsCancel.setText("Reset");
		buttonSkillsCancel.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonSkillsCancel.setTextColor(0xffdddddd);
		buttonSkillsCancel.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonSkillsCancel.setBackgroundResource (R.drawable.button);
		RelativeLayout.LayoutParams buttonSkillsCancelParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.3f),(int)(mHeight* 0.125f));
		buttonSkillsCancelParams.leftMargin = (int)(mWidth * 0.14f);
		buttonSkillsCancelParams.topMargin = (int)(mHeight* 1.25f);
		mLayout.addView (buttonSkillsCancel, buttonSkillsCancelParams);
		
		buttonSkillsCancel.setOnClickListener (new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				//Cancel should give you all your stars back and reset your skills so you can distribute it appropriately
				mMainMenu.mProfile.mAvailableStars += mMainMenu.mProfile.mShotPowerStars + mMainMenu.mProfile.mSwerveStars + mMainMenu.mProfile.mPokerFaceStars;
				mMainMenu.mProfile.mShotPowerStars = 0;
				mMainMenu.mProfile.mSwerveStars = 0;
				mMainMenu.mProfile.mPokerFaceStars = 0;
				labelNumStar.setText(Integer.toString(mMainMenu.mProfile.mAvailableStars) + "X");
				ratingBarPower.setRating(mMainMenu.mProfile.mShotPowerStars);
				ratingBarSwerve.setRating(mMainMenu.mProfile.mSwerveStars);
				ratingBarPokerFace.setRating(mMainMenu.mProfile.mPokerFaceStars);
				
			}
		});
		// Background swap only, returning false so the click still reaches the click listener.
		buttonSkillsCancel.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE|| 
						event.getAction() == MotionEvent.ACTION_CANCEL){
					v.setBackgroundResource (R.drawable.button);  
					
				}					
				else if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackgroundResource (R.drawable.buttondown);
					
				}					
				else if(event.getAction() == MotionEvent.ACTION_MOVE){
					
				}
					
				return false;
				
			}
		});
		
		
		//Purchase button
		buttonSkillsPurchase = new Button (context);
		buttonSkillsPurchase.setSoundEffectsEnabled(false);
		buttonSkillsPurchase.setText("Buy 2 Stars");
		buttonSkillsPurchase.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonSkillsPurchase.setTextColor(0xffdddddd);
		buttonSkillsPurchase.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonSkillsPurchase.setBackgroundResource (R.drawable.button);
		RelativeLayout.LayoutParams buttonSkillsPurchaseParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.4f),(int)(mHeight* 0.125f));
		buttonSkillsPurchaseParams.leftMargin = (int)(mWidth* 0.3f);
		buttonSkillsPurchaseParams.topMargin = (int)(mHeight* 0.3f);
		mLayout.addView (buttonSkillsPurchase, buttonSkillsPurchaseParams);
		
		// The purchase button starts disabled with the disabled background; this class only ever
		// disables it again, in addOneStar and purchaseTwoStars.
		buttonSkillsPurchase.setEnabled(false);
		buttonSkillsPurchase.setBackgroundResource (R.drawable.buttondisable);
		buttonSkillsPurchase.setOnClickListener (new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Casts the button's context to FootballCraftActivity and calls purchase on its bp
				// field with the activity and the id "skillstar".
				FootballCraftActivity act = (FootballCraftActivity) v.getContext();
				act.bp.purchase(act, "skillstar");
				
			}
		});
		buttonSkillsPurchase.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE||
						event.getAction() == MotionEvent.ACTION_CANCEL){
					v.setBackgroundResource (R.drawable.button);  
					
				}					
				else if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackgroundResource (R.drawable.buttondown);
					
				}					
				else if(event.getAction() == MotionEvent.ACTION_MOVE){
					
				}
					
				return false;
				
			}
		});
		
	

		//Dummy Text View
		labelInvis = new TextView (context);
		labelInvis.setText("");
		labelInvis.setSingleLine();
		labelInvis.setTextColor(0xffdddddd);
		labelInvis.setTextSize(mMainMenu.getTrueFontSize(24));
		labelInvis.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams labelInvisParams = new RelativeLayout.LayoutParams(
				(int)(mWidth * 0.3125f),(int)(mHeight* 0.25f));
		labelInvisParams.leftMargin = (int)(mWidth* 0.5f);
		labelInvisParams.topMargin = (int)(mHeight* 1.25f);
		mLayout.addView (labelInvis, labelInvisParams);
		
		mEnabled = true;
		
		// mEnabled was set true just above so that disable() runs its body and hides every view.
		disable();
	}
	
	
	/**
	 * Clears mBackAvailable first so Ok cannot start this again until UpdateUI finishes. The old
	 * timer is cancelled and replaced because a cancelled java.util.Timer cannot take new tasks.
	 * The task fires at once and then every 100 ms on the timer's own thread, so each tick is
	 * posted to the UI thread with runOnUiThread before UpdateUI touches any view.
	 */
	void back(){
		mMainMenu.mBackAvailable = false;
		
		FootballCraftActivity act = (FootballCraftActivity) mContext;
		mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer = new Timer();
		TimerTask timeTask = new TimerTask(){

			@Override
			public void run() {
				act.runOnUiThread(new UpdateUI(SkillsMenu.this));
			}
			
		};
		// UpdateUI keys its steps on this counter, so it must be zero before the first tick.
		mMainMenu.mTimerTickCount = 0;
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
	}
	
	/**
	 * Fifteen is the total of all stars, three skills at five each; the guard adds a star only
	 * when the total is not already fifteen. After adding, it saves, updates the label and unlocks
	 * the bars. Once the total reaches 14 the purchase button is disabled, since two more stars
	 * would pass fifteen: a total of 13 becomes 14 and the button turns off.
	 */
	void addOneStar(){
		if((mMainMenu.mProfile.mShotPowerStars + mMainMenu.mProfile.mSwerveStars + mMainMenu.mProfile.mPokerFaceStars + mMainMenu.mProfile.mAvailableStars)!= 15){
			mMainMenu.mProfile.mAvailableStars++;
			mMainMenu.mProfile.saveProfile();
			labelNumStar.setText(Integer.toString(mMainMenu.mProfile.mAvailableStars) + "X");
			ratingBarPower.setIsIndicator(false);
			ratingBarSwerve.setIsIndicator(false);
			ratingBarPokerFace.setIsIndicator(false);
			
			if((mMainMenu.mProfile.mShotPowerStars + mMainMenu.mProfile.mSwerveStars + mMainMenu.mProfile.mPokerFaceStars + mMainMenu.mProfile.mAvailableStars)>= 14){
				buttonSkillsPurchase.setEnabled(false);
				buttonSkillsPurchase.setBackgroundResource (R.drawable.buttondisable);
			}
			
		}
		
	}
	
	//Purchase two stars
	void purchaseTwoStars(){
		// Adds two stars to both the pool and the purchased count, passes the new purchased count
		// to game.sendIntData with 58 as the first argument, then saves. Example: a total of 12
		// becomes 14, which disables the purchase button; at a total of 15 nothing happens.
		if((mMainMenu.mProfile.mShotPowerStars + mMainMenu.mProfile.mSwerveStars + mMainMenu.mProfile.mPokerFaceStars + mMainMenu.mProfile.mAvailableStars)!= 15){
			mMainMenu.mProfile.mAvailableStars += 2;
			mMainMenu.mProfile.mPurchasedStars += 2;
			game.sendIntData(58, mMainMenu.mProfile.mPurchasedStars);
			mMainMenu.mProfile.saveProfile();
			labelNumStar.setText(Integer.toString(mMainMenu.mProfile.mAvailableStars) + "X");
			ratingBarPower.setIsIndicator(false);
			ratingBarSwerve.setIsIndicator(false);
			ratingBarPokerFace.setIsIndicator(false);
			
			if((mMainMenu.mProfile.mShotPowerStars + mMainMenu.mProfile.mSwerveStars + mMainMenu.mProfile.mPokerFaceStars + mMainMenu.mProfile.mAvailableStars)>= 14){
				buttonSkillsPurchase.setEnabled(false);
				buttonSkillsPurchase.setBackgroundResource (R.drawable.buttondisable);
			}
		}
	}
	
	
	/**
	 * Takes back two stars through refundOneStar, so unspent stars go first and spent ones after:
	 * with 1 available and power 3 the result is 0 available and power 2. The purchased count
	 * drops by two, is reported through game.sendIntData and saved, and the label and bars are
	 * redrawn from the profile.
	 */
	void refundTwoStars(){
		refundOneStar();
		refundOneStar();
		mMainMenu.mProfile.mPurchasedStars-= 2;
		game.sendIntData(58, mMainMenu.mProfile.mPurchasedStars);
		mMainMenu.mProfile.saveProfile();
		labelNumStar.setText(Integer.toString(mMainMenu.mProfile.mAvailableStars) + "X");
		ratingBarPower.setRating(mMainMenu.mProfile.mShotPowerStars);
		ratingBarSwerve.setRating(mMainMenu.mProfile.mSwerveStars);
		ratingBarPokerFace.setRating(mMainMenu.mProfile.mPokerFaceStars);
	}
	
	
	
	/**
	 * Removes one star in a fixed order: the pool first, then power, swerve and poker face. When
	 * every count is already zero nothing changes, so refundTwoStars may remove fewer than two.
	 */
	void refundOneStar(){
		
		if(mMainMenu.mProfile.mAvailableStars > 0){
			mMainMenu.mProfile.mAvailableStars--;
		}
		else if(mMainMenu.mProfile.mShotPowerStars > 0){
			mMainMenu.mProfile.mShotPowerStars--;
		}
		else if(mMainMenu.mProfile.mSwerveStars > 0){
			mMainMenu.mProfile.mSwerveStars--;
		}
		else if(mMainMenu.mProfile.mPokerFaceStars > 0){
			mMainMenu.mProfile.mPokerFaceStars--;
		}
		
	}

	/**
	 * Scrolls back to the top before showing the views, so the screen always opens at the star
	 * count rather than where it was left.
	 */
	void enable(){
		if(!mEnabled){
			
			scrollViewSkills.scrollTo(0, 0);
			labelAvailableStars.setVisibility(View.VISIBLE);
			labelPower.setVisibility(View.VISIBLE);
			labelSwerve.setVisibility(View.VISIBLE);
			labelPokerFace.setVisibility(View.VISIBLE);
			
			ratingBarPower.setVisibility(View.VISIBLE);
			ratingBarSwerve.setVisibility(View.VISIBLE);
			ratingBarPokerFace.setVisibility(View.VISIBLE);
			
			buttonSkillsOk.setVisibility(View.VISIBLE);
			buttonSkillsCancel.setVisibility(View.VISIBLE);
			ratingAvailableStars.setVisibility(View.VISIBLE);
			labelNumStar.setVisibility(View.VISIBLE);
			buttonSkillsPurchase.setVisibility(View.VISIBLE);
			scrollViewSkills.setVisibility(View.VISIBLE);
			labelInvis.setVisibility(View.VISIBLE);
			mEnabled = true;
		}
	}
	
	/**
	 * GONE rather than INVISIBLE, so the hidden views take no space in the layout.
	 */
	void disable(){
		if(mEnabled){
			labelAvailableStars.setVisibility(View.GONE);
			labelPower.setVisibility(View.GONE);
			labelSwerve.setVisibility(View.GONE);
			labelPokerFace.setVisibility(View.GONE);
			
			ratingBarPower.setVisibility(View.GONE);
			ratingBarSwerve.setVisibility(View.GONE);
			ratingBarPokerFace.setVisibility(View.GONE);
			
			buttonSkillsOk.setVisibility(View.GONE);
			buttonSkillsCancel.setVisibility(View.GONE);
			ratingAvailableStars.setVisibility(View.GONE);
			labelNumStar.setVisibility(View.GONE);
			buttonSkillsPurchase.setVisibility(View.GONE);
			
			scrollViewSkills.setVisibility(View.GONE);
			labelInvis.setVisibility(View.GONE);
			
			mEnabled = false;
		}
	}

	

	/**
	 * Runs once for each timer tick on the UI thread, driven by mMainMenu.mTimerTickCount. Tick 0
	 * starts the slide-up animation; ticks 1 to 9 only advance the counter; tick 10, about one
	 * second later, hides this screen, shows the main menu and slides it down.
	 */
	class UpdateUI implements Runnable {
	    final SkillsMenu skillsMenu;

	
		public UpdateUI(SkillsMenu menu){
			skillsMenu = menu;
		}
		public void run() {
		
			if(skillsMenu.mMainMenu.mTimerTickCount == 0){
				skillsMenu.mMainMenu.mLayout.setLayoutAnimation(skillsMenu.mMainMenu.mSlideUp);
				skillsMenu.mMainMenu.mSlideUp.start();
				skillsMenu.mMainMenu.mLayout.invalidate();
			}
			if(skillsMenu.mMainMenu.mTimerTickCount == 10){
				// back to the main menu
				skillsMenu.mMainMenu.mActiveGui = skillsMenu.mMainMenu.MAINMENU;
				skillsMenu.disable();
			
				skillsMenu.mMainMenu.enable();
				// Passes status 2 to game.setGameStatus as the main menu comes back.
				game.setGameStatus(2);
			
			
				skillsMenu.mMainMenu.mLayout.setLayoutAnimation(skillsMenu.mMainMenu.mSlideDown);
				skillsMenu.mMainMenu.mSlideDown.start();
				// Cancelling stops further ticks; the counter is still incremented once more
				// below, which does no harm because back() resets it to zero.
				skillsMenu.mMainMenu.mAnimationTimer.cancel();
				skillsMenu.mMainMenu.mBackAvailable = true;

			}
			// Counts every tick, including ticks 0 and 10, so each step above runs only once.
			skillsMenu.mMainMenu.mTimerTickCount++;
	
		}

	}
}
