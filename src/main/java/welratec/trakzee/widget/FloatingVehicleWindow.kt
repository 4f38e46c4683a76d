/*
 * A draggable overlay window that tracks one vehicle live on a small map, drawn with Google Maps
 * or osmdroid depending on the app's selected map provider. showWithList attaches the view to the
 * window manager, builds a fresh map view and calls show, which places the marker, draws any
 * earlier path and starts a five-second refresh timer. Each refresh fetches the vehicle's latest
 * tooltip, corrects its heading and queues new fixes in tooltipList. Once enough fixes are queued,
 * scheduleSmoothMove walks the marker through intermediate points between consecutive fixes,
 * drawing short segments that redrawRoute folds into one route polyline. Map objects are held as
 * Any so one set of fields serves both providers, and the drawing helpers branch on the provider.
 */
package welratec.trakzee.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import app.common.helper.RequestHelper
import app.network.ProjectApiClient
import app.network.ApiResponse
import app.common.network.MovingService

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import com.trackindia.trackworld.R

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Hashtable
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.TilesOverlay

import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.extra.MapProvider
import welratec.trakzee.extra.MapTileSources
import welratec.trakzee.extra.NetworkUtils
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.main.SingleVehicleActivity
import welratec.trakzee.models.LiveTrackingModel
import welratec.trakzee.models.MapTypeBean
import welratec.trakzee.models.TooltipBean
import welratec.trakzee.models.VehicleInfo

/**
 * Takes the hosting activity, which serves as the context for inflating views, loading drawables,
 * reading preferences, getting the window service and starting SingleVehicleActivity.
 */
