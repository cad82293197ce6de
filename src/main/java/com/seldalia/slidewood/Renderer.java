/*
 * An abstract adapter that lets drawing code read actor transforms and alpha, link children and
 * manage fade effects without knowing the concrete actor, group or effect classes, which
 * subclasses bind to A, G and E.
 */
package com.seldalia.slidewood;

/**
 * Reads actor properties and manages effects for drawing. A is the actor type, G the group type
 * and E the effect type.
 */
public abstract class Renderer<A, G, E> {
    public abstract void addChild(A parent, A child);

    /**
     * A fade from startValue to targetValue over duration, starting at startTime and shaped by
     * easing.
     */
    public abstract void addFadeEffect(E effect, Motion.Easing easing, float startTime, float startValue, float targetValue, float duration);

    public abstract void clearEffects(E effect);

    public abstract float getAlpha(A actor);

    public abstract float getPivotX(A actor);

    public abstract float getRotation(A actor);

    public abstract float getScaleX(A actor);

    public abstract float getScaleY(A actor);

    public abstract float getWidth(A actor);

    public abstract EffectItem obtainEffect(E effect);

    public abstract void recycleEffect(EffectItem effect);

    public abstract void reparentChild(A child, A parent);
}
