package welratec.trakzee.extra;

// Which map SDK draws the maps: Google Maps or OpenStreetMap (osmdroid). Kotlin `when` over it is exhaustive with these two.
public enum MapProvider {
    /**
     * A new constant here breaks every exhaustive Kotlin `when` over it until that `when` is
     * handled.
     */
    MAP_PROVIDER_GOOGLE,
    MAP_PROVIDER_OSM
}
