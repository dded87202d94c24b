package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSelectVoiceThemeActivity;

/** Retry row of the home grid or the theme list: loads the themes again. */
public final class RetryClickListener implements View.OnClickListener {
    public final Object activity;

    public RetryClickListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity instanceof GarteLorFirstActivity) {
            ((GarteLorFirstActivity) activity).loadThemes();
        } else {
            ((GarteLorSelectVoiceThemeActivity) activity).loadThemes();
        }
    }
}
