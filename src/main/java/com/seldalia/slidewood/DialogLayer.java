/*
 * A rating prompt built on MainMenuScreen, adding a rate button at (285, 400).
 */
package com.seldalia.slidewood;

/**
 * Asks a player with enough wood to rate the game; closed by its X or back.
 */
public class DialogLayer extends MainMenuScreen {
    public DialogLayer() {
        super("RateDialog", true);
        Image rateButton = ImageFactory.createImage("uimenurate", 285, 400);
        addActor(rateButton);
        rateButton.addListener(new RectButton(rateButton) {
            @Override
            public void onTap(float x, float y) {
                // Plays the click sound first, then asks for the rating, then calls onBack to
                // close the dialog.
                GameData.playClick();
                MusicPlayer.rateApp();
                onBack();
            }
        });
    }
}
