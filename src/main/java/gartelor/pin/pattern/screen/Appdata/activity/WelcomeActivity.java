/*
 * Welcome screen that places ads according to string config flags and moves on when the "let go"
 * image is tapped. That tap shows an interstitial, with WelcomeNextAction passed as the follow-up
 * action.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.adverts.ADS.AdManager;

import unnamed.AdConfigHelper;
import unnamed.WelcomeNextAction;

import gartelor.pin.pattern.screen.R;

public class WelcomeActivity extends AppCompatActivity {
    public ImageView letGoImage;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        letGoImage = (ImageView) findViewById(R.id.imageViewLetGo);

        // All flags are compared with "yes"; the native area and the full-screen area are decided
        // independently.
        if(AdConfigHelper.getValue(this, "IsShowAds").equals("yes"))
        {
            if(AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes"))
            {
                if(AdConfigHelper.getValue(this, "isBanner").equals("yes"))
                    AdManager.getInstance(this).showCommonBanner((ViewGroup)findViewById(R.id.native_container));
                else
                    AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup)findViewById(R.id.native_container), AdConfigHelper.getValue(this,"nativeAdsType"));
            }

            if(AdConfigHelper.getValue(this, "nativeFullAds").equals("yes"))
            {
                // The onboarding flag puts the full native ad in place of the logo; when
                // nativeFullAds is not "yes" the logo keeps its layout visibility.
                if(AdConfigHelper.getValue(this, "onboarding").equals("yes"))
                {
                    AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup)findViewById(R.id.nativeFullContainer),"full");
                    findViewById(R.id.imageViewLogo).setVisibility(View.GONE);
                }

                else
                    findViewById(R.id.imageViewLogo).setVisibility(View.VISIBLE);
            }

        }

        letGoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Moving on depends on the ad manager and WelcomeNextAction rather than a direct
                // startActivity.
                AdManager.getInstance(WelcomeActivity.this).showInterstitial(WelcomeActivity.this, new WelcomeNextAction(WelcomeActivity.this,2));
            }
        });
    }
}
