/*
 * Robolectric tests of the device lock that LockScreenService shows on screen off, unlocking it by
 * PIN, pattern, voice and security answer, the PIN lockout, the microphone permission prompts, the
 * app-start lock, and the boot and call receivers. setUp clears static lockout and call state,
 * marks the lock active, stores backup PIN 1357 and grants the overlay. The device lock draws its
 * controls on an overlay root view, so the helpers look views up there, click them directly and
 * settle the looper after each click so handlers have run before any assertion.
 */
package gartelor.pin.pattern.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorLockScreenAppActivity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorStartActivity;
import receiver.LockScreenService;
import receiver.PhoneCallBroadcastReceiver;
import unnamed.LockPrefs;
import unnamed.LockUtils;

/** Issue 9: the lock service and receivers (J16, J19, J20), the device lock (J17) and the app-start lock (J18). */
@RunWith(RobolectricTestRunner.class)
public class LockScreenJobsTest {
    private Phone phone;
    private LockPrefs prefs;

    @Before
    public void setUp() {
        // These static fields are zeroed so that lockout end times and call state left by an
        // earlier test in the same run do not carry over.
        LockUtils.pinLockEndTime = 0L;
        LockUtils.patternLockEndTime = 0L;
        PhoneCallBroadcastReceiver.wasRinging = false;
        PhoneCallBroadcastReceiver.lastCallState = 0;
        phone = new Phone();
        prefs = LockPrefs.getInstance(phone.app);
        // commit writes synchronously, so "active" is already stored when the service starts.
        PreferenceManager.getDefaultSharedPreferences(phone.app).edit().putString("activekey", "active").commit();
        prefs.putString("backup_code", "1357");
        phone.grant("overlay");
    }

    /** The device lock as the service starts it on screen off. */
    private GarteLorLockScreenAppActivity lockedScreen() {
        // The service is started and the screen turned off. The lock is whatever ends up in front,
        // and the cast fails if it is some other screen.
        phone.app.startService(new Intent(phone.app, LockScreenService.class));
        phone.settle().screen(false);
        return (GarteLorLockScreenAppActivity) phone.front();
    }

    /** The shown overlay copy of the device lock, where its listeners are. */
    private View overlay(GarteLorLockScreenAppActivity lock, String id) {
        return lock.rootView.findViewById(phone.id(id));
    }

    private void click(View v) {
        v.performClick();
        phone.settle();
    }

    /** Taps PIN keys: the "0" key carries tag 11. */
    private void keys(View keyContainer, String digits) {
        for (char c : digits.toCharArray()) {
            // findViewWithTag compares with equals, so the tag is a boxed Integer: '7' gives 7,
            // and '0' gives 11.
            click(keyContainer.findViewWithTag(c == '0' ? 11 : c - '0'));
        }
    }

    private void pin(GarteLorLockScreenAppActivity lock, String digits) {
        // Tapping ivPad switches the overlay to the PIN pad before any key is pressed.
        click(overlay(lock, "ivPad"));
        keys(lock.keyContainer, digits);
    }

