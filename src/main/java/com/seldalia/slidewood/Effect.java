/*
 * Pairs one target actor, fixed at construction, with the list of fades that EffectRenderer runs
 * on it.
 */
package com.seldalia.slidewood;

/**
 * The fades running on one target actor.
 */
public class Effect {
    /**
     * Null until the first fade is added (EffectRenderer.addFadeEffect creates it).
     */
    Array<EffectRenderer.FadeEffect> items;
    private final Actor target;

    public Effect(Actor target) {
        this.target = target;
    }

    public Actor getTarget() {
        return target;
    }
}
