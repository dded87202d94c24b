/*
 * Shows eight interest TextViews that the user can toggle on and off, plus an ad slot and a next
 * button. onCreate binds each TextView to a field and registers the activity itself as their click
 * listener, so every tap on an interest reaches the one onClick switch. Each TextView is paired
 * with an int flag of the same digits, and onClick flips that flag while repainting the view's
 * border and text. The next button and the back key both go through the AdManager interstitial
 * call, each carrying its own action object.
 */
package gartelor.pin.pattern.screen.splashexit.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalnotia.adverts.ADS.AdManager;

import unnamed.AdConfigHelper;
import unnamed.BackNavigationAction;
import unnamed.NextScreenAction;

import gartelor.pin.pattern.screen.R;

public class GarteLorEX4Activity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Starting value of every selection flag. onClick compares the flags against the literal 0
     * rather than this constant, so it must stay 0 for the first tap to select.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Selection flags, one per TextView with the same digits: 0 means unselected (grey) and 1
     * means selected (accent). Only onClick changes them, and since they start at 0 the first tap
     * on any view always applies the accent colour.
     */
    public int interest11Selected = INITIAL_STATE;
    public int interest12Selected = INITIAL_STATE;
    public int interest21Selected = INITIAL_STATE;
    public int interest22Selected = INITIAL_STATE;
    public int interest31Selected = INITIAL_STATE;
    public int interest32Selected = INITIAL_STATE;
    public int interest41Selected = INITIAL_STATE;
    public int interest42Selected = INITIAL_STATE;

    /**
     * Bound in onCreate from the txt_interest ids. onClick dereferences them, so they must be set
     * before any click can arrive, which registering the listeners after binding ensures.
     */
    public TextView interest11;
    public TextView interest12;
    public TextView interest21;
    public TextView interest22;
    public TextView interest31;
    public TextView interest32;
    public TextView interest41;
    public TextView interest42;

    /**
     * Routes every tap by view id to its matching field and flag. Each case toggles on its own, so
     * any number of interests can be selected at once, and an id outside the eight falls to
     * default and changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_interest11:
                // Going from unselected to selected, the 2-pixel stroke and the text both take
                // colorAccent2. The cast requires the view's background to be a GradientDrawable,
                // otherwise it throws ClassCastException.
                if (interest11Selected == 0) {
                    ((GradientDrawable) interest11.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.colorAccent2));
                    interest11.setTextColor(ContextCompat.getColor(this, R.color.colorAccent2));
                    interest11Selected = 1;
                } else {
                    ((GradientDrawable) interest11.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.interest_grey));
                    // Going from selected back to unselected, stroke and text return to
                    // interest_grey and the flag to 0, so a second tap undoes the first. Example:
                    // tap, tap, tap leaves the flag at 1, 0, 1.
                    interest11.setTextColor(ContextCompat.getColor(this, R.color.interest_grey));
                    interest11Selected = 0;
                }
                // Without this break the next case would also run and toggle a second interest on
                // the same tap.
                break;
            // The remaining cases repeat the same toggle for their own field and flag. Adding an
            // interest needs a new flag, field, binding, listener registration and case, or its
            // taps will do nothing.
            case R.id.txt_interest12:
                if (interest12Selected == 0) {
                    ((GradientDrawable) interest12.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.colorAccent2));
                    interest12.setTextColor(ContextCompat.getColor(this, R.color.colorAccent2));
                    interest12Selected = 1;
                } else {
                    ((GradientDrawable) interest12.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.interest_grey));
                    interest12.setTextColor(ContextCompat.getColor(this, R.color.interest_grey));
                    interest12Selected = 0;
                }
                break;
            case R.id.txt_interest21:
                if (interest21Selected == 0) {
                    ((GradientDrawable) interest21.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.colorAccent2));
                    interest21.setTextColor(ContextCompat.getColor(this, R.color.colorAccent2));
                    interest21Selected = 1;
                } else {
                    ((GradientDrawable) interest21.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.interest_grey));
                    interest21.setTextColor(ContextCompat.getColor(this, R.color.interest_grey));
                    interest21Selected = 0;
                }
                break;
            case R.id.txt_interest22:
                if (interest22Selected == 0) {
                    ((GradientDrawable) interest22.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.colorAccent2));
                    interest22.setTextColor(ContextCompat.getColor(this, R.color.colorAccent2));
                    interest22Selected = 1;
                } else {
                    ((GradientDrawable) interest22.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.interest_grey));
                    interest22.setTextColor(ContextCompat.getColor(this, R.color.interest_grey));
                    interest22Selected = 0;
                }
                break;
            case R.id.txt_interest31:
                if (interest31Selected == 0) {
                    ((GradientDrawable) interest31.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.colorAccent2));
                    interest31.setTextColor(ContextCompat.getColor(this, R.color.colorAccent2));
                    interest31Selected = 1;
                } else {
                    ((GradientDrawable) interest31.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.interest_grey));
                    interest31.setTextColor(ContextCompat.getColor(this, R.color.interest_grey));
                    interest31Selected = 0;
                }
                break;
            case R.id.txt_interest32:
                if (interest32Selected == 0) {
                    ((GradientDrawable) interest32.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.colorAccent2));
                    interest32.setTextColor(ContextCompat.getColor(this, R.color.colorAccent2));
                    interest32Selected = 1;
                } else {
                    ((GradientDrawable) interest32.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.interest_grey));
                    interest32.setTextColor(ContextCompat.getColor(this, R.color.interest_grey));
                    interest32Selected = 0;
                }
                break;
            case R.id.txt_interest41:
                if (interest41Selected == 0) {
                    ((GradientDrawable) interest41.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.colorAccent2));
                    interest41.setTextColor(ContextCompat.getColor(this, R.color.colorAccent2));
                    interest41Selected = 1;
                } else {
                    ((GradientDrawable) interest41.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.interest_grey));
                    interest41.setTextColor(ContextCompat.getColor(this, R.color.interest_grey));
                    interest41Selected = 0;
                }
                break;
            case R.id.txt_interest42:
                if (interest42Selected == 0) {
                    ((GradientDrawable) interest42.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.colorAccent2));
                    interest42.setTextColor(ContextCompat.getColor(this, R.color.colorAccent2));
                    interest42Selected = 1;
                } else {
                    ((GradientDrawable) interest42.getBackground()).setStroke(2, ContextCompat.getColor(this, R.color.interest_grey));
                    interest42.setTextColor(ContextCompat.getColor(this, R.color.interest_grey));
                    interest42Selected = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates activity_ex4, binds and wires the eight TextViews, fills the ad container, then
     * wires the next button. Everything runs before the screen can take a tap.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ex4);

        // Lookups must come after setContentView, because findViewById searches the inflated
        // activity_ex4 tree and returns null before it exists.
        LinearLayout linear1 = (LinearLayout) findViewById(R.id.linear1);
        interest11 = (TextView) findViewById(R.id.txt_interest11);
        interest12 = (TextView) findViewById(R.id.txt_interest12);

        LinearLayout linear2 = (LinearLayout) findViewById(R.id.linear2);
        interest21 = (TextView) findViewById(R.id.txt_interest21);
        interest22 = (TextView) findViewById(R.id.txt_interest22);

        LinearLayout linear3 = (LinearLayout) findViewById(R.id.linear3);
        interest31 = (TextView) findViewById(R.id.txt_interest31);
        interest32 = (TextView) findViewById(R.id.txt_interest32);

        LinearLayout linear4 = (LinearLayout) findViewById(R.id.linear4);
        interest41 = (TextView) findViewById(R.id.txt_interest41);
        interest42 = (TextView) findViewById(R.id.txt_interest42);

        // Registering the activity as listener is what sends these taps to the shared onClick. A
        // TextView left out here would never toggle, even with a case in the switch.
        interest11.setOnClickListener(this);
        interest12.setOnClickListener(this);
        interest21.setOnClickListener(this);
        interest22.setOnClickListener(this);
        interest31.setOnClickListener(this);
        interest32.setOnClickListener(this);
        interest41.setOnClickListener(this);
        interest42.setOnClickListener(this);

        ImageView btn_next_user = (ImageView) findViewById(R.id.btn_next_user);

        // Ads appear only when IsShowAds and nativeAdsShow both read "yes". isBanner then chooses:
        // "yes" gives a common banner, and any other value a native ad of the nativeAdsType kind.
        // Either way it goes into native_container.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
                if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                    AdManager.getInstance(this).showCommonBanner((ViewGroup) findViewById(R.id.native_container));
                } else {
                    AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.native_container), AdConfigHelper.getValue(this, "nativeAdsType"));
                }
            }
        }

        // The next button starts no screen itself. It hands a NextScreenAction, built with this
        // activity and 3, to the interstitial call.
        btn_next_user.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                AdManager.getInstance(GarteLorEX4Activity.this).showInterstitialAd(GarteLorEX4Activity.this, new NextScreenAction(GarteLorEX4Activity.this, 3));
            }
        });
    }

    /**
     * Back never calls super, so no default finish happens here. Leaving is up to the
     * BackNavigationAction handed to the interstitial call.
     */
    @Override
    public final void onBackPressed()
    {
        AdManager.getInstance(this).showInterstitialAd(this, new BackNavigationAction(this, 5));
    }
}
