/*
 * Holds a timezone's value and display name for Gson; both are nullable, and a key absent from the
 * JSON leaves its field null.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceTimezoneItem(
    @Expose
    @SerializedName(value = "timezone_value")
    val deviceTimezoneId: String?,

    @Expose
    @SerializedName(value = "timezone_name")
    val deviceTimezoneName: String?
) : Serializable {
}
