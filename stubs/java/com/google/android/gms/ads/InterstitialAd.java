/*
 * Stand-in for Google Mobile Ads' interstitial (not rebuilt): there is no ad network here, so a
 * requested ad counts as loaded at once and showing it closes it straight away.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private boolean mLoaded;
	private AdListener mListener;
	/** How many times an ad was shown. */
	public int mShown;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded)
			return;
		mLoaded = false;
		mShown++;
		if (mListener != null)
			mListener.onAdClosed();
	}
}
