package com.seldalia.slidewood;

/**
 * Scales both axes of the actor from their values when the action begins to one scale.
 */
public class ScaleToAction extends TemporalAction {
    private float startX, startY;
    private float end;

    public void setScale(float scale) {
        end = scale;
    }

    @Override
    protected void begin() {
        startX = actor.getScaleX();
        startY = actor.getScaleY();
    }

    @Override
    protected void update(float percent) {
        actor.setScale(startX + (end - startX) * percent, startY + (end - startY) * percent);
    }
}
