/*
 * Shows a single stop on a map together with its details. onCreate reads the StoppageDetailItem
 * that StoppageDetailActivity puts under "stoppageDetailData" and keeps it in a field. When the
 * base class reports the map is ready, onMapReady places a flag marker, centres the camera and
 * fills the text views from that item.
 */
package welratec.trakzee.reports.stoppage

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ViewIds
import app.base.MapBaseActivity
import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.StoppageDetailItem

class StoppageMapActivity : MapBaseActivity() {

    private lateinit var stoppageItem: StoppageDetailItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stoppage_map)

        setupToolbar()
        enableHomeUp()
        // onMapReady reads this lateinit field, so it must be set here before the map becomes
        // ready; the cast fails if the extra is missing.
        stoppageItem = intent.getSerializableExtra("stoppageDetailData") as StoppageDetailItem
        setActionBarTitle(getString(R.string.stoppage_preview))
    }

    override fun onMapReady() {
        try {
            val imageHelper = ImageHelper(this)
            addMarkerWithBitmap(LatLng(stoppageItem.lat, stoppageItem.lon), imageHelper.getStoppageFlagMarker(stoppageItem.stopNo))
            moveCamera(stoppageItem.lat, stoppageItem.lon)
            findViewById<AppCompatTextView>(ViewIds.tvDataLocation).text = stoppageItem.location
            // The duration view shows the item's parking value, not its duration.
            findViewById<AppCompatTextView>(ViewIds.tvDataDuration).text = stoppageItem.parking
            // Named stops such as "start", "End" or "continue" (matched ignoring case) show no
            // count, while "4" shows "4".
            val isStopFlag = (stoppageItem.stopNo.toLowerCase().contains("start", true) || stoppageItem.stopNo.toLowerCase().contains("end", true) || stoppageItem.stopNo.toLowerCase().contains("continue", true))
            findViewById<AppCompatTextView>(ViewIds.tvCount).text = if (isStopFlag) "" else stoppageItem.stopNo
            val ivStoppageFlag = findViewById<ImageView>(ViewIds.ivStoppage)
            ivStoppageFlag.setImageDrawable(imageHelper.getStoppageFlag(stoppageItem.stopNo))
            findViewById<AppCompatTextView>(ViewIds.tvDataTime).text =
                stoppageItem.arrivalDate + " " + stoppageItem.arrivalTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Container id into which the base class places the map.
     */
    override fun getMapContainerId() = R.id.mapContainer
}
