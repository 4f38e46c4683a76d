/*
 * Shows a single inactive period on a map. The row is received as a Serializable extra in onCreate
 * and stored in inactiveDetailItem, and onMapReady reads it. A numbered marker is placed at the
 * row's coordinates, the camera moves there, and the side panel gets the duration, location,
 * number and start time.
 */
package welratec.trakzee.reports.inactive

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.base.MapBaseActivity
import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.activity_stoppage_map.*
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.InactiveDetailItem

class InactiveMapActivity : MapBaseActivity() {
    private lateinit var inactiveDetailItem: InactiveDetailItem
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stoppage_map)
        setupToolbar()
        enableHomeUp()
        // The cast is non-null, so a missing "inactiveDetailItem" extra throws during onCreate.
        inactiveDetailItem = intent.getSerializableExtra("inactiveDetailItem") as InactiveDetailItem
        setActionBarTitle(getString(R.string.inactive_preview))
    }

    override fun getMapContainerId(): Int {
        return R.id.mapContainer
    }

    override fun onMapReady() {
        try {
            // The marker bitmap is labelled with the row's number, so it matches the number shown
            // in the table.
            val icon = ImageHelper(this).getInactiveMarker(inactiveDetailItem.inactiveNo)
            addMarkerWithBitmap(LatLng(inactiveDetailItem.lat, inactiveDetailItem.lng), icon)
            moveCamera(inactiveDetailItem.lat, inactiveDetailItem.lng)
            tvDataDuration.text = inactiveDetailItem.incativeDuration
            tvDataLocation.text = inactiveDetailItem.location
            tvDurationLabel.text = getString(R.string.inactive_playback)
            tvCount.text = inactiveDetailItem.inactiveNo
            val bg = ContextCompat.getDrawable(this, R.drawable.bg_playback_stoppage)

            // MULTIPLY tints the drawable with the inactive colour, keeping its shape and darker
            // areas.
            bg?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(this, R.color.inactive), PorterDuff.Mode.MULTIPLY))

            ivStoppage.setImageDrawable(bg)
            tvDataTime.text = "${inactiveDetailItem.startDate} ${inactiveDetailItem.startTime}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
