package gartelor.pin.pattern.screen.splashexit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Delayed task that closes a KProgressHUD's dialog, unless the activity has begun finishing.
 */
public final class DismissDialogTask implements Runnable {
    private final KProgressHUD hud;

    @Override
    public final void run() {
        KProgressHUD progressHud = this.hud;
        progressHud.h = true;
        Context context = progressHud.d;
        // Only dismiss while the owning activity is still alive
        if (context != null && !((Activity) context).isFinishing()) {
            Dialog dialog = progressHud.a;
            if (dialog != null && dialog.isShowing()) {
                this.hud.a.dismiss();
            }
        }
    }

    public DismissDialogTask(KProgressHUD hud) {
        this.hud = hud;
    }
}
