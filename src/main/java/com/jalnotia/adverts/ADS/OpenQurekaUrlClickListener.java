/*
 * On click, opens the first '$'-separated entry of the qureka_url config value in a custom tab
 * pinned to one browser package, launched from the stored activity.
 */
package com.jalnotia.adverts.ADS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import unnamed.AdConfigHelper;

public final class OpenQurekaUrlClickListener implements View.OnClickListener {
    public final Activity activity;

    public OpenQurekaUrlClickListener(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        // For a value "x$y", splited is ["x","y"] and only "x" is opened.
        String[] splited = AdConfigHelper.getValue(activity, "qureka_url").split("\\$");
        customTabsIntent.launchUrl(activity, Uri.parse(splited[0]));
    }
}
