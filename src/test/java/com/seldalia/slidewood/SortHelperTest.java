/*
 * sortArray sorts only indices 1 to 3 because end 4 is exclusive: 7, 5, 3 become 3, 5, 7, while
 * the 1 at index 4 stays put.
 */
package com.seldalia.slidewood;

import static org.junit.Assert.assertArrayEquals;

import java.util.Comparator;

import org.junit.Test;

public class SortHelperTest {
    @Test
    public void sortsOnlyFromStartUpToEnd() {
        Integer[] values = { 9, 7, 5, 3, 1, 0 };

        SortHelper.getInstance().sortArray(values, Comparator.<Integer>naturalOrder(), 1, 4);

        assertArrayEquals(new Integer[] { 9, 3, 5, 7, 1, 0 }, values);
    }
}
