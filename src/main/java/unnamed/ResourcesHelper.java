/*
 * Forwards to Resources.getValueForDensity, which writes the value of resource i at density i2
 * into typedValue.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public final class ResourcesHelper {

    public static void resolveForDensity(Resources resources, int i, int i2, TypedValue typedValue, boolean z) {
        resources.getValueForDensity(i, i2, typedValue, z);
    }
}
