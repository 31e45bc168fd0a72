package unnamed;

import androidx.annotation.NonNull;

/**
 * A listener that is notified when the UI should refresh its contents.
 */
public interface OnRefreshListener {
    /**
     * Called when a refresh is requested.
     *
     * @param refreshLayout the layout that requested the refresh.
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
