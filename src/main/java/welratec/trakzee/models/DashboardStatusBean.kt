/*
 * Holds one dashboard widget's chart data, header and type for Gson; absent header or type keys
 * leave empty strings.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

data class DashboardStatusBean(
    @SerializedName("chart_data")
    val chartData: ChartDataFleetStatus? = null,
    @SerializedName("widget_header")
    val widgetHeader: String = "",
    @SerializedName("widget_type")
    val widgetType: String = ""
)
