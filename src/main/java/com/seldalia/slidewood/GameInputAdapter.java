/*
 * Turns a generic Event stream into separate input callbacks. dispatchEvent drops anything that is
 * not an InputEvent and sends key events straight to keyDown, keyUp or keyTyped. For pointer
 * events it first converts the position into the target actor's local coordinates, then calls the
 * matching pointer callback. Each callback is an empty default that reports unhandled, so a
 * subclass overrides only the ones it needs.
 */
package com.seldalia.slidewood;

public class GameInputAdapter implements InputListener {
    /**
     * This one vector is shared by every instance and every call, so each dispatch overwrites the
     * coordinates from the last one; callbacks should copy x and y rather than keep the vector.
     */
    private static final Vector2 scratchResult = new Vector2();

    public void enter(InputEvent event, float x, float y, int pointer, Actor actor) {
    }

    public void exit(InputEvent event, float x, float y, int pointer, Actor actor) {
    }

    public boolean mouseMoved(InputEvent event, float x, float y) {
        return false;
    }

    public boolean scrolled(InputEvent event, float x, float y, int amount) {
        return false;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }

    public boolean keyDown(InputEvent event, int keycode) {
        return false;
    }

    public boolean keyUp(InputEvent event, int keycode) {
        return false;
    }

    public boolean keyTyped(InputEvent event, char character) {
        return false;
    }

    /**
     * Events other than InputEvent are never handled. Key events return before coordinate conversion
     * because they carry no position. Pointer events pass target-local coordinates. touchUp and
     * touchDragged always report handled, enter and exit never do, and the others return the
     * callback's result.
     */
    @Override
    public boolean dispatchEvent(Event event) {
        if (!(event instanceof InputEvent))
            return false;
        InputEvent gdxEvent = (InputEvent)event;
        InputEvent.Type eventType = gdxEvent.getType();

        // Handle keyboard events separately
        if (eventType == InputEvent.Type.keyDown)
            return keyDown(gdxEvent, gdxEvent.getKeyCode());
        if (eventType == InputEvent.Type.keyUp)
            return keyUp(gdxEvent, gdxEvent.getKeyCode());
        if (eventType == InputEvent.Type.keyTyped)
            return keyTyped(gdxEvent, gdxEvent.getCharacter());

        // Handle mouse/touch events
        Actor target = gdxEvent.getTargetActor();
        // The coordinates are relative to the event's target actor, which may not be the actor
        // this listener is attached to.
        Vector2 localCoords = scratchResult;
        // The result goes into the shared vector, so the x and y read below hold only until the
        // next pointer event is dispatched.
        gdxEvent.toLocalCoordinates(target, localCoords);

        switch (eventType) {
            case touchDown:
                return touchDown(gdxEvent, localCoords.x, localCoords.y, gdxEvent.getPointer(), gdxEvent.getButton());
            case touchUp:
                // touchUp returns void, so a subclass cannot report this event as unhandled.
                touchUp(gdxEvent, localCoords.x, localCoords.y, gdxEvent.getPointer(), gdxEvent.getButton());
                return true;
            case touchDragged:
                touchDragged(gdxEvent, localCoords.x, localCoords.y, gdxEvent.getPointer());
                return true;
            case mouseMoved:
                return mouseMoved(gdxEvent, localCoords.x, localCoords.y);
            case scrolled:
                return scrolled(gdxEvent, localCoords.x, localCoords.y, gdxEvent.getScrollAmount());
            case enter:
                // The related actor is passed as the last argument for both enter and exit.
                enter(gdxEvent, localCoords.x, localCoords.y, gdxEvent.getPointer(), gdxEvent.getRelatedActor());
                return false;
            case exit:
                exit(gdxEvent, localCoords.x, localCoords.y, gdxEvent.getPointer(), gdxEvent.getRelatedActor());
                return false;
        }

        // Reached by any pointer event type that the switch does not list.
        return false;
    }
}
