/*
 * On each timer tick, moves from the Timer's background thread to the UI thread by posting a new
 * EditShortUpdateUI.
 */
package com.lantetec.footballcraft;

import java.util.TimerTask;

class EditShortTimerTask extends TimerTask {
	private final FootballCraftActivity act;
	final EditShortClickListener listener;

	EditShortTimerTask(EditShortClickListener clickListener, FootballCraftActivity activity) {
		listener = clickListener;
		act = activity;
	}
	
	public void run() {
		act.runOnUiThread(new EditShortUpdateUI(listener));
	}
}
