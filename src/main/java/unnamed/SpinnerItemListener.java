package unnamed;

import android.view.View;
import android.widget.AdapterView;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorRecoveryPasscodeActivity;

/** The chosen question is read from the spinner when the answer is saved, so a selection does nothing. */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final GarteLorRecoveryPasscodeActivity activity;

    public SpinnerItemListener(GarteLorRecoveryPasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
