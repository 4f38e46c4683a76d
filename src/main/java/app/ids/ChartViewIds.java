package app.ids;

// View ids read by the filter adapters and form elements (same values as app.ids.ViewIds).
public final class ChartViewIds {
    /**
     * Fixed numbers that must match the ids of the layouts where they are looked up.
     */
    public static final int ch_main = 2131362009;
    public static final int reportDetailEditText = 2131362924;
    public static final int tv_name = 2131363522;

    private ChartViewIds() {
    }
}
