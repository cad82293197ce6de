/*
 * Checks action timing on an Actor stepped by hand. It covers sequences, delays, parallel pairs,
 * repeats and clearing, and it checks that finished actions return to their pools, where the next
 * obtain hands them out again.
 */
package com.seldalia.slidewood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ActionsTest {
    /**
     * Counted by counter; each test starts at 0 because JUnit makes a new instance per test.
     */
    private int runs;

    private final Runnable counter = new Runnable() {
        @Override
        public void run() {
            runs++;
        }
    };

    @Test
    public void sequenceRunsInOrderAndFreesToPools() {
        Actor actor = new Actor();
        MoveToAction move = ActionFactory.moveTo(10, 20, 1);
        RunnableAction run = ActionFactory.run(counter);
        SequenceAction sequence = ActionFactory.sequence(move, run);
        actor.addAction(sequence);

        actor.act(0.5f);
        // Half of a 1 s move from 0,0 to 10,20 gives 5,10, and the runnable has not run yet.
        assertEquals(5, actor.getX(), 1e-6f);
        assertEquals(10, actor.getY(), 1e-6f);
        assertEquals(0, runs);

        actor.act(0.5f);
        assertEquals(1, runs);
        assertEquals(10, actor.getX(), 1e-6f);
        assertEquals(20, actor.getY(), 1e-6f);
        // Once the sequence has ended, it no longer holds the actor.
        assertNull(sequence.getActor());

        // A further act runs nothing more, because the finished actions have already been freed.
        actor.act(1);
        assertEquals(1, runs);
        // Pools hand out the most recently freed object first.
        assertSame(sequence, Pools.get(SequenceAction.class).obtain());
        assertSame(move, Pools.get(MoveToAction.class).obtain());
        assertSame(run, Pools.get(RunnableAction.class).obtain());
    }

    @Test
    public void rotateByTurnsAtOnceAndDelayOnlyWaits() {
        Actor actor = new Actor();
        actor.setRotation(10);
        actor.addAction(ActionFactory.sequence(ActionFactory.delay(0.5f), ActionFactory.rotateBy(90)));

        actor.act(0.25f);
        assertEquals(10, actor.getRotation(), 1e-6f);
        actor.act(0.25f);
        // By now the 0.5 s delay has ended and rotateBy has added its 90 degrees at once, taking
        // the rotation from 10 to 100.
        actor.act(0.01f);
        assertEquals(100, actor.getRotation(), 1e-6f);
    }

    @Test
    public void parallelEndsWhenAllChildrenHaveEnded() {
        Actor actor = new Actor();
        ParallelAction parallel = ActionFactory.parallelPair(ActionFactory.moveTo(10, 0, 0.5f),
                ActionFactory.alphaTo(0, 1));
        actor.addAction(parallel);

        // The 0.5 s move is done while the 1 s fade is only halfway, so the parallel stays on the
        // actor.
        actor.act(0.5f);
        assertEquals(10, actor.getX(), 1e-6f);
        assertEquals(0.5f, actor.getAlpha(), 1e-6f);
        assertSame(actor, parallel.getActor());

        // Once the fade ends too, the parallel completes and goes back to its pool.
        actor.act(0.5f);
        assertEquals(0, actor.getAlpha(), 1e-6f);
        assertSame(parallel, Pools.get(ParallelAction.class).obtain());
    }

    @Test
    public void repeatForeverRestartsItsChild() {
        Actor actor = new Actor();
        RepeatAction repeat = ActionFactory.repeatForever(ActionFactory.moveBy(4, 0, 1, null));
        actor.addAction(repeat);

        // Each 1 s pass completes the 4-unit move and restarts it, so 5 passes give x 20.
        for (int i = 0; i < 5; i++) {
            actor.act(1);
        }
        assertEquals(20, actor.getX(), 1e-6f);
        assertSame(actor, repeat.getActor());
    }

    @Test
    public void clearActionsStopsAndFreesTheAction() {
        Actor actor = new Actor();
        SequenceAction sequence = ActionFactory.sequence(ActionFactory.moveTo(10, 0, 1),
                ActionFactory.run(counter));
        actor.addAction(sequence);

        actor.act(0.5f);
        // Cleared halfway through the move, with x at 5.
        actor.clearActions();
        assertSame(sequence, Pools.get(SequenceAction.class).obtain());

        // Acting again changes nothing: neither the move nor the runnable carries on.
        actor.act(1);
        assertEquals(0, runs);
        assertEquals(5, actor.getX(), 1e-6f);
    }
}
