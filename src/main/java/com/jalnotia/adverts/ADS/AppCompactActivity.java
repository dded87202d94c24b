/*
 * Drives a splash flow. showLocalAppOpen shows a full-screen in-house ad dialog whose colors, icon
 * set and button label come from AdConfigHelper values. Its links open the configured URL in a
 * Chrome custom tab, and dismissing it leads to showNetworkCheckDialog. That method continues
 * through the main activity held in the static activityHolder when the device is online; otherwise
 * it shows a retry dialog. RemoteConfigFetchTask starts a Firebase Remote Config fetch in the
 * background and leaves the outcome to AdConfigListener.
 */
package com.jalnotia.adverts.ADS;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.Random;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import unnamed.ActivityHolder;
import unnamed.AdConfigHelper;
import unnamed.AdConfigListener;
import unnamed.SplashAppOpenContentCallback;
import unnamed.NetworkRetryClickListener;
import unnamed.SplashAppOpenLoadCallback;

import gartelor.pin.pattern.screen.R;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorMainActivity;

public class AppCompactActivity extends AppCompatActivity  {

    public AppOpenAd appOpenAd = null;
    /**
     * This field is static, so one holder is shared by every instance and outlives any single
     * activity. showNetworkCheckDialog reads it, so it must be set first.
     */
    public static ActivityHolder activityHolder;
    public SplashAppOpenContentCallback appOpenAdCallback;
    public SplashAppOpenLoadCallback appOpenAdLoadCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_compact);
    }

    /**
     * activityHolder must be a GarteLorMainActivity.ActivityHolderImpl before this runs, or the
     * cast fails. When online it moves straight on and shows no dialog; offline it shows the retry
     * dialog.
     */
    public final void showNetworkCheckDialog() {
        GarteLorMainActivity garteLorMainActivity = ((GarteLorMainActivity.ActivityHolderImpl) activityHolder).mainActivity;
        if (garteLorMainActivity.isNetworkConnected()) {
            garteLorMainActivity.navigateNext();
            return;
        }
        // The dialog is built on the main activity from the holder, not on this activity, so it
        // appears in that activity's window.
        Dialog dialog = new Dialog(garteLorMainActivity, R.style.FullWidth_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With both flags off, back presses and outside taps cannot close the dialog. The retry
        // listener receives both the activity and the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.network_check);
        ((TextView) dialog.findViewById(R.id.network)).setOnClickListener(new NetworkRetryClickListener(garteLorMainActivity, dialog));
        dialog.show();
    }

    /**
     * Starts a remote config fetch and activation. The caller is held in activity; owner is the
     * activity that runs the task.
     */
    public final class RemoteConfigFetchTask extends AsyncTask<String, String, String> {
        public final Activity activity;
        public final AppCompactActivity owner = AppCompactActivity.this;

        public RemoteConfigFetchTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final String doInBackground(String... params) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            // Remote Config may serve cached values for up to an hour (3600 seconds) before a
            // fetch goes back to the server.
            builder.setMinimumFetchIntervalInSeconds(3600L);
            FirebaseRemoteConfigSettings settings = builder.build();
            // The returned task is not awaited, so fetchAndActivate starts right after this call.
            remoteConfig.setConfigSettingsAsync(settings);
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(new AdConfigListener(this, remoteConfig));
            // The result is unused. The fetch finishes later through the completion listener, after
            // this method has returned.
            return "";
        }
    }

    public final void showLocalAppOpen(final Activity activity) {
        Log.i("TAG", "showLocalAppopen: ");
        // The translucent no-title theme, the transparent background and the match-parent size
        // together make the dialog cover the whole screen.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.local_appopen,null));
        // Because the dialog is not cancelable, the back key does not close it; here only the
        // continue row's click calls dismiss.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout adArea = dialog.findViewById(R.id.lay1);
        TextView textView = dialog.findViewById(R.id.btn_call_to_action);
        LinearLayout continueRow = dialog.findViewById(R.id.ll_continue_app);
        TextView txtappname = dialog.findViewById(R.id.txt_appname);
        ImageView imageView = dialog.findViewById(R.id.media_view);
        TextView txtbody = dialog.findViewById(R.id.add_body);

        CardView cardView = dialog.findViewById(R.id.btn);
        // Color.parseColor throws IllegalArgumentException if a configured value is not a valid
        // color string such as "#FF0000".
        cardView.setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue(activity, "btn_bg_color")));
        textView.setTextColor(Color.parseColor(AdConfigHelper.getValue(activity, "btn_text_color")));

        // Any value other than "qureka" or "atme" leaves the image view unchanged.
        String iconType = AdConfigHelper.getValue(activity, "iconstype");
        if (iconType.equals("qureka")) {
            Random random = new Random();
            // nextInt(5) gives 0 to 4, one index for each entry in the five-icon array, so each
            // icon is equally likely.
            int nextInt = random.nextInt(5);
            int[] qurekaicons = new int[]{
                    R.drawable.native_appiocn_1, R.drawable.native_appiocn_2, R.drawable.native_appiocn_3, R.drawable.native_appiocn_4, R.drawable.native_appiocn_5};
            try {
                imageView.setImageDrawable(activity.getResources().getDrawable(qurekaicons[nextInt]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        } else if (iconType.equals("atme")) {
            Random random = new Random();
            // nextInt(6) matches the six atme icons; for example, a value of 5 picks
            // a_native_appiocn_6.
            int nextInt = random.nextInt(6);
            int[] atmeIcons = new int[]{
                    R.drawable.a_native_appiocn_1, R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3, R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6};
            try {
                imageView.setImageDrawable(activity.getResources().getDrawable(atmeIcons[nextInt]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                // When a resource is missing, both branches fall back to native_appiocn_1, the
                // first qureka icon, even for the atme set.
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.native_appiocn_1));
            }
        }
        String ad_qureka = AdConfigHelper.getValue(activity, "ad_qureka");
        // The comparison ignores case, so "ON" also gives "Play Now". Values other than "on" or
        // "off" leave the button text unchanged.
        if (ad_qureka.equalsIgnoreCase("on")) {
            textView.setText("Play Now");
        } else if (ad_qureka.equalsIgnoreCase("off")) {
            textView.setText("Install");
        }
        // The button and the ad area use separate listener classes, and both open the part of
        // qureka_url before the first "$" in Chrome.
        textView.setOnClickListener(new ChromeLinkClickListener(activity));
        adArea.setOnClickListener(new ChromeLinkClickHandler(activity));
        continueRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismiss listener below goes on to the network check.
                dialog.dismiss();
            }
        });

        // Because the network check hangs off dismissal rather than off the continue click, it
        // runs however the dialog gets dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.i("TAG", "onDismiss: ");
                 showNetworkCheckDialog();
            }
        });
        dialog.show();
    }
}
