/*
 * A relative move driven by TemporalAction: begin resets the progress mark, and each update
 * applies the offset times the progress gained since the last update.
 */
package com.seldalia.slidewood;

/**
 * Moves the actor by an offset spread over the duration. Each update adds only the part of the
 * offset gained since the last one, so other moves of the actor in the meantime are kept.
 */
public class MoveByAction extends TemporalAction {
    private float amountX, amountY;
    private float lastPercent;

    public void setAmount(float x, float y) {
        amountX = x;
        amountY = y;
    }

    @Override
    protected void begin() {
        lastPercent = 0;
    }

    @Override
    protected void update(float percent) {
        // Example: with amount 100, updates at 0.3 and then 0.5 move the actor by 30 and then by
        // 20, 50 in all.
        float step = percent - lastPercent;
        actor.setPosition(actor.getX() + amountX * step, actor.getY() + amountY * step);
        lastPercent = percent;
    }
}
