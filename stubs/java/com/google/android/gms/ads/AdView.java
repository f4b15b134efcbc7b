/*
 * Stand-in for Google Mobile Ads' banner (not rebuilt): a plain empty view with the banner's
 * lifecycle calls, since there is no ad network here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
