/*
 * Shows on a map the route a vehicle took during one ignition row, with the start and end places
 * in a bottom sheet. onCreate reads the row, vehicle id and number from the intent and sets the
 * calendars to the row's start and reach times. Once the map is ready and permissions are held,
 * buildGoogleApiClient fetches path data for that window and decodes the encoded polyline into
 * alPath. It then fills the sheet labels and calls setupMyLocationOverlay, which draws the line,
 * puts a flag at each end and fits the camera. The marker and polyline handles are kept so the
 * next fetch removes the old drawings first.
 */
package welratec.trakzee.reports.ignition

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import app.base.BasePresenter
import app.base.MapBaseActivity
import app.network.ApiResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.PolyUtil
import com.trackindia.trackworld.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_fuel_usage_detail_map.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.IgnitionDetailItem
import welratec.trakzee.models.PathDataModel

class IgnitionDetailMapActivity : MapBaseActivity() {

    /**
     * The sheet starts collapsed and hideable. Its peek height is set only after path data
     * arrives.
     */
    private lateinit var bsTrip: BottomSheetBehavior<*>
    /**
     * Empty until a response replaces it, so nothing is drawn before then.
     */
    private lateinit var alPath: ArrayList<LatLng>
    private lateinit var ignitionDetail: IgnitionDetailItem
    private var panelPortHeight: Int = 0
    private var markerProvider: ImageHelper? = null
    private var vehicleNo: String? = null
    private var vehicleId: Int = 0
    /**
     * Opaque handles from the base add methods, handed back to the matching remove methods.
     */
    private var startMarker: Any? = null
    private var endMarker: Any? = null
    private var pathPolyline: Any? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_usage_detail_map)
        setupToolbar()
        enableHomeUp()

        bsTrip = BottomSheetBehavior.from(panelTripVehicleTooltip)
        bsTrip.setState(BottomSheetBehavior.STATE_COLLAPSED)
        bsTrip.setHideable(true)
        bsTrip.setBottomSheetCallback(null)
        alPath = ArrayList()
        markerProvider = ImageHelper(this)

        if (intent != null) {
            ignitionDetail = intent.getSerializableExtra("ignitionDetailData") as IgnitionDetailItem
            vehicleId = intent.getIntExtra("vehicleId", 0)
            vehicleNo = intent.getStringExtra("vehicleNo")
            // The window comes from the row itself, not from the "from" and "to" extras the caller
            // also sends.
            startCalendar.timeInMillis = ignitionDetail.startMillis
            endCalendar.timeInMillis = ignitionDetail.reachMillis
        }
        // Throws if the "vehicleNo" extra is missing.
        setActionBarTitle(vehicleNo!!)
    }

    override fun onMapReady() {
        // post delays the read until after layout, so the height is measured rather than 0.
        panelTripVehicleTooltip.post {
            panelPortHeight = this@IgnitionDetailMapActivity.panelPort!!.height
        }
        // Without permissions the path is not fetched from here.
        if (hasPermissions()) {
            buildGoogleApiClient()
        }
    }

    private fun buildGoogleApiClient() {
        // This service takes yyyy-MM-dd HH:mm:ss, unlike the day-first format the detail screen
        // sends.
        val strFromDate = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", startCalendar.time)
        val strToDate = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", endCalendar.time)
        Log.e("DATE", " Trip Detail Map fromDate :$strFromDate\n toDate$strToDate")
        // Clearing the earlier drawings before each fetch keeps repeated calls from stacking lines
        // and flags.
        startMarker?.let { removeMarker(it) }
        endMarker?.let { removeMarker(it) }
        pathPolyline?.let { removePolyline(it) }
        setProgressVisible(true)
        apiService.getPathData(preferences.getUserId(), vehicleId, strFromDate, strToDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<PathDataModel>>(this) {
                override fun onData(response: ApiResponse<PathDataModel>) {
                    alPath = PolyUtil.decode(response.data?.pathData) as ArrayList<LatLng>
                    // Kotlin string concatenation turns a missing field into the text "null" in
                    // the label.
                    tvStartLocation.text = response.data?.startInfo?.departTime + " " + response.data?.startInfo?.location
                    tvEndLocation.text = response.data?.endInfo?.reachedTime + " " + response.data?.endInfo?.location
                    setupMyLocationOverlay()
                    // Runs after layout so panel_main has its real height. The sheet then
                    // collapses to show just that panel.
                    panelPort.post {
                        bsTrip.setPeekHeight(panel_main.height)
                        bsTrip.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    }
                }
            })
    }

    override fun getMapContainerId(): Int {
        return R.id.mapContainer
    }

    // Draws the route and marks its first and last points
    private fun setupMyLocationOverlay() {
        // An empty path draws nothing and leaves the camera where it is.
        if (alPath.size > 0) {
            pathPolyline = addPolyline(Color.BLUE, 6, alPath)
            try {
                // The start flag goes on the first decoded point and the end flag on the last. A
                // one-point path puts both flags on the same spot.
                startMarker = addMarkerWithBitmap(
                    alPath[0],
                    markerProvider?.getStoppageFlagMarker("start")!!,
                    0.0f,
                    1.0f,
                    0.0f
                )

                endMarker = addMarkerWithBitmap(
                    alPath[alPath.size - 1],
                    markerProvider?.getStoppageFlagMarker("end")!!,
                    0.0f,
                    1.0f,
                    0.0f
                )

                // If a marker bitmap or the zoom fails, the error is only printed and the polyline
                // stays drawn.
                zoomToBounds(150, alPath, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
