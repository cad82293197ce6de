/*
 * Wraps one root Screen built by createRoot. show, hide and dispose pass straight to it, and
 * updateViewport applies the graphics viewport to it. create must run first, because it assigns
 * root.
 */
package com.seldalia.slidewood;

abstract public class BaseScreen implements ScreenLifecycle {

    public abstract Screen createRoot();

    public Screen root;

    @Override
    public void show() {
       root.show();
    }

    @Override
    public void hide() {
        root.hide();
    }

    @Override
    public void dispose() {
       root.dispose();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void updateViewport() {
        root.applyViewport(GameContext.graphics.getViewport());
    }

    @Override
    public void create() {
        root=createRoot();
    }
}
