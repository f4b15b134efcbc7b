/*
 * Builds a scrollable menu that edits the shirt type, shirt number and three RGB colours held on
 * mMainMenu.mProfile, and pushes each edit at once through sendEditPlayerColors. The constructor
 * creates every view, sizes and places each one as a fraction of the given width and height, wires
 * the listeners, and ends hidden by calling disable(). enable() and disable() switch the
 * visibility of all views as a group, guarded by mEnabled so repeated calls do nothing. The arrow
 * buttons keep their enabled state and drawable in step with the bounds: type 0 to 3, number 2 to
 * 11. back() uses MainMenu's shared timer and tick counter to slide this menu out and bring the
 * profile menu back.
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
 * Every handler reads and writes the shared profile through mMainMenu, so this menu holds no copy
 * of the shirt values. What the user sees always comes from mMainMenu.mProfile.
 */
public class EditShirtMenu {
	/**
	 * Screen width and height in pixels. Every view size and margin below is a fraction of one of
	 * these, so the layout scales with the screen.
	 */
	int mWidth;
	int mHeight;
	Context mContext;
	MainMenu mMainMenu;
	public ScrollView scrollViewEditShirt;
	public RelativeLayout mLayout;
	RelativeLayout.LayoutParams mLayoutParams;
	public CenteredTextView labelShirtNumber;
	public ImageView imageShirtType;
	public ImageView imageShirtNumber;
	public CenteredTextView labelShirtType;
	public Button buttonShirtNumberNext;
	public Button buttonShirtNumberBack;
	public Button buttonShirtTypeNext;
	public Button buttonShirtTypeBack;
	public Button buttonBack;
	public TextView labelColor1;
	public SeekBar seekbarRed1;
	public SeekBar seekbarGreen1;
	public SeekBar seekbarBlue1;
	public TextView labelColor2;
	public SeekBar seekbarRed2;
	public SeekBar seekbarGreen2;
	public SeekBar seekbarBlue2;
	public TextView labelColor3;
	public SeekBar seekbarRed3;
	public SeekBar seekbarGreen3;
	public SeekBar seekbarBlue3;
	public TextView labelInvis;
	/**
	 * True while the views are visible. enable() and disable() only act when this flag says the
	 * opposite state, so calling either twice has no effect.
	 */
	boolean mEnabled;
	
