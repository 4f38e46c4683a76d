// Route replay of one vehicle between two times (extras vehicleId, speedUnit, vehicleType, from, to, datePosition,
// fromTripDetail): trip list from getReplay (getTripWisePlayback), the route from its trips' path points,
// stop/idle/inactive/alert events as playback markers at their positions, a stoppage-duration filter in the menu.
package welratec.trakzee.main

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TripPlaybackAdapter
import app.base.BasePresenter
import app.base.MapBaseActivity
import app.network.ApiResponse
import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.PlayBackMarkerDetail
import welratec.trakzee.models.TripWisePlaybackItem
import welratec.trakzee.widget.StoppageFilterDialog
import java.util.Collections
import java.util.Date

/**
 * Loads the trip list for one vehicle once the map is ready, then draws the route of every trip, a
 * vehicle marker at its end and time-sorted event markers; tapping a trip redraws only that trip's
 * route, and picking a stoppage filter rebuilds everything from the kept response.
 */
class PlaybackActivity : MapBaseActivity(), TripPlaybackAdapter.TripClickListener,
    StoppageFilterDialog.StoppageListener {

    private var vehicleId = 0
    private var vehicleType = ""
    private var speedUnit = ""
    private var fromMillis = 0L
    private var toMillis = 0L
    private var datePosition = 0
    private var fromTripDetail = false

    private lateinit var tripAdapter: TripPlaybackAdapter
    /**
     * Last response shown. The stoppage filter reuses it to redraw without a new request, and
     * stoppageLongEnough reads departures from it. Stays null until a non-null response arrives.
     */
    private var playbackItem: TripWisePlaybackItem? = null
    /**
     * All events of the current response, rebuilt by showTrips and kept sorted by date;
     * drawEventMarkers filters and draws from it.
     */
    private val markerDetails = ArrayList<PlayBackMarkerDetail<*>>()
    private val routePoints = ArrayList<LatLng>()
    /**
     * Handles returned by addPolyline and addMarker, kept so the next drawRoute can remove them.
     */
    private var routeLine: Any? = null
    private var vehicleMarker: Any? = null
    /**
     * Event markers now on the map, removed all together before each redraw.
     */
    private val eventMarkers = ArrayList<Any>()
    /**
     * Index into STOPPAGE_MINUTES chosen in the filter dialog; 0 gives 0 minutes, which shows
     * every stop.
     */
    private var selectedStoppage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the base class's onCreate already finds this
        // layout in place.
        setContentView(R.layout.activity_playback)
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeUp()
        vehicleId = intent.getIntExtra("vehicleId", 0)
        // Any Serializable extra is accepted and turned into text; a missing one gives an empty
        // type.
        vehicleType = intent.getSerializableExtra("vehicleType")?.toString() ?: ""
        speedUnit = intent.getStringExtra("speedUnit") ?: ""
        // Without from or to extras, the period falls back to getStartCalendar() and
        // getEndCalendar().
        fromMillis = intent.getLongExtra("from", getStartCalendar().timeInMillis)
        toMillis = intent.getLongExtra("to", getEndCalendar().timeInMillis)
        datePosition = intent.getIntExtra("datePosition", 0)
        fromTripDetail = intent.getBooleanExtra("fromTripDetail", false)
        setBarTitle(getString(R.string.playback))
        findViewById<TextView>(R.id.tvPlaybackDate).text =
            DateHelper.formatDate("dd-MM-yyyy HH:mm", Date(fromMillis)) + " - " +
                DateHelper.formatDate("dd-MM-yyyy HH:mm", Date(toMillis))

        // This activity is also the click listener, so trip taps arrive in onTripClick.
        tripAdapter = TripPlaybackAdapter(this, this)
        findViewById<RecyclerView>(R.id.rvPlaybackTrip).apply {
            layoutManager = LinearLayoutManager(this@PlaybackActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = tripAdapter
        }
        // A tapped event marker shows its flag name, or its type when there is no flag name, and
        // its time to the second; with both null only the time is shown.
        setOnPlaybackMarkerClick { _, detail ->
            showShortToast((detail.flagName ?: detail.type ?: "") + " " + DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", Date(detail.date)))
        }
    }

    override fun getMapContainerId(): Int = R.id.mapContainer

    override fun onMapReady() {
        // Trips are requested only once the map exists, since showTrips draws on it straight away.
        loadTrips()
    }

    private fun loadTrips() {
        if (!hasPermissions()) {
            requestPermissions()
            return
        }
        showProgress()
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views and the map may be touched.
        apiService.getTripWisePlayback(
            preferences.getUserId(), vehicleId, preferences.getSelectedProjectId(), fromMillis, toMillis, "0"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<TripWisePlaybackItem>>(this) {
                override fun onData(response: ApiResponse<TripWisePlaybackItem>) {
                    hideLoading()
                    val item = response.data
                    // A response with no data shows the no-trip text and leaves playbackItem and
                    // the map as they were.
                    if (item == null) {
                        showNoTrip(true)
                        return
                    }
                    showTrips(item)
                }
            })
    }

    internal fun showTrips(item: TripWisePlaybackItem) {
        playbackItem = item
        // Copies are sorted, so the lists inside the response keep their own order.
        val trips = ArrayList(item.trips)
        Collections.sort(trips, StartMillisComparator)
        tripAdapter.setTrips(item, trips)
        showNoTrip(trips.isEmpty())

        // Cleared first, so a second call, such as from onStoppageChanged, does not add the events
        // twice.
        markerDetails.clear()
        val stoppages = ArrayList(item.stoppages)
        Collections.sort(stoppages, StoppageArrivalComparator<TripWisePlaybackItem.Stoppage>())
        // Stops are labelled by arrival order: three stops give S1, S2, S3; inactives are labelled
        // I1, I2 and so on in the same way.
        stoppages.forEachIndexed { i, stop -> markerDetails.add(PlayBackMarkerDetail(stop.arrivalMillis, "typeStop", i, stop, "S${i + 1}")) }
        val inactives = ArrayList(item.inactives)
        Collections.sort(inactives, InactiveDateTimeComparator<TripWisePlaybackItem.Inactive>())
        inactives.forEachIndexed { i, inactive -> markerDetails.add(PlayBackMarkerDetail(inactive.inactiveDateTime, "typeInactive", i, inactive, "I${i + 1}")) }
        for (trip in trips) {
            // Idle and alert indexes restart at 0 for each trip and their labels are fixed; alerts
            // keep the order they arrive in.
            val idles = ArrayList(trip.idles)
            Collections.sort(idles, IdleStartTimeComparator<TripWisePlaybackItem.Trip.Idle>())
            idles.forEachIndexed { i, idle -> markerDetails.add(PlayBackMarkerDetail(idle.startDateTime, "typeIdle", i, idle, "Idle")) }
            trip.alerts.forEachIndexed { i, alert -> markerDetails.add(PlayBackMarkerDetail(alert.alertDate, "typeAlert", i, alert, "Alert")) }
        }
        // One sort across all kinds puts stops, inactives, idles and alerts into a single time
        // line.
        Collections.sort(markerDetails, MarkerDateComparator<PlayBackMarkerDetail<*>>())
        drawRoute(trips)
        drawEventMarkers()
    }

    private fun showNoTrip(show: Boolean) {
        findViewById<View>(R.id.tvNoTrip).visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The route: the path points of the given trips, in trip order */
    private fun drawRoute(trips: List<TripWisePlaybackItem.Trip>) {
        routePoints.clear()
        trips.forEach { trip -> trip.path.forEach { routePoints.add(it.position) } }
        // Earlier drawings are removed before the empty check, so a trip list without path points
        // leaves no route behind.
        routeLine?.let { removePolyline(it) }
        vehicleMarker?.let { removeMarker(it) }
        if (routePoints.isEmpty()) return
        routeLine = addPolyline(Color.BLUE, 6, routePoints)
        // The vehicle icon sits centred on the last point of the last trip, drawn as running and
        // unrotated.
        vehicleMarker = addMarker(
            routePoints.last(), ImageHelper(this).getVehicleMapIcon(vehicleType, "RUNNING"), 0.5f, 0.5f, 0f
        )
        zoomToBounds(100, routePoints, false)
    }

    /** Stop, idle, inactive and alert events, each at its position */
    private fun drawEventMarkers() {
        eventMarkers.forEach { removeMarker(it) }
        eventMarkers.clear()
        // An index outside the six entries makes this lookup throw.
        val minStopMinutes = STOPPAGE_MINUTES[selectedStoppage]
        markerDetails.forEach { detail ->
            if (detail.type == "typeStop" && minStopMinutes > 0 && !stoppageLongEnough(detail, minStopMinutes)) return@forEach
            // Every event object must be a TripWisePlaybackItem.Point, otherwise this cast throws.
            val point = (detail.data as TripWisePlaybackItem.Point).position
            val helper = ImageHelper(this)
            // Stops and alerts both get the stoppage flag icon; a null flag name on an inactive
            // event is passed on as an empty string.
            val bitmap = when (detail.type) {
                "typeIdle" -> helper.getIdleMarker(detail.flagName)
                "typeInactive" -> helper.getInactiveMarker(detail.flagName ?: "")
                else -> helper.getStoppageFlagMarker(detail.flagName)
            }
            // Anchored at bottom centre, so the icon's lower edge stands on the event's position.
            eventMarkers.add(addPlaybackMarker(detail, point, bitmap, 0.5f, 1.0f, 0f))
        }
    }

    // A stop lasts until the next trip starts, or until the end of the shown period
    private fun stoppageLongEnough(detail: PlayBackMarkerDetail<*>, minutes: Int): Boolean {
        // Departure is the earliest trip start after the arrival; when there is none, or no
        // response, it is toMillis. Example: a stop at T with the next trip at T+180000 lasts 3
        // minutes, under a 5-minute filter of 300000 ms, and is hidden; a trip at exactly T+300000
        // passes, since the check is >=.
        val departure = playbackItem?.trips?.map { it.startMillis }?.filter { it > detail.date }?.minOrNull() ?: toMillis
        // Multiplying by a Long literal keeps the minutes-to-milliseconds product in Long.
        return (departure - detail.date) >= minutes * 60_000L
    }

    override fun onTripClick(position: Int, item: TripWisePlaybackItem) {
        val trip = tripAdapter.getTrip(position)
        // The title numbers trips from 1.
        setBarTitle(getString(R.string.trip) + " " + (position + 1) + " - " + tripAdapter.getStartDateAt(position))
        showShortToast(trip.startLocation + " - " + trip.endLocation)
        // Only the route is redrawn; the event markers of every trip stay on the map.
        drawRoute(listOf(trip))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_playback, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // The dialog opens on the current selection and reports back through
            // onStoppageChanged.
            R.id.menu_stoppage_filter -> {
                val dialog = StoppageFilterDialog(this, R.style.FullScreenDialogFilter, selectedStoppage)
                dialog.setStoppageListener(this)
                dialog.show()
            }
        }
        // Returns the superclass's result even after handling an item here.
        return super.onOptionsItemSelected(item)
    }

    override fun onStoppageChanged(selectedIndex: Int) {
        selectedStoppage = selectedIndex
        // Redraws from the kept response, so a single trip chosen by a tap is replaced by the full
        // route; before any response has arrived nothing happens.
        playbackItem?.let { showTrips(it) }
    }

    companion object {
        /** Minimum stoppage durations (minutes) offered by StoppageFilterDialog, by index */
        val STOPPAGE_MINUTES = intArrayOf(0, 5, 10, 15, 30, 60)
    }
}
