package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;

/**
 * Starts voice recognition on click unless it is already listening. On Android 6.0 and later
 * without the record-audio permission, it requests that permission instead.
 */
public final class RecordAudioClickListener implements View.OnClickListener {
    public final GarteLorAppStartLockScreenActivity activity;

    public RecordAudioClickListener(GarteLorAppStartLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.i("TAG", "onClick:voice ");
        // Clicks during an active session are ignored, so recognition is never started twice.
        if (!activity.isListening) {
            // Runtime permissions start at API 23; below that they are granted at install, so the
            // check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // This click only asks for the permission; recognition does not start on it.
                OverlayPermissions.requestRecordAudio(activity);
            } else {
                activity.startVoiceRecognition();
            }
        }

    }
}
