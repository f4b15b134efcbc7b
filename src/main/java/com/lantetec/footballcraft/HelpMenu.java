/*
 * Builds the help screen as one RelativeLayout sized from the given width and height: a text
 * label, Tutorial and Back buttons, a hidden full-screen black backdrop and a hidden tutorial
 * VideoView. A Tutorial tap calls startVideo, which pauses menu music, shows the backdrop and
 * video and hides the controls. When playback ends, onCompletion calls stopVideo, which undoes all
 * of that and may resume the music. A Back tap replaces the main menu's animation timer with a new
 * one. Each tick of that timer runs UpdateUIRunnable on the UI thread, which slides the menu and
 * after ten ticks hands control back to MainMenu through its shared fields.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import msA.Engine.game;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered with the VideoView as its completion listener, so the end of playback comes back
 * here.
 */
public class HelpMenu  implements MediaPlayer.OnCompletionListener   {
	int mWidth;
	int mHeight;
	public RelativeLayout mLayout;
	public CenteredTextView labelLine1;
	public Button buttonTutorial;
	public Button buttonBack;
	Context mContext;
	MainMenu mMainMenu;
	/**
	 * Guards the Tutorial click so a tap while the video is showing does not restart it.
	 */
	public boolean mVideoPlaying;
	public VideoView mVideoView;
	MediaController mMediaController;
	ImageView mBackBlack;
	
	/**
	 * Tracks whether the controls are visible, so enable and disable only act on an actual change.
	 */
	boolean mEnabled;

