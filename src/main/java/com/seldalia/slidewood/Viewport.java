/*
 * Keeps an orthographic projection and its inverse, which setToOrtho always recomputes together;
 * unproject uses the inverse.
 */
package com.seldalia.slidewood;

import com.badlogic.gdx.math.Matrix4;

/**
 * An orthographic camera: maps screen pixels (y down) to layout coordinates.
 */
public class Viewport {
    private final Matrix4 projection = new Matrix4();
    private final Matrix4 inverse = new Matrix4();

    public void setToOrtho(boolean yDown, float width, float height) {
        projection.setToOrtho(0, width, yDown ? height : 0, yDown ? 0 : height, 0, 1);
        inverse.set(projection).inv();
    }

    /**
     * The layout point under a screen pixel of a screen of the given size.
     */
    public Vector3 unproject(float screenX, float screenY, int screenWidth, int screenHeight) {
        // Pixels become normalized coordinates in -1..1 with y flipped: on a 480-wide screen, x
        // 240 gives 0, and screen y 0 gives 1.
        return new Vector3(2 * screenX / screenWidth - 1, 1 - 2 * screenY / screenHeight, 0).prj(inverse);
    }
}
