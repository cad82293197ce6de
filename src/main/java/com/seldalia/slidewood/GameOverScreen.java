/*
 * Shows an end-of-game panel that slides down from above and then counts four numbers up to their
 * final values on screen. The constructor builds the fixed images and labels. reset loads the
 * starting counts from GameData and hides the new-best badge. show slides the panel in over half a
 * second, and only once it lands does it set the targets and turn on animating. From then on each
 * draw call moves the counts one step and writes them to the labels.
 */
package com.seldalia.slidewood;

public class GameOverScreen extends BaseScreen2 {
    /**
     * The target fields hold the end values the counts climb toward. They are assigned only inside
     * the Runnable that show queues after the slide.
     */
    int targetBest;
    int targetScore;
    int targetStars;
    /**
     * Stays true once set until reset clears it, so counting carries on in every frame after the
     * targets are reached.
     */
    boolean animating;
    int targetBonus;
    boolean newBest;
    /**
     * Running counts advanced in draw; their labels show them clamped to the targets.
     */
    int score;
    int best;
    int stars;
    int bonus;
    private Image background;
    private Image titleImage;
    private Image gameOverImage;
    private Label scoreLabel;
    private Label starsLabel;
    private Image newBestImage;
    private Label bestLabel;
    private Label bonusLabel;

    public GameOverScreen()  {
        this.background = ImageFactory.createImage("a0nothingblack", 0.0f, 0.0f, 480, 800);
        this.addActor(this.background);
        this.titleImage = ImageFactory.createImage("uimenugametitle", 50.0f, 725.0f);
        this.gameOverImage = ImageFactory.createImage("uigameover", 10.0f, 77.0f);
        this.scoreLabel = ImageFactory.createLabel("0", 16, 183, 741);
        this.starsLabel = ImageFactory.createLabel("0", 16, 365, 741);
        this.scoreLabel.setTouchable(Touchable.disabled);
        this.starsLabel.setTouchable(Touchable.disabled);
        this.newBestImage = ImageFactory.createImage("uigameovernew", 360.0f, 460.0f);
        this.bestLabel = ImageFactory.createLabel("0", 16, 370, 430);
        this.bonusLabel = ImageFactory.createLabel("0", 16, 370, 362);
        this.addActor(this.titleImage);
        this.addActor(this.gameOverImage);
        this.addActor(this.scoreLabel);
        this.addActor(this.starsLabel);
        this.addActor(this.bestLabel);
        this.addActor(this.bonusLabel);
        this.addActor(this.newBestImage);
        // Tapping the title plays a click, goes back, then hands action 9 to
        // GameScreen2.handleMenuAction.
        this.titleImage.addListener(new ActorListener()  {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameData.playClick();
                GameOverScreen.this.onBack();
                GameScreen2.handleMenuAction(9);
            }
        });
    }

    @Override
    public void draw(Batch batch, float delta) {
        if (this.animating) {
            // Each step adds a tenth of the remaining gap plus one. From 0 toward 95 this gives
            // 10, then 19, then 27, slowing near the end. Because integer division truncates
            // toward zero, the count then overshoots by 1 per frame until the gap reaches -10,
            // where the step becomes 0.
            this.score += (this.targetScore - this.score) / 10 + 1;
            this.stars += (this.targetStars - this.stars) / 10 + 1;
            this.best += (this.targetBest - this.best) / 10 + 1;
            this.bonus += (this.targetBonus - this.bonus) / 10 + 1;
            // The ternary clamps the overshoot described above, so the label never passes the
            // target.
            this.scoreLabel.setText("" + (this.score >= this.targetScore ? this.targetScore : this.score));
            this.starsLabel.setText("" + (this.stars >= this.targetStars ? this.targetStars : this.stars));
            // The badge is revealed only when the best count reaches its target, and only if
            // newBest was set.
            if (this.best < this.targetBest) {
                this.bestLabel.setText(this.best + "");
            } else {
                this.bestLabel.setText(this.targetBest + "");
                this.newBestImage.setVisible(this.newBest);
            }
            this.bonusLabel.setText("" + (this.bonus >= this.targetBonus ? this.targetBonus : this.bonus));
        }
        super.draw(batch, delta);
    }

    public void show(final int mode, final int bonusValue, final boolean isNewBest) {
        // Starts above the 800-high view at y 900 with a fully transparent background, ready to
        // slide down.
        this.setPosition(0.0f, 900.0f);
        this.background.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        // The targets are set only after the 0.5-second move finishes, so the labels keep their
        // reset values while the panel is moving.
        this.addAction(ActionFactory.sequence(ActionFactory.moveTo(0.0f, 0.0f, 0.5f), ActionFactory.run(new Runnable()  {

            @Override
            public void run() {
                GameOverScreen.this.animating = true;
                GameOverScreen.this.targetScore = GameData.getGame1Wood();
                GameOverScreen.this.targetStars = GameData.getGame2Wood();
                // reset read the same stored best earlier, so the shown best changes only if the
                // stored value differs at landing.
                GameOverScreen.this.targetBest = GameData.getBest(mode);
                GameOverScreen.this.targetBonus = bonusValue;
                GameOverScreen.this.newBest = isNewBest;
                GameOverScreen.this.background.addAction(ActionFactory.stretchTo(0.2f));
            }
        })));
    }

    /**
     * Sets the starting counts from the stored values and hides the badge. Counting in draw climbs
     * from these values toward the targets set in show.
     */
    public void reset(int mode) {
        this.animating = false;
        this.newBestImage.setVisible(false);
        this.score = GameData.getGame1Wood();
        this.stars = GameData.getGame2Wood();
        this.best = GameData.getBest(mode);
        // Bonus starts from zero instead of a stored value, so it always counts up from 0 to
        // bonusValue.
        this.bonus = 0;
        this.scoreLabel.setText(this.score + "");
        this.starsLabel.setText(this.stars + "");
        this.bestLabel.setText(this.best + "");
        this.bonusLabel.setText(this.bonus + "");
    }

}
