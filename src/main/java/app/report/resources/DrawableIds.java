/*
 * Three drawable resource ids held as constants under one class; the private constructor stops
 * instances.
 */
package app.report.resources;

import com.trackindia.trackworld.R;

// Drawable ids of the report-detail widgets.
public final class DrawableIds {
    public static final int bg_checkbox = R.drawable.bg_checkbox;
    public static final int ic_arrow = R.drawable.ic_arrow;
    public static final int ic_arrow_rtl = R.drawable.ic_arrow_rtl;

    private DrawableIds() {
    }
}
