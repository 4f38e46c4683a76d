/*
 * Shows on a map the route a vehicle took during one AC detail row, with start and end labels in a
 * bottom sheet. onCreate reads the row and the vehicle from the intent and sets the range to the
 * row's start and reach times. Once the map is ready and permissions are granted,
 * buildGoogleApiClient clears earlier overlays and fetches the encoded path. onData then decodes
 * it and fills the labels, and setupMyLocationOverlay draws the line and flags and fits the
 * camera. The bottom sheet is sized after layout, so its collapsed height matches the panel.
 */
package welratec.trakzee.reports.ac

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import app.base.BasePresenter
import app.base.MapBaseActivity
import app.network.ApiResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.activity_fuel_usage_detail_map.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.AcDetailItem
import welratec.trakzee.models.PathDataModel

class AcDetailMapActivity : MapBaseActivity() {

    private var vehicleNo: String? = null
    private var vehicleId: Int = 0
    private lateinit var bsTrip: BottomSheetBehavior<*>
    private lateinit var acDetailItem: AcDetailItem
    private lateinit var alPath: ArrayList<LatLng>

    /**
     * Overlay handles are kept so that the next fetch can remove the previous line and flags
     * before drawing new ones.
     */
    private var pathPolyline: Any? = null
    private var startMarker: Any? = null
    private var endMarker: Any? = null
    private var markerIcons: ImageHelper? = null
    private var panelHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_usage_detail_map)

        setupToolbar()
        enableHomeUp()

        bsTrip = BottomSheetBehavior.from(panelTripVehicleTooltip)
        bsTrip.setHideable(true)
        bsTrip.setBottomSheetCallback(null)

        alPath = ArrayList()
        markerIcons = ImageHelper(this)

        intent?.let {
            // The cast and the later vehicleNo!! require the acDetailData and vehicleNo extras,
            // both of which AcDetailActivity supplies.
            acDetailItem = intent.getSerializableExtra("acDetailData") as AcDetailItem
            vehicleId = intent.getIntExtra("vehicleId", 0)
            vehicleNo = intent.getStringExtra("vehicleNo")

            startCalendar.timeInMillis = acDetailItem.startMillis
            endCalendar.timeInMillis = acDetailItem.reachMillis
        }

        setActionBarTitle(vehicleNo!!)

    }

    override fun onMapReady() {
        // The height is read inside post because the panel has no measured size until layout has
        // run.
        panelTripVehicleTooltip.post {
            panelHeight = panelPort.height
        }

        if (hasPermissions())
            buildGoogleApiClient()
    }

    private fun buildGoogleApiClient() {
        // This endpoint gets yyyy-MM-dd HH:mm:ss, unlike the day-first format the list screen
        // sends.
        val fromDate = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", startCalendar.time)
        val toDate = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", endCalendar.time)

        Log.e("DATE", " Trip Detail Map fromDate :"+fromDate+ "\n toDate"+toDate)

        // Removing the old overlays first keeps a repeated call from stacking lines and markers on
        // the map.
        startMarker?.let {
            removeMarker(it)
        }
        endMarker?.let {
            removeMarker(it)
        }

        pathPolyline?.let {
            removePolyline(it)
        }

        setProgressVisible(true)

        apiService.getPathData(
            preferences.userId, vehicleId,
            fromDate,
            toDate
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<PathDataModel>>(this) {

                override fun onData(response: ApiResponse<PathDataModel>) {
                    // PolyUtil decodes the encoded polyline string from the response into a list
                    // of LatLng points, which is then cast to ArrayList.
                    alPath = com.google.maps.android.PolyUtil.decode(response.data?.pathData) as ArrayList<LatLng>
                    tvStartLocation.text = "${response.data?.startInfo?.departTime} ${response.data?.startInfo?.location}"
                    tvEndLocation.text = "${response.data?.endInfo?.reachedTime} ${response.data?.endInfo?.location}"

                    setupMyLocationOverlay()

                    // This is posted so the panel is measured with the new label text. State 4 is
                    // the collapsed state in BottomSheetBehavior, so the sheet peeks at exactly
                    // the panel height.
                    panelPort.post {
                        bsTrip.setPeekHeight(panelPort.height)
                        bsTrip.setState(4)
                    }
                }

            })

    }

    override fun getMapContainerId() = R.id.mapContainer

    private fun setupMyLocationOverlay() {
        // An empty path draws nothing and leaves the camera unchanged; a one-point path puts both
        // flags on the same spot.
        if (alPath.size > 0) {
            pathPolyline = addPolyline(Color.BLUE, 6, alPath)

            // A null flag bitmap makes the !! throw, and the exception is printed here; the
            // polyline drawn above stays on the map without flags or zoom.
            try {
                startMarker = addMarkerWithBitmap(
                    alPath[0],
                    markerIcons?.getStoppageFlagMarker("start")!!,
                    0.0f,
                    1f,
                    0.0f
                )

                endMarker = addMarkerWithBitmap(
                    alPath[alPath.size - 1],
                    markerIcons?.getStoppageFlagMarker("end")!!,
                    0.0f,
                    1f,
                    0.0f
                )

                zoomToBounds(150, alPath, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {}
}
