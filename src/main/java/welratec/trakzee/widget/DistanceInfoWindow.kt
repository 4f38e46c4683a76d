// Google map info window over a vehicle marker that shows its speed (set with setDistanceInfo before the window opens).
package welratec.trakzee.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class DistanceInfoWindow(private val context: Context) : GoogleMap.InfoWindowAdapter {

    private var text: String = ""

    fun setDistanceInfo(speed: Double, speedUnit: String) {
        // The text is read only when the contents are built, so set it before the info window
        // opens.
        text = formatDistanceInfo(speed, speedUnit)
    }

    /**
     * Returning null keeps the default window frame and fills it from getInfoContents.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View {
        return TextView(context).apply {
            setTextColor(Color.BLACK)
            setPadding(16, 8, 16, 8)
            this.text = this@DistanceInfoWindow.text
        }
    }

    companion object {
        /** "42.0 km/h" */
        @JvmStatic
        fun formatDistanceInfo(speed: Double, speedUnit: String): String = "$speed $speedUnit"
    }
}
