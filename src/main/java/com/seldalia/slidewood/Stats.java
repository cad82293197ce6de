/*
 * Input contract the game uses: registers a stage for input and queries the state of each key
 * code.
 */
package com.seldalia.slidewood;

/**
 * The input as the game sees it.
 */
public interface Stats {
    void addInputProcessor(Stage stage);

    /**
     * True while the key is not held down.
     */
    boolean isUnlocked(int keyCode);
}
