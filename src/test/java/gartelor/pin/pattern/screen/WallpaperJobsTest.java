/*
 * Tests for the theme wallpapers: a home grid and a theme list filled from the local theme server,
 * a cache that lets the list open offline, a download with progress, a gallery crop, and the
 * preview screen. Each image file in stubs/themeserver/images is one served theme, so counting the
 * files gives the expected list size. setUp clears the static ApiClient.instance so a new client
 * is built against the server started here, and it keeps the first active network so setOnline can
 * put it back. tearDown tears down Glide so its instance does not carry into the next test, and
 * native graphics mode lets the tests decode bitmaps and read real pixel colors.
 */
package gartelor.pin.pattern.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorPreviewActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSelectVoiceThemeActivity;
import unnamed.ApiClient;
import unnamed.GarteLorItem;
import unnamed.LockPrefs;
import unnamed.ThemeCache;

/** Issue 10: wallpapers from the theme API stand-in, gallery crop, preview (J13, J14). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobsTest {
    /**
     * The path is relative to the working directory the tests run in.
     */
    private static final File IMAGES = new File("stubs/themeserver/images");
    private Phone phone;
    private ConnectivityManager network;
    private NetworkInfo online;

    @Before
    public void setUp() {
        ApiClient.instance = null;
        ThemeServerSupport.start();
        phone = new Phone();
        network = (ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original active network info is kept so that setOnline(true) restores this same
        // object after going offline.
        online = network.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private Activity open(Class<? extends Activity> screen) {
        phone.start(new Intent(phone.app, screen));
        phone.settle();
        return phone.front();
    }

    /**
     * The condition is checked before each wait, with at most 100 waits of 100 ms, or 10 seconds
     * of looper time. The final assert fails with the given message.
     */
    private void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            phone.waitMs(100);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private int count(String list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) phone.view(list)).getAdapter();
        // A list with no adapter set yet counts as 0 rows.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void setOnline(boolean on) {
        shadowOf(network).setActiveNetworkInfo(on ? online : null);
    }

    @Test
    public void homeGridAndThemeListFillFromServerAndOpenOfflineFromCache() {
        int served = IMAGES.list().length;
        open(GarteLorFirstActivity.class);
        // The home grid shows at most 6 themes. With 4 served images it expects 4 rows, and with 9
        // it expects 6.
        until("home grid filled", () -> count("rvVoiceThemeWallpaper") == Math.min(6, served));
        // Loading the home grid writes the "all_theme" cache entry, and the theme list opened
        // offline later reads from it.
        assertNotNull(ThemeCache.read(phone.app, "all_theme"));
        open(GarteLorSelectVoiceThemeActivity.class);
        assertEquals(served, count("rvImages"));

        setOnline(false);
        phone.back();
        open(GarteLorSelectVoiceThemeActivity.class);
        assertEquals(served, count("rvImages"));
        // Opened offline with a cache, the list is full and the retry bar stays hidden.
        assertEquals(View.GONE, phone.front().findViewById(R.id.llRetry).getVisibility());
    }

    @Test
    public void offlineWithoutCacheShowsRetryAndRetryOnlineFillsTheList() {
        setOnline(false);
        open(GarteLorSelectVoiceThemeActivity.class);
        // Offline with no cache the list is empty and the retry bar is shown.
        assertEquals(0, count("rvImages"));
        assertTrue(phone.view("llRetry").isShown());

        setOnline(true);
        phone.tap("btnRetry");
        until("list filled after retry", () -> count("rvImages") == IMAGES.list().length);
        assertEquals(View.GONE, phone.front().findViewById(R.id.llRetry).getVisibility());
    }

    @Test
    public void tappedThemeIsDownloadedWithProgressAndSetAsLockBackground() throws Exception {
        GarteLorSelectVoiceThemeActivity list = (GarteLorSelectVoiceThemeActivity) open(GarteLorSelectVoiceThemeActivity.class);
        until("list filled", () -> count("rvImages") > 0);
        // The item is read before its row is tapped, so the asserts below see the state of that
        // same object after the download.
        GarteLorItem item = list.themes.get(0);
        phone.item("rvImages", 0);
        until("bottom sheet offered", () -> phone.texts().contains(phone.app.getString(R.string.theme_title)));
        // The bottom sheet appears only after the download has finished, so at that point the item
        // is marked downloaded and its progress is 100.
        assertTrue(item.isDownloaded);
        assertEquals(100, item.progress);
        RecyclerView rows = phone.view("rvImages");
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.downloadProgress).getVisibility());
        // The saved file must hold the same bytes as the server image whose name is the text after
        // the last '/' of fullUrl.
        String name = item.fullUrl.substring(item.fullUrl.lastIndexOf('/') + 1);
        assertArrayEquals(Files.readAllBytes(new File(IMAGES, name).toPath()), Files.readAllBytes(new File(item.filePath).toPath()));

        phone.tap("btnYes");
        // Yes stores the downloaded file's path under lockbg.
        assertEquals(item.filePath, LockPrefs.getInstance(phone.app).getString("lockbg", "null"));
        assertEquals("Theme set successfully", phone.newToast());
        GarteLorAppStartLockScreenActivity lock = (GarteLorAppStartLockScreenActivity) open(GarteLorAppStartLockScreenActivity.class);
        // The lock screen counts as showing the image once its bitmap has the same color at pixel
        // (1, 1) as the decoded file.
        int color = BitmapFactory.decodeStream(new FileInputStream(item.filePath)).getPixel(1, 1);
        until("lock screen shows it", () -> lock.bgLockImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) lock.bgLockImage.getDrawable()).getBitmap().getPixel(1, 1) == color);
    }

    @Test
    public void galleryImageIsCroppedAndSetAsLockBackground() throws Exception {
        GarteLorSelectVoiceThemeActivity list = (GarteLorSelectVoiceThemeActivity) open(GarteLorSelectVoiceThemeActivity.class);
        phone.menu("gallery");
        // The picked file opens the crop screen, which becomes the front activity.
        phone.pick(new File(IMAGES, "theme_blue.png"));
        Activity crop = phone.front();
        phone.tap("crop_image_menu_crop");
        until("crop done", crop::isFinishing);
        // The phone does not carry results between app activities: hand the crop result back.
        shadowOf(list).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        until("bottom sheet offered", () -> phone.texts().contains(phone.app.getString(R.string.theme_title)));

        phone.tap("btnYes");
        String stored = LockPrefs.getInstance(phone.app).getString("lockbg", "null");
        // A gallery background is stored as tempGalleryImage.jpg in the theme cache's temp
        // directory, not as the picked file.
        assertEquals(new File(ThemeCache.getTempDirectory(phone.app), "tempGalleryImage.jpg").getAbsolutePath(), stored);
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(stored));
        // the cropper's window is the picked 270x480 image less 10% on each side
        assertEquals(216, cropped.getWidth());
        assertEquals(384, cropped.getHeight());
    }

    @Test
    public void previewShowsStoredBackgroundDateSettingAndPatternIcon() throws Exception {
        File bg = new File(phone.app.getFilesDir(), "bg.png");
        // The red theme image is copied into the app's files directory and stored as the
        // background, with the pattern lock on and the date off, before the preview opens.
        Files.copy(new File(IMAGES, "theme_red.png").toPath(), bg.toPath());
        LockPrefs.getInstance(phone.app).putString("lockbg", bg.getPath());
        LockPrefs.getInstance(phone.app).putBoolean("is_pattern_lock_enable_voice", true);
        PreferenceManager.getDefaultSharedPreferences(phone.app).edit().putBoolean("isShowDateTime", false).commit();

        open(GarteLorFirstActivity.class);
        phone.tap("ivPreview");
        Activity preview = phone.front();
        assertTrue(preview instanceof GarteLorPreviewActivity);
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.ivBgPreview)).getDrawable()).getBitmap();
        // A width of 270 means the preview shows the stored bitmap at its file size. The color is
        // checked at pixel (10, 10).
        assertEquals(270, shown.getWidth());
        assertEquals(0xFFC83232, shown.getPixel(10, 10));
        // The date stays hidden because of isShowDateTime, and the pattern icon is shown because
        // the pattern lock is enabled.
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.date).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ivPattern).getVisibility());
    }
}
