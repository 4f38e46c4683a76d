/*
 * Holds one widget's JSON data mapped by Gson: required note, header and id, plus optional chart
 * data and table that may be null.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ObjectModeBean(
    @SerializedName("chart_data")
    val chartData: ChartDataObjectMode? = null,
    @SerializedName("note")
    val note: String,
    @SerializedName("widget_header")
    val widgetHeader: String,
    @SerializedName("widget_id")
    val widgetId: Int,
    @SerializedName("table")
    val table: Table? = null
) : Serializable
