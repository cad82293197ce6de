package com.seldalia.slidewood;

/**
 * Stand-in for a GL texture of the renderer: binding and filtering do nothing.
 */
public class Texture {
    public enum TextureFilter {
        Linear
    }

    /**
     * Uploads the atlas's images to GL after the context was (re)made.
     */
    public static void bindAtlas(AssetLoader atlas) {
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }

    public void bind() {
    }

    public void dispose() {
    }
}
