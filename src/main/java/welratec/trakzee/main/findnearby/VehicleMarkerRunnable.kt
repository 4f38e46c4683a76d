package welratec.trakzee.main.findnearby

import com.google.android.gms.maps.model.LatLng
import welratec.trakzee.models.VehicleInfo

internal class VehicleMarkerRunnable(private val info: VehicleInfo,
                                     private val fragment: FindNearByFragment
) : Runnable {
    override fun run() {
        fragment.createMarkerFromBitmap(
            LatLng(info.lat, info.lng),
            fragment.imageHelper.getVehicleMarker(info.vehicleType, info.vehicleStatus), 0.5f, 0.5f, info.angle
        )
        fragment.refreshAll(true)
        if (fragment.center!!.latitude != 0.0 && fragment.radius > 0) {
            fragment.drawSearchArea()
            fragment.searchForTabAsync(true)
        }
    }
}
