/*
 * Android Service that refuses binding. Alongside it sit a fixed buffer size of 512 and a
 * DEFAULT_FLAGS constant of 0.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class UnboundService extends Service {
    public static final class Limits {
        public static int getBufferSize() {
            return 512;
        }
    }

    static {
        // DEFAULT_FLAGS is assigned in this static block rather than at its declaration.
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Any attempt to bind reaches this and throws, so the service can only be started, not
        // bound.
        throw new UnsupportedOperationException();
    }

    public static final int DEFAULT_FLAGS;
}
