/*
 * Holds an actor's transform, colour and flags, and drives its actions and listeners. Each frame,
 * act runs the actions and frees finished ones to their pools, and Group overrides act, draw and
 * hit to recurse into children. A stage point reaches an actor through stageToLocal, which
 * converts through every ancestor from the root down before this actor. Actions and listeners live
 * in copy-on-write lists, so they can be added or removed while being walked.
 */
package com.seldalia.slidewood;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of everything on the stage: position, size, origin, scale, rotation, colour, visibility,
 * touchability, parent, actions and input listeners. Positions are in the parent's coordinates,
 * with y up; scale applies around the origin.
 */
public class Actor {
    /**
     * Package-private so that Group.addActor and Group.removeActor can set it directly. Null means
     * the actor is in no group.
     */
    Group parent;
    private float x, y, width, height, originX, originY, rotation;
    private float scaleX = 1, scaleY = 1;
    private float red = 1, green = 1, blue = 1, alpha = 1;
    private boolean visible = true;
    private Touchable touchable = Touchable.enabled;
    /**
     * Copy-on-write: act and clearActions iterate a snapshot, so an action may add or remove
     * actions during its own act without disturbing the loop.
     */
    private final CopyOnWriteArrayList<Action> actions = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<InputListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Runs the actions. One that reports done is removed, which hands it back to its pool.
     */
    public void act(float delta) {
        for (Action action : actions) {
            // remove returns false when the action was already taken out, for example by
            // clearActions called inside this loop. That keeps setActor(null), and so the pool
            // free, to a single call.
            if (action.act(delta) && actions.remove(action)) {
                action.setActor(null);
            }
        }
    }

    public void draw(Batch batch, float parentAlpha) {
    }

    public void addAction(Action action) {
        // The actor is set before the action is listed, so the action already sees its actor the
        // first time it runs.
        action.setActor(this);
        actions.add(action);
    }

    public void clearActions() {
        for (Action action : actions) {
            if (actions.remove(action)) {
                action.setActor(null);
            }
        }
    }

    public void addListener(InputListener listener) {
        listeners.add(listener);
    }

    Iterable<InputListener> getListeners() {
        return listeners;
    }

    /**
     * The actor under (x, y) in this actor's own coordinates, or null.
     */
    Actor hit(float x, float y) {
        // Half-open bounds: on an actor 100 wide, x = 99.9 hits and x = 100 does not. Only
        // Touchable.enabled can be hit.
        return touchable == Touchable.enabled && x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /**
     * Converts a point from the parent's coordinates to this actor's; false when the actor is
     * scaled to nothing and no point lies in it.
     */
    boolean parentToLocal(Vector2 point) {
        if (scaleX == 0 || scaleY == 0) {
            return false;
        }
        // Undoes position and scale around the origin, and rotation plays no part. Example: x =
        // 100, originX = 10, scaleX = 2 and point.x = 130 give (130 - 100 - 10) / 2 + 10 = 20.
        point.set((point.x - x - originX) / scaleX + originX, (point.y - y - originY) / scaleY + originY);
        return true;
    }

    void stageToLocal(Vector2 point) {
        if (parent != null) {
            // Ancestors convert first, so the point reaches this actor in its parent's
            // coordinates.
            parent.stageToLocal(point);
        }
        parentToLocal(point);
    }

    public Group getParent() {
        return parent;
    }

    public void setParent(Actor parent) {
        // The cast means the parent passed in must be a Group.
        this.parent = (Group) parent;
    }

    public Stage getStage() {
        return parent == null ? null : parent.getStage();
    }

    /**
     * True while the actor is shown and on the stage.
     */
    public boolean isVisible() {
        // Unlike isShown, which Group.draw and Group.hit use and which ignores whether the actor
        // is on a stage.
        return visible && getStage() != null;
    }

    boolean isShown() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Takes the actor off its parent; false when it had none.
     */
    public boolean onBack() {
        if (parent == null) {
            return false;
        }
        // removeActor clears the parent, so a second call returns false.
        parent.removeActor(this);
        return true;
    }

    public Touchable getTouchable() {
        return touchable;
    }

    public void setTouchable(Touchable touchable) {
        this.touchable = touchable;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setBounds(float x, float y, float width, float height) {
        setPosition(x, y);
        setSize(width, height);
    }

    public float getOriginX() {
        return originX;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float degrees) {
        this.rotation = degrees;
    }

    public void setColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    void applyColor(Batch batch, float parentAlpha) {
        // Alpha is multiplied by what the parent passes down: an alpha of 0.8 under a group at 0.5
        // draws at 0.4.
        batch.setColor(red, green, blue, alpha * parentAlpha);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
