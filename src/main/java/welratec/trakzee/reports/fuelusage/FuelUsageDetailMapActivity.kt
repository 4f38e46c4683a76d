/*
 * Shows one fuel-usage trip on a map. onCreate reads the trip item, vehicle id and vehicle number
 * from the launching intent, fills the start and end labels, and copies the trip's times into
 * startCalendar and endCalendar. When the base class calls onMapReady and permissions are held,
 * buildGoogleApiClient requests the playback route for that window. Its callback fills the shared
 * path list and the bounds builder, then drawPath draws a line with start and end flags and fits
 * the camera to it. The drawn handles are kept so that the next request removes the old drawing
 * first.
 */
package welratec.trakzee.reports.fuelusage

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ids.ViewIds
import app.base.MapBaseActivity
import app.network.DataListResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.trackindia.trackworld.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.FuelUsageDetailItem
import welratec.trakzee.models.PlayPathItem

class FuelUsageDetailMapActivity : MapBaseActivity() {
    private var vehicleId: Int = 0
    private var vehicleNo: String?=null
    private lateinit var path: ArrayList<LatLng>
    private var boundsBuilder: LatLngBounds.Builder? = null
    private lateinit var bottomSheet: BottomSheetBehavior<*>
    private lateinit var context: AppCompatActivity
    private var panelPortHeight: Int = 0
    private lateinit var fuelUsageDetail: FuelUsageDetailItem
    private var markerIcons: ImageHelper? = null

