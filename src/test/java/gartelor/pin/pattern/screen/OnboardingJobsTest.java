/*
 * Robolectric tests that walk the consent screen, the welcome and onboarding screens, the start
 * screen with its share, rate and exit dialog, and the auto-start tutorial. Each test starts one
 * screen through phone.start, settles the looper, then taps views by id and reads outgoing intents
 * from phone.outside. assertOnly checks that the back stack holds exactly one activity of the
 * expected class, which shows that each step finished the screen before it.
 */
package gartelor.pin.pattern.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.WelcomeActivity;
import gartelor.pin.pattern.screen.Appdata.permission.GarteLorCustomPermissionActivity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX1Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX2Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX3Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX4Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorPermisonActivity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorStartActivity;
import unnamed.AdConfigHelper;
import unnamed.LockPrefs;

/**
 * J2 consent, J3 onboarding, J4 start screen and J22 auto-start tutorial. No ad config is stored, so
 * IsShowAds is not "yes": every ad gate runs its action at once or after the stand-in's "no fill".
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {
    /**
     * The share text must contain this store listing address.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=gartelor.pin.pattern.screen";
    private Phone phone;

    @Before
    public void setUp() {
        phone = new Phone();
    }

    private Phone open(Class<? extends Activity> screen) {
        phone.start(new Intent(phone.app, screen));
        return phone.settle();
    }

    /** The last intent that left the app. */
    private Intent sent() {
        return (Intent) phone.outside.get(phone.outside.size() - 1)[1];
    }

    private boolean shown(String id) {
        // phone.view throws IllegalStateException when the id is not on screen, and this turns
        // that into false.
        try {
            phone.view(id);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private void assertOnly(Class<? extends Activity> screen) {
        assertEquals(1, phone.stack.size());
        assertEquals(screen, phone.front().getClass());
    }

    @Test
    public void consentLinkOpensPrivacyUrlAndAgreeGoesToWelcome() {
        // The privacy address is stored before the consent screen opens, and both links in
        // tvPrivacy open it.
        AdConfigHelper.putString(phone.app, "privacy_url", "https://example.com/privacy");
        open(GarteLorPermisonActivity.class);
        TextView text = phone.view("tvPrivacy");
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // outside is cleared before each click, so sent() returns the intent from that click.
            phone.outside.clear();
            link.onClick(text);
            phone.settle();
            assertEquals(Uri.parse("https://example.com/privacy"), sent().getData());
        }
        phone.tap("btnAgree");
        assertOnly(WelcomeActivity.class);
    }

    @Test
    public void onboardingRunsFromWelcomeToStartScreen() {
        open(WelcomeActivity.class).tap("imageViewLetGo");
        assertOnly(GarteLorEX1Activity.class);
        // Each step needs its input before its next button: a gender, a name, an option and then
        // an interest.
        phone.tap("female").tap("aaa");
        assertOnly(GarteLorEX2Activity.class);
        phone.type("user_name_vchat", "Ann").tap("nextfromlogin");
        assertOnly(GarteLorEX3Activity.class);
        phone.tap("relTwo").tap("nextfromlogin");
        assertOnly(GarteLorEX4Activity.class);
        phone.tap("txt_interest11").tap("btn_next_user");
        assertOnly(GarteLorStartActivity.class);
        // Reaching the start screen sets is_first_time to false in my_pref_first.
        assertFalse(phone.app.getSharedPreferences("my_pref_first", 0).getBoolean("is_first_time", true));
    }

    @Test
    public void genderScreenWaitsThenRefusesToGoOnWithoutGender() {
        open(GarteLorEX1Activity.class);
        assertTrue(phone.texts().contains("Please wait"));
        // "Please wait" disappears within 2100 ms. After that, going on without a gender gives a
        // toast and stays on the screen.
        phone.waitMs(2100);
        assertFalse(phone.texts().contains("Please wait"));
        phone.tap("aaa");
        assertEquals("Please select gender..", phone.newToast());
        assertOnly(GarteLorEX1Activity.class);
    }

    @Test
    public void nameScreenRefusesAnEmptyName() {
        open(GarteLorEX2Activity.class).tap("nextfromlogin");
        // An empty name shows a message on screen and keeps the user there.
        assertTrue(phone.texts().contains("Please ! Enter Your Name"));
        assertOnly(GarteLorEX2Activity.class);
    }

    @Test
    public void backStepsOneScreenBack() {
        // Back from each onboarding screen opens the previous one and finishes the current one, so
        // the stack keeps a single activity.
        open(GarteLorEX4Activity.class).back();
        assertOnly(GarteLorEX3Activity.class);
        phone.back();
        assertOnly(GarteLorEX2Activity.class);
        phone.back();
        assertOnly(GarteLorEX1Activity.class);
    }

    @Test
    public void startScreenSharesRatesAndStarts() {
        open(GarteLorStartActivity.class).tap("imageViewShare");
        // Share goes through a chooser that wraps a SEND intent, and rate opens the market URI.
        assertEquals(Intent.ACTION_CHOOSER, sent().getAction());
        Intent share = sent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
        phone.tap("imageViewRate");
        assertEquals(Uri.parse("market://details?id=gartelor.pin.pattern.screen"), sent().getData());
        phone.tap("imageViewStart");
        assertEquals(GarteLorFirstActivity.class, phone.front().getClass());
    }

    @Test
    public void backOnStartScreenAsksAndExitLeaves() {
        // Back opens the exit dialog. ratenow opens the store and closes the dialog, back_close
        // closes it and stays, and exit empties the stack.
        open(GarteLorStartActivity.class).back();
        assertTrue(shown("exit"));
        phone.tap("ratenow");
        assertEquals(Uri.parse("market://details?id=gartelor.pin.pattern.screen"), sent().getData());
        assertFalse(shown("ratenow"));
        phone.back();
        assertTrue(shown("ratenow"));
        phone.tap("back_close");
        assertFalse(shown("back_close"));
        assertOnly(GarteLorStartActivity.class);
        phone.back().tap("exit");
        assertTrue(phone.stack.isEmpty());
    }

    @Test
    public void tutorialGotItOpensTheOemScreenAndRemembers() {
        ComponentName oem = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        // The tutorial takes the target component in the PACKAGE extra and a manufacturer label in
        // the ManuFacture extra. btnGotIt sends an intent to exactly that component, records the
        // flag and finishes the screen.
        phone.start(new Intent(phone.app, GarteLorCustomPermissionActivity.class).putExtra("PACKAGE", oem).putExtra("ManuFacture", "Xiaomi"));
        phone.settle().tap("btnGotIt");
        assertEquals(oem, sent().getComponent());
        assertTrue(LockPrefs.getInstance(phone.app).getBoolean("HasAutoStartPermission"));
        assertTrue(phone.stack.isEmpty());
    }
}
