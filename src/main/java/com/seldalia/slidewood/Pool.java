/*
 * A last-in, first-out free list: obtain reuses the newest freed object, and when none is left it
 * falls back to newObject, which subclasses supply.
 */
package com.seldalia.slidewood;

import java.util.ArrayList;

/**
 * Keeps freed objects so they can be handed out again instead of being newly allocated. Not
 * thread safe. Objects are not reset here: a pooled object resets itself before it is freed.
 */
public abstract class Pool<T> {
    private final ArrayList<T> freeObjects = new ArrayList<>();

    /**
     * Makes a new object when no freed one is left.
     */
    protected abstract T newObject();

    /**
     * The most recently freed object (last in, first out), or a new one when none is free.
     */
    public T obtain() {
        int size = freeObjects.size();
        return size == 0 ? newObject() : freeObjects.remove(size - 1);
    }

    /**
     * Keeps the object for a later obtain. The caller must not use it afterwards.
     */
    public void free(T object) {
        // Null is rejected here, so obtain never hands out null from the free list.
        if (object == null) {
            throw new IllegalArgumentException("object cannot be null.");
        }
        // Duplicates are not checked: an object freed twice is stored twice and can be obtained
        // twice.
        freeObjects.add(object);
    }
}
