package unnamed;

/** Told by {@link ContentChangeObserver} which watched content changed. */
public interface ContentChangeListener {
    void onContentChanged(int index, String key);
}
