/*
 * Runs one tick of the credits-to-main-menu transition on the UI thread, using the tick counter
 * kept on the main menu; CreditsMenu.back resets that counter and schedules this every 100 ms.
 */
package com.lantetec.footballcraft;

import msA.Engine.game;

class CreditsBackUpdateUI implements Runnable 
	{
	final CreditsMenu creditsMenu;
	
	public CreditsBackUpdateUI(CreditsMenu menu)
		{
		creditsMenu = menu;
		}
	
	public void run() 
		{
		if(creditsMenu.mMainMenu.mTimerTickCount == 0)
			{
			creditsMenu.mMainMenu.mLayout.setLayoutAnimation(creditsMenu.mMainMenu.mSlideUp);
			creditsMenu.mMainMenu.mSlideUp.start();
			creditsMenu.mMainMenu.mLayout.invalidate();
			}
		// Tick 10 ends the transition: it cancels the shared timer so no further ticks are
		// scheduled, and re-allows Back.
		if(creditsMenu.mMainMenu.mTimerTickCount == 10)
			{
			game.setGameStatus(2);
			creditsMenu.mMainMenu.mActiveGui = creditsMenu.mMainMenu.MAINMENU;
			creditsMenu.disable();
			creditsMenu.mMainMenu.enable();
			creditsMenu.mMainMenu.mLayout.setLayoutAnimation(creditsMenu.mMainMenu.mSlideDown);
			creditsMenu.mMainMenu.mSlideDown.start();
			creditsMenu.mMainMenu.mAnimationTimer.cancel();
			creditsMenu.mMainMenu.mBackAvailable = true;
			}
		creditsMenu.mMainMenu.mTimerTickCount++;
		}
	}
