// Cluster renderer of the Google map: draws vehicles and POIs with their own icons; clustering can be switched off.
package welratec.trakzee.googlemap

import android.content.Context
import app.ids.marker.MarkerModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import welratec.trakzee.extra.MarkerIconHelper

/**
 * Renders vehicles and POIs with their own icons, and drops clustering while it is switched off.
 */
class GoogleMarkerHelper(
    context: Context,
    googleMap: GoogleMap,
    private val clusterManager: ClusterManager<MarkerModel>,
) : DefaultClusterRenderer<MarkerModel>(context, googleMap, clusterManager) {

    private val iconHelper = MarkerIconHelper(context)
    private var clusteringEnabled = true

    fun setClusteringEnabled(enabled: Boolean) {
        // Re-clusters only on a real change, since each cluster() call redraws every marker.
        if (clusteringEnabled != enabled) {
            clusteringEnabled = enabled
            // The redraw asks shouldRenderAsCluster again, so the new setting shows at once.
            clusterManager.cluster()
        }
    }

    /**
     * While clustering is off, every item is drawn on its own, however many are close together.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<MarkerModel>): Boolean =
        clusteringEnabled && super.shouldRenderAsCluster(cluster)

    override fun onBeforeClusterItemRendered(item: MarkerModel, markerOptions: MarkerOptions) {
        // A flat, centre-anchored icon lies on the map and turns round its middle by the vehicle's
        // angle.
        if (item.markerType == "typeVehicle") {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconHelper.getVehicleIcon(item.vehicleType, item.vehicleStatus)))
                .rotation(item.angle.toFloat())
                .flat(true)
                .anchor(0.5f, 0.5f)
        } else {
            // A POI is anchored at its bottom centre, so the icon's tip sits on the point.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconHelper.getPoiIcon(item.poiImageId)))
                .anchor(0.5f, 1.0f)
        }
        // Both kinds take vehicleNumber as the title.
        markerOptions.title(item.vehicleNumber)
    }
}
