/*
 * Runs a queued API method against a connected client and turns any failure into a Status handed
 * to the method's h. run calls g with the connection's client, and trackResult records the
 * method's pending result in a tracker and attaches a listener to it. reportException and
 * reportFailure deliver error statuses to h.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ApiCallWrapper<A extends com.google.android.gms.common.api.internal.a<? extends ApiResult, Object>> extends QueuedApiCall {
    public final A apiMethod;

    public ApiCallWrapper(int i, A method) {
        super(i);
        ArgumentChecks.checkNotNull(method, "Null methods are not runnable.");
        this.apiMethod = method;
    }

    @Override
    public final void reportException(Exception exc) {
        String simpleName = exc.getClass().getSimpleName();
        String localizedMessage = exc.getLocalizedMessage();
        // Example: an IOException with a null message gives 11 + 2 + 4 = 17, because
        // String.valueOf turns null into "null", and the message reads "IOException: null".
        int capacity = simpleName.length() + 2 + String.valueOf(localizedMessage).length();
        String message = new StringBuilder(capacity).append(simpleName).append(": ").append(localizedMessage).toString();
        Status status = new Status(10, message);
        // An IllegalStateException from h is swallowed, so reporting an error never throws it out
        // of this method.
        try {
            this.apiMethod.h(status);
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    @Override
    public final void run(ConnectedApiClient<?> connection) throws DeadObjectException {
        try {
            A method = this.apiMethod;
            ApiDefinition.Client apiClient = connection.client;
            // DeadObjectException is a subclass of RemoteException, so its catch has to come first
            // for the rethrow below to happen.
            try {
                method.g(apiClient);
            } catch (DeadObjectException e) {
                // Status code 8 is reported first. The rethrow then carries the
                // DeadObjectException out of run, because the outer catch only takes
                // RuntimeException.
                method.h(new Status(1, 8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e) {
                method.h(new Status(1, 8, e.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e) {
            // Any unchecked exception from g or h ends here and is reported as a code 10 status
            // built from the exception's name and message.
            reportException(e);
        }
    }

    @Override
    public final void trackResult(PendingResultTracker tracker, boolean z) {
        BasePendingResult pendingResult = this.apiMethod;
        // The pending result is recorded with flag z before the listener is attached.
        tracker.pendingResults.put(pendingResult, Boolean.valueOf(z));
        PendingResultStatusListener listener = new PendingResultStatusListener(tracker, pendingResult);
        // Checking c() and adding to d both happen while holding pendingResult.a, so other code
        // locking a cannot run between them. When c() is true, the listener's onComplete runs at
        // once instead of being added.
        synchronized (pendingResult.a) {
            if (pendingResult.c()) {
                listener.onComplete();
            } else {
                pendingResult.d.add(listener);
            }
        }
    }

    @Override
    public final void reportFailure(Status status) {
        try {
            this.apiMethod.h(status);
        } catch (IllegalStateException e) {
            // ignored
        }
    }
}
