/*
 * Re-exposes six colour resource ids from the app's generated R class under one class in this
 * package, so report-detail widgets can read them here; each value equals its R.color counterpart.
 */
package report.detail.resources;

import com.trackindia.trackworld.R;

// Colour ids of the report-detail widgets.
public final class ColorIds {
    public static final int report_detail_divider_color = R.color.report_detail_divider_color;
    public static final int report_detail_label_text_color = R.color.report_detail_label_text_color;
    public static final int report_detail_label_tooltip_background_color = R.color.report_detail_label_tooltip_background_color;
    public static final int report_detail_label_tooltip_text_color = R.color.report_detail_label_tooltip_text_color;
    public static final int report_detail_read_only_mode = R.color.report_detail_read_only_mode;
    public static final int report_detail_value_text_color = R.color.report_detail_value_text_color;

    /**
     * Private constructor means nothing creates an instance; the class only holds constants.
     */
    private ColorIds() {
    }
}
