// Drawing operations a map fragment (BaseMapFragment) offers on either provider; shapes come back as the provider's own object.
package welratec.trakzee.map

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng

/**
 * The returned Any values are the provider's own map objects. Callers keep them and hand them
 * back, because updateMarker takes one as marker.
 */
interface MapOperations {
    fun addClusterMarkers(color: Int, size: Int, data: ArrayList<LatLng>): Any
    fun addMarker(latLng: LatLng, resId: Int, anchorX: Float, anchorY: Float, angle: Float): Any
    fun addBitmapMarker(latLng: LatLng, image: Bitmap, anchorX: Float, anchorY: Float, angle: Float): Any
    fun updateMarker(marker: Any, position: LatLng, bitmap: Bitmap, angle: Float)
    fun zoomToBounds(margin: Int, data: ArrayList<LatLng>, isAnimate: Boolean)
}
