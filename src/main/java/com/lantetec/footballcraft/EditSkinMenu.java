/*
 * Builds a scrollable panel for editing the player's look: a skin swatch stepped through preset
 * indices 0 to 3 with left and right arrow buttons, three 0 to 255 seek bars for hair color, and a
 * Back button. Each skin and hair control writes straight into the profile held by mMainMenu and
 * then calls sendEditPlayerColors, so besides its views the panel keeps no state of its own but
 * mEnabled. The constructor builds every view and hides it. enable and disable toggle the views,
 * and back runs a timer-driven slide animation that hides this panel and shows the profile menu.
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
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

/**
 * Holds the editor's views and the handlers that tie them to mMainMenu.mProfile; every size and
 * position is a fraction of the width and height given to the constructor.
 */
public class EditSkinMenu
{

	// New Components
	Context				mContext;
	/**
	 * Outer view wrapping mLayout; since mLayout gets this as its parent, only this scroll view
	 * can be attached to another view group.
	 */
	public ScrollView	scrollViewEditSkin;
	/**
	 * Holds every control, each placed with margins computed from mWidth and mHeight.
	 */
	public RelativeLayout	mLayout;
	
	// Layout Vars
	int					mWidth;		// Screen Width
	int					mHeight;	// Screen Height
		
	// References
	MainMenu			mMainMenu;
	
	// Components
	public CenteredTextView	labelColor1;
	public SeekBar			seekbarRed1;
	public SeekBar			seekbarGreen1;
	public SeekBar			seekbarBlue1;
	public ImageView		imageSkinType;
	public CenteredTextView	labelSkinColor;
	public Button			buttonSkinColorNext;
	public Button			buttonSkinColorBack;
	public Button			buttonBack;
	public TextView			labelInvis;
	/**
	 * Tracks whether the views are shown, so enable and disable only act on a real change.
	 */
	boolean					mEnabled;
	
	
	/**
	 * cont must be a FootballCraftActivity, because it is cast to one to load the seek bar
	 * drawables; any other Context type throws ClassCastException.
	 */
	EditSkinMenu(Context cont, int width, int height, MainMenu mm)
	{
		
		// Setup Layout
		mWidth = width;
    	mHeight = height;
    	mLayout = new RelativeLayout(cont);
    	mContext = cont;
    	mMainMenu = mm;
		
		// Add Scroll View
		scrollViewEditSkin = new ScrollView(cont);
		scrollViewEditSkin.setBackgroundColor(Color.TRANSPARENT);
		scrollViewEditSkin.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		scrollViewEditSkin.addView(mLayout);
    	
    	// Cast Activity
        final FootballCraftActivity act = (FootballCraftActivity)mContext;
		
		// Text Label: Skin Color
        labelSkinColor = new CenteredTextView(cont, 0.64f, 0.08f);
        labelSkinColor.setText("Skin Color");
        labelSkinColor.setTextColor(0xffdddddd);
        labelSkinColor.setTextSize(mMainMenu.getTrueFontSize(24));
        labelSkinColor.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelSkinColor, labelSkinColor.mLayoutParams);
        
     	// Image: Skin Color
    	final int mask = 16777216;
		imageSkinType = new ImageView(cont);
		// Packs the profile's skin components into an ARGB int: mask*255 overflows int to
		// -16777216, whose bits are 0xFF000000, giving full alpha; red is shifted by 16 bits,
		// green by 8, and blue stays. For r=200, g=150, b=100 this gives 0xFFC89664. A component
		// outside 0 to 255 would spill into the next channel.
		imageSkinType.setBackgroundColor(mask*255 + 65536*mMainMenu.mProfile.mSkinColor1r + 256*mMainMenu.mProfile.mSkinColor1g + 1*mMainMenu.mProfile.mSkinColor1b);
		RelativeLayout.LayoutParams imageSkinTypeParams = new RelativeLayout.LayoutParams((int)(0.15*mWidth), (int)(0.2f*mHeight));
		imageSkinTypeParams.leftMargin = (int)(0.57f*mWidth);
		imageSkinTypeParams.topMargin = (int)(0.16f*mHeight);
    	mLayout.addView(imageSkinType, imageSkinTypeParams);
    	
