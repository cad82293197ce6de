/*
 * Arguments are ignored, where OpenGL would clear buffers, toggle capabilities or set blending.
 */
package com.seldalia.slidewood;

/**
 * Stand-in for the GL calls of the renderer: they do nothing.
 */
public class AdManager {
    public void glClear(int mask) {
    }

    public void glEnable(int capability) {
    }

    public void glDisable(int capability) {
    }

    public void glBlendFunc(int source, int destination) {
    }
}
