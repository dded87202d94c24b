/*
 * Robolectric tests of the home screen: turning the lock on through the lock type dialog and off
 * again, the recovery and default PIN steps, the permission chain that runs before the lock
 * service starts, the auto-start tutorial for listed brands, and the home buttons. setUp builds a
 * fresh Phone for each test and binds LockPrefs and the default shared preferences to that phone's
 * app. Helpers start home and settle the looper, answer dialogs by tapping ids, and feed activity
 * results back to home through its shadow. Whether the lock is on is read from the Phone's
 * services map and from the "activekey" preference.
 */
package gartelor.pin.pattern.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFakeIconActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorPinLockStyleActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorPreviewActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorRecoveryPasscodeActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSelectVoiceThemeActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetBackupPinActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetGarteLorActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetting_Activity;
import gartelor.pin.pattern.screen.Appdata.patternlock.GarteLorChangePatternLockActivity;
import gartelor.pin.pattern.screen.Appdata.patternlock.GarteLorPatternLockActivity;
import gartelor.pin.pattern.screen.Appdata.permission.GarteLorCustomPermissionActivity;
import receiver.LockScreenService;
import unnamed.LockPrefs;

/** Issue 7: the home screen (J5) and turning the lock on and off from it (J6, the J22 route). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private Phone phone;
    private LockPrefs prefs;
    private SharedPreferences defaults;

    @Before
    public void setUp() {
        phone = new Phone();
        prefs = LockPrefs.getInstance(phone.app);
        defaults = PreferenceManager.getDefaultSharedPreferences(phone.app);
    }

    /**
     * Settling lets pending main-looper work run before the cast, which fails if some other screen
     * ended up in front.
     */
    private GarteLorFirstActivity home() {
        phone.start(new Intent(phone.app, GarteLorFirstActivity.class));
        phone.settle();
        return (GarteLorFirstActivity) phone.front();
    }

    private void grantAll() {
        // Grants everything the permission chain asks for (overlay, notification access and three
        // runtime permissions), so tests that call this go straight past that chain.
        phone.grant("overlay").grant("notification").grant("READ_PHONE_STATE").grant("READ_EXTERNAL_STORAGE").grant("WRITE_EXTERNAL_STORAGE");
    }

    /** Taps the home toggle and answers the lock type dialog with that radio button. */
    private void turnOn(String type) {
        phone.tap("tbStatus").tap(type).tap("btnLockTypeOk");
    }

    private boolean serviceRunning() {
        // The service counts as running when the Phone's services map holds an entry under the
        // LockScreenService class name.
        return phone.services.containsKey(LockScreenService.class.getName());
    }

    private String active() {
        // The empty default means the key was never written, which differs from both "active" and
        // "deactive".
        return defaults.getString("activekey", "");
    }

    private Intent lastOutside() {
        // Each outside entry is an Object[] whose index 1 is the Intent. This takes the newest
        // entry and throws when the list is empty.
        return (Intent) phone.outside.get(phone.outside.size() - 1)[1];
    }

    /** The screen in front finishes with that result, delivered to the home screen. */
    private void returnResult(GarteLorFirstActivity home, Intent request, int resultCode) {
        // The front screen is finished and the looper settled before receiveResult, so the result
        // reaches home after that screen has gone. The result carries no data Intent.
        phone.front().finish();
        phone.settle();
        shadowOf(home).receiveResult(request, resultCode, null);
        phone.settle();
    }

    private void resume() {
        // Pausing and resuming the top controller reruns the resume logic, as when the user
        // returns from a system settings screen.
        phone.stack.get(phone.stack.size() - 1).pause().resume();
        phone.settle();
    }

    @Test
    public void toggleOnWithoutSecurityAnswerOpensTheRecoveryScreen() {
        grantAll();
        GarteLorFirstActivity home = home();
        turnOn("rbPin");
        // With no security answer stored, choosing PIN opens the recovery screen, and the toggle
        // stays off.
        assertTrue(phone.front() instanceof GarteLorRecoveryPasscodeActivity);
        assertFalse(home.statusToggle.isChecked());
        returnResult(home, new Intent(home, GarteLorRecoveryPasscodeActivity.class), Activity.RESULT_CANCELED);
        // A cancelled result shows the recovery_passcode_msg reminder and leaves the service
        // stopped.
        assertTrue(phone.texts().contains(phone.app.getString(R.string.recovery_passcode_msg)));
        assertFalse(serviceRunning());
        // OK on the reminder goes back to the recovery screen; an answer there goes on with the setup.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        assertTrue(phone.front() instanceof GarteLorRecoveryPasscodeActivity);
        // The answer is stored before the OK result, which lets setup go on to the default PIN
        // message in tv_done_pass.
        prefs.putString("SECURITY_QUESTION_ANSWER", "Rex");
        returnResult(home, new Intent(home, GarteLorRecoveryPasscodeActivity.class), Activity.RESULT_OK);
        assertTrue(phone.view("tv_done_pass").isShown());
    }

    @Test
    public void answeredLockTurnsOnAfterTheDefaultPinDialogAndOffAgain() {
        grantAll();
        // With an answer already stored, the recovery step is skipped.
        prefs.putString("SECURITY_QUESTION_ANSWER", "Rex");
        GarteLorFirstActivity home = home();
        assertFalse(serviceRunning());
        turnOn("rbPin");
        String message = ((TextView) phone.view("tv_done_pass")).getText().toString();
        // The first turn-on stores a default backup PIN of 1234, shown in the message, and a
        // default voice word "hello" under mic/micKey.
        assertTrue(message, message.contains("1234"));
        assertEquals("1234", prefs.getString("backup_code", "null"));
        assertEquals("hello", phone.app.getSharedPreferences("mic", 0).getString("micKey", ""));
        phone.tap("btn_done_pass");
        assertTrue(phone.front() instanceof GarteLorSetBackupPinActivity);
        // The service starts only after the backup PIN screen returns OK. Then the toggle is on
        // and activekey reads "active".
        returnResult(home, new Intent(home, GarteLorSetBackupPinActivity.class), Activity.RESULT_OK);
        assertTrue(home.statusToggle.isChecked());
        assertTrue(serviceRunning());
        assertEquals("active", active());

        // A second tap on the toggle turns the lock off with no dialog: the service stops and
        // activekey becomes "deactive".
        phone.tap("tbStatus");
        assertFalse(home.statusToggle.isChecked());
        assertFalse(serviceRunning());
        assertEquals("deactive", active());
    }

    @Test
    public void lockTypeChoiceIsStoredAndShownOnHome() {
        grantAll();
        GarteLorFirstActivity home = home();
        turnOn("rbCurrentTime");
        // The current-time type asks for the answer on the spot, through edtAnswer and
        // btnSaveAnswer.
        phone.type("edtAnswer", "Rex").tap("btnSaveAnswer");
        assertEquals("currentTime", prefs.getString("preference", ""));
        // This type leaves backup_code unwritten, so the "null" default comes back.
        assertEquals("null", prefs.getString("backup_code", "null"));
        phone.tap("btnOk");
        assertTrue(phone.texts().contains(phone.app.getString(R.string.disable_sysmte_lock)));
        // The home label is the current_time string with one leading space.
        String label = " " + phone.app.getString(R.string.current_time);
        assertEquals(label, home.lockTypeText.getText().toString());
        assertTrue(serviceRunning());
        assertEquals("active", active());
        // Home is finished and reopened to show that the label and toggle state are rebuilt from
        // stored preferences, not kept from the old instance.
        home.finish();
        phone.settle();
        GarteLorFirstActivity again = home();
        assertEquals(label, again.lockTypeText.getText().toString());
        assertTrue(again.statusToggle.isChecked());
    }

    @Test
    public void missingPermissionsArePromptedOneAtATimeBeforeTheLockStarts() {
        // Only storage is granted, and an answer and backup PIN are stored in advance, so the
        // missing items are prompted one at a time: overlay, then notification access, then
        // READ_PHONE_STATE.
        phone.grant("READ_EXTERNAL_STORAGE").grant("WRITE_EXTERNAL_STORAGE");
        prefs.putString("SECURITY_QUESTION_ANSWER", "Rex");
        prefs.putString("backup_code", "1234");
        GarteLorFirstActivity home = home();
        turnOn("rbPin");
        assertTrue(phone.texts().contains(phone.app.getString(R.string.please_allow_display_overplapping_permission)));
        phone.tap("btnDone");
        Intent overlay = lastOutside();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertFalse(serviceRunning());

        phone.grant("overlay");
        // The overlay grant arrives as an activity result, and the resume then reruns the check.
        // The toggle stays off until the whole chain ends.
        shadowOf(home).receiveResult(overlay, Activity.RESULT_OK, null);
        resume();
        assertFalse(home.statusToggle.isChecked());
        assertTrue(phone.texts().contains("Please enable notification access"));
        phone.tap("btnDone");
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, lastOutside().getAction());
        assertFalse(serviceRunning());

        phone.grant("notification");
        // Notification access returns no result, so only the resume notices it and moves on to a
        // runtime request with request code 12345.
        resume();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(12345, asked.requestCode);
        assertEquals("android.permission.READ_PHONE_STATE", asked.requestedPermissions[0]);
        assertFalse(serviceRunning());

        phone.grant("READ_PHONE_STATE");
        // The result is delivered by hand with 0, which is PERMISSION_GRANTED. Only then does the
        // service start.
        home.onRequestPermissionsResult(12345, asked.requestedPermissions, new int[]{0});
        phone.settle();
        assertTrue(serviceRunning());
        assertEquals("active", active());
    }

    @Test
    public void listedBrandGoesThroughTheAutoStartTutorial() {
        // Manufacturer and brand are set before home starts, so the turn-on path sees a listed
        // brand and opens the tutorial instead of starting the service.
        ShadowBuild.setManufacturer("vivo");
        ShadowBuild.setBrand("vivo");
        grantAll();
        prefs.putString("SECURITY_QUESTION_ANSWER", "Rex");
        prefs.putString("backup_code", "1234");
        GarteLorFirstActivity home = home();
        turnOn("rbPin");
        assertTrue(phone.front() instanceof GarteLorCustomPermissionActivity);
        assertFalse(serviceRunning());
        phone.tap("btnGotIt");
        // btnGotIt records HasAutoStartPermission, sends an intent to the manufacturer's settings
        // package and returns to home. Because of that flag, the second turn-on skips the tutorial
        // and starts the service.
        assertTrue(prefs.getBoolean("HasAutoStartPermission"));
        assertEquals("com.vivo.permissionmanager", lastOutside().getComponent().getPackageName());
        assertEquals(home, phone.front());
        turnOn("rbPin");
        assertTrue(serviceRunning());
    }

    private Intent click(Activity home, String id) {
        // Clicks the home view directly and returns the next started intent recorded on the
        // application shadow. Each call takes one intent, and null means nothing was started.
        home.findViewById(phone.id(id)).performClick();
        return shadowOf(phone.app).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackLeaves() {
        GarteLorFirstActivity home = home();
        assertOpens(GarteLorSetGarteLorActivity.class, click(home, "btnSetGarteLor"));
        Intent pin = click(home, "btnSetBackupPin");
        assertOpens(GarteLorSetBackupPinActivity.class, pin);
        // Before a backup PIN exists the button passes is_change_backup_pin false. Once
        // backup_code is stored, the same button passes true.
        assertFalse(pin.getBooleanExtra("is_change_backup_pin", true));
        prefs.putString("backup_code", "1357");
        assertTrue(click(home, "btnSetBackupPin").getBooleanExtra("is_change_backup_pin", false));
        // The pattern button opens the set screen until a pattern is stored under
        // key_pattern_backup_code_voice, and the change screen after that.
        assertOpens(GarteLorPatternLockActivity.class, click(home, "btnSetPatternPin"));
        prefs.putString("key_pattern_backup_code_voice", "0124");
        assertOpens(GarteLorChangePatternLockActivity.class, click(home, "btnSetPatternPin"));
        assertOpens(GarteLorPinLockStyleActivity.class, click(home, "imageViewStyle"));
        assertOpens(GarteLorSetting_Activity.class, click(home, "imageViewSecurity"));
        assertOpens(GarteLorFakeIconActivity.class, click(home, "changeDynamicIcon"));
        assertOpens(GarteLorSelectVoiceThemeActivity.class, click(home, "tvMoreTheme"));
        assertOpens(GarteLorPreviewActivity.class, click(home, "ivPreview"));
        // Back on home finishes it.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
