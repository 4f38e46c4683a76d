/*
 * Gson model of a report screen's customisation: id, screen id and name, tooltip, fields, an
 * untyped filter list and an optional header list.
 */
package welratec.trakzee.models

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class LabelReportCustomizeBean(
    @SerializedName("field")
    val field: Field,
    @SerializedName("filter")
    val filter: List<Any>,
    @SerializedName("header")
    val header: ArrayList<Header>? = null,
    @SerializedName("id")
    val id: Int,
    @SerializedName("screen_id")
    val screenId: String,
    @SerializedName("screen_name")
    val screenName: String,
    @SerializedName("tooltip")
    val tooltip: String
)