	EditShirtMenu(Context context, int width, int height, MainMenu mainmenu){
		mWidth = width;
		mHeight = height;
		mContext = context;
		mMainMenu = mainmenu;
		
		// ScrollView
		scrollViewEditShirt = new ScrollView(context);
		scrollViewEditShirt.setBackgroundColor(Color.TRANSPARENT);
		// The ScrollView fills its parent in both directions. The content layout inside it holds
		// the children whose margins go past one screen height.
		scrollViewEditShirt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		        ViewGroup.LayoutParams.FILL_PARENT));
		
		// Layout for the menu contents
		mLayout = new RelativeLayout(context);
		// The content layout is sized to mWidth by mHeight. Its children use top margins of up to
		// 2.5 × mHeight, so most of the controls sit below the first screen height.
		mLayoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
		mLayoutParams.leftMargin = 0;
		mLayoutParams.topMargin = 0;
		scrollViewEditShirt.addView(mLayout, mLayoutParams);
		
		// The context must be a FootballCraftActivity, or this cast throws ClassCastException. The
		// activity is used here to load the slider drawables.
		final FootballCraftActivity act = (FootballCraftActivity)mContext;
		
		// Label Shirt Number
		labelShirtNumber = new CenteredTextView(context, 0.64f, 0.43f);
		labelShirtNumber.setText("Shirt Number");
		labelShirtNumber.setTextColor(0xffdddddd);
		// Every text size in this menu goes through MainMenu's getTrueFontSize with the same base
		// of 24, so all labels and the Back button scale together.
		labelShirtNumber.setTextSize(mMainMenu.getTrueFontSize(24));
		labelShirtNumber.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		labelShirtNumber.setSingleLine();
		mLayout.addView(labelShirtNumber, labelShirtNumber.mLayoutParams);
				
		// Shirt type and shirt number images
		imageShirtType = new ImageView(context);
		// imageShirtType must exist before this call, because setShirtTypeImage writes straight
		// into it. The initial picture matches the profile's current type.
		setShirtTypeImage(mMainMenu.mProfile.mShirtType);
		// For an 800×480 screen this gives a 160×128 image (480 × 0.267 = 128.16, cut to 128),
		// placed 436 px from the left and 52 px from the top.
		RelativeLayout.LayoutParams imageShirtTypeParams = new RelativeLayout.LayoutParams((int)(mWidth * 0.2), (int)(mHeight * 0.267f));
		imageShirtTypeParams.leftMargin = (int)(mWidth * 0.545f);
		imageShirtTypeParams.topMargin = (int)(mHeight * 0.11f);
		mLayout.addView(imageShirtType, imageShirtTypeParams);
		
		imageShirtNumber = new ImageView(context);
		// The initial picture matches the stored number. Values outside 1 to 11 leave the
		// ImageView with no image.
		setShirtNumberImage(mMainMenu.mProfile.mShirtNumber);
		RelativeLayout.LayoutParams imageShirtNumberParams = new RelativeLayout.LayoutParams((int)(mWidth * 0.2), (int)(mHeight * 0.267f));
		imageShirtNumberParams.leftMargin = (int)(mWidth * 0.54f);
		imageShirtNumberParams.topMargin = (int)(mHeight * 0.46f);
		mLayout.addView(imageShirtNumber, imageShirtNumberParams);
		
		// Label Shirt Type
		labelShirtType = new CenteredTextView(context, 0.64f, 0.08f);
		labelShirtType.setText(" Shirt Type ");
		labelShirtType.setTextColor(0xffdddddd);
		labelShirtType.setTextSize(mMainMenu.getTrueFontSize(24));
		labelShirtType.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelShirtType, labelShirtType.mLayoutParams);
		
		// Next button for shirt number selection
		buttonShirtNumberNext = new Button(context);
		buttonShirtNumberNext.setSoundEffectsEnabled(false);
		buttonShirtNumberNext.setBackgroundResource(R.drawable.right);
		// The starting state of the button follows the stored value. A profile already at 11 opens
		// with Next greyed out, so it cannot step past the top of the range.
		if (mMainMenu.mProfile.mShirtNumber >= 11) {
			buttonShirtNumberNext.setEnabled(false);
			buttonShirtNumberNext.setBackgroundResource(R.drawable.rightdisable);
		}
		RelativeLayout.LayoutParams buttonShirtNumberNextParams = new RelativeLayout.LayoutParams((int)(mWidth * 0.15f), (int)(mHeight * 0.2f));
		buttonShirtNumberNextParams.leftMargin = (int)(mWidth * 0.74f);
		buttonShirtNumberNextParams.topMargin = (int)(mHeight * 0.5f);
		mLayout.addView(buttonShirtNumberNext, buttonShirtNumberNextParams);
		// The bound is checked again inside the handler, so a click that arrives while the value
		// is at 11 changes nothing. Example: at 10 a click gives 11, sends the colours, shows the
		// eleventh image, disables Next, and re-enables Back if it was off.
		buttonShirtNumberNext.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	if (mMainMenu.mProfile.mShirtNumber < 11) {
		    		mMainMenu.mProfile.mShirtNumber++;
				    // Each change is pushed out at once. Flagging mNickNameChanged and resetting
				    // mLoadingCount makes the profile side treat the edit as a pending change.
				    mMainMenu.mProfile.sendEditPlayerColors();
				    mMainMenu.mProfileMenu.mNickNameChanged = true;
					mMainMenu.mLoadingCount = 0;
		    		// The image refreshes only after the profile value has changed, so it always
		    		// shows the new number.
		    		setShirtNumberImage(mMainMenu.mProfile.mShirtNumber);
		    		if (mMainMenu.mProfile.mShirtNumber >= 11) {
		    			buttonShirtNumberNext.setEnabled(false);
		    			buttonShirtNumberNext.setBackgroundResource(R.drawable.rightdisable);
		    		}
		    		// buttonShirtNumberBack is assigned further down in the constructor. This
		    		// works because the field is read only when a click happens, after
		    		// construction is done.
		    		if (!buttonShirtNumberBack.isEnabled()) {
		    			buttonShirtNumberBack.setEnabled(true);
		    			buttonShirtNumberBack.setBackgroundResource(R.drawable.left);
		    		}
		    	}
		    }
		});
		// Swaps the background to give a pressed look. Returning false leaves the event
		// unconsumed, so the button's own click handling still runs and fires onClick.
		buttonShirtNumberNext.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		        // Release, outside and cancel all restore the normal arrow, so a finger that
		        // slides off the button does not leave it looking pressed. The touch listener runs
		        // before the view's own click handling, so a disabled drawable set in onClick is
		        // not overwritten by this branch.
		        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL) {
		        	v.setBackgroundResource(R.drawable.right);
		        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        	v.setBackgroundResource(R.drawable.rightdown);
		        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		        	
		        }
		        return false;
		    }
		});
		
		// Back button for shirt number selection
		buttonShirtNumberBack = new Button(context);
		buttonShirtNumberBack.setSoundEffectsEnabled(false);
		buttonShirtNumberBack.setBackgroundResource(R.drawable.left);
		// The lower bound for the number is 2, not 1. A stored value of 2 or less starts with Back
		// greyed out.
		if (mMainMenu.mProfile.mShirtNumber <= 2) {
			buttonShirtNumberBack.setEnabled(false);
			buttonShirtNumberBack.setBackgroundResource(R.drawable.leftdisable);
		}
		RelativeLayout.LayoutParams buttonShirtNumberBackParams = new RelativeLayout.LayoutParams((int)(mWidth * 0.15f), (int)(mHeight * 0.2f));
		buttonShirtNumberBackParams.leftMargin = (int)(mWidth * 0.4f);
		buttonShirtNumberBackParams.topMargin = (int)(mHeight * 0.5f);
		mLayout.addView(buttonShirtNumberBack, buttonShirtNumberBackParams);
		buttonShirtNumberBack.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Mirrors the Next handler: decrement, send, reset the pending-change flags,
		    	// refresh the image, then fix both arrows. Example: at 3 a click gives 2 and
		    	// disables Back, and re-enables Next if it was off at 11.
		    	if (mMainMenu.mProfile.mShirtNumber > 2) {
		    		mMainMenu.mProfile.mShirtNumber--;
				    mMainMenu.mProfile.sendEditPlayerColors();
				    mMainMenu.mProfileMenu.mNickNameChanged = true;
					mMainMenu.mLoadingCount = 0;
		    		setShirtNumberImage(mMainMenu.mProfile.mShirtNumber);
		    		if (mMainMenu.mProfile.mShirtNumber <= 2) {
		    			buttonShirtNumberBack.setEnabled(false);
		    			buttonShirtNumberBack.setBackgroundResource(R.drawable.leftdisable);
		    		}
		    		if (!buttonShirtNumberNext.isEnabled()) {
		    			buttonShirtNumberNext.setEnabled(true);
		    			buttonShirtNumberNext.setBackgroundResource(R.drawable.right);
		    		}
		    	}
		    }
		});
		// Same pressed-look swap as the other arrows, using the left-pointing drawables.
		buttonShirtNumberBack.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL) {
		        	v.setBackgroundResource(R.drawable.left);
		        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        	v.setBackgroundResource(R.drawable.leftdown);
		        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		        	
		        }
		        return false;
		    }
		});		
		
		// Next button for shirt type selection
		buttonShirtTypeNext = new Button(context);
		buttonShirtTypeNext.setSoundEffectsEnabled(false);
		buttonShirtTypeNext.setBackgroundResource(R.drawable.right);
		// The type runs from 0 to 3, matching the four images in setShirtTypeImage. At 3 the Next
		// arrow starts disabled.
		if (mMainMenu.mProfile.mShirtType >= 3) {
			buttonShirtTypeNext.setEnabled(false);
			buttonShirtTypeNext.setBackgroundResource(R.drawable.rightdisable);
		}
		RelativeLayout.LayoutParams buttonShirtTypeNextParams = new RelativeLayout.LayoutParams((int)(mWidth * 0.15f), (int)(mHeight * 0.2f));
		buttonShirtTypeNextParams.leftMargin = (int)(mWidth * 0.74f);
		// The type arrows sit at 0.15 × height, level with the type image. The number arrows sit
		// at 0.5 × height, beside the number image.
		buttonShirtTypeNextParams.topMargin = (int)(mHeight * 0.15f);
		mLayout.addView(buttonShirtTypeNext, buttonShirtTypeNextParams);
		buttonShirtTypeNext.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Unlike the number buttons, type changes only send the colours and update the
		    	// image. They do not set mNickNameChanged or reset mLoadingCount.
		    	if (mMainMenu.mProfile.mShirtType < 3) {
		    		mMainMenu.mProfile.mShirtType++;
		    		mMainMenu.mProfile.sendEditPlayerColors();
		    		setShirtTypeImage(mMainMenu.mProfile.mShirtType);
		    		if (mMainMenu.mProfile.mShirtType >= 3) {
		    			buttonShirtTypeNext.setEnabled(false);
		    			buttonShirtTypeNext.setBackgroundResource(R.drawable.rightdisable);
		    		}
		    		// Stepping up away from 0 is the only way the type Back button can have been
		    		// disabled, so it is turned back on here.
		    		if (!buttonShirtTypeBack.isEnabled()) {
		    			buttonShirtTypeBack.setEnabled(true);
		    			buttonShirtTypeBack.setBackgroundResource(R.drawable.left);
		    		}
		    	}
		    }
		});
		buttonShirtTypeNext.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL) {
		        	v.setBackgroundResource(R.drawable.right);
		        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        	v.setBackgroundResource(R.drawable.rightdown);
		        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		        	
		        }
		        return false;
		    }
		});
		
		// Back button for shirt type selection
		buttonShirtTypeBack = new Button(context);
		buttonShirtTypeBack.setSoundEffectsEnabled(false);
		buttonShirtTypeBack.setBackgroundResource(R.drawable.left);
		// A stored type of 0 or below starts with the type Back arrow disabled.
		if (mMainMenu.mProfile.mShirtType <= 0) {
			buttonShirtTypeBack.setEnabled(false);
			buttonShirtTypeBack.setBackgroundResource(R.drawable.leftdisable);
		}
		RelativeLayout.LayoutParams buttonShirtTypeBackParams = new RelativeLayout.LayoutParams((int)(mWidth * 0.15f), (int)(mHeight * 0.2f));
		buttonShirtTypeBackParams.leftMargin = (int)(mWidth * 0.4f);
		buttonShirtTypeBackParams.topMargin = (int)(mHeight * 0.15f);
		mLayout.addView(buttonShirtTypeBack, buttonShirtTypeBackParams);
		buttonShirtTypeBack.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Example: at type 1 a click gives 0, sends the colours, shows the first image,
		    	// disables this arrow, and re-enables Next if it was off at 3.
		    	if (mMainMenu.mProfile.mShirtType > 0) {
		    		mMainMenu.mProfile.mShirtType--;
		    		mMainMenu.mProfile.sendEditPlayerColors();
		    		setShirtTypeImage(mMainMenu.mProfile.mShirtType);
		    		if (mMainMenu.mProfile.mShirtType <= 0) {
		    			buttonShirtTypeBack.setEnabled(false);
		    			buttonShirtTypeBack.setBackgroundResource(R.drawable.leftdisable);
		    		}
		    		if (!buttonShirtTypeNext.isEnabled()) {
		    			buttonShirtTypeNext.setEnabled(true);
		    			buttonShirtTypeNext.setBackgroundResource(R.drawable.right);
		    		}
		    	}
		    }
		});
		// Same pressed-look swap as the number Back arrow.
		buttonShirtTypeBack.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL) {
		        	v.setBackgroundResource(R.drawable.left);
		        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        	v.setBackgroundResource(R.drawable.leftdown);
		        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		        	
		        }
		        return false;
		    }
		});
		
		// Back Button
		buttonBack = new Button(context);
		buttonBack.setSoundEffectsEnabled(false);
		buttonBack.setText("Back");
		buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonBack.setTextColor(0xffdddddd);
		buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonBack.setBackgroundResource(R.drawable.button);
		RelativeLayout.LayoutParams buttonBackParams = new RelativeLayout.LayoutParams((int)(mWidth * 0.3f), (int)(mHeight * 0.125f));
		buttonBackParams.leftMargin = (int)(mWidth * 0.5f);
		// The Back button sits at 2.5 × height, below the last slider at 2.26 × height. On a 480
		// px screen that is 1200 px down, so the user must scroll to reach it.
		buttonBackParams.topMargin = (int)(mHeight * 2.50f);
		mLayout.addView(buttonBack, buttonBackParams);
		buttonBack.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// mBackAvailable is shared with MainMenu. back() clears it at once and the last
		    	// animation tick sets it again, so taps during the slide cannot start a second
		    	// transition.
		    	if (mMainMenu.mBackAvailable)
		    		back();
		    }
		});
		// Same pressed-look swap, using the general button drawables instead of arrows.
		buttonBack.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL) {
		        	v.setBackgroundResource(R.drawable.button);
		        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        	v.setBackgroundResource(R.drawable.buttondown);
		        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		        	
		        }
		        return false;
		    }
		});
		
		// Color 1
		labelColor1 = new TextView(context);
		labelColor1.setText("Color 1");
		labelColor1.setTextColor(0xffdddddd);
		labelColor1.setTextSize(mMainMenu.getTrueFontSize(24));
		labelColor1.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		// Each colour label is 0.3125 × width by 0.125 × height and sits at the same left margin,
		// 0.4 × width, as its three sliders.
		RelativeLayout.LayoutParams labelColor1Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.3125f), (int)(mHeight * 0.125f));
		labelColor1Params.leftMargin = (int)(mWidth * 0.4f);
		labelColor1Params.topMargin = (int)(mHeight * 0.78f);
		mLayout.addView(labelColor1, labelColor1Params);
		
		// Color 1 Red
		seekbarRed1 = new SeekBar(context);
		// Each slider holds one 8-bit channel, so the range is set to 0 to 255 to match a colour
		// component.
		seekbarRed1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_red));
		seekbarRed1.setMax(255);
		// The stored value is set before the listener is attached. Setting it this way does not
		// trigger sendEditPlayerColors while the menu is being built.
		seekbarRed1.setProgress(mMainMenu.mProfile.mShirtColor1r);
		seekbarRed1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			// onProgressChanged ignores fromUser. Every progress change, including each small step
			// of a drag, writes the channel and sends the full colour set again.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {				
				// Only the red part of colour 1 changes here. The other eight channels stay as
				// they are in the profile and go out with it.
				mMainMenu.mProfile.mShirtColor1r = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
		});
		RelativeLayout.LayoutParams seekbarRed1Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int)(mHeight * 0.1f));
		seekbarRed1Params.leftMargin = (int)(mWidth * 0.4f);
		// The three sliders of a group are 0.14 × height apart: 0.88, 1.02 and 1.16 for colour 1.
		// On a 480 px screen that is 422, 489 and 556 px.
		seekbarRed1Params.topMargin = (int)(mHeight * 0.88f);
		mLayout.addView(seekbarRed1, seekbarRed1Params);
		
		// Color 1 Green
		seekbarGreen1 = new SeekBar(context);
		seekbarGreen1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_green));
		seekbarGreen1.setMax(255);
		seekbarGreen1.setProgress(mMainMenu.mProfile.mShirtColor1g);
		seekbarGreen1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {				
				// Writes the green part of colour 1, then sends the whole set, like the red
				// slider.
				mMainMenu.mProfile.mShirtColor1g = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
		});
		RelativeLayout.LayoutParams seekbarGreen1Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int)(mHeight * 0.1f));
		seekbarGreen1Params.leftMargin = (int)(mWidth * 0.4f);
		seekbarGreen1Params.topMargin = (int)(mHeight * 1.02f);
		mLayout.addView(seekbarGreen1, seekbarGreen1Params);
		
		// Color 1 Blue
		seekbarBlue1 = new SeekBar(context);
		seekbarBlue1.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_blue));
		seekbarBlue1.setMax(255);
		seekbarBlue1.setProgress(mMainMenu.mProfile.mShirtColor1b);
		seekbarBlue1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {				
				// Writes the blue part of colour 1, then sends the whole set.
				mMainMenu.mProfile.mShirtColor1b = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
		});
		RelativeLayout.LayoutParams seekbarBlue1Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int)(mHeight * 0.1f));
		seekbarBlue1Params.leftMargin = (int)(mWidth * 0.4f);
		seekbarBlue1Params.topMargin = (int)(mHeight * 1.16f);
		mLayout.addView(seekbarBlue1, seekbarBlue1Params);
		
		// Color 2
		labelColor2 = new TextView(context);
		labelColor2.setText("Color 2");
		labelColor2.setTextColor(0xffdddddd);
		labelColor2.setTextSize(mMainMenu.getTrueFontSize(24));
		labelColor2.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams labelColor2Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.3125f), (int)(mHeight * 0.125f));
		labelColor2Params.leftMargin = (int)(mWidth * 0.4f);
		// Each group starts about 0.55 × height below the previous one: labels at 0.78, 1.33 and
		// 1.88 × height. The sliders follow 0.10 below the label and then every 0.14.
		labelColor2Params.topMargin = (int)(mHeight * 1.33f);
		mLayout.addView(labelColor2, labelColor2Params);
		
		// Color 2 Red
		seekbarRed2 = new SeekBar(context);
		seekbarRed2.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_red));
		seekbarRed2.setMax(255);
		seekbarRed2.setProgress(mMainMenu.mProfile.mShirtColor2r);
		seekbarRed2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {				
				// Same write-and-send pattern for the red part of colour 2.
				mMainMenu.mProfile.mShirtColor2r = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
		});
		RelativeLayout.LayoutParams seekbarRed2Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int)(mHeight * 0.1f));
		seekbarRed2Params.leftMargin = (int)(mWidth * 0.4f);
		seekbarRed2Params.topMargin = (int)(mHeight * 1.43f);
		mLayout.addView(seekbarRed2, seekbarRed2Params);
		
		// Color 2 Green
		seekbarGreen2 = new SeekBar(context);
		seekbarGreen2.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_green));
		seekbarGreen2.setMax(255);
		seekbarGreen2.setProgress(mMainMenu.mProfile.mShirtColor2g);
		seekbarGreen2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {				
				// Green part of colour 2, written and sent at once.
				mMainMenu.mProfile.mShirtColor2g = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
		});
		RelativeLayout.LayoutParams seekbarGreen2Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int)(mHeight * 0.1f));
		seekbarGreen2Params.leftMargin = (int)(mWidth * 0.4f);
		seekbarGreen2Params.topMargin = (int)(mHeight * 1.57f);
		mLayout.addView(seekbarGreen2, seekbarGreen2Params);
		
		// Color 2 Blue
		seekbarBlue2 = new SeekBar(context);
		seekbarBlue2.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_blue));
		seekbarBlue2.setMax(255);
		seekbarBlue2.setProgress(mMainMenu.mProfile.mShirtColor2b);
		seekbarBlue2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {				
				// Blue part of colour 2, written and sent at once.
				mMainMenu.mProfile.mShirtColor2b = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
		});
		RelativeLayout.LayoutParams seekbarBlue2Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int)(mHeight * 0.1f));
		seekbarBlue2Params.leftMargin = (int)(mWidth * 0.4f);
		seekbarBlue2Params.topMargin = (int)(mHeight * 1.71f);
		mLayout.addView(seekbarBlue2, seekbarBlue2Params);
		
		// Color 3
		labelColor3 = new TextView(context);
		labelColor3.setText("Color 3");
		labelColor3.setTextColor(0xffdddddd);
		labelColor3.setTextSize(mMainMenu.getTrueFontSize(24));
		labelColor3.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		RelativeLayout.LayoutParams labelColor3Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.3125f), (int)(mHeight * 0.125f));
		labelColor3Params.leftMargin = (int)(mWidth * 0.4f);
		labelColor3Params.topMargin = (int)(mHeight * 1.88f);
		mLayout.addView(labelColor3, labelColor3Params);
		
		// Color 3 Red
		seekbarRed3 = new SeekBar(context);
		seekbarRed3.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_red));
		seekbarRed3.setMax(255);
		seekbarRed3.setProgress(mMainMenu.mProfile.mShirtColor3r);
		seekbarRed3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {				
				// Red part of colour 3, written and sent at once.
				mMainMenu.mProfile.mShirtColor3r = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
		});
		RelativeLayout.LayoutParams seekbarRed3Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int)(mHeight * 0.1f));
		seekbarRed3Params.leftMargin = (int)(mWidth * 0.4f);
		seekbarRed3Params.topMargin = (int)(mHeight * 1.98f);
		mLayout.addView(seekbarRed3, seekbarRed3Params);
		
		// Color 3 Green
		seekbarGreen3 = new SeekBar(context);
		seekbarGreen3.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_green));
		seekbarGreen3.setMax(255);
		seekbarGreen3.setProgress(mMainMenu.mProfile.mShirtColor3g);
		seekbarGreen3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {				
				// Green part of colour 3, written and sent at once.
				mMainMenu.mProfile.mShirtColor3g = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
		});
		RelativeLayout.LayoutParams seekbarGreen3Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int)(mHeight * 0.1f));
		seekbarGreen3Params.leftMargin = (int)(mWidth * 0.4f);
		seekbarGreen3Params.topMargin = (int)(mHeight * 2.12f);
		mLayout.addView(seekbarGreen3, seekbarGreen3Params);
		
		// Color 3 Blue
		seekbarBlue3 = new SeekBar(context);
		seekbarBlue3.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_blue));
		seekbarBlue3.setMax(255);
		seekbarBlue3.setProgress(mMainMenu.mProfile.mShirtColor3b);
		seekbarBlue3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {				
				// Blue part of colour 3, written and sent at once. It is the last slider, at 2.26
				// × height.
				mMainMenu.mProfile.mShirtColor3b = progress;
				mMainMenu.mProfile.sendEditPlayerColors();
			}
		});
		RelativeLayout.LayoutParams seekbarBlue3Params = new RelativeLayout.LayoutParams((int)(mWidth * 0.5f), (int)(mHeight * 0.1f));
		seekbarBlue3Params.leftMargin = (int)(mWidth * 0.4f);
		seekbarBlue3Params.topMargin = (int)(mHeight * 2.26f);
		mLayout.addView(seekbarBlue3, seekbarBlue3Params);
		
		// Invisible elements that move the layout where it is wanted
		labelInvis = new TextView(context);
		labelInvis.setText("");
		labelInvis.setSingleLine();
		labelInvis.setTextColor(0xffdddddd);
		labelInvis.setTextSize(mMainMenu.getTrueFontSize(24));
		labelInvis.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		// The empty label is 0.25 × height tall at top 2.5 × height, so it reaches 2.75 × height.
		// That is lower than the Back button's bottom edge at 2.625 × height and leaves space
		// below it.
		RelativeLayout.LayoutParams labelInvisParams = new RelativeLayout.LayoutParams((int)(mWidth * 0.3125f), (int)(mHeight * 0.25f));
		labelInvisParams.leftMargin = (int)(mWidth * 0.5f);
		labelInvisParams.topMargin = (int)(mHeight * 2.50f);
		mLayout.addView(labelInvis, labelInvisParams);
		
		// mEnabled is set to true first so that the guard in disable() passes. The views start
		// hidden until enable() is called.
		mEnabled = true;
		disable();
	}
	
	/**
	 * Starts a timed transition back to the profile menu. The actual switch happens about one
	 * second later, on the tenth tick.
	 */
	void back() {
		// Cleared first so the Back click handler ignores further taps until the transition ends.
		mMainMenu.mBackAvailable = false;
		final FootballCraftActivity act = (FootballCraftActivity)mContext;        		
        // The shared timer is stopped and any running layout animation cleared, so an earlier
        // transition cannot keep ticking. A cancelled java.util.Timer cannot be scheduled again,
        // so a new one is created below.
        mMainMenu.mAnimationTimer.cancel();
        mMainMenu.mLayout.clearAnimation();
        
		mMainMenu.mAnimationTimer = new Timer();
		// Tick logic runs on the UI thread through runOnUiThread, because it changes views. The
		// TimerTask itself runs on the timer's own background thread.
		class UpdateUI implements Runnable {
			public void run() {
				// Tick 0 starts the slide-up animation on MainMenu's root layout. The checks test
				// for equality, so each of ticks 0 and 10 acts once.
				if (mMainMenu.mTimerTickCount == 0) {
					mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
		            mMainMenu.mSlideUp.start();
		            mMainMenu.mLayout.invalidate();
				}
				// At tick 10, about 1000 ms after the first tick at 100 ms per tick, the menu is
				// swapped while it is off screen: this menu is hidden, the profile menu shown, the
				// game status set, and the slide-down started.
				if (mMainMenu.mTimerTickCount == 10) {
					mMainMenu.mActiveGui = mMainMenu.PROFILEMENU;
					disable();
					mMainMenu.mProfileMenu.enable();
					game.setGameStatus(7);
					mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
					mMainMenu.mSlideDown.start();
	        		// Stopping the timer here ends the ticks, and re-allowing Back makes the
	        		// transition usable again.
	        		mMainMenu.mAnimationTimer.cancel();
	        		mMainMenu.mBackAvailable = true;
				}
				// The counter lives on MainMenu, so any other menu using the same timer and
				// counter must not run at the same time.
				mMainMenu.mTimerTickCount++;
			}
		}
	
		TimerTask timeTask = new TimerTask() {
			public void run() {
				act.runOnUiThread(new UpdateUI());
			}
		};
        
		// Reset before scheduling so the first tick sees 0. Ticks start with no delay and repeat
		// every 100 ms.
		mMainMenu.mTimerTickCount = 0;
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
    }
	
	/**
	 * Shows every view of the menu if it is hidden. It also scrolls both this ScrollView and the
	 * profile menu's ScrollView back to the top, so each opens at its first row.
	 */
	void enable() {
		if (!mEnabled) {
			scrollViewEditShirt.scrollTo(0, 0);
			mMainMenu.mProfileMenu.scrollViewProfileMenu.scrollTo(0, 0);
			labelColor1.setVisibility(View.VISIBLE);
			seekbarRed1.setVisibility(View.VISIBLE);
			seekbarGreen1.setVisibility(View.VISIBLE);
			seekbarBlue1.setVisibility(View.VISIBLE);
			labelColor2.setVisibility(View.VISIBLE);
			seekbarRed2.setVisibility(View.VISIBLE);
			seekbarGreen2.setVisibility(View.VISIBLE);
			seekbarBlue2.setVisibility(View.VISIBLE);
			labelColor3.setVisibility(View.VISIBLE);
			seekbarRed3.setVisibility(View.VISIBLE);
			seekbarGreen3.setVisibility(View.VISIBLE);
			seekbarBlue3.setVisibility(View.VISIBLE);
			labelShirtType.setVisibility(View.VISIBLE);
			buttonShirtTypeNext.setVisibility(View.VISIBLE);
			buttonShirtTypeBack.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			labelInvis.setVisibility(View.VISIBLE);
			labelShirtNumber.setVisibility(View.VISIBLE);
			buttonShirtNumberNext.setVisibility(View.VISIBLE);
			buttonShirtNumberBack.setVisibility(View.VISIBLE);
			imageShirtNumber.setVisibility(View.VISIBLE);
			imageShirtType.setVisibility(View.VISIBLE);
			// The ScrollView is made visible last, after all of its children are set visible.
			scrollViewEditShirt.setVisibility(View.VISIBLE);
			mEnabled = true;
		}
	}
	
	/**
	 * Maps type 0 to 3 onto four drawables. Any other value leaves the current image unchanged.
	 */
	void setShirtTypeImage(int shirtType) {
		if (shirtType == 0)
			imageShirtType.setImageResource(R.drawable.formaa);
		else if (shirtType == 1)
			imageShirtType.setImageResource(R.drawable.formab);
		else if (shirtType == 2)
			imageShirtType.setImageResource(R.drawable.formac);
		else if (shirtType == 3)
			imageShirtType.setImageResource(R.drawable.formad);
	}
	
	/**
	 * Maps numbers 1 to 11 onto eleven drawables. Any other value leaves the current image
	 * unchanged. The arrows only allow 2 to 11, so image 1 shows only if the profile already held
	 * 1.
	 */
	void setShirtNumberImage(int shirtNumber) {
		if (shirtNumber == 1)
			imageShirtNumber.setImageResource(R.drawable.na);
		else if (shirtNumber == 2)
			imageShirtNumber.setImageResource(R.drawable.nb);
		else if (shirtNumber == 3)
			imageShirtNumber.setImageResource(R.drawable.nc);
		else if (shirtNumber == 4)
			imageShirtNumber.setImageResource(R.drawable.nd);
		else if (shirtNumber == 5)
			imageShirtNumber.setImageResource(R.drawable.ne);
		else if (shirtNumber == 6)
			imageShirtNumber.setImageResource(R.drawable.nf);
		else if (shirtNumber == 7)
			imageShirtNumber.setImageResource(R.drawable.ng);
		else if (shirtNumber == 8)
			imageShirtNumber.setImageResource(R.drawable.nh);
		else if (shirtNumber == 9)
			imageShirtNumber.setImageResource(R.drawable.ni);
		else if (shirtNumber == 10)
			imageShirtNumber.setImageResource(R.drawable.nj);
		else if (shirtNumber == 11)
			imageShirtNumber.setImageResource(R.drawable.nk);
	}
	
	/**
	 * Hides every view with GONE, so they also take no layout space. The guard makes repeated
	 * calls do nothing, which lets the constructor and back() call it freely.
	 */
	void disable() {
		if (mEnabled) {
			labelColor1.setVisibility(View.GONE);
			seekbarRed1.setVisibility(View.GONE);
			seekbarGreen1.setVisibility(View.GONE);
			seekbarBlue1.setVisibility(View.GONE);
			labelColor2.setVisibility(View.GONE);
			seekbarRed2.setVisibility(View.GONE);
			seekbarGreen2.setVisibility(View.GONE);
			seekbarBlue2.setVisibility(View.GONE);
			labelColor3.setVisibility(View.GONE);
			seekbarRed3.setVisibility(View.GONE);
			seekbarGreen3.setVisibility(View.GONE);
			seekbarBlue3.setVisibility(View.GONE);
			labelShirtType.setVisibility(View.GONE);
			buttonShirtTypeNext.setVisibility(View.GONE);
			buttonShirtTypeBack.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			labelInvis.setVisibility(View.GONE);
			// The ScrollView is hidden along with its children. Its visibility alone would already
			// hide them, but each child is also switched so enable() can restore them all one by
			// one.
			scrollViewEditShirt.setVisibility(View.GONE);
			labelShirtNumber.setVisibility(View.GONE);
			buttonShirtNumberNext.setVisibility(View.GONE);
			buttonShirtNumberBack.setVisibility(View.GONE);
			imageShirtNumber.setVisibility(View.GONE);
			imageShirtType.setVisibility(View.GONE);
			mEnabled = false;
		}
	}
}
