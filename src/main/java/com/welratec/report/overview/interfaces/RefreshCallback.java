package com.welratec.report.overview.interfaces;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Told when the user pulls a table down to refresh it.
public interface RefreshCallback {
    /**
     * Receives the layout that was pulled, for example to end its refreshing indicator there.
     */
    void onRefresh(SwipeRefreshLayout refreshLayout);
}
