/*
 * Builds a fixed-layout menu from images placed at absolute coordinates. The shop and close images
 * get tap handlers that play a click and call onBack. The shop tap then also sends menu action 9
 * to GameScreen2. setNowFrame swaps the texture of the "now" image.
 */
package com.seldalia.slidewood;

public class MainMenuScreen2 extends BaseScreen2 {
    private Image noBgButton = ImageFactory.createImage("uimenunobg", 79, 220);
    private Image background = ImageFactory.createImage("a0nothingblack", 0, 0, 480, 800);
    Image shopButton = ImageFactory.createImage("uimenushop", 133, 265, 215, 81);
    Image nowButton = ImageFactory.createImage("uimenunow1", 119, 360);
    private Image gameXButton = ImageFactory.createImage("uimenugamex", 365, 545, 62, 54);
    public MainMenuScreen2() {
        // Actors are added in drawing order, so the full-screen background goes first and the
        // buttons land on top of it.
        addActor(background);
        addActor(noBgButton);
        addActor(nowButton);
        addActor(shopButton);
        addActor(gameXButton);

        shopButton.addListener(new RectButton(shopButton) {
            @Override
            public void onTap(float x, float y) {
                GameData.playClick();
                // onBack runs before the menu action, so action 9 is handled after this screen has
                // been left.
                onBack();
                GameScreen2.handleMenuAction(9);
            }
        });

        gameXButton.addListener(new RectButton(gameXButton) {
            @Override
            public void onTap(float x, float y) {
                GameData.playClick();
                onBack();
            }
        });
    }

    public void setNowFrame(int frame) {
        // The name is built from the frame number, so frame 1 gives back the image's starting
        // texture, "uimenunow1".
        ImageFactory.setTexture(nowButton, "uimenunow" + frame);
    }
}
