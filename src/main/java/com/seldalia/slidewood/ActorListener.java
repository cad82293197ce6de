/*
 * Turns a press followed by a lift on the event's target actor into a clicked call.
 */
package com.seldalia.slidewood;

/**
 * Click listener: takes the touch and calls clicked when it is lifted inside the actor.
 */
public class ActorListener extends GameInputAdapter {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor = event.getTargetActor();
        // Uses the same half-open bounds as Actor.hit, tested against the target actor's size, so
        // a lift outside the actor gives no click.
        if (x >= 0 && x < actor.getWidth() && y >= 0 && y < actor.getHeight()) {
            clicked(event, x, y);
        }
    }

    public void clicked(InputEvent event, float x, float y) {
    }
}
