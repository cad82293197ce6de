/*
 * Checked against a Context for availability, then fed each MotionEvent together with the
 * InputHandler it fills.
 */
package com.seldalia.slidewood;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Turns a view's touch events into the input's queued events.
 */
public interface TouchEventHandler {
    boolean isAvailable(Context context);

    void onTouchEvent(MotionEvent event, InputHandler input);
}
