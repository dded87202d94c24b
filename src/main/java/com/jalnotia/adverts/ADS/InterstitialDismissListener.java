/*
 * When a dialog is dismissed, runs AdManager's pending closeCallback if one is set, leaving the
 * field unchanged.
 */
package com.jalnotia.adverts.ADS;

import android.content.DialogInterface;

public final class InterstitialDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (null != AdManager.closeCallback) {
            AdManager.closeCallback.onAdClosed();
        }
    }
}
