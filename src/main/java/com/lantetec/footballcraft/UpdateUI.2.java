package com.lantetec.footballcraft;

import msA.Engine.game;

/**
 * Runs once per animation tick on the UI thread. It begins the slide-up at tick 0 and hands
 * control back to the main menu at tick 10.
 */
class UpdateUI implements Runnable {
    final SkillsMenu skillsMenu;

	
	public UpdateUI(SkillsMenu menu){
		skillsMenu = menu;
	}
	public void run() {
		
		if(skillsMenu.mMainMenu.mTimerTickCount == 0){
			skillsMenu.mMainMenu.mLayout.setLayoutAnimation(skillsMenu.mMainMenu.mSlideUp);
			skillsMenu.mMainMenu.mSlideUp.start();
			skillsMenu.mMainMenu.mLayout.invalidate();
		}
		if(skillsMenu.mMainMenu.mTimerTickCount == 10){
			// back to the main menu
			skillsMenu.mMainMenu.mActiveGui = 1;
			skillsMenu.disable();
			
			skillsMenu.mMainMenu.enable();
			game.setGameStatus(2);
			
			
			skillsMenu.mMainMenu.mLayout.setLayoutAnimation(skillsMenu.mMainMenu.mSlideDown);
			skillsMenu.mMainMenu.mSlideDown.start();
			// Stopping the timer here ends the ticks. Turning back on again allows the next
			// transition.
			skillsMenu.mMainMenu.mAnimationTimer.cancel();
			skillsMenu.mMainMenu.mBackAvailable = true;

		}
		skillsMenu.mMainMenu.mTimerTickCount++;
	
	}

}
