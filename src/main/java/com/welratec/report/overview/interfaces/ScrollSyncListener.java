package com.welratec.report.overview.interfaces;

import android.view.View;

// Told when one of a table's scroll views has scrolled.
public interface ScrollSyncListener {
    /**
     * scrollView is the view that moved. x and oldx are its new and old horizontal offsets in
     * pixels.
     */
    void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
}
