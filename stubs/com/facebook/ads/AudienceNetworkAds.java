// Stand-in for Facebook Audience Network's AudienceNetworkAds: the ad service is not served here, so initialize does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
