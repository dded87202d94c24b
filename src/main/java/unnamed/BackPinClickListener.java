/*
 * Hides the app-start lock's PIN panel and shows the main lock panel again.
 */
package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;

/** App-start lock: back from the PIN panel; the typed digits are dropped. */
public final class BackPinClickListener implements View.OnClickListener {
    public final GarteLorAppStartLockScreenActivity activity;

    public BackPinClickListener(GarteLorAppStartLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.backupPinLayout.setVisibility(View.GONE);
        activity.mainLockLayout.setVisibility(View.VISIBLE);
        // Both the visible field and the pinInput string are reset, so the next visit to the PIN
        // panel starts with no digits.
        activity.pinEditor.getText().clear();
        activity.pinInput = "";
    }
}
