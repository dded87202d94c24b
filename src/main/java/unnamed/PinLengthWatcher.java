/*
 * Recomputes a PIN length after each edit of the lock screen's password field and passes it to the
 * activity's hint-colour update.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorLockScreenAppActivity;

public final class PinLengthWatcher implements TextWatcher {
    public final GarteLorLockScreenAppActivity activity;

    public PinLengthWatcher(GarteLorLockScreenAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A length from StringUtils.textLength of 4 or less, on non-empty text, is passed as is,
        // so 3 gives 3. Empty text, or a length above 4 such as 5, gives 0.
        int pinLength = StringUtils.textLength(activity.passwordInput) <= 4 && !activity.passwordInput.getText().toString().isEmpty() ? StringUtils.textLength(activity.passwordInput) : 0;
        GarteLorLockScreenAppActivity.updateHintColors(activity, pinLength);
    }
}
