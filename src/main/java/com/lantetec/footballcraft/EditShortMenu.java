/*
 * Builds a scrollable screen for choosing a short type from 0 to 3 and two RGB colours. Each
 * change is written straight into mMainMenu.mProfile and followed by a call to
 * sendEditPlayerColors. The constructor creates every view inside mLayout, which is wrapped by
 * scrollViewEditShort. It sizes and places each view as a fraction of the given width and height,
 * then hides everything through disable. enable and disable switch visibility, guarded by
 * mEnabled. back runs a timer-driven slide transition to the profile menu on the UI thread, using
 * the timer, tick counter and back flag owned by mMainMenu.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class EditShortMenu {
	/**
	 * Pixel dimensions that every view size and margin below is scaled by.
	 */
	int mWidth;
	int mHeight;
	/**
	 * Parent of every view on this screen and the only child of scrollViewEditShort; the
	 * constructor never attaches the scroll view itself to any parent.
	 */
	public RelativeLayout mLayout;
	Context mContext;
	MainMenu mMainMenu;
	
	public ScrollView scrollViewEditShort;
	
	public CenteredTextView labelShortType;
	public ImageView imageShortType;
	public Button buttonShortTypeNext;
	public Button buttonShortTypeBack;
	public Button buttonBack;
	public TextView labelColor1;
	public SeekBar seekbarRed1;
	public SeekBar seekbarGreen1;
	public SeekBar seekbarBlue1;
	public TextView labelColor2;
	public SeekBar seekbarRed2;
	public SeekBar seekbarGreen2;
	public SeekBar seekbarBlue2;
	public TextView labelInvis;
	
	/**
	 * Tracks the current visibility so repeated enable or disable calls do nothing after the
	 * first.
	 */
	boolean mEnabled;
	
	EditShortMenu (Context context, int w, int h, MainMenu men) {
		mWidth = w;
		mHeight = h;
		mLayout = new RelativeLayout (context);
		mContext = context;
		mMainMenu = men;
		
		scrollViewEditShort = new ScrollView (context);
		scrollViewEditShort.setBackgroundColor(Color.TRANSPARENT);
		scrollViewEditShort.setLayoutParams(new LayoutParams (LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		scrollViewEditShort.addView(mLayout);

		// The cast requires the context to be a FootballCraftActivity, otherwise construction
		// fails with a ClassCastException; act is used later to load the seekbar drawables.
		final FootballCraftActivity act = (FootballCraftActivity)mContext;
		
		labelShortType = new CenteredTextView (context, 0.64f, 0.08f);
		labelShortType.setText(" Short Type ");
		labelShortType.setTextColor(0xffdddddd);
		labelShortType.setTextSize(mMainMenu.getTrueFontSize(24));
		labelShortType.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelShortType, labelShortType.mLayoutParams);
		
		imageShortType = new ImageView (context);
		setShortTypeImage(mMainMenu.mProfile.mShortType);
		// For example, with a width of 800 and a height of 480, the image is 160 by 128 pixels,
		// with a left margin of 436 and a top margin of 52.
		RelativeLayout.LayoutParams imageShortTypeParams = new RelativeLayout.LayoutParams ((int)(0.2 * mWidth), (int)(0.267f * mHeight));
		imageShortTypeParams.leftMargin = (int)(0.545f * mWidth);
		imageShortTypeParams.topMargin= (int)(0.11f * mHeight);
		mLayout.addView(imageShortType, imageShortTypeParams);
		
		buttonShortTypeNext = new Button (context);
		buttonShortTypeNext.setSoundEffectsEnabled(false);
		buttonShortTypeNext.setBackgroundResource(R.drawable.right);
		// 3 is the highest short type, so Next starts disabled when the profile already holds it;
		// this keeps the arrows consistent with the 0..3 range from the first frame.
		if (mMainMenu.mProfile.mShortType >= 3) {
			buttonShortTypeNext.setEnabled(false);
			buttonShortTypeNext.setBackgroundResource(R.drawable.rightdisable);
		}
		RelativeLayout.LayoutParams buttonShortTypeNextParams = new RelativeLayout.LayoutParams ((int)(0.15f * mWidth), (int)(0.2f * mHeight));
		buttonShortTypeNextParams.leftMargin = (int)(0.74f * mWidth);
		buttonShortTypeNextParams.topMargin = (int)(0.15f * mHeight);
		mLayout.addView(buttonShortTypeNext, buttonShortTypeNextParams);
		
		// Raises the type by one, pushes the change and redraws the image. It disables Next on
		// reaching 3 and re-enables Back, because any step up leaves a valid step down.
		buttonShortTypeNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This bound check stops the type from passing 3 even if a click arrives while the
				// button is still enabled.
				if (mMainMenu.mProfile.mShortType < 3) {
					mMainMenu.mProfile.mShortType++;
					mMainMenu.mProfile.sendEditPlayerColors();
					setShortTypeImage(mMainMenu.mProfile.mShortType);
					if (mMainMenu.mProfile.mShortType >= 3) {
						buttonShortTypeNext.setEnabled(false);
						buttonShortTypeNext.setBackgroundResource(R.drawable.rightdisable);
					}
					if (buttonShortTypeBack.isEnabled() == false) {
						buttonShortTypeBack.setEnabled(true);
						buttonShortTypeBack.setBackgroundResource(R.drawable.left);
					}
				}
			}
		});
		// Only swaps between the pressed and normal drawables. Returning false lets the button's
		// own handling run afterwards, so on ACTION_UP the click listener still fires, and any
		// disabled drawable it sets replaces the normal one set here.
		buttonShortTypeNext.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					v.setBackgroundResource(R.drawable.right);
				}
				else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.rightdown);
				}
				else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					
				}
				return false;
			}
		});
		
		buttonShortTypeBack = new Button (context);
		buttonShortTypeBack.setSoundEffectsEnabled(false);
		buttonShortTypeBack.setBackgroundResource(R.drawable.left);
		// Mirror of the Next check: type 0 is the lowest, so Back starts disabled there.
		if (mMainMenu.mProfile.mShortType <= 0) {
			buttonShortTypeBack.setEnabled(false);
			buttonShortTypeBack.setBackgroundResource(R.drawable.leftdisable);
		}
		RelativeLayout.LayoutParams buttonShortTypeBackParams = new RelativeLayout.LayoutParams ((int)(0.15f * mWidth), (int)(0.2f * mHeight));
		buttonShortTypeBackParams.leftMargin = (int)(0.4f * mWidth);
		buttonShortTypeBackParams.topMargin = (int)(0.15f * mHeight);
		mLayout.addView(buttonShortTypeBack, buttonShortTypeBackParams);
		
		// Lowers the type by one with the same steps as Next, disabling Back at 0 and re-enabling
		// Next.
		buttonShortTypeBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mMainMenu.mProfile.mShortType > 0) {
					mMainMenu.mProfile.mShortType--;
					mMainMenu.mProfile.sendEditPlayerColors();
					setShortTypeImage(mMainMenu.mProfile.mShortType);
					if (mMainMenu.mProfile.mShortType <= 0) {
						buttonShortTypeBack.setEnabled(false);
						buttonShortTypeBack.setBackgroundResource(R.drawable.leftdisable);
					}
					if (buttonShortTypeNext.isEnabled() == false) {
						buttonShortTypeNext.setEnabled(true);
						buttonShortTypeNext.setBackgroundResource(R.drawable.right);
					}
				}
			}
		});
		// Same pressed and normal drawable swap as on Next, with the left-arrow images.
		buttonShortTypeBack.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					v.setBackgroundResource(R.drawable.left);
				}
				else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.leftdown);
				}
				else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					
				}
				return false;
			}
		});
		
		buttonBack = new Button (context);
		buttonBack.setSoundEffectsEnabled(false);
		buttonBack.setText("Back");
		buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonBack.setTextColor(0xffdddddd);
		buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonBack.setBackgroundResource(R.drawable.button);

		// For example, with a height of 480 the button is 60 pixels tall and its top margin is
		// 744, well past one screen height, so it only shows after scrolling down.
		RelativeLayout.LayoutParams buttonBackParams = new RelativeLayout.LayoutParams ((int)(0.3f * mWidth), (int)(0.125f * mHeight));
		buttonBackParams.leftMargin = (int)(0.5f * mWidth);
		buttonBackParams.topMargin = (int)(1.55f * mHeight);
		mLayout.addView(buttonBack, buttonBackParams);
		
		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// back clears mBackAvailable and only the final animation tick sets it again, so
				// clicks during a running transition are ignored instead of starting a second one.
				if (mMainMenu.mBackAvailable == true) {
					back();
				}
			}
		});
		// Same drawable swap as the arrow buttons, using the generic button images.
		buttonBack.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					v.setBackgroundResource(R.drawable.button);
				}
				else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.buttondown);
				}
				else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					
				}
				return false;
			}
		});

		// The two colour groups stack downwards from 0.38 to 1.31 times the height, so together
		// with the Back button the content is taller than one screen.
		labelColor1 = new TextView (context);
		labelColor1.setText("Color 1");
		labelColor1.setTextColor(0xffdddddd);
		labelColor1.setTextSize(mMainMenu.getTrueFontSize(24));
		labelColor1.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams labelColor1Params = new RelativeLayout.LayoutParams ((int)(0.3125f * mWidth), (int)(0.125f * mHeight));
		labelColor1Params.leftMargin = (int)(0.4f * mWidth);
		labelColor1Params.topMargin = (int)(0.38f * mHeight);
		mLayout.addView(labelColor1, labelColor1Params);
		
		// Each channel bar runs from 0 to 255.
		seekbarRed1 = new SeekBar (context); 
		seekbarRed1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_red));
		seekbarRed1.setMax(255);
		// The initial progress is set before the listener is attached, so building the screen does
		// not trigger a send.
		seekbarRed1.setProgress(mMainMenu.mProfile.mShortColor1r);
		seekbarRed1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mMainMenu.mProfile.mShortColor1r = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		RelativeLayout.LayoutParams seekbarRed1Params = new RelativeLayout.LayoutParams ((int)(0.5f * mWidth), (int)(0.1f * mHeight));
		seekbarRed1Params.leftMargin = (int)(0.4f * mWidth);
		seekbarRed1Params.topMargin = (int)(0.48f * mHeight);
		mLayout.addView(seekbarRed1, seekbarRed1Params);
		
		// Green channel of colour 1, built the same way as red.
		seekbarGreen1 = new SeekBar (context);
		seekbarGreen1 .setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_green));
		seekbarGreen1.setMax(255);
		seekbarGreen1.setProgress(mMainMenu.mProfile.mShortColor1g);
		seekbarGreen1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mMainMenu.mProfile.mShortColor1g = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		RelativeLayout.LayoutParams seekbarGreen1Params = new RelativeLayout.LayoutParams ((int)(0.5f * mWidth), (int)(0.1f * mHeight));
		seekbarGreen1Params.leftMargin = (int)(0.4f * mWidth);
		seekbarGreen1Params.topMargin = (int)(0.62f * mHeight);
		mLayout.addView(seekbarGreen1, seekbarGreen1Params);
		
		// Blue channel of colour 1, with the same setup and per-change send.
		seekbarBlue1 = new SeekBar (context);
		seekbarBlue1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_blue));
		seekbarBlue1.setMax(255);
		seekbarBlue1.setProgress(mMainMenu.mProfile.mShortColor1b);
		seekbarBlue1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mMainMenu.mProfile.mShortColor1b = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		RelativeLayout.LayoutParams seekbarBlue1Params = new RelativeLayout.LayoutParams ((int)(0.5f * mWidth), (int)(0.1f * mHeight));
		seekbarBlue1Params.leftMargin = (int)(0.4f * mWidth);
		seekbarBlue1Params.topMargin = (int)(0.76f * mHeight);
		mLayout.addView(seekbarBlue1, seekbarBlue1Params);

		// Second colour group, laid out like the first but starting at 0.93 times the height.
		labelColor2 = new TextView (context);
		labelColor2.setText("Color 2");
		labelColor2.setTextColor(0xffdddddd);
		labelColor2.setTextSize(mMainMenu.getTrueFontSize(24));
		labelColor2.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams labelColor2Params = new RelativeLayout.LayoutParams ((int)(0.3125f * mWidth), (int)(0.125f * mHeight));
		labelColor2Params.leftMargin = (int)(0.4f * mWidth);
		labelColor2Params.topMargin = (int)(0.93f * mHeight);
		mLayout.addView(labelColor2, labelColor2Params);
		
		// Red channel of colour 2; the listener writes to the mShortColor2 fields instead of
		// mShortColor1.
		seekbarRed2 = new SeekBar (context); 
		seekbarRed2.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_red));
		seekbarRed2.setMax(255);
		seekbarRed2.setProgress(mMainMenu.mProfile.mShortColor2r);
		seekbarRed2.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mMainMenu.mProfile.mShortColor2r = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		RelativeLayout.LayoutParams seekbarRed2Params = new RelativeLayout.LayoutParams ((int)(0.5f * mWidth), (int)(0.1f * mHeight));
		seekbarRed2Params.leftMargin = (int)(0.4f * mWidth);
		seekbarRed2Params.topMargin = (int)(1.03f * mHeight);
		mLayout.addView(seekbarRed2, seekbarRed2Params);

		// Green channel of colour 2, built the same way as its red channel.
		seekbarGreen2 = new SeekBar (context);
		seekbarGreen2 .setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_green));
		seekbarGreen2.setMax(255);
		seekbarGreen2.setProgress(mMainMenu.mProfile.mShortColor2g);
		seekbarGreen2.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mMainMenu.mProfile.mShortColor2g = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		RelativeLayout.LayoutParams seekbarGreen2Params = new RelativeLayout.LayoutParams ((int)(0.5f * mWidth), (int)(0.1f * mHeight));
		seekbarGreen2Params.leftMargin = (int)(0.4f * mWidth);
		seekbarGreen2Params.topMargin = (int)(1.17f * mHeight);
		mLayout.addView(seekbarGreen2, seekbarGreen2Params);

		// Blue channel of colour 2; it is the last bar, with a top margin of 1.31 times the
		// height.
		seekbarBlue2 = new SeekBar (context);
		seekbarBlue2.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_blue));
		seekbarBlue2.setMax(255);
		seekbarBlue2.setProgress(mMainMenu.mProfile.mShortColor2b);
		seekbarBlue2.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mMainMenu.mProfile.mShortColor2b = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		RelativeLayout.LayoutParams seekbarBlue2Params = new RelativeLayout.LayoutParams ((int)(0.5f * mWidth), (int)(0.1f * mHeight));
		seekbarBlue2Params.leftMargin = (int)(0.4f * mWidth);
		seekbarBlue2Params.topMargin = (int)(1.31f * mHeight);
		mLayout.addView(seekbarBlue2, seekbarBlue2Params);

		labelInvis = new TextView (context);
		// Holds no text; the label exists only for its size and position.
		labelInvis.setText("");
		labelInvis.setSingleLine();
		labelInvis.setTextColor(0xffdddddd);
		labelInvis.setTextSize(mMainMenu.getTrueFontSize(24));
		labelInvis.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		// The empty label sits at the same spot as the Back button with twice its height, which
		// extends the scrollable area below the button.
		RelativeLayout.LayoutParams labelInvisParams = new RelativeLayout.LayoutParams ((int)(0.3125f * mWidth), (int)(0.25f * mHeight));
		labelInvisParams.leftMargin = (int)(0.5f * mWidth);
		labelInvisParams.topMargin = (int)(1.55f * mHeight);
		mLayout.addView(labelInvis, labelInvisParams);

		// mEnabled is set to true first so that disable actually runs its body and hides every
		// view the constructor just added.
		mEnabled = true;
		disable();
	}
	
	/**
	 * Maps types 0 to 3 onto four drawables. Any other value leaves the current image unchanged,
	 * and on the first call from the constructor that means no image at all.
	 */
	void setShortTypeImage(int shortType) {
		if (shortType == 0) {
			imageShortType.setImageResource(R.drawable.shorta);
		}
		else if (shortType == 1) {
			imageShortType.setImageResource(R.drawable.shortb);
		}
		else if (shortType == 2) {
			imageShortType.setImageResource(R.drawable.shortc);
		}
		else if (shortType == 3) {
			imageShortType.setImageResource(R.drawable.shortd);
		}
	}

	/**
	 * Blocks further Back clicks and replaces the menu animation timer. It then runs a ten-step
	 * sequence at 100 ms intervals: the slide-up starts on tick 0, and on tick 10 the profile menu
	 * is swapped in and the slide-down starts.
	 */
	void back () {
		mMainMenu.mBackAvailable = false;
		// return to the profile menu
		final FootballCraftActivity act = (FootballCraftActivity)mContext;
		
		// Cancelling first stops any running transition from also ticking; a cancelled Timer
		// cannot be scheduled again, so a new one is created next.
		mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		
		mMainMenu.mAnimationTimer = new Timer();
		TimerTask timeTask = new TimerTask() {
			public void run(){ 
				// TimerTask runs on the timer's own thread, so every view and animation call is
				// posted to the UI thread.
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Tick 0 starts the slide-up on the main menu layout, and invalidate
						// forces it to redraw.
						if (mMainMenu.mTimerTickCount == 0) {
							mMainMenu.mLayout.setLayoutAnimation( mMainMenu.mSlideUp );
							mMainMenu.mSlideUp.start();
							mMainMenu.mLayout.invalidate();
						}
						
						// Tick 10 comes about one second after tick 0. Hiding this screen and
						// enabling the profile menu happen here, between the two animations, so
						// the swap is not seen mid-slide.
						if (mMainMenu.mTimerTickCount == 10) {
							// 2 = profile menu
							mMainMenu.mActiveGui = mMainMenu.PROFILEMENU;
							disable();
							mMainMenu.mProfileMenu.enable();
							game.setGameStatus(7);
							mMainMenu.mLayout.setLayoutAnimation( mMainMenu.mSlideDown );
							mMainMenu.mSlideDown.start();
							// Stops further ticks and allows Back again only once the swap is
							// done.
							mMainMenu.mAnimationTimer.cancel();
							mMainMenu.mBackAvailable = true;
						}
						// The counter belongs to mMainMenu, so it must not be reused by another
						// transition while this one is running.
						mMainMenu.mTimerTickCount++;
					}	
				});	
			}
		};
		// The counter is reset before scheduling because the first tick runs with no delay.
		mMainMenu.mTimerTickCount = 0;
		mMainMenu.mAnimationTimer.schedule(timeTask , 0, 100);	
	}

	/**
	 * Scrolls both this screen and the profile menu back to the top before showing every view, so
	 * both start from the top.
	 */
	void enable() {
		if (mEnabled == false) {
			scrollViewEditShort.scrollTo(0, 0);
			mMainMenu.mProfileMenu.scrollViewProfileMenu.scrollTo(0, 0);
			labelColor1.setVisibility(View.VISIBLE);
			seekbarRed1.setVisibility(View.VISIBLE);
			seekbarGreen1.setVisibility(View.VISIBLE);
			seekbarBlue1.setVisibility(View.VISIBLE);
			labelColor2.setVisibility(View.VISIBLE);
			seekbarRed2.setVisibility(View.VISIBLE);
			seekbarGreen2.setVisibility(View.VISIBLE);
			seekbarBlue2.setVisibility(View.VISIBLE);
			labelShortType.setVisibility(View.VISIBLE);
			buttonShortTypeNext.setVisibility(View.VISIBLE);
			buttonShortTypeBack.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			labelInvis.setVisibility(View.VISIBLE);
			scrollViewEditShort.setVisibility(View.VISIBLE);
			imageShortType.setVisibility(View.VISIBLE);
			mEnabled = true;
		}
	}

	/**
	 * GONE removes the views from layout as well as from view, so the hidden screen takes no
	 * space.
	 */
	void disable () {
		if (mEnabled == true) {
			labelColor1.setVisibility(View.GONE);
			seekbarRed1.setVisibility(View.GONE);
			seekbarGreen1.setVisibility(View.GONE);
			seekbarBlue1.setVisibility(View.GONE);
			labelColor2.setVisibility(View.GONE);
			seekbarRed2.setVisibility(View.GONE);
			seekbarGreen2.setVisibility(View.GONE);
			seekbarBlue2.setVisibility(View.GONE);
			labelShortType.setVisibility(View.GONE);
			buttonShortTypeNext.setVisibility(View.GONE);
			buttonShortTypeBack.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			labelInvis.setVisibility(View.GONE);
			scrollViewEditShort.setVisibility(View.GONE);
			imageShortType.setVisibility(View.GONE);
			mEnabled = false;
		}
	}
}
