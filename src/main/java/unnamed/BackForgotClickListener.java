/*
 * Returns the app-start lock from the forgot-password panel to its main panel and undoes that
 * panel's changes to the screen.
 */
package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;

/** App-start lock: back from the forgot-password panel; the answer is dropped. */
public final class BackForgotClickListener implements View.OnClickListener {
    public final GarteLorAppStartLockScreenActivity activity;

    public BackForgotClickListener(GarteLorAppStartLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden first, since the answer field may still hold focus; then the
        // background image goes back to full opacity.
        activity.hideKeyboard(activity);
        activity.answerEditor.getText().clear();
        activity.bgLockImage.setAlpha(1.0f);
        activity.forgotPasswordLayout.setVisibility(View.GONE);
        activity.mainLockLayout.setVisibility(View.VISIBLE);
    }
}
