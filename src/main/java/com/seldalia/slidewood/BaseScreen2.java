/*
 * Gives layers a design size and a scaling centre, both mapped straight onto Actor size and
 * origin.
 */
package com.seldalia.slidewood;

/**
 * Base of every screen and layer: a group laid out on the 480x800 design.
 */
public class BaseScreen2 extends Group {
    public void setDesignSize(int width, int height) {
        setSize(width, height);
    }

    /**
     * The point that scaling keeps in place.
     */
    public void setCenter(int x, int y) {
        // parentToLocal scales around this origin, so touches on a scaled layer stay aligned.
        setOrigin(x, y);
    }
}
