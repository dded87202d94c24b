/*
 * Queued API call that runs a registered remote operation against a connection's client and
 * reports the outcome through a task source. Remote failures become status-based exceptions,
 * runtime errors fail the task directly, and a dead binder is rethrown for the caller to handle.
 * When handed to a tracker, the source is recorded there and a cleanup action is attached to its
 * task's completion.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class TaskApiCall<ResultT> extends QueuedApiCall {
    public final ExceptionMapper featureCheck;
    public final TaskCall<Object, ResultT> apiCall;
    public final TaskSource<ResultT> taskSource;

    public TaskApiCall(int callType, TaskCall<Object, ResultT> taskCall, TaskSource<ResultT> taskSource, ExceptionMapper featureCheck) {
        super(callType);
        this.taskSource = taskSource;
        this.apiCall = taskCall;
        this.featureCheck = featureCheck;
        // Call type 2 cannot be combined with auto-resolving missing features, as the message
        // states for best-effort writes.
        if (callType == 2 && taskCall.autoResolveMissingFeatures)
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
    }

    @Override
    public final void failSafely(Exception d2) {
        taskSource.setException(d2);
    }

    @Override
    public final void setFailure(Status status) {
        TaskSource<ResultT> taskSource = this.taskSource;
        Objects.requireNonNull((DefaultExceptionMapper) featureCheck);
        // A status with a non-null j yields a resolvable exception; otherwise the task fails with
        // a plain API failure.
        taskSource.setException((status.j != null) ? new ResolvableFailureException(status) : new ApiFailureException(status));
    }

    @Override
    public final void doExecute(ApiConnection<?> sign) throws DeadObjectException {
        try {
            ((RegisteredTaskCall) apiCall).registration.remoteCall.accept(sign.client, taskSource);
        } catch (DeadObjectException e) {
            // Caught before RemoteException because DeadObjectException is a subclass and would
            // otherwise be turned into a failure status.
            throw e;
        } catch (RemoteException e) {
            setFailure(StatusConversions.fromRemoteException(e));
        } catch (RuntimeException e) {
            taskSource.setException(e);
        }
    }

    @Override
    public final void setResult(PendingCallTracker tracker, boolean value) {
        TaskSource<ResultT> source = this.taskSource;
        tracker.pendingSources.put(source, value);
        PendingCallCleanup cleanup = new PendingCallCleanup(tracker, source);
        source.task.addCompletionAction(cleanup);
    }

    @Override
    public final boolean shouldNotify(ApiConnection<?> connection) {
        return this.apiCall.autoResolveMissingFeatures;
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(ApiConnection<?> connection) {
        return this.apiCall.features;
    }
}
