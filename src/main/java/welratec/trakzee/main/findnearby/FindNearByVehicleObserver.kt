/*
 * Handles the nearby-vehicle response: it hides loading and calls connectGoogleApi before looking
 * at the data, then draws a non-empty list or clears polylines for an empty one.
 */
package welratec.trakzee.main.findnearby

import app.base.BasePresenter
import app.base.MvpView
import app.network.ApiResponse
import welratec.trakzee.models.FindNearByVehicle
import welratec.trakzee.models.VehicleInfo

class FindNearByVehicleObserver(private val info: VehicleInfo, view: MvpView, private val fragment: FindNearByFragment) :
    BasePresenter<ApiResponse<java.util.ArrayList<FindNearByVehicle>>>(view) {
    override fun onData(response: ApiResponse<java.util.ArrayList<FindNearByVehicle>>) {
        fragment.hideLoading()
        fragment.connectGoogleApi()
        response.data?.let {

            if (it.size > 0) {
                fragment.showVehicles(it)
                // Only with a tooltip bean does the shared info copy the angle of the entry whose
                // id matches; with duplicate ids the last one wins, and with no match the angle is
                // kept.
                if (fragment.tooltipBean != null) {
                    // Take the latest heading of the selected vehicle
                    for (vehicleInfo in it) {
                        if (vehicleInfo.vehicleId == info.vehicleId) {
                            info.angle = vehicleInfo.angle.toFloat()
                        }
                    }
                }
            }
            else
                fragment.clearPolylines()
        }

    }
}
