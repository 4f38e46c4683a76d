/*
 * Holds one widget's display data read from JSON through Gson's SerializedName keys, and
 * implements Serializable so the whole object, table included, can be written with Java
 * serialization.
 */
package welratec.trakzee.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Only image and value are var and can change after creation; serializing needs Table to be
 * Serializable too, and labels and extraValue default to empty lists.
 */
data class WidgetData(
    @SerializedName("image")
    var image: String,
    @SerializedName("is_clickable")
    val isClickable: Boolean,
    @SerializedName("label_font_color")
    val labelFontColor: String,
    @SerializedName("labels")
    val labels: ArrayList<String> = ArrayList(),
    @SerializedName("table")
    val table: Table,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("unit_font_color")
    val unitFontColor: String,
    @SerializedName("value")
    var value: String,
    @SerializedName("value_font_color")
    val valueFontColor: String,
    @SerializedName("extra_value")
    val extraValue : ArrayList<String> = ArrayList()
) : Serializable
