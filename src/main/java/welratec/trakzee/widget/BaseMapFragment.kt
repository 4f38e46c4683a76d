/*
 * Puts one map API in front of two map engines, Google Maps and osmdroid, and picks the engine on
 * each call from the application's map provider setting. setupMapFragment must run first: it
 * attaches the child map fragment, which later calls back onMapReady or onOsmMapReady. Those
 * callbacks store the googleMap or mapView and the clusterers, then hand control to the subclass
 * through onMapFragmentReady. Drawing methods return the created map object typed as Any so
 * callers can pass it back to the matching remove method. Shapes drawn through addCircle and
 * addShape are also kept in per-engine lists, which clearOverlays empties. Location following runs
 * setFollowLocation, then the GoogleApiClient connection, then onConnected, which centres the
 * camera or adds the osmdroid location overlay.
 */
package welratec.trakzee.widget

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.trackindia.trackworld.R
import java.io.File
import org.osmdroid.api.IMapController
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker as OsmMarker
import org.osmdroid.views.overlay.Polygon as OsmPolygon
import org.osmdroid.views.overlay.Polyline as OsmPolyline
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.MapProvider
import welratec.trakzee.extra.MarkerIconHelper
import welratec.trakzee.extra.TileSourceUtils
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.googlemap.GoogleMarkerHelper
import welratec.trakzee.interfaces.GoogleMapListener
import welratec.trakzee.map.MapOperations
import app.ids.marker.MarkerModel
import welratec.trakzee.models.MapTypeBean
import welratec.trakzee.osmmap.BaseOsmFragment
import welratec.trakzee.osmmap.OsmMapListener
import welratec.trakzee.osmmap.OsmClusterer

/**
 * This class is responsible to handle maps and common part related maps
 * This code is common for other maps as well.
 */
