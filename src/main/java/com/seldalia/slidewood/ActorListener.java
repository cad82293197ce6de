package com.seldalia.slidewood;

/**
 * Click listener: takes the touch and calls clicked when it is lifted inside the actor.
 */
public class ActorListener extends GameInputAdapter {
    @Override
    public boolean touchDown(Actor2 event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(Actor2 event, float x, float y, int pointer, int button) {
        Actor actor = event.getTargetActor();
        if (x >= 0 && x < actor.getWidth() && y >= 0 && y < actor.getHeight()) {
            clicked(event, x, y);
        }
    }

    public void clicked(Actor2 event, float x, float y) {
    }
}
