/*
 * Draws one atlas frame stretched to the actor's bounds.
 */
package com.seldalia.slidewood;

/**
 * Shows one atlas region, at its own size unless resized.
 */
public class Image extends Actor {
    private AnimFrame frame;

    public Image(AnimFrame frame) {
        this.frame = frame;
        // The size is taken from the frame once, so after setFrame with a larger region the image
        // still draws at this size.
        setSize(frame.getWidth(), frame.getHeight());
    }

    public AnimFrame getFrame() {
        return frame;
    }

    /**
     * Changes the region; the size stays.
     */
    public void setFrame(AnimFrame frame) {
        this.frame = frame;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        applyColor(batch, parentAlpha);
        // Drawn with position and size only; scale, origin and rotation are not applied here.
        batch.draw(frame, getX(), getY(), getWidth(), getHeight());
    }
}
