package unnamed;

import android.content.Context;

/**
 * The remote ad configuration as AdConfigListener stores it: plain strings in the "advertsSdk"
 * preferences, which AppOpenManager also reads directly.
 */
public final class AdConfigHelper {
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences("advertsSdk", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("advertsSdk", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
