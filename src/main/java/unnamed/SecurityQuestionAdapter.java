/*
 * Spinner adapter over a fixed string array that builds every row itself from the spinner item
 * layout. The closed spinner and its drop-down share the layout and text styling; only the
 * drop-down adds padding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gartelor.pin.pattern.screen.R;

/** The security questions in the lock screens' forgot-password spinner, in the app's font. */
public final class SecurityQuestionAdapter extends ArrayAdapter<String> {
    public final Activity activity;

    public SecurityQuestionAdapter(Activity activity, Context context, String[] items) {
        // The layout and TextView id are also given to ArrayAdapter, so getItem and the item count
        // work on the array as usual.
        super(context, R.layout.layout_spinner_item, R.id.tvSpinnerItem, items);
        this.activity = activity;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call, and the recycled view passed in is ignored.
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_spinner_item, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tvSpinnerItem);
        // Padding is in pixels: 20 on the sides and 15 above and below, on drop-down rows only.
        textView.setPadding(20, 15, 20, 15);
        textView.setText(getItem(i));
        LockUtils.styleTextView(activity, textView);
        return inflate;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_spinner_item, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tvSpinnerItem);
        textView.setText(getItem(i));
        LockUtils.styleTextView(activity, textView);
        return inflate;
    }
}
