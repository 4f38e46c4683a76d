/*
 * A HorizontalScrollView that forwards every scroll change to one ScrollSyncListener, passing
 * itself as the source view so a shared listener can tell several views apart. Setting a new
 * listener replaces the old one, and null stops the calls.
 */
package com.welratec.report.overview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.welratec.report.overview.interfaces.ScrollSyncListener;

// Horizontal scroll view that reports its scroll changes, so a table can keep header, body and footer in step.
public class ObservableScrollView extends HorizontalScrollView {

    private ScrollSyncListener scrollChangeListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollChangeListener(ScrollSyncListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class runs first, so the view's scroll state is current before the listener
        // hears of it.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
