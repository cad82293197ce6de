/*
 * Adds nothing to InputHandler: the constructor passes the application, context, view and config
 * straight to the base.
 */
package com.seldalia.slidewood;

import android.content.Context;

/**
 * The input for API 12 and above, which InputFactory picks on such devices.
 */
public class InputHandlerApi12 extends InputHandler {
    public InputHandlerApi12(GameApplication application, Context context, Object view, AppConfig config) {
        super(application, context, view, config);
    }
}
