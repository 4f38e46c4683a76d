/*
 * Shows one idle period from the detail list on a map. onCreate reads the row passed as
 * "idleDetailItem". onMapReady then places a marker labelled with the row's serial number at its
 * coordinates and centres the camera there. It also fills the info panel with the location,
 * duration, start time and a tinted idle icon. onMapReady dereferences the item set in onCreate,
 * so it depends on running after onCreate.
 */
package welratec.trakzee.reports.idle

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ids.ViewIds
import app.base.MapBaseActivity
import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import android.os.Bundle
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.IdleDetailItem

class IdleMapActivity : MapBaseActivity() {

    private var idleItem: IdleDetailItem? = null

    override fun getMapContainerId(): Int = R.id.mapContainer

    override fun onMapReady() {
        try {
            // The marker bitmap carries idleNo, the same number shown in the list row.
            val marker = ImageHelper(this).getIdleMarker(idleItem!!.idleNo)
            addMarkerWithBitmap(
                idleItem!!.run { LatLng(lat, lon) },
                marker
            )
            idleItem!!.let {
                moveCamera(it.lat, it.lon)
            }
            findViewById<AppCompatTextView>(ViewIds.tvDataLocation).text = idleItem!!.location
            findViewById<AppCompatTextView>(ViewIds.tvDataDuration).text = idleItem!!.duration
            findViewById<CustomTextView>(ViewIds.tvDurationLabel).text =
                getString(R.string.idle_playback)
            findViewById<AppCompatTextView>(ViewIds.tvCount).text = idleItem!!.idleNo
            (ContextCompat.getDrawable(this, R.drawable.bg_playback_stoppage))?.apply {
                colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(this@IdleMapActivity, R.color.idle),
                    PorterDuff.Mode.MULTIPLY
                )
            }.let {
                findViewById<ImageView>(ViewIds.ivStoppage).setImageDrawable(it)
            }
            findViewById<AppCompatTextView>(ViewIds.tvDataTime).text =
                idleItem!!.run { "$startDate $startTime" }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stoppage_map)
        setupToolbar()
        enableHomeUp()
        idleItem = getIntent().getSerializableExtra("idleDetailItem") as IdleDetailItem
        setActionBarTitle(getString(R.string.idle_preview))
    }
}
