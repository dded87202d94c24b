/*
 * Tests for the keypad style picker, the fake launcher icon picker and the settings screen. Each
 * test opens a screen through open, picks a list item and a menu action or taps rows, and then
 * checks LockPrefs, the default shared preferences and what other parts of the system show: the
 * app-start lock screen's key background and date view, the component enabled states of the icon
 * activities, and the lock notification's small icon. setUp builds a fresh Phone and reads
 * LockPrefs and the default preferences from that Phone's application.
 */
package gartelor.pin.pattern.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFakeIconActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorPinLockStyleActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetting_Activity;
import unnamed.AlarmIconActivity;
import unnamed.CalculatorIconActivity;
import unnamed.CalendarIconActivity;
import unnamed.CallIconActivity;
import unnamed.ClockIconActivity;
import unnamed.DefaultIconActivity;
import unnamed.LockPrefs;
import unnamed.MusicIconActivity;
import unnamed.NotesIconActivity;
import unnamed.RingtoneIconActivity;
import unnamed.WeatherIconActivity;

/** Issue 11: keypad style (J11), fake icon (J12) and settings (J15). */
@RunWith(RobolectricTestRunner.class)
public class StyleIconSettingsJobsTest {
    /**
     * The ten icon activities that can be launcher entries. After an icon is applied, the test
     * expects exactly one of them to be enabled and all the others disabled.
     */
    private static final Class<?>[] ICONS = {DefaultIconActivity.class, AlarmIconActivity.class, CalculatorIconActivity.class,
            CalendarIconActivity.class, CallIconActivity.class, ClockIconActivity.class, MusicIconActivity.class,
            NotesIconActivity.class, RingtoneIconActivity.class, WeatherIconActivity.class};
    private Phone phone;
    private LockPrefs prefs;
    /**
     * The default shared preferences hold activekey and isShowDateTime, which are kept apart from
     * the LockPrefs values.
     */
    private SharedPreferences defaults;

    @Before
    public void setUp() {
        phone = new Phone();
        prefs = LockPrefs.getInstance(phone.app);
        defaults = PreferenceManager.getDefaultSharedPreferences(phone.app);
    }

    private Activity open(Class<? extends Activity> screen) {
        phone.start(new Intent(phone.app, screen));
        phone.settle();
        return phone.front();
    }

    /** The key "1" of the app-start lock screen's keypad (built at once, shown on the PIN route). */
    private View lockKey() {
        // Each call opens a new app-start lock screen and returns the key whose tag is 1 in its
        // keyContainer.
        return open(GarteLorAppStartLockScreenActivity.class).findViewById(phone.id("keyContainer")).findViewWithTag(1);
    }

    @Test
    public void pickedKeypadStyleIsStoredAndDrawsTheLockKeys() {
        Activity screen = open(GarteLorPinLockStyleActivity.class);
        // List item 3 is chosen and applied. The stored value is the drawable resource id
        // button_style_selector_3, not a position number.
        phone.item("rvPinStyle", 3).menu("apply");
        assertEquals("Theme apply successfully", phone.newToast());
        assertTrue(screen.isFinishing());
        assertEquals(R.drawable.button_style_selector_3, prefs.getInt("pin_lock_button_style", 0));
        // The lock key's background must have been created from that same resource id, so the lock
        // screen reads the stored style.
        assertEquals(R.drawable.button_style_selector_3, shadowOf(lockKey().getBackground()).getCreatedFromResId());
    }

    @Test
    public void applyWithoutPickingStoresTheFirstStyle() {
        // Style 5 is stored beforehand. Applying without a pick stores the first style,
        // btn_setbackupcode_selector, and does not keep the earlier value.
        prefs.putInt("pin_lock_button_style", R.drawable.button_style_selector_5);
        open(GarteLorPinLockStyleActivity.class);
        phone.menu("apply");
        assertEquals(R.drawable.btn_setbackupcode_selector, prefs.getInt("pin_lock_button_style", 0));
    }

