/*
 * Wraps an asset path and opens, lists and joins it through GameContext.activity's AssetManager,
 * so GameContext.activity must be set first.
 */
package com.seldalia.slidewood;

import java.io.IOException;
import java.io.InputStream;

/**
 * A file or folder in the app's assets.
 */
public class FileSource {
    private final String path;

    public FileSource(String path) {
        this.path = path;
    }

    public InputStream openStream() throws IOException {
        // The caller must close the stream, as AssetLoader.readSize does with try-with-resources.
        return GameContext.activity.getAssets().open(path);
    }

    /**
     * The names in this folder.
     */
    public String[] list() throws IOException {
        // Returns names only, not paths; join them with child.
        return GameContext.activity.getAssets().list(path);
    }

    public FileSource child(String name) {
        // Joining audio with bgm1.ogg gives audio/bgm1.ogg.
        return new FileSource(path + "/" + name);
    }

    @Override
    public String toString() {
        return path;
    }
}