abstract class BaseMapFragment : BaseFragment(), OsmMapListener,
    MapOperations, GoogleMapListener, ClusterManager.OnClusterItemClickListener<MarkerModel>,
    ClusterManager.OnClusterClickListener<MarkerModel>,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    // Kotlin callers read mapView, clusterManager, markerManager and osmClusterer as properties, others call getMapView() etc.
    @get:JvmName("mapViewProperty")
    lateinit var mapView: MapView

    /** The host activity (BaseFragment calls it myContext) */
    val hostContext: welratec.trakzee.widget.GeofenceActivity get() = myContext
    /**
     * Builds a new AppUtils around the host activity on every read, so it holds no state between
     * calls.
     */
    private val mapTypeHelper: AppUtils get() = AppUtils(hostContext)

    /**
     * Set only by onMapReady, so it stays null while the osmdroid engine is in use; every Google
     * branch depends on it.
     */
    private var googleMap: GoogleMap? = null
    /**
     * The JvmName keeps this property getter from clashing on the JVM with the explicit
     * getClusterManager function at the end of the class.
     */
    @get:JvmName("clusterManagerProperty")
    var clusterManager: ClusterManager<MarkerModel>? = null
        /**
         * Only onMapReady assigns it, which keeps the manager tied to the current googleMap.
         */
        private set
    @get:JvmName("markerManagerProperty")
    var markerManager: GoogleMarkerHelper? = null
        private set
    /**
     * Holds whichever child fragment setupMapFragment attached; onMapReady casts it to
     * BaseGoogleMapFragment, which holds only on the Google path.
     */
    private lateinit var mapFragment: Fragment
    /**
     * Created by connectGoogleApi on the first setFollowLocation call; later calls reconnect it
     * when it is already connected.
     */
    private var apiClient: GoogleApiClient? = null
    /**
     * Initialised only in onConnected, so reading it before the API client connects throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLocationRequest: LocationRequest
    /**
     * Read by onConnected and by the first-fix callback in enableLocationOverlay to decide whether
     * the camera should jump to the device position.
     */
    private var followLocation: Boolean = false

    /**
     * Created in onOsmMapReady but placed on the map only by enableLocationOverlay.
     */
    private var locationOverlay: MyLocationNewOverlay? = null
    /**
     * The current osmdroid clusterer; clearClusters swaps it for a new instance, so references
     * fetched earlier go stale after that call.
     */
    private var osmClusterRender: OsmClusterer? = null
    /**
     * Stored here and run by the Google map fragment's ready callback, which onMapReady registers.
     */
    private var mapReadyCallback: (() -> Unit)? = null
    /**
     * Called with the clicked MarkerModel from both engines: from onClusterItemClick on Google and
     * from each marker's click listener in addClusterItem on osmdroid.
     */
    private var markerClickCallback: ((Any) -> Unit)? = null
    /**
     * Written by saveZoom and read back by restoreZoom around the tile overlay swap in refreshMap.
     */
    private var savedZoomLevel: Double = 0.0
    /**
     * The tile overlay added by the last refreshMap call, kept so the next call can remove it and
     * avoid stacking tile layers.
     */
    private var lastTileOverlay: TilesOverlay? = null

    /**
     * Shapes drawn on the map, kept so they can be removed later
     */
    private var googleCircles = ArrayList<Circle>()
    /**
     * Filled with Polygon objects by addShape type 3 and emptied by clearOverlays.
     */
    private var googleMarkers = ArrayList<Polygon>()
    /**
     * Filled by addShape type 2 (polygons with more than three points) and emptied by
     * clearOverlays.
     */
    private var googlePolylines = ArrayList<Polygon>()
    /**
     * Holds the osmdroid circles from addCircle and from addShape type 1, so clearOverlays can
     * remove them.
     */
    private var osmMarkers = ArrayList<OsmPolygon>()
    /**
     * Holds the osmdroid polygons from addShape type 3.
     */
    private var osmPolylines = ArrayList<OsmPolygon>()
    /**
     * Holds the osmdroid polygons from addShape type 2.
     */
    private var osmPolygons = ArrayList<OsmPolygon>()

    /**
     * setupMapFragment checks these before deleting cached tile files.
     */
    private val storagePermissions =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    /**
     * Explicit getter for Java callers; reading it before onOsmMapReady throws because mapView is
     * lateinit.
     */
    fun getMapView(): MapView = mapView

    /**
     * Same object as getOsmClusterer; the JvmName keeps the property getter from clashing with
     * that function on the JVM.
     */
    val osmClusterer: OsmClusterer?
        @JvmName("osmClustererProperty") get() = osmClusterRender

    fun getOsmClusterer(): OsmClusterer? = osmClusterRender

    val visibleBounds: LatLngBounds get() = getBounds()

    /**
     * Google only: a null map, projection or visible region makes the !! throw, so call it only
     * after onMapReady.
     */
    fun getBounds(): LatLngBounds {
        return googleMap?.projection?.visibleRegion?.latLngBounds!!
    }

    val zoom: Float
        @JvmName("zoomProperty") get() = getZoom()

    /**
     * The Google branch needs a ready googleMap and the osmdroid branch needs mapView to be set;
     * for osmdroid the double zoom level is narrowed to Float.
     */
    fun getZoom(): Float {
        return when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> googleMap?.cameraPosition?.zoom!!
            MapProvider.MAP_PROVIDER_OSM -> mapView.getZoomLevelDouble().toFloat()
        }

    }

    /**
     * Returns the id of the layout container that setupMapFragment replaces with the map fragment.
     */
    protected abstract fun getLayoutId2(): Int

    /**
     * Configure map fragment based on the map provide(OSM/Google)
     */
    open fun setupMapFragment() {
        // Each branch first resets that engine's shape lists, so shapes tracked before a re-setup
        // are no longer removed by clearOverlays.
        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleCircles = ArrayList()
                googlePolylines = ArrayList()
                googleMarkers = ArrayList()
                // The listener is registered so the Google fragment can deliver onMapReady to this
                // class.
                mapFragment = BaseGoogleMapFragment().apply { setGoogleMapListener(this@BaseMapFragment) }
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                osmMarkers = ArrayList()
                osmPolygons = ArrayList()
                osmPolylines = ArrayList()

                // osmdroid reads this global configuration when it loads tiles, so it is set
                // before the OSM fragment is created.
                val provider = Configuration.getInstance()
                provider.setUserAgentValue("com.example.fleetapp")
                provider.setOsmdroidBasePath(org.osmdroid.tileprovider.util.StorageUtils.getStorage())
                // Points the tile cache at an osmdroid folder inside the app cache directory.
                provider.setOsmdroidTileCache(File(hostContext.cacheDir, "osmdroid"))
                // Cached tile files are deleted only when both storage permissions are granted;
                // without them the cache is left as it is.
                if (AppUtils.hasPermissions(hostContext, storagePermissions)) {
                    (provider.getOsmdroidTileCache() as File).listFiles()?.forEach { it.delete() }
                }

                // The callback lets BaseOsmFragment call onOsmMapReady once its MapView exists.
                mapFragment = BaseOsmFragment().apply { setCallback(this@BaseMapFragment) }

            }
        }

        // Attach to ui
        childFragmentManager.beginTransaction().apply {
            // replace swaps out any map fragment already in the container, so calling
            // setupMapFragment again does not stack maps.
            this.replace(getLayoutId2(), mapFragment)
            commit()
        }
    }

    /**
     * Subclass hook called at the end of onMapReady and of onOsmMapReady, once the engine's fields
     * are set.
     */
    abstract fun onMapFragmentReady()

    /**
     * Re-applies the stored map type: Google through AppUtils.setMapType, osmdroid by rebuilding
     * the tile overlay from preferences.
     */
    fun refreshMap() {
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mapTypeHelper.setMapType(googleMap)
            }

            MapProvider.MAP_PROVIDER_OSM -> {

                // saveZoom stores the current level and jumps to max zoom; restoreZoom below
                // brings it back after the overlay swap.
                saveZoom()

                mapView.getTileProvider().clearTileCache()
                val gt = MapTileProviderBasic(context)
                // The stored map provider preference is parsed as JSON; a null result keeps the
                // default tile source.
                val simpleGridSource = Gson().fromJson(appPrefs.getMapProvider(), MapTypeBean::class.java)
                var mapType = TileSourceUtils.getDefaultTileSource()
                if (simpleGridSource != null) {
                    // Map id 4 picks the tile source from TileSourceUtils.getTileSource, while 3
                    // and any other id fall back to the default source.
                    when (simpleGridSource.getMapId()) {
                        3 -> {
                            mapType = TileSourceUtils.getDefaultTileSource()
                        }
                        4 -> {
                            mapType = TileSourceUtils.getTileSource(context)
                        }
                    }
                }
                gt.setTileSource(mapType)
                val tileOverlay = TilesOverlay(gt, context)
                // The previous tile overlay is removed first so repeated refreshes keep a single
                // tile layer.
                lastTileOverlay?.let { mapView.getOverlays().remove(it) }
                // Index 0 draws the tiles under every other overlay; shapes inserted later at
                // index 1 sit right above them.
                mapView.getOverlays().add(0, tileOverlay)
                lastTileOverlay = tileOverlay
                restoreZoom()
            }
        }
    }

    /**
     * Opens the system app-details settings screen for this package, as a new task kept out of
     * history and out of recents.
     */
    fun openAppSettings() {
        val i = Intent()
        i.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        i.addCategory(Intent.CATEGORY_DEFAULT)
        i.data = android.net.Uri.parse("package:${hostContext.packageName}")
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(i)
    }

    /**
     * Restores only when the current zoom is above 17. Example: a user at 12 calls saveZoom, which
     * stores 12 and zooms to 18; restoreZoom then sees 18 > 17 and sets 12 again.
     */
    fun restoreZoom() {
        if (VTSApplication.getInstance().mapProvider == MapProvider.MAP_PROVIDER_OSM) {
            if (mapView.getZoomLevelDouble() > 17) {
                mapView.getController().setZoom(savedZoomLevel)
            }
        }
    }

    /**
     * No-op on Google. On osmdroid it must come before restoreZoom, since it is the only writer of
     * savedZoomLevel.
     */
    fun saveZoom() {
        if (VTSApplication.getInstance().mapProvider == MapProvider.MAP_PROVIDER_OSM) {
            savedZoomLevel = mapView.getZoomLevelDouble()
            val controller: IMapController = mapView.getController()
            controller.setZoom(mapView.getMaxZoomLevel())
        }
    }

    /**
     * Zooms out to the engine's minimum level; on Google a null googleMap makes the !! throw.
     */
    fun resetZoom() {
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap!!.moveCamera(CameraUpdateFactory.zoomTo(googleMap!!.minZoomLevel))
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val controller: IMapController = mapView.getController()
                controller.setZoom(mapView.getMinZoomLevel())
                mapView.invalidate()
            }
        }
    }

    /**
     * Despite its name, draws a polyline through the points. The Google branch needs googleMap,
     * since the !! throws on null.
     */
    override fun addClusterMarkers(color: Int, size: Int, data: ArrayList<LatLng>): Any {
        return when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addPolyline(PolylineOptions().apply {
                    addAll(data)
                    width(size.toFloat())
                    this.color(color)
                    zIndex(2f)
                })!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val geoPoints = ArrayList<GeoPoint>()
                val geoPointsProbable = data.associateBy { geoPoints.add(GeoPoint(it.latitude, it.longitude)) }

                // The line is inserted one slot below the top overlay. Example: with 3 overlays it
                // goes to index 2, under the last one; with none it goes to index 0.
                OsmPolyline().apply {
                    setColor(color)
                    setWidth(size.toFloat())
                    setPoints(geoPoints)
                    mapView.getOverlayManager()
                        .add(maxOf(mapView.getOverlays().size - 1, 0), this)
                }
            }

        }
    }

    /**
     * Adds a flat, rotated marker from a drawable resource and returns the engine's marker object
     * for later removal.
     */
    override fun addMarker(latLng: LatLng, resId: Int, anchorX: Float, anchorY: Float, angle: Float): Any {
        return when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addMarker(MarkerOptions().apply {
                    position(latLng)
                    flat(true)
                    rotation(angle)
                    zIndex(2f)
                    // zIndex 2 on Google places these markers above map objects drawn at the
                    // default z-index.
                    icon(BitmapDescriptorFactory.fromResource(resId))
                    anchor(anchorX, anchorY)
                })!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmMarker(mapView).apply {
                    setPosition(GeoPoint(latLng.latitude, latLng.longitude))
                    setIcon(
                        BitmapDrawable(
                            resources,
                            BitmapFactory.decodeResource(resources, resId)
                        )
                    )
                    setFlat(true)
                    setRotation(angle)
                    // Passing null turns off the info bubble, so tapping the marker opens no
                    // popup.
                    setInfoWindow(null as MarkerInfoWindow?)
                    setAnchor(anchorX, anchorY)
                    // Added at the end of the overlay list, so it draws above tiles and shapes.
                    mapView.getOverlays().add(this)
                }
            }
        }
    }

    /**
     * Same as addMarker but takes a ready Bitmap; here the osmdroid rotation is passed through
     * unchanged, unlike createBitmapMarker.
     */
    override fun addBitmapMarker(latLng: LatLng, image: Bitmap, anchorX: Float, anchorY: Float, angle: Float): Any {
        return when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addMarker(MarkerOptions().apply {
                    position(latLng)
                    flat(true)
                    rotation(angle)
                    zIndex(2f)
                    icon(BitmapDescriptorFactory.fromBitmap(image))
                    anchor(anchorX, anchorY)
                })!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmMarker(mapView).apply {
                    setPosition(GeoPoint(latLng.latitude, latLng.longitude))
                    setIcon(BitmapDrawable(resources, image))
                    setFlat(true)
                    setRotation(angle)
                    setInfoWindow(null as InfoWindow?)
                    setAnchor(anchorX, anchorY)
                    mapView.getOverlays().add(this)
                }
            }
        }
    }

    /**
     * Creates a marker without adding it to the osm map
     */
    private fun createMarker(latLng: LatLng, resId: Int, anchorX: Float, anchorY: Float, angle: Float): Any {
        // On Google, addMarker already places the marker on the map; only the osmdroid branch
        // returns an object that is not yet on the map.
        return when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addMarker(MarkerOptions().apply {
                    position(latLng)
                    flat(true)
                    rotation(angle)
                    zIndex(2f)
                    icon(BitmapDescriptorFactory.fromResource(resId))
                    anchor(anchorX, anchorY)
                })!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmMarker(mapView).apply {
                    setPosition(GeoPoint(latLng.latitude, latLng.longitude))
                    setIcon(
                        BitmapDrawable(
                            resources,
                            BitmapFactory.decodeResource(resources, resId)
                        )
                    )
                    setFlat(true)
                    setRotation(angle)
                    setInfoWindow(null as MarkerInfoWindow?)
                    setAnchor(anchorX, anchorY)
                }
            }
        }
    }

    /**
     * Creates a marker without adding it to the osm map, the osm rotation is inverted
     */
    private fun createBitmapMarker(latLng: LatLng, bitmap: Bitmap?, anchorX: Float, anchorY: Float, angle: Float): Any {
        // On osmdroid the rotation is set to 360 minus angle. Example: angle 90 gives 270, and
        // angle 360 gives 0, which means no visible rotation.
        return when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addMarker(MarkerOptions().apply {
                    position(latLng)
                    flat(true)
                    rotation(angle)
                    icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    anchor(anchorX, anchorY)
                })!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmMarker(mapView).apply {
                    setPosition(GeoPoint(latLng.latitude, latLng.longitude))
                    setIcon(BitmapDrawable(resources, bitmap))
                    setFlat(true)
                    // addClusterItem passes 360 here for labelled and POI icons, so those icons
                    // stay upright.
                    setRotation(360 - angle)
                    setInfoWindow(null as InfoWindow?)
                    setAnchor(anchorX, anchorY)
                }
            }
        }
    }

    /**
     * Draws a circle with a radius in kilometres and records it so clearOverlays can remove it;
     * lng and radius must be non-null, or the !! throws.
     */
    fun addCircle(lng: LatLng?, radius: Double?, color: Int, fillColor: Int): Any {
        return when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                val data = CircleOptions().apply {
                    center(lng!!)
                    // Google takes metres, so 0.5 km becomes 500 m.
                    this.radius((radius!! * 1000))
                    this.fillColor(fillColor)
                    clickable(true)
                    strokeColor(color)
                    strokeWidth(5.0f)
                }
                // On an engine with no ready googleMap this is null and the !! on the next line
                // throws.
                val circle = googleMap?.addCircle(data)
                googleCircles.add(circle!!)
                circle
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmPolygon().apply {

                    // the radius is given in km, the circle points are built in meters
                    setPoints(
                        OsmPolygon.pointsAsCircle(
                            GeoPoint(lng!!.latitude, lng.longitude),
                            radius!! * 1000
                        )
                    )

                    setStrokeWidth(5.0f)
                    setStrokeColor(color)
                    setFillColor(fillColor)
                    setInfoWindow(BasicInfoWindow(R.layout.bonuspack_bubble, mapView))
                    // Inserted at min(1, size): index 0 on an empty map, otherwise index 1, just
                    // above the base tile overlay and under markers.
                    mapView.getOverlayManager().add(minOf(1, mapView.getOverlays().size), this)
                    osmMarkers.add(this)
                }
            }
        }
    }

    override fun onConnectionSuspended(i: Int) {
    }

    /**
     * Google padding moves the map's controls and camera centre; osmdroid gets plain View padding.
     */
    open fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.setPadding(left, top, right, bottom)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.setPadding(left, top, right, bottom)
            }
        }
    }

    /**
     * Both point lists are built up front, though each engine uses only one of them.
     */
    override fun zoomToBounds(margin: Int, data: ArrayList<LatLng>, isAnimate: Boolean) {
        val builder1 = LatLngBounds.Builder()
        val extraList = ArrayList<LabelledGeoPoint>()
        data.forEach {
            builder1.include(it)
            extraList.add(LabelledGeoPoint(it.latitude, it.longitude))
        }

        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (isAnimate)
                    // LatLngBounds.Builder.build throws IllegalStateException when no point was
                    // included, so data must hold at least one point on Google; margin is padding
                    // in pixels.
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder1.build(), margin))
                else
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(builder1.build(), margin))
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val cr = BoundingBox.fromGeoPoints(extraList)
                with(mapView) {
                    // osmdroid uses margin as the border around the box and animates only when
                    // isAnimate is true.
                    zoomToBoundingBox(cr, isAnimate, margin)
                    invalidate()
                }
            }
        }
    }

    /**
     * The order matters: clusterManager needs the map, markerManager needs both, and the listeners
     * are set before the subclass hook runs at the end.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap?.mapType = appPrefs.getMapTypePosition()
        clusterManager = ClusterManager(hostContext, this.googleMap)
        markerManager = GoogleMarkerHelper(hostContext, this.googleMap!!, clusterManager!!)
        // Camera-idle and marker-click events go to the cluster manager so it can re-cluster and
        // dispatch item and cluster clicks back here.
        this.googleMap?.setOnCameraIdleListener(clusterManager)
        this.googleMap?.setOnMarkerClickListener(clusterManager)
        // Rotate gestures are turned off, so user gestures never rotate the map on Google.
        this.googleMap?.uiSettings?.setRotateGesturesEnabled(false)
        clusterManager?.setOnClusterItemClickListener(this)
        clusterManager?.setOnClusterClickListener(this)
        clusterManager?.setRenderer(markerManager)
        (mapFragment as BaseGoogleMapFragment).setOnMapReadyCallback { mapReadyCallback?.invoke() }
        onMapFragmentReady()
    }


    /**
     * Animates to the point at zoom 15.6; the osmdroid animation takes 1000 ms.
     */
    open fun moveCameraToPosition(latLng: LatLng) {
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.6f))
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.getController()?.animateTo(GeoPoint(latLng.latitude, latLng.longitude), 15.6, 1000L)
                mapView.invalidate()
            }
        }
    }

    /**
     * Adds a cluster item: on Google only when it lies inside the given bounds,
     * on OSM as a marker of the osm clusterer
     */
    fun addClusterItem(bounds: LatLngBounds?, o: Any) {
        // Google queues the item only when it lies inside bounds (null bounds throws) and does not
        // call cluster(), so items show after the next re-cluster.
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val item = o as MarkerModel
                if (bounds!!.contains(item.position)) {
                    clusterManager?.addItem(o)
                }
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val item = o as MarkerModel
                var angle = item.angle.toFloat()
                val marker: OsmMarker
                // Vehicle items get a status icon. Labelled icons are built already rotated and
                // placed with 360, which createBitmapMarker turns into an osmdroid rotation of 0.
                if (item.markerType == "typeVehicle") {
                    if (AppUtils.isNonRotatingVehicle(item.vehicleType)) {
                        // Non-rotating vehicle types use angle 0. Unlabelled, that becomes an
                        // osmdroid rotation of 360 minus 0, which looks unrotated.
                        angle = 0.0f
                    }
                    marker = if (appPrefs.isShowMarkerLabel()) {
                        createBitmapMarker(
                            item.position,
                            MarkerIconHelper(hostContext).getVehicleNumberIcon(
                                item.vehicleType, item.vehicleStatus, item.vehicleNumber, angle
                            ),
                            0.5f, 1.0f, 360.0f
                        )
                    } else {
                        createBitmapMarker(
                            item.position,
                            MarkerIconHelper(hostContext).getVehicleIcon(item.vehicleType, item.vehicleStatus),
                            0.5f, 1.0f, angle
                        )
                    } as OsmMarker
                } else {
                    marker = createBitmapMarker(
                        item.position,
                        MarkerIconHelper(hostContext).getPoiIcon(item.poiImageId),
                        0.5f, 1.0f, 360.0f
                    ) as OsmMarker
                }
                // Returning true consumes the tap, so osmdroid's default marker handling does not
                // also run.
                marker.setOnMarkerClickListener { _, _ ->
                    markerClickCallback?.invoke(o)
                    true
                }
                // The marker is handed only to the clusterer, not to mapView overlays directly;
                // nothing is added while osmClusterRender is null.
                osmClusterRender?.add(marker)
            }
        }
    }

    /**
     * On osmdroid, removal takes the circle off the map but leaves it in osmMarkers, where
     * clearOverlays will try to remove it again.
     */
    open fun removeCircle(circle: Any?) {
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (circle as Circle).remove()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.getOverlays().remove(circle)
            }
        }
    }

    override fun updateMarker(marker: Any, position: LatLng, bitmap: Bitmap, angle: Float) {
    }

    /**
     * Use to draw shapes on the map
     * circle - 1
     * polygon with more than three points - 2
     * polygon - 3
     */
    fun addShape(list: ArrayList<LatLng>?, radius: Double?, value: Int, fillColor: String, strokeColor: String) {
        try {
            when (VTSApplication.getInstance().mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    // Type 1 uses only the first point as centre plus a radius in kilometres,
                    // converted to metres.
                    if (value == 1) {
                        val data = CircleOptions().apply {
                            center(list!![0])
                            this.radius((radius!! * 1000))
                            this.fillColor(Color.parseColor(fillColor))
                            this.strokeColor(Color.parseColor(strokeColor))
                            strokeWidth(5.0f)
                        }
                        val circle = googleMap!!.addCircle(data)
                        googleCircles.add(circle)
                    }

                    else if (value == 2) {
                        // Type 2 draws nothing for lists of three or fewer points, so a
                        // quadrilateral is the smallest shape it draws.
                        if (list != null && list.size > 3) {
                            val data = PolygonOptions().apply {
                                this.fillColor(Color.parseColor(fillColor))
                                this.strokeColor(Color.parseColor(strokeColor))
                                strokeWidth(5.0f)
                                addAll(list)
                            }
                            googlePolylines.add(googleMap!!.addPolygon(data))
                        }
                    }

                    else if (value == 3) {

                        // Type 3 has no size check; it draws whatever points are given.
                        val data = PolygonOptions().apply {
                            this.fillColor(Color.parseColor(fillColor))
                            this.strokeColor(Color.parseColor(strokeColor))
                            strokeWidth(5.0f)
                            addAll(list!!)
                        }
                        googleMarkers.add(googleMap!!.addPolygon(data))
                    }
                }

                MapProvider.MAP_PROVIDER_OSM -> {

                    if (value == 1) {
                        val circle = OsmPolygon().apply {

                            // the radius is given in km, the circle points are built in meters
                            setPoints(
                                OsmPolygon.pointsAsCircle(
                                    GeoPoint(list!![0].latitude, list[0].longitude),
                                    radius!! * 1000
                                )
                            )

                            setStrokeWidth(5.0f)
                            setStrokeColor(Color.parseColor(strokeColor))
                            setFillColor(Color.parseColor(fillColor))
                            // Same index-1 placement as addCircle, so the circle sits just above
                            // the tile layer.
                            mapView.getOverlayManager().add(minOf(1, mapView.getOverlays().size), this)
                            osmMarkers.add(this)
                        }
                    }
                    else if (value == 2) {
                        if (list != null && list.size > 3) {
                            val pList = ArrayList<GeoPoint>()
                            for (p in list) {
                                pList.add(GeoPoint(p.latitude, p.longitude))
                            }

                            val polyline = OsmPolygon().apply {
                                setPoints(pList)
                                setStrokeColor(Color.parseColor(strokeColor))
                                // osmdroid polygons use stroke width 3, while the Google shapes
                                // here use 5.
                                setStrokeWidth(3.0f)
                                setFillColor(Color.parseColor(fillColor))
                                mapView.getOverlayManager().add(minOf(1, mapView.getOverlays().size), this)
                                osmPolygons.add(this)
                            }
                        }
                    }
                    else if (value == 3) {  //Polygon
                        val pList = ArrayList<GeoPoint>()
                        list!!.forEach { pList.add(GeoPoint(it.latitude, it.longitude)) }
                        val poly = OsmPolygon().apply {
                            setPoints(pList)
                            setStrokeColor(Color.parseColor(strokeColor))
                            setStrokeWidth(3.0f)
                            setFillColor(Color.parseColor(fillColor))
                            mapView.getOverlayManager().add(minOf(1, mapView.getOverlays().size), this)
                            osmPolylines.add(this)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onConnectionFailed(p0: ConnectionResult) {
    }

    /**
     * Configures the osmdroid view (zoom limited to 3 through 18, zoom buttons hidden) and stores
     * it in mapView before anything else can read it.
     */
    override fun onOsmMapReady(mapView: MapView) {
        mapView.apply {
            setTileSource(TileSourceFactory.MAPNIK)
            setMultiTouchControls(true)
            setMinZoomLevel(3.0)
            this.setMinZoomLevel(3.0)
            setMaxZoomLevel(18.0)
            getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            this@BaseMapFragment.mapView = mapView
        }
        // A fresh clusterer is created for each map instance; it is not added to the overlays in
        // this method.
        osmClusterRender = OsmClusterer(hostContext)

        // The overlay starts tracking the device position here but stays off the map until
        // enableLocationOverlay adds it.
        locationOverlay = MyLocationNewOverlay(GpsMyLocationProvider(hostContext), mapView)
        with(locationOverlay) {
            this?.enableMyLocation()
            val bitmap = AppUtils.getBitmap(hostContext, R.drawable.ic_current_location)
            this?.setDirectionArrow(bitmap, bitmap)
            // The hotspot sets which point of the location bitmap lies on the position, given as
            // fractions of its size.
            this?.setPersonHotspot(0.1f, 0.1f)
        }
        onMapFragmentReady()
    }

    fun getMapReadyCallback(): (() -> Unit)? {
        return mapReadyCallback
    }

    fun getMarkerClickCallback(): ((Any) -> Unit)? {
        return markerClickCallback
    }

    fun getOsmClusterRender(): OsmClusterer? {
        return osmClusterRender
    }

    fun setMapReadyCallback(callback: (() -> Unit)?) {
        this.mapReadyCallback = callback
    }

    fun setMarkerClickCallback(callback: ((Any) -> Unit)?) {
        this.markerClickCallback = callback
    }

    /**
     * On cluster click
     */
    override fun onClusterClick(clickedCluster: Cluster<MarkerModel>?): Boolean {
        val latLong = ArrayList<LatLng>()
        for (model in clickedCluster?.items!!) {
            latLong.add(model.position)
        }
        zoomToBounds(100, latLong, true)
        // Returning true stops the default cluster click behaviour.
        return true
    }

    /**
     * On cluster item click
     */
    override fun onClusterItemClick(markerItem: MarkerModel): Boolean {
        // Returning true consumes the click, so Google's default marker behaviour does not run.
        markerClickCallback?.invoke(markerItem)
        return true
    }

    /**
     * Unlike moveCameraToPosition, Google jumps without animation and osmdroid uses zoom 16 with a
     * zero-length animation.
     */
    open fun moveCameraTo(latLng: LatLng) {
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.6f))
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.getController()?.animateTo(GeoPoint(latLng.latitude, latLng.longitude), 16.0, 0L)
            }
        }
    }

    /**
     * On Google the argument must be a Marker, or the cast throws; on osmdroid a missing object is
     * just not found in the list.
     */
    open fun removeMarker(marker: Any?) {
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).remove()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.getOverlays().remove(marker)
            }
        }
    }

    /**
     * Expects the object returned by addClusterMarkers; on each engine the cast throws if given
     * anything else.
     */
    open fun removePolyline(polyline: Any?) {
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (polyline as Polyline).remove()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.getOverlayManager().remove(polyline as OsmPolyline)
            }
        }
    }

    /**
     * Adds the osm location overlay and, when following, moves to the first fix
     */
    fun enableLocationOverlay() {
        // The overlay is added on every call; the camera jump runs only once the first GPS fix
        // arrives.
        mapView.getOverlayManager().add(locationOverlay)
        if (followLocation) {
            locationOverlay?.runOnFirstFix {
                // The first-fix callback may not run on the main thread, so the camera move is
                // posted to the UI thread.
                hostContext.runOnUiThread {
                    // Checked again because following may have been turned off between registering
                    // and the first fix.
                    if (followLocation) {
                        moveCameraTo(
                            LatLng(
                                locationOverlay?.myLocation!!.latitude,
                                locationOverlay?.myLocation!!.longitude
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the flag, turns on Google's location layer without its button, then connects or
     * reconnects the API client so onConnected runs.
     */
    fun setFollowLocation(isFollowLocation: Boolean) {
        followLocation = isFollowLocation

        if (VTSApplication.getInstance().mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            googleMap?.setMyLocationEnabled(true)
            googleMap?.uiSettings!!.setMyLocationButtonEnabled(false)
        }
        // A missing or unconnected client gets a new connection; a connected one is reconnected so
        // onConnected fires again.
        if (apiClient == null || !apiClient?.isConnected!!)
            connectGoogleApi()
        else
            apiClient?.reconnect()
    }

    /**
     * Builds a 1-second balanced-power request, uses the last known location once, then checks
     * device location settings.
     */
    override fun onConnected(bundle: Bundle?) {
        mLocationRequest = LocationRequest()
        mLocationRequest.setInterval(1000L)
        mLocationRequest.setFastestInterval(1000L)
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(hostContext)
        // A null last location does nothing: no camera move and no osmdroid overlay.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                val currentLocation = LatLng(location.latitude, location.longitude)
                if (VTSApplication.getInstance().mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
                    if (followLocation) {
                        moveCameraTo(currentLocation)
                    }
                } else if (VTSApplication.getInstance().mapProvider == MapProvider.MAP_PROVIDER_OSM) {
                    enableLocationOverlay()
                }
                fusedLocationClient.removeLocationUpdates(LocationCallback())
            }
        }
        val settingsBuilder = LocationSettingsRequest.Builder()
        settingsBuilder.addLocationRequest(mLocationRequest)
        settingsBuilder.setAlwaysShow(true)
        // The settings check uses the same request, and setAlwaysShow asks for the dialog to be
        // shown.
        val task = LocationServices.getSettingsClient(hostContext)
            .checkLocationSettings(settingsBuilder.build())
        task.addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse> {
            override fun onComplete(it: Task<LocationSettingsResponse>) {
                try {
                    it.getResult(ApiException::class.java)
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        // Only RESOLUTION_REQUIRED gets a dialog, with request code 2001,
                        // delivered to the host activity's result handler; other failures are
                        // ignored.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        try {
                            val resolvable = exception as ResolvableApiException
                            resolvable.startResolutionForResult(hostContext, 2001)
                        } catch (e: IntentSender.SendIntentException) {
                        }
                    }
                }
            }
        })
    }

    /**
     * Registers this fragment for the connection callbacks, so a successful connect lands in
     * onConnected.
     */
    private fun connectGoogleApi() {
        apiClient = GoogleApiClient.Builder(hostContext)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build()
        apiClient?.connect()
    }

    /**
     * On osmdroid, clustering is toggled through the radius: 100 groups markers and 0 leaves them
     * ungrouped; it throws if the clusterer is not yet built.
     */
    fun setMarkerManagerEnabled(isEnabled: Boolean) {
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                markerManager?.setClusteringEnabled(isEnabled)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                osmClusterRender!!.setRadius(if (isEnabled) 100 else 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the saved map type when the fragment resumes.
        googleMap?.mapType = appPrefs.getMapTypePosition()
    }

    /**
     * On osmdroid, drops the markers and replaces the clusterer with a new instance; resetClusters
     * keeps the same one.
     */
    fun clearClusters() {
        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                clusterManager?.clearItems()
                clusterManager?.cluster()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                // Item markers are removed from the overlays before the item list is cleared,
                // since the removal needs that list.
                mapView.getOverlays().removeAll(osmClusterRender!!.items)
                osmClusterRender?.items?.clear()
                mapView.getOverlays().remove(osmClusterRender!!)
                osmClusterRender = OsmClusterer(hostContext)
            }
        }
    }

    /**
     * Empties the clusters but keeps the same osmdroid clusterer, then redraws the map.
     */
    fun resetClusters() {
        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                clusterManager?.clearItems()
                clusterManager?.cluster()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.getOverlays().removeAll(osmClusterRender!!.items)
                osmClusterRender?.items?.clear()
                osmClusterRender?.invalidate()
                mapView.invalidate()
            }
        }
    }

    /**
     * Removes every tracked shape from the map, then clears the lists so later calls do not remove
     * the same objects twice.
     */
    fun clearOverlays() {
        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                googleCircles.forEach { it.remove() }
                googleMarkers.forEach { it.remove() }
                googlePolylines.forEach { it.remove() }

                googleCircles.clear()
                googleMarkers.clear()
                googlePolylines.clear()
            }

            MapProvider.MAP_PROVIDER_OSM -> {

                osmMarkers.forEach { mapView.getOverlayManager().remove(it) }
                osmPolylines.forEach { mapView.getOverlayManager().remove(it) }
                osmPolygons.forEach { mapView.getOverlayManager().remove(it) }

                osmMarkers.clear()
                osmPolylines.clear()
                osmPolygons.clear()
            }
        }
    }

    /**
     * Explicit getter for Java callers; null until onMapReady has run.
     */
    fun getClusterManager(): ClusterManager<MarkerModel>? {
        return clusterManager
    }

    fun getMarkerManager(): GoogleMarkerHelper? {
        return markerManager
    }

}
