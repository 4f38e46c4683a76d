/*
 * Keeps the app's settings and login session in one private SharedPreferences file, through a
 * getter and setter for each key and a few bulk resets. Setters stage their value on one Editor
 * made with the object and call apply. clearAll is the exception and opens a fresh editor. Getters
 * return fixed defaults for absent keys. resetServerConfig and resetPreservingSession read the
 * values they keep, clear the file, then write those values back, so the reads must run first. The
 * companion's getOrCreate hands out one shared instance.
 */
package welratec.trakzee.extra

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import com.trackindia.trackworld.R

import java.util.ArrayList

/**
 * The Context stays for the object's whole life because getMapKey and getImeiNumber read
 * resources, the content resolver and system services from it.
 */
class AppPreferences(private val mContext: Context) {

    private val prefs: SharedPreferences =
        mContext.getSharedPreferences("spTrack", Context.MODE_PRIVATE)
    /**
     * Every setter reuses this one Editor, so any staged put that lacks an apply is committed by
     * the next apply from any method.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    init {
        // Applies the new editor while it holds no changes, so nothing is written here.
        editor.apply()
    }

    /**
     * Returns "TRACKSERVER" when saveServerConfig got a null name, because putString with null
     * removes the key.
     */
    private fun getServerName(): String = prefs.getString("SERVERNAME", "TRACKSERVER") ?: "TRACKSERVER"

    /**
     * A string set keeps no order and no duplicates from the list given to setScheduleScreens.
     */
    fun getScheduleScreens(): Set<String> =
        prefs.getStringSet("scheduleScreen", emptySet<String>()) ?: emptySet()

    fun getSelectedGraphs() = prefs.getString("selectedGraphs", "") ?: ""

    /**
     * Until setSelectedProjectId runs, the default is AppConfig.getSessionValue(), the same value
     * getProjects turns into text.
     */
    fun getSelectedProjectId() = prefs.getInt("selectedProjectId", AppConfig.getSessionValue())

    fun getServerLanguage() = prefs.getString("serverLanguage", "en") ?: "en"

    fun isServiceStatus() = prefs.getBoolean("serviceStatus", false)

    fun getStartUpPosition() = prefs.getString("startUpPosition", "2323") ?: "2323"

    fun getSubAction() = prefs.getString("subAction", "") ?: ""

    fun getSupportCall() = prefs.getString("supportCall", "") ?: ""

    fun getSupportLogo() = prefs.getInt("supportLogo", 0)

    fun getSupportMail() = prefs.getString("supportMail", "") ?: ""

    fun getSupportName() = prefs.getString("supportName", "") ?: ""

    fun isSwState() = prefs.getBoolean("swState", true)

    fun getUserName() = prefs.getString("userName", "") ?: ""

    fun getPassword() = prefs.getString("Password", "") ?: ""

    fun getUserId() = prefs.getInt("userId", 0)

    fun getUserLevel() = prefs.getInt("userLevel", 0)

    /**
     * Reads the same "userName" key as getUserName.
     */
    fun getLoginUserName() = prefs.getString("userName", "") ?: ""

    /**
     * The key "serverTimeFormate" must match saveLoginSession, which stores its dateFormat
     * argument there. A null argument removes the key, so this returns "12 hour".
     */
    fun getServerTimeFormat() =
        prefs.getString("serverTimeFormate", "12 hour")
            ?: "12 hour"

    fun getTimeZone() =
        prefs.getString("timeZone", "Asia/Kolkata")
            ?: "Asia/Kolkata"

    /**
     * True whenever the key exists, even with an empty value. A null activation key passed to
     * saveServerConfig removes the key and makes this false.
     */
    fun hasActivationKey() = prefs.contains("activationKey")

    fun isCluster() = prefs.getBoolean("isCluster", true)

    fun isCustomSound() = prefs.getBoolean("isCustomSound", false)

    fun isHelpVideo() = prefs.getBoolean("isHelpVideo", false)

