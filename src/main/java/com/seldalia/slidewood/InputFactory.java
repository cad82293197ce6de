/*
 * Builds the Android input handler by reflection through its four-argument constructor, choosing
 * InputHandlerApi12 when the parsed SDK level is 12 or higher and InputHandler otherwise; any
 * failure is rethrown unchecked.
 */
package com.seldalia.slidewood;

import android.content.Context;
import android.os.Build;

public class InputFactory {
   public static InputHandler create(GameApplication application, Context context, Object view, AppConfig config) {
      try {
         return (InputHandler)(Integer.parseInt(Build.VERSION.SDK) >= 12 ? InputHandlerApi12.class : InputHandler.class)
               .getConstructor(GameApplication.class, Context.class, Object.class, AppConfig.class)
               .newInstance(application, context, view, config);
      } catch (Exception e) {
         throw new RuntimeException("Couldn't construct AndroidInput, this should never happen", e);
      }
   }
}
