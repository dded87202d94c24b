/*
 * Runs the home screen. On create it sets is_first_time in "my_pref_first" and builds an exit
 * dialog. It requests six storage, Wi-Fi, wallpaper and network permissions when any of them is
 * missing, and fills ad containers as the stored config allows. The start, share and rate buttons
 * each hand their own action to the AdManager interstitial call. Back opens the prepared exit
 * dialog instead of leaving.
 */
package gartelor.pin.pattern.screen.splashexit.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalnotia.adverts.ADS.AdManager;

import unnamed.AdConfigHelper;
import unnamed.DismissClickListener;
import unnamed.ExitClickListener;
import unnamed.RateAction;
import unnamed.RateNowClickListener;
import unnamed.ShareAction;
import unnamed.StartAction;

import gartelor.pin.pattern.screen.R;

/**
 * Home screen reached after onboarding. Arriving here sets is_first_time to false, so later
 * launches are routed straight here by GarteLorMainActivity.
 */
public class GarteLorStartActivity extends AppCompatActivity
{
    public SharedPreferences.Editor firstTimeEditor;
    /**
     * Built once in onCreate and reused by every back press, so its listeners are attached only
     * once.
     */
    public Dialog exitDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start);

        SharedPreferences preferences = getSharedPreferences("my_pref_first", 0);
        this.firstTimeEditor = preferences.edit();
        // Written on every create. apply saves asynchronously, while GarteLorMainActivity reads
        // the value only in its own onCreate.
        this.firstTimeEditor.putBoolean("is_first_time", false);
        this.firstTimeEditor.apply();

        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.back_dialogue);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // -1 is MATCH_PARENT for both sides, so with the transparent background the back_dialogue
        // layout spans the whole window.
        exitDialog.getWindow().setLayout(-1, -1);
        // Cancelable, so the back key also closes the dialog, besides whatever the three listeners
        // below do.
        exitDialog.setCancelable(true);

        LinearLayout exitButton = exitDialog.findViewById(R.id.exit);
        TextView rateNowButton = exitDialog.findViewById(R.id.ratenow);
        TextView closeButton = exitDialog.findViewById(R.id.back_close);

        exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        rateNowButton.setOnClickListener(new RateNowClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        closeButton.setOnClickListener(new DismissClickListener(this));

        // Runtime permission checks exist only from API 23. On older versions the block is skipped
        // entirely.
        if (Build.VERSION.SDK_INT >= 23) {
            // The request fires if any one of the six permissions is not granted, and it then asks
            // for all six at once. 10 is the request code that comes back with the result.
            if (!(ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.SET_WALLPAPER") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_NETWORK_STATE",
                        "android.permission.ACCESS_WIFI_STATE",
                        "android.permission.INTERNET",
                        "android.permission.SET_WALLPAPER",
                        "android.permission.WRITE_EXTERNAL_STORAGE"},
                        10);
            }
        }

        // Nothing here runs unless IsShowAds is "yes". Inside, two independent checks follow:
        // nativeAdsShow for native_container, as on the other screens, and nativeFullAds for the
        // full-size slot.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
                if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                    AdManager.getInstance(this).showCommonBanner((ViewGroup) findViewById(R.id.native_container));
                } else {
                    AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.native_container), AdConfigHelper.getValue(this, "nativeAdsType"));
                }
            }
            if (AdConfigHelper.getValue(this, "nativeFullAds").equals("yes")) {
                // When onboarding is "yes", a "full" native ad fills nativeFullContainer and the
                // logo is hidden; 8 is View.GONE, which also frees its space. Otherwise 0,
                // View.VISIBLE, shows the logo. When nativeFullAds is not "yes" the logo keeps
                // whatever visibility the layout gives it.
                if (AdConfigHelper.getValue(this, "onboarding").equals("yes")) {
                    AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.nativeFullContainer), "full");
                    findViewById(R.id.imageViewLogo).setVisibility(8);
                } else {
                    findViewById(R.id.imageViewLogo).setVisibility(0);
                }
            }
        }
        // Each button builds its own action with its own number (4, 5 or 7) and passes it to the
        // interstitial call, rather than acting directly.
        findViewById(R.id.imageViewStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(GarteLorStartActivity.this).showInterstitialAd(GarteLorStartActivity.this, new StartAction(GarteLorStartActivity.this, 4));
            }
        });
        findViewById(R.id.imageViewShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdManager.getInstance(GarteLorStartActivity.this).showInterstitialAd(GarteLorStartActivity.this, new ShareAction(GarteLorStartActivity.this, 5));
            }
        });
        findViewById(R.id.imageViewRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdManager.getInstance(GarteLorStartActivity.this).showInterstitialAd(GarteLorStartActivity.this, new RateAction(GarteLorStartActivity.this, 7));
            }
        });
    }

    /**
     * Back never calls super, so it only shows the exit dialog and leaves closing the screen to
     * that dialog's listeners.
     */
    @Override
    public final void onBackPressed()
    {
        exitDialog.show();
    }

}
