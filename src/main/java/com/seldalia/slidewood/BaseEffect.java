/*
 * An immutable record of a timed change: every field is final, so changing a running fade means
 * making a new instance.
 */
package com.seldalia.slidewood;

/**
 * A timed change of one value from startValue to targetValue, beginning at startTime and taking
 * duration.
 */
public class BaseEffect {
    final float startTime;
    final float startValue;
    final float targetValue;
    final float duration;

    public BaseEffect(float startTime, float startValue, float targetValue, float duration) {
        this.startTime = startTime;
        this.startValue = startValue;
        this.targetValue = targetValue;
        this.duration = duration;
    }
}
