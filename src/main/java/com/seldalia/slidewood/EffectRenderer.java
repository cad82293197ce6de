/*
 * Adapts the generic Renderer to scene actors. Each property getter reads from Actor3 when the
 * actor is one, and otherwise falls back to the plain Actor value or to zero. Fade effects are
 * queued in a list on each Effect, and that list is created on first use. EffectItem wrappers come
 * from one static pool that all renderers share: obtainEffect takes an item from it and binds the
 * effect, and recycleEffect clears the item before it goes back.
 */
package com.seldalia.slidewood;

public class EffectRenderer extends Renderer<Actor, Group, Effect> 
{
	/**
	 * Shared by every renderer; this class sets it when a fade is added and never clears it.
	 */
	static boolean dirty;
	static Pool<EffectItem> effectPool = new Pool<EffectItem>() 
	{
		@Override
		protected EffectItem newObject() 
		{
			return new EffectItem<>();
		}
	};

	static class FadeEffect extends BaseEffect 
	{
		final Motion.Easing easing;

		public FadeEffect(Motion.Easing easing, float startTime, float startValue, float targetValue, float duration) 
		{
			super(startTime, startValue, targetValue, duration);
			this.easing = easing;
		}
	}

	@Override
	public void recycleEffect(EffectItem effect) 
	{
		// Clearing first means an item taken from the pool later does not still hold the previous
		// effect.
		effect.clear();
		effectPool.free(effect);
	}

	@Override
	public void addChild(Actor parent, Actor child) 
	{
		child.onBack();
		((Group) parent).addActor(child);
	}

	@Override
	public void clearEffects(Effect effect) 
	{
		if (effect.items != null) 
		{
			effect.items.clear();
		}
	}

	@Override
	public void addFadeEffect(Effect effect, Motion.Easing easing, float startTime, float startValue, float targetValue, float delay) 
	{
		EffectRenderer.dirty = true;
		// The list only exists once the first fade is added, so clearEffects has to accept a null
		// list.
		if (effect.items == null) 
		{
			effect.items = new Array<FadeEffect>();
		}
		// The recorded start value is relative to the target's current Y: for a target at Y 300
		// and startValue 40, the fade stores 260.
		float adjustedValue = effect.getTarget().getY() - startValue;
		effect.items.add(new FadeEffect(easing, startTime, adjustedValue, targetValue, delay));
	}

	@Override
	public float getRotation(Actor actor) 
	{
		if (actor instanceof Actor3) 
		{
			return ((Actor3) actor).getRotation();
		}
		return 0;
	}

	@Override
	public float getWidth(Actor actor) 
	{
		if (actor instanceof Actor3) 
		{
			return ((Actor3) actor).getWidth();
		}
		return actor.getWidth();
	}

	@Override
	public float getScaleX(Actor actor) 
	{
		if (actor instanceof Actor3) 
		{
			return ((Actor3) actor).getScaleX();
		}
		return actor.getScaleX();
	}

	@Override
	public float getScaleY(Actor actor) 
	{
		if (actor instanceof Actor3) 
		{
			return ((Actor3) actor).getScaleY();
		}
		return 0;
	}

	@Override
	public float getAlpha(Actor actor) 
	{
		if (actor instanceof Actor3) 
		{
			return ((Actor3) actor).getAlpha();
		}
		return actor.getAlpha();
	}

	@Override
	public float getPivotX(Actor actor) 
	{
		if (actor instanceof Actor3) 
		{
			return ((Actor3) actor).getPivotX();
		}
		return actor.getOriginX();
	}

	@Override
	public void reparentChild(Actor child, Actor parent) 
	{
		((Group) child).setParent(parent);
	}

	@Override
	public EffectItem obtainEffect(Effect effect) 
	{
		// Pair each call with recycleEffect so the item returns to the shared pool.
		EffectItem effectInstance = effectPool.obtain();
		effectInstance.setEffect(effect);
		return effectInstance;
	}
}
