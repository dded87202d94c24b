/*
 * Spinner adapter for the recovery passcode screen. The item count comes from the array given to
 * the constructor, but each row's text comes from the activity's securityQuestions.
 * securityQuestions must therefore be at least as long as that array. Both views use the
 * activity's typeface and layout_spinner_item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorRecoveryPasscodeActivity;
import gartelor.pin.pattern.screen.R;

public final class RecoverySpinnerAdapter extends ArrayAdapter<String> {
    public final GarteLorRecoveryPasscodeActivity activity;

    public RecoverySpinnerAdapter(GarteLorRecoveryPasscodeActivity recoverySecurityActivity, Context context, String[] items) {
        super(context, R.layout.layout_spinner_item, items);
        this.activity = recoverySecurityActivity;
    }

    @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // convertView is not reused: each call inflates a new row from the activity's
        // LayoutInflater.
        View inflate = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_spinner_item, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tvSpinnerItem);
        // setPadding takes pixels; only dropdown rows get this padding, so the open list is spaced
        // wider than the closed spinner.
        textView.setPadding(20, 15, 20, 15);
        textView.setText(this.activity.securityQuestions[i]);
        textView.setTypeface(this.activity.typeface);
        return inflate;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_spinner_item, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tvSpinnerItem);
        // Index i comes from the adapter's own count, so it indexes securityQuestions directly.
        textView.setText(this.activity.securityQuestions[i]);
        textView.setTypeface(this.activity.typeface);
        return inflate;
    }
}
