/*
 * Builds the high-scores screen: three image tiles that each open a ranking sub-menu, plus a Back
 * button that returns to the main menu. The constructor puts the three sub-menus' scroll views in
 * the same RelativeLayout as the tiles, wraps it all in one ScrollView, and leaves the screen
 * hidden. Each tile and back() run the same timed transition on the MainMenu's shared layout. A
 * Timer posts a tick to the UI thread every 100 ms, slides the layout up on tick 0, then swaps the
 * visible menu and slides down on tick 10. The shared MainMenu flag mBackAvailable stays false for
 * the whole transition, and these views' listeners check it, so they cannot start a second
 * transition while one runs.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

import msA.Engine.game;

public class HighScoresMenu {
	int mWidth;
	int mHeight;
	/**
	 * Holds the tiles, the Back button and the three sub-menus' scroll views, and is the only
	 * child of scrollViewHighScores.
	 */
	public RelativeLayout mLayout;
	Context mContext;
	MainMenu mMainMenu;
	public ScrollView scrollViewHighScores;
	BestGoalsMenu mBestGoalsMenu;
	BestMedalsMenu mBestMedalsMenu;
	BestScoresMenu mBestScoresMenu;
	public ImageView imageViewBestGoals;
	public ImageView imageViewBestMedals;
	public ImageView imageViewBestScores;
	public Button buttonBack;
	/**
	 * Records whether the screen's views are currently shown, so enable() and disable() do nothing
	 * when already in the requested state.
	 */
	boolean mEnabled;

	HighScoresMenu(Context context, int w, int h, MainMenu men) {

		mWidth = w;
		mHeight = h;
		mLayout = new RelativeLayout(context);
		mContext = context;
		mMainMenu = men;


		// High Scores ScrollView
		scrollViewHighScores = new ScrollView(context);
		scrollViewHighScores.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		scrollViewHighScores.addView(mLayout);

		// Add BestGoalsMenu layout
		mBestGoalsMenu = new BestGoalsMenu(context, w, h, mMainMenu);
		// The sub-menus live inside mLayout, so they can only be seen while scrollViewHighScores
		// is visible; that is why the tile handlers re-show the scroll view after disable().
		mLayout.addView(mBestGoalsMenu.scrollViewBestGoals);

		// Add BestMedalsMenu layout
		mBestMedalsMenu = new BestMedalsMenu(context, w, h, mMainMenu);
		mLayout.addView(mBestMedalsMenu.scrollViewBestMedals);

		// Add BestScoresMenu layout
		mBestScoresMenu = new BestScoresMenu(context, w, h, mMainMenu);
		mLayout.addView(mBestScoresMenu.scrollViewBestScores);

		// imageViewBestGoals
		imageViewBestGoals = new ImageView(context);
		// Turns off the default click sound for this view.
		imageViewBestGoals.setSoundEffectsEnabled(false);
		imageViewBestGoals.setImageResource(R.drawable.bestgoal);
		// Each tile is 0.28 of the screen width; on an 800 px wide screen that is 224 px.
		RelativeLayout.LayoutParams loimageViewBestGoals = new RelativeLayout.LayoutParams(
				(int) (0.28 * mWidth), (int) (0.304f * mHeight));
		// Left tile; with the margins 0.04, 0.36 and 0.68, each tile is followed by a gap of 0.04
		// of the width (on 800 px: x = 32, 288, 544).
		loimageViewBestGoals.leftMargin = (int) (0.04f * mWidth);
		loimageViewBestGoals.topMargin = (int) (0.28f * mHeight);
		mLayout.addView(imageViewBestGoals, loimageViewBestGoals);
		imageViewBestGoals.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing the flag first blocks a second tap, or Back, from starting another
				// transition until tick 10 sets it true again.
				if (mMainMenu.mBackAvailable) {
					mMainMenu.mBackAvailable = false;
					final FootballCraftActivity act = (FootballCraftActivity) mContext;

					// cancel animation timer just in case
					mMainMenu.mAnimationTimer.cancel();

					// Clear animation before we start another one
					mMainMenu.mLayout.clearAnimation();

					// Create a new animation timer
					mMainMenu.mAnimationTimer = new Timer();
					// A cancelled java.util.Timer cannot take new tasks, hence the fresh Timer
					// above; this task runs on the timer's own thread and hands each tick to the
					// UI thread, because views may only be changed there.
					TimerTask timeTask = new TimerTask() {
						public void run() {
							act.runOnUiThread(new Runnable() {
								public void run() {
									// Tick 0 comes right after scheduling, since the initial delay
									// is 0, and starts the slide-up.
									if (mMainMenu.mTimerTickCount == 0) {

										// Fire off animation
										mMainMenu.mLayout
												.setLayoutAnimation(mMainMenu.mSlideUp);
										mMainMenu.mSlideUp.start();
										mMainMenu.mLayout.invalidate();

									}
									// Tick 10 comes about 1 s after tick 0; only then is the
									// visible menu switched and the slide-down started.
									if (mMainMenu.mTimerTickCount == 10) {
										game.setGameStatus(8);
										mMainMenu.mActiveGui = mMainMenu.BESTGOALSMENU;
										// disable() hides the whole screen, including its scroll
										// view; the next step makes only the scroll view visible
										// again, so the Best Goals sub-menu inside mLayout can
										// show while the tiles and Back stay GONE.
										disable();
										scrollViewHighScores
												.setVisibility(View.VISIBLE);
										mBestGoalsMenu.enable();

										// Fire off animation
										mMainMenu.mLayout
												.setLayoutAnimation(mMainMenu.mSlideDown);
										mMainMenu.mSlideDown.start();

										// Stops further ticks and re-opens the gate for the next
										// transition.
										mMainMenu.mAnimationTimer.cancel();
										mMainMenu.mBackAvailable = true;
									}
									// The counter lives in MainMenu and is shared by every
									// transition, which is why the old timer is cancelled before a
									// new one starts.
									mMainMenu.mTimerTickCount++;
								}
							});
						}
					};
					// Must be reset before scheduling, because the first tick can run at once.
					mMainMenu.mTimerTickCount = 0;
					mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
				}
			}
		});
		// Swaps the tile to its pressed image while it is held; returning false lets the view go
		// on handling the touch, so onClick still fires.
		imageViewBestGoals.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_OUTSIDE
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					imageViewBestGoals.setImageResource(R.drawable.bestgoal);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					imageViewBestGoals
							.setImageResource(R.drawable.bestgoaldown);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				}
				return false;
			}
		});

		// imageViewBestMedals
		imageViewBestMedals = new ImageView(context);
		imageViewBestMedals.setSoundEffectsEnabled(false);
		imageViewBestMedals.setImageResource(R.drawable.bestmedal);
		RelativeLayout.LayoutParams loimageViewBestMedals = new RelativeLayout.LayoutParams(
				(int) (0.28 * mWidth), (int) (0.304f * mHeight));
		// Middle tile: 0.36 + 0.28 = 0.64 of the width.
		loimageViewBestMedals.leftMargin = (int) (0.36f * mWidth);
		loimageViewBestMedals.topMargin = (int) (0.28f * mHeight);
		mLayout.addView(imageViewBestMedals, loimageViewBestMedals);
		// Same transition as the Best Goals tile, but it selects BESTMEDALSMENU and enables
		// mBestMedalsMenu.
		imageViewBestMedals.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mMainMenu.mBackAvailable) {
					mMainMenu.mBackAvailable = false;
					final FootballCraftActivity act = (FootballCraftActivity) mContext;

					// cancel animation timer just in case
					mMainMenu.mAnimationTimer.cancel();

					// Clear animation before we start another one
					mMainMenu.mLayout.clearAnimation();

					// Create a new animation timer
					mMainMenu.mAnimationTimer = new Timer();
					TimerTask timeTask = new TimerTask() {
						public void run() {
							act.runOnUiThread(new Runnable() {
								public void run() {
									if (mMainMenu.mTimerTickCount == 0) {

										// Fire off animation
										mMainMenu.mLayout
												.setLayoutAnimation(mMainMenu.mSlideUp);
										mMainMenu.mSlideUp.start();
										mMainMenu.mLayout.invalidate();

									}
									if (mMainMenu.mTimerTickCount == 10) {
										game.setGameStatus(8);
										mMainMenu.mActiveGui = mMainMenu.BESTMEDALSMENU;
										disable();
										scrollViewHighScores
												.setVisibility(View.VISIBLE);
										mBestMedalsMenu.enable();

										// Fire off animation
										mMainMenu.mLayout
												.setLayoutAnimation(mMainMenu.mSlideDown);
										mMainMenu.mSlideDown.start();

										mMainMenu.mAnimationTimer.cancel();
										mMainMenu.mBackAvailable = true;
									}
									mMainMenu.mTimerTickCount++;
								}
							});
						}
					};
					mMainMenu.mTimerTickCount = 0;
					mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
				}
			}
		});
		imageViewBestMedals.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_OUTSIDE
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					imageViewBestMedals
							.setImageResource(R.drawable.bestmedal);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					imageViewBestMedals
							.setImageResource(R.drawable.bestmedaldown);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				}
				return false;
			}
		});

		// imageViewBestScores
		imageViewBestScores = new ImageView(context);
		imageViewBestScores.setSoundEffectsEnabled(false);
		imageViewBestScores.setImageResource(R.drawable.bestscore);
		RelativeLayout.LayoutParams loimageViewBestScores = new RelativeLayout.LayoutParams(
				(int) (0.28 * mWidth), (int) (0.304f * mHeight));
		// Right tile ends at 0.68 + 0.28 = 0.96, leaving a 0.04 margin on the right edge.
		loimageViewBestScores.leftMargin = (int) (0.68f * mWidth);
		loimageViewBestScores.topMargin = (int) (0.28f * mHeight);
		mLayout.addView(imageViewBestScores, loimageViewBestScores);
		// Same transition again, selecting BESTSCORESMENU and enabling mBestScoresMenu.
		imageViewBestScores.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mMainMenu.mBackAvailable) {
					mMainMenu.mBackAvailable = false;
					final FootballCraftActivity act = (FootballCraftActivity) mContext;

					// cancel animation timer just in case
					mMainMenu.mAnimationTimer.cancel();

					// Clear animation before we start another one
					mMainMenu.mLayout.clearAnimation();

					// Create a new animation timer
					mMainMenu.mAnimationTimer = new Timer();
					TimerTask timeTask = new TimerTask() {
						public void run() {
							act.runOnUiThread(new Runnable() {
								public void run() {
									if (mMainMenu.mTimerTickCount == 0) {

										// Fire off animation
										mMainMenu.mLayout
												.setLayoutAnimation(mMainMenu.mSlideUp);
										mMainMenu.mSlideUp.start();
										mMainMenu.mLayout.invalidate();

									}
									if (mMainMenu.mTimerTickCount == 10) {
										game.setGameStatus(8);
										mMainMenu.mActiveGui = mMainMenu.BESTSCORESMENU;
										disable();
										scrollViewHighScores
												.setVisibility(View.VISIBLE);
										mBestScoresMenu.enable();

										// Fire off animation
										mMainMenu.mLayout
												.setLayoutAnimation(mMainMenu.mSlideDown);
										mMainMenu.mSlideDown.start();

										mMainMenu.mAnimationTimer.cancel();
										mMainMenu.mBackAvailable = true;
									}
									mMainMenu.mTimerTickCount++;
								}
							});
						}
					};
					mMainMenu.mTimerTickCount = 0;
					mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
				}
			}
		});
		imageViewBestScores.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_OUTSIDE
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					imageViewBestScores.setImageResource(R.drawable.bestscore);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					imageViewBestScores
							.setImageResource(R.drawable.bestscoredown);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				}
				return false;
			}
		});

		// Back Button
		buttonBack = new Button(context);
		buttonBack.setSoundEffectsEnabled(false);
		buttonBack.setText("Back");
		buttonBack.setTextSize(mMainMenu.getTrueFontSize(24));
		buttonBack.setTextColor(0xffdddddd);
		buttonBack.setTypeface(mMainMenu.mTypeFace, Typeface.BOLD);
		buttonBack.setBackgroundResource(R.drawable.button);
		// 0.35 + 0.30 + 0.35 = 1, so the button is centred horizontally; on 800 px it is 240 px
		// wide at x = 280.
		RelativeLayout.LayoutParams lobuttonBack = new RelativeLayout.LayoutParams(
				(int) (mWidth * 0.30f), (int) (mHeight * 0.125f));
		lobuttonBack.leftMargin = (int) (mWidth * 0.35f);
		lobuttonBack.topMargin = (int) (mHeight * 0.75f);
		mLayout.addView(buttonBack, lobuttonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ignores taps while a transition is running.
				if (mMainMenu.mBackAvailable) {
					back();
				}
			}
		});
		buttonBack.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_OUTSIDE
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Here the listener changes v's background rather than an image, because the
					// button's look comes from its background drawable.
					v.setBackgroundResource(R.drawable.button);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.buttondown);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				}
				return false;
			}
		});

		// Hide high scores menu
		mEnabled = true;
		// mEnabled is set to true just before this call, because disable() only acts when the flag
		// is true; without that, every view would stay visible.
		disable();
	}

	/**
	 * Unlike the tile handlers, this method does not check mBackAvailable itself, so callers must.
	 * It runs the same tick-0 and tick-10 transition, but on tick 10 it hides this screen, enables
	 * the main menu and sets game status 2.
	 */
	void back() {
		mMainMenu.mBackAvailable = false;

		final FootballCraftActivity act = (FootballCraftActivity) mContext;

		// cancel animation timer just in case
		mMainMenu.mAnimationTimer.cancel();

		// Clear animation before we start another one
		mMainMenu.mLayout.clearAnimation();

		// Create a new animation timer
		mMainMenu.mAnimationTimer = new Timer();
		TimerTask timeTask = new TimerTask() {
			public void run() {
				act.runOnUiThread(new Runnable() {
					public void run() {
						if (mMainMenu.mTimerTickCount == 0) {

							// Fire off animation
							mMainMenu.mLayout
									.setLayoutAnimation(mMainMenu.mSlideUp);
							mMainMenu.mSlideUp.start();
							mMainMenu.mLayout.invalidate();

						}
						if (mMainMenu.mTimerTickCount == 10) {
							// mActiveGui is switched before the views change, so the state names
							// the main menu by the time it becomes visible.
							mMainMenu.mActiveGui = mMainMenu.MAINMENU;
							disable();
							mMainMenu.enable();
							game.setGameStatus(2);

							// Fire off animation
							mMainMenu.mLayout
									.setLayoutAnimation(mMainMenu.mSlideDown);
							mMainMenu.mSlideDown.start();

							mMainMenu.mAnimationTimer.cancel();
							mMainMenu.mBackAvailable = true;
						}
						mMainMenu.mTimerTickCount++;
					}
				});
			}
		};
		mMainMenu.mTimerTickCount = 0;
		mMainMenu.mAnimationTimer.schedule(timeTask, 0, 100);
	}

	// Show hide High Scores menu - the caller must enable the auxiliary menu
	// itself
	void enable() {
		// Skips the work when the screen is already shown.
		if (!mEnabled) {
			// Returns the scroll view to the top each time the screen is shown, so the screen
			// opens at the top and not at the last scroll position.
			scrollViewHighScores.scrollTo(0, 0);

			scrollViewHighScores.setVisibility(View.VISIBLE);
			buttonBack.setVisibility(View.VISIBLE);
			imageViewBestGoals.setVisibility(View.VISIBLE);
			imageViewBestMedals.setVisibility(View.VISIBLE);
			imageViewBestScores.setVisibility(View.VISIBLE);

			mEnabled = true;
		}
	}

	void disable() {
		if (mEnabled) {
			// Hides the scroll view as well; because the sub-menus are nested inside it, they
			// disappear with it, whatever state they are in.
			scrollViewHighScores.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
			imageViewBestGoals.setVisibility(View.GONE);
			imageViewBestMedals.setVisibility(View.GONE);
			imageViewBestScores.setVisibility(View.GONE);

			mEnabled = false;
		}
	}
}
