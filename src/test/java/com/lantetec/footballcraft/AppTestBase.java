package com.lantetec.footballcraft;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import host.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a user would and runs it until the main menu shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ActivityController<FootballCraftActivity> controller;
	protected FootballCraftActivity activity;
	protected MainMenu menu;

	@Before
	public void startApp() {
		controller = AppStart.launch();
		activity = controller.get();
		menu = activity.mView.mMainMenu;
		assertTrue("main menu shown", AppStart.runUntil(() -> activity.mGuiStarted && menu.mActiveGui == 1 && menu.buttonPlay.isShown(), 15000));
	}

	@After
	public void stopApp() {
		AppStart.stop(controller);
	}

	/** Taps a view and waits for the screen change to gui. */
	protected void tapTo(View view, int gui) {
		assertTrue("tappable", view.isShown());
		view.performClick();
		assertTrue("reached gui " + gui, AppStart.runUntil(() -> menu.mActiveGui == gui && menu.mBackAvailable, 10000));
	}

	// --- profile helpers ---

	/** Stops the app as AppStart.stop does and starts it again; the app's files stay. */
	protected void restart() {
		AppStart.stop(controller);
		startApp();
	}

	// ---- play helpers ----

	/** A shot on the game view: the finger goes down low in the middle and up `up` pixels higher. */
	protected void shoot(int up) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 440, 0);
		MotionEvent release = MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 400, 440 - up, 0);
		activity.mView.onTouchEvent(down);
		activity.mView.onTouchEvent(release);
		down.recycle();
		release.recycle();
	}
}
