/*
 * Animates alpha linearly through TemporalAction's begin and update.
 */
package com.seldalia.slidewood;

/**
 * Fades the actor's alpha from its value when the action begins to the given one. The value is
 * not clamped.
 */
public class AlphaAction extends TemporalAction {
    private float start;
    private float end;

    public void setAlpha(float alpha) {
        end = alpha;
    }

    @Override
    protected void begin() {
        // Read at begin, not when the action is set up. Going from 1 to 0, a percent of 0.25 gives
        // 0.75.
        start = actor.getAlpha();
    }

    @Override
    protected void update(float percent) {
        actor.setAlpha(start + (end - start) * percent);
    }
}
