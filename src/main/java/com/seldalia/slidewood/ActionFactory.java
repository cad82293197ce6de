/*
 * Static builders for pooled animation actions. Every builder goes through obtainAction, which
 * takes an instance from the pool for the requested class, records that pool on it and hands it
 * back as the requested type. The builder then fills in amounts, duration and interpolation. Short
 * forms delegate to a fuller overload, passing a null interpolation or a zero duration. The
 * composite builders (sequence, parallel, repeat) take actions that were already built and add
 * them as children. The factory keeps no state of its own.
 */
package com.seldalia.slidewood;

public class ActionFactory {
	/**
	 * Looks up the pool for the class, takes an action from it and stores that pool on the action
	 * before returning it. The cast to T is unchecked and relies on Pools.get(clazz) yielding
	 * instances of clazz.
	 */
	public static <T extends Action> T obtainAction(Class<T> clazz)
	  {
	    Pool pool = Pools.get(clazz);
	    Action action = (Action)pool.obtain();
	    action.setPool(pool);
	    return (T) action;
	  }
	
	  /**
	   * Zero duration and no interpolation, so the whole offset is one step rather than a timed
	   * move.
	   */
	  public static MoveByAction moveByLinear(float x, float y)
	  {
	    return moveBy(x, y, 0.0F, null);
	  }

	  public static MoveByAction moveBy(float x, float y, float duration, Interpolation interpolation)
	  {
	    MoveByAction action = (MoveByAction)obtainAction(MoveByAction.class);
	    action.setAmount(x, y);
	    action.setDuration(duration);
	    action.setInterpolation(interpolation);
	    return action;
	  }
	  public static MoveToAction moveTo(float x, float y, float duration)
	  {
	    return moveToWith(x, y, duration, null);
	  }

	  public static MoveToAction moveToWith(float x, float y, float duration, Interpolation interpolation)
	  {
	    MoveToAction action = (MoveToAction)obtainAction(MoveToAction.class);
	    action.setPosition(x, y);
	    action.setDuration(duration);
	    action.setInterpolation(interpolation);
	    return action;
	  }
	  /**
	   * The three children are added in argument order, which is the order the sequence holds them
	   * in.
	   */
	  public static SequenceAction sequenceOf(Action action1, Action action2, Action action3)
	  {
	    SequenceAction action = (SequenceAction)obtainAction(SequenceAction.class);
	    action.addAction(action1);
	    action.addAction(action2);
	    action.addAction(action3);
	    return action;
	  }
	  public static SequenceAction sequence(Action action1, Action action2)
	  {
	    SequenceAction action = (SequenceAction)obtainAction(SequenceAction.class);
	    action.addAction(action1);
	    action.addAction(action2);
	    return action;
	  }
	  public static AlphaAction alphaToWith(float alpha, float duration, Interpolation interpolation)
	  {
	    AlphaAction action = (AlphaAction)obtainAction(AlphaAction.class);
	    action.setAlpha(alpha);
	    action.setDuration(duration);
	    action.setInterpolation(interpolation);
	    return action;
	  }
	  public static AlphaAction alphaTo(float alpha, float duration)
	  {
	    return alphaToWith(alpha, duration, null);
	  }

	  public static RunnableAction run(Runnable runnable)
	  {
	    RunnableAction action = (RunnableAction)obtainAction(RunnableAction.class);
	    action.setRunnable(runnable);
	    return action;
	  }
	  public static SizeToAction sizeTo(float width, float height, float duration, Interpolation interpolation)
	  {
	    SizeToAction action = (SizeToAction)obtainAction(SizeToAction.class);
	    action.setSize(width, height);
	    action.setDuration(duration);
	    action.setInterpolation(interpolation);
	    return action;
	  }
	  public static SizeToAction sizeToLinear(float width, float height, float duration)
	  {
	    return sizeTo(width, height, duration, null);
	  }
	  /**
	   * A parallel group with a single child; more children can be added to the returned action
	   * later.
	   */
	  public static ParallelAction parallel(Action action)
	  {
	    ParallelAction action1 = (ParallelAction)obtainAction(ParallelAction.class);
	    action1.addAction(action);
	    return action1;
	  }
	  public static ParallelAction parallelPair(Action action2, Action action3)
	  {
	    ParallelAction action1 = (ParallelAction)obtainAction(ParallelAction.class);
	    action1.addAction(action2);
	    action1.addAction(action3);
	    return action1;
	  }

	  public static ParallelAction parallelOf(Action action1, Action action2, Action action3)
	  {
	    ParallelAction action = (ParallelAction)obtainAction(ParallelAction.class);
	    action.addAction(action1);
	    action.addAction(action2);
	    action.addAction(action3);
	    return action;
	  }


	
	
	 /**
	  * Duration is fixed at 0 here, so callers that want a timed turn set it afterwards, as delay
	  * does.
	  */
	 public static RotateByAction rotateBy(float degree){
		    RotateByAction action = obtainAction(RotateByAction.class);
		    action.setAmount(degree);
		    action.setDuration(0);
		    return action;
}

	 /**
	  * Turns by nothing over the duration, so it only waits.
	  */
	 public static RotateByAction delay(float duration){
		    RotateByAction action = rotateBy(0);
		    action.setDuration(duration);
		    return action;
}

	 /**
	  * Goes through scaleToWith with x = 0 and y = duration, so the target scale is 0 over the
	  * given duration.
	  */
	 public static ScaleToAction squashTo(float duration) {
			return scaleToWith(0f, duration, null);
		}
		 /**
		  * Same route as squashTo, with a target scale of 1.
		  */
		 public static ScaleToAction stretchTo(float duration) {
				return scaleToWith(1f, duration, null);
			}
		 
		 public static ScaleToAction scaleTo (float x, float y) {
		    return scaleToWith(x, y, null);
		  }
		 /**
		  * Only one scale value is set, taken from x. The second argument becomes the duration:
		  * scaleTo(2, 0.5f) scales to 2 over 0.5.
		  */
		 public static ScaleToAction scaleToWith (float x, float y, Interpolation interpolation) {
		    ScaleToAction action = (ScaleToAction)obtainAction(ScaleToAction.class);
		    action.setScale(x);
		    action.setDuration(y);
		    action.setInterpolation(interpolation);
		    return action;
		  }
		 
		 /**
		  * The count is RepeatAction.FOREVER, so the child is repeated with no count limit.
		  */
		 public static RepeatAction repeatForever (Action action) {
		    RepeatAction action1 = (RepeatAction)obtainAction(RepeatAction.class);
		    action1.setCount(RepeatAction.FOREVER);
		    action1.setAction(action);
		    return action1;
		  }

}
