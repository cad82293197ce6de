/*
 * Declares scale, width, height and edge values, plus reset and flush.
 */
package com.seldalia.slidewood;

public interface Metrics {
   float scale();

   float width();

   float height();

   float left();

   float right();

   float bottom();

   void reset();

   void flush();
}
