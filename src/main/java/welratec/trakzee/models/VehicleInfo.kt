/*
 * Carries one vehicle's last reported position, heading, speed, status and receive time, read from
 * JSON by Gson, plus a location text and a map position derived from the coordinates.
 */
package welratec.trakzee.models

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Gson skips the constructor and these defaults may not
 * apply: a missing string key leaves null even in non-null fields.
 */
data class VehicleInfo(
    @SerializedName("angle") var angle: Float,
    @SerializedName("imei_no") val imeiNo: Long = 0,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double,
    @SerializedName("speed") val speed: Int,
    @SerializedName("speed_unit") val speedUnit: String? = "",
    @SerializedName("vehicle_id") val vehicleId: Int,
    @SerializedName("vehicle_name") val vehicleName: String? = "",
    @SerializedName("vehicle_status") val vehicleStatus: String = "",
    @SerializedName("vehicle_type") val vehicleType: String = "",
    @SerializedName("data_receive_time") var dataReceivedTime: String = "",
    @SerializedName("data_receive_millis") var dataReceivedMillis: Long = 0,
    var location: String = ""
) : Serializable {
    /**
     * Built anew from lat and lng on each read and has no backing field, so Gson ignores it; lat
     * 12.5 and lng 77.6 give LatLng(12.5, 77.6).
     */
    val position: LatLng
        get() = LatLng(lat, lng)
}
