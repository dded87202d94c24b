package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSelectVoiceThemeActivity;

/**
 * Runs after the interstitial of the theme list's gallery item. kind 3 asks for an image, whose
 * pick returns to the activity as request 100.
 */
public final class GalleryCallback implements AdManager.AdCloseCallback {
    public final GarteLorSelectVoiceThemeActivity activity;
    public final int kind;

    public GalleryCallback(GarteLorSelectVoiceThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdClosed() {
        if (kind == 3) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
        }
    }
}
