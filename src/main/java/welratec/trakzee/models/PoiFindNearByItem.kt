/*
 * Names a POI category by its id, defaulting to empty name and zero.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

data class PoiFindNearByItem(
    @SerializedName("category_name")
    val poiName: String = "",
    @SerializedName("category_id")
    val poiCategoryId: Int = 0,

    )
