package unnamed;

import android.widget.TextView;

/**
 * The 30 s PIN lockout: the same countdown as LockCountdown, for screens that run both lockouts and
 * so need a callback of their own for each.
 */
public final class PinCountdown {
    public final LockCountdown countdown;

    public interface PinTimeoutCallback {
        void onPinTimeout();
    }

    public PinCountdown(TextView displayText, PinTimeoutCallback callback) {
        this.countdown = new LockCountdown(displayText, callback::onPinTimeout);
    }

    public final void start(long millis) {
        countdown.start(millis);
    }
}
