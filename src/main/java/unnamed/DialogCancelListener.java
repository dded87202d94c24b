/*
 * Dismisses the owning DashboardFragment whenever the dialog this listener is registered on is
 * cancelled.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
  public final DashboardFragment owner;

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    this.owner.dismiss();
  }

  public DialogCancelListener(DashboardFragment dashboardFragment) {
    this.owner = dashboardFragment;
  }
}
