/*
 * Thin wrapper over the "LockPrefs" SharedPreferences file. Each getInstance call builds a new
 * wrapper. Writes go through apply(), so later reads see them at once while the disk write happens
 * asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's lock settings: one SharedPreferences file shared by every screen, the lock service and
 * the receivers.
 */
public final class LockPrefs {
    public final SharedPreferences prefs;

    private LockPrefs(Context context) {
        // Taking the application context keeps the wrapper from holding on to whatever activity
        // was passed in.
        this.prefs = context.getApplicationContext().getSharedPreferences("LockPrefs", Context.MODE_PRIVATE);
    }

    public static LockPrefs getInstance(Context context) {
        return new LockPrefs(context);
    }

    public final String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public final void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A key that was never stored reads as false.
     */
    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public final int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public final void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
