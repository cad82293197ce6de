/*
 * A relative rotation driven by TemporalAction: each update adds the angle times the progress
 * gained since the previous update.
 */
package com.seldalia.slidewood;

/**
 * Turns the actor by an angle spread over the duration. Each update adds only the part of the
 * angle gained since the last one, so other turns of the actor in the meantime are kept.
 */
public class RotateByAction extends TemporalAction {
    private float amount;
    private float lastPercent;

    public void setAmount(float degrees) {
        amount = degrees;
    }

    @Override
    protected void begin() {
        lastPercent = 0;
    }

    @Override
    protected void update(float percent) {
        // Example: with 90 degrees, updates at 0.5 and then 1 turn the actor by 45 and then by 45.
        actor.setRotation(actor.getRotation() + amount * (percent - lastPercent));
        lastPercent = percent;
    }
}
