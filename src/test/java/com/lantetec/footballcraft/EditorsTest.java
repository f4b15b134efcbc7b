/*
 * Drives the four kit editors through their arrow buttons and seek bars on a running app. It
 * checks that each change reaches the engine's int data at once, and that the profile, the engine
 * and the seek bars still hold it after a restart. The second test clicks each arrow until it
 * disables itself, which finds its range ends.
 */
package com.lantetec.footballcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.AppStart;

import msA.Engine.game;

import org.junit.Test;

public class EditorsTest extends AppTestBase {

	@Test
	public void editorChangesReachEngineAndSurviveRestart() {
		ProfileMenu pm = menu.mProfileMenu;
		// The guis reached by the taps are 2 for the profile menu, 13 shirt, 12 short, 14 sock, 15
		// skin and 1 the main menu. Each tapTo also waits until back is available again, so the
		// transition has finished before the next tap.
		tapTo(menu.buttonProfile, 2);

		tapTo(pm.buttonEditShirt, 13);
		EditShirtMenu shirt = pm.mEditShirtMenu;
		shirt.buttonShirtTypeNext.performClick();
		assertEquals(2, game.getIntData(5));
		shirt.buttonShirtNumberBack.performClick();
		assertEquals(9, game.getIntData(33));
		// The test treats mNickNameChanged going false as the sign that the nick-name texture with
		// the new number was sent.
		assertTrue("nick-name texture with the new number sent",
				AppStart.runUntil(() -> !pm.mNickNameChanged, 3000));
		shirt.seekbarRed1.setProgress(11);
		shirt.seekbarGreen2.setProgress(12);
		shirt.seekbarBlue3.setProgress(13);
		assertEquals(11, game.getIntData(12));
		assertEquals(12, game.getIntData(16));
		assertEquals(13, game.getIntData(20));
		tapTo(shirt.buttonBack, 2);

		tapTo(pm.buttonEditShort, 12);
		EditShortMenu shortMenu = pm.mEditShortMenu;
		shortMenu.buttonShortTypeBack.performClick();
		assertEquals(0, game.getIntData(4));
		shortMenu.seekbarRed1.setProgress(21);
		shortMenu.seekbarBlue2.setProgress(22);
		assertEquals(21, game.getIntData(6));
		assertEquals(22, game.getIntData(11));
		tapTo(shortMenu.buttonBack, 2);

		tapTo(pm.buttonEditSock, 14);
		EditSockMenu sock = pm.mEditSockMenu;
		sock.seekbarGreen1.setProgress(31);
		sock.seekbarRed2.setProgress(32);
		assertEquals(31, game.getIntData(22));
		assertEquals(32, game.getIntData(24));
		tapTo(sock.buttonBack, 2);

		tapTo(pm.buttonEditSkin, 15);
		EditSkinMenu skin = pm.mEditSkinMenu;
		skin.buttonSkinColorNext.performClick();
		assertEquals(134, game.getIntData(30));
		assertEquals(98, game.getIntData(31));
		assertEquals(81, game.getIntData(32));
		skin.seekbarBlue1.setProgress(41);
		assertEquals(41, game.getIntData(29));
		tapTo(skin.buttonBack, 2);
		tapTo(pm.buttonBack, 1);

		// restart stops and starts the app while its files stay, so the checks below read what was
		// saved and loaded back.
		restart();
		Profile p = menu.mProfile;
		assertEquals(2, p.mShirtType);
		assertEquals(9, p.mShirtNumber);
		assertEquals(11, p.mShirtColor1r);
		assertEquals(12, p.mShirtColor2g);
		assertEquals(13, p.mShirtColor3b);
		assertEquals(0, p.mShortType);
		assertEquals(21, p.mShortColor1r);
		assertEquals(22, p.mShortColor2b);
		assertEquals(31, p.mSockColor1g);
		assertEquals(32, p.mSockColor2r);
		assertEquals(1, p.mSkinColorIndex);
		assertEquals(134, p.mSkinColor1r);
		assertEquals(41, p.mHairColor1b);
		// These engine values were set again at start from the reloaded profile, not left over
		// from the clicks above.
		assertEquals("sent to the engine at start", 9, game.getIntData(33));
		assertEquals(134, game.getIntData(30));
		assertEquals(41, game.getIntData(29));
		assertEquals(22, menu.mProfileMenu.mEditShortMenu.seekbarBlue2.getProgress());
		assertEquals(13, menu.mProfileMenu.mEditShirtMenu.seekbarBlue3.getProgress());
	}

	@Test
	public void arrowsStopAtTheirRangeEnds() {
		ProfileMenu pm = menu.mProfileMenu;
		tapTo(menu.buttonProfile, 2);
		tapTo(pm.buttonEditShirt, 13);
		EditShirtMenu shirt = pm.mEditShirtMenu;
		int steps = 0;
		// The cap of 20 steps ends each loop even if the button never disables.
		while (shirt.buttonShirtNumberBack.isEnabled() && steps++ < 20)
			shirt.buttonShirtNumberBack.performClick();
		assertEquals("shirt numbers start at 2 through the arrows", 2, menu.mProfile.mShirtNumber);
		assertEquals(2, game.getIntData(33));
		steps = 0;
		while (shirt.buttonShirtNumberNext.isEnabled() && steps++ < 20)
			shirt.buttonShirtNumberNext.performClick();
		assertEquals("shirt numbers end at 11", 11, menu.mProfile.mShirtNumber);
		assertTrue(shirt.buttonShirtNumberBack.isEnabled());

		steps = 0;
		while (shirt.buttonShirtTypeBack.isEnabled() && steps++ < 20)
			shirt.buttonShirtTypeBack.performClick();
		assertEquals(0, menu.mProfile.mShirtType);
		steps = 0;
		while (shirt.buttonShirtTypeNext.isEnabled() && steps++ < 20)
			shirt.buttonShirtTypeNext.performClick();
		assertEquals(3, menu.mProfile.mShirtType);
		assertEquals(3, game.getIntData(5));
		tapTo(shirt.buttonBack, 2);

		tapTo(pm.buttonEditSkin, 15);
		EditSkinMenu skin = pm.mEditSkinMenu;
		// The test expects the skin colour's back arrow to be disabled when the editor opens.
		assertFalse(skin.buttonSkinColorBack.isEnabled());
		steps = 0;
		while (skin.buttonSkinColorNext.isEnabled() && steps++ < 20)
			skin.buttonSkinColorNext.performClick();
		assertEquals(3, menu.mProfile.mSkinColorIndex);
		// Engine value 30 follows the skin colour index. The test expects 178 at the top index 3
		// and 220 back at index 0.
		assertEquals(178, game.getIntData(30));
		steps = 0;
		while (skin.buttonSkinColorBack.isEnabled() && steps++ < 20)
			skin.buttonSkinColorBack.performClick();
		assertEquals(0, menu.mProfile.mSkinColorIndex);
		assertEquals(220, game.getIntData(30));
	}
}
