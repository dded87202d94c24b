/*
 * Keeps strings in three parallel lists ordered by ascending primary key, then ascending secondary
 * key. insertSorted scans linearly for the slot and adds to all three lists at the same index.
 */
package unnamed;

import java.util.ArrayList;

public final class SortedEntryList {
    public final ArrayList values = new ArrayList<>();
    public final ArrayList secondaryKeys = new ArrayList<>();
    public final ArrayList primaryKeys = new ArrayList<>();

    public final SortedEntryList insertSorted(String str, double d, double d2) {
        int i = 0;
        while (true) {
            if (i >= this.values.size()) {
                break;
            }
            double doubleValue = ((Double) this.primaryKeys.get(i)).doubleValue();
            double doubleValue2 = ((Double) this.secondaryKeys.get(i)).doubleValue();
            // Ties on both keys go after existing entries. With (1,5) stored, inserting (1,3)
            // lands at index 0 and inserting (1,5) lands at index 1. A NaN key fails every
            // comparison and goes last.
            if (d < doubleValue || (doubleValue == d && d2 < doubleValue2)) {
                break;
            }
            i++;
        }
        this.values.add(i, str);
        this.primaryKeys.add(i, Double.valueOf(d));
        this.secondaryKeys.add(i, Double.valueOf(d2));
        return this;
    }
}
