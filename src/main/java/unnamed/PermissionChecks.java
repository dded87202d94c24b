package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Permission checks of the lock screens: the overlay the device lock draws over other apps, and the
 * microphone request of voice unlock.
 */
public final class PermissionChecks {
    public static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO"};

    private PermissionChecks() {
    }

    public static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
