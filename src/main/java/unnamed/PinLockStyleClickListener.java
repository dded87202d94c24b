package unnamed;

import android.view.View;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;

/**
 * Home "style" button: the keypad style screen opens once the interstitial closes
 * (ActivityActionRunnable kind 1).
 */
public final class PinLockStyleClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public PinLockStyleClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.getInstance(this.activity).showInterstitialAd(this.activity, new ActivityActionRunnable(this, 1));
    }
}
