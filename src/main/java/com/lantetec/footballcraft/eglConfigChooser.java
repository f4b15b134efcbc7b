package com.lantetec.footballcraft;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the EGL config for the OpenGL ES 2 context. mHighQuality is the profile's graphics
 * quality: 1 asks for 8-bit colour with 4x multisampling, 0 for 16-bit colour; when the device
 * has no such config, the plainest ES 2 config is taken.
 */
public class eglConfigChooser implements GLSurfaceView.EGLConfigChooser {

	private static final int EGL_OPENGL_ES2_BIT = 4;

	public int mHighQuality = 1;

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] highQuality = {
				EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, 4,
				EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };
		int[] lowQuality = {
				EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
				EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };
		int[] fallback = { EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };

		EGLConfig config = null;
		if (mHighQuality == 1)
			config = choose(egl, display, highQuality);
		if (config == null)
			config = choose(egl, display, lowQuality);
		if (config == null)
			config = choose(egl, display, fallback);
		return config;
	}

	private EGLConfig choose(EGL10 egl, EGLDisplay display, int[] attributes) {
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] < 1)
			return null;
		return configs[0];
	}
}
