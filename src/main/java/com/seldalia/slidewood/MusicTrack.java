/*
 * Wraps one MediaPlayer over an asset file descriptor. The prepared flag records whether the
 * player is prepared, because MediaPlayer must be prepared again after stop before it can start.
 * The constructor prepares synchronously, so it blocks until the file is ready.
 */
package com.seldalia.slidewood;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A music file from the assets, played through MediaPlayer.
 */
public class MusicTrack {
    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;

    public MusicTrack(String path) throws IOException {
        // try-with-resources closes the descriptor right after setDataSource; the player does not
        // need the caller's descriptor after that call returns.
        try (AssetFileDescriptor file = GameContext.activity.getAssets().openFd(path)) {
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
        }
        player.prepare();
        prepared = true;
    }

    /**
     * Starts or resumes; after stop the file is prepared again first.
     */
    public void play() {
        try {
            if (!prepared) {
                player.prepare();
                prepared = true;
            }
        } catch (IOException e) {
            // A failed re-prepare is rethrown unchecked; prepared stays false, so the next play
            // tries to prepare again.
            throw new IllegalStateException(e);
        }
        player.start();
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (prepared) {
            player.stop();
            prepared = false;
        }
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }
}
