/*
 * Runs the in-game overlay: score and level digits, a pause button, a start hand hint, and a
 * circular timer whose angle is the remaining time in degrees. draw calls updateTimer every frame,
 * which drains time at a rate that rises with score and fails the board when time drops below
 * zero, while moveHandForward adds time back. beginDrop arms a round, startRound starts the clock
 * and music, and restart shows the result panel once per armed round. running gates the drain and
 * is cleared by pausing, exiting, stopping or failing.
 */
package com.seldalia.slidewood;

public class GameScreen extends BaseScreen2 {
   private Image woodBackground;
   public Label scoreText;
   private Image pauseButton;
   private Image timeBg;
   private Image timeEnd;
   private Image timeBg2;
   private boolean running = false;
   private boolean finished;
   private Image levelLeft;
   private Image levelMiddle;
   private Image levelRight;
   private float timeLeft;
   private Image startHand;

   public GameScreen() {
      this.woodBackground = ImageFactory.createImage("uigame1wood", 136.0F, 730.0F);
      this.scoreText = ImageFactory.createLabel("0", 16, 300, 747);
      this.pauseButton = ImageFactory.createImage("uigamepause", 405.0F, 730.0F);
      this.timeBg = ImageFactory.createImage("uigame1timebg", 181.0F, 595.0F);
      this.timeEnd = ImageFactory.createImage("uigame1timeend", 239.0F, 684.0F);
      // The pivot sits 30.2 units below the image, so rotating by -timeLeft swings the end marker
      // around that point in step with the gauge.
      this.timeEnd.setOrigin(1.0F, -30.2F);
      ImageFactory.timerGauge.setPosition(239.0F, 654.0F);
      this.timeBg2 = ImageFactory.createImage("uigame1timebg2", 181.0F, 595.0F);
      this.levelLeft = ImageFactory.createImage("uigamelevel", 120.0F, 600.0F);
      this.levelMiddle = ImageFactory.createImage("uigamelevel1", 280.0F, 600.0F);
      this.levelRight = ImageFactory.createImage("uigamelevel0", 314.0F, 600.0F);
      this.startHand = ImageFactory.createImage("uigamestarthand", 340.0F, 136.0F);
      this.startHand.setTouchable(Touchable.disabled);
      this.addActor(this.timeBg);
      this.addActor(ImageFactory.timerGauge);
      this.addActor(this.timeEnd);
      this.addActor(this.timeBg2);
      this.addActor(this.pauseButton);
      this.addActor(this.woodBackground);
      this.addActor(this.scoreText);
      this.addActor(this.levelLeft);
      this.addActor(this.levelRight);
      this.addActor(this.levelMiddle);
      this.addActor(this.startHand);
      this.setPosition(0.0F, 0.0F);
      this.updateScore(0);
      this.pauseButton.addListener(new ActorListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            GameData.playClick();
            GameScreen.this.openMenu();
         }
      });
   }

   /**
    * Arms a new round: resets the board, puts the hand at its start spot and sets the clock to 168
    * degrees, but leaves running false until startRound.
    */
   public void beginDrop() {
      this.finished = true;
      this.pauseButton.setVisible(false);
      GameScreen2.menuLayer.board.restartGame();
      this.running = false;
      this.startHand.setVisible(true);
      this.startHand.setPosition(340.0F, 136.0F);
      this.timeLeft = 168.0F;
      ImageFactory.timerGauge.reset();
      ImageFactory.timerGauge.setAngleDegrees(this.timeLeft);
      this.timeEnd.setRotation(-this.timeLeft);
      this.timeEnd.setVisible(true);
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      // The timer is updated before the children draw, so the gauge and end marker show this
      // frame's value.
      this.updateTimer();
      super.draw(batch, parentAlpha);
   }

   public void exitGame() {
      this.running = false;
      GameScreen2.handleMenuAction(0);
   }

   public void moveHandForward() {
      // Adds 8.5 degrees; the 338 cap is applied on the next updateTimer.
      this.timeLeft += 8.5F;
      ImageFactory.timerGauge.reset();
   }

   public void openMenu() {
      GameData.resetBgm();
      this.running = false;
      this.addActor(GameScreen2.menuLayer.pauseMenu);
      GameScreen2.menuLayer.pauseMenu.releaseMusic();
      GameData.playBgmForMode(-1);
   }

   /**
    * The finished flag blocks repeat calls, so only the first call after beginDrop adds the result
    * panel and calls onPointsEarned.
    */
   public synchronized void restart() {
      if (this.finished) {
         this.finished = false;
         this.running = false;
         this.addActor(GameScreen2.menuLayer.resultPanel);
         GameScreen2.menuLayer.resultPanel.onPointsEarned();
      }

   }

   public void startRound() {
      this.pauseButton.setVisible(true);
      if (!this.running) {
         GameData.playBgmBySlot();
         this.running = true;
      }

      // The first call after beginDrop moves the hand from 340 to 30, and the next call hides it.
      if (this.startHand.getX() == 340.0F) {
         this.startHand.setX(30.0F);
      } else {
         this.startHand.setVisible(false);
      }
   }

   public void stopTimer() {
      this.running = false;
   }

   public void updateScore(int score) {
      this.scoreText.setText("" + score);
      // Each 25 points is one level, shown as up to two digits; for example 260 gives level 10,
      // middle digit 1 and right digit 0, and below level 10 the middle slot gets a0nothing.
      int level = score / 25;
      if (level < 10) {
         ImageFactory.setTexture(this.levelMiddle, "a0nothing");
         ImageFactory.setTexture(this.levelRight, "uigamelevel" + level);
      } else {
         ImageFactory.setTexture(this.levelMiddle, "uigamelevel" + level / 10);
         ImageFactory.setTexture(this.levelRight, "uigamelevel" + level % 10);
      }

      // A score of 0 sets the level images to full alpha, a multiple of 25 fades them in from 0
      // over 2 s, and any other score changes only the textures.
      if (score == 0) {
         this.levelLeft.addAction(ActionFactory.alphaTo(1, 0.001F));
         this.levelMiddle.addAction(ActionFactory.alphaTo(1, 0.001F));
         this.levelRight.addAction(ActionFactory.alphaTo(1, 0.001F));
      } else {
         if (score % 25 != 0) {
            return;
         }

         this.levelLeft.addAction(ActionFactory.sequence(ActionFactory.alphaTo(0, 0.001F), ActionFactory.alphaTo(1, 2.0F)));
         this.levelMiddle.addAction(ActionFactory.sequence(ActionFactory.alphaTo(0, 0.001F), ActionFactory.alphaTo(1, 2.0F)));
         this.levelRight.addAction(ActionFactory.sequence(ActionFactory.alphaTo(0, 0.001F), ActionFactory.alphaTo(1, 2.0F)));
      }
   }

   public void updateTimer() {
      if (this.running) {
         int score = GameScreen2.menuLayer.score;
         int cappedScore = score;
         // The drain is (capped score / 25 + 9) * 3.5 degrees per second; score 100 gives 13 * 3.5
         // = 45.5, and any score of 250 or more is computed as 170, giving 15 * 3.5 = 52.5.
         if (score >= 250) {
            cappedScore = 170;
         }

         int speed = cappedScore / 25 + 9;
         this.timeLeft -= GameContext.activity.getGraphics().getDeltaTime() * speed * 3.5F;
         // Running out stops the clock, hides the end marker and fails the board, skipping this
         // frame's gauge update.
         if (this.timeLeft < 0.0F) {
            this.running = false;
            this.timeEnd.setVisible(false);
            GameScreen2.menuLayer.board.failGame();
            return;
         }

         if (this.timeLeft < 0.0F) {
            this.timeLeft = 0.0F;
            ImageFactory.timerGauge.reset();
         }

         // Clamps time added by moveHandForward to 338 degrees and resets the gauge.
         if (this.timeLeft > 338.0F) {
            this.timeLeft = 338.0F;
            ImageFactory.timerGauge.reset();
         }

         this.timeEnd.setRotation(-this.timeLeft);
         ImageFactory.timerGauge.setAngleDegrees(this.timeLeft);
      }

   }
}
