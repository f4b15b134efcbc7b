/*
 * Stand-in for the device's GL renderer host (GLSurfaceView's render thread): a Robolectric shadow
 * that drives the view's Renderer on a thread of its own, with no GL context: onSurfaceCreated,
 * onSurfaceChanged with the display's size, then onDrawFrame every 16 ms while resumed.
 */
package host;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGLRenderer extends ShadowSurfaceView {

	private static final List<ShadowGLRenderer> sLive = new ArrayList<>();

	@RealObject
	private GLSurfaceView mRealView;
	private GLSurfaceView.Renderer mRenderer;
	private Thread mThread;
	private volatile boolean mResumed;
	private volatile boolean mRunning;

	@Implementation
	protected void setEGLContextClientVersion(int version) {
	}

	@Implementation
	protected void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser) {
	}

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		mRenderer = renderer;
	}

	@Implementation
	protected void onResume() {
		mResumed = true;
		if (mThread == null && mRenderer != null) {
			mRunning = true;
			mThread = new Thread(this::render, "GLThread stand-in");
			mThread.setDaemon(true);
			synchronized (sLive) {
				sLive.add(this);
			}
			mThread.start();
		}
	}

	@Implementation
	protected void onPause() {
		mResumed = false;
	}

	private void render() {
		DisplayMetrics dm = mRealView.getResources().getDisplayMetrics();
		try {
			mRenderer.onSurfaceCreated(null, null);
			mRenderer.onSurfaceChanged(null, dm.widthPixels, dm.heightPixels);
			while (mRunning) {
				if (mResumed)
					mRenderer.onDrawFrame(null);
				Thread.sleep(16);
			}
		} catch (InterruptedException e) {
			// stopped
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/** Stops every render thread (between tests and at the end of a run). */
	public static void stopAll() {
		synchronized (sLive) {
			for (ShadowGLRenderer shadow : sLive) {
				shadow.mRunning = false;
				shadow.mThread.interrupt();
				try {
					shadow.mThread.join(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			sLive.clear();
		}
	}
}
