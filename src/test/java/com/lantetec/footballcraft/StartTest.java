/*
 * Checks the screen reached once the app has started: the logo layout is gone, the main menu's
 * four buttons show, and the play menu stays hidden.
 */
package com.lantetec.footballcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void startShowsLogoThenMainMenu() {
		// GONE, not INVISIBLE, so the logo no longer takes any layout space.
		assertEquals(View.GONE, menu.mLogoLayOut.getVisibility());
		assertTrue(menu.buttonPlay.isShown());
		assertTrue(menu.buttonProfile.isShown());
		assertTrue(menu.buttonSkills.isShown());
		assertTrue(menu.buttonHighScores.isShown());
		assertFalse(menu.mPlayMenu.scrollViewPlayMenu.isShown());
	}
}
