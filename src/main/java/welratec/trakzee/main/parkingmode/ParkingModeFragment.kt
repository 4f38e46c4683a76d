/*
 * Shows parking objects on a map and in a searchable list, and lets the user switch parking mode
 * on or off per vehicle. initViews gets the activity-scoped ParkingViewModel and builds the list;
 * onMapFragmentReady then reloads and starts a 30-second poll whose ticks call loadParkingData.
 * Each non-empty response is copied into trackingModels and drawn by MarkerLoadTask, which zooms
 * to the markers only while reloadPending is false. Toggling a vehicle posts to setParking and, on
 * success, inserts or deletes a ParkingObjectDetail through parkingDao. A "parkingData" broadcast,
 * received only between onStart and onStop, adds vehicle ids to the view model's selection.
 */
package welratec.trakzee.main.parkingmode

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.widget.BaseRecyclerView

import java.util.concurrent.TimeUnit

import com.google.gson.JsonObject

import app.ids.ViewIds
import app.core.adapter.VehicleAdapter
import app.base.BasePresenter
import app.core.base.QueryParamsBuilder
import app.network.ApiResponse
import app.core.viewmodel.ParkingViewModel

import welratec.trakzee.models.ParkingDetailItem
import welratec.trakzee.models.ParkingObjectBean
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.roomdatabase.parking.ParkingObjectDetail
import welratec.trakzee.widget.BaseMapFragment

class ParkingModeFragment : BaseMapFragment(), VehicleAdapter.Listener {

    /**
     * Rebuilt by every MarkerLoadTask run; holds the position of each drawn marker and is the zoom
     * target.
     */
    private var markerPositions: ArrayList<LatLng>? = null
    /**
     * Scoped to the host activity, so label and position outlive this fragment's view and survive
     * the detach/attach in onConfigurationChanged.
     */
    lateinit var mViewModel: ParkingViewModel
    private var vehicleAdapter: VehicleAdapter? = null
    private var searchView: SearchView? = null
    private var zoomLevel = 0.0
    /**
     * Last search text; passed to adapter.update after each poll so a refreshed list keeps the
     * current filter.
     */
    private var searchQuery = ""
    /**
     * Handle of the polling subscription, disposed in onDestroyView to stop the ticks.
     */
    private var loadDisposable: io.reactivex.disposables.Disposable? = null
    private lateinit var alData: java.util.ArrayList<ParkingObjectBean>
    /**
     * List that MarkerLoadTask draws from; refilled only for non-empty responses, so an empty
     * response clears the map but keeps the old entries here.
     */
    private lateinit var trackingModels: java.util.ArrayList<ParkingObjectBean>

    /**
     * Becomes true after the first zoom so later marker reloads leave the camera alone; reset only
     * when MarkerLoadTask finds alData empty.
     */
    private var reloadPending = false
    override fun getLayoutId2() = R.id.mapContainer

    /**
     * The ready callback is registered first so markers are drawn as soon as the map is usable, if
     * data already arrived.
     */
    override fun onMapFragmentReady() {
        setMapReadyCallback {
            if (alData.isNotEmpty()) {
                MarkerLoadTask().execute()
            }
        }
        // (0, 0) means no vehicle has been selected yet, so the camera is not moved.
        if (mViewModel.position != LatLng(0.0, 0.0)) {
            moveCameraToPosition(mViewModel.position)
        }
        setMapPadding(0, 0, 0, zoomLevel.toInt())
        reloadData()
        // The interval has no initial delay, so the first load starts immediately.
        startPolling()
    }

    override val layoutId: Int get() = R.layout.fragment_parking_map

