/*
 * Drives a timed change to an actor. Each act adds delta to the elapsed time, works out the
 * finished fraction, passes it through the optional interpolation and hands it to the subclass's
 * update, returning true once done. The pool is detached for the step and restored afterwards, and
 * restart rewinds the clock so begin runs again on the next act.
 */
package com.seldalia.slidewood;

/**
 * Base of the actions that run over a duration. begin() is called on the first act, then
 * update(percent) on every act with the progress from 0 to 1 (after the interpolation, if any).
 * A duration of 0 or less completes on the first act.
 */
public abstract class TemporalAction extends Action {
    private float duration;
    private float time;
    private Interpolation interpolation;
    private boolean began;
    private boolean complete;

    @Override
    public boolean act(float delta) {
        if (complete) {
            return true;
        }
        // Without an actor (removed, possibly already pooled) there is nothing to change.
        if (actor == null) {
            return true;
        }
        Pool pool = getPool();
        setPool(null); // Ensure this action can't be returned to the pool while executing.
        try {
            if (!began) {
                begin();
                began = true;
            }
            time += delta;
            // Completion is decided before the fraction, so the last update always gets exactly 1
            // (before interpolation): duration 1 with acts of 0.6 gives 0.6, then 1 rather than
            // 1.2.
            complete = duration <= 0 || time >= duration;
            float percent = complete ? 1 : time / duration;
            if (interpolation != null) {
                percent = interpolation.apply(percent);
            }
            update(percent);
            return complete;
        } finally {
            setPool(pool); // Ensure this action can be returned to the pool.
        }
    }

    /**
     * Called once, on the first act, before the first update.
     */
    protected void begin() {
    }

    /**
     * Applies the given progress to the actor.
     */
    protected abstract void update(float percent);

    @Override
    public void restart() {
        // Rewinds the clock but keeps duration and interpolation, so the same action can run again
        // with identical settings.
        time = 0;
        began = false;
        complete = false;
    }

    @Override
    public void reset() {
        super.reset();
        interpolation = null;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Null leaves progress linear.
     */
    public void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
    }
}
