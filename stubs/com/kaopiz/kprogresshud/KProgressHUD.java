/*
 * Stand-in for the KProgressHUD library (com.kaopiz:kprogresshud), which is not served to this build:
 * a dialog with a spinner and a label. Only the members the app calls are here.
 */
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    private final Context context;
    private final Dialog dialog;
    private final TextView label;
    private int maxProgress = 100;

    private KProgressHUD(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        panel.addView(new ProgressBar(context));
        label = new TextView(context);
        label.setVisibility(View.GONE);
        panel.addView(label);
        dialog.setContentView(panel);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(text != null ? View.VISIBLE : View.GONE);
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        return this;
    }

    /** As in the library, reaching the maximum closes the HUD. */
    public void setProgress(int progress) {
        if (progress >= maxProgress) {
            dismiss();
        }
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        dialog.setOnCancelListener(null);
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    /** Closes the dialog unless its activity is already finishing. */
    public void dismiss() {
        if (!((Activity) context).isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
