/*
 * Runs a 12-key numeric keypad that either creates or changes a 4-digit backup PIN, or, when
 * started with the "lock_screen" extra and a code is already saved, checks an entered code inside
 * a full-screen overlay window. onCreate picks the mode and builds the keypad; KeypadClickListener
 * adds digits to enteredPin and copies it into pinInput; processPinEntry decides the result for
 * the current mode. The two classes share enteredPin, firstEntry, oldPinVerified and
 * failedAttempts. Five wrong checks disable the keys and start a 30-second PinCountdown, and its
 * onPinTimeout callback turns them back on. removeOverlay takes the overlay down on success, on
 * back and in onDestroy.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalnotia.adverts.ADS.AdManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdClosedAction;
import unnamed.AdConfigHelper;
import unnamed.BackButtonClickListener;
import unnamed.LockPrefs;
import unnamed.LockUtils;
import unnamed.PinCountdown;
import unnamed.PinTextWatcher;
import gartelor.pin.pattern.screen.R;

/**
 * Implements the PinCountdown timeout callback so that the same instance passed to the countdown
 * in onCreate can re-enable the keypad after a lockout.
 */
public class GarteLorSetBackupPinActivity extends AppCompatActivity implements PinCountdown.PinTimeoutCallback {
    public View contentView;
    public EditText pinInput;
    public ImageView backButton;
    public TextView appNameView;
    /**
     * True only when a saved code is being checked on the lock screen. It switches keys 10 and 12
     * to Back/Clear and makes processPinEntry compare against savedBackupCode.
     */
    public boolean passwordEntryMode;
    /**
     * Holds the first of two matching entries while a new PIN is created; empty or null means the
     * next Next press starts over.
     */
    public String firstEntry;
    public TextView hint1;
    public TextView hint2;
    public TextView hint3;
    public TextView hint4;
    public int keyMargin;
    public LinearLayout hintLayout;
    public int keyWidth;
    public int keyHeight;
    /**
     * Counts wrong lock-screen checks. Only the value 5 starts a lockout, and onPinTimeout resets
     * it to 0.
     */
    public int failedAttempts;
    public RelativeLayout keyContainer;
    public TextView displayText;
    /**
     * Digits typed so far. Digit keys cap it at 4 characters, and it is mirrored into pinInput
     * after each key press.
     */
    public String enteredPin;
    /**
     * Stored code, or the literal string "null" when no code has been saved; onCreate tests for
     * that string to choose the mode.
     */
    public String savedBackupCode;
    public int currentKey;
    public boolean isChangePin;
    public PinCountdown pinCountdown;
    public Typeface keyFont;
    public Toolbar toolbar;
    public boolean isLockScreen;
    public RelativeLayout overlayLayout;
    public WindowManager.LayoutParams overlayParams;
    public WindowManager windowManager;
    /**
     * Set only once the old PIN has matched during a change, so the next Next press goes to the
     * create-and-confirm steps.
     */
    public boolean oldPinVerified;
    /**
     * Hint views hint1 to hint4 in order; updateHintColors indexes this list from 0 to 3.
     */
    public ArrayList<TextView> hintViews;

