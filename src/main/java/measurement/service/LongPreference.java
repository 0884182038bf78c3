package measurement.service;

import android.content.SharedPreferences;

/** A long kept in SharedPreferences under one key; 0 until set. */
public final class LongPreference {
    private final SharedPreferences shared;
    private final String key;

    public LongPreference(SharedPreferences shared, String key) {
        this.shared = shared;
        this.key = key;
    }

    public long get() {
        return shared.getLong(key, 0);
    }

    public void set(long value) {
        // apply writes in the background, but a get right after already sees the new value.
        shared.edit().putLong(key, value).apply();
    }
}
