/*
 * Shows the lock activity again once an incoming call ends, if "activekey" is "active", the screen
 * was locked (ISLOCKED) and the overlay permission is granted. Call state is kept in static fields between
 * broadcasts: a ringing state or an answered ringing call sets wasRinging, and the later idle
 * state consumes it. An outgoing call that goes off-hook straight from idle clears the flag, so
 * its end shows nothing.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.PermissionChecks;
import unnamed.LockPrefs;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorLockScreenAppActivity;

public class PhoneCallBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static so the value survives from one broadcast to the next while the process lives.
     */
    public static boolean wasRinging = false;
    public static int lastCallState = 0;
    public String activeKey;

    @Override
    public final void onReceive(Context context, Intent intent) {
        int callState;
        intent.getAction();
        this.activeKey = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("activekey", "");
        String string = intent.getExtras().getString("state");
        intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL");
        // 0 = idle, 1 = ringing, 2 = off-hook
        if (!string.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            if (string.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                callState = 2;
            } else {
                callState = string.equals(TelephonyManager.EXTRA_STATE_RINGING) ? 1 : 0;
            }
        } else {
            callState = 0;
        }
        // Repeated broadcasts for the same state are ignored, so each transition is handled once.
        if (lastCallState != callState) {
            if (string.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
                // Answered call: RINGING (0 to 1) sets wasRinging, OFFHOOK (1 to 2) keeps it, IDLE
                // (2 to 0) launches the lock; a ring that is rejected goes 1 to 0 and launches
                // too.
                if (wasRinging) {
                    wasRinging = false;
                    // ISLOCKED is written true by LockScreenService at screen-off, so a call taken
                    // with the lock never engaged shows nothing.
                    if (this.activeKey.equalsIgnoreCase("active") && LockPrefs.getInstance(context).getBoolean("ISLOCKED") && PermissionChecks.hasOverlayPermission(context)) {
                        try {
                            Intent intent2 = new Intent(context, GarteLorLockScreenAppActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (string.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                // Off-hook from a state other than ringing means an outgoing call.
                if (lastCallState != 1) {
                    wasRinging = false;
                } else {
                    wasRinging = true;
                }
            } else if (string.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                wasRinging = true;
                // Announces the incoming call to the lock screen, which listens for
                // "PhoneStateLocalBroadcast" through LocalBroadcastManager.
                Intent intent3 = new Intent("PhoneStateLocalBroadcast");
                intent3.putExtra("isCallReceived", true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent3);
            }
            // Updated only on a change, after the branches above have compared against the
            // previous state.
            lastCallState = callState;
        }
    }
}
