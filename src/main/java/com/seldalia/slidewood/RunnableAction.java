/*
 * A one-shot action: after the first act, the ran flag makes every act return true without running
 * again until restart clears it.
 */
package com.seldalia.slidewood;

/**
 * Runs a Runnable once, on its first act, and finishes in that same act.
 */
public class RunnableAction extends Action {
    private Runnable runnable;
    private boolean ran;

    @Override
    public boolean act(float delta) {
        if (ran) {
            return true;
        }
        // Without an actor (removed, possibly already pooled) nothing is run.
        if (actor == null) {
            return true;
        }
        Pool pool = getPool();
        setPool(null); // The runnable may remove this action; it must not be pooled mid-run.
        try {
            // ran is set before the runnable runs, so even a runnable that throws is not run again
            // by a later act.
            ran = true;
            if (runnable != null) {
                runnable.run();
            }
            return true;
        } finally {
            setPool(pool);
        }
    }

    /**
     * Lets the runnable run again.
     */
    @Override
    public void restart() {
        ran = false;
    }

    @Override
    public void reset() {
        super.reset();
        // The runnable is cleared after the base reset, so a pooled instance no longer holds the
        // old task.
        runnable = null;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
