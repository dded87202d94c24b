package unnamed;

import android.content.Intent;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetGarteLorActivity;

/**
 * Home voice password button. Once a voice password is stored the screen opens in change mode (old
 * phrase first). The home screen continues the lock setup on RESULT_OK under code 103.
 */
public final class GarteLorClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public GarteLorClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, GarteLorSetGarteLorActivity.class);
        intent.putExtra("is_change_voice_password", this.activity.getSharedPreferences("mic", 0).contains("micKey"));
        this.activity.startActivityForResult(intent, 103);
    }
}
