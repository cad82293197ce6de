/*
 * Reuses ParallelAction's child list but tracks the current child by index instead of finished
 * bits. restart rewinds every child through the parent and sets the index back to 0.
 */
package com.seldalia.slidewood;

/**
 * Runs its children one after another and finishes when the last has finished. When a child
 * finishes, the next one gets its first act in the same call with a delta of 0 (time left over
 * from the finished child is not carried over), so a run after a move happens in the frame the
 * move ends.
 */
public class SequenceAction extends ParallelAction {
    private int index;

    @Override
    public boolean act(float delta) {
        // Without an actor (removed, possibly already pooled) there is nothing to run.
        if (actor == null) {
            return true;
        }
        Pool pool = getPool();
        setPool(null); // Ensure this action can't be returned to the pool while executing.
        try {
            float step = delta;
            // Example: with three children where the first finishes this frame, the second acts
            // with 0, and if it is unfinished the call returns false with index at 1.
            while (index < actions.size()) {
                boolean childFinished = actions.get(index).act(step);
                if (actor == null) {
                    // A child removed this action from its actor; stop here.
                    return true;
                }
                if (!childFinished) {
                    return false;
                }
                index++;
                step = 0;
            }
            // An empty sequence, or one past its last child, returns true.
            return true;
        } finally {
            setPool(pool); // Ensure this action can be returned to the pool.
        }
    }

    @Override
    public void restart() {
        super.restart();
        index = 0;
    }
}
