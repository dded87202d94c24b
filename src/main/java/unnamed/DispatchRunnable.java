/*
 * Runs one of several deferred actions on a target object, chosen by an integer kind fixed at
 * construction.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public final class DispatchRunnable implements Runnable {
  public final Object target;

  /**
   * The kind must match the target's type, because run casts the target according to kind and a
   * mismatch throws ClassCastException.
   */
  public DispatchRunnable(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  public final int kind;

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ((OnBackPressedDispatcher)this.target).b();
        return;
      case 1:
        ((androidx.emoji2.text.f.b)this.target).c();
        return;
      case 2:
        ((ClearTextEndIconDelegate)this.target).animateEndIcon(true);
        return;
      case 3:
        // Notifies the controller with the popup's current showing state, then stores that state
        // as the last one seen.
        PopupController popupController = (PopupController)this.target;
        boolean isPopupShowing = popupController.popupWindow.isPopupShowing();
        popupController.onPopupStateChanged(isPopupShowing);
        popupController.lastPopupShowing = isPopupShowing;
        return;
      case 4:
        ((RefreshHost)this.target).refresh();
        return;
    }
    // Any kind outside 0 to 4, negative values included, deactivates a StateController target.
    Object obj = StateController.state;
    ((StateController)this.target).setActive(false);
    return;
  }
}
