/*
 * Sorts a slice of an object array in place by delegating to Arrays.sort. A start greater than end
 * throws IllegalArgumentException.
 */
package com.seldalia.slidewood;

import java.util.Arrays;
import java.util.Comparator;

public class ArraySorter<T> {
    /**
     * Sorts array[start] up to but not including array[end]; elements outside stay where they are.
     * The sort is stable.
     */
    public void sort(T[] array, Comparator<T> comparator, int start, int end) {
        Arrays.sort(array, start, end, comparator);
    }
}
