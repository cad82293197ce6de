package com.seldalia.slidewood;

/**
 * In this game the "size" is a factor of the actor's laid-out size, not a size in pixels:
 * sizeTo(0, 0) shrinks the actor away and sizeTo(1, 1) brings it back to normal. So this animates
 * the actor's scaleX and scaleY from their values when the action begins to (width, height); the
 * actor's width and height are left alone.
 */
public class SizeToAction extends TemporalAction {
    private float startX, startY;
    private float endX, endY;

    public void setSize(float width, float height) {
        endX = width;
        endY = height;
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
