/*
 * Draws the playing role as a small state machine that advances on draw calls: each call adds the
 * frame delta to stateTime, picks the animation for the current state, and may move to the next
 * state when that animation runs out. Felling returns to standing, while fading leads to dying and
 * then dead, and reaching dead asks the game controller to restart. Facing is read from the first
 * stand frame, so setFacing flips every frame array together, and setState resets the clock for
 * the states that must start from zero.
 */
package com.seldalia.slidewood;

public class FallingRoleAnimation extends RoleSpriteBase {
   private AnimFrame[] deadFrames;
   private FrameSelector deadAnim;
   float fadeAmount;
   private AnimFrame[] fellingFrames;
   private FrameSelector fellingAnim;
   private int state;
   private float stateTime;
   private FrameSelector standAnim;
   private AnimFrame[] standFrames;
   private AnimFrame[] smokeFrames;
   private FrameSelector smokeAnim;

   /**
    * Loads four stand, five felling, two dead and seven smoke regions, and wraps each set in a
    * FrameSelector with its own time step.
    */
   public FallingRoleAnimation(AssetLoader assets) {
      this.standFrames = new AnimFrame[4];
      this.state = 1;
      this.stateTime = 0.0F;
      for (int i = 0; i < 4; i++) {
         this.standFrames[i] = assets.findRegion("role3stand" + i);
      }

      this.standAnim = new FrameSelector(0.144F, this.standFrames);
      this.fellingFrames = new AnimFrame[5];
      for (int i = 0; i < 5; i++) {
         this.fellingFrames[i] = assets.findRegion("role3felling" + i);
      }

      this.fellingAnim = new FrameSelector(0.060000002F, this.fellingFrames);
      this.deadFrames = new AnimFrame[2];
      for (int i = 0; i < 2; i++) {
         this.deadFrames[i] = assets.findRegion("role3dead" + i % 2);
      }

      this.deadAnim = new FrameSelector(0.024F, this.deadFrames);
      this.smokeFrames = new AnimFrame[7];
      for (int i = 0; i < 7; i++) {
         this.smokeFrames[i] = assets.findRegion("rolesmoke" + i);
      }

      this.smokeAnim = new FrameSelector(0.08400001F, this.smokeFrames);
   }

