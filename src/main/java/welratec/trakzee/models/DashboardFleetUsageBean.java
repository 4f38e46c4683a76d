/*
 * Holds a fleet-usage payload parsed through @SerializedName keys: total and average distance,
 * chart data, and the widget type and header text. It has getters only.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

public final class DashboardFleetUsageBean {

    @SerializedName("total_distance")
    private TotalDistance totalDistance;
    @SerializedName("avg_distance")
    private AvgDistance avgDistance;

    @SerializedName("chart_data")
    private ChartData chartData;

    @SerializedName("widget_type")
    private final String widgetType;

    @SerializedName("widget_header")
    private final String widgetHeader;

    /**
     * The two final strings start as "". When Gson builds through this constructor and those keys
     * are absent, their getters return "" while the three nested objects stay null.
     */
    public DashboardFleetUsageBean() {
        widgetHeader = "";
        widgetType = "";
    }

    public final AvgDistance getAvgDistance() {
        return this.avgDistance;
    }

    public final ChartData getChartData() {
        return this.chartData;
    }

    public final TotalDistance getTotalDistance() {
        return this.totalDistance;
    }

    public final String getWidgetHeader() {
        return this.widgetHeader;
    }

    public final String getWidgetType() {
        return this.widgetType;
    }

}
