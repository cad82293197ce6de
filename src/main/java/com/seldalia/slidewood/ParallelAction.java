/*
 * Each frame, act runs every child not yet marked finished and marks those that finish in a bit
 * set indexed like the list. The pool is detached while the children act, so a child that removes
 * this action cannot free it in the middle of the loop. restart rewinds all children and clears
 * the marks. reset drops the children before the base reset runs.
 */
package com.seldalia.slidewood;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Runs all its children at once and finishes when every one has finished. A child that has
 * finished is not acted again until restart.
 */
public class ParallelAction extends Action {
    protected final ArrayList<Action> actions = new ArrayList<>();
    /**
     * Bit i is set once actions.get(i) has returned true. The bits follow list positions, so the
     * list is only appended to while running or cleared as a whole.
     */
    private final BitSet finished = new BitSet();

    public void addAction(Action action) {
        actions.add(action);
        // A child added after this action has its actor gets that actor at once; a child added
        // earlier gets it through setActor.
        if (actor != null) {
            action.setActor(actor);
        }
    }

    @Override
    public boolean act(float delta) {
        // Without an actor (removed, possibly already pooled) there is nothing to run.
        if (actor == null) {
            return true;
        }
        Pool pool = getPool();
        setPool(null); // Ensure this action can't be returned to the pool while executing.
        try {
            boolean allFinished = true;
            for (int i = 0; i < actions.size(); i++) {
                if (finished.get(i)) {
                    continue;
                }
                if (actions.get(i).act(delta)) {
                    finished.set(i);
                } else {
                    allFinished = false;
                }
                if (actor == null) {
                    // A child removed this action from its actor; stop here.
                    return true;
                }
            }
            // Example: with two children where only the first finishes this frame, the result is
            // false, and on the next frame only the second is acted.
            return allFinished;
        } finally {
            setPool(pool); // Ensure this action can be returned to the pool.
        }
    }

    @Override
    public void restart() {
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).restart();
        }
        finished.clear();
    }

    @Override
    public void reset() {
        // The children are dropped first so that restart does not touch them: by now they have
        // been freed to their own pools.
        actions.clear();
        finished.clear();
        super.reset();
    }

    /**
     * The children get the actor before this action does, so setting null frees them to their
     * pools before this action is reset.
     */
    @Override
    public void setActor(Actor actor) {
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setActor(actor);
        }
        super.setActor(actor);
    }
}
