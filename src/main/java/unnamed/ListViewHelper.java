/*
 * Wraps a ListView, handing it to ViewHolderBase and keeping a typed reference.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewHelper extends ViewHolderBase {
    public final ListView listView;

    public ListViewHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
