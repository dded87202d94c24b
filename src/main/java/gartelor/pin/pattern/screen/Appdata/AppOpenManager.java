/*
 * Registers itself for activity callbacks and for process lifecycle events, so it tracks the
 * visible activity and reacts each time the whole app returns to the foreground. On each
 * foreground start after the first, it shows a cached app open ad, starts loading one, or shows a
 * full-screen promo dialog, depending on values in the "advertsSdk" preferences. Loading walks a
 * "$"-separated list of ad unit ids and moves to the next id after each failure. Both the ad and
 * the dialog are hosted on currentActivity, which the activity callbacks keep, so an activity must
 * have started or resumed first.
 */
package gartelor.pin.pattern.screen.Appdata;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.Random;

import unnamed.AdConfigHelper;
import unnamed.AppOpenContentCallback;

import gartelor.pin.pattern.screen.Appdata.activity.MyApplication;
import gartelor.pin.pattern.screen.R;

/**
 * Loads app open ads and shows them, or a local promo dialog, when the app returns to the foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Holds the loaded ad. While it is non-null, loadAd returns at once, so a new load starts only
     * after this is cleared.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication application;
    /**
     * Set when any activity starts or resumes. Cleared when any activity is destroyed, whichever
     * activity that is, so it can be null while the app still has other activities.
     */
    public Activity currentActivity;
    /**
     * Only ever counts to 1. The first ON_START, the app's first trip to the foreground, is
     * skipped, so no ad appears at launch.
     */
    public int startCount = 0;
    public SharedPreferences prefs;
    /**
     * Static flag read by onStart. When it is true, onStart only loads and shows nothing. Nothing
     * in this class changes it.
     */
    public static boolean adShowing = false;

    public AppOpenManager(MyApplication myApplication, Context context) {
        // Every ad setting this class reads comes from this private preference file. Missing
        // string keys fall back to "no data" or "".
        prefs = context.getSharedPreferences("advertsSdk", Context.MODE_PRIVATE);
        this.application = myApplication;
        // Both registrations hold this instance for the life of the process, so the caller needs
        // no reference to keep it alive.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * index picks an entry of the "$"-separated list stored under admob_appopenid. It must be below
     * the number of entries or split[index] throws. Index 0 always exists, because split returns at
     * least one element, and a missing key yields the single id "no data".
     */
    public final void loadAd(final int index) {
        // A cached ad makes the call a no-op, so repeated foreground starts do not stack loads.
        if (appOpenAd != null) {
            Log.i("TAG", "fetchAd:11 ");
            return;
        }
        Log.i("TAG", "fetchAd: " + prefs.getString("admob_appopenid", "no data"));
        // Example: "idA$idB" splits into ["idA","idB"]. The "$" is escaped because split takes a
        // regex.
        final String[] split = prefs.getString("admob_appopenid", "no data").split("\\$");

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);

                        // Caching the ad here is what lets a later onStart show it instead of
                        // loading.
                        appOpenAd = ad;
                        long loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        // Fall back to the next configured ad unit id, if any
                        if (index < split.length - 1) {
                            if (split.length > 1) {
                                loadAd(index + 1);
                            }
                        }
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        // The load is asynchronous, so appOpenAd is still null when this method returns.
        // loadCallback is replaced on every call.
        AppOpenAd.load(
                application, split[index], request,
                1, loadCallback);
    }

    /**
     * Builds a full-screen, non-cancelable dialog from the local_appopen layout, using
     * currentActivity as its context, so that field must be set. Because back is disabled, only
     * the continue row closes it.
     */
    public final void showLocalAd() {
        final Dialog dialog = new Dialog(currentActivity, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater layoutInflater = LayoutInflater.from(currentActivity);
        View layout = layoutInflater.inflate(R.layout.local_appopen, null);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent window background lets the layout's own background fill the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));

        LinearLayout lay1 = dialog.findViewById(R.id.lay1);
        TextView btn_call_to_action = dialog.findViewById(R.id.btn_call_to_action);
        LinearLayout ll_continue_app = dialog.findViewById(R.id.ll_continue_app);
        TextView txt_appname = dialog.findViewById(R.id.txt_appname);
        ImageView media_view = dialog.findViewById(R.id.media_view);
        TextView add_body = dialog.findViewById(R.id.add_body);
        CardView btn = dialog.findViewById(R.id.btn);

        // Color.parseColor throws IllegalArgumentException if the configured value is not a valid
        // color string such as "#RRGGBB".
        btn.setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue(currentActivity, "btn_bg_color")));
        btn_call_to_action.setTextColor(Color.parseColor(AdConfigHelper.getValue(currentActivity, "btn_text_color")));

        // nextInt picks an index into the icon array (five icons, or six for "atme"). A missing
        // drawable falls back to native_appiocn_1.
        if (AdConfigHelper.getValue(currentActivity, "iconstype").equals("qureka")) {
            // nextInt(5) returns 0 to 4, one for each of the five entries. For example, 3 shows
            // native_appiocn_4.
            int generate1 = new Random().nextInt(5);
            int[] images = new int[]{R.drawable.native_appiocn_1, R.drawable.native_appiocn_2, R.drawable.native_appiocn_3, R.drawable.native_appiocn_4, R.drawable.native_appiocn_5};
            try {
                media_view.setImageDrawable(currentActivity.getResources().getDrawable(images[generate1]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                media_view.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        } else if (AdConfigHelper.getValue(currentActivity, "iconstype").equals("atme")) {
            // nextInt(6) returns 0 to 5 for the six a_ icons. The fallback in this branch is the
            // non-a_ native_appiocn_1.
            int generate1 = new Random().nextInt(6);
            int[] a_images = new int[]{R.drawable.a_native_appiocn_1, R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3, R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6};
            try {
                media_view.setImageDrawable(currentActivity.getResources().getDrawable(a_images[generate1]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                media_view.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        }
        // Any value other than "on" or "off", compared without case, leaves the layout's own
        // button text in place.
        String ad_qureka = AdConfigHelper.getValue(currentActivity, "ad_qureka");
        if (ad_qureka.equalsIgnoreCase("on")) {
            btn_call_to_action.setText("Play Now");
        } else if (ad_qureka.equalsIgnoreCase("off")) {
            btn_call_to_action.setText("Install");
        }

        btn_call_to_action.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                CustomTabsIntent build = new CustomTabsIntent.Builder().build();
                build.intent.setPackage("com.android.chrome");
                // Only the first "$"-separated URL is opened; any further entries are ignored
                // here.
                String[] split = AdConfigHelper.getValue(currentActivity, "qureka_url").split("\\$");
                build.launchUrl(currentActivity, Uri.parse(split[0]));
            }
        });
        // Tapping the lay1 area opens the same URL as the call-to-action button.
        lay1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                CustomTabsIntent build = new CustomTabsIntent.Builder().build();
                build.intent.setPackage("com.android.chrome");
                String[] split = AdConfigHelper.getValue(currentActivity, "qureka_url").split("\\$");
                build.launchUrl(currentActivity, Uri.parse(split[0]));
            }
        });

        ll_continue_app.setOnClickListener(new DismissClickListener(dialog));

        dialog.show();
    }


    /**
     * Fires when the process as a whole moves to started, not once per activity. Cases in order:
     * the first start only counts. If adShowing is set, it only loads. If ads are on and adType is
     * "admob", it shows the cached ad, or else starts a load and also shows the dialog when
     * "ad_qureka" is "on". If ads are on with any other type, it shows only the dialog under that
     * same condition. If ads are off, it just loads.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (startCount == 0) {
            startCount++;
        } else if (adShowing == true) {
            loadAd(0);
        } else if (prefs.getString("IsShowAds", "no data").equals("yes")) {

            if (prefs.getString("adType", "no data").equals("admob")) {
                AppOpenContentCallback contentCallback = new AppOpenContentCallback(this);
                if (appOpenAd != null) {
                    appOpenAd.show(currentActivity);
                    appOpenAd.setFullScreenContentCallback(contentCallback);
                } else {
                    // The load is asynchronous, so this start shows no ad. The loaded ad waits for
                    // the next foreground start.
                    loadAd(0);
                    if (prefs.getString("ad_qureka", "").equals("on")) {
                        showLocalAd();
                    }
                }
            } else {
                if (prefs.getString("ad_qureka", "").equals("on")) {
                    showLocalAd();
                }
            }
        } else {
            // A load still runs when ads are off, so an ad is already cached if the setting later
            // becomes "yes".
            loadAd(0);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that was not the current activity.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Updated on both start and resume, so the ad and the dialog use the activity now on
        // screen.
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
