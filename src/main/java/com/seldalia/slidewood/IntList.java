/*
 * A growable stack of ints: add appends and grows the array when it is full, and pop removes from
 * the end, so values come back last in, first out.
 */
package com.seldalia.slidewood;

import java.util.Arrays;

/**
 * A list of primitive ints used as a stack: add pushes on the end, pop takes from the end.
 */
public class IntList {
    public int size;
    private int[] items;

    public IntList(int capacity) {
        items = new int[capacity];
    }

    /**
     * Grows the backing array (doubling it, or to 8 from empty) when it is full.
     */
    public void add(int value) {
        if (size == items.length) {
            // Max covers a zero-capacity list: from length 0 the array grows to 8 rather than
            // staying 0; from 8 it grows to 16.
            items = Arrays.copyOf(items, Math.max(8, items.length * 2));
        }
        items[size++] = value;
    }

    /**
     * Removes and returns the last value.
     *
     * @throws IllegalStateException when the list is empty
     */
    public int pop() {
        if (size == 0) {
            throw new IllegalStateException("IntList is empty");
        }
        return items[--size];
    }
}
