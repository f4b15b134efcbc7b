/*
 * Checks that profile edits reach the engine, are saved, and survive restart(). It also checks
 * both ends of the country picker and the fallback to a backup file when the main profile file is
 * cut short or missing. ChooserShadow replaces GLSurfaceView.setEGLConfigChooser, so the test can
 * keep the chooser the game view installs and read its quality flag after each start. Nick and
 * team names are read back through the engine's string data. Flags are compared pixel by pixel
 * with bitmaps decoded from the flag assets.
 */
package com.lantetec.footballcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;

import host.AppStart;
import host.ShadowGLRenderer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import msA.Engine.game;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Config(shadows = ProfileTest.ChooserShadow.class)
public class ProfileTest extends AppTestBase {

	/** The GL host stand-in that also keeps the config chooser the game view hands it. */
	@Implements(GLSurfaceView.class)
	public static class ChooserShadow extends ShadowGLRenderer {
		/**
		 * Static because Robolectric creates the shadow instance; each start overwrites it with
		 * the newest chooser.
		 */
		static GLSurfaceView.EGLConfigChooser sChooser;

		@Implementation
		protected void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser) {
			sChooser = configChooser;
		}
	}

	private Profile profile() {
		return menu.mProfile;
	}

	private Bitmap shownFlag() {
		return ((BitmapDrawable) menu.mProfileMenu.imageViewFlag.getDrawable()).getBitmap();
	}

	private Bitmap flagAsset(String code) throws Exception {
		// Decodes flags/<code>.gif from the app's assets, the image the profile screen should show
		// for that country.
		try (InputStream in = activity.getAssets().open("flags/" + code + ".gif")) {
			return BitmapFactory.decodeStream(in);
		}
	}

	@Test
	public void profileEditsReachEngineAndSurviveRestart() throws Exception {
		// The chooser's quality flag is 1 on a first start.
		assertEquals("High quality from the start", 1, ((eglConfigChooser) ChooserShadow.sChooser).mHighQuality);
		tapTo(menu.buttonProfile, 2);
		ProfileMenu pm = menu.mProfileMenu;

		pm.editTextNickName.setText("Maradona10");
		// Input longer than 8 characters is cut to the first 8 in the field, and the engine
		// already holds the cut name.
		assertEquals("nick name cut to 8", "Maradona", pm.editTextNickName.getText().toString());
		assertEquals("Maradona", game.getStringData(34));
		pm.editTextTeamName.setText("Boca Juniors");
		assertEquals("Boca Juniors", game.getStringData(37));
		pm.editTextEmail.setText("diego@example.com");

		int index = profile().mCountryIndex;
		assertEquals(profile().mCountry, menu.mFlags.mFlagNames[index]);
		// One step right raises mCountryIndex by one and sets mCountry to the flag name at that
		// index.
		pm.buttonCountryNext.performClick();
		String country = menu.mFlags.mFlagNames[index + 1];
		assertEquals(country, profile().mCountry);
		assertTrue("the new country's flag shown", shownFlag().sameAs(flagAsset(country)));

		pm.buttonGrLow.performClick();
		// Tapping Low disables itself and enables High, so the chosen quality is the disabled
		// button.
		assertFalse(pm.buttonGrLow.isEnabled());
		assertTrue(pm.buttonGrHigh.isEnabled());

		pm.buttonRateUs.performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate Us starts a view intent whose data ends with this app's package id.
		assertTrue(rate.getDataString().endsWith("id=com.lantetec.footballcraft"));

		tapTo(pm.buttonBack, 1);
		// mNickNameChanged clears after the profile screen is left, once the nick-name texture has
		// been sent again.
		assertTrue("nick-name texture sent again off the profile screen",
				AppStart.runUntil(() -> !pm.mNickNameChanged, 3000));

		restart();
		assertEquals("Maradona", game.getStringData(34));
		assertEquals("Boca Juniors", game.getStringData(37));
		assertEquals("Maradona", profile().mNickName);
		assertEquals("diego@example.com", profile().mEmail);
		assertEquals(country, profile().mCountry);
		assertEquals(index + 1, profile().mCountryIndex);
		assertEquals(0, profile().mGraphicsQuality);
		assertEquals(0, game.getIntData(62));
		// After restart, the chooser reads the saved low quality, 0.
		assertEquals("Low quality read by the config chooser", 0, ((eglConfigChooser) ChooserShadow.sChooser).mHighQuality);
		tapTo(menu.buttonProfile, 2);
		assertEquals("Boca Juniors", menu.mProfileMenu.editTextTeamName.getText().toString());
		assertEquals("diego@example.com", menu.mProfileMenu.editTextEmail.getText().toString());
		assertTrue(shownFlag().sameAs(flagAsset(country)));
		assertFalse(menu.mProfileMenu.buttonGrLow.isEnabled());
	}

	@Test
	public void countryArrowsStopAtBothEnds() throws Exception {
		tapTo(menu.buttonProfile, 2);
		ProfileMenu pm = menu.mProfileMenu;
		int steps = 0;
		// Capped at 300 steps, so a button that never disables cannot hang the test.
		while (pm.buttonCountryBack.isEnabled() && steps++ < 300)
			pm.buttonCountryBack.performClick();
		assertEquals(0, profile().mCountryIndex);
		assertEquals("AD", profile().mCountry);
		assertTrue(pm.buttonCountryNext.isEnabled());
		assertTrue(shownFlag().sameAs(flagAsset("AD")));

		steps = 0;
		while (pm.buttonCountryNext.isEnabled() && steps++ < 300)
			pm.buttonCountryNext.performClick();
		// The last index is mMaxFlagCount - 1, and Next disables there.
		assertEquals(menu.mFlags.mMaxFlagCount - 1, profile().mCountryIndex);
		assertEquals("CT", profile().mCountry);
		assertTrue(pm.buttonCountryBack.isEnabled());
		assertTrue(shownFlag().sameAs(flagAsset("CT")));
	}

	@Test
	public void backupIsLoadedWhenProfileCutShortOrMissingAndFreshProfileWhenBothMissing() throws Exception {
		tapTo(menu.buttonProfile, 2);
		menu.mProfileMenu.editTextNickName.setText("Kaka");
		tapTo(menu.mProfileMenu.buttonBack, 1);

		File dir = activity.getFilesDir();
		// Saving from the profile screen also writes the backup file.
		assertTrue(new File(dir, "fcbackupprofile.dat").exists());
		// a save cut short leaves the file ending part way
		Path main = new File(dir, "fcprofile.dat").toPath();
		byte[] whole = Files.readAllBytes(main);
		// Keeps the first half of the bytes, for example 200 of 400, so the file ends part way.
		Files.write(main, Arrays.copyOf(whole, whole.length / 2));
		restart();
		assertEquals("loaded from the backup", "Kaka", profile().mNickName);

		assertTrue(new File(dir, "fcprofile.dat").delete());
		restart();
		assertEquals("loaded from the backup", "Kaka", profile().mNickName);
		assertEquals("Kaka", game.getStringData(34));

		new File(dir, "fcprofile.dat").delete();
		assertTrue(new File(dir, "fcbackupprofile.dat").delete());
		// With both files gone, a fresh profile starts with nick "Player" and 1 star, and the
		// engine gets that nick too.
		restart();
		assertEquals("a fresh profile", "Player", profile().mNickName);
		assertEquals(1, profile().mAvailableStars);
		assertEquals("Player", game.getStringData(34));
	}
}
