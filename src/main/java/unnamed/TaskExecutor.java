package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Text colour helpers of the ad layouts and the onboarding screens.
 */
public final class TaskExecutor {
    /** Colours the text with the colour string stored under key in the ad config ("#RRGGBB"). */
    public static void applyTextColor(Context context, String key, TextView textView) {
        textView.setTextColor(Color.parseColor(AdConfigHelper.getValue(context, key)));
    }

    /** Colours the text with a colour resource. */
    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
