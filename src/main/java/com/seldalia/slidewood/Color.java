/*
 * Converts byte colour channels to the packed float colour format.
 */
package com.seldalia.slidewood;

public final class Color {
    /**
     * Packs 0-255 channels as ABGR into one float, the layout of a GL vertex colour. Bit 24 is
     * cleared so the alpha byte can never make the float a NaN, which loses one bit of alpha:
     * 255 reads back as 254.
     */
    public static float toFloatBits(int r, int g, int b, int a) {
        // Each channel must be 0-255 because the shifts don't mask: r = 256 would set bit 8, the
        // low bit of green.
        return Float.intBitsToFloat(((a << 24) | (b << 16) | (g << 8) | r) & 0xfeffffff);
    }
}
