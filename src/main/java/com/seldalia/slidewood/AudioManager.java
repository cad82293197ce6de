/*
 * Makes FileSource handles for asset paths without checking that the paths exist.
 */
package com.seldalia.slidewood;

/**
 * The files: gives access to the app's assets by path.
 */
public class AudioManager {
    public FileSource internal(String path) {
        return new FileSource(path);
    }
}
