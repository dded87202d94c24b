/*
 * Click handler on the home screen that starts the wallpaper list activity with a plain explicit
 * intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSelectVoiceThemeActivity;

/** Home "more" link: opens the full wallpaper list. */
public final class MoreThemeClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public MoreThemeClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No request code or extras are passed, so the home screen gets no result back from the
        // list.
        this.activity.startActivity(new Intent(this.activity, GarteLorSelectVoiceThemeActivity.class));
    }
}
