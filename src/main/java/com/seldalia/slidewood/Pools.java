/*
 * A lazily filled static map from a class to its Pool. The first get for a class creates and
 * stores a pool whose newObject calls the public no-arg constructor by reflection, and later gets
 * return that same pool.
 */
package com.seldalia.slidewood;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared pool per class. New objects are made through the class's public no-arg constructor.
 */
public class Pools {
    private static final Map<Class<?>, Pool<?>> pools = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Pool<T> get(final Class<T> type) {
        Pool<T> pool = (Pool<T>) pools.get(type);
        if (pool == null) {
            pool = new Pool<T>() {
                @Override
                protected T newObject() {
                    try {
                        return type.getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        // A class without a usable public no-arg constructor fails only when its
                        // pool first needs a new object, not at get.
                        throw new RuntimeException("Unable to create a new instance of " + type.getName(), e);
                    }
                }
            };
            pools.put(type, pool);
        }
        return pool;
    }
}
