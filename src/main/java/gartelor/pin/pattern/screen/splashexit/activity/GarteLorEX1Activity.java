/*
 * Shows the gender-choice screen. On creation it holds the user behind a non-cancellable progress
 * HUD for two seconds, then fills the ad containers according to string flags from AdConfigHelper.
 * The start button moves on only after a gender has been picked, and it does so solely through the
 * callback action handed to AdManager's interstitial. Back needs two presses within two seconds to
 * exit the app.
 */
package gartelor.pin.pattern.screen.splashexit.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.adverts.ADS.AdManager;
import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.AdConfigHelper;
import unnamed.NavigationAdAction;

import gartelor.pin.pattern.screen.R;

public class GarteLorEX1Activity extends AppCompatActivity {
    public ImageView start;
    public RadioButton maleRb, femaleRb;
    /**
     * An empty string means no gender has been picked yet, and the start handler tests for exactly
     * that; only the two radio handlers set it, to "male" or "female".
     */
    public String crntgender = "";
    /**
     * Armed by the first back press and cleared 2000 ms later by the posted runnable; while it is
     * true, the next back press exits.
     */
    public boolean doubleBackToExitPressedOnce = false;

    @Override
    public final void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the same task, not
        // just this screen.
        if (this.doubleBackToExitPressedOnce) {
            finishAffinity();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Thank You for Visiting", Toast.LENGTH_SHORT).show();
        // Example: a press at t=0 arms the flag, and a press at t=1.5 s exits; if the second press
        // comes at t=2.5 s the flag has already been reset, so it only re-arms and shows the toast
        // again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex1);
        // The HUD sits at 90 of 100 and cannot be cancelled, so back cannot close it;
        // DismissDialogTask is the only thing that dismisses it.
        KProgressHUD hud = KProgressHUD.create(this).setLabel("Please wait").setMaxProgress(100).show();
        hud.setProgress(90);
        hud.setCancellable(false);
        // Handler() with no argument binds to the calling thread's looper, which here is the main
        // thread because onCreate runs there.
        new Handler().postDelayed(new DismissDialogTask(hud), 2000L);
        start = findViewById(R.id.aaa);
        maleRb = (RadioButton) findViewById(R.id.male);
        femaleRb = (RadioButton) findViewById(R.id.female);
        // Nothing ad-related happens unless IsShowAds is exactly "yes". native_container then gets
        // a banner when isBanner is "yes", or else a native ad whose type is read from
        // nativeAdsType. The full-screen native ad needs both nativeFullAds and onboarding set to
        // "yes".
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
                if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                    AdManager.getInstance(this).showCommonBanner((ViewGroup) findViewById(R.id.native_container));
                } else {
                    AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.native_container), AdConfigHelper.getValue(this, "nativeAdsType"));
                }
            }

            if (AdConfigHelper.getValue(this, "nativeFullAds").equals("yes")) {
                if (AdConfigHelper.getValue(this, "onboarding").equals("yes")) {
                    AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.nativeFullContainer), "full");
                }
            }
        }
        start.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (crntgender.isEmpty()) {
                    Toast.makeText(GarteLorEX1Activity.this, "Please select gender..", Toast.LENGTH_SHORT).show();
                } else {
                    // Navigation happens only inside the NavigationAdAction that the interstitial
                    // flow runs; this handler does not start the next screen itself.
                    AdManager.getInstance(GarteLorEX1Activity.this).showInterstitial(GarteLorEX1Activity.this, new NavigationAdAction(GarteLorEX1Activity.this, 3));
                }
            }
        });
        maleRb.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Each handler sets both buttons explicitly, so exactly one stays checked, and it
                // records the choice that the start handler checks.
                crntgender = "male";
                maleRb.setChecked(true);
                femaleRb.setChecked(false);
            }
        });
        femaleRb.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                crntgender = "female";
                maleRb.setChecked(false);
                femaleRb.setChecked(true);
            }
        });
    }
}
