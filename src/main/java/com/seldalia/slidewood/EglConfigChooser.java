/*
 * Picks an EGL framebuffer config for a GLSurfaceView. chooseConfig asks EGL for every config with
 * at least 4 bits per color channel, and also the ES 2 renderable bit when useGles2 is set.
 * selectBestConfig then ranks that list against the exact sizes and sample count given to the
 * constructor, reading each attribute through getConfigAttrib.
 */
package com.seldalia.slidewood;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
	protected int redSize;
	protected int greenSize;
	protected int blueSize;
	protected int alphaSize;
	protected int depthSize;
	protected int stencilSize;
	protected int sampleCount;
	protected boolean useGles2;
	
	protected final int[] configSpec;
	/**
	 * One-element output buffer reused by every eglGetConfigAttrib call on this instance, so
	 * attribute reads on one instance must not overlap.
	 */
	private int[] attribValue = new int[1];

	public EglConfigChooser(int redSize, int greenSize, int blueSize,
			int alphaSize, int depthSize, int stencilSize, int sampleCount, boolean useGles2) {
		this.redSize = redSize;
		this.greenSize = greenSize;
		this.blueSize = blueSize;
		this.alphaSize = alphaSize;
		this.depthSize = depthSize;
		this.stencilSize = stencilSize;
		this.sampleCount = sampleCount;
		this.useGles2 = useGles2;

		if (useGles2) {
			configSpec = new int[] {
				EGL10.EGL_RED_SIZE, 4,
				EGL10.EGL_GREEN_SIZE, 4,
				EGL10.EGL_BLUE_SIZE, 4,
				EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
				EGL10.EGL_NONE
			};
		} else {
			configSpec = new int[] {
				EGL10.EGL_RED_SIZE, 4,
				EGL10.EGL_GREEN_SIZE, 4,
				EGL10.EGL_BLUE_SIZE, 4,
				EGL10.EGL_NONE
			};
		}
	}

	private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, 
			int attribute, int defaultValue) {
		// A failed query returns defaultValue. Since 0 is passed everywhere, an unreadable depth
		// or stencil size passes only when 0 is required.
		if (egl.eglGetConfigAttrib(display, config, attribute, attribValue)) {
			return attribValue[0];
		}
		return defaultValue;
	}

	public EGLConfig selectBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
		// Three candidates, each keeping the first config that qualifies: a 5-6-5 config with no
		// alpha, the first exact RGBA match, and the first exact match that also has
		// multisampling.
		EGLConfig blackConfig = null, lowqualityConfig = null, finalConfig = null;

		for (EGLConfig config: configs) {
			int d = getConfigAttrib(egl, display, config,
					EGL10.EGL_DEPTH_SIZE, 0);
			int s = getConfigAttrib(egl, display, config,
					EGL10.EGL_STENCIL_SIZE, 0);
			// Depth and stencil are minimums, so a depthSize of 16 accepts a 24-bit depth config,
			// while the color sizes below must match exactly.
			if ((d >= depthSize) && (s >= stencilSize)) {
				int r = getConfigAttrib(egl, display, config,
						EGL10.EGL_RED_SIZE, 0);
				int g = getConfigAttrib(egl, display, config,
						EGL10.EGL_GREEN_SIZE, 0);
				int b = getConfigAttrib(egl, display, config,
						EGL10.EGL_BLUE_SIZE, 0);
				int a = getConfigAttrib(egl, display, config,
						EGL10.EGL_ALPHA_SIZE, 0);

				if (blackConfig == null && r == 5 && g == 6 && b == 5 && a == 0)
					blackConfig = config;
				if (lowqualityConfig == null && r == redSize && g == greenSize && b == blueSize && a == alphaSize) {
					lowqualityConfig = config;
					// When no multisampling is requested, the first exact match ends the search,
					// and with finalConfig still null it is the one returned.
					if (sampleCount == 0)
						break;
				}

				int sc = getConfigAttrib(egl, display, config, EGL10.EGL_SAMPLE_BUFFERS, 0);
				int ss = getConfigAttrib(egl, display, config, EGL10.EGL_SAMPLES, 0);

				if ((finalConfig == null && sc == 1 && ss >= sampleCount && r == redSize && g == greenSize && b == blueSize && a == alphaSize))
					finalConfig = config;
				else {
					// NVIDIA coverage buffers and coverage samples
					sc = getConfigAttrib(egl, display, config, 12512, 0);
					ss = getConfigAttrib(egl, display, config, 12513, 0);

					if (finalConfig == null && sc == 1 && ss >= sampleCount && r == redSize && g == greenSize && b == blueSize && a == alphaSize)
						finalConfig = config;
				}
			}
		}

		// Returns null when no config passed the depth and stencil test or matched any candidate.
		return (finalConfig != null)? finalConfig: (lowqualityConfig != null)? lowqualityConfig:blackConfig;
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] num_config = new int[1];
		// The first call passes no array and only fills num_config with the match count, so the
		// array can be sized for the second call.
		egl.eglChooseConfig(display, configSpec, null, 0, num_config);

		int numConfigs = num_config[0];
		if (numConfigs <= 0) {
			throw new IllegalArgumentException("No configs match configSpec");
		}

		EGLConfig[] configs = new EGLConfig[numConfigs];
		egl.eglChooseConfig(display, configSpec, configs, numConfigs,
				num_config);

		return selectBestConfig(egl, display, configs);
	}
}
