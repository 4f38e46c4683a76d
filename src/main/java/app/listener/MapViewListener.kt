// Drawing operations a map screen (MapBaseActivity) offers on either provider; shapes come back as the provider's own object.
package app.listener

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng

interface MapViewListener {
    /**
     * The returned object belongs to the active provider and is passed back as it is, for example
     * to updateMarkerBitmap.
     */
    fun addPolyline(color: Int, width: Int, data: ArrayList<LatLng>): Any
    /**
     * The default anchor (0.5, 1.0) puts the image's bottom centre on latLng.
     */
    fun addMarkerWithBitmap(latLng: LatLng, image: Bitmap, xAnchor: Float = 0.5f, yAnchor: Float = 1.0f, rotation: Float = 0f): Any
    fun addMarker(latLng: LatLng, icon: Int, xAnchor: Float = 0.5f, yAnchor: Float = 1.0f, rotation: Float = 0f): Any
    /**
     * marker must be an object returned by addMarker or addMarkerWithBitmap.
     */
    fun updateMarkerBitmap(marker: Any, position: LatLng, bitmap: Bitmap, rotation: Float)
    fun zoomToBounds(padding: Int, data: ArrayList<LatLng>, animate: Boolean)
}