    @Test
    public void pickedFakeIconIsTheOnlyLauncherEntryAndTheLockNotificationIcon() {
        // activekey is set to "active" so that the lock notification is posted, and its small icon
        // is checked below.
        defaults.edit().putString("activekey", "active").commit();
        Activity screen = open(GarteLorFakeIconActivity.class);
        // Row 1 of the icon list is the Alarm icon, as the asserts on fake_icon_pref and
        // set_current_icon show.
        phone.item("rvFakeIconList", 1).menu("apply");
        assertEquals("Icon change successfully", phone.newToast());
        assertTrue(screen.isFinishing());
        PackageManager pm = phone.app.getPackageManager();
        for (Class<?> icon : ICONS) {
            int expected = icon == AlarmIconActivity.class ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            assertEquals(icon.getSimpleName(), expected, pm.getComponentEnabledSetting(new ComponentName(phone.app, icon)));
        }
        assertEquals(R.drawable.alarm, prefs.getInt("fake_icon_pref", 0));
        assertEquals("Alarm", prefs.getString("set_current_icon", ""));
        NotificationManager nm = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lock notification has id 2, and its small icon follows the applied icon.
        assertEquals(R.drawable.alarm, shadowOf(nm).getNotification(2).getSmallIcon().getResId());
        // The screen marks the applied icon next time.
        open(GarteLorFakeIconActivity.class);
        RecyclerView list = phone.view("rvFakeIconList");
        // Measuring and laying out the list at 1080x1920 makes the RecyclerView bind its rows.
        // Without this, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only the row of the applied icon, row 1, shows the selected mark, and row 0 hides it.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(phone.id("ivFakeIconSelected")).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(phone.id("ivFakeIconSelected")).getVisibility());
    }

    @Test
    public void fakeIconApplyWithoutPickingChangesNothing() {
        Activity screen = open(GarteLorFakeIconActivity.class);
        phone.menu("apply");
        // Applying without a pick shows no toast, leaves the screen open and stores no icon.
        assertNull(phone.newToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, prefs.getInt("fake_icon_pref", 0));
    }

    private boolean checked(String id) {
        return ((CheckBox) phone.view(id)).isChecked();
    }

    @Test
    public void settingsRowsFlipTheStoredValuesTheLockScreenReads() {
        open(GarteLorSetting_Activity.class);
        // On a first open all three boxes are checked, and vibration and lock sound both read as
        // enabled.
        assertTrue(checked("check1") && checked("check2") && checked("check3"));
        assertTrue(prefs.getBoolean("is_vibrate_enable") && prefs.getBoolean("is_lock_sound_enable"));
        phone.tap("check_box_menu").tap("lock_screen_vibrate").tap("lock_sound");
        // isShowDateTime is read with a default of true, so false proves that the row wrote the
        // value.
        assertFalse(defaults.getBoolean("isShowDateTime", true));
        assertFalse(prefs.getBoolean("is_vibrate_enable"));
        assertFalse(prefs.getBoolean("is_lock_sound_enable"));
        assertEquals(phone.app.getString(R.string.vibration_disable), ((TextView) phone.view("checktext2")).getText().toString());
        // After going back, a new lock screen hides its date view because of the stored setting.
        phone.back();
        open(GarteLorAppStartLockScreenActivity.class);
        assertEquals(View.INVISIBLE, phone.front().findViewById(phone.id("date")).getVisibility());

        open(GarteLorSetting_Activity.class);
        // Reopening the settings shows all three boxes unchecked, so the screen reads its state
        // from the stored values. Another tap on the sound row turns the sound on again.
        assertFalse(checked("check1") || checked("check2") || checked("check3"));
        phone.tap("lock_sound");
        assertTrue(prefs.getBoolean("is_lock_sound_enable"));
    }

    @Test
    public void settingsRowsOpenTheIconScreenAndTheSystemLockSettings() {
        Activity settings = open(GarteLorSetting_Activity.class);
        // The icon row opens the fake icon screen, and finishing that screen brings back the same
        // settings instance.
        phone.tap("changeDynamicIcon");
        assertTrue(phone.front() instanceof GarteLorFakeIconActivity);
        phone.front().finish();
        phone.settle();
        assertEquals(settings, phone.front());
        phone.tap("system_lock_disable");
        // The system lock row sends an Intent outside the app with the action for setting a new
        // device password. It is the last entry in phone.outside.
        assertEquals("android.app.action.SET_NEW_PASSWORD", ((Intent) phone.outside.get(phone.outside.size() - 1)[1]).getAction());
        phone.back();
        assertTrue(settings.isFinishing());
    }
}
