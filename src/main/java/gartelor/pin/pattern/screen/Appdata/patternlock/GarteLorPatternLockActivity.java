/*
 * Runs the pattern screen in one of two modes, chosen by an intent extra. As a lock screen, it
 * checks a drawn pattern against the saved one. As a setup screen, the user draws, confirms and
 * saves a new pattern, first verifying the old one when changing it. In lock mode the layout is
 * inflated a second time and attached through WindowManager as an overlay, so input goes to those
 * views, and removeOverlay must detach it before the activity goes away. The listener sends each
 * finished pattern to handlePatternInput, which unlocks, counts failures, or records the pattern
 * for the Next button in onClick.
 */
package gartelor.pin.pattern.screen.Appdata.patternlock;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalnotia.adverts.ADS.AdManager;
import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

import unnamed.AdConfigHelper;
import unnamed.LockCountdown;
import unnamed.LockPrefs;
import unnamed.LockUtils;
import unnamed.ResetPatternAfterDelay;
import unnamed.ResetPatternAfterDelayConfirm;

import gartelor.pin.pattern.screen.R;

public class GarteLorPatternLockActivity extends AppCompatActivity implements View.OnClickListener, LockCountdown.LockTimeoutCallback {
    public TextView displayText;
    // pattern lock to show dots
    public PatternLockView patternView;
    public ImageView backButton;
    public LinearLayout clearButton, nextButton, optionLayout;
    public TextView nextText;
    public Toolbar toolbar;
    public LockPrefs lockPrefs;
    /**
     * Set from the is_change_pattern_lock extra; when true, the setup flow asks for the old
     * pattern before a new one.
     */
    public boolean isChangeMode;
    public LockCountdown attemptTimer;
    /**
     * Counts wrong lock-screen patterns. The lockout starts when it reaches exactly 5, and
     * onLockTimeout sets it back to 0.
     */
    public int wrongAttempts = 0;
    /**
     * Set by the Next button once the old pattern matches in change mode; until then each drawn
     * pattern is treated as the old one.
     */
    public boolean oldPatternVerified = false;
    public View contentView;
    public RelativeLayout overlayLayout;
    public static final int NO_VALUE = 0;
    public WindowManager windowManager;
    public WindowManager.LayoutParams overlayParams;
    /**
     * Converts the completed pattern to the library's string form so it can be compared with the
     * string kept in LockPrefs. In lock mode it decides at once. In setup mode it only records the
     * pattern in pendingPattern and leaves the checking to the Next button.
     */
    public static void handlePatternInput(GarteLorPatternLockActivity activity, List list) {
        String s = PatternLockUtils.patternToString(activity.patternView, list);
        if (activity.isLockScreen) {
            if (activity.lockPrefs.getString("key_pattern_backup_code_voice", "").equals(s)) {
                activity.resetPatternView();
                activity.removeOverlay();
                ActivityManager manager = (ActivityManager) activity.getSystemService("activity");
                // The task is finished only when the first of up to 10 running tasks has at least
                // one activity and its top activity is this class. Otherwise the overlay is gone
                // but the activity stays.
                List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(10);
                boolean status = runningTasks.get(0).numActivities >= 1 && (runningTasks.get(0).topActivity.getClassName().equals(activity.getClass().getName()));
                if (status) {
                    // Clearing both static end times drops any pending lockout for pin and pattern
                    // screens opened later in this process.
                    LockUtils.pinLockEndTime = 0;
                    LockUtils.patternLockEndTime = 0;
                    activity.lockPrefs.putBoolean("ISLOCKED", false);
                    activity.finishAffinity();
                }

                activity.displayText.setTextColor(activity.getResources().getColor(R.color.black));

            } else {
                activity.wrongAttempts++;
                // five wrong patterns lock input for 30 seconds
                if (activity.wrongAttempts == 5) {
                    // For example, a fifth miss at time T starts a 30000 ms countdown and stores T
                    // + 30000. If onCreate runs again at T + 12000, it resumes with the remaining
                    // 18000 ms and keeps input disabled.
                    activity.attemptTimer.start(30000L);
                    activity.patternView.setInputEnabled(false);
                    LockUtils.patternLockEndTime = System.currentTimeMillis() + 30000L;
                }

                activity.patternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                activity.displayText.setText(activity.getResources().getString(R.string.wrong_pattern));
                activity.displayText.setTextColor(activity.getResources().getColor(R.color.red_color));
                Animation fadeIn = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
                activity.displayText.startAnimation(fadeIn);
                // The WRONG display stays for 300 ms before ResetPatternAfterDelay runs on the
                // calling thread's looper.
                Handler h = new Handler(Looper.myLooper());
                h.postDelayed(new ResetPatternAfterDelay(activity), 300);


            }

        } else {
            // The latest drawing overwrites pendingPattern while the old pattern is being entered
            // or the first new pattern drawn. Once firstPatternDrawn is set, the confirming
            // pattern is read from the view in onClick instead.
            if (activity.isChangeMode && !activity.oldPatternVerified) {
                activity.pendingPattern = s;
            } else if (!activity.firstPatternDrawn) {
                activity.pendingPattern = s;
            }
        }
    }

