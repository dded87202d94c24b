/*
 * Tests for the launch path, from the launcher entry through the splash to the first screen, and
 * for the ad gates on the following screens. The remote config is read from a JSON file whose path
 * is set in a system property. config writes an edited copy of the default file and start launches
 * and waits 2.5 seconds. The tests then check which single activity is left and whether the close
 * view, promo or native slot is shown. setUp clears the static AdManager.closeCallback, and
 * tearDown clears the property and replaces the ProcessLifecycleOwner registry, so that nothing
 * from one test reaches the next.
 */
package gartelor.pin.pattern.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalnotia.adverts.ADS.AdManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;
import gartelor.pin.pattern.screen.Appdata.activity.WelcomeActivity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX1Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorMainActivity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorPermisonActivity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorStartActivity;
import unnamed.AdConfigHelper;
import unnamed.InterCounterPrefs;

/**
 * J1 start and splash routing, J21 ad gates. The remote config is the stand-in's JSON file (the
 * default stubs/remote_config.json with some values changed); the ad networks answer "no fill", so
 * slots and gates end in the house ads when ad_qureka is "on".
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsJobsTest {
    private Phone phone;

    @Before
    public void setUp() {
        // closeCallback is static. Clearing it keeps a callback left by an earlier test from
        // running the action of an earlier gate.
        AdManager.closeCallback = null;
        phone = new Phone();
    }

    @After
    public void tearDown() {
        // The property is cleared so that a file chosen by this test's config call does not carry
        // over into the next test.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        // The ProcessLifecycleOwner singleton outlives a test: drop this test's app-open manager, whose
        // activities are gone, so that a later test's return to the foreground does not reach it.
        ReflectionHelpers.setField(ProcessLifecycleOwner.get(), "mRegistry", new LifecycleRegistry(ProcessLifecycleOwner.get()));
    }

    /** Serves the default config with these key / value pairs changed. */
    private void config(String... changes) throws Exception {
        // Only the advertsSdk object of the default file is edited. All other keys keep their
        // default values.
        JSONObject root = new JSONObject(new String(Files.readAllBytes(new File(FirebaseRemoteConfig.DEFAULT_FILE).toPath()), StandardCharsets.UTF_8));
        JSONObject ads = root.getJSONObject("advertsSdk");
        // changes is read as key and value pairs, and an odd count makes changes[i + 1] throw. For
        // example, config("ad_splash", "inter", "inter_count", "1") sets two keys, and every value
        // is stored as a JSON string, so "1" goes in as text.
        for (int i = 0; i < changes.length; i += 2) {
            ads.put(changes[i], changes[i + 1]);
        }
        // Each call writes a new temp file that is deleted when the JVM exits, so tests never
        // share one config file.
        File file = File.createTempFile("remote_config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
    }

    /** Starts the app from its launcher entry and lets the fetch and the splash delay pass. */
    private Phone start() {
        phone.launch();
        // 2500 ms of waiting covers both the config fetch and the splash delay before the test
        // checks where the app landed.
        return phone.waitMs(2500);
    }

    /**
     * phone.view throws IllegalStateException when no view of that id can be found. Here that
     * exception means the view is not shown.
     */
    private boolean shown(String id) {
        try {
            phone.view(id);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private void assertOnly(Class<?> screen) {
        // Exactly one activity must be left, so the splash and every screen before the target have
        // finished.
        assertEquals(1, phone.stack.size());
        assertEquals(screen, phone.front().getClass());
    }

    private void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online reports a connected Wi-Fi network as the active one, and offline reports no
        // active network at all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void firstRunStoresConfigAndOpensConsent() throws Exception {
        config("IsShowAds", "no");
        start();
        // On the first run, with no "first" flag stored, the splash leads to the consent screen.
        // The fetched values can be read back through AdConfigHelper.
        assertOnly(GarteLorPermisonActivity.class);
        assertEquals("https://example.com/privacy", AdConfigHelper.getValue(phone.app, "privacy_url"));
        assertEquals("no", AdConfigHelper.getValue(phone.app, "IsShowAds"));
    }

    @Test
    public void laterRunOpensWelcomeUntilStartScreenWasReached() throws Exception {
        config("IsShowAds", "no");
        // With "first" set to false the consent screen is skipped. WelcomeActivity comes next
        // until is_first_time in my_pref_first is also false.
        phone.app.getSharedPreferences(phone.app.getPackageName(), 0).edit().putBoolean("first", false).commit();
        start();
        assertOnly(WelcomeActivity.class);
        phone.app.getSharedPreferences("my_pref_first", 0).edit().putBoolean("is_first_time", false).commit();
        // The welcome screen is finished before the second launch, so assertOnly counts only the
        // new screens.
        phone.front().finish();
        start();
        assertOnly(GarteLorStartActivity.class);
    }

    @Test
    public void activeLockRoutesTheStartThroughTheAppStartLock() throws Exception {
        config("IsShowAds", "no");
        phone.app.getSharedPreferences(phone.app.getPackageName(), 0).edit().putBoolean("first", false).commit();
        phone.app.getSharedPreferences("my_pref_first", 0).edit().putBoolean("is_first_time", false).commit();
        // An activekey of "active" in the default preferences sends the launch through the
        // app-start lock screen, which is marked with the isFromSplash extra.
        PreferenceManager.getDefaultSharedPreferences(phone.app).edit().putString("activekey", "active").commit();
        start();
        assertOnly(GarteLorAppStartLockScreenActivity.class);
        assertTrue(phone.front().getIntent().getBooleanExtra("isFromSplash", false));
    }

    @Test
    public void offlineShowsNetworkDialogWhoseButtonGoesOnOnceOnline() throws Exception {
        config("IsShowAds", "no");
        online(false);
        start();
        assertOnly(GarteLorMainActivity.class);
        // While offline, tapping the dialog's button keeps the dialog and the splash. Once online,
        // the same tap closes the dialog and the launch goes on to consent.
        phone.tap("network");
        assertTrue(shown("network"));
        assertOnly(GarteLorMainActivity.class);
        online(true);
        phone.tap("network");
        assertFalse(shown("network"));
        assertOnly(GarteLorPermisonActivity.class);
    }

    @Test
    public void adsOnSlotAndGateEndInHouseAdsAndClosingRunsTheAction() throws Exception {
        // An inter_count of 1 shows the interstitial at every gate.
        config("inter_count", "1");
        start();
        // The app-open ad finds no fill, so the splash goes on at once.
        assertOnly(GarteLorPermisonActivity.class);
        // The native slot falls back from AdMob through Audience Network to the house native.
        assertEquals(1, ((ViewGroup) phone.view("native_container")).getChildCount());
        // The agree button is a gate. Its house ad stays over the consent screen, and the action
        // of opening the welcome screen runs only after ad_close.
        phone.tap("btnAgree");
        assertTrue(shown("ad_close"));
        assertTrue(phone.texts().contains("Play Now"));
        assertOnly(GarteLorPermisonActivity.class);
        phone.tap("ad_close");
        assertFalse(shown("ad_close"));
        assertOnly(WelcomeActivity.class);
    }

    @Test
    public void splashInterstitialWaitsForItsHouseAdNotForThePreloads() throws Exception {
        // With ad_splash set to "inter", the splash shows its own house interstitial and stays
        // until that ad is closed.
        config("ad_splash", "inter", "inter_count", "1");
        start();
        assertTrue(shown("ad_close"));
        assertOnly(GarteLorMainActivity.class);
        phone.tap("ad_close");
        assertOnly(GarteLorPermisonActivity.class);
    }

    @Test
    public void continueOnTheSplashHousePromoGoesOnOnce() throws Exception {
        config("adType", "fb");
        start();
        // One tap on continue must lead to exactly one consent screen, and assertOnly fails if a
        // second one was started.
        phone.tap("ll_continue_app");
        assertOnly(GarteLorPermisonActivity.class);
    }

    @Test
    public void failedConfigFetchStillLeavesTheSplash() {
        // The named file does not exist, so the fetch fails. The splash must still move on to
        // consent.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, "no_such_remote_config.json");
        start();
        assertOnly(GarteLorPermisonActivity.class);
    }

    @Test
    public void adsOffGateRunsTheActionAtOnce() throws Exception {
        config("IsShowAds", "no");
        start();
        phone.tap("btnAgree");
        assertFalse(shown("ad_close"));
        assertOnly(WelcomeActivity.class);
    }

    @Test
    public void interCountShowsTheHouseAdOnEveryNthGateOnly() throws Exception {
        config("inter_count", "2");
        start();
        phone.tap("btnAgree");
        // Gate 1 of 2: no ad, the action runs.
        assertFalse(shown("ad_close"));
        assertOnly(WelcomeActivity.class);
        // imageViewLetGo on the welcome screen is the second gate. After its ad is closed, its
        // action opens GarteLorEX1Activity.
        phone.tap("imageViewLetGo");
        // Gate 2 of 2: the house ad, and the counter starts again.
        assertTrue(shown("ad_close"));
        assertEquals(1, InterCounterPrefs.getInstance(phone.app).getCount());
        phone.tap("ad_close");
        assertOnly(GarteLorEX1Activity.class);
    }

    @Test
    public void gateWithNoAdmobInterstitialIdRunsTheAction() throws Exception {
        // An empty admob_interid leaves the gate without an interstitial, and its action runs at
        // once.
        config("admob_interid", "");
        start();
        phone.tap("btnAgree");
        assertOnly(WelcomeActivity.class);
    }

    @Test
    public void gateWithNoKnownNetworkAndHouseAdsOffRunsTheAction() throws Exception {
        // With no known network and house ads off, the gate has no ad to show and runs the action.
        config("adType", "none", "ad_qureka", "off");
        start();
        phone.tap("btnAgree");
        assertOnly(WelcomeActivity.class);
    }

    @Test
    public void interCountLoweredBelowTheStoredCounterShowsTheHouseAdAgain() throws Exception {
        // The stored counter of 5 is already above the new inter_count of 2. The first gate still
        // shows the house ad, and afterwards the counter is at 1.
        InterCounterPrefs.getInstance(phone.app).setCount(5);
        config("inter_count", "2");
        start();
        phone.tap("btnAgree");
        assertTrue(shown("ad_close"));
        assertEquals(1, InterCounterPrefs.getInstance(phone.app).getCount());
    }

    @Test
    public void returnToForegroundShowsTheHouseAppOpenPromo() throws Exception {
        // Process lifecycle events are started before the launch, so that the app-open handling
        // sees the app go to the background and come back.
        phone.startProcessLifecycle();
        config("IsShowAds", "yes");
        start();
        assertFalse(shown("ll_continue_app"));
        // Pausing and stopping the only activity, waiting 1000 ms and then restarting it models
        // leaving the app and returning to it. The promo must be absent after the launch and
        // present after the return.
        phone.stack.get(0).pause().stop();
        phone.waitMs(1000);
        phone.stack.get(0).restart().resume();
        phone.settle();
        assertTrue(shown("ll_continue_app"));
        // Continue on the promo hides it and leaves the consent screen as the only activity.
        phone.tap("ll_continue_app");
        assertFalse(shown("ll_continue_app"));
        assertOnly(GarteLorPermisonActivity.class);
    }
}
