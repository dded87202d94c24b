/*
 * Handles the end of a Firebase Remote Config fetch. On success it parses the JSON string under
 * "advertsSdk", copies each field into stored values through AdConfigHelper.putString, and
 * preloads the AdMob and fb ads when "IsShowAds" is "yes". It then reads the stored values back to
 * choose the step before the next screen: an AdMob app-open ad, a local app-open, an interstitial,
 * the network-check dialog, or a two-second delay before NextScreenRunnable. A failed fetch goes
 * straight to the owner's network check. The fetch task supplies both the activity used for
 * storage and the AppCompactActivity that receives callbacks and the next step.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalnotia.adverts.ADS.AdManager;
import com.jalnotia.adverts.ADS.AppCompactActivity;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigListener implements OnCompleteListener<Boolean> {
    /**
     * Source of two activities: its activity is used for writing values, and its owner gets the
     * app-open callbacks and the screen decision.
     */
    public final AppCompactActivity.RemoteConfigFetchTask fetchTask;
    public final FirebaseRemoteConfig remoteConfig;

    public AdConfigListener(AppCompactActivity.RemoteConfigFetchTask remoteConfigFetchTask, FirebaseRemoteConfig configFetcher) {
        this.fetchTask = remoteConfigFetchTask;
        this.remoteConfig = configFetcher;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        AppCompactActivity.RemoteConfigFetchTask companion = this.fetchTask;
        // A missing fetch task fails here with NullPointerException, before any value is written
        // or read.
        Objects.requireNonNull(companion);
        if (task.isSuccessful()) {
            // If this string is not valid JSON, the constructor below throws and no key is
            // written, but the decision after the catch still runs on values stored earlier.
            String str = remoteConfig.getString("advertsSdk");
            Activity activity = companion.activity;
            try {
                JSONObject json = new JSONObject(str);
                Log.i("TAG", "doInBackground: " + json.toString());
                // Each json.getString throws JSONException when its key is absent, so one missing
                // key stops the copy there. Keys before it hold new values, keys after it keep
                // their old ones, and the preload block is skipped.
                AdConfigHelper.putString(activity, "admob_appid", "" + json.getString("admob_appid"));
                AdConfigHelper.putString(activity, "admob_interid", "" + json.getString("admob_interid"));
                AdConfigHelper.putString(activity, "admob_bannerid", "" + json.getString("admob_bannerid"));
                AdConfigHelper.putString(activity, "admob_nativeid", "" + json.getString("admob_nativeid"));
                AdConfigHelper.putString(activity, "admob_appopenid", "" + json.getString("admob_appopenid"));
                AdConfigHelper.putString(activity, "IsShowAds", "" + json.getString("IsShowAds"));
                AdConfigHelper.putString(activity, "adType", "" + json.getString("adType"));
                AdConfigHelper.putString(activity, "ad_qureka", "" + json.getString("ad_qureka"));
                AdConfigHelper.putString(activity, "click_appopen_id", "" + json.getString("click_appopen_id"));
                AdConfigHelper.putString(activity, "fb_inter_id", "" + json.getString("fb_inter_id"));
                AdConfigHelper.putString(activity, "fb_banner_id", "" + json.getString("fb_banner_id"));
                AdConfigHelper.putString(activity, "fb_native_id", "" + json.getString("fb_native_id"));
                AdConfigHelper.putString(activity, "fb_native_banner_id", "" + json.getString("fb_native_banner_id"));
                AdConfigHelper.putString(activity, "inter_count", "" + json.getString("inter_count"));
                AdConfigHelper.putString(activity, "ad_splash", "" + json.getString("ad_splash"));
                AdConfigHelper.putString(activity, "ad_qureka", "" + json.getString("ad_qureka"));
                AdConfigHelper.putString(activity, "qureka_url", "" + json.getString("qureka_url"));
                AdConfigHelper.putString(activity, "privacy_url", "" + json.getString("privacy_url"));
                AdConfigHelper.putString(activity, "redirect_app", "" + json.getString("redirect_app"));
                AdConfigHelper.putString(activity, "app_updateAppDialogStatus", "" + json.getString("app_updateAppDialogStatus"));
                AdConfigHelper.putString(activity, "app_versionCode", "" + json.getString("app_versionCode"));
                AdConfigHelper.putString(activity, "redirect_app", "" + json.getString("redirect_app"));
                AdConfigHelper.putString(activity, "iconstype", "" + json.getString("iconstype"));
                AdConfigHelper.putString(activity, "banneradstype", "" + json.getString("banneradstype"));
                AdConfigHelper.putString(activity, "bg_color", "" + json.getString("bg_color"));
                AdConfigHelper.putString(activity, "btn_bg_color", "" + json.getString("btn_bg_color"));
                AdConfigHelper.putString(activity, "btn_text_color", "" + json.getString("btn_text_color"));
                AdConfigHelper.putString(activity, "text_color", "" + json.getString("text_color"));
                AdConfigHelper.putString(activity, "nativeAdsType", "" + json.getString("nativeAdsType"));
                AdConfigHelper.putString(activity, "nativeAdsShow", "" + json.getString("nativeAdsShow"));
                AdConfigHelper.putString(activity, "nativeFullAds", "" + json.getString("nativeFullAds"));
                AdConfigHelper.putString(activity, "isBanner", "" + json.getString("isBanner"));
                AdConfigHelper.putString(activity, "onboarding", "" + json.getString("onboarding"));
                // Reads back the value just stored, so preloading follows the fresh flag; any
                // value other than exactly "yes" (case-sensitive) skips it.
                if (AdConfigHelper.getValue(activity, "IsShowAds").equals("yes")) {
                    AdManager adManager = AdManager.getInstance(activity);
                    AdManager.loadAdmobBanner();
                    adManager.loadAdmobInterstitial();
                    AdManager.loadAdmobNativeAd();
                    AdManager.loadFbBanner();
                    adManager.loadFbInterstitial();
                    adManager.loadFbNativeAd();
                    AdManager.loadFbNativeBanner();
                }
            } catch (JSONException e) {
                // A parse failure is only printed, and control falls through to the screen
                // decision below.
                e.printStackTrace();
            }
            AppCompactActivity appCompactActivity = companion.owner;
            // Checks run in the order IsShowAds, ad_splash, adType, ad_qureka. For example,
            // IsShowAds "yes", ad_splash other than "appopen" and adType "fb" lead to
            // showInterstitial with ActivityActionRunnable.
            if (AdConfigHelper.getValue(appCompactActivity, "IsShowAds").equals("yes")) {
                if (AdConfigHelper.getValue(appCompactActivity, "ad_splash").equals("appopen")) {
                    if (AdConfigHelper.getValue(appCompactActivity, "adType").equals("admob")) {
                        Log.i("TAG", "nextScreen: ");
                        // an app-open ad is reused only while it is younger than four hours
                        boolean adAvailable = false;
                        // With no ad held, adAvailable stays false and a fresh load starts.
                        if (appCompactActivity.appOpenAd != null) {
                            adAvailable = new Date().getTime() - 0L < 14400000L;
                        }
                        if (!adAvailable) {
                            // Both callbacks are stored on the owner before load is called, so
                            // they are set by the time a result arrives; only the load callback is
                            // passed to AppOpenAd.load.
                            appCompactActivity.appOpenAdCallback = new SplashAppOpenContentCallback(appCompactActivity);
                            appCompactActivity.appOpenAdLoadCallback = new SplashAppOpenLoadCallback(appCompactActivity);
                            String adUnitId = AdConfigHelper.getValue(appCompactActivity, "admob_appopenid");
                            // The ad unit comes from the admob_appopenid value just stored; the 1
                            // is passed in the orientation position of AppOpenAd.load.
                            AppOpenAd.load(appCompactActivity, adUnitId, new AdRequest.Builder().build(), 1, appCompactActivity.appOpenAdLoadCallback);
                        }
                    } else if (AdConfigHelper.getValue(appCompactActivity, "ad_qureka").equals("on")) {
                        // Reached when ad_splash is "appopen" but adType is not "admob": ad_qureka
                        // "on" shows the owner's local app-open, and anything else shows the
                        // network-check dialog.
                        appCompactActivity.showLocalAppOpen(appCompactActivity);
                    } else {
                        appCompactActivity.showNetworkCheckDialog();
                    }
                } else if (AdConfigHelper.getValue(appCompactActivity, "adType").equals("admob")) {
                    // Each interstitial branch passes the owner activity and a follow-up action
                    // object built with 0.
                    AdManager.getInstance(appCompactActivity).showInterstitialAd(appCompactActivity, new ChangePatternAdAction(appCompactActivity, 0));
                } else if (AdConfigHelper.getValue(appCompactActivity, "adType").equals("fb")) {
                    AdManager.getInstance(appCompactActivity).showInterstitial(appCompactActivity, new ActivityActionRunnable(appCompactActivity, 0));
                } else if (AdConfigHelper.getValue(appCompactActivity, "ad_qureka").equals("on")) {
                    AdManager.getInstance(appCompactActivity).showInterstitialDialog(appCompactActivity, new ChangePatternAdAction(appCompactActivity, 0));
                } else {
                    appCompactActivity.showNetworkCheckDialog();
                }
            } else {
                // Handler() binds to the calling thread's Looper, so the next screen runs on that
                // thread after 2000 ms when ads are off.
                new Handler().postDelayed(new NextScreenRunnable(appCompactActivity), 2000L);
            }
        } else {
            // A failed fetch keeps the stored config and goes on to the network check.
            companion.owner.showNetworkCheckDialog();
        }
    }
}
