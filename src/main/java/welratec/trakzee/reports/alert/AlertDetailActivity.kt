/*
 * Shows one alert on a map. onCreate sets up the toolbar and title and reads the AlertSummaryItem
 * passed under "alertData". When the map base class calls onMapReady, the alert icon is drawn into
 * a bitmap, a marker is placed at the alert's lat/lon, the camera moves there and the detail text
 * views are filled. onMapReady reads the field that onCreate sets, so it depends on onCreate
 * having run first.
 */
package welratec.trakzee.reports.alert

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import app.ids.ViewIds
import app.base.MapBaseActivity

import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView

import welratec.trakzee.models.AlertSummaryItem

class AlertDetailActivity : MapBaseActivity() {

    private lateinit var alertSummaryItem: AlertSummaryItem

    /**
     * Supplies the container id that the MapBaseActivity override asks for.
     */
    override fun getMapContainerId(): Int = R.id.mapContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alert_detail_map)
        setupToolbar()
        enableHomeUp()
        // The cast throws if the extra is absent or of another type, so callers must put an
        // AlertSummaryItem under "alertData", as ItemClickListener in AlertReportFragment does.
        alertSummaryItem = intent.getSerializableExtra("alertData") as AlertSummaryItem
        setBarTitle(getString(R.string.alert_preview))
    }

    override fun onMapReady() {
        try {
            val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_alert_playback)
            // Blank 20×20 fallback, so a marker is still added when the icon drawable cannot be
            // loaded.
            var bitmap: Bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
            if (drawable != null) {
                // Below API 21 the drawable is wrapped with DrawableCompat and mutated, so it gets
                // its own state; from 21 on it is used unchanged.
                val drawableToUse: Drawable = if (Build.VERSION.SDK_INT < 21)
                    DrawableCompat.wrap(drawable).mutate()
                else
                    drawable
                // Rasterizes the icon at its intrinsic size: the bounds cover the whole canvas,
                // and drawing fills the bitmap that replaces the fallback.
                val createdBitmap = Bitmap.createBitmap(
                    drawableToUse.intrinsicWidth,
                    drawableToUse.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(createdBitmap)
                drawableToUse.setBounds(0, 0, canvas.width, canvas.height)
                drawableToUse.draw(canvas)
                bitmap = createdBitmap
            }
            // The same position is used for both the marker and the camera animation.
            val location = LatLng(alertSummaryItem.lat, alertSummaryItem.lon)
            addMarkerWithBitmap(location, bitmap)

            animateToLocation(location)

            findViewById<TextView>(ViewIds.tvDataLocation).text = alertSummaryItem.location
            findViewById<TextView>(ViewIds.tvDataTime).text = alertSummaryItem.alertDate
            // Count and duration values are blanked, and the duration label shows connectedentity
            // instead.
            findViewById<TextView>(ViewIds.tvCount).text = ""
            findViewById<TextView>(ViewIds.tvDataDuration).text = ""
            findViewById<CustomTextView>(ViewIds.tvDurationLabel).text = alertSummaryItem.connectedentity
            findViewById<ImageView>(ViewIds.ivStoppage).setImageResource(R.drawable.ic_alert_detail_map)

        } catch (e: Exception) {
            // An exception at any step skips every step after it, so later views can stay
            // unfilled; only the stack trace is printed.
            e.printStackTrace()
        }
    }
}
