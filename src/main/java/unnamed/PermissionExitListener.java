/*
 * Dialog button handler that finishes the activity it was built with; the button pressed is
 * ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class PermissionExitListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public PermissionExitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
