/*
 * Click handler that checks the security answer on the app start lock screen. It first compares
 * the chosen spinner position with securityQuestionIndex, then compares the typed answer with the
 * SECURITY_QUESTION_ANSWER preference, ignoring case. A match opens a dialog with the micKey value
 * from the "mic" preferences and either the backup_code or a note that the pin is the current
 * time. Every other outcome shows exactly one toast.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import gartelor.pin.pattern.screen.Appdata.DismissClickListener;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;
import gartelor.pin.pattern.screen.R;

public final class SecurityAnswerClickListener implements View.OnClickListener {
    public final GarteLorAppStartLockScreenActivity activity;

    public SecurityAnswerClickListener(GarteLorAppStartLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final GarteLorAppStartLockScreenActivity activity = this.activity;
        activity.hideKeyboard(activity);
        // The empty default means an unset answer can never match, because empty or blank input is
        // rejected before the comparison.
        String string = activity.preferences.getString("SECURITY_QUESTION_ANSWER", "");
        int selectedItemPosition = activity.questionSpinner.getSelectedItemPosition();
        GarteLorAppStartLockScreenActivity activity2 = this.activity;
        String str;
        // A wrong question clears the typed answer, so the user retypes it after picking the right
        // one.
        if (selectedItemPosition != activity2.securityQuestionIndex) {
            activity2.answerEditor.getText().clear();
            activity2 = this.activity;
            str = "Select right answer";
        } else if (activity2.answerEditor.getText().toString().trim().isEmpty()) {
            activity2 = this.activity;
            str = "Please enter answer";
        } else {
            GarteLorAppStartLockScreenActivity activity3 = this.activity;
            if (activity3.answerEditor.getText().toString().equalsIgnoreCase(string)) {
                this.activity.answerEditor.getText().clear();
                GarteLorAppStartLockScreenActivity activity4 = this.activity;
                Objects.requireNonNull(activity4);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity4);
                builder.setCancelable(false);
                View inflate = LayoutInflater.from(activity4).inflate(R.layout.show_pass_dialog, null);
                builder.setView(inflate);
                final AlertDialog dialog = builder.create();
                // The transparent window background leaves only the show_pass_dialog layout's own
                // background visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // On Android's Dialog, passing true here also turns cancelling back on, which
                // overrides the setCancelable(false) above; outside touches and back can close it,
                // as can the done button.
                dialog.setCanceledOnTouchOutside(true);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_done_pass);
                TextView textView2 = (TextView) inflate.findViewById(R.id.btn_done_pass);
                SharedPreferences micPrefs = activity4.getSharedPreferences("mic", 0);
                String string2 = micPrefs.getString("micKey", "");
                StringBuilder text;
                String pinText;
                // A "preference" of currentTime means the pin is the current time, so the text
                // says so; otherwise the stored backup_code is shown, or "1234" when it is unset.
                if (activity4.preferences.getString("preference", "").equalsIgnoreCase("currentTime")) {
                    text = new StringBuilder("Your voice password is : ").append(string2);
                    pinText = "\nYour pin password is : Current time";
                } else {
                    text = new StringBuilder();
                    text.append("Your voice password is : ");
                    text.append(string2);
                    text.append("\nYour pin password is : ");
                    pinText = activity4.preferences.getString("backup_code", "1234");
                }
                // Example: micKey "open" with backup_code unset gives "Your voice password is :
                // open" and then "Your pin password is : 1234" on a new line.
                textView.setText(text.append(pinText).toString());
                textView2.setOnClickListener(new DismissClickListener(dialog));
                dialog.show();
                // Returning here keeps the toast below from showing after a correct answer.
                return;
            }
            activity3.answerEditor.getText().clear();
            activity2 = this.activity;
            str = "Wrong Answer";
        }
        // activity2 always refers to this.activity at this point, and str holds the message chosen
        // by the failing branch.
        Toast.makeText(activity2, str, Toast.LENGTH_SHORT).show();
    }
}
