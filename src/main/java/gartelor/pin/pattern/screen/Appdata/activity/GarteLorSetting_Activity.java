/*
 * Settings screen with three checkboxes: date and time display, vibration, and lock sound. Date
 * and time keys live in the default SharedPreferences, while vibration and sound live in
 * LockPrefs. Each setting has a "...PrefrenceChange" or "..._pref_change" flag, and until that
 * flag is set onCreate shows the box checked, writing an enabled value for vibration and sound.
 * onCheckedChanged sets the flag and the value on every toggle. Row clicks go to separate listener
 * classes, and back goes through an interstitial.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.adverts.ADS.AdManager;

import unnamed.AdConfigHelper;
import unnamed.ChangeIconClickListener;
import unnamed.CheckBoxMenuListener;
import unnamed.LockPrefs;
import unnamed.LockSoundSwitchListener;
import unnamed.AfterAdAction;
import unnamed.SystemLockRowListener;
import unnamed.VibrateRowListener;

import gartelor.pin.pattern.screen.R;

public class GarteLorSetting_Activity extends AppCompatActivity implements OnCheckedChangeListener {

    public static final int defaultCode = 0x0;
    public CheckBox check1;
    /**
     * Default preferences, holding only the date and time keys.
     */
    public SharedPreferences shareprefs;
    public CheckBox check2;
    public CheckBox check_lock_sound;
    public TextView checktext1;
    public TextView checktext2;
    /**
     * Holds the vibration and lock sound keys.
     */
    public LockPrefs mPrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        shareprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        mPrefs = unnamed.LockPrefs.getInstance(this);


        check1 = findViewById(R.id.check1);
        // Listeners are attached before the initial setChecked calls below, so any of those calls
        // that flips a box's state also runs onCheckedChanged and writes its flag.
        check1.setOnCheckedChangeListener(this);

        check2 = findViewById(R.id.check2);
        check2.setOnCheckedChangeListener(this);

        check_lock_sound = findViewById(R.id.check3);
        check_lock_sound.setOnCheckedChangeListener(this);

        checktext1 = findViewById(R.id.checktext1);
        checktext2 = findViewById(R.id.checktext2);

        // Before the flag is written, the box is shown checked, meaning date and time are shown.
        boolean isTimeDatePrefrenceChange = shareprefs.getBoolean("isTimeDatePrefrenceChange", false);
        if (!isTimeDatePrefrenceChange) {

            check1.setChecked(true);
            checktext1.setText("Hide Date & Time");
        } else {

            boolean isShowDateTime = shareprefs.getBoolean("isShowDateTime", false);
            if (isShowDateTime) {
                checktext1.setText("Hide Date & Time");
                check1.setChecked(true);
            } else {
                checktext1.setText("Show Date & Time");
                check1.setChecked(false);
            }
        }


        // Until the flag is set, vibration is written as enabled and shown checked.
        boolean isVibrationPrefrenceChange = mPrefs.getBoolean("is_vibration_pref_change");
        if (!isVibrationPrefrenceChange) {

            mPrefs.putBoolean("is_vibrate_enable", true);
            check2.setChecked(true);

            checktext2.setText(getResources().getString(R.string.vibration_enable));
        } else {

            boolean isVibrationEnable = mPrefs.getBoolean("is_vibrate_enable");
            if (isVibrationEnable) {
                checktext2.setText(getResources().getString(R.string.vibration_enable));
                check2.setChecked(true);
            } else {
                checktext2.setText(getResources().getString(R.string.vibration_disable));
                check2.setChecked(false);
            }
        }

        // Same first-time default as vibration, without a label to update.
        boolean isLockSoundPrefrenceChange = mPrefs.getBoolean("is_lock_sound_pref_change");
        if (!isLockSoundPrefrenceChange) {

            mPrefs.putBoolean("is_lock_sound_enable", true);
            check_lock_sound.setChecked(true);
        } else {

            boolean isLockSoundEnable = mPrefs.getBoolean("is_lock_sound_enable");
            check_lock_sound.setChecked(isLockSoundEnable);
        }


        // The full native ad appears only when both flags equal "yes".
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(this, "nativeFullAds").equals("yes")) {
                AdManager.getInstance(this).showNativeAdWithFallback((ViewGroup) findViewById(R.id.nativeFullContainer), "full");
            }

        }
        // Each row's click behaviour lives in its own listener class built with this activity.
        LinearLayout Lay_menu = (LinearLayout) findViewById(R.id.check_box_menu);
        Lay_menu.setOnClickListener(new unnamed.CheckBoxMenuListener(this));

        LinearLayout Lay_vibrate = (LinearLayout) findViewById(R.id.lock_screen_vibrate);
        Lay_vibrate.setOnClickListener(new unnamed.VibrateRowListener(this));

        LinearLayout Lay_sound = (LinearLayout) findViewById(R.id.lock_sound);
        Lay_sound.setOnClickListener(new unnamed.LockSoundSwitchListener(this));

        LinearLayout system_lock = (LinearLayout) findViewById(R.id.system_lock_disable);
        system_lock.setOnClickListener(new unnamed.SystemLockRowListener(this));
        LinearLayout changeDynamicIcon = (LinearLayout) findViewById(R.id.changeDynamicIcon);
        changeDynamicIcon.setOnClickListener(new ChangeIconClickListener(this));


    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The case labels match the ids the three boxes were found by in onCreate.
        Editor edit;
        switch (buttonView.getId()) {
            case R.id.check1:
                edit = shareprefs.edit();
                // Both the flag and the value go into one commit, written synchronously before the
                // label changes.
                edit.putBoolean("isTimeDatePrefrenceChange", true);
                if (isChecked) {
                    edit.putBoolean("isShowDateTime", true);
                    edit.commit();
                    checktext1.setText("Hide Date & Time");
                    return;
                }
                edit.putBoolean("isShowDateTime", false);
                edit.commit();
                checktext1.setText("Show Date & Time");
                return;
            case R.id.check2:
                updateVibration(isChecked);
                return;
            case R.id.check3:
                // Sound has no label, so only the flag and value are written.
                mPrefs.putBoolean("is_lock_sound_pref_change", true);
                if (isChecked) {
                    mPrefs.putBoolean("is_lock_sound_enable", true);

                    return;
                }
                mPrefs.putBoolean("is_lock_sound_enable", false);

                return;
            default:
                return;
        }
    }

    /**
     * Writes the flag first, then the enable value, and updates the label to match.
     */
    public final void updateVibration(boolean isChecked) {
        mPrefs.putBoolean("is_vibration_pref_change", true);
        if (isChecked) {
            mPrefs.putBoolean("is_vibrate_enable", true);
            checktext2.setText(getResources().getString(R.string.vibration_enable));
            return;
        }
        mPrefs.putBoolean("is_vibrate_enable", false);
        checktext2.setText(getResources().getString(R.string.vibration_disable));
    }

    @Override
    public final void onBackPressed() {
        // Back is handed to the ad manager with an AfterAdAction instead of finishing directly.
        AdManager.getInstance(this).showInterstitial(this, new AfterAdAction(this, 2));

    }
}
