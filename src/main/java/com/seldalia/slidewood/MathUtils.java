/*
 * Stateless static helpers; random draws from the calling thread's ThreadLocalRandom, so threads
 * share no locked generator.
 */
package com.seldalia.slidewood;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Math helpers.
 */
public final class MathUtils {
    /**
     * A uniformly chosen int from 0 to range, both ends included, so random(2) gives 0, 1 or 2.
     *
     * @throws IllegalArgumentException when range is negative
     */
    public static int random(int range) {
        // A long bound, so range Integer.MAX_VALUE does not overflow.
        return (int) ThreadLocalRandom.current().nextLong(range + 1L);
    }

    /**
     * The angle in radians of the point (x, y) from the positive x axis, in [-π, π].
     */
    public static float atan2(float y, float x) {
        // Math.atan2 works in double; the result is rounded to float.
        return (float) Math.atan2(y, x);
    }
}
