/*
 * Receives a drawable from a Glide load and puts it straight into the app-start lock's background
 * ImageView, instead of letting Glide bind to a view itself.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;

/** Glide target of the app-start lock: the loaded wallpaper goes into its background image. */
public final class CustomBackgroundTarget extends CustomTarget<Drawable> {
    public final GarteLorAppStartLockScreenActivity activity;

    public CustomBackgroundTarget(GarteLorAppStartLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        activity.bgLockImage.setImageDrawable(resource);
    }

    /**
     * Clearing the load leaves the background image as it is; nothing is reset here.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
