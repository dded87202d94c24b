/*
 * Receives either a Throwable in zza or a list of Uris in zzb. On failure, it sends "Internal
 * error: " plus the message to callback.zze. On success, it increments owner.A once if any Uri
 * passes owner.r, then hands the list to callback.zzf. When owner.v or shouldTrackClicks is set,
 * it sends each Uri to owner.t.zzc: matching ones are rewritten by ad1.y with owner.D and "1", and
 * the rest are sent unchanged only if the zzgB flag is true. A RemoteException is passed to
 * zzcgp.zzh.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbjc;
import com.google.android.gms.internal.ads.zzbzr;
import com.google.android.gms.internal.ads.zzcgp;
import com.google.android.gms.internal.ads.zzfzc;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

public final class UrlListCallback implements zzfzc {
    public final ad1 owner;
    public final zzbzr callback;
    public final boolean shouldTrackClicks;

    public UrlListCallback(ad1 owner, zzbzr callback, boolean shouldTrackClicks) {

        this.owner = owner;
        this.callback = callback;
        this.shouldTrackClicks = shouldTrackClicks;
    }

    @Override // com.google.android.gms.internal.ads.zzfzc
    public final void zza(Throwable throwable) {
        try {
            // A null message becomes the text "null" through String.valueOf.
            this.callback.zze("Internal error: ".concat(String.valueOf(throwable.getMessage())));
        } catch (RemoteException e) {
            zzcgp.zzh("", e);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzfzc
    public final void zzb(@Nonnull Object obj) {
        List list = (List) obj;
        try {
            ad1 owner = this.owner;
            Iterator it = list.iterator();
            while (true) {
            // Stops at the first match, so A rises by at most 1 per list; for example, three Uris
            // of which two match still add exactly 1.
            if (!it.hasNext()) {break;}
                if (owner.r((Uri) it.next())) {
                    this.owner.A.getAndIncrement();
                    break;
                }
            }
            // Called before the sending loop, so a RemoteException here skips all sending.
            this.callback.zzf(list);
            if (this.owner.v || this.shouldTrackClicks) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    Uri uri = (Uri) it2.next();
                    if (this.owner.r(uri)) {
                        Uri trackedUri = ad1.y(uri, this.owner.D, "1");
                        this.owner.t.zzc(trackedUri.toString(), null);
                    } else if (((Boolean) hf1.d.c.zzb(zzbjc.zzgB)).booleanValue()) {
                        this.owner.t.zzc(uri.toString(), null);
                    }
                }
            }
        } catch (RemoteException e) {
            zzcgp.zzh("", e);
        }
    }
}
