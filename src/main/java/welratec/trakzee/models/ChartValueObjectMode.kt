/*
 * Serializable chart point that ChartDataObjectMode.chartValue holds; its extra values stay
 * untyped as lists of Any.
 */
package welratec.trakzee.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses. Keys missing
 * from JSON keep false, null, an empty string or list, or 0f.
 */
data class ChartValueObjectMode(
    @SerializedName("is_table_y1")
    val isTableY1: Boolean = false,
    @SerializedName("is_table_y2")
    val isTableY2: Boolean = false,
    @SerializedName("table_y1")
    val tableY1: Table? = null,
    @SerializedName("x")
    val x: String = "",
    @SerializedName("x_extra_value")
    val xExtraValue: ArrayList<Any> = arrayListOf(),
    @SerializedName("y1")
    val y1: Float = 0f,
    @SerializedName("y1_extra_value")
    val y1ExtraValue: ArrayList<Any> = arrayListOf(),
    @SerializedName("y2")
    val y2: Float = 0f
) : Serializable
