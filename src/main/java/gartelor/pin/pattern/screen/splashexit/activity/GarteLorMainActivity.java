/*
 * Acts as the launch screen: it loads the stored first-run flag, initialises the Google Mobile Ads
 * and Audience Network SDKs, then checks connectivity. When a network is connected it publishes an
 * ActivityHolderImpl on AppCompactActivity and runs RemoteConfigFetchTask. Otherwise it shows a
 * network_check dialog that can't be cancelled and gives its network view a
 * NetworkRetryClickListener. navigateNext picks the following screen from stored flags, and
 * isNetworkConnected repeats the connectivity test on demand.
 */
package gartelor.pin.pattern.screen.splashexit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.adverts.ADS.AppCompactActivity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import unnamed.ActivityHolder;
import unnamed.NetworkRetryClickListener;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;
import gartelor.pin.pattern.screen.Appdata.activity.WelcomeActivity;
import gartelor.pin.pattern.screen.R;

public class GarteLorMainActivity extends AppCompactActivity
{
    /**
     * Preferences file named after the package. It holds the "first" flag that navigateNext reads
     * and sets to false.
     */
    public SharedPreferences prefs;
    /**
     * Static, and re-read from "my_pref_first" on every onCreate. It stays true until
     * GarteLorStartActivity has written is_first_time=false.
     */
    public static boolean isFirstTime = true;
    public Button actionButton;
    public TextView statusText;
    /**
     * Set only when the offline dialog is shown. onDestroy dismisses it so the dialog does not
     * outlive the activity's window.
     */
    public Dialog networkDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        final RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);

        // This local shadows the field and reads "my_pref_first", the file GarteLorStartActivity
        // writes. The field itself is reassigned to the package-named file on the next line.
        SharedPreferences prefs = getSharedPreferences("my_pref_first", 0);
        isFirstTime = prefs.getBoolean("is_first_time", true);
        this.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // Created on every launch, but placed on AppCompactActivity only in the connected branch.
        ActivityHolder activityHolder = new ActivityHolderImpl(this);

        // Both ad SDKs are initialised before the branch, so they start even when the offline
        // dialog appears.
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);

        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, so the null test has to
        // come before isConnected.
        if (networkInfo != null && networkInfo.isConnected())
        {
            // The static holder is set before RemoteConfigFetchTask runs. The offline branch
            // leaves it unchanged.
            AppCompactActivity.activityHolder = activityHolder;
            RemoteConfigFetchTask configFetchTask = new RemoteConfigFetchTask(this);
            configFetchTask.execute(new String[0]);
        }
        else {
            // Offline path: neither back nor a touch outside closes this dialog, so it stays up
            // until code dismisses it, as onDestroy does.
            Dialog dialog = new Dialog(this, R.style.FullWidth_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A ColorDrawable of 0 is fully transparent, so only the network_check layout's own
            // background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.network_check);

            TextView textview = dialog.findViewById(R.id.network);
            textview.setOnClickListener(new NetworkRetryClickListener(this, dialog));
            dialog.show();
            networkDialog = dialog;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (networkDialog != null) {
            networkDialog.dismiss();
        }
    }

    /**
     * Same test as in onCreate: true only when an active network exists and reports connected.
     */
    public final boolean isNetworkConnected() { // Method to check network connectivity
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected()); // Check if connected to the network
    }

    /**
     * Routing order: the "first" flag sends the very first launch to the permission screen. After
     * that, is_first_time sends users to WelcomeActivity until the start screen has been reached,
     * and to GarteLorStartActivity from then on (through GarteLorAppStartLockScreenActivity while
     * "activekey" is "active").
     */
    public final void navigateNext() {  // Method to navigate to the next activity based on user state
        // "first" is set to false only after the new screen starts, and with commit, which writes
        // synchronously. The next launch therefore skips the permission screen.
        if (prefs.getBoolean("first", true)) {
            startActivity(new Intent(this, GarteLorPermisonActivity.class));
            finish();
            prefs.edit().putBoolean("first", false).commit();
        } else if (isFirstTime) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("activekey", "").equals("active")) {
            // With the lock active, the start screen is reached through the app-start lock.
            startActivity(new Intent(this, GarteLorAppStartLockScreenActivity.class).putExtra("isFromSplash", true));
            finish();
        } else {
            startActivity(new Intent(this, GarteLorStartActivity.class));
            finish();
        }
    }

    /** The holder the splash publishes for AppCompactActivity.showNetworkCheckDialog. */
    public static final class ActivityHolderImpl implements ActivityHolder {
        /**
         * The splash activity this holder refers to, kept for as long as the holder itself is
         * referenced.
         */
        public final GarteLorMainActivity mainActivity;

        public ActivityHolderImpl(GarteLorMainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }
    }
}
