/*
 * Builds a loading screen in its own RelativeLayout: a large Loading label and a horizontal
 * progress bar running from 0 to 100, both hidden until enable() is called. enable() and disable()
 * only switch the visibility of these two views, and mEnabled guards them so repeated calls do
 * nothing.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingMenu
{

	int mWidth;
	int mHeight;
	public RelativeLayout mLayout;
	Context mContext;
	MainMenu mMainMenu;

	boolean mEnabled;

	
	public CenteredTextView labelLoading;
	public ProgressBar progressbarLoading;
	

	LoadingMenu(Context context, int w, int h, MainMenu men)
	{
		
		mWidth = w;
		mHeight = h;
		
		mLayout = new RelativeLayout(context);
		
		mContext = context;
		mMainMenu = men;
		
		final FootballCraftActivity act = ((FootballCraftActivity)mContext);
		
		labelLoading = new CenteredTextView(context, 0.5f, 0.4f);
		labelLoading.setText(" Loading ");		
		labelLoading.setSingleLine();
		labelLoading.setTextColor(0xffDDDDDD);
		labelLoading.setTextSize(mMainMenu.getTrueFontSize(64));
		labelLoading.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		mLayout.addView(labelLoading, labelLoading.mLayoutParams);	
					

		progressbarLoading = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressbarLoading.setProgressDrawable(act.getResources().getDrawable(R.drawable.progress_fill_load));
		progressbarLoading.setMax(100);
		progressbarLoading.setProgress(0);
		
		// The bar is 60% of the width with a 20% left margin, so it is centred; for 1280 x 720 it
		// is 768 x 28 px at (256, 576).
		android.widget.RelativeLayout.LayoutParams lo = new RelativeLayout.LayoutParams((int)(0.6f *(float)mWidth), (int)(0.04f*(float)mHeight) );
		lo.leftMargin = (int)(0.2f *(float)mWidth);
		lo.topMargin = (int)(0.8f *(float)mHeight);
		

		mLayout.addView(progressbarLoading, lo);
		
		
		// Setting mEnabled first lets disable() run and hide both views.
		mEnabled = true;
		disable();
	

		
	}

	void enable()
	{
		if (mEnabled == false)
		{
		
			labelLoading.setVisibility(View.VISIBLE);								
			progressbarLoading.setVisibility(View.VISIBLE);											
			
			mEnabled = true;
		}

	}
	
	void disable()
	{		
		if (mEnabled == true)
		{			
			labelLoading.setVisibility(View.GONE);						
			progressbarLoading.setVisibility(View.GONE);											
			
			mEnabled = false;
		}
	}
	
	
}
