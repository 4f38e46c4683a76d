/*
 * Models one chart point from JSON: an x label, two float y values, an optional y1 table, and
 * extra string values.
 */
package welratec.trakzee.models

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Unlike ChartValueObjectMode, this is not Serializable, and y1 is a var, so y1 can be changed
 * after parsing.
 */
data class ChartValue(
    @SerializedName("x")
    val x: String,
    @SerializedName("y1")
    var y1: Float,
    @SerializedName("y2")
    val y2: Float,
    @SerializedName("is_table_y1")
    val isTableY1: Boolean,
    @SerializedName("is_table_y2")
    val isTableY2: Boolean,
    @SerializedName("table_y1")
    val tableY1: Table,
    @SerializedName("x_extra_value")
    val xExtraValue: ArrayList<String>,
    @SerializedName("y1_extra_value")
    val y1ExtraValue: ArrayList<String>
)
