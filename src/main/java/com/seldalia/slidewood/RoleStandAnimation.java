/*
 * Actor that plays four rolestand frames through a FrameSelector with a 0.048 time step. Its clock
 * advances by the global frame delta inside draw, so time passes only while it is drawn.
 */
package com.seldalia.slidewood;

public class RoleStandAnimation extends Actor {
   private AnimFrame[] standFrames = new AnimFrame[4];
   private float elapsed = 0.0F;
   private FrameSelector standAnimation;

   public RoleStandAnimation(AssetLoader assets) {
      for (int i = 0; i < 4; i++) {
         this.standFrames[i] = assets.findRegion("rolestand" + i);
      }

      this.standAnimation = new FrameSelector(0.048F, this.standFrames);
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      this.elapsed += GameContext.graphics.getDeltaTime();
      batch.draw(this.standAnimation.getPingPongFrame(this.elapsed, true), this.getX(), this.getY());
   }

   @Override
   public void act(float delta) {
      super.act(delta);
   }
}
