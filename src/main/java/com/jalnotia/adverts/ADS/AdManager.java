/*
 * Chooses and displays banner, native and interstitial ads from the com.google.android.gms.ads and
 * com.facebook.ads SDKs, or from local layouts, based on string values read with AdConfigHelper
 * such as IsShowAds, adType, banneradstype and ad_qureka. Most formats keep one preloaded ad with
 * a static Loaded flag. A show call uses the cached ad when its flag is set, clears the flag and
 * calls the matching load method to refill it. Otherwise it requests an ad on demand and displays
 * it from the load callback. Several failure paths fall back to local views built from bundled
 * drawables and config colours, and clicks on those views open qureka_url in a custom tab.
 * Interstitials share a counter persisted in InterCounterPrefs and compared with inter_count, plus
 * the static closeCallback that the handlers run once the ad is dismissed or skipped. appContext
 * must be set through getInstance or the constructor before any static method runs, because the
 * views, requests and most config lookups go through it.
 */
package com.jalnotia.adverts.ADS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

import unnamed.NativeAdBinder;
import unnamed.TaskExecutor;
import unnamed.NativeBannerBinder;
import unnamed.FbNativeAdBinder;
import unnamed.SmallNativeAdBinder;
import unnamed.InterCounterPrefs;
import unnamed.QurekaClickListener;
import unnamed.BannerAdListener;
import unnamed.NativeBannerLoadedListener;
import unnamed.AdConfigHelper;
import unnamed.NativeBannerAdListener;

import gartelor.pin.pattern.screen.R;

public final class AdManager {

    /**
     * Context behind every inflation, config lookup and ad request in this class. getInstance and
     * the constructor overwrite it on each call, so the latest caller's context is used. Because
     * it is held statically, an Activity passed in stays referenced until the next call replaces
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Single pending interstitial callback shared by all show paths. Each show method overwrites
     * it on entry, so starting a second interstitial before the first finishes replaces the
     * earlier caller's callback. Most paths set it to null right after running it, so it fires
     * once; InterstitialDismissListener runs it without clearing it.
     */
    public static AdCloseCallback closeCallback;

    /**
     * Lets a caller continue after an interstitial: it runs when a shown ad is dismissed, or at
     * once when the counter or config skips the ad.
     */
    public interface AdCloseCallback {
        void onAdClosed();
    }

    /**
     * Created lazily by getInstance. The constructor is public too, and every instance shares the
     * static flags, cached ads and appContext.
     */
    @SuppressLint("StaticFieldLeak")
    public static AdManager instance;

    /**
     * Preload flags. Each is set true in a load callback and set false by the show path that
     * consumes the cached ad, just before that path calls the load method again. Every load method
     * except loadFbBanner returns early while its flag is true. A flag stays false while a request
     * is still pending, so a second call in that window starts another request.
     */
    public static boolean fbBannerLoaded = false;
    public static boolean admobNativeLoaded = false;
    public static boolean fbNativeBannerLoaded = false;
    public static boolean admobBannerLoaded = false;
    public static boolean admobInterLoaded = false;
    public static boolean fbInterLoaded = false;
    /**
     * Working copy of the counter in InterCounterPrefs. Each interstitial path reloads it from
     * prefs before comparing it with inter_count, so the persisted value is what carries over
     * between calls.
     */
    public int interCount;
    public static boolean fbNativeLoaded = false;

    /**
     * The show path copies admobBanner into cachedAdmobBanner before attaching it, then
     * loadAdmobBanner assigns a new view to admobBanner. The shown view stays referenced by the
     * cached field, and the next show never reattaches a view that already has a parent.
     */
    public static com.google.android.gms.ads.AdView admobBanner;
    public static com.google.android.gms.ads.AdView cachedAdmobBanner;
    public static com.google.android.gms.ads.nativead.NativeAd admobNativeAd;
    /**
     * Same pairing as the admob banner fields: fbBanner is the preload target, and cachedFbBanner
     * is the view last attached from the cache.
     */
    public static AdView fbBanner;
    public static AdView cachedFbBanner;
    public static NativeBannerAd fbNativeBanner;
    /**
     * fbNativeAd, admobInterstitial and fbInterstitial live on the instance, while their Loaded
     * flags and the other cached ads are static.
     */
    public NativeAd fbNativeAd;
    /**
     * Reloaded from slide_in_bottom on every showInterstitialDialog call and started on the
     * dialog's top card.
     */
    public static Animation slideInAnimation;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public InterstitialAd fbInterstitial;

    /**
     * Returns the shared instance, creating it on first use. appContext is replaced on every call,
     * even when the instance already exists, so static helpers then use this context.
     */
    public static AdManager getInstance(Context context) {
        appContext = context;
        if (instance == null) instance = new AdManager(context);
        return instance;
    }

    public AdManager(Context context) {
        appContext = context;
    }

