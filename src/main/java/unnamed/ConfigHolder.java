/*
 * Holds one zzee value in a final field that the constructor sets.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzee;

public final class ConfigHolder {
    public final zzee config;

    public ConfigHolder(zzee config) {
        this.config = config;
    }
}