    	// Button: Skin Color Next
		buttonSkinColorNext = new Button(cont);
		buttonSkinColorNext.setSoundEffectsEnabled(false);
    	buttonSkinColorNext.setBackgroundResource(R.drawable.right);

    	// The arrow states come from the stored index so the panel opens consistent: at index 3
    	// Next starts disabled, and at 0 Back does.
    	if (mMainMenu.mProfile.mSkinColorIndex >= 3)
    	{
    		buttonSkinColorNext.setEnabled(false);
    		buttonSkinColorNext.setBackgroundResource(R.drawable.rightdisable);
    	}
    		
		RelativeLayout.LayoutParams buttonSkinColorNextParams = new RelativeLayout.LayoutParams((int)(0.15f*mWidth), (int)(0.2f*mHeight));
		buttonSkinColorNextParams.leftMargin = (int)(0.74f*mWidth);
		buttonSkinColorNextParams.topMargin = (int)(0.15f*mHeight);
		mLayout.addView(buttonSkinColorNext, buttonSkinColorNextParams);
		
		buttonSkinColorNext.setOnClickListener(new View.OnClickListener()
		{
            public void onClick(View v)
            {
            	// Keeps the index at most 3 even if a click arrives while the button is still
            	// enabled.
            	if (mMainMenu.mProfile.mSkinColorIndex < 3)
            	{
            		mMainMenu.mProfile.mSkinColorIndex++;
            		// The index is stored first and then passed to setSkinColorIndex, which sets
            		// mSkinColor1r/g/b for it; the swatch reads them on the following line.
            		mMainMenu.mProfile.setSkinColorIndex(mMainMenu.mProfile.mSkinColorIndex);
                	// Sent only after the index and its colors are updated, so the new values go
                	// out.
                	mMainMenu.mProfile.sendEditPlayerColors();
                	
                	imageSkinType.setBackgroundColor(mask*255 + 65536*mMainMenu.mProfile.mSkinColor1r + 256*mMainMenu.mProfile.mSkinColor1g + 1*mMainMenu.mProfile.mSkinColor1b);
            	
                	// Reaching 3 disables Next; a click at index 2 makes it 3 and greys out the
                	// arrow.
                	if (mMainMenu.mProfile.mSkinColorIndex >= 3)
                	{
                		buttonSkinColorNext.setEnabled(false);
                		buttonSkinColorNext.setBackgroundResource(R.drawable.rightdisable);
                	}
                	
                	// After any step up the index is at least 1, so Back must be usable again.
                	if (!buttonSkinColorBack.isEnabled())
                	{
                		buttonSkinColorBack.setEnabled(true);
                		buttonSkinColorBack.setBackgroundResource(R.drawable.left);
                	}
            	}
        	}
		});
		
		// Swaps the arrow drawable for a pressed look. The click runs after this UP handling, so a
		// disabled drawable set in onClick is the one that stays. Android does not call this
		// listener while the view is disabled, so touches cannot overwrite the greyed arrow.
		buttonSkinColorNext.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch (View v, MotionEvent e)
			{
				if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_OUTSIDE)
				{
					v.setBackgroundResource(R.drawable.right);
				}
				else if (e.getAction() == MotionEvent.ACTION_DOWN)
				{
					v.setBackgroundResource(R.drawable.rightdown);
				}
				else if (e.getAction() == MotionEvent.ACTION_MOVE)
				{
					
				}
					
