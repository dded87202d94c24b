/*
 * Robolectric tests drive the setup screens for the backup PIN, voice password, security question
 * and pattern through a Phone. Each test opens one screen with an Intent, taps keys, views or list
 * items found by id name, and then checks what LockPrefs holds, the newest toast and the text on
 * screen. setUp builds a fresh Phone for every test and reads LockPrefs from that Phone's
 * application, so the values the screens write are the ones the asserts read. The helpers open,
 * keys and shown turn id names and key strings into view actions, and
 * assertOverlayGoesWhenDestroyed ends or recreates the front activity before checking the overlay.
 */
package gartelor.pin.pattern.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorRecoveryPasscodeActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetBackupPinActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetGarteLorActivity;
import gartelor.pin.pattern.screen.Appdata.patternlock.GarteLorChangePatternLockActivity;
import gartelor.pin.pattern.screen.Appdata.patternlock.GarteLorPatternLockActivity;
import unnamed.LockPrefs;
import unnamed.LockUtils;

/** Issue 8: the setup screens (J7 backup PIN, J8 voice password, J9 security question, J10 pattern). */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {
    private Phone phone;
    private LockPrefs prefs;

    @Before
    public void setUp() {
        // The lockout end times are static fields on LockUtils, so they outlive a test. A lockout
        // started by an earlier test, such as the five-wrong tests below, would otherwise carry
        // into this one.
        LockUtils.pinLockEndTime = 0L;
        LockUtils.patternLockEndTime = 0L;
        phone = new Phone();
        prefs = LockPrefs.getInstance(phone.app);
    }

    /**
     * The caller's Intent only has its class set here, so any extras put on it reach the screen.
     * phone.settle() runs before the front activity is returned, so creation work has finished
     * before a test taps anything.
     */
    private Activity open(Class<? extends Activity> screen, Intent extras) {
        phone.start(extras.setClass(phone.app, screen));
        phone.settle();
        return phone.front();
    }

    /** Taps the backup PIN keys: digits, then "N" for the Next/Ok key. */
    private void keys(String keys) {
        for (char c : keys.toCharArray()) {
            // Digits 1 to 9 map to the tag of the same number, '0' maps to tag 11 and 'N' maps to
            // tag 12. For example, "10N" taps the tags 1, 11 and 12 in that order.
            int tag = c == 'N' ? 12 : c == '0' ? 11 : c - '0';
            // The keypad is looked up again on every press, and the phone settles after each click
            // so that one key's handler finishes before the next key is tapped.
            phone.view("keyContainer").findViewWithTag(tag).performClick();
            phone.settle();
        }
    }

    private String shown(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    @Test
    public void backupPinEnteredTwiceIsStoredAsPinLock() {
        Activity screen = open(GarteLorSetBackupPinActivity.class, new Intent());
        // The PIN is entered first and then entered again as the confirmation. Only after the
        // second Next is it stored under backup_code, with preference set to "pin".
        keys("1357N1357N");
        assertEquals("1357", prefs.getString("backup_code", "null"));
        assertEquals("pin", prefs.getString("preference", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mismatchedBackupPinConfirmationIsRefused() {
        open(GarteLorSetBackupPinActivity.class, new Intent());
        keys("1357N2468N");
        assertEquals(phone.app.getString(R.string.incorrect), phone.newToast());
        // The default "null" comes back, so nothing was stored. The prompt returns to the create
        // text, which means the user starts over from the first entry.
        assertEquals("null", prefs.getString("backup_code", "null"));
        assertEquals(phone.app.getString(R.string.create_password_4_8), shown("txtDisplay"));
    }

    @Test
    public void changeModeRefusesWrongOldPin() {
        prefs.putString("backup_code", "1111");
        open(GarteLorSetBackupPinActivity.class, new Intent().putExtra("is_change_backup_pin", true));
        assertEquals(phone.app.getString(R.string.enter_old_pin), shown("txtDisplay"));
        // The old PIN 1111 is stored and 2222 is tried, which shows wrong_password.
        keys("2222N");
        assertEquals(phone.app.getString(R.string.wrong_password), shown("txtDisplay"));
        // A new PIN entered twice before the old PIN matches is not accepted, and backup_code
        // stays 1111.
        keys("3333N3333N");
        assertEquals("1111", prefs.getString("backup_code", "null"));
        // The old PIN, the new PIN and its confirmation come in that order, and only then is the
        // new PIN stored.
        keys("1111N3333N3333N");
        assertEquals("3333", prefs.getString("backup_code", "null"));
    }

    /** The front screen is destroyed as the system may do it, or recreated; its overlay must go with it. */
    private void assertOverlayGoesWhenDestroyed(View overlay, boolean recreate) {
        // recreate keeps the entry on the stack but replaces the activity instance. The other
        // branch removes the entry and takes it through pause, stop and destroy. In both cases the
        // overlay view belongs to the old instance and must no longer be attached.
        if (recreate) {
            phone.stack.get(phone.stack.size() - 1).recreate();
        } else {
            phone.stack.remove(phone.stack.size() - 1).pause().stop().destroy();
        }
        phone.settle();
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void backupPinLockModeAsksStoredPinAndLocksOutAfterEveryFiveWrong() {
        prefs.putString("backup_code", "1357");
        GarteLorSetBackupPinActivity screen = (GarteLorSetBackupPinActivity) open(GarteLorSetBackupPinActivity.class, new Intent().putExtra("lock_screen", true));
        assertEquals(phone.app.getString(R.string.enter_password), shown("txtDisplay"));
        // The view is fetched once before the loop and checked in both rounds, so the keypad must
        // be disabled and enabled again in place, not rebuilt.
        View one = phone.view("keyContainer").findViewWithTag(1);
        for (int round = 0; round < 2; round++) {
            // There is no N here. The key 1 is tapped 20 times, which makes five 4-digit tries, so
            // the test relies on lock mode checking each entry as its fourth digit is tapped.
            keys("1111".repeat(5));
            assertFalse(one.isClickable());
            // Moving the main looper clock on 31 seconds ends the lockout. The second round shows
            // that a lockout follows every fifth wrong entry, not only the first five.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertTrue(one.isClickable());
        }
        assertOverlayGoesWhenDestroyed(screen.overlayLayout, false);
    }

    @Test
    public void recordedVoicePasswordIsSavedAndShownWithPin() {
        // With the audio permission granted, the screen starts recording at once instead of asking
        // first.
        phone.grant("RECORD_AUDIO");
        open(GarteLorSetGarteLorActivity.class, new Intent());
        phone.tap("imgBtnRecording").speak("open sesame");
        assertEquals("Voice Password : open sesame", shown("tv_showing_recorded_voice_text"));
        phone.tap("btnSaveVoice");
        // Saving creates a backup PIN. The dialog must show both the spoken phrase and that PIN,
        // and the PIN must be exactly four digits.
        String pin = prefs.getString("backup_code", "null");
        String dialog = shown("tv_done_pass");
        assertTrue(dialog, dialog.contains("open sesame") && dialog.contains(pin) && pin.matches("\\d{4}"));
        phone.tap("btn_done_pass");
        // The phrase is stored under micKey in the "mic" preferences only after the done button,
        // and the flow then goes on to the backup PIN screen.
        assertEquals("open sesame", phone.app.getSharedPreferences("mic", 0).getString("micKey", ""));
        assertTrue(phone.front() instanceof GarteLorSetBackupPinActivity);
    }

    @Test
    public void micRecordsAgainAfterTheRecognizerIsCancelled() {
        phone.grant("RECORD_AUDIO");
        Activity screen = open(GarteLorSetGarteLorActivity.class, new Intent());
        phone.tap("imgBtnRecording");
        // Each entry of phone.outside is an array whose second element is the Intent sent outside
        // the app. The first recognizer request is answered with RESULT_CANCELED and no data, and
        // the second tap must then send a second request.
        shadowOf(screen).receiveResult((Intent) phone.outside.get(0)[1], Activity.RESULT_CANCELED, null);
        phone.tap("imgBtnRecording");
        assertEquals(2, phone.outside.size());
    }

    @Test
    public void storedVoicePasswordMustBeSpokenBeforeANewOneFromHome() {
        phone.grant("RECORD_AUDIO");
        // commit writes the stored phrase synchronously, so it is there before the home screen
        // opens.
        phone.app.getSharedPreferences("mic", 0).edit().putString("micKey", "open sesame").commit();
        prefs.putString("backup_code", "1357");
        open(GarteLorFirstActivity.class, new Intent());
        // A phrase that differs from the stored one is refused with wrong_voice_password.
        phone.tap("btnSetGarteLor").tap("imgBtnRecording").speak("abracadabra");
        assertEquals(phone.app.getString(R.string.wrong_voice_password), shown("tv_voicepass_instruction"));
        // Saving and confirming after a refusal leaves micKey unchanged and returns to the home
        // screen.
        phone.tap("btnSaveVoice").tap("btn_done_pass");
        assertEquals("open sesame", phone.app.getSharedPreferences("mic", 0).getString("micKey", ""));
        assertTrue(phone.front() instanceof GarteLorFirstActivity);
        // The stored phrase must be spoken first. Only the recording after it becomes the new
        // phrase.
        phone.tap("btnSetGarteLor").tap("imgBtnRecording").speak("open sesame").tap("imgBtnRecording").speak("abracadabra");
        phone.tap("btnSaveVoice").tap("btn_done_pass");
        assertEquals("abracadabra", phone.app.getSharedPreferences("mic", 0).getString("micKey", ""));
    }

    @Test
    public void securityAnswerIsRequiredThenStoredWithQuestion() {
        Activity screen = open(GarteLorRecoveryPasscodeActivity.class, new Intent());
        // Saving with an empty answer shows a toast and keeps the screen open.
        phone.tap("btnSaveAnswer");
        assertEquals("Please enter question answer", phone.newToast());
        assertFalse(screen.isFinishing());
        // Spinner position 2 is picked, so 2 is the question index stored next to the answer.
        phone.item("spSecurityQuestion", 2).type("edtAnswer", "Rex").tap("btnSaveAnswer");
        assertEquals(2, prefs.getInt("SECURITY_QUESTION", 0));
        assertEquals("Rex", prefs.getString("SECURITY_QUESTION_ANSWER", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void patternDrawnAndConfirmedIsStoredAndEnabled() {
        open(GarteLorPatternLockActivity.class, new Intent());
        // The pattern is drawn, confirmed with the same pattern, and linNext is tapped after each
        // drawing. The stored value is the pattern string as it was drawn.
        phone.draw("patternLockView", "0124").tap("linNext").draw("patternLockView", "0124").tap("linNext");
        assertEquals("0124", prefs.getString("key_pattern_backup_code_voice", ""));
        assertTrue(prefs.getBoolean("is_pattern_lock_enable_voice"));
    }

    @Test
    public void differentPatternConfirmationIsNotStored() {
        open(GarteLorPatternLockActivity.class, new Intent());
        phone.draw("patternLockView", "0124").tap("linNext").draw("patternLockView", "0125");
        phone.view("linNext").performClick();
        // A mismatched confirmation shows wrong_pattern and leaves the preference and the enable
        // flag unset.
        assertEquals(phone.app.getString(R.string.wrong_pattern), shown("txtDisplay"));
        assertEquals("", prefs.getString("key_pattern_backup_code_voice", ""));
        assertFalse(prefs.getBoolean("is_pattern_lock_enable_voice"));
        // After 400 ms the prompt returns to the confirm text, so the user can draw the
        // confirmation again.
        phone.waitMs(400);
        assertEquals(phone.app.getString(R.string.conform_new_pattern), shown("txtDisplay"));
    }

    @Test
    public void patternLockModeTakesWholePatternAndLocksOutAfterEveryFiveWrong() {
        prefs.putString("key_pattern_backup_code_voice", "012587");
        prefs.putBoolean("ISLOCKED", true);
        // The ActivityManager is set to report one task of a single activity whose top is the
        // pattern lock screen while that screen runs.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        task.topActivity = new ComponentName(phone.app, GarteLorPatternLockActivity.class);
        shadowOf(phone.app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        GarteLorPatternLockActivity screen = (GarteLorPatternLockActivity) open(GarteLorPatternLockActivity.class, new Intent().putExtra("is_lock_screen", true));
        // The screen is recreated before any drawing. Everything after this acts on the new
        // instance, while the overlay of the old instance must already be gone.
        assertOverlayGoesWhenDestroyed(screen.overlayLayout, true);
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 5; i++) {
                // Five wrong patterns in a round start a countdown whose text begins with "Try
                // again in". The 31-second idle then ends it, and the second round repeats this.
                phone.draw("patternLockView", "345");
            }
            assertTrue(shown("txtDisplay"), shown("txtDisplay").startsWith("Try again in"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        }
        // Drawing the whole stored pattern after two lockouts still unlocks the screen and clears
        // ISLOCKED.
        phone.draw("patternLockView", "012587");
        assertFalse(prefs.getBoolean("ISLOCKED"));
    }

    @Test
    public void changePatternScreenTogglesUseAndOpensChangeMode() {
        // The toggle starts out checked because the enable flag is stored as true. Each tap flips
        // both the flag and the toggle.
        prefs.putString("key_pattern_backup_code_voice", "0124");
        prefs.putBoolean("is_pattern_lock_enable_voice", true);
        open(GarteLorChangePatternLockActivity.class, new Intent());
        assertTrue(((ToggleButton) phone.view("tbPatternStatus")).isChecked());
        phone.tap("tbPatternStatus");
        assertFalse(prefs.getBoolean("is_pattern_lock_enable_voice"));
        assertFalse(((ToggleButton) phone.view("tbPatternStatus")).isChecked());
        phone.tap("tbPatternStatus");
        assertTrue(prefs.getBoolean("is_pattern_lock_enable_voice"));
        // The change icon opens the pattern screen with is_change_pattern_lock set, and that
        // screen asks for the old pattern first.
        phone.tap("ivChangePattern");
        assertTrue(phone.front().getIntent().getBooleanExtra("is_change_pattern_lock", false));
        assertEquals(phone.app.getString(R.string.enter_old_pattern), shown("txtDisplay"));
    }
}
