/*
 * Interpolates the scale linearly from the value read at begin toward endX and endY. Those two
 * fields are protected so SizeToAction can set them to different values.
 */
package com.seldalia.slidewood;

/**
 * Scales the actor from its scale when the action begins to the one set.
 */
public class ScaleToAction extends TemporalAction {
    private float startX, startY;
    protected float endX, endY;

    public void setScale(float scale) {
        endX = scale;
        endY = scale;
    }

    @Override
    protected void begin() {
        startX = actor.getScaleX();
        startY = actor.getScaleY();
    }

    @Override
    protected void update(float percent) {
        actor.setScale(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
