/*
 * A mutable 3D float vector whose arithmetic writes the result into this and returns this for
 * chaining. It can transform or project by a libGDX Matrix4 and copy itself into shared static
 * scratch vectors. The operations all funnel through set(float, float, float). Equality and
 * hashing compare NumberUtils.toBits of each component.
 */
package com.seldalia.slidewood;

import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

public class Vector3 implements Serializable {
    /**
     * Shared scratch vectors. Any copyToTmp call overwrites the earlier contents, so a returned
     * reference stays valid only until the next copy.
     */
    public static final Vector3 tmp1 = new Vector3();
    public static final Vector3 tmp2 = new Vector3();
    public static final Vector3 tmp3 = new Vector3();

    public static final Vector3 X = new Vector3(1.0f, 0.0f, 0.0f);
    public static final Vector3 Y = new Vector3(0.0f, 1.0f, 0.0f);
    public static final Vector3 Z = new Vector3(0.0f, 0.0f, 1.0f);

    public static final Vector3 ZERO = new Vector3(0.0f, 0.0f, 0.0f);
    private static final Matrix4 tmpMatrix = new Matrix4();
    public float x;
    public float y;
    public float z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public Vector3 scl(float scalar) {
        return set(this.x * scalar, this.y * scalar, this.z * scalar);
    }
    public Vector3 add(float x, float y, float z) {
        return set(this.x + x, this.y + y, this.z + z);
    }

    public Vector3 add(Vector3 v) {
        return add(v.x, v.y, v.z);
    }

    public Vector3 cross(Vector3 v) {
        // All three components are computed from the old values before set runs, so none is
        // overwritten midway. For example, (1,0,0) cross (0,1,0) gives (0,0,1).
        return set((this.y * v.z) - (this.z * v.y), (this.z * v.x) - (this.x * v.z),(this.x * v.y) - (this.y * v.x));
    }

    public float dot(Vector3 v) {
        return (this.x * v.x) + (this.y * v.y) + (this.z * v.z);
    }

    public Vector3 mul(Matrix4 matrix) {
        float[] val = matrix.val;
        // Treats the vector as a point with w of 1 in libGDX's column-major layout, so val[12] to
        // val[14] add the translation.
        return set((((this.x * val[0]) + (this.y * val[4])) + (this.z * val[8])) + val[12], (((this.x * val[1]) + (this.y * val[5])) + (this.z * val[9])) + val[13], (((this.x * val[2]) + (this.y * val[6])) + (this.z * val[10])) + val[14]);
    }

    public float len2() {
        return (this.x * this.x) + (this.y * this.y) + (this.z * this.z);
    }

    public Vector3 nor() {
        float len2 = len2();
        // Returns early for zero length, avoiding a divide by zero, and for length already 1.
        // Otherwise (3,0,4) has len2 25 and is scaled by 0.2 to (0.6,0,0.8).
        if (len2 == 0.0f || len2 == 1.0f) {
            return this;
        }
        return scl(1.0f / ((float) Math.sqrt(len2)));
    }

    public Vector3 prj(Matrix4 matrix) {
        float[] val = matrix.val;
        // w comes from the bottom row (val[3], val[7], val[11], val[15]). If that sum is 0, float
        // division yields infinity and the result is not finite.
        float w = 1.0f / (((this.x * val[3]) + (this.y * val[7])) + (this.z * val[11]) + val[15]);
        return set(((((this.x * val[0]) + (this.y * val[4])) + (this.z * val[8])) + val[12]) * w, ((((this.x * val[1]) + (this.y * val[5])) + (this.z * val[9])) + val[13]) * w, ((((this.x * val[2]) + (this.y * val[6])) + (this.z * val[10])) + val[14]) * w);
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 set(Vector3 v) {
        return set(v.x, v.y, v.z);
    }

    public Vector3 sub(float x, float y, float z) {
        return set(this.x - x, this.y - y, this.z - z);
    }

    /**
     * Returns the shared tmp1 rather than a new vector.
     */
    public Vector3 copyToTmp1(){
        return tmp1.set(this);
    }

    public Vector3 sub(Vector3 other) {
        return sub(other.x, other.y, other.z);
    }

    public Vector3 copyToTmp2() {
        return tmp2.set(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        Vector3 vector3 = (Vector3) o;
        if (NumberUtils.toBits(this.x) != NumberUtils.toBits(vector3.x)) {
            return false;
        }

        if (NumberUtils.toBits(this.y) != NumberUtils.toBits(vector3.y)) {
            return false;
        }

        if (NumberUtils.toBits(this.z) != NumberUtils.toBits(vector3.z)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Extends the Vector2 scheme by one more 31 multiply for z.
        return (31 * ((NumberUtils.toBits(this.x) + 31) * 31 + NumberUtils.toBits(this.y))) + NumberUtils.toBits(this.z);
    }

    @Override
    public String toString() {
        // Comma-separated with no brackets, unlike Vector2's "[x:y]" form.
        return this.x + "," + this.y + "," + this.z;
    }
}
