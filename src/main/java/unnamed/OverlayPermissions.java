/*
 * Picks, once at class load, a helper that tells whether the app may draw over other apps and
 * builds an intent for the matching settings screen, alongside small wrappers for runtime
 * permission requests. The static block chooses the platform check on API 23 and up; on older
 * systems it probes Build for a hasSmartBar method, then reads build.prop for MIUI keys, and
 * otherwise uses a plain permission check. Each helper shares the OverlayPermission interface, so
 * callers use permissionHelper without knowing which one was chosen.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class OverlayPermissions {
    /**
     * Assigned on every branch of the static block, so it is never null once the class has loaded.
     */
    public static final BaseOverlayPermission permissionHelper;
    /** Asked for on opening the home screen; its onRequestPermissionsResult handles code 123. */
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /** The home screen handles the answer under code 12345. */
    public static final String[] PHONE_PERMISSIONS = {"android.permission.READ_PHONE_STATE"};

    /**
     * Requests both storage permissions, but only write access is checked first; if write is
     * granted nothing is asked, whatever the read grant.
     */
    public static void requestStartupPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 123);
        }
    }

    public static boolean hasPhonePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks without checking the current grant; hasPhonePermission is the separate check.
     */
    public static void requestPhonePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, PHONE_PERMISSIONS, 12345);
    }

    /** The lock and voice screens act on the grant whatever the request code. */
    public static void requestRecordAudio(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 1);
    }

    /**
     * Adds nothing to the base; it is the shared parent of the MIUI and app-details helpers.
     */
    public static class LegacyOverlayPermission extends BaseOverlayPermission {
    }

    /**
     * Each helper answers the grant question and supplies a settings intent, which may be null
     * where no screen is known.
     */
    public interface OverlayPermission {
        boolean canDrawOverlays(Context context);

        Intent createOverlaySettingsIntent(Context context, String str);
    }

    /**
     * Used from API 23: asks the platform directly and opens the system overlay screen for the
     * package named by a package: URI.
     */
    @TargetApi(23)
    public static final class ModernOverlayPermission extends BaseOverlayPermission {
        @Override
        public final boolean canDrawOverlays(Context context) {
            return Settings.canDrawOverlays(context);
        }

        @Override
        public final Intent createOverlaySettingsIntent(Context context, String pkg) {
            return new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + pkg));
        }
    }

    /**
     * For MIUI below API 23: reads the overlay app-op, first by its string name, then through a
     * reflective int-op call.
     */
    public static final class MiuiOverlayPermission extends LegacyOverlayPermission {
        @Override
        public final boolean canDrawOverlays(Context context) {
            // Stays 0 unless the reflective check reports MODE_ALLOWED.
            int result = 0;
            // Any exception from the string-op call falls through to the reflective overload below
            // instead of failing.
            try {
                // Binder.getCallingUid() returns this app's own uid when not inside a binder call.
                if (((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).checkOp("android:system_alert_window", Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // Fall back to the hidden checkOp(int, int, String) overload; op 24 is the overlay op.
                    if ((Integer) AppOpsManager.class.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class).invoke(context.getSystemService(Context.APP_OPS_SERVICE), 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                        result = 1;
                    }
                    if (result != 0) {
                        return true;
                    }
                    return false;
                } catch (Exception e2) {
                    // When both checks throw, the overlay is reported as not allowed.
                    e2.printStackTrace();
                    return false;
                }
            }
        }

        @Override
        public final Intent createOverlaySettingsIntent(Context context, String pkg) {
            Intent intent;
            // Default target, the app's system details page; it is returned as-is when the version
            // name is V5 or the editor cannot be reached.
            Intent miuiIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + pkg));
            miuiIntent.addCategory("android.intent.category.DEFAULT");
            if (!MiuiUtils.getVersionName().equals("V5")) {
                intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                boolean isMIUIV5 = "V5".equals(MiuiUtils.getVersionName());
                try {
                    PackageManager packageManager = context.getPackageManager();
                    if (isMIUIV5) {
                        PackageInfo appInfo = packageManager.getPackageInfo(pkg, 0);
                        intent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
                        intent.putExtra("extra_package_uid", appInfo.applicationInfo.uid);
                    } else {
                        // Only probes that the security center package is installed; a
                        // NameNotFoundException nulls the editor intent so the details page is
                        // kept.
                        packageManager.getPackageInfo("com.miui.securitycenter", 1);
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        intent.putExtra("extra_pkgname", pkg);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    intent = null;
                }
                if (intent != null) {
                    miuiIntent = intent;
                }
            }
            return miuiIntent;
        }
    }

    public static final class AppDetailsOverlayPermission extends LegacyOverlayPermission {
        @Override
        public final Intent createOverlaySettingsIntent(Context context, String pkg) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + pkg));
            intent.addCategory("android.intent.category.DEFAULT");
            return intent;
        }
    }

    /**
     * Fallback helper: grants depend only on checkSelfPermission for SYSTEM_ALERT_WINDOW, and no
     * settings screen is offered.
     */
    public static class BaseOverlayPermission implements OverlayPermission {
        @Override
        public boolean canDrawOverlays(Context context) {
            return ContextCompat.checkSelfPermission(context, "android.permission.SYSTEM_ALERT_WINDOW") == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public Intent createOverlaySettingsIntent(Context context, String str) {
            // Null means no settings screen is known, so callers must handle a missing intent.
            return null;
        }
    }

    static {
        // API 23 and up always get the platform check; older systems try the SmartBar probe, then
        // the MIUI keys, then the base helper.
        if (Build.VERSION.SDK_INT >= 23) {
            permissionHelper = new ModernOverlayPermission();
        } else {
            boolean hasSmartBarLegacyMethod = false;
            try {
                // getMethod throws when the method is absent rather than returning null, so
                // reaching the check means it exists.
                Method hasSmartBar = Build.class.getMethod("hasSmartBar");
                if (hasSmartBar != null) {
                    hasSmartBarLegacyMethod = true;
                }
            } catch (Exception e) {
                // method missing: treated as absent
            }
            if (hasSmartBarLegacyMethod) {
                permissionHelper = new AppDetailsOverlayPermission();
            } else {
                boolean rom = false;
                try {
                    Properties properties = new Properties();
                    // Reads build.prop from the system root directory; any one of the three MIUI
                    // keys being present is enough to pick the MIUI helper.
                    FileInputStream fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                    properties.load(fis);
                    fis.close();
                    if (!(properties.getProperty("ro.miui.ui.version.code", null) == null && properties.getProperty("ro.miui.ui.version.name", null) == null && properties.getProperty("ro.miui.internal.storage", null) == null)) {
                        rom = true;
                    }
                } catch (IOException e2) {
                    // unreadable build.prop: treated as not MIUI
                }
                if (rom) {
                    permissionHelper = new MiuiOverlayPermission();
                } else {
                    permissionHelper = new BaseOverlayPermission();
                }
            }
        }
    }
}
