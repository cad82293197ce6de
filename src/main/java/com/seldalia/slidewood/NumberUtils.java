/*
 * Exposes Float.floatToRawIntBits, so floats can be compared or hashed by their bit pattern.
 */
package com.seldalia.slidewood;

public final class NumberUtils {
    /**
     * The float's raw IEEE 754 bits, NaN payloads included, so equal bits mean the same float.
     */
    public static int toBits(float value) {
        return Float.floatToRawIntBits(value);
    }
}
