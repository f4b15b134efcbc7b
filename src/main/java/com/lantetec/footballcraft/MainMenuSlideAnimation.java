/*
 * Runs on the UI thread once per 100 ms tick of mMainMenu.mAnimationTimer and counts steps in
 * mTimerTickCount. Tick 0 slides the menu layout up, and ticks 1 to 9 only count. Tick 10, about 1
 * s in, hides the ad, disables every submenu, re-enables the main menu and engine status, slides
 * it down, cancels the timer and allows Back again.
 */
package com.lantetec.footballcraft;

import android.view.View;

import msA.Engine.game;

class MainMenuSlideAnimation implements Runnable {
    MainMenu mMainMenu;
    
    public MainMenuSlideAnimation(FootballCraftActivity.UpdateTaskLowPeriod outerTask, MainMenu men)
    {
        mMainMenu = men;    	
    }

	@Override
	public void run() {
		if(mMainMenu.mTimerTickCount == 0)
		{
			mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideUp);
			mMainMenu.mSlideUp.start();
			mMainMenu.mLayout.invalidate();
		}
		
		if(mMainMenu.mTimerTickCount == 10)
		{
			if(mMainMenu.mAdView != null)
		    {
				mMainMenu.mAdView.setVisibility(View.GONE);
			}

			mMainMenu.mActiveGui = mMainMenu.MAINMENU;
    		mMainMenu.mProfileMenu.disable();
    		mMainMenu.mSkillsMenu.disable();
    		mMainMenu.mHighScoresMenu.disable();
    		mMainMenu.mHighScoresMenu.scrollViewHighScores.setVisibility(View.GONE);
    		mMainMenu.mPlayMenu.disable();
    		mMainMenu.mLoadingMenu.disable();
			mMainMenu.mMatchStartMenu.disable();
    		mMainMenu.mMatchResultMenu.disable();
			mMainMenu.mMatchResultOnlineMenu.disable();
    		mMainMenu.enable();
    		//engine state change wanted
    		game.setGameStatus(2);
	      	mMainMenu.mLayout.setLayoutAnimation(mMainMenu.mSlideDown);
	      	mMainMenu.mSlideDown.start();
    		mMainMenu.mAnimationTimer.cancel();
    	    mMainMenu.mBackAvailable = true;
		}
		
		mMainMenu.mTimerTickCount++;
	}
 }
