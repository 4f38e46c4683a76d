/*
 * Shows live vehicle positions on a map, with status and per-vehicle filters, a search box, a
 * map-type picker and geofence overlays. A 30-second Rx interval calls connectGoogleApi. It starts
 * in onResume and is disposed in onPause and onDestroyView. The response goes through
 * handleLiveResponse into hashtableLive and filterChecks, and each vehicle's heading is derived
 * from its previous position. refreshVehicleList then keeps only the vehicles that match the
 * shared selectedStatus and are checked in filterChecks, and LoadVehiclesTask rebuilds the markers
 * and sets the camera. initViews must run first because it creates the lateinit tables, the
 * dialogs and rxPermissions. vehicleStatusFilterAdapter only exists after onCreateOptionsMenu.
 */
package app.dashboard

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StatusColorAdapter
import app.adapter.AutoCompleteLiveTrackingAdapter
import app.base.BasePresenter
import app.ids.ViewIds
import app.network.ApiResponse
import app.viewmodel.GeofenceListViewModel
import app.viewmodel.VisibilityViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.detail.widget.TranslatedDialogBuilder
import java.util.Hashtable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.extra.MapProvider
import welratec.trakzee.extra.StatusFilter
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.main.SingleVehicleActivity
import welratec.trakzee.models.FilterLiveTrackingCheck
import welratec.trakzee.models.GeofenceDataBean
import welratec.trakzee.models.LiveTrackingItems
import welratec.trakzee.models.LiveTrackingModel
import welratec.trakzee.models.MapTypeBean
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.roomdatabase.geofence.GeofenceDetail
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.widget.BaseMapFragment
import welratec.trakzee.widget.MapSettingsDialog
import welratec.trakzee.widget.filter.LiveTrackingFilterDialog

/**
 * Acts as the listener for the filter dialog (onFilterChanged) and for the map settings dialog
 * (cluster, label, map type and geofence choices); each callback ends in a marker refresh, a map
 * refresh or a geofence reload.
 */
