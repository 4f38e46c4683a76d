/*
 * Describes a vehicle type by its id, name and category, as read from JSON.
 */
package welratec.trakzee.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id and name also accept the alternate keys vehicle_model_id and type_name. categoryId
 * defaults to 0.
 */
data class ObjectItem(
    @Expose
    @SerializedName(
        value = "vehicle_type_id",
        alternate = arrayOf("vehicle_model_id")
    )
    var vehicleTypeId: String? = null,
    @Expose
    @SerializedName(
        value = "vehicle_type",
        alternate = arrayOf("type_name")
    )
    var vehicleType: String? = null,
    @Expose
    @SerializedName(
        value = "category_id"
    )
    var categoryId: Int = 0,
) : Serializable