    /**
     * One background for each of the 12 keys, indexed by tag minus 1, although only the Button
     * keys (tags other than 10 and 12) use it.
     */
    public final int[] keyBackgrounds = {
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector,
            R.drawable.btn_setbackupcode_selector
    };
    /**
     * Labels indexed by tag minus 1. onCreate overwrites entries 9 and 11 (keys 10 and 12)
     * depending on the mode, so this array changes per instance.
     */
    public final String[] keyLabels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "Back", "0", "Clear"};

    public GarteLorSetBackupPinActivity() {
        super();

        this.failedAttempts = 0;
        this.passwordEntryMode = false;
        this.oldPinVerified = false;
    }

    /**
     * Acts on a complete entry and returns whether the entry was accepted or moved the flow
     * forward. The Next key uses a false result to put its label back to "Next". Lock-screen mode
     * checks the saved code, change mode first checks the old PIN, and otherwise the PIN must be
     * typed twice and match.
     */
    public static boolean processPinEntry(GarteLorSetBackupPinActivity activity) {
        if (activity.passwordEntryMode) {
            // The match is case-sensitive here, while the old-PIN check below uses
            // equalsIgnoreCase; for strings of digits the two give the same result.
            if (activity.savedBackupCode.equals(activity.enteredPin)) {
                // The lock state is cleared and the task finished only when this screen is the top
                // activity of the first running task; the overlay is removed in either case.
                if (activity.isOwnActivityOnTop()) {
                    LockUtils.pinLockEndTime = 0L;
                    LockUtils.patternLockEndTime = 0L;
                    LockPrefs.getInstance(activity).putBoolean("ISLOCKED", false);
                    activity.finishAffinity();
                }
                activity.removeOverlay();
                return true;
            }

            // Wrong code: discard the digits, show the error in red and fade it in. The method
            // then falls through to return false.
            activity.enteredPin = "";
            activity.pinInput.setText("");
            activity.displayText.setText(activity.getString(R.string.wrong_password));
            activity.displayText.setTextColor(activity.getResources().getColor(R.color.red_color));
            activity.failedAttempts++;
            activity.displayText.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), android.R.anim.fade_in));

            // Equality rather than >= means the lockout starts once per run of failures.
            // onPinTimeout resets the counter, so the next lockout needs five more misses.
            if (activity.failedAttempts == 5) {
                // Children 9 and 11 are the LinearLayout keys with tags 10 and 12 and every other
                // child is a Button, so these casts assume the keypad views are the container's
                // first children in creation order.
                for (int i = 0; i < activity.keyContainer.getChildCount() - 1; i++) {
                    if (i == 9 || i == 11) {
                        LinearLayout keyLayout = (LinearLayout) activity.keyContainer.getChildAt(i);
                        keyLayout.setClickable(false);
                        keyLayout.setFocusable(false);
                    } else {
                        Button btn = (Button) activity.keyContainer.getChildAt(i);
                        btn.setClickable(false);
                        btn.setFocusable(false);
                    }
                }
                // Sets a shared lockout end time 30 000 ms from now alongside the countdown, for
                // example 1 000 000 becomes 1 030 000; the success path above resets it to 0.
                LockUtils.pinLockEndTime = System.currentTimeMillis() + 30000;
                activity.pinCountdown.start(30000L);
            }
        } else if (activity.isChangePin && !activity.oldPinVerified) {
            if (activity.enteredPin.equalsIgnoreCase(activity.savedBackupCode)) {
                activity.enteredPin = "";
                activity.pinInput.setText("");
                activity.displayText.setText(activity.getString(R.string.enter_pin));
                activity.displayText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.updateHintColors(0);
                activity.oldPinVerified = true;
            } else {
                activity.enteredPin = "";
                activity.pinInput.setText("");
                activity.displayText.setText(activity.getString(R.string.wrong_password));
                activity.displayText.setTextColor(activity.getResources().getColor(R.color.red_color));
                activity.updateHintColors(0);
            }
        } else {
            // First pass of creation: store the entry and ask for it again. It returns true so the
            // Next key keeps its "Ok" label.
            if (TextUtils.isEmpty(activity.firstEntry)) {
                activity.firstEntry = activity.enteredPin;
                activity.enteredPin = "";
                activity.pinInput.setText("");
                activity.displayText.setText(activity.getString(R.string.re_enter_password));
                return true;
            }

            // Second pass: a match saves the code under "backup_code", sets "preference" to "pin"
            // and marks the default PIN as changed, then closes with RESULT_OK. A mismatch clears
            // firstEntry so that both entries must be typed again.
            if (activity.firstEntry.equals(activity.enteredPin)) {
                LockPrefs.getInstance(activity).putString("backup_code", activity.enteredPin);
                activity.displayText.setTextColor(activity.getResources().getColor(R.color.black));
                Toast.makeText(activity, activity.getString(activity.isChangePin ? R.string.pin_change_success : R.string.password_saved), Toast.LENGTH_SHORT).show();
                LockPrefs.getInstance(activity).putBoolean("IS_DEFAULT_PIN_CHANGE", true);
                LockPrefs.getInstance(activity).putString("preference", "pin");
                activity.setResult(RESULT_OK);
                activity.finish();
                return true;
            } else {
                Toast.makeText(activity, activity.getString(R.string.incorrect), Toast.LENGTH_SHORT).show();
                activity.firstEntry = "";
                activity.enteredPin = "";
                activity.pinInput.setText("");
                activity.displayText.setText(activity.getString(R.string.create_password_4_8));
            }
        }

        // Reached after a wrong lock-screen code, either old-PIN result, or a confirmation
        // mismatch.
        return false;
    }

    /**
     * Called through PinTimeoutCallback when the lockout countdown ends. It restores the prompt
     * and colour, re-enables every key disabled in processPinEntry and resets the failure count.
     */
    @Override
    public final void onPinTimeout() {
        this.displayText.setTextColor(this.getResources().getColor(R.color.black));
        this.displayText.setText(this.getResources().getString(R.string.enter_password));
        this.setKeysClickable();
        this.failedAttempts = 0;
    }

    /**
     * On the lock screen, back closes the overlay and the activity at once. Elsewhere it shows an
     * interstitial ad and passes an AdClosedAction built with this activity and 1.
     */
    @Override
    public final void onBackPressed() {
        if (this.isLockScreen) {
            removeOverlay();
            finish();
        } else {
            AdManager.getInstance(this).showInterstitialAd(this, new AdClosedAction(this, 1));
        }
    }

    /**
     * Chooses the mode from the intent extras and builds the keypad. When "lock_screen" is set, it
     * also places a second copy of the layout in an overlay window. The ad placement runs last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView adds content, which is why it comes
        // before the layout is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setbackuppin_activity);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A separate inflated copy of the same layout. In lock-screen mode every view is taken
        // from this copy, which is later added to the overlay window, while the activity's own
        // layout stays unused apart from the ad container.
        this.contentView = View.inflate(this.getApplicationContext(), R.layout.setbackuppin_activity, null);
        this.overlayLayout = new RelativeLayout(this);

        // Initialize views
        if (this.isLockScreen = this.getIntent().getBooleanExtra("lock_screen", false)) {
            keyContainer = (RelativeLayout) contentView.findViewById(R.id.keyContainer);
            pinInput = (EditText) contentView.findViewById(R.id.editPwd);
            displayText = (TextView) contentView.findViewById(R.id.txtDisplay);
            appNameView = (TextView) contentView.findViewById(R.id.appNameDisplay);
            hintLayout = (LinearLayout) contentView.findViewById(R.id.linPasswordHint);
            hint1 = (TextView) contentView.findViewById(R.id.hint_1);
            hint2 = (TextView) contentView.findViewById(R.id.hint_2);
            hint3 = (TextView) contentView.findViewById(R.id.hint_3);
            hint4 = (TextView) contentView.findViewById(R.id.hint_4);
            toolbar = (Toolbar) contentView.findViewById(R.id.llHeader);
            backButton = (ImageView) contentView.findViewById(R.id.ivBack);
            RelativeLayout rlCenter = contentView.findViewById(R.id.rlCenter);
        } else {
            keyContainer = findViewById(R.id.keyContainer);
            pinInput = findViewById(R.id.editPwd);
            displayText = findViewById(R.id.txtDisplay);
            appNameView = findViewById(R.id.appNameDisplay);
            hintLayout = findViewById(R.id.linPasswordHint);
            hint1 = findViewById(R.id.hint_1);
            hint2 = findViewById(R.id.hint_2);
            hint3 = findViewById(R.id.hint_3);
            hint4 = findViewById(R.id.hint_4);
            toolbar = findViewById(R.id.llHeader);
            backButton = findViewById(R.id.ivBack);
            RelativeLayout rlCenter = findViewById(R.id.rlCenter);
        }

        // In lock-screen mode the toolbar comes from the overlay copy, so the action bar title is
        // set on the view that is actually shown.
        this.setSupportActionBar(this.toolbar);
        if (isLockScreen) this.getSupportActionBar().setTitle(getResources().getString(R.string.enter_pin));
        else this.getSupportActionBar().setTitle(getResources().getString(R.string.btn_setbackup_code));
        // The countdown gets displayText and this activity as its callback target, so onPinTimeout
        // runs on this instance.
        this.pinCountdown = new PinCountdown(this.displayText, this);
        this.isChangePin = this.getIntent().getBooleanExtra("is_change_backup_pin", false);

        hintViews = new ArrayList<TextView>();
        hintViews.add(hint1);
        hintViews.add(hint2);
        hintViews.add(hint3);
        hintViews.add(hint4);
        this.keyFont = Typeface.createFromAsset(getAssets(), "arial.ttf");
        LockUtils.styleTextView(this, this.displayText);
        this.appNameView.setVisibility(View.GONE);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.keyMargin = 0;
        String dpiIndicator = this.getResources().getString(R.string.dpi_indicator);
        // The default "null" string is the flag for no saved code, tested in the mode choice
        // below.
        this.savedBackupCode = LockPrefs.getInstance(this).getString("backup_code", "null");
        // A local variable with the same value as the field set above; it hides the field for the
        // rest of onCreate.
        boolean isLockScreen = (this.getIntent().hasExtra("lock_screen")) ? this.getIntent().getBooleanExtra("lock_screen", false) : false;
        // The resource value dpi_indicator chooses a width divisor and a margin. For example,
        // widthPixels 1080 with "2" gives keyWidth 270 and margin 3. Any other value leaves
        // keyWidth, keyHeight and keyMargin at 0.
        if (dpiIndicator.equals("1")) {
            this.keyWidth = (int) (metrics.widthPixels / 4.7f);
            this.keyHeight = (int) (this.scaleByImageRatio(this.keyWidth));
            this.keyMargin = 3;
        } else if (dpiIndicator.equals("2")) {
            this.keyWidth = (int) (metrics.widthPixels / 4.0f);
            this.keyHeight = (int) (this.scaleByImageRatio(this.keyWidth));
            this.keyMargin = 3;
        } else if (dpiIndicator.equals("3")) {
            this.keyWidth = (int) (metrics.widthPixels / 5.0f);
            this.keyHeight = (int) (this.scaleByImageRatio(this.keyWidth));
            this.keyMargin = 25;
        } else if (dpiIndicator.equals("4") || dpiIndicator.equals("5")) {
            this.keyWidth = (int) (metrics.widthPixels / 3.5f);
            this.keyHeight = (int) (this.scaleByImageRatio(this.keyWidth));
            this.keyMargin = 4;
        } else if (dpiIndicator.equals("6")) {
            this.keyWidth = (int) (metrics.widthPixels / 4.0f);
            this.keyHeight = (int) (this.scaleByImageRatio(this.keyWidth));
            this.keyMargin = 3;
        } else if (dpiIndicator.equals("7")) {
            this.keyWidth = (int) (metrics.widthPixels / 4.1f);
            this.keyHeight = (int) (this.scaleByImageRatio(this.keyWidth));
            this.keyMargin = 2;
        }
        // Lock-screen checking happens only if a code was saved. Otherwise the screen creates a
        // PIN, or asks for the old PIN first when "is_change_backup_pin" is set.
        if (!this.savedBackupCode.equals("null") && isLockScreen) {
            this.displayText.setText(this.getString(R.string.enter_password));
            this.passwordEntryMode = true;
            this.keyLabels[9] = "Back";
            this.keyLabels[11] = "Clear";
        } else if (!this.isChangePin && this.oldPinVerified) {
            this.displayText.setText(this.getString(R.string.enter_old_pin));
            this.passwordEntryMode = false;
            this.keyLabels[9] = "Clear";
            this.keyLabels[11] = "Next";
        } else {
            if (this.isChangePin) {
                this.displayText.setText(this.getString(R.string.enter_old_pin));
            } else {
                this.displayText.setText(this.getString(R.string.create_password_4_8));
            }
            this.passwordEntryMode = false;
            this.keyLabels[9] = "Clear";
            this.keyLabels[11] = "Next";
        }
        // currentKey counts from 1 to 12 across the 4×3 grid and becomes each key's tag.
        this.enteredPin = "";
        this.currentKey = 1;
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                // Each key is offset by the width of the keys before it plus one margin per gap.
                // For example, keyWidth 270 and margin 3 put column 2 at 2*270 + 3*3 = 549, and
                // row 1 at keyHeight + 6.
                int left = j * this.keyWidth + (j + 1) * this.keyMargin;
                int top = i * this.keyHeight + (i + 1) * this.keyMargin;
                // Keys 10 and 12 are action keys made of an icon and a label inside a
                // LinearLayout; all other keys are plain Buttons.
                if (this.currentKey == 10 || this.currentKey == 12) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.keyWidth, this.keyHeight);
                    LinearLayout keyLayout = new LinearLayout(this);
                    keyLayout.setOrientation(LinearLayout.HORIZONTAL);
                    keyLayout.setGravity(Gravity.CENTER);
                    keyLayout.setLayoutParams(layoutParams);
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;

                    // Key image
                    ImageView img = new ImageView(this);
                    img.setLayoutParams(new ViewGroup.LayoutParams(50, 50));

                    // Key label
                    TextView keyLabel = new TextView(this);
                    keyLabel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    keyLabel.setText(this.keyLabels[this.currentKey - 1]);
                    keyLabel.setTextColor(Color.BLACK);
                    keyLabel.setTypeface(this.keyFont);
                    keyLabel.setBackgroundColor(Color.TRANSPARENT);
                    keyLabel.setTextSize(16.0f);
                    // Key 10 puts the icon first, and key 12 puts the label first. The Next
                    // handler reads child 0 of key 12 as its TextView, so this order must be kept.
                    if (this.currentKey == 10) {
                        img.setImageResource(R.drawable.ic_clear_pattern);
                        keyLayout.addView(img);
                        keyLayout.addView(keyLabel);
                    } else {
                        img.setImageResource(R.drawable.ic_next);
                        keyLayout.addView(keyLabel);
                        keyLayout.addView(img);
                    }

                    // The tag is an Integer that onClick parses back from its string form. It
                    // drives the switch there.
                    keyLayout.setTag(this.currentKey);
                    keyLayout.setOnClickListener(new KeypadClickListener());
                    this.keyContainer.addView(keyLayout);
                } else {
                    Button keyButton = new Button(this);
                    keyButton.setTag(this.currentKey);
                    keyButton.setText(this.keyLabels[this.currentKey - 1]);
                    keyButton.setTextColor(Color.BLACK);
                    keyButton.setTypeface(this.keyFont);
                    keyButton.setOnClickListener(new KeypadClickListener());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.keyWidth, this.keyHeight);
                    // Button keys use the shared selector background and a larger 24sp text; the
                    // action keys use 16sp labels on a transparent background.
                    keyButton.setBackgroundResource(this.keyBackgrounds[this.currentKey - 1]);
                    keyButton.setTextSize(24.0f);
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;
                    keyButton.setLayoutParams(layoutParams);
                    this.keyContainer.addView(keyButton);
                }
                ++this.currentKey;
            }
        }
        this.displayText.setTextColor(this.getResources().getColor(R.color.black));
        this.setKeysClickable();
        // Enables all keys in case they were left disabled, then attaches the pinInput watcher and
        // the back-arrow listener.
        this.pinInput.addTextChangedListener(new PinTextWatcher(this));
        this.backButton.setOnClickListener(new BackButtonClickListener(this));
        if (this.isLockScreen) {
            // Before Android O the overlay uses TYPE_PHONE; from O on, apps must use
            // TYPE_APPLICATION_OVERLAY. Both need the draw-over-other-apps permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                this.overlayParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            } else {
                this.overlayParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }
            // This assignment replaces the flags passed to the constructor, so the overlay keeps
            // only FLAG_TRANSLUCENT_STATUS.
            this.overlayParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The WindowManager is kept so that removeOverlay can remove the same view it added.
            this.windowManager = (WindowManager) this.getApplicationContext().getSystemService(WINDOW_SERVICE);
            this.overlayLayout.setLayoutParams(this.overlayParams);
            this.overlayLayout.addView(this.contentView);
            this.windowManager.addView(this.overlayLayout, this.overlayParams);
        }
        // Ads appear only when both "IsShowAds" and "nativeAdsShow" are "yes". "isBanner" then
        // picks a banner or a native ad of type "nativeAdsType", placed in the activity's own
        // layout and not in the overlay copy.
        if (AdConfigHelper.getValue(this,"IsShowAds").equals("yes")
                && AdConfigHelper.getValue(this,"nativeAdsShow").equals("yes")) {
            if(AdConfigHelper.getValue(this,"isBanner").equals("yes")){
                AdManager.getInstance(this).showCommonBanner((ViewGroup) findViewById(R.id.native_container));
            } else {
                AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.native_container),
                        AdConfigHelper.getValue(this,"nativeAdsType"));
            }
        }
    }

    /**
     * Returning to the foreground drops any partly typed digits; pinInput shows the reset value
     * after the next key press.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.enteredPin = "";
    }

    /**
     * Safe to call more than once: clearing overlayLayout after removal turns later calls, such as
     * the one in onDestroy after a successful check, into no-ops.
     */
    public final void removeOverlay() {
        if (this.isLockScreen && this.overlayLayout != null && this.windowManager != null) {
            this.windowManager.removeView(this.overlayLayout);
            this.overlayLayout = null;
        }
    }

    /**
     * Compares the top activity of the first task returned by getRunningTasks with this class. An
     * empty list gives false, which skips both the unlock steps and the Back key's finish.
     */
    public final boolean isOwnActivityOnTop() {
        ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = manager.getRunningTasks(10);
        return !taskInfoList.isEmpty() && taskInfoList.get(0).numActivities >= 1 && taskInfoList.get(0).topActivity.getClassName().equals(this.getClass().getName());
    }

    /**
     * Colours hints 1 to totalHints black and the rest in the unselected colour. For example, 2
     * gives black, black, grey, grey, and the 0 used in processPinEntry greys all four.
     */
    public final void updateHintColors(int totalHints) {
        for (int i = 1; i <= 4; ++i) {
            this.hintViews.get(i - 1).setTextColor(this.getResources().getColor(i <= totalHints ? R.color.black : R.color.unselected_pattern_color));
        }
    }

    /**
     * Gives the height that keeps the key image's aspect ratio for a given width. With
     * inJustDecodeBounds only the bounds are read, so no bitmap is loaded. For example, bounds
     * 300×200 and size 270 give 200/300*270 = 180.
     */
    public final float scaleByImageRatio(int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_backupcode_unpress, options);

        return (float) options.outHeight / options.outWidth * size;
    }

    /**
     * Reverses the lockout in processPinEntry with the same loop and the same casts of children 9
     * and 11 to LinearLayout.
     */
    public final void setKeysClickable() {
        for (int i = 0; i < this.keyContainer.getChildCount() - 1; i++) {
            if (i == 9 || i == 11) {
                LinearLayout keyLayout = (LinearLayout) this.keyContainer.getChildAt(i);
                keyLayout.setClickable(true);
                keyLayout.setFocusable(true);
            } else {
                Button btn = (Button) this.keyContainer.getChildAt(i);
                btn.setClickable(true);
                btn.setFocusable(true);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * The overlay is a separate window, so it is removed here to keep it from staying on screen
     * after the activity is gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        removeOverlay();
    }

    /**
     * Maps each key's tag to an action on enteredPin and then copies the result to pinInput. In
     * lock-screen mode it runs the check as soon as the entry length equals the saved code's
     * length.
     */
    public final class KeypadClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // Tags 1 to 12 come from onCreate; parseInt on the tag's string form gets the key
            // number back.
            int keycode = Integer.parseInt(view.getTag().toString());
            view.getTag().toString();

            // Tags 1-9: digits, 10: left action key, 11: digit 0, 12: right action key
            switch (keycode) {
                // Key 10 is labelled Clear outside lock-screen mode and removes the last digit; on
                // the lock screen it is Back and closes only when this activity is on top.
                case 10:
                    if (!GarteLorSetBackupPinActivity.this.passwordEntryMode) {
                        if (GarteLorSetBackupPinActivity.this.enteredPin.length() > 0) {
                            GarteLorSetBackupPinActivity vm = GarteLorSetBackupPinActivity.this;
                            vm.enteredPin = vm.enteredPin.substring(0, GarteLorSetBackupPinActivity.this.enteredPin.length() - 1);
                        }
                        break;
                    } else {
                        // used for "Back"
                        if (GarteLorSetBackupPinActivity.this.isOwnActivityOnTop()) {
                            GarteLorSetBackupPinActivity.this.removeOverlay();
                            GarteLorSetBackupPinActivity.this.finish();
                        }
                        break;
                    }
                case 12: {
                    LinearLayout keyLayout = (LinearLayout) view;
                    // Child 0 of key 12 is its label because onCreate added the label before the
                    // icon.
                    TextView keyLabel = (TextView) keyLayout.getChildAt(0);
                    if (!GarteLorSetBackupPinActivity.this.passwordEntryMode) {
                        // Digit keys stop at 4 characters, so the inner branch for more than 4 is
                        // not reached in practice and a 4-digit entry goes to processPinEntry. The
                        // label becomes "Ok" first and goes back to "Next" if the entry was
                        // rejected.
                        if (GarteLorSetBackupPinActivity.this.enteredPin.length() > 3) {
                            keyLabel.setText("Ok");
                            if (GarteLorSetBackupPinActivity.this.enteredPin.length() > 4) {
                                GarteLorSetBackupPinActivity.this.hintLayout.startAnimation(AnimationUtils.loadAnimation(GarteLorSetBackupPinActivity.this.getApplicationContext(), android.R.anim.fade_in));
                                return;
                            } else {
                                if (!GarteLorSetBackupPinActivity.processPinEntry(GarteLorSetBackupPinActivity.this)) {
                                    keyLabel.setText("Next");
                                }
                            }
                        } else {
                            // Fewer than 4 digits: the entry is thrown away and the create prompt
                            // shown, even in change mode.
                            GarteLorSetBackupPinActivity vm = GarteLorSetBackupPinActivity.this;
                            vm.enteredPin = "";
                            vm.pinInput.setText(GarteLorSetBackupPinActivity.this.enteredPin);
                            if (!GarteLorSetBackupPinActivity.this.passwordEntryMode) {
                                GarteLorSetBackupPinActivity.this.displayText.setText(GarteLorSetBackupPinActivity.this.getString(R.string.create_password_4_8));
                                Toast.makeText(GarteLorSetBackupPinActivity.this, GarteLorSetBackupPinActivity.this.getString(R.string.incorrect), Toast.LENGTH_SHORT).show();
                                keyLabel.setText("Next");
                            }
                        }
                    } else {
                        // On the lock screen, key 12 is labelled Clear and removes one digit, like
                        // key 10 does outside lock-screen mode.
                        if (GarteLorSetBackupPinActivity.this.enteredPin.length() > 0) {
                            GarteLorSetBackupPinActivity vm = GarteLorSetBackupPinActivity.this;
                            vm.enteredPin = vm.enteredPin.substring(0, GarteLorSetBackupPinActivity.this.enteredPin.length() - 1);
                        }
                    }
                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11: {
                    // A fifth digit is refused with a fade on the hints. The early return also
                    // skips the pinInput update and the automatic check.
                    if (GarteLorSetBackupPinActivity.this.enteredPin.length() > 3) {
                        GarteLorSetBackupPinActivity.this.hintLayout.startAnimation(AnimationUtils.loadAnimation(GarteLorSetBackupPinActivity.this.getApplicationContext(), android.R.anim.fade_in));
                        return;
                    } else {
                        // Key 11 is the bottom-middle "0"; tags 1 to 9 append their own number.
                        if (keycode == 11) { // "0"
                            GarteLorSetBackupPinActivity.this.enteredPin = GarteLorSetBackupPinActivity.this.enteredPin + "0";
                        } else {
                            GarteLorSetBackupPinActivity.this.enteredPin = GarteLorSetBackupPinActivity.this.enteredPin + String.valueOf(keycode);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Setting the text also fires the PinTextWatcher added in onCreate.
            GarteLorSetBackupPinActivity.this.pinInput.setText(GarteLorSetBackupPinActivity.this.enteredPin);
            // Checks the code automatically once the entry length reaches the saved code's length.
            // For example, with "1234" saved, the fourth digit starts processPinEntry without
            // pressing a key.
            if (GarteLorSetBackupPinActivity.this.passwordEntryMode && GarteLorSetBackupPinActivity.this.savedBackupCode.length() == GarteLorSetBackupPinActivity.this.enteredPin.length()) {
                GarteLorSetBackupPinActivity.processPinEntry(GarteLorSetBackupPinActivity.this);
            }
        }
    }
}
