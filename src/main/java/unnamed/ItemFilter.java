/*
 * Filter bound to the primary tracker of the registry for the given context and criteria. It
 * accepts items whose constraints are marked required and treats a Boolean false as unchecked.
 */
package unnamed;

import android.content.Context;

public final class ItemFilter extends BaseItemFilter {
    public ItemFilter(Context context, TaskRunner filterCriteria) {
        super(TrackerRegistry.getInstance(context, filterCriteria).primaryTracker);
    }

    @Override
    public final boolean isSelectable(ItemSpec item) {
        return item.constraints.required;
    }

    @Override
    public final boolean isUnchecked(Object item) {
        // Unboxing throws NullPointerException on null, and a non-Boolean throws
        // ClassCastException.
        return !((Boolean) item);
    }
}
