package welratec.trakzee.widget.circle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewTreeObserver
import com.google.android.gms.maps.c
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.a
import com.google.android.gms.maps.model.h
import com.google.android.gms.maps.model.k_2
import org.osmdroid.views.MapView
import welratec.trakzee.extra.MapProvider
import v.c.g.f
import kotlin.math.cos
import kotlin.math.sin

class MapShapeEditor :
    org.osmdroid.views.overlay.Marker.OnMarkerDragListener {
    private var centerMarker: Any? = null
    private var corner1Marker: Any? = null
    private var corner2Marker: Any? = null
    private var corner3Marker: Any? = null
    private var corner4Marker: Any? = null
    private var polygon: Any? = null
    private var centerPoint: LatLng? = null
    private var listener: OnShapeChangeListener? = null
    private var fillColor: String = "#803388ff"
    private var strokeColor: String = "#3388ff"
    private var markers: ArrayList<Any> = ArrayList()
    private var points: ArrayList<LatLng> = ArrayList()
    private var googleMap: c? = null
    private var edgeIcon: a? = null
    private var centerIcon: a? = null
    private var mapProvider: MapProvider? = null
    private var mapView: MapView? = null
    private var centerDrawable: Drawable? = null
    private var edgeDrawable: Drawable? = null

    constructor(
        context: Context,
        googleMap: c,
        mapProvider: MapProvider,
        centerMarkerDrawable: a,
        edgeMarkerDrawable: a,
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

    private fun centroid(points: List<LatLng>): LatLng {
        val size = points.size
        var centerX = 0.0
        var centerY = 0.0
        for (point in points) {
            centerX += point.e
            centerY += point.f
        }
        centerX /= size.toDouble()
        centerY /= size.toDouble()
        return LatLng(centerX, centerY)
    }

    private fun addMarker(lat: Double, lon: Double, rotation: Float, icon_osm: Drawable?, icon_gm: a?): Any? {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap!!
                val markerOp = h()
                markerOp.a(LatLng(lat, lon))
                markerOp.a(icon_gm)
                markerOp.b(true)
                markerOp.a(rotation)
                markerOp.a(0.5f, 0.5f)
                markerOp.a(true)
                val marker = map.a(markerOp)
                return marker
            }
            else -> {
                val marker = org.osmdroid.views.overlay.Marker(mapView)
                marker.a(f(lat, lon))

                marker.d(true)
                marker.c(true)
                marker.c(360 - rotation)
                marker.a(null as org.osmdroid.views.g.m.c?)
                marker.a(icon_osm)
                marker.b(true)
                marker.a(0.5f, 0.5f)
                marker.a(this)
                mapView!!.overlays.add(marker)
                return marker
            }
        }
    }

    private fun addPolygon(points: ArrayList<LatLng>): Any? {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap!!
                val polygonOp = k_2()
                polygonOp.a(Color.parseColor(fillColor))
                polygonOp.b(Color.parseColor(strokeColor))
                polygonOp.a(10f)
                polygonOp.c(0)
                polygonOp.a(points)
                val polygon = map.a(polygonOp)
                return polygon
            }
            else -> {
                val polygon = org.osmdroid.views.overlay.Polygon(mapView)
                polygon.b(Color.parseColor(fillColor))
                polygon.c(Color.parseColor(strokeColor))
                polygon.b(10f)
                polygon.a(null as org.osmdroid.views.g.m.b?)
                polygon.a(toOsmPoints(points))
                mapView!!.overlays.add(polygon)
                return polygon
            }
        }
    }

    // Points on a small circle around the center, keeping only the diagonals (45, 135, 225 and 315 degrees).
    private fun circlePoints(center: f): ArrayList<LatLng> {
        val points = ArrayList<LatLng>()
        val halfTurn = 180.0
        val latRadius = halfTurn / 3.14159 * 0.00031354351200087795
        val centerLat = center.d()
        val degToRad = 3.14159 / halfTurn
        val lngRadius = latRadius / cos(centerLat * degToRad)
        for (i in 0..360) {
            val rad = i * degToRad
            val lat = center.d() + sin(rad) * latRadius
            val lng = center.b() + cos(rad) * lngRadius
            val point = LatLng(lat, lng)
            if (i % 45 != 0 || i == 0 || i == 90 || i == 180 || i == 270 || i == 360) {
            } else {
                points.add(point)
            }
        }
        return points
    }

    private fun updateCorners(changedCorner: Any?, adjacentCorner1: Any?, adjacentCorner2: Any?) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (adjacentCorner2 as Marker).a(
                    LatLng(
                        (changedCorner as Marker).a().e,
                        (adjacentCorner2 as Marker).a().f
                    )
                )
                (adjacentCorner1 as Marker).a(
                    LatLng(
                        (adjacentCorner1 as Marker).a().e,
                        (changedCorner as Marker).a().f
                    )
                )
                points[0] = (corner1Marker as Marker).a()
                points[1] = (corner2Marker as Marker).a()
                points[2] = (corner3Marker as Marker).a()
                points[3] = (corner4Marker as Marker).a()
                (centerMarker as Marker).a(centerPoint!!)
                (polygon as Polygon).a(points)
                (polygon as Polygon).a(Color.parseColor(fillColor))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (adjacentCorner2 as org.osmdroid.views.overlay.Marker).a(
                    f(
                        (changedCorner as org.osmdroid.views.overlay.Marker).position.d(),
                        (adjacentCorner2 as org.osmdroid.views.overlay.Marker).position.b()
                    )
                )
                (adjacentCorner1 as org.osmdroid.views.overlay.Marker).a(
                    f(
                        (adjacentCorner1 as org.osmdroid.views.overlay.Marker).position.d(),
                        (changedCorner as org.osmdroid.views.overlay.Marker).position.b()
                    )
                )
                if (polygon != null) {
                    (polygon as org.osmdroid.views.overlay.Polygon).a(ArrayList<f>())
                    removeOverlay(polygon!!)
                }
                points[0] = LatLng(
                    (corner1Marker as org.osmdroid.views.overlay.Marker).position.d(),
                    (corner1Marker as org.osmdroid.views.overlay.Marker).position.b()
                )
                points[1] = LatLng(
                    (corner2Marker as org.osmdroid.views.overlay.Marker).position.d(),
                    (corner2Marker as org.osmdroid.views.overlay.Marker).position.b()
                )
                points[2] = LatLng(
                    (corner3Marker as org.osmdroid.views.overlay.Marker).position.d(),
                    (corner3Marker as org.osmdroid.views.overlay.Marker).position.b()
                )
                points[3] = LatLng(
                    (corner4Marker as org.osmdroid.views.overlay.Marker).position.d(),
                    (corner4Marker as org.osmdroid.views.overlay.Marker).position.b()
                )
                (polygon as org.osmdroid.views.overlay.Polygon).a(toOsmPoints(points))
                (polygon as org.osmdroid.views.overlay.Polygon).b(Color.parseColor(fillColor))
                (centerMarker as org.osmdroid.views.overlay.Marker).a(f(centerPoint!!.e, centerPoint!!.f))
                mapView!!.overlays.add(polygon as org.osmdroid.views.overlay.Polygon?)
            }
            else -> {}
        }
        updateCornerAngles()
        centerPoint = centroid(points)
    }

    private fun setMarkerDraggable(marker: Any?, value: Boolean) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).c(value)
            MapProvider.MAP_PROVIDER_OSM -> (marker as org.osmdroid.views.overlay.Marker).d(value)
            else -> {}
        }
    }

    private fun toOsmPoints(points: ArrayList<LatLng>): ArrayList<f> {
        val osmPoints = ArrayList<f>()
        for (point in points) {
            osmPoints.add(f(point.e, point.f))
        }
        return osmPoints
    }

    private fun removeMarker(marker: Any?) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).e()
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView!!.overlays.remove(marker)
            }
            else -> {}
        }
    }

    private fun removeOverlay(overlay: Any?) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (overlay as Polygon).b()
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView!!.overlays.remove(overlay)
            }
            else -> {}
        }
    }

    private fun getMarkerLatLng(marker: org.osmdroid.views.overlay.Marker): LatLng {
        return LatLng(marker.position.d(), marker.position.b())
    }

    private fun updateCornerAngles() {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (corner1Marker as Marker).a(
                    m.b.d.a.h.c(
                        (corner1Marker as Marker).a(),
                        (corner3Marker as Marker).a()
                    ).toFloat()
                )
                (corner3Marker as Marker).a(
                    m.b.d.a.h.c(
                        (corner3Marker as Marker).a(),
                        (corner1Marker as Marker).a()
                    ).toFloat()
                )
                (corner2Marker as Marker).a(
                    m.b.d.a.h.c(
                        (corner2Marker as Marker).a(),
                        (corner4Marker as Marker).a()
                    ).toFloat()
                )
                (corner4Marker as Marker).a(
                    m.b.d.a.h.c(
                        (corner4Marker as Marker).a(),
                        (corner2Marker as Marker).a()
                    ).toFloat()
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val unit = 360F
                (corner1Marker as org.osmdroid.views.overlay.Marker).c(
                    unit - m.b.d.a.h.c(
                        getMarkerLatLng(
                            corner1Marker as org.osmdroid.views.overlay.Marker
                        ), getMarkerLatLng(corner3Marker as org.osmdroid.views.overlay.Marker)
                    ).toFloat()
                )
                (corner3Marker as org.osmdroid.views.overlay.Marker).c(
                    unit - m.b.d.a.h.c(
                        getMarkerLatLng(
                            corner3Marker as org.osmdroid.views.overlay.Marker
                        ), getMarkerLatLng(corner1Marker as org.osmdroid.views.overlay.Marker)
                    ).toFloat()
                )
                (corner2Marker as org.osmdroid.views.overlay.Marker).c(
                    unit - m.b.d.a.h.c(
                        getMarkerLatLng(
                            corner2Marker as org.osmdroid.views.overlay.Marker
                        ), getMarkerLatLng(corner4Marker as org.osmdroid.views.overlay.Marker)
                    ).toFloat()
                )
                (corner4Marker as org.osmdroid.views.overlay.Marker).c(
                    unit - m.b.d.a.h.c(
                        getMarkerLatLng(
                            corner4Marker as org.osmdroid.views.overlay.Marker
                        ), getMarkerLatLng(corner2Marker as org.osmdroid.views.overlay.Marker)
                    ).toFloat()
                )
            }
            else -> {}
        }
    }

    fun getPoints(): ArrayList<LatLng> {
        return points
    }

    fun setShape(center: LatLng?, deserializedShape: ArrayList<LatLng>?, isBounds: Boolean) {
        var center = center
        if (polygon == null) {
            if (deserializedShape != null) {
                points = deserializedShape
                center = centroid(points)
            } else {
                points = ArrayList<LatLng>()
                if (center != null) {
                    val circlePoints = circlePoints(f(center.e, center.f))
                    points.add(circlePoints[2])
                    points.add(circlePoints[1])
                    points.add(circlePoints[0])
                    points.add(circlePoints[3])
                }
            }

            polygon = addPolygon(points)
            if (center != null) centerMarker =
                addMarker(center.e, center.f, 0f, centerDrawable, centerIcon)
            corner1Marker =
                addMarker(points[0].e, points[0].f, 45f, edgeDrawable, edgeIcon)
            markers.add(corner1Marker!!)
            corner2Marker =
                addMarker(points[1].e, points[1].f, 315f, edgeDrawable, edgeIcon)
            markers.add(corner2Marker!!)
            corner3Marker =
                addMarker(points[2].e, points[2].f, 225f, edgeDrawable, edgeIcon)
            markers.add(corner3Marker!!)
            corner4Marker =
                addMarker(points[3].e, points[3].f, 135f, edgeDrawable, edgeIcon)
            markers.add(corner4Marker!!)
            centerPoint = center
            updateCornerAngles()

            zoomToBounds(points, !isBounds)
        }
    }

    fun handleMarkerDrag(marker: Any) {
        if (marker == centerMarker) {
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    //deltas lat and long
                    setHighlighted(false)

                    val markerLatLng =
                        (marker as Marker).a()

                    val deltaLat =
                        markerLatLng.e - centerPoint!!.e
                    val deltaLng =
                        markerLatLng.f - centerPoint!!.f

                    val i = (polygon as Polygon?)!!.a().size
                    val points = java.util.ArrayList<LatLng>(i)
                    var ind = 0
                    for (markerObj in markers) {
                        val markerObj_ = markerObj as Marker
                        val latlng = markerObj_.a()
                        val newLat: Double = latlng.e + deltaLat
                        val newLng: Double = latlng.f + deltaLng
                        val newLatLng = LatLng(newLat, newLng)
                        markerObj_.a(
                            newLatLng
                        )
                        points.add(newLatLng)
                        this.points[ind] = newLatLng
                        Log.e("points", "$ind\t${((corner1Marker as Marker).a())}")
                        ind += 1
                    }

                    (polygon as Polygon?)!!.a(points)
                    centerPoint =
                        LatLng(
                            (centerMarker as Marker).a().e,
                            (centerMarker as Marker).a().f
                        )


                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    //deltas lat and long

                    val deltaLat =
                        (marker as org.osmdroid.views.overlay.Marker).position.d() - centerPoint!!.e
                    val deltaLng =
                        marker.position.b() - centerPoint!!.f

                    val i = (polygon as org.osmdroid.views.overlay.Polygon?)!!.k().size
                    val points = java.util.ArrayList<f>(i)
                    var ind = 0

                    if (polygon != null) {
                        points.clear()
                        polygon?.let {
                            removeOverlay(it)
                        }
                    }

                    for (markerObj: Any in markers) {
                        val markerObj_ = markerObj as org.osmdroid.views.overlay.Marker
                        val latlng = markerObj_.position
                        val newLat: Double = latlng.d() + deltaLat
                        val newLng: Double = latlng.b() + deltaLng
                        val newLatLng = f(newLat, newLng)
                        markerObj_.a(
                            newLatLng
                        )
                        points.add(newLatLng)
                        this.points[ind] = getMarkerLatLng(markerObj_)
                        ind += 1
                    }
                    (polygon as org.osmdroid.views.overlay.Polygon?)!!.a(points)

                    centerPoint =
                        LatLng(
                            (centerMarker as org.osmdroid.views.overlay.Marker).position.d(),
                            (centerMarker as org.osmdroid.views.overlay.Marker).position.b()
                        )

                    mapView!!.overlays.add(polygon as org.osmdroid.views.overlay.Polygon?)

                }
                else -> {}
            }

        } else if (marker == corner4Marker) {
            updateCorners(corner4Marker!!, corner3Marker!!, corner1Marker!!)
        } else if (marker == corner1Marker) {
            updateCorners(corner1Marker!!, corner2Marker!!, corner4Marker!!)
        } else if (marker == corner2Marker) {
            updateCorners(corner2Marker!!, corner1Marker!!, corner3Marker!!)
        } else if (marker == corner3Marker) {
            updateCorners(corner3Marker!!, corner4Marker!!, corner2Marker!!)
        }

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

            listener?.onShapeChanged(points)
        }
    }

    fun setFillColor(color: String?) {
        fillColor = color!!
        if (polygon != null) {
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> (polygon as Polygon).a(
                    Color.parseColor(
                        color
                    )
                )
                MapProvider.MAP_PROVIDER_OSM -> {
                    (polygon as org.osmdroid.views.overlay.Polygon).b(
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

    fun zoomToBounds(data: ArrayList<LatLng>, isAnimate: Boolean) {
        val builder = LatLngBounds.a()

        val pointsOsm: ArrayList<org.osmdroid.views.g.p.a> =
            ArrayList<org.osmdroid.views.g.p.a>()

        for (latLng in data) {
            builder.a(latLng)
            pointsOsm.add(org.osmdroid.views.g.p.a(latLng.e, latLng.f))
        }

        if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            val map = googleMap!!

            if (isAnimate) map.a(com.google.android.gms.maps.b.a(builder.a(), 150))
            else map.b(com.google.android.gms.maps.b.a(builder.a(), 150))
        } else {
            // Zoom once the map view has been laid out.
            try {
                mapView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        mapView?.a(
                            v.c.g.a.a(pointsOsm),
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

    @Override
    override fun onMarkerDragStart(marker: org.osmdroid.views.overlay.Marker?) {
        handleMarkerDrag(marker!!)
    }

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

    fun setHighlighted(isHighlighted: Boolean) {
        if (polygon != null) {
            setFillColor(if (isHighlighted) fillColor else "#00000000")
            setMarkerDraggable(corner1Marker!!, isHighlighted)
            setMarkerDraggable(corner2Marker!!, isHighlighted)
            setMarkerDraggable(corner3Marker!!, isHighlighted)
            setMarkerDraggable(corner4Marker!!, isHighlighted)
        }
    }

    fun getShapePoints(): ArrayList<LatLng> {
        return points
    }

    fun setStrokeColor(color: String?) {
        strokeColor = color!!
        if (polygon != null) {
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> (polygon as Polygon).b(
                    Color.parseColor(
                        color
                    )
                )
                MapProvider.MAP_PROVIDER_OSM -> {
                    (polygon as org.osmdroid.views.overlay.Polygon).c(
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
        if (polygon != null) {
            val maxMeters = 100000
            var isOver = false
            for (i in points.indices) {
                for (j in points.indices) {
                    val distance = m.b.d.a.h.b(points[i], points[j])
                    if (distance > maxMeters) isOver = true
                }
            }
            return isOver
        }

        return false
    }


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


    interface OnShapeChangeListener {
        fun onShapeChanged(editingShapePoints: ArrayList<LatLng>)
    }
}
