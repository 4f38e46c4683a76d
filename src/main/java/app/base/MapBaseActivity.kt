/*
 * Hosts a map fragment backed by either Google Maps or osmdroid, chosen from the application-wide
 * map provider setting, and offers one provider-neutral API for markers, polylines, geofence
 * shapes, camera moves, zoom and padding. initMapFragment installs the fragment in onCreate. The
 * fragment later calls onMapLoaded or onOsmMapReady, which store the map object, route map events
 * into the nullable callback fields, and only then call the subclass's onMapReady. Every drawing
 * method branches on the same provider setting and returns or accepts the provider's own object
 * typed as Any, so callers must hand each object back while that provider is active. Location
 * tracking uses a GoogleApiClient and the fused location client: enableTracking starts it, and the
 * activity lifecycle pauses and resumes it.
 */
package app.base

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.listener.MapViewListener
import welratec.trakzee.osmmap.BaseOsmFragment
import welratec.trakzee.osmmap.OsmMapListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.trackindia.trackworld.R
import org.osmdroid.views.MapView
import welratec.trakzee.extra.MapProvider
import welratec.trakzee.extra.Utils
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.main.SingleVehicleActivity
import welratec.trakzee.models.PlayBackMarkerDetail
import welratec.trakzee.widget.BaseGoogleMapFragment
import welratec.trakzee.widget.DistanceInfoWindow
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.OsmDistanceInfoWindow
import java.io.File

/**
 * Subclasses supply the container id and onMapReady. The map objects are lateinit, so any method
 * that touches mGoogleMap or mOsmMap must run after the matching ready callback. The geofence
 * lists exist only for the provider chosen in initMapFragment.
 */
