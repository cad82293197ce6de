/*
 * A single static flag that stays false until the activity sets it.
 */
package com.seldalia.slidewood;

public class Platform {
    /**
     * Set by the activity; false off Android.
     */
    public static boolean isAndroid;
}
