package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Lockout end times shared by the lock and setup screens, and their text and service helpers. */
public final class LockUtils {
    /** Wall-clock end of the PIN lockout after too many wrong tries; 0 when none. */
    public static long pinLockEndTime;
    /** Wall-clock end of the pattern lockout; 0 when none. */
    public static long patternLockEndTime;

    public static void styleViewById(Activity activity, int id) {
        styleTextView(activity, (TextView) activity.findViewById(id));
    }

    public static void styleTextView(Activity activity, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "arial.ttf"));
    }

    /** The current time as the 4-digit PIN of the "current time" lock mode. */
    public static String getCurrentTimePin(boolean is24h) {
        return new SimpleDateFormat(is24h ? "HHmm" : "hhmm", Locale.US).format(new Date());
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