class FloatingVehicleWindow(
    mContext: GeofenceActivity
) : OnMapReadyCallback {

    private val context: GeofenceActivity = mContext

    // ProjectApiClient.Companion read as the Java static field (Kotlin reads the bare name as the nested class)
    private val projectApiClient: ProjectApiClient.Companion = ProjectApiClient.Companion

    /**
     * Both are filled by initWindowParams at the end of init; the drag handler then rewrites x and
     * y and pushes them back through updateViewLayout.
     */
    private var windowManager: WindowManager? = null
    private var windowParams: WindowManager.LayoutParams? = null

    //  WINDOW TOUCH
    private val floatingView: View
    /**
     * Fed every touch event by the drag handler, so a single tap can be recognised on the same
     * view that is dragged.
     */
    private val gestureDetector: GestureDetector
    private val closeIcon: AppCompatImageView
    private val speedText: TextView
    private val vehicleNameText: TextView

    //  MAP LOGIC VARIABLES

    private var googleMap: GoogleMap? = null
    private var googleMapView: com.google.android.gms.maps.MapView? = null
    /**
     * True while no smooth-move leg is running; loadVehicleHistory only starts a leg while it is
     * true, and sets it false when it does. scheduleSmoothMove sets it back to true when the queue
     * runs out, and clearMap also resets it.
     */
    private var followVehicle = true
    private val mapContainer: ViewGroup


    /**
     * currentPosition and previousPosition compare consecutive server fixes in loadVehicleHistory.
     * firstPosition and vehiclePosition hold the current and previous animation step in
     * scheduleSmoothMove. lastPosition is the end of the last segment drawn by addSegment.
     */
    private var currentPosition: LatLng? = null
    private var previousPosition: LatLng? = null
    private var firstPosition: LatLng? = null
    private var lastPosition: LatLng? = null

    /**
     * Short two-point segments, as Google or osmdroid polylines; redrawRoute removes them all once
     * more than 50 have built up, so the overlay count stays bounded.
     */
    private val segmentOverlays = ArrayList<Any>()
    /**
     * Points the marker has been walked through, capped at 500 by dropping the oldest; redrawRoute
     * draws them as one route polyline.
     */
    private val smoothPath = ArrayList<LatLng>()
    /**
     * A Google Marker or an osmdroid Marker, depending on the provider at creation time; later
     * casts assume the provider has not changed since then.
     */
    private var vehicleMarker: Any? = null

    /**
     * Heading in degrees from SphericalUtil.computeHeading, which ranges from -180 to 180, or 0
     * for vehicle types that do not rotate.
     */
    private var markerAngle = 0.0

    private var vehicleType: String? = null


    /**
     * Fixes in arrival order; tooltipIndex and nextIndex select the pair of entries whose leg is
     * being animated.
     */
    private val tooltipList = ArrayList<TooltipBean>()

    // ROUTE SMOOTH
    private var routeLatLngs = ArrayList<LatLng>()
    /**
     * routeLatLngs holds the intermediate points between tooltipList[tooltipIndex] and
     * tooltipList[nextIndex], and smoothIndex is the next of those points to animate to.
     */
    private var smoothIndex = 0
    private var tooltipIndex = 0
    private var nextIndex = 0

    private var vehiclePosition: LatLng? = null


    // ANGLE CORRECTION

    private val lastPositions = Hashtable<Int, LatLng>()
    private val lastAngles = Hashtable<Int, Float>()

    // OSMDROID MAP
    private var osmMapView: MapView? = null
    /**
     * Id of the vehicle last shown; showWithList only tears down the map when a different id
     * arrives.
     */
    private var lastVehicleId = -1


    /**
     * init leaves this true, which selects the queued, animated branch of loadVehicleHistory; when
     * false, each fix moves the marker directly and adds a segment.
     */
    private var initialized = false
    private var trackDisposable: Disposable? = null
    private var requestDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null
    /**
     * dataReceivedMillis of the last fix queued or seeded, so a fix carrying the same timestamp is
     * not queued twice.
     */
    private var lastDataMillis: Long = 0

    private val userPrefs: AppPreferences = AppPreferences(context)
    /**
     * This AppUtils instance supplies getIntermediatePoints for the animation and setMapType for
     * refreshMap.
     */
    private val cameraHelper: AppUtils = AppUtils(context)

    private val iconProvider: ImageHelper = ImageHelper(context)

    /**
     * Route drawn by show from the fixes already known; the first animation step removes it and
     * redraws the path through routeOverlay.
     */
    private var trailPolyline: Any? = null
    /**
     * A single polyline of smoothPath, created by the first redrawRoute and updated in place on
     * later calls.
     */
    private var routeOverlay: Any? = null


    /**
     * Latest tooltip, replaced by every server response; it is passed to the close listener and to
     * the tap handler.
     */
    private var currentTooltip: TooltipBean? = null

    var vehicleName: String = ""
    private var currentVehicleId = 0

    /**
     * Views are looked up and listeners attached first, and the window parameters are built last;
     * the view is not shown until showWithList calls addToWindow.
     */
    init {

        initialized =
            userPrefs.isSmooth()
        initialized = true

        // WINDOW VIEW
        val inflater =
            LayoutInflater.from(context)
        // Inflated with no parent because it becomes the root of its own window, whose layout
        // comes from windowParams.
        floatingView =
            inflater.inflate(
                R.layout.lay_pop_up_window,
                null
            )

        //  FIND ALL VIEWS

        val viewTouch =
            floatingView.findViewById<View>(
                R.id.view_touch
            )
        speedText =
            floatingView.findViewById(
                R.id.tv_vehicle_speed
            )
        closeIcon =
            floatingView.findViewById(
                R.id.iv_close
            )

        floatingView.findViewById<TextView>(R.id.tv_collect_data)

        vehicleNameText =
            floatingView.findViewById(
                R.id.tv_vehicle_no
            )
        mapContainer =
            floatingView.findViewById(
                R.id.map_view
            )
        // CLOSE BUTTON

        closeIcon.setOnClickListener {
            // The listener gets the tooltip before teardown. hide detaches the view and cancels
            // the pending request, and both timers are stopped so no refresh keeps running. This
            // class's clearMap is not called here, so tooltipList and the path remain, and a later
            // showWithList for the same vehicle id continues from them.
            if (listener != null) {
                listener?.onClose(getCurrentTooltip())
            }
            hide()
            disposeTrackTimer()
            disposeRefreshTimer()
            VTSApplication.getInstance().loader?.clearMap()
        }

        // GESTURE

        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            // Its result only becomes the return value of gestureDetector.onTouchEvent, which the
            // touch listener ignores; taps are still detected because every event is fed in and
            // the listener claims ACTION_DOWN itself.
            override fun onDown(motionEvent: MotionEvent): Boolean {
                return false
            }

            override fun onShowPress(motionEvent: MotionEvent) {

            }

            // If SingleVehicleActivity is still alive, it receives the full fix list and the
            // current tooltip, and every activity in the application's list is finished. Otherwise
            // a LiveTrackingModel is built from the current tooltip and a new
            // SingleVehicleActivity is started. Either way the window is hidden and both timers
            // are stopped.
            override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                if (!SingleVehicleActivity.instance.isDestroyed) {
                    // The non-null assertion requires a current tooltip, which show always sets
                    // before the window can be tapped.
                    SingleVehicleActivity.instance.showTooltipData(getTooltipList(), getCurrentTooltip()!!)

                    // Every activity still alive in the application's list is finished, and the
                    // list is then cleared so finished entries are not revisited.
                    VTSApplication.getInstance().activitys.forEach { activity ->
                        if (activity != null && !activity.isDestroyed) {
                            activity.finish()
                        }
                    }
                    VTSApplication.getInstance().activitys.clear()

                } else {

                    // Nothing is started when there is no current tooltip or it has no vehicle
                    // info.
                    val model = LiveTrackingModel()
                    getCurrentTooltip()?.let { tooltip ->
                        tooltip.vehicleInfo?.let { vehicle ->
                            model.setVehicleNumber(
                                vehicle.vehicleName.toString())
                            model.setVehicleId(vehicle.vehicleId)
                            model.lat = vehicle.lat
                            model.lon = vehicle.lng
                            model.insertedTime = vehicle.dataReceivedTime
                            model.setVehicletype(vehicle.vehicleType)
                            model.setVehiclestatus(vehicle.vehicleStatus)
                            // The "openFromWindow" extra marks the launch as coming from this
                            // overlay, and "openTooltipModel" carries the vehicle's id, position,
                            // time, type and status.
                            context.startActivity(
                                Intent(
                                    context,
                                    SingleVehicleActivity::class.java
                                )
                                    .putExtra("openTooltipModel", model)
                                    .putExtra("openFromWindow", true)
                            )
                        }
                    }
                }
                // The return value is discarded by the touch listener, so it does not affect
                // dragging.
                hide()
                disposeTrackTimer()
                disposeRefreshTimer()
                return false
            }

            override fun onScroll(
                motionEvent: MotionEvent,
                motionEvent1: MotionEvent, distanceX: Float, distanceY: Float
            ): Boolean {
                return false
            }

            override fun onLongPress(motionEvent: MotionEvent) {

            }

            override fun onFling(
                motionEvent: MotionEvent,
                motionEvent1: MotionEvent, velocityX: Float, velocityY: Float
            ): Boolean {
                return false
            }
        })

        //  DRAG WINDOW
        viewTouch?.setOnTouchListener(object : View.OnTouchListener {
            // Recorded on ACTION_DOWN: the window's origin and the raw screen position of the
            // finger.
            private var initialParamX = 0
            private var initialParamY = 0
            private var initialTouchX = 0f
            private var initialTouchY = 0f

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(
                v: View, event: MotionEvent
            ): Boolean {
                // Every event goes to the gesture detector first, so tap recognition runs
                // alongside dragging.
                gestureDetector.onTouchEvent(event)
                when (event.action) {

                    MotionEvent.ACTION_DOWN -> {
                        // The non-null assertion relies on initWindowParams having run, which init
                        // does as its last step.
                        initialParamX =
                            windowParams?.x!!
                        initialParamY =
                            windowParams?.y!!
                        initialTouchX =
                            event.rawX
                        initialTouchY =
                            event.rawY
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        return true
                    }

                    // New origin equals start origin plus finger displacement in raw screen
                    // pixels. For example, with the window at (0, 100), a touch down at (300, 400)
                    // and a move to (350, 380), the window moves to (50, 80).
                    MotionEvent.ACTION_MOVE -> {
                        windowParams?.x =
                            initialParamX + (event.rawX - initialTouchX).toInt()
                        windowParams?.y =
                            initialParamY + (event.rawY - initialTouchY).toInt()
                        windowManager?.updateViewLayout(
                            floatingView,
                            windowParams
                        )
                        return true
                    }
                }
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false
            }
        })

        //  INIT WINDOW
        initWindowParams(context)
    }

    //  WINDOW PARAMS
    private fun initWindowParams(
        activity: Activity
    ) {

        windowManager =
            activity.getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on, and TYPE_PHONE before
        // it; both need the draw-over-other-apps permission before addView succeeds.
        val layoutType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_PHONE
        // Wraps its content and is not focusable, so keyboard focus and back presses stay with
        // whatever is underneath; the translucent format lets transparent parts of the layout show
        // through.
        windowParams =
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                layoutType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
        // With top-start gravity, x and y are pixel offsets from the top-left corner, so the
        // window first appears at the left edge 100 px down.
        windowParams?.gravity =
            Gravity.TOP or Gravity.START
        windowParams?.x = 0
        windowParams?.y = 100
    }

    //  MAP READY
    override fun onMapReady(googleMap: GoogleMap) {

        // Stores the map only. showWithList registers its own callback, which also stores the map
        // and then calls show.
        this.googleMap = googleMap
    }

    /**
     * Returns the new marker typed as Any, or null for an unknown provider or when the Google map
     * is not ready yet. On Google the marker is centred, flat, above other objects and rotated by
     * the heading unless the type does not rotate. The camera also jumps there at zoom 17.6, but
     * show re-centres at 15.6 right after.
     */
    private fun createMarker(info: VehicleInfo): Any? {

        // These anchors apply only to the osmdroid branch. A non-rotating type anchors at 0.5,
        // others at 0.2, and "Default" always at 0.5.
        val anchor =
            if (AppUtils.isNonRotatingVehicle(info.vehicleType))
                0.5f
            else 0.2f
        val anchorValue = if (info.vehicleType.equals("Default", ignoreCase = true)) 0.5f else anchor

        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                val map = googleMap ?: return null

                val marker = map.addMarker(
                    MarkerOptions()
                        .position(info.position)
                        .anchor(0.5f, 0.5f)
                        .zIndex(100f)
                        .flat(true)
                        .rotation(
                            if (AppUtils.isNonRotatingVehicle(
                                    info.vehicleType
                                )
                            )
                                0f
                            else
                                info.angle.toFloat()
                        )
                        .icon(
                            BitmapDescriptorFactory
                                .fromBitmap(
                                    getIconBitmap(
                                        info.vehicleType,
                                        info.vehicleStatus
                                    )
                                )
                        )
                )
                map.moveCamera(
                    CameraUpdateFactory
                        .newLatLngZoom(info.position, 17.6f)
                )

                return marker
            }

            MapProvider.MAP_PROVIDER_OSM -> {

                // showWithList creates osmMapView before calling show on this provider, which the
                // non-null assertion relies on.
                val osmMap = osmMapView!!

                val marker = org.osmdroid.views.overlay.Marker(osmMap)

                marker.position = GeoPoint(info.lat, info.lng)
                marker.setAnchor(anchorValue, anchorValue)
                // With no info window, tapping the marker opens no bubble.
                marker.infoWindow = null
                marker.setFlat(true)
                // osmdroid receives 360 minus the heading, the same conversion used by the other
                // OSM rotation updates; for example, a heading of 90 becomes 270.
                marker.rotation = (360 - info.angle).toFloat()
                marker.icon = BitmapDrawable(context.resources, getIconBitmap(info.vehicleType, info.vehicleStatus))
                osmMapView?.overlays?.add(marker)

                return marker
            }

            else -> return null
        }
    }

    /**
     * Scales the vehicle icon so its longer side becomes 70 px while keeping its aspect ratio. For
     * example, a 140×100 bitmap gives ratios 0.5 and 0.7, takes 0.5, and ends up 70×50. The icon
     * resource must be a bitmap drawable, or the cast fails.
     */
    private fun getIconBitmap(vehicleType: String, status: String): Bitmap {
        val bitmap = context.let { activity -> ContextCompat.getDrawable(activity, iconProvider.getVehicleMapIcon(vehicleType, status)) as BitmapDrawable }.bitmap
        val desiredSize = 70f
        val widthRatio = desiredSize / bitmap.width
        val heightRatio = desiredSize / bitmap.height
        val scaleFactor = widthRatio.coerceAtMost(heightRatio)
        val newWidth = (bitmap.width * scaleFactor).roundToInt()
        val newHeight = (bitmap.height * scaleFactor).roundToInt()
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }


    /**
     * On Google the camera jumps straight to zoom 15.6. On osmdroid it animates there over 1000
     * ms, but only once the map view exists. Only the non-smooth branch of loadVehicleHistory uses
     * this.
     */
    private fun moveCamera(latLng: LatLng) {

        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    latLng, 15.6f))
            }

            MapProvider.MAP_PROVIDER_OSM -> {

                if (osmMapView != null) {
                    osmMapView?.controller
                        ?.animateTo(GeoPoint(latLng.latitude, latLng.longitude), 15.6, 1000L)

                }
            }

            else -> {}
        }
    }

    private fun drawSegment(start: LatLng?, end: LatLng?): Any? {

        var segment: Any? = null
        try {
            when (VTSApplication.getInstance().mapProvider) {

                MapProvider.MAP_PROVIDER_GOOGLE -> {

                    segment = googleMap?.addPolyline(
                        PolylineOptions().add(start, end)
                            .width(8f).color(Color.BLUE)
                    )
                }

                MapProvider.MAP_PROVIDER_OSM -> {

                    val polyline = org.osmdroid.views.overlay.Polyline(osmMapView)
                    segment = polyline
                    polyline.color = Color.BLUE
                    polyline.width = 8f
                    polyline.addPoint(
                            GeoPoint(
                                start!!.latitude,
                                start.longitude
                            )
                        )
                    polyline.addPoint(
                            GeoPoint(
                                end!!.latitude,
                                end.longitude
                            )
                        )
                    osmMapView?.overlayManager?.add(1, polyline)
                }

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return segment
    }

    /**
     * Draws the whole list as one blue polyline and returns it, or null for an unknown provider;
     * the osmdroid copy goes in at index 1 for the same layering as drawSegment.
     */
    private fun drawRoute(points: ArrayList<LatLng>): Any? {

        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                return googleMap?.addPolyline(
                    PolylineOptions().addAll(points)
                        .width(8f).color(Color.BLUE))
            }

            MapProvider.MAP_PROVIDER_OSM -> {

                val geoPoints = ArrayList<GeoPoint>()
                points.forEach { geoPoints.add(GeoPoint(it.latitude, it.longitude)) }
                val polylineOptions = org.osmdroid.views.overlay.Polyline(osmMapView)
                polylineOptions.color = Color.BLUE
                polylineOptions.width = 8f
                polylineOptions.setPoints(geoPoints)
                osmMapView?.overlayManager?.add(1, polylineOptions)
                return polylineOptions
            }

            else -> return null
        }
    }

    /**
     * Needs a current tooltip with vehicle info and returns silently otherwise. The icon comes
     * from the given status, which is "RUNNING" during animation, and the type decides whether the
     * heading is applied.
     */
    private fun updateMarkerPosition(point: LatLng, status: String, angle: Float) {

        val bean = currentTooltip ?: return
        val info = bean.vehicleInfo ?: return

        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                vehicleMarker?.let {
                    (it as Marker)
                        .setIcon(BitmapDescriptorFactory.fromBitmap(
                                getIconBitmap(info.vehicleType, status)
                            ))
                    (vehicleMarker as Marker).position = point
                    (vehicleMarker as Marker)
                        .rotation = (
                            if (AppUtils.isNonRotatingVehicle(info.vehicleType)) 0f else angle)
                }
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                vehicleMarker?.let {
                    (
                        it as org.osmdroid.views.overlay.Marker).icon = BitmapDrawable(context.resources, getIconBitmap(info.vehicleType, status))
                   (vehicleMarker as org.osmdroid.views.overlay.Marker).position = GeoPoint(point.latitude, point.longitude)
                    (vehicleMarker as org.osmdroid.views.overlay.Marker).rotation = (
                            if (AppUtils.isNonRotatingVehicle(info.vehicleType)) 0f else 360 - angle)
                    // The osmdroid view is invalidated so the moved marker gets redrawn.
                    osmMapView?.invalidate()
                }
            }

            else -> {}
        }
    }

    /**
     * On Google the overlay must be a Polyline, because of the cast; on osmdroid any overlay can
     * be removed through the overlay manager.
     */
    private fun removeOverlay(overlay: Any?) {

        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                (overlay as Polyline).remove()
            }

            MapProvider.MAP_PROVIDER_OSM -> {

                osmMapView?.overlayManager?.remove(overlay)
            }

            else -> {}
        }
    }

    /**
     * Replaces the points of an existing route polyline in place, so no new overlay is created; a
     * null overlay is ignored.
     */
    private fun updateRoute(points: ArrayList<LatLng>, overlay: Any?) {

        if (overlay == null) return

        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                (overlay as Polyline).setPoints(points)
            }

            MapProvider.MAP_PROVIDER_OSM -> {

                val geoPoints = ArrayList<GeoPoint>()
                // Each LatLng is converted in order into geoPoints while the keys are computed.
                val latLongMap = points.associateBy { point ->
                    geoPoints.add(GeoPoint(point.latitude, point.longitude))
                }

                (overlay as org.osmdroid.views.overlay.Polyline).setPoints(geoPoints)
            }

            else -> {}
        }
    }

    /**
     * Refreshes the marker's icon and rotation from a fix's own status and heading, not from the
     * animation. With set true the icon always shows a running status: "STOPPED" becomes
     * "RUNNING", while "running" is kept as it is.
     */
    private fun updateMarkerIcon(bean: TooltipBean, set: Boolean = false) {

        bean.vehicleInfo?.let { info ->

            val status = if (set) {

                if (info.vehicleStatus.equals("RUNNING", ignoreCase = true)) info.vehicleStatus
                else "RUNNING"

            } else {
                info.vehicleStatus
            }

            when (VTSApplication.getInstance().mapProvider) {

                MapProvider.MAP_PROVIDER_GOOGLE -> {

                    vehicleMarker?.let {
                        (it as Marker).setIcon(
                            BitmapDescriptorFactory
                                .fromBitmap(getIconBitmap(info.vehicleType, status))
                        )
                        (vehicleMarker as Marker).setRotation(
                            if (AppUtils.isNonRotatingVehicle(info.vehicleType)) 0f else info.angle.toFloat()
                        )
                    }
                }

                MapProvider.MAP_PROVIDER_OSM -> {

                    vehicleMarker?.let {
                        (it as org.osmdroid.views.overlay.Marker).setIcon(
                            BitmapDrawable(
                                context.resources, getIconBitmap(info.vehicleType, status)
                            )
                        )
                        (vehicleMarker as org.osmdroid.views.overlay.Marker).rotation = (360 - (if (AppUtils.isNonRotatingVehicle(info.vehicleType)) 0f else info.angle.toFloat()))
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Fetches the vehicle's latest tooltip and decides whether to queue it, animate it or just
     * refresh the text. Without a network, nothing is sent and the no-internet dialog is shown
     * instead, which happens on every refresh tick while offline.
     */
    private fun loadVehicleHistory(vehicleId: Int) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            // The client is looked up each call from the stored base URL, user id and selected
            // project id.
            val movingService = projectApiClient.getOrCreateClient(
                userPrefs.getBaseUrl(),
                userPrefs.getUserId(),
                userPrefs.getSelectedProjectId()
            ).create(MovingService::class.java)
            val params = RequestHelper.createBody(
                "user_id" to userPrefs.getUserId(),
                "project_id" to userPrefs.getSelectedProjectId(),
                "vehicle_id" to vehicleId,
                "is_smooth" to true
            )
            // The request runs on the IO scheduler and the result arrives on the main thread,
            // where the views and map objects are changed.
            movingService.getLiveTooltip(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<TooltipBean>> {

                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {
                        // Only the newest request is kept, and that is the one hide disposes.
                        requestDisposable = d
                    }

                    // A failed request changes nothing; the next refresh tick sends a new one.
                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(response: ApiResponse<TooltipBean>) {
                        // Every response becomes the current tooltip, even when it is not queued.
                        response.data?.let { temp ->
                            setCurrentTooltip(temp)

                            temp.vehicleInfo?.let { vehicleInfo ->
                                correctAngle(vehicleInfo)
                                vehicleType = vehicleInfo.vehicleType
                                vehicleName = vehicleInfo.vehicleName.toString()
                                if (initialized) {

                                    previousPosition = currentPosition
                                    currentPosition = vehicleInfo.position
                                    if (previousPosition != null) {

                                        // A fix is queued only if the position changed and the
                                        // timestamp is new. When it is not queued and fewer than
                                        // two fixes are queued, the text and icon are simply
                                        // refreshed in place.
                                        if (previousPosition != currentPosition &&
                                            lastDataMillis != vehicleInfo.dataReceivedMillis) {

                                            tooltipList.add(temp)
                                            lastDataMillis =
                                                vehicleInfo.dataReceivedMillis

                                        } else if (tooltipList.size < 2) {
                                            updateInfoText(vehicleInfo)
                                            updateMarkerIcon(temp)
                                        }
                                    } else {

                                        // Here no earlier fix was recorded; the fix only seeds the
                                        // queue when the queue is empty. show sets
                                        // currentPosition, so after show this branch does not run.
                                        if (tooltipList.size == 0) {

                                            lastDataMillis =
                                                vehicleInfo.dataReceivedMillis
                                            tooltipList.add(temp)
                                            updateMarkerIcon(temp)
                                            updateInfoText(vehicleInfo)
                                        }
                                    }

                                    // A leg starts only when no animation is running and the list
                                    // holds an entry beyond nextIndex. For example, after show
                                    // with one fix, tooltipIndex is 0 and nextIndex is 1. A second
                                    // fix makes size 2, which is not more than 2, so only the text
                                    // updates. A third fix makes size 3, and a leg from entry 0 to
                                    // entry 1 starts.
                                    if (tooltipList.size > 1 && followVehicle) {
                                        if (tooltipList.size > nextIndex + 1) {

                                            smoothIndex = 0
                                            // A nextIndex of 0 would pair an entry with itself, so
                                            // it is moved to 1.
                                            if (nextIndex == 0) nextIndex += 1

                                            tooltipList[tooltipIndex].vehicleInfo?.let { v1 ->
                                                tooltipList[nextIndex].vehicleInfo?.let { v2 ->
                                                    routeLatLngs = cameraHelper.getIntermediatePoints(v1.position, v2.position)
                                                    val dataDiff = v2.dataReceivedMillis - v1.dataReceivedMillis
                                                    // This is milliseconds per intermediate point. For
                                                    // example, fixes 10000 ms apart split into 20 points
                                                    // give 500.
                                                    val perPointSec = (dataDiff) / routeLatLngs.size

                                                    // This holds when the leg has more than two points,
                                                    // as in 500 < 5000; the text and a running icon then
                                                    // jump to the destination fix at the start of the
                                                    // leg.
                                                    if (perPointSec < dataDiff / 2) {
                                                        updateInfoText(v2)
                                                        updateMarkerIcon(tooltipList[nextIndex], true)
                                                    }

                                                    // A leg with 0 or 1 ms per point is not animated,
                                                    // and followVehicle stays true.
                                                    if (perPointSec > 1) {
                                                        followVehicle = false
                                                        scheduleSmoothMove(perPointSec)
                                                    }
                                                }
                                            }
                                        } else {
                                            updateInfoText(vehicleInfo)
                                            updateMarkerIcon(temp)
                                        }
                                    }
                                } else {

                                    // This is the non-animated path: the fix is queued, the marker
                                    // and camera jump to it, and addSegment draws a line from the
                                    // previous position.
                                    tooltipList.add(temp)
                                    updateMarkerPosition(vehicleInfo.position, vehicleInfo.vehicleStatus, vehicleInfo.angle)
                                    moveCamera(vehicleInfo.position)
                                    updateInfoText(vehicleInfo)
                                    updateMarkerIcon(temp)
                                    addSegment(vehicleInfo)
                                }
                            }
                        }
                    }
                })
        } else {
            NetworkUtils.showNoInternetDialog(context)
        }
    }

// SCHEDULE MOVE
private fun scheduleSmoothMove(intervalSec: Long) {

    Observable.interval(0L,
        intervalSec,
        TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Long> {

            override fun onSubscribe(d: Disposable) {
                // Only the newest timer is kept, and that is the one disposeTrackTimer cancels.
                trackDisposable = d
            }

            override fun onNext(t: Long) {

                // A tick does nothing when there are no points, all points are used up, or no
                // marker exists.
                if (routeLatLngs.size > 0 &&
                    smoothIndex < routeLatLngs.size &&
                    vehicleMarker != null) {

                    // On the first tick after show, firstPosition still holds the position set by
                    // show, so the first segment starts there.
                    vehiclePosition = firstPosition
                    firstPosition = routeLatLngs[smoothIndex]

                    if (firstPosition != null &&
                        vehiclePosition != null) {

                        // On the first drawn step, the history route from show is removed and the
                        // path is redrawn through routeOverlay from smoothPath.
                        if (trailPolyline != null) {

                            removeOverlay(trailPolyline)

                            redrawRoute()

                            trailPolyline = null
                        }

                        // Beyond 50 segments, all of them are folded into routeOverlay; the new
                        // segment is then added after that.
                        if (segmentOverlays.size > 50) {

                            redrawRoute()
                        }

                        segmentOverlays.add(
                            drawSegment(
                                vehiclePosition,
                                firstPosition
                            )!!
                        )

                        smoothPath.add(
                            routeLatLngs[smoothIndex]
                        )

                        // The heading is only recomputed when the marker actually moves, so a
                        // repeated point keeps the last heading. For example, a step from (0, 0)
                        // to (0, 1) gives 90.
                        if (vehiclePosition != firstPosition) {

                            markerAngle = if (AppUtils.isNonRotatingVehicle(vehicleType)) {
                                0.0
                            } else {
                                SphericalUtil.computeHeading(
                                    vehiclePosition,
                                    firstPosition
                                )
                            }

                        }

                    }

                    // The camera follows each point without animation, so the marker stays
                    // centred.
                    moveCameraInstant(
                        routeLatLngs[smoothIndex]
                    )

                    updateMarkerPosition(
                        routeLatLngs[smoothIndex],
                        "RUNNING",
                        markerAngle.toFloat()
                    )

                    smoothIndex++

                    if (smoothPath.size > 500) {

                        smoothPath.removeAt(0)
                    }

                    // At the end of a leg, if another fix is queued, the pair advances, the new
                    // points are computed, and the text and icon show the destination. This timer
                    // is then cancelled and a new one is started at the new leg's rate.
                    if (smoothIndex == routeLatLngs.size) {

                        routeLatLngs.clear()

                        if (tooltipList.size > nextIndex + 1) {

                            tooltipIndex = nextIndex
                            nextIndex++

                            tooltipList[tooltipIndex]
                                .vehicleInfo?.let { v1 ->

                                tooltipList[nextIndex]
                                    .vehicleInfo?.let { v2 ->

                                    routeLatLngs =
                                        cameraHelper.getIntermediatePoints(
                                            v1.position,
                                            v2.position)

                                    updateMarkerIcon(
                                        tooltipList[nextIndex]
                                    )

                                    updateInfoText(v2)

                                    disposeTrackTimer()

                                    smoothIndex = 0

                                    val perPointSec =
                                        (
                                                v2.dataReceivedMillis -
                                                        v1.dataReceivedMillis) /
                                                routeLatLngs.size
                                    scheduleSmoothMove(perPointSec)

                                }

                            }

                        } else {

                            // When nothing more is queued, the animation stops; the next refresh
                            // can start a new leg once another entry exists beyond nextIndex.
                            followVehicle = true

                            tooltipIndex = nextIndex
                            nextIndex++

                            updateMarkerIcon(tooltipList[tooltipList.size - 1])

                            tooltipList[tooltipList.size - 1].vehicleInfo?.let { info ->
                                updateInfoText(info)
                            }

                            disposeTrackTimer()

                        }

                    }

                }

            }

            override fun onError(e: Throwable) {

            }
            override fun onComplete() {
            }
        })
}

    /**
     * Moves the camera to zoom 15.6 with no visible animation; osmdroid gets a zero-length
     * animation.
     */
    private fun moveCameraInstant(latLng: LatLng) {

        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        15.6f,
                    )
                )
            }

            MapProvider.MAP_PROVIDER_OSM -> {

                osmMapView?.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude),
                    15.6,
                    0L
                )
            }

            else -> {}
        }
    }

    /**
     * The first call only records the position. Later calls draw from the previous position, so
     * three fixes A, B and C give segments A–B and B–C.
     */
    private fun addSegment(
        info: VehicleInfo
    ) {

        lastPosition?.let { lastPos ->

            segmentOverlays.add(
                drawSegment(
                    lastPos,
                    info.position
                )!!
            )
        }

        lastPosition = info.position
    }

    /**
     * Replaces the fix's heading with the bearing from this vehicle's previous position when it
     * has moved. When it has not moved and the reported heading is 0, the last stored heading is
     * reused. Negative values are wrapped, so -45 becomes 315. On the first sighting of a vehicle
     * id, its position and heading are stored and the fix is left unchanged.
     */
    private fun correctAngle(
        info: VehicleInfo
    ) {

        try {

            var angle = info.angle

            // NULL SAFETY
            if (lastPositions == null || lastAngles == null) {
                return
            }

            if (!lastPositions.containsKey(info.vehicleId)) {

                lastAngles[info.vehicleId] = angle
                lastPositions[info.vehicleId] = info.position
                info.angle = angle
                return
            }

            val distance = AppUtils.distanceBetween(
                lastPositions[info.vehicleId]!!.latitude,
                info.lat,
                lastPositions[info.vehicleId]!!.longitude,
                info.lng
            )

            if (distance > 0) {

                var realAngle =
                    (AppUtils.bearingBetween(
                        lastPositions[info.vehicleId],
                        info.position
                    )).toFloat()

                // FIX NEGATIVE ANGLE
                if (realAngle < 0) {
                    realAngle += 360
                }

                lastAngles[info.vehicleId] = realAngle
                angle = realAngle

            } else {

                if (angle == 0f) {
                    // An entry exists here because lastPositions and lastAngles are filled at
                    // first sighting and cleared together.
                    angle = lastAngles[info.vehicleId]!!
                }

                // FIX NEGATIVE ANGLE
                if (angle < 0) {
                    angle += 360
                }
            }

            lastPositions[info.vehicleId] = info.position

            info.angle = angle

        } catch (e: Exception) {
            // On an exception the fix's heading stays as it arrived.
            Log.e("AngleProblem", "" + e.message)
        }
    }

    // INFO TEXT
    private fun updateInfoText(
        info: VehicleInfo
    ) {

        // Shows the speed, a space and the unit, for example "42" and then the unit, next to the
        // vehicle name.
        speedText.text = info.speed.toString() + " " + info.speedUnit
        vehicleNameText.text = info.vehicleName
    }

    // ================= OSM TILE =================


    private fun addOsmTileOverlay() {

        // The map type is read from the stored JSON: mapId 4 picks the context-dependent source,
        // while 3, any other id or nothing parsable picks the default. Because this runs right
        // after the map view is created, the tile overlay lands at index 0, which refreshMap
        // replaces and the line helpers insert after.
        val builder = MapTileProviderBasic(context)

        val preferences = AppPreferences(context)

        val mapTypeBean: MapTypeBean? = Gson().fromJson(preferences.getMapProvider(), MapTypeBean::class.java)
        var mapTileSource: ITileSource = MapTileSources.smartTileFactory.getDefaultTileSource()
        if (mapTypeBean != null) {
            when (mapTypeBean.mapId) {
                3 -> {
                    mapTileSource = MapTileSources.smartTileFactory.getDefaultTileSource()
                }

                4 -> {
                  mapTileSource = MapTileSources.smartTileFactory.getTileSource(context)
                }
            }
        }
        builder.setTileSource(mapTileSource)
        val defaultTileProvider = TilesOverlay(builder, context)
        osmMapView?.overlays?.add(defaultTileProvider)
    }

    // ================= REDRAW ROUTE =================
    private fun redrawRoute() {

        // 🔥 REMOVE ALL SEGMENT NODES
        for (segment in segmentOverlays) {
            removeOverlay(segment)
        }

        segmentOverlays.clear()

        if (routeOverlay != null) {
            updateRoute(smoothPath, routeOverlay)
        } else {
            routeOverlay = drawRoute(smoothPath)
        }
    }

    /**
     * saveZoom stores the current osmdroid zoom and jumps to the maximum. restoreZoom returns to
     * the stored zoom if the view is zoomed past 16. refreshMap wraps the tile swap between these
     * two.
     */
    private var savedZoom: Double = 0.0

    private fun restoreZoom() {

        if (VTSApplication.getInstance().mapProvider == MapProvider.MAP_PROVIDER_OSM) {
            if (osmMapView != null && osmMapView!!.zoomLevelDouble != null) {
                if (osmMapView!!.zoomLevelDouble != null && osmMapView!!.zoomLevelDouble > 16) {
                    osmMapView?.controller?.setZoom(savedZoom)
                }
            }
        }
    }

    private fun saveZoom() {

        if (VTSApplication.getInstance().mapProvider === MapProvider.MAP_PROVIDER_OSM) {
            if (osmMapView != null && osmMapView!!.zoomLevelDouble != null) {
                if (osmMapView!!.zoomLevelDouble != null) {
                    savedZoom = osmMapView!!.zoomLevelDouble
                }

                if (osmMapView != null && osmMapView!!.controller != null) {
                    osmMapView!!.controller.setZoom(osmMapView!!.maxZoomLevel)
                }
            }
        }
    }

    private fun addToWindow() {
        // Needs windowParams from init and the overlay permission; showWithList calls this on
        // every open.
        windowManager?.addView(floatingView, windowParams)
    }

    private fun startRefreshTimer() {

        // The first tick fires at once and then every 5000 ms, each reloading the current vehicle
        // id.
        Observable
            .interval(0L, REFRESH_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    refreshDisposable = d
                }
                override fun onNext(t: Long) {
                    loadVehicleHistory(getCurrentVehicleId())
                }
                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    // ================= DISPOSE =================

    private fun disposeTrackTimer() {

        // Cancels the current animation timer; with no timer it does nothing.
        trackDisposable?.dispose()
    }

    private fun disposeRefreshTimer() {

        refreshDisposable?.dispose()
    }

    @JvmName("setCloseListener")
    fun setCloseListener(
        clickListener: OnCloseListener?
    ) {
        listener = clickListener
    }
    //  HIDE WINDOW
    fun hide() {
        try {
            if (floatingView != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    if (floatingView.isAttachedToWindow) {
                        windowManager?.removeView(floatingView)
                    }

                } else {
                    windowManager?.removeView(floatingView)
                }
            }

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        requestDisposable?.dispose()
    }

    //  SHOW FROM TOOLTIP
    fun show(
        tooltipModel: TooltipBean?
    ) {

        val info =
            tooltipModel?.vehicleInfo ?: return
        currentTooltip = tooltipModel
        vehicleName = info.vehicleName.toString()
        currentVehicleId = info.vehicleId
        lastVehicleId = currentVehicleId
        // The newest known timestamp is taken over, so a re-sent copy of that fix is not queued
        // again.
        if (tooltipList.isNotEmpty()) {
            tooltipList[tooltipList.size - 1].vehicleInfo?.let { v1 ->
                lastDataMillis = v1.dataReceivedMillis
            }
        }

        if (tooltipList.size > 1) {
            for (i in tooltipList.indices) {
                tooltipList[i].vehicleInfo?.let { v1 ->
                    smoothPath.add(v1.position)
                }
            }
            tooltipIndex = tooltipList.size - 1
        } else {
            tooltipIndex = 0
        }
        nextIndex = tooltipIndex + 1
        // ================= TEXT =================

        vehicleNameText.text = info.vehicleName

        speedText.text = info.speed.toString() + " " + info.speedUnit

        // ================= POSITION =================

        vehiclePosition = info.position

        // The initial heading comes from the tooltip, or 0 for non-rotating types.
        markerAngle = info.angle.toDouble()
        if (AppUtils.isNonRotatingVehicle(info.vehicleType)) {
            markerAngle = 0.0
        }

        // ================= MARKER / MAP =================

        vehicleMarker = createMarker(info)

        moveCameraInstant(info.position)

        //  CREATE FIRST POINT
        if (firstPosition == null) {

            firstPosition = info.position
        }

        // ================= RESET =================

        lastPosition = info.position
        currentPosition = info.position

        smoothIndex = 0

        // ================= DRAW PATH =================

        if (smoothPath.size > 0) {

            // The history is drawn as a separate polyline, which the first animation step
            // replaces.
            trailPolyline = drawRoute(smoothPath)
        }

        startRefreshTimer()
    }

    // ================= REFRESH MAP =================

    fun refreshMap() {

        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                cameraHelper.setMapType(googleMap)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                saveZoom()
                osmMapView?.tileProvider?.clearTileCache()
                val builder = MapTileProviderBasic(context)
                val mapTypeBean: MapTypeBean? = Gson().fromJson(userPrefs.getMapProvider(), MapTypeBean::class.java)
                var mapTileSource: ITileSource = MapTileSources.smartTileFactory.getDefaultTileSource()
                if (mapTypeBean != null) {
                    when (mapTypeBean.mapId) {
                        3 -> mapTileSource = MapTileSources.smartTileFactory.getDefaultTileSource()
                        4 -> mapTileSource = MapTileSources.smartTileFactory.getTileSource(context)
                    }
                }

                builder.setTileSource(mapTileSource)

                val newTileProvider = TilesOverlay(builder, context)

                osmMapView?.let {
                    if (it.overlays?.size!! > 0) {
                        it.overlays?.removeAt(0)
                    }

                    it.overlays?.add(0, newTileProvider)
                }
                restoreZoom()
            }

            else -> {}
        }
    }

    //  RELEASE
    fun release() {
        // Teardown order: detach the view, stop animation, remove map objects and reset state,
        // then stop the refresh timer.
        hide()

        disposeTrackTimer()
        clearMap()

        disposeRefreshTimer()
    }

    companion object {
        //  REFRESH INTERVAL 5 sec
        private const val REFRESH_INTERVAL: Long = 5000

    }

    //  CLOSE LISTENER
    interface OnCloseListener {
        /**
         * Receives the current tooltip at the moment of closing, which may be null.
         */
        fun onClose(info: TooltipBean?)
    }

    private var listener: OnCloseListener? = null

    // CLEAR MAP
    fun clearMap() {

        when (VTSApplication.getInstance().mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {

                if (vehicleMarker != null) {

                    (vehicleMarker as Marker).remove()
                }

                for (polyline in segmentOverlays) {

                    (polyline as Polyline).remove()
                }

                if (routeOverlay != null) {

                    (routeOverlay as com.google.android.gms.maps.model.Polyline)
                        .remove()
                    routeOverlay = null
                }

                if (trailPolyline != null) {

                    removeOverlay(trailPolyline)
                    trailPolyline = null
                }
            }

            MapProvider.MAP_PROVIDER_OSM -> {

                if (vehicleMarker != null) {

                    osmMapView?.overlays
                        ?.remove(vehicleMarker)
                }

                for (overlay in segmentOverlays) {

                    osmMapView?.overlayManager
                        ?.remove(overlay)
                }

                if (routeOverlay != null) {

                    osmMapView?.overlayManager?.remove(routeOverlay)
                    routeOverlay = null
                }

                if (trailPolyline != null) {

                    removeOverlay(trailPolyline)

                    trailPolyline = null
                }
            }

            else -> {}
        }

        followVehicle = true
        vehicleMarker = null
        currentTooltip = null

        disposeTrackTimer()
        tooltipList.clear()
        lastPosition = null
        lastPositions.clear()
        lastAngles.clear()
        routeLatLngs.clear()
        segmentOverlays.clear()
        smoothPath.clear()
        firstPosition = null
        vehiclePosition = null
        currentVehicleId = 0
        previousPosition = null
        nextIndex = 0
        tooltipIndex = 0

        googleMap?.clear()
        osmMapView?.overlays?.clear()
    }

    fun setCurrentTooltip(tooltip: TooltipBean?) {
        currentTooltip = tooltip
    }

    /**
     * Returns the live list itself, which the tap handler passes on to SingleVehicleActivity.
     */
    fun getTooltipList(): ArrayList<TooltipBean> {
        return tooltipList
    }

    fun getCurrentVehicleId(): Int {
        return currentVehicleId
    }

    fun getCurrentTooltip(): TooltipBean? {
        return currentTooltip
    }

    /**
     * Entry point for opening the window. A different vehicle id first stops both timers, hides
     * the window and clears the map. The given fixes are appended to the queue, any old map view
     * is removed, and a new map view is built for the current provider; show runs when the map is
     * ready.
     */
    fun showWithList(f: TooltipBean?, tooltipModelList: ArrayList<TooltipBean>) {
        val info: VehicleInfo = f?.vehicleInfo ?: return

        if (lastVehicleId != info.vehicleId) {
            disposeTrackTimer()
            disposeRefreshTimer()
            hide()
            clearMap()
        }


        addToWindow()
        tooltipList.addAll(tooltipModelList)
        googleMapView?.let {
            mapContainer.removeView(it)
        }
        osmMapView?.let {
            mapContainer.removeView(it)
        }

        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMapView = com.google.android.gms.maps.MapView(context)
                // No saved state is passed, so the map view starts fresh.
                googleMapView?.onCreate(null as Bundle?)

                googleMapView?.getMapAsync(object : OnMapReadyCallback {
                    override fun onMapReady(googleMap: GoogleMap) {
                        this@FloatingVehicleWindow.googleMap = googleMap
                        this@FloatingVehicleWindow.show(f)
                    }

                })

                // The view lives outside any activity's lifecycle, so its lifecycle methods are
                // called by hand, ending in the resumed state.
                googleMapView?.onStart()
                googleMapView?.onPause()
                googleMapView?.onResume()

                mapContainer.addView(googleMapView!!)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                osmMapView = MapView(context)
                osmMapView?.onResume()
                osmMapView?.onPause()
                mapContainer.addView(osmMapView)
                // The built-in zoom buttons are hidden in this small window.
                osmMapView?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
                addOsmTileOverlay()
                show(f)
            }

            else -> {}
        }
    }
}
