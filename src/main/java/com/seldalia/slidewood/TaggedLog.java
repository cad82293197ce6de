/*
 * Sends messages under one tag to the activity's logger, filtered by level: 1 or more passes
 * errors, 2 adds debug and 3 adds info, so level 0 prints nothing.
 */
package com.seldalia.slidewood;

public class TaggedLog {
   private final String tag;
   private int level;

   public TaggedLog(String tag, int level) {
      this.tag = tag;
      this.level = level;
   }

   public void debug(String message) {
      if (this.level >= 2) {
         GameContext.activity.debug(this.tag, message);
      }
   }

   public void error(String message, Throwable error) {
      if (this.level >= 1) {
         GameContext.activity.error(this.tag, message, error);
      }
   }

   public int getLevel() {
      return this.level;
   }

   public void info(String message) {
      if (this.level >= 3) {
         GameContext.activity.log(this.tag, message);
      }
   }
}
