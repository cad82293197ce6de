/*
 * Maps JsonOutputType ordinals to case numbers, minimal to 1 and javascript to 2, others left 0; a
 * constant that is absent is skipped via NoSuchFieldError.
 */
package com.seldalia.slidewood;

class EnumSwitchMap {
   static final int[] outputTypeOrdinals = new int[JsonOutputType.values().length];

   static {
      try {
         outputTypeOrdinals[JsonOutputType.minimal.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         outputTypeOrdinals[JsonOutputType.javascript.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
