package unnamed;

/** How an end of a {@link DateRangeSelection} is drawn. */
public interface SelectionHighlight {
}
