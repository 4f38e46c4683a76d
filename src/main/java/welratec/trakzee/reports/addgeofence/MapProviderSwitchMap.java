/*
 * Holds two parallel int tables, each sized to the MapProvider constant count and indexed by
 * ordinal, so a switch can turn a provider into a case number. Only MAP_PROVIDER_GOOGLE maps to 1,
 * and every other ordinal stays 0.
 */
package welratec.trakzee.reports.addgeofence;

import welratec.trakzee.extra.MapProvider;

// Ordinal lookup tables for switches over MapProvider.
final public class MapProviderSwitchMap {
    public static final int[] $SwitchMap$welratec$trakzee$extra$MapProvider = new int[MapProvider.values().length];
    public static final int[] $SwitchMap$welratec$trakzee$extra$MapProvider$;

    static {
        $SwitchMap$welratec$trakzee$extra$MapProvider[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$welratec$trakzee$extra$MapProvider$ = new int[MapProvider.values().length];
        $SwitchMap$welratec$trakzee$extra$MapProvider$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
    }
}
