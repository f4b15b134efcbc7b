/*
 * Plays short effects through a SoundPool whose slots are filled in call order by addSound, up to
 * nine. The pool is a public field that this class never creates, so it must be assigned before
 * addSound is called. Playing needs mSoundPoolLoaded or the activity's mFinished flag, and
 * stopping needs mSoundPoolLoaded. mPlayList tracks which looped sounds are running so that one
 * loop is not started twice.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

public class SoundManager {
	
	public SoundPool mSoundPool;
	private Context mContext;
	
	private AudioManager mAudioManager;
	
	public MediaPlayer mMenuMusic = null;

	public boolean mMenuMusicPlaying = false;
	public boolean mMenuMusicLoaded = false;
	public boolean mSoundPoolLoaded = false;
	
	/**
	 * Sound ids returned by SoundPool.load, indexed by slot; 0 marks a slot whose file was not
	 * found.
	 */
	int[] mSoundList = new int[9];
	
	/**
	 * The latest stream id returned by play for each slot, which stopSound and stopAllSounds need
	 * in order to pause it.
	 */
	int[] mStreamList = new int[9];
	
	boolean[] mPlayList = new boolean[9];
	
	MainMenu mMainMenu;
	
	/*-----------------------------------VARS-------------------------------------------*/

	int mBufferIndex;
	
	/*-----------------------------------METHODS-----------------------------------------------*/
	public SoundManager(Context context , MainMenu men){
		
		mMainMenu = men;
		
		mContext = context;
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		
		mBufferIndex = 0;
		
		if( mMenuMusic != null )
		{
	        mMenuMusic.stop();
	        mMenuMusic.release();
	        mMenuMusic = null;
		}
		

		for(int i = 0; i < 9; i++ )
		{
			mPlayList[i] = false;
			mSoundList[i] = 0;
			mStreamList[i] = 0;
		}
	}
	
	public void addSound( String fileName)
	{
		// Calls beyond the ninth are ignored, which keeps indices within the fixed arrays.
		if( mBufferIndex < 9 )
		{
			int f = FileManager.getFileNumber(fileName);
			// A missing file is only logged and not loaded; it still takes a slot, so later ids
			// keep their order.
			if( f == -1 )
			{
				Log.e("msA.Sound" , "Could not find audio file :" + fileName);
			}
			
			mSoundList[mBufferIndex] = f == -1 ? 0 : mSoundPool.load(mContext, f, 1);
			mBufferIndex++;
		}
	}
	
	/**
	 * The id is a slot index, so it must be below 9 or the array access throws. Playing again
	 * overwrites the stored stream id, so only the latest stream can later be paused.
	 */
	public void playSound( int id )
	{
		if( mSoundPoolLoaded == true || mMainMenu.mActivity.mFinished == true )
		{
			float v = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			v = v / maxVolume;
			mStreamList[id] = mSoundPool.play(mSoundList[id], 0.9f, 0.9f  , 1, 0, 1.0f);
		}
	}
	
	public void playLoopedSound( int id )
	{
		if( (mSoundPoolLoaded == true|| mMainMenu.mActivity.mFinished == true) && mPlayList[id] == false )
		{
			float v = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			v = v / maxVolume;
			
			// A loop count of -1 makes SoundPool repeat the sound until it is paused or stopped.
			mStreamList[id]= mSoundPool.play(mSoundList[id], 0.9f, 0.9f, 1, -1, 1.0f);
			mPlayList[id] = true;
			
			Log.e("ses" , "play");
		}
	}
	
	public void stopSound( int id )
	{
		if( mSoundPoolLoaded == true )
		{
			// The stream is paused rather than stopped. Clearing mPlayList lets playLoopedSound
			// start it again.
			mSoundPool.pause(mStreamList[id]);
			Log.e("ses" , "stop");
			mPlayList[id] = false;
		}
	}
	
	public void stopAllSounds(){
		
		if( mSoundPoolLoaded == true )
		{
			// Only the slots filled so far, up to mBufferIndex, are visited.
			for( int i=0; i<mBufferIndex; i++ )
			{
				mSoundPool.pause(mStreamList[i]);
				Log.e("ses" , "pause");
				mPlayList[i] = false;
			}
		}
	}
	
	public void killAllSounds()
	{
		if( mSoundPool != null )
		{
			if( mSoundPoolLoaded == true )
			{
				// autoPause pauses every active stream in the pool, whether or not it is tracked
				// in mStreamList.
				mSoundPool.autoPause();
			}
		}
	}

}
