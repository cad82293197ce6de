/*
 * Checks frame lookup over three one-second frames: wrapping when the looping flag is passed,
 * clamping without it, and where out of range begins.
 */
package com.seldalia.slidewood;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FrameSelectorTest {
    private final AnimFrame first = new AnimFrame("a", 8, 8);
    private final AnimFrame second = new AnimFrame("b", 8, 8);
    private final AnimFrame last = new AnimFrame("c", 8, 8);
    /** One second per frame, so time t shows frame (int) t. */
    private final FrameSelector selector = new FrameSelector(1, first, second, last);

    @Test
    public void loopingFlagWrapsTheIndexAndIsUndoneAfterTheCall() {
        assertSame(first, selector.getPingPongFrame(0.5f, true));
        // With the flag, the index is taken mod 3: 2.5 s gives index 2, 3.5 s gives 0 and 7.5 s
        // gives 1.
        assertSame(last, selector.getPingPongFrame(2.5f, true));
        assertSame(first, selector.getPingPongFrame(3.5f, true));
        assertSame(second, selector.getPingPongFrame(7.5f, true));

        // Without the flag, getFrameAt clamps 3.5 s to the last frame, which shows the earlier
        // flag did not stick.
        assertSame(last, selector.getFrameAt(3.5f));
    }

    @Test
    public void withoutTheFlagItClampsAtTheLastFrame() {
        assertSame(second, selector.getPingPongFrame(1.5f, false));
        assertSame(last, selector.getPingPongFrame(2.5f, false));
        assertSame(last, selector.getPingPongFrame(9.5f, false));
    }

    @Test
    public void outOfRangeOnlyAfterTheLastFrame() {
        assertFalse(selector.isOutOfRange(0));
        assertFalse(selector.isOutOfRange(2.99f));
        // Exactly 3 s, the total length of three frames, already counts as out of range.
        assertTrue(selector.isOutOfRange(3));
    }
}
