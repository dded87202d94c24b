/*
 * Ignores the given task and returns TaskUtils.forResult of a new ArrayList copied from tasks at
 * the moment then runs, so the list holds the task objects themselves.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class WhenAllContinuation implements TaskContinuation {
    public final Collection tasks;

    @Override
    public final Object then(PendingTask task) throws Exception {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.tasks);
        return TaskUtils.forResult(arrayList);
    }

    public WhenAllContinuation(Collection collection) {
        this.tasks = collection;
    }
}
