// osmdroid info window over a vehicle marker that shows its speed (set with setDistanceInfo before the window opens).
package welratec.trakzee.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.InfoWindow

class OsmDistanceInfoWindow(
    private val context: Context,
    layoutResId: Int,
    mapView: MapView,
) : InfoWindow(layoutResId, mapView) {

    private var text: String = ""

    fun setDistanceInfo(speed: Double, speedUnit: String) {
        text = DistanceInfoWindow.formatDistanceInfo(speed, speedUnit)
        // Written straight into the open window; a closed window keeps the text and onOpen applies
        // it, so the speed may be set before or after opening.
        if (isOpen) firstTextView(mView)?.text = text
    }

    override fun onOpen(item: Any?) {
        firstTextView(mView)?.text = text
    }

    /**
     * Nothing to release on close.
     */
    override fun onClose() {}

    /** The layout's text view (the root itself or its first TextView) */
    private fun firstTextView(view: View?): TextView? {
        // Depth-first: the root wins, then the first TextView in child order at any depth.
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                firstTextView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
