/*
 * Runs one tick of the short editor transition on the UI thread. Tick 0 starts the main layout's
 * slide-up. Tick 10 hides the profile views, shows the short editor, starts the slide-down, stops
 * the timer and allows input again. Every call moves the shared counter forward.
 */
package com.lantetec.footballcraft;

import android.view.View;

import msA.Engine.game;

class EditShortUpdateUI implements Runnable {
	final EditShortClickListener listener;

	public EditShortUpdateUI(EditShortClickListener clickListener) {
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
			
			// edit short screen
			listener.profileMenu.mMainMenu.mActiveGui = listener.profileMenu.mMainMenu.EDITSHORTMENU;
			listener.profileMenu.disable();			
			// The edit menus live inside the profile scroll view, which disable() just hid, so it
			// is made visible again.
			listener.profileMenu.scrollViewProfileMenu.setVisibility(View.VISIBLE);
			listener.profileMenu.mEditShortMenu.enable();
			
			listener.profileMenu.mMainMenu.mLayout.setLayoutAnimation(listener.profileMenu.mMainMenu.mSlideDown);
			listener.profileMenu.mMainMenu.mSlideDown.start();
			listener.profileMenu.mMainMenu.mAnimationTimer.cancel();
			
			listener.profileMenu.mMainMenu.mBackAvailable = true;
			
		}

		listener.profileMenu.mMainMenu.mTimerTickCount++;
	}
}
