/*
 * Exercises EffectRenderer directly, without Android. It covers fade entries stored on an Effect,
 * recycling of effect items, and how per-actor values are read from an Actor3 compared with a
 * plain Actor.
 */
package com.seldalia.slidewood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EffectRendererTest {
    private final EffectRenderer renderer = new EffectRenderer();

    @Test
    public void fadeStartIsStoredRelativeToTheTargetYInALazilyMadeList() {
        Actor target = new Actor();
        target.setY(300);
        Effect effect = new Effect(target);
        Motion.Easing easing = t -> t * t;

        // Clearing before anything is added leaves items null, so the list is only made on the
        // first add.
        renderer.clearEffects(effect);
        assertNull(effect.items);

        // The start value 50 is stored relative to the target's y 300, giving 300 - 50 = 250;
        // start time 0.5, target 1 and duration 2 are kept as given.
        renderer.addFadeEffect(effect, easing, 0.5f, 50, 1, 2);
        Array<EffectRenderer.FadeEffect> items = effect.items;
        renderer.addFadeEffect(effect, easing, 1, 0, 0, 1);

        // The second add reuses the same list.
        assertSame(items, effect.items);
        assertEquals(2, items.size());
        EffectRenderer.FadeEffect fade = items.get(0);
        assertEquals(250, fade.startValue, 0);
        assertEquals(0.5f, fade.startTime, 0);
        assertEquals(1, fade.targetValue, 0);
        assertEquals(2, fade.duration, 0);
        assertSame(easing, fade.easing);
        assertEquals(300, items.get(1).startValue, 0);

        renderer.clearEffects(effect);
        // Clearing empties the list but keeps it.
        assertEquals(0, effect.items.size());
    }

    @Test
    public void recycledItemIsClearedAndHandedOutAgain() {
        Effect first = new Effect(new Actor());
        Effect second = new Effect(new Actor());

        EffectItem<?> item = renderer.obtainEffect(first);
        assertSame(first, item.effect);
        // Recycling drops the item's effect link; the next obtain returns that same item bound to
        // the new effect.
        renderer.recycleEffect(item);
        assertNull(item.effect);

        EffectItem<?> again = renderer.obtainEffect(second);
        assertSame(item, again);
        assertSame(second, again.effect);
        renderer.recycleEffect(again);
    }

    @Test
    public void actor3ReportsItsOwnValuesAndOtherActorsFallBack() {
        Actor3 own = new Actor3();
        own.setAlpha(0.25f);
        own.setRotation(30);
        own.setSize(64, 32);
        own.setScale(2, 3);
        own.setOrigin(12, 8);

        assertEquals(0.25f, renderer.getAlpha(own), 0);
        assertEquals(30, renderer.getRotation(own), 0);
        assertEquals(64, renderer.getWidth(own), 0);
        assertEquals(2, renderer.getScaleX(own), 0);
        assertEquals(3, renderer.getScaleY(own), 0);
        assertEquals(12, renderer.getPivotX(own), 0);

        Actor plain = new Actor();
        plain.setAlpha(0.5f);
        plain.setRotation(45);
        plain.setScale(2, 3);
        plain.setSize(70, 20);
        plain.setOrigin(9, 4);

        assertEquals(0.5f, renderer.getAlpha(plain), 0);
        assertEquals(70, renderer.getWidth(plain), 0);
        assertEquals(2, renderer.getScaleX(plain), 0);
        assertEquals(9, renderer.getPivotX(plain), 0);
        // For a plain Actor, alpha, width, scale x and pivot x come from the actor, while rotation
        // and scale y come back as 0.
        assertEquals(0, renderer.getRotation(plain), 0);
        assertEquals(0, renderer.getScaleY(plain), 0);
    }
}
