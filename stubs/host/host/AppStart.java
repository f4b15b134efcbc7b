/*
 * The start: runs FootballCraftActivity under Robolectric (Android's host here) as a device would,
 * through create, start and resume, with the device's Android ID set and the game-server stand-in
 * running; its media player knows the packaged raw resources and its SoundPool reports the sounds
 * the app loads as loaded, as a device's decoder would. It runs the main looper in real time, then
 * prints the screen reached and writes a PNG of the window to target/start.png (where Robolectric's
 * native graphics exist: x86-64). Run it with the README's start command.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lantetec.footballcraft.FootballCraftActivity;
import com.lantetec.footballcraft.R;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** The device's Android ID, which the profile reads. */
	public static final String ANDROID_ID = "9774d56d682e549c";

	private static FootballCraftActivity sActivity;
	/** The app's SoundPool and the raw resources it has been told are loaded. */
	private static SoundPool sPool;
	private static final Set<Integer> sLoaded = new HashSet<>();

	@Test
	public void start() throws Exception {
		ActivityController<FootballCraftActivity> controller = launch();
		FootballCraftActivity activity = controller.get();
		run(Long.getLong("start.seconds", 8) * 1000);
		System.out.println("Screen reached: mActiveGui = " + activity.mView.mMainMenu.mActiveGui);
		StringBuilder texts = new StringBuilder();
		visibleButtons(activity.getWindow().getDecorView(), texts);
		System.out.println("Visible buttons: " + texts);
		if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
			System.out.println("No window picture: Robolectric's native graphics are not on this machine");
			stop(controller);
			return;
		}
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// No display drives frames here, so the menu's slide-in animation would be drawn at its
		// first frame; it is taken to its end, where it leaves the views in place.
		ViewGroup layout = activity.mView.mMainMenu.mLayout;
		layout.setLayoutAnimation(null);
		for (int i = 0; i < layout.getChildCount(); i++)
			layout.getChildAt(i).clearAnimation();
		decor.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window written to target/start.png");
		stop(controller);
	}

	/**
	 * Starts the app as the launcher would: the device has an Android ID, the server runs, and
	 * its media player can play the packaged raw resources (android.resource://package/id).
	 */
	public static ActivityController<FootballCraftActivity> launch() {
		GameServer.start();
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, ANDROID_ID);
		String resources = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
		for (int id : rawIds())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(resources + id), new ShadowMediaPlayer.MediaInfo());
		ActivityController<FootballCraftActivity> controller =
				Robolectric.buildActivity(FootballCraftActivity.class);
		sActivity = controller.get();
		controller.create().start().resume().visible();
		return controller;
	}

	/** Runs the main looper for some real time, as the device's UI thread would. */
	public static void run(long millis) {
		runUntil(() -> false, millis);
	}

	/** Runs the main looper until the condition holds or the time is up; tells which. */
	public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		Looper main = Looper.getMainLooper();
		long last = System.currentTimeMillis();
		while (true) {
			// the UI clock follows real time, so animations and delayed posts run as on a device
			long now = System.currentTimeMillis();
			shadowOf(main).idleFor(Duration.ofMillis(now - last));
			last = now;
			loadSounds();
			if (condition.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Ends the app's timers and threads and resets the engine for the next run. */
	public static void stop(ActivityController<FootballCraftActivity> controller) {
		FootballCraftActivity activity = controller.get();
		activity.mBackGroundTimer.cancel();
		activity.mHighPeriodTimer.cancel();
		activity.mLowPeriodTimer.cancel();
		ShadowGLRenderer.stopAll();
		ShadowGame.reset();
		GameServer.clear();
	}

	private static int[] rawIds() {
		Field[] fields = R.raw.class.getFields();
		int[] ids = new int[fields.length];
		try {
			for (int i = 0; i < fields.length; i++)
				ids[i] = fields[i].getInt(null);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return ids;
	}

	/** As the device's decoder would: reports each sound the app's SoundPool loads as loaded, once. */
	private static void loadSounds() {
		SoundPool pool = sActivity == null ? null : sActivity.mView.mMainMenu.mSoundManager.mSoundPool;
		if (pool != sPool) {
			sPool = pool;
			sLoaded.clear();
			return;
		}
		if (pool == null)
			return;
		for (int id : rawIds()) {
			if (sLoaded.contains(id))
				continue;
			try {
				shadowOf(pool).notifyResourceLoaded(id, true);
				sLoaded.add(id);
			} catch (IllegalArgumentException notLoadedYet) {
			}
		}
	}

	private static void visibleButtons(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof Button)
			texts.append('[').append(((Button) view).getText()).append("] ");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				visibleButtons(((ViewGroup) view).getChildAt(i), texts);
	}
}
