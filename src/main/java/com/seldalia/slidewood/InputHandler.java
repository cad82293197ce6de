/*
 * Bridges Android input into the game's stages across two threads. onTouch and onKey run on the UI
 * thread and only queue events. processEvents runs on the GL thread, takes both queues under the
 * handler's lock, then offers each event to the stages in the order they were registered. The
 * touch events are returned to their pool under that same lock.
 */
package com.seldalia.slidewood;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The input: the view's touch and key events are queued on the UI thread and handed to the
 * stages on the GL thread, once a frame.
 */
public class InputHandler implements Stats, View.OnTouchListener, View.OnKeyListener {
    public static class TouchEvent {
        public long timeStamp;
        /**
         * 0 is down, 1 is up and anything else is a drag, as processEvents reads it.
         */
        public int type;
        public int x;
        public int y;
        public int pointer;
    }

    final Pool<TouchEvent> touchEventPool = new Pool<TouchEvent>() {
        @Override
        protected TouchEvent newObject() {
            return new TouchEvent();
        }
    };
    final Array<TouchEvent> touchEvents = new Array<>();
    final int[] touchX = new int[1];
    final int[] touchY = new int[1];
    final int[] deltaX = new int[1];
    final int[] deltaY = new int[1];
    final boolean[] touched = new boolean[1];
    private final ArrayList<KeyEvent> keyEvents = new ArrayList<>();
    private final HashSet<Integer> keysHeld = new HashSet<>();
    private final ArrayList<Stage> processors = new ArrayList<>();
    private final TouchEventHandler touchHandler = new TouchEventForwarder();

    public InputHandler(GameApplication application, Context context, Object view, AppConfig config) {
        View surface = (View) view;
        surface.setOnTouchListener(this);
        surface.setOnKeyListener(this);
        // Android sends key events only to the focused view, so the surface must be focusable and
        // take focus for onKey to fire.
        surface.setFocusable(true);
        surface.setFocusableInTouchMode(true);
        surface.requestFocus();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        touchHandler.onTouchEvent(event, this);
        // Consuming every event keeps Android sending the rest of each gesture to this view.
        return true;
    }

    /**
     * Every key is queued; only the back key is kept from the system.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        synchronized (this) {
            keyEvents.add(event);
        }
        // Asks for a frame so the queued key is handled promptly.
        GameContext.activity.getGraphics().requestRendering();
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void addInputProcessor(Stage stage) {
        processors.add(stage);
    }

    @Override
    public boolean isUnlocked(int keyCode) {
        // Reflects only keys that processEvents has handled, so a key that is queued but not yet
        // processed still reads as unlocked.
        return !keysHeld.contains(keyCode);
    }

    /**
     * Hands the queued events to the stages in order, each to the first stage that takes it.
     */
    void processEvents() {
        KeyEvent[] keys;
        TouchEvent[] touches;
        // Both queues are swapped out under the lock and handled outside it, so the UI thread can
        // keep queuing while the stages run.
        synchronized (this) {
            keys = keyEvents.toArray(new KeyEvent[0]);
            keyEvents.clear();
            touches = touchEvents.toArray(new TouchEvent[0]);
            touchEvents.clear();
        }
        for (KeyEvent key : keys) {
            // Any action other than ACTION_DOWN counts as a release.
            boolean down = key.getAction() == KeyEvent.ACTION_DOWN;
            if (down) {
                keysHeld.add(key.getKeyCode());
            } else {
                keysHeld.remove(key.getKeyCode());
            }
            for (Stage stage : processors) {
                // Stages are asked in the order they were added, and the first to return true
                // stops the rest.
                if (down ? stage.keyDown(key.getKeyCode()) : stage.keyUp(key.getKeyCode())) {
                    break;
                }
            }
        }
        // Every key of the batch is handled before any touch, so the order between keys and
        // touches within one frame is not kept.
        for (TouchEvent touch : touches) {
            for (Stage stage : processors) {
                if (touch.type == 0 ? stage.touchDown(touch.x, touch.y, touch.pointer)
                        : touch.type == 1 ? stage.touchUp(touch.x, touch.y, touch.pointer)
                        : stage.touchDragged(touch.x, touch.y, touch.pointer)) {
                    break;
                }
            }
        }
        // Events go back to the pool only after every stage has seen them, under the same lock as
        // the queues.
        synchronized (this) {
            for (TouchEvent touch : touches) {
                touchEventPool.free(touch);
            }
        }
    }
}
