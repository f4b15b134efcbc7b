/*
 * Runs one tick of the sock editor transition on the UI thread. Tick 0 starts the main layout's
 * slide-up. Tick 10 hides the profile views, shows the sock editor, starts the slide-down, stops
 * the timer and allows input again. Every call advances the shared counter.
 */
package com.lantetec.footballcraft;

import android.view.View;

import msA.Engine.game;

class EditSockUpdateUI implements Runnable {
	final EditSockClickListener listener;

	public EditSockUpdateUI(EditSockClickListener clickListener) {
		listener = clickListener;
	}
	@Override
	public void run() {

		if(listener.profileMenu.mMainMenu.mTimerTickCount == 0)
		{
			listener.profileMenu.mMainMenu.mLayout.setLayoutAnimation(listener.profileMenu.mMainMenu.mSlideUp);
			listener.profileMenu.mMainMenu.mSlideUp.start();
			listener.profileMenu.mMainMenu.mLayout.invalidate();				
		}
		
		if (listener.profileMenu.mMainMenu.mTimerTickCount == 10) {
			game.setGameStatus(11);
			
			// edit sock screen
			listener.profileMenu.mMainMenu.mActiveGui = listener.profileMenu.mMainMenu.EDITSOCKMENU;
			listener.profileMenu.disable();			
			listener.profileMenu.scrollViewProfileMenu.setVisibility(View.VISIBLE);
			listener.profileMenu.mEditSockMenu.enable();
			
			listener.profileMenu.mMainMenu.mLayout.setLayoutAnimation(listener.profileMenu.mMainMenu.mSlideDown);
			listener.profileMenu.mMainMenu.mSlideDown.start();
			listener.profileMenu.mMainMenu.mAnimationTimer.cancel();
			
			listener.profileMenu.mMainMenu.mBackAvailable = true;
			
		}

		// Incremented after the checks, so the first run sees 0 and starts the slide-up.
		listener.profileMenu.mMainMenu.mTimerTickCount++;
	}
}
