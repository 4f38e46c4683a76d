/*
 * Describes one table column read from JSON, with Gson mapping each snake_case key to a property:
 * its caption, alignment, width and position, plus flags for display, printing, searching, sorting
 * and images.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin generates no no-argument constructor and every value must
 * be supplied when the object is built.
 */
data class Header(
    @SerializedName("align")
    val align: String,
    @SerializedName("caption")
    val caption: String,
    @SerializedName("display")
    val display: Boolean,
    @SerializedName("index")
    val index: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("printable")
    val printable: Boolean,
    @SerializedName("property_id")
    val propertyId: String,
    @SerializedName("screen_property_id")
    val screenPropertyId: Int,
    @SerializedName("searchable")
    val searchable: Boolean,
    @SerializedName("show_image")
    val showImage: Boolean,
    @SerializedName("showable")
    val showable: Boolean,
    @SerializedName("sort_index")
    val sortIndex: Int,
    @SerializedName("sort_with")
    val sortWith: String,
    @SerializedName("sortable")
    val sortable: Boolean,
    @SerializedName("tooltip")
    val tooltip: String,
    @SerializedName("width")
    val width: Int
)
