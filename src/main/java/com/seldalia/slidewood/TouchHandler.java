/*
 * Button-style listener: touchDown claims the touch only inside the subclass's area and shows the
 * pressed look, dragging outside calls release, and lifting inside calls release and then onTap.
 * Dragging out and back in before lifting still taps, because this class never sets pressed to
 * true.
 */
package com.seldalia.slidewood;

public abstract class TouchHandler extends GameInputAdapter {
   private boolean pressed = false;

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if (!this.isInside(x, y)) {
         return false;
      } else {
         this.pressed = false;
         this.press();
         return true;
      }
   }

   @Override
   public void touchDragged(InputEvent event, float x, float y, int pointer) {
      if (!this.pressed) {
         if (!this.isInside(x, y)) {
            this.release();
         }
      }
   }

   @Override
   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      if (this.isInside(x, y) && !this.pressed) {
         this.release();
         this.onTap(x, y);
      }
   }

   public abstract boolean isInside(float x, float y);

   public abstract void onTap(float x, float y);

   public abstract void press();

   public abstract void release();
}
