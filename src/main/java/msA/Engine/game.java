/*
 * Exposes the native game engine as static JNI methods. The class initializer loads seven native
 * libraries in a fixed order and kills the process if any one of them fails. Engine state lives on
 * the native side and is shared by every caller. Most exchanges go through getters and setters
 * keyed by integer data-type codes rather than named accessors.
 */
package msA.Engine;

import android.os.Process;

public class game {

	static {
		// Each library gets its own try block, so the stack trace names the library that failed
		// before the process is killed instead of continuing with native methods unbound.
		try {

			System.loadLibrary("zip");

		} catch (Exception | UnsatisfiedLinkError e) {

			e.printStackTrace();
			Process.killProcess(Process.myPid());
		}

		try {

			System.loadLibrary("msAUtil");

		} catch (Exception | UnsatisfiedLinkError e) {

			e.printStackTrace();
			Process.killProcess(Process.myPid());
		}
		try {

			System.loadLibrary("msAGraphics");

		} catch (Exception | UnsatisfiedLinkError e) {

			e.printStackTrace();
			Process.killProcess(Process.myPid());
		}
		try {

			System.loadLibrary("msAGui");

		} catch (Exception | UnsatisfiedLinkError e) {

			e.printStackTrace();
			Process.killProcess(Process.myPid());
		}
		try {

			System.loadLibrary("msAPhysics");

		} catch (Exception | UnsatisfiedLinkError e) {

			e.printStackTrace();
			Process.killProcess(Process.myPid());
		}
		try {

			System.loadLibrary("msAEngine");

		} catch (Exception | UnsatisfiedLinkError e) {

			e.printStackTrace();
			Process.killProcess(Process.myPid());
		}

		try {

			System.loadLibrary("FootballCraft");

		} catch (Exception | UnsatisfiedLinkError e) {

			e.printStackTrace();
			Process.killProcess(Process.myPid());
		}


	}

	/**
	 * Advances the engine by one step; the view calls it once per unpaused frame, and sometimes
	 * more.
	 */
	public static native void step();

	public static native void exit();

	public static native void load();

	public static native void init(int width, int height,float density);

	public static native void surfaceCreated();

	public static native void updateTouchManager(int event, float x, float y);

	/**
	 * Returns the value stored under a numeric code; the view reads code 40 as the loading
	 * percentage and code 33 as a replay's shirt number.
	 */
	public static native int getIntData(int dataType);

	public static native float getFloatData(int dataType);

	public static native void sendIntData(int dataType, int value);

	public static native void sendFloatData(int dataType, float value);

	public static native void backPressed();

	public static native void delete();

	public static native void setGameMode(int mode);

	public static native void setGameDifficulty(int difficulty);

	public static native void sendVec3Data(int dataType, float x, float y,
			float z);

	public static native void sendStringData(int dataType, String value);

	public static native void loadTeamInfo();
	
	public static native void loadTeamInfoEx();

	public static native void startMatch();

	public static native void startPlay();
	
	public static native void startReplay();

	public static native int getGameStatus();

	public static native void setGameStatus(int status);

	public static native void setAppName(String appName);
	
	/**
	 * Returns false when the replay cannot be loaded, which the view treats as the failure path.
	 */
	public static native boolean loadReplay(int index,boolean playerFile);
	
	/**
	 * The view reads code 34 as a replay's stored nickname.
	 */
	public static native String getStringData(int dataType);

	public static native int getGameMode();

	public static native int getGameDifficulty();
	
	public static native void sendNickNameTexture(byte[] data,int length);

}
