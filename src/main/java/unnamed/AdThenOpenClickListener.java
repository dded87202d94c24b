package unnamed;

import android.view.View;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;

public final class AdThenOpenClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public AdThenOpenClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.getInstance(this.activity).showInterstitialAd(this.activity, new AdDismissAction(this, 2));
    }
}
