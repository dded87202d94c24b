package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import com.jalnotia.adverts.ADS.AdManager;

/**
 * Click on the small house banner: opens the first part of "qureka_url" in a Chrome custom tab,
 * like the other house ads.
 */
public final class QurekaClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        String[] splited = AdConfigHelper.getValue(AdManager.appContext, "qureka_url").split("\\$");
        customTabsIntent.launchUrl(AdManager.appContext, Uri.parse(splited[0]));
    }
}