   // States: 1 standing, 2 felling, 4 fading into the dead pose with smoke, 5 dying, 6 dead.
   @Override
   public void draw(Batch batch, float parentAlpha) {
      float offset;
      float x = this.getX();
      float y = this.getY();
      // stateTime advances only while the actor is drawn, and it uses the global frame delta
      // rather than the delta passed to act.
      this.stateTime += GameContext.graphics.getDeltaTime();
      int current = this.state;
      if (current != 1) {
         if (current == 2) {
            // Each pose uses one x offset when the frames are flipped and another when they are
            // not, here -38 against -5.
            if (this.standFrames[0].isFlipX()) {
               offset = -38.0F;
            } else {
               offset = -5.0F;
            }

            batch.draw(this.fellingAnim.getPingPongFrame(this.stateTime, true), x + offset, y + 15.0F);
            // When felling runs out the role goes back to standing without resetting stateTime, so
            // the stand animation continues from the time already accumulated.
            if (this.fellingAnim.isOutOfRange(this.stateTime)) {
               this.state = 1;
               return;
            }
         } else if (current != 4) {
            if (current == 6) {
               if (this.standFrames[0].isFlipX()) {
                  offset = -30.0F;
               } else {
                  offset = -15.0F;
               }

               // The dead state keeps drawing the dead animation, passing false as the second
               // argument where the dying state passes true.
               batch.draw(this.deadAnim.getPingPongFrame(this.stateTime, false), x + offset, y + -13.0F);
            } else if (current == 5) {
               if (this.standFrames[0].isFlipX()) {
                  offset = -30.0F;
               } else {
                  offset = -15.0F;
               }

               batch.draw(this.deadAnim.getPingPongFrame(this.stateTime, true), x + offset, y + -13.0F);
               // The restart call runs once, because the state leaves 5 in the same step and
               // stateTime starts again from zero for state 6.
               if (this.deadAnim.isOutOfRange(this.stateTime)) {
                  this.state = 6;
                  this.stateTime = 0.0F;
                  GameScreen2.menuLayer.gameController.restart();
                  return;
               }
            }
         } else {
            // fadeAmount grows by about 1/7 per drawn frame and is clamped at 1, so the crossfade
            // always takes seven draws, whatever the frame time.
            this.fadeAmount += 0.14285715F;
            if (this.fadeAmount > 1.0F) {
               this.fadeAmount = 1.0F;
            }

            // The stand pose is drawn at alpha 1 - fade and the dead pose at fade; after three
            // draws fade is about 0.43, so stand shows at about 0.57.
            batch.setColor(1.0F, 1.0F, 1.0F, 1.0F - this.fadeAmount);
            batch.draw(this.standAnim.getPingPongFrame(this.stateTime, true), x, y);
            batch.setColor(1.0F, 1.0F, 1.0F, this.fadeAmount);
            if (this.standFrames[0].isFlipX()) {
               offset = -30.0F;
            } else {
               offset = -15.0F;
            }

            // During the fade the dead pose is frozen at its time-zero frame.
            batch.draw(this.deadAnim.getPingPongFrame(0.0F, false), offset + x, y + -13.0F);
            batch.flush();
            batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            float smokeX;
            if (this.standFrames[0].isFlipX()) {
               // Smoke uses fixed x positions instead of the actor's x, and is drawn at 276 by 274
               // units, 13 units below the actor's y.
               smokeX = 245.0F;
            } else {
               smokeX = -45.0F;
            }

            AnimFrame smokeFrame = this.smokeAnim.getPingPongFrame(this.stateTime, true);
            y += -13.0F;
            batch.draw(smokeFrame, smokeX, y, 276.0F, 274.0F);
            // Adding 0.02 makes the switch to dying happen that much earlier than a check on
            // stateTime alone would.
            if (this.smokeAnim.isOutOfRange(this.stateTime + 0.02F)) {
               this.state = 5;
               this.stateTime = 0.0F;
            }
         }
      } else {
         batch.draw(this.standAnim.getPingPongFrame(this.stateTime, true), x, y + 15.0F);
      }

   }

   @Override
   public void setFacing(boolean flipped) {
      // Frames are flipped only when the facing changes, so two calls with the same value leave
      // them unchanged.
      if (this.standFrames[0].isFlipX() != flipped) {
         for(int i = 0; i < this.standFrames.length; ++i) {
            this.standFrames[i].flip(true, false);
         }

         for(int i = 0; i < this.fellingFrames.length; ++i) {
            this.fellingFrames[i].flip(true, false);
         }

         for(int i = 0; i < this.deadFrames.length; ++i) {
            this.deadFrames[i].flip(true, false);
         }

         for(int i = 0; i < this.smokeFrames.length; ++i) {
            this.smokeFrames[i].flip(true, false);
         }
      }

      // Also scales the side panel to 0.3 and places it and the role sprite on the right when
      // flipped and on the left otherwise.
      GameScreen2.menuLayer.sidePanel.setScale(0.3F);
      if (flipped) {
         GameScreen2.menuLayer.sidePanel.setPosition(350.0F, 112.0F);
         GameScreen2.menuLayer.roleSprite.setPosition(350.0F, 115.0F);
      } else {
         GameScreen2.menuLayer.sidePanel.setPosition(35.0F, 112.0F);
         GameScreen2.menuLayer.roleSprite.setPosition(30.0F, 115.0F);
      }

   }

   @Override
   public void setState(int state) {
      // States 2, 3 and 4 restart their clock and fade, while states 1, 5 and 6 keep the current
      // stateTime.
      if (state == 2 || state == 3 || state == 4) {
         this.stateTime = 0.0F;
         this.fadeAmount = 0.0F;
      }

      this.state = state;
   }

   @Override
   public void act(float delta) {
      super.act(delta);
   }
}
