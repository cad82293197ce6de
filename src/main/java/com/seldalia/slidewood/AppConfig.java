/*
 * Plain settings that GameActivity.onCreate passes, field by field, to the EGL config chooser and
 * to the input factory.
 */
package com.seldalia.slidewood;

/**
 * The GL surface asked for: RGB565, a 16-bit depth buffer, no stencil, no multisampling, GLES 1.
 */
public class AppConfig {
    public int r = 5, g = 6, b = 5, a = 0;
    public int depth = 16, stencil = 0;
    public int numSamples = 0;
    public boolean useGles2 = false;
}
