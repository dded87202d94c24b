/*
 * On a dialog button click, builds a plain-text ACTION_SEND intent carrying the stored text and
 * launches it through a "Share via" chooser using the owning fragment's context.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Objects;

public final class ShareClickListener implements DialogInterface.OnClickListener {
  public final DashboardFragment owner;
  public final String shareText;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    DashboardFragment fragment = this.owner;
    String content = this.shareText;
    // Fails fast with NullPointerException if the listener was built with a null fragment, before
    // fragment.context is read.
    Objects.requireNonNull(fragment);
    AdUtils utils = AdServices.INSTANCE.utils;
    String str = "text/plain";
    Intent intent = new Intent("android.intent.action.SEND")
      .setType(str)
      .putExtra("android.intent.extra.TEXT", content);

    AdUtils.startActivity(fragment.context, Intent.createChooser(intent, "Share via"));
  }

  public ShareClickListener(DashboardFragment fragment, String str) {
    this.owner = fragment;
    this.shareText = str;
  }
}
