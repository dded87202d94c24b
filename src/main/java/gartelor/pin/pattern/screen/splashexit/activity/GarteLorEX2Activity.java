/*
 * Shows a name-entry screen that fills its ad containers from the same AdConfigHelper flags as the
 * gender screen. The next button refuses to move on while the name field is empty. Both leaving
 * forward and going back pass through an AdManager interstitial, each with its own action object
 * that runs after the ad.
 */
package gartelor.pin.pattern.screen.splashexit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.adverts.ADS.AdManager;
import com.google.android.material.snackbar.Snackbar;

import unnamed.AdConfigHelper;
import unnamed.NameScreenBackAction;
import unnamed.NameScreenNextAction;

import gartelor.pin.pattern.screen.R;

public class GarteLorEX2Activity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex2);
        // A local variable that the click listener captures, so it must stay effectively final.
        EditText userNamevchat = findViewById(R.id.user_name_vchat);
        ImageView login = findViewById(R.id.nextfromlogin);
        // This uses the same flag nesting as the gender screen: the IsShowAds gate, then either a
        // banner or a typed native ad, and the full-screen native ad only when both nativeFullAds
        // and onboarding are "yes".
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
        login.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // TextUtils.isEmpty only catches zero-length text; a name made only of spaces is
                // not trimmed, so it passes.
                if (TextUtils.isEmpty(userNamevchat.getText().toString())) {
                    Snackbar.make(view, "Please ! Enter Your Name", Snackbar.LENGTH_SHORT).show();
                } else {
                    // The action gets only this activity and the value 6; the typed name is not
                    // handed to it here.
                    AdManager.getInstance(GarteLorEX2Activity.this).showInterstitial(GarteLorEX2Activity.this, new NameScreenNextAction(GarteLorEX2Activity.this, 6));
                }
            }
        });
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // Back never finishes the screen directly; it always goes through the interstitial with
        // NameScreenBackAction.
        AdManager.getInstance(this).showInterstitial(this, new NameScreenBackAction(this, 4));
    }
}
