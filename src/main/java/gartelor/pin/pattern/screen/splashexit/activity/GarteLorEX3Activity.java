package gartelor.pin.pattern.screen.splashexit.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.adverts.ADS.AdManager;

import unnamed.AdConfigHelper;
import unnamed.ActivityActionRunnable;
import unnamed.ChangePatternAdAction;
import unnamed.TaskExecutor;

import gartelor.pin.pattern.screen.R;

/**
 * The activity is the shared click listener for all nine option rows; the start button and the
 * checkbox have their own anonymous listeners.
 */
public class GarteLorEX3Activity extends AppCompatActivity implements View.OnClickListener {
    public static final int INITIAL_VALUE = 0;

    /**
     * These are paired by index with the text views one to nine and the rows relOne to relNine; a
     * visible check image marks the selected row.
     */
    public ImageView check1, check2, check3, check4, check5, check6, check7, check8, check9;
    /**
     * Mirrors the checkbox state and starts as true. Each click flips it and recolours both the
     * checkbox tint and the confirm text: true gives colorAccent2 and false gives black. For
     * example, the first click sets it to false and paints both black.
     */
    public boolean isChecked = true;
    public ImageView checkBox;
    public TextView confirm;
    public TextView one, two, three, four, five, six, seven, eight, nine;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex3);
        // All of these lookups must finish before the listeners are attached and before
        // resetSelection runs; findViewById returns null for an id that is not in activity_ex3.
        checkBox = findViewById(R.id.checkbox);
        confirm = findViewById(R.id.txtconf);
        RelativeLayout relOne = findViewById(R.id.relOne);
        RelativeLayout relTwo = findViewById(R.id.relTwo);
        RelativeLayout relThree = findViewById(R.id.relThree);
        RelativeLayout relFour = findViewById(R.id.relFour);
        RelativeLayout relFive = findViewById(R.id.relFive);
        RelativeLayout relSix = findViewById(R.id.relSix);
        RelativeLayout relSeven = findViewById(R.id.relSeven);
        RelativeLayout relEight = findViewById(R.id.relEight);
        RelativeLayout relNine = findViewById(R.id.relNine);
        check1 = findViewById(R.id.check1);
        check2 = findViewById(R.id.check2);
        check3 = findViewById(R.id.check3);
        check4 = findViewById(R.id.check4);
        check5 = findViewById(R.id.check5);
        check6 = findViewById(R.id.check6);
        check7 = findViewById(R.id.check7);
        check8 = findViewById(R.id.check8);
        check9 = findViewById(R.id.check9);
        one = findViewById(R.id.txt1);
        two = findViewById(R.id.txt2);
        three = findViewById(R.id.txt3);
        four = findViewById(R.id.txt4);
        five = findViewById(R.id.txt5);
        six = findViewById(R.id.txt6);
        seven = findViewById(R.id.txt7);
        eight = findViewById(R.id.txt8);
        nine = findViewById(R.id.txt9);
        ImageView start = findViewById(R.id.nextfromlogin);
        // These are the same flags as on the other screens, but this screen has no nativeFullAds
        // branch, so only native_container is filled.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
                if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                    AdManager.getInstance(this).showCommonBanner((ViewGroup) findViewById(R.id.native_container));
                } else {
                    AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.native_container), AdConfigHelper.getValue(this, "nativeAdsType"));
                }
            }
        }

        start.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Next moves on through the interstitial whether or not any row is selected.
                AdManager.getInstance(GarteLorEX3Activity.this).showInterstitial(GarteLorEX3Activity.this, new ChangePatternAdAction(GarteLorEX3Activity.this, 7));
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (isChecked) {
                    isChecked = false;
                    // getResources().getColor resolves the colour resource to an ARGB int, and
                    // setColorFilter tints the image with it.
                    checkBox.setColorFilter(getResources().getColor(R.color.black));
                    TaskExecutor.setTextColor(GarteLorEX3Activity.this, R.color.black, confirm);
                } else {
                    isChecked = true;
                    checkBox.setColorFilter(getResources().getColor(R.color.colorAccent2));
                    TaskExecutor.setTextColor(GarteLorEX3Activity.this, R.color.colorAccent2, confirm);
                }
            }
        });
        // All nine rows route to onClick below, which tells them apart by view id.
        relOne.setOnClickListener(this);
        relTwo.setOnClickListener(this);
        relThree.setOnClickListener(this);
        relFour.setOnClickListener(this);
        relFive.setOnClickListener(this);
        relSix.setOnClickListener(this);
        relSeven.setOnClickListener(this);
        relEight.setOnClickListener(this);
        relNine.setOnClickListener(this);
    }

    /**
     * Hides every check image and paints all nine numbers in tool_bg. onClick calls it before
     * marking one row, so at most one row looks selected at a time. The selection lives only in
     * this view state; no field records which row was picked.
     */
    public final void resetSelection() {
        this.check1.setVisibility(View.INVISIBLE);
        this.check2.setVisibility(View.INVISIBLE);
        this.check3.setVisibility(View.INVISIBLE);
        this.check4.setVisibility(View.INVISIBLE);
        this.check5.setVisibility(View.INVISIBLE);
        this.check6.setVisibility(View.INVISIBLE);
        this.check7.setVisibility(View.INVISIBLE);
        this.check8.setVisibility(View.INVISIBLE);
        this.check9.setVisibility(View.INVISIBLE);
        TaskExecutor.setTextColor(this, R.color.tool_bg, this.one);
        TaskExecutor.setTextColor(this, R.color.tool_bg, this.two);
        TaskExecutor.setTextColor(this, R.color.tool_bg, this.three);
        TaskExecutor.setTextColor(this, R.color.tool_bg, this.four);
        TaskExecutor.setTextColor(this, R.color.tool_bg, this.five);
        TaskExecutor.setTextColor(this, R.color.tool_bg, this.six);
        TaskExecutor.setTextColor(this, R.color.tool_bg, this.seven);
        TaskExecutor.setTextColor(this, R.color.tool_bg, this.eight);
        TaskExecutor.setTextColor(this, R.color.tool_bg, this.nine);
    }

    @Override
    public void onClick(View view) {
        // Example: tapping relFour resets all rows, colours four with colorAccent2 and shows
        // check4. Tapping the same row again resets it and reapplies the same look, so nothing
        // changes. An id that is not a row falls through to default and changes nothing.
        switch (view.getId()) {
            case R.id.relOne:
                resetSelection();
                TaskExecutor.setTextColor(this, R.color.colorAccent2, this.one);
                this.check1.setVisibility(View.VISIBLE);
                return;
            case R.id.relTwo:
                resetSelection();
                TaskExecutor.setTextColor(this, R.color.colorAccent2, this.two);
                this.check2.setVisibility(View.VISIBLE);
                return;
            case R.id.relThree:
                resetSelection();
                TaskExecutor.setTextColor(this, R.color.colorAccent2, this.three);
                this.check3.setVisibility(View.VISIBLE);
                return;
            case R.id.relFour:
                resetSelection();
                TaskExecutor.setTextColor(this, R.color.colorAccent2, this.four);
                this.check4.setVisibility(View.VISIBLE);
                return;
            case R.id.relFive:
                resetSelection();
                TaskExecutor.setTextColor(this, R.color.colorAccent2, this.five);
                this.check5.setVisibility(View.VISIBLE);
                return;
            case R.id.relSix:
                resetSelection();
                TaskExecutor.setTextColor(this, R.color.colorAccent2, this.six);
                this.check6.setVisibility(View.VISIBLE);
                return;
            case R.id.relSeven:
                resetSelection();
                TaskExecutor.setTextColor(this, R.color.colorAccent2, this.seven);
                this.check7.setVisibility(View.VISIBLE);
                return;
            case R.id.relEight:
                resetSelection();
                TaskExecutor.setTextColor(this, R.color.colorAccent2, this.eight);
                this.check8.setVisibility(View.VISIBLE);
                return;
            case R.id.relNine:
                resetSelection();
                TaskExecutor.setTextColor(this, R.color.colorAccent2, this.nine);
                this.check9.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // Back never finishes the screen directly; it always goes through the interstitial with
        // ActivityActionRunnable.
        AdManager.getInstance(this).showInterstitial(this, new ActivityActionRunnable(this, 6));
    }
}