	HelpMenu(Context context,int w, int h, MainMenu men )
	{
		mWidth=w;
		mHeight=h;

		mLayout=new RelativeLayout(context);
		mContext=context;
		mMainMenu=men;
		mVideoPlaying=false;

		labelLine1=new CenteredTextView(context,0.5f,0.1f);
		labelLine1.setText("   For your questions about game please check http://gamestudio.example/games/football-craft/frequently-asked-questions page. For any other questions you can cantact us from info@gamestudio.example. Please watch how to shoot tutorial video by clicking the 'Tutorial' button for better kicks.");
		labelLine1.setTextColor(0xFFDDDDDD);
		labelLine1.setTextSize(mMainMenu.getTrueFontSize(24));
		labelLine1.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		mLayout.addView(labelLine1,labelLine1.mLayoutParams);
		
		buttonTutorial=new Button(context);
		buttonTutorial.setSoundEffectsEnabled(false);
		buttonTutorial.setText("Tutorial");
		buttonTutorial.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonTutorial.setTextColor(0xFFDDDDDD);
		buttonTutorial.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		buttonTutorial.setBackgroundResource(R.drawable.button);
		// Sizes are fractions of the screen. On an 800x480 screen this button is 256x64, placed at
		// left 96 and top 384. Back sits at left 448, which leaves a 96-pixel gap between the
		// buttons.
		RelativeLayout.LayoutParams lobuttonTutorial=new RelativeLayout.LayoutParams((int)(0.32f*w), (int)(0.134f*h));
		lobuttonTutorial.leftMargin=(int)(0.12f*w);
		lobuttonTutorial.topMargin=(int)(0.8f*h);
		mLayout.addView(buttonTutorial,lobuttonTutorial);
		buttonTutorial.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					if(!mVideoPlaying) startVideo();
				
			}
		});	
		buttonTutorial.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v,MotionEvent event)
			{
				// Only swaps the pressed or normal background. Returning false leaves the event
				// unconsumed, so onClick still fires.
				if (event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL||event.getAction()==MotionEvent.ACTION_OUTSIDE) {
					v.setBackgroundResource(R.drawable.button);
				}
				else if (event.getAction()==MotionEvent.ACTION_DOWN) 
				{
					v.setBackgroundResource(R.drawable.buttondown);
				}
				else if (event.getAction()==MotionEvent.ACTION_MOVE)
				{
					
				}
					return false;
			}
		});
		
		
		buttonBack=new Button(context);
		buttonBack.setSoundEffectsEnabled(false);
		buttonBack.setText("Back");
		buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonBack.setTextColor(0xFFDDDDDD);
		buttonBack.setTypeface(mMainMenu.mTypeFace,Typeface.BOLD);
		buttonBack.setBackgroundResource(R.drawable.button);
		RelativeLayout.LayoutParams lobuttonBack=new RelativeLayout.LayoutParams((int)(0.32f*w), (int)(0.134f*h));
		lobuttonBack.leftMargin=(int)(0.56f*w);
		lobuttonBack.topMargin=(int)(0.8f*h);
		mLayout.addView(buttonBack,lobuttonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// back() clears this flag and tick 10 restores it, so repeated taps during the
				// slide do not start a second timer.
				if(mMainMenu.mBackAvailable)
					back();
				
			}
		});	
		buttonBack.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v,MotionEvent event)
			{
				if (event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL||event.getAction()==MotionEvent.ACTION_OUTSIDE) {
					v.setBackgroundResource(R.drawable.button);
				}
				else if (event.getAction()==MotionEvent.ACTION_DOWN) 
				{
					v.setBackgroundResource(R.drawable.buttondown);
				}
				else if (event.getAction()==MotionEvent.ACTION_MOVE)
				{
					
				}
					return false;
			}
		});
		mBackBlack=new ImageView(context);
		mBackBlack.setImageResource(R.drawable.blackblank);
		mBackBlack.setScaleType(ImageView.ScaleType.FIT_XY);
		// Covers the whole screen behind the video while it plays.
		RelativeLayout.LayoutParams loBackBlack=new RelativeLayout.LayoutParams(w,h);
		loBackBlack.leftMargin=0;
		loBackBlack.topMargin=0;
		mLayout.addView(mBackBlack,loBackBlack);
		mBackBlack.setVisibility(View.GONE);
		try
		{
			mVideoView=new VideoView(mContext);
			// 4:3 video, 360 to 720 pixels high, centered on screen
			int sizeH=360;
			// Height is clamped to 360..720 but never exceeds the screen. For h=480 the video is
			// 480x360, and on w=800 it sits at (160,60). For h=1080 it is 960x720. For h=300 it is
			// 400x300.
			if(h<360) 
				sizeH=h;
			else if(h>=720)
				sizeH=720;
			int sizeW=(int)(sizeH*(4.0f/3.0f));
			int offsetY=(h-sizeH)/2;
			// Offsets clamp at 0 when the video is larger than the screen. For example, w=400 with
			// a 480-wide video gives -40, which becomes 0.
			if(offsetY<0) offsetY=0;

			int offsetX=(w-sizeW)/2;
			if(offsetX<0) offsetX=0;

			RelativeLayout.LayoutParams loVideoView=new RelativeLayout.LayoutParams(sizeW,sizeH);
			loVideoView.leftMargin=offsetX;
			loVideoView.topMargin=offsetY;
			mLayout.addView(mVideoView,loVideoView);
			mMediaController=new MediaController(mContext,false);
			mMediaController.setMediaPlayer(mVideoView);
			mVideoView.setMediaController(mMediaController);        
			mVideoView.setOnCompletionListener(this);
	    	// Puts the video surface above the window's other content so it is not drawn behind
	    	// it.
	    	mVideoView.setZOrderOnTop(true);
	    	mVideoView.setKeepScreenOn(true);
			mVideoView.bringToFront();
			mVideoView.setVisibility(View.GONE);
			// raw resource id of the tutorial video
			Uri uri = Uri.parse("android.resource://" + mContext.getPackageName()+"/"+R.raw.tutorial);
		     mVideoView.setVideoURI(uri);    	
		}
		catch(Exception e)
		{
			
		}
		
		// Set to true first so the disable() call passes its check and the controls start hidden.
		mEnabled=true;
		disable();
	}
	
	void back()
	{
		mMainMenu.mBackAvailable=false;
		final FootballCraftActivity act=(FootballCraftActivity)mContext;
		// A cancelled java.util.Timer cannot schedule again, hence the fresh Timer on the next
		// line.
		mMainMenu.mAnimationTimer.cancel();
		mMainMenu.mLayout.clearAnimation();
		mMainMenu.mAnimationTimer=new Timer();
		TimerTask timeTask=new TimerTask()
		{
			public void run()
			{
				// TimerTask runs on the timer's own thread, and views may only be changed on the
				// UI thread.
				act.runOnUiThread(new UpdateUIRunnable(HelpMenu.this));
			}
		};
		// Resets the shared counter so that UpdateUIRunnable's tick-0 and tick-10 checks fire.
		// With a 100 ms period, the hand-off comes about one second later.
		mMainMenu.mTimerTickCount=0;	    		
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100L);
	}
	
	
	void enable()
	{
		if(mEnabled==false)
		{
			buttonBack.setVisibility(View.VISIBLE);
			buttonTutorial.setVisibility(View.VISIBLE);
			labelLine1.setVisibility(View.VISIBLE);
			mEnabled=true;
		}
	}
	
	void disable()
	{
		if(mEnabled==true)
		{
			buttonBack.setVisibility(View.GONE);
			buttonTutorial.setVisibility(View.GONE);
			labelLine1.setVisibility(View.GONE);
			mEnabled=false;
		}
	}

	public void onCompletion(MediaPlayer mp) 
	{
		stopVideo();
	}
	
	void stopVideo()
	{
		mVideoView.stopPlayback();
		mVideoView.setVisibility(View.GONE);
		mBackBlack.setVisibility(View.GONE);
		mVideoPlaying=false;
		enable();
		// Resumes music only when it is loaded, not already playing and the profile's mSound is 1.
		if(mMainMenu.mSoundManager.mMenuMusic!=null&&!mMainMenu.mSoundManager.mMenuMusicPlaying&&mMainMenu.mProfile.mSound==1&&mMainMenu.mSoundManager.mMenuMusicLoaded==true)
		{
			mMainMenu.mSoundManager.mMenuMusic.start();
			mMainMenu.mSoundManager.mMenuMusicPlaying=true;
		}
	}
	
	void startVideo()
	{
		try
		{
			// Uses pause rather than stop, so the later start() in stopVideo can resume the same
			// player.
			if(mMainMenu.mSoundManager.mMenuMusic!=null&&mMainMenu.mSoundManager.mMenuMusicPlaying==true)
			{
				mMainMenu.mSoundManager.mMenuMusic.pause();
				mMainMenu.mSoundManager.mMenuMusicPlaying=false;
			}
			mBackBlack.setVisibility(View.VISIBLE);
			mVideoView.setVisibility(View.VISIBLE);
			// Raised again here to keep the video above the backdrop and the controls.
			mVideoView.bringToFront();
			mVideoView.start();
			mVideoPlaying=true;
			// Hides the controls. stopVideo calls enable() to show them again.
			disable();
		}
		catch(Exception e)
		{
			
		}
	}
	

	class UpdateUIRunnable implements Runnable     
	{
		/**
		 * The help menu whose mMainMenu fields this runnable reads and updates on each tick.
		 */
		final HelpMenu menu;
		public UpdateUIRunnable(HelpMenu menu)
		{
			this.menu=menu;
		}
		// runs every 100 ms: slides the menu up on the first tick, returns to the main menu on tick 10
		public void run() 
		{
			if(menu.mMainMenu.mTimerTickCount==0) 
			{
					menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideUp);
					menu.mMainMenu.mSlideUp.start();
					menu.mMainMenu.mLayout.invalidate();				
			}
			// The final tick hides this menu, makes the main menu active and slides it down.
			if(menu.mMainMenu.mTimerTickCount==10)
			{
				game.setGameStatus(2);
				menu.mMainMenu.mActiveGui=menu.mMainMenu.MAINMENU;
				menu.disable();
				menu.mMainMenu.enable();
				menu.mMainMenu.mLayout.setLayoutAnimation(menu.mMainMenu.mSlideDown);
				menu.mMainMenu.mSlideDown.start();
				// Stops further ticks. The counter is still incremented once more below, ending at
				// 11.
				menu.mMainMenu.mAnimationTimer.cancel();
				menu.mMainMenu.mBackAvailable=true;
			}
		    menu.mMainMenu.mTimerTickCount++;
		}
	}
}
