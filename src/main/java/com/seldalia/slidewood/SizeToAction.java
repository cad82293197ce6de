/*
 * Adds only a two-value setter over ScaleToAction, so the width and height factors can end at
 * different values.
 */
package com.seldalia.slidewood;

/**
 * In this game the "size" is a factor of the actor's laid-out size, not a size in pixels:
 * sizeTo(0, 0) shrinks the actor away and sizeTo(1, 1) brings it back to normal. So this scales
 * the actor to (width, height); its width and height are left alone.
 */
public class SizeToAction extends ScaleToAction {
    public void setSize(float width, float height) {
        endX = width;
        endY = height;
    }
}
