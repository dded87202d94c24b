/*
 * Shows a lock screen that can be opened by a spoken password, a drawn pattern, a PIN typed on a
 * keypad built in code, or a security question that reveals the stored passwords. The layout is
 * inflated twice: once as the activity's content view, and once into rootView, which is wrapped in
 * overlayLayout and added to the WindowManager as an overlay window, so most view fields point at
 * the overlay copy. onCreate runs initViews, setupOverlayWindow and setupLockScreen in that order,
 * then wires speech and builds the keypad; onResume repeats the build whenever overlayLayout has
 * been set to null. Each successful unlock sets ISLOCKED to false in LockPrefs, removes the
 * overlay and calls finishAffinity. Five wrong patterns or five wrong PINs start a 30-second
 * lockout whose end time is kept in static LockUtils fields, so a rebuilt screen resumes the
 * remaining time.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalnotia.adverts.ADS.AdManager;
import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import receiver.PhoneCallBroadcastReceiver;

import unnamed.PermissionChecks;
import unnamed.AdConfigHelper;
import unnamed.LockCountdown;
import unnamed.LockPrefs;
import unnamed.LockUtils;
import unnamed.PassDialogDoneListener;
import unnamed.PatternResetRunnable;
import unnamed.PermissionExitListener;
import unnamed.PermissionSettingsListener;
import unnamed.PinCountdown;
import unnamed.PinLengthWatcher;
import unnamed.PinTextWatcher;
import unnamed.SecurityQuestionAdapter;
import unnamed.SecurityQuestionSelectedListener;
import unnamed.TaskCallback;

import gartelor.pin.pattern.screen.Appdata.ripplebackground.RippleBackground;
import gartelor.pin.pattern.screen.R;

/**
 * Acts as the RecognitionListener for the in-process SpeechRecognizer path and as the callback of
 * both countdowns; onLockTimeout and onPinTimeout run when the 30-second pattern and PIN lockouts
 * end.
 */
