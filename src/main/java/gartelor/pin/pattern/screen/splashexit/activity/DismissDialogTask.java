package gartelor.pin.pattern.screen.splashexit.activity;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Delayed task that closes a KProgressHUD's dialog, unless the activity has begun finishing.
 */
public final class DismissDialogTask implements Runnable {
    private final KProgressHUD hud;

    @Override
    public final void run() {
        // dismiss() itself skips the dialog once the owning activity is finishing.
        this.hud.dismiss();
    }

    public DismissDialogTask(KProgressHUD hud) {
        this.hud = hud;
    }
}
