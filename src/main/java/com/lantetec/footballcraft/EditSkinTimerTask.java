/*
 * On each timer tick, moves from the Timer's background thread to the UI thread by posting a new
 * EditSkinUpdateUI.
 */
package com.lantetec.footballcraft;

import java.util.TimerTask;

class EditSkinTimerTask extends TimerTask {
	private final FootballCraftActivity act;
	final EditSkinClickListener listener;

	EditSkinTimerTask(EditSkinClickListener clickListener, FootballCraftActivity activity) {
		listener = clickListener;
		act = activity;
	}
	
	public void run() {
		act.runOnUiThread(new EditSkinUpdateUI(listener));
	}
}
