/*
 * Shows one vehicle status on a map. onCreate reads the serialized item from the "dataItem" intent
 * extra, keeps it in selectedItem and titles the bar with its location. Later, when the base class
 * calls onMapReady, that method puts a marker bitmap at the item's current coordinates and
 * animates the camera there. onMapReady therefore relies on onCreate having stored selectedItem
 * first.
 */
package welratec.trakzee.vor.reports.rentstatus

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R
import app.base.MapBaseActivity
import app.ids.ViewIds
import app.alrivio.VehicleStatus

class RentStatusDetailMapActivity : MapBaseActivity() {

    private var selectedItem: VehicleStatus? = null

    /* ---------------- MAP ---------------- */

    override fun getMapContainerId(): Int {
        return R.id.mapContainer
    }

    override fun onMapReady() {
        try {
            // A missing item or a null coordinate throws here; the catch only logs it, so the map
            // shows no marker.
            val latLng = LatLng(
                selectedItem?.currentLatitude
                    ?: throw NullPointerException(),
                selectedItem?.currentLongitude
                    ?: throw NullPointerException()
            )

            addMarkerWithBitmap(
                latLng,
                buildGoogleApiClient()
            )

            animateToLocation(latLng)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* ---------------- INIT ---------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alert_detail_map)

        setupToolbar()
        enableHomeUp()

        findViewById<ConstraintLayout>(ViewIds.layStoppageDetail).visibility = View.GONE

        // The cast throws if the extra is absent or of another type, so callers must pass a
        // VehicleStatus under this key.
        val item = intent.getSerializableExtra("dataItem") as VehicleStatus
        selectedItem = item

        setBarTitle(item.location ?: "")
    }

    /* ---------------- MARKER ---------------- */

    private fun buildGoogleApiClient(): Bitmap {
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.marker_point)
        // This blank 20x20 bitmap is what gets returned when the marker drawable cannot be loaded.
        var bitmap: Bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)

        drawable?.let { d ->
            val selectedIcon =
                if (Build.VERSION.SDK_INT < 21)
                    DrawableCompat.wrap(d).mutate()
                else d

            selectedIcon?.let {
                // The bitmap is replaced by one sized to the drawable's intrinsic width and
                // height.
                bitmap = Bitmap.createBitmap(
                    it.intrinsicWidth,
                    it.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bitmap)
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
            }
        }

        return bitmap
    }
}
