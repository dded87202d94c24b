/*
 * Closes the given dialog once the interstitial shown for its Cancel button has closed, so the
 * dialog stays up behind the ad until then.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;

/** "Cancel" of the permission dialog, after the interstitial. */
public final class DismissAfterAdCallback implements AdManager.AdCloseCallback {
    public final GarteLorFirstActivity activity;
    public final DialogInterface dialog;

    public DismissAfterAdCallback(GarteLorFirstActivity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onAdClosed() {
        this.dialog.dismiss();
    }
}