    fun isShowMarkerLabel() = prefs.getBoolean("showMarkerLabel", false)

    fun isShowChangePassword() = prefs.getBoolean("isShowChangePassword", false)

    fun isSmooth() = prefs.getBoolean("isSmooth", false)

    fun setDashboardWidgetRightsMode(mode: Int) {
        editor.putInt("dashboardWidgetRightsMode", mode).apply()
    }

    fun saveLoginSession(
        userId: Int, username: String?, password: String?, timeZone: String?, dateFormat: String?,
        userLevel: Int, supportName: String?, supportMail: String?, supportCall: String?,
        supportLogo: Int
    ) {
        // All values are staged on the shared editor and written together by the single apply at
        // the end.
        editor.putBoolean("IsLoggedIn", true)
        editor.putInt("userId", userId)
        editor.putString("userName", username)
        editor.remove("Password") // the password is not kept on the device
        // A null timeZone removes the key, so getTimeZone then returns "Asia/Kolkata". The other
        // nullable strings fall back to their getters' defaults in the same way.
        editor.putString("timeZone", timeZone)
        editor.putString("serverTimeFormate", dateFormat)
        editor.putInt("userLevel", userLevel)
        // Each login turns the traffic layer off, whatever setTrafficLayer stored before.
        editor.putBoolean("trafficLayer", false)
        editor.putString("supportName", supportName)
        editor.putString("supportMail", supportMail)
        editor.putString("supportCall", supportCall)
        editor.putInt("supportLogo", supportLogo)
        editor.apply()
    }

    fun setFcmToken(token: String) {
        editor.putString("fcmToken", token).apply()
    }

    /**
     * A null argument removes its key instead of storing an empty value.
     */
    fun saveServerConfig(
        activationKey: String?, serverName: String?, serverIp: String?, fcmProjectId: String?,
        baseUrl: String?
    ) {
        editor.putString("activationKey", activationKey)
        editor.putString("SERVERNAME", serverName)
        editor.putString("IPADDRESS", serverIp)
        editor.putString("fcmProjectId", fcmProjectId)
        editor.putString("baseUrl", baseUrl)
        editor.apply()
    }

    /**
     * Duplicate ids collapse: ["7","7","9"] is stored as {"7","9"}.
     */
    fun setParkingObjectIds(alScreens: ArrayList<String>) {
        val strSet = alScreens.toSet()
        editor.putStringSet("parkingObjectIds", strSet).apply()
    }

    fun setSwState(swSate: Boolean) {
        editor.putBoolean("swState", swSate).apply()
    }

    fun isLoggedIn() = prefs.getBoolean("IsLoggedIn", false)

    fun isSound() = prefs.getBoolean("sound", true)

    fun clearAll() {
        // Removes every key, including the login flag and the server config that the two reset
        // methods keep.
        prefs.edit().clear().apply()
    }

    fun setMapTypePosition(mapTypePosition: Int) {
        editor.putInt("mapTypePosition", mapTypePosition).apply()
    }

    fun setPortInfo(portInfo: String?) {
        editor.putString("portInfo", portInfo).apply()
    }

    /**
     * A null list is stored as an empty set.
     */
    fun setScheduleScreens(screenIds: ArrayList<String>?) {
        val strSet = screenIds.orEmpty().toSet()
        editor.putStringSet("scheduleScreen", strSet).apply()
    }

    fun setAppStatus(isOnline: Boolean) {
        editor.putBoolean("appStatus", isOnline).apply()
    }

    fun isTrafficLayer() = prefs.getBoolean("trafficLayer", false)

    fun resetServerConfig() {
        val key = getActivationKey()
        val serverName = getServerName()
        val ipAddress = getIpAddress()
        val projectId = getFcmProjectId()
        val baseUrl = getBaseUrl()
        // Must follow the reads above. The clear wipes every key, then saveServerConfig stages the
        // five kept values.
        editor.clear().apply()
        saveServerConfig(key, serverName, ipAddress, projectId, baseUrl)
    }

