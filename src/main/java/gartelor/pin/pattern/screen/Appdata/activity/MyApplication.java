/*
 * Application subclass whose onCreate creates the AppOpenManager. The manager registers itself for
 * lifecycle events, so no field needs to keep it.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.app.Application;

import gartelor.pin.pattern.screen.Appdata.AppOpenManager;

public class MyApplication extends Application {
    public static boolean isInForeground;
    public static GarteLorSelectVoiceThemeActivity selectVoiceThemeActivity;
    public static GarteLorFirstActivity firstActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        AppOpenManager appOpenManager = new AppOpenManager(this, this);

    }

}
