package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;

/** Sets the home screen's TextToSpeech to the device language once the engine is ready. */
public final class DefaultTtsInitListener implements TextToSpeech.OnInitListener {
    public final GarteLorFirstActivity activity;

    public DefaultTtsInitListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            this.activity.tts.setLanguage(Locale.getDefault());
        }
    }
}
