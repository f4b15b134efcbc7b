/*
 * Starts the slide from the profile screen to the short editor when tapped, running
 * EditShortTimerTask every 100 ms on the main menu's shared timer and tick counter.
 */
package com.lantetec.footballcraft;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

class EditShortClickListener implements View.OnClickListener {
	final ProfileMenu profileMenu;

	EditShortClickListener(ProfileMenu menu) {
		profileMenu = menu;
	}
	
	@Override
	public void onClick(View v) {
		
		if(profileMenu.mMainMenu.mBackAvailable)
		{
			profileMenu.mMainMenu.mBackAvailable = false;
	
		   	final FootballCraftActivity act = (FootballCraftActivity) profileMenu.mContext;
			profileMenu.mMainMenu.mAnimationTimer.cancel();
			profileMenu.mMainMenu.mLayout.clearAnimation();
			// A cancelled java.util.Timer rejects new tasks, so the old one is replaced before
			// scheduling.
			profileMenu.mMainMenu.mAnimationTimer = new Timer();
		
			TimerTask timeTask = new EditShortTimerTask(this, act);
			profileMenu.mMainMenu.mTimerTickCount = 0;
			profileMenu.mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
		}
	}
}
