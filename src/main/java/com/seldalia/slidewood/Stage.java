/*
 * Holds a root group whose getStage returns this stage, plus a list of touch focuses that each
 * pair a listener, its hit target and a pointer. touchDown finds the hit actor, walks up through
 * its parents and records the first listener that returns true as a focus. Drags and ups for that
 * pointer go only to the recorded focuses, and an up removes them, so a pointer whose touch down
 * was not claimed gets nothing. cancelTouch and unfocusAll both drop every focus.
 */
package com.seldalia.slidewood;

import java.util.ArrayList;

/**
 * Holds the root group, the viewport and the batch. Touches are converted to layout
 * coordinates, sent to the top-most touchable actor under them and bubbled up to its parents'
 * listeners until one handles the touch down; that listener then gets the pointer's drags and up.
 */
public class Stage {
    private final Group root = new Group() {
        @Override
        public Stage getStage() {
            return Stage.this;
        }
    };
    private Viewport viewport;
    private final Batch batch;
    private final ArrayList<TouchFocus> touchFocuses = new ArrayList<>();

    private static class TouchFocus {
        final InputListener listener;
        final Actor target;
        final int pointer;

        TouchFocus(InputListener listener, Actor target, int pointer) {
            this.listener = listener;
            this.target = target;
            this.pointer = pointer;
        }
    }

    /**
     * The flag asks the stage to own the batch; the batch belongs to the graphics here.
     */
    public Stage(Viewport viewport, Batch batch, boolean ownsBatch) {
        this.viewport = viewport;
        this.batch = batch;
    }

    public Group getRoot() {
        return root;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public void act(float delta) {
        root.act(delta);
    }

    public void draw() {
        root.draw(batch, 1);
    }

    private Vector3 toStage(int screenX, int screenY) {
        // Uses the current surface size from GameContext.graphics, so the conversion follows
        // resizes.
        return viewport.unproject(screenX, screenY, GameContext.graphics.getWidth(), GameContext.graphics.getHeight());
    }

    public boolean touchDown(int screenX, int screenY, int pointer) {
        Vector3 point = toStage(screenX, screenY);
        Actor target = root.hit(point.x, point.y);
        // A touch that hits no actor is left unclaimed and records no focus, so its drags and up
        // reach no one.
        if (target == null) {
            return false;
        }
        InputEvent event = new InputEvent(InputEvent.Type.touchDown, point.x, point.y, pointer, target);
        for (Actor actor = target; actor != null; actor = actor.getParent()) {
            for (InputListener listener : actor.getListeners()) {
                if (listener.dispatchEvent(event)) {
                    // The focus keeps the actor that was hit as its target, even when the listener
                    // that accepted belongs to a parent.
                    touchFocuses.add(new TouchFocus(listener, target, pointer));
                    // Only the first listener to accept gets the touch; later listeners on the
                    // same actor and on its parents see nothing.
                    return true;
                }
            }
        }
        return false;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return sendToFocus(InputEvent.Type.touchDragged, toStage(screenX, screenY), pointer, false);
    }

    public boolean touchUp(int screenX, int screenY, int pointer) {
        return sendToFocus(InputEvent.Type.touchUp, toStage(screenX, screenY), pointer, true);
    }

    private boolean sendToFocus(InputEvent.Type type, Vector3 point, int pointer, boolean release) {
        boolean sent = false;
        // A copy is iterated because an up removes entries during the loop.
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer == pointer) {
                focus.listener.dispatchEvent(new InputEvent(type, point.x, point.y, pointer, focus.target));
                // sent reports that some focus held this pointer, whatever its listener returned.
                sent = true;
                if (release) {
                    touchFocuses.remove(focus);
                }
            }
        }
        return sent;
    }

    public boolean keyDown(int keyCode) {
        return false;
    }

    /**
     * Key events have no listeners here; a screen handles them by overriding this.
     */
    public boolean keyUp(int keyCode) {
        return false;
    }

    /**
     * Ends every touch in progress far outside any actor, so no tap fires.
     */
    public void cancelTouch() {
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            focus.listener.dispatchEvent(new InputEvent(InputEvent.Type.touchUp, Integer.MIN_VALUE, Integer.MIN_VALUE,
                    focus.pointer, focus.target));
        }
        // The list is cleared only after the loop, so every focus is sent its up first.
        touchFocuses.clear();
    }

    /**
     * Forgets which listeners hold the pointers.
     */
    public void unfocusAll() {
        touchFocuses.clear();
    }
}
