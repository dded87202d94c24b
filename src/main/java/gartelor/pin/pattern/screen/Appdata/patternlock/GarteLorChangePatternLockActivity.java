/*
 * Runs a settings screen for the pattern lock with a toggle that flips a stored boolean in
 * LockPrefs, a button that leads into changing the pattern, and a back icon. onCreate binds the
 * views, styles their text and sets the toggle from the stored flag. It may also show a native ad,
 * depending on two AdConfigHelper values. Back and change clicks are both passed through
 * AdManager's interstitial call, so the follow-up work is handed to the runnable given with each.
 */
package gartelor.pin.pattern.screen.Appdata.patternlock;

import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalnotia.adverts.ADS.AdManager;

import unnamed.ActivityActionRunnable;
import unnamed.AdConfigHelper;
import unnamed.ChangePatternAdAction;
import unnamed.LockPrefs;
import unnamed.LockUtils;

import gartelor.pin.pattern.screen.R;

public class GarteLorChangePatternLockActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView patternLockStatusText, changePatternText, changePatternButton;
    public ToggleButton patternStatusToggle;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Neither click does its work here; each gives AdManager a runnable built from this
        // activity and a numeric code.
        if (id == R.id.ivBack) {
            AdManager.getInstance(this).showInterstitialAd(this, new ActivityActionRunnable(this, 5));
        } else if (id == R.id.ivChangePattern) {
            AdManager.getInstance(this).showInterstitialAd(this, new ChangePatternAdAction(this, 6));
        } else if (id == R.id.tbPatternStatus) {
            // flip the stored pattern lock state
            boolean enabled = !LockPrefs.getInstance(this).getBoolean("is_pattern_lock_enable_voice");
            // The negated value is written first and then pushed to the toggle, so the widget
            // follows the stored flag and not its own click state. For example, a stored true
            // becomes false and the toggle shows unchecked.
            LockPrefs.getInstance(this).putBoolean("is_pattern_lock_enable_voice", enabled);
            patternStatusToggle.setChecked(enabled);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pattern_lock);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        ImageView backIcon = findViewById(R.id.ivBack);
        patternLockStatusText = findViewById(R.id.tvPatternLockStatus);
        changePatternText = findViewById(R.id.tvChangePattern);
        patternStatusToggle = findViewById(R.id.tbPatternStatus);
        changePatternButton = findViewById(R.id.ivChangePattern);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        LockUtils.styleViewById(this, R.id.tvHeaderForSetting);

        patternLockStatusText.setTypeface(Typeface.createFromAsset(getAssets(), "arial.ttf"));


        LockUtils.styleTextView(this, changePatternText);

        // This checked state is only provisional, because the stored flag read below overrides it
        // before the screen is shown.
        patternStatusToggle.setChecked(true);


        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        backIcon.setOnClickListener(this);
        patternStatusToggle.setOnClickListener(this);
        changePatternButton.setOnClickListener(this);

        if (LockPrefs.getInstance(this).getBoolean("is_pattern_lock_enable_voice")) {
            patternStatusToggle.setChecked(true);
        } else {
            patternStatusToggle.setChecked(false);
        }

        // The ad is shown only when both config values equal "yes" exactly. Any other value,
        // including a different case, skips it.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")){
            if (AdConfigHelper.getValue(this, "nativeFullAds").equals("yes")){
                AdManager.getInstance(this).showNativeAdWithFallback(findViewById(R.id.nativeFullContainer), "full");
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is acted on, and every other item is still reported as
        // handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
};
