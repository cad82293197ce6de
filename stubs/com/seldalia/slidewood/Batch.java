package com.seldalia.slidewood;

/**
 * Stand-in for the sprite batch of the renderer: it draws nothing.
 */
public class Batch {
    public void draw(AnimFrame frame, float x, float y) {
    }

    public void draw(AnimFrame frame, float x, float y, float width, float height) {
    }

    public void drawText(String text, int fontSize, float x, float y) {
    }

    public void setColor(float red, float green, float blue, float alpha) {
    }

    public void flush() {
    }
}
