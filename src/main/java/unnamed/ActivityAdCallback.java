package unnamed;

import android.app.Activity;

import com.jalnotia.adverts.ADS.AdManager;

/** Runs one action on an activity after an interstitial closes; kind 2 finishes it. */
public final class ActivityAdCallback implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    public ActivityAdCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 2:
                ((Activity) target).finish();
                break;
        }
    }
}