    /**
     * These hold the handles returned by the base class's add calls. Each one is read back only to
     * remove the earlier drawing before a new request.
     */
    private var startMarker: Any? = null
    private var endMarker: Any? = null
    private var pathLine: Any? = null

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fuel_usage_detail_map)
        context = this
        setupToolbar()
        enableHomeUp()
        bottomSheet = BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.panelTripVehicleTooltip))

        // The post call waits until layout is done, so panelPort has a measured height. The
        // collapsed sheet then peeks exactly that panel's height.
        findViewById<View>(ViewIds.panelPort).post {
            bottomSheet.setPeekHeight(findViewById<View>(ViewIds.panelPort).height)
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        bottomSheet.setHideable(true)
        bottomSheet.setBottomSheetCallback(null)

        path = arrayListOf()
        markerIcons = ImageHelper(this)
        if (intent != null) {
            // The launcher must supply "tripDetailData". If that extra is missing, this cast to a
            // non-null type throws.
            fuelUsageDetail = intent.getSerializableExtra("tripDetailData") as FuelUsageDetailItem
            vehicleId = intent.getIntExtra("vehicleId", 0)
            vehicleNo = intent.getStringExtra("vehicleNo")
            // The trip's start and reach millis set the time window that buildGoogleApiClient
            // later sends to the server.
            startCalendar.timeInMillis = fuelUsageDetail.startMillis
            endCalendar.timeInMillis = fuelUsageDetail.reachMillis
            setupMyLocationOverlay()
        }
        // The "vehicleNo" extra must be present, because the !! throws if it is null.
        setActionBarTitle(vehicleNo!!)
        // Every point the server returns for the route is added to this builder.
        boundsBuilder = LatLngBounds.Builder()
    }

    override fun getMapContainerId(): Int {
        return R.id.mapContainer
    }

    //get route from server between two dates
    private fun buildGoogleApiClient() {
        // Both ends use the same pattern: day-month-year with 24-hour time and seconds.
        val fromDate = DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time)
        val toDate = DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time)
        Log.e("DATE", " Trip Detail Map fromDate :" + fromDate + "\n toDate" + toDate)
        // The previous start flag, end flag and line are removed before the new route is
        // requested, so drawings never stack.
        startMarker?.let { removeMarker(it) }
        endMarker?.let { removeMarker(it) }
        pathLine?.let { removePolyline(it) }
        setProgressVisible(true)
        apiService.getPlayBackData(preferences.userId, vehicleId, fromDate, toDate)
            .enqueue(object : Callback<DataListResponse> {

                override fun onFailure(call: Call<DataListResponse>, t: Throwable) {
                    setProgressVisible(false)
                    showShortToast(getString(R.string.oops_something_wrong_server) + "onFailure")
                }

                override fun onResponse(
                    call: Call<DataListResponse>, response: Response<DataListResponse>
                ) {
                    try {
                        setProgressVisible(false)
                        response.body()?.let {
                            if (it.isSuccess) {
                                // The path is cleared only on a successful body. A null or failed
                                // body leaves the old points in place.
                                path.clear()
                                it.data?.let {
                                    // Only the first element of data is read, and its "PATH" array
                                    // holds the route points.
                                    if (it.size > 0) {
                                        val obj = it[0]
                                        val array = obj.getAsJsonArray("PATH")
                                        // A line needs at least two points, so a PATH with zero or
                                        // one entry is reported as no data.
                                        if (array.size() > 1) {
                                            for (i in 0 until array.size()) {
                                                // Each element is reparsed from its JSON text into a
                                                // PlayPathItem, and only its position is kept.
                                                val item = Gson().fromJson<PlayPathItem>(array[i].toString(), PlayPathItem::class.java)
                                                path.add(item.position)
                                                boundsBuilder!!.include(item.position)
                                            }
                                            drawPath()
                                            // Returning here skips showServerError. The no-data
                                            // branches also return after their toast. So
                                            // showServerError runs only when the body is null,
                                            // isSuccess is false, or data is null.
                                            return
                                        } else showShortToast(getString(R.string.no_data))
                                    } else showShortToast(getString(R.string.no_data))
                                    return
                                }
                            }
                        }
                        showServerError()

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        showShortToast("error")
                    }
                }

            })
    }

    private fun setupMyLocationOverlay() {
        try {
            setLocationText(findViewById(ViewIds.tvStartLocation), fuelUsageDetail.startTime, fuelUsageDetail.startLocation)
            setLocationText(findViewById(ViewIds.tvEndLocation), fuelUsageDetail.reachTime, fuelUsageDetail.reachLocation)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Nothing is drawn for an empty path. Otherwise the method adds a blue line of width 6, places
     * a start flag on the first point and an end flag on the last, then zooms to the whole path. A
     * failure while adding the markers is caught, which also skips the zoom.
     */
    private fun drawPath() {
        if (path.size > 0) {
            pathLine = addPolyline(Color.BLUE, 6, path)
            try {
                startMarker = addMarkerWithBitmap(
                    path[0],
                    markerIcons?.getStoppageFlagMarker("start")!!,
                    0f,
                    1f,
                    0f
                )
                endMarker = addMarkerWithBitmap(
                    path[path.size - 1],
                    markerIcons?.getStoppageFlagMarker("end")!!,
                    0f, 1f, 0f
                )
                zoomToBounds(150, path, true)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * The label text is the time, a space, then the location, and only the time part is tinted.
     * For example, time "10:15" and location "Main Rd" give "10:15 Main Rd" with characters 0 to 5
     * colored dark.
     */
    private fun setLocationText(view: AppCompatTextView, time: String, location: String) {
        val date = "$time $location"
        val spannableText =
            Spannable.Factory.getInstance().newSpannable(date)
        spannableText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_dark)),
            0,
            time.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setText(spannableText, TextView.BufferType.SPANNABLE)
    }

    /**
     * The panel height is read after layout and stored. The route is requested only when
     * hasPermissions returns true; otherwise the map stays empty.
     */
    override fun onMapReady() {
        findViewById<ConstraintLayout>(ViewIds.panelTripVehicleTooltip).post {
            panelPortHeight = findViewById<View>(ViewIds.panelPort).height
        }
        if (hasPermissions()) buildGoogleApiClient()

    }
}