class LiveTrackingFragment : BaseMapFragment(),
        LiveTrackingFilterDialog.OnFilterApplyListener,
        MapSettingsDialog.MapSettingsListener {

    /**
     * Created in initViews; after every live response it receives the current filterChecks and
     * liveTrackingItems.
     */
    private var filterDialog: LiveTrackingFilterDialog? = null
    /**
     * Null until onCreateOptionsMenu runs; it feeds the search dropdown with filteredVehicles.
     */
    private var vehicleSearchAdapter: AutoCompleteLiveTrackingAdapter? = null
    /**
     * True only until the first successful live response; while true, connectGoogleApi sends the
     * extra overview arguments, and onData then sets it to false for all later polls.
     */
    private var overviewMode = true
    /**
     * Holds the polling subscription, captured in onSubscribe so that stopTrackingTimer can
     * dispose it.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null
    /**
     * False means the next marker load fits the camera to the vehicles; true means the previous
     * zoom is restored; applyFilter resets it so a new filter refits the camera.
     */
    private var initialized = false
    private var liveTrackingItems: LiveTrackingItems? = null
    /**
     * Vehicles that pass the status and checkbox filters, rebuilt from hashtableLive on every
     * refreshVehicleList; positions holds their coordinates in the same order.
     */
    private lateinit var alLiveTrackData: ArrayList<LiveTrackingModel>
    /**
     * Copy of alLiveTrackData handed to the search adapter and walked by LoadVehiclesTask; it is
     * only replaced when at least one vehicle passes the filters, so an empty result leaves the
     * previous copy in place.
     */
    private var filteredVehicles: ArrayList<LiveTrackingModel>? = null
    /**
     * Filter state keyed by vehicleId; handleLiveResponse adds vehicles it has not seen before as
     * checked, and onFilterChanged replaces the whole table with the dialog's table.
     */
    private var filterChecks = Hashtable<Int, FilterLiveTrackingCheck>()
    /**
     * Latest model per vehicleId; each response overwrites entries, and nothing in this class
     * removes them.
     */
    private lateinit var hashtableLive: Hashtable<Int, LiveTrackingModel>
    private var fullScreenDialog: MapSettingsDialog? = null
    /**
     * Coordinates of alLiveTrackData, reused between refreshes and passed to zoomToBounds when
     * more than one vehicle is shown.
     */
    private var positions: ArrayList<LatLng>? = null

    // history of last known lat lng for check vehicles stop or moving
    private lateinit var htLastLatLng: Hashtable<Int, LatLng>
    /**
     * Last heading per vehicleId, reused when a vehicle reports the same position and a zero
     * angle.
     */
    private lateinit var htPrevAngle: Hashtable<Int, Int>

    private lateinit var rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions
    private lateinit var vehicleStatusFilterAdapter: StatusColorAdapter
    /**
     * Asked for once in initViews if either permission is missing.
     */
    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * The order here sets the order of the status dropdown entries.
     */
    private val statusValues = arrayOf(StatusFilter.RUNNING, StatusFilter.IDLE, StatusFilter.STOP, StatusFilter.INACTIVE, StatusFilter.ALL)
    /**
     * Activity-scoped flag; a true value makes the map follow the user's location (see the
     * observer in onMapFragmentReady).
     */
    private lateinit var locateMeViewModel: VisibilityViewModel

    /**
     * Requests fine location through RxPermissions. If it is granted, following is applied with
     * the current locationRequested value. If it is denied and Android will not show a rationale
     * again, a dialog offers the app settings. A denial that still allows a rationale does
     * nothing.
     */
    private fun triggerLocationPermission() {
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(object : io.reactivex.Observer<com.tbruyelle.rxpermissions2.Permission> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                override fun onNext(permission: com.tbruyelle.rxpermissions2.Permission) {
                    if(permission.granted) {
                        setFollowLocation(locationRequested)
                    } else {
                        if(!permission.shouldShowRequestPermissionRationale) {
                            DialogHelper.showCancelableConfirmDialog(
                                hostContext,
                                getString(R.string.gps_location_permission),
                                getString(R.string.you_must_enable_current_location_permission),
                                getString(R.string.go_to_settings),
                                getString(R.string.cancel),
                                false,
                                object : DialogHelper.DialogCallback {
                                    override fun onPositiveClick() {
                                        openAppSettings()
                                    }
                                    override fun onNegativeClick() {

                                    }
                                })
                        }
                    }
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * False for the automatic check in onMapFragmentReady and true only after the current-location
     * button or the locate-me flag asks for it; its value is passed on to setFollowLocation.
     */
    private var locationRequested = false

    /**
     * With the permission already held, applies following straight away; without it, shows an
     * explanation dialog whose single button starts triggerLocationPermission.
     */
    private fun checkLocationPermission() {
        if(!AppUtils.hasPermissions(hostContext, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
            DialogHelper.showSingleButtonDialog(
                hostContext,
                getString(R.string.gps_location_permission),
                getString(R.string.you_must_enable_current_location_permission),
                getString(R.string.allow),
                false,
                object : DialogHelper.SingleCallback {
                    override fun onConfirm() {
                        triggerLocationPermission()
                    }
                })

        } else {
            setFollowLocation(locationRequested)
        }
    }

    /**
     * Fetches the user's geofences on the io scheduler and handles the result on the main thread.
     * It saves a non-null list through the host and then registers a callback that reloads the
     * geofences from the database. Errors inside onData are printed and ignored. Without
     * permission it asks for it instead of calling the API.
     */
    private fun loadGeofences() {
        if (hasPermission()) {
            apiService.getGeofenceData(appPrefs.getUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<GeofenceDataBean>?>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<GeofenceDataBean>?>) {
                        try {
                            response.data?.let {
                                hostContext.saveGeofences(it)
                            }
                            hostContext.setCallback {
                                hostContext.loadGeofencesFromDb()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else requestPermission()
    }

    /**
     * Returns every status except the selected one (compared ignoring case), so the dropdown lists
     * only the alternatives; with ALL selected it holds the other four values. It also paints the
     * status icon by tinting the circle drawable with the status colour (MULTIPLY) and sets the
     * status label. It needs vehicleStatusFilterAdapter, so it can only run once
     * onCreateOptionsMenu has created it.
     */
    private fun setupStatusFilter(): ArrayList<String> {
        val statusList = arrayListOf<String>()
        for (status in statusValues) {
            if (!status.toString().equals(selectedStatus, true)) {
                statusList.add(status.toString())
            }
        }
        val statusColorDrawable = ContextCompat.getDrawable(hostContext, R.drawable.bg_circle_stroke)
        val color = ContextCompat.getColor(hostContext, vehicleStatusFilterAdapter.getStatusColor(selectedStatus))
        statusColorDrawable!!.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        requireView().findViewById<ImageView>(ViewIds.ivStatus).background = statusColorDrawable
        requireView().findViewById<CustomTextView>(ViewIds.tvName).text = vehicleStatusFilterAdapter.getStatusText(selectedStatus)
        return statusList
    }

    /**
     * Clearing initialized here makes the next marker load fit the camera to the newly filtered
     * set rather than restoring the old zoom.
     */
    private fun applyFilter() {
        initialized = false
        filterDialog?.setItems(filterChecks, liveTrackingItems)
        refreshVehicleList()
    }

    /**
     * All of its work runs on the main thread in onPreExecute and onPostExecute; doInBackground
     * returns null immediately, so execute() only puts the marker rebuild after the current
     * main-thread work.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class LoadVehiclesTask : AsyncTask<Void?, Void?, Void?>() {

        /**
         * Visible map bounds captured before the clusters are cleared, passed to addClusterItem
         * for each vehicle.
         */
        private var bounds: LatLngBounds? = null

        override fun onPreExecute() {
            super.onPreExecute()
            // Bounds are read only when clusterManager exists; otherwise bounds stays null.
            if (clusterManager != null) bounds = visibleBounds
            clearClusters()
        }

        override fun doInBackground(vararg voids: Void?): Void? {
            return null
        }

        override fun onPostExecute(v: Void?) {
            super.onPostExecute(v)
            try {
                clearClusters()
                // Throws if filteredVehicles is null; the catch below prints it and the camera is
                // left unchanged.
                for (vehicle in filteredVehicles!!) {
                    addClusterItem(bounds, vehicle)
                }
                if (clusterManager != null) {
                    // Past zoom 14.6 clustering is switched off so that single markers show; at
                    // 14.6 or below the user's cluster preference applies.
                    if (zoom > 14.6) {
                        markerManager?.setClusteringEnabled(false)
                    } else {
                        markerManager?.setClusteringEnabled(appPrefs.isCluster())
                    }
                    clusterManager?.cluster()
                } else {
                    mapView.overlays.add(osmClusterer)
                    setMarkerManagerEnabled(appPrefs.isCluster())
                    osmClusterer?.clusterer(mapView)
                    mapView.invalidate()
                }

                if (alLiveTrackData.size == 0) {
                    initialized = false
                    showToast(hostContext.getString(R.string.no_vehicle_found))
                }

                // On the first load after a reset: one vehicle centres the camera on it, several
                // fit all positions with 200 padding, and none resets the zoom. On later loads the
                // zoom saved by saveZoom is restored instead.
                if (!initialized) {
                    initialized = true
                    when {
                        alLiveTrackData.size == 1 -> {
                            moveCameraToPosition(alLiveTrackData[0].position)
                        }
                        alLiveTrackData.size > 0 -> {
                            zoomToBounds(200, positions!!, true)
                        }
                        else -> resetZoom()
                    }
                } else {
                    restoreZoom()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds the visible set from hashtableLive. With "ALL" selected (ignoring case), a vehicle
     * is kept when its filterChecks entry exists and is checked. For any other status,
     * vehicleStatus must also equal selectedStatus exactly, with case counted. For example, with
     * "RUNNING" selected, a checked RUNNING vehicle is kept, while an IDLE one or an unchecked
     * RUNNING one is dropped. Hashtable order is unspecified, so list order can vary between
     * refreshes. The status counter text is updated first from liveTrackingItems.
     */
    private fun refreshVehicleList() {
        try {
            Log.e("vehicleFilter", "vehicleFilter")
            liveTrackingItems?.let {
                vehicleStatusFilterAdapter.setCountData(it)
                requireView().findViewById<AppCompatTextView>(ViewIds.tvCount).text = it.getVehicleCountByStatus(selectedStatus)
            }
            // Keeps the same positions list object when one exists and creates it only on first
            // use.
            if (positions != null) positions?.clear() else positions = ArrayList()
            alLiveTrackData.clear()
            for (i in hashtableLive.keys) {
                val model = hashtableLive[i]
                val check = filterChecks[i]

                if (selectedStatus.equals("ALL", true)) {
                    if (check != null && check.isChecked) {
                        alLiveTrackData.add(model!!)
                        positions?.add(model.position)
                    }
                } else {
                    if (model != null && model.vehicleStatus == selectedStatus) {
                        if (check != null && check.isChecked) {
                            positions?.add(model.position)
                            alLiveTrackData.add(model)
                        }
                    }

                }
            }
            // With matches, copies them into filteredVehicles, updates the search dropdown and
            // schedules the marker rebuild. With none, it only clears the clusters and resets the
            // zoom once per initialization.
            if (alLiveTrackData.size > 0) {
                if (filteredVehicles != null) {
                    filteredVehicles?.clear()
                    filteredVehicles?.addAll(alLiveTrackData)
                }
                vehicleSearchAdapter?.setData(filteredVehicles!!)
                vehicleSearchAdapter?.notifyDataSetChanged()
                LoadVehiclesTask().execute()
            } else {
                clearClusters()
                if (!initialized) {
                    initialized = true
                    resetZoom()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ticks at once (initial delay 0) and then every 30000 ms, and is observed on the main thread.
     * Each tick fetches live data only if hasPermission() holds. onResume starts it and onPause
     * stops it, so polling only runs while the fragment is resumed.
     */
    private fun startTrackingTimer() {
        try {
            io.reactivex.Observable.interval(0L, 30000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<Long> {
                    override fun onNext(n: Long) {
                        Log.e("TIME", "CALL_TIME_LIVE_TRACKING")
                        try {
                            if (hasPermission()) connectGoogleApi()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(t: Throwable) {
                        Log.e("TIME", "Call : " + t.message)
                    }

                    // Keeps the subscription so that stopTrackingTimer can end it.
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        disposable = d
                    }

                    override fun onComplete() {
                        Log.e("TIME", "Call : onComplete")
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopTrackingTimer() {
        disposable?.dispose()
    }

    /**
     * Haversine great-circle distance with an Earth radius of 6371 km, times 1000 to give metres.
     * The argument order is lat1, lat2, lon1, lon2. Worked example: two points 0.001° of latitude
     * apart on the same meridian give about 1.745e-5 rad × 6371000 ≈ 111 m. The last line squares
     * and roots the value, which returns its absolute value.
     */
    private fun distanceMeters(lat1: Double, lat2: Double, lon1: Double, lon2: Double): Double {
        val R = 6371.0
        val latDistance = Math.toRadians(lat2 - lat1)
        val lonDistance = Math.toRadians(lon2 - lon1)
        val a = sin(latDistance / 2) * sin(latDistance / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(lonDistance / 2) * sin(lonDistance / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val distance = R * c * 1000.0
        return sqrt(distance.pow(2.0))
    }

    /**
     * Sets visibility on every menu entry except the given item.
     */
    private fun setOtherMenuItemsVisible(menu: Menu, item: MenuItem, isVisible: Boolean) {
        for (i in 0 until menu.size()) {
            if (menu.getItem(i) != item) {
                menu.getItem(i).isVisible = isVisible
            }
        }
    }

    /**
     * Turns each bean's geopoints into LatLng values and draws them with addShape, using the
     * bean's region, type and colours. A null list throws; the throw is caught and printed, so
     * nothing is drawn.
     */
    private fun drawGeofences(geofences: ArrayList<GeofenceDataBean>?) {
        try {
            for (bean in geofences!!) {
                val geoType = bean.geotype
                val region = bean.region
                val points = ArrayList<LatLng>()
                for (geopoint in bean.geopoint) {
                    points.add(LatLng(geopoint.lat, geopoint.lon))
                }
                addShape(points, region, geoType, bean.fillColor, bean.strokeColor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId2(): Int {
        return R.id.map_container
    }

    /**
     * Runs once the map is ready, in this order: apply the map type, register the ready and marker
     * callbacks, do the automatic location check, wire the location button and the observers, and
     * finally load geofences from the API.
     */
    override fun onMapFragmentReady() {
        fullScreenDialog?.checkMapType()
        refreshMap()

        // Rebuilds the markers when the map becomes ready, but only if vehicles have already
        // passed the filters.
        setMapReadyCallback {
            if (alLiveTrackData.size > 0) {
                LoadVehiclesTask().execute()
            }
        }

        // Opens the single-vehicle screen for the tapped marker under the "openTooltipModel"
        // extra; the cast assumes every marker item is a LiveTrackingModel.
        setMarkerClickCallback {
            startActivity(
                Intent(hostContext, SingleVehicleActivity::class.java)
                    .putExtra("openTooltipModel", it as LiveTrackingModel)
            )
        }

        // The automatic check passes false to setFollowLocation; only the button below and the
        // locate-me flag pass true.
        locationRequested = false
        checkLocationPermission()
        requireView().findViewById<CardView>(ViewIds.btnCurrentLocation).setOnClickListener {
            locationRequested = true
            checkLocationPermission()
        }

        // When the shared flag turns true, the Google provider follows the location, and any other
        // provider enables the location overlay instead.
        locateMeViewModel.visible.observe(this,
            Observer {
                if (it) {
                    locationRequested = true
                    if (VTSApplication.getInstance().getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                        setFollowLocation(locationRequested)
                    } else {
                        enableLocationOverlay()
                    }
                }
            })

        // Activity-scoped geofence list; every emission clears the overlays and redraws them, so
        // an empty list just removes all shapes.
        val geofenceListViewModel = ViewModelProvider(hostContext).get(GeofenceListViewModel::class.java)
        geofenceListViewModel.geofences.observe(hostContext, Observer {
            clearOverlays()
            if (it.size > 0) drawGeofences(it)
        })

        loadGeofences()
    }

    /**
     * Stores the response and, for each vehicle, updates or creates its filter entry, fixes its
     * heading and saves it in hashtableLive. A vehicle seen for the first time keeps its server
     * angle, and that angle is remembered. A moved vehicle gets the bearing from its last
     * position, normalised into 0–359; for example, -90 becomes 270. A vehicle that has not moved
     * and reports angle 0 reuses its remembered heading.
     */
    private fun handleLiveResponse(b: ApiResponse<LiveTrackingItems?>) {
        try {
            liveTrackingItems = b.data
            b.data?.run {
                for (vehicle in vehicleList) {
                    if (filterChecks.containsKey(vehicle.vehicleId))
                        filterChecks[vehicle.vehicleId]!!.vehicleStatus = vehicle.vehicleStatus
                    else
                        filterChecks[vehicle.vehicleId] = FilterLiveTrackingCheck("" + vehicle.vehicleId, true, vehicle.vehicleStatus)

                    // If anything here throws, the error is logged and the last position and angle
                    // are not updated, but the vehicle is still stored below.
                    try {
                        var angle = vehicle.angle
                        if (htLastLatLng.containsKey(vehicle.vehicleId)) {
                            val prevLatLng = htLastLatLng[vehicle.vehicleId]!!
                            val distance = distanceMeters(
                                prevLatLng.latitude, vehicle.lat,
                                prevLatLng.longitude, vehicle.lon
                            )

                            if (distance > 0) {
                                angle = AppUtils.bearingBetween(
                                    htLastLatLng[vehicle.vehicleId],
                                    vehicle.position
                                ).toInt()
                                if (angle < 0) angle += 360
                                htPrevAngle[vehicle.vehicleId] = angle
                            } else {
                                // vehicle has not moved: keep the last known heading
                                if (angle == 0) angle = htPrevAngle[vehicle.vehicleId]!!
                                if (angle < 0) angle += 360
                            }
                        } else {
                            htPrevAngle[vehicle.vehicleId] = angle
                        }
                        // Recorded after the bearing is computed, so the next response measures
                        // movement from this position.
                        htLastLatLng[vehicle.vehicleId] = vehicle.position
                        vehicle.setAngle(angle)

                    } catch (e: Exception) {
                        Log.e("AngleProblem", "" + e.message)
                    }
                    hashtableLive[vehicle.vehicleId] = vehicle
                }
                // Passes the updated checks and counts to the filter dialog and applies its
                // selection with false.
                filterDialog?.setItems(filterChecks, liveTrackingItems)
                filterDialog?.applySelection(false)
            }
            // The progress indicator is hidden even when the response carried no data.
            setProgressVisible(false)
        } catch (e: java.lang.Exception) {
            showMessage("error")
            e.printStackTrace()
        }
    }

    /**
     * Polls the live tracking API. While overviewMode is true, it sends five overview values,
     * including the stored sub-action; afterwards they go as null, and "fleetview" is always sent.
     * The first successful response turns overviewMode off and stores "From Tree" as the
     * sub-action before the data is handled.
     */
    fun connectGoogleApi() {
        if (hasPermission()) {
            apiService.getLiveTrackingData(
                appPrefs.getUserId(),
                if (overviewMode) "Open" else null,
                if (overviewMode) "2032" else null,
                if (overviewMode) "Overview" else null,
                if (overviewMode) appPrefs.getSubAction() else null,
                if (overviewMode) 0.toString() else null,
                "fleetview"
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<LiveTrackingItems?>>(this) {
                    override fun onData(response: ApiResponse<LiveTrackingItems?>) {
                        try {
                            overviewMode = false
                            appPrefs.setSubAction("From Tree")
                            handleLiveResponse(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else requestPermission()
    }

    /**
     * Must run before any refresh or live response. It selects ALL, creates the lookup tables and
     * lists, sets up the toolbar and both dialogs, and creates rxPermissions. It asks for storage
     * permissions through a dialog when they are missing, and posts false to the shared locate-me
     * flag.
     */
    fun initViews() {
        selectedStatus = StatusFilter.ALL.toString()

        setupMapFragment()
        hashtableLive = Hashtable()
        alLiveTrackData = arrayListOf()
        filteredVehicles = arrayListOf()
        htLastLatLng = Hashtable()
        htPrevAngle = Hashtable()

        val mToolbar = requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
        setupToolbar("", mToolbar)
        setActionBarTitle(hostContext.getString(R.string.tracking))

        filterDialog = LiveTrackingFilterDialog(hostContext, this)
        fullScreenDialog = MapSettingsDialog(hostContext, R.style.FullScreenDialogFilter)
        fullScreenDialog?.setClickListener(this)

        rxPermissions = com.tbruyelle.rxpermissions2.RxPermissions(hostContext)
        if (!AppUtils.hasPermissions(hostContext, storagePermissions)) {
            DialogHelper.showSingleButtonDialog(
                hostContext, getString(R.string.storage_permission),
                getString(R.string.storage_permission_application), getString(R.string.allow), false,
                object : DialogHelper.SingleCallback {
                    override fun onConfirm() {
                        rxPermissions.requestEach(*storagePermissions)
                            .subscribe()
                    }
                })
        }

        locateMeViewModel = ViewModelProvider(hostContext).get(VisibilityViewModel::class.java)
        locateMeViewModel.visible.postValue(false)
    }

    override val layoutId: Int
        get() = R.layout.fragment_live_tracking

    /**
     * Builds the views and state first, then calls reloadData.
     */
    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        initViews()
        reloadData()
    }

    /**
     * Adopts the dialog's table as this fragment's filterChecks (the null assertion throws on
     * null), then refits and refreshes the markers.
     */
    override fun onFilterChanged(checks: Hashtable<Int, FilterLiveTrackingCheck>?) {
        filterChecks = checks!!
        applyFilter()
    }

    /**
     * Saves the zoom first, so the refresh restores it once the camera has been initialized.
     */
    override fun onShowClusterChanged(showCluster: Boolean) {
        saveZoom()
        setMarkerManagerEnabled(showCluster)
        refreshVehicleList()
    }

    /**
     * Keeps the current zoom and only redraws the markers.
     */
    override fun onShowLabelChanged(value: Boolean) {
        saveZoom()
        refreshVehicleList()
    }

    /**
     * Refreshes both this map and the application's loader map, so both pick up the new type.
     */
    override fun onMapTypeChanged() {
        fullScreenDialog?.checkMapType()
        refreshMap()
        VTSApplication.getInstance().loader?.refreshMap()
    }

    /**
     * Applies a geofence selection on the io scheduler. An empty string unchecks all, "0" checks
     * all, and anything else is read as comma-separated ids: all are unchecked and then the listed
     * ones are checked, for example "12,15" leaves only 12 and 15 checked. onNext reloads
     * geofences from the database. Errors are ignored. The dialog is dismissed at once, without
     * waiting for the update.
     */
    override fun onGeofenceSelected(data: String) {
        io.reactivex.Observable.fromCallable(Callable {
            when (data) {
                "" -> appDatabase.geofenceDao().setAllChecked(false)
                "0" -> appDatabase.geofenceDao().setAllChecked(true)
                else -> {
                    appDatabase.geofenceDao().setAllChecked(false)
                    appDatabase.geofenceDao().updateChecked(true, data.split(","))
                }
            }
        })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Unit> {
                override fun onError(t: Throwable) {
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {

                }

                override fun onComplete() {

                }

                override fun onNext(u: Unit) {
                    hostContext.loadGeofencesFromDb()
                }
            })
        fullScreenDialog?.dismiss()
    }

    /**
     * Builds three parts: the vehicle search box, the map-type button and dialog, and the status
     * dropdown. vehicleStatusFilterAdapter is created here, so refreshVehicleList and
     * setupStatusFilter depend on this having run.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_live_tracking, menu)

        //region Setup SearchView
        val searchMenuItem = menu.findItem(R.id.menu_search)
        val searchView = menu.findItem(R.id.menu_search)!!.actionView as SearchView
        searchView.maxWidth = Int.MAX_VALUE
        val searchAutoCompleteTextView = searchView.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
        // AutoCompleteTextView treats a threshold of 0 or below as 1, so suggestions start after
        // the first character.
        searchAutoCompleteTextView.threshold = 0
        searchAutoCompleteTextView.setDropDownBackgroundResource(android.R.color.transparent)
        searchAutoCompleteTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        searchAutoCompleteTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        searchView.findViewById<View>(androidx.appcompat.R.id.search_plate).background = null
        searchView.queryHint = hostContext.getString(R.string.search)
        vehicleSearchAdapter = AutoCompleteLiveTrackingAdapter(hostContext)
        searchAutoCompleteTextView.setAdapter(vehicleSearchAdapter)
        // Converts 4.6 dp into pixels for the current screen density.
        searchAutoCompleteTextView.dropDownVerticalOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.6f, hostContext.resources.displayMetrics).toInt()
        val dropDownAnchor = searchView.findViewById<View>(searchAutoCompleteTextView.dropDownAnchor)
        // Widens the dropdown to the full screen width on every anchor layout change.
        dropDownAnchor?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val screenSize = hostContext.resources.displayMetrics.widthPixels
            searchAutoCompleteTextView.dropDownWidth = screenSize
        }

        // Hides the keyboard, puts the vehicle number into the query (submitted), then opens the
        // single-vehicle screen with the chosen model.
        searchAutoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            AppUtils.hideKeyboard(hostContext, searchView)
            val model = vehicleSearchAdapter?.getItemAt(position) as LiveTrackingModel
            searchView.setQuery(model.vehicleNumber, true)
            startActivity(
                Intent(hostContext, SingleVehicleActivity::class.java).putExtra("openTooltipModel", model)
            )
        }

        // Tapping the search icon hides the other menu items; expanding or collapsing the item
        // shows them again.
        searchView.setOnSearchClickListener {
            setOtherMenuItemsVisible(menu, searchMenuItem!!, false)
        }

        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                setOtherMenuItemsVisible(menu, searchMenuItem, true)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                setOtherMenuItemsVisible(menu, searchMenuItem, true)
                return true
            }
        })
        //endregion

        //region Setup Map Type Menu
        val mapTypeBean = com.google.gson.Gson().fromJson(appPrefs.getMapProviderData(), MapTypeBean::class.java)
        if (mapTypeBean != null && mapTypeBean.types.size > 0) {
            requireView().findViewById<FrameLayout>(ViewIds.btnMapType).visibility = View.VISIBLE
        } else requireView().findViewById<FrameLayout>(ViewIds.btnMapType).visibility = View.GONE

        // Fills the dialog with the type names and preselects the one whose id matches the stored
        // id, falling back to index 0 when none matches. Save stores the id at the checked
        // position and refreshes both maps.
        requireView().findViewById<CardView>(ViewIds.btnMapType).setOnClickListener {
            if (mapTypeBean != null) {
                val listMapType = Array(mapTypeBean.types.size) { "" }
                var checkMapTypePos = 0
                for (i in mapTypeBean.types.indices) {
                    listMapType[i] = mapTypeBean.types[i].typeName
                    if (mapTypeBean.types[i].typeId == appPrefs.getMapTypePosition()) {
                        appPrefs.setMapTypePosition(mapTypeBean.types[i].typeId)
                        checkMapTypePos = i
                    }
                }
                val builder = TranslatedDialogBuilder(context!!, R.style.MyDialogStyle)
                builder.setCancelable(false)
                builder.setTitle(getString(R.string.map_type))
                builder.setSingleChoiceItems(listMapType, checkMapTypePos, null)
                builder.setPositiveButton(getString(R.string.save)) { dialog, _ ->
                    val selectedPosition: Int = (dialog as AlertDialog).listView.checkedItemPosition
                    appPrefs.setMapTypePosition(mapTypeBean.types[selectedPosition].typeId)
                    refreshMap()
                    VTSApplication.getInstance().loader?.refreshMap()
                    dialog.dismiss()
                }
                builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                builder.show()
            }
        }
        //endregion

        //region Setup Status Dropdown
        requireView().findViewById<RecyclerView>(ViewIds.rvObjectStatusFilter).layoutManager = LinearLayoutManager(hostContext)
        // The dropdown starts without the selected status, as setupStatusFilter builds it.
        vehicleStatusFilterAdapter = StatusColorAdapter(hostContext)
        vehicleStatusFilterAdapter.setItems(setupStatusFilter())
        requireView().findViewById<RecyclerView>(ViewIds.rvObjectStatusFilter).adapter = vehicleStatusFilterAdapter

        val anim_down = AnimationUtils.loadAnimation(hostContext, R.anim.slide_down)
        val anim_up = AnimationUtils.loadAnimation(hostContext, R.anim.slide_up)
        // Slides the status list down when it is hidden; otherwise slides it up and sets it to
        // GONE only when the animation ends.
        requireView().findViewById<CardView>(ViewIds.btnStatusFilter).setOnClickListener {
            if (requireView().findViewById<RecyclerView>(ViewIds.rvObjectStatusFilter).visibility != View.VISIBLE) {
                requireView().findViewById<RecyclerView>(ViewIds.rvObjectStatusFilter).startAnimation(anim_down)
                requireView().findViewById<RecyclerView>(ViewIds.rvObjectStatusFilter).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(ViewIds.rvObjectStatusFilter).startAnimation(anim_up)
                anim_up.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        requireView().findViewById<RecyclerView>(ViewIds.rvObjectStatusFilter).visibility = View.GONE
                    }
                })
            }
        }

        // Stores the new status in the shared field, passes it to the filter dialog, rebuilds the
        // list without the new choice and collapses it.
        vehicleStatusFilterAdapter.itemClickListener = { _: Int, data: String ->
            selectedStatus = data
            filterDialog?.setStatus(selectedStatus)
            vehicleStatusFilterAdapter.clearItems()
            vehicleStatusFilterAdapter.setItems(setupStatusFilter())
            requireView().findViewById<RecyclerView>(ViewIds.rvObjectStatusFilter).startAnimation(anim_up)
            anim_up.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    requireView().findViewById<RecyclerView>(ViewIds.rvObjectStatusFilter).visibility = View.GONE
                }
            })
        }
        //endregion
    }

    /**
     * Stops polling when the view goes away, as well as in onPause.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            stopTrackingTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The filter item opens the filter dialog. The more item loads the checked geofences on the io
     * scheduler and then builds the geofence menu from them on the main thread.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> filterDialog?.show()
            R.id.menu_more -> {
                io.reactivex.Observable.fromCallable(Callable {
                    appDatabase.geofenceDao().getChecked()
                })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : io.reactivex.functions.Consumer<List<GeofenceDetail>?> {
                        override fun accept(t: List<GeofenceDetail>?) {
                            showGeofenceMenu(t)
                        }
                    })
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Observes every geofence and builds the dialog list from it. The "All" entry uses id "0", the
     * same id that onGeofenceSelected reads as check-all. It is marked checked when the checked
     * count equals the total: with three geofences all checked, "All" is checked; with two of
     * three, it is not. Each geofence follows with its icon and its own checked state.
     */
    private fun showGeofenceMenu(allGeofences: List<GeofenceDetail>?) {
        appDatabase.geofenceDao().observeAll().observe(this@LiveTrackingFragment,
            Observer {
                val list = arrayListOf<SpinnerItem>()

                val spinnerItemAll = SpinnerItem()
                spinnerItemAll.spinnerId = "0"
                spinnerItemAll.spinnerText = "All"
                spinnerItemAll.imageId = -1
                if (allGeofences != null && allGeofences.size == it.size) spinnerItemAll.checked = true
                list.add(spinnerItemAll)

                for (geo in it) {
                    val spinnerItem = SpinnerItem()
                    spinnerItem.spinnerId = geo.geofenceId.toString()
                    spinnerItem.spinnerText = geo.geoName
                    spinnerItem.imageId = ImageHelper.getInstance(hostContext).getGeofenceIcon(geo.geoType)
                    spinnerItem.checked = geo.isCheck
                    list.add(spinnerItem)
                }
                fullScreenDialog?.applySelectedItems(list)
            })
        fullScreenDialog?.show()
    }

    override fun releaseViews() {
    }

    /**
     * Pausing stops the 30-second poll; onResume starts a new one.
     */
    override fun onPause() {
        super.onPause()
        stopTrackingTimer()
    }

    override fun onResume() {
        super.onResume()
        startTrackingTimer()
    }

    companion object {
        /**
         * Shared by every instance, since it lives in the companion object. It is read by
         * setupStatusFilter and refreshVehicleList and reset to ALL by initViews.
         */
        var selectedStatus: String? = "ALL"
    }
}
