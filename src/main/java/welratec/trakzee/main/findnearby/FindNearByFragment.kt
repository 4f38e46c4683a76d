/*
 * Shows what lies within a user-chosen radius of one vehicle's position, using three tabs (object,
 * address, POI) that each send a different query. A tab change or a finished radius drag clears
 * the map, draws the search circle, zooms to it and sends the active tab's query. Observer classes
 * pass the results back through showVehicles or showAddresses, which copy them into vehicleMarkers
 * and run MarkerRefreshTask to rebuild the clusters. Tapping a marker requests a driving route
 * from the search centre to that marker, from the directions service that matches the active map
 * provider, and draws it with a distance and time label. Each route is stored in markerByPosition
 * under its destination, so targets that drop out of a later search lose their route.
 */
package welratec.trakzee.main.findnearby

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import app.base.BasePresenter
import app.core.base.QueryParamsBuilder
import app.core.listener.CheckSelectListener
import app.ids.marker.MarkerModel
import app.network.ApiResponse
import app.network.MobileApi
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.tabs.TabLayout
import com.trackindia.trackworld.R
import java.net.CookieManager
import java.util.ArrayList
import java.util.Hashtable
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_find_near_by.*
import app.report.resources.language.labels.Translator
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import okhttp3.OkHttpClient
import okhttp3.JavaNetCookieJar
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.extra.MapProvider
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.models.FindNearByAddress
import welratec.trakzee.models.FindNearByVehicle
import welratec.trakzee.models.PoiFindNearByItem
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.models.TooltipBean
import welratec.trakzee.models.WayPointItem
import welratec.trakzee.widget.BaseMapFragment
import welratec.trakzee.widget.MultiSelectionDialog
import retrofit2.Retrofit

class FindNearByFragment : BaseMapFragment() {

    companion object

    /**
     * Markers that MarkerRefreshTask feeds to the clusterer; it is refilled from addressItems
     * whenever new results arrive.
     */
    private val vehicleMarkers = ArrayList<MarkerModel>()
    /**
     * Latest search results. An empty list tells the map-ready callback and MarkerRefreshTask that
     * there is nothing to redraw.
     */
    private var addressItems = ArrayList<MarkerModel>()
    /**
     * Handles returned by the map helpers. They are kept so each clear method can remove exactly
     * what it added.
     */
    private var markerOverlays = ArrayList<Any>()
    private var circleOverlays = ArrayList<Any>()
    private var routeOverlays = ArrayList<Any>()
    /**
     * Maps a route destination, keyed as "latitude,longitude" text, to the route overlay drawn to
     * it. For example, a target at 12.5, 77.25 is stored under "12.5,77.25".
     */
    private val markerByPosition = Hashtable<String, Any>()
    /**
     * The vehicle whose route is being shown. showAddresses and showVehicles reset it to 0 when
     * routes exist, so no marker stays excluded from the clusters.
     */
    private var selectedVehicleId = 0
    private var poiTypeDialog: MultiSelectionDialog? = null
    private var forceReload = false
    /**
     * Search radius in kilometres, copied from the seek bar.
     */
    internal var radius = 0
    /**
     * Category id sent with getPOIByCategory. It is set from the first loaded POI type or from a
     * dialog pick.
     */
    private var categoryId = 0
    /**
     * Search centre. A latitude of exactly 0.0 means no centre, and every search and redraw checks
     * for it before running.
     */
    internal var center: LatLng? = null

    internal var tooltipBean: TooltipBean? = null
    private var retrofit: Retrofit? = null
    internal lateinit var imageHelper: ImageHelper

    override val layoutId: Int
        get() = R.layout.fragment_find_near_by

