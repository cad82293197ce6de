/*
 * Exposes the origin's x as a pivot for drawing code; everything else is inherited from Actor.
 */
package com.seldalia.slidewood;

/**
 * An actor that reports its own drawing properties to the renderer.
 */
public class Actor3 extends Actor {
    /**
     * The pivot is the origin's x.
     */
    public float getPivotX() {
        return getOriginX();
    }
}
