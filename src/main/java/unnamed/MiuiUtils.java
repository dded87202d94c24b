package unnamed;

import android.text.TextUtils;

/** Tells Xiaomi's MIUI apart by its system property. */
public final class MiuiUtils {

    /** "ro.miui.ui.version.name", for example "V12"; "" when not MIUI. */
    public static String getVersionName() {
        try {
            String name = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getVersionName());
    }
}
