/*
 * Runs one timed behaviour on an actor and, once the actor lets go of it, returns it to its pool.
 * Actor.addAction attaches it with setActor(this). When act reports done or the actions are
 * cleared, Actor calls setActor(null), which resets the action and frees it. The pool is cleared
 * before restart, so only the first setActor(null) frees it.
 */
package com.seldalia.slidewood;

/**
 * Something an actor does over time, run from Actor#act. An action with a pool is reset and
 * freed to that pool as soon as its actor is set to null (it finished or was removed), so it must
 * not be kept or reused after that.
 */
public abstract class Action {
    protected Actor actor;
    private Pool pool;

    /**
     * Advances the action; true once it has finished.
     */
    public abstract boolean act(float delta);

    /**
     * Sets the action back to its start so it can run again. Does nothing here.
     */
    public void restart() {
    }

    /**
     * Clears the actor and the pool, then restarts, ready for the action to be pooled.
     */
    public void reset() {
        actor = null;
        pool = null;
        restart();
    }

    public Actor getActor() {
        return actor;
    }

    /**
     * Setting null with a pool set resets this action and frees it to that pool.
     */
    @SuppressWarnings("unchecked")
    public void setActor(Actor actor) {
        this.actor = actor;
        if (actor == null && pool != null) {
            // Kept locally because reset clears the pool field. A second setActor(null) then finds
            // no pool and frees nothing.
            Pool freeTo = pool;
            reset();
            freeTo.free(this);
        }
    }

    public Pool getPool() {
        return pool;
    }

    /**
     * The pool this action is freed to when its actor is set to null; null to keep it out of any
     * pool.
     */
    public void setPool(Pool pool) {
        this.pool = pool;
    }
}
