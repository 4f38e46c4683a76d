// The osmdroid tile sources of the OSM map types: map type 3 is the default OpenStreetMap (Mapnik) layer, map type 4 the satellite layer.
package welratec.trakzee.extra

import android.content.Context
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory

object TileSourceUtils {

    /**
     * The standard OpenStreetMap layer.
     */
    @JvmStatic
    fun getDefaultTileSource(): ITileSource = TileSourceFactory.MAPNIK

    /**
     * The context is ignored; this always returns USGS satellite tiles.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getTileSource(context: Context?): ITileSource = TileSourceFactory.USGS_SAT
}
