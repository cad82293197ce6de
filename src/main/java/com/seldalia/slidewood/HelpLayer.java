/*
 * A full-screen help picture layer: any tap on it plays a click and calls onBack.
 */
package com.seldalia.slidewood;

/**
 * The town button's picture: shown from the start by open, closed by a tap or back.
 */
public class HelpLayer extends BaseScreen2 {
    private final Image picture = ImageFactory.createImage("uihelp", 0, 0, 480, 800);

    public HelpLayer() {
        addActor(picture);
        picture.addListener(new ActorListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameData.playClick();
                onBack();
            }
        });
    }

    /**
     * Only changes visibility; isVisible stays false until the layer is on a stage.
     */
    public void open() {
        setVisible(true);
    }
}
