package com.seldalia.slidewood;

/**
 * Works like TouchHandler but measures against the down point, not a hit box, so every touch down
 * is accepted.
 */
public abstract class DragHandler extends GameInputAdapter {
   private float downX;
   private float downY;
   private boolean pressed = false;

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // Remember where the touch started, because isNear measures from this point.
      this.downX = x;
      this.downY = y;
      this.pressed = false;
      this.press();
      return true;
   }

   @Override
   public void touchDragged(InputEvent event, float x, float y, int pointer) {
      if (!this.pressed) {
         // Moving 5 or more units on either axis drops the pressed look and cancels the tap.
         if (!this.isNear(x, y)) {
            this.release();
            this.pressed = true;
         }
      }
   }

   @Override
   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // A tap needs the lift within 5 units of the down point. Down at (10,10) and up at (14,13)
      // taps, but up at (15,10) does not.
      if (this.isNear(x, y) && !this.pressed) {
         this.release();
         this.onTap(x, y);
      }
   }

   public abstract void onTap(float x, float y);

   // True while the pointer stays within 5 units of where it went down.
   public boolean isNear(float x, float y) {
      if (Math.abs(x - this.downX) < 5.0F && Math.abs(y - this.downY) < 5.0F) {
         return true;
      } else {
         return false;
      }
   }

   public abstract void press();

   public abstract void release();
}
