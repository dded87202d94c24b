/*
 * Dismisses the dialog it was built with on click; in showInterstitialDialog that dismissal
 * triggers InterstitialDismissListener.
 */
package com.jalnotia.adverts.ADS;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