public class GarteLorLockScreenAppActivity extends AppCompatActivity implements RecognitionListener, LockCountdown.LockTimeoutCallback, PinCountdown.PinTimeoutCallback {
    /**
     * Request code passed to startActivityForResult when the system speech activity is used;
     * onActivityResult reads the spoken text only when this code comes back with RESULT_OK.
     */
    private static final int SPEECH_REQUEST = 50;
    public static final int DEFAULT_ZERO = 0;
    /**
     * Pixel size of one keypad key. onCreate derives the width from the screen width and a divisor
     * chosen by dpi_indicator, and the height from getScaledHeight; createKeypad uses both for key
     * sizes and margins.
     */
    public int buttonHeight;
    public int buttonWidth;
    /**
     * Holds the first entry of a create-and-confirm PIN sequence in KeypadClickListener; the
     * second entry must equal it before it is saved under backup_code.
     */
    public String confirmPassword;
    public TextView dateText;
    /**
     * Centered container that is added to the WindowManager as its own window to show the
     * recovered passwords after a correct security answer.
     */
    public RelativeLayout dialogContainer;
    /**
     * Background image reference read from the LockPrefs key "lockbg"; the literal string "null"
     * stands for no custom image and selects the bundled bg1 drawable.
     */
    public String lockBackground;
    public LockCountdown patternCountdown;
    /**
     * Centered container that carries the microphone permission dialog as a separate overlay
     * window; PermissionRetryClickListener removes it from the WindowManager.
     */
    public RelativeLayout patternLayoutHolder;
    public PinCountdown pinCountdown;
    /**
     * Gap in pixels between keys, added once per column and once per row in createKeypad's margin
     * formulas.
     */
    public int columnSpacing;
    public Button openLockButton;
    public SpeechRecognizer speechRecognizer;
    public Vibrator vibrator;
    public View patternWrapperView;
    public View backupPinLayout;
    public View forgotPasswordLayoutView;
    /**
     * Set to true in every onCreate branch. It makes key 10 close the PIN panel and selects the
     * unlock check, rather than the create-and-confirm branch, when a full entry is checked.
     */
    public boolean isPasswordMode;
    public TextView pinDisplayText;
    public EditText passwordInput;
    public Button backForgotButton;
    public RelativeLayout keyContainer;
    public TextView hint1View;
    public TextView hint2View;
    public TextView hint3View;
    public TextView hint4View;
    public View forgotPasswordLayout;
    /**
     * The four hint dots in left-to-right order; updateHintColors indexes this list from 0 to 3,
     * so it must hold all four before that method runs.
     */
    public ArrayList<TextView> hintViews;
    public Typeface typeface;
    /**
     * Stored PIN read from "backup_code" with the string "null" as default; its length decides
     * when a typed entry is long enough to be checked.
     */
    public String backupCode;
    /**
     * Digits typed so far on the keypad. KeypadClickListener caps it at four characters and copies
     * it into passwordInput after each accepted key.
     */
    public String enteredPin;
    /**
     * 1-based number of the next key createKeypad builds, also used as keyLabels[keyIndex - 1].
     * createKeypad only increments it, so it must be reset to 1 before each build.
     */
    public int keyIndex;
    public TextView forgotPasswordText;
    public LinearLayout passwordHintLayout;
    public View rootView;
    public String[] securityQuestions;
    public TextView securityQuestionText;
    /**
     * Index of the question saved under "SECURITY_QUESTION"; the spinner position must equal it
     * before an answer is compared.
     */
    public int selectedQuestionIndex;
    public EditText answerInput;
    /**
     * Wrong PIN entries since the last reset; the fifth starts the 30-second PIN lockout, and
     * onPinTimeout sets it back to 0.
     */
    public int wrongPinCount = 0;
    public ImageView backPinImage;
    public SharedPreferences preferences;

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        Log.i("MiceDebug:", "onPointerCaptureChanged: ");
    }


    /**
     * Called by LockCountdown when the pattern lockout ends. It restores the white prompt,
     * re-enables drawing and zeroes patternFailCount, so another five failures are needed for the
     * next lockout.
     */
    @Override
    public final void onLockTimeout() {
        patternDisplayText.setText(getResources().getString(R.string.enter_pattern));
        patternDisplayText.setTextColor(getResources().getColor(R.color.white));
        patternLockView.setInputEnabled(true);
        patternFailCount = 0;
    }

    /**
     * Only onComplete acts. A finished pattern is turned into PatternLockUtils' string form and
     * compared with the one saved under "key_pattern_backup_code_voice".
     */
    public PatternLockViewListener patternListener = new PatternLockViewListener() {

        @Override
        public final void onStarted() {
        }

        @Override
        public final void onProgress(List<PatternLockView.Dot> progressPattern) {
        }

        @Override
        public final void onCleared() {
        }

        @Override
        public final void onComplete(List<PatternLockView.Dot> patternCells) {
            // The saved pattern must use the same string encoding of the same PatternLockView
            // grid, or no drawn pattern can ever match.
            String password = PatternLockUtils.patternToString(patternLockView, patternCells);
            LockPrefs lockPrefs = LockPrefs.getInstance(GarteLorLockScreenAppActivity.this);
            String backupCode = lockPrefs.getString("key_pattern_backup_code_voice", "");

            if (backupCode.equals(password)) {
                playOpenSound();
                // Clears both static lockout end times, so a screen built later does not resume an
                // old PIN or pattern countdown.
                LockUtils.pinLockEndTime = 0L;
                LockUtils.patternLockEndTime = 0L;
                lockPrefs.putBoolean("ISLOCKED", false);
                // WindowManager.removeView throws when the view is not attached, so the call is
                // guarded by the null check and the catch, letting finishAffinity still run.
                try {
                    if (overlayLayout != null) {
                        windowManager.removeView(overlayLayout);
                        overlayLayout = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finishAffinity finishes this activity and those below it in the same task.
                finishAffinity();
                wrongPinCount = 0;
                patternFailCount = 0;
            } else {
                patternFailCount++;
                // The lockout starts only when the count is exactly 5. For example, four wrong
                // draws leave input enabled; the fifth disables the view, starts a 30000 ms
                // countdown and stores now plus 30000 in LockUtils.patternLockEndTime, which
                // setupLockScreen reads to resume the lockout.
                if (patternFailCount == 5) {
                    patternCountdown.start(30000L);
                    patternLockView.setInputEnabled(false);
                    LockUtils.patternLockEndTime = System.currentTimeMillis() + 30000L;
                }
                vibrateFeedback();
                playWrongSound();
                patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                patternDisplayText.setText(getResources().getString(R.string.wrong_pattern));
                patternDisplayText.setTextColor(getResources().getColor(R.color.red_color));

                patternDisplayText.startAnimation(AnimationUtils.loadAnimation(GarteLorLockScreenAppActivity.this, android.R.anim.fade_in));
                // Runs PatternResetRunnable 300 ms later on the current looper, so the WRONG view
                // mode and the red message stay visible for that time first.
                new Handler(Looper.myLooper()).postDelayed(new PatternResetRunnable(GarteLorLockScreenAppActivity.this), 300L);
            }
        }
    };
    /**
     * LockPrefs instance assigned in setupLockScreen. playOpenSound, playWrongSound and the
     * security answer check read it, so none of them may run before setupLockScreen.
     */
    public LockPrefs preferenceHelper;
    public TextClock clock;
    /**
     * Drawable id for the digit keys, read from "pin_lock_button_style" with
     * btn_setbackupcode_selector as default; createKeypad applies it to every Button key.
     */
    public int keyButtonBackground;
    public int patternFailCount = 0;
    public RelativeLayout mainLockScreen;
    public RelativeLayout mainLockLayout;
    public ImageView backPatternImage;
    public Toolbar toolbarPattern;
    public View patternLockViewLayout;
    public PatternLockView patternLockView;
    public TextView patternDisplayText;
    /**
     * True from the start of a voice attempt until a result, an end of speech or an error; the
     * microphone click handler switches between starting and stopping on this flag.
     */
    public boolean isListening = false;
    public ImageView backgroundImage;
    public RippleBackground rippleBackground;
    public TextView voiceStatusText;
    public String recognizedText;
    public ImageView micImage;
    public String storedVoicePassword;
    public ImageView patternImage;
    public ImageView keypadImage;
    /**
     * Obtained in setupOverlayWindow. Every addView and removeView on the overlay, the answer
     * dialog and the permission dialog goes through it.
     */
    public WindowManager windowManager;
    public RelativeLayout overlayLayout;
    public WindowManager.LayoutParams overlayLayoutParams;
    public Spinner securitySpinner;
    /**
     * Both players are created together in initViews, only while wrongSound is null, and released
     * in onDestroy.
     */
    public MediaPlayer wrongSound;
    public MediaPlayer openLockSound;
    public ImageView backgroundImageRoot;
    public Toolbar pinToolbar;
    public RelativeLayout patternLayout;
    public RelativeLayout patternContainer;

    /**
     * Uses the activity argument only to get the input method service; the window token always
     * comes from answerInput, so the keyboard shown for the security answer is the one hidden.
     */
    public final void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(answerInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes only the bounds of btn_backupcode_unpress and scales row_width by that image's
     * height-to-width ratio. For example, a 300 by 150 image with row_width 270 gives 270 × 0.5 =
     * 135.
     */
    public final float getScaledHeight(int row_width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.btn_backupcode_unpress, options);
        int img_height = options.outHeight;
        int img_width = options.outWidth;
        float scaled_width_ratio = (float) img_height / img_width;
        return (float) row_width * scaled_width_ratio;
    }

    /**
     * Builds the window parameters for every overlay window: TYPE_PHONE below API 26 and
     * TYPE_APPLICATION_OVERLAY from 26 on, because API 26 and later reject the older type for
     * overlays. The flags value assigned next replaces the one given to the constructor.
     * overlayLayout must already exist when this runs.
     */
    @SuppressLint("WrongConstant")
    public final void setupOverlayWindow() {
        this.overlayLayoutParams = Build.VERSION.SDK_INT < 26 ? new WindowManager.LayoutParams(-1, -1, WindowManager.LayoutParams.TYPE_PHONE, 262696, -3) : new WindowManager.LayoutParams(-1, -1, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 262696, -3);
        this.overlayLayoutParams.flags = 67109888;
        // Every later WindowManager call depends on this assignment, so setupOverlayWindow must
        // run before any overlay is added or removed.
        this.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        this.overlayLayout.setLayoutParams(this.overlayLayoutParams);
    }

    /**
     * Finds the views mostly in rootView, the copy that goes into the overlay. The calls to
     * findViewById instead search the activity's own content view, so pairs such as
     * patternWrapperView and patternLockViewLayout, or mainLockScreen and mainLockLayout, name the
     * same id in the two copies and are shown and hidden together.
     */
    public final void initViews() {
        // onResume calls this again on a fresh rootView; the guard keeps the existing players
        // instead of creating a second pair.
        if (wrongSound == null) {
            wrongSound = MediaPlayer.create(this, R.raw.wrong);
            openLockSound = MediaPlayer.create(this, R.raw.open_lock);
        }
        voiceStatusText = (TextView) rootView.findViewById(R.id.testingId);
        micImage = (ImageView) rootView.findViewById(R.id.recoderID);
        keypadImage = (ImageView) rootView.findViewById(R.id.ivPad);
        patternImage = (ImageView) rootView.findViewById(R.id.ivPattern);
        dateText = (TextView) rootView.findViewById(R.id.date);
        RelativeLayout mainLayout = rootView.findViewById(R.id.mainLayout);
        backgroundImage = rootView.findViewById(R.id.ivBg);
        DigitalClock digitalClock = (DigitalClock) rootView.findViewById(R.id.digitalClock1);
        ImageView backgroundImage = findViewById(R.id.ivBg);
        rippleBackground = rootView.findViewById(R.id.rippleEffect);
        ImageView patternImage = findViewById(R.id.ivPattern);
        patternWrapperView = rootView.findViewById(R.id.patternLockViewLayout);
        mainLockScreen = rootView.findViewById(R.id.relMainLockScreen);

        patternLockView = rootView.findViewById(R.id.patternLockView);
        patternDisplayText = rootView.findViewById(R.id.txtDisplay);
        toolbarPattern = rootView.findViewById(R.id.toolbarPattern);
        backPatternImage = rootView.findViewById(R.id.ivBackPattern);
        backupPinLayout = rootView.findViewById(R.id.backUpPinViewLayout);
        pinDisplayText = rootView.findViewById(R.id.txtDisplayBackUpPin);
        passwordInput = rootView.findViewById(R.id.editPwd);
        keyContainer = rootView.findViewById(R.id.keyContainer);
        hint1View = rootView.findViewById(R.id.hint_1);
        hint2View = rootView.findViewById(R.id.hint_2);
        hint3View = rootView.findViewById(R.id.hint_3);
        hint4View = rootView.findViewById(R.id.hint_4);
        passwordHintLayout = rootView.findViewById(R.id.linPasswordHint);
        patternLockViewLayout = findViewById(R.id.patternLockViewLayout);
        mainLockLayout = findViewById(R.id.relMainLockScreen);
        backgroundImageRoot = findViewById(R.id.ivBg);
        backPinImage = rootView.findViewById(R.id.ivBackPin);
        pinToolbar = rootView.findViewById(R.id.toolbarPin);
        patternLayout = rootView.findViewById(R.id.relPattern);
        patternContainer = findViewById(R.id.relPattern);
        clock = rootView.findViewById(R.id.textClock);
        forgotPasswordText = rootView.findViewById(R.id.tvForgotPassword);
        forgotPasswordLayout = rootView.findViewById(R.id.forgotPasswordLayout);
        forgotPasswordLayoutView = findViewById(R.id.forgotPasswordLayout);

        securityQuestionText = rootView.findViewById(R.id.tvSecurityQuestion);
        answerInput = rootView.findViewById(R.id.edtAnswer);
        openLockButton = rootView.findViewById(R.id.btnOpenLock);
        backForgotButton = rootView.findViewById(R.id.btnBackForogtPass);
        securitySpinner = rootView.findViewById(R.id.spSecurityQuestion);

    }

    /**
     * The second setSupportActionBar call replaces the first, so the activity's action bar ends up
     * bound to pinToolbar; toolbarPattern keeps the title set before the switch.
     */
    public final void setupLockScreen() {
        // Set up the toolbar title
        setSupportActionBar(toolbarPattern);
        getSupportActionBar().setTitle("Draw Pattern");

        // Similar approach for the pin toolbar
        setSupportActionBar(pinToolbar);
        getSupportActionBar().setTitle("Enter Pin");

        // Set up pattern lock settings
        patternLockView.setTactileFeedbackEnabled(true);
        securitySpinner.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        preferenceHelper = LockPrefs.getInstance(this);

        // Retrieve security questions and set the default question
        securityQuestions = getResources().getStringArray(R.array.security_question);
        // The saved index is used directly as an array index with 0 as the default, so it must
        // stay inside the security_question array.
        selectedQuestionIndex = preferenceHelper.getInt("SECURITY_QUESTION", 0);
        securityQuestionText.setText(securityQuestions[selectedQuestionIndex]);

        // Get other preferences and initialize UI settings
        keyButtonBackground = preferenceHelper.getInt("pin_lock_button_style", R.drawable.btn_setbackupcode_selector);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Set the date text and style the text views
        dateText.setText(new SimpleDateFormat("EEE MMM dd yyyy", Locale.getDefault()).format(Calendar.getInstance(TimeZone.getDefault()).getTime()));
        LockUtils.styleViewById(GarteLorLockScreenAppActivity.this, R.id.date);
        LockUtils.styleViewById(GarteLorLockScreenAppActivity.this, R.id.testingId);
        LockUtils.styleTextView(GarteLorLockScreenAppActivity.this, forgotPasswordText);

        // Show or hide the date and time based on preferences
        if (preferences.getBoolean("isShowDateTime", true)) {
            dateText.setVisibility(View.VISIBLE);
            clock.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.INVISIBLE);
            clock.setVisibility(View.INVISIBLE);
        }

        // Show or hide pattern lock based on preferences
        if (LockPrefs.getInstance(this).getBoolean("is_pattern_lock_enable_voice")) {
            patternLayout.setVisibility(View.VISIBLE);
            patternContainer.setVisibility(View.VISIBLE);
        } else {
            patternLayout.setVisibility(View.GONE);
            patternContainer.setVisibility(View.GONE);
        }

        // Load the lock screen background image
        this.lockBackground = LockPrefs.getInstance(this).getString("lockbg", "null");
        try {
            if (this.lockBackground.equals("null")) {
                // Glide skips both the disk and the memory cache, so a replaced background is
                // decoded again on each setup. The drawable is applied to the ImageView in the
                // overlay copy and to the one in the activity's own content view.
                Glide.with(this).load(R.drawable.bg1).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new CustomTarget<Drawable>() {
                    @Override
                    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        backgroundImage.setImageDrawable(resource);
                        backgroundImageRoot.setImageDrawable(resource);
                    }

                    @Override
                    public final void onLoadCleared(@Nullable Drawable drawable) {
                    }
                });
            } else {
                // A custom background is decoded at no more than 720 by 1440 pixels through
                // override.
                Glide.with(this).load(this.lockBackground).diskCacheStrategy(DiskCacheStrategy.NONE).override(720, 1440).skipMemoryCache(true).into(new CustomTarget<Drawable>() {
                    @Override
                    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        backgroundImage.setImageDrawable(resource);
                        backgroundImageRoot.setImageDrawable(resource);
                    }

                    @Override
                    public final void onLoadCleared(@Nullable Drawable drawable) {
                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }

        // Kill activity if specified in intent
        if (getIntent() != null && getIntent().hasExtra("kill") && getIntent().getExtras().getInt("kill") == 1) {
            finish();
        }

        // Initialize countdowns
        pinCountdown = new PinCountdown(pinDisplayText, this);
        patternCountdown = new LockCountdown(patternDisplayText, this);

        // Handle lock scenarios based on timeout settings
        if (LockUtils.patternLockEndTime > System.currentTimeMillis()) {
            patternDisplayText.setTextColor(getResources().getColor(R.color.red_color));
            patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
            patternLockView.setInputEnabled(false);
            patternCountdown.start(LockUtils.patternLockEndTime - System.currentTimeMillis());
        } else {
            patternDisplayText.setText(getResources().getString(R.string.enter_pattern));
            patternDisplayText.setTextColor(getResources().getColor(R.color.white));
            patternLockView.setInputEnabled(true);
        }

        // Read screen metrics (the values are not used)
        try {
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            float screenDensity = getApplicationContext().getResources().getDisplayMetrics().density;
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrates for 300 ms only when "is_vibrate_enable" is set; vibrator is assigned in
     * setupLockScreen.
     */
    public final void vibrateFeedback() {
        if (LockPrefs.getInstance(GarteLorLockScreenAppActivity.this).getBoolean("is_vibrate_enable")) {
            vibrator.vibrate(300L);
        }
    }

    /**
     * Plays only when "is_lock_sound_enable" is set. onCreate lowers this player's volume, while
     * the wrong-entry player keeps its default volume.
     */
    public final void playOpenSound() {
        if (preferenceHelper.getBoolean("is_lock_sound_enable")) {
            openLockSound.start();
        }
    }

    public final void playWrongSound() {
        if (preferenceHelper.getBoolean("is_lock_sound_enable")) {
            wrongSound.start();
        }
    }

    /**
     * Destroys any earlier recognizer first, because onResume calls this again after rebuilding
     * the views. The intent built here, asking for English, the web_search model and one result,
     * is shared by both recognition paths in startVoiceRecognition.
     */
    public final void setupSpeechRecognizer() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(GarteLorLockScreenAppActivity.this);
        speechRecognizer.setRecognitionListener(this);
        recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "en");
        recognizerIntent.putExtra("calling_package", getPackageName());
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
        recognizerIntent.putExtra("android.speech.extra.MAX_RESULTS", 1);
        // A click while listening resets the icon, stops the ripple and clears the flag. A click
        // while idle starts recognition, or first asks for the microphone permission on API 23 and
        // later.
        micImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (isListening) {
                    Log.i("MiceDebug:", "onClick:lock22 ");
                    micImage.setImageResource(R.drawable.logo_splash);
                    rippleBackground.stopRippleAnimation();
                    isListening = false;
                } else {
                    if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                        requestMicPermission((Activity) rootView.getRootView().getContext());
                    } else {
                        startVoiceRecognition();
                    }
                }
            }
        });
        // Opens the PIN panel and dims the background. The prompt is reset only when no PIN
        // lockout is pending, so the countdown text is not overwritten.
        keypadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (LockUtils.pinLockEndTime <= System.currentTimeMillis()) {
                    pinDisplayText.setText(getResources().getString(R.string.enter_pin));
                    pinDisplayText.setTextColor(getResources().getColor(R.color.white));
                }
                backgroundImage.setAlpha(0.5f);
                backupPinLayout.setVisibility(View.VISIBLE);
                mainLockScreen.setVisibility(View.GONE);
            }
        });
        // Opens the pattern panel in both view copies. As with the keypad, the prompt is reset
        // only when the pattern lockout has ended.
        patternImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (LockUtils.patternLockEndTime <= System.currentTimeMillis()) {
                    patternDisplayText.setText(getResources().getString(R.string.enter_pattern));
                    patternDisplayText.setTextColor(getResources().getColor(R.color.white));
                }
                backgroundImage.setAlpha(0.5f);
                patternWrapperView.setVisibility(View.VISIBLE);
                mainLockScreen.setVisibility(View.GONE);
                patternLockViewLayout.setVisibility(View.VISIBLE);
                mainLockLayout.setVisibility(View.GONE);
            }
        });
        patternLockView.addPatternLockListener(patternListener);

        // rootView must be focusable in touch mode to receive key events inside the overlay
        // window.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent event) {
                // Back first closes an open pattern panel, then an open PIN panel, clearing the
                // typed PIN. Every key, including Back on the main screen, returns true and is
                // consumed.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        backgroundImage.setAlpha(1.0f);
                        if (patternWrapperView.getVisibility() == View.VISIBLE) {
                            patternWrapperView.setVisibility(View.GONE);
                            patternLockViewLayout.setVisibility(View.GONE);
                            mainLockScreen.setVisibility(View.VISIBLE);
                            mainLockLayout.setVisibility(View.VISIBLE);
                            return true;
                        } else if (GarteLorLockScreenAppActivity.this.backupPinLayout.getVisibility() == View.VISIBLE) {
                            GarteLorLockScreenAppActivity.this.backupPinLayout.setVisibility(View.GONE);
                            GarteLorLockScreenAppActivity.this.mainLockScreen.setVisibility(View.VISIBLE);
                            GarteLorLockScreenAppActivity.this.passwordInput.getText().clear();
                            GarteLorLockScreenAppActivity.this.enteredPin = "";
                            return true;
                        }
                }
                return true;
            }
        });


        // Leaves the pattern panel in both view copies; it does not restore the background alpha,
        // unlike the Back key handler.
        backPatternImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                patternWrapperView.setVisibility(View.GONE);
                patternLockViewLayout.setVisibility(View.GONE);
                mainLockScreen.setVisibility(View.VISIBLE);
                mainLockLayout.setVisibility(View.VISIBLE);
            }
        });
        // Leaving the PIN panel also discards the digits typed so far, so reopening it starts an
        // empty entry.
        backPinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                backupPinLayout.setVisibility(View.GONE);
                mainLockScreen.setVisibility(View.VISIBLE);
                passwordInput.getText().clear();
                enteredPin = "";
            }
        });


        // Shows the forgotten-password panel in both view copies and dims the background.
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                backgroundImage.setAlpha(0.5f);
                forgotPasswordLayout.setVisibility(View.VISIBLE);
                mainLockScreen.setVisibility(View.GONE);
                forgotPasswordLayoutView.setVisibility(View.VISIBLE);
                mainLockLayout.setVisibility(View.GONE);
            }
        });

        // Hides the keyboard and clears the answer before hiding the panel, so the next visit
        // starts empty.
        backForgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                hideKeyboard(GarteLorLockScreenAppActivity.this);

                answerInput.getText().clear();
                backgroundImage.setAlpha(1.0f);
                forgotPasswordLayout.setVisibility(View.GONE);
                mainLockScreen.setVisibility(View.VISIBLE);
                forgotPasswordLayoutView.setVisibility(View.GONE);
                mainLockLayout.setVisibility(View.VISIBLE);
            }
        });

        // Runs three checks in order: the spinner must be on the saved question, the trimmed
        // answer must not be empty, and the answer must equal "SECURITY_QUESTION_ANSWER" ignoring
        // case. For example, a stored "Paris" accepts "paris", but " Paris" fails, because only
        // the emptiness check trims spaces.
        openLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                hideKeyboard(GarteLorLockScreenAppActivity.this);

                // Get the stored answer from preferences
                String storedAnswer = preferenceHelper.getString("SECURITY_QUESTION_ANSWER", "");

                // Check if the selected security question matches the saved one
                if (securitySpinner.getSelectedItemPosition() != selectedQuestionIndex) {
                    answerInput.getText().clear();
                    Toast.makeText(GarteLorLockScreenAppActivity.this, "Select right answer", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Check if the answer field is empty
                if (answerInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(GarteLorLockScreenAppActivity.this, "Please enter answer", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Check if the entered answer matches the stored one
                if (!answerInput.getText().toString().equalsIgnoreCase(storedAnswer)) {
                    answerInput.getText().clear();
                    Toast.makeText(GarteLorLockScreenAppActivity.this, "Wrong Answer", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Clear the input and display a success dialog
                answerInput.getText().clear();
                // A correct answer does not unlock; it shows the stored voice password and PIN in
                // a dialog window placed over the overlay with the same window parameters.
                if (!isFinishing()) {
                    try {
                        // Create and show a dialog with the voice and PIN password details
                        @SuppressLint("InflateParams") View dialogView = View.inflate(GarteLorLockScreenAppActivity.this, R.layout.show_pass_dialog, null);
                        TextView voicePasswordText = dialogView.findViewById(R.id.tv_done_pass);
                        TextView doneButton = dialogView.findViewById(R.id.btn_done_pass);

                        dialogContainer.addView(dialogView);
                        windowManager.addView(dialogContainer, overlayLayoutParams);

                        // Retrieve voice password from SharedPreferences
                        String savedVoicePassword = getSharedPreferences("mic", MODE_PRIVATE).getString("micKey", "");
                        String pinStatus = preferenceHelper.getString("preference", "");

                        // Show the stored voice and pin passwords
                        if (pinStatus.equalsIgnoreCase("currentTime")) {
                            voicePasswordText.setText("Your voice password is : " + savedVoicePassword + "\n" + "Your pin password is : " + "Current time");
                        } else {
                            voicePasswordText.setText("Your voice password is : " + savedVoicePassword + "\n" + "Your pin password is : " + preferenceHelper.getString("backup_code", "1234"));
                        }
                        // Set the done button functionality

                        doneButton.setOnClickListener(new PassDialogDoneListener(GarteLorLockScreenAppActivity.this));

                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Acts only when PhoneCallBroadcastReceiver.wasRinging is set and the overlay is still
     * attached: it removes the overlay so the call screen can be reached, and closes the task. The
     * null overlayLayout also makes onResume rebuild the overlay if the activity comes back.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (PhoneCallBroadcastReceiver.wasRinging) {
            if (overlayLayout != null) {
                windowManager.removeView(overlayLayout);
                overlayLayout = null;
                if (!isFinishing()) {
                    finishAffinity();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles three request codes: SPEECH_REQUEST from the system speech activity, 0, whose
     * RESULT_OK closes the task, and 111, which re-checks the microphone permission after a return
     * from settings.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SPEECH_REQUEST) {
            ArrayList<String> result = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (result != null && result.size() > 0) {
                try {
                    isListening = false;
                    micImage.setImageResource(R.drawable.logo_splash);
                    rippleBackground.stopRippleAnimation();
                    recognizedText = result.get(0);
                    SharedPreferences micSharedPreferences = getSharedPreferences("mic", Context.MODE_PRIVATE);
                    storedVoicePassword = micSharedPreferences.getString("micKey", null);
                    // The spoken text is compared with "micKey" in the "mic" preferences, ignoring
                    // case. The stored value is read with a null default, and
                    // equalsIgnoreCase(null) returns false, so with nothing saved every attempt
                    // counts as wrong.
                    if (recognizedText.equalsIgnoreCase(storedVoicePassword)) {
                        playOpenSound();
                        if (overlayLayout != null) {
                            windowManager.removeView(overlayLayout);
                            overlayLayout = null;
                        }
                        LockPrefs.getInstance(this).putBoolean("ISLOCKED", false);
                        finishAffinity();
                    } else {
                        Log.i("not", "not equal");
                        vibrateFeedback();
                        playWrongSound();
                        voiceStatusText.setText("Wrong Voice Password. Speak Again");
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            } else {
                isListening = false;
                micImage.setImageResource(R.drawable.logo_splash);
                rippleBackground.stopRippleAnimation();
                voiceStatusText.setText(getSpeechErrorMessage(SpeechRecognizer.ERROR_NO_MATCH));
                SharedPreferences micSharedPreferences = getSharedPreferences("mic", Context.MODE_PRIVATE);
                storedVoicePassword = micSharedPreferences.getString("micKey", "hello");
            }
        }
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                finishAffinity();
            }
        } else if (requestCode == 111 && Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(rootView.getContext(), R.style.MyAlertDialogAppCompatStyle);
                builder.setTitle("Necessary permission");
                builder.setCancelable(false);
                builder.setMessage("Allow Required Permission");
                builder.setPositiveButton("settings", new PermissionSettingsListener(this, true));
                builder.setNegativeButton("Exit", new PermissionExitListener(this));
                builder.show();
            } else if (checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                startVoiceRecognition();
            }
        }
    }


    /**
     * Built in setupSpeechRecognizer; it must exist before startVoiceRecognition runs.
     */
    public Intent recognizerIntent;

    /**
     * The same layout is set as the content view and also inflated separately into rootView for
     * the overlay. The order of the setup calls matters: initViews needs rootView,
     * setupOverlayWindow needs overlayLayout, and setupLockScreen needs both the views and the
     * WindowManager.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lockscreenapp_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.rootView = View.inflate(this, R.layout.lockscreenapp_activity, null);
        this.overlayLayout = new RelativeLayout(this);
        this.rootView.setSystemUiVisibility(2 | 1024 | 4096);
        this.patternLayoutHolder = new RelativeLayout(this);
        this.patternLayoutHolder.setGravity(17);
        this.patternLayoutHolder.setVerticalGravity(17);
        this.dialogContainer = new RelativeLayout(this);
        this.dialogContainer.setGravity(17);
        this.dialogContainer.setVerticalGravity(17);
        // Register the receiver for local phone state broadcasts
        LocalBroadcastManager.getInstance(this).registerReceiver(this.callEndReceiver, new IntentFilter("PhoneStateLocalBroadcast"));
        initViews();
        setupOverlayWindow();
        setupLockScreen();
        try {
            // The overlay is attached only while the activity is not finishing and overlay
            // permission is held; without it, only the content view copy is visible. If
            // overlayLayout already has a window token, its children are removed before rootView
            // is added again.
            if (!isFinishing() && PermissionChecks.hasOverlayPermission(this)) {
                if (this.overlayLayout.getWindowToken() != null) {
                    this.overlayLayout.removeAllViews();
                    this.overlayLayout.addView(this.rootView);
                    this.windowManager.addView(this.overlayLayout, this.overlayLayoutParams);
                } else {
                    this.overlayLayout.addView(this.rootView);
                    this.windowManager.addView(this.overlayLayout, this.overlayLayoutParams);
                }
            }
        } catch (WindowManager.BadTokenException e) {
            e.getMessage();
            e.printStackTrace();
        } catch (Exception e2) {
            e2.getMessage();
            e2.printStackTrace();
        }
        setupSpeechRecognizer();
        // The typeface must be loaded before createKeypad, which applies it to every key label.
        this.typeface = Typeface.createFromAsset(getAssets(), "arial.ttf");
        this.hintViews = new ArrayList<>();
        this.hintViews.add(this.hint1View);
        this.hintViews.add(this.hint2View);
        this.hintViews.add(this.hint3View);
        this.hintViews.add(this.hint4View);
        LockUtils.styleTextView(this, this.pinDisplayText);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        columnSpacing = 0;
        // dpi_indicator picks a divisor of the screen width and a key spacing. For example,
        // widthPixels 1080 with "2" gives buttonWidth 270 and spacing 3, while "1" gives (int)
        // (1080 / 4.7) = 229. A value other than "1" to "7" leaves width, height and spacing at 0.
        String screenSize = getResources().getString(R.string.dpi_indicator);
        if (screenSize.equals("1")) {
            columnSpacing = 3;
            buttonWidth = (int) ((float) displayMetrics.widthPixels / 4.7f);
            buttonHeight = (int) getScaledHeight(buttonWidth);
            backupCode = LockPrefs.getInstance(this).getString("backup_code", "null");
            if (getIntent().hasExtra("lock_screen")) {
                getIntent().getBooleanExtra("lock_screen", false);
            }
            pinDisplayText.setText(getString(R.string.enter_password));
            isPasswordMode = true;
            keyLabels[9] = "Back";
            keyLabels[11] = "Clear";
            enteredPin = "";
            // keyIndex is reset to 1 before createKeypad, which labels and tags keys from it and
            // leaves it at 13.
            keyIndex = 1;
            createKeypad();
            // A PIN lockout still running from an earlier screen is resumed with its remaining
            // time, and the keys stay disabled.
            if (LockUtils.pinLockEndTime > System.currentTimeMillis()) {
                this.pinDisplayText.setTextColor(getResources().getColor(R.color.red_color));
                disableKeypad();
                pinCountdown.start(LockUtils.pinLockEndTime - System.currentTimeMillis());
            } else {
                this.pinDisplayText.setTextColor(getResources().getColor(R.color.white));
                enableKeypad();
            }
            passwordInput.addTextChangedListener(new PinTextWatcher(this));
        } else if (screenSize.equals("2")) {
            columnSpacing = 3;
            buttonWidth = (int) ((float) displayMetrics.widthPixels / 4.0f);
            buttonHeight = (int) getScaledHeight(buttonWidth);
            backupCode = LockPrefs.getInstance(this).getString("backup_code", "null");
            if (getIntent().hasExtra("lock_screen")) {
                getIntent().getBooleanExtra("lock_screen", false);
            }
            pinDisplayText.setText(getString(R.string.enter_password));
            isPasswordMode = true;
            keyLabels[9] = "Back";
            keyLabels[11] = "Clear";
            enteredPin = "";
            keyIndex = 1;
            createKeypad();
            if (LockUtils.pinLockEndTime > System.currentTimeMillis()) {
                pinDisplayText.setTextColor(getResources().getColor(R.color.red_color));
                disableKeypad();
                pinCountdown.start(LockUtils.pinLockEndTime - System.currentTimeMillis());
            } else {
                pinDisplayText.setTextColor(getResources().getColor(R.color.white));
                enableKeypad();
            }

            passwordInput.addTextChangedListener(new PinTextWatcher(this));
        } else if (screenSize.equals("3")) {
            columnSpacing = 25;
            buttonWidth = (int) ((float) displayMetrics.widthPixels / 5.5f);
            buttonHeight = (int) getScaledHeight(buttonWidth);
            backupCode = LockPrefs.getInstance(this).getString("backup_code", "null");
            if (getIntent().hasExtra("lock_screen")) {
                getIntent().getBooleanExtra("lock_screen", false);
            }
            pinDisplayText.setText(getString(R.string.enter_password));
            isPasswordMode = true;
            keyLabels[9] = "Back";
            keyLabels[11] = "Clear";
            enteredPin = "";
            keyIndex = 1;
            createKeypad();
            if (LockUtils.pinLockEndTime > System.currentTimeMillis()) {
                this.pinDisplayText.setTextColor(getResources().getColor(R.color.red_color));
                disableKeypad();
                this.pinCountdown.start(LockUtils.pinLockEndTime - System.currentTimeMillis());
            } else {
                pinDisplayText.setTextColor(getResources().getColor(R.color.white));
                enableKeypad();
            }
            passwordInput.addTextChangedListener(new PinTextWatcher(this));
        } else if (screenSize.equals("4") || screenSize.equals("5")) {
            buttonWidth = (int) ((float) displayMetrics.widthPixels / 3.5f);
            buttonHeight = (int) getScaledHeight(buttonWidth);
            columnSpacing = 4;
            backupCode = LockPrefs.getInstance(this).getString("backup_code", "null");
            if (getIntent().hasExtra("lock_screen")) {
                getIntent().getBooleanExtra("lock_screen", false);
            }
            pinDisplayText.setText(getString(R.string.enter_password));
            isPasswordMode = true;
            keyLabels[9] = "Back";
            keyLabels[11] = "Clear";
            enteredPin = "";
            keyIndex = 1;
            createKeypad();
            if (LockUtils.pinLockEndTime > System.currentTimeMillis()) {
                pinDisplayText.setTextColor(getResources().getColor(R.color.red_color));
                disableKeypad();
                pinCountdown.start(LockUtils.pinLockEndTime - System.currentTimeMillis());
            } else {
                pinDisplayText.setTextColor(getResources().getColor(R.color.white));
                enableKeypad();
            }
            passwordInput.addTextChangedListener(new PinTextWatcher(this));
        } else {
            if (screenSize.equals("6")) {
                buttonWidth = (int) ((float) displayMetrics.widthPixels / 4.0f);
                buttonHeight = (int) getScaledHeight(buttonWidth);
                columnSpacing = 3;
            } else if (screenSize.equals("7")) {
                buttonWidth = (int) ((float) displayMetrics.widthPixels / 4.1f);
                buttonHeight = (int) getScaledHeight(buttonWidth);
                columnSpacing = 2;
            }
            backupCode = LockPrefs.getInstance(this).getString("backup_code", "null");
            if (getIntent().hasExtra("lock_screen")) {
                getIntent().getBooleanExtra("lock_screen", false);
            }
            pinDisplayText.setText(getString(R.string.enter_password));
            isPasswordMode = true;
            keyLabels[9] = "Back";
            keyLabels[11] = "Clear";
            enteredPin = "";
            keyIndex = 1;
            createKeypad();
            if (LockUtils.pinLockEndTime > System.currentTimeMillis()) {
                pinDisplayText.setTextColor(getResources().getColor(R.color.red_color));
                disableKeypad();
                pinCountdown.start(LockUtils.pinLockEndTime - System.currentTimeMillis());
            } else {
                pinDisplayText.setTextColor(getResources().getColor(R.color.white));
                enableKeypad();
            }
            // This fallback branch attaches PinLengthWatcher, whereas the "1" to "5" branches
            // attach PinTextWatcher to the same input.
            passwordInput.addTextChangedListener(new PinLengthWatcher(this));
        }
        // Maps a level of 80 on a logarithmic 100-step scale to a player volume: 1 − ln 80 / ln
        // 100 = 1 − 4.382 / 4.605 ≈ 0.048. Only the open-lock sound is set this way.
        float volume = (float) (1.0d - (Math.log(80.0d) / Math.log(100.0d)));
        this.openLockSound.setVolume(volume, volume);
        ArrayAdapter<String> adapter = new SecurityQuestionAdapter(this, this, securityQuestions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The selection is set before the adapter, then SecurityQuestionSelectedListener reacts to
        // later choices; openLockButton compares the selected position with selectedQuestionIndex.
        securitySpinner.setSelection(0);
        securitySpinner.setAdapter(adapter);
        securitySpinner.setOnItemSelectedListener(new SecurityQuestionSelectedListener(this));
        // Ads appear only when "IsShowAds" and "nativeAdsShow" are both "yes"; "isBanner" then
        // picks a banner, or otherwise a native ad of the configured type, inside
        // native_container.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes") && AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
            if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                AdManager.getInstance(this).showCommonBanner((ViewGroup) findViewById(R.id.native_container));
            } else {
                AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.native_container), AdConfigHelper.getValue(this, "nativeAdsType"));
            }
        }
    }

    /**
     * Twelve labels in keypad order, read as keyLabels[keyIndex - 1]. Tag 10 is "Back", tag 11 is
     * "0" and tag 12 is "Clear"; tags 10 and 12 become icon-and-text layouts rather than Buttons.
     */
    public final String[] keyLabels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "Back", "0", "Clear"};

    /**
     * Frees the recognizer, the local receiver registered in onCreate and both media players, all
     * inside one try block.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.callEndReceiver);
            wrongSound.release();
            openLockSound.release();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle bundle) {
        Log.i("TAG", "onEvent: ");
    }

    /**
     * Partial results only clear the listening flag; the password is checked in onResults.
     */
    @Override
    public final void onPartialResults(Bundle bundle) {
        isListening = false;
    }

    @Override
    public final void onReadyForSpeech(Bundle bundle) {
        Log.i("MiceDebug:", "onReadyForSpeech: ");
    }

    @Override
    public final void onBeginningOfSpeech() {
        Log.i("TAG", "onBeginningOfSpeech: ");
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
        Log.i("MiceDebug:", "onRmsChanged: ");
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
        Log.i("TAG", "onBufferReceived: ");
    }

    /**
     * Resets the microphone icon and the ripple once speech ends; the text itself still arrives
     * later through onResults or onError.
     */
    @Override
    public final void onEndOfSpeech() {
        Log.i("MiceDebug:", "onEndOfSpeech: ");
        isListening = false;
        micImage.setImageResource(R.drawable.logo_splash);
        rippleBackground.stopRippleAnimation();
    }

    /**
     * Clears the listening state and shows the message getSpeechErrorMessage returns for the
     * recognizer's error code; onResults also routes an empty result list here with
     * ERROR_NO_MATCH.
     */
    @Override
    public final void onError(int errorCode) {
        Log.i("MiceDebug:", "onError: ");
        isListening = false;
        micImage.setImageResource(R.drawable.logo_splash);
        rippleBackground.stopRippleAnimation();
        voiceStatusText.setText(getSpeechErrorMessage(errorCode));
        SharedPreferences micSharedPreferences = getSharedPreferences("mic", Context.MODE_PRIVATE);
        storedVoicePassword = micSharedPreferences.getString("micKey", "hello");
    }

    /**
     * Maps SpeechRecognizer error codes to short status texts; ERROR_SERVER asks for an internet
     * connection, and any code not listed gets the generic retry text.
     */
    public static String getSpeechErrorMessage(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                errorMessage = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorMessage = "Client side error";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorMessage = "Insufficient permissions";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                errorMessage = "Network error";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                errorMessage = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorMessage = "No match";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorMessage = "RecognitionService busy";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorMessage = "Please connect to internet";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                errorMessage = "No speech input";
                break;
            default:
                errorMessage = "Didn't understand, please try again.";
                break;
        }
        return errorMessage;
    }

    /**
     * Rebuilds the overlay only when overlayLayout is null, which unlocks, onPause and
     * callEndReceiver cause. A fresh rootView gets new views, listeners, keys and a new
     * recognizer, while buttonWidth, buttonHeight, columnSpacing, typeface and isPasswordMode keep
     * the values set in onCreate.
     */
    @Override
    public final void onResume() {
        if (overlayLayout == null) {
            this.rootView = View.inflate(this, R.layout.lockscreenapp_activity, null);
            this.overlayLayout = new RelativeLayout(this);
            initViews();
            setupOverlayWindow();
            setupLockScreen();
            // The new overlay copy gets its own keypad, hint dots, PIN watcher and question list, as in onCreate.
            this.hintViews = new ArrayList<>();
            this.hintViews.add(this.hint1View);
            this.hintViews.add(this.hint2View);
            this.hintViews.add(this.hint3View);
            this.hintViews.add(this.hint4View);
            pinDisplayText.setText(getString(R.string.enter_password));
            enteredPin = "";
            keyIndex = 1;
            // The keys go into the new rootView's empty keyContainer, so keyIndex must be reset to
            // 1 first, just as in onCreate.
            createKeypad();
            if (LockUtils.pinLockEndTime > System.currentTimeMillis()) {
                pinDisplayText.setTextColor(getResources().getColor(R.color.red_color));
                disableKeypad();
                pinCountdown.start(LockUtils.pinLockEndTime - System.currentTimeMillis());
            } else {
                enableKeypad();
            }
            passwordInput.addTextChangedListener(new PinLengthWatcher(this));
            ArrayAdapter<String> adapter = new SecurityQuestionAdapter(this, this, securityQuestions);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            securitySpinner.setAdapter(adapter);
            // rootView is inserted at child index 0 of the new overlayLayout before the window is
            // added.
            this.overlayLayout.addView(rootView, 0);
            this.windowManager.addView(this.overlayLayout, this.overlayLayoutParams);
            setupSpeechRecognizer();
        }
        super.onResume();


    }

    /**
     * Called by PinCountdown when the PIN lockout ends; it restores the prompt and re-enables the
     * keys, and resets wrongPinCount so another five wrong PINs are needed.
     */
    @Override
    public final void onPinTimeout() {
        pinDisplayText.setTextColor(getResources().getColor(R.color.white));
        pinDisplayText.setText(getResources().getString(R.string.enter_password));
        enableKeypad();
        wrongPinCount = 0;
    }

    /**
     * Ignores the request code and reads the current RECORD_AUDIO state. If granted, listening
     * starts. If denied with no rationale to show, as after a permanent refusal, the settings
     * version of the dialog appears. Otherwise the retry version with Cancel appears.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            startVoiceRecognition();
        } else if (checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
            if (!isFinishing()) {
                showPermissionDialog((Activity) rootView.getRootView().getContext(), true);
            }
        } else if (checkSelfPermission("android.permission.RECORD_AUDIO") != 0 && !isFinishing()) {
            showPermissionDialog((Activity) rootView.getRootView().getContext(), false);
        }
    }

    /**
     * Result handler for the in-process SpeechRecognizer path. It applies the same check as
     * onActivityResult: the first match must equal "micKey" ignoring case to unlock, and an empty
     * list is handed to onError.
     */
    @Override
    public final void onResults(Bundle results) {
        Log.i("MiceDebug:", "onResults: ");
        try {
            isListening = false;
            ArrayList<String> matchResults = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (matchResults != null && matchResults.size() > 0) {
                recognizedText = matchResults.get(0);
            } else {
                onError(SpeechRecognizer.ERROR_NO_MATCH);
                return;
            }
            SharedPreferences micSharedPreferences = getSharedPreferences("mic", Context.MODE_PRIVATE);
            storedVoicePassword = micSharedPreferences.getString("micKey", null);
            if (recognizedText.equalsIgnoreCase(storedVoicePassword)) {
                playOpenSound();
                if (overlayLayout != null) {
                    windowManager.removeView(overlayLayout);
                    overlayLayout = null;
                }
                LockPrefs.getInstance(this).putBoolean("ISLOCKED", false);

                finishAffinity();
            } else {
                Log.i("not", "not equal");
                vibrateFeedback();
                playWrongSound();
                voiceStatusText.setText("Wrong Voice Password. Speak Again");
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * On devices reporting "j2lte" only a toast is shown. Otherwise, if any activity handles
     * RECOGNIZE_SPEECH, that activity is launched and its result reaches onActivityResult; if none
     * does, the in-process recognizer listens and reports to onResults.
     */
    public final void startVoiceRecognition() {
        try {
            if (Build.DEVICE.equalsIgnoreCase("j2lte")) {
                Toast.makeText(this, getResources().getString(R.string.voice_lock_not_support_msg), Toast.LENGTH_LONG).show();
            } else {
                isListening = true;
                if (getApplicationContext().getPackageManager().queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0).size() > 0) {
                    voiceStatusText.setText("");
                    startActivityForResult(recognizerIntent, SPEECH_REQUEST);
                    voiceStatusText.setText("Speak password now");
                    micImage.setImageResource(R.drawable.mike);
                    rippleBackground.startRippleAnimation();
                } else if (getApplicationContext().getPackageManager().queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0).size() == 0) {
                    voiceStatusText.setText("");
                    speechRecognizer.startListening(recognizerIntent);
                    voiceStatusText.setText("Speak password now");
                    micImage.setImageResource(R.drawable.mike);
                    rippleBackground.startRippleAnimation();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds a 4 × 3 grid row by row, keys 1 to 12, appended to keyContainer in that order, so
     * child index equals keyIndex − 1. Left margin is (j − 1) × width + j × spacing; with width
     * 270 and spacing 3, columns start at 3, 276 and 549. The top margin is derived the same way
     * from the row.
     */
    public final void createKeypad() {
        for (int i = 0; i < 4; i++) {
            int j = 0;
            while (j < 3) {
                j++;
                int leftMargin = ((buttonWidth * j) + (columnSpacing * j)) - buttonWidth;
                int topMargin = ((buttonHeight * (i + 1)) + (columnSpacing * (i + 1))) - buttonHeight;
                // Back (tag 10) shows its icon before the text, and Clear (tag 12) shows the text
                // before the icon; both are LinearLayouts, which enableKeypad casts them to.
                if (keyIndex == 10 || keyIndex == 12) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
                    LinearLayout layout = new LinearLayout(this);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setGravity(17);
                    layout.setLayoutParams(layoutParams);
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.topMargin = topMargin;
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(50, 50));
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                    textView.setText(this.keyLabels[this.keyIndex - 1]);
                    textView.setTextColor(-1);
                    textView.setTypeface(this.typeface);
                    textView.setBackgroundColor(0);
                    textView.setTextSize(16.0f);
                    if (keyIndex == 10) {
                        imageView.setImageResource(R.drawable.ic_clear_pattern);
                        imageView.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                        layout.addView(imageView);
                        layout.addView(textView);
                    } else {
                        imageView.setImageResource(R.drawable.ic_next);
                        imageView.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                        layout.addView(textView);
                        layout.addView(imageView);
                    }
                    // The Integer tag is read back by KeypadClickListener through parseInt of its
                    // string form and decides what the key does.
                    layout.setTag(Integer.valueOf(this.keyIndex));
                    layout.setOnClickListener(new KeypadClickListener());
                    keyContainer.addView(layout);
                } else {
                    Button button = new Button(this);
                    button.setTag(Integer.valueOf(this.keyIndex));
                    button.setText(this.keyLabels[this.keyIndex - 1]);
                    button.setTextColor(-1);
                    button.setTypeface(this.typeface);
                    button.setOnClickListener(new KeypadClickListener());
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
                    button.setBackgroundResource(keyButtonBackground);
                    button.setTextSize(22.0f);
                    layoutParams2.leftMargin = leftMargin;
                    layoutParams2.topMargin = topMargin;
                    button.setLayoutParams(layoutParams2);
                    keyContainer.addView(button);
                }
                keyIndex++;
            }
        }
    }

    /**
     * Used while a PIN lockout runs; it clears clickable and focusable on the keys it visits.
     * Child index equals keyIndex − 1, so index 9 is the Back layout, which is left unchanged, and
     * Back still closes the panel during a lockout.
     */
    public final void disableKeypad() {
        for (int i = 0; i < keyContainer.getChildCount() - 1; i++) {
            if (i == 11) {
                LinearLayout linearLayout = (LinearLayout) keyContainer.getChildAt(i);
                linearLayout.setClickable(false);
                linearLayout.setFocusable(false);
            } else if (i != 9) {
                Button button = (Button) keyContainer.getChildAt(i);
                button.setClickable(false);
                button.setFocusable(false);
            }
        }
    }

    /**
     * Children at indexes 9 and 11 are cast to LinearLayout because createKeypad built Back and
     * Clear there; all other visited children are cast to Button.
     */
    public final void enableKeypad() {
        for (int i = 0; i < keyContainer.getChildCount() - 1; i++) {
            if (i == 9 || i == 11) {
                LinearLayout linearLayout = (LinearLayout) keyContainer.getChildAt(i);
                linearLayout.setClickable(true);
                linearLayout.setFocusable(true);
            } else {
                Button button = (Button) keyContainer.getChildAt(i);
                button.setClickable(true);
                button.setFocusable(true);
            }
        }
    }


    /**
     * Success path of the PIN keypad, with the same steps as a correct pattern: sound, cleared
     * lockout times, ISLOCKED set to false, overlay removed, then the task finished.
     */
    public final void unlockAndFinish() {
        playOpenSound();

        LockUtils.pinLockEndTime = 0L;
        LockUtils.patternLockEndTime = 0L;
        LockPrefs.getInstance(this).putBoolean("ISLOCKED", false);
        try {
            if (overlayLayout != null) {
                windowManager.removeView(overlayLayout);
                overlayLayout = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        finishAffinity();

        wrongPinCount = 0;
        patternFailCount = 0;
    }

    /**
     * With isPermanently set, Cancel is hidden and the message points to settings; otherwise
     * Cancel stays visible with the record-audio message. The dialog is placed in
     * patternLayoutHolder and added as its own overlay window; a BadTokenException or any other
     * failure is caught and printed.
     */
    public final void showPermissionDialog(Activity mActivity, boolean isPermanently) {
        try {
            @SuppressLint("InflateParams") View permissionDialogView = View.inflate(this, R.layout.permission_necessary_dialog, null);
            TextView mOkay = permissionDialogView.findViewById(R.id.tvOk);
            TextView mCancel = permissionDialogView.findViewById(R.id.tvCancel);
            TextView tvNecessaryPermissionMsg = permissionDialogView.findViewById(R.id.tvNecessaryPermissionMsg);
            String string;
            if (isPermanently) {
                mCancel.setVisibility(View.GONE);
                string = getResources().getString(R.string.allow_permission_from_setting);
            } else {
                mCancel.setVisibility(View.VISIBLE);
                string = getResources().getString(R.string.record_audio_necessary_permission_message);
            }
            tvNecessaryPermissionMsg.setText(string);

            patternLayoutHolder.addView(permissionDialogView);
            windowManager.addView(patternLayoutHolder, overlayLayoutParams);

            mOkay.setOnClickListener(new PermissionRetryClickListener(GarteLorLockScreenAppActivity.this, isPermanently, mActivity));

            mCancel.setOnClickListener(new PermissionCancelClickListener());
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Volume and power keys return false and get default handling. HOME starts this activity again
     * and is consumed.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                break;
            case KeyEvent.KEYCODE_POWER:
                break;
            case KeyEvent.KEYCODE_HOME:
                Intent i = new Intent(this, GarteLorLockScreenAppActivity.class);
                startActivity(i);
                return true;
        }
        return false;
    }

    /** Cancel of the microphone permission overlay: after the ad, TaskCallback removes the overlay. */
    public final class PermissionCancelClickListener implements View.OnClickListener {
        /**
         * Holds the enclosing activity, which AdManager needs both as context and as the activity
         * showing the interstitial.
         */
        public final GarteLorLockScreenAppActivity activity = GarteLorLockScreenAppActivity.this;

        @Override
        public final void onClick(View view) {
            AdManager.getInstance(activity).showInterstitial(activity, new TaskCallback(this, 1));
        }
    }

    /**
     * When a local broadcast carries isCallReceived set to true, the overlay is removed and
     * nulled, so onResume rebuilds it once the activity is resumed.
     */
    public final BroadcastReceiver callEndReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("isCallReceived", false) && overlayLayout != null) {
                windowManager.removeView(overlayLayout);
                overlayLayout = null;
            }
        }
    };


    /**
     * One instance serves each key and reads its tag. Tag 10 closes the PIN panel in password
     * mode, tag 12 deletes the last digit, tag 11 appends 0, and tags 1 to 9 append their number.
     * Once four digits are held, further digits only flash the hint row and return without a
     * check.
     */
    public final class KeypadClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            int keyValue = Integer.parseInt(view.getTag().toString());
            switch (keyValue) {
                case 10:
                    if (GarteLorLockScreenAppActivity.this.isPasswordMode) {
                        GarteLorLockScreenAppActivity.this.backgroundImage.setAlpha(1.0f);
                        GarteLorLockScreenAppActivity.this.backupPinLayout.setVisibility(View.GONE);
                        GarteLorLockScreenAppActivity.this.mainLockScreen.setVisibility(View.VISIBLE);
                        GarteLorLockScreenAppActivity.this.passwordInput.getText().clear();
                        GarteLorLockScreenAppActivity.this.enteredPin = "";
                        break;
                    }
                    break;
                case 12:
                    // Outside password mode, Clear empties an entry of up to three digits and
                    // leaves a four-digit entry unchanged. In password mode it removes one digit;
                    // for example, "123" becomes "12", and an empty entry stays empty.
                    TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
                    if (!GarteLorLockScreenAppActivity.this.isPasswordMode) {
                        if (GarteLorLockScreenAppActivity.this.enteredPin.length() > 3) {
                            break;
                        } else {
                            GarteLorLockScreenAppActivity.this.enteredPin = "";
                            GarteLorLockScreenAppActivity.this.passwordInput.setText("");
                            break;
                        }
                    }
                    if (GarteLorLockScreenAppActivity.this.enteredPin.length() > 0) {
                        GarteLorLockScreenAppActivity.this.enteredPin = GarteLorLockScreenAppActivity.this.enteredPin.substring(0, GarteLorLockScreenAppActivity.this.enteredPin.length() - 1);
                        break;
                    }
                    break;
                default:
                    // For example, with enteredPin "12", key 11 makes it "120" and key 4 then
                    // makes "1204"; any further digit fails this length test and only animates
                    // passwordHintLayout.
                    if (GarteLorLockScreenAppActivity.this.enteredPin.length() < 4) {
                        if (keyValue != 11) {
                            GarteLorLockScreenAppActivity.this.enteredPin = GarteLorLockScreenAppActivity.this.enteredPin + keyValue;
                            break;
                        } else {
                            GarteLorLockScreenAppActivity.this.enteredPin = GarteLorLockScreenAppActivity.this.enteredPin + 0;
                            break;
                        }
                    }
                    GarteLorLockScreenAppActivity.this.passwordHintLayout.startAnimation(AnimationUtils.loadAnimation(GarteLorLockScreenAppActivity.this.getApplicationContext(), android.R.anim.fade_in));
                    return;
            }
            // Every accepted key updates passwordInput, which fires the text watcher attached in
            // onCreate or onResume.
            GarteLorLockScreenAppActivity.this.passwordInput.setText(GarteLorLockScreenAppActivity.this.enteredPin);
            if (GarteLorLockScreenAppActivity.this.isPasswordMode) {
                // The entry is checked only when its length equals the stored code's length.
                // Because entries stop at four digits, a stored code of any other length never
                // triggers a check.
                if (GarteLorLockScreenAppActivity.this.backupCode.length() == GarteLorLockScreenAppActivity.this.enteredPin.length()) {

                    if (GarteLorLockScreenAppActivity.this.isPasswordMode) {
                        String pinStatus = GarteLorLockScreenAppActivity.this.preferenceHelper.getString("preference", "");
                        // In "currentTime" mode the expected PIN comes from
                        // LockUtils.getCurrentTimePin, which is given the clock's 24-hour setting;
                        // otherwise the entry must equal backupCode exactly.
                        if (pinStatus.equalsIgnoreCase("currentTime")) {
                            if (LockUtils.getCurrentTimePin(GarteLorLockScreenAppActivity.this.clock.is24HourModeEnabled()).equalsIgnoreCase(GarteLorLockScreenAppActivity.this.enteredPin)) {
                                GarteLorLockScreenAppActivity.this.unlockAndFinish();
                                return;
                            }
                        } else if (GarteLorLockScreenAppActivity.this.backupCode.equals(GarteLorLockScreenAppActivity.this.enteredPin)) {
                            GarteLorLockScreenAppActivity.this.unlockAndFinish();
                            return;
                        }
                        // A wrong entry clears the digits, shows the red message and counts the
                        // failure. On the fifth, the keys are disabled and now plus 30000 ms is
                        // stored in LockUtils.pinLockEndTime, so a rebuilt screen resumes the
                        // lockout.
                        GarteLorLockScreenAppActivity.this.vibrateFeedback();
                        GarteLorLockScreenAppActivity.this.playWrongSound();
                        GarteLorLockScreenAppActivity.this.enteredPin = "";
                        GarteLorLockScreenAppActivity.this.passwordInput.setText("");
                        GarteLorLockScreenAppActivity.this.pinDisplayText.setText(GarteLorLockScreenAppActivity.this.getString(R.string.wrong_password));
                        GarteLorLockScreenAppActivity.this.pinDisplayText.setTextColor(GarteLorLockScreenAppActivity.this.getResources().getColor(R.color.red_color));
                        GarteLorLockScreenAppActivity.this.wrongPinCount++;
                        GarteLorLockScreenAppActivity.this.pinDisplayText.startAnimation(AnimationUtils.loadAnimation(GarteLorLockScreenAppActivity.this.getApplicationContext(), android.R.anim.fade_in));
                        if (GarteLorLockScreenAppActivity.this.wrongPinCount == 5) {
                            GarteLorLockScreenAppActivity.this.disableKeypad();
                            LockUtils.pinLockEndTime = System.currentTimeMillis() + 30000L;
                            GarteLorLockScreenAppActivity.this.pinCountdown.start(30000L);
                        }

                    } else if (TextUtils.isEmpty(GarteLorLockScreenAppActivity.this.confirmPassword)) {
                        GarteLorLockScreenAppActivity.this.confirmPassword = GarteLorLockScreenAppActivity.this.enteredPin;
                        GarteLorLockScreenAppActivity.this.enteredPin = "";
                        GarteLorLockScreenAppActivity.this.passwordInput.setText("");
                        GarteLorLockScreenAppActivity.this.pinDisplayText.setText(GarteLorLockScreenAppActivity.this.getString(R.string.re_enter_password));
                    } else if (GarteLorLockScreenAppActivity.this.confirmPassword.equals(GarteLorLockScreenAppActivity.this.enteredPin)) {
                        LockPrefs.getInstance(GarteLorLockScreenAppActivity.this).putString("backup_code", GarteLorLockScreenAppActivity.this.enteredPin);
                        GarteLorLockScreenAppActivity.this.pinDisplayText.setTextColor(GarteLorLockScreenAppActivity.this.getResources().getColor(R.color.white));
                        Toast.makeText(GarteLorLockScreenAppActivity.this, GarteLorLockScreenAppActivity.this.getString(R.string.password_saved), Toast.LENGTH_SHORT).show();
                        GarteLorLockScreenAppActivity.this.setResult(RESULT_OK);
                        GarteLorLockScreenAppActivity.this.finish();
                    } else {
                        Toast.makeText(GarteLorLockScreenAppActivity.this, GarteLorLockScreenAppActivity.this.getString(R.string.incorrect), Toast.LENGTH_SHORT).show();
                        GarteLorLockScreenAppActivity.this.confirmPassword = "";
                        GarteLorLockScreenAppActivity.this.enteredPin = "";
                        GarteLorLockScreenAppActivity.this.passwordInput.setText("");
                        GarteLorLockScreenAppActivity.this.pinDisplayText.setText(GarteLorLockScreenAppActivity.this.getString(R.string.create_password_4_8));
                    }
                }
            }
        }
    }


    /**
     * Lights the first i dots white and gives the rest the normal hint color; for example, i = 2
     * lights dots 1 and 2 and dims 3 and 4. Any i of 4 or more lights all four, and 0 or less
     * lights none.
     */
    public static void updateHintColors(GarteLorLockScreenAppActivity mainContentActivity, int i) {
        for (int i2 = 1; i2 <= 4; i2++) {
            TextView textView = mainContentActivity.hintViews.get(i2 - 1);
            if (i2 <= i) {
                textView.setTextColor(mainContentActivity.getResources().getColor(R.color.white));
            } else {
                textView.setTextColor(mainContentActivity.getResources().getColor(R.color.pattern_hint_color_normal));
            }
        }
    }

    /**
     * Returns true only when the permission is already held or the API level is below 23.
     * Otherwise it either sends a system request with code 1234, handled by
     * onRequestPermissionsResult, or shows the overlay dialog when a rationale should be shown,
     * and returns false.
     */
    public final boolean requestMicPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            if (!activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                activity.requestPermissions(PermissionChecks.PERMISSIONS, 1234);
            } else if (!isFinishing()) {
                showPermissionDialog(activity, false);
            }
            return false;
        }
        return true;
    }

}
