package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored interstitial counter of AdManager: an interstitial shows when it has reached the config's
 * inter_count, which sets it back to 1; otherwise it goes up by one. It starts at 1.
 */
public final class InterCounterPrefs {
    public final SharedPreferences prefs;

    public InterCounterPrefs(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("InterCounterPrefs", Context.MODE_PRIVATE);
    }

    public static InterCounterPrefs getInstance(Context context) {
        return new InterCounterPrefs(context);
    }

    public final int getCount() {
        return prefs.getInt("inter_count", 1);
    }

    public final void setCount(int count) {
        prefs.edit().putInt("inter_count", count).apply();
    }
}
