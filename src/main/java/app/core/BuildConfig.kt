package app.core

import app.ids.ServerHosts

// Build settings. SERVER_URL_ARRAY: the fallback servers ServerConnectActivity tries when the default one cannot
// be reached: ServerHosts.hosts, or the system property "trakzee.serverUrls" (comma separated) when it is set
// (the build sets it to this machine for every run and test, see app/pom.xml).
object BuildConfig {
    /**
     * Read once, when the class loads. Entries are trimmed and blanks dropped, so " a, ,b" gives
     * [a, b]. An all-blank property gives an empty array, not ServerHosts.hosts.
     */
    @JvmField
    val SERVER_URL_ARRAY: Array<String> =
        System.getProperty("trakzee.serverUrls")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?.toTypedArray() ?: ServerHosts.hosts

    // The build's flavour, "fleetapp" or "partner" (vehicle on rent), from the system property "trakzee.flavor"
    @JvmStatic
    val FLAVOR: String get() = System.getProperty("trakzee.flavor") ?: "fleetapp"
}
