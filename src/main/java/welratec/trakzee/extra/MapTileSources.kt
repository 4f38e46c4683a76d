// Holder of the tile source factory the floating vehicle window uses (the same one as TileSourceUtils).
package welratec.trakzee.extra

object MapTileSources {
    @JvmField
    val smartTileFactory: TileSourceUtils = TileSourceUtils
}
