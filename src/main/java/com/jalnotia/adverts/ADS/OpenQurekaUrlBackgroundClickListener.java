package com.jalnotia.adverts.ADS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import unnamed.AdConfigHelper;

/**
 * Same action as OpenQurekaUrlClickListener; here it handles the background area of the house
 * interstitial.
 */
public final class OpenQurekaUrlBackgroundClickListener implements View.OnClickListener {
    public final Activity activity;

    public OpenQurekaUrlBackgroundClickListener(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        // Only the part before the first '$' is launched.
        String[] splited = AdConfigHelper.getValue(activity,"qureka_url").split("\\$");
        customTabsIntent.launchUrl(activity, Uri.parse(splited[0]));
    }
}
