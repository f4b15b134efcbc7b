package com.lantetec.footballcraft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tracks whether the screen is on, so that the activity does not restart the music on a resume
 * that happens while the screen is off.
 */
public class ScreenReceiver extends BroadcastReceiver {

	public static boolean wasScreenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
			wasScreenOn = false;
		else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
			wasScreenOn = true;
	}
}