				// Returning true would consume the touch and onClick would never run.
				return false;
			}
		});
		
		// Button: Skin Color Back
		buttonSkinColorBack = new Button(cont);
		buttonSkinColorBack.setSoundEffectsEnabled(false);
    	buttonSkinColorBack.setBackgroundResource(R.drawable.left);
    	
    	if (mMainMenu.mProfile.mSkinColorIndex <= 0)
    	{
    		buttonSkinColorBack.setEnabled(false);
    		buttonSkinColorBack.setBackgroundResource(R.drawable.leftdisable);
    	}
    	
		RelativeLayout.LayoutParams buttonSkinColorBackParams = new RelativeLayout.LayoutParams((int)(0.15f*mWidth), (int)(0.2f*mHeight));
		buttonSkinColorBackParams.leftMargin = (int)(0.4f*mWidth);
		buttonSkinColorBackParams.topMargin = (int)(0.15f*mHeight);
		mLayout.addView(buttonSkinColorBack, buttonSkinColorBackParams);
		
		buttonSkinColorBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
            {
            	// Mirror of Next: the index never drops below 0, and each step down resends colors
            	// and refreshes the swatch.
            	if (mMainMenu.mProfile.mSkinColorIndex > 0)
            	{
            		mMainMenu.mProfile.mSkinColorIndex--;
            		mMainMenu.mProfile.setSkinColorIndex(mMainMenu.mProfile.mSkinColorIndex);
                	mMainMenu.mProfile.sendEditPlayerColors();
                	
                	imageSkinType.setBackgroundColor(mask*255 + 65536*mMainMenu.mProfile.mSkinColor1r + 256*mMainMenu.mProfile.mSkinColor1g + 1*mMainMenu.mProfile.mSkinColor1b);
                	
                	// Stepping from 1 to 0 disables Back; Next is re-enabled in any case, since
                	// the index is now at most 2.
                	if (mMainMenu.mProfile.mSkinColorIndex <= 0)
                	{
                		buttonSkinColorBack.setEnabled(false);
                		buttonSkinColorBack.setBackgroundResource(R.drawable.leftdisable);
                	}
                	
                	if (!buttonSkinColorNext.isEnabled())
                	{
                		buttonSkinColorNext.setEnabled(true);
                		buttonSkinColorNext.setBackgroundResource(R.drawable.right);
                	}
            	}
        	}
		});
		
		// Same pressed-state swap as for Next, using the left arrow drawables.
		buttonSkinColorBack.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch (View v, MotionEvent e)
			{
				if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_OUTSIDE)
				{
					v.setBackgroundResource(R.drawable.left);
				}
				else if (e.getAction() == MotionEvent.ACTION_DOWN)
				{
					v.setBackgroundResource(R.drawable.leftdown);
				}
				else if (e.getAction() == MotionEvent.ACTION_MOVE)
				{
					
				}
					
				return false;
			}
		});
		
		// Button: Back
        buttonBack = new Button(cont);
        buttonBack.setSoundEffectsEnabled(false);
        buttonBack.setText("Back");
        buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
        buttonBack.setTextColor(0xffdddddd);
        buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        buttonBack.setBackgroundResource(R.drawable.button);
        RelativeLayout.LayoutParams buttonBackParams = new RelativeLayout.LayoutParams((int)(0.3f*mWidth), (int)(0.125f*mHeight));
        buttonBackParams.leftMargin = (int)(0.5f*mWidth);
        // A top margin of 1.15 screen heights puts Back below the first screen, so it is reached
        // by scrolling scrollViewEditSkin.
        buttonBackParams.topMargin = (int)(1.15f*mHeight);
        mLayout.addView(buttonBack, buttonBackParams);
        
        buttonBack.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	// back clears mBackAvailable until its animation finishes, so taps during the
            	// slide are ignored.
            	if (mMainMenu.mBackAvailable)
            	{
            		EditSkinMenu.this.back();
            	}
            }
        });
        
        // Pressed-state swap for the Back button; returning false again lets the click through.
        buttonBack.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch (View v, MotionEvent e)
			{
				if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_OUTSIDE)
				{
					v.setBackgroundResource(R.drawable.button);
				}
				else if (e.getAction() == MotionEvent.ACTION_DOWN)
				{
					v.setBackgroundResource(R.drawable.buttondown);
				}
				else if (e.getAction() == MotionEvent.ACTION_MOVE)
				{
					
				}
					
				return false;
			}
		});
		
		// Text Label: Color 1
        labelColor1 = new CenteredTextView(cont, 0.64f, 0.48f);
        // This label and the three seek bars below it edit the hair color, not the skin.
        labelColor1.setText("Hair Color");
        labelColor1.setTextColor(0xffdddddd);
        labelColor1.setTextSize(mMainMenu.getTrueFontSize(24));
        labelColor1.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelColor1, labelColor1.mLayoutParams);
		
		// Seek Bar Red 1
    	seekbarRed1 = new SeekBar(cont);
		seekbarRed1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_red));
		// A range of 0 to 255 matches one 8-bit color channel, so progress is stored unchanged as
		// mHairColor1r.
		seekbarRed1.setMax(255);
		seekbarRed1.setProgress(mMainMenu.mProfile.mHairColor1r);
		seekbarRed1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Fires on every progress step, changes made in code included; setProgress above
				// runs before the listener is set, so setup sends nothing.
				mMainMenu.mProfile.mHairColor1r = progress;
            	// Each change, even one drag step, sends the whole set of player colors again.
            	mMainMenu.mProfile.sendEditPlayerColors();
			}            
			
			public void onStartTrackingTouch(SeekBar seekBar)
			{
	        }            

	        public void onStopTrackingTouch(SeekBar seekBar)
	        {   	
	        }      

	    });
		RelativeLayout.LayoutParams seekbarRed1Params = new RelativeLayout.LayoutParams((int)(0.5f*mWidth), (int)(0.1f*mHeight));
		seekbarRed1Params.leftMargin = (int)(0.4f*mWidth);
		seekbarRed1Params.topMargin = (int)(0.58f*mHeight);
		mLayout.addView(seekbarRed1, seekbarRed1Params);
		
		// Seek Bar Green 1
		seekbarGreen1 = new SeekBar(cont);
		seekbarGreen1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_green));
		seekbarGreen1.setMax(255);
		seekbarGreen1.setProgress(mMainMenu.mProfile.mHairColor1g);
		seekbarGreen1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Same as red, for the green hair channel.
				mMainMenu.mProfile.mHairColor1g = progress;
            	mMainMenu.mProfile.sendEditPlayerColors();
			}            
			
			public void onStartTrackingTouch(SeekBar seekBar)
			{
	        }            

	        public void onStopTrackingTouch(SeekBar seekBar)
	        {   	
	        }      

	    });
		RelativeLayout.LayoutParams seekbarGreen1Params = new RelativeLayout.LayoutParams((int)(0.5f*mWidth), (int)(0.1f*mHeight));
		seekbarGreen1Params.leftMargin = (int)(0.4f*mWidth);
		seekbarGreen1Params.topMargin = (int)(0.72f*mHeight);
		mLayout.addView(seekbarGreen1, seekbarGreen1Params);
		
		// Seek Bar Blue 1
		seekbarBlue1 = new SeekBar(cont);
		seekbarBlue1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_blue));
		seekbarBlue1.setMax(255);
		seekbarBlue1.setProgress(mMainMenu.mProfile.mHairColor1b);
		seekbarBlue1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Same as red, for the blue hair channel.
				mMainMenu.mProfile.mHairColor1b = progress;
            	mMainMenu.mProfile.sendEditPlayerColors();
			}            
			
			public void onStartTrackingTouch(SeekBar seekBar)
			{
	        }            

	        public void onStopTrackingTouch(SeekBar seekBar)
	        {   	
	        }      

	    });
		RelativeLayout.LayoutParams seekbarBlue1Params = new RelativeLayout.LayoutParams((int)(0.5f*mWidth), (int)(0.1f*mHeight));
		seekbarBlue1Params.leftMargin = (int)(0.4f*mWidth);
		seekbarBlue1Params.topMargin = (int)(0.86f*mHeight);
		mLayout.addView(seekbarBlue1, seekbarBlue1Params);
		
		// Text Label: Invis
		labelInvis = new TextView(cont);
		labelInvis.setText("");
		labelInvis.setSingleLine();
		labelInvis.setTextColor(0xffdddddd);
    	labelInvis.setTextSize(mMainMenu.getTrueFontSize(24));
		labelInvis.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		// Empty and at Back's position but twice as tall: its bottom at 1.4 screen heights lies
		// below Back's bottom at 1.275, so the scrollable content extends past the button.
		RelativeLayout.LayoutParams labelInvisParams = new RelativeLayout.LayoutParams((int)(0.3125f*mWidth), (int)(0.25f*mHeight));
		labelInvisParams.leftMargin = (int)(0.5f*mWidth);
		labelInvisParams.topMargin = (int)(1.15f*mHeight);
		mLayout.addView(labelInvis, labelInvisParams);
		
		// Start hidden
		mEnabled = true;
		this.disable();
	}
	
	/**
	 * Starts the switch from this panel back to the profile menu and returns at once; the work
	 * happens on later timer ticks.
	 */
	void back()
	{
    	// Cleared first so the Back click handler ignores further taps until tick 10 sets it
    	// again.
    	mMainMenu.mBackAvailable = false;
    	
    	// Cast Activity
        final FootballCraftActivity act = (FootballCraftActivity)mContext;
    	
    	// Start Animation
    	mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		// A cancelled java.util.Timer cannot schedule again, so a new one replaces the one
		// cancelled above.
		mMainMenu.mAnimationTimer = new Timer();
		// The task runs on the timer's background thread, so it only posts a Runnable to the UI
		// thread, where views may be changed.
		TimerTask timeTask = new TimerTask()
		{
			public void run()
			{
				act.runOnUiThread
				(
					new Runnable()
					{
						public void run()
						{
							// Tick 0 starts the slide-up at once; with a 100 ms period, tick 10
							// comes about one second later.
							if (mMainMenu.mTimerTickCount == 0)
							{
								// Slide Up
								mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
								mMainMenu.mSlideUp.start();
								mMainMenu.mLayout.invalidate();
							}
							// At tick 10 the panels swap while hidden, the slide-down shows the
							// profile menu, the timer stops and Back is accepted again.
							if (mMainMenu.mTimerTickCount == 10)
							{
								// Switch Panels (2 = profile menu)
								mMainMenu.mActiveGui = mMainMenu.PROFILEMENU;
			        			EditSkinMenu.this.disable();
			        	    	mMainMenu.mProfileMenu.enable();
			        			game.setGameStatus(7);
			        			
			        			// Slide Down
			        			mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
			        			mMainMenu.mSlideDown.start();
			        			mMainMenu.mAnimationTimer.cancel();
			        			mMainMenu.mBackAvailable = true;
							}
							// The count advances on the UI thread, so each check and increment
							// runs in tick order.
							mMainMenu.mTimerTickCount++;
						}
					}
				);
			}
		};
		// Reset before scheduling because the first run, with no delay, looks for tick 0; a count
		// left from an earlier animation would skip both steps.
		mMainMenu.mTimerTickCount = 0;
		// First run at once, then every 100 ms until tick 10 cancels the timer.
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
	}
	
	/**
	 * Shows all eleven views, the scroll view included.
	 */
	void enable()
	{
		if (!mEnabled)
		{
			// Both scroll views, this one and the profile menu's, go back to the top so the panel
			// opens at its start.
			scrollViewEditSkin.scrollTo(0, 0);
			mMainMenu.mProfileMenu.scrollViewProfileMenu.scrollTo(0, 0);
			
			// The mEnabled guard makes repeated enable or disable calls do nothing.
			labelColor1.setVisibility(View.VISIBLE);
			seekbarRed1.setVisibility(View.VISIBLE);
			seekbarGreen1.setVisibility(View.VISIBLE);
			seekbarBlue1.setVisibility(View.VISIBLE);
			labelSkinColor.setVisibility(View.VISIBLE);
			buttonSkinColorNext.setVisibility(View.VISIBLE);
			buttonSkinColorBack.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			labelInvis.setVisibility(View.VISIBLE);
			scrollViewEditSkin.setVisibility(View.VISIBLE);
			imageSkinType.setVisibility(View.VISIBLE);
			
			mEnabled = true;
		}
	}
	
	/**
	 * Uses GONE rather than INVISIBLE, so hidden views take no layout space; the constructor calls
	 * this to start hidden.
	 */
	void disable()
	{
		if (mEnabled)
		{
			labelColor1.setVisibility(View.GONE);
			seekbarRed1.setVisibility(View.GONE);
			seekbarGreen1.setVisibility(View.GONE);
			seekbarBlue1.setVisibility(View.GONE);		
			labelSkinColor.setVisibility(View.GONE);
			buttonSkinColorNext.setVisibility(View.GONE);
			buttonSkinColorBack.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			labelInvis.setVisibility(View.GONE);
			scrollViewEditSkin.setVisibility(View.GONE);
			imageSkinType.setVisibility(View.GONE);
			
			mEnabled = false;
		}
	}

}
