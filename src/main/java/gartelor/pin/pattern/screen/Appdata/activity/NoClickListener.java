/*
 * Dismisses the dialog on the negative "No" button, with no further action.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.content.DialogInterface;

public final class NoClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