    override fun releaseViews() {}

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // activity!! requires the fragment to be attached when views are built.
        mViewModel = ViewModelProvider(activity!!).get(ParkingViewModel::class.java)
        setupViews()
    }

    private fun loadParkingData() {
        // Only userId and fcmKey vary between calls; every other argument is fixed.
        val CALL1 = apiService.getParkingMapObjectData(appPrefs.userId, appPrefs.fcmKey, null, null, null, null, 0)
        // The request runs on the IO scheduler and the result arrives on the main thread, so
        // onData may touch views and start the AsyncTask.
        CALL1.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object :
                BasePresenter<ApiResponse<java.util.ArrayList<ParkingObjectBean>>>(this) {

                override fun onData(response: ApiResponse<java.util.ArrayList<ParkingObjectBean>>) {
                    try {
                        // A null data payload leaves alData, the list and the markers as they
                        // were.
                        response.getData()?.let { data ->
                            alData = data
                            if (alData.size > 0) {
                                trackingModels.clear()
                                trackingModels.addAll(alData)

                                MarkerLoadTask().execute()
                            } else {
                                // With no objects the map is emptied; the adapter still receives
                                // the empty list below.
                                clearClusters()
                            }
                            vehicleAdapter?.update(alData, searchQuery)
                            vehicleAdapter?.let {
                                // Persists the adapter's selected ids after every poll.
                                appPrefs.setParkingObjectIds(it.getSelectedIds())
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // A failure here is only printed; the next tick tries again.
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun setupViews() {
        setupToolbar(myContext.getString(R.string.parking), requireView().findViewById(ViewIds.toolbar))
        setupMapFragment()

        // Ids in the shared view model are cleared on every view build, leaving only the argument
        // ids and later broadcasts.
        mViewModel.ids = arrayListOf()
        alData = ArrayList()
        trackingModels = ArrayList()
        vehicleAdapter = VehicleAdapter(myContext, this)
        requireView().findViewById<BaseRecyclerView>(ViewIds.rvObject).layoutManager = LinearLayoutManager(myContext)
        requireView().findViewById<BaseRecyclerView>(ViewIds.rvObject).adapter = vehicleAdapter
        // A missing "violationObjectId" argument leaves the id list empty.
        arguments?.getIntArray("violationObjectId")?.forEach {
            mViewModel.ids.add(it)
        }

        requireView().findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationOnClickListener(BackClickListener)
    }

    /**
     * Every 30 000 ms tick calls loadParkingData; ticks are emitted off the main thread and
     * delivered on it.
     */
    private fun startPolling() {
        try {
            io.reactivex.Observable.interval(0L, 30000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<Long> {

                    override fun onComplete() {
                    }

                    // An error ends the interval stream, and nothing here restarts polling.
                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        loadDisposable = d
                    }

                    override fun onNext(data: Long) {
                        loadParkingData()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Feeds typed text to the adapter's filter and keeps the text so refreshed data and a rebuilt
     * menu can reapply it.
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            searchQuery = newText
            // Stored in the view model so onCreateOptionsMenu can reopen the search with it;
            // submit does not store it, but typing the text already did.
            mViewModel.label = newText
            vehicleAdapter?.filter?.filter(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            searchQuery = query
            vehicleAdapter?.filter?.filter(query)
            searchView?.clearFocus()
            return true
        }
    }

    /**
     * doInBackground does nothing, so all marker work runs on the main thread in onPreExecute and
     * onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class MarkerLoadTask : AsyncTask<Void?, Void?, Void?>() {
        private var boundingBox: LatLngBounds? = null
        override fun onPreExecute() {
            super.onPreExecute()
            markerPositions = ArrayList()
            if (getClusterManager() != null) {
                // Bounds are captured only when a cluster manager exists; otherwise null is passed
                // to addClusterItem.
                boundingBox = getBounds()
            }
            clearClusters()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            try {
                // Cleared again because markers may have been added between onPreExecute and this
                // step.
                clearClusters()
                for (currentMarker in trackingModels) {
                    addClusterItem(boundingBox, currentMarker)
                    markerPositions?.add(currentMarker.position)
                }
                if (getClusterManager() != null) {
                    // At zoom 15 (> 14.6) clustering is turned off so single markers show; at zoom
                    // 12 clustering follows isShowMarkerLabel.
                    if (getZoom() > 14.6) {
                        getMarkerManager()?.setClusteringEnabled(false)
                    } else {
                        getMarkerManager()?.setClusteringEnabled(appPrefs.isShowMarkerLabel())
                    }
                    getClusterManager()?.cluster()
                } else {
                    // Without a cluster manager the clusterer is added as a map overlay, run
                    // against the map view, and the view is redrawn.
                    getMapView().overlays.add(getOsmClusterer())
                    setMarkerManagerEnabled(appPrefs.isShowMarkerLabel())
                    getOsmClusterer()?.clusterer(getMapView())
                    getMapView().invalidate()
                }
                // An empty list resets reloadPending so the next non-empty load zooms again, and
                // tells the user nothing was found.
                if (alData.size == 0) {
                    reloadPending = false
                    showToast(myContext.getString(R.string.no_vehicle_found))
                }
                // Example: first load of 5 vehicles finds reloadPending false, sets it true and
                // zooms to the 5 positions with padding 200; later polls return here.
                if (reloadPending) return
                reloadPending = true
                // markerPositions was set in onPreExecute, so it is not null here.
                zoomToBounds(200, markerPositions!!, true)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Detaching and reattaching rebuilds the fragment's view for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        myContext.supportFragmentManager.beginTransaction().detach(this)
            .attach(this).commit()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        // The cast throws if the menu item's action view is not an appcompat SearchView.
        searchView = searchItem.actionView as SearchView
        // Lets the expanded search field use the full toolbar width.
        searchView?.maxWidth = Int.MAX_VALUE
        searchView?.queryHint = myContext.getString(R.string.search)
        searchView?.setOnQueryTextListener(SearchQueryListener())
        clearSearchBackground(searchView)

        // Clear the search view on click X button
        val searchCloseButton =
            this.searchView?.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        // Setting empty text fires onQueryTextChange(""), which clears the filter and the stored
        // label.
        searchCloseButton?.setOnClickListener { searchView?.setQuery("", false) }
        // Reopens the search with the saved label after recreation; isNotBlank already excludes
        // the empty string.
        if (mViewModel.label.isNotBlank() && mViewModel.label != "") {
            val openWithSearch = mViewModel.label
            searchItem.expandActionView()
            searchView?.setQuery(openWithSearch, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ReportActivity.companion.activity?.screenTag != null) {
            ReportActivity.companion.activity?.screenTag = ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the poll once the view is gone, so ticks no longer call loadParkingData.
        loadDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuItem: MenuItem = item
        menuItem.setOnActionExpandListener(ActionExpandListener())
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the selection on every resume, since broadcasts and arguments may have changed
        // mViewModel.ids.
        vehicleAdapter?.setSelectedIds(mViewModel.ids)
    }

    /**
     * Centres the map on the tapped vehicle and remembers its position for onMapFragmentReady.
     */
    override fun onVehicleSelected(position: Int, data: ParkingObjectBean) {
        moveCameraToPosition(data.position)
        mViewModel.position = data.position

        // The !! throws if the menu, and so searchView, has not been created yet.
        if (!searchView?.isIconified!!) {
            searchView?.setQuery(data.vehicleNumber, false)
        }
        searchView?.clearFocus()
    }

    override fun onParkingModeToggled(position: Int, data: ParkingObjectBean, isChecked: Boolean) {
        // Snapshot of the toggled vehicle, used both for the request body and for the local
        // parking table.
        val detail = ParkingObjectDetail()
        detail.objectId = data.vehicleId
        detail.objectName = data.vehicleNumber
        detail.parkingStatus = isChecked
        detail.lat = data.lat
        detail.lon = data.lon
        detail.imeiNo = data.imeiNo

        // Without permission the request is not sent and only a permission request is made.
        if (hasPermission()) {
            reloadData()
            apiService.setParking(
                QueryParamsBuilder.buildParams(
                    Pair("fcm_key", appPrefs.fcmKey),
                    Pair("vehicle_data", QueryParamsBuilder.toParam(arrayListOf<ParkingDetailItem>(), detail.objectId, detail)),
                    Pair("lat", detail.lat),
                    Pair("lng", detail.lon),
                    Pair("parking_mode", if (isChecked) 1 else 0)
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<JsonObject>>(this) {
                    // On a failed response the list is redrawn from alData before the response is
                    // passed on.
                    override fun onNext(t: ApiResponse<JsonObject>) {
                        if (!t.isSuccess) vehicleAdapter?.update(alData, searchQuery)
                        super.onNext(t)
                    }

                    override fun onData(response: ApiResponse<JsonObject>) {
                        // The bean is changed in place even when the response reports failure.
                        data.isParkingOnOff = isChecked
                        vehicleAdapter?.notifyDataSetChanged()
                        requireView().findViewById<BaseRecyclerView>(ViewIds.rvObject).smoothScrollToPosition(0)
                        if (!response.isSuccess) {
                            showMessage(response.message)
                            vehicleAdapter?.notifyDataSetChanged()
                        } else {
                            // the parked objects ReportActivity watches to run ParkingService
                            val parkingDao = appDatabase.parkingDao()
                            // Database writes go through queryExecutor, off the main thread:
                            // enabling inserts the detail and disabling deletes it.
                            appDatabase.queryExecutor.execute { if (isChecked) parkingDao.insert(detail) else parkingDao.delete(detail) }
                        }
                        vehicleAdapter?.let {
                            // Persists the adapter's selection after every toggle response.
                            appPrefs.setParkingObjectIds(it.getSelectedIds())
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Redraws the list so the row reflects the bean's state after a failed
                        // call.
                        vehicleAdapter?.notifyDataSetChanged()
                    }
                })
        } else {
            requestPermission()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so broadcasts are handled only while the fragment is started.
        myContext.registerReceiver(parkingReceiver, IntentFilter("parkingData"))
    }

    override fun onStop() {
        super.onStop()
        myContext.unregisterReceiver(parkingReceiver)
    }

    /**
     * Adds the broadcast vehicle id to the shared selection and pushes it to the adapter.
     */
    private val parkingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "parkingData" -> {
                    intent?.let {
                        // A missing extra yields 0, which is ignored below.
                        val objectId = it.getIntExtra("parking_vehicle_id", 0)
                        val objectName = it.getStringExtra("parking_vehicle_number")
                        // Duplicates and id 0 are skipped, so each vehicle appears in the
                        // selection at most once.
                        if (!mViewModel.ids.contains(objectId) && objectId != 0) {
                            mViewModel.ids.add(objectId)
                        }
                        vehicleAdapter?.setSelectedIds(mViewModel.ids)

                    }
                }
            }
        }
    }
}
