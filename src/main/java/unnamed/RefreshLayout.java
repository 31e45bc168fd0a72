package unnamed;

/** A pull-to-refresh container, as {@link OnRefreshListener} is told of it. */
public interface RefreshLayout {
}
