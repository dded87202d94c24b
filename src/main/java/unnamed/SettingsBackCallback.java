package unnamed;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetting_Activity;

/** Runs one action on the settings screen after an interstitial closes; kind 2 finishes it. */
public final class SettingsBackCallback implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    public SettingsBackCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 2:
                ((GarteLorSetting_Activity) target).finish();
                break;
        }
    }
}
