/*
 * The first put lazily opens one SharedPreferences editor, and later puts reuse it until flush
 * applies it and drops it; the next put then opens a fresh editor. Gets read SharedPreferences
 * directly, so a value that was put but not yet flushed is not seen by a get.
 */
package com.seldalia.slidewood;

import android.content.SharedPreferences;

/**
 * Stored settings over SharedPreferences. Puts are kept until flush writes them; gets read what
 * is written.
 */
public class SettingsStore {
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SettingsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public void flush() {
        if (editor != null) {
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
            editor = null;
        }
    }
}
