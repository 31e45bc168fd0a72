/*
 * Holds a selection range: a start and an end SelectionBound plus a SelectionHighlight for each
 * end. All four fields are public and final, set once by the constructor without checks, and any
 * of them may be null, so readers must test each before use.
 */
package unnamed;

import androidx.annotation.Nullable;

public class DateRangeSelection {

    @Nullable
    public final SelectionBound start;
    @Nullable
    public final SelectionBound end;
    @Nullable
    public final SelectionHighlight startHighlight;
    @Nullable
    public final SelectionHighlight endHighlight;

    //region Constructors

    public DateRangeSelection(
            @Nullable SelectionBound start,
            @Nullable SelectionBound end,
            @Nullable SelectionHighlight startHighlight,
            @Nullable SelectionHighlight endHighlight) {
        this.start = start;
        this.end = end;
        this.startHighlight = startHighlight;
        this.endHighlight = endHighlight;
    }

    //endregion
}
