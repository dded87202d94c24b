package unnamed;

import android.widget.EditText;

/** Text helpers of the PIN watchers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The number of characters typed into the field. */
    public static int textLength(EditText editText) {
        return editText.getText().length();
    }
}
