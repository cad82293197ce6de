/*
 * An immutable record of a stage touch that listeners query. Type, stage point, pointer and target
 * are set once at construction. toLocalCoordinates maps the point into any actor's space through
 * stageToLocal. The key, scroll and button getters return fixed zeros or null.
 */
package com.seldalia.slidewood;

/**
 * An input event on the stage: its type, the stage point, the pointer and the actor it was aimed
 * at.
 */
public class InputEvent extends Event {
    public enum Type {
        touchDown, touchUp, touchDragged, mouseMoved, enter, exit, scrolled, keyDown, keyUp, keyTyped
    }

    private final Type type;
    private final float stageX;
    private final float stageY;
    private final int pointer;
    private final Actor target;

    public InputEvent(Type type, float stageX, float stageY, int pointer, Actor target) {
        this.type = type;
        this.stageX = stageX;
        this.stageY = stageY;
        this.pointer = pointer;
        this.target = target;
    }

    public Type getType() {
        return type;
    }

    public float getStageY() {
        return stageY;
    }

    public int getPointer() {
        return pointer;
    }

    /**
     * Touches come from one finger, so the button is always the first.
     */
    public int getButton() {
        return 0;
    }

    public Actor getTargetActor() {
        return target;
    }

    /**
     * The stage sends no enter or exit events, so no other actor is involved.
     */
    public Actor getRelatedActor() {
        return null;
    }

    /**
     * Key events go to the stage's own keyDown and keyUp, not to listeners, so events carry no key.
     */
    public int getKeyCode() {
        return 0;
    }

    public char getCharacter() {
        return 0;
    }

    public int getScrollAmount() {
        return 0;
    }

    /**
     * Sets point to the event's stage point in the actor's coordinates.
     */
    public Vector2 toLocalCoordinates(Actor actor, Vector2 point) {
        // The same point object is overwritten and returned, so callers can reuse one Vector2
        // across events.
        point.set(stageX, stageY);
        actor.stageToLocal(point);
        return point;
    }
}
