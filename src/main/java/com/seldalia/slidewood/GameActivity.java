/*
 * Sets up the game on Android. onCreate fills GameContext's shared services in dependency order
 * and then creates the screen. onResume and onPause pair the GL view's resume and pause with the
 * screen's show and hide, and onDestroy disposes the screen. Other code reaches graphics,
 * preferences, logging and the GL thread through this activity.
 */
package com.seldalia.slidewood;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

/**
 * Hosts a game on a GL surface: makes the graphics, the input, the files and the services, then
 * the game, and passes the activity's lifecycle on to it.
 */
public abstract class GameActivity extends Activity implements GameApplication {
    InputHandler input;
    BaseScreen screen;
    private GLSurfaceView view;

    protected abstract BaseScreen createScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because FileSource, Assets and InputHandler reach the asset manager and other
        // services through GameContext.activity.
        GameContext.activity = this;
        Platform.isAndroid = true;
        AppConfig config = new AppConfig();
        view = new GLSurfaceView(this);
        // GLSurfaceView needs the config chooser set before setRenderer.
        view.setEGLConfigChooser(new EglConfigChooser(config.r, config.g, config.b, config.a, config.depth,
                config.stencil, config.numSamples, config.useGles2));
        GameContext.graphics = new Preferences(this, view);
        view.setRenderer(GameContext.graphics);
        // Input is made after graphics because onKey asks GameContext.activity for the graphics in
        // order to request rendering.
        input = InputFactory.create(this, this, view, config);
        GameContext.input = input;
        GameContext.files = new AudioManager();
        GameContext.gl = new AdManager();
        GameContext.renderer = new EffectRenderer();
        // The static manager and GameContext point at the same Assets, which ImageFactory.loadAll
        // loads into.
        GameContext.assets = Assets.manager = new Assets();
        setContentView(view);
        // The screen is created last, once every GameContext service it may use exists.
        screen = createScreen();
        screen.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
        screen.show();
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: the screen hides before the GL view pauses, just as it shows only
        // after the view resumes.
        screen.hide();
        view.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        screen.dispose();
        super.onDestroy();
    }

    public Preferences getGraphics() {
        return GameContext.graphics;
    }

    public ScreenLifecycle getScreen() {
        return screen;
    }

    /**
     * Runs the task on the GL thread before the next frame.
     */
    public void postToGl(Runnable task) {
        GameContext.graphics.post(task);
    }

    public void showExitPromo(Runnable onShown) {
        AdService.showExitPromo(onShown);
    }

    public SettingsStore getPreferences(String name) {
        // Each name maps to its own private SharedPreferences file.
        return new SettingsStore(getSharedPreferences(name, MODE_PRIVATE));
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
