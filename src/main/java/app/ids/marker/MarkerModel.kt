// A point the maps draw and cluster (a vehicle or a POI): a maps-utils ClusterItem with the vehicle fields the map layer reads.
package app.ids.marker

import com.google.maps.android.clustering.ClusterItem

/**
 * The vehicle fields let one marker type serve both vehicles and points of interest in one
 * clustered layer.
 */
interface MarkerModel : ClusterItem {
    val vehicleId: Int
    val vehicleNumber: String
    val vehicleType: String
    val angle: Int
    /**
     * The only field that may be null.
     */
    val vehicleStatus: String?
    /** "typeVehicle" for a vehicle, anything else (e.g. "typePOI") for a point of interest */
    val markerType: String
    val poiImageId: String
}
