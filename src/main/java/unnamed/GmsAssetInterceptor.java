/*
 * Intercepts zzakd requests whose zza() is 0 and whose zzk() string matches a pattern read from
 * the flag store, and first asks a zzbrp built on the stored context for a response. If any
 * condition fails, or zzbrp returns null, the request goes to the superclass's zza.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzajz;
import com.google.android.gms.internal.ads.zzakd;
import com.google.android.gms.internal.ads.zzakm;
import com.google.android.gms.internal.ads.zzakr;
import com.google.android.gms.internal.ads.zzaks;
import com.google.android.gms.internal.ads.zzbjc;
import com.google.android.gms.internal.ads.zzbrp;
import com.google.android.gms.internal.ads.zzcgi;

import java.util.regex.Pattern;

public final class GmsAssetInterceptor extends zzaks {
    public final Context context;

    @Override
    public final zzajz zza(zzakd request) throws zzakm {
        if (request.zza() == 0) {
            String url = request.zzk();
            // The pattern is read again through flagReader on every call, and Pattern.matches
            // requires it to match the whole zzk() string, not just a part.
            if (Pattern.matches((String) AdFlagsHolder.INSTANCE.flagReader.zzb(zzbjc.zzdD), url)) {
                zzcgi clientUtil = AdClientHolder.INSTANCE.clientUtil;
                if (zzcgi.zzr(this.context, 13400000)) {
                    zzajz response = new zzbrp(this.context).zza(request);
                    if (response != null) {
                        AdLogger.debug("Got gmscore asset response: ".concat(String.valueOf(request.zzk())));
                        return response;
                    }
                    AdLogger.debug("Failed to get gmscore asset response: ".concat(String.valueOf(request.zzk())));
                }
            }
        }
        return super.zza(request);
    }

    public GmsAssetInterceptor(Context context, zzakr zzakr) {
        super(zzakr);
        this.context = context;
    }
}
