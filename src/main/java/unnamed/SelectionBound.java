package unnamed;

/** One end of a {@link DateRangeSelection}. */
public interface SelectionBound {
}
