package receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.LockUtils;

/**
 * Starts LockScreenService unless LockUtils reports it running; on API 26 and above it asks for a
 * foreground start, which the service meets in showForegroundNotification.
 */
public final class ServiceStarter implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        // Checking first means a repeated boot broadcast starts no second copy.
        if (!LockUtils.isServiceRunning(this.context, LockScreenService.class)) {
            if (Build.VERSION.SDK_INT >= 26) {
                this.context.startForegroundService(new Intent(this.context, LockScreenService.class));
            } else {
                this.context.startService(new Intent(this.context, LockScreenService.class));
            }
        }
    }

    public ServiceStarter(Context context) {
        this.context = context;
    }
}