abstract class MapBaseActivity : GeofenceActivity(), MapCallbacks, OsmMapListener,
    MapViewListener, GoogleMap.OnMarkerClickListener,
    org.osmdroid.events.MapListener, org.osmdroid.events.MapEventsReceiver, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    /**
     * Fired with the marker's position at drag start, during the drag and at drag end on both
     * providers; the onMarkerClick override does not call it.
     */
    private var onMarkerClick: ((LatLng) -> Unit)? = null
    /**
     * Only the Google fragment's touch listener in onMapLoaded invokes this, together with
     * onZoomChanged.
     */
    private var onCameraIdle: (() -> Unit)? = null
    /**
     * Receives the zoom as a Double from Google touch and camera-idle events and from osmdroid
     * zoom events.
     */
    private var onZoomChanged: ((Double) -> Unit)? = null
    /**
     * Receives taps on the map itself: Google map clicks and osmdroid confirmed single taps.
     */
    private var onMapClick: ((LatLng) -> Unit)? = null
    /**
     * Receives the device position on each Google location result and on osmdroid's first fix.
     */
    private var onMapTouch: ((LatLng) -> Unit)? = null
    /**
     * Called after every Google marker click, and after taps on OSM markers that addMarker created
     * while showInfoWindow was true.
     */
    private var onMarkerTap: (() -> Unit)? = null
    /**
     * Receives the tapped marker object and the PlayBackMarkerDetail that addPlaybackMarker
     * attached to it.
     */
    private var onPlaybackMarkerClick: ((Any, PlayBackMarkerDetail<*>) -> Unit)? = null

    /**
     * Holds the GoogleMap or the osmdroid MapView once the map is ready; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var mapProviderView: Any
    /**
     * Read by addMarker when it builds OSM markers; setInfoWindowEnabled and showMarkerInfo set
     * it.
     */
    private var showInfoWindow = false
    /**
     * moveToLocation clears this while a camera move runs and sets it again when the move ends.
     */
    private var followEnabled = true
    /**
     * When true, each location update re-centres the camera on the device position.
     */
    private var trackingEnabled = false

    /**
     * Either a BaseGoogleMapFragment or a BaseOsmFragment; the later casts assume it matches the
     * provider that created it.
     */
    private lateinit var mapFragment: Fragment

    /**
     * Google Map Objects
     */
    private lateinit var mGoogleMap: GoogleMap
    /**
     * showMarkerInfo installs this adapter on the map, and each map click removes it again.
     */
    private lateinit var googleInfoWindow: DistanceInfoWindow

    // To draw Geo circle, area & polygon
    private lateinit var alGeoCircle: ArrayList<com.google.android.gms.maps.model.Circle>
    /**
     * Created only in the Google branch of initMapFragment; drawGeoShape appends each shape it
     * adds.
     */
    private lateinit var alGeoSquare: ArrayList<com.google.android.gms.maps.model.Polygon>
    /**
     * Same lifetime as alGeoSquare; holds type-3 polygons.
     */
    private lateinit var alGeoPolyGon: ArrayList<com.google.android.gms.maps.model.Polygon>

    /**
     * Google location service objects
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Built in onConnected and reused there for the location settings check.
     */
    private lateinit var mLocationRequest: LocationRequest
    private var fusedLocationClient: com.google.android.gms.location.FusedLocationProviderClient? = null
    /**
     * Replaced on every onConnected. removeLocationUpdates must run before the replacement so that
     * the previous callback is unregistered.
     */
    private lateinit var mLocationCallback: com.google.android.gms.location.LocationCallback

    /**
     * OSM Map Objects
     */
    private var markerCount = 0
    /**
     * OSM only: saveZoomAndMaxOut stores the zoom here and restoreZoom returns to it.
     */
    private var savedZoom = 0.0
    private lateinit var mOsmMap: MapView
    /**
     * OSM counterparts of the Google shape lists, created only in the OSM branch;
     * removeOsmOverlays takes their contents off the map.
     */
    private lateinit var alGeoCircleOsm: ArrayList<org.osmdroid.views.overlay.Polygon>
    private lateinit var alGeoSquareOsm: ArrayList<org.osmdroid.views.overlay.Polygon>
    private lateinit var alGeoPolyGonOsm: ArrayList<org.osmdroid.views.overlay.Polygon>
    /**
     * Shows the device position on OSM. It is created in onOsmMapReady and re-added by
     * setupMyLocationOverlay.
     */
    private var myLocationOverlay: org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay? = null
    private lateinit var osmInfoWindow: OsmDistanceInfoWindow

    /**
     * Id of the view that receives the map fragment in initMapFragment.
     */
    protected abstract fun getMapContainerId(): Int

    /**
     * Called as the last step of onMapLoaded and onOsmMapReady, after the map object and all
     * listeners are in place.
     */
    abstract fun onMapReady()

    /**
     * These must be granted before the osmdroid tile cache is emptied.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the fragment manager is ready when the map fragment is
        // committed.
        initMapFragment()
    }

    /**
     * Overrides must call super, because this method creates the fragment and the
     * provider-specific lists that later methods read.
     */
    @CallSuper
    open fun initMapFragment() {
        // Any other provider value leaves mapFragment uninitialized, and the replace call below
        // then throws.
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                alGeoCircle = ArrayList()
                alGeoSquare = ArrayList()
                alGeoPolyGon = ArrayList()
                mapFragment = BaseGoogleMapFragment()
                (mapFragment as BaseGoogleMapFragment).setCallback(this)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                alGeoCircleOsm = ArrayList()
                alGeoSquareOsm = ArrayList()
                alGeoPolyGonOsm = ArrayList()
                val provider = org.osmdroid.config.Configuration.getInstance()
                // osmdroid reads its user agent, base path and tile cache location from this
                // shared configuration, so they are set before the OSM fragment is created.
                provider.setUserAgentValue("com.example.fleetapp")
                provider.setOsmdroidBasePath(org.osmdroid.tileprovider.util.StorageUtils.getStorage())
                provider.setOsmdroidTileCache(File(cacheDir, "osmdroid"))
                // If storage permissions are granted, every file directly inside the tile cache
                // directory is deleted on each activity creation. listFiles returns null when the
                // directory is missing, and the safe call skips that case.
                if (Utils.checkPermissions(this, storagePermissions)) {
                    (provider.getOsmdroidTileCache() as File).listFiles()
                        ?.forEach { it.delete() }
                }
                mapFragment = BaseOsmFragment()
                (mapFragment as BaseOsmFragment).setCallback(this)
            }
        }
        // Replacing instead of adding keeps a single map fragment in the container. The commit is
        // asynchronous, so the ready callbacks arrive later.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(getMapContainerId(), mapFragment)
        transaction.commit()
    }

    /**
     * Affects only OSM markers that addMarker creates after this call.
     */
    fun setInfoWindowEnabled(isEnable: Boolean) {
        showInfoWindow = isEnable
    }

    fun setFollowEnabled(enable: Boolean) {
        followEnabled = enable
    }

    fun isFollowEnabled(): Boolean {
        return followEnabled
    }

    fun setTrackingEnabledFlag(enable: Boolean) {
        trackingEnabled = enable
    }

    fun isTrackingEnabled(): Boolean {
        return trackingEnabled
    }

    /**
     * Google reads the visible region from the current projection; OSM tests the point against the
     * view's bounding box. Both need the map to be ready, and an unknown provider throws
     * NoWhenBranchMatchedException.
     */
    fun isLatLngVisible(latLng: LatLng): Boolean {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val bounds = mGoogleMap.getProjection()?.getVisibleRegion()?.latLngBounds
                bounds!!.contains(latLng)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val boundingBox = mOsmMap.boundingBox
                boundingBox.contains(org.osmdroid.util.GeoPoint(latLng.latitude, latLng.longitude))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Pairs with saveZoomAndMaxOut. After zooming to the maximum, which is 18 once onOsmMapReady
     * has run, the zoom is above 16 and returns to savedZoom, for example 12. If the user has
     * zoomed to 16 or less in between, the zoom stays as it is. Google maps are not affected.
     */
    fun restoreZoom() {
        if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_OSM) {
            /**
             * If the current zoom is greater than 16,
             * revert the zoom back to the saved zoom level
             */
            if (mOsmMap.zoomLevelDouble > 16.0) {
                mOsmMap.controller.setZoom(savedZoom)
            }
        }
    }

    /**
     * OSM only; a Google map keeps its zoom.
     */
    fun saveZoomAndMaxOut() {
        if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_OSM) {
            // Save zoom level
            savedZoom = mOsmMap.zoomLevelDouble
            // Zoom to the maximum level
            mOsmMap.controller.setZoom(mOsmMap.maxZoomLevel)
        }
    }

    /**
     * Google moves at once to the map's minimum zoom; OSM uses the view's minimum, which is 3
     * after onOsmMapReady.
     */
    fun zoomToMinLevel() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(mGoogleMap.getMinZoomLevel()))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller.setZoom(mOsmMap.minZoomLevel)
            }
        }
    }

    /**
     * OSM's double zoom is narrowed to Float; an unknown provider throws
     * NoWhenBranchMatchedException.
     */
    fun getZoomLevel(): Float {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.getCameraPosition()?.zoom!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.zoomLevelDouble.toFloat()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Google ready callback. It stores the map, applies the map type saved in preferences, routes
     * click, drag, touch and camera events to the callback fields, and calls onMapReady last.
     */
    override fun onMapLoaded(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mapProviderView = mGoogleMap
        mGoogleMap.setMapType(getPreferences().getMapTypePosition())
        googleInfoWindow = DistanceInfoWindow(this)
        mGoogleMap.setOnMarkerClickListener(this)
        mGoogleMap.setOnMapClickListener(GoogleMap.OnMapClickListener {
            // Every map click removes the info window adapter, so showMarkerInfo must install
            // googleInfoWindow again before it shows a window.
            mGoogleMap.setInfoWindowAdapter(null as GoogleMap.InfoWindowAdapter?)
            onMapClick?.invoke(it)
        })
        // All three drag phases send the marker's current position through onMarkerClick, so
        // listeners see positions during the drag as well as at its end.
        mGoogleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {
                onMarkerClick?.invoke(marker?.getPosition()!!)
            }

            override fun onMarkerDrag(marker: Marker) {
                onMarkerClick?.invoke(marker?.getPosition()!!)
            }

            override fun onMarkerDragEnd(marker: Marker) {
                onMarkerClick?.invoke(marker?.getPosition()!!)
            }
        })
        (mapFragment as BaseGoogleMapFragment).apply {
            // A touch on the fragment reports camera idle and the current zoom together.
            setOnMapTouchListener {
                onCameraIdle?.invoke()
                onZoomChanged?.invoke(mGoogleMap.getCameraPosition().zoom.toDouble())
            }
        }
        // Reports the zoom whenever the camera comes to rest, including after moves that no touch
        // started.
        mGoogleMap.setOnCameraIdleListener(GoogleMap.OnCameraIdleListener {
            onZoomChanged?.invoke(mGoogleMap.getCameraPosition().zoom.toDouble())
        })
        onMapReady()
    }

    /**
     * osmdroid ready callback. It limits zoom to 3–18, enables multi-touch zoom, hides the zoom
     * buttons, and registers this activity for taps, long presses, scrolls and zooms. It then adds
     * the location overlay and calls onMapReady.
     */
    override fun onOsmMapReady(mapView: MapView) {
        mOsmMap = mapView
        mapProviderView = mOsmMap
        osmInfoWindow = OsmDistanceInfoWindow(this@MapBaseActivity,
            R.layout.lay_vehilce_distance_info_window, mapView)
        mOsmMap.apply {
            setMinZoomLevel(3.0)
            setMaxZoomLevel(18.0)
            setMultiTouchControls(true)
            zoomController.setVisibility(org.osmdroid.views.CustomZoomButtonsController.Visibility.NEVER)
            // MapEventsOverlay passes single taps and long presses to singleTapConfirmedHelper and
            // longPressHelper.
            overlayManager.add(org.osmdroid.views.overlay.MapEventsOverlay(this@MapBaseActivity))
            // Zoom events reach onZoom, which forwards them to onZoomChanged.
            addMapListener(this@MapBaseActivity)
        }
        val locationProvider = org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider(this)
        myLocationOverlay = org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay(locationProvider, mOsmMap)
        myLocationOverlay?.enableMyLocation()
        val currentLocationArrow = Utils.getBitmap(this, R.drawable.ic_current_location)
        // The same bitmap serves as both the stationary and the moving icon, so the position
        // marker looks the same either way.
        myLocationOverlay?.setDirectionArrow(currentLocationArrow, currentLocationArrow)
        myLocationOverlay?.setPersonHotspot(0.1f, 0.1f)
        // After this the overlay list holds at least the events overlay and this overlay; the
        // add(2, …) and add(1, …) insertions elsewhere depend on that.
        mOsmMap.overlays.add(myLocationOverlay)

        onMapReady()
    }

    /**
     * Returns the provider's polyline object; keep it to update, hide or remove the line later.
     */
    override fun addPolyline(color: Int, width: Int, data: ArrayList<LatLng>): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.addPolyline(PolylineOptions().apply {
                    addAll(data)
                    width(width.toFloat())
                    color(color)
                })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val pointList: ArrayList<org.osmdroid.util.GeoPoint> = ArrayList()
                // associateBy runs here only for its side effect: pointList gets one GeoPoint per
                // LatLng in the same order, and the returned map is not used.
                data.associateBy { pointList.add(org.osmdroid.util.GeoPoint(it.latitude, it.longitude)) }
                val polyline = org.osmdroid.views.overlay.Polyline()
                polyline.setColor(color)
                polyline.setWidth(width.toFloat())
                polyline.setPoints(pointList)
                // Inserted at index 2 instead of appended, so overlays added later, such as
                // markers, draw over it.
                mOsmMap.overlayManager.add(2, polyline)
                polyline
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * A marker with a bitmap from the caller. Neither provider gets an info window or click
     * listener here, and dragging reports positions through onMarkerClick.
     */
    override fun addMarkerWithBitmap(
        latLng: LatLng,
        image: Bitmap,
        xAnchor: Float,
        yAnchor: Float,
        rotation: Float,
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val m = MarkerOptions().apply {
                    position(latLng)
                    flat(true)
                    rotation(rotation)
                    icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(image))
                    anchor(xAnchor, yAnchor)
                }
                mGoogleMap.addMarker(m)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.overlay.Marker(mOsmMap)
                marker.setPosition(org.osmdroid.util.GeoPoint(latLng.latitude, latLng.longitude))
                marker.setIcon(BitmapDrawable(resources, image))
                marker.setFlat(true)
                // osmdroid receives the angle subtracted from 360, while Google takes it
                // unchanged; for example, 90 becomes 270.
                marker.setRotation(360 - rotation)
                // The marker starts with no info window.
                marker.setInfoWindow(null as org.osmdroid.views.overlay.infowindow.InfoWindow?)
                marker.setAnchor(xAnchor, yAnchor)
                marker.setOnMarkerDragListener(object : org.osmdroid.views.overlay.Marker.OnMarkerDragListener {
                    override fun onMarkerDrag(draggedMarker: org.osmdroid.views.overlay.Marker?) {
                        onMarkerClick?.invoke(LatLng(draggedMarker?.getPosition()?.getLatitude()!!,
                            draggedMarker!!.getPosition()?.getLongitude()!!))
                    }

                    override fun onMarkerDragEnd(draggedMarker: org.osmdroid.views.overlay.Marker?) {
                        onMarkerClick?.invoke(LatLng(draggedMarker?.getPosition()?.getLatitude()!!,
                            draggedMarker!!.getPosition()?.getLongitude()!!))
                    }

                    override fun onMarkerDragStart(draggedMarker: org.osmdroid.views.overlay.Marker?) {
                        onMarkerClick?.invoke(LatLng(draggedMarker?.getPosition()?.getLatitude()!!,
                            draggedMarker!!.getPosition()?.getLongitude()!!))
                    }
                })
                mOsmMap.overlays.add(marker)
                marker
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Like addMarkerWithBitmap, but the icon comes from a drawable resource and Google markers get
     * z-index 2. An OSM marker gets osmInfoWindow and a tap handler only if showInfoWindow is
     * already true when it is created.
     */
    override fun addMarker(
        latLng: LatLng,
        icon: Int,
        xAnchor: Float,
        yAnchor: Float,
        rotation: Float,
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val m = MarkerOptions().apply {
                    position(latLng)
                    flat(true)
                    rotation(rotation)
                    zIndex(2f)
                    icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(icon))
                    anchor(xAnchor, yAnchor)
                }
                mGoogleMap.addMarker(m)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.overlay.Marker(mOsmMap)
                marker.setPosition(org.osmdroid.util.GeoPoint(latLng.latitude, latLng.longitude))
                marker.setIcon(BitmapDrawable(resources, BitmapFactory.decodeResource(
                    resources, icon)))
                marker.setFlat(true)
                marker.setRotation(360 - rotation)
                marker.setInfoWindow(null as org.osmdroid.views.overlay.infowindow.MarkerInfoWindow?)
                marker.setAnchor(xAnchor, yAnchor)
                // Clears the info window again after anchoring; the showInfoWindow branch below
                // may replace it.
                marker.setInfoWindow(null as org.osmdroid.views.overlay.infowindow.InfoWindow?)
                if (showInfoWindow) {
                    marker.setInfoWindow(osmInfoWindow)
                    marker.setOnMarkerClickListener(object : org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
                        override fun onMarkerClick(clickedMarker: org.osmdroid.views.overlay.Marker?, mapView: MapView?): Boolean {
                            onMarkerTap?.invoke()
                            // Returning true consumes the tap, so osmdroid's own marker click
                            // handling does not run.
                            return true
                        }
                    })
                }
                mOsmMap.overlays.add(marker)
                marker
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Attaches markerDetail so that a tap can be traced back to it. Google stores it as the marker
     * tag, which onMarkerClick reads; OSM captures it in the click listener.
     */
    fun addPlaybackMarker(
        markerDetail: PlayBackMarkerDetail<*>,
        latLng: LatLng,
        bitmap: Bitmap,
        xAnchor: Float,
        yAnchor: Float,
        rotation: Float,
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val m = MarkerOptions().apply {
                    position(latLng)
                    flat(true)
                    rotation(rotation)
                    zIndex(2f)
                    icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
                    anchor(xAnchor, yAnchor)
                }
                val marker = mGoogleMap.addMarker(m)
                marker.setTag(markerDetail)
                marker
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.overlay.Marker(mOsmMap)
                marker.setPosition(org.osmdroid.util.GeoPoint(latLng.latitude, latLng.longitude))
                marker.setIcon(BitmapDrawable(resources, bitmap))
                marker.setFlat(true)
                marker.setRotation(360 - rotation)
                marker.setInfoWindow(null as org.osmdroid.views.overlay.infowindow.MarkerInfoWindow?)
                marker.setAnchor(xAnchor, yAnchor)
                // The listener consumes the tap and passes the tapped marker and its detail to
                // onPlaybackMarkerClick.
                marker.setOnMarkerClickListener(org.osmdroid.views.overlay.Marker.OnMarkerClickListener { marker1, _ ->
                    onPlaybackMarkerClick?.invoke(marker1, markerDetail)
                    true
                })
                mOsmMap.overlays.add(marker)
                marker
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * On OSM any object is accepted, and removing one that is not in the overlay list changes
     * nothing; the Google branch needs a Marker.
     */
    open fun removeMarker(marker: Any?) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).remove()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.overlays.remove(marker)
            }
        }
    }

    open fun setMarkerVisible(marker: Any, visible: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).setVisible(visible)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as org.osmdroid.views.overlay.Marker).setVisible(visible)
            }
        }
    }

    fun setMarkerDraggable(marker: Any, draggable: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).setDraggable(draggable)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as org.osmdroid.views.overlay.Marker).setDraggable(draggable)
            }
        }
    }

    /**
     * Replaces icon, position and rotation in one call; the OSM branch then invalidates the view
     * so the change is drawn.
     */
    open fun updateMarkerIcon(marker: Any, position: LatLng, icon: Int, rotation: Float) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).apply {
                    setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(icon))
                    setPosition(position)
                    setRotation(rotation)
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osmMarker = marker as org.osmdroid.views.overlay.Marker
                osmMarker.setIcon(BitmapDrawable(resources,
                    BitmapFactory.decodeResource(resources, icon)))
                osmMarker.setPosition(org.osmdroid.util.GeoPoint(position.latitude, position.longitude))
                osmMarker.setRotation(360 - rotation)
                mOsmMap.invalidate()
            }
        }
    }

    /**
     * Bitmap form of updateMarkerIcon; here the OSM branch does not invalidate the view.
     */
    override fun updateMarkerBitmap(marker: Any, position: LatLng, bitmap: Bitmap, rotation: Float) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).apply {
                    setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
                    setPosition(position)
                    setRotation(rotation)
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osmMarker = marker as org.osmdroid.views.overlay.Marker
                osmMarker.setIcon(BitmapDrawable(resources, bitmap))
                osmMarker.setPosition(org.osmdroid.util.GeoPoint(position.latitude, position.longitude))
                osmMarker.setRotation(360 - rotation)
            }
        }
    }

    /**
     * type picks the shape: 1 is a circle centred on the first point with the radius in
     * kilometres, 2 is a rectangle from more than three points, 3 is a polygon from all points,
     * and other values draw nothing. Any exception, such as an unparseable color string or a null
     * list for types 1 and 3, is caught and printed, and that shape is not added.
     */
    fun drawGeoShape(
        latLngList: ArrayList<LatLng>?,
        radius: Double,
        type: Int,
        fillColor: String,
        strokeColor: String,
    ) {
        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    when (type) {
                        1 -> { // Circle
                            val circleOptions = com.google.android.gms.maps.model.CircleOptions()
                            circleOptions.center(latLngList!![0])
                            // Kilometres to metres, for example 0.5 becomes 500.
                            circleOptions.radius(radius * 1000)
                            circleOptions.fillColor(Color.parseColor(fillColor))
                            circleOptions.strokeColor(Color.parseColor(strokeColor))
                            circleOptions.strokeWidth(5f)
                            val c = mGoogleMap.addCircle(circleOptions)
                            alGeoCircle.add(c)
                        }
                        2 -> { // Rectangle
                            // A null list or one with three or fewer points draws no rectangle and
                            // reports nothing.
                            if (latLngList != null && latLngList.size > 3) {
                                val po = com.google.android.gms.maps.model.PolygonOptions()
                                po.fillColor(Color.parseColor(fillColor))
                                po.strokeColor(Color.parseColor(strokeColor))
                                po.strokeWidth(5f)
                                po.addAll(latLngList)
                                val rectangle = mGoogleMap.addPolygon(po)
                                alGeoSquare.add(rectangle)
                            }
                        }
                        3 -> { // Polygon
                            val polygonOptions = com.google.android.gms.maps.model.PolygonOptions()
                            polygonOptions.fillColor(Color.parseColor(fillColor))
                            polygonOptions.strokeColor(Color.parseColor(strokeColor))
                            polygonOptions.strokeWidth(5f)
                            polygonOptions.addAll(latLngList!!)
                            val polygon = mGoogleMap.addPolygon(polygonOptions)
                            alGeoPolyGon.add(polygon)
                        }
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    when (type) {
                        1 -> { // Circle
                            val circle = org.osmdroid.views.overlay.Polygon()
                            val center = org.osmdroid.util.GeoPoint(latLngList!![0].latitude, latLngList[0].longitude)
                            val radiusInMeter = radius * 1000
                            // The circle is built as a polygon whose points osmdroid generates
                            // around the centre at the given radius in metres.
                            circle.setPoints(org.osmdroid.views.overlay.Polygon.pointsAsCircle(center, radiusInMeter))
                            circle.setStrokeWidth(5f)
                            circle.setStrokeColor(Color.parseColor(strokeColor))
                            circle.setFillColor(Color.parseColor(fillColor))
                            // Index 2 matches addPolyline, so markers added later draw over the
                            // shape.
                            mOsmMap.overlayManager.add(2, circle)
                            alGeoCircleOsm.add(circle)
                        }
                        2 -> { // Rectangle
                            if (latLngList != null && latLngList.size > 3) {
                                val latLongs: ArrayList<org.osmdroid.util.GeoPoint> = ArrayList()
                                for (lng in latLngList) {
                                    latLongs.add(org.osmdroid.util.GeoPoint(lng.latitude, lng.longitude))
                                }
                                val rectangle = org.osmdroid.views.overlay.Polygon()
                                rectangle.setPoints(latLongs)
                                rectangle.setStrokeColor(Color.parseColor(strokeColor))
                                // OSM rectangles and polygons use stroke width 3, while the OSM
                                // circle and all Google shapes use 5.
                                rectangle.setStrokeWidth(3f)
                                rectangle.setFillColor(Color.parseColor(fillColor))
                                mOsmMap.overlayManager.add(2, rectangle)
                                alGeoSquareOsm.add(rectangle)
                            }
                        }
                        3 -> { // Polygon
                            val latLongs: ArrayList<org.osmdroid.util.GeoPoint> = ArrayList()
                            for (lng in latLngList!!) {
                                latLongs.add(org.osmdroid.util.GeoPoint(lng.latitude, lng.longitude))
                            }
                            val polygon = org.osmdroid.views.overlay.Polygon()
                            polygon.setPoints(latLongs)
                            polygon.setStrokeColor(Color.parseColor(strokeColor))
                            polygon.setStrokeWidth(3f)
                            polygon.setFillColor(Color.parseColor(fillColor))
                            mOsmMap.overlayManager.add(2, polygon)
                            alGeoPolyGonOsm.add(polygon)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes only the tracked OSM geofence shapes off the map. The lists keep their entries, and
     * lines and markers stay.
     */
    fun removeOsmOverlays() {
        try {
            if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_OSM) {
                mOsmMap.overlayManager.removeAll(alGeoCircleOsm)
                mOsmMap.overlayManager.removeAll(alGeoSquareOsm)
                mOsmMap.overlayManager.removeAll(alGeoPolyGonOsm)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A single two-point segment. On OSM it is inserted at index 1, so it draws beneath shapes and
     * polylines that were inserted at index 2.
     */
    open fun addPolylineBetween(
        prevLatLag: LatLng,
        nextLatLag: LatLng,
        color: Int,
        width: Int,
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.addPolyline(PolylineOptions().apply {
                    add(prevLatLag, nextLatLag)
                    width(width.toFloat())
                    color(color)
                })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val polyline = org.osmdroid.views.overlay.Polyline()
                polyline.setColor(color)
                polyline.setWidth(width.toFloat())
                polyline.addPoint(org.osmdroid.util.GeoPoint(prevLatLag.latitude, prevLatLag.longitude))
                polyline.addPoint(org.osmdroid.util.GeoPoint(nextLatLag.latitude, nextLatLag.longitude))
                mOsmMap.overlayManager.add(1, polyline)
                polyline
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The object must come from the active provider, or the cast fails; any other provider is
     * ignored.
     */
    open fun setPolylineVisible(polyline: Any?, visible: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (polyline as Polyline).setVisible(visible)
            MapProvider.MAP_PROVIDER_OSM -> (polyline as org.osmdroid.views.overlay.Polyline).setVisible(visible)
        }
    }

    /**
     * A null polyline is ignored; otherwise its points are replaced by alData in order.
     */
    fun updatePolyline(alData: ArrayList<LatLng>, polyline: Any?) {
        polyline?.let {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    (polyline as Polyline).setPoints(alData)
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    val pointList: ArrayList<org.osmdroid.util.GeoPoint> = ArrayList()
                    alData.associateBy { pointList.add(org.osmdroid.util.GeoPoint(it.latitude, it.longitude)) }

                    (polyline as org.osmdroid.views.overlay.Polyline).setPoints(pointList)
                }
            }
        }
    }

    open fun removePolyline(polyline: Any?) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (polyline as Polyline).remove()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.overlayManager.remove(polyline as org.osmdroid.views.overlay.Polyline)
            }
        }
    }

    /**
     * Jumps to the point at zoom 15.6 with no animation; OSM gets the same effect from a
     * zero-duration animateTo.
     */
    open fun moveCamera(latitude: Double, longitude: Double) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(org.osmdroid.util.GeoPoint(latitude, longitude), 15.6, 0L)
            }
        }
    }

    /**
     * Animated on Google; on OSM the zero duration makes it act like moveCamera.
     */
    open fun zoomToLocation(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(org.osmdroid.util.GeoPoint(latLng.latitude, latLng.longitude), 15.6, 0L)
            }
        }
    }

    open fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.setPadding(left, top, right, bottom)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.setPadding(left, top, right, bottom)
            }
        }
    }

    /**
     * Makes the same calls as setMapPadding.
     */
    open fun updateMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.setPadding(left, top, right, bottom)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.setPadding(left, top, right, bottom)
            }
        }
    }

    /**
     * Zooms the map to the given zoom level centred on latLng
     */
    fun animateToZoomAt(zoomLevel: Double, latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                // Logs the requested, current and minimum zoom before the Google move.
                Log.e("zoomLevel",
                        zoomLevel.toString() + "\t" + mGoogleMap.getCameraPosition().zoom.toString() + "\t" + mGoogleMap.getMinZoomLevel())
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel.toFloat()))
            }
            // OSM first sets the zoom to at least 16, then animates over one second to zoomLevel.
            // A request for 12 jumps to 16 and zooms back out to 12; a request for 17 is set and
            // kept.
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller.setZoom(if (zoomLevel > 16) zoomLevel else {
                    16.0
                })
                mOsmMap.controller?.animateTo(org.osmdroid.util.GeoPoint(latLng.latitude, latLng.longitude), zoomLevel, 1000L)
            }
        }
    }

    /**
     * One pass fills both the Google bounds builder and the osmdroid point list. A single point
     * goes to zoomToLocation because its bounds have no extent. An empty list makes
     * builder.build() throw on Google.
     */
    override fun zoomToBounds(
        padding: Int,
        data: ArrayList<LatLng>,
        animate: Boolean,
    ) {
        val builder = LatLngBounds.Builder()
        val latLongs: ArrayList<org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint> = ArrayList()
        for (latLng in data) {
            builder.include(latLng)
            latLongs.add(org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint(latLng.latitude, latLng.longitude))
        }
        if (data.size == 1) {
            zoomToLocation(data[0])
        } else {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    if (animate) {
                        mGoogleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
                    } else {
                        mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    val bounds = org.osmdroid.util.BoundingBox.fromGeoPoints(latLongs)
                    try {
                        // The zoom waits for the next layout pass so the view has its size when
                        // the bounding box is fitted; the listener removes itself after it runs
                        // once.
                        mOsmMap.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                mOsmMap.zoomToBoundingBox(bounds, animate, padding)
                                mOsmMap.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                    } catch (e: Exception) {
                        Log.e("error", e.message)
                    }
                }
            }
        }
    }

    /**
     * The overlay is removed before it is added back, so it appears once, at the end of the list.
     * Every OSM location result calls this, and each call registers another first-fix runnable.
     */
    private fun setupMyLocationOverlay() {
        myLocationOverlay?.let {
            mOsmMap.overlayManager.remove(it)
        }
        mOsmMap.overlayManager.add(myLocationOverlay)
        myLocationOverlay?.runOnFirstFix(Runnable {
            // The first-fix runnable may run off the main thread, so the camera move and the
            // callback are posted to the UI thread.
            runOnUiThread {
                val longLat = LatLng(myLocationOverlay?.getMyLocation()!!.getLatitude(),
                        myLocationOverlay?.getMyLocation()!!.getLongitude())
                if (isTrackingEnabled()) {
                    moveCameraToLocation(longLat)
                }
                onMapTouch?.invoke(longLat)
            }
        })
    }

    /**
     * Connecting leads to onConnected, which starts location updates; connection failures and
     * suspensions are ignored.
     */
    private fun buildGoogleApiClient() {
        googleApiClient = GoogleApiClient.Builder(this).apply {
            addApi(LocationServices.API)
            addConnectionCallbacks(this@MapBaseActivity)
            addOnConnectionFailedListener(this@MapBaseActivity)
        }.build().apply {
            connect()
        }
    }

    /**
     * Runs on every connection, including the reconnects from enableTracking and onResume, and
     * rebuilds the request each time.
     */
    override fun onConnected(bundle: Bundle?) {
        // To start location updates
        mLocationRequest = LocationRequest().apply {
            // Both intervals are 1000 ms, so updates arrive at most about once per second.
            setInterval(1000L)
            setFastestInterval(1000L)
            setPriority(102)
        }
        // Must run before mLocationCallback is reassigned below so the previous callback is
        // unregistered. On the first connection fusedLocationClient is still null, so the
        // uninitialized callback is not read.
        removeLocationUpdates()
        mLocationCallback = object : com.google.android.gms.location.LocationCallback() {
            override fun onLocationResult(location: LocationResult) {
                super.onLocationResult(location)
                val longLat = LatLng(location.lastLocation.latitude, location.lastLocation.longitude)
                // Google uses the fused fix directly. OSM ignores it and relies on the overlay's
                // own GPS provider through setupMyLocationOverlay.
                when (VTSApplication.instance.mapProvider) {
                    MapProvider.MAP_PROVIDER_GOOGLE -> {
                        if (isTrackingEnabled()) {
                            moveCameraToLocation(longLat)
                        }
                        onMapTouch?.invoke(longLat)
                    }
                    MapProvider.MAP_PROVIDER_OSM -> {
                        setupMyLocationOverlay()
                    }
                }
            }
        }
        startLocationUpdates()
        // To enable location if user disabled it
        val settingsBuilder = com.google.android.gms.location.LocationSettingsRequest.Builder()
        settingsBuilder.addLocationRequest(mLocationRequest)
        settingsBuilder.setAlwaysShow(true)
        val task = LocationServices.getSettingsClient(this).checkLocationSettings(settingsBuilder.build())
        task.addOnCompleteListener(com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse> {
            try {
                it.getResult(com.google.android.gms.common.api.ApiException::class.java)
            } catch (e: com.google.android.gms.common.api.ApiException) {
                // Only this status code opens the resolution screen. Request code 2001 is matched
                // again in onActivityResult, and any other failure is ignored.
                if (e.getStatusCode() == 6) {
                    try {
                        (e as com.google.android.gms.common.api.ResolvableApiException).startResolutionForResult(
                            this@MapBaseActivity, 2001)
                    } catch (sendEx: IntentSender.SendIntentException) {
                    }
                }
            }
        })
    }

    /**
     * Gets a new fused client each time and registers the current callback. With a null looper,
     * callbacks arrive on the calling thread's looper.
     */
    private fun startLocationUpdates() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationClient!!.requestLocationUpdates(mLocationRequest, mLocationCallback, null)
    }

    /**
     * Does nothing until startLocationUpdates has created the client.
     */
    private fun removeLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient!!.removeLocationUpdates(mLocationCallback)
        }
    }

    fun getOnMarkerClick(): ((LatLng) -> Unit)? {
        return onMarkerClick
    }

    /**
     * Google marker click. A PlayBackMarkerDetail tag goes to onPlaybackMarkerClick, the marker is
     * raised above earlier clicked markers, and onMarkerTap runs. Returning false lets the map
     * also perform its default click behaviour.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        (marker?.getTag() as PlayBackMarkerDetail<*>?)?.let {
            onPlaybackMarkerClick?.invoke(marker!!, it)
        }
        ++markerCount
        // For example, the first click on any marker gives it z-index 1, below the 2 set by
        // addMarker; the third click gives 3, above it.
        marker?.setZIndex(markerCount.toFloat())
        onMarkerTap?.invoke()
        return false
    }

    fun setOnMarkerClick(callback: ((LatLng) -> Unit)?) {
        onMarkerClick = callback
    }

    fun getOnCameraIdle(): (() -> Unit)? {
        return onCameraIdle
    }

    fun setOnMarkerTap(callback: (() -> Unit)?) {
        onMarkerTap = callback
    }

    fun getOnMarkerTap(): (() -> Unit)? {
        return onMarkerTap
    }

    fun getOnMapTouch(): ((LatLng) -> Unit)? {
        return onMapTouch
    }

    fun setOnMapTouch(callback: ((LatLng) -> Unit)?) {
        onMapTouch = callback
    }

    fun setOnPlaybackMarkerClick(callback: ((Any, PlayBackMarkerDetail<*>) -> Unit)?) {
        onPlaybackMarkerClick = callback
    }

    fun getOnPlaybackMarkerClick(): ((Any, PlayBackMarkerDetail<*>) -> Unit)? {
        return onPlaybackMarkerClick
    }

    /**
     * Scroll events are not consumed.
     */
    override fun onScroll(event: org.osmdroid.events.ScrollEvent?): Boolean {
        return false
    }

    /**
     * Forwards every non-null zoom event and consumes it.
     */
    override fun onZoom(event: org.osmdroid.events.ZoomEvent?): Boolean {
        if (event != null) {
            val zoom = event.getZoomLevel()
            onZoomChanged?.invoke(zoom)
        }
        return true
    }

    /**
     * With no callback the long press is not consumed; a null point is consumed without calling
     * the callback.
     */
    override fun longPressHelper(p: org.osmdroid.util.GeoPoint?): Boolean {
        val callback = mapLongClick ?: return false
        p?.let { callback(LatLng(it.latitude, it.longitude)) }
        return true
    }

    /**
     * Read by the OSM long-press handler; the Google map gets its own listener in
     * setOnMapLongClickListener.
     */
    private var mapLongClick: ((LatLng) -> Unit)? = null

    fun setOnMapLongClickListener(callback: ((LatLng) -> Unit)?) {
        mapLongClick = callback
        // The Google listener is attached only if the map already exists when this is called.
        if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_GOOGLE && ::mGoogleMap.isInitialized) {
            mGoogleMap.setOnMapLongClickListener { callback?.invoke(it) }
        }
    }

    /**
     * GoogleMap.clear removes every marker, polyline and shape on the map, while the OSM branch
     * removes only the tracked geofence shapes.
     */
    fun clearMapOverlays() {
        if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            if (::mGoogleMap.isInitialized) mGoogleMap.clear()
        } else {
            removeOsmOverlays()
        }
    }

    /**
     * An OSM single tap sends the tapped point to onMapClick and consumes the event.
     */
    override fun singleTapConfirmedHelper(p: org.osmdroid.util.GeoPoint?): Boolean {
        onMapClick?.invoke(LatLng(p?.getLatitude()!!, p!!.getLongitude()))
        return true
    }

    fun getMapClick(): ((LatLng) -> Unit)? {
        return onMapClick
    }

    fun setMapClick(callback: ((LatLng) -> Unit)?) {
        onMapClick = callback
    }

    fun getOnZoomChanged(): ((Double) -> Unit)? {
        return onZoomChanged
    }

    fun setOnZoomChanged(callback: ((Double) -> Unit)?) {
        onZoomChanged = callback
    }

    /**
     * Resumes updates when already connected; otherwise connecting triggers onConnected, which
     * starts them. Nothing happens until enableTracking has built the client.
     */
    override fun onResume() {
        super.onResume()
        if (googleApiClient != null) {
            if (googleApiClient!!.isConnected()) {
                startLocationUpdates()
            } else {
                googleApiClient!!.connect()
            }
        }
    }

    /**
     * Stops updates whenever the activity leaves the foreground; onResume starts them again.
     */
    override fun onPause() {
        super.onPause()
        removeLocationUpdates()
    }

    /**
     * Disconnects the client; onResume reconnects it later.
     */
    override fun onStop() {
        super.onStop()
        if (googleApiClient != null) {
            googleApiClient!!.disconnect()
        }
    }

    /**
     * Re-centres while keeping the current zoom; location updates call this when tracking is on.
     */
    open fun moveCameraToLocation(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, mGoogleMap.getCameraPosition().zoom))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(org.osmdroid.util.GeoPoint(latLng.latitude,
                    latLng.longitude), mOsmMap.zoomLevelDouble, 0L)
            }
        }
    }

    /**
     * isFollowEnabled reads false while the move runs. Google sets it back when the animation
     * finishes or is cancelled; OSM sets it back right after starting the one-second animation.
     */
    open fun moveToLocation(latLng: LatLng) {
        followEnabled = false
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, mGoogleMap.getCameraPosition().zoom),
                    object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            setFollowEnabled(true)
                        }

                        override fun onCancel() {
                            setFollowEnabled(true)
                        }
                    })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(org.osmdroid.util.GeoPoint(latLng.latitude,
                    latLng.longitude), mOsmMap.zoomLevelDouble, 1000L)
                setFollowEnabled(true)
            }
        }
    }

    /**
     * Moves instantly to zoom 15.6 on Google; OSM uses a zero-duration animateTo, the same calls
     * as moveCamera.
     */
    open fun animateToLocation(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(org.osmdroid.util.GeoPoint(latLng.latitude,
                    latLng.longitude), 15.6, 0L)
            }
        }
    }

    /**
     * Stores the flag, turns on Google's my-location layer with its button hidden, and then
     * reconnects or builds the client so that onConnected runs again and rebuilds the request and
     * callback.
     */
    fun enableTracking(enable: Boolean) {
        trackingEnabled = enable
        if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            mGoogleMap.setMyLocationEnabled(true)
            mGoogleMap.getUiSettings()!!.setMyLocationButtonEnabled(false)
        }
        if (googleApiClient != null) {
            if (googleApiClient!!.isConnected()) {
                // An existing connection is reconnected instead of reused, so onConnected runs
                // again.
                googleApiClient!!.reconnect()
            } else {
                buildGoogleApiClient()
            }
        } else {
            buildGoogleApiClient()
        }
    }

    /**
     * Shows speed text in an info window anchored at the marker's centre. An open window is closed
     * first so it reopens with the new values. showInfoWindow becomes true, so OSM markers that
     * addMarker creates later get the info window and tap handler.
     */
    fun showMarkerInfo(
        marker: Any,
        speed: Double,
        speedUnit: String,
    ) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                // Installed again on each call because every map click removes the adapter.
                mGoogleMap.setInfoWindowAdapter(googleInfoWindow)
                val googleMarker = marker as Marker
                if (googleMarker.isInfoWindowShown()) {
                    googleMarker.hideInfoWindow()
                }
                googleMarker.setInfoWindowAnchor(0.5f, 0.5f)
                googleInfoWindow.setDistanceInfo(speed, speedUnit)
                showInfoWindow = true
                googleMarker.showInfoWindow()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osmMarker = marker as org.osmdroid.views.overlay.Marker
                if (osmMarker.isInfoWindowShown()) {
                    osmMarker.closeInfoWindow()
                }
                osmMarker.setInfoWindowAnchor(0.5f, 0.5f)
                osmInfoWindow.setDistanceInfo(speed, speedUnit)
                showInfoWindow = true
                osmMarker.showInfoWindow()
            }
        }
    }

    /**
     * Suspension and failure leave the client as it is; onResume calls connect again when it is
     * not connected.
     */
    override fun onConnectionSuspended(p0: Int) {}

    override fun onConnectionFailed(p0: com.google.android.gms.common.ConnectionResult) {}

    /**
     * Handles the return from the location settings screen started in onConnected. A matching
     * request code with a negative result code marks location as enabled on the subclass, then
     * restarts tracking on Google or the location overlay on OSM.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001 && resultCode < 0) {
            (this as SingleVehicleActivity).setLocationEnabled(true)
            if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
                enableTracking(trackingEnabled)
            } else {
                setupMyLocationOverlay()
            }
        }
    }
}
