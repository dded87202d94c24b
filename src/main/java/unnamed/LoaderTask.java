/*
 * Wraps a call to at.b with the stored path, context, frameCallback and mode as a Callable,
 * returning its result and letting its exceptions propagate to the caller.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class LoaderTask implements Callable {

    public final String path;
    public final Context context;
    public final us frameCallback;
    public final int mode;

    public LoaderTask(String path, Context context, us frameCallback, int mode) {
        this.path = path;
        this.context = context;
        this.frameCallback = frameCallback;
        this.mode = mode;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return at.b(this.path, this.context, this.frameCallback, this.mode);
    }
}
