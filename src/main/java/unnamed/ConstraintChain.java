/*
 * Holds the state of a chain of layout widgets: its end widgets, member list, counters, weight and
 * flags, built from a head widget and an orientation.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintChain {
    public LayoutWidget left;
    public boolean matchParent;
    public LayoutWidget right;
    public int index;
    public LayoutWidget top;
    public LayoutWidget bottom;
    public boolean resolved;
    public LayoutWidget center;
    public int dimension;
    public int count;
    public LayoutWidget baseline;
    public float weight = 0.0f;
    public ArrayList<LayoutWidget> widgets;
    public boolean horizontal;
    public boolean vertical;
    public LayoutWidget parent;
    public boolean wrapped;

    /**
     * Keeps the widget as parent, the orientation as dimension and the head flag in matchParent;
     * other fields start at Java defaults, with weight at 0.
     */
    public ConstraintChain(LayoutWidget widget, int orientation, boolean isChainHead) {
        this.parent = widget;
        this.dimension = orientation;
        this.matchParent = isChainHead;
    }
}
