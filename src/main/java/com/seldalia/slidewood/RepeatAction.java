/*
 * Drives one child through ChainedAction's actChild hook, restarting it after each finish and
 * counting the finishes. Under FOREVER the count is never incremented, so it stays 0 and never
 * equals -1.
 */
package com.seldalia.slidewood;

/**
 * Runs its child again and again, restarting it each time it finishes, until it has finished
 * count times. With FOREVER it never finishes and runs until it is removed from its actor.
 */
public class RepeatAction extends ChainedAction {
    public static final int FOREVER = -1;

    private int repeatCount;
    private int executedCount;

    @Override
    protected boolean actChild(float delta) {
        // A count of 0 finishes before the child ever acts, since executedCount starts at 0 and
        // restart sets it back to 0.
        if (executedCount == repeatCount) {
            return true;
        }
        // Without an actor (removed, possibly already pooled) or a child there is nothing to run.
        if (actor == null || child == null) {
            return true;
        }
        if (child.act(delta)) {
            if (actor == null) {
                // The child removed this action from its actor; stop here.
                return true;
            }
            if (repeatCount != FOREVER) {
                executedCount++;
            }
            if (executedCount == repeatCount) {
                return true;
            }
            // Example: with count 3, the first two finishes restart the child, and the third
            // returns true above without a restart.
            child.restart();
        }
        return false;
    }

    @Override
    public void restart() {
        super.restart();
        executedCount = 0;
    }

    /**
     * How many times the child runs, or FOREVER.
     */
    public void setCount(int count) {
        repeatCount = count;
    }

    public void setAction(Action action) {
        setChild(action);
    }
}
