package unnamed;

import android.view.View;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetting_Activity;

/**
 * Lock sound row: flips its checkbox, then after the interstitial ActivityActionRunnable kind 4
 * stores the state.
 */
public final class LockSoundSwitchListener implements View.OnClickListener {
    public final GarteLorSetting_Activity activity;

    public LockSoundSwitchListener(GarteLorSetting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.check_lock_sound.setChecked(!this.activity.check_lock_sound.isChecked());
        AdManager.getInstance(this.activity).showInterstitialAd(this.activity, new ActivityActionRunnable(this, 4));
    }
}
