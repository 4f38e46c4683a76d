/*
 * Draws an editable circle with a draggable center marker on either a Google Maps map or an
 * osmdroid MapView, depending on the MapProvider given to the constructor. The map, shape, marker
 * and icon are stored as Any and cast to that provider's types wherever they are used, so the
 * provider must match the constructor overload. showCircle must run first: it stores the center
 * and radius, adds the marker, creates the shape and fits the camera. setRadius, setColors,
 * setVisible and remove2 then act on that shape. On osmdroid, a finished marker drag rebuilds the
 * polygon around the new point and reports the new center to the CircleChangeListener.
 */
package welratec.trakzee.widget.circle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewTreeObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.MapProvider
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Implements the osmdroid drag listener so addCenterMarker can register this instance on the OSM
 * center marker.
 */
class MapCircle : org.osmdroid.views.overlay.Marker.OnMarkerDragListener {
    /**
     * Holds a GoogleMap or an osmdroid MapView, depending on the constructor used; every provider
     * branch casts it to the matching type.
     */
    private var mapView: Any? = null
    private var mapProvider: MapProvider? = null
    /**
     * A Google Circle or an osmdroid Polygon. Null means no circle is shown, and setRadius,
     * setColors and setVisible do nothing while it is null.
     */
    private var shape: Any? = null
    /**
     * The marker returned by addCenterMarker, either a Google Marker or an osmdroid Marker.
     */
    private var centerMarker: Any? = null

    private var centerLatitude = 0.0 //center of circle
    private var centerLongitude = 0.0
    /**
     * Used only until showCircle or setRadius replaces it.
     */
    private var radius = 5000.0 // meters
    /**
     * Colors are kept as strings and parsed with Color.parseColor at each use, so an invalid
     * string throws there. In the "#AARRGGBB" form, the 0x80 alpha here makes the fill about half
     * transparent.
     */
    private var fillColor = "#803388ff"
    private var strokeColor = "#3388ff"
    /**
     * A BitmapDescriptor in the Google case and a Drawable in the OSM case, cast back to that type
     * in addCenterMarker.
     */
    private var centerIcon: Any? = null

    /**
     * Overload for Google Maps; pass MAP_PROVIDER_GOOGLE so the casts to GoogleMap and
     * BitmapDescriptor hold.
     */
    constructor(
        context: Context,
        googleMap: GoogleMap,
        mapProvider: MapProvider,
        centerMarkerDrawable: BitmapDescriptor,
        strokeColor: String,
        fillColor: String,
    ) {
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        mapView = googleMap
        this.mapProvider = mapProvider
        this.centerIcon = centerMarkerDrawable ?: BitmapDescriptorFactory.defaultMarker()
        this.strokeColor = strokeColor
        this.fillColor = fillColor
    }

    /**
     * Overload for osmdroid; the provider must not be Google, because the Google branches would
     * cast this MapView to GoogleMap.
     */
    constructor(
        context: Context,
        mapView: MapView,
        mapProvider: MapProvider,
        centerMarkerDrawable: Drawable,
        strokeColor: String,
        fillColor: String,
    ) {
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        this.mapView = mapView
        this.mapProvider = mapProvider
        this.centerIcon = centerMarkerDrawable
        this.strokeColor = strokeColor
        this.fillColor = fillColor
    }

