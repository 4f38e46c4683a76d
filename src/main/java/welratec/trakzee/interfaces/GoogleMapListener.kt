// Callback of BaseGoogleMapFragment to a hosting fragment (BaseMapFragment): the Google map is ready.
package welratec.trakzee.interfaces

import com.google.android.gms.maps.GoogleMap

interface GoogleMapListener {
    /**
     * Hands the hosting fragment the GoogleMap it draws on.
     */
    fun onMapReady(googleMap: GoogleMap)
}
