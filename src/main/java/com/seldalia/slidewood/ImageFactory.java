/*
 * A static holder for the atlas, the timer gauge and the background, with helpers that build
 * images and labels from atlas names. loadAll must run after GameActivity.onCreate has set
 * GameContext.files and Assets.manager. It must also run before any createImage, setTexture or
 * createRoot call, because those look names up in atlas.
 */
package com.seldalia.slidewood;

/**
 * Makes the game's images and labels from its atlas, and holds the shared ones.
 */
public class ImageFactory {
    public static AssetLoader atlas;
    public static AssetLoader loadingAssets;
    public static SweepEffect timerGauge;
    /**
     * The full-screen picture behind every layer.
     */
    public static Image background;

    /**
     * Opens the game atlas, makes the timer gauge and loads every sound under audio/ (bgm* as
     * music).
     */
    public static void loadAll() {
        atlas = new AssetLoader(GameContext.files.internal("uiscreen/game"));
        timerGauge = new SweepEffect(new Texture());
        FileSource audio = GameContext.files.internal("audio");
        try {
            for (String file : audio.list()) {
                // Names starting with bgm load as MusicTrack. Every other file loads as
                // SoundHandle, which Assets.load sends through its SoundPool.
                Assets.manager.load("audio/" + file, file.startsWith("bgm") ? MusicTrack.class : SoundHandle.class);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot list " + audio, e);
        }
    }

    public static void createRoot(Stage stage) {
        background = createImage("uimenubg", 0, 0, 480, 800);
        stage.addActor(background);
    }

    public static Image createImage(String name, float x, float y) {
        Image image = new Image(atlas.findRegion(name));
        image.setPosition(x, y);
        return image;
    }

    public static Image createImage(String name, float x, float y, int width, int height) {
        Image image = createImage(name, x, y);
        // The given size replaces the region's own size.
        image.setSize(width, height);
        return image;
    }

    public static Label createLabel(String text, int fontSize, int x, int y) {
        Label label = new Label(text, fontSize);
        label.setPosition(x, y);
        return label;
    }

    public static void setTexture(Image image, String name) {
        // Keeps the image's size, so a region of a different size is stretched to fit it.
        image.setFrame(atlas.findRegion(name));
    }

    /**
     * Lets go of the gauge's GL resources, which a paused GL context loses.
     */
    public static void dispose() {
        timerGauge.dispose();
    }
}
