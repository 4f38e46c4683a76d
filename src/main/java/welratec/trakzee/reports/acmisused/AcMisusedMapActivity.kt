/*
 * Shows a single AC-misuse point on a map. onCreate reads the detail item and vehicle number from
 * the intent. When the base class reports the map ready, onMapReady places a marker drawn from a
 * drawable, centres the camera on the point and fills in location and duration. It also hides
 * views in the shared stoppage layout that do not apply to this screen.
 */
package welratec.trakzee.reports.acmisused

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.ids.ViewIds
import app.base.MapBaseActivity
import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import welratec.trakzee.models.AcMisusedDetailItem

class AcMisusedMapActivity : MapBaseActivity() {
    private var detailItem: AcMisusedDetailItem? = null

    /**
     * The base class places its map into this container in the layout.
     */
    override fun getMapContainerId() = R.id.mapContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stoppage_map)
        setupToolbar()
        enableHomeUp()
        if (intent != null) {
            // onMapReady dereferences this item, so the caller must supply it.
            detailItem = intent.getSerializableExtra("AcMisusedDetailData") as AcMisusedDetailItem
            val vehicleNo = intent.getStringExtra("vehicleNo")
            setActionBarTitle(vehicleNo)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onMapReady() {
        // Any failure here, including a missing item, is only printed, which leaves the map
        // without a marker or details.
        try {
            val latLng = LatLng(detailItem!!.lat, detailItem!!.lng)
            addMarkerWithBitmap(latLng, createMarkerBitmap())
            moveCamera(detailItem!!.lat, detailItem!!.lng)

            findViewById<AppCompatTextView>(ViewIds.tvDataLocation).text =
                detailItem!!.location
            findViewById<CustomTextView>(ViewIds.tvDurationLabel).text =
                getString(R.string.duration) + " - "
            findViewById<AppCompatTextView>(ViewIds.tvDataDuration).text =
                detailItem!!.duration
            // These views belong to the stoppage layout reused by this screen and are hidden here.
            findViewById<ImageView>(ViewIds.ivStoppage).visibility = View.GONE
            findViewById<AppCompatTextView>(ViewIds.tvDataTime).visibility = View.GONE
            findViewById<Group>(ViewIds.groupDuration).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a blank 20x20 bitmap if the drawable can't be loaded; otherwise the bitmap takes the
     * drawable's intrinsic size.
     */
    private fun createMarkerBitmap(): Bitmap {
        val vectorDrawable = ContextCompat.getDrawable(this, R.drawable.marker_point)
        var bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        if (vectorDrawable != null) {
            val wrapDrawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                vectorDrawable
            } else {
                // mutate gives the wrapped drawable its own state, so drawing it does not affect
                // other users of the same resource.
                DrawableCompat.wrap(vectorDrawable!!).mutate()
            }
            if (wrapDrawable != null) {
                bitmap = Bitmap.createBitmap(
                    wrapDrawable.intrinsicWidth,
                    wrapDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // Setting the bounds to the whole canvas makes the drawable fill the bitmap.
                wrapDrawable.setBounds(0, 0, canvas.width, canvas.height)
                wrapDrawable.draw(canvas)
            }
        }
        return bitmap
    }
}
