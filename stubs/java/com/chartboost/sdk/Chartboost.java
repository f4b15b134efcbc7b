/*
 * Stand-in for the Chartboost ad SDK (not rebuilt): only the members this game calls. There is
 * no ad network here; "more apps" counts as cached as soon as it is asked for, and the delegate
 * hears of it on the main thread, as it would from the real SDK.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Chartboost {

	private static ChartboostDelegate sDelegate;
	private static boolean sMoreAppsCached;
	/** How many times the more-apps page was shown. */
	public static int sMoreAppsShown;

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		sMoreAppsCached = false;
		sMoreAppsShown = 0;
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		sDelegate = delegate;
	}

	public static void cacheMoreApps(final String location) {
		if (sDelegate != null && !sDelegate.shouldRequestMoreApps(location))
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				sMoreAppsCached = true;
				if (sDelegate != null)
					sDelegate.didCacheMoreApps(location);
			}
		});
	}

	public static boolean hasMoreApps(String location) {
		return sMoreAppsCached;
	}

	public static void showMoreApps(String location) {
		if (!sMoreAppsCached || (sDelegate != null && !sDelegate.shouldDisplayMoreApps(location)))
			return;
		sMoreAppsCached = false;
		sMoreAppsShown++;
		if (sDelegate != null)
			sDelegate.didDisplayMoreApps(location);
	}

	/** Nothing of the SDK's is on screen to close, so Back goes to the game. */
	public static boolean onBackPressed() {
		return false;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
