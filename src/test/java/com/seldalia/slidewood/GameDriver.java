/*
 * Builds MainActivity through Robolectric with a fixed media length and feeds the graphics
 * callbacks a no-op GL. Before each drawn frame it advances the main looper by 16 ms. Taps and
 * back presses are dispatched to the content view's first child, and frames then run so the game
 * can consume them. Stage queries walk the root group's children recursively and skip hidden
 * actors.
 */
package com.seldalia.slidewood;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device's part for the game under Robolectric: starts MainActivity, runs frames 16 ms
 * apart through the frame loop, sends taps (in 480x800 layout coordinates) and the back key to
 * the game's view, and describes what the stage shows.
 */
class GameDriver {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    private final GL10 gl = NullGL.create();

    GameDriver() {
        // Every MediaPlayer source reports a 1000 ms length and no preparation delay, so music can
        // load under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        View view = view();
        // Surface callbacks are called by hand because no GL thread runs; created comes before
        // changed, as on a device, using the view's laid-out size.
        GameContext.graphics.onSurfaceCreated(gl, null);
        GameContext.graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
    }

    View view() {
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Lets queued main-thread work and timers move forward before the frame is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            GameContext.graphics.onDrawFrame(gl);
        }
    }

    /**
     * Holds the finger down for one frame, then lifts it.
     */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    private void touch(int action, float x, float y) {
        // Converts 480x800 layout coordinates, y up, into view pixels, y down: on an 800-high
        // view, layout y 800 becomes pixel 0 and layout y 0 becomes pixel 800.
        float screenX = x / 480 * GameContext.graphics.getWidth();
        float screenY = (800 - y) / 800 * GameContext.graphics.getHeight();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, screenX, screenY, 0);
        surface().dispatchTouchEvent(event);
        // Recycled after dispatch, since obtain hands out pooled events.
        event.recycle();
    }

    /**
     * Presses and releases back; the game handles it on the frame after next.
     */
    void back() {
        surface().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        surface().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(2);
    }

    private View surface() {
        // The game's view is the first child of the content frame.
        return ((android.view.ViewGroup) view()).getChildAt(0);
    }

    Stage stage() {
        // Casts the screen's root to GameScreen2, so this only works while that screen is the
        // root.
        return ((GameScreen2) activity.screen.root).stage;
    }

    /**
     * The first shown image on the stage with that art name, or null.
     */
    Image image(String name) {
        return find(stage().getRoot(), name);
    }

    private static Image find(Group group, String name) {
        for (Actor actor : group.getChildren()) {
            // Depth-first: each actor is checked before its children, and hidden groups are never
            // entered.
            if (actor.isShown() && actor instanceof Image && ((Image) actor).getFrame().getName().equals(name)) {
                return (Image) actor;
            }
            Image found = actor.isShown() && actor instanceof Group ? find((Group) actor, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Every shown actor on the stage within the screen, one a line, indented by depth: its class,
     * art name or text, position, and alpha or scale where not 1; then the stored figures.
     */
    String describe() {
        StringBuilder out = new StringBuilder();
        for (Actor actor : stage().getRoot().getChildren()) {
            describe(actor, 0, 0, 0, out);
        }
        // Stored figures are appended, so one string captures both what is shown and what is
        // saved.
        out.append(String.format("figures: wood1=%d wood2=%d best=%d music=%s sound=%s role=%d offer=%s%n",
                GameData.getGame1Wood(), GameData.getGame2Wood(), GameData.getBest(1), GameData.isMusicOn(),
                GameData.isSoundOn(), GameData.findFullRoleSlot(), GameData.getTimeText()));
        return out.toString();
    }

    private static void describe(Actor actor, int depth, float parentX, float parentY, StringBuilder out) {
        float x = parentX + actor.getX();
        float y = parentY + actor.getY();
        // Hidden actors are left out together with their children, and so are actors whose
        // absolute position is at or beyond 480 in x or 800 in y, in either direction; a panel at
        // x 480 is dropped.
        if (!actor.isShown() || Math.abs(x) >= 480 || Math.abs(y) >= 800) {
            return;
        }
        Class<?> type = actor.getClass();
        // Anonymous subclasses are named by their nearest named superclass, so the output holds a
        // readable type name.
        while (type.isAnonymousClass()) {
            type = type.getSuperclass();
        }
        out.append("  ".repeat(depth)).append(type.getSimpleName());
        if (actor instanceof Image) {
            out.append(' ').append(((Image) actor).getFrame().getName());
        } else if (actor instanceof Label) {
            out.append(" \"").append(((Label) actor).getText()).append('"');
        }
        // Prints the actor's own position relative to its parent, while the cull above used the
        // absolute one.
        out.append(String.format(" @%.0f,%.0f", actor.getX(), actor.getY()));
        if (actor.getAlpha() != 1) {
            out.append(String.format(" alpha=%.2f", actor.getAlpha()));
        }
        if (actor.getScaleX() != 1) {
            out.append(String.format(" scale=%.2f", actor.getScaleX()));
        }
        out.append('\n');
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                describe(child, depth + 1, x, y, out);
            }
        }
    }
}
