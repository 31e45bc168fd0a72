package unnamed;

import android.database.ContentObserver;

/**
 * Forwards each content change with the index and key it was built with.
 */
public class ContentChangeObserver extends ContentObserver {
    private ContentChangeListener callback;
    private int index;
    private String key;

    //region Constructors

    public ContentChangeObserver(ContentChangeListener callback, int index, String key) {
        super(null); // no handler, so onChange is delivered directly
        this.callback = callback;
        this.index = index;
        this.key = key;
    }

    //endregion

    //region Overridden Methods

    @Override
    public void onChange(boolean selfChange) {
        // With a null callback, changes are ignored.
        if (callback != null) {
            callback.onContentChanged(index, key);
        }
    }

    //endregion

}
