/*
 * Builds a scrollable Android screen where the user sets two RGB sock colours on the profile held
 * by MainMenu. The screen has two colour labels, six sliders, a back button and an empty spacer
 * label. Each slider writes its 0–255 value straight into the matching profile field and calls
 * sendEditPlayerColors on every change. The constructor sizes and places every view as a fraction
 * of the given width and height, then hides everything. After that, enable and disable toggle
 * visibility under the mEnabled guard, and back runs a timer-driven slide animation that returns
 * to the profile menu.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class EditSockMenu {
	
	Context mContext;
	MainMenu mMainMenu;

	public RelativeLayout 	mLayout;
	public ScrollView 		scrollViewEditSock;
	public Button 			buttonBack;

    public TextView			labelColor1;
    public SeekBar			seekbarRed1;
    public SeekBar			seekbarGreen1;
    public SeekBar			seekbarBlue1;
    public TextView			labelColor2;
    public SeekBar			seekbarRed2;
    public SeekBar			seekbarGreen2;
    public SeekBar			seekbarBlue2;
    
    public TextView			labelInvis;
	
	/**
	 * Guards enable and disable so a repeated call does nothing; it is true only while the views
	 * are shown.
	 */
	boolean mEnabled;

	/**
	 * Pixel size the layout is built against; every view size and margin below is a fraction of
	 * these two values.
	 */
	int mWidth;
	int mHeight;
	
	/**
	 * Covers the deprecated FILL_PARENT constant and the one-argument getDrawable calls used in
	 * the constructor.
	 */
	@SuppressWarnings("deprecation")
	EditSockMenu(final Context context, int w, int h, final MainMenu men){
		
		mWidth = w;
		mHeight = h;
		mLayout = new RelativeLayout(context);
		mContext = context;
		mMainMenu = men;
		
		scrollViewEditSock = new ScrollView(context);
		scrollViewEditSock.setBackgroundColor(Color.TRANSPARENT);
		scrollViewEditSock.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// mLayout is the scroll view's only child, so rows placed below mHeight can be reached by
		// scrolling.
		scrollViewEditSock.addView(mLayout);
		
		// The context must be a FootballCraftActivity; any other context makes this cast throw
		// ClassCastException.
		final FootballCraftActivity act = (FootballCraftActivity) mContext;

        buttonBack = new Button(context);
        buttonBack.setSoundEffectsEnabled(false);
        buttonBack.setText("Back");
        buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
        buttonBack.setTextColor(0xFFDDDDDD);
        buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        buttonBack.setBackgroundResource(R.drawable.button);
        // With w=1280 and h=720 the button is 384x90 pixels at left 640 and top 972, below the
        // visible height, so the user must scroll down to reach it.
        RelativeLayout.LayoutParams lobuttonBack   = new RelativeLayout.LayoutParams((int)(mWidth*0.3f),(int)(mHeight*0.125f));
        lobuttonBack.leftMargin = (int) (mWidth*(0.5f)); lobuttonBack.topMargin= (int) (mHeight*(1.35f));
        mLayout.addView(buttonBack,lobuttonBack);
        buttonBack.setOnClickListener(new Button.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				// mBackAvailable is false while a back animation is running, so extra taps cannot
				// start a second timer.
				if (mMainMenu.mBackAvailable)
					back();
			}});
        buttonBack.setOnTouchListener(new Button.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swaps the drawable to give a pressed look while the finger is down and restores
                // it on release or cancel.
                if (event.getAction() == MotionEvent.ACTION_UP || 
                		event.getAction() == MotionEvent.ACTION_CANCEL ||
                		event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                	v.setBackgroundResource(R.drawable.button);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                	v.setBackgroundResource(R.drawable.buttondown);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                }
                return false;  // false allows the OnClick to continue
            }
        });
        

        labelColor1 = new TextView(context);
        labelColor1.setText("Color 1");
        labelColor1.setTextColor(0xFFDDDDDD);
        labelColor1.setTextSize(mMainMenu.getTrueFontSize(24));
        labelColor1.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        RelativeLayout.LayoutParams lplabelColor1  = new RelativeLayout.LayoutParams((int)(mWidth*0.3125f),(int)(mHeight*0.125f));
        lplabelColor1.leftMargin = (int) (mWidth*(0.4f)); lplabelColor1.topMargin= (int) (mHeight*(0.18f));
        mLayout.addView(labelColor1,lplabelColor1); 
        
        seekbarRed1 = new SeekBar(context);
        seekbarRed1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_red));
        // A maximum of 255 makes each slider position map to one 8-bit colour channel, 0 to 255.
        seekbarRed1.setMax(255);
        seekbarRed1.setProgress(mMainMenu.mProfile.mSockColor1r);
        // The listener is attached after setProgress, so loading the stored value does not itself
        // trigger a send; from here on every step of a drag, user-made or not, writes the field
        // and sends.
        seekbarRed1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				mMainMenu.mProfile.mSockColor1r = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
        // All six sliders share this size, 0.5w by 0.1h at left 0.4w; within each colour group the
        // tops step by 0.14h (0.28, 0.42, 0.56 for colour 1).
        RelativeLayout.LayoutParams lpseekbarRed1  = new RelativeLayout.LayoutParams((int)(mWidth*0.5f),(int)(mHeight*0.1f));
        lpseekbarRed1.leftMargin = (int) (mWidth*(0.4f)); lpseekbarRed1.topMargin= (int) (mHeight*(0.28f));
        mLayout.addView(seekbarRed1,lpseekbarRed1);  
        
        seekbarGreen1 = new SeekBar(context);
        seekbarGreen1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_green));
        seekbarGreen1.setMax(255);
        seekbarGreen1.setProgress(mMainMenu.mProfile.mSockColor1g);
        seekbarGreen1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				mMainMenu.mProfile.mSockColor1g = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
        RelativeLayout.LayoutParams lpseekbarGreen1  = new RelativeLayout.LayoutParams((int)(mWidth*0.5f),(int)(mHeight*0.1f));
        lpseekbarGreen1.leftMargin = (int) (mWidth*(0.4f)); lpseekbarGreen1.topMargin= (int) (mHeight*(0.42f));
        mLayout.addView(seekbarGreen1,lpseekbarGreen1);  
        
        seekbarBlue1 = new SeekBar(context);
        seekbarBlue1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_blue));
        seekbarBlue1.setMax(255);
        seekbarBlue1.setProgress(mMainMenu.mProfile.mSockColor1b);
        seekbarBlue1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				mMainMenu.mProfile.mSockColor1b = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
        RelativeLayout.LayoutParams lpseekbarBlue1  = new RelativeLayout.LayoutParams((int)(mWidth*0.5f),(int)(mHeight*0.1f));
        lpseekbarBlue1.leftMargin = (int) (mWidth*(0.4f)); lpseekbarBlue1.topMargin= (int) (mHeight*(0.56f));
        mLayout.addView(seekbarBlue1,lpseekbarBlue1);  
        
        labelColor2 = new TextView(context);
        labelColor2.setText("Color 2");
        labelColor2.setTextColor(0xFFDDDDDD);
        labelColor2.setTextSize(mMainMenu.getTrueFontSize(24));
        labelColor2.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        RelativeLayout.LayoutParams lplabelColor2  = new RelativeLayout.LayoutParams((int)(mWidth*0.3125f),(int)(mHeight*0.125f));
        // With h=720 this label's top is 525, so the second colour group starts near the bottom of
        // the screen and continues below it.
        lplabelColor2.leftMargin = (int) (mWidth*(0.4f)); lplabelColor2.topMargin= (int) (mHeight*(0.73f));
        mLayout.addView(labelColor2,lplabelColor2); 
        
        seekbarRed2 = new SeekBar(context);
        seekbarRed2.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_red));
        seekbarRed2.setMax(255);
        seekbarRed2.setProgress(mMainMenu.mProfile.mSockColor2r);
        seekbarRed2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				mMainMenu.mProfile.mSockColor2r = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
        RelativeLayout.LayoutParams lpseekbarRed2  = new RelativeLayout.LayoutParams((int)(mWidth*0.5f),(int)(mHeight*0.1f));
        lpseekbarRed2.leftMargin = (int) (mWidth*(0.4f)); lpseekbarRed2.topMargin= (int) (mHeight*(0.83f));
        mLayout.addView(seekbarRed2,lpseekbarRed2);  
        
        seekbarGreen2 = new SeekBar(context);
        seekbarGreen2.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_green));
        seekbarGreen2.setMax(255);
        seekbarGreen2.setProgress(mMainMenu.mProfile.mSockColor2g);
        seekbarGreen2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				mMainMenu.mProfile.mSockColor2g = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
        RelativeLayout.LayoutParams lpseekbarGreen2  = new RelativeLayout.LayoutParams((int)(mWidth*0.5f),(int)(mHeight*0.1f));
        lpseekbarGreen2.leftMargin = (int) (mWidth*(0.4f)); lpseekbarGreen2.topMargin= (int) (mHeight*(0.97f));
        mLayout.addView(seekbarGreen2,lpseekbarGreen2);  
        
        seekbarBlue2 = new SeekBar(context);
        seekbarBlue2.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_blue));
        seekbarBlue2.setMax(255);
        seekbarBlue2.setProgress(mMainMenu.mProfile.mSockColor2b);
        seekbarBlue2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				mMainMenu.mProfile.mSockColor2b = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
        RelativeLayout.LayoutParams lpseekbarBlue2  = new RelativeLayout.LayoutParams((int)(mWidth*0.5f),(int)(mHeight*0.1f));
        // Top at 1.11h, the lowest slider; with h=720 that is 799 pixels, past the visible height.
        lpseekbarBlue2.leftMargin = (int) (mWidth*(0.4f)); lpseekbarBlue2.topMargin= (int) (mHeight*(1.11f));
        mLayout.addView(seekbarBlue2,lpseekbarBlue2);  
        
        // Holds no text and sits where the back button is, but at 0.25h tall its bottom reaches
        // 1.6h, past the button's 1.475h, which pushes the bottom of mLayout's content further
        // down.
        labelInvis = new TextView(context);
        labelInvis.setText("");
        labelInvis.setSingleLine();
        labelInvis.setTextColor(0xFFDDDDDD);
        labelInvis.setTextSize(mMainMenu.getTrueFontSize(24));
        labelInvis.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        RelativeLayout.LayoutParams lolabelInvis   = new RelativeLayout.LayoutParams((int)(mWidth*0.3125f),(int)(mHeight*0.25f));
        lolabelInvis.leftMargin = (int) (mWidth*(0.5f)); lolabelInvis.topMargin= (int) (mHeight*(1.35f));
        mLayout.addView(labelInvis,lolabelInvis); 
		
		// Setting the flag to true first lets the following disable pass its guard and hide every
		// view, so the screen starts hidden.
		mEnabled = true;
		disable();
		
	}

	/**
	 * Plays MainMenu's slide-up, switches to the profile menu after about a second, then plays
	 * slide-down, all driven by a 100 ms timer on MainMenu's shared animation state.
	 */
	void back(){
		mMainMenu.mBackAvailable = false;
		final FootballCraftActivity act = (FootballCraftActivity) mContext;
		// A cancelled java.util.Timer cannot schedule again, so the old one is stopped and
		// replaced rather than reused.
		mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer = new Timer();
		final TimerTask timeTask = new TimerTask() {
			@Override
			public void run() {
				// Timer tasks run on a background thread, and view and animation calls must happen
				// on the UI thread.
				act.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						// The first tick, at delay 0, starts the slide-up of the whole menu
						// layout.
						if (mMainMenu.mTimerTickCount == 0) {
							mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
							mMainMenu.mSlideUp.start();
							mMainMenu.mLayout.invalidate();
						}
						// At 10 ticks of 100 ms, about one second in, the visible screen is
						// swapped while the layout is off view, and the slide-down animation
						// brings it back.
						if (mMainMenu.mTimerTickCount == 10){
							// switch back to the profile menu
							mMainMenu.mActiveGui = mMainMenu.PROFILEMENU;
							disable();
							mMainMenu.mProfileMenu.enable();
							// The status value passed here is the one this screen sets when
							// leaving for the profile menu.
							game.setGameStatus(7);
							mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
							mMainMenu.mSlideDown.start();
							// Stopping the timer ends the ticks, and clearing the guard below lets
							// the back button work again.
							mMainMenu.mAnimationTimer.cancel();
							mMainMenu.mBackAvailable = true;
						}
						// The count lives on MainMenu and is shared with other menus' animations,
						// so it is reset below before each run.
						mMainMenu.mTimerTickCount++;
					}});
			}
		};
		// The reset must come before schedule because the first tick runs at once and checks for
		// zero.
		mMainMenu.mTimerTickCount = 0;
		mMainMenu.mAnimationTimer.schedule(timeTask,0,100);
	}
	
	/**
	 * Only acts while hidden; both this screen and the profile menu are scrolled back to the top
	 * so the screen reopens at its top.
	 */
	void enable(){
		if (mEnabled == false){
			scrollViewEditSock.scrollTo(0, 0);
			mMainMenu.mProfileMenu.scrollViewProfileMenu.scrollTo(0, 0);
	        labelColor1.setVisibility(View.VISIBLE); 
	        seekbarRed1.setVisibility(View.VISIBLE);
	        seekbarGreen1.setVisibility(View.VISIBLE);
	        seekbarBlue1.setVisibility(View.VISIBLE);
	        labelColor2.setVisibility(View.VISIBLE); 
	        seekbarRed2.setVisibility(View.VISIBLE);
	        seekbarGreen2.setVisibility(View.VISIBLE);
	        seekbarBlue2.setVisibility(View.VISIBLE);
	        buttonBack.setVisibility(View.VISIBLE);  
	        labelInvis.setVisibility(View.VISIBLE);  
	        scrollViewEditSock.setVisibility(View.VISIBLE); 
			mEnabled = true;
		}
	}
	/**
	 * GONE rather than INVISIBLE, so the hidden views take no layout space while another menu is
	 * shown.
	 */
	void disable(){
		if (mEnabled == true){
			labelColor1.setVisibility(View.GONE); 
	        seekbarRed1.setVisibility(View.GONE);
	        seekbarGreen1.setVisibility(View.GONE);
	        seekbarBlue1.setVisibility(View.GONE);
	        labelColor2.setVisibility(View.GONE); 
	        seekbarRed2.setVisibility(View.GONE);
	        seekbarGreen2.setVisibility(View.GONE);
	        seekbarBlue2.setVisibility(View.GONE);
	        buttonBack.setVisibility(View.GONE);   
	        labelInvis.setVisibility(View.GONE);  
	        scrollViewEditSock.setVisibility(View.GONE);  
			mEnabled = false;
		}
	}

}
