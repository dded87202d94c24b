package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorLockScreenAppActivity;

public final class PinTextWatcher implements TextWatcher {
    public final GarteLorLockScreenAppActivity activity;

    public PinTextWatcher(GarteLorLockScreenAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any text longer than 4 characters counts as 0, the same as empty. For example, 5
        // characters gives 0 and 3 characters gives 3, so hint colors only ever see values 0 to 4.
        int length = StringUtils.textLength(activity.passwordInput) > 4 || activity.passwordInput.getText().toString().isEmpty() ? 0 : StringUtils.textLength(activity.passwordInput);
        GarteLorLockScreenAppActivity.updateHintColors(activity, length);
    }
}
