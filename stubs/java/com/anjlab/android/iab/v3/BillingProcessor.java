/*
 * Stand-in for the in-app billing library (not rebuilt): only the members this game calls. There
 * is no store here, so the service reports itself ready and every purchase ends unpaid, in
 * onBillingError; nothing is ever granted.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BillingProcessor {

	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	public interface IBillingHandler {
		void onProductPurchased(String productId, TransactionDetails details);

		void onPurchaseHistoryRestored();

		void onBillingError(int errorCode, Throwable error);

		void onBillingInitialized();
	}

	final IBillingHandler mHandler;
	private final Handler mMainThread = new Handler(Looper.getMainLooper());

	public BillingProcessor(Context context, String licenseKey, final IBillingHandler handler) {
		mHandler = handler;
		mMainThread.post(new Runnable() {
			public void run() {
				handler.onBillingInitialized();
			}
		});
	}

	public boolean purchase(Activity activity, String productId) {
		mMainThread.post(new Runnable() {
			public void run() {
				mHandler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
			}
		});
		return false;
	}

	public boolean consumePurchase(String productId) {
		return false;
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void release() {
	}
}
