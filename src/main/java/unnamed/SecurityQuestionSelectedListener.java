package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/** The chosen question is read from the spinner when the answer is checked, so a selection does nothing. */
public final class SecurityQuestionSelectedListener implements AdapterView.OnItemSelectedListener {
    public final Activity activity;

    public SecurityQuestionSelectedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
