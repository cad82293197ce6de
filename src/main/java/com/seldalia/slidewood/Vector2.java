/*
 * A mutable 2D float vector whose setters return this so calls can be chained. It offers Euclidean
 * distance and equality and hashing built on NumberUtils.toBits.
 */
package com.seldalia.slidewood;

import java.io.Serializable;

public class Vector2 implements Serializable {
    /**
     * These constants are ordinary mutable instances, so calling set on one changes it for every
     * user.
     */
    public static final Vector2 X = new Vector2(1.0f, 0.0f);
    public static final Vector2 Y = new Vector2(0.0f, 1.0f);
    public static final Vector2 ZERO = new Vector2(0.0f, 0.0f);

    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Takes the component differences and the square root of their squared sum, so (0,0) to (3,4)
     * gives 5.
     */
    public float dst(Vector2 v) {
        float x = v.x - this.x;
        float y = v.y - this.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 v) {
        this.x = v.x;
        this.y = v.y;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Vector2 other = (Vector2) obj;
        // Compares the toBits values of each component, and hashCode uses the same values so equal
        // vectors hash alike.
        if (NumberUtils.toBits(this.x) != NumberUtils.toBits(other.x)) {
            return false;
        }
        if (NumberUtils.toBits(this.y) != NumberUtils.toBits(other.y)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes x and y with 31, so swapping x and y usually gives a different hash.
        return ((NumberUtils.toBits(this.x) + 31) * 31) + NumberUtils.toBits(this.y);
    }

    @Override
    public String toString() {
        return "[" + this.x + ":" + this.y + "]";
    }
}
