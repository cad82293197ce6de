/*
 * A menu panel headed by the game title and two counters read from GameData. With canClose true,
 * the title and counters shift 40 pixels left and a close image is added at x 390. Tapping the
 * close image or the title plays a click and goes back, and the title also passes 9 to
 * GameScreen2.handleMenuAction. Going back from a panel whose name ends in "DailyBonus" also
 * forwards the back press to the game layer.
 */
package com.seldalia.slidewood;

public class MainMenuScreen extends BaseScreen2 {
    private Image background;
    private String name;
    private Image title;
    private Label scoreLabel;
    private Label starsLabel;

    public MainMenuScreen(String name, boolean canClose)  {
        this.background = ImageFactory.createImage("a0nothingblack", 0.0f, 0.0f, 480, 800);
        this.name = name;
        this.addActor(this.background);
        // With canClose, each x is 40 less (50 to 10, 183 to 143, 365 to 325), leaving room for
        // the close image.
        this.title = ImageFactory.createImage("uimenugametitle", canClose?10.0f:50.0f, 725.0f);
        this.scoreLabel = ImageFactory.createLabel("0", 16, canClose?143:183, 741);
        this.starsLabel = ImageFactory.createLabel("0", 16, canClose?325:365, 741);
        this.scoreLabel.setTouchable(Touchable.disabled);
        this.starsLabel.setTouchable(Touchable.disabled);
        this.addActor(this.title);
        this.addActor(this.scoreLabel);
        this.addActor(this.starsLabel);
        this.title.addListener(new ActorListener()  {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameData.playClick();
                MainMenuScreen.this.onBack();
                GameScreen2.handleMenuAction(9);
            }
        });
        if (canClose) {
            Image image = ImageFactory.createImage("uimenugamex", 390.0f, 722.0f);
            this.addActor(image);
            image.addListener(new RectButton(image)  {

                @Override
                public void onTap(float x, float y) {
                    GameData.playClick();
                    MainMenuScreen.this.onBack();
                }
            });
        }
    }

    @Override
    public boolean onBack() {
        // Checks that the static gameLayer exists before forwarding. Any other name just uses the
        // base back handling.
        if (this.name.endsWith("DailyBonus") && GameScreen2.gameLayer != null) {
            GameScreen2.gameLayer.onBackPressed();
        }
        return super.onBack();
    }

    /**
     * The labels are set to "0" at build time and change only when this re-reads the stored
     * values.
     */
    public void refreshLabels() {
        this.scoreLabel.setText(GameData.getGame1Wood() + "");
        this.starsLabel.setText(GameData.getGame2Wood() + "");
    }

    /**
     * Refreshes the three menus held by the game layer and then returns to the game. Unlike
     * onBack, it reads gameLayer without a check, so the layer must exist.
     */
    public void updateHud() {
        GameScreen2.gameLayer.gameMenu.refreshLabels();
        GameScreen2.gameLayer.shopMenu.refreshLabels();
        GameScreen2.gameLayer.musicPrompt.refreshLabels();
        GameScreen2.gameLayer.returnToGame();
    }

}
