/*
 * Maps each MapProvider constant's ordinal to a small case number: MAP_PROVIDER_GOOGLE gives 1,
 * MAP_PROVIDER_OSM gives 2, and any other constant stays 0.
 */
package welratec.trakzee.main;

import welratec.trakzee.extra.MapProvider;

public final class MapProviderSwitchMap {
    public static final int[] $SwitchMap$welratec$trakzee$extra$MapProvider = new int[MapProvider.values().length];

    static {
        $SwitchMap$welratec$trakzee$extra$MapProvider[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$welratec$trakzee$extra$MapProvider[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
    }
}
