/*
 * Lifecycle callbacks the activity makes on its game, with resize passing the new width and
 * height.
 */
package com.seldalia.slidewood;

/**
 * What the activity calls on its game.
 */
public interface ScreenLifecycle {
    void create();

    void show();

    void hide();

    void dispose();

    void resize(int width, int height);

    void updateViewport();
}
