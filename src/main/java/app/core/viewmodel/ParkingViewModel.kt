// State of the parking-mode screen kept across reloads: checked object ids, search text and the map position.
package app.core.viewmodel

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng

class ParkingViewModel : ViewModel() {
    var ids: ArrayList<Int> = arrayListOf()
    var label: String = ""
    /**
     * Starts at LatLng(0.0, 0.0) until the screen stores a position.
     */
    var position: LatLng = LatLng(0.0, 0.0)
}
