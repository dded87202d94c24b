/*
 * Shows a three-column grid of downloadable themes, and also lets the user pick a gallery image,
 * crop it and pass it to a bottom sheet. Theme JSON is read from a cache stored under themeKey. If
 * nothing is cached and the device is online, a request is queued and ThemeResponseCallback
 * receives the reply; otherwise a retry view is shown. saveThemes writes a reduced copy of such a
 * reply to that cache. onActivityResult chains the gallery result (request 100) into the cropper
 * (request 203) and then opens ThemeBottomSheet. While alive, the activity sits in a static
 * MyApplication field.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jalnotia.adverts.ADS.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigHelper;
import unnamed.ApiClient;
import unnamed.ChangePatternAdAction;
import unnamed.GalleryCallback;
import unnamed.GridSpanListener;
import unnamed.HorizontalCategoryAdapter;
import unnamed.LockPrefs;
import unnamed.NavigationClickListener;
import unnamed.NetworkUtils;
import unnamed.RetryClickListener;
import unnamed.ThemeBottomSheet;
import unnamed.ThemeCache;
import unnamed.ThemeResponseCallback;
import unnamed.GarteLorItem;

import gartelor.pin.pattern.screen.Appdata.theartofdev.edmodo.cropper.CropImage;
import gartelor.pin.pattern.screen.Appdata.theartofdev.edmodo.cropper.CropImageActivity;
import gartelor.pin.pattern.screen.Appdata.theartofdev.edmodo.cropper.CropImageOptions;
import gartelor.pin.pattern.screen.Appdata.theartofdev.edmodo.cropper.CropImageView;
import gartelor.pin.pattern.screen.R;

public class GarteLorSelectVoiceThemeActivity extends AppCompatActivity {
    /**
     * This cache key is set to "all_theme" in the constructor and is shared by the read in
     * loadThemes and the write in saveThemes.
     */
    public String themeKey;
    public Toolbar toolbar;
    public GridLayoutManager layoutManager;
    public RelativeLayout loadingLayout;
    public RecyclerView imagesRecycler;
    public HorizontalCategoryAdapter themeAdapter;
    public static final int defaultFlag = 0;
    public Button retryButton;
    public LinearLayout retryLayout;
    /**
     * This list backs themeAdapter. It is created lazily in loadThemes and is cleared and refilled
     * on each cached load.
     */
    public ArrayList<GarteLorItem> themes;
    /**
     * Set in onCreate; only its path is passed on, to the bottom sheet after a successful crop.
     */
    public File tempImageFile;

    public GarteLorSelectVoiceThemeActivity() {
        themeKey = "all_theme";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any request is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            // image picked from the gallery: open it in the cropper
            Uri imageUri = data.getData();
            // The options request a cropped output image. The source Uri and the options travel in
            // a nested Bundle stored under the extra "bundle".
            CropImageOptions cropOptions = new CropImageOptions();
            cropOptions.noOutputImage = false;
            cropOptions.validate();
            cropOptions.validate();
            Intent intent = new Intent();
            intent.setClass(this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
            intent.putExtra("bundle", bundle);
            // The cropper's result returns to this method as request 203.
            startActivityForResult(intent, 203);
            return;
        }
        if (requestCode == 203) {
            // cropResult stays null when no Intent came back. The parcelable is cast to
            // CropImage.ActivityResult and held as a CropImageView.CropResult.
            CropImageView.CropResult cropResult = null;
            if (data != null) {
                cropResult = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == RESULT_OK) {
                // Opens the bottom sheet with the temp image path and the cropped image's Uri,
                // tagged "ExitBottomSheet".
                ThemeBottomSheet.newInstance(tempImageFile.getPath(), cropResult.getUri()).show(getSupportFragmentManager(), "ExitBottomSheet");
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error nothing is shown; requireNonNull only throws a
                // NullPointerException when no result was returned.
                Objects.requireNonNull(cropResult);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back presses go through an interstitial, and ChangePatternAdAction receives this
        // activity.
        AdManager.getInstance(this).showInterstitialAd(this, new ChangePatternAdAction(this, 4));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.selectvoicetheme_activity);
        // fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Publishes this instance in a static field, which onDestroy clears.
        MyApplication.selectVoiceThemeActivity = this;
        loadingLayout = findViewById(R.id.rl_loading_pager);
        imagesRecycler = findViewById(R.id.rvImages);
        toolbar = findViewById(R.id.llTop);
        retryLayout = findViewById(R.id.llRetry);
        retryButton = findViewById(R.id.btnRetry);
        setSupportActionBar(toolbar);
        // Stores the literal string "null", not a Java null, under "lockbg" each time the screen
        // is created.
        LockPrefs.getInstance(this).putString("lockbg", "null");
        imagesRecycler.setHasFixedSize(true);
        // The grid has three columns; GridSpanListener decides how many of them each position
        // spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        layoutManager = gridLayoutManager;
        gridLayoutManager.setSpanSizeLookup(new GridSpanListener(this));
        imagesRecycler.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) imagesRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        loadThemes();
        tempImageFile = new File(ThemeCache.getTempDirectory(this), "tempGalleryImage.jpg");
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        retryButton.setOnClickListener(new RetryClickListener(this));
        // With ads enabled and nativeAdsShow set to "yes", a banner is shown when isBanner is
        // "yes". Otherwise a native ad is shown whose type comes from nativeAdsType.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes") && AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
            if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                ViewGroup nativeLayout = findViewById(R.id.native_container);
                AdManager.getInstance(this).showCommonBanner(nativeLayout);
            } else {
                ViewGroup nativeLayout = findViewById(R.id.native_container);
                AdManager.getInstance(this).showNativeAdWithFallback(nativeLayout, AdConfigHelper.getValue(this, "nativeAdsType"));
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.theme_menu, menu);
        // mutate() gives this icon its own drawable state, so the white SRC_IN filter does not
        // tint other users of the same drawable.
        menu.findItem(R.id.gallery).getIcon().mutate().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.gallery) {
            // The gallery action is deferred behind an interstitial. Every item, gallery included,
            // still falls through to the superclass.
            AdManager.getInstance(this).showInterstitialAd(this, new GalleryCallback(this, 3));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static slot is cleared only if it still holds this instance, so a newer instance
        // that replaced it is kept.
        if (MyApplication.selectVoiceThemeActivity == this) {
            MyApplication.selectVoiceThemeActivity = null;
        }
    }

    /**
     * Copies only thumbnail_img, Img_name and Img_full_url from each element of "data" into a new
     * array and writes it as a string under themeKey. For example, a "data" array of two objects
     * carrying extra fields becomes two objects with just those three keys. A missing key throws
     * JSONException before the write, so the stack trace is printed and the cache is left
     * unchanged.
     */
    public final void saveThemes(JSONObject response) {
        try {
            JSONArray dataArray = response.getJSONArray("data");
            JSONArray themesArray = new JSONArray();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                String thumbnail = item.getString("thumbnail_img");
                String name = item.getString("Img_name");
                String fullUrl = item.getString("Img_full_url");
                JSONObject themeObject = new JSONObject();
                themeObject.put("thumbnail_img", thumbnail);
                themeObject.put("Img_name", name);
                themeObject.put("Img_full_url", fullUrl);
                themesArray.put(themeObject);
            }
            ThemeCache.write(this, themesArray.toString(), this.themeKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void loadThemes() {
        // A null result means nothing is cached, which sends control to the network branch.
        String cachedJson = ThemeCache.read(this, this.themeKey);

        int i = 0;
        if (cachedJson != null) {
            if (themes == null) {
                themes = new ArrayList<>();
            }
            // Clearing before addAll keeps a reload from duplicating entries.
            if (themes.size() > 0) {
                themes.clear();
            }
            themes.addAll(ThemeCache.parseThemes(cachedJson, this));
            int i2 = i;
            // isDownloaded is recomputed from disk for every theme, so each cached load reflects
            // the files that exist now.
            for (i2 = i; i2 < themes.size(); i2++) {
                themes.get(i2).isDownloaded = new File(themes.get(i2).filePath).exists();
            }
            // 8 is View.GONE and 0 is View.VISIBLE.
            loadingLayout.setVisibility(8);
            // Each cached load builds a new adapter over the same list rather than notifying the
            // old one.
            HorizontalCategoryAdapter horizontalCategoryAdapter = new HorizontalCategoryAdapter(this, themes);
            this.themeAdapter = horizontalCategoryAdapter;
            imagesRecycler.setAdapter(horizontalCategoryAdapter);
            return;
        }
        // With no cache and a connection, the loader is shown and ThemeResponseCallback handles the
        // reply. Offline, only the retry view is shown.
        if (NetworkUtils.isOnline(this)) {
            retryLayout.setVisibility(8);
            loadingLayout.setVisibility(0);
            ((ApiClient.ApiService) ApiClient.getInstance(this).getService()).getThemes("287", "1").enqueue(new ThemeResponseCallback(this));
            return;
        }
        // The offline branch shows the retry view; RetryClickListener, set in onCreate, receives
        // this activity.
        retryLayout.setVisibility(0);
        loadingLayout.setVisibility(8);
    }
}
