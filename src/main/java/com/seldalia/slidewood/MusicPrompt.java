package com.seldalia.slidewood;

/**
 * A closable screen about the music setting, shown by show.
 */
public class MusicPrompt extends MainMenuScreen {
    public MusicPrompt() {
        super("MusicPrompt", true);
    }

    public void show() {
        setVisible(true);
    }
}
