/*
 * Shows eight pin button style drawables in a two-column grid. When the apply menu item is tapped,
 * it saves the chosen drawable under "pin_lock_button_style" in LockPrefs. The ad area follows the
 * same IsShowAds, nativeAdsShow and isBanner settings as the fake icon screen. Back does not leave
 * directly; it shows an interstitial with an AfterAdAction.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.adverts.ADS.AdManager;

import unnamed.AdConfigHelper;
import unnamed.AfterAdAction;
import unnamed.LockPrefs;
import unnamed.PinStyleAdapter;

import gartelor.pin.pattern.screen.R;

public class GarteLorPinLockStyleActivity extends AppCompatActivity implements PinStyleAdapter.Listener {
    public static final int DEFAULT_STYLE = 0;
    public LockPrefs prefManager;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public Integer[] styleIds;
    /**
     * Starts at 0, so applying without a pick saves the first style. It must stay below
     * styleIds.length.
     */
    public int selectedIndex;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pin_lock_style);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Same ad-area rules as the fake icon screen: banner when isBanner is "yes", otherwise a
        // native ad of the nativeAdsType value.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
                if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                    ViewGroup viewGroups = (ViewGroup) findViewById(R.id.native_container);
                    AdManager.getInstance(this).showCommonBanner(viewGroups);
                } else {
                    ViewGroup viewGroups = (ViewGroup) findViewById(R.id.native_container);
                    AdManager.getInstance(this).showNativeAdWithFallback(viewGroups, AdConfigHelper.getValue(this, "nativeAdsType"));
                }
            }
        }

        toolbar = (Toolbar) findViewById(R.id.pinStyleToolbar);
        recyclerView = (RecyclerView) findViewById(R.id.rvPinStyle);

        setSupportActionBar(toolbar);
        prefManager = LockPrefs.getInstance(this);

        // This order sets the grid order and the positions that selectedIndex refers to.
        styleIds = new Integer[]{
                R.drawable.btn_setbackupcode_selector,
                R.drawable.button_style_selector_1,
                R.drawable.button_style_selector_2,
                R.drawable.button_style_selector_3,
                R.drawable.button_style_selector_4,
                R.drawable.button_style_selector_5,
                R.drawable.button_style_selector_6,
                R.drawable.button_style_selector_7
        };

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new PinStyleAdapter(this, styleIds, this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.apply) {
            Toast.makeText(this, "Theme apply successfully", Toast.LENGTH_SHORT).show();
            // Saves the drawable resource id itself, not the index. For example, index 2 stores
            // the id of button_style_selector_2.
            prefManager.putInt("pin_lock_button_style", styleIds[selectedIndex]);
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes depends on the
        // AfterAdAction passed with code 2.
        AdManager.getInstance(this).showInterstitialAd(this, new AfterAdAction(this, 2));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fake_icon_apply_menu, menu);
        return true;
    }


}
