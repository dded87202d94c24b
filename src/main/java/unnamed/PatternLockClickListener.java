package unnamed;

import android.view.View;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;

/**
 * Home pattern button: the pattern set or change screen opens once the interstitial closes
 * (ActivityActionRunnable kind 2).
 */
public final class PatternLockClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public PatternLockClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.getInstance(this.activity).showInterstitialAd(this.activity, new ActivityActionRunnable(this, 2));
    }
}
