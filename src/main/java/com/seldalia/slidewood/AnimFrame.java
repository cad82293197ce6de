/*
 * Describes an atlas region by name and pixel size, plus mirror flags. AssetLoader.findRegion
 * makes a new one on every call.
 */
package com.seldalia.slidewood;

/**
 * One named region of an atlas: its size and whether it is drawn mirrored.
 */
public class AnimFrame {
    private final String name;
    private final int width;
    private final int height;
    private boolean flipX;
    private boolean flipY;

    public AnimFrame(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Toggles mirroring on each axis given as true.
     */
    public void flip(boolean x, boolean y) {
        // XOR toggles rather than sets: flip(true, false) called twice leaves x unmirrored, and
        // false never changes an axis.
        flipX ^= x;
        flipY ^= y;
    }

    public boolean isFlipX() {
        return flipX;
    }
}
