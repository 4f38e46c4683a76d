/*
 * Pairs an IMEI, held as a Long, with a nullable SIM number, read from or written to JSON through
 * Gson.
 */
package welratec.trakzee.models

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InventoryIMEINumberItem(
    @Expose
    @SerializedName("imei_number")
    val imeiNumber: Long,
    @Expose
    @SerializedName("sim_number")
    val simNumber: String?
) : Serializable
