/*
 * Click handler that swaps panels on the app-start lock: it dims the background and shows the
 * forgot-password panel in place of the main one.
 */
package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;

/** App-start lock: opens the forgot-password (security question) panel. */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final GarteLorAppStartLockScreenActivity activity;

    public ForgotPasswordClickListener(GarteLorAppStartLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.bgLockImage.setAlpha(0.5f);
        activity.forgotPasswordLayout.setVisibility(View.VISIBLE);
        // GONE also frees the main panel's layout space, so only the forgot-password panel is left
        // visible.
        activity.mainLockLayout.setVisibility(View.GONE);
    }
}
