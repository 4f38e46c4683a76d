package app.core

// Build settings. SERVER_URL_ARRAY: the fallback servers ServerConnectActivity tries when the default one cannot
// be reached, from the system property "trakzee.serverUrls" (comma separated); none unless it is set.
object BuildConfig {
    @JvmField
    val SERVER_URL_ARRAY: Array<String> =
        (System.getProperty("trakzee.serverUrls") ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .toTypedArray()

    // The build's flavour, "fleetapp" or "partner" (vehicle on rent), from the system property "trakzee.flavor"
    @JvmStatic
    val FLAVOR: String get() = System.getProperty("trakzee.flavor") ?: "fleetapp"
}