    fun setSelectedProjectId(projectId: Int) {
        editor.putInt("selectedProjectId", projectId).apply()
    }

    fun setAppLanguage(languageCode: String) {
        editor.putString("appLanguage", languageCode).apply()
    }

    fun setScreenRights(screenRight: ArrayList<String>?) {
        val arrScreens = screenRight.orEmpty().toMutableSet()
        // "6666" is added whenever "1228" is present, so ["1228","40"] is stored as
        // {"1228","40","6666"}.
        if (arrScreens.contains("1228")) arrScreens.add("6666")
        editor.putStringSet("screenRights", arrScreens).apply()
    }

    fun setCluster(enabled: Boolean) {
        editor.putBoolean("isCluster", enabled).apply()
    }

    fun isVibrate() = prefs.getBoolean("vibrate", true)

    /**
     * Unlike resetServerConfig, this also keeps the user id and "imeiN0". It reads raw values with
     * "" defaults, so an absent string key comes back stored as "".
     */
    fun resetPreservingSession() {
        // Preserve required session data
        val serverName = prefs.getString("SERVERNAME", "")
        val ipAddress = prefs.getString("IPADDRESS", "")
        val activationKey = prefs.getString("activationKey", "")
        val fcmProjectId = prefs.getString("fcmProjectId", "")
        val imeiNumber = prefs.getString("imeiN0", "")
        // getUserId gives 0 when no user is stored, and that 0 is written back below.
        val userId = getUserId()
        val baseUrl = prefs.getString("baseUrl", "")
        // Clear all preferences
        editor.clear().apply()

        // Restore saved values one by one
        editor.putString("SERVERNAME", serverName)
        editor.putString("IPADDRESS", ipAddress)
        editor.putInt("userId", userId)
        editor.putString("activationKey", activationKey)
        editor.putString("fcmProjectId", fcmProjectId)
        editor.putString("imeiN0", imeiNumber)
        editor.putString("baseUrl", baseUrl)
        // Sets the map type to 1, the same value getMapTypePosition returns by default.
        editor.putInt("mapTypePosition", 1)
        editor.apply()
    }

    fun setBaseUrl(baseUrl: String) {
        editor.putString("baseUrl", baseUrl).apply()
    }

    fun setHelpVideo(helpVideo: Boolean) {
        editor.putBoolean("isHelpVideo", helpVideo).apply()
    }

    fun isKycEnable(): Boolean = prefs.getBoolean("isKycEnable", false)

    /**
     * Returns "" for an absent key, so only hasActivationKey can tell an unset key from a stored
     * empty string.
     */
    fun getActivationKey(): String = prefs.getString("activationKey", null) ?: ""

    fun setCompanyRights(companyRights: String) {
        editor.putString("companyRights", companyRights).apply()
    }

    fun setCustomSoundEnabled(enabled: Boolean) {
        editor.putBoolean("isCustomSound", enabled).apply()
    }

    fun getScreenRights(): Set<String> =
        prefs.getStringSet("screenRights", emptySet<String>()) ?: emptySet()

    fun setCustomSoundPath(sound: String) {
        editor.putString("customSound", sound).apply()
    }

    fun setKycEnable(kycEnabled: Boolean) {
        editor.putBoolean("isKycEnable", kycEnabled).apply()
    }

    fun setDashboardWidgetArrangementJson(dashboardWidgetData: String) {
        editor.putString("dashboardWidgetArrangementJson", dashboardWidgetData).apply()
    }

    fun setServiceStatus(runningStatus: Boolean) {
        editor.putBoolean("serviceStatus", runningStatus).apply()
    }

    fun isAppStatus() = prefs.getBoolean("appStatus", false)

    fun getAppLanguage(): String =
        prefs.getString(
            "appLanguage",
            "en"
        ) ?: "en"

    fun setUserDateFormat(value: String) {
        editor.putString("userDateFormate", value).apply()
    }

