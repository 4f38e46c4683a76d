/*
 * Draws the vehicle's type and status icon at its position and resets the map; when the fragment's
 * search centre has a nonzero latitude and its radius is positive, it also redraws the search
 * bounds and repeats the search.
 */
package welratec.trakzee.main.findnearby

import com.google.android.gms.maps.model.LatLng
import welratec.trakzee.models.VehicleInfo

internal class VehicleMarkerRunnable(private val info: VehicleInfo,
                                     private val fragment: FindNearByFragment
) : Runnable {
    override fun run() {
        fragment.addMarker(
            LatLng(info.lat, info.lng),
            fragment.imageHelper.getVehicleMapIcon(info.vehicleType, info.vehicleStatus), 0.5f, 0.5f, info.angle
        )
        fragment.resetMap(true)
        if (fragment.center!!.latitude != 0.0 && fragment.radius > 0) {
            fragment.drawSearchBounds()
            fragment.searchForTab(true)
        }
    }
}
