/*
 * Holds a distance-classification widget for Gson: chart data, note, total distance, widget
 * entries, header and id; absent keys leave null, or 0 for widgetId.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

data class DistanceClassificationBean(
    @SerializedName("chart_data")
    val chartData: ChartData? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("total_distance")
    val totalDistance: TotalDistance? = null,
    @SerializedName("widget_data")
    val widgetData: List<WidgetData>? = null,
    @SerializedName("widget_header")
    val widgetHeader: String? = null,
    @SerializedName("widget_id")
    val widgetId: Int = 0
)
