package unnamed;

import android.view.View;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorRecoveryPasscodeActivity;

/** Save button of the security question screen; ActivityActionRunnable kind 3 checks and stores the answer. */
public final class RecoveryAnswerClickListener implements View.OnClickListener {
    public final GarteLorRecoveryPasscodeActivity activity;

    public RecoveryAnswerClickListener(GarteLorRecoveryPasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdManager.getInstance(activity).showInterstitialAd(activity, new ActivityActionRunnable(this, 3));
    }
}
