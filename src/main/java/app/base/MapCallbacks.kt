// Callback of BaseGoogleMapFragment to its host activity (MapBaseActivity): the Google map is ready.
package app.base

import com.google.android.gms.maps.GoogleMap

interface MapCallbacks {
    /**
     * Map drawing has to wait for this call, when googleMap exists.
     */
    fun onMapLoaded(googleMap: GoogleMap)
}