    override fun getLayoutId2(): Int {
        return R.id.mapContainer
    }

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        // Steps run in this order because radius and imageHelper must be set before any search or
        // route drawing reads them.
        setupToolbar(
            hostContext.getString(R.string.find_near_by),
            toolbar
        )
        toolbar.setNavigationIcon(R.drawable.ic_close_new)
        translateMenuTitles()
        // Takes the bar's starting progress. If the layout starts it at 0, searchForTab skips the
        // search until the user moves the bar.
        radius = sbRadius.progress
        tvRadius.text = ": $radius Km"
        imageHelper = ImageHelper.getInstance(hostContext)
        setupMapFragment()
        applyLayoutPadding()
        poiTypeDialog = MultiSelectionDialog(hostContext, R.style.FullScreenDialogFilter)
        poiTypeDialog?.setTitle(getString(R.string.near_by_poi_type))
        // Picking a POI type clears everything, including routes, and searches again with the new
        // category.
        poiTypeDialog?.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvPOIType.setValueText(checkName)
                categoryId = checkId.toInt()
                resetMap(true)
                drawSearchBounds()
                findNearbyVehicles()
            }
        })

        rdTvPOIType.setOnValueTextViewClick {
            // The dialog opens only after loadPoiTypes has filled it with at least one item.
            if (poiTypeDialog?.getAdapter()?.getItems()?.size!! > 0) {
                poiTypeDialog?.show()
            }
        }
    }

    override fun onMapFragmentReady() {
        // Tapping a marker shows a route to it. For a typeVehicle marker the selection is recorded
        // only when a centre and radius are set; any other marker type is always recorded. Old
        // markers are cleared before the route request starts.
        setMarkerClickCallback { item ->
            val model = item as MarkerModel
            if (model.markerType == "typeVehicle") {
                if (center!!.latitude != 0.0 && radius > 0) {
                    selectedVehicleId = model.vehicleId
                }
            } else {
                selectedVehicleId = model.vehicleId
            }
            clearMarkers()
            fetchRoute(model, center!!)
        }
        // When the map finishes loading, results that arrived earlier are drawn, provided a centre
        // and radius exist.
        setMapReadyCallback {
            if (addressItems.size > 0) {
                if (center!!.latitude != 0.0 && radius > 0) {
                    MarkerRefreshTask().execute()
                }
            }
        }

        // The let block yields the result of post, or null when there is no vehicle info. So the
        // run branch sets the unset (0, 0) centre both when arguments are missing and when the
        // tooltip has no vehicle info.
        arguments?.let {
            tooltipBean = it.getSerializable("toolTipModel") as TooltipBean?
            tooltipBean?.vehicleInfo?.let { vehicleInfo ->
                center = vehicleInfo.position
                // Posting defers the vehicle marker until the layout has run.
                layFindNearBy.post(VehicleMarkerRunnable(vehicleInfo, this@FindNearByFragment))
            }
        } ?: run {
            center = LatLng(0.0, 0.0)
        }

        val objectTab = tabFindNearBy.newTab()
        objectTab.setText(Translator.translate(getString(R.string.`object`)))
        tabFindNearBy.addTab(objectTab)
        val addressTab = tabFindNearBy.newTab()
        addressTab.setText(Translator.translate(getString(R.string.address)))
        tabFindNearBy.addTab(addressTab)
        val poiTab = tabFindNearBy.newTab()
        poiTab.setText(Translator.translate("POI"))
        tabFindNearBy.addTab(poiTab)

        tabFindNearBy.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(p0: TabLayout.Tab) {
            }

            override fun onTabSelected(selectedTab: TabLayout.Tab) {
                // Only the third tab (position 2) shows the POI type card, and it re-pads the map
                // because the panel's height changes.
                if (selectedTab.position != 2) {
                    cardPOIType.visibility = View.GONE
                } else {
                    cardPOIType.visibility = View.VISIBLE
                    applyLayoutPadding()
                }
                // Every tab switch puts the radius back to 5. The seek bar listener then updates
                // radius and its label.
                sbRadius.progress = 5
                resetMap(true)
                if (center!!.latitude != 0.0) {
                    drawSearchBounds()
                    // Passing true makes the POI tab reload its categories first; loadPoiTypes
                    // then runs findNearbyVehicles.
                    searchForTab(true)
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab) {
            }
        })

        sbRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // If hasPermission fails, radius keeps its old value and the line below puts the
                // bar back to it. Otherwise a drag to 0 is pushed back to 1.
                if (hasPermission()) {
                    // The radius never drops below 1 km
                    radius = if (progress < 1) 1 else progress
                    tvRadius.text = ": $radius Km"
                }
                sbRadius.progress = radius
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Routes survive a radius change (false), so removeStale*Markers can later drop
                // only those whose target left the results.
                resetMap(false)
                // The search runs only when the drag ends, not on every progress step.
                if (center!!.latitude != 0.0 && radius > 0) {
                    drawSearchBounds()
                    searchForTab(false)
                }
            }
        })
    }

    // Translates the toolbar's menu titles into the user's language
    private fun translateMenuTitles() {
        val menu = toolbar.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).title = Translator.translate(menu.getItem(i).title.toString())
        }
    }

    override fun releaseViews() {
    }

    /**
     * Only clears the clusters. searchForTab calls it when the radius is 0.
     */
    internal fun connectGoogleApi() {
        resetClusters()
    }

    internal fun drawSearchBounds() {
        // Radius in metres. For example, 5 km gives 5000.
        val distR = (radius * 1000).toDouble()
        try {
            circleOverlays.add(
                addCircle(
                    center, radius.toDouble(),
                    Color.RED,
                    androidx.core.content.ContextCompat.getColor(hostContext, R.color.colorFindNearByGeofence)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Corners of the square around the search circle, used to fit the camera
        val w: LatLng
        try {
            // computeOffset takes metres and a heading in degrees clockwise from north. With 5000
            // m, moving 7071 m at 225° and at 45° reaches the south-west and north-east corners of
            // a square of side 10 km that encloses the circle.
            w = SphericalUtil.computeOffset(center, distR * Math.sqrt(2.0), 225.0)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val e: LatLng
        try {
            e = SphericalUtil.computeOffset(center, distR * Math.sqrt(2.0), 45.0)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val alLatLng = ArrayList<LatLng>()
        alLatLng.add(w)
        alLatLng.add(e)
        // The second argument is passed as 150 around the two corners, so the whole circle fits in
        // view.
        zoomToBounds(150, alLatLng, true)
    }

    /**
     * Query for tab 1 (address). It sends the tooltip vehicle's coordinates and the bar's progress
     * as the range, and does nothing when no tooltip vehicle exists.
     */
    private fun findNearbyAddresses() {
        if (tooltipBean == null || tooltipBean?.vehicleInfo == null) return
        if (hasPermission()) {
            reloadData()
            apiService.getPOIInRange(
                QueryParamsBuilder.buildParams(
                    "user_id" to appPrefs.getUserId(),
                    "project_id" to appPrefs.getSelectedProjectId(),
                    "latitude" to tooltipBean?.vehicleInfo?.lat,
                    "longitude" to tooltipBean?.vehicleInfo?.lng,
                    "range" to sbRadius.progress
                )
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(FindNearByAddressObserver(this, this))
        } else {
            requestPermission()
        }

    }

    /**
     * Query for tab 2 (POI), filtered by categoryId. It runs after loadPoiTypes, after a POI type
     * pick, or after a radius change on that tab.
     */
    private fun findNearbyVehicles() {
        if (tooltipBean == null || tooltipBean?.vehicleInfo == null) return
        if (hasPermission()) {
            reloadData()
            apiService.getPOIByCategory(
                QueryParamsBuilder.buildParams(
                    "project_id" to appPrefs.getSelectedProjectId(),
                    "user_id" to appPrefs.getUserId(),
                    "range" to sbRadius.progress,
                    "latitude" to tooltipBean?.vehicleInfo?.lat,
                    "longitude" to tooltipBean?.vehicleInfo?.lng,
                    "category_id" to categoryId
                )
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(FindNearByAddressRetryObserver(this, this))
        } else {
            requestPermission()
        }
    }

    /**
     * Query for tab 0 (object). It sends the vehicle id rather than coordinates, and the observer
     * also receives the tooltip vehicle.
     */
    private fun findNearbyPois() {
        if (tooltipBean == null || tooltipBean?.vehicleInfo == null) return
        if (hasPermission()) {
            reloadData()
            apiService.getFindNearByData(
                QueryParamsBuilder.buildParams(
                    "user_id" to appPrefs.getUserId(),
                    "project_id" to appPrefs.getSelectedProjectId(),
                    "vehicle_id" to tooltipBean?.vehicleInfo?.vehicleId,
                    "range" to sbRadius.progress
                )
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(FindNearByVehicleObserver(tooltipBean?.vehicleInfo!!, this, this))
        } else {
            requestPermission()
        }
    }

    /**
     * Builds a single Retrofit client and reuses it for every route request. The base URL is
     * chosen from the map provider on every call, but it only takes effect when the cached
     * instance is first created.
     */
    private fun buildRetrofit(): Retrofit {
        val baseUrl = when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> "https://maps.googleapis.com/maps/api/directions/"
            MapProvider.MAP_PROVIDER_OSM -> "http://www.yournavigation.org/api/1.0/"
        }

        // Each client gets 60-second read and connect timeouts, an in-memory cookie store, and
        // lenient Gson parsing for loosely formed JSON.
        if (retrofit == null) {
            val clientBuilder = OkHttpClient.Builder()
            val cookieManager = CookieManager()
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS)
            clientBuilder.connectTimeout(60L, TimeUnit.SECONDS)
            clientBuilder.cookieJar(JavaNetCookieJar(cookieManager))
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(baseUrl)
            val gsonBuilder = com.google.gson.GsonBuilder()
            gsonBuilder.setLenient()
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gsonBuilder.create()))
            retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            retrofitBuilder.client(clientBuilder.build())
            retrofit = retrofitBuilder.build()
        }
        return retrofit!!
    }

    /**
     * Loads the POI categories into the type dialog. The first category is preselected, and it
     * triggers the category search right away.
     */
    private fun loadPoiTypes() {
        if (hasPermission()) {
            reloadData()
            apiService.getPOICategory(
                QueryParamsBuilder.buildParams(
                    "user_id" to appPrefs.getUserId(),
                    "project_id" to appPrefs.getSelectedProjectId()
                )
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<PoiFindNearByItem>>>(this@FindNearByFragment) {
                    override fun onData(response: ApiResponse<ArrayList<PoiFindNearByItem>>) {
                        hideLoading()
                        val alPoiTypes = ArrayList<SpinnerItem>()
                        // With null or empty data the label, dialog and categoryId stay as they
                        // were, and no search runs.
                        if (response.data != null) {
                            for (item in response.data!!)
                                alPoiTypes.add(
                                    SpinnerItem(
                                        item.poiCategoryId.toString(),
                                        item.poiName
                                    )
                                )
                            if (alPoiTypes.isNotEmpty()) {
                                rdTvPOIType.setValueText(alPoiTypes[0].spinnerText)
                                poiTypeDialog?.setItems(alPoiTypes, alPoiTypes[0].spinnerId)
                                categoryId = alPoiTypes[0].spinnerId.toInt()
                                findNearbyVehicles()
                            }
                        }
                    }

                })
        } else {
            requestPermission()
        }

    }

    /**
     * Each clear method removes every overlay from the map and then empties its list, so a later
     * clear does not remove the same handle again.
     */
    private fun clearCircles() {
        for (overlay in circleOverlays) {
            removeCircle(overlay)
        }
        circleOverlays.clear()
    }

    private fun clearMarkers() {
        for (overlay in markerOverlays) {
            removeMarker(overlay)
        }
        markerOverlays.clear()
    }

    internal fun clearPolylines() {
        for (overlay in routeOverlays) {
            removePolyline(overlay)
        }
        routeOverlays.clear()
    }

    /**
     * Posted so the panel has been measured. Its height is passed as the second padding value,
     * which keeps map content clear of the panel.
     */
    private fun applyLayoutPadding() {
        layFindNearBy.post {
            setMapPadding(
                0,
                layFindNearBy.height,
                0,
                0
            )
        }
    }

    // Drops the routes whose target is no longer in the result list
    private fun removeStaleAddressMarkers(list: ArrayList<FindNearByAddress>) {
        val entryIterator = markerByPosition.entries.iterator()
        while (entryIterator.hasNext()) {
            var isContain = false
            val entry = entryIterator.next()
            for (pkt in list) {
                // Matches on the same "lat,lon" text that drawRoute uses for keys. A route
                // survives only if some result gives an exactly equal string.
                if ("${pkt.lat},${pkt.lon}" == entry.key) {
                    isContain = true
                    break
                }
            }
            if (!isContain) {
                removePolyline(entry.value)
                entryIterator.remove()
            }
        }
    }

    // Drops the routes whose target is no longer in the result list
    private fun removeStaleVehicleMarkers(list: ArrayList<FindNearByVehicle>) {
        val entryIterator = markerByPosition.entries.iterator()
        while (entryIterator.hasNext()) {
            var isContain = false
            val entry = entryIterator.next()
            for (pkt in list) {
                if ("${pkt.lat},${pkt.lon}" == entry.key) {
                    isContain = true
                    break
                }
            }
            if (!isContain) {
                removePolyline(entry.value)
                entryIterator.remove()
            }
        }
    }

    /**
     * Requests a driving route from origin to the tapped marker. The response format depends on
     * the provider, and both branches end in drawRoute.
     */
    private fun fetchRoute(model: MarkerModel, origin: LatLng) {
        reloadData()
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val originText = "${origin.latitude},${origin.longitude}"
                val destinationText = "${model.position.latitude},${model.position.longitude}"
                buildRetrofit().create(MobileApi::class.java)
                    .getFindWayPoints(
                        originText,
                        destinationText,
                        "true",
                        "driving",
                        "true",
                        getString(R.string.google_maps_key)
                    )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : io.reactivex.Observer<WayPointItem> {
                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                            e.message?.let { showMessage(it) }
                        }

                        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        }

                        override fun onNext(response: WayPointItem) {
                            hideLoading()
                            // Only the first route and its first leg are used. With no routes, the
                            // service's error message is shown instead.
                            if (response.routes != null && response.routes.size > 0) {
                                val distance = response.routes[0].legs[0].distance.text
                                val duration = response.routes[0].legs[0].duration.text
                                val points = PolyUtil.decode(response.routes[0].overviewPolyline.points)
                                // The decoded polyline is extended with the marker's own position,
                                // so the line ends exactly on the marker.
                                points.add(model.position)
                                val alLatLng = ArrayList<LatLng>()
                                for (latLng in points) {
                                    alLatLng.add(latLng)
                                }
                                drawRoute(alLatLng, distance, duration, model)
                            } else {
                                showMessage(response.errorMessage)
                            }
                        }
                    })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                buildRetrofit().create(MobileApi::class.java)
                    .getGosmorePoints(
                        "geojson",
                        origin.latitude,
                        origin.longitude,
                        model.position.latitude,
                        model.position.longitude,
                        "motorcar",
                        "mapnik"
                    )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : io.reactivex.Observer<JsonObject> {
                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                            e.message?.let { showMessage(it) }
                        }

                        override fun onNext(response: JsonObject) {
                            hideLoading()
                            // A response without coordinates only hides the loading state; no
                            // route appears.
                            if (response.has("coordinates")) {
                                val coordinates = response.get("coordinates").getAsJsonArray()
                                val alLatLng = ArrayList<LatLng>()
                                // GeoJSON stores each point as [longitude, latitude]
                                for (element in coordinates) {
                                    val latLng = element as JsonArray
                                    alLatLng.add(LatLng(latLng.get(1).getAsDouble(), latLng.get(0).getAsDouble()))
                                }
                                var distance = ""
                                val minutes: String
                                if (response.has("properties")) {
                                    val properties = response.get("properties").getAsJsonObject()
                                    // Travel time comes in seconds and is truncated to whole
                                    // minutes; for example, 754 s becomes "12". Distance is
                                    // formatted to two decimals, so 3.456 becomes "3.46".
                                    val travelTime = properties.get("traveltime").getAsLong()
                                    distance = String.format("%.2f", properties.get("distance").getAsDouble())
                                    minutes = TimeUnit.SECONDS.toMinutes(travelTime).toString()
                                } else {
                                    // Without properties, the label gets empty distance and minute
                                    // values.
                                    minutes = ""
                                }
                                drawRoute(alLatLng, distance, minutes, model)
                            }
                        }

                        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        }
                    })
            }
        }
    }

    /**
     * Handles address results: stale routes are removed, the results replace addressItems, and the
     * markers are redrawn. An empty result only clears the clusters.
     */
    internal fun showAddresses(list: ArrayList<FindNearByAddress>) {
        if (markerByPosition.size > 0) {
            selectedVehicleId = 0
        }
        removeStaleAddressMarkers(list)
        addressItems.clear()
        addressItems.addAll(list)
        if (addressItems.size > 0) {
            vehicleMarkers.clear()
            vehicleMarkers.addAll(addressItems)
            MarkerRefreshTask().execute()
        } else {
            resetClusters()
        }
    }

    /**
     * Same flow as showAddresses, for vehicle-type results.
     */
    internal fun showVehicles(list: ArrayList<FindNearByVehicle>) {
        if (markerByPosition.size > 0) {
            selectedVehicleId = 0
        }
        removeStaleVehicleMarkers(list)
        addressItems.clear()
        addressItems.addAll(list)
        if (addressItems.size > 0) {
            vehicleMarkers.clear()
            vehicleMarkers.addAll(addressItems)
            MarkerRefreshTask().execute()
        } else {
            resetClusters()
        }
    }

    /**
     * Always clears markers, circles, clusters and both marker lists. Routes and their key map are
     * cleared only when clearRoutes is true.
     */
    internal fun resetMap(clearRoutes: Boolean) {
        clearMarkers()
        clearCircles()
        if (clearRoutes) {
            markerByPosition.clear()
            clearPolylines()
        }
        clearClusters()
        addressItems.clear()
        vehicleMarkers.clear()
    }

    /**
     * Chooses the query for the selected tab. A zero radius only clears the clusters, and a failed
     * hasPermission check shows the no-internet message instead of searching.
     */
    internal fun searchForTab(reload: Boolean) {
        if (radius == 0) {
            connectGoogleApi()
        } else if (hasPermission()) {
            when (tabFindNearBy.selectedTabPosition) {
                0 -> findNearbyPois()
                1 -> findNearbyAddresses()
                // On the POI tab, reload means fetching the categories again (which then
                // searches); otherwise the current categoryId is searched directly.
                2 -> if (reload) {
                    loadPoiTypes()
                } else {
                    findNearbyVehicles()
                }
            }
        } else {
            showMessage(hostContext.getString(R.string.no_internet))
        }
    }

    /**
     * Draws one route in a random colour and labels the destination. A failure anywhere is logged,
     * and whatever was added before the failure stays on the map.
     */
    fun drawRoute(
        alLatLng: ArrayList<LatLng>,
        distance: String,
        minutes: String,
        model: MarkerModel
    ) {
        try {
            val rnd = Random()
            val polyLineResults: Any = addClusterMarkers(
                Color.argb(
                    255,
                    rnd.nextInt(200),
                    rnd.nextInt(200),
                    rnd.nextInt(200)
                ),
                5, alLatLng
            )
            // The route handle is stored both in the list for clearPolylines and under the
            // destination key for the stale-route checks. A second route to the same position
            // replaces the key entry, but both handles stay in the list.
            routeOverlays.add(polyLineResults)
            val key = "${model.position.latitude},${model.position.longitude}"
            markerByPosition[key] = polyLineResults
            // The label reads as "<vehicle number> - <distance> Km / <minutes> <mins away text>".
            // The distance is inserted exactly as the provider returned it.
            val title = "${model.vehicleNumber} - $distance Km / $minutes ${getString(R.string.mins_away)}"
            val position = model.position
            val marker = addBitmapMarker(
                position,
                imageHelper.getVehicleMarker(title, model),
                0.5f,
                0.5f, 0f
            )
            markerOverlays.add(marker)
            // Rebuilding the clusters after selectedVehicleId is set hides the selected marker
            // from the normal pass, and the bitmap marker added above labels it instead.
            MarkerRefreshTask().execute()
            applyLayoutPadding()
            zoomToBounds(
                150,
                alLatLng,
                true
            )
        } catch (e1: Exception) {
            Log.e("Json exception", e1.message, e1)
        }
    }

    /**
     * Background work is empty, so all work happens on the main thread: onPreExecute captures the
     * bounds and onPostExecute rebuilds the clusters.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class MarkerRefreshTask() :
        AsyncTask<Void?, Void?, Void?>() {
        private var bounds: LatLngBounds? = null
        private val routePoints: ArrayList<LatLng> = ArrayList()
        override fun doInBackground(vararg params: Void?): Void? {
            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            if (clusterManager != null)
                // The bounds are read only on the clustering path; otherwise they stay null.
                bounds = this@FindNearByFragment.getBounds()
            resetClusters()
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            try {
                resetClusters()
                // Every marker except the selected one is added first. The selected one is added
                // back only on the POI tab when a tooltip is present.
                for (marker in vehicleMarkers) {
                    if (selectedVehicleId != marker.vehicleId) {
                        addClusterItem(bounds, marker)
                        routePoints.add(marker.position)
                    }
                }
                if (tabFindNearBy.selectedTabPosition == 2 && tooltipBean != null) {
                    for (marker in vehicleMarkers) {
                        if (selectedVehicleId == marker.vehicleId) {
                            addClusterItem(bounds, marker)
                            routePoints.add(marker.position)
                        }
                    }
                }

                if (clusterManager != null) {
                    // Past zoom 14.6, clustering is turned off so individual markers show; at or
                    // below it, markers are grouped.
                    if (zoom.toDouble() > 14.6)
                        markerManager?.setClusteringEnabled(false)
                    else
                        markerManager?.setClusteringEnabled(true)
                    clusterManager?.cluster()
                } else {
                    mapView.overlays.add(osmClusterer)
                    setMarkerManagerEnabled(true)
                    osmClusterer?.clusterer(mapView)
                    mapView.invalidate()
                }
                // forceReload is only ever cleared here, when there are no results.
                if (addressItems.size == 0) {
                    forceReload = false
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }
}
