/*
 * Indexes every PNG in an asset folder by name and hands out frames by that name. Only each file's
 * header is read, to get its size. All I/O happens in the constructor; findRegion only looks up
 * the map.
 */
package com.seldalia.slidewood;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * An atlas: a folder of NAME.png images, each one region. The folder is read when the atlas is
 * made; region sizes come from the PNG headers.
 */
public class AssetLoader {
    private final FileSource folder;
    /**
     * Maps a name without .png to {width, height}.
     */
    private final HashMap<String, int[]> sizes = new HashMap<>();

    public AssetLoader(FileSource folder) {
        this.folder = folder;
        try {
            for (String file : folder.list()) {
                if (file.endsWith(".png")) {
                    // Files not ending in .png are ignored. The last four characters are cut, so
                    // uihelp.png becomes uihelp.
                    sizes.put(file.substring(0, file.length() - 4), readSize(folder.child(file)));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read atlas " + folder, e);
        }
    }

    /**
     * Width and height from the IHDR chunk, which follows the 8-byte signature and the chunk's
     * length and type.
     */
    private static int[] readSize(FileSource png) throws IOException {
        try (InputStream in = png.openStream()) {
            DataInputStream data = new DataInputStream(in);
            data.skipBytes(16);
            // DataInputStream reads big-endian integers, the byte order PNG stores them in.
            return new int[] {data.readInt(), data.readInt()};
        }
    }

    public boolean isLoaded() {
        // True when the folder held at least one PNG.
        return !sizes.isEmpty();
    }

    /**
     * A new frame of the named region, so each caller can flip its own. A name the folder lacks is
     * an error.
     */
    public AnimFrame findRegion(String name) {
        int[] size = sizes.get(name);
        if (size == null) {
            throw new IllegalArgumentException("No region " + name + " in " + folder);
        }
        return new AnimFrame(name, size[0], size[1]);
    }
}
