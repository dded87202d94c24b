package com.jalnotia.adverts.ADS;

import unnamed.AdCallbackBase;
import unnamed.AdError2;

/**
 * Runs AdManager.closeCallback at most once, whether the ad was closed or failed to show.
 */
public final class AdShowCallback extends AdCallbackBase {

  @Override
  public void onAdDismissed() {

    if (AdManager.closeCallback != null) {
      AdManager.closeCallback.onAdClosed();
      // Cleared after firing, so a later event cannot run the same callback again.
      AdManager.closeCallback = null;
    }
  }

  @Override
  public void onAdImpression() {
    // No operation required
  }

  @Override
  public void onAdFailedToShow(final AdError2 adError) {
    if (AdManager.closeCallback != null) {
      AdManager.closeCallback.onAdClosed();
      AdManager.closeCallback = null;
    }
  }
}
