/*
 * A playable sound, with a release call to free it.
 */
package com.seldalia.slidewood;

/**
 * A loaded sound effect.
 */
public interface SoundHandle {
    /**
     * Plays it once; the stream id, or -1 when it could not play.
     */
    long play();

    void release();
}
