/*
 * Checks Vector3.prj and mul against libGDX Matrix4: prj maps through a 480 by 800 orthographic
 * projection and its inverse and divides by w, where mul does not.
 */
package com.seldalia.slidewood;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Matrix4;

import org.junit.Test;

public class Vector3Test {
    private static final float EPSILON = 1e-4f;

    private static void assertVector(float x, float y, float z, Vector3 actual) {
        assertEquals(x, actual.x, EPSILON);
        assertEquals(y, actual.y, EPSILON);
        assertEquals(z, actual.z, EPSILON);
    }

    @Test
    public void prjMapsNormalizedCornersThroughTheInverseOrthoToTheLayout() {
        Matrix4 projection = new Matrix4().setToOrtho2D(0, 0, 480, 800);
        // The inverse takes normalized device coordinates back to layout units: corners -1 and 1
        // map to 0,0 and 480,800, and the origin maps to 240,400.
        Matrix4 unproject = projection.cpy().inv();

        Vector3 bottomLeft = new Vector3(-1, -1, 0).prj(unproject);
        Vector3 topRight = new Vector3(1, 1, 0).prj(unproject);
        Vector3 centre = new Vector3(0, 0, 0).prj(unproject);

        assertEquals(0, bottomLeft.x, EPSILON);
        assertEquals(0, bottomLeft.y, EPSILON);
        assertEquals(480, topRight.x, EPSILON);
        assertEquals(800, topRight.y, EPSILON);
        assertEquals(240, centre.x, EPSILON);
        assertEquals(400, centre.y, EPSILON);

        Vector3 ndc = new Vector3(480, 800, 0).prj(projection);
        assertEquals(1, ndc.x, EPSILON);
        assertEquals(1, ndc.y, EPSILON);
    }

    @Test
    public void prjDividesByWButMulDoesNot() {
        // Translation (10, 20, 30) with w scaled by 2.
        Matrix4 matrix = new Matrix4().setToTranslation(10, 20, 30);
        // M33 sets w to 2 for a point with w 1, so mul gives 1+10, 2+20, 3+30 = 11, 22, 33, and
        // prj halves that to 5.5, 11, 16.5.
        matrix.val[Matrix4.M33] = 2;

        assertVector(11, 22, 33, new Vector3(1, 2, 3).mul(matrix));
        assertVector(5.5f, 11, 16.5f, new Vector3(1, 2, 3).prj(matrix));
    }
}
