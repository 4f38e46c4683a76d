/*
 * Describes a chart: a list of points, plus axis labels, units and flags for x, y1 and a second y
 * axis gated by dualYAxis.
 */
package welratec.trakzee.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Kotlin emits no no-arg constructor. Gson then bypasses
 * this constructor, and a missing chart_value key leaves null instead of the empty list.
 */
data class ChartDataObjectMode(
    @SerializedName("chart_value")
    val chartValue: ArrayList<ChartValueObjectMode> = arrayListOf(),
    @SerializedName("dual_y_axis")
    val dualYAxis: Boolean,
    @SerializedName("sub_data_flag")
    val subDataFlag: Boolean,
    @SerializedName("x_label")
    val xLabel: String,
    @SerializedName("x_unit")
    val xUnit: String,
    @SerializedName("y1_label")
    val y1Label: String,
    @SerializedName("y1_time_flag")
    val y1TimeFlag: Boolean,
    @SerializedName("y1_unit")
    val y1Unit: String,
    @SerializedName("y2_label")
    val y2Label: String,
    @SerializedName("y2_time_flag")
    val y2TimeFlag: Boolean,
    @SerializedName("y2_unit")
    val y2Unit: String
) : Serializable
