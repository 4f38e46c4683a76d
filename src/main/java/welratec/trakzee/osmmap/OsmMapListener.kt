// Callback of BaseOsmFragment to its host (MapBaseActivity, BaseMapFragment): the osmdroid MapView is ready.
package welratec.trakzee.osmmap

import org.osmdroid.views.MapView

interface OsmMapListener {
    fun onOsmMapReady(mapView: MapView)
}
