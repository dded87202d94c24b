/*
 * Click listener that dismisses the dialog given to its constructor; the promo dialog uses it for
 * its continue row.
 */
package gartelor.pin.pattern.screen.Appdata;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