    /**
     * Adds the shape to the map and returns it so the caller can store it in shape. Any provider
     * other than Google takes the osmdroid path.
     */
    private fun createShape(radius: Double, latitude: Double, longitude: Double): Any {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val googleMap = mapView as GoogleMap
                val options = CircleOptions()
                options.center(LatLng(latitude, longitude))
                options.radius(radius)
                options.fillColor(Color.parseColor(fillColor))
                options.strokeColor(Color.parseColor(strokeColor))
                options.strokeWidth(10f)
                options.clickable(true)
                val circle = googleMap.addCircle(options)
                return circle
            }
            else -> {
                val circle = Polygon(mapView as MapView?)
                // pointsAsCircle approximates the circle as a ring of polygon points at the given
                // radius in meters around the center.
                circle.setPoints(Polygon.pointsAsCircle(GeoPoint(latitude, longitude), radius))
                circle.setFillColor(Color.parseColor(fillColor))
                circle.setStrokeColor(Color.parseColor(strokeColor))
                // A null info window means tapping the polygon opens no popup.
                circle.setInfoWindow(null as org.osmdroid.views.overlay.infowindow.InfoWindow?)
                circle.setStrokeWidth(10f)
                (mapView as MapView).overlays.add(circle)
                return circle
            }
        }
    }

    /**
     * Great-circle destination on a sphere of mean Earth radius. Example: from (0, 0), 111195 m at
     * bearing 0 gives an angular distance of 0.017453 rad. Then sinLat2 = sin(0.017453), so lat2 =
     * 1.0°, and y = 0 keeps lon2 at 0.
     */
    private fun computeDestination(center: LatLng, distanceMeters: Double, bearingDegrees: Double): GeoPoint {
        val R = 6371009.0 // mean Earth radius in meters
        val angularDistance = distanceMeters / R
        val bearing = Math.toRadians(bearingDegrees)
        val lat1 = Math.toRadians(center.latitude)
        val lon1 = Math.toRadians(center.longitude)

        val sinLat1 = Math.sin(lat1)
        val cosLat1 = Math.cos(lat1)
        val sinAd = Math.sin(angularDistance)
        val cosAd = Math.cos(angularDistance)

        val sinLat2 = sinLat1 * cosAd + cosLat1 * sinAd * Math.cos(bearing)
        val lat2 = asin(sinLat2)

        val y = sin(bearing) * sinAd * cosLat1
        val x = cosAd - sinLat1 * sinLat2
        val lon2 = lon1 + atan2(y, x)

        return GeoPoint(Math.toDegrees(lat2), Math.toDegrees(lon2))
    }

    /**
     * Builds four points at radius·√2 along north, east, south and west, for example 7071 m for a
     * 5000 m radius. Their bounding box frames the OSM view; Google instead uses the square bounds
     * from AppUtils with 150 px padding.
     */
    private fun fitCamera(animate: Boolean, radiusMeters: Double) {
        val circleCenter = LatLng(centerLatitude, centerLongitude)


        val north = computeDestination(circleCenter, radiusMeters * sqrt(2.0), 0.0)
        val east = computeDestination(circleCenter, radiusMeters * sqrt(2.0), 90.0)
        val south = computeDestination(circleCenter, radiusMeters * sqrt(2.0), 180.0)
        val west = computeDestination(circleCenter, radiusMeters * sqrt(2.0), 270.0)

        val latitudes: MutableList<org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint> = mutableListOf()
        latitudes.add(org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint(north.latitude, north.longitude))
        latitudes.add(org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint(east.latitude, east.longitude))
        latitudes.add(org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint(south.latitude, south.longitude))
        latitudes.add(org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint(west.latitude, west.longitude))

        val bounds = AppUtils.getSquareBounds(LatLng(centerLatitude, centerLongitude), radiusMeters)

        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val googleMap = mapView as GoogleMap
                // The camera update waits for the map-loaded callback because a bounds update
                // needs the map to be laid out. Setting the callback replaces any earlier one on
                // this map.
                googleMap.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
                    override fun onMapLoaded() {
                        if (!animate) {
                            (mapView as GoogleMap).moveCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    bounds,
                                    150
                                )
                            )
                        } else {
                            (mapView as GoogleMap).animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    bounds,
                                    150
                                )
                            )
                        }
                    }
                })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // The box spans the four cardinal points, so the whole circle plus a margin fits
                // inside it.
                val latLongBox = BoundingBox.fromGeoPoints(latitudes)
                try {
                    val osmMap = mapView as MapView
                    // zoomToBoundingBox needs the view's size, so it waits for layout. The
                    // listener removes itself after its first call, so the zoom happens only once.
                    osmMap.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            (mapView as MapView).zoomToBoundingBox(
                                latLongBox,
                                animate,  // animate the zoom
                                150
                            )
                            (mapView as MapView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                } catch (e: Exception) {
                    // Failures are only logged; the circle stays drawn without a camera change.
                    Log.e("error", e.message.toString())
                }
            }
            else -> {}
        }
    }

    /**
     * On OSM, the Polygon object survives its removal from the overlays, which lets setRadius and
     * onCenterMoved refill it and add it back.
     */
    private fun removeShape(shape: Any?) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val googleCircle = shape as Circle
                googleCircle.remove()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val circle = this.shape as Polygon
                circle.setPoints(ArrayList())
                (mapView as MapView).overlays.remove(shape as Polygon?)
            }
            else -> {}
        }
    }


    /**
     * On OSM, the marker is hidden and taken off the overlays but the object is kept, so callers
     * can make it visible and add it again.
     */
    private fun removeMarker(shape: Any?) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val marker = shape as com.google.android.gms.maps.model.Marker
                marker.remove()

            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = shape as org.osmdroid.views.overlay.Marker
                marker.setVisible(false)
                (mapView as MapView).overlays.remove(shape as org.osmdroid.views.overlay.Marker)
            }
            else -> {}
        }
    }


    /**
     * Converts the stored meters, for example 5000 → 5.0.
     */
    fun getRadiusKm(): Double {
        return radius / 1000
    }

    /**
     * The returned marker becomes centerMarker when called from showCircle. Only the OSM path
     * removes a previously stored marker first.
     */
    fun addCenterMarker(lat: Double, lng: Double): Any { //add center marker
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val googleMap = mapView as GoogleMap
                val options = MarkerOptions()
                options.position(LatLng(lat, lng))
                options.visible(true)
                options.flat(true)
                // Anchoring at (0.5, 0.5) centers the icon on the circle center instead of placing
                // its bottom tip there.
                options.anchor(0.5f, 0.5f)
                options.icon(centerIcon as BitmapDescriptor?)
                options.draggable(true)
                val marker = googleMap.addMarker(options)
                return marker
            }
            else -> {
                if (this.centerMarker != null) {
                    removeMarker(this.centerMarker)
                }
                val centerMarker = org.osmdroid.views.overlay.Marker((mapView as MapView?)!!)
                centerMarker.setPosition(GeoPoint(lat, lng))
                centerMarker.setFlat(true)
                centerMarker.setInfoWindow(null as org.osmdroid.views.overlay.infowindow.MarkerInfoWindow?)
                centerMarker.setDraggable(true)
                centerMarker.setIcon(centerIcon as Drawable?)
                centerMarker.setAnchor(0.5f, 0.5f)
                // Drag end then calls onMarkerDragEnd, which calls onCenterMoved.
                centerMarker.setOnMarkerDragListener(this)
                (mapView as MapView).overlays.add(centerMarker)
                return centerMarker
            }
        }
    }

    /**
     * Does nothing, not even store m, while no shape exists. Google resizes the circle in place.
     * OSM recomputes the polygon points and adds it back, then moves the center marker to the end
     * of the overlays so it is drawn above the polygon.
     */
    fun setRadius(m: Double) {
        if (shape != null) {
            radius = m
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    val circle = shape as Circle
                    circle.setRadius(m)
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    removeShape(shape)
                    (mapView as MapView).overlays.remove(shape as Polygon?)
                    val circle = shape as Polygon
                    circle.setPoints(
                        Polygon.pointsAsCircle(
                            GeoPoint(centerLatitude, centerLongitude), m)
                    )
                    (mapView as MapView).overlays.add(shape as Polygon?)
                    // Assumes showCircle already created the marker; a null centerMarker makes
                    // this cast throw.
                    val centerMarker = centerMarker as org.osmdroid.views.overlay.Marker

                    centerMarker.setVisible(true)
                    (mapView as MapView).overlays.remove(centerMarker)
                    (mapView as MapView).overlays.add(this.centerMarker as org.osmdroid.views.overlay.Marker?)
                }
                else -> {}
            }
        }
    }

    /**
     * Runs only when no shape exists, so repeated calls are ignored until remove2. The center
     * fields are set before fitCamera, which reads them. instant = true turns off animation.
     */
    fun showCircle(lat: Double, lng: Double, m: Double, instant: Boolean) {
        if (shape == null) {
            centerLatitude = lat
            centerLongitude = lng
            radius = m
            centerMarker = addCenterMarker(lat, lng)
            shape = createShape(m, lat, lng)
            fitCamera(!instant, m)
        }
    }

    /**
     * Ignores every marker except the stored center marker. The Google branch hides the fill and
     * moves the circle, without updating the center fields or calling the listener. The OSM branch
     * rebuilds the polygon at the marker's position, stores the new center, puts the marker back
     * on top and notifies the listener.
     */
    fun onCenterMoved(marker: Any) {
        if (marker == centerMarker) {
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    setVisible(false)
                    (shape as Circle).setCenter((centerMarker as com.google.android.gms.maps.model.Marker).position)
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    removeShape(shape)
                    // Hides the marker and takes it off the overlays; it is made visible and added
                    // again below, after the polygon, so it stays on top.
                    removeMarker(centerMarker!!)
                    val circle = shape as Polygon
                    circle.setPoints(Polygon.pointsAsCircle((centerMarker as org.osmdroid.views.overlay.Marker).position, radius))
                    (mapView as MapView).overlays.add(shape as Polygon?)
                    centerLatitude = (centerMarker as org.osmdroid.views.overlay.Marker).position.latitude
                    centerLongitude = (centerMarker as org.osmdroid.views.overlay.Marker).position.longitude
                    (centerMarker as org.osmdroid.views.overlay.Marker).setVisible(true)
                    (mapView as MapView).overlays.add(centerMarker as org.osmdroid.views.overlay.Marker?)
                    changeListener?.onCircleChanged(LatLng(centerLatitude, centerLongitude))
                }
                else -> {}
            }
        }
    }

    /**
     * Stores the strings even without a shape, so a later createShape uses them. OSM needs
     * invalidate to redraw, while the Google Circle setters apply directly.
     */
    fun setColors(fillColor: String, strokeColor: String) {
        this.fillColor = fillColor
        this.strokeColor = strokeColor
        if (shape != null) {
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    (shape as Circle).setFillColor(Color.parseColor(fillColor))
                    (shape as Circle).setStrokeColor(Color.parseColor(strokeColor))
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    (shape as Polygon).setFillColor(Color.parseColor(fillColor))
                    (shape as Polygon).setStrokeColor(Color.parseColor(strokeColor))
                    (mapView as MapView).invalidate()
                }
                else -> {}
            }
        }
    }

    /**
     * Left empty; only the end of a drag moves the circle.
     */
    override fun onMarkerDragStart(marker: org.osmdroid.views.overlay.Marker) {

    }

    override fun onMarkerDrag(marker: org.osmdroid.views.overlay.Marker) {

    }

    interface CircleChangeListener {
        /**
         * Called with the new center after the OSM center marker has been moved
         * @param position the new position
         */
        fun onCircleChanged(position: LatLng)
    }

    /**
     * Holds one listener; each setChangeListener call replaces the previous one.
     */
    private var changeListener: CircleChangeListener? = null
    fun setChangeListener(onCircleChange: CircleChangeListener) {
        this.changeListener = onCircleChange
    }

    override fun onMarkerDragEnd(marker: org.osmdroid.views.overlay.Marker) {
        onCenterMoved(marker)
    }

    /**
     * Hiding sets a fully transparent fill ("#00000000") but keeps the stroke. fillColor is
     * restored afterwards because setColors overwrote it, so setVisible(true) brings the earlier
     * fill back.
     */
    fun setVisible(visible: Boolean) {
        if (shape != null) {
            if (visible) {
                setColors(fillColor, strokeColor)
            } else {
                val savedFillColor = fillColor
                setColors("#00000000", strokeColor)
                fillColor = savedFillColor
            }
        }
    }

    /**
     * Returns a Google LatLng on Google, an osmdroid GeoPoint on every other provider, and
     * LatLng(0, 0) when no marker exists. Callers must check the runtime type.
     */
    fun getCenter(): Any {
        if (centerMarker != null) {
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    return (centerMarker as com.google.android.gms.maps.model.Marker).position
                }
                else -> {}
            }
            return (centerMarker as org.osmdroid.views.overlay.Marker).position
        }
        return LatLng(0.0, 0.0)
    }

    /**
     * Radius in meters, as last set by showCircle or setRadius.
     */
    fun getRadius(): Double {
        return radius
    }

    /**
     * Clears both fields after removing the shape and marker, which lets showCircle draw a new
     * circle.
     */
    fun remove2() {
        if (shape != null) {
            removeShape(shape)
            shape = null
        }
        if (centerMarker != null) {
            removeMarker(centerMarker!!)
            centerMarker = null
        }
    }
}
