package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;
import com.jalnotia.adverts.ADS.AppCompactActivity;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSelectVoiceThemeActivity;
import gartelor.pin.pattern.screen.Appdata.patternlock.GarteLorChangePatternLockActivity;
import gartelor.pin.pattern.screen.Appdata.patternlock.GarteLorPatternLockActivity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX3Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX4Activity;

/**
 * Runs one action after an interstitial ad closes. kind chooses the action, and target must be the
 * matching activity or the cast throws ClassCastException.
 */
public final class ChangePatternAdAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 0:
                // The splash's house ad closed: go on as after any splash ad.
                ((AppCompactActivity) target).showNetworkCheckDialog();
                break;
            case 4:
                // Back on the wallpaper list.
                ((GarteLorSelectVoiceThemeActivity) target).finish();
                break;
            case 6: {
                // "Change pattern" on the pattern settings screen opens pattern setup in change mode.
                GarteLorChangePatternLockActivity activity = (GarteLorChangePatternLockActivity) target;
                activity.startActivity(new Intent(activity, GarteLorPatternLockActivity.class).putExtra("is_change_pattern_lock", true));
                break;
            }
            case 7: {
                // The tile screen (EX3) moves on to the interests screen (EX4).
                GarteLorEX3Activity activity = (GarteLorEX3Activity) target;
                activity.startActivity(new Intent(activity, GarteLorEX4Activity.class));
                activity.finish();
                break;
            }
        }
    }

    public ChangePatternAdAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
