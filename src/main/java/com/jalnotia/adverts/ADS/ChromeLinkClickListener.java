/*
 * Has the same click behavior as ChromeLinkClickHandler and is attached to the call-to-action
 * text: a Chrome custom tab opens the text before the first "$" in the qureka_url config value.
 */
package com.jalnotia.adverts.ADS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import unnamed.AdConfigHelper;

public final class ChromeLinkClickListener implements View.OnClickListener {

  public final Activity activity;

  public ChromeLinkClickListener(final Activity activity) {
    this.activity = activity;
  }

  @SuppressLint("WrongConstant")
   @Override
   public void onClick(View view) {
     final CustomTabsIntent build = new CustomTabsIntent.Builder().build();
      build.intent.setPackage("com.android.chrome");
    // A value with no "$" stays whole as split[0]; for example, "a$b" launches "a".
    String[] split = AdConfigHelper.getValue(activity, "qureka_url").split("\\$");
    build.launchUrl(activity, Uri.parse(split[0]));
   }
}
