/*
 * Shows a full-screen preview of the lock screen: the saved background image or a default one, the
 * date, a clock, a ripple animation and an optional pattern image. While open, it listens to the
 * phone's call state and closes when a call rings; onDestroy stops that listener. Back opens
 * GarteLorFirstActivity instead of returning to the previous screen. An intent extra "kill" equal
 * to 1 closes the screen right after setup.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.LockPrefs;
import unnamed.LockUtils;

import gartelor.pin.pattern.screen.Appdata.ripplebackground.RippleBackground;
import gartelor.pin.pattern.screen.R;

public class GarteLorPreviewActivity extends Activity {
    public ImageView recorderView;
    public DigitalClock clockView;
    public TextView dateView;
    public RippleBackground rippleView;
    public RelativeLayout innerLayout;
    public ImageView backgroundView;
    /**
     * Holds the "lockbg" value. The text "null" is the missing-value marker here, not Java null.
     */
    public String bgImagePath;
    public ImageView patternView;
    public CallStateListener callStateListener;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE must be requested before setContentView, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.previewscreenapp_activity);
        this.recorderView = (ImageView) findViewById(R.id.recoderID);
        this.dateView = (TextView) findViewById(R.id.date);
        this.innerLayout = (RelativeLayout) findViewById(R.id.innerLayout);
        this.backgroundView = (ImageView) findViewById(R.id.ivBgPreview);
        this.patternView = (ImageView) findViewById(R.id.ivPattern);

        this.rippleView = (RippleBackground) findViewById(R.id.rippleEffect);
        this.clockView = (DigitalClock) findViewById(R.id.digitalClock1);
        // The pattern "EEE MMM dd yyyy" gives the weekday, abbreviated month, day and year in the
        // default locale. The date is set once at creation and never updated.
        this.dateView.setText(new SimpleDateFormat("EEE MMM dd yyyy", Locale.getDefault()).format(Calendar.getInstance(TimeZone.getDefault()).getTime()));
        LockUtils.styleViewById(this, R.id.date);
        LockUtils.styleViewById(this, R.id.testingId);
        this.bgImagePath = LockPrefs.getInstance(this).getString("lockbg", "null");
        Log.i("TAG", "imagepath: " + this.bgImagePath);
        // Both a real null and the text "null" fall back to bg1. Any other stored string is read
        // as a URI.
        if (this.bgImagePath != null && !this.bgImagePath.equals("null")) {
            this.backgroundView.setImageURI(Uri.parse(LockPrefs.getInstance(this).getString("lockbg", "null")));
        } else {
            this.backgroundView.setImageDrawable(getResources().getDrawable(R.drawable.bg1));
        }
        int i = ((ViewGroup.MarginLayoutParams) this.innerLayout.getLayoutParams()).topMargin;
        this.recorderView.setBackgroundResource(R.drawable.frm_animation);
        this.rippleView.startRippleAnimation();
        // The setting defaults to true when it was never saved. 0 is VISIBLE and 4 is INVISIBLE;
        // INVISIBLE keeps the layout space, so the rest of the screen does not shift.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("isShowDateTime", true)) {
            this.dateView.setVisibility(0);
            this.clockView.setVisibility(0);
        } else {
            this.dateView.setVisibility(4);
            this.clockView.setVisibility(4);
        }
        // If registering fails, the error is logged and the preview still opens, but it will not
        // close on incoming calls.
        try {
            this.callStateListener = new CallStateListener();
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(this.callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // hasExtra is checked first, so the int is read only when the extra exists. All setup
        // above has already run when finish is called.
        if (getIntent() != null && getIntent().hasExtra("kill") && getIntent().getExtras().getInt("kill") == 1) {
            finish();
        }
        // The pattern image is shown only when this LockPrefs flag is true; otherwise GONE removes
        // it from the layout.
        if (LockPrefs.getInstance(this).getBoolean("is_pattern_lock_enable_voice")) {
            patternView.setVisibility(View.VISIBLE);
        } else {
            patternView.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // The listener stops with the preview.
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(this.callStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Back opens GarteLorFirstActivity and closes the preview; other
     * keys keep default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        startActivity(new Intent(this, GarteLorFirstActivity.class));
        finish();
        return true;
    }

    // Closes the preview when a call starts ringing
    public final class CallStateListener extends PhoneStateListener {
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            // Idle and off-hook are ignored.
            if (state != TelephonyManager.CALL_STATE_RINGING) {
                return;
            }
            GarteLorPreviewActivity.this.finish();
        }
    }
}
