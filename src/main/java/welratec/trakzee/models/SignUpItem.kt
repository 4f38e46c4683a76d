/*
 * Gathers the sign-up fields, each bound to a snake_case JSON key, and can be passed through Java
 * serialization.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SignUpItem(
    @SerializedName("admin_entity_id")
    @Expose
    var adminEntityId: Int,
    @SerializedName("country")
    @Expose
    var country: Int,
    @SerializedName("gps_device_model_id")
    @Expose
    var gpsDeviceModelId: Int,
    @SerializedName("reseller_entity_id")
    @Expose
    var resellerEntityId: Int,
    @SerializedName("sim_card")
    @Expose
    var simCard: Long,
    @SerializedName("state")
    @Expose
    var state: Int,
    @SerializedName("themeid")
    @Expose
    var themeid: String,
    @SerializedName("user_id")
    @Expose
    var userId: Int,
    @SerializedName("zone_name")
    @Expose
    var zoneName: String,
    @SerializedName("device_type")
    @Expose
    var deviceType: String,
    @SerializedName("is_kyc_enable")
    @Expose
    var isKycEnable: Boolean,
) : Serializable
