/*
 * Handles Start: when no transition is running it blocks further transitions, hides the play
 * menu's scroll view, passes mode, difficulty, the player's star values and both country codes to
 * the game engine, pauses menu music if playing, and schedules OnlineMenuStartTask every 100 ms on
 * a fresh animation timer.
 */
package com.lantetec.footballcraft;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

class OnlineMenuStartClickListener implements View.OnClickListener
{
	final OnlineMenu menu ;
	
	OnlineMenuStartClickListener(OnlineMenu menu)
	{
		this.menu = menu ;		
	}

	@Override
	public void onClick(View v)
	{		
		if( menu.mMainMenu.mBackAvailable == true )
		{			
			menu.mMainMenu.mBackAvailable = false ;
			menu.mMainMenu.mPlayMenu.scrollViewPlayMenu.setVisibility(View.GONE) ;
			
			game.setGameMode(5) ;
			
			game.setGameDifficulty(menu.mMainMenu.mCurrentDifficulty) ;
			
			// Keys 1 to 3 carry the profile's shot power, swerve and poker face stars; keys 99 and
			// 100 carry the player's and the opponent's country codes.
			game.sendIntData(1, menu.mMainMenu.mProfile.mShotPowerStars) ;
			game.sendIntData(2, menu.mMainMenu.mProfile.mSwerveStars) ;
			game.sendIntData(3, menu.mMainMenu.mProfile.mPokerFaceStars) ;
			
			game.sendStringData(99, menu.mMainMenu.mProfile.mCountry) ;
			game.sendStringData(100, menu.mOnlineModeConnector.mOponentCountry ) ;
			
			if( menu.mMainMenu.mSoundManager.mMenuMusic !=null )
			{
				if( menu.mMainMenu.mSoundManager.mMenuMusicPlaying){				
					menu.mMainMenu.mSoundManager.mMenuMusic.pause();
					menu.mMainMenu.mSoundManager.mMenuMusicPlaying=false;
				}
			}
			
			final FootballCraftActivity act = (FootballCraftActivity)menu.mContext ;
			
			menu.mMainMenu.mAnimationTimer.cancel() ;
			menu.mMainMenu.mLayout.clearAnimation() ;
			
			menu.mMainMenu.mAnimationTimer = new Timer() ;
			
			TimerTask timeTask = new OnlineMenuStartTask(this , act) ;
			menu.mMainMenu.mTimerTickCount = 0 ;
			
			menu.mMainMenu.mAnimationTimer.schedule(timeTask , 0 , 100) ;
			
		}			
	}
}
