/*
 * Holds a device model's id and name read from uppercase Gson keys, plus an isCheck flag with no
 * serialized name that starts true.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceTypeItem(
    @Expose
    @SerializedName(value = "DEVICEMODELID")
    var deviceModelId: Int = 0,

    @Expose
    @SerializedName(value = "DEVICEMODEL")
    var deviceModel: String? = null,

    var isCheck: Boolean = true
) : Serializable {
}
