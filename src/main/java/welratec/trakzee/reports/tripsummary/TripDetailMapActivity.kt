// Map of one trip from the trip detail table: draws the trip's route with start/end flags and shows where it started and ended.
package welratec.trakzee.reports.tripsummary

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BasePresenter
import app.base.MapBaseActivity
import app.network.ApiResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.PolyUtil
import com.trackindia.trackworld.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.PathDataModel
import welratec.trakzee.models.TripListItem

class TripDetailMapActivity : MapBaseActivity() {

    /**
     * The trip row passed in from the table: its times set the path request window, and its
     * coordinates are the fallback route.
     */
    private lateinit var tripData: TripListItem.TripData
    private lateinit var bottomSheet: BottomSheetBehavior<ConstraintLayout>
    private lateinit var markerProvider: ImageHelper
    /**
     * Decoded route points; the list stays empty when a response has no encoded path, and drawTrip
     * then uses the fallback.
     */
    private var alPath = ArrayList<LatLng>()
    private var vehicleId = 0
    private var vehicleNo: String = ""
    private var vehicleType: String = ""
    private var speedUnit: String = ""
    private var speedUnitFirst: String = ""
    /**
     * Handles of the drawn map objects, kept so that loadPath can remove them before it draws
     * again.
     */
    private var startMarker: Any? = null
    private var endMarker: Any? = null
    private var pathPolyline: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_usage_detail_map)
        setupToolbar()
        enableHomeUp()

        markerProvider = ImageHelper(this)
        tripData = intent.getSerializableExtra("tripDetailData") as TripListItem.TripData
        vehicleId = intent.getIntExtra("vehicleId", 0)
        vehicleNo = intent.getStringExtra("vehicleNo") ?: ""
        vehicleType = intent.getStringExtra("vehicleType") ?: ""
        speedUnit = intent.getStringExtra("speedUnit") ?: ""
        speedUnitFirst = intent.getStringExtra("speedUnitFirst") ?: ""
        // The trip's start and end times become the request window that loadPath formats.
        startCalendar.timeInMillis = tripData.startMillis
        endCalendar.timeInMillis = tripData.endMillis
        setActionBarTitle(vehicleNo)

        bottomSheet = BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.panelTripVehicleTooltip))
        // Not hideable and collapsed, so the location panel always stays partly on screen.
        bottomSheet.isHideable = false
        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED

        // The table row already knows where the trip started and ended; the path call refines it.
        showLocations(
            "${tripData.tripDate} ${tripData.startTime} ${tripData.startLocation}",
            "${tripData.tripDate} ${tripData.endTime} ${tripData.endLocation}"
        )
    }

    override fun getMapContainerId(): Int = R.id.mapContainer

    /**
     * The path is requested only once the map exists, because drawTrip adds objects to the map.
     */
    override fun onMapReady() {
        if (hasPermissions()) {
            loadPath()
        } else {
            requestPermissions()
        }
    }

    private fun loadPath() {
        val fromDate = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", startCalendar.time)
        val toDate = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", endCalendar.time)
        // Earlier flags and route are removed, so a reload does not stack copies on the map.
        startMarker?.let { removeMarker(it) }
        endMarker?.let { removeMarker(it) }
        pathPolyline?.let { removePolyline(it) }
        showProgress()
        apiService.getPathData(preferences.getUserId(), vehicleId, fromDate, toDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<PathDataModel>>(this) {
                override fun onData(response: ApiResponse<PathDataModel>) {
                    // A response without data draws nothing.
                    val data = response.data ?: return
                    // PolyUtil.decode turns the encoded polyline string into LatLng points.
                    data.pathData?.let { alPath = ArrayList(PolyUtil.decode(it)) }
                    // The text is replaced only when both start and end info are present;
                    // otherwise the row's own text stays.
                    if (data.startInfo != null && data.endInfo != null) {
                        showLocations(
                            "${data.startInfo.departTime} ${data.startInfo.location}",
                            "${data.endInfo.reachedTime} ${data.endInfo.location}"
                        )
                    }
                    drawTrip()
                }
            })
    }

    private fun showLocations(start: String, end: String) {
        findViewById<AppCompatTextView>(R.id.tvStartLocation).text = start
        findViewById<AppCompatTextView>(R.id.tvEndLocation).text = end
        val panelMain = findViewById<View>(R.id.panel_main)
        // Posted so the panel is laid out and its height measured before it becomes the peek
        // height; the collapsed sheet then shows the whole panel.
        panelMain.post {
            bottomSheet.peekHeight = panelMain.height
            bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    // Route line plus start and end flags, then fit the camera to the route.
    private fun drawTrip() {
        // Fallback: with no decoded path, the route is a straight two-point line from the row's
        // start coordinates to its end coordinates.
        if (alPath.isEmpty()) {
            alPath.add(LatLng(tripData.startLat, tripData.startLng))
            alPath.add(LatLng(tripData.endLat, tripData.endLng))
        }
        try {
            pathPolyline = addPolyline(Color.BLUE, 6, alPath)
            // The start flag goes on the first point and the end flag on the last; both need at
            // least one point, which the fallback provides.
            startMarker = addMarkerWithBitmap(alPath[0], markerProvider.getStoppageFlagMarker("start"), 0.0f, 1.0f, 0.0f)
            endMarker = addMarkerWithBitmap(alPath[alPath.size - 1], markerProvider.getStoppageFlagMarker("end"), 0.0f, 1.0f, 0.0f)
            zoomToBounds(150, alPath, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
