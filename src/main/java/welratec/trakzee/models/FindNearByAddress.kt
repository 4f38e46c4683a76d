/*
 * Holds one nearby point of interest read from JSON and exposes it as a MarkerModel, filling the
 * vehicle-oriented members from its own id, name and coordinates so vehicle marker code can place
 * it.
 */
package welratec.trakzee.models

import app.ids.marker.MarkerModel
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class FindNearByAddress(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("lon")
    val lon: Double = 0.0,
    @SerializedName("address_book_id")
    val poiId: Int = 0,
    @SerializedName("image_id")
    val imageId: Int = 0,
    @SerializedName("lat")
    val lat: Double = 0.0
) : MarkerModel {
    override val vehicleId: Int
        get() = poiId

    override val vehicleNumber: String
        get() = name

    /**
     * Builds a new LatLng on each call, passing lat first and then lon.
     */
    override fun getPosition(): LatLng = LatLng(lat, lon)

    override val vehicleType: String
        get() = poiId.toString()

    override val angle: Int
        get() = 0

    override val vehicleStatus: String?
        get() = null

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    override val markerType: String
        get() = "typePOI"

    override val poiImageId: String
        get() = imageId.toString()
}
