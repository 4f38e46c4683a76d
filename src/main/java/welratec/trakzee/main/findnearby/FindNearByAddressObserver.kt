/*
 * Handles the nearby-address response: it hides the fragment's loading indicator, then shows the
 * addresses if the list has entries, clears polylines if it is empty, and does nothing more when
 * data is null.
 */
package welratec.trakzee.main.findnearby

import app.base.BasePresenter
import app.base.MvpView
import app.network.ApiResponse
import welratec.trakzee.models.FindNearByAddress

class FindNearByAddressObserver(view: MvpView, private val fragment: FindNearByFragment) :
    BasePresenter<ApiResponse<java.util.ArrayList<FindNearByAddress>>>(view) {
    override fun onData(response: ApiResponse<java.util.ArrayList<FindNearByAddress>>) {
        fragment.hideLoading()
        response.data?.let { it ->
            if (it.size > 0) fragment.showAddresses(it) else fragment.clearPolylines()
        }


    }
}
