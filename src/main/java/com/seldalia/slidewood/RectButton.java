/*
 * Button handler over an image: a touch counts only strictly inside the sprite's unscaled width
 * and height in local coordinates, and pressing enlarges the sprite to 1.05 until release.
 */
package com.seldalia.slidewood;

public abstract class RectButton extends TouchHandler {
   public Image sprite;

   public RectButton(Image sprite) {
      this.sprite = sprite;
   }

   @Override
   public boolean isInside(float x, float y) {
      if (x > 0.0F && x < this.sprite.getWidth() && y > 0.0F && y < this.sprite.getHeight()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void press() {
      this.sprite.setScale(1.05F);
   }

   @Override
   public void release() {
      this.sprite.setScale(1.0F);
   }
}
