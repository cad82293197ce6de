/*
 * A generic holder slot for one effect of any type, meant for reuse through a pool.
 */
package com.seldalia.slidewood;

/**
 * A pooled holder of one effect. clear() drops the effect so a recycled holder keeps nothing
 * alive.
 */
public class EffectItem<T> {
    T effect;

    public void setEffect(T effect) {
        this.effect = effect;
    }

    public void clear() {
        effect = null;
    }
}
