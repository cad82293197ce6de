/*
 * Only a holder for the Easing function type; it has no members of its own.
 */
package com.seldalia.slidewood;

public final class Motion {
    /**
     * Maps the linear progress t (0 at the start, 1 at the end) to the eased progress.
     */
    public interface Easing {
        float apply(float t);
    }
}
