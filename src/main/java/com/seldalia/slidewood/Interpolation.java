package com.seldalia.slidewood;

/**
 * Reshapes the linear progress of a timed action. Where none is given (null), progress is linear.
 */
public abstract class Interpolation {
    /**
     * Maps progress a, from 0 to 1, to the fraction of the change to apply.
     */
    public abstract float apply(float a);
}
