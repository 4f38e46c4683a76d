/*
 * Carries one widget's tooltip content and ids, parsed from JSON by Gson and Serializable like the
 * widget data.
 */
package welratec.trakzee.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * vehicleName has no SerializedName, so Gson matches it by field name; being var, it can also be
 * set after parsing.
 */
data class WidgetTooltipData(
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("data")
    val data: ArrayList<Data>? = ArrayList(),
    @SerializedName("mobile_widget_type_id")
    val mobileWidgetTypeId: Int,
    @SerializedName("widget_header")
    val widgetHeader: String? = "",
    @SerializedName("widget_id")
    val widgetId: Int,
    @SerializedName("widget_type")
    val widgetType: String? = "",
    @SerializedName("widget_type_id")
    val widgetTypeId: Int,

    var vehicleName : String? = ""
) : Serializable
