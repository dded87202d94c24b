/*
 * Span-size rule for the theme list's grid layout manager that gives each position a single span.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSelectVoiceThemeActivity;

/** Every theme takes one column of the grid. */
public final class GridSpanListener extends GridLayoutManager.SpanSizeLookup {
    public final GarteLorSelectVoiceThemeActivity activity;

    public GridSpanListener(GarteLorSelectVoiceThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // The position is ignored, so the grid's column count alone sets how many themes share a
        // row.
        return 1;
    }
}
