package unnamed;

import android.app.Activity;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFakeIconActivity;

/**
 * Runs one action after an interstitial closes: kind 0 applies the chosen fake icon, kind 2
 * finishes the activity.
 */
public final class AfterAdAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    public AfterAdAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 0:
                GarteLorFakeIconActivity.applyIcon((GarteLorFakeIconActivity) target);
                break;
            case 2:
                ((Activity) target).finish();
                break;
        }
    }
}
