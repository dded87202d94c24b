/*
 * Records a spoken phrase as the voice password and, in change mode, first checks a spoken phrase
 * against the one stored under "micKey" in the "mic" preferences. A tap goes through
 * recordFirstVoice, which checks RECORD_AUDIO on API 23+, and startVoiceRecognition then launches
 * the system recognizer with request code 50. The first match comes back in onActivityResult and
 * is kept in recognizedText, where it is either verified or shown. The isVoiceCommand flag blocks
 * a second launch while one is pending, and the result, cancel and error paths clear it and stop
 * the ripple. saveAndNext then shows a dialog with the phrase and the backup PIN, generating a
 * random four-digit PIN when none is stored.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.jalnotia.adverts.ADS.AdManager;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.LockPrefs;
import unnamed.LockUtils;
import unnamed.OverlayPermissions;
import unnamed.PermissionSettingsListener;
import unnamed.PermissionExitListener;
import unnamed.PassDoneListener;
import unnamed.TaskCallback;
import unnamed.AdConfigHelper;

import gartelor.pin.pattern.screen.Appdata.ripplebackground.RippleBackground;
import gartelor.pin.pattern.screen.R;

public class GarteLorSetGarteLorActivity extends Activity implements RecognitionListener {
    /**
     * Phrase read from "micKey" in onCreate, empty when nothing is stored; verifyVoicePassword
     * compares it ignoring case.
     */
    public String savedPassword;

    /**
     * Built once in onCreate and reused by every launch; it asks for English, the web-search model
     * and a single result.
     */
    public Intent speech;
    /**
     * True from the moment a launch starts until a result, cancel or error arrives;
     * recordFirstVoice ignores taps while it is set.
     */
    public boolean isVoiceCommand = false;
    public TextView resultText;
    public RippleBackground rippleBackground;

    /**
     * Comes from the "is_change_voice_password" extra; when true, results are checked against
     * savedPassword until one matches.
     */
    public boolean isChangeMode;
    /**
     * Once set by a match it stays true, so every later result is shown as the candidate new
     * password instead of being verified again.
     */
    public boolean passwordMatched = false;
    /**
     * Latest first match, empty until a result arrives; saveAndNext falls back to the stored
     * phrase while it is empty.
     */
    public String recognizedText = "";


    /**
     * A result with this request code ends this activity with RESULT_OK.
     */
    public static final int BACKUP_PIN_REQUEST = 0x0;
    public ImageView imageSpeech;
    public TextView tvInstruction;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_first_voice);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imageSpeech = (ImageView) findViewById(R.id.imgBtnRecording);
        resultText = (TextView) findViewById(R.id.tv_showing_recorded_voice_text);
        rippleBackground = (RippleBackground) findViewById(R.id.rippleEffect);
        tvInstruction = (TextView) findViewById(R.id.tv_voicepass_instruction);

        SpeechRecognizer sr = SpeechRecognizer.createSpeechRecognizer(this);
        sr.setRecognitionListener(this);


        speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
        speech.putExtra("calling_package", this.getPackageName());
        speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // With one result requested, index 0 is the only candidate read in onActivityResult and
        // onResults.
        speech.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);


        LockUtils.styleViewById(this, R.id.tv_voicepass_instruction);
        LockUtils.styleViewById(this, R.id.tv_showing_recorded_voice_text);


        // Missing extra means a first-time recording rather than a change.
        isChangeMode = getIntent().getBooleanExtra("is_change_voice_password", false);

        SharedPreferences mainPref = getSharedPreferences("mic", 0);
        // Empty default here, unlike the "hello" default used in saveAndNext.
        savedPassword = mainPref.getString("micKey", "");

        if (isChangeMode == true) {
            tvInstruction.setText("Tap on MIC\n conform old voice password to create new voice password");
        } else
            tvInstruction.setText("Tap on MIC\nto record voice password");



        // Every flag must equal "yes"; with native ads on, isBanner chooses a banner over a native
        // ad of the configured type in the same container.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
                if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                    AdManager.getInstance(this).showCommonBanner((ViewGroup) findViewById(R.id.native_container));
                } else
                    AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.native_container), AdConfigHelper.getValue(this, "nativeAdsType"));
            }

        }

    }


    /**
     * Not cancelable, so the user must pick one: settings opens this app's details page with
     * request code 111, whose result rechecks the permission in onActivityResult; Exit finishes
     * the activity.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
        alertBuilder.setTitle("Necessary permission");
        alertBuilder.setCancelable(false);
        alertBuilder.setMessage("Allow Required Permission");
        alertBuilder.setPositiveButton("settings", (dialog, which) -> {
            dialog.dismiss();
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
            i.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(i, 111);
        }).setNegativeButton("Exit", (dialog, which) -> finish());
        alertBuilder.show();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Handled before the other codes; finishing here means nothing below matters for
            // request 0.
            if (requestCode == BACKUP_PIN_REQUEST) {
                setResult(RESULT_OK);
                finish();
            }
            else if (requestCode == 111 && Build.VERSION.SDK_INT >= 23) {
                // -1 and 0 are PERMISSION_DENIED and PERMISSION_GRANTED, so coming back from
                // settings either reopens the dialog or starts recording straight away.
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == -1) {
                    showPermissionDialog();
                }
                else if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == 0) {
                    startVoiceRecognition();
                }
            }
            // Only a successful recognition reads results; the key is the value of
            // RecognizerIntent.EXTRA_RESULTS.
            if (resultCode == RESULT_OK && requestCode == 50) {
                ArrayList matches = data.getStringArrayListExtra("android.speech.extra.RESULTS");


                // With an empty list the earlier recognizedText is kept and used below.
                if (matches.size() > 0) {
                    GarteLorSetGarteLorActivity.this.isVoiceCommand = false;
                    imageSpeech.setImageResource(R.drawable.logo_splash);
                    rippleBackground.stopRippleAnimation();
                    recognizedText = (String) matches.get(0);
                }

                // Example: stored "open sesame" and heard "Open Sesame" match ignoring case, so
                // passwordMatched becomes true and the next result is shown as "Voice Password :
                // ...".
                if (isChangeMode && !passwordMatched)
                    verifyVoicePassword();
                else
                    resultText.setText("Voice Password : " + recognizedText);

                // Returns so the cancel branch below runs only for non-OK results on request 50.
                return;
            }
            // Cancelled or failed: the mic is idle again and takes the next tap.
            if (requestCode == 50) {
                onEndOfSpeech();
            }
        }



    @Override
    public final void onPause() {
        super.onPause();


    }

    @Override
    public final void onStop() {
        super.onStop();

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked; the live permission state decides what happens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         /*
            * This part will work only for android 6.0 and higher
            * */
            /*
            * If permission is granted then calling startVoiceRecognition() method else show a dialog for approving permission settings.
            * */
            if (Build.VERSION.SDK_INT < 23) {

            }

            else if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == 0) {
                // Granted: recording starts at once, with no second tap needed.
                startVoiceRecognition();
            }
            else {
                // True only when the permission is still denied and the rationale check
                // returns false. It is handed to the settings listener.
                boolean permanentlyDenied = (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO));
                // Yes hands the permanentlyDenied flag to PermissionSettingsListener; no goes to
                // PermissionExitListener.
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != 0) {
                    new android.app.AlertDialog.Builder(this).setCancelable(true).setTitle(R.string.permission_necessary).setMessage(R.string.record_audio_necessary_permission_message).setPositiveButton(android.R.string.yes, new unnamed.PermissionSettingsListener(this, permanentlyDenied)).setNegativeButton(android.R.string.no, new unnamed.PermissionExitListener(this)).create().show();
                }
            }
    }

    /**
     * Takes a View so it can serve as a click handler; one device code name is refused with a
     * toast before any permission check.
     */
    public void recordFirstVoice(View v) {
        try {
            if (Build.DEVICE.equalsIgnoreCase("j2lte")) {
                Toast.makeText(this, getResources().getString(R.string.voice_lock_not_support_msg), Toast.LENGTH_LONG).show();
                return;
            }
            // Ignores the tap while a recognition launch is still pending.
            if (!this.isVoiceCommand) {
                /*
                 * Here we are checking SDK version because VERSION_CODE.M supports for android 6.0 or greater.
                 * */
                if (Build.VERSION.SDK_INT >= 23) {
                 /*
                 * If permission is not granted then calling OverlayPermissions.requestRecordAudio(this) to give access to record Audio
                 * */
                    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != 0) {
                        // Returns without starting; if the grant reports back through
                        // onRequestPermissionsResult, that method starts recording.
                        OverlayPermissions.requestRecordAudio(this);
                        return;
                    }
                }
                startVoiceRecognition();
            }
        }
        catch (Exception e1) {
            // Exceptions are only printed, so a failing tap changes nothing on screen.
            e1.getMessage();
            e1.printStackTrace();
        }
    }
    @Override
    public final void onBeginningOfSpeech() {

    }

    @Override
    public final void onBufferReceived(byte[] arg0) {

    }

    /**
     * Also called directly from onActivityResult when request 50 is cancelled, to put the mic back
     * to idle.
     */
    @Override
    public final void onEndOfSpeech() {

        isVoiceCommand = false;

        // make MIC visible back
        imageSpeech.setImageResource(R.drawable.logo_splash);
        rippleBackground.stopRippleAnimation();
    }

    /**
     * Clears the pending flag first so a new tap works, then maps the code to a toast; client,
     * busy and unknown codes share one message.
     */
    @Override
    public final void onError(int errorCode) {

        isVoiceCommand = false;
        String errorMessage="";
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                errorMessage="Audio recording error";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorMessage="Didn't understand, please try again.";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorMessage="Insufficient permissions";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                errorMessage="Network error";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                errorMessage="Network timeout";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorMessage="Didn't understand, Please try again";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorMessage="Didn't understand, please try again.";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorMessage="Please connect to internet";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                errorMessage="No speech input";
                break;
            default:
                errorMessage="Didn't understand, please try again.";
                break;
        }
        Toast.makeText(this,errorMessage,Toast.LENGTH_SHORT).show();
        // make MIC visible back
        imageSpeech.setImageResource(R.drawable.logo_splash);
        // Same idle mic state as onEndOfSpeech.
        rippleBackground.stopRippleAnimation();


    }

    @Override
    public final void onEvent(int arg0, Bundle arg1) {

    }

    @Override
    public final void onPartialResults(Bundle arg0) {
        // Partial results only clear the flag; the text is not used.
        isVoiceCommand = false;

    }

    @Override
    public final void onReadyForSpeech(Bundle arg0) {


    }

    /**
     * Follows the same verify-or-display branch as the request-50 path in onActivityResult,
     * reading the list from the bundle instead.
     */
    @Override
    public final void onResults(Bundle results) {



        isVoiceCommand = false;
        //Getting all the matches
        ArrayList<String> matches = results
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        //Keeping the first match
        if (matches.size() > 0) {
            recognizedText = matches.get(0);
        }

        if (isChangeMode && !passwordMatched)
            verifyVoicePassword();
        else
            resultText.setText("Voice Password : " + recognizedText);

    }

    @Override
    public final void onRmsChanged(float rmsdB) {

    }

    /**
     * Sets the flag before launching, so taps that arrive before the result are ignored.
     */
    public final void startVoiceRecognition() {


        try {

            isVoiceCommand = true;
            int ff = getApplicationContext().getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size();
            if (ff != 0) {
                // Request code 50 routes the result to onActivityResult; the mic image and ripple
                // stay in recording state until a result, cancel or error restores them.
                startActivityForResult(speech, 50);
                imageSpeech.setImageResource(R.drawable.mike);
                rippleBackground.startRippleAnimation();
                Toast.makeText(this, "Please speak something to Record..", Toast.LENGTH_SHORT).show();

            }
            else {
                startActivityForResult(speech, 50);
                imageSpeech.setImageResource(R.drawable.mike);
                rippleBackground.startRippleAnimation();
                Toast.makeText(this, "Please speak something to Record..", Toast.LENGTH_SHORT).show();
            }


        }

        catch (Exception e) {
            // Launch failures are only logged; the mic takes the next tap again.
            e.printStackTrace();
            isVoiceCommand = false;
        }

    }

    /**
     * A mismatch shows the wrong-password text and leaves passwordMatched false, so the next
     * result is verified again; a match switches the prompt to recording the new phrase.
     */
    public final void verifyVoicePassword() {
        if (savedPassword.equalsIgnoreCase(recognizedText)) {

            passwordMatched = true;
            tvInstruction.setText("Tap on MIC\nto record voice password");
        }
        else {
            tvInstruction.setText(getResources().getString(R.string.wrong_voice_password));
        }
    }

    /**
     * Shows the phrase from recognizedText or, while that is empty, the stored phrase with "hello"
     * as its default.
     */
    public void saveAndNext(View v) {
        String letterSample = recognizedText;


        if (recognizedText.isEmpty()) {
            SharedPreferences mainPref = getSharedPreferences("mic", 0);
            String passwordSaved = mainPref.getString("micKey", "hello");
             letterSample=passwordSaved;
        }
        String voicePassword = letterSample;
        final Dialog dialog_done_voice = new Dialog(this, R.style.AppAlertDialog);
        dialog_done_voice.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog_done_voice.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_done_voice.setCanceledOnTouchOutside(false);
        dialog_done_voice.setCancelable(false);
        dialog_done_voice.setContentView(R.layout.pass_dialog);

        TextView descri_tv = (TextView) dialog_done_voice.findViewById(R.id.tv_done_pass);

        StringBuilder pass_text = new StringBuilder("Your voice password is : " + voicePassword);
        final TextView btnDone = (TextView) dialog_done_voice.findViewById(R.id.btn_done_pass);


        // The string "null" marks a missing backup code.
        if (unnamed.LockPrefs.getInstance(getApplicationContext()).getString("backup_code", "null").equals("null")) {

            // nextInt(10000) gives 0 to 9999, zero-padded to four digits, e.g. 42 becomes "0042";
            // storing it at once means later visits take the else branch and show the stored PIN
            // with an "OK" button.
            String defaultPin = String.format(Locale.US, "%04d", new SecureRandom().nextInt(10000));
            unnamed.LockPrefs.getInstance(this).putString("backup_code", defaultPin);
            pass_text.append("\nYour default pin is : " + defaultPin);
            btnDone.setText("Set Pin");

        } else {
            pass_text.append("\n\n Your pin is : " + unnamed.LockPrefs.getInstance(getApplicationContext()).getString("backup_code", "null"));
            btnDone.setText("OK");

        }
        pass_text.append("\n\n You can change your voice or pin or pattern from given options.");
        descri_tv.setText(pass_text);

        // Button clicks are handed to PassDoneListener together with the button, whose text was
        // set above, and the dialog.
        btnDone.setOnClickListener(new unnamed.PassDoneListener(this, btnDone, dialog_done_voice));


        // The size is set after show so it applies to the window that is now shown.
        dialog_done_voice.show();
        // set dialog width and height

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Example: on a 1080 by 1920 display the dialog is 925 wide (6480 / 7 truncated) and 1280
        // high.
        dialog_done_voice.getWindow().setLayout(width * 6 / 7, (int) (height / 1.5));


    }

    @Override
    public final void onBackPressed() {
        // Back does not finish directly; it goes through the ad manager with a TaskCallback.
        AdManager.getInstance(this).showInterstitial(this, new TaskCallback(this, 2));

    }
}
