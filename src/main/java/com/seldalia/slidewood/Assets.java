/*
 * Keeps loaded audio in one map keyed by path, shared through the static manager that GameActivity
 * sets. Sounds share one SoundPool of eight streams. get and isLoaded only look up the map, so
 * load must run first.
 */
package com.seldalia.slidewood;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/**
 * The asset manager: loads music and sounds by path and hands them out by path and type.
 */
public class Assets {
    public static Assets manager;

    private final HashMap<String, Object> loaded = new HashMap<>();
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(8).build();

    /**
     * Loads at once; type is MusicTrack or SoundHandle.
     */
    public void load(String path, Class<?> type) {
        try {
            if (type == MusicTrack.class) {
                // Loading a path again replaces its entry.
                loaded.put(path, new MusicTrack(path));
            } else {
                // Any type other than MusicTrack is loaded through the SoundPool at priority 1.
                try (AssetFileDescriptor file = GameContext.activity.getAssets().openFd(path)) {
                    android.media.AudioManager audio = (android.media.AudioManager)
                            GameContext.activity.getSystemService(Context.AUDIO_SERVICE);
                    loaded.put(path, new SoundEffect(soundPool, audio, soundPool.load(file, 1)));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot load " + path, e);
        }
    }

    public boolean isLoaded(String path, Class<?> type) {
        // False for a path never loaded, since isInstance(null) is false.
        return type.isInstance(loaded.get(path));
    }

    public <T> T get(String path, Class<T> type) {
        // Null for a path never loaded. A different type throws ClassCastException.
        return type.cast(loaded.get(path));
    }
}
