/*
 * Starts the lock service one second after any broadcast reaches it, by posting a ServiceStarter
 * on a handler for the current thread.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class OnBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        new Handler().postDelayed(new ServiceStarter(context), 1000);
    }
}
