/*
 * Animation listener that, when an animation ends with action 0, hides the main menu and shows its
 * play menu; other actions and the start and repeat callbacks do nothing.
 */
package com.lantetec.footballcraft;

import android.view.animation.Animation;

public class AnimationEnder implements Animation.AnimationListener {
	public MainMenu mMainMenu;
	public int mAction;
	
	AnimationEnder (MainMenu men, int action){
		mMainMenu=men;
		mAction=action;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		if (mAction==0) {
			mMainMenu.disable();
			mMainMenu.mPlayMenu.enable();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
