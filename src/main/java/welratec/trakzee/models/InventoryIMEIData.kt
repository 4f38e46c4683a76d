/*
 * Wraps the device list found under imei_data; each nested entry pairs an IMEI and a SIM number
 * with a device model id and a type name.
 */
package welratec.trakzee.models

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InventoryIMEIData(
    @Expose
    @SerializedName("imei_data")
    val imeiNumber: ArrayList<InventoryIMEIItem> = arrayListOf()
) : Serializable {


    data class InventoryIMEIItem(
        @Expose
        @SerializedName("imei_no")
        val imeiNumber: String? = "",
        @Expose
        @SerializedName("sim_card")
        val simNumber: String? = "",
        @Expose
        @SerializedName("gps_device_model_id")
        val deviceModelId: Int = 0,
        @Expose
        @SerializedName("device_type")
        val deviceModelName: String? = "General"
    ) : Serializable

}