    private void draw(GarteLorLockScreenAppActivity lock, String dots) {
        // The pattern option is enabled in preferences before its view is opened.
        prefs.putBoolean("is_pattern_lock_enable_voice", true);
        click(overlay(lock, "ivPattern"));
        View view = lock.patternLockView;
        // Measuring and laying out at 600 by 600 fixes the grid, so each of the nine dots sits in
        // its own 200-pixel cell.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        // The loop runs length + 1 times: DOWN on the first dot, MOVE through the others, and a
        // final UP on the last dot repeated.
        for (int i = 0; i <= dots.length(); i++) {
            int d = dots.charAt(Math.min(i, dots.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Dot d lies in column d % 3 and row d / 3 and is centred 100 pixels into its cell, so
            // dot 4 is at (300, 300) and dot 2 at (500, 100). Using i as the event time keeps the
            // events in order.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, d % 3 * 200 + 100, d / 3 * 200 + 100, 0));
        }
        phone.settle();
    }

    @Test
    public void screenOffWithLockActiveShowsDeviceLock() {
        GarteLorLockScreenAppActivity lock = lockedScreen();
        assertNotNull(lock);
        // Showing the lock sets ISLOCKED, attaches the overlay and builds a pad of 12 keys.
        assertTrue(prefs.getBoolean("ISLOCKED"));
        assertTrue(lock.overlayLayout.isAttachedToWindow());
        assertEquals(12, lock.keyContainer.getChildCount());
    }

    @Test
    public void rightPinUnlocks() {
        GarteLorLockScreenAppActivity lock = lockedScreen();
        pin(lock, "1357");
        // The right PIN clears ISLOCKED, finishes the activity and sets overlayLayout to null.
        assertFalse(prefs.getBoolean("ISLOCKED"));
        assertTrue(lock.isFinishing());
        assertNull(lock.overlayLayout);
    }

    @Test
    public void wrongPinShowsMessageAndFiveLockKeypadFor30s() {
        GarteLorLockScreenAppActivity lock = lockedScreen();
        // One wrong PIN only shows wrong_password, and the lock stays.
        pin(lock, "1111");
        assertEquals(phone.app.getString(R.string.wrong_password), lock.pinDisplayText.getText().toString());
        assertTrue(prefs.getBoolean("ISLOCKED"));
        // Sixteen ones make four more wrong 4-digit PINs, five in all, which disables the keys.
        keys(lock.keyContainer, "1111111111111111");
        View one = lock.keyContainer.findViewWithTag(1);
        assertFalse(one.isClickable());
        // The keys are still disabled after 20 seconds and enabled again by 31, when the prompt
        // returns to enter_password.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(one.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(one.isClickable());
        assertEquals(phone.app.getString(R.string.enter_password), lock.pinDisplayText.getText().toString());
    }

    @Test
    public void currentTimeModeTakesTheTimeAsPin() {
        prefs.putString("preference", "currentTime");
        GarteLorLockScreenAppActivity lock = lockedScreen();
        // The expected PIN is taken from the same clock format the lock uses, so both read the
        // same time.
        pin(lock, LockUtils.getCurrentTimePin(lock.clock.is24HourModeEnabled()));
        assertFalse(prefs.getBoolean("ISLOCKED"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void rightPatternUnlocksAndWrongOneIsRefused() {
        prefs.putString("key_pattern_backup_code_voice", "0124");
        GarteLorLockScreenAppActivity lock = lockedScreen();
        // 0123 differs from the stored 0124 only in its last dot, and that is enough for it to be
        // refused.
        draw(lock, "0123");
        assertEquals(phone.app.getString(R.string.wrong_pattern), lock.patternDisplayText.getText().toString());
        assertFalse(lock.isFinishing());
        draw(lock, "0124");
        assertFalse(prefs.getBoolean("ISLOCKED"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void storedVoicePhraseUnlocksAnotherDoesNot() {
        // The stored phrase is lower case while the spoken one is capitalised, so a match here
        // shows the comparison ignores case.
        phone.app.getSharedPreferences("mic", 0).edit().putString("micKey", "open sesame").commit();
        phone.grant("RECORD_AUDIO");
        GarteLorLockScreenAppActivity lock = lockedScreen();
        click(overlay(lock, "recoderID"));
        phone.speak("hello world");
        assertEquals("Wrong Voice Password. Speak Again", lock.voiceStatusText.getText().toString());
        assertFalse(lock.isFinishing());
        click(overlay(lock, "recoderID"));
        phone.speak("Open Sesame");
        assertFalse(prefs.getBoolean("ISLOCKED"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void builtInWordDoesNotUnlockWhenNoVoicePhraseIsStored() {
        phone.grant("RECORD_AUDIO");
        GarteLorLockScreenAppActivity lock = lockedScreen();
        click(overlay(lock, "recoderID"));
        // With no phrase stored, "hello", the default that home setup writes, unlocks neither the
        // device lock nor the app-start lock.
        phone.speak("hello");
        assertTrue(prefs.getBoolean("ISLOCKED"));
        assertFalse(lock.isFinishing());
        phone.start(new Intent(phone.app, GarteLorAppStartLockScreenActivity.class).putExtra("isFromSplash", true));
        phone.settle().tap("recoderID").speak("hello");
        assertTrue(phone.front() instanceof GarteLorAppStartLockScreenActivity);
    }

    @Test
    public void micStartsOneRecognizerAndAnEmptyResultAsksAgain() {
        phone.grant("RECORD_AUDIO");
        GarteLorLockScreenAppActivity lock = lockedScreen();
        click(overlay(lock, "recoderID"));
        // The mic uses a SpeechRecognizer inside the app, so no intent leaves the app.
        assertTrue(phone.outside.isEmpty());
        // An empty Bundle holds no result list. Both locks answer with "No match", and the app
        // lock clears isListening.
        shadowOf(lock.speechRecognizer).triggerOnResults(new Bundle());
        phone.settle();
        assertEquals("No match", lock.voiceStatusText.getText().toString());
        phone.start(new Intent(phone.app, GarteLorAppStartLockScreenActivity.class).putExtra("isFromSplash", true));
        GarteLorAppStartLockScreenActivity appLock = (GarteLorAppStartLockScreenActivity) phone.settle().front();
        phone.tap("recoderID");
        shadowOf(appLock.speechRecognizer).triggerOnResults(new Bundle());
        phone.settle();
        assertEquals("No match", appLock.statusText.getText().toString());
        assertFalse(appLock.isListening);
    }

    /** The message of the newest permission prompt on the lock's overlay (earlier ones stay below it). */
    private String promptMessage(GarteLorLockScreenAppActivity lock, boolean withCancel) {
        // Prompts are added on top of each other, so the last child of patternLayoutHolder is the
        // newest one.
        View prompt = lock.patternLayoutHolder.getChildAt(lock.patternLayoutHolder.getChildCount() - 1);
        assertEquals(withCancel, prompt.findViewById(phone.id("tvCancel")).getVisibility() == View.VISIBLE);
        return ((TextView) prompt.findViewById(phone.id("tvNecessaryPermissionMsg"))).getText().toString();
    }

    @Test
    public void microphonePromptsWhenVoiceUnlockLacksThePermission() {
        GarteLorLockScreenAppActivity lock = lockedScreen();
        String[] mic = {android.Manifest.permission.RECORD_AUDIO};
        click(overlay(lock, "recoderID"));
        // The first tap without RECORD_AUDIO requests it with request code 1234.
        assertEquals(1234, shadowOf(lock).getLastRequestedPermission().requestCode);
        // Denied with a rationale: the overlay explains, and its OK asks once more.
        shadowOf(phone.app.getPackageManager()).setShouldShowRequestPermissionRationale(mic[0], true);
        // -1 is PERMISSION_DENIED. With a rationale due, the prompt shows its Cancel button, and
        // OK asks again.
        lock.onRequestPermissionsResult(1234, mic, new int[]{-1});
        phone.settle();
        assertEquals(lock.getString(R.string.record_audio_necessary_permission_message), promptMessage(lock, true));
        click(phone.view("tvOk"));
        phone.waitMs(500);
        assertEquals(1234, shadowOf(lock).getLastRequestedPermission().requestCode);
        // Denied for good: the overlay sends the user to the settings, with no Cancel.
        shadowOf(phone.app.getPackageManager()).setShouldShowRequestPermissionRationale(mic[0], false);
        // A denial with no rationale due means asking again has been turned off, so the prompt
        // points to settings.
        lock.onRequestPermissionsResult(1234, mic, new int[]{-1});
        phone.settle();
        assertEquals(lock.getString(R.string.allow_permission_from_setting), promptMessage(lock, false));
    }

    @Test
    public void forgotPasswordRevealsPasswordsOnlyForRightAnswer() {
        // The spinner must pick the stored question index 1. The answer check ignores case: "Max"
        // gets a "Wrong Answer" toast, while "rex" matches "Rex".
        prefs.putInt("SECURITY_QUESTION", 1);
        prefs.putString("SECURITY_QUESTION_ANSWER", "Rex");
        phone.app.getSharedPreferences("mic", 0).edit().putString("micKey", "open sesame").commit();
        GarteLorLockScreenAppActivity lock = lockedScreen();
        click(overlay(lock, "tvForgotPassword"));
        ((Spinner) overlay(lock, "spSecurityQuestion")).setSelection(1);
        ((EditText) overlay(lock, "edtAnswer")).setText("Max");
        click(overlay(lock, "btnOpenLock"));
        assertEquals("Wrong Answer", phone.newToast());
        ((EditText) overlay(lock, "edtAnswer")).setText("rex");
        click(overlay(lock, "btnOpenLock"));
        TextView reveal = lock.dialogContainer.findViewById(R.id.tv_done_pass);
        assertTrue(lock.dialogContainer.isAttachedToWindow());
        // A right answer reveals the voice phrase and the PIN together in one dialog.
        assertEquals("Your voice password is : open sesame\nYour pin password is : 1357", reveal.getText().toString());
    }

    @Test
    public void appStartLockRightPinOpensStartScreen() {
        // With isFromSplash set, a right PIN on the app-start lock goes on to the start screen.
        phone.start(new Intent(phone.app, GarteLorAppStartLockScreenActivity.class).putExtra("isFromSplash", true));
        phone.settle().tap("ivPad");
        keys(phone.view("keyContainer"), "1357");
        assertTrue(phone.front() instanceof GarteLorStartActivity);
    }

    @Test
    public void bootStartsTheLockServiceWithTheStoredIcon() {
        // The icon resource stored in fake_icon_pref becomes the small icon of the service's
        // foreground notification.
        prefs.putInt("fake_icon_pref", R.drawable.calculator);
        // The check waits 1200 ms after the boot broadcast before looking at the services map.
        phone.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)).waitMs(1200);
        assertTrue(phone.services.containsKey(LockScreenService.class.getName()));
        LockScreenService service = (LockScreenService) phone.services.get(LockScreenService.class.getName()).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.drawable.calculator, notification.getSmallIcon().getResId());
    }

    @Test
    public void bootWithTheLockOffStillMakesTheServiceForeground() {
        // Even with activekey set to "deactive", the service started at boot still posts a
        // foreground notification.
        PreferenceManager.getDefaultSharedPreferences(phone.app).edit().putString("activekey", "deactive").commit();
        phone.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)).waitMs(1200);
        LockScreenService service = (LockScreenService) phone.services.get(LockScreenService.class.getName()).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void rungCallEndingShowsLockAgainButOutgoingCallDoesNot() {
        prefs.putBoolean("ISLOCKED", true);
        // An outgoing call goes offhook without ringing, so idle does not show the lock. Ringing
        // first sets wasRinging, and with ISLOCKED true the lock comes back at idle.
        phone.call("offhook").call("idle");
        assertFalse(phone.front() instanceof GarteLorLockScreenAppActivity);
        phone.call("ringing").call("offhook").call("idle");
        assertTrue(phone.front() instanceof GarteLorLockScreenAppActivity);
    }

    @Test
    public void ringingRemovesOverlayAndResumeRebuildsItWithKeys() {
        prefs.putString("SECURITY_QUESTION_ANSWER", "Rex");
        GarteLorLockScreenAppActivity lock = lockedScreen();
        ActivityController<?> controller = phone.stack.get(phone.stack.size() - 1);
        phone.call("ringing");
        // Ringing removes the overlay. A pause and resume rebuilds it with its 12 keys, and the
        // forgot-password dialog and the PIN both still work on the rebuilt overlay.
        assertNull(lock.overlayLayout);
        controller.pause().resume();
        phone.settle();
        assertTrue(lock.overlayLayout.isAttachedToWindow());
        assertEquals(12, lock.keyContainer.getChildCount());
        click(overlay(lock, "tvForgotPassword"));
        ((EditText) overlay(lock, "edtAnswer")).setText("Rex");
        click(overlay(lock, "btnOpenLock"));
        assertTrue(lock.dialogContainer.isAttachedToWindow());
        pin(lock, "1357");
        assertTrue(lock.isFinishing());
    }
}
