/*
 * Single-method contract for anything that can hand back its view.
 */
package unnamed;

import android.view.View;

public interface ViewProvider {
    View getView();
}
