/*
 * Lifecycle calls plus the per-frame draw; onDrawFrame gets the frame delta in seconds.
 */
package com.seldalia.slidewood;

/**
 * The game's root screen as the activity drives it.
 */
public interface Screen {
    void show();

    void hide();

    void dispose();

    void applyViewport(Viewport viewport);

    void onDrawFrame(float deltaTime);
}
