package unnamed;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorRecoveryPasscodeActivity;

/** Runs after an interstitial closes; kind 4 closes the security question screen without a result. */
public final class BackPressCallback implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    public BackPressCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 4:
                ((GarteLorRecoveryPasscodeActivity) target).finish();
                break;
        }
    }
}
