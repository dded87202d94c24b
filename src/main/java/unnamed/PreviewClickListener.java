/*
 * Home preview button handler: it only asks the shared AdManager for an interstitial and passes
 * AdDismissAction kind 2 as the action to run after it.
 */
package unnamed;

import android.view.View;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;

public final class PreviewClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public PreviewClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.getInstance(this.activity).showInterstitialAd(this.activity, new AdDismissAction(this, 2));
    }
}
