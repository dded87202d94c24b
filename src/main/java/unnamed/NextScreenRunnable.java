package unnamed;

import com.jalnotia.adverts.ADS.AppCompactActivity;

/**
 * Posted by AdConfigListener when ads are off: after the splash delay it goes on to the network
 * check.
 */
public final class NextScreenRunnable implements Runnable {
    public final AppCompactActivity activity;

    public NextScreenRunnable(AppCompactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showNetworkCheckDialog();
    }
}
