/*
 * Drives the native game engine from an OpenGL ES 2 surface. The constructor reads the display
 * metrics, hands the APK path to the engine, builds the MainMenu and installs a renderer. On each
 * frame the renderer advances a state machine keyed on MainMenu.mActiveGui. The renderer and
 * MainMenu share flags and a frame counter (mLoadingCount, mFirstSurfaceCreated,
 * mGameResourcesLoaded, mNickNameChanged), so loading and texture uploads are spread across
 * successive frames on the GL thread. Touch events are forwarded to the engine as numeric codes.
 */
package com.lantetec.footballcraft;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import msA.Engine.game;

public class view extends GLSurfaceView {

static class renderer implements GLSurfaceView.Renderer {

	/**
	 * Resets all renderer state and binds the MainMenu that onDrawFrame reads on every frame, so
	 * it must run before setRenderer starts the GL thread.
	 */
	public void init(MainMenu _mainMenu) {

		mMainMenu = _mainMenu;
		mMainMenu.mLoadingCount = 0;
		mPaused = false;
		mReplayNickChanged = false;
		mReplayColorsChanged = false;
		mFirstSurfaceCreated = false;
		mPreviousMenu = 1;
		mPreviousmsAMenu = 2;
		mFinished = false;

	}

	@Override
	public void onDrawFrame(GL10 gl) {
		
		// Once the activity is finished, game.exit runs on the first such frame only, guarded by
		// mFinished, and every later frame returns without touching the engine.
		if(mMainMenu.mActivity!=null && mMainMenu.mActivity.mFinished)
		{
			if(!mFinished)
			{
				Log.e("RELEASING GAME ENGINE", "MSA");
				game.exit();
			}
			mFinished = true;
			return;
		}
		
		if (!mPaused) {
			if (mMainMenu.mProfileMenu.mNickNameChanged && mMainMenu.mActiveGui != mMainMenu.PROFILEMENU)
				mMainMenu.mLoadingCount++;
			if (!mMainMenu.mFirstSurfaceCreated && mFirstSurfaceCreated) {

				mMainMenu.mLoadingCount++;

				if (mMainMenu.mLoadingCount > 3) {
					mMainMenu.mHideLogo = true;
					mMainMenu.mFirstSurfaceCreated = true;
					mMainMenu.mLoadingCount = 0;
				}

			}
			// loading progress in percent
			int loading = game.getIntData(40);
			int gameMode = game.getGameMode();
			// GAMEINIT spans several frames: the first frame calls game.load, and later frames
			// wait until the engine reports loading == 100. In mode 1, mForLoadTextures selects
			// between loading extended team info and starting the match, or loading basic team
			// info and moving to MATCHINFOLOAD.
			if (mMainMenu.mActiveGui == mMainMenu.GAMEINIT) {
				if (!mMainMenu.mGameResourcesLoaded) {
					game.load();
					mMainMenu.mGameResourcesLoaded = true;
				} else {
					if (loading == 100) {
						if (gameMode == 1) {
							if (mMainMenu.mForLoadTextures) {
								game.loadTeamInfoEx();
								game.step();
								if (mMainMenu.mProfile.mSound == 1)
									mMainMenu.mSoundManager.playLoopedSound(0);

								game.startMatch();
								mMainMenu.mActiveGui = mMainMenu.GAMEPLAY;
								mMainMenu.mForLoadTextures = false;
							} else {
								game.loadTeamInfo();
								game.step();

								mMainMenu.mActiveGui = mMainMenu.MATCHINFOLOAD;
							}
						} else {
							if (mMainMenu.mProfile.mSound == 1)
								mMainMenu.mSoundManager.playLoopedSound(0);
							game.startPlay();
							game.step();
							mMainMenu.mActiveGui = mMainMenu.GAMEPLAY;
						}
					}
				}
			}
			if (mMainMenu.mActiveGui == mMainMenu.MAINMENU
					|| mMainMenu.mActiveGui == mMainMenu.HIGHSCORESMENU) {
				if (mReplayNickChanged) {
					mReplayNickChanged = false;
					mMainMenu.sendNickNameTexture();
				}
			}
			if (mMainMenu.mActiveGui == mMainMenu.MAINMENU
					|| mMainMenu.mActiveGui == mMainMenu.HIGHSCORESMENU) {
				if (mReplayColorsChanged) {
					mReplayColorsChanged = false;
					mMainMenu.mProfile.sendEditPlayerColors();
				}

			}
			if (mMainMenu.mActiveGui == mMainMenu.REPLAYINIT) {
				mMainMenu.mReplayMode = true;

				if (!mMainMenu.mGameResourcesLoaded) {
					game.load();
					mMainMenu.mGameResourcesLoaded = true;
				} else {
					// A failed replay load falls back to BESTGOALSMENU, sends code 41 with value 1
					// to the engine, and sets the activity's info reason to MAINMENUFORERROR.
					if (!game.loadReplay(mMainMenu.mActiveReplayIndex,
							mMainMenu.mPlayerReplay)) {
						Log.e("Replay Load:", "FAILED");
						mMainMenu.mActiveGui = mMainMenu.BESTGOALSMENU;
						game.sendIntData(41, 1);
						mMainMenu.mActivity.mInfoReason = mMainMenu.mActivity.MAINMENUFORERROR;
					} else {
						

						String name = game.getStringData(34);
						int number = game.getIntData(33);
						// The replay's stored name and shirt number are uploaded only when they
						// differ from the profile's, which flags a later restore. The colors are
						// always flagged for a restore.
						if(!name.equals(mMainMenu.mProfile.mNickName)
								|| number != mMainMenu.mProfile.mShirtNumber ){
							mMainMenu.sendNickNameTexture(name, number);
							mReplayNickChanged = true;
						}
						mReplayColorsChanged = true;
						if (mMainMenu.mProfile.mSound == 1)
							mMainMenu.mSoundManager.playLoopedSound(0);
						game.startReplay();
						mMainMenu.mActiveGui = mMainMenu.GAMEPLAY;
					}
				}
			}
			if (mMainMenu.mLoadingCount > 3) {
				if (mMainMenu.mProfileMenu.mNickNameChanged
						&& mMainMenu.mActiveGui != mMainMenu.PROFILEMENU) {

					mMainMenu.mProfileMenu.mNickNameChanged = false;
					mMainMenu.sendNickNameTexture();
					mMainMenu.mLoadingCount = 0;
				}

			}
			game.step();
			mPreviousMenu = mMainMenu.mActiveGui;
			mPreviousmsAMenu = game.getGameStatus();

		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		
		
		// The engine is re-initialised with the new size on every surface change, using the
		// density captured by MainMenu.
		game.init(width, height, mMainMenu.mDensity);
		
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		// Raises the priority of the GL rendering thread, since this callback runs on that thread.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		game.surfaceCreated();
		mFirstSurfaceCreated = true;

	}

	public MainMenu mMainMenu;
	public boolean mPaused;
	public boolean mFirstSurfaceCreated;
	public int mPreviousMenu;
	public int mPreviousmsAMenu;
	public boolean mReplayNickChanged;
	public boolean mReplayColorsChanged;
	public boolean mFinished;
}


public view(Context context) {

	super(context);

	mContext = context;
	// The cast requires the context to be a FootballCraftActivity; any other context throws
	// ClassCastException.
	mActivity = (FootballCraftActivity) context;
	PackageInfo packageInfo;

	try {
		packageInfo = getContext().getPackageManager().getPackageInfo(
				mContext.getPackageName(), 0);

	} catch (PackageManager.NameNotFoundException e) {
		Log.e("CRITICAL ERROR", e.toString());
		// If the lookup fails, construction stops here, leaving mMainMenu and mRenderer null and
		// no renderer installed.
		return;
	}
	// The engine receives the APK path, to read packaged assets from it.
	game.setAppName(packageInfo.applicationInfo.sourceDir);
	setKeepScreenOn(true);

	DisplayMetrics dm = new DisplayMetrics();
	((Activity) context).getWindowManager().getDefaultDisplay()
			.getMetrics(dm);
	mWidth = dm.widthPixels;
	mHeight = dm.heightPixels;
	mDensity = dm.density;

	mScaledDensity = dm.scaledDensity;
	// Example: 1920 by 1080 pixels gives 1920 / 1080 ≈ 1.78.
	mRatio = (float) mWidth / mHeight;
    
	mMainMenu = new MainMenu(context, mWidth, mHeight,
				mDensity, mScaledDensity, this);

	// GLSurfaceView requires the client version and config chooser to be set before setRenderer,
	// so this order must stay.
	setEGLContextClientVersion(2);
	eglConfigChooser chooser = new eglConfigChooser();
    chooser.mHighQuality = mMainMenu.mProfile.mGraphicsQuality;
	setEGLConfigChooser(chooser);
	mRenderer = new renderer();
	mRenderer.init(mMainMenu);
	setRenderer(mRenderer);

}

@Override
public boolean onTouchEvent(MotionEvent event) {
	
	// engine touch codes: 0 = down, 1 = move, 2 = up
	int eventaction = event.getAction();
	// getAction is compared without masking, so pointer and cancel actions match no case and are
	// ignored, yet the method still returns true and consumes them.
	switch (eventaction) {

	case MotionEvent.ACTION_DOWN:
		
		game.updateTouchManager(0, event.getX(),
				event.getY());
		
		break;
	case MotionEvent.ACTION_UP:

		game.updateTouchManager(2, event.getX(), event.getY());
		

		break;
	case MotionEvent.ACTION_MOVE:
		game.updateTouchManager(1, event.getX(), event.getY());
		break;
	}

	

	return true;
}

public Context mContext;
public renderer mRenderer;
public int mWidth;
public int mHeight;
public float mDensity;
public float mScaledDensity;
public float mRatio;
public FootballCraftActivity mActivity;
public MainMenu mMainMenu;
}
