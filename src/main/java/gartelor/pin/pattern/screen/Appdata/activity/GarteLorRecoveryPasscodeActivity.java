/*
 * Sets up a screen where the user picks a security question from a spinner and types an answer.
 * Selection handling and saving are handed to separate listener objects that each receive this
 * activity. onCreate may fill a native ad container, then binds the views, applies a font loaded
 * from assets, and fills the spinner from a string-array resource. Back presses, including the
 * toolbar's home item, go through an interstitial ad call with a BackPressCallback instead of
 * finishing directly.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalnotia.adverts.ADS.AdManager;

import unnamed.AdConfigHelper;
import unnamed.BackPressCallback;
import unnamed.LockPrefs;
import unnamed.RecoveryAnswerClickListener;
import unnamed.RecoverySpinnerAdapter;
import unnamed.SpinnerItemListener;

import gartelor.pin.pattern.screen.R;

public class GarteLorRecoveryPasscodeActivity extends AppCompatActivity {
    /**
     * These public fields are assigned in onCreate and stay null until it runs.
     */
    public Button saveButton;
    public EditText answerEdit;
    public LockPrefs prefsHelper;
    public Spinner questionSpinner;
    public String[] securityQuestions;
    public Toolbar toolbar;
    public Typeface typeface;
    public TextView recoveryText;
    public static final int defaultFlag = 0;

    @Override
    public final void onBackPressed() {
        // The superclass back handling is not called here, so what follows the ad call depends on
        // BackPressCallback.
        AdManager.getInstance(this).showInterstitialAd(this, new BackPressCallback(this, 4));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recovery_passcode);
        // fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both config values must be the string "yes"; any other value skips the ad.
        if(AdConfigHelper.getValue(this,"IsShowAds").equals("yes") && AdConfigHelper.getValue(this,"nativeFullAds").equals("yes")){
            ViewGroup nativeLayout = findViewById(R.id.nativeFullContainer);
            AdManager.getInstance(this).showNativeAdWithFallback(nativeLayout,"full");
        }
        toolbar = findViewById(R.id.toolbar);
        questionSpinner = findViewById(R.id.spSecurityQuestion);
        answerEdit = findViewById(R.id.edtAnswer);
        saveButton = findViewById(R.id.btnSaveAnswer);
        recoveryText = findViewById(R.id.tvSelectRecoveryPasscode);
        // The toolbar becomes the action bar, so its menu items, including home, arrive in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        securityQuestions = getResources().getStringArray(R.array.security_question);
        prefsHelper = LockPrefs.getInstance(this);
        // Typeface.createFromAsset reads arial.ttf from the app's assets folder and throws if the
        // file is not there.
        typeface = Typeface.createFromAsset(getAssets(), "arial.ttf");
        answerEdit.setTypeface(typeface);
        recoveryText.setTypeface(typeface);
        saveButton.setTypeface(typeface);
        // The adapter receives the activity in both context arguments, along with the question
        // array read above.
        RecoverySpinnerAdapter spinnerAdapter = new RecoverySpinnerAdapter(this, this, securityQuestions);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setSelection(0);
        questionSpinner.setAdapter(spinnerAdapter);
        questionSpinner.setOnItemSelectedListener(new SpinnerItemListener(this));
        saveButton.setOnClickListener(new RecoveryAnswerClickListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Any item other than home is reported as handled (true) without doing anything.
        if (itemId != android.R.id.home) {
            return true;
        }
        // Home takes the same ad-gated path as the hardware back key.
        onBackPressed();
        return true;
    }
}
