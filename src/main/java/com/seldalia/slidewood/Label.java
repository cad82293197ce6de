/*
 * An actor that draws its current text at its own position through Batch.drawText; setText changes
 * what the next draw shows, while fontSize is fixed when the label is built.
 */
package com.seldalia.slidewood;

/**
 * A line of text at a font size.
 */
public class Label extends Actor {
    private String text;
    private final int fontSize;

    public Label(String text, int fontSize) {
        this.text = text;
        this.fontSize = fontSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.drawText(text, fontSize, getX(), getY());
    }
}
