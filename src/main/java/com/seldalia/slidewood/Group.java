/*
 * Keeps an ordered child list and recurses act, draw and hit into it. addActor and removeActor
 * keep each child's parent field in step with the list. Children draw first to last and are hit
 * last to first, so the top child wins in both.
 */
package com.seldalia.slidewood;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An actor holding children, drawn and hit in add order (the last added is on top).
 */
public class Group extends Actor {
    private final CopyOnWriteArrayList<Actor> children = new CopyOnWriteArrayList<>();

    /**
     * Adds the actor on top, taking it off its previous parent first.
     */
    public void addActor(Actor actor) {
        // Re-adding a child of this group moves it to the top.
        if (actor.parent != null) {
            actor.parent.removeActor(actor);
        }
        children.add(actor);
        actor.parent = this;
    }

    public void removeActor(Actor actor) {
        if (children.remove(actor)) {
            actor.parent = null;
        }
    }

    public List<Actor> getChildren() {
        return children;
    }

    /**
     * Stacks the children in one column from the top down, left-aligned, and takes the column's
     * size.
     */
    public void layout() {
        // Example: heights 100 and 50 with widths 200 and 300 give a 300 x 150 group, with the
        // first child at y = 50 and the second at y = 0.
        float height = 0;
        float width = 0;
        for (Actor child : children) {
            height += child.getHeight();
            width = Math.max(width, child.getWidth());
        }
        float top = height;
        for (Actor child : children) {
            top -= child.getHeight();
            child.setPosition(0, top);
        }
        setSize(width, height);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : children) {
            child.act(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (Actor child : children) {
            if (child.isShown()) {
                // Hidden children are skipped, and alpha compounds down the tree.
                child.draw(batch, parentAlpha * getAlpha());
            }
        }
    }

    /**
     * Children are tried from the top down; a disabled group hides its children from touches too.
     */
    @Override
    Actor hit(float x, float y) {
        if (getTouchable() == Touchable.disabled) {
            return null;
        }
        Vector2 point = new Vector2();
        // Copied to an array so it can be walked backwards, top child first.
        Actor[] all = children.toArray(new Actor[0]);
        for (int i = all.length - 1; i >= 0; i--) {
            Actor child = all[i];
            // point is reset for each child because parentToLocal overwrites it.
            if (child.isShown() && child.parentToLocal(point.set(x, y))) {
                Actor hit = child.hit(point.x, point.y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // When no child is hit, the group's own bounds decide, which needs Touchable.enabled. With
        // any touchable value other than disabled or enabled, children can be hit but the group
        // itself cannot.
        return super.hit(x, y);
    }
}
