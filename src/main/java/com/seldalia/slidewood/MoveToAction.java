/*
 * An absolute move: begin records the start position, and each update places the actor on the
 * straight line toward the end.
 */
package com.seldalia.slidewood;

/**
 * Moves the actor from where it is when the action begins to the given position.
 */
public class MoveToAction extends TemporalAction {
    private float startX, startY;
    private float endX, endY;

    public void setPosition(float x, float y) {
        endX = x;
        endY = y;
    }

    @Override
    protected void begin() {
        startX = actor.getX();
        startY = actor.getY();
    }

    @Override
    protected void update(float percent) {
        // Example: going from x 0 to x 200, percent 0.5 sets x to 100.
        actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
