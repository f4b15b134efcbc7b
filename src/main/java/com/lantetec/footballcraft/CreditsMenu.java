/*
 * Builds and toggles the credits screen: a RelativeLayout of centered labels and a Back button
 * inside a full-size ScrollView, with sizes and margins given as fractions of the screen width and
 * height. The constructor builds every view and then calls disable, so the screen starts hidden
 * until enable is called. Back only works while the main menu's mBackAvailable flag is set. back
 * clears that flag, restarts the main menu's shared animation timer and posts a
 * CreditsBackUpdateUI to the UI thread on each tick, which finishes the switch to the main menu.
 * enable and disable check mEnabled, so repeated calls change nothing.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CreditsMenu 
	{
	public RelativeLayout mLayout;
	public ScrollView scrollCreditsMenu;
	public CenteredTextView labelHeader;
	public CenteredTextView labelLine1;
	public CenteredTextView labelLine2;
	public CenteredTextView labelLine3;
	public CenteredTextView labelLine4;
	public CenteredTextView labelLine5;
	public CenteredTextView labelLine6;
	public CenteredTextView labelLine7;
	public CenteredTextView labelLine8;
	public CenteredTextView labelLine9;
	public CenteredTextView labelLine10;
	public CenteredTextView labelLine11;
	public Button buttonOk;
	public TextView labelInvis;
	
	/**
	 * True while the credits views are shown; enable and disable only act when this flag says the
	 * state actually changes.
	 */
	boolean mEnabled;
	
	/**
	 * Screen size passed in by the caller and multiplied by fractions to give the pixel sizes and
	 * margins of the Back button and the spacer label.
	 */
	int mWidth;
	int mHeight;
	Context mContext;
	/**
	 * Owning menu, which supplies the font size conversion and typeface and holds the animation
	 * timer, tick counter and back flag used by back.
	 */
	MainMenu mMainMenu;
	
	CreditsMenu(Context context, int w, int h, MainMenu men)
		{
		mWidth = w;
		mHeight = h;
		mLayout = new RelativeLayout(context);
		mContext = context;
		mMainMenu = men;
		
		scrollCreditsMenu = new ScrollView(context);
	    // 0x00000000 is fully transparent in ARGB, so whatever lies behind the scroll view shows
	    // through.
	    scrollCreditsMenu.setBackgroundColor(0x00000000);
	    scrollCreditsMenu.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
	    // The credits layout is the scroll view's only child; content placed beyond one screen
	    // height is reached by scrolling.
	    scrollCreditsMenu.addView(mLayout);     
		
		labelHeader = new CenteredTextView(context, 0.5f, 0.1f);
		labelHeader.setText("Football Craft.\nCopyright 2014 Example Games.\nAll Rights Reserved.\n\nSupport Contact:\ninfo@example-games.example\nVersion: 1.7.0");
		// Seven lines match the seven newline-separated lines of the header text, counting the
		// blank one.
		labelHeader.setLines(7);
		labelHeader.setTextColor(0xFFDDDDDD);
        labelHeader.setTextSize(mMainMenu.getTrueFontSize(20));
        labelHeader.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelHeader, labelHeader.mLayoutParams);
        
        // Role headings use size 24 and the names under them size 20, each passed through
        // mMainMenu.getTrueFontSize before use.
        labelLine1 = new CenteredTextView(context, 0.5f, 0.7f);
		labelLine1.setText("Programmer");
		labelLine1.setSingleLine();
		labelLine1.setTextColor(0xFFDDDDDD);
        labelLine1.setTextSize(mMainMenu.getTrueFontSize(24));
        labelLine1.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine1, labelLine1.mLayoutParams);
        
        labelLine2 = new CenteredTextView(context, 0.5f, 0.8f);
		labelLine2.setText(" Jordan Blake ");
		labelLine2.setSingleLine();
		labelLine2.setTextColor(0xFFDDDDDD);
        labelLine2.setTextSize(mMainMenu.getTrueFontSize(20));
        labelLine2.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine2, labelLine2.mLayoutParams);
        
        labelLine3 = new CenteredTextView(context, 0.5f, 0.95f);
		labelLine3.setText("3D Models");
		labelLine3.setSingleLine();
		labelLine3.setTextColor(0xFFDDDDDD);
        labelLine3.setTextSize(mMainMenu.getTrueFontSize(24));
        labelLine3.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine3, labelLine3.mLayoutParams);
        
        labelLine4 = new CenteredTextView(context, 0.5f, 1.05f);
		labelLine4.setText("Robin Hale");
		labelLine4.setSingleLine();
		labelLine4.setTextColor(0xFFDDDDDD);
        labelLine4.setTextSize(mMainMenu.getTrueFontSize(20));
        labelLine4.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine4, labelLine4.mLayoutParams);
        
        labelLine5 = new CenteredTextView(context, 0.5f, 1.15f);
		labelLine5.setText("Sam Porter");
		labelLine5.setSingleLine();
		labelLine5.setTextColor(0xFFDDDDDD);
        labelLine5.setTextSize(mMainMenu.getTrueFontSize(20));
        labelLine5.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine5, labelLine5.mLayoutParams);
        
        labelLine6 = new CenteredTextView(context, 0.5f, 1.3f);
		labelLine6.setText("Tester");
		labelLine6.setSingleLine();
		labelLine6.setTextColor(0xFFDDDDDD);
        labelLine6.setTextSize(mMainMenu.getTrueFontSize(24));
        labelLine6.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine6, labelLine6.mLayoutParams);
        
        labelLine7 = new CenteredTextView(context, 0.5f, 1.4f);
		labelLine7.setText(" Casey Reed ");
		labelLine7.setSingleLine();
		labelLine7.setTextColor(0xFFDDDDDD);
        labelLine7.setTextSize(mMainMenu.getTrueFontSize(20));
        labelLine7.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine7, labelLine7.mLayoutParams);
        
        labelLine8 = new CenteredTextView(context, 0.5f, 1.55f);
		labelLine8.setText("Finance Manager");
		labelLine8.setSingleLine();
		labelLine8.setTextColor(0xFFDDDDDD);
        labelLine8.setTextSize(mMainMenu.getTrueFontSize(24));
        labelLine8.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine8, labelLine8.mLayoutParams);
        
        // labelLine11 is built here, between labelLine8 and labelLine9, because its second float
        // 1.65 lies between their 1.55 and 1.8; the field numbers do not follow the order of these
        // floats.
        labelLine11 = new CenteredTextView(context, 0.5f, 1.65f);
		labelLine11.setText("Taylor Quinn");
		labelLine11.setSingleLine();
		labelLine11.setTextColor(0xFFDDDDDD);
        labelLine11.setTextSize(mMainMenu.getTrueFontSize(20));
        labelLine11.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine11, labelLine11.mLayoutParams);
        
        labelLine9 = new CenteredTextView(context, 0.5f, 1.8f);
		labelLine9.setText(" Menu Sound ");
		labelLine9.setSingleLine();
		labelLine9.setTextColor(0xFFDDDDDD);
        labelLine9.setTextSize(mMainMenu.getTrueFontSize(24));
        labelLine9.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine9, labelLine9.mLayoutParams);
        
        labelLine10 = new CenteredTextView(context, 0.5f, 1.9f);
		labelLine10.setText(" Avery ");
		labelLine10.setSingleLine();
		labelLine10.setTextColor(0xFFDDDDDD);
        labelLine10.setTextSize(mMainMenu.getTrueFontSize(20));
        labelLine10.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        mLayout.addView(labelLine10, labelLine10.mLayoutParams);
		
		buttonOk = new Button(context);
        buttonOk.setSoundEffectsEnabled(false);
		buttonOk.setText("Back");
        buttonOk.setTextSize(mMainMenu.getTrueFontSize(24));
        buttonOk.setTextColor(0xffdddddd);
        buttonOk.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        buttonOk.setBackgroundResource(R.drawable.button);
        // Width 0.32 and left margin 0.34 leave 0.34 on the right, so the button is centred; with
        // w = 1280 it is 409 wide at left 435, and with h = 800 it is 107 high.
        RelativeLayout.LayoutParams lobuttonBack = new RelativeLayout.LayoutParams((int)(0.32f*mWidth), (int)(0.134f*mHeight));
        lobuttonBack.leftMargin = (int) (0.34f*mWidth);
        // A top margin of 2.1 times the screen height (1680 for h = 800) puts Back more than two
        // screens down, so it is reached by scrolling.
        lobuttonBack.topMargin = (int) (2.1f*mHeight);
        mLayout.addView(buttonOk, lobuttonBack);
        // Clicks are ignored while mBackAvailable is false, which back sets on entry and
        // CreditsBackUpdateUI only restores at tick 10, so a second click cannot restart the
        // transition midway.
        buttonOk.setOnClickListener(new Button.OnClickListener()
	    {
	        @Override
	        public void onClick(View v)
	        {
	        if(mMainMenu.mBackAvailable == true)
	        	{
	        	back();
	        	}
	        }
	    });
        // Returning false leaves the event unconsumed, so the click listener above still fires;
        // this listener only swaps the pressed and normal drawables.
        buttonOk.setOnTouchListener(new View.OnTouchListener()
	    {
	        @Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	        // UP, CANCEL and OUTSIDE all restore the normal drawable, so the button does not stay
	        // in its pressed look when the finger slides off or the gesture is cancelled.
	        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE)
	        	{
	        	v.setBackgroundResource(R.drawable.button);
	        	}
	        else if(event.getAction() == MotionEvent.ACTION_DOWN)
	        	{
	        	v.setBackgroundResource(R.drawable.buttondown);
	        	}
	        else if(event.getAction() == MotionEvent.ACTION_MOVE)
	        	{
	        	}
	        return false;
	        }
	    });
        labelInvis = new TextView(context);
        labelInvis.setText("");
        labelInvis.setSingleLine();
        labelInvis.setTextColor(0xFFDDDDDD);
        labelInvis.setTextSize(mMainMenu.getTrueFontSize(24));
        labelInvis.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
        // The empty label's box spans 2.1 to 2.35 of the screen height, past the button's bottom
        // at 2.234, so the scrollable content ends below Back.
        RelativeLayout.LayoutParams lolabelInvis = new RelativeLayout.LayoutParams((int)(0.3125f*mWidth), (int)(0.25f*mHeight));
        lolabelInvis.leftMargin = (int) (0.5f*mWidth);
        lolabelInvis.topMargin = (int) (2.1f*mHeight);
        mLayout.addView(labelInvis, lolabelInvis);
        // disable only acts when mEnabled is true, so the flag is set first; without it the
        // freshly built views would stay visible.
        mEnabled = true;
        disable();
        
		}
    
    /**
     * Starts the return to the main menu; the actual view switch is carried out later, tick by
     * tick, by CreditsBackUpdateUI.
     */
    void back()
    	{
    	mMainMenu.mBackAvailable = false;
    	// The context given to the constructor must be a FootballCraftActivity or this cast
    	// throws.
    	final FootballCraftActivity act = (FootballCraftActivity)mContext;
    	// A cancelled java.util.Timer cannot schedule new tasks, so any running transition is
    	// stopped and a fresh Timer is created below.
    	mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer = new Timer();
		TimerTask timeTask = new TimerTask()
		    {
		    @Override
		    public void run()
		        {
		        // TimerTask runs on the timer's background thread, while views may only be changed
		        // on the UI thread, so each tick is posted through runOnUiThread.
		        act.runOnUiThread(new CreditsBackUpdateUI(CreditsMenu.this));
		        }
		    };
		// The tick count must be reset before scheduling, since CreditsBackUpdateUI acts on ticks 0
		// and 10. With a 100 ms period, the switch happens about one second in.
		mMainMenu.mTimerTickCount = 0;
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
    	}
    
    /**
     * Resets the scroll position to the top so the credits always reopen at the header, then shows
     * every view.
     */
    void enable()
		{
		if(mEnabled == false)
			{
			scrollCreditsMenu.scrollTo(0, 0);
			buttonOk.setVisibility(View.VISIBLE);
			labelHeader.setVisibility(View.VISIBLE);
			scrollCreditsMenu.setVisibility(View.VISIBLE);
			labelLine1.setVisibility(View.VISIBLE);
			labelLine2.setVisibility(View.VISIBLE);
			labelLine3.setVisibility(View.VISIBLE);
			labelLine4.setVisibility(View.VISIBLE);
			labelLine5.setVisibility(View.VISIBLE);
			labelLine6.setVisibility(View.VISIBLE);
			labelLine7.setVisibility(View.VISIBLE);
			labelLine8.setVisibility(View.VISIBLE);
			labelLine9.setVisibility(View.VISIBLE);
			labelLine10.setVisibility(View.VISIBLE);
			labelLine11.setVisibility(View.VISIBLE);
			labelInvis.setVisibility(View.VISIBLE);
			mEnabled = true;
			}
		}
	
	/**
	 * GONE removes the views from layout as well as hiding them; the scroll view is hidden too, so
	 * its whole content disappears.
	 */
	void disable()
		{
		if(mEnabled == true)
			{
			buttonOk.setVisibility(View.GONE);
			labelHeader.setVisibility(View.GONE);
			scrollCreditsMenu.setVisibility(View.GONE);
			labelLine1.setVisibility(View.GONE);
			labelLine2.setVisibility(View.GONE);
			labelLine3.setVisibility(View.GONE);
			labelLine4.setVisibility(View.GONE);
			labelLine5.setVisibility(View.GONE);
			labelLine6.setVisibility(View.GONE);
			labelLine7.setVisibility(View.GONE);
			labelLine8.setVisibility(View.GONE);
			labelLine9.setVisibility(View.GONE);
			labelLine10.setVisibility(View.GONE);
			labelLine11.setVisibility(View.GONE);
			labelInvis.setVisibility(View.GONE);
			mEnabled = false;
			}
		}
	}
