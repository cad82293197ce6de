/*
 * Adapts the Screen callbacks to a start, pause and stop lifecycle for a screen that belongs to a
 * BaseScreen owner.
 */
package com.seldalia.slidewood;

/**
 * Turns the activity's show and hide into onStart, and onPause then onStop.
 */
public abstract class BaseGameScreen implements Screen {
    protected final BaseScreen owner;

    public BaseGameScreen(BaseScreen owner) {
        this.owner = owner;
    }

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onStop();

    @Override
    public void show() {
        onStart();
    }

    @Override
    public void hide() {
        // onPause always runs before onStop, so stop code can count on pause having run. show has
        // no matching resume.
        onPause();
        onStop();
    }

    /**
     * Nothing outlives the activity.
     */
    @Override
    public void dispose() {
    }

    /**
     * The stage keeps its own 480x800 viewport.
     */
    @Override
    public void applyViewport(Viewport viewport) {
    }
}
