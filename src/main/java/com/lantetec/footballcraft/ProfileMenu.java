/*
 * Builds the profile screen: a RelativeLayout inside a vertical ScrollView with text fields, flag
 * arrows, graphics quality toggles and buttons that open the four kit editors, whose own scroll
 * views are nested in the same layout. Field edits and button choices write straight into
 * mMainMenu.mProfile and save it at once. Screen changes follow the same scheme as the
 * Edit*ClickListener classes: clear the main menu's back flag, replace its timer, and run a
 * UI-thread tick every 100 ms until tick 10 swaps screens. enable() and disable() show or hide
 * every view and are guarded by mEnabled, so repeated calls do nothing.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

/**
 * Keeps no transition state of its own; timer, tick count, back flag and animations all live in
 * mMainMenu, which must already have its profile, flags and typeface set before the constructor
 * runs.
 */
public class ProfileMenu {
	/**
	 * Content root. It is the only child of scrollViewProfileMenu and is sized by the fractional
	 * margins set in the constructor.
	 */
	public RelativeLayout mLayout;
	/**
	 * Must be a FootballCraftActivity, because back() and the edit listeners cast it in order to
	 * post work on the UI thread.
	 */
	Context mContext;
	MainMenu mMainMenu;
	/**
	 * Screen size in pixels. Every view's size and margin is a fraction of these, e.g. w = 800
	 * gives the nick label a width of 250 px and a left margin of 80 px.
	 */
	int mWidth, mHeight;
	/**
	 * Outer view of this screen. It also wraps the edit menus' scroll views, so hiding it hides
	 * them as well.
	 */
	public ScrollView scrollViewProfileMenu;

	public TextView labelNickName;
	public EditText editTextNickName;

	public TextView labelTeamName;
	public EditText editTextTeamName;

	public TextView labelCountry;
	public ImageView imageViewFlag;
	/**
	 * Step through the flag list. Each is disabled at its end of the range, which keeps
	 * mCountryIndex between 0 and mMaxFlagCount - 1.
	 */
	public Button buttonCountryBack;
	public Button buttonCountryNext;
	

	public TextView labelEmail;
	public EditText editTextEmail;
	
	public TextView labelSock;
	public ImageView imageViewSock;
	public Button buttonEditSock;
	
	public TextView labelSkin;
	public ImageView imageViewSkin;
	public Button buttonEditSkin;
	
	public TextView labelGraphicsQuality;
	/**
	 * Radio-style pair: the selected one is disabled and drawn pressed.
	 */
	public Button buttonGrHigh;
	public Button buttonGrLow;		
	
	public TextView labelShirt;
	public ImageView imageViewShirt;
	public Button buttonEditShirt;
	
	public TextView labelShort;
	public ImageView imageViewShort;
	public Button buttonEditShort;
	
	/**
	 * Both act only while mMainMenu.mBackAvailable is true.
	 */
	public Button buttonRateUs;
	public Button buttonBack;

	/**
	 * Empty label placed below the bottom buttons. Its 0.25 × h box reaches past them and
	 * stretches the scrollable area.
	 */
	public TextView labelInvis;

	
	/**
	 * Sub-screens built here and nested in mLayout. The Edit*UpdateUI classes enable them after
	 * hiding this menu's own views.
	 */
	public EditShortMenu mEditShortMenu;
	public EditShirtMenu mEditShirtMenu;
	public EditSockMenu mEditSockMenu;
	public EditSkinMenu mEditSkinMenu;
	
	/**
	 * True while the profile views are shown. enable() and disable() do nothing when it already
	 * matches the request.
	 */
	boolean mEnabled;
	/**
	 * Set by any nick name edit and cleared each time the menu is enabled.
	 */
	boolean mNickNameChanged;
	
