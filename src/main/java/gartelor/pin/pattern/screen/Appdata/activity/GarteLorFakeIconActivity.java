/*
 * Lets the user pick one of ten launcher icons. It applies the choice by enabling one launcher
 * alias component and disabling all the others. Three parallel arrays describe each choice by
 * index: an icon resource, a name and an alias class. onCreate joins them into the adapter's item
 * list and marks the item whose name matches the stored "set_current_icon". Once selectedIndex is
 * set, the apply menu item passes an AfterAdAction to an interstitial call. applyIcon stores the
 * choice, refreshes the lock notification when the lock is active, and finishes the screen.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.adverts.ADS.AdManager;

import java.util.ArrayList;

import unnamed.AdConfigHelper;
import unnamed.AfterAdAction;
import unnamed.AlarmIconActivity;
import unnamed.CalculatorIconActivity;
import unnamed.CalendarIconActivity;
import unnamed.CallIconActivity;
import unnamed.ClockIconActivity;
import unnamed.DefaultIconActivity;
import unnamed.FakeIconAdapter;
import unnamed.FakeIconItem;
import unnamed.LockPrefs;
import unnamed.LockUtils;
import unnamed.MusicIconActivity;
import unnamed.NotesIconActivity;
import unnamed.RingtoneIconActivity;
import unnamed.WeatherIconActivity;

import gartelor.pin.pattern.screen.R;

public class GarteLorFakeIconActivity extends AppCompatActivity implements View.OnClickListener, FakeIconAdapter.Listener {
    public LockPrefs prefManager;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    /**
     * Index i in this array, iconNames and iconClasses describes one choice. All three must keep
     * the same length and order, because onCreate loops over this array's length and reads the
     * other two at the same index.
     */
    public final Integer[] iconResIds = {
            R.drawable.ic_launcher,
            R.drawable.alarm,
            R.drawable.calculator,
            R.drawable.calendar,
            R.drawable.calls,
            R.drawable.clock,
            R.drawable.music,
            R.drawable.notepad,
            R.drawable.ringtone,
            R.drawable.weather
    };
    public String currentIconName;
    /**
     * Compared without case against the stored "set_current_icon" value, which applyIcon writes
     * from these same names.
     */
    public final String[] iconNames = {
            "Default",
            "Alarm",
            "Calculator",
            "Calendar",
            "Call",
            "Clock",
            "Music",
            "Notes",
            "Ringtone",
            "Weather"
    };

    /**
     * applyIcon turns each of these classes on or off as a component through ComponentName.
     */
    public final Class<?>[] iconClasses = {
            DefaultIconActivity.class,
            AlarmIconActivity.class,
            CalculatorIconActivity.class,
            CalendarIconActivity.class,
            CallIconActivity.class,
            ClockIconActivity.class,
            MusicIconActivity.class,
            NotesIconActivity.class,
            RingtoneIconActivity.class,
            WeatherIconActivity.class,
    };
    public ArrayList iconList;
    public FakeIconAdapter adapter;
    /**
     * -1 means nothing is picked, and the apply item ignores taps while it stays -1. applyIcon
     * uses it as an index into iconList.
     */
    public int selectedIndex = -1;
    /**
     * Read from the "activekey" default preference, and empty when the key is missing. Only the
     * value "active" makes applyIcon post the notification.
     */
    public String activeKey;

    /**
     * Enables the launcher component of the selected icon, disables the others and,
     * when the lock is active, refreshes the notification with the new icon.
     */
    public static void applyIcon(GarteLorFakeIconActivity activity) {
        Toast.makeText(activity, "Icon change successfully", Toast.LENGTH_SHORT).show();
        // Stored before the component changes, so the notification block below reads this key back
        // and gets the new icon.
        activity.prefManager.putInt("fake_icon_pref", ((FakeIconItem) activity.iconList.get(activity.selectedIndex)).iconRes);
        try {
            if (activity.getPackageManager() != null) {
                // Example: with selectedIndex 3, Calendar's alias is enabled and the other nine
                // are disabled. DONT_KILL_APP stops the system from killing the app's process
                // because of the change.
                for (int i = 0; i < activity.iconList.size(); i++) {
                    if (activity.selectedIndex == i) {
                        activity.prefManager.putString("set_current_icon", ((FakeIconItem) activity.iconList.get(i)).name);
                        activity.getPackageManager().setComponentEnabledSetting(
                                new ComponentName(activity, ((FakeIconItem) activity.iconList.get(i)).aliasClass),
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    } else {
                        activity.getPackageManager().setComponentEnabledSetting(
                                new ComponentName(activity, ((FakeIconItem) activity.iconList.get(i)).aliasClass),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NotificationChannel needs API 26, so older devices get no notification refresh here.
        if (activity.activeKey.equals("active") && Build.VERSION.SDK_INT >= 26) {
            int iconRes = LockPrefs.getInstance(activity).getInt("fake_icon_pref", R.drawable.ic_launcher);
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), iconRes);
            // The package name is used as the channel id. Creating a channel whose id already
            // exists does not add a second channel.
            String channelId = activity.getPackageName();
            NotificationChannel channel = new NotificationChannel(channelId,
                    activity.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(activity, channelId);
            RemoteViews views = new RemoteViews(activity.getPackageName(), R.layout.notification_layout);
            views.setImageViewBitmap(R.id.ivNotificationIcon, bitmap);
            // The fixed id 2 replaces any earlier notification posted with that id instead of
            // adding another.
            notificationManager.notify(2, builder.setOnlyAlertOnce(true).setSmallIcon(iconRes).setCustomContentView(views).build());
        }
        activity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fake_icon);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbar = (Toolbar) findViewById(R.id.fakeIconToolbar);
        recyclerView = (RecyclerView) findViewById(R.id.rvFakeIconList);
        setSupportActionBar(toolbar);
        iconList = new ArrayList();
        prefManager = LockPrefs.getInstance(this);
        activeKey = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("activekey", "");
        LockUtils.styleViewById(this, R.id.tvLabelNote);
        LockUtils.styleViewById(this, R.id.tvNote);

        // Two columns of icon tiles.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // When nothing is stored yet, the name defaults to "Default", so the first tile is marked.
        currentIconName = prefManager.getString("set_current_icon", iconNames[0]);
        for (int i = 0; i < iconResIds.length; i++) {
            // The last constructor argument marks the current icon. A stored name that matches no
            // entry leaves every item unmarked.
            if (currentIconName.equalsIgnoreCase(iconNames[i])) {
                iconList.add(new FakeIconItem(iconResIds[i], iconNames[i], iconClasses[i], true));
            } else {
                iconList.add(new FakeIconItem(iconResIds[i], iconNames[i], iconClasses[i], false));
            }
        }

        adapter = new FakeIconAdapter(this, iconList, this);
        recyclerView.setAdapter(adapter);

        // The ad area appears only when IsShowAds and nativeAdsShow are both "yes". If isBanner is
        // also "yes" it shows a banner; otherwise showNativeAdWithFallback gets the nativeAdsType
        // value.
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
                if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                    ViewGroup viewGroups = (ViewGroup) findViewById(R.id.native_container);
                    AdManager.getInstance(this).showCommonBanner(viewGroups);
                } else {
                    ViewGroup viewGroups = (ViewGroup) findViewById(R.id.native_container);
                    AdManager.getInstance(this).showNativeAdWithFallback(viewGroups, AdConfigHelper.getValue(this, "nativeAdsType"));
                }
            }
        }

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.apply) {
            // Without a selection the tap is ignored. Otherwise the interstitial call gets an
            // AfterAdAction with code 0; the pin style screen uses code 2 with the same class.
            if (selectedIndex != -1) {
                AdManager.getInstance(this).showInterstitialAd(this, new AfterAdAction(this, 0));
            }
        }
        // Returning true reports every item as handled, including items that match neither id.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu is shared with the pin style screen and supplies the apply item.
        getMenuInflater().inflate(R.menu.fake_icon_apply_menu, menu);
        return true;
    }

}
