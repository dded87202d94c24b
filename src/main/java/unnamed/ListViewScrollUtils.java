/*
 * Static pass-throughs to ListView's list-scrolling methods, canScrollList and scrollListBy.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewScrollUtils {

    /**
     * A negative dir asks about scrolling up and a positive one about scrolling down.
     */
    public static boolean canScroll(ListView listView, int dir) {
        return listView.canScrollList(dir);
    }

    public static void scrollBy(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
