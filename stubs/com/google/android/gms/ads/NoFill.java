// Not a Google Mobile Ads class: helper of the ads stand-ins. Posts the "no fill" answer of a load to the main looper,
// so it arrives later, after the caller has set its listeners, as the real SDK's answer does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    public interface Receiver {
        void onNoFill(LoadAdError error);
    }

    public static void post(final Receiver receiver) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onNoFill(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }
}
