/*
 * Links a user id to a vehicle id, read from snake_case JSON keys.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegistrationItem(
    @SerializedName("user_id")
    @Expose
    var userId: Int,
    @SerializedName("vehicle_id")
    @Expose
    var vehicleId: Int
) : Serializable
