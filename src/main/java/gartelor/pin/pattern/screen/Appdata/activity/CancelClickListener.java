/*
 * Dismisses the dialog whose button it is attached to and does nothing else.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
