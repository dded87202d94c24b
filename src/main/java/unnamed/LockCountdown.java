package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * A 30 s lockout (the pattern one, and the PIN one through PinCountdown): counts down in the given
 * text and tells the screen when it is over.
 */
public final class LockCountdown {
    public final TextView displayText;
    public final LockTimeoutCallback callback;
    public CountDownTimer countDownTimer;

    public interface LockTimeoutCallback {
        void onLockTimeout();
    }

    public LockCountdown(TextView displayText, LockTimeoutCallback callback) {
        this.displayText = displayText;
        this.callback = callback;
    }

    public final void start(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                displayText.setText("Try again in " + (millisUntilFinished / 1000L + 1) + " seconds");
            }

            @Override
            public void onFinish() {
                callback.onLockTimeout();
            }
        }.start();
    }
}
