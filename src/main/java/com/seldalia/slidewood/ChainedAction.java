package com.seldalia.slidewood;

/**
 * Wraps a single child action. act is final, so subclasses drive the child through actChild.
 */
abstract public class ChainedAction extends Action {
	protected Action child;

	/**
	 * Updates the child action. Called from ChainedAction#act(float), which
	 * is final.
	 */
	protected abstract boolean actChild(float delta);

	/**
	 * Sets the action to delegate to.
	 */
	public void setChild(Action action) {
		child = action;
	}

	@Override
	public final boolean act(float delta) {
		Pool pool = getPool();
		setPool(null); // Ensure this action can't be returned to the pool
						// while executing.
		try {
			return actChild(delta);
		} finally {
			setPool(pool); // Ensure this action can be returned to the pool.
		}
	}

	@Override
	public void reset() {
		super.reset();
		// Drops the child so a pooled instance keeps no reference to it.
		child = null;
	}

	@Override
	public void restart() {
		if (child != null)
			child.restart();
	}

	@Override
	public void setActor(Actor actor) {
		// The child receives the actor before this action does.
		if (child != null)
			child.setActor(actor);
		super.setActor(actor);
	}

	@Override
	public String toString() {
		// Prints the child in parentheses after this action's own text.
		return super.toString() + (child == null ? "" : "(" + child + ")");
	}
}
