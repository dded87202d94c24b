// Stand-in for Facebook Audience Network's NativeAdBase (native and native banner ads): loadAd answers "no fill"
// through the listener, posted to the main looper; the getters the binders read return nothing.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    public NativeAdBase(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        AdError.postNoFill(this, config.listener);
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public String getAdSocialContext() { return null; }
    public boolean hasCallToAction() { return false; }
    public String getAdCallToAction() { return null; }
    public String getSponsoredTranslation() { return null; }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
