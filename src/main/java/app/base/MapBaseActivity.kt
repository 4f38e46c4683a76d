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
import app.osmmap.BaseOsmFragment
import app.osmmap.OsmMapListener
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

abstract class MapBaseActivity : GeofenceActivity(), MapCallbacks, OsmMapListener,
    MapViewListener, GoogleMap.OnMarkerClickListener,
    v.c.d.a, v.c.d.b, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    private var onMarkerClick: ((LatLng) -> Unit)? = null
    private var onCameraIdle: (() -> Unit)? = null
    private var onZoomChanged: ((Double) -> Unit)? = null
    private var onMapClick: ((LatLng) -> Unit)? = null
    private var onMapTouch: ((LatLng) -> Unit)? = null
    private var onMarkerTap: (() -> Unit)? = null
    private var onPlaybackMarkerClick: ((Any, PlayBackMarkerDetail<*>) -> Unit)? = null

    lateinit var mapProviderView: Any
    private var showInfoWindow = false
    private var followEnabled = true
    private var trackingEnabled = false

    private lateinit var mapFragment: Fragment

    /**
     * Google Map Objects
     */
    private lateinit var mGoogleMap: GoogleMap
    private lateinit var googleInfoWindow: DistanceInfoWindow

    // To draw Geo circle, area & polygon
    private lateinit var alGeoCircle: ArrayList<com.google.android.gms.maps.model.e>
    private lateinit var alGeoSquare: ArrayList<com.google.android.gms.maps.model.j>
    private lateinit var alGeoPolyGon: ArrayList<com.google.android.gms.maps.model.j>

    /**
     * Google location service objects
     */
    private var googleApiClient: GoogleApiClient? = null
    private lateinit var mLocationRequest: LocationRequest
    private var fusedLocationClient: com.google.android.gms.location.a? = null
    private lateinit var mLocationCallback: com.google.android.gms.location.b

    /**
     * OSM Map Objects
     */
    private var markerCount = 0
    private var savedZoom = 0.0
    private lateinit var mOsmMap: MapView
    private lateinit var alGeoCircleOsm: ArrayList<org.osmdroid.views.g.i>
    private lateinit var alGeoSquareOsm: ArrayList<org.osmdroid.views.g.i>
    private lateinit var alGeoPolyGonOsm: ArrayList<org.osmdroid.views.g.i>
    private var myLocationOverlay: org.osmdroid.views.g.o.d? = null
    private lateinit var osmInfoWindow: OsmDistanceInfoWindow

    protected abstract fun getMapContainerId(): Int

    abstract fun onMapReady()

    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMapFragment()
    }

    @CallSuper
    open fun initMapFragment() {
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
                val provider = v.c.c.a.a()
                provider.a("com.example.fleetapp")
                provider.a(v.c.f.o.e.b())
                provider.b(v.c.f.o.e.b())
                if (Utils.checkPermissions(this, storagePermissions)) {
                    (provider.h() as File).listFiles()
                        ?.forEach { it.delete() }
                }
                mapFragment = BaseOsmFragment()
                (mapFragment as BaseOsmFragment).setCallback(this)
            }
        }
        val transaction = supportFragmentManager.b()
        transaction.b(getMapContainerId(), mapFragment)
        transaction.a()
    }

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

    fun isLatLngVisible(latLng: LatLng): Boolean {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val bounds = mGoogleMap.d()?.a()?.i
                bounds!!.a(latLng)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val boundingBox = mOsmMap.boundingBox
                boundingBox.a(v.c.g.f(latLng.e, latLng.f))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun restoreZoom() {
        if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_OSM) {
            /**
             * If the current zoom is greater than 16,
             * revert the zoom back to the saved zoom level
             */
            if (mOsmMap.zoomLevelDouble > 16.0) {
                mOsmMap.controller.a(savedZoom)
            }
        }
    }

    fun saveZoomAndMaxOut() {
        if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_OSM) {
            // Save zoom level
            savedZoom = mOsmMap.zoomLevelDouble
            // Zoom to the maximum level
            mOsmMap.controller.a(mOsmMap.maxZoomLevel)
        }
    }

    fun zoomToMinLevel() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.b(com.google.android.gms.maps.b.a(mGoogleMap.c()))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller.a(mOsmMap.minZoomLevel)
            }
        }
    }

    fun getZoomLevel(): Float {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.b()?.f!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.zoomLevelDouble.toFloat()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onMapLoaded(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mapProviderView = mGoogleMap
        mGoogleMap.b(getPreferenceHelper().getMapType())
        googleInfoWindow = DistanceInfoWindow(this)
        mGoogleMap.a(this)
        mGoogleMap.a(GoogleMap.f {
            mGoogleMap.a(null as GoogleMap.b?)
            onMapClick?.invoke(it)
        })
        mGoogleMap.a(object : GoogleMap.i {
            override fun f(marker: Marker?) {
                onMarkerClick?.invoke(marker?.a()!!)
            }

            override fun b(marker: Marker?) {
                onMarkerClick?.invoke(marker?.a()!!)
            }

            override fun c(marker: Marker?) {
                onMarkerClick?.invoke(marker?.a()!!)
            }
        })
        (mapFragment as BaseGoogleMapFragment).apply {
            setOnMapTouchListener {
                onCameraIdle?.invoke()
                onZoomChanged?.invoke(mGoogleMap.b().f.toDouble())
            }
        }
        mGoogleMap.a(GoogleMap.d {
            onZoomChanged?.invoke(mGoogleMap.b().f.toDouble())
        })
        onMapReady()
    }

    override fun onMapLoadedOsm(mapView: MapView) {
        mOsmMap = mapView
        mapProviderView = mOsmMap
        osmInfoWindow = OsmDistanceInfoWindow(this@MapBaseActivity,
            R.layout.lay_vehilce_distance_info_window, mapView)
        mOsmMap.apply {
            setMinZoomLevel(3.0)
            setMaxZoomLevel(18.0)
            setMultiTouchControls(true)
            zoomController.a(org.osmdroid.views.a.f.NEVER)
            overlayManager.add(org.osmdroid.views.g.d(this@MapBaseActivity))
            a(this@MapBaseActivity)
        }
        val locationProvider = org.osmdroid.views.g.o.a(this)
        myLocationOverlay = org.osmdroid.views.g.o.d(locationProvider, mOsmMap)
        myLocationOverlay?.h()
        val currentLocationArrow = Utils.getBitmap(this, R.drawable.ic_current_location)
        myLocationOverlay?.a(currentLocationArrow, currentLocationArrow)
        myLocationOverlay?.a(0.1f, 0.1f)

        onMapReady()
    }

    override fun addPolyline(color: Int, width: Int, data: ArrayList<LatLng>): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.addPolyline(PolylineOptions().apply {
                    a(data)
                    a(width.toFloat())
                    a(color)
                })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val pointList: ArrayList<v.c.g.f> = ArrayList()
                data.associateBy { pointList.add(v.c.g.f(it.e, it.f)) }
                val polyline = org.osmdroid.views.overlay.Polyline()
                polyline.b(color)
                polyline.b(width.toFloat())
                polyline.a(pointList)
                mOsmMap.overlayManager.add(2, polyline)
                polyline
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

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
                    a(latLng)
                    b(true)
                    a(rotation)
                    a(com.google.android.gms.maps.model.b.a(image))
                    a(xAnchor, yAnchor)
                }
                mGoogleMap.addMarker(m)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.g.e(mOsmMap)
                marker.a(v.c.g.f(latLng.e, latLng.f))
                marker.a(BitmapDrawable(resources, image))
                marker.c(true)
                marker.c(360 - rotation)
                marker.a(null as org.osmdroid.views.g.m.b?)
                marker.a(xAnchor, yAnchor)
                marker.a(object : org.osmdroid.views.g.e.b {
                    override fun a(draggedMarker: org.osmdroid.views.g.e?) {
                        onMarkerClick?.invoke(LatLng(draggedMarker?.l()?.d()!!,
                            draggedMarker!!.l()?.b()!!))
                    }

                    override fun b(draggedMarker: org.osmdroid.views.g.e?) {
                        onMarkerClick?.invoke(LatLng(draggedMarker?.l()?.d()!!,
                            draggedMarker!!.l()?.b()!!))
                    }

                    override fun c(draggedMarker: org.osmdroid.views.g.e?) {
                        onMarkerClick?.invoke(LatLng(draggedMarker?.l()?.d()!!,
                            draggedMarker!!.l()?.b()!!))
                    }
                })
                mOsmMap.overlays.add(marker)
                marker
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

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
                    a(latLng)
                    b(true)
                    a(rotation)
                    b(2f)
                    a(com.google.android.gms.maps.model.b.a(icon))
                    a(xAnchor, yAnchor)
                }
                mGoogleMap.addMarker(m)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.g.e(mOsmMap)
                marker.a(v.c.g.f(latLng.e, latLng.f))
                marker.a(BitmapDrawable(resources, BitmapFactory.decodeResource(
                    resources, icon)))
                marker.c(true)
                marker.c(360 - rotation)
                marker.a(null as org.osmdroid.views.g.m.c?)
                marker.a(xAnchor, yAnchor)
                marker.a(null as org.osmdroid.views.g.m.b?)
                if (showInfoWindow) {
                    marker.a(osmInfoWindow)
                    marker.a(object : org.osmdroid.views.g.e.a {
                        override fun a(clickedMarker: org.osmdroid.views.g.e?, mapView: MapView?): Boolean {
                            onMarkerTap?.invoke()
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
                    a(latLng)
                    b(true)
                    a(rotation)
                    b(2f)
                    a(com.google.android.gms.maps.model.b.a(bitmap))
                    a(xAnchor, yAnchor)
                }
                val marker = mGoogleMap.addMarker(m)
                marker.a(markerDetail)
                marker
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.g.e(mOsmMap)
                marker.a(v.c.g.f(latLng.e, latLng.f))
                marker.a(BitmapDrawable(resources, bitmap))
                marker.c(true)
                marker.c(360 - rotation)
                marker.a(null as org.osmdroid.views.g.m.c?)
                marker.a(xAnchor, yAnchor)
                marker.a(org.osmdroid.views.g.e.a { marker1, _ ->
                    onPlaybackMarkerClick?.invoke(marker1, markerDetail)
                    true
                })
                mOsmMap.overlays.add(marker)
                marker
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    open fun removeMarker(marker: Any?) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).e()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.overlays.remove(marker)
            }
        }
    }

    open fun setMarkerVisible(marker: Any, visible: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).c(visible)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as org.osmdroid.views.g.e).d(visible)
            }
        }
    }

    fun setMarkerDraggable(marker: Any, draggable: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).a(draggable)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as org.osmdroid.views.g.e).b(draggable)
            }
        }
    }

    open fun updateMarkerIcon(marker: Any, position: LatLng, icon: Int, rotation: Float) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).apply {
                    a(com.google.android.gms.maps.model.b.a(icon))
                    a(position)
                    a(rotation)
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osmMarker = marker as org.osmdroid.views.g.e
                osmMarker.a(BitmapDrawable(resources,
                    BitmapFactory.decodeResource(resources, icon)))
                osmMarker.a(v.c.g.f(position.e, position.f))
                osmMarker.c(360 - rotation)
                mOsmMap.invalidate()
            }
        }
    }

    override fun updateMarkerBitmap(marker: Any, position: LatLng, bitmap: Bitmap, rotation: Float) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).apply {
                    a(com.google.android.gms.maps.model.b.a(bitmap))
                    a(position)
                    a(rotation)
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osmMarker = marker as org.osmdroid.views.g.e
                osmMarker.a(BitmapDrawable(resources, bitmap))
                osmMarker.a(v.c.g.f(position.e, position.f))
                osmMarker.c(360 - rotation)
            }
        }
    }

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
                            val circleOptions = com.google.android.gms.maps.model.f()
                            circleOptions.a(latLngList!![0])
                            circleOptions.a(radius * 1000)
                            circleOptions.a(Color.parseColor(fillColor))
                            circleOptions.b(Color.parseColor(strokeColor))
                            circleOptions.a(5f)
                            val c = mGoogleMap.a(circleOptions)
                            alGeoCircle.add(c)
                        }
                        2 -> { // Rectangle
                            if (latLngList != null && latLngList.size > 3) {
                                val po = com.google.android.gms.maps.model.k()
                                po.a(Color.parseColor(fillColor))
                                po.b(Color.parseColor(strokeColor))
                                po.a(5f)
                                po.a(latLngList)
                                val rectangle = mGoogleMap.a(po)
                                alGeoSquare.add(rectangle)
                            }
                        }
                        3 -> { // Polygon
                            val polygonOptions = com.google.android.gms.maps.model.k()
                            polygonOptions.a(Color.parseColor(fillColor))
                            polygonOptions.b(Color.parseColor(strokeColor))
                            polygonOptions.a(5f)
                            polygonOptions.a(latLngList!!)
                            val polygon = mGoogleMap.a(polygonOptions)
                            alGeoPolyGon.add(polygon)
                        }
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    when (type) {
                        1 -> { // Circle
                            val circle = org.osmdroid.views.g.i()
                            val center = v.c.g.f(latLngList!![0].e, latLngList[0].f)
                            val radiusInMeter = radius * 1000
                            circle.a(org.osmdroid.views.g.i.a(center, radiusInMeter))
                            circle.b(5f)
                            circle.c(Color.parseColor(strokeColor))
                            circle.b(Color.parseColor(fillColor))
                            mOsmMap.overlayManager.add(2, circle)
                            alGeoCircleOsm.add(circle)
                        }
                        2 -> { // Rectangle
                            if (latLngList != null && latLngList.size > 3) {
                                val latLongs: ArrayList<v.c.g.f> = ArrayList()
                                for (lng in latLngList) {
                                    latLongs.add(v.c.g.f(lng.e, lng.f))
                                }
                                val rectangle = org.osmdroid.views.g.i()
                                rectangle.a(latLongs)
                                rectangle.c(Color.parseColor(strokeColor))
                                rectangle.b(3f)
                                rectangle.b(Color.parseColor(fillColor))
                                mOsmMap.overlayManager.add(2, rectangle)
                                alGeoSquareOsm.add(rectangle)
                            }
                        }
                        3 -> { // Polygon
                            val latLongs: ArrayList<v.c.g.f> = ArrayList()
                            for (lng in latLngList!!) {
                                latLongs.add(v.c.g.f(lng.e, lng.f))
                            }
                            val polygon = org.osmdroid.views.g.i()
                            polygon.a(latLongs)
                            polygon.c(Color.parseColor(strokeColor))
                            polygon.b(3f)
                            polygon.b(Color.parseColor(fillColor))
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

    open fun addPolylineBetween(
        prevLatLag: LatLng,
        nextLatLag: LatLng,
        color: Int,
        width: Int,
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.addPolyline(PolylineOptions().apply {
                    a(prevLatLag, nextLatLag)
                    a(width.toFloat())
                    a(color)
                })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val polyline = org.osmdroid.views.overlay.Polyline()
                polyline.b(color)
                polyline.b(width.toFloat())
                polyline.a(v.c.g.f(prevLatLag.e, prevLatLag.f))
                polyline.a(v.c.g.f(nextLatLag.e, nextLatLag.f))
                mOsmMap.overlayManager.add(1, polyline)
                polyline
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    open fun setPolylineVisible(polyline: Any?, visible: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (polyline as Polyline).a(visible)
            MapProvider.MAP_PROVIDER_OSM -> (polyline as org.osmdroid.views.overlay.Polyline).b(visible)
        }
    }

    fun updatePolyline(alData: ArrayList<LatLng>, polyline: Any?) {
        polyline?.let {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    (polyline as Polyline).a(alData)
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    val pointList: ArrayList<v.c.g.f> = ArrayList()
                    alData.associateBy { pointList.add(v.c.g.f(it.e, it.f)) }

                    (polyline as org.osmdroid.views.overlay.Polyline).a(pointList)
                }
            }
        }
    }

    open fun removePolyline(polyline: Any?) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (polyline as Polyline).a()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.overlayManager.remove(polyline as org.osmdroid.views.overlay.Polyline)
            }
        }
    }

    open fun moveCamera(latitude: Double, longitude: Double) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.b(com.google.android.gms.maps.b.a(LatLng(latitude, longitude), 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.a(v.c.g.f(latitude, longitude), 15.6, 0L)
            }
        }
    }

    open fun zoomToLocation(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.a(com.google.android.gms.maps.b.a(latLng, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.a(v.c.g.f(latLng.e, latLng.f), 15.6, 0L)
            }
        }
    }

    open fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.a(left, top, right, bottom)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.setPadding(left, top, right, bottom)
            }
        }
    }

    open fun updateMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.a(left, top, right, bottom)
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
                Log.e("zoomLevel",
                        zoomLevel.toString() + "\t" + mGoogleMap.b().f.toString() + "\t" + mGoogleMap.c())
                mGoogleMap.b(com.google.android.gms.maps.b.a(latLng, zoomLevel.toFloat()))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller.a(if (zoomLevel > 16) zoomLevel else {
                    16.0
                })
                mOsmMap.controller?.a(v.c.g.f(latLng.e, latLng.f), zoomLevel, 1000L)
            }
        }
    }

    override fun zoomToBounds(
        padding: Int,
        data: ArrayList<LatLng>,
        animate: Boolean,
    ) {
        val builder = LatLngBounds.Builder()
        val latLongs: ArrayList<org.osmdroid.views.g.p.a> = ArrayList()
        for (latLng in data) {
            builder.include(latLng)
            latLongs.add(org.osmdroid.views.g.p.a(latLng.e, latLng.f))
        }
        if (data.size == 1) {
            zoomToLocation(data[0])
        } else {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    if (animate) {
                        mGoogleMap.a(com.google.android.gms.maps.b.a(builder.build(), padding))
                    } else {
                        mGoogleMap.b(com.google.android.gms.maps.b.a(builder.build(), padding))
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    val bounds = v.c.g.a.a(latLongs)
                    try {
                        mOsmMap.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                mOsmMap.a(bounds, animate, padding)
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

    private fun setupMyLocationOverlay() {
        myLocationOverlay?.let {
            mOsmMap.overlayManager.remove(it)
        }
        mOsmMap.overlayManager.add(myLocationOverlay)
        myLocationOverlay?.a(Runnable {
            runOnUiThread {
                val longLat = LatLng(myLocationOverlay?.i()!!.d(),
                        myLocationOverlay?.i()!!.b())
                if (isTrackingEnabled()) {
                    moveCameraToLocation(longLat)
                }
                onMapTouch?.invoke(longLat)
            }
        })
    }

    private fun buildGoogleApiClient() {
        googleApiClient = GoogleApiClient.Builder(this).apply {
            addApi(LocationServices.c)
            addConnectionCallbacks(this@MapBaseActivity)
            addOnConnectionFailedListener(this@MapBaseActivity)
        }.build().apply {
            a()
        }
    }

    override fun onConnected(bundle: Bundle?) {
        // To start location updates
        mLocationRequest = LocationRequest().apply {
            c(1000L)
            b(1000L)
            b(102)
        }
        mLocationCallback = object : com.google.android.gms.location.b() {
            override fun onLocationResult(location: LocationResult) {
                super.onLocationResult(location)
                val longLat = LatLng(location.lastLocation.latitude, location.lastLocation.longitude)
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
        val settingsBuilder = com.google.android.gms.location.e.a()
        settingsBuilder.a(mLocationRequest)
        settingsBuilder.a(true)
        val task = LocationServices.getSettingsClient(this).a(settingsBuilder.build())
        task.a(m.b.a.b.g.e<com.google.android.gms.location.f> {
            try {
                it.a(com.google.android.gms.common.api.b::class.java)
            } catch (e: com.google.android.gms.common.api.b) {
                if (e.a() == 6) {
                    try {
                        (e as com.google.android.gms.common.api.i).a(
                            this@MapBaseActivity, 2001)
                    } catch (sendEx: IntentSender.SendIntentException) {
                    }
                }
            }
        })
    }

    private fun startLocationUpdates() {
        fusedLocationClient = LocationServices.a(this)
        fusedLocationClient!!.a(mLocationRequest, mLocationCallback, null)
    }

    private fun removeLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient!!.a(mLocationCallback)
        }
    }

    fun getOnMarkerClick(): ((LatLng) -> Unit)? {
        return onMarkerClick
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        (marker?.b() as PlayBackMarkerDetail<*>?)?.let {
            onPlaybackMarkerClick?.invoke(marker!!, it)
        }
        ++markerCount
        marker?.b(markerCount)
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

    override fun a(event: v.c.d.c?): Boolean {
        return false
    }

    override fun a(event: v.c.d.d?): Boolean {
        if (event != null) {
            val zoom = event.b()
            onZoomChanged?.invoke(zoom)
        }
        return true
    }

    override fun a(p: v.c.g.f?): Boolean {
        return false
    }

    override fun b(p: v.c.g.f?): Boolean {
        onMapClick?.invoke(LatLng(p?.d()!!, p!!.b()))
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

    override fun onResume() {
        super.onResume()
        if (googleApiClient != null) {
            if (googleApiClient!!.d()) {
                startLocationUpdates()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        removeLocationUpdates()
    }

    override fun onStop() {
        super.onStop()
        if (googleApiClient != null) {
            googleApiClient!!.b()
        }
    }

    open fun moveCameraToLocation(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.b(com.google.android.gms.maps.b.a(latLng, mGoogleMap.b().f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.a(v.c.g.f(latLng.e,
                    latLng.f), mOsmMap.zoomLevelDouble, 0L)
            }
        }
    }

    open fun moveToLocation(latLng: LatLng) {
        followEnabled = false
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.a(com.google.android.gms.maps.b.a(latLng, mGoogleMap.b().f),
                    object : GoogleMap.a {
                        override fun j() {
                            setFollowEnabled(true)
                        }

                        override fun i() {
                            setFollowEnabled(true)
                        }
                    })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.a(v.c.g.f(latLng.e,
                    latLng.f), mOsmMap.zoomLevelDouble, 1000L)
                setFollowEnabled(true)
            }
        }
    }

    open fun animateToLocation(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.b(com.google.android.gms.maps.b.a(latLng, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.a(v.c.g.f(latLng.e,
                    latLng.f), 15.6, 0L)
            }
        }
    }

    fun enableTracking(enable: Boolean) {
        trackingEnabled = enable
        if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            mGoogleMap.a(true)
            mGoogleMap.e()!!.b(false)
        }
        if (googleApiClient != null) {
            if (googleApiClient!!.d()) {
                googleApiClient!!.e()
            } else {
                buildGoogleApiClient()
            }
        } else {
            buildGoogleApiClient()
        }
    }

    fun showMarkerInfo(
        marker: Any,
        speed: Double,
        speedUnit: String,
    ) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap.a(googleInfoWindow)
                val googleMarker = marker as Marker
                if (googleMarker.d()) {
                    googleMarker.c()
                }
                googleMarker.a(0.5f, 0.5f)
                googleInfoWindow.setDistanceInfo(speed, speedUnit)
                showInfoWindow()
                googleMarker.f()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osmMarker = marker as org.osmdroid.views.g.e
                if (osmMarker.m()) {
                    osmMarker.e()
                }
                osmMarker.b(0.5f, 0.5f)
                osmInfoWindow.setDistanceInfo(speed, speedUnit)
                showInfoWindow()
                osmMarker.o()
            }
        }
    }

    override fun onConnectionSuspended(p0: Int) {}

    override fun onConnectionFailed(p0: m.b.a.b.b.a) {}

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
