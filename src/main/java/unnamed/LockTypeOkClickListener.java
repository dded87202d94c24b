/*
 * On OK in the lock-type dialog, asks the ad manager to show an interstitial. It passes a
 * RadioChoiceListener that carries the dialog, the radio group and the clicked view, so the choice
 * is handled through that callback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;

public final class LockTypeOkClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;
    public final RadioGroup radioGroup;
    public final Dialog dialog;

    public LockTypeOkClickListener(GarteLorFirstActivity activity, Dialog dialog, RadioGroup radioGroup) {
        this.activity = activity;
        this.dialog = dialog;
        this.radioGroup = radioGroup;
    }

    @Override
    public final void onClick(View v) {
        // The radio selection is not read here; RadioChoiceListener receives the group and handles
        // it.
        AdManager.getInstance(activity).showInterstitialAd(activity, new RadioChoiceListener(this, dialog, radioGroup, v));
    }
}
