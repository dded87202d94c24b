package unnamed;

import android.content.Intent;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetGarteLorActivity;

/**
 * Home voice password button. The home screen continues the lock setup on RESULT_OK under code 103.
 */
public final class GarteLorClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public GarteLorClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivityForResult(new Intent(this.activity, GarteLorSetGarteLorActivity.class), 103);
    }
}
