/*
 * Runs the pending close callback stored in AdManager.closeCallback when a full-screen ad is
 * dismissed or fails to show. It then clears the field so a later event cannot run the same
 * callback twice. Impressions are ignored.
 */
package com.jalnotia.adverts.ADS;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {

  @Override
  public void onAdDismissedFullScreenContent() {
    if (AdManager.closeCallback != null) {
      AdManager.closeCallback.onAdClosed();
      AdManager.closeCallback = null;
    }
  }

  @Override
  public void onAdImpression() {
    // No operation required
  }

  @Override
  public void onAdFailedToShowFullScreenContent(final AdError adError) {
    if (AdManager.closeCallback != null) {
      AdManager.closeCallback.onAdClosed();
      AdManager.closeCallback = null;
    }
  }
}