    fun setShowChangePassword(show: Boolean) {
        editor.putBoolean("isShowChangePassword", show).apply()
    }

    /**
     * This fallback URL is returned until saveServerConfig or setBaseUrl stores one.
     * resetServerConfig writes it back when nothing was stored.
     */
    fun getBaseUrl(): String =
        prefs.getString("baseUrl", "http://www.tracking-server.example/")
            ?: "http://www.tracking-server.example/"

    fun setMapKey(mapKey: String?) {
        editor.putString("mapKey", mapKey).apply()
    }

    fun setShowMarkerLabel(enabled: Boolean) {
        editor.putBoolean("showMarkerLabel", enabled).apply()
    }

    fun getCompanyRights(): String = prefs.getString("companyRights", "0") ?: "0"

    fun setMapProvider(provider: String) {
        editor.putString("mapProvider", provider).apply()
    }

    fun setSmooth(enabled: Boolean) {
        editor.putBoolean("isSmooth", enabled).apply()
    }

    fun getCustomSound(): String = prefs.getString("customSound", "") ?: ""

    fun setMapProviderData(provider: String) {
        editor.putString("mapProviderData", provider).apply()
    }

    fun setSound(swSate: Boolean) {
        editor.putBoolean("sound", swSate).apply()
    }

    fun getDashboardWidgetArrangementJson(): String =
        prefs.getString("dashboardWidgetArrangementJson", "") ?: ""

    fun setParkingObjectData(dataJson: String) {
        editor.putString("parkingObjectData", dataJson).apply()
    }

    /**
     * Assigning the property stages the value on the shared editor and applies it at once.
     */
    var isParkingModeEnabled: Boolean
        get() = prefs.getBoolean("parkingModeEnabled", false)
        set(enabled) = editor.putBoolean("parkingModeEnabled", enabled).apply()

    fun setTrafficLayer(visible: Boolean) {
        editor.putBoolean("trafficLayer", visible).apply()
    }

    fun getDashboardWidgetRightsMode() = prefs.getInt("dashboardWidgetRightsMode", 0)

    fun setProjects(projects: String) {
        editor.putString("projects", projects).apply()
    }

    fun setVibrate(enabled: Boolean) {
        editor.putBoolean("vibrate", enabled).apply()
    }

    // no login field carries the user's date format: the app's report date pattern until one is stored
    fun getUserDateFormat(): String = prefs.getString("userDateFormate", "dd-MM-yyyy") ?: "dd-MM-yyyy"

    fun setSelectedGraphs(alGraphs: String) {
        editor.putString("selectedGraphs", alGraphs).apply()
    }

    /**
     * Returns an empty string until setFcmToken runs. fcmKey below reads the same value.
     */
    fun getFcmToken(): String = prefs.getString("fcmToken", null) ?: ""

    fun setServerLanguage(languageCode: String) {
        editor.putString("serverLanguage", languageCode).apply()
    }

    /**
     * resetServerConfig stores this placeholder when no project id was saved.
     */
    fun getFcmProjectId(): String =
        prefs.getString("fcmProjectId", "YOUR_FCM_PROJECT_ID")
            ?: "YOUR_FCM_PROJECT_ID"

    fun setStartUpPosition(screenId: String) {
        editor.putString("startUpPosition", screenId).apply()
    }