    /**
     * Styles an inflated local native layout and wires its click. Views are looked up by id, so
     * the layout must contain ad_app_icon, ad_headline, ad_banner, ad_body, ad_call_to_action,
     * custm_native_ad and btn; otherwise findViewById returns null and a later call throws
     * NullPointerException. Colours come from config as strings passed to Color.parseColor, which
     * throws IllegalArgumentException on a value it cannot parse.
     */
    public static void populateNativeAdViews(ViewGroup nativeAd) {
        ImageView adIcon,adbanner;
        TextView adHeadline;
        TextView adBody;
        TextView adCallToAction;
        CardView cvCustmNativeAd;
        CardView cvbtn;


        adIcon = nativeAd.findViewById(R.id.ad_app_icon);
        adHeadline = nativeAd.findViewById(R.id.ad_headline);
        adbanner = nativeAd.findViewById(R.id.ad_banner);
        adBody = nativeAd.findViewById(R.id.ad_body);
        adCallToAction = nativeAd.findViewById(R.id.ad_call_to_action);
        cvCustmNativeAd = nativeAd.findViewById(R.id.custm_native_ad);
        cvbtn = nativeAd.findViewById(R.id.btn);
        cvCustmNativeAd.setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue(appContext,"bg_color")));
        cvbtn.setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue(appContext,"btn_bg_color")));

        TaskExecutor.applyTextColor(appContext,"btn_text_color",adCallToAction);
        TaskExecutor.applyTextColor(appContext,"text_color",adHeadline);
        TaskExecutor.applyTextColor(appContext,"text_color",adBody);

        // iconstype selects the bundled image set, and any value other than "qureka" or "atme"
        // keeps the layout's own images. One random index serves both arrays so banner and icon
        // pair up: ran 2 gives qureka_inter3 with native_appiocn_3. If a drawable is not found,
        // the catch sets qureka_inter1 and native_appiocn_1, in the atme branch as well.
        if (AdConfigHelper.getValue(appContext,"iconstype").equals("qureka")) {
            Random random = new Random();
            int ran = random.nextInt(5);
            try {
                adbanner.setImageDrawable(appContext.getResources().getDrawable(new int[]{R.drawable.qureka_inter1, R.drawable.qureka_inter2, R.drawable.qureka_inter3, R.drawable.qureka_inter4, R.drawable.qureka_inter5}[ran]));
                adIcon.setImageDrawable(appContext.getResources().getDrawable(new int[]{R.drawable.native_appiocn_1, R.drawable.native_appiocn_2, R.drawable.native_appiocn_3, R.drawable.native_appiocn_4, R.drawable.native_appiocn_5}[ran]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                adbanner.setImageDrawable(appContext.getResources().getDrawable(R.drawable.qureka_inter1));
                adIcon.setImageDrawable(appContext.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        }
        else if (AdConfigHelper.getValue(appContext,"iconstype").equals("atme")) {
            Random random = new Random();
            int ran = random.nextInt(5);
            try {
                adbanner.setImageDrawable(appContext.getResources().getDrawable(new int[]{R.drawable.a_qureka_inter1, R.drawable.a_qureka_inter2, R.drawable.a_qureka_inter3, R.drawable.a_qureka_inter4, R.drawable.a_qureka_inter5}[ran]));
                adIcon.setImageDrawable(appContext.getResources().getDrawable(new int[]{R.drawable.a_native_appiocn_1, R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3, R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6}[ran]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                adbanner.setImageDrawable(appContext.getResources().getDrawable(R.drawable.qureka_inter1));
                adIcon.setImageDrawable(appContext.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        }


        if (AdConfigHelper.getValue(appContext,"iconstype").equals("qureka")) {

            Random random = new Random();
            int ran = random.nextInt(5);
            try {
                adbanner.setImageDrawable(appContext.getResources().getDrawable(new int[]{R.drawable.qureka_inter1, R.drawable.qureka_inter2, R.drawable.qureka_inter3, R.drawable.qureka_inter4, R.drawable.qureka_inter5}[ran]));
                adIcon.setImageDrawable(appContext.getResources().getDrawable(new int[]{R.drawable.native_appiocn_1, R.drawable.native_appiocn_2, R.drawable.native_appiocn_3, R.drawable.native_appiocn_4, R.drawable.native_appiocn_5}[ran]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                adbanner.setImageDrawable(appContext.getResources().getDrawable(R.drawable.qureka_inter1));
                adIcon.setImageDrawable(appContext.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        }

        else if (AdConfigHelper.getValue(appContext,"iconstype").equals("atme")) {
            Random random = new Random();
            int ran = random.nextInt(5);
            try {
                adbanner.setImageDrawable(appContext.getResources().getDrawable(new int[]{R.drawable.a_qureka_inter1, R.drawable.a_qureka_inter2, R.drawable.a_qureka_inter3, R.drawable.a_qureka_inter4, R.drawable.a_qureka_inter5}[ran]));
                adIcon.setImageDrawable(appContext.getResources().getDrawable(new int[]{R.drawable.a_native_appiocn_1, R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3, R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6}[ran]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                adbanner.setImageDrawable(appContext.getResources().getDrawable(R.drawable.qureka_inter1));
                adIcon.setImageDrawable(appContext.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        }
        // The button label follows ad_qureka, ignoring case: "on" gives "Play Now", "off" gives
        // "Install", and any other value leaves the layout's text.
        String status = AdConfigHelper.getValue(appContext,"ad_qureka");
        if (status.equalsIgnoreCase("on")) {
            adCallToAction.setText("Play Now");
        } else if (status.equalsIgnoreCase("off")) {
            adCallToAction.setText("Install");
        }
        cvCustmNativeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {

                // Opens qureka_url in a custom tab pinned to one browser package. Only the text
                // before the first '$' is used: for "x$y", split gives ["x","y"] and "x" is
                // launched.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                String[] splited = AdConfigHelper.getValue(appContext,"qureka_url").split("\\$");
                customTabsIntent.launchUrl(appContext, Uri.parse(splited[0]));
            }
        });
    }

    /**
     * Shows a local ad with no network request. type "small" delegates to showSmallNativeBanner,
     * "medium" inflates local_native_medum, and any other value inflates local_native_ad; both
     * larger layouts go through populateNativeAdViews. Existing children are not removed, so a
     * second call on the same container adds a second layout.
     */
    public static void showNativeAd(ViewGroup adContainer, String type){
        adContainer.setVisibility(View.VISIBLE);
        if(type.equals("small")){
            showSmallNativeBanner(adContainer);
        }
        else if(type.equals("medium")){
            // Inflating with a null root means the layout's root LayoutParams are not applied;
            // addView then gives the view the container's default params.
            ViewGroup nativeAd = (ViewGroup) LayoutInflater.from(appContext).inflate(R.layout.local_native_medum, null);
            adContainer.addView(nativeAd);
            populateNativeAdViews(nativeAd);
        }
        else{
            ViewGroup nativeAd = (ViewGroup) LayoutInflater.from(appContext).inflate(R.layout.local_native_ad, null);
            adContainer.addView(nativeAd);
            populateNativeAdViews(nativeAd);
        }
    }

    /**
     * Appends the small local banner layout and styles it like populateNativeAdViews, but only the
     * icon is randomised and clicks go to QurekaClickListener. The fb banner and fb native banner
     * error handlers use it as their fallback when ad_qureka is "on", and showCommonBanner uses it
     * as its local path.
     */
    public static void showSmallNativeBanner(ViewGroup adContainer){
        ViewGroup nativeAd = (ViewGroup) LayoutInflater.from(appContext).inflate(R.layout.local_small_native_banner, null);
        adContainer.addView(nativeAd);

        nativeAd.setVisibility(View.VISIBLE);

        RelativeLayout cvCustmNativeAd;
        ImageView adIcon;
        TextView adHeadline;
        TextView adBody;
        TextView adCallToAction;
        cvCustmNativeAd = nativeAd.findViewById(R.id.custm_native_ad_banner);
        adIcon = nativeAd.findViewById(R.id.ad_app_icon);
        adHeadline = nativeAd.findViewById(R.id.ad_headline);
        adBody = nativeAd.findViewById(R.id.ad_body);
        adCallToAction = nativeAd.findViewById(R.id.ad_call_to_action);

        CardView cvbtn = nativeAd.findViewById(R.id.btn);
        // The clickable root here is a RelativeLayout, so its colour is set with
        // setBackgroundColor rather than the card setter used on btn.
        cvCustmNativeAd.setBackgroundColor(Color.parseColor(AdConfigHelper.getValue(appContext,"bg_color")));
        cvbtn.setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue(appContext,"btn_bg_color")));

        TaskExecutor.applyTextColor(appContext,"btn_text_color",adCallToAction);
        TaskExecutor.applyTextColor(appContext,"text_color",adHeadline);
        TaskExecutor.applyTextColor(appContext,"text_color",adBody);

        if (AdConfigHelper.getValue(appContext,"iconstype").equals("qureka")) {
            Random random = new Random();
            int ran = random.nextInt(5);
            try {
                adIcon.setImageDrawable(appContext.getResources().getDrawable(new int[]{R.drawable.native_appiocn_1, R.drawable.native_appiocn_2, R.drawable.native_appiocn_3, R.drawable.native_appiocn_4, R.drawable.native_appiocn_5}[ran]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                adIcon.setImageDrawable(appContext.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        }
        else if (AdConfigHelper.getValue(appContext,"iconstype").equals("atme")) {
            Random random = new Random();
            // nextInt(6) spans all six atme icons, indexes 0 to 5; a 5 picks a_native_appiocn_6.
            int ran = random.nextInt(6);
            try {
                adIcon.setImageDrawable(appContext.getResources().getDrawable(new int[]{R.drawable.a_native_appiocn_1, R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3, R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6}[ran]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                // The not-found fallback uses native_appiocn_1 from the qureka set.
                adIcon.setImageDrawable(appContext.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        }

        cvCustmNativeAd.setOnClickListener(new QurekaClickListener());

    }

    /**
     * Preloads an fb banner into fbBanner. It does not check fbBannerLoaded, so every call builds
     * a new AdView and replaces fbBanner, even mid-load. Success only sets the flag. Errors are
     * ignored, so the flag stays false and the next showFbBanner loads on demand.
     */
    public static void loadFbBanner(){
        fbBanner = new AdView(appContext, AdConfigHelper.getValue(appContext,"fb_banner_id"), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override public void onError(Ad ad, AdError adError) { adError.getErrorMessage(); }
            @Override public void onAdLoaded(Ad ad) { fbBannerLoaded = true; }
            @Override public void onAdClicked(Ad ad) { }
            @Override public void onLoggingImpression(Ad ad) { }
        };
        fbBanner.loadAd(fbBanner.buildLoadAdConfig().withAdListener(adListener).build());
    }

    @SuppressLint("MissingPermission")
    public static void loadAdmobBanner(){
        // Skips when a banner is already cached. Otherwise a new view replaces admobBanner. A
        // failed load leaves admobBannerLoaded false, which sends the next showCommonBanner down
        // its on-demand branch.
        if (admobBannerLoaded) return;
        admobBanner = new com.google.android.gms.ads.AdView(appContext);
        admobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        admobBanner.setAdUnitId(AdConfigHelper.getValue(appContext,"admob_bannerid"));
        admobBanner.loadAd(new AdRequest.Builder().build());
        admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override public void onAdFailedToLoad(LoadAdError adError) { }
            @Override public void onAdLoaded() { admobBannerLoaded = true; }
        });
    }

    /**
     * Preloads one admob native ad into admobNativeAd.
     */
    @SuppressLint("MissingPermission")
    public static void loadAdmobNativeAd(){
        // Only onNativeAdLoaded sets the flag and the ad; a failure is logged and leaves both
        // unchanged.
        if (admobNativeLoaded) return;
        String adUnitId = AdConfigHelper.getValue(appContext,"admob_nativeid");
        com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener adLoadedListener = new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                admobNativeAd = nativeAd;
                admobNativeLoaded = true;
            }
        };
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override public void onAdFailedToLoad(LoadAdError loadAdError) { Log.i("TAG", "onAdFailedToLoad:admob "); super.onAdFailedToLoad(loadAdError); }
            @Override public void onAdClicked() { super.onAdClicked(); }
        };
        // One AdLoader per call: forNativeAd stores the loaded ad for the next show, and
        // withAdListener receives failures and clicks.
        AdLoader adLoader = new AdLoader.Builder(appContext, adUnitId).forNativeAd(adLoadedListener).withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void loadFbNativeBanner(){
        // Skips when a native banner is cached. fbNativeBanner is replaced with a new, unloaded ad
        // before the request, and onAdLoaded stores the loaded ad back into it; errors leave the
        // flag false.
        if (fbNativeBannerLoaded) return;
        fbNativeBanner = new NativeBannerAd(appContext, AdConfigHelper.getValue(appContext,"fb_native_banner_id"));

        NativeAdListener adListener = new NativeAdListener() {
            @Override public void onError(Ad ad, AdError adError) { adError.getErrorMessage(); }
            @Override public void onAdLoaded(Ad ad) {
                fbNativeBanner = (NativeBannerAd) ad;
                fbNativeBannerLoaded = true;
            }
            @Override public void onAdClicked(Ad ad) { }
            @Override public void onLoggingImpression(Ad ad) { }
            @Override public void onMediaDownloaded(Ad ad) { }
        };
        fbNativeBanner.loadAd(fbNativeBanner.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Puts an fb banner in the container. A preloaded banner is attached at once. Otherwise a new
     * one is requested into fbBanner and attached on load, and on error the small local banner is
     * shown if ad_qureka is "on". Both success paths clear fbBannerLoaded and call loadFbBanner,
     * which points fbBanner at a fresh view for the next show.
     */
    public static void showFbBanner(ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        if(fbBannerLoaded){
            cachedFbBanner = fbBanner;
            if (null != cachedFbBanner) {
                // removeAllViews drops whatever the container held, so the banner replaces it. The
                // refill call after it matters: it points fbBanner at a new view, so a later show
                // never adds this attached view again, which addView would reject because a view
                // can have only one parent.
                container.removeAllViews();
                container.addView(cachedFbBanner);
                fbBannerLoaded = false;
                loadFbBanner();
            }
        }
        else{
            fbBanner = new AdView(appContext, AdConfigHelper.getValue(appContext,"fb_banner_id"), AdSize.BANNER_HEIGHT_50);
            AdListener adListener = new AdListener() {
                // Fallback on a load error. The match with "on" is exact and case-sensitive, so
                // any other value leaves the container empty.
                @Override public void onError(Ad ad, AdError adError) {
                    Log.i("TAG", "onError:fbBanner ");
                    if (AdConfigHelper.getValue(appContext,"ad_qureka").equals("on")) {
                        showSmallNativeBanner(container);
                    }
                }

                @Override public void onAdLoaded(Ad ad) {
                    if (null != container && null != fbBanner) {
                        container.removeAllViews();
                        container.addView(fbBanner);
                        fbBannerLoaded = false;
                        loadFbBanner();
                    }
                }

                @Override public void onAdClicked(Ad ad) { }
                @Override public void onLoggingImpression(Ad ad) { }
            };
            fbBanner.loadAd(fbBanner.buildLoadAdConfig().withAdListener(adListener).build());

        }

    }

    /**
     * Native-banner counterpart of showFbBanner. A cached ad goes to NativeBannerBinder with the
     * container, then the cache is refilled. Otherwise an ad is requested on demand and bound on
     * load, and on error the small local banner appears when ad_qureka is "on".
     */
    public static void showFbNativeBanner(ViewGroup container){
        container.setVisibility(View.VISIBLE);
        if (fbNativeBannerLoaded) {
            NativeBannerBinder nativeAdBinder = new NativeBannerBinder(appContext);
            nativeAdBinder.bind(fbNativeBanner,container);
            fbNativeBannerLoaded = false;
            loadFbNativeBanner();
        } else {
            fbNativeBanner = new NativeBannerAd(appContext, AdConfigHelper.getValue(appContext,"fb_native_banner_id"));
            NativeAdListener adListener = new NativeAdListener() {
                @Override public void onMediaDownloaded(Ad ad) { }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (AdConfigHelper.getValue(appContext,"ad_qureka").equals("on")) {
                        showSmallNativeBanner(container);
                    }
                }

                @Override public void onAdLoaded(Ad ad) {
                    // The identity check ties this callback to its own request: if another call
                    // has since replaced fbNativeBanner, ad differs from the field and this stale
                    // result is not bound.
                    if (null != fbNativeBanner && fbNativeBanner == ad) {
                        NativeBannerBinder nativeAdBinder = new NativeBannerBinder(appContext);
                        nativeAdBinder.bind(fbNativeBanner,container);
                        fbNativeBannerLoaded = false;
                        loadFbNativeBanner();
                    }
                }
                @Override public void onAdClicked(Ad ad) { }
                @Override public void onLoggingImpression(Ad ad) { }
            };

            fbNativeBanner.loadAd(fbNativeBanner.buildLoadAdConfig().withAdListener(adListener).build());
        }

    }


    /**
     * Picks a banner for the container from config, and does nothing unless IsShowAds is "yes".
     * adType "admob" shows a small admob native ad when banneradstype is "native" and an admob
     * banner otherwise, each taken from the cache or loaded on demand. adType "fb" makes the same
     * split through showFbNativeBanner and showFbBanner. Any other adType shows the small local
     * banner when ad_qureka is "on".
     */
    public void showCommonBanner(ViewGroup container) {
        Log.i("TAG", "showCommonAdmobBanner: ");
        boolean apiStatus = AdConfigHelper.getValue(appContext, "IsShowAds").equals("yes");
        if (apiStatus) {
            if (AdConfigHelper.getValue(appContext, "adType").equals("admob")) {
                if (AdConfigHelper.getValue(appContext, "banneradstype").equals("native")) {
                    container.setVisibility(View.VISIBLE);
                    // Cached path: bind the preloaded ad, then clear the flag and refill. On a
                    // miss, the request goes to NativeBannerLoadedListener and
                    // NativeBannerAdListener, both built with the container.
                    if (admobNativeLoaded) {
                        SmallNativeAdBinder nativeAdBinder = new SmallNativeAdBinder(appContext);
                        nativeAdBinder.bind(admobNativeAd, container);
                        admobNativeLoaded = false;
                        loadAdmobNativeAd();
                    } else {
                        String adUnitId = AdConfigHelper.getValue(appContext, "admob_nativeid");
                        NativeBannerLoadedListener adLoadedListener = new NativeBannerLoadedListener(container);
                        NativeBannerAdListener adListener = new NativeBannerAdListener(container);
                        AdLoader adLoader = new AdLoader.Builder(appContext, adUnitId).forNativeAd(adLoadedListener).withAdListener(adListener).build();
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                } else {
                    container.setVisibility(View.VISIBLE);
                    if (admobBannerLoaded) {
                        // Same copy, attach and refill order as showFbBanner, using admobBanner
                        // and loadAdmobBanner.
                        cachedAdmobBanner = admobBanner;
                        if (null != cachedAdmobBanner) {
                            container.removeAllViews();
                            container.addView(cachedAdmobBanner);
                            admobBannerLoaded = false;
                            loadAdmobBanner();
                        }
                    } else {
                        // On a miss a separate AdView is built and loaded. It is not stored in
                        // admobBanner, and BannerAdListener receives only the container.
                        com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(appContext);
                        bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                        bannerView.setAdUnitId(AdConfigHelper.getValue(appContext, "admob_bannerid"));
                        bannerView.loadAd(new AdRequest.Builder().build());
                        bannerView.setAdListener(new BannerAdListener(container));
                    }
                }

            } else if (AdConfigHelper.getValue(appContext, "adType").equals("fb")) {

                if (AdConfigHelper.getValue(appContext, "banneradstype").equals("native")) {
                    showFbNativeBanner(container);
                } else {
                    showFbBanner(container);
                }
            } else {
                if (AdConfigHelper.getValue(appContext, "ad_qureka").equals("on")) {
                    showNativeAd(container, "small");
                }
            }
        }

    }

    /**
     * Preloads the facebook interstitial. A dismissal of the shown ad fires and clears the pending
     * closeCallback; a load error leaves fbInterLoaded false, so the next show loads on demand.
     */
    public void loadFbInterstitial(){
        if (fbInterLoaded) return;
        // fbInterstitial is replaced synchronously with an unloaded ad, so fbInterstitial != null
        // does not mean an ad is ready; the show paths check fbInterLoaded first. The dismissal
        // handler set here runs closeCallback after showInterstitial shows a preloaded ad.
        fbInterstitial = new InterstitialAd(appContext, AdConfigHelper.getValue(appContext,"fb_inter_id"));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage();
            }
            @Override public void onInterstitialDismissed(Ad ad) {
                if (null != closeCallback) { closeCallback.onAdClosed(); closeCallback = null; }
            }
            @Override public void onAdLoaded(Ad ad) {
                fbInterstitial = (InterstitialAd) ad;
                fbInterLoaded = true;
            }
            @Override public void onAdClicked(Ad ad) { }
            @Override public void onLoggingImpression(Ad ad) { }
            @Override public void onInterstitialDisplayed(Ad ad) { }
        };
        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public void loadAdmobInterstitial(){
        // Skips when an ad is cached. On success the ad is stored, flagged and given
        // AdShowCallback as its full-screen callback. On failure nothing changes, so the next
        // showInterstitialAd takes its on-demand branch.
        if (admobInterLoaded) return;
        String adUnitId = AdConfigHelper.getValue(appContext,"admob_interid");
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(appContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                admobInterstitial = ad;
                admobInterLoaded = true;
                admobInterstitial.setFullScreenContentCallback(new AdShowCallback());
            }
            @Override public void onAdFailedToLoad(LoadAdError loadAdError) { }
        });
    }

    /**
     * Shows an fb native ad of the given type. A cached ad goes to FbNativeAdBinder, then the
     * cache is refilled. Otherwise a new ad replaces fbNativeAd and is inflated on load, and a
     * load error falls back to showNativeAd when ad_qureka is "on". The admob request in
     * showNativeAdWithFallback also falls through to this method when it fails.
     */
    public void showFbNativeAd(ViewGroup adContainer, String type) {
        if (fbNativeLoaded) {
            new FbNativeAdBinder(appContext).inflateNativeAd(fbNativeAd, adContainer, type);
            fbNativeLoaded = false;
            loadFbNativeAd();
        } else {
            fbNativeAd = new NativeAd(appContext, AdConfigHelper.getValue(appContext,"fb_native_id"));
            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.i("TAG", "onError:fb ");
                    if (AdConfigHelper.getValue(appContext,"ad_qureka").equals("on")) {
                        showNativeAd(adContainer, type);
                    }
                }

                @Override public void onAdLoaded(Ad ad) {
                    // Same identity check as in showFbNativeBanner: a result for an ad that no
                    // longer matches fbNativeAd is dropped.
                    if (fbNativeAd != null && fbNativeAd == ad) {
                        new FbNativeAdBinder(appContext).inflateNativeAd(fbNativeAd, adContainer, type);
                        fbNativeLoaded = false;
                        loadFbNativeAd();
                    }
                }

                @Override public void onAdClicked(Ad ad) { }
                @Override public void onLoggingImpression(Ad ad) { }
                @Override public void onMediaDownloaded(Ad ad) { }
            };

            fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }

    /**
     * Fallback chain for native ads. The container is made visible before the IsShowAds check, so
     * it stays visible but empty when ads are off. With adType "admob" it uses the cached ad, or
     * loads one whose failure moves to showFbNativeAd and from there to the local view. "fb"
     * starts at showFbNativeAd, and any other adType shows the local view when ad_qureka is "on".
     */
    @SuppressLint("MissingPermission")
    public void showNativeAdWithFallback(ViewGroup adContainer, String type){
        adContainer.setVisibility(View.VISIBLE);
        boolean apiStatus=(AdConfigHelper.getValue(appContext,"IsShowAds").equals("yes"));
        if (apiStatus) {
            if(AdConfigHelper.getValue(appContext,"adType").equals("admob")){
                if (admobNativeLoaded) {
                    new NativeAdBinder(appContext).bindNativeAd(admobNativeAd, adContainer, type);
                    admobNativeLoaded = false;
                    loadAdmobNativeAd();
                } else {
                    String adUnitId = AdConfigHelper.getValue(appContext,"admob_nativeid");
                    // NativeAdLoadedListener binds the loaded ad with the same container and type,
                    // then starts the next preload.
                    NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(adContainer, type);
                    com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
                        @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("TAG", "onAdFailedToLoad:admob ");
                            super.onAdFailedToLoad(loadAdError);
                            showFbNativeAd(adContainer,type);
                        }
                        @Override public void onAdClicked() { super.onAdClicked(); }
                    };
                    AdLoader adLoader = new AdLoader.Builder(appContext, adUnitId).forNativeAd(adLoadedListener).withAdListener(adListener).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }
            else if(AdConfigHelper.getValue(appContext,"adType").equals("fb")){
                showFbNativeAd(adContainer,type);
            }
            else{
                if(AdConfigHelper.getValue(appContext,"ad_qureka").equals("on")){
                    showNativeAd(adContainer,type);
                }
            }
        }
    }

    /**
     * Facebook interstitial with a frequency cap stored in InterCounterPrefs. The ad shows only
     * when the counter has reached inter_count; then the counter resets to 1. Otherwise the counter
     * increments and the callback fires at once.
     */
    public void showInterstitial(Activity activity, AdCloseCallback callback) {
        // The callback is stored before branching so the load and dismissal listeners can run it
        // later; branches that skip the ad run it at once and clear it.
        closeCallback = callback;
        if (fbInterLoaded) {
            interCount = InterCounterPrefs.getInstance(activity).getCount();
            // With inter_count "3", calls at counter 1 and 2 just advance it, the call at 3 shows
            // the ad, and the counter goes back to 1 (a counter above a lowered inter_count shows it
            // too). Integer.parseInt throws
            // NumberFormatException if inter_count is not an integer.
            if (interCount >= Integer.parseInt(AdConfigHelper.getValue(activity,"inter_count")) && fbInterstitial != null) {
                InterCounterPrefs.getInstance(activity).setCount(1);
                fbInterstitial.show();
                // After show() the flag is cleared and a new preload starts at once. closeCallback
                // stays pending until the shown ad's dismissal handler runs it.
                fbInterLoaded = false;
                loadFbInterstitial();
            } else {
                interCount++;
                InterCounterPrefs.getInstance(activity).setCount(interCount);
                if (null != closeCallback) { closeCallback.onAdClosed(); closeCallback = null; }
            }
        } else {
            // On a miss the ad is loaded on demand and the counter rule is applied in onAdLoaded,
            // so a loaded ad can still be skipped. When it is skipped, fbInterLoaded stays true
            // and the same ad serves the cached branch of a later call.
            fbInterstitial = new InterstitialAd(activity, AdConfigHelper.getValue(activity,"fb_inter_id"));
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override public void onError(Ad ad, AdError adError) {
                    adError.getErrorMessage();
                    // On error this shows the house interstitial dialog when ad_qureka is "on",
                    // otherwise it calls the callback directly.
                    if (AdConfigHelper.getValue(activity,"ad_qureka").equals("on")) {
                        showInterstitialDialog(activity, closeCallback);
                    } else {
                        if (null != closeCallback) { closeCallback.onAdClosed(); closeCallback = null; }
                    }
                }
                @Override public void onInterstitialDismissed(Ad ad) {
                    if (null != closeCallback) { closeCallback.onAdClosed(); closeCallback = null; }
                }
                @Override public void onAdLoaded(Ad ad) {
                    fbInterLoaded = true;
                    interCount = InterCounterPrefs.getInstance(activity).getCount();
                    if (interCount >= Integer.parseInt(AdConfigHelper.getValue(activity,"inter_count")) && fbInterstitial != null) {
                        InterCounterPrefs.getInstance(activity).setCount(1);
                        fbInterstitial.show();
                        fbInterLoaded = false;
                        loadFbInterstitial();
                    } else {
                        interCount++;
                        InterCounterPrefs.getInstance(activity).setCount(interCount);
                        if (null != closeCallback) { closeCallback.onAdClosed(); closeCallback = null; }
                    }
                }
                @Override public void onAdClicked(Ad ad) { }
                @Override public void onLoggingImpression(Ad ad) { }
                @Override public void onInterstitialDisplayed(Ad ad) { }
            };

            fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }

    /**
     * Interstitial entry point. With adType "admob" it uses the preloaded ad or loads one, and a
     * load failure falls back to the facebook path. With "fb" it goes to the facebook path. Any
     * other adType shows the house dialog when ad_qureka is "on", and else runs the callback.
     */
    public void showInterstitialAd(Activity activity, AdCloseCallback callback) {
        closeCallback = callback;
        boolean apiStatus = AdConfigHelper.getValue(activity,"IsShowAds").equals("yes");
        if (apiStatus) {
            if(AdConfigHelper.getValue(activity,"adType").equals("admob")){
                if (admobInterLoaded) {
                    // Cached admob ad, same counter rule as showInterstitial. When the ad is
                    // shown, closeCallback is neither run nor cleared here; when it is skipped,
                    // the callback runs at once.
                    interCount = InterCounterPrefs.getInstance(activity).getCount();
                    if (interCount >= Integer.parseInt(AdConfigHelper.getValue(activity,"inter_count")) && admobInterstitial != null) {
                        InterCounterPrefs.getInstance(activity).setCount(1);
                        admobInterstitial.show(activity);
                        admobInterLoaded = false;
                        loadAdmobInterstitial();
                    } else {
                        interCount++;
                        InterCounterPrefs.getInstance(activity).setCount(interCount);
                        if (null != closeCallback) { closeCallback.onAdClosed(); closeCallback = null; }
                    }
                } else {
                    // An empty admob_interid skips the request and goes on as a failed load does.
                    String adUnitId = AdConfigHelper.getValue(activity,"admob_interid");
                    if(!adUnitId.equals("")) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                            // The ad is stored and flagged before the counter check, so if the
                            // rule skips it, it stays cached for the next call. It then gets
                            // AdDismissCallback, while preloaded ads get AdShowCallback from
                            // loadAdmobInterstitial.
                            @Override public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                                admobInterstitial = ad;
                                admobInterLoaded = true;
                                interCount = InterCounterPrefs.getInstance(activity).getCount();
                                if (interCount >= Integer.parseInt(AdConfigHelper.getValue(activity,"inter_count")) && admobInterstitial != null) {
                                    InterCounterPrefs.getInstance(activity).setCount(1);
                                    admobInterstitial.show(activity);
                                    admobInterLoaded = false;
                                    loadAdmobInterstitial();
                                } else {
                                    interCount++;
                                    InterCounterPrefs.getInstance(activity).setCount(interCount);
                                    if (null != closeCallback) { closeCallback.onAdClosed(); closeCallback = null; }
                                }
                                admobInterstitial.setFullScreenContentCallback(new AdDismissCallback());
                            }
                            @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // A failed admob load hands over to the fb path. showInterstitial
                                // stores the same callback again and applies the counter itself.
                                showInterstitial(activity, closeCallback);
                            }
                        });
                    }
                    else{
                        showInterstitial(activity, closeCallback);
                    }
                }
            }
            else if(AdConfigHelper.getValue(activity,"adType").equals("fb")){
                showInterstitial(activity, closeCallback);
            }
            else{
                Log.i("TAG", "show_Interstitial: ");
                if(AdConfigHelper.getValue(activity,"ad_qureka").equals("on")){
                    showInterstitialDialog(activity, closeCallback);
                }
                else if (null != closeCallback) { closeCallback.onAdClosed(); closeCallback = null; }
            }
        }
        else{
            // With ads off the callback runs directly, so a null callback throws
            // NullPointerException here, and the field is not cleared afterwards.
            closeCallback.onAdClosed();
        }
    }

    /**
     * Builds the local interstitial dialog, then applies the counter rule to decide whether to
     * show it. The dialog is filled like populateNativeAdViews: button colours from config, a
     * random image pair chosen by iconstype, and a label from ad_qureka. Clicks on install or lat1
     * open qureka_url, ad_close dismisses the dialog, and dismissal runs closeCallback through
     * InterstitialDismissListener. The dialog is built even when the counter skips it.
     */
    public void showInterstitialDialog(Activity activity, AdCloseCallback callback) {
        closeCallback = callback;
        Dialog dialogInter = new Dialog(activity, R.style.FullWidth_Dialog);
        View myLayout = LayoutInflater.from(activity).inflate(R.layout.local_inter_ad, null);
        dialogInter.setContentView(myLayout);
        // Not cancelable, so back presses and outside touches do not close it. ad_close is the way
        // out, and its dismiss is what lets InterstitialDismissListener run the callback.
        dialogInter.setCancelable(false);
        // The window is sized to fill the screen after setContentView, and its background is made
        // transparent so only the layout's own views show.
        dialogInter.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogInter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom);

        CardView cvTopAd;
        TextView tvAppName, cvInstall, adBody;
        RelativeLayout llLat;
        LinearLayout cvClose;
        ImageView appIcon, adBanner;
        cvTopAd = dialogInter.findViewById(R.id.cvTopAd);
        llLat = dialogInter.findViewById(R.id.lat1);
        cvInstall = dialogInter.findViewById(R.id.install);
        cvClose = dialogInter.findViewById(R.id.ad_close);
        tvAppName = dialogInter.findViewById(R.id.appname);
        appIcon = dialogInter.findViewById(R.id.app_icon);
        adBanner = dialogInter.findViewById(R.id.ad_banner);
        adBody = dialogInter.findViewById(R.id.ad_body);
        cvTopAd.startAnimation(slideInAnimation);

        CardView cvbtn = dialogInter.findViewById(R.id.btn);
        cvbtn.setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue(activity,"btn_bg_color")));

        cvInstall.setTextColor(Color.parseColor(AdConfigHelper.getValue(activity,"btn_text_color")));
        // Same image selection as populateNativeAdViews, but resources come from activity instead
        // of appContext. Unknown iconstype values keep the layout's images, and the catch uses the
        // first pair of the qureka set.
        if (AdConfigHelper.getValue(activity,"iconstype").equals("qureka")) {
            Random random = new Random();
            int ran = random.nextInt(5);
            try {
                adBanner.setImageDrawable(activity.getResources().getDrawable(new int[]{R.drawable.qureka_inter1, R.drawable.qureka_inter2, R.drawable.qureka_inter3, R.drawable.qureka_inter4, R.drawable.qureka_inter5}[ran]));
                appIcon.setImageDrawable(activity.getResources().getDrawable(new int[]{R.drawable.native_appiocn_1, R.drawable.native_appiocn_2, R.drawable.native_appiocn_3, R.drawable.native_appiocn_4, R.drawable.native_appiocn_5}[ran]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                adBanner.setImageDrawable(activity.getResources().getDrawable(R.drawable.qureka_inter1));
                appIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        }
        else if (AdConfigHelper.getValue(activity,"iconstype").equals("atme")) {
            Random random = new Random();
            int ran = random.nextInt(5);
            try {
                adBanner.setImageDrawable(activity.getResources().getDrawable(new int[]{R.drawable.a_qureka_inter1, R.drawable.a_qureka_inter2, R.drawable.a_qureka_inter3, R.drawable.a_qureka_inter4, R.drawable.a_qureka_inter5}[ran]));
                appIcon.setImageDrawable(activity.getResources().getDrawable(new int[]{R.drawable.a_native_appiocn_1, R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3, R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6}[ran]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                adBanner.setImageDrawable(activity.getResources().getDrawable(R.drawable.qureka_inter1));
                appIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        }
        String status = AdConfigHelper.getValue(activity,"ad_qureka");
        if (status.equalsIgnoreCase("on")) {
            cvInstall.setText("Play Now");
        } else if (status.equalsIgnoreCase("off")) {
            cvInstall.setText("Install");
        }
        cvInstall.setOnClickListener(new OpenQurekaUrlClickListener(activity));
        llLat.setOnClickListener(new OpenQurekaUrlClickListener(activity));
        cvClose.setOnClickListener(new DialogDismissClickListener(dialogInter));
        dialogInter.setOnDismissListener(new InterstitialDismissListener());

        // Uses the same counter rule as the network interstitials. While the count is below
        // inter_count, the dialog is never shown and the callback fires right away.
        interCount = InterCounterPrefs.getInstance(activity).getCount();
        if (interCount >= Integer.parseInt(AdConfigHelper.getValue(activity,"inter_count"))) {
            InterCounterPrefs.getInstance(activity).setCount(1);
            // show() is wrapped because it can throw, for example WindowManager.BadTokenException
            // when the activity's window is gone. The exception is only printed, the counter has
            // already been reset, and closeCallback stays pending.
            try {
                dialogInter.show();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            interCount++;
            InterCounterPrefs.getInstance(activity).setCount(interCount);
            if (null != closeCallback) { closeCallback.onAdClosed(); closeCallback = null; }
        }
    }

    /**
     * Preloads an fb native ad into the instance field fbNativeAd, which is replaced before the
     * load ends. onAdLoaded stores the loaded ad and sets the static flag; errors leave the flag
     * false, so showFbNativeAd loads on demand.
     */
    public void loadFbNativeAd() {
        if (fbNativeLoaded) return;
        fbNativeAd = new NativeAd(appContext, AdConfigHelper.getValue(appContext,"fb_native_id"));
        NativeAdListener adListener = new NativeAdListener() {
            @Override public void onError(Ad ad, AdError adError) { adError.getErrorMessage(); }
            @Override public void onAdLoaded(Ad ad) { fbNativeAd = (NativeAd) ad; fbNativeLoaded = true; }
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
            @Override public void onMediaDownloaded(Ad ad) {}
        };
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(adListener).build());
    }
}
