/*
 * Runs the home screen of a lock-screen app. onCreate reads the stored lock type and the
 * "activekey" flag, starts or stops LockScreenService to match, sets the status toggle, and loads
 * a theme grid from a cache or from a network request. Enabling the lock is a chain of steps:
 * enableLockScreen needs a security answer and then a backup code, while overlay,
 * notification-listener, auto-start and phone-state permissions are gathered through dialogs,
 * settings screens and runtime requests. The steps come back through onActivityResult,
 * onRequestPermissionsResult or onResume, which use request codes and the overlayRequested and
 * notificationSkipped flags to pick the next step. The "activekey" and "sign_up" keys in the
 * default preferences are shared by onCreate, disableLockScreen and startLockService.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jalnotia.adverts.ADS.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import receiver.LockScreenService;
import receiver.OnBootReceiver;

import unnamed.AfterAdAction;
import unnamed.AdConfigHelper;
import unnamed.PreviewClickListener;
import unnamed.ApiClient;
import unnamed.BackupPinClickListener;
import unnamed.DefaultTtsInitListener;
import unnamed.DismissAfterAdCallback;
import unnamed.DynamicIconClickListener;
import unnamed.LockUtils;
import unnamed.MiuiUtils;
import unnamed.MoreThemeClickListener;
import unnamed.NetworkUtils;
import unnamed.NotificationAccessClickListener;
import unnamed.OverlayPermissions;
import unnamed.PatternLockClickListener;
import unnamed.PermissionAfterAdCallback;
import unnamed.LockPrefs;
import unnamed.RetryClickListener;
import unnamed.SecurityClickListener;
import unnamed.SetPinClickListener;
import unnamed.StatusToggleClickListener;
import unnamed.PinLockStyleClickListener;
import unnamed.HorizontalCategoryAdapter;
import unnamed.ThemeCache;
import unnamed.ThemeResponseCallback;
import unnamed.GarteLorClickListener;
import unnamed.GarteLorItem;

import gartelor.pin.pattern.screen.Appdata.permission.GarteLorCustomPermissionActivity;
import gartelor.pin.pattern.screen.R;

public class GarteLorFirstActivity extends AppCompatActivity {
    public TextView lockTypeText;
    public ImageView previewImage, garteLorButton, backupPinButton, patternPinButton;
    public ToggleButton statusToggle;
    public TextView moreThemeText;
    public Button retryButton;
    public RelativeLayout loadingLayout;
    public ImageView styleButton, securityButton, dynamicIconButton;
    public ArrayList<GarteLorItem> themeList;
    public RecyclerView themeRecycler;
    public LinearLayout retryLayout;
    public GridLayoutManager gridManager;
    public HorizontalCategoryAdapter themeAdapter;
    /**
     * Static, so any holder of the class can read it. onCreate resets it to an empty list, and
     * loadThemes then points it at the first six entries (at most) of themeList.
     */
    public static List<GarteLorItem> themes;
    public Typeface fontTypeface;
    public TextToSpeech tts;
    public SharedPreferences sharedPrefs;
    public LockPrefs prefsHelper;
    /**
     * One-shot flag: when onResume sees it set, it clears it and shows the disable-system-lock
     * dialog.
     */
    public boolean disableDialogPending = false;
    /**
     * Key under which ThemeCache reads and writes the theme JSON.
     */
    public String themeKey = "all_theme";
    /**
     * overlayRequested marks that the user was sent to a settings screen, so onResume must resume
     * the permission chain. notificationSkipped stops checkOverlayPermission and onResume from
     * asking for notification access again.
     */
    public boolean overlayRequested = false, notificationSkipped = false;
    /**
     * A field, so it keeps the component found by an earlier call to openAutoStartSettings.
     */
    public ComponentName autoStartComponent = null;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Publishes this instance through a static field on MyApplication, so other classes can
        // reach the live activity.
        MyApplication.firstActivity = this;

        OverlayPermissions.requestStartupPermissions(this);
        this.previewImage = (ImageView) findViewById(R.id.ivPreview);
        this.garteLorButton = (ImageView) findViewById(R.id.btnSetGarteLor);
        this.backupPinButton = (ImageView) findViewById(R.id.btnSetBackupPin);
        this.patternPinButton = (ImageView) findViewById(R.id.btnSetPatternPin);
        this.statusToggle = (ToggleButton) findViewById(R.id.tbStatus);
        this.moreThemeText = (TextView) findViewById(R.id.tvMoreTheme);
        this.themeRecycler = (RecyclerView) findViewById(R.id.rvVoiceThemeWallpaper);
        this.retryLayout = (LinearLayout) findViewById(R.id.llRetry);
        this.retryButton = (Button) findViewById(R.id.btnRetry);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading_pager);
        this.styleButton = (ImageView) findViewById(R.id.imageViewStyle);
        this.securityButton = (ImageView) findViewById(R.id.imageViewSecurity);
        this.lockTypeText = (TextView) findViewById(R.id.tvPinLockType);
        this.dynamicIconButton = (ImageView) findViewById(R.id.changeDynamicIcon);
        // Ads are shown only when both "IsShowAds" and "nativeAdsShow" are "yes". "isBanner" then
        // picks a banner over a native ad in the same container.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes") && AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
            if (AdConfigHelper.getValue(this, "isBanner").equals("yes"))
                AdManager.getInstance(this).showCommonBanner((ViewGroup) findViewById(R.id.native_container));
            else
                AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.native_container), AdConfigHelper.getValue(this, "nativeAdsType"));
        }

        this.prefsHelper = LockPrefs.getInstance(this);
        // Reset before loadThemes, so the grid never shows entries left from an earlier instance.
        themes = new ArrayList<GarteLorItem>();
        this.fontTypeface = Typeface.createFromAsset(getAssets(), "arial.ttf");
        // The two branches differ only in the lock-type label; the rule for the service and toggle
        // state is the same in both.
        if (LockPrefs.getInstance(this).getString("preference", "").equalsIgnoreCase("pin")) {
            this.lockTypeText.setText(" " + getResources().getString(R.string.pin));
            LockUtils.styleViewById(this, R.id.tvStatus);
            final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // "null" is the default value, so this matches only when "sign_up" was never written.
            // disableLockScreen writes "false", which stops this auto-start on later launches.
            if (defaultSharedPreferences.getString("sign_up", "null").equals("null"))
                startService(new Intent(this, LockScreenService.class));
            // The toggle is on only when the stored flag is "active" and a security answer exists.
            // Otherwise the flag is rewritten as "deactive" and the service is stopped, so the
            // stored state and the UI agree.
            if (defaultSharedPreferences.getString("activekey", "null").equals("active") && hasSecurityAnswer()) {
                this.statusToggle.setChecked(true);
                final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                edit.putString("activekey", "active");
                edit.commit();
                startService(new Intent(this, LockScreenService.class));
            } else {
                this.statusToggle.setChecked(false);
                final SharedPreferences.Editor edit2 = defaultSharedPreferences.edit();
                edit2.putString("activekey", "deactive");
                edit2.apply();
                stopService(new Intent(getApplicationContext(), LockScreenService.class));
            }
            this.themeRecycler.setHasFixedSize(true);
            // The theme grid shows three columns.
            this.gridManager = new GridLayoutManager(this, 3);
            this.themeRecycler.setLayoutManager(this.gridManager);
            ((SimpleItemAnimator) this.themeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            // The TTS engine is created in both branches, so onDestroy can shut it down without a
            // null check.
            this.tts = new TextToSpeech(this, new DefaultTtsInitListener(this));
        } else {
            if (LockPrefs.getInstance(this).getString("preference", "").equalsIgnoreCase("currenttime"))
                this.lockTypeText.setText(" " + getResources().getString(R.string.current_time));
            LockUtils.styleViewById(this, R.id.tvStatus);
            final SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            if (defaultSharedPreferences2.getString("sign_up", "null").equals("null"))
                startService(new Intent(this, LockScreenService.class));
            if (defaultSharedPreferences2.getString("activekey", "null").equals("active") && hasSecurityAnswer()) {
                this.statusToggle.setChecked(true);
                final SharedPreferences.Editor edit3 = defaultSharedPreferences2.edit();
                edit3.putString("activekey", "active");
                edit3.commit();
                startService(new Intent(this, LockScreenService.class));
            } else {
                final SharedPreferences.Editor edit4 = defaultSharedPreferences2.edit();
                edit4.putString("activekey", "deactive");
                edit4.commit();
                this.statusToggle.setChecked(false);
                stopService(new Intent(getApplicationContext(), LockScreenService.class));
            }
            this.themeRecycler.setHasFixedSize(true);
            this.gridManager = new GridLayoutManager(this, 3);
            this.themeRecycler.setLayoutManager(this.gridManager);
            ((SimpleItemAnimator) this.themeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            this.tts = new TextToSpeech(this, new DefaultTtsInitListener(this));
        }
        // The same default preferences that disableLockScreen edits.
        this.sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.previewImage.setOnClickListener(new PreviewClickListener(this));
        this.garteLorButton.setOnClickListener(new GarteLorClickListener(this));
        this.backupPinButton.setOnClickListener(new BackupPinClickListener(this));
        this.patternPinButton.setOnClickListener(new PatternLockClickListener(this));
        this.moreThemeText.setOnClickListener(new MoreThemeClickListener(this));
        this.statusToggle.setOnClickListener(new StatusToggleClickListener(this));
        this.retryButton.setOnClickListener(new RetryClickListener(this));
        this.styleButton.setOnClickListener(new PinLockStyleClickListener(this));
        this.securityButton.setOnClickListener(new SecurityClickListener(this));
        this.dynamicIconButton.setOnClickListener(new DynamicIconClickListener(this));
        // Runs after every view and listener is bound, because loadThemes toggles the loading,
        // retry and more-theme views.
        this.loadThemes();
    }

    /**
     * Checks through reflection whether AppOps operation 24 (draw over other apps) is allowed.
     */
    @SuppressLint("NewApi")
    public static boolean isOpAllowed(final Context context) {
        boolean b = false;
        try {
            // The check is done through reflection, and mode 0 is AppOpsManager.MODE_ALLOWED. Any
            // other mode, or any failure of the reflective call, returns false.
            if ((int) AppOpsManager.class.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class).invoke(context.getSystemService("appops"), 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName()) == 0) {
                b = true;
            }
            return b;
        } catch (Exception ex) {
            return false;
        }
    }

    public final void loadThemes() {
        // Returns null when nothing is cached, which sends the call down the network branch.
        final String b = ThemeCache.read(this, this.themeKey);
        if (b != null) {
            if (this.themeList == null) {
                this.themeList = new ArrayList<GarteLorItem>();
            }
            // Clearing before addAll keeps a repeated call from doubling the list.
            if (this.themeList.size() > 0) {
                this.themeList.clear();
            }
            this.moreThemeText.setVisibility(View.VISIBLE);
            this.themeList.addAll(ThemeCache.parseThemes(b, this));
            for (int i = 0; i < this.themeList.size(); ++i) {
                // Marks a theme as downloaded only when its file path already exists on disk.
                this.themeList.get(i).isDownloaded = new File(this.themeList.get(i).filePath).exists();
            }
            // Caps the grid at six entries. For example, 10 cached themes give 6, and 4 give all
            // 4. subList returns a view backed by themeList, not a copy.
            themes = this.themeList.subList(0, Math.min(6, this.themeList.size()));
            this.loadingLayout.setVisibility(View.GONE);
            this.themeAdapter = new HorizontalCategoryAdapter(this, themes);
            this.themeRecycler.setAdapter(this.themeAdapter);
        } else {
            // When online, shows the loading view and enqueues the request, and
            // ThemeResponseCallback handles the reply. When offline, shows the retry layout and
            // hides the loading and more-theme views.
            if (NetworkUtils.isOnline(this)) {
                this.retryLayout.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.VISIBLE);
                this.moreThemeText.setVisibility(View.VISIBLE);
                ((ApiClient.ApiService) ApiClient.getInstance(this).getService()).getThemes("287", "1").enqueue(new ThemeResponseCallback(this));
            } else {
                this.retryLayout.setVisibility(View.VISIBLE);
                this.loadingLayout.setVisibility(View.GONE);
                this.moreThemeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the thumbnail, name and full URL of each theme in the response and caches them.
     */
    public final void saveThemes(final JSONObject response) {
        try {
            final JSONArray data = response.getJSONArray("data");
            final JSONArray themesArray = new JSONArray();
            // A missing key in any item throws JSONException. The catch then skips the ThemeCache
            // write, so the cache keeps its old value.
            for (int i = 0; i < data.length(); ++i) {
                final JSONObject item = data.getJSONObject(i);
                final String thumbnail = item.getString("thumbnail_img");
                final String name = item.getString("Img_name");
                final String fullUrl = item.getString("Img_full_url");
                final JSONObject theme = new JSONObject();
                theme.put("thumbnail_img", thumbnail);
                theme.put("Img_name", name);
                theme.put("Img_full_url", fullUrl);
                themesArray.put(theme);
            }
            ThemeCache.write(this, themesArray.toString(), this.themeKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cases that break fall through to enableLockScreen after the switch: 6 when every check
        // passes, 1001 on RESULT_OK, and 103 on RESULT_OK when nothing is missing. Every other
        // path returns first.
        switch (requestCode) {
            // Checks the toggle and starts the service once a security answer exists, without
            // going through enableLockScreen.
            case 0: {
                if (hasSecurityAnswer()) {
                    statusToggle.setChecked(true);
                    final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    startService(new Intent(this, LockScreenService.class));
                    final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                    edit.putString("activekey", "active");
                    edit.commit();
                }
                return;
            }
            // Returns from the overlay settings screen opened in showOverlayPermissionDialog. The
            // lock is enabled only if every listed permission and the security answer are present.
            case 6: {
                final boolean autoStartAllowed = this.isAutoStartAllowed();
                final boolean notificationAccessEnabled = this.isNotificationAccessEnabled();
                final boolean overlayPermission = this.hasOverlayPermission();
                final boolean storagePermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                final boolean phoneState = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
                final boolean securityAnswer = this.hasSecurityAnswer();
                if (autoStartAllowed && notificationAccessEnabled && overlayPermission && storagePermission && phoneState && securityAnswer) {
                    this.statusToggle.setChecked(true);
                } else {
                    this.statusToggle.setChecked(false);
                    return;
                }
                break;
            }
            case 1001: {
                // The passcode was set, so enabling continues below.
                if (resultCode == RESULT_OK) {
                    break;
                }
                // Without a saved passcode the lock stays off, and the dialog offers another try.
                this.statusToggle.setChecked(false);
                this.showRecoveryPasscodeDialog();
                return;
            }
            case 101: {
                this.disableLockScreen();
                return;
            }
            case 102: {
                this.lockTypeText.setText(" Pin");
                return;
            }
            // On API 23+, if any of notification access, overlay, auto-start or phone permission
            // is missing, first opens the auto-start screen. It then asks for the first missing
            // item in this order: the popup dialog (once), overlay, notification access, phone
            // permission. Each of these returns without enabling the lock.
            case 103:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 23 && (!this.isNotificationAccessEnabled() || !this.hasOverlayPermission() || !this.isAutoStartAllowed() || !OverlayPermissions.hasPhonePermission(this))) {
                    this.openAutoStartSettings();
                    if (MiuiUtils.isMiui() && !LockPrefs.getInstance(this).getBoolean("PopupWindowMIUI")) {
                        this.showPopupPermissionDialog();
                        return;
                    }
                    if (!this.hasOverlayPermission()) {
                        this.checkOverlayPermission();
                        return;
                    }
                    if (!this.isNotificationAccessEnabled()) {
                        this.requestNotificationAccess();
                        return;
                    }
                    if (!OverlayPermissions.hasPhonePermission(this)) {
                        OverlayPermissions.requestPhonePermission(this);
                    }
                    return;
                }
                break;
            // 111 and 112 come back from the app-details screen opened by
            // showSettingsPermissionDialog. -1 is PERMISSION_DENIED, so the dialog is shown again
            // until the permission is granted or the user exits.
            case 111: {
                if (Build.VERSION.SDK_INT >= 23 && this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                    this.showSettingsPermissionDialog(111);
                }
                return;
            }
            case 112: {
                if (Build.VERSION.SDK_INT < 23) {
                    return;
                }
                if (this.checkSelfPermission("android.permission.READ_PHONE_STATE") == -1) {
                    this.showSettingsPermissionDialog(112);
                }
                return;
            }
            default:
                return;
        }
        this.enableLockScreen();
    }

    /**
     * Not cancelable, so the user must pick Settings or Exit. Settings opens this app's details
     * screen for requestCode, so the result returns to onActivityResult under the same code.
     */
    public final void showSettingsPermissionDialog(final int requestCode) {
        final AlertDialog.Builder a = new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
        a.setTitle("Necessary permission");
        a.setCancelable(false);
        a.setMessage("Allow Required Permission");
        a.setPositiveButton("settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                dialogInterface.dismiss();
                final GarteLorFirstActivity a = GarteLorFirstActivity.this;
                Objects.requireNonNull(a);
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(new StringBuilder("package:").append(a.getPackageName()).toString()));
                intent.addCategory("android.intent.category.DEFAULT");
                a.startActivityForResult(intent, requestCode);
            }
        });
        a.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                // Finishes this activity and every activity below it in the same task.
                GarteLorFirstActivity.this.finishAffinity();
            }
        });
        a.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.prefsHelper.getBoolean("ISLOCKED")) {
            final GarteLorFirstActivity firstActivity = MyApplication.firstActivity;
        }
        // The lock can't stay on without a security answer, so the toggle is unchecked whenever
        // the answer is empty.
        if (!this.hasSecurityAnswer()) {
            this.statusToggle.setChecked(false);
        }
        // Resumes the permission chain after the user comes back from a settings screen.
        if (this.overlayRequested) {
            // With overlay and notification access both granted, the flag is cleared. Below API 23
            // the lock is enabled at once. On 23+ only a missing phone permission is requested,
            // and its result (12345) enables the lock.
            if (this.hasOverlayPermission() && this.isNotificationAccessEnabled()) {
                this.overlayRequested = false;
                if (Build.VERSION.SDK_INT < 23) {
                    this.enableLockScreen();
                } else if (this.checkSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
                    OverlayPermissions.requestPhonePermission(this);
                }
            } else if (this.hasOverlayPermission() && !this.notificationSkipped) {
                this.requestNotificationAccess();
            } else if (!this.hasOverlayPermission()) {
                this.showAdPermissionDialog("overlay");
            } else if (!this.isNotificationAccessEnabled()) {
                this.showAdPermissionDialog("Notification");
            }
        }
        if (this.disableDialogPending) {
            this.disableDialogPending = false;
            this.showDisableSystemLockDialog();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // tts is always created in onCreate, so it is non-null here.
        this.tts.shutdown();
    }

    public final void showCurrentTimeHint() {
        // The flag is saved before the dialog appears, so the hint shows at most once.
        // enableLockScreen checks the same key.
        LockPrefs.getInstance(this).putBoolean("is_current_time_hint_show_voice", true);
        final Dialog dialog = new Dialog(this, R.style.AppAlertDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.current_time_hint_dialog);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
                // Chains into the disable-system-lock dialog, which shows itself only once.
                showDisableSystemLockDialog();
            }
        });
        dialog.show();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denied but rationale still allowed: ask again through the dialog, which re-requests at
        // runtime. Denied with no rationale, meaning the user chose not to be asked again: the
        // dialog routes to the settings screen instead.
        if (requestCode == 123 && Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                    this.showStoragePermissionDialog(false);
                }
            } else {
                this.showStoragePermissionDialog(true);
            }
        }
        // Granted: enables the lock. Denied with no rationale: goes through the settings route
        // (112). Denied with rationale: re-requests at runtime.
        if (requestCode == 12345 && Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                this.enableLockScreen();
            } else if (this.checkSelfPermission("android.permission.READ_PHONE_STATE") != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PHONE_STATE")) {
                this.showPhonePermissionDialog(true);
            } else if (this.checkSelfPermission("android.permission.READ_PHONE_STATE") == -1) {
                this.showPhonePermissionDialog(false);
            }
        }
    }

    public final void showDisableSystemLockDialog() {
        // Shown only once. The flag is written before the dialog appears, so dismissing it still
        // counts.
        if (!this.prefsHelper.getBoolean("is_show_disable_system_lock")) {
            this.prefsHelper.putBoolean("is_show_disable_system_lock", true);
            final AlertDialog.Builder a = new AlertDialog.Builder(this);
            final String string = this.getResources().getString(R.string.disable_sysmte_lock);
            a.setTitle(string);
            final String string2 = this.getResources().getString(R.string.disable_sysmte_lock_msg);
            a.setMessage(string2);
            a.setPositiveButton(this.getResources().getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int n) {
                    dialogInterface.dismiss();
                    final Context context = GarteLorFirstActivity.this;
                    Objects.requireNonNull(context);
                    final GarteLorFirstActivity firstActivity = MyApplication.firstActivity;
                    // Opens the system screen for setting a new device lock.
                    context.startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
                }
            });
            a.setNegativeButton(this.getResources().getString(R.string.alert_no), new NoClickListener());
            a.show();
        }
    }

    /**
     * Cannot be dismissed by tapping outside. OK goes back to enabling the lock, which opens the
     * recovery screen again; Cancel leaves the lock off.
     */
    public final void showRecoveryPasscodeDialog() {
        final AlertDialog.Builder a = new AlertDialog.Builder(this);
        a.setCancelable(false);
        final String string = this.getResources().getString(R.string.recovery_passcode);
        a.setTitle(string);
        final String string2 = this.getResources().getString(R.string.recovery_passcode_msg);
        a.setMessage(string2);
        final String string3 = this.getResources().getString(R.string.ok);
        a.setPositiveButton(string3, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                dialogInterface.dismiss();
                enableLockScreen();
            }
        });
        a.setNegativeButton(this.getResources().getString(R.string.cancel), new CancelClickListener());
        a.show();
    }

    public final void showStoragePermissionDialog(final boolean b) {
        final AlertDialog.Builder a = new AlertDialog.Builder(this);
        a.setCancelable(false);
        a.setTitle(R.string.permission_necessary);
        a.setMessage(R.string.external_storage_and_camera_permission_are_necessary);
        a.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(16)
            public void onClick(final DialogInterface dialogInterface, final int n) {
                if (Build.VERSION.SDK_INT < 23) {
                    return;
                }
                // true sends the user to the app-details settings screen (result code 111). false
                // re-requests the storage permissions at runtime (result code 123).
                if (b) {
                    showSettingsPermissionDialog(111);
                } else {
                    requestPermissions(OverlayPermissions.STORAGE_PERMISSIONS, 123);
                }
            }
        });
        a.create().show();
    }

    public final void showPhonePermissionDialog(final boolean b) {
        final AlertDialog.Builder a = new AlertDialog.Builder(this);
        final String string = this.getResources().getString(R.string.permission_necessary);
        a.setTitle(string);
        a.setCancelable(false);
        final String string2 = this.getResources().getString(R.string.necessary_permission_message);
        a.setMessage(string2);
        a.setPositiveButton(this.getResources().getString(R.string.allow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                dialogInterface.dismiss();
                if (Build.VERSION.SDK_INT < 23) {
                    return;
                }
                // true sends the user to the settings screen (result code 112). false re-requests
                // at runtime (result code 12345).
                if (b) {
                    showSettingsPermissionDialog(112);
                } else {
                    requestPermissions(OverlayPermissions.PHONE_PERMISSIONS, 12345);
                }
            }
        });
        a.show();
    }

    /**
     * s is handed on to PermissionAfterAdCallback. onResume passes "overlay" or "Notification".
     * Both buttons show an interstitial ad first and act only through the callback.
     */
    public final void showAdPermissionDialog(final String s) {
        final AlertDialog.Builder a = new AlertDialog.Builder(this);
        a.setCancelable(false);
        final String string = this.getResources().getString(R.string.permission);
        a.setTitle(string);
        final String string2 = this.getResources().getString(R.string.necessary_permission_message);
        a.setMessage(string2);
        a.setPositiveButton(this.getResources().getString(R.string.allow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                AdManager.getInstance(GarteLorFirstActivity.this).showInterstitialAd(GarteLorFirstActivity.this, new PermissionAfterAdCallback(GarteLorFirstActivity.this, s));
            }
        });
        a.setNegativeButton(this.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                AdManager.getInstance(GarteLorFirstActivity.this).showInterstitialAd(GarteLorFirstActivity.this, new DismissAfterAdCallback(GarteLorFirstActivity.this, dialogInterface));
            }
        });
        a.show();
    }

    public final void showPopupPermissionDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppAlertDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.permission_dialog_custom);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(this.getResources().getString(R.string.permission));
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(this.getResources().getString(R.string.display_popup_permission_message));
        dialog.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
                // With overlay and notification access already granted, setting the flag lets
                // onResume carry on from there.
                if (GarteLorFirstActivity.this.hasOverlayPermission() && GarteLorFirstActivity.this.isNotificationAccessEnabled()) {
                    GarteLorFirstActivity.this.overlayRequested = true;
                }
                // Recorded so onActivityResult case 103 shows this dialog only once.
                LockPrefs.getInstance(GarteLorFirstActivity.this).putBoolean("PopupWindowMIUI", true);
                if (MiuiUtils.isMiui()) {
                    final Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", GarteLorFirstActivity.this.getPackageName());
                    GarteLorFirstActivity.this.startActivity(intent);
                }
                // Runs after the vendor screen is launched, so the overlay check and the
                // notification step still follow.
                GarteLorFirstActivity.this.checkOverlayPermission();
            }
        });
        dialog.show();
    }

    public final void disableLockScreen() {
        this.stopService(new Intent(this.getApplicationContext(), LockScreenService.class));
        final SharedPreferences.Editor edit = this.sharedPrefs.edit();
        edit.putString("activekey", "deactive");
        // "false" is not "null", so onCreate no longer auto-starts the service on the next launch.
        edit.putString("sign_up", "false");
        edit.commit();
        this.statusToggle.setChecked(false);
    }

    /**
     * Requires a security answer first; the recovery screen reports back through 1001, which
     * re-enters here on OK. The service is started and "active" saved once a backup code exists,
     * or at once in current-time mode, which needs none.
     */
    public final void enableLockScreen() {
        if (this.prefsHelper.getString("SECURITY_QUESTION_ANSWER", "").isEmpty()) {
            final Intent intent = new Intent(this, GarteLorRecoveryPasscodeActivity.class);
            intent.putExtra("is_set_security_question", true);
            this.startActivityForResult(intent, 1001);
            return;
        }
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // "null" is the default, so this branch means no backup code has been stored yet.
        if (LockPrefs.getInstance(this.getApplicationContext()).getString("backup_code", "null").equals("null")) {
            // A non-empty preference other than "pin" keeps the stored backup code unset. Only
            // "currenttime" writes the mic default, shows the one-time hint and starts the lock.
            if (!this.prefsHelper.getString("preference", "").isEmpty() && !this.prefsHelper.getString("preference", "").equalsIgnoreCase("pin")) {
                if (this.prefsHelper.getString("preference", "").equalsIgnoreCase("currenttime")) {
                    final SharedPreferences.Editor edit = (this.getSharedPreferences("mic", 0)).edit();
                    edit.putString("micKey", "hello");
                    edit.commit();
                    if (!LockPrefs.getInstance(this).getBoolean("is_current_time_hint_show_voice")) {
                        this.showCurrentTimeHint();
                    }
                    this.startLockService(defaultSharedPreferences);
                }
            } else {
                // An empty preference or "pin": stores the default voice and backup values, sets
                // the lock type to pin, and shows a dialog whose button goes to
                // SetPinClickListener. The lock service is not started on this path.
                final SharedPreferences.Editor edit2 = (this.getSharedPreferences("mic", 0)).edit();
                edit2.putString("micKey", "hello");
                edit2.commit();
                LockPrefs.getInstance(this).putString("backup_code", "1234");
                this.prefsHelper.putString("preference", "pin");
                final Dialog dialog = new Dialog(this, R.style.AppAlertDialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.pass_dialog);
                ((TextView) dialog.findViewById(R.id.tv_done_pass)).setText("Your default voice password is : hello\nYour default pin is : 1234\n\n Please reset password for backup\n\n You can change your voice or pin or pattern from given options.");
                final TextView textView = (TextView) dialog.findViewById(R.id.btn_done_pass);
                textView.setText("Set Pin");
                textView.setOnClickListener(new SetPinClickListener(this, dialog));
                dialog.show();
                // The size is set after show(). For example, on a 1080x2340 display the width is
                // 1080*6/7 = 925 (integer division) and the height is (int)(2340/1.5) = 1560.
                final Display defaultDisplay = ((WindowManager) this.getSystemService("window")).getDefaultDisplay();
                double n = defaultDisplay.getHeight();
                dialog.getWindow().setLayout(defaultDisplay.getWidth() * 6 / 7, (int) (n / 1.5));
            }
        } else {
            this.startLockService(defaultSharedPreferences);
        }
    }

    /**
     * Saves "active" and checks the toggle after starting the service. On API 26+ it sends the
     * service a second start that carries the "startForeGroundService" action.
     */
    private void startLockService(final SharedPreferences defaultSharedPreferences) {
        this.startService(new Intent(this, LockScreenService.class));
        final SharedPreferences.Editor edit4 = defaultSharedPreferences.edit();
        edit4.putString("activekey", "active");
        edit4.commit();
        this.statusToggle.setChecked(true);
        if (Build.VERSION.SDK_INT >= 26) {
            final Intent intent2 = new Intent(this, LockScreenService.class);
            intent2.setAction("startForeGroundService");
            this.startService(intent2);
        }
    }

    public final void checkOverlayPermission() {
        // On API 23+ a missing overlay grant opens the settings-screen route (false). Below 23 a
        // failed AppOps check opens the helper route (true). Either way the method returns before
        // notification access is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                this.showOverlayPermissionDialog(false);
                return;
            }
            if (this.notificationSkipped) {
                return;
            }
        }
        else if (!isOpAllowed(this.getApplicationContext())) {
            this.showOverlayPermissionDialog(true);
            return;
        }
        // When notification access was skipped, the chain stops here once overlay is granted.
        if (this.notificationSkipped) {
            return;
        }
        this.requestNotificationAccess();
    }

    public final void requestNotificationAccess() {
        final String manufacturer = Build.MANUFACTURER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The app must be listed as an enabled notification listener. If it isn't, a
            // non-cancelable dialog hands off to NotificationAccessClickListener.
            if (!NotificationManagerCompat.getEnabledListenerPackages(this.getApplicationContext()).contains(this.getApplicationContext().getPackageName())) {
                final Dialog dialog = new Dialog(this, R.style.AppAlertDialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.permission_dialog_custom);
                final TextView textView = (TextView) dialog.findViewById(R.id.tvTitle);
                textView.setText("Notification Access");
                final TextView textView2 = (TextView) dialog.findViewById(R.id.tvMessage);
                textView2.setText("Please enable notification access");
                dialog.findViewById(R.id.btnDone).setOnClickListener(new NotificationAccessClickListener(this, dialog));
                dialog.show();
                return;
            }
            if (LockUtils.isServiceRunning(this, LockScreenService.class)) {
                return;
            }
        }
        // Sends an explicit broadcast to OnBootReceiver only when LockScreenService is not already
        // running. Below API 23 this is the only step.
        if (!LockUtils.isServiceRunning(this, LockScreenService.class)) {
            this.sendBroadcast(new Intent(this, OnBootReceiver.class));
        }
    }

    public final void showOverlayPermissionDialog(final boolean b) {
        final Dialog dialog = new Dialog(this, R.style.AppAlertDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.permission_dialog_custom);
        final TextView textView = (TextView)dialog.findViewById(R.id.tvTitle);
        final String string = this.getResources().getString(R.string.permission);
        textView.setText(string);
        final TextView textView2 = (TextView)dialog.findViewById(R.id.tvMessage);
        final String string2 = this.getResources().getString(R.string.please_allow_display_overplapping_permission);
        textView2.setText(string2);
        dialog.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
                // Set on both routes, so onResume picks up the chain on return.
                GarteLorFirstActivity.this.overlayRequested = true;
                // true (below API 23) opens the helper's settings intent without a result.
                // Otherwise opens the system overlay screen for request code 6, which
                // onActivityResult handles.
                if (b) {
                    final OverlayPermissions.OverlayPermission permissionHelper = OverlayPermissions.permissionHelper;
                    if (!permissionHelper.canDrawOverlays(GarteLorFirstActivity.this)) {
                        final GarteLorFirstActivity activity = GarteLorFirstActivity.this;
                        activity.startActivity(permissionHelper.createOverlaySettingsIntent(activity, activity.getPackageName()));
                    }
                }
                else if (Build.VERSION.SDK_INT >= 23) {
                    final GarteLorFirstActivity activity = GarteLorFirstActivity.this;
                    activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder("package:").append(GarteLorFirstActivity.this.getPackageName()).toString())), 6);
                }
            }
        });
        dialog.show();
    }

    /**
     * The gate used by onCreate, onResume, onActivityResult and the enable flow. An empty stored
     * answer counts as no answer.
     */
    public final boolean hasSecurityAnswer() {
        return !this.prefsHelper.getString("SECURITY_QUESTION_ANSWER", "").isEmpty();
    }

    public final void openAutoStartSettings() {
        // Acts only on the listed device makers, and only while auto-start has not been recorded
        // as granted.
        if (!this.isAutoStartBrand() || this.isAutoStartAllowed()) {
            return;
        }
        // Sets overlayRequested only when the other permissions are already in place, so onResume
        // can finish the flow after the user comes back.
        if (this.isNotificationAccessEnabled() && this.hasOverlayPermission() && !MiuiUtils.isMiui()) {
            this.overlayRequested = true;
        }
        // The manufacturer name is matched case-insensitively. An unmatched name leaves
        // autoStartComponent unchanged.
        final String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            this.autoStartComponent = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (manufacturer.equalsIgnoreCase("asus")) {
            this.autoStartComponent = new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity");
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            this.autoStartComponent = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            this.autoStartComponent = new ComponentName("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity");
        } else if (manufacturer.equalsIgnoreCase("Honor")) {
            this.autoStartComponent = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        } else if (manufacturer.equalsIgnoreCase("Letv")) {
            this.autoStartComponent = new ComponentName("com.letv.android.letvsafe","com.letv.android.letvsafe.AutobootManageActivity");
        }
        if (this.autoStartComponent != null) {
            if (!manufacturer.isEmpty()) {
                try {
                    // Passes the target component and manufacturer as extras to
                    // GarteLorCustomPermissionActivity instead of opening the component directly.
                    // A failure to start is only logged.
                    final Intent intent = new Intent(this, GarteLorCustomPermissionActivity.class);
                    intent.putExtra("PACKAGE", autoStartComponent);
                    intent.putExtra("ManuFacture", manufacturer);
                    this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final boolean isAutoStartAllowed() {
        // True on every device maker outside the listed ones. On listed makers it depends on the
        // stored "HasAutoStartPermission" flag.
        return !this.isAutoStartBrand() || this.prefsHelper.getBoolean("HasAutoStartPermission");
    }

    public final boolean isAutoStartBrand() {
        // The first name is checked against Build.MANUFACTURER and the other four against
        // Build.BRAND, all case-insensitively.
        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            final String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase("Letv") && !brand.equalsIgnoreCase("vivo") && !brand.equalsIgnoreCase("oppo") && !brand.equalsIgnoreCase("Honor")) {
                return false;
            }
        }
        return true;
    }

    public final boolean isNotificationAccessEnabled() {
        // Always false below API 23, because the check needs the enabled-listener list.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && NotificationManagerCompat.getEnabledListenerPackages(this.getApplicationContext()).contains(this.getApplicationContext().getPackageName());
    }

    public final boolean hasOverlayPermission() {
        // API 23+ uses Settings.canDrawOverlays. Older versions use the AppOps check in
        // isOpAllowed.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(this);
        }
        return isOpAllowed(this);
    }

    @Override
    public final void onBackPressed() {
        // Back does not close the screen directly. It shows an interstitial, and AfterAdAction,
        // given 2, acts after the ad.
        AdManager.getInstance(this).showInterstitialAd(this, new AfterAdAction(this, 2));
    }
}