    @SuppressLint("HardwareIds")
    fun getImeiNumber(): String? {
        val imei = prefs.getString("imeiN0", "")
        if (!imei!!.startsWith("")) return prefs.getString("imeiN0", "")

        val imeiNumber: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 (Q) on, the ANDROID_ID secure setting is used instead of a telephony
            // id.
            imeiNumber = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            val tm = mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Without READ_PHONE_STATE the method returns null and stores nothing, so a later call
            // reads the device again.
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            // A null device id is stored as the literal text "null", so a null check on the result
            // does not catch it.
            imeiNumber = if (tm.deviceId != null) tm.deviceId + "" else "null"
        }
        // Stored under "imeiN0", a key that resetPreservingSession carries across its clear.
        editor.putString("imeiN0", imeiNumber).apply()
        return imeiNumber
    }

    fun setSubAction(subAction: String) {
        editor.putString("subAction", subAction).apply()
    }

    fun getIpAddress(): String =
        prefs.getString("IPADDRESS", "203.0.113.24")
            ?: "203.0.113.24"

    fun setUserRights(userRights: String) {
        editor.putString("UserRights", userRights).apply()
    }

    /**
     * The default comes from the google_maps_key string resource, which is read on each call until
     * setMapKey stores a key.
     */
    fun getMapKey(): String =
        prefs.getString("mapKey", mContext.getString(R.string.google_maps_key))
            ?: mContext.getString(R.string.google_maps_key)

    fun getMapProvider(): String = prefs.getString("mapProvider", "") ?: ""

    fun getMapProviderData(): String = prefs.getString("mapProviderData", "") ?: ""

    fun getMapTypePosition() = prefs.getInt("mapTypePosition", 1)

    fun getParkingObjectData(): String = prefs.getString("parkingObjectData", null) ?: ""

    fun getParkingObjectIds(): Set<String> =
        prefs.getStringSet("parkingObjectIds", emptySet()) ?: emptySet()

    /**
     * setPortInfo(null) removes the key, which brings this comma-separated default back.
     */
    fun getPortInfo(): String =
        prefs.getString("portInfo", "IGNITION,AC,POWER,GPS")
            ?: "IGNITION,AC,POWER,GPS"

    fun getProjects(): String =
        prefs.getString("projects", AppConfig.getSessionValue().toString())
            ?: AppConfig.getSessionValue().toString()

    // The names the screens read these values under
    val userId: Int @JvmName("userIdValue") get() = getUserId()
    val projectId: Int @JvmName("projectIdValue") get() = getSelectedProjectId()
    val selectedProjectId: Int @JvmName("selectedProjectIdValue") get() = getSelectedProjectId()
    val baseUrl: String @JvmName("baseUrlValue") get() = getBaseUrl()
    val timeZone: String @JvmName("timeZoneValue") get() = getTimeZone()
    /**
     * Reads "userDateFormate", not the "serverTimeFormate" value stored at login.
     */
    val dateFormat: String @JvmName("dateFormatValue") get() = getUserDateFormat()
    val scheduleScreens: Set<String> @JvmName("scheduleScreensValue") get() = getScheduleScreens()
    val selectedGraphs: String @JvmName("selectedGraphsValue") get() = getSelectedGraphs()
    /**
     * Returns the server language, not the one stored by setAppLanguage.
     */
    val languageCode: String @JvmName("languageCodeValue") get() = getServerLanguage()
    val fcmKey: String @JvmName("fcmKeyValue") get() = getFcmToken()


    /**
     * The setter is renamed because its default JVM name would clash with the
     * setSearchQuery(String) function below.
     */
    var searchQuery: String
        @JvmName("searchQueryValue") get() = prefs.getString("searchQuery", "") ?: ""
        @JvmName("setSearchQueryValue") set(value) = editor.putString("searchQuery", value).apply()

    /**
     * Goes through the property setter, so both paths write the same key.
     */
    fun setSearchQuery(query: String) {
        searchQuery = query
    }

    fun getStreamServerUrl(): String = prefs.getString("streamServerUrl", "") ?: ""




    companion object {
        /**
         * Holds the first instance created. A Context passed to later getOrCreate calls is never
         * used.
         */
        private var instance: AppPreferences? = null


        /**
         * Builds the instance on the first call and returns the cached one after that. Direct
         * constructor calls make separate objects that share the file but not the editor.
         */
        fun getOrCreate(mContext: Context): AppPreferences {
            if (instance == null) {
                instance = AppPreferences(mContext)
            }
            return instance!!
        }
    }
}
