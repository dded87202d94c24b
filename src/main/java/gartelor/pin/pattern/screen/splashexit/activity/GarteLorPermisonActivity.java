/*
 * Shows the consent screen reached on the very first launch. It has a terms sentence whose two
 * phrases open a web page in a Custom Tab, an agree button and an optional ad slot. Tapping agree
 * hands an AgreeAction to the AdManager interstitial call. Back has to be pressed twice within two
 * seconds before anything closes.
 */
package gartelor.pin.pattern.screen.splashexit.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.jalnotia.adverts.ADS.AdManager;

import unnamed.AdConfigHelper;
import unnamed.AgreeAction;

import gartelor.pin.pattern.screen.R;

public class GarteLorPermisonActivity extends AppCompatActivity
{
    public TextView privacyText;
    public Button agreeButton;

    /**
     * Static, and rebuilt on each link tap, so a tap never reuses settings from an earlier one.
     */
    public static CustomTabsIntent.Builder customTabBuilder;
    /**
     * Set by the first back press and cleared by the posted Runnable 2000 ms later.
     */
    public boolean exitPressed = false;

    @Override
    public final void onBackPressed() {
        // A second press inside the window calls finishAffinity, which finishes this activity and
        // those below it in the task that share its affinity.
        if (exitPressed) {
            finishAffinity();
            return;
        }
        exitPressed = true;
        Toast.makeText(this, "Thank You for Visiting", Toast.LENGTH_SHORT).show();  // Display exit message
        // The reset is posted to the main looper, so it runs on the UI thread that reads the flag.
        // Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show
        // the toast twice.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public final void run() {
                exitPressed = false;
            }
        }, 2000L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permison);

        privacyText = findViewById(R.id.tvPrivacy);
        ScrollView scrollView = findViewById(R.id.scrollView);
        agreeButton = (Button)findViewById(R.id.btnAgree);

        // Same three-key ad check as the other screens, filling native_container.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
                if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                    AdManager.getInstance(this).showCommonBanner((ViewGroup) findViewById(R.id.native_container));
                } else {
                    AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.native_container), AdConfigHelper.getValue(this, "nativeAdsType"));
                }
            }
        }

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdManager.getInstance(GarteLorPermisonActivity.this).showInterstitialAd(GarteLorPermisonActivity.this, new AgreeAction(GarteLorPermisonActivity.this, 3));
            }
        });

        // The span offsets below depend on this exact wording. Any edit to the sentence means
        // recomputing them.
        final SpannableString spannable = new SpannableString("By continuing you indicate that you have read and agree to fast cash terms of service and privacy policy");
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View widget) {
                customTabBuilder = new CustomTabsIntent.Builder();
                int primaryColor = ContextCompat.getColor(GarteLorPermisonActivity.this, R.color.colorPrimary);
                // OR with 0xFF000000 sets the alpha byte to full, so the toolbar is opaque even if
                // colorPrimary carries transparency.
                customTabBuilder.setToolbarColor(primaryColor | 0xFF000000);
                try {
                    CustomTabsIntent customTabsIntent = customTabBuilder.build();
                    // Pinning the intent to the Chrome package makes launchUrl throw when Chrome
                    // is absent. That failure, like any other exception in this block, ends in a
                    // toast.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(GarteLorPermisonActivity.this, Uri.parse(AdConfigHelper.getValue(GarteLorPermisonActivity.this, "privacy_url")));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(GarteLorPermisonActivity.this, "Something wents wrong...", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Built the same way as the first span, and it opens the same privacy_url value.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            public final void onClick(View view) {
                customTabBuilder = new CustomTabsIntent.Builder();
                int color = ContextCompat.getColor(GarteLorPermisonActivity.this, R.color.colorPrimary);
                customTabBuilder.setToolbarColor(color | 0xFF000000);
                try {
                    CustomTabsIntent customTabsIntent = customTabBuilder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(GarteLorPermisonActivity.this, Uri.parse(AdConfigHelper.getValue(GarteLorPermisonActivity.this, "privacy_url")));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(GarteLorPermisonActivity.this, "Something wents wrong...", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Offsets count from 0: "terms" starts at 69, and the 16-character "terms of service" ends
        // before 85. "privacy policy" runs from 90 to 104, the end of the string. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside the
        // link.
        spannable.setSpan(clickableSpan, 69, 85, 33);
        spannable.setSpan(clickableSpan2, 90, 104, 33);

        privacyText.setText(spannable);
        // LinkMovementMethod is what routes taps on the spans to their onClick. Without it the
        // text would not react to taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
