/*
 * A GLSurfaceView renderer that owns the batch, an orthographic viewport sized to the surface, and
 * a queue of tasks that other threads post to the GL thread. Each onDrawFrame works out the frame
 * delta, runs the posted tasks, processes the queued input and then draws the root screen, in that
 * order, so posted work and input are both seen by the same frame's draw.
 */
package com.seldalia.slidewood;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The graphics and the frame loop. Each frame measures the time since the last, runs what was
 * posted to the GL thread, hands the queued input to the stage and draws the game.
 */
public class Preferences implements GLSurfaceView.Renderer {
    private final GameActivity activity;
    private final GLSurfaceView view;
    private final Batch batch = new Batch();
    private final Viewport viewport = new Viewport();
    private final ArrayList<Runnable> posted = new ArrayList<>();
    private final float dpiX;
    private final float dpiY;
    private int width;
    private int height;
    /**
     * -1 marks that no frame has run yet, so the first delta is 0 and not the time since boot.
     */
    private long lastFrameTime = -1;
    private float deltaTime;
    private GL10 gl;

    public Preferences(GameActivity activity, GLSurfaceView view) {
        this.activity = activity;
        this.view = view;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        dpiX = metrics.xdpi;
        dpiY = metrics.ydpi;
        // The display size is used until onSurfaceChanged reports the real surface size.
        setSize(metrics.widthPixels, metrics.heightPixels);
    }

    private void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        viewport.setToOrtho(false, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.gl = gl;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.gl = gl;
        setSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        this.gl = gl;
        long now = SystemClock.uptimeMillis();
        // Example: frames at 1000 ms and then 1016 ms give a delta of 0.016 seconds.
        deltaTime = lastFrameTime < 0 ? 0 : (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        Runnable[] tasks;
        // The list is copied and cleared under the lock and the tasks run outside it, so a task
        // that posts again lands in the next frame's batch and does not change the array being
        // run.
        synchronized (posted) {
            tasks = posted.toArray(new Runnable[0]);
            posted.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
        // Input is handled after the posted tasks, so event handlers see the changes those tasks
        // made.
        activity.input.processEvents();
        activity.screen.root.onDrawFrame(deltaTime);
    }

    void post(Runnable task) {
        synchronized (posted) {
            posted.add(task);
        }
        // Asks the view to render, so a posted task still runs when the view draws only on
        // request.
        requestRendering();
    }

    public float getDeltaTime() {
        return deltaTime;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public Batch getBatch() {
        return batch;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDpiX() {
        return dpiX;
    }

    public float getDpiY() {
        return dpiY;
    }

    public GL10 getGL10() {
        return gl;
    }

    public void requestRendering() {
        view.requestRender();
    }
}
