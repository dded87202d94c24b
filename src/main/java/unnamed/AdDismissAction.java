/*
 * Holds back a navigation until an interstitial closes; the target and kind are kept for
 * onAdClosed, which acts on them.
 */
package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorPreviewActivity;

/** Runs one action after an interstitial closes; kind 2 opens the lock preview from home. */
public final class AdDismissAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    public AdDismissAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 2: {
                // For kind 2 the target must be a PreviewClickListener, and its activity field
                // starts the preview screen; any other kind does nothing.
                PreviewClickListener t = (PreviewClickListener) target;
                t.activity.startActivity(new Intent(t.activity, GarteLorPreviewActivity.class));
                break;
            }
        }
    }
}