    /**
     * Holds the last pattern recorded in setup mode; the Next button will not proceed while it is
     * empty.
     */
    public String pendingPattern = "";
    public boolean firstPatternDrawn = false;
    public boolean isLockScreen = false;

    @Override
    public void onLockTimeout() {
        displayText.setText("Please enter pattern");
        displayText.setTextColor(getResources().getColor(R.color.black));
        patternView.setInputEnabled(true);
        wrongAttempts = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pattern_lock);
        // A second copy of the same layout is inflated for the overlay's own view tree; in setup
        // mode this copy is never attached.
        contentView = View.inflate(getApplicationContext(), R.layout.activity_pattern_lock, null);
        overlayLayout = new RelativeLayout(GarteLorPatternLockActivity.this);
        isLockScreen = getIntent().getBooleanExtra("is_lock_screen", false);
        if (isLockScreen) {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.draw_pattern));
        }
        // on the lock screen the views come from the overlay layout
        if (isLockScreen) {

            displayText = contentView.findViewById(R.id.txtDisplay);
            patternView = contentView.findViewById(R.id.patternLockView);
            clearButton = contentView.findViewById(R.id.linClearPattern);
            nextButton = contentView.findViewById(R.id.linNext);
            nextText = contentView.findViewById(R.id.tvNextPattern);
            TextView clearText = contentView.findViewById(R.id.tvClearPattern);
            optionLayout = contentView.findViewById(R.id.linearPatternOption);
            toolbar = contentView.findViewById(R.id.toolbar);
            backButton = contentView.findViewById(R.id.ivBackPattern);
        } else {

            displayText = findViewById(R.id.txtDisplay);
            patternView = findViewById(R.id.patternLockView);
            clearButton = findViewById(R.id.linClearPattern);
            nextButton = findViewById(R.id.linNext);
            nextText = findViewById(R.id.tvNextPattern);
            TextView clearText = findViewById(R.id.tvClearPattern);
            optionLayout = findViewById(R.id.linearPatternOption);
            toolbar = findViewById(R.id.toolbar);
            backButton = findViewById(R.id.ivBackPattern);
        }
        int overlayType;
        if (isLockScreen) {
            // The overlay window type depends on the API level: TYPE_PHONE before Android O,
            // TYPE_APPLICATION_OVERLAY from O on. Both parameter sets fill the screen and use the
            // same flags.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                overlayType = WindowManager.LayoutParams.TYPE_PHONE;
                overlayParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        overlayType,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT
                );

            } else {
                overlayType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

                overlayParams = new WindowManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        overlayType,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT
                );

            }
            overlayParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The application context's WindowManager later receives overlayLayout together with
            // these same params.
            windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            overlayLayout.setLayoutParams(overlayParams);
        }

        setSupportActionBar(toolbar);
        lockPrefs = LockPrefs.getInstance(this);
        isChangeMode = getIntent().getBooleanExtra("is_change_pattern_lock", false);
        patternView.setTactileFeedbackEnabled(true);

        if (isLockScreen) {
            getSupportActionBar().setTitle(getResources().getString(R.string.draw_pattern));
        } else
            getSupportActionBar().setTitle(getResources().getString(R.string.btn_setbackup_pattern));

        LockUtils.styleTextView(this, this.displayText);
        LockUtils.styleViewById(this, R.id.tvClearPattern);
        LockUtils.styleViewById(this, R.id.tvNextPattern);

        // The countdown writes into displayText and reports its end through onLockTimeout on this
        // activity.
        attemptTimer = new LockCountdown(displayText, this);

        // Because the end time is static, a lockout started by an earlier instance in this process
        // still applies, and input stays off for the remaining time.
        if (LockUtils.patternLockEndTime > System.currentTimeMillis()) {
            displayText.setTextColor(getResources().getColor(R.color.red_color));
            patternView.setInputEnabled(false);
            attemptTimer.start(LockUtils.patternLockEndTime - System.currentTimeMillis());
        } else {
            displayText.setTextColor(getResources().getColor(R.color.black));
            patternView.setInputEnabled(true);
        }

        // Sets one of three starting prompts. Lock mode hides the Clear and Next options, change
        // mode asks for the old pattern, and otherwise a new pattern is requested.
        if (isLockScreen) {
            optionLayout.setVisibility(View.GONE);
            displayText.setText(getResources().getString(R.string.enter_pattern));
        } else if (isChangeMode && !oldPatternVerified) {
            optionLayout.setVisibility(View.VISIBLE);
            displayText.setText(getResources().getString(R.string.enter_old_pattern));
        } else {
            optionLayout.setVisibility(View.VISIBLE);
            displayText.setText(getResources().getString(R.string.create_new_pattern_pattern));
        }
        // The overlay is attached only after its views are configured, and removeOverlay undoes
        // this attachment.
        if (isLockScreen) {
            overlayLayout.addView(contentView);
            windowManager.addView(overlayLayout, overlayParams);
        }
        nextButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        patternView.addPatternLockListener(patternListener);
        backButton.setOnClickListener(this);

        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")){
            if (AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")){
                if (AdConfigHelper.getValue(this, "isBanner").equals("yes")){
                    AdManager.getInstance(this).showCommonBanner(findViewById(R.id.native_container));
                }else{
                    AdManager.getInstance(this).showNativeAdWithFallback(findViewById(R.id.native_container), AdConfigHelper.getValue(this, "nativeAdsType"));
                }
            }
        }
    }
    public void resetPatternView() {
        patternView.clearPattern();
    }
    /**
     * Only onComplete does any work, so a pattern reaches handlePatternInput only once it is
     * finished.
     */
    public PatternLockViewListener patternListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onProgress(List<PatternLockView.Dot> list) {


        }

        @Override
        public void onComplete(List<PatternLockView.Dot> list) {
            handlePatternInput(GarteLorPatternLockActivity.this, list);

        }

        @Override
        public void onCleared() {

        }
    };


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This covers exits that skip the back button and the back icon. Because removeOverlay
        // nulls the layout, a later second call does nothing.
        removeOverlay();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBackPattern) {
            if (isLockScreen) {
                removeOverlay();
                finish();
            } else {
                onBackPressed();
            }

        } else if (id == R.id.linClearPattern) {
            resetPatternView();
        } else if (id == R.id.linNext) {

            // Next advances setup in stages: verifying the old pattern (change mode only),
            // accepting the first new pattern, then confirming it.
            if (pendingPattern.isEmpty()) {
                Toast.makeText(this, "Draw pattern first", Toast.LENGTH_SHORT).show();
                return;
            }

            if (isChangeMode && !oldPatternVerified) {
                // The old-pattern check ignores case. The view is cleared either way, and
                // oldPatternVerified stays false after a mismatch so the user can try again.
                String savedPattern = lockPrefs.getString("key_pattern_backup_code_voice", "");
                if (savedPattern.equalsIgnoreCase(pendingPattern)) {
                    oldPatternVerified = true;
                    displayText.setTextColor(getResources().getColor(R.color.black));
                    displayText.setText(getResources().getString(R.string.create_new_pattern_pattern));
                } else {
                    displayText.setTextColor(getResources().getColor(R.color.red_color));
                    displayText.setText(getResources().getString(R.string.wrong_pattern));
                }
                resetPatternView();
                return;
            }

            // The first Next only moves to the confirm stage. pendingPattern keeps the first
            // drawing, and onComplete stops overwriting it from here on.
            if (!firstPatternDrawn) {
                displayText.setText(getResources().getString(R.string.conform_new_pattern));
                nextText.setText(getResources().getString(R.string.ok));
                resetPatternView();
                firstPatternDrawn = true;
                return;
            }

            // Confirmation reads whatever pattern is on the view now. If it equals the first
            // drawing, the pattern is saved and the screen closes. Otherwise WRONG is shown and
            // ResetPatternAfterDelayConfirm runs after 300 ms.
            String confirmedPattern = PatternLockUtils.patternToString(patternView, patternView.getPattern());
            if (pendingPattern.equals(confirmedPattern)) {
                // Writes the enabled flag and the pattern under the same keys that the lock-mode
                // check and the settings toggle read.
                lockPrefs.putBoolean("is_pattern_lock_enable_voice", true);
                lockPrefs.putString("key_pattern_backup_code_voice", pendingPattern);
                resetPatternView();
                Toast.makeText(this, isChangeMode
                        ? getResources().getString(R.string.pattern_change_success)
                        : getResources().getString(R.string.pattern_lock_set_successFully), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                patternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                displayText.setText(getResources().getString(R.string.wrong_pattern));
                displayText.setTextColor(getResources().getColor(R.color.red_color));
                Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                displayText.startAnimation(fadeIn);
                Handler resetHandler = new Handler(Looper.myLooper());
                resetHandler.postDelayed(new ResetPatternAfterDelayConfirm(this), 300);
            }
        }

    }

    public void removeOverlay() {
        if (isLockScreen) {
            // These null checks cover calls made before onCreate set up the window manager and
            // repeat calls after the layout was removed.
            if (overlayLayout != null && windowManager != null) {
                windowManager.removeView(overlayLayout);
                overlayLayout = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isLockScreen) {
            // Stops a running lockout countdown before the overlay is removed and the activity
            // finishes.
            if (attemptTimer.countDownTimer != null) attemptTimer.countDownTimer.cancel();

            removeOverlay();
            finish();
        } else {
            super.onBackPressed();
        }
    }


}