	/**
	 * Expects w and h as the screen size and men with its profile, flags and typeface already
	 * loaded. Builds every view and returns with the menu hidden.
	 */
	ProfileMenu(Context context, int w, int h, MainMenu men)
	{
		mWidth = w;
		mHeight = h;		
		
		TextWatcher twNickName, twTeamName, twEmail;		
		float ffontsize;		
	
		mLayout = new RelativeLayout(context);
		
		scrollViewProfileMenu = new ScrollView(context);
		// Transparent, so whatever lies behind the scroll view shows through.
		scrollViewProfileMenu.setBackgroundColor(Color.TRANSPARENT);
		// FILL_PARENT makes the scroll view take its parent's size while mLayout inside grows
		// taller, to about 2.36 × mHeight, and that extra height is what scrolls.
		scrollViewProfileMenu.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// A ScrollView takes a single child, so every other view goes into mLayout rather than
		// into the scroll view.
		scrollViewProfileMenu.addView(mLayout);
		
		mContext = context;		
		
		mMainMenu = men;
		
		// The edit menus are added first, so the profile views added after them are drawn on top
		// in the layout's child order.
		mEditShortMenu = new EditShortMenu(context, w, h, mMainMenu);
		mLayout.addView(mEditShortMenu.scrollViewEditShort);
		
		mEditShirtMenu = new EditShirtMenu(context, w, h, mMainMenu);
		mLayout.addView(mEditShirtMenu.scrollViewEditShirt);
		
		mEditSockMenu = new EditSockMenu(context, w, h, mMainMenu);
		mLayout.addView(mEditSockMenu.scrollViewEditSock);
		
		mEditSkinMenu = new EditSkinMenu(context, w, h, mMainMenu);
		mLayout.addView(mEditSkinMenu.scrollViewEditSkin);

		// One font size for every text view here, derived by the main menu from a base of 24.
		ffontsize = mMainMenu.getTrueFontSize(24);
		
		labelNickName = new TextView(context);
		labelNickName.setText("Nick Name:");
		labelNickName.setTextColor(0xFFDDDDDD);
		labelNickName.setTextSize(ffontsize);
		labelNickName.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		// Width 0.3125 × w and height 0.125 × h; with w = 800 and h = 480 that is 250 × 60 px.
		LayoutParams lplabelNickName = new LayoutParams((int) (0.3125f * mWidth), (int) (0.125f * mHeight)); 
		lplabelNickName.leftMargin = (int) (0.1f * mWidth);
		lplabelNickName.topMargin = (int) (0.1f * mHeight);
		// RelativeLayout.LayoutParams are margin params, so the left and top margins set above
		// position the view.
		mLayout.addView(labelNickName, lplabelNickName);

		editTextNickName = new EditText(context);
		editTextNickName.setSingleLine();
		// Filled before the watcher is attached, so the initial text does not trigger a save.
		editTextNickName.setText(mMainMenu.mProfile.mNickName);
		editTextNickName.setTextColor(Color.DKGRAY);
		editTextNickName.setTextSize(ffontsize);
		editTextNickName.setTypeface(mMainMenu.mTypeFace);
		InputFilter[] FilterArray = new InputFilter[1];
		// Caps the nick name at 8 characters; anything typed or pasted beyond that is cut off.
		FilterArray[0] = new InputFilter.LengthFilter(8);
		editTextNickName.setFilters(FilterArray);
		
		LayoutParams lpeditTextNickName = new LayoutParams((int) (0.48f * mWidth),
				(int) (0.13 * mHeight)); 
		lpeditTextNickName.leftMargin = (int) (0.43f * mWidth);
		lpeditTextNickName.topMargin = (int) (0.07f * mHeight);
		mLayout.addView(editTextNickName, lpeditTextNickName);
		
		twNickName = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            	// Runs after every change, so each keystroke copies the text into the profile,
            	// sends it on and saves it.
            	mMainMenu.mProfile.mNickName = s.toString();
            	mMainMenu.mProfile.sendEditPlayerColors();
            	mMainMenu.mProfile.saveProfile();
            	// Marks that the nick changed since the last enable().
            	mNickNameChanged = true;
            }

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {			
			}        
        };
        
        // Attached only after setText, so only user edits reach the save path.
        editTextNickName.addTextChangedListener(twNickName);       

		labelTeamName = new TextView(context);
		labelTeamName.setText("Team Name:");
		labelTeamName.setTextColor(0xFFDDDDDD);
		labelTeamName.setTextSize(ffontsize);
		labelTeamName.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		LayoutParams lplabelTeamName = new LayoutParams((int) (0.3125f * mWidth), (int) (0.125f * mHeight)); 
		lplabelTeamName.leftMargin = (int) (0.1f * mWidth);
		lplabelTeamName.topMargin = (int) (0.3f * mHeight);
		mLayout.addView(labelTeamName, lplabelTeamName);

		editTextTeamName = new EditText(context);
		editTextTeamName.setSingleLine();
		editTextTeamName.setText(mMainMenu.mProfile.mTeamName);
		editTextTeamName.setTextColor(Color.DKGRAY);
		editTextTeamName.setTextSize(ffontsize);
		editTextTeamName.setTypeface(mMainMenu.mTypeFace);
		InputFilter[] FilterArrayTeamName = new InputFilter[1];
		// Team names may be up to 18 characters.
		FilterArrayTeamName[0] = new InputFilter.LengthFilter(18);
		editTextTeamName.setFilters(FilterArrayTeamName);
		
		LayoutParams lpeditTextTeamName = new LayoutParams((int) (0.48f * mWidth),
				(int) (0.13 * mHeight)); 
		lpeditTextTeamName.leftMargin = (int) (0.43f * mWidth);
		lpeditTextTeamName.topMargin = (int) (0.27f * mHeight);
		mLayout.addView(editTextTeamName, lpeditTextTeamName);
		
		twTeamName = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {            	
            	// Same per-keystroke update as the nick name, but without the change flag.
            	mMainMenu.mProfile.mTeamName = s.toString();
            	mMainMenu.mProfile.sendEditPlayerColors();
            	mMainMenu.mProfile.saveProfile();
            }

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {			
			}        
        };
        
        // Attached after setText, for the same reason as the nick watcher.
        editTextTeamName.addTextChangedListener(twTeamName);                       
        
        labelCountry = new TextView(context);
		labelCountry.setText("Country:");
		labelCountry.setTextColor(0xFFDDDDDD);
		labelCountry.setTextSize(ffontsize);
		labelCountry.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		LayoutParams lplabelCountry = new LayoutParams((int) (0.3125f * mWidth), (int) (0.125f * mHeight)); 
		lplabelCountry.leftMargin = (int) (0.1f * mWidth);
		lplabelCountry.topMargin = (int) (0.5f * mHeight);
		mLayout.addView(labelCountry, lplabelCountry);
		
		imageViewFlag = new ImageView(context);
		
		// The flag is loaded from mCountry, not from mCountryIndex. For a code not in mFlagNames
		// the index falls back to US while the image falls back to TR.
		setCountryFlag();
		
		// The flag box, 0.1875 × w by 0.1765 × h, sits between the arrows: it starts at 0.576 × w,
		// after the back arrow ends at 0.55 × w, and ends at 0.764 × w, before the next arrow at
		// 0.79 × w.
		LayoutParams lpimageViewFlag = new LayoutParams((int) (0.1875 * mWidth), (int) (0.1765f * mHeight)); 
		lpimageViewFlag.leftMargin =  (int) (0.57625f * mWidth);
		lpimageViewFlag.topMargin =   (int) (0.44f * mHeight);
		mLayout.addView(imageViewFlag, lpimageViewFlag);
		
		buttonCountryBack = new Button(context);
		buttonCountryBack.setSoundEffectsEnabled(false);
		buttonCountryBack.setBackgroundResource(R.drawable.left);
		// Index 0 is the first flag, so the back arrow starts disabled there. The next arrow gets
		// the matching check at the last index.
		if(mMainMenu.mProfile.mCountryIndex == 0)
		{
			buttonCountryBack.setEnabled(false);
			buttonCountryBack.setBackgroundResource(R.drawable.leftdisable);
		}
		LayoutParams lobuttonCountryBack = new LayoutParams((int) (0.15f * mWidth), (int) (0.2f * mHeight)); 
		lobuttonCountryBack.leftMargin = (int) (0.4f * mWidth);
		lobuttonCountryBack.topMargin = (int) (0.44f * mHeight);
		mLayout.addView(buttonCountryBack, lobuttonCountryBack);
		buttonCountryBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {						
				// Cannot go below 0, because the button is disabled as soon as the index reaches
				// 0.
				mMainMenu.mProfile.mCountryIndex--;
				// The name is looked up from the new index, and setCountryFlag() reads that name,
				// so this must run before the flag reloads.
				mMainMenu.mProfile.mCountry = mMainMenu.mFlags.mFlagNames[mMainMenu.mProfile.mCountryIndex];
				if(mMainMenu.mProfile.mCountryIndex == 0)
				{
					buttonCountryBack.setEnabled(false);
					buttonCountryBack.setBackgroundResource(R.drawable.leftdisable);
				}
				// After a step back there is a later flag to move to, so the next arrow is enabled
				// again.
				buttonCountryNext.setBackgroundResource(R.drawable.right);
				buttonCountryNext.setEnabled(true);
				// Reloaded last, once mCountry holds its new value.
				setCountryFlag();
			}
		});		
		
		buttonCountryBack.setOnTouchListener(new View.OnTouchListener() {
			
	        public boolean onTouch(View v, MotionEvent event) {
	        	
	        	// Swaps the arrow art to give press feedback, and resets it on release, cancel or
	        	// an outside touch.
	        	if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE|| event.getAction()==MotionEvent.ACTION_CANCEL) {	        		
	        		v.setBackgroundResource(R.drawable.left);
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					
					v.setBackgroundResource(R.drawable.leftdown);
				}
				else if(event.getAction()==MotionEvent.ACTION_MOVE){
					
				}
	        	// Returning false leaves the event unconsumed, so the button still receives its
	        	// click.
	        	return false;
	        }
		});
		
		buttonCountryNext = new Button(context);
		buttonCountryNext.setSoundEffectsEnabled(false);
		buttonCountryNext.setBackgroundResource(R.drawable.right);
		// With mMaxFlagCount = 10, index 9 is the last flag and disables this arrow.
		if(mMainMenu.mProfile.mCountryIndex == mMainMenu.mFlags.mMaxFlagCount - 1)
		{
			buttonCountryNext.setEnabled(false);
			buttonCountryNext.setBackgroundResource(R.drawable.rightdisable);
		}
		LayoutParams lobuttonCountryNext = new LayoutParams((int) (0.15f * mWidth), (int) (0.2f * mHeight)); 
		lobuttonCountryNext.leftMargin =  (int) (0.79f * mWidth);
		lobuttonCountryNext.topMargin =   (int) (0.44f * mHeight);
		mLayout.addView(buttonCountryNext, lobuttonCountryNext);
		buttonCountryNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {		
				// Cannot pass mMaxFlagCount - 1, because this button is disabled at that index.
				mMainMenu.mProfile.mCountryIndex++;
				mMainMenu.mProfile.mCountry = mMainMenu.mFlags.mFlagNames[mMainMenu.mProfile.mCountryIndex];
				if(mMainMenu.mProfile.mCountryIndex == mMainMenu.mFlags.mMaxFlagCount - 1)
				{					
					buttonCountryNext.setEnabled(false);
					buttonCountryNext.setBackgroundResource(R.drawable.rightdisable);
				}
				// After a step forward there is an earlier flag, so the back arrow is enabled
				// again.
				buttonCountryBack.setBackgroundResource(R.drawable.left);
				buttonCountryBack.setEnabled(true);				
				setCountryFlag();				
			}
		});
		
		buttonCountryNext.setOnTouchListener(new View.OnTouchListener() {
			
	        public boolean onTouch(View v, MotionEvent event) {
	        	
	        	if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE|| event.getAction()==MotionEvent.ACTION_CANCEL) {	        		
	        		v.setBackgroundResource(R.drawable.right);
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					
					v.setBackgroundResource(R.drawable.rightdown);
				}
				else if(event.getAction()==MotionEvent.ACTION_MOVE){
					
				}
	        	return false;
	        }
		});
        
		labelEmail = new TextView(context);
		labelEmail.setText("E Mail:");
		labelEmail.setTextColor(0xFFDDDDDD);
		labelEmail.setTextSize(ffontsize);
		labelEmail.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		LayoutParams lplabelEmail = new LayoutParams((int) (0.3125f * mWidth), (int) (0.125f * mHeight)); 
		lplabelEmail.leftMargin = (int) (0.1f * mWidth);
		lplabelEmail.topMargin = (int) (0.7f * mHeight);
		mLayout.addView(labelEmail, lplabelEmail);
		
		editTextEmail = new EditText(context);
		editTextEmail.setSingleLine();
		// The e-mail field gets no length filter.
		editTextEmail.setText(mMainMenu.mProfile.mEmail);
		editTextEmail.setTextColor(Color.DKGRAY);
		editTextEmail.setTextSize(ffontsize);
		editTextEmail.setTypeface(mMainMenu.mTypeFace);
						
		LayoutParams lpeditTextEmail = new LayoutParams((int) (0.48f * mWidth), (int) (0.13 * mHeight)); 
		lpeditTextEmail.leftMargin = (int) (0.43f * mWidth);
		lpeditTextEmail.topMargin = (int) (0.67f * mHeight);
		mLayout.addView(editTextEmail, lpeditTextEmail);
		
		
		twEmail = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
        		// Only stored and saved; unlike the name fields, nothing is passed to
        		// sendEditPlayerColors.
        		mMainMenu.mProfile.mEmail = s.toString();
        		mMainMenu.mProfile.saveProfile();
            }

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {			
			}        
        };
        
        editTextEmail.addTextChangedListener(twEmail);
		
		
		labelSock = new TextView(context);
		labelSock.setText("Sock:");
		labelSock.setTextColor(0xFFDDDDDD);
		labelSock.setTextSize(ffontsize);
		labelSock.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		LayoutParams lolabelSock = new LayoutParams((int) (0.3125f * mWidth), (int) (0.125f * mHeight)); 
		lolabelSock.leftMargin = (int) (0.1f * mWidth);
		// Top margins above 1.0 × h place rows below the first screenful. Ordered by top margin,
		// the rows run nick, team, country, e-mail, graphics, shirt, short, sock, skin, then Rate
		// Us and Back at 2.11 × h.
		lolabelSock.topMargin = (int) (1.6f * mHeight);
		mLayout.addView(labelSock, lolabelSock);
		
		imageViewSock = new ImageView(context);
		imageViewSock.setImageResource(R.drawable.sock);
		LayoutParams loimageViewSock = new LayoutParams((int) (0.1125 * mWidth), (int) (0.15f * mHeight)); 
		loimageViewSock.leftMargin = (int) (0.39f * mWidth);
		loimageViewSock.topMargin = (int) (1.57f * mHeight);
		mLayout.addView(imageViewSock, loimageViewSock);
		
		buttonEditSock = new Button(context);
		buttonEditSock.setSoundEffectsEnabled(false);
		buttonEditSock.setText("Edit Sock");		
		buttonEditSock.setTextSize(ffontsize);
		buttonEditSock.setTextColor(0xFFDDDDDD);
		buttonEditSock.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonEditSock.setBackgroundResource(R.drawable.button);
		LayoutParams lobuttonEditSock = new LayoutParams((int) (0.34f * mWidth), (int) (0.125f * mHeight)); 
		lobuttonEditSock.leftMargin = (int) (0.57f * mWidth);
		lobuttonEditSock.topMargin = (int) (1.58f * mHeight);
		mLayout.addView(buttonEditSock, lobuttonEditSock);
		
		// Opens the sock editor through the shared timer transition, which acts only while
		// mMainMenu.mBackAvailable is true.
		buttonEditSock.setOnClickListener(new EditSockClickListener(this));
		
		// Same press feedback as the arrows, using the plain button art.
		buttonEditSock.setOnTouchListener(new View.OnTouchListener() {
			
	        public boolean onTouch(View v, MotionEvent event) {
	        	
	        	if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE|| event.getAction()==MotionEvent.ACTION_CANCEL) {
	        		
	        		v.setBackgroundResource(R.drawable.button);
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					
					v.setBackgroundResource(R.drawable.buttondown);
				}
				else if(event.getAction()==MotionEvent.ACTION_MOVE){
					
				}
	        	return false;
	        }
		});
	
		labelSkin = new TextView(context);
		labelSkin.setText("Skin:");
		labelSkin.setTextColor(0xFFDDDDDD);
		labelSkin.setTextSize(ffontsize);
		labelSkin.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		LayoutParams lolabelSkin = new LayoutParams((int) (0.3125f * mWidth), (int) (0.125f * mHeight)); 
		lolabelSkin.leftMargin = (int) (0.1f * mWidth);
		lolabelSkin.topMargin = (int) (1.8f * mHeight);		
		mLayout.addView(labelSkin, lolabelSkin);
		
		imageViewSkin = new ImageView(context);
		imageViewSkin.setImageResource(R.drawable.face);
		LayoutParams loimageViewSkin = new LayoutParams((int) (0.1125 * mWidth), (int) (0.15f * mHeight)); 
		loimageViewSkin.leftMargin = (int) (0.39f * mWidth);
		loimageViewSkin.topMargin = (int) (1.77f * mHeight);
		mLayout.addView(imageViewSkin, loimageViewSkin);
		
		buttonEditSkin = new Button(context);
		buttonEditSkin.setSoundEffectsEnabled(false);
		buttonEditSkin.setText("Edit Skin");		
		buttonEditSkin.setTextSize(ffontsize);
		buttonEditSkin.setTextColor(0xFFDDDDDD);
		buttonEditSkin.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonEditSkin.setBackgroundResource(R.drawable.button);
		LayoutParams lobuttonEditSkin = new LayoutParams((int) (0.34f * mWidth), (int) (0.125f * mHeight)); 
		lobuttonEditSkin.leftMargin = (int) (0.57f * mWidth);
		lobuttonEditSkin.topMargin = (int) (1.78f * mHeight);
		mLayout.addView(buttonEditSkin, lobuttonEditSkin);
		
		// Opens the skin editor the same way; see EditSkinClickListener.
		buttonEditSkin.setOnClickListener(new EditSkinClickListener(this));
		
		buttonEditSkin.setOnTouchListener(new View.OnTouchListener() {
			
	        public boolean onTouch(View v, MotionEvent event) {
	        	
	        	if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE|| event.getAction()==MotionEvent.ACTION_CANCEL) {
	        		
	        		v.setBackgroundResource(R.drawable.button);
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					
					v.setBackgroundResource(R.drawable.buttondown);
				}
				else if(event.getAction()==MotionEvent.ACTION_MOVE){
					
				}
	        	return false;
	        }
		});

		labelGraphicsQuality = new TextView(context);
		labelGraphicsQuality.setText("Graphics Quality\n(Restart Required)");
		// Two lines, because the label text holds a line break.
		labelGraphicsQuality.setLines(2);		
		labelGraphicsQuality.setTextColor(0xFFDDDDDD);
		labelGraphicsQuality.setTextSize(ffontsize);
		labelGraphicsQuality.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		LayoutParams lolabelGraphicsQuality = new LayoutParams((int) (0.55f * mWidth), (int) (0.3f * mHeight)); 
		lolabelGraphicsQuality.leftMargin = (int) (0.1f * mWidth);
		lolabelGraphicsQuality.topMargin = (int) (0.9f * mHeight);
		mLayout.addView(labelGraphicsQuality, lolabelGraphicsQuality);
						
		buttonGrHigh = new Button(context);
		buttonGrHigh.setSoundEffectsEnabled(false);
		buttonGrHigh.setText("High");
		buttonGrHigh.setTextSize(ffontsize);
		buttonGrHigh.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		// Quality 1 means High and 0 means Low, as set by the click handlers below. The current
		// choice is drawn pressed and disabled so it can't be clicked again. Any other stored
		// value leaves both buttons enabled.
		if(mMainMenu.mProfile.mGraphicsQuality == 1)
		{
			buttonGrHigh.setBackgroundResource(R.drawable.buttondown);
			buttonGrHigh.setEnabled(false);
			buttonGrHigh.setTextColor(Color.WHITE);
		}
		else
		{
			buttonGrHigh.setBackgroundResource(R.drawable.button);
			buttonGrHigh.setEnabled(true);
			buttonGrHigh.setTextColor(0xFFDDDDDD);
		}		
		LayoutParams lobuttonGrHigh = new LayoutParams((int) (0.15f * mWidth), (int) (0.125f * mHeight)); 
		lobuttonGrHigh.leftMargin = (int) (0.75f * mWidth);
		lobuttonGrHigh.topMargin = (int) (0.92f * mHeight);
		mLayout.addView(buttonGrHigh, lobuttonGrHigh);
		
		buttonGrHigh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Stored, saved, then pushed to the engine under code 62, in that order; the label
				// tells the user a restart is needed.
				mMainMenu.mProfile.mGraphicsQuality = 1;
				mMainMenu.mProfile.saveProfile();
				game.sendIntData(62, mMainMenu.mProfile.mGraphicsQuality);
				
				// Swaps which button looks pressed and is disabled, so after a click only the
				// other choice can be clicked.
				buttonGrHigh.setBackgroundResource(R.drawable.buttondown);
				buttonGrHigh.setEnabled(false);
				buttonGrHigh.setTextColor(Color.WHITE);
				
				buttonGrLow.setBackgroundResource(R.drawable.button);
				buttonGrLow.setEnabled(true);		
				buttonGrLow.setTextColor(0xFFDDDDDD);
			}
		});	
		
		buttonGrLow = new Button(context);
		buttonGrLow.setSoundEffectsEnabled(false);
		buttonGrLow.setText("Low");
		buttonGrLow.setTextSize(ffontsize);
		buttonGrLow.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		if(mMainMenu.mProfile.mGraphicsQuality == 0)
		{
			buttonGrLow.setBackgroundResource(R.drawable.buttondown);
			buttonGrLow.setEnabled(false);
			buttonGrLow.setTextColor(Color.WHITE);
		}
		else
		{
			buttonGrLow.setBackgroundResource(R.drawable.button);
			buttonGrLow.setEnabled(true);
			buttonGrLow.setTextColor(0xFFDDDDDD);
		}		
		LayoutParams lobuttonGrLow = new LayoutParams((int) (0.15f * mWidth), (int) (0.125f * mHeight)); 
		lobuttonGrLow.leftMargin = (int) (0.57f * mWidth);
		lobuttonGrLow.topMargin = (int) (0.92f * mHeight);
		mLayout.addView(buttonGrLow, lobuttonGrLow);
		
		buttonGrLow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Mirror of the High handler, with quality 0.
				mMainMenu.mProfile.mGraphicsQuality = 0;
				mMainMenu.mProfile.saveProfile();
				game.sendIntData(62, mMainMenu.mProfile.mGraphicsQuality);
				
				buttonGrLow.setBackgroundResource(R.drawable.buttondown);
				buttonGrLow.setEnabled(false);
				buttonGrLow.setTextColor(Color.WHITE);
				
				buttonGrHigh.setBackgroundResource(R.drawable.button);
				buttonGrHigh.setEnabled(true);
				buttonGrHigh.setTextColor(0xFFDDDDDD);
			}
		});			

		labelShirt = new TextView(context);
		labelShirt.setText("Shirt:");
		labelShirt.setTextColor(0xFFDDDDDD);
		labelShirt.setTextSize(ffontsize);
		labelShirt.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		LayoutParams lolabelShirt = new LayoutParams((int) (0.3125f * mWidth), (int) (0.125f * mHeight)); 
		lolabelShirt.leftMargin = (int) (0.1f * mWidth);
		lolabelShirt.topMargin = (int) (1.2f * mHeight);
		mLayout.addView(labelShirt, lolabelShirt);
		
		imageViewShirt = new ImageView(context);
		imageViewShirt.setImageResource(R.drawable.shirt);
		LayoutParams loimageViewShirt = new LayoutParams((int) (0.1125 * mWidth), (int) (0.15f * mHeight)); 
		loimageViewShirt.leftMargin = (int) (0.39f * mWidth);
		loimageViewShirt.topMargin = (int) (1.17f * mHeight);
		mLayout.addView(imageViewShirt, loimageViewShirt);
		
		buttonEditShirt = new Button(context);
		buttonEditShirt.setSoundEffectsEnabled(false);
		buttonEditShirt.setText("Edit Shirt");
		buttonEditShirt.setTextSize(ffontsize);
		buttonEditShirt.setTextColor(0xFFDDDDDD);
		buttonEditShirt.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonEditShirt.setBackgroundResource(R.drawable.button);
		LayoutParams lobuttonEditShirt = new LayoutParams((int) (0.34f * mWidth), (int) (0.125f * mHeight)); 
		lobuttonEditShirt.leftMargin = (int) (0.57f * mWidth);
		lobuttonEditShirt.topMargin = (int) (1.18f * mHeight);
		mLayout.addView(buttonEditShirt, lobuttonEditShirt);
		
		// Shirt editor transition; see EditShirtClickListener.
		buttonEditShirt.setOnClickListener(new EditShirtClickListener(this));
		
		buttonEditShirt.setOnTouchListener(new View.OnTouchListener() {
			
	        public boolean onTouch(View v, MotionEvent event) {
	        	
	        	if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE|| event.getAction()==MotionEvent.ACTION_CANCEL) {
	        		
	        		v.setBackgroundResource(R.drawable.button);
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					
					v.setBackgroundResource(R.drawable.buttondown);
				}
				else if(event.getAction()==MotionEvent.ACTION_MOVE){
					
				}
	        	return false;
	        }
		});

		labelShort = new TextView(context);
		labelShort.setText("Short:");
		labelShort.setTextColor(0xFFDDDDDD);
		labelShort.setTextSize(ffontsize);
		labelShort.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		LayoutParams lolabelShort = new LayoutParams((int) (0.3125f * mWidth), (int) (0.125f * mHeight)); 
		lolabelShort.leftMargin = (int) (0.1f * mWidth);
		lolabelShort.topMargin = (int) (1.4f * mHeight);
		mLayout.addView(labelShort, lolabelShort);
		
		imageViewShort = new ImageView(context);
		imageViewShort.setImageResource(R.drawable.shortico);
		LayoutParams loimageViewShort = new LayoutParams((int) (0.1125 * mWidth), (int) (0.15f * mHeight)); 
		loimageViewShort.leftMargin = (int) (0.39f * mWidth);
		loimageViewShort.topMargin = (int) (1.37f * mHeight);
		mLayout.addView(imageViewShort, loimageViewShort);
		
		buttonEditShort = new Button(context);
		buttonEditShort.setSoundEffectsEnabled(false);
		buttonEditShort.setText("Edit Short");
		buttonEditShort.setTextSize(ffontsize);
		buttonEditShort.setTextColor(0xFFDDDDDD);
		buttonEditShort.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonEditShort.setBackgroundResource(R.drawable.button);
		LayoutParams lobuttonEditShort = new LayoutParams((int) (0.34f * mWidth), (int) (0.125f * mHeight)); 
		lobuttonEditShort.leftMargin = (int) (0.57f * mWidth);
		lobuttonEditShort.topMargin = (int) (1.38f * mHeight);
		mLayout.addView(buttonEditShort, lobuttonEditShort);
		
		// Short editor transition; see EditShortClickListener.
		buttonEditShort.setOnClickListener(new EditShortClickListener(this));
		
		buttonEditShort.setOnTouchListener(new View.OnTouchListener() {
			
	        public boolean onTouch(View v, MotionEvent event) {
	        	
	        	if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE|| event.getAction()==MotionEvent.ACTION_CANCEL) {
	        		
	        		v.setBackgroundResource(R.drawable.button);
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					
					v.setBackgroundResource(R.drawable.buttondown);
				}
				else if(event.getAction()==MotionEvent.ACTION_MOVE){
					
				}
	        	return false;
	        }
		});
		
		buttonRateUs = new Button(context);
		buttonRateUs.setSoundEffectsEnabled(false);
		buttonRateUs.setText("Rate Us");
		buttonRateUs.setTextSize(ffontsize);
		buttonRateUs.setTextColor(0xFFDDDDDD);
		buttonRateUs.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonRateUs.setBackgroundResource(R.drawable.button);
		LayoutParams lobuttonRateUs = new LayoutParams((int) (0.3f * mWidth), (int) (0.125f * mHeight)); 
		lobuttonRateUs.leftMargin = (int) (0.134f * mWidth);
		lobuttonRateUs.topMargin = (int) (2.11f * mHeight);
		mLayout.addView(buttonRateUs, lobuttonRateUs);
		
		buttonRateUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Ignored during a screen transition, while the back flag is cleared.
				if(mMainMenu.mBackAvailable){
					// Opens the app's store page with an ACTION_VIEW intent built from this
					// package's name. An activity context lets it start without a new-task flag.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, 
							Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
				}
			}
		});
		
		buttonRateUs.setOnTouchListener(new View.OnTouchListener() {
			
	        public boolean onTouch(View v, MotionEvent event) {
	        	
	        	if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE|| event.getAction()==MotionEvent.ACTION_CANCEL) {
	        		
	        		v.setBackgroundResource(R.drawable.button);
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					
					v.setBackgroundResource(R.drawable.buttondown);
				}
				else if(event.getAction()==MotionEvent.ACTION_MOVE){
					
				}
	        	return false;
	        }
		});
		
		buttonBack = new Button(context);
		buttonBack.setSoundEffectsEnabled(false);
		buttonBack.setText("Back");
		buttonBack.setTextSize(ffontsize);
		buttonBack.setTextColor(0xFFDDDDDD);
		buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonBack.setBackgroundResource(R.drawable.button);
		LayoutParams lobuttonBack = new LayoutParams((int) (0.3f * mWidth), (int) (0.125f * mHeight)); 
		lobuttonBack.leftMargin = (int) (0.567f * mWidth);
		lobuttonBack.topMargin = (int) (2.11f * mHeight);
		mLayout.addView(buttonBack, lobuttonBack);
		
		buttonBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Same guard as the edit buttons, so Back cannot restart the timer mid-transition.
				if(mMainMenu.mBackAvailable){
					back();
				}
			}
		});
		
		buttonBack.setOnTouchListener(new View.OnTouchListener() {
			
	        public boolean onTouch(View v, MotionEvent event) {
	        	
	        	if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE|| event.getAction()==MotionEvent.ACTION_CANCEL) {
	        		
	        		v.setBackgroundResource(R.drawable.button);
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					
					v.setBackgroundResource(R.drawable.buttondown);
				}
				else if(event.getAction()==MotionEvent.ACTION_MOVE){
					
				}
	        	return false;
	        }
		});
		
		labelInvis = new TextView(context);
		labelInvis.setText("");
		labelInvis.setSingleLine();
		labelInvis.setTextColor(0xFFDDDDDD);
		labelInvis.setTextSize(ffontsize);
		labelInvis.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		// Height 0.25 × h from a top of 2.11 × h ends at 2.36 × h, below the 2.235 × h bottom edge
		// of Back, which leaves space at the end of the scroll.
		LayoutParams lolabelInvis = new LayoutParams((int) (0.3125f * mWidth), (int) (0.25f * mHeight)); 
		lolabelInvis.leftMargin = (int) (0.5f * mWidth);
		lolabelInvis.topMargin = (int) (2.11f * mHeight);
		mLayout.addView(labelInvis, lolabelInvis);
		
		// disable() acts only when mEnabled is true, so it is set first to make the next call hide
		// every view; the menu starts hidden.
		mEnabled = true;
		
		disable();		
	}	
	
	/**
	 * Starts the one-second slide back to the main menu with the same tick scheme as the edit
	 * listeners, saving the profile first.
	 */
	void back()
	{
		// Blocks further Back, edit and Rate Us taps until BackUpdateUI restores the flag at tick
		// 10.
		mMainMenu.mBackAvailable = false;
		
		// Saved up front, before any tick runs.
		mMainMenu.mProfile.saveProfile();
    	// The cast requires mContext to be a FootballCraftActivity; the result is held final for
    	// the anonymous task.
    	final FootballCraftActivity act = (FootballCraftActivity) mContext;		
    	    	    	  	
		// Stops any transition in progress and drops its animation. A cancelled Timer cannot
		// schedule again, so a new one is created.
		mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer = new Timer();
		
		// The task runs off the UI thread, so on each tick it only posts a BackUpdateUI.
		TimerTask timeTask = new TimerTask() {
			public void run() {
				act.runOnUiThread(new BackUpdateUI(ProfileMenu.this));								
			}
		};
		
		// Reset before scheduling, because the first tick runs at once and must see 0.
		mMainMenu.mTimerTickCount = 0;
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
	}
	
	/**
	 * Loads flags/<mCountry>.gif from assets into imageViewFlag. If that file can't be opened it
	 * tries one fixed fallback file, and if that fails too istr stays null.
	 */
	void setCountryFlag()
	{
		AssetManager assetManager = mContext.getAssets();			                    
        InputStream istr = null;
        
		try {
			// mCountry is used as the file name, e.g. a value XX loads flags/XX.gif.
			istr = assetManager.open("flags/" + mMainMenu.mProfile.mCountry + ".gif");
		} catch (IOException e) {
			
			e.printStackTrace();
			
			try {
				istr = assetManager.open("flags/" + "TR" + ".gif");
			} catch (IOException e1) {
				
				e1.printStackTrace();
			}
		}
        
        // The stream is closed after decoding; the null check covers the case where both opens
        // failed.
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try { if (istr != null) istr.close(); }
        catch (IOException e) { e.printStackTrace(); }
        imageViewFlag.setImageBitmap(bitmap);      
	}
	
	
	/**
	 * Shows every profile view, scrolled to the top, and clears mNickNameChanged. Does nothing if
	 * the menu is already enabled.
	 */
	void enable()
	{
		if(!mEnabled)
		{
			// Each entry into the menu starts at the top of the scroll area.
			scrollViewProfileMenu.scrollTo(0, 0);
			imageViewFlag.setVisibility(View.VISIBLE);
			labelNickName.setVisibility(View.VISIBLE);
			editTextNickName.setVisibility(View.VISIBLE);
			labelTeamName.setVisibility(View.VISIBLE);
			editTextTeamName.setVisibility(View.VISIBLE);
			labelCountry.setVisibility(View.VISIBLE);		
			labelEmail.setVisibility(View.VISIBLE);
			editTextEmail.setVisibility(View.VISIBLE);		
			labelShirt.setVisibility(View.VISIBLE);
			labelShort.setVisibility(View.VISIBLE);		
			imageViewShirt.setVisibility(View.VISIBLE);
			imageViewShort.setVisibility(View.VISIBLE);		
			buttonEditShirt.setVisibility(View.VISIBLE);
			buttonEditShort.setVisibility(View.VISIBLE);
			labelSock.setVisibility(View.VISIBLE);
			labelSkin.setVisibility(View.VISIBLE);			
			imageViewSock.setVisibility(View.VISIBLE);
			imageViewSkin.setVisibility(View.VISIBLE);			
			buttonEditSock.setVisibility(View.VISIBLE);
			buttonEditSkin.setVisibility(View.VISIBLE);	
			labelInvis.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			buttonRateUs.setVisibility(View.VISIBLE);
			scrollViewProfileMenu.setVisibility(View.VISIBLE);
			buttonCountryNext.setVisibility(View.VISIBLE);
			buttonCountryBack.setVisibility(View.VISIBLE);
			labelGraphicsQuality.setVisibility(View.VISIBLE);
			buttonGrHigh.setVisibility(View.VISIBLE);
			buttonGrLow.setVisibility(View.VISIBLE);
			
			mNickNameChanged = false;
			
			mEnabled = true;
		}
	}
	
	/**
	 * Hides every profile view with GONE, the scroll view included. Does nothing if the menu is
	 * already disabled.
	 */
	void disable()
	{
		if(mEnabled)
		{
			imageViewFlag.setVisibility(View.GONE);
			labelNickName.setVisibility(View.GONE);
			editTextNickName.setVisibility(View.GONE);
			labelTeamName.setVisibility(View.GONE);
			editTextTeamName.setVisibility(View.GONE);
			labelCountry.setVisibility(View.GONE);		
			labelEmail.setVisibility(View.GONE);
			editTextEmail.setVisibility(View.GONE);		
			labelShirt.setVisibility(View.GONE);
			labelShort.setVisibility(View.GONE);		
			imageViewShirt.setVisibility(View.GONE);
			imageViewShort.setVisibility(View.GONE);		
			buttonEditShirt.setVisibility(View.GONE);
			buttonEditShort.setVisibility(View.GONE);
			labelSock.setVisibility(View.GONE);
			labelSkin.setVisibility(View.GONE);			
			imageViewSock.setVisibility(View.GONE);
			imageViewSkin.setVisibility(View.GONE);			
			buttonEditSock.setVisibility(View.GONE);
			buttonEditSkin.setVisibility(View.GONE);	
			labelInvis.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			buttonRateUs.setVisibility(View.GONE);
			// This also hides the nested edit menus; the edit UpdateUI classes make it visible
			// again after calling disable().
			scrollViewProfileMenu.setVisibility(View.GONE);
			buttonCountryNext.setVisibility(View.GONE);
			buttonCountryBack.setVisibility(View.GONE);
			labelGraphicsQuality.setVisibility(View.GONE);
			buttonGrHigh.setVisibility(View.GONE);
			buttonGrLow.setVisibility(View.GONE);
		
			mEnabled = false;
		}
	}

	/**
	 * One tick of the return to the main menu, run on the UI thread. Tick 0 starts the slide-up.
	 * Tick 10 sets the active GUI, hides this menu, enables the main menu, sets engine status 2,
	 * starts the slide-down, stops the timer and allows input again.
	 */
	class BackUpdateUI implements Runnable {
		final ProfileMenu profileMenu;
	
		public BackUpdateUI(ProfileMenu menu) {
			profileMenu = menu;
		}
	
	    public void run() {
    	
	    	if(profileMenu.mMainMenu.mTimerTickCount == 0)
			{
				// Starts the outgoing slide on the shared main layout.
				profileMenu.mMainMenu.mLayout.setLayoutAnimation(profileMenu.mMainMenu.mSlideUp);
				profileMenu.mMainMenu.mSlideUp.start();
				profileMenu.mMainMenu.mLayout.invalidate();				
			}
		
			if (profileMenu.mMainMenu.mTimerTickCount == 10) {
			
				// main menu screen
				profileMenu.mMainMenu.mActiveGui = profileMenu.mMainMenu.MAINMENU;
				// Profile views are hidden before the main menu is shown.
				profileMenu.disable();
				profileMenu.mMainMenu.enable();
			
				// Engine status is set to 2 on return, where the edit transitions set 11.
				game.setGameStatus(2);
			
				profileMenu.mMainMenu.mLayout.setLayoutAnimation(profileMenu.mMainMenu.mSlideDown);
				profileMenu.mMainMenu.mSlideDown.start();
				// Even if one more tick runs, the counter has moved past 10, so this branch cannot
				// repeat.
				profileMenu.mMainMenu.mAnimationTimer.cancel();
			
				profileMenu.mMainMenu.mBackAvailable = true;
			
			}

			// Advanced after the checks, so the first run sees 0.
			profileMenu.mMainMenu.mTimerTickCount++;
	    }
	}
}
