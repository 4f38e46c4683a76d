/*
 * Lets a user edit a four-cornered shape on either a Google map or an osmdroid MapView: setShape
 * draws a polygon with four draggable corner markers and a center marker, and drags flow through
 * handleMarkerDrag. Markers and the polygon are held as Any and cast in branches chosen by
 * mapProvider, so the provider must match the constructor that supplied googleMap or mapView.
 * Dragging a corner moves its two neighbours so the shape stays a rectangle aligned to latitude
 * and longitude lines, while dragging the center shifts every corner by the same offset. The
 * points list, the markers list and the corner fields share one order, corner1 to corner4 at
 * indices 0 to 3, and setShape has to build the shape before corner drags, since updateCorners and
 * updateCornerAngles cast all four corner fields. On osmdroid each drag event also re-stacks the
 * overlays and passes the live points list to the listener.
 */
package welratec.trakzee.widget.circle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewTreeObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import org.osmdroid.views.MapView
import welratec.trakzee.extra.MapProvider
import org.osmdroid.util.GeoPoint
import kotlin.math.cos
import kotlin.math.sin

/**
 * Holds one editable shape at a time; implementing osmdroid's drag listener lets the osmdroid
 * markers it creates report drags straight back to handleMarkerDrag.
 */
class MapShapeEditor :
    org.osmdroid.views.overlay.Marker.OnMarkerDragListener {
    /**
     * Each marker and polygon field holds either a Google Maps object or an osmdroid overlay
     * depending on mapProvider, hence the Any type and the casts in each branch.
     */
    private var centerMarker: Any? = null
    private var corner1Marker: Any? = null
    private var corner2Marker: Any? = null
    private var corner3Marker: Any? = null
    private var corner4Marker: Any? = null
    private var polygon: Any? = null
    /**
     * Reference position for center drags: a center drag moves the corners by the marker's offset
     * from this value, then stores the marker's new position here.
     */
    private var centerPoint: LatLng? = null
    private var listener: OnShapeChangeListener? = null
    /**
     * These strings go through Color.parseColor whenever the polygon is drawn or recoloured, so
     * they must be in a form it accepts, such as #RRGGBB or #AARRGGBB.
     */
    private var fillColor: String = "#803388ff"
    private var strokeColor: String = "#3388ff"
    /**
     * The four corner markers in corner1 to corner4 order, without the center marker; index i here
     * matches index i of points.
     */
    private var markers: ArrayList<Any> = ArrayList()
    /**
     * Corner positions in the same order as markers; it can be the very list handed to setShape,
     * and getPoints, getShapePoints and the listener all receive this same object.
     */
    private var points: ArrayList<LatLng> = ArrayList()
    /**
     * Only one of googleMap or mapView is set, by the matching constructor, together with that
     * provider's icon type.
     */
    private var googleMap: GoogleMap? = null
    private var edgeIcon: BitmapDescriptor? = null
    private var centerIcon: BitmapDescriptor? = null
    private var mapProvider: MapProvider? = null
    private var mapView: MapView? = null
    private var centerDrawable: Drawable? = null
    private var edgeDrawable: Drawable? = null

    /**
     * Sets up the Google Maps variant; mapView and the Drawable icons stay null, so mapProvider
     * must be MAP_PROVIDER_GOOGLE for the branches below to reach googleMap.
     */
    constructor(
        context: Context,
        googleMap: GoogleMap,
        mapProvider: MapProvider,
        centerMarkerDrawable: BitmapDescriptor,
        edgeMarkerDrawable: BitmapDescriptor,
        strokeColor: String,
        fillColor: String
    ) {
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        this.googleMap = googleMap
        centerIcon = centerMarkerDrawable
        edgeIcon = edgeMarkerDrawable
        this.mapProvider = mapProvider
        markers = ArrayList()
        points = ArrayList()
        centerIcon = centerMarkerDrawable
        edgeIcon = edgeMarkerDrawable
        this.strokeColor = strokeColor
        this.fillColor = fillColor
    }

    /**
     * Sets up the osmdroid variant; googleMap and the BitmapDescriptor icons stay null, so
     * mapProvider must select the osmdroid branches.
     */
    constructor(
        context: Context,
        mapView: MapView,
        mapProvider: MapProvider,
        centerMarkerDrawable: Drawable,
        edgeMarkerDrawable: Drawable,
        strokeColor: String,
        fillColor: String
    ) {
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        this.mapView = mapView
        centerDrawable = centerMarkerDrawable
        edgeDrawable = edgeMarkerDrawable
        this.mapProvider = mapProvider
        markers = ArrayList()
        points = ArrayList()
        this.strokeColor = strokeColor
        this.fillColor = fillColor
    }

    /**
     * Plain arithmetic mean of latitudes and longitudes, e.g. (0,0), (0,2), (2,2), (2,0) gives
     * (1,1); an empty list divides by zero and gives NaN, so callers pass a non-empty list.
     */
    private fun centroid(points: List<LatLng>): LatLng {
        val size = points.size
        var centerX = 0.0
        var centerY = 0.0
        for (point in points) {
            centerX += point.latitude
            centerY += point.longitude
        }
        centerX /= size.toDouble()
        centerY /= size.toDouble()
        return LatLng(centerX, centerY)
    }

    /**
     * Creates a flat, draggable marker anchored at its middle and adds it to the active map;
     * icon_osm is used only on osmdroid and icon_gm only on Google, and any provider other than
     * Google takes the osmdroid branch.
     */
    private fun addMarker(lat: Double, lon: Double, rotation: Float, icon_osm: Drawable?, icon_gm: BitmapDescriptor?): Any? {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap!!
                val markerOp = MarkerOptions()
                markerOp.position(LatLng(lat, lon))
                markerOp.icon(icon_gm)
                markerOp.flat(true)
                markerOp.rotation(rotation)
                markerOp.anchor(0.5f, 0.5f)
                markerOp.draggable(true)
                val marker = map.addMarker(markerOp)
                return marker
            }
            else -> {
                val marker = org.osmdroid.views.overlay.Marker(mapView)
                marker.setPosition(GeoPoint(lat, lon))

                marker.setVisible(true)
                marker.setFlat(true)
                // The angle is mirrored for osmdroid, 45 becoming 315, the same 360-minus
                // conversion updateCornerAngles applies to every osmdroid heading.
                marker.setRotation(360 - rotation)
                // A null info window means tapping the marker opens no popup.
                marker.setInfoWindow(null as org.osmdroid.views.overlay.infowindow.MarkerInfoWindow?)
                marker.setIcon(icon_osm)
                marker.setDraggable(true)
                marker.setAnchor(0.5f, 0.5f)
                // No listener is attached in the Google branch, so Google drags reach
                // handleMarkerDrag only through a direct call to it.
                marker.setOnMarkerDragListener(this)
                // Adding to the overlay list is what makes it appear; osmdroid draws overlays in
                // list order, so later additions sit on top.
                mapView!!.overlays.add(marker)
                return marker
            }
        }
    }

    /**
     * Draws the polygon with the stored colours and a stroke width of 10 on the active map and
     * returns the map object, which updateCorners, handleMarkerDrag and the colour setters cast
     * back by provider.
     */
    private fun addPolygon(points: ArrayList<LatLng>): Any? {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap!!
                val polygonOp = PolygonOptions()
                polygonOp.fillColor(Color.parseColor(fillColor))
                polygonOp.strokeColor(Color.parseColor(strokeColor))
                polygonOp.strokeWidth(10f)
                polygonOp.strokeJointType(0)
                polygonOp.addAll(points)
                val polygon = map.addPolygon(polygonOp)
                return polygon
            }
            else -> {
                val polygon = org.osmdroid.views.overlay.Polygon(mapView)
                polygon.setFillColor(Color.parseColor(fillColor))
                polygon.setStrokeColor(Color.parseColor(strokeColor))
                polygon.setStrokeWidth(10f)
                polygon.setInfoWindow(null as org.osmdroid.views.overlay.infowindow.InfoWindow?)
                // osmdroid takes GeoPoint objects, so the LatLng list is copied into a new list
                // rather than shared.
                polygon.setPoints(toOsmPoints(points))
                mapView!!.overlays.add(polygon)
                return polygon
            }
        }
    }

    // Points on a small circle around the center, keeping only the diagonals (45, 135, 225 and 315 degrees).
    private fun circlePoints(center: GeoPoint): ArrayList<LatLng> {
        val points = ArrayList<LatLng>()
        val halfTurn = 180.0
        val latRadius = halfTurn / 3.14159 * 0.00031354351200087795
        val centerLat = center.getLatitude()
        val degToRad = 3.14159 / halfTurn
        // Dividing by the cosine of the center's latitude keeps the east-west offset at a similar
        // ground distance to the north-south one, e.g. at latitude 60 the cosine is 0.5 and
        // lngRadius is twice latRadius.
        val lngRadius = latRadius / cos(centerLat * degToRad)
        // The loop walks 361 whole degrees but keeps four, so the list holds north-east (45),
        // north-west (135), south-west (225) and south-east (315) of the center, in that order.
        for (i in 0..360) {
            val rad = i * degToRad
            val lat = center.getLatitude() + sin(rad) * latRadius
            val lng = center.getLongitude() + cos(rad) * lngRadius
            val point = LatLng(lat, lng)
            if (i % 45 != 0 || i == 0 || i == 90 || i == 180 || i == 270 || i == 360) {
            } else {
                points.add(point)
            }
        }
        return points
    }

    /**
     * Keeps the shape an axis-aligned rectangle after one corner moves: adjacentCorner2 takes the
     * moved corner's latitude, adjacentCorner1 its longitude, and the opposite corner stays put.
     * For example, updateCorners(corner1, corner2, corner4) after corner1 moves to (10.0, 20.0),
     * with corner4 at (9.0, 21.0) and corner2 at (11.0, 19.5), gives corner4 (10.0, 21.0) and
     * corner2 (11.0, 20.0).
     */
    private fun updateCorners(changedCorner: Any?, adjacentCorner1: Any?, adjacentCorner2: Any?) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (adjacentCorner2 as Marker).setPosition(
                    LatLng(
                        (changedCorner as Marker).getPosition().latitude,
                        (adjacentCorner2 as Marker).getPosition().longitude
                    )
                )
                (adjacentCorner1 as Marker).setPosition(
                    LatLng(
                        (adjacentCorner1 as Marker).getPosition().latitude,
                        (changedCorner as Marker).getPosition().longitude
                    )
                )
                // Writing all four entries by index needs points to already hold four elements, as
                // setShape leaves it.
                points[0] = (corner1Marker as Marker).getPosition()
                points[1] = (corner2Marker as Marker).getPosition()
                points[2] = (corner3Marker as Marker).getPosition()
                points[3] = (corner4Marker as Marker).getPosition()
                (centerMarker as Marker).setPosition(centerPoint!!)
                (polygon as Polygon).setPoints(points)
                (polygon as Polygon).setFillColor(Color.parseColor(fillColor))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (adjacentCorner2 as org.osmdroid.views.overlay.Marker).setPosition(
                    GeoPoint(
                        (changedCorner as org.osmdroid.views.overlay.Marker).position.getLatitude(),
                        (adjacentCorner2 as org.osmdroid.views.overlay.Marker).position.getLongitude()
                    )
                )
                (adjacentCorner1 as org.osmdroid.views.overlay.Marker).setPosition(
                    GeoPoint(
                        (adjacentCorner1 as org.osmdroid.views.overlay.Marker).position.getLatitude(),
                        (changedCorner as org.osmdroid.views.overlay.Marker).position.getLongitude()
                    )
                )
                // The polygon is emptied and taken off the overlay list here, then rebuilt below
                // and added back at the end of the list.
                if (polygon != null) {
                    (polygon as org.osmdroid.views.overlay.Polygon).setPoints(ArrayList<GeoPoint>())
                    removeOverlay(polygon!!)
                }
                points[0] = LatLng(
                    (corner1Marker as org.osmdroid.views.overlay.Marker).position.getLatitude(),
                    (corner1Marker as org.osmdroid.views.overlay.Marker).position.getLongitude()
                )
                points[1] = LatLng(
                    (corner2Marker as org.osmdroid.views.overlay.Marker).position.getLatitude(),
                    (corner2Marker as org.osmdroid.views.overlay.Marker).position.getLongitude()
                )
                points[2] = LatLng(
                    (corner3Marker as org.osmdroid.views.overlay.Marker).position.getLatitude(),
                    (corner3Marker as org.osmdroid.views.overlay.Marker).position.getLongitude()
                )
                points[3] = LatLng(
                    (corner4Marker as org.osmdroid.views.overlay.Marker).position.getLatitude(),
                    (corner4Marker as org.osmdroid.views.overlay.Marker).position.getLongitude()
                )
                (polygon as org.osmdroid.views.overlay.Polygon).setPoints(toOsmPoints(points))
                (polygon as org.osmdroid.views.overlay.Polygon).setFillColor(Color.parseColor(fillColor))
                (centerMarker as org.osmdroid.views.overlay.Marker).setPosition(GeoPoint(centerPoint!!.latitude, centerPoint!!.longitude))
                // Re-adding puts the polygon after the markers in the overlay list;
                // handleMarkerDrag then removes and re-adds the markers so they draw above it
                // again.
                mapView!!.overlays.add(polygon as org.osmdroid.views.overlay.Polygon?)
            }
            else -> {}
        }
        // Corner headings change when corners move, so each corner is re-aimed at its opposite
        // before the center is recomputed.
        updateCornerAngles()
        // The new centroid becomes the reference for the next center drag; the center marker
        // itself was placed at the value held before this recompute.
        centerPoint = centroid(points)
    }

    /**
     * Sets the marker's visibility to value; the draggable flag set in addMarker is left
     * unchanged.
     */
    private fun setMarkerDraggable(marker: Any?, value: Boolean) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).setVisible(value)
            MapProvider.MAP_PROVIDER_OSM -> (marker as org.osmdroid.views.overlay.Marker).setVisible(value)
            else -> {}
        }
    }

    /**
     * Copies each LatLng into a new GeoPoint, keeping the order; an empty input gives an empty
     * list.
     */
    private fun toOsmPoints(points: ArrayList<LatLng>): ArrayList<GeoPoint> {
        val osmPoints = ArrayList<GeoPoint>()
        for (point in points) {
            osmPoints.add(GeoPoint(point.latitude, point.longitude))
        }
        return osmPoints
    }

    /**
     * Google markers remove themselves from their map, osmdroid markers are dropped from the
     * overlay list, and any other provider does nothing.
     */
    private fun removeMarker(marker: Any?) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).remove()
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView!!.overlays.remove(marker)
            }
            else -> {}
        }
    }

    /**
     * Same provider split as removeMarker, applied to the polygon.
     */
    private fun removeOverlay(overlay: Any?) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (overlay as Polygon).remove()
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView!!.overlays.remove(overlay)
            }
            else -> {}
        }
    }

    /**
     * Bridges osmdroid positions to LatLng so SphericalUtil, which works on LatLng, can measure
     * osmdroid markers.
     */
    private fun getMarkerLatLng(marker: org.osmdroid.views.overlay.Marker): LatLng {
        return LatLng(marker.position.getLatitude(), marker.position.getLongitude())
    }

    /**
     * Turns each corner toward its diagonal opposite (1 with 3, 2 with 4) using SphericalUtil's
     * great-circle heading, in degrees clockwise from north between -180 and 180; a south-west
     * corner facing north-east gets about 45.
     */
    private fun updateCornerAngles() {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (corner1Marker as Marker).setRotation(
                    com.google.maps.android.SphericalUtil.computeHeading(
                        (corner1Marker as Marker).getPosition(),
                        (corner3Marker as Marker).getPosition()
                    ).toFloat()
                )
                (corner3Marker as Marker).setRotation(
                    com.google.maps.android.SphericalUtil.computeHeading(
                        (corner3Marker as Marker).getPosition(),
                        (corner1Marker as Marker).getPosition()
                    ).toFloat()
                )
                (corner2Marker as Marker).setRotation(
                    com.google.maps.android.SphericalUtil.computeHeading(
                        (corner2Marker as Marker).getPosition(),
                        (corner4Marker as Marker).getPosition()
                    ).toFloat()
                )
                (corner4Marker as Marker).setRotation(
                    com.google.maps.android.SphericalUtil.computeHeading(
                        (corner4Marker as Marker).getPosition(),
                        (corner2Marker as Marker).getPosition()
                    ).toFloat()
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // osmdroid rotations are the heading subtracted from 360, as in addMarker: a
                // heading of 45 becomes 315 and a heading of -135 becomes 495.
                val unit = 360F
                (corner1Marker as org.osmdroid.views.overlay.Marker).setRotation(
                    unit - com.google.maps.android.SphericalUtil.computeHeading(
                        getMarkerLatLng(
                            corner1Marker as org.osmdroid.views.overlay.Marker
                        ), getMarkerLatLng(corner3Marker as org.osmdroid.views.overlay.Marker)
                    ).toFloat()
                )
                (corner3Marker as org.osmdroid.views.overlay.Marker).setRotation(
                    unit - com.google.maps.android.SphericalUtil.computeHeading(
                        getMarkerLatLng(
                            corner3Marker as org.osmdroid.views.overlay.Marker
                        ), getMarkerLatLng(corner1Marker as org.osmdroid.views.overlay.Marker)
                    ).toFloat()
                )
                (corner2Marker as org.osmdroid.views.overlay.Marker).setRotation(
                    unit - com.google.maps.android.SphericalUtil.computeHeading(
                        getMarkerLatLng(
                            corner2Marker as org.osmdroid.views.overlay.Marker
                        ), getMarkerLatLng(corner4Marker as org.osmdroid.views.overlay.Marker)
                    ).toFloat()
                )
                (corner4Marker as org.osmdroid.views.overlay.Marker).setRotation(
                    unit - com.google.maps.android.SphericalUtil.computeHeading(
                        getMarkerLatLng(
                            corner4Marker as org.osmdroid.views.overlay.Marker
                        ), getMarkerLatLng(corner2Marker as org.osmdroid.views.overlay.Marker)
                    ).toFloat()
                )
            }
            else -> {}
        }
    }

    /**
     * Returns the live list, not a copy; later drags overwrite its entries in place.
     */
    fun getPoints(): ArrayList<LatLng> {
        return points
    }

    /**
     * Builds the shape only when no polygon exists, so clear must run first to replace it. A
     * deserialized shape becomes the points list itself and needs at least four points, as the
     * first four become corners; the center is then the centroid of all its points. Without a
     * shape the center is required, otherwise points stays empty and points[0] throws.
     */
    fun setShape(center: LatLng?, deserializedShape: ArrayList<LatLng>?, isBounds: Boolean) {
        var center = center
        if (polygon == null) {
            if (deserializedShape != null) {
                points = deserializedShape
                center = centroid(points)
            } else {
                points = ArrayList<LatLng>()
                if (center != null) {
                    val circlePoints = circlePoints(GeoPoint(center.latitude, center.longitude))
                    // Reordering the north-east, north-west, south-west, south-east points gives
                    // corners south-west, north-west, north-east, south-east, the order the
                    // neighbour pairs in handleMarkerDrag depend on.
                    points.add(circlePoints[2])
                    points.add(circlePoints[1])
                    points.add(circlePoints[0])
                    points.add(circlePoints[3])
                }
            }

            // The polygon is added before the markers, so on osmdroid the markers come later in
            // the overlay list and draw over it.
            polygon = addPolygon(points)
            if (center != null) centerMarker =
                addMarker(center.latitude, center.longitude, 0f, centerDrawable, centerIcon)
            // Starting rotations 45, 315, 225 and 135 aim each corner of the default rectangle at
            // its diagonal opposite; updateCornerAngles recomputes them from the actual positions
            // just after.
            corner1Marker =
                addMarker(points[0].latitude, points[0].longitude, 45f, edgeDrawable, edgeIcon)
            markers.add(corner1Marker!!)
            corner2Marker =
                addMarker(points[1].latitude, points[1].longitude, 315f, edgeDrawable, edgeIcon)
            markers.add(corner2Marker!!)
            corner3Marker =
                addMarker(points[2].latitude, points[2].longitude, 225f, edgeDrawable, edgeIcon)
            markers.add(corner3Marker!!)
            corner4Marker =
                addMarker(points[3].latitude, points[3].longitude, 135f, edgeDrawable, edgeIcon)
            markers.add(corner4Marker!!)
            centerPoint = center
            updateCornerAngles()

            // Animates the camera unless isBounds is true, in which case the camera jumps straight
            // to the shape.
            zoomToBounds(points, !isBounds)
        }
    }

    /**
     * Routes a drag by which marker moved: the center shifts the whole shape, a corner reshapes it
     * through updateCorners with its two neighbours. On osmdroid it then re-stacks all markers and
     * notifies the listener; the Google path makes no listener call.
     */
    fun handleMarkerDrag(marker: Any) {
        if (marker == centerMarker) {
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    //deltas lat and long
                    setHighlighted(false)

                    // setHighlighted(false) above has hidden the corner markers and made the fill
                    // transparent for this drag; nothing in this path turns them back on.
                    val markerLatLng =
                        (marker as Marker).getPosition()

                    // The offset is measured from centerPoint, which is reset to the marker's
                    // position at the end of the call, so each drag event applies only the
                    // movement since the previous one. For example, centerPoint (10.0, 20.0) and
                    // marker at (10.2, 19.9) give deltas 0.2 and -0.1, moving a corner at (9.9,
                    // 20.1) to (10.1, 20.0).
                    val deltaLat =
                        markerLatLng.latitude - centerPoint!!.latitude
                    val deltaLng =
                        markerLatLng.longitude - centerPoint!!.longitude

                    val i = (polygon as Polygon?)!!.getPoints().size
                    val points = java.util.ArrayList<LatLng>(i)
                    var ind = 0
                    // Relies on markers and this.points sharing corner order, so index ind always
                    // writes the matching corner.
                    for (markerObj in markers) {
                        val markerObj_ = markerObj as Marker
                        val latlng = markerObj_.getPosition()
                        val newLat: Double = latlng.latitude + deltaLat
                        val newLng: Double = latlng.longitude + deltaLng
                        val newLatLng = LatLng(newLat, newLng)
                        markerObj_.setPosition(
                            newLatLng
                        )
                        points.add(newLatLng)
                        this.points[ind] = newLatLng
                        Log.e("points", "$ind\t${((corner1Marker as Marker).getPosition())}")
                        ind += 1
                    }

                    (polygon as Polygon?)!!.setPoints(points)
                    centerPoint =
                        LatLng(
                            (centerMarker as Marker).getPosition().latitude,
                            (centerMarker as Marker).getPosition().longitude
                        )


                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    //deltas lat and long

                    val deltaLat =
                        (marker as org.osmdroid.views.overlay.Marker).position.getLatitude() - centerPoint!!.latitude
                    val deltaLng =
                        marker.position.getLongitude() - centerPoint!!.longitude

                    val i = (polygon as org.osmdroid.views.overlay.Polygon?)!!.getPoints().size
                    val points = java.util.ArrayList<GeoPoint>(i)
                    var ind = 0

                    // The polygon leaves the overlay list while its points are rebuilt and is
                    // added back afterwards at the end of the list.
                    if (polygon != null) {
                        points.clear()
                        polygon?.let {
                            removeOverlay(it)
                        }
                    }

                    for (markerObj: Any in markers) {
                        val markerObj_ = markerObj as org.osmdroid.views.overlay.Marker
                        val latlng = markerObj_.position
                        val newLat: Double = latlng.getLatitude() + deltaLat
                        val newLng: Double = latlng.getLongitude() + deltaLng
                        val newLatLng = GeoPoint(newLat, newLng)
                        markerObj_.setPosition(
                            newLatLng
                        )
                        points.add(newLatLng)
                        // Stored as LatLng because points keeps the Google type for both
                        // providers.
                        this.points[ind] = getMarkerLatLng(markerObj_)
                        ind += 1
                    }
                    (polygon as org.osmdroid.views.overlay.Polygon?)!!.setPoints(points)

                    centerPoint =
                        LatLng(
                            (centerMarker as org.osmdroid.views.overlay.Marker).position.getLatitude(),
                            (centerMarker as org.osmdroid.views.overlay.Marker).position.getLongitude()
                        )

                    mapView!!.overlays.add(polygon as org.osmdroid.views.overlay.Polygon?)

                }
                else -> {}
            }

        } else if (marker == corner4Marker) {
            // Each corner passes the neighbour sharing its longitude first and the one sharing its
            // latitude second; for corner4 (south-east) that is corner3 (north-east), then corner1
            // (south-west).
            updateCorners(corner4Marker!!, corner3Marker!!, corner1Marker!!)
        } else if (marker == corner1Marker) {
            updateCorners(corner1Marker!!, corner2Marker!!, corner4Marker!!)
        } else if (marker == corner2Marker) {
            updateCorners(corner2Marker!!, corner1Marker!!, corner3Marker!!)
        } else if (marker == corner3Marker) {
            updateCorners(corner3Marker!!, corner4Marker!!, corner2Marker!!)
        }

        // Removing and re-adding every marker moves them to the end of the overlay list, after the
        // polygon that was just re-added, so osmdroid draws them on top.
        if (mapProvider == MapProvider.MAP_PROVIDER_OSM) {
            corner1Marker?.let {
                removeMarker(it)
            }
            corner2Marker?.let {
                removeMarker(it)
            }
            corner3Marker?.let {
                removeMarker(it)
            }

            corner4Marker?.let {
                removeMarker(it)
            }
            centerMarker?.let {
                removeMarker(it)
            }
            mapView!!.overlays.add(corner1Marker as org.osmdroid.views.overlay.Marker?)
            mapView!!.overlays.add(corner2Marker as org.osmdroid.views.overlay.Marker?)
            mapView!!.overlays.add(corner3Marker as org.osmdroid.views.overlay.Marker?)
            mapView!!.overlays.add(corner4Marker as org.osmdroid.views.overlay.Marker?)
            mapView!!.overlays.add(centerMarker as org.osmdroid.views.overlay.Marker?)

            // This is the field list, not the local list built during a center drag.
            listener?.onShapeChanged(points)
        }
    }

    /**
     * Stores the colour and repaints an existing polygon; a null colour fails at the !! before
     * anything changes, while an unparseable one throws from Color.parseColor after the field is
     * already set. osmdroid needs invalidate to redraw.
     */
    fun setFillColor(color: String?) {
        fillColor = color!!
        if (polygon != null) {
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> (polygon as Polygon).setFillColor(
                    Color.parseColor(
                        color
                    )
                )
                MapProvider.MAP_PROVIDER_OSM -> {
                    (polygon as org.osmdroid.views.overlay.Polygon).setFillColor(
                        Color.parseColor(
                            color
                        )
                    )
                    mapView!!.invalidate()
                }
                else -> {}
            }
        }
    }

    /**
     * Frames all given points with 150 pixels of padding. The Google path builds LatLngBounds,
     * whose build throws for an empty list; the osmdroid path turns the same points into a
     * BoundingBox.
     */
    fun zoomToBounds(data: ArrayList<LatLng>, isAnimate: Boolean) {
        val builder = LatLngBounds.builder()

        val pointsOsm: ArrayList<org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint> =
            ArrayList<org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint>()

        for (latLng in data) {
            builder.include(latLng)
            pointsOsm.add(org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint(latLng.latitude, latLng.longitude))
        }

        if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            val map = googleMap!!

            if (isAnimate) map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), 150))
            else map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), 150))
        } else {
            // Zoom once the map view has been laid out.
            try {
                // zoomToBoundingBox works from the view's measured size, so the zoom waits for the
                // next layout pass, and the listener removes itself so it runs once per call.
                mapView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        mapView?.zoomToBoundingBox(
                            org.osmdroid.util.BoundingBox.fromGeoPoints(pointsOsm),
                            isAnimate,
                            150
                        )

                        mapView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            } catch (e: Exception) {
                Log.e("error", e.message)
            }
        }
    }

    /**
     * Drag start, every drag step and drag end all go through handleMarkerDrag, so a corner drag
     * reshapes the polygon continuously.
     */
    @Override
    override fun onMarkerDragStart(marker: org.osmdroid.views.overlay.Marker?) {
        handleMarkerDrag(marker!!)
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    fun setListener(listener: OnShapeChangeListener) {
        this.listener = listener
    }

    @Override
    override fun onMarkerDrag(marker: org.osmdroid.views.overlay.Marker?) {
        handleMarkerDrag(marker!!)
    }

    @Override
    override fun onMarkerDragEnd(marker: org.osmdroid.views.overlay.Marker?) {
        handleMarkerDrag(marker!!)
    }

    /**
     * Shows or hides the corner markers and switches the fill between the stored colour and fully
     * transparent #00000000. fillColor is saved and restored around setFillColor, which overwrites
     * it, so turning highlighting back on reapplies the original fill. Nothing happens before
     * setShape has drawn a polygon.
     */
    fun setHighlighted(isHighlighted: Boolean) {
        if (polygon != null) {
            val storedFillColor = fillColor
            setFillColor(if (isHighlighted) fillColor else "#00000000")
            fillColor = storedFillColor
            setMarkerDraggable(corner1Marker!!, isHighlighted)
            setMarkerDraggable(corner2Marker!!, isHighlighted)
            setMarkerDraggable(corner3Marker!!, isHighlighted)
            setMarkerDraggable(corner4Marker!!, isHighlighted)
        }
    }

    /**
     * Same live list as getPoints.
     */
    fun getShapePoints(): ArrayList<LatLng> {
        return points
    }

    /**
     * Stroke counterpart of setFillColor, with the same null and parse behaviour.
     */
    fun setStrokeColor(color: String?) {
        strokeColor = color!!
        if (polygon != null) {
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> (polygon as Polygon).setStrokeColor(
                    Color.parseColor(
                        color
                    )
                )
                MapProvider.MAP_PROVIDER_OSM -> {
                    (polygon as org.osmdroid.views.overlay.Polygon).setStrokeColor(
                        Color.parseColor(
                            color
                        )
                    )
                    mapView!!.invalidate()
                }
                else -> {}
            }
        }
    }

    /**
     * Returns true if any two points of the shape are more than 100000 apart.
     */
    fun isOversized(): Boolean {
        // SphericalUtil measures great-circle distance in meters, so the limit is 100 km; without
        // a polygon the result is false whatever points holds.
        if (polygon != null) {
            val maxMeters = 100000
            var isOver = false
            // Every ordered pair is compared, each point with itself included, with no early exit:
            // four corners mean 16 distance calls.
            for (i in points.indices) {
                for (j in points.indices) {
                    val distance = com.google.maps.android.SphericalUtil.computeDistanceBetween(points[i], points[j])
                    if (distance > maxMeters) isOver = true
                }
            }
            return isOver
        }

        return false
    }


    /**
     * Removes the polygon and markers and empties points, so setShape can build again; clearing
     * points also empties the list a caller passed to setShape or got from getPoints.
     */
    fun clear(){
        polygon?.let { removeOverlay(it) }
        polygon = null
        if(markers.size>0){
            for(marker in markers) removeMarker(marker)
            markers.clear()
            centerMarker?.let { removeMarker(it) }
        }
        points.clear()
    }


    /**
     * Called with the editor's live points list after each osmdroid drag event.
     */
    interface OnShapeChangeListener {
        fun onShapeChanged(editingShapePoints: ArrayList<LatLng>)
    }
}
