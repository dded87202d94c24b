package unnamed;

import android.content.Intent;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetting_Activity;

/** "Disable system lock" row: opens the system screen-lock settings, as the home dialog does. */
public final class SystemLockRowListener implements View.OnClickListener {
    public final GarteLorSetting_Activity activity;

    public SystemLockRowListener(GarteLorSetting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
    }
}
