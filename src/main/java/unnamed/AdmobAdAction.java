package unnamed;

import com.jalnotia.adverts.ADS.AdManager;
import com.jalnotia.adverts.ADS.AppCompactActivity;

/**
 * Runs one action after an interstitial ad closes. kind chooses the action, and target must be the
 * matching activity or the cast throws ClassCastException.
 */
public final class AdmobAdAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 0:
                // The splash's interstitial closed: go on to the network check.
                ((AppCompactActivity) target).showNetworkCheckDialog();
                break;
        }
    }

    public AdmobAdAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
