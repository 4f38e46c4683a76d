// Map fragment of the Google provider: a SupportMapFragment that hands the GoogleMap to its host and reports touches on the map.
package welratec.trakzee.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.MapCallbacks
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import welratec.trakzee.interfaces.GoogleMapListener

class BaseGoogleMapFragment : SupportMapFragment(), OnMapReadyCallback {

    private var callback: MapCallbacks? = null
    private var googleMapListener: GoogleMapListener? = null
    private var onMapTouch: (() -> Unit)? = null
    private var onMapLoaded: (() -> Unit)? = null
    private var googleMap: GoogleMap? = null

    /** Host activity (MapBaseActivity) */
    fun setCallback(callback: MapCallbacks) {
        this.callback = callback
    }

    /** Host fragment (BaseMapFragment) */
    fun setGoogleMapListener(listener: GoogleMapListener) {
        googleMapListener = listener
    }

    /** Called once the map has finished loading its tiles */
    fun setOnMapReadyCallback(callback: () -> Unit) {
        onMapLoaded = callback
        // If the map is already ready, the callback is attached now; otherwise onMapReady attaches
        // it. Either call order works.
        googleMap?.setOnMapLoadedCallback { onMapLoaded?.invoke() }
    }

    /** Called when the user lifts a finger from the map (after a drag or a pinch) */
    fun setOnMapTouchListener(listener: () -> Unit) {
        onMapTouch = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mapView = super.onCreateView(inflater, container, savedInstanceState)
        // The wrapper's dispatchTouchEvent sees each event before the map view handles it.
        val wrapper = TouchWrapper(inflater.context)
        wrapper.addView(mapView)
        return wrapper
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        if (onMapLoaded != null) {
            // The lambda reads the field, so a later setOnMapReadyCallback replaces the target
            // without attaching again.
            googleMap.setOnMapLoadedCallback { onMapLoaded?.invoke() }
        }
        callback?.onMapLoaded(googleMap)
        googleMapListener?.onMapReady(googleMap)
    }

    /** Wraps the map view to see the touches that end a gesture */
    private inner class TouchWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            if (ev.action == MotionEvent.ACTION_UP) {
                // Only ACTION_UP counts, so a pinch fires once when the last finger lifts. A plain
                // tap also ends in ACTION_UP.
                onMapTouch?.invoke()
            }
            // Every event is passed on, so the map still pans and zooms.
            return super.dispatchTouchEvent(ev)
        }
    }
}
