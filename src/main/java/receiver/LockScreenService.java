/*
 * Keeps a background service that shows the lock screen activity whenever the screen turns off,
 * provided "activekey" is "active" and the overlay permission is granted. onCreate loads the default
 * preferences first, since the receiver reads "activekey" from them, then
 * posts the foreground notification, registers the screen receiver and schedules a repeating alarm
 * aimed back at this service. Each screen-off also records ISLOCKED as true in LockPrefs, which
 * PhoneCallBroadcastReceiver reads after a call. onDestroy undoes the receiver and alarm
 * registration.
 */
package receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.util.Objects;

import unnamed.PermissionChecks;
import unnamed.LockPrefs;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorLockScreenAppActivity;
import gartelor.pin.pattern.screen.R;

public class LockScreenService extends Service {
    /**
     * Both alarm fields are set in onCreate and used in onDestroy to cancel the same pending
     * intent.
     */
    public AlarmManager alarmManager;
    public PendingIntent alarmPendingIntent;
    public SharedPreferences sharedPrefs;
    public BroadcastReceiver screenStateReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("WrongConstant")
        public final void onReceive(Context context, Intent intent) {
            if (context != null) {
                String action = intent.getAction();
                // Read on every broadcast, so a change to "activekey" takes effect without
                // registering the receiver again.
                String string = LockScreenService.this.sharedPrefs.getString("activekey", "");
                // The receiver is registered only for screen on and off, so this branch handles
                // screen off; screen on does nothing.
                if (!action.equals("android.intent.action.SCREEN_ON")) {
                    if (action.equals("android.intent.action.SCREEN_OFF") && string.equals("active") && PermissionChecks.hasOverlayPermission(context)) {
                        LockScreenService lockScreenService = LockScreenService.this;
                        Objects.requireNonNull(lockScreenService);
                        try {
                            Intent intent2 = new Intent(context, GarteLorLockScreenAppActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            lockScreenService.startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for every screen-off, even when the lock activity was not launched
                    // because the key is inactive or the overlay permission is missing.
                    LockPrefs prefs = LockPrefs.getInstance(context);
                    prefs.putBoolean("ISLOCKED", true);
                }
            }
        }
    };

    public final void showForegroundNotification() {
        // Below API 26 no notification is posted and the service stays in the background. From 26 it
        // is posted even with an inactive key, since a foreground start must always be met.
        if (Build.VERSION.SDK_INT >= 26) {
            // The same resource id serves as the small icon and, decoded, as the image in the
            // custom view, so a stored id must name a drawable.
            int iconResId = LockPrefs.getInstance(this).getInt("fake_icon_pref", R.drawable.ic_launcher);
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), iconResId);
            String packageName = getPackageName();
            // The package name doubles as the channel id; creating a channel whose id already
            // exists updates it rather than adding a second one.
            NotificationChannel notificationChannel = new NotificationChannel(packageName, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            ((NotificationManager) getSystemService("notification")).createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(this, packageName);
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
            remoteViews.setImageViewBitmap(R.id.ivNotificationIcon, decodeResource);
            // Notification id 2 is reused, so a later call from onStartCommand replaces the
            // notification, and setOnlyAlertOnce keeps that replacement silent.
            startForeground(2, builder.setOnlyAlertOnce(true).setSmallIcon(iconResId).setCustomContentView(remoteViews).build());
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        showForegroundNotification();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.setPriority(1000);
        // The later setPriority call replaces the earlier value, so the filter ends with priority
        // 899.
        intentFilter.setPriority(899);
        registerReceiver(this.screenStateReceiver, intentFilter);
        this.alarmManager = (AlarmManager) getSystemService("alarm");
        // This intent has no action, so its alarm deliveries take the early return in
        // onStartCommand; if the service is not running, a delivery creates it and runs onCreate
        // again.
        Intent intent = new Intent(getApplicationContext(), LockScreenService.class);
        intent.putExtra("extra_lock_cmd", "lock_cmd_xx");
        this.alarmManager = (AlarmManager) getSystemService("alarm");
        this.alarmPendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The first alarm fires 5000 ms after now on the elapsed-realtime clock, then every 60000
        // ms.
        this.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5000, 60000, this.alarmPendingIntent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BroadcastReceiver broadcastReceiver = this.screenStateReceiver;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        AlarmManager alarmManager2 = this.alarmManager;
        if (alarmManager2 != null) {
            alarmManager2.cancel(this.alarmPendingIntent);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // Covers alarm deliveries, which carry no action, and a restart with a null intent.
        if (intent == null || intent.getAction() == null) {
            return 1;
        }
        if (intent.getAction().equals("stopForeGroundService")) {
            // Removes the notification before stopping, so onDestroy then unregisters the receiver
            // and cancels the alarm.
            stopForeground(true);
            stopSelf();
            return 1;
        } else if (!intent.getAction().equals("startForeGroundService")) {
            return 1;
        } else {
            showForegroundNotification();
            return 1;
        }
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }
}
