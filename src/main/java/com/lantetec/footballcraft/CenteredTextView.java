/*
 * Text view that keeps its horizontal center at a fixed fraction of the display width and its top
 * at a fixed fraction of the display height, set through mLayoutParams. Each draw recomputes the
 * left margin from the current width. When that width differs from the last draw, it toggles
 * visibility to force a new layout with the updated margin.
 */
package com.lantetec.footballcraft;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CenteredTextView  extends TextView{

	public RelativeLayout.LayoutParams mLayoutParams;
	float mCenterX, mY, mScreenWidth, mScreenHeight, mWidth, mPreviousWidth;
	
	public CenteredTextView(Context context, float centerX, float y) {
		super(context);

		mCenterX = centerX;
		mY = y;

		DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		mLayoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		mLayoutParams.leftMargin = (int)(mCenterX * mScreenWidth);
		mLayoutParams.topMargin = (int)(mY * mScreenHeight);
		mWidth = 0.0f;
		mPreviousWidth = 0.0f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		mWidth = this.getWidth();
		// Shifts left by half the view's width. On a 1000 px screen with centerX 0.5 and a 200 px
		// width, leftMargin = (0.5 - 0.1) * 1000 = 400.
		mLayoutParams.leftMargin = (int)((mCenterX - (mWidth / mScreenWidth * 0.5f )) * mScreenWidth);
		
		// force a relayout when the measured width changes
		if(mWidth != mPreviousWidth) {
			setVisibility(View.GONE);
			setVisibility(View.VISIBLE);
			invalidate();
		}
		
		// Remembering the width means the forced relayout happens only on a change, not on every
		// draw.
		mPreviousWidth = mWidth;
	}
}
