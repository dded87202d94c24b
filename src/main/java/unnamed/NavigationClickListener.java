/*
 * Toolbar navigation handler for the theme list that sends the click through the activity's back
 * handling.
 */
package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSelectVoiceThemeActivity;

/** Toolbar navigation of the theme list: same as Back. */
public final class NavigationClickListener implements View.OnClickListener {
    public final GarteLorSelectVoiceThemeActivity activity;

    public NavigationClickListener(GarteLorSelectVoiceThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Going through onBackPressed keeps whatever back behaviour the activity defines, rather
        // than simply finishing it.
        activity.onBackPressed();
    }
}
