/*
 * Runs one deferred UI action when an ad closes, picked by `kind` and applied to `target`. The
 * constructor pairs the two, and onAdClosed casts `target` to the type that the kind's case
 * expects, so a mismatched pair fails with a ClassCastException. Depending on the kind, the
 * actions open a lock-setup screen, save the recovery question, save the lock-sound switch, go
 * back, or move from one exit screen to the next.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalnotia.adverts.ADS.AdManager;
import com.jalnotia.adverts.ADS.AppCompactActivity;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorPinLockStyleActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorRecoveryPasscodeActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetting_Activity;
import gartelor.pin.pattern.screen.Appdata.patternlock.GarteLorChangePatternLockActivity;
import gartelor.pin.pattern.screen.Appdata.patternlock.GarteLorPatternLockActivity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX2Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX3Activity;

/**
 * Instances are single-use callbacks: both fields are final, so each deferred action needs a new
 * object.
 */
public final class ActivityActionRunnable implements AdManager.AdCloseCallback {
    /**
     * Picks the switch case below: 0 to 5 are explicit, anything else takes the default.
     */
    public final int kind;
    /**
     * Its runtime type must match what the case for `kind` casts it to.
     */
    public final Object target;

    @Override
    public final void onAdClosed() {
        // Kinds 0 to 5 have their own cases. Any other value falls to the default branch, which
        // expects a GarteLorEX3Activity.
        switch(kind) {
            // Kind 0 expects an AppCompactActivity.
            case 0:
                ((AppCompactActivity) target).showNetworkCheckDialog();
                break;
            case 1: {
                PinLockStyleClickListener t = (PinLockStyleClickListener)target;
                Context context = t.activity;
                Intent intent = new Intent(context, GarteLorPinLockStyleActivity.class);
                context.startActivity(intent);
                break;
            }
            case 2: {
                PatternLockClickListener t = (PatternLockClickListener)target;
                Context context = t.activity;
                Intent intent;
                // A missing value reads as "", so with no stored backup code this opens pattern
                // setup; otherwise it opens the change-pattern screen.
                if (LockPrefs.getInstance(context).getString("key_pattern_backup_code_voice", "").isEmpty()) {
                    intent = new Intent(context, GarteLorPatternLockActivity.class);
                } else {
                    intent = new Intent(context, GarteLorChangePatternLockActivity.class);
                }

                context.startActivity(intent);
                break;
            }
            case 3: {
                RecoveryAnswerClickListener t = (RecoveryAnswerClickListener)target;
                // Trimming makes a whitespace-only answer count as empty, yet the answer stored
                // below keeps its surrounding spaces.
                if (t.activity.answerEdit.getText().toString().trim().isEmpty()) {
                    Context context = t.activity;
                    Toast.makeText(context, "Please enter question answer", Toast.LENGTH_SHORT).show();
                } else {
                    GarteLorRecoveryPasscodeActivity activity = t.activity;
                    String answer = activity.answerEdit.getText().toString();
                    int selectedItemPosition = activity.questionSpinner.getSelectedItemPosition();
                    // The spinner's position, not its text, is stored as the question, so
                    // reordering the spinner items changes which question old saves point to.
                    activity.prefsHelper.putInt("SECURITY_QUESTION", selectedItemPosition);
                    activity.prefsHelper.putString("SECURITY_QUESTION_ANSWER", answer);
                    // RESULT_OK tells the caller the question and answer were stored.
                    t.activity.setResult(Activity.RESULT_OK);
                    t.activity.finish();
                }
                break;
            }
            case 4: {
                GarteLorSetting_Activity activity = ((LockSoundSwitchListener)target).activity;
                boolean checked = activity.check_lock_sound.isChecked();
                // Both keys are written: one records that the user changed the setting, the other
                // holds the new state.
                activity.mPrefs.putBoolean("is_lock_sound_pref_change", true);
                activity.mPrefs.putBoolean("is_lock_sound_enable", checked);
                break;
            }
            case 5:
                ((GarteLorChangePatternLockActivity)target).onBackPressed();

                break;
            default: {
                GarteLorEX3Activity activity = (GarteLorEX3Activity)target;
                activity.startActivity(new Intent(activity, GarteLorEX2Activity.class));
                // Finishing after the start leaves EX3 off the back stack, so Back from EX2 does
                // not return to it.
                activity.finish();
            }
        }

    }

    public ActivityActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
