/*
 * Application subclass that adds nothing to the platform's default startup.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.app.Application;

public class My_App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
