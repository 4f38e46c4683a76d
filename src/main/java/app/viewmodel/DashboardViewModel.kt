/*
 * Fetches dashboard widget data for the current user and publishes each result through its own
 * MutableLiveData for screens to observe. Every loader follows one path. It builds a parameter
 * object with toJson from user.userId and, for ranged widgets, from the two Calendar bounds
 * formatted by DateHelper. It then calls the matching api method inside viewModelScope and posts
 * either Resource2.Success with the response data or Resource2.Error. Loaders share nothing but
 * the inherited user, api and toJson, so they may be called in any order or side by side.
 * saveUserFeedback sends data instead of reading it and reports the server message instead of a
 * body.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.Resource2
import kotlinx.coroutines.launch
import app.network.ApiResponse
import com.google.gson.JsonObject
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.util.Calendar
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.DashboardFleetUsageBean
import welratec.trakzee.models.DashboardStatusBean
import welratec.trakzee.models.DistanceClassificationBean
import welratec.trakzee.models.ObjectModeBean
import welratec.trakzee.models.WidgetBean

/**
 * Each MutableLiveData below is written by exactly one method of this class, so a screen observes
 * a field and refreshes it by calling the loader of the same name. No loading value is posted
 * before a request ends, so observers keep the previous Success or Error until the new response
 * arrives. If a loader is called twice with overlapping requests, each call runs its own coroutine
 * and the later one to finish sets the value.
 */
class DashboardViewModel : BaseViewModel() {
    /**
     * Set by loadFleetUsages' sibling loadFleetStatus; like every field here it is created without
     * an initial value, so it reads null until the first load completes.
     */
    val fleetStatus = MutableLiveData<Resource2<DashboardStatusBean>>()
    /**
     * Written by loadFleetUsages, the only loader whose response is typed DashboardFleetUsageBean.
     */
    val fleetUsages = MutableLiveData<Resource2<DashboardFleetUsageBean>>()
    /**
     * The WidgetBean fields from here through driverBehavior share one payload type but each is
     * filled from a different api call by its own loader.
     */
    val idle = MutableLiveData<Resource2<WidgetBean>>()
    val job = MutableLiveData<Resource2<WidgetBean>>()
    val overSpeed = MutableLiveData<Resource2<WidgetBean>>()
    val zoneOverStayViolation = MutableLiveData<Resource2<WidgetBean>>()
    val acMissUsed = MutableLiveData<Resource2<WidgetBean>>()
    val stayAwayZone = MutableLiveData<Resource2<WidgetBean>>()
    val stayInZone = MutableLiveData<Resource2<WidgetBean>>()
    val temperature = MutableLiveData<Resource2<WidgetBean>>()
    val fleetMaintenanceReminder = MutableLiveData<Resource2<WidgetBean>>()
    val fleetRenewalReminder = MutableLiveData<Resource2<WidgetBean>>()
    val fuel = MutableLiveData<Resource2<WidgetBean>>()
    /**
     * The only field typed DistanceClassificationBean, written by loadDistanceClassification.
     */
    val distanceClassification = MutableLiveData<Resource2<DistanceClassificationBean>>()
    /**
     * Filled by loadObjectMode, which sends user_id alone with no date range.
     */
    val objectMode = MutableLiveData<Resource2<ObjectModeBean>>()
    val moreVehicleAlert = MutableLiveData<Resource2<WidgetBean>>()
    val moreDriverAlert = MutableLiveData<Resource2<WidgetBean>>()
    val nightDriving = MutableLiveData<Resource2<WidgetBean>>()
    val nonStopDriving = MutableLiveData<Resource2<WidgetBean>>()
    val poiOverStay = MutableLiveData<Resource2<WidgetBean>>()
    val seatBelt = MutableLiveData<Resource2<WidgetBean>>()
    val sos = MutableLiveData<Resource2<WidgetBean>>()
    val zoneOverSpeed = MutableLiveData<Resource2<WidgetBean>>()
    val averageDrivingTime = MutableLiveData<Resource2<WidgetBean>>()
    val driverBehavior = MutableLiveData<Resource2<WidgetBean>>()
    /**
     * Carries the server message from saveUserFeedback rather than a widget payload; a Success
     * holding an empty string means the server reported success with no message.
     */
    val feedbackResult = MutableLiveData<Resource2<String>>()
    /**
     * The ObjectModeBean fields from here down are filled by both ranged loaders and loaders that
     * take no range, such as loadDataFrequency and loadScheduleReportStatus.
     */
    val smsLog = MutableLiveData<Resource2<ObjectModeBean>>()
    val emailLog = MutableLiveData<Resource2<ObjectModeBean>>()
    val violationLog = MutableLiveData<Resource2<ObjectModeBean>>()
    val dataFrequency = MutableLiveData<Resource2<ObjectModeBean>>()
    val inactiveDevice = MutableLiveData<Resource2<ObjectModeBean>>()
    val devicesVsProject = MutableLiveData<Resource2<ObjectModeBean>>()
    val webVsMobileUsers = MutableLiveData<Resource2<ObjectModeBean>>()
    val applicationUsage = MutableLiveData<Resource2<ObjectModeBean>>()
    val scheduleReportStatus = MutableLiveData<Resource2<ObjectModeBean>>()
    val objectType = MutableLiveData<Resource2<ObjectModeBean>>()
    val faultyDevice = MutableLiveData<Resource2<ObjectModeBean>>()
    val modelWiseDevice = MutableLiveData<Resource2<ObjectModeBean>>()
    val fleetWorkLoad = MutableLiveData<Resource2<ObjectModeBean>>()

    /**
     * Fetches the temperature widget for calFrom to calTo and posts it to temperature. The call
     * returns at once, the result arrives later on the LiveData, and the work is cancelled with
     * viewModelScope if the ViewModel is cleared first.
     */
    fun loadTemperature(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            // The try also covers building params, so a failure in DateHelper.formatCalendar or
            // toJson is posted as Error instead of escaping the coroutine.
            try {
                // The date keys carry calFrom and calTo in that order, so swapping the arguments
                // swaps from_date_time and to_date_time in the request.
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // The block hands the coroutine's current continuation to
                // api.getTemperatureWidgetData. If that returns a value, it becomes response at
                // once. If it returns the suspension marker, the coroutine waits until the
                // continuation is resumed with a response or an exception. The type argument must
                // match what the api delivers, because the result is cast to it here.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getTemperatureWidgetData(params, cont) }
                // Two shapes lead to Error: isSuccess false, or isSuccess true with null data.
                // Both wrap response.message in an IllegalStateException, and a null message gives
                // an exception whose message is null.
                if (response.isSuccess) {
                    // The let lambda ends in an assignment, so it yields Unit, which is non-null;
                    // the ?: run branch is therefore reached only when data itself is null.
                    response.data?.let { temperature.value = Resource2.Success(it) }
                        ?: run { temperature.value = Resource2.Error(IllegalStateException(response.message)) }
                } else {
                    // On a server-declared failure the data field is not read at all, even if the
                    // response carries one.
                    temperature.value = Resource2.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                // The printed trace is the only logging; observers receive the exception object
                // itself.
                e.printStackTrace()
                // Any Exception from params, the api call or a resumed failure ends here;
                // Throwables that are not Exceptions are not caught and leave the coroutine.
                temperature.value = Resource2.Error(e)
            }
        }
    }

    /**
     * Same flow as loadTemperature, but typed ObjectModeBean and with an extra filter_type key
     * that callers cannot set.
     */
    fun loadViolationLog(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                // filter_type is sent as the integer 1 on every call. loadEmailLog, loadSmsLog,
                // loadFleetUsages and loadFleetWorkLoad send the same constant, while the other
                // ranged loaders omit the key.
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo),
                    "filter_type" to 1
                )
                // Suspends on api.getViolationLogWidgetData the same way as in loadTemperature;
                // the response is typed ObjectModeBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getViolationLogWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { violationLog.value = Resource2.Success(it) }
                        ?: run { violationLog.value = Resource2.Error(IllegalStateException(response.message)) }
                } else {
                    // Failures reuse response.message, so the message observers show comes from
                    // the server, not from this class.
                    violationLog.value = Resource2.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A thrown exception replaces any earlier Success in violationLog, so the widget
                // loses its previous data on a failed refresh.
                violationLog.value = Resource2.Error(e)
            }
        }
    }

    /**
     * Ranged ObjectModeBean loader for webVsMobileUsers; it sends no filter_type, unlike
     * loadViolationLog.
     */
    fun loadWebVsMobileUsers(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // response is typed ObjectModeBean to match api.getWebVsMobileUsersWidgetData; a
                // different type argument would fail only when the data is used.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getWebVsMobileUsersWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { webVsMobileUsers.value = Resource2.Success(it) }
                        ?: run { webVsMobileUsers.value = Resource2.Error(IllegalStateException(response.message)) }
                } else {
                    webVsMobileUsers.value = Resource2.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                webVsMobileUsers.value = Resource2.Error(e)
            }
        }
    }

    /**
     * Ranged WidgetBean loader for zoneOverSpeed; its request keys match loadTemperature exactly,
     * and only the api method and target field differ.
     */
    fun loadZoneOverSpeed(calFrom: Calendar, calTo: Calendar) {

        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // A success flag with null data still ends as Error through the ?: run branch
                // below.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getZoneOverSpeedWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { zoneOverSpeed.value = Resource2.Success(it) }
                        ?: run { zoneOverSpeed.value = Resource2.Error(IllegalStateException(response.message)) }
                } else {
                    zoneOverSpeed.value = Resource2.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                zoneOverSpeed.value = Resource2.Error(e)
            }
        }
    }

    /**
     * Ranged WidgetBean loader for zoneOverStayViolation; a call with calFrom after calTo is
     * passed on unchanged, because no bounds check is made here.
     */
    fun loadZoneOverStayViolation(calFrom: Calendar, calTo: Calendar) {

        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getZoneOverStayViolationWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getZoneOverStayViolationWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { zoneOverStayViolation.value = Resource2.Success(it) }
                        ?: run { zoneOverStayViolation.value = Resource2.Error(IllegalStateException(response.message)) }
                } else {
                    zoneOverStayViolation.value = Resource2.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                zoneOverStayViolation.value = Resource2.Error(e)
            }
        }
    }

    /**
     * Loads objectMode with no date range, so repeated calls send identical params and differ only
     * in what the server returns at that moment.
     */
    fun loadObjectMode() {
        viewModelScope.launch {
            try {
                // The trailing comma after the single pair is valid Kotlin and adds no entry;
                // user_id is the only key sent.
                val params = toJson(
                    "user_id" to user.userId,
                )
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getObjectModeWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { objectMode.value = Resource2.Success(it) }
                        ?: run { objectMode.value = Resource2.Error(IllegalStateException(response.message)) }
                } else {
                    objectMode.value = Resource2.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                objectMode.value = Resource2.Error(e)
            }
        }
    }


    /**
     * Range-free ObjectModeBean loader for scheduleReportStatus; it sends user_id only, like
     * loadObjectMode.
     */
    fun loadScheduleReportStatus() {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                )
                // Suspends on api.getScheduleReportStatusWidget, typed ObjectModeBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getScheduleReportStatusWidget(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { scheduleReportStatus.value = Resource2.Success(it) }
                        ?: run { scheduleReportStatus.value = Resource2.Error(IllegalStateException(response.message)) }
                } else {
                    scheduleReportStatus.value = Resource2.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                scheduleReportStatus.value = Resource2.Error(e)
            }
        }
    }



    /**
     * Sends a feedback entry instead of loading a widget. feedBackFor and features default to
     * empty strings, so a caller passing only rating, screenId and comment still sends all seven
     * keys.
     */
    fun saveUserFeedback(rating: Int, screenId: Int, comment: String, feedBackFor: String = "", features: String = "") {
        viewModelScope.launch {
            try {
                // project_id is added here and nowhere else in this class; both user fields are
                // read when the coroutine runs, not when the method is called.
                val params = toJson(
                    "user_id" to user.userId,
                    "project_id" to user.projectId,
                    "rating" to rating,
                    "screen_id" to screenId,
                    "comment" to comment,
                    "feedback_for" to feedBackFor,
                    "features" to features,
                )
                // The response is typed JsonObject, but its data is never read; only isSuccess and
                // message decide the result.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<JsonObject>> { cont -> api.saveUserFeedBack(params, cont) }
                if (response.isSuccess) {
                    // A success with a null message becomes Success(""), so observers never
                    // receive a null string here.
                    feedbackResult.value = Resource2.Success(response.message ?: "")
                } else {
                    // There is no null-data check on this path, because a success never depends on
                    // the body.
                    feedbackResult.value = Resource2.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Network and parsing failures reach feedbackResult as Error, so a screen can tell
                // whether the feedback was stored.
                feedbackResult.value = Resource2.Error(e)
            }
        }
    }


    /**
     * Ranged WidgetBean loader for acMissUsed; the else and catch branches are written on one line
     * each but do the same as in loadTemperature.
     */
    fun loadAcMissUsed(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getAcMisUsedWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getAcMisUsedWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { acMissUsed.value = Resource2.Success(it) }
                        ?: run { acMissUsed.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { acMissUsed.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); acMissUsed.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged ObjectModeBean loader for applicationUsage; it sends no filter_type.
     */
    fun loadApplicationUsage(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // response is typed ObjectModeBean to match api.getApplicationUsageWidgetData.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getApplicationUsageWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { applicationUsage.value = Resource2.Success(it) }
                        ?: run { applicationUsage.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { applicationUsage.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); applicationUsage.value = Resource2.Error(e) }
        }
    }

    /**
     * Range-free loader for dataFrequency; calling it again simply replaces the previous value
     * once the new response arrives.
     */
    fun loadDataFrequency() {
        viewModelScope.launch {
            try {
                // toJson takes a single pair here, the same call form used with several pairs
                // elsewhere.
                val params = toJson("user_id" to user.userId)
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getDataFrequencyWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { dataFrequency.value = Resource2.Success(it) }
                        ?: run { dataFrequency.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { dataFrequency.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); dataFrequency.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for averageDrivingTime, with the same key set as loadTemperature.
     */
    fun loadAverageDrivingTime(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getAverageDrivingWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getAverageDrivingWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { averageDrivingTime.value = Resource2.Success(it) }
                        ?: run { averageDrivingTime.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { averageDrivingTime.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); averageDrivingTime.value = Resource2.Error(e) }
        }
    }

    /**
     * Range-free WidgetBean loader for fleetMaintenanceReminder; it needs no Calendar, so it can
     * run before a date range is chosen.
     */
    fun loadFleetMaintenanceReminder() {
        viewModelScope.launch {
            try {
                val params = toJson("user_id" to user.userId)
                // Suspends on api.getFleetMaintenanceReminderWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getFleetMaintenanceReminderWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { fleetMaintenanceReminder.value = Resource2.Success(it) }
                        ?: run { fleetMaintenanceReminder.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { fleetMaintenanceReminder.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); fleetMaintenanceReminder.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged ObjectModeBean loader for devicesVsProject; it sends user_id but not project_id,
     * which only saveUserFeedback sends.
     */
    fun loadDevicesVsProject(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // response is typed ObjectModeBean to match api.getDevicesVsProjectWidgetData.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getDevicesVsProjectWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { devicesVsProject.value = Resource2.Success(it) }
                        ?: run { devicesVsProject.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { devicesVsProject.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); devicesVsProject.value = Resource2.Error(e) }
        }
    }

    /**
     * Range-free WidgetBean loader for fleetRenewalReminder; it follows the same flow as
     * loadFleetMaintenanceReminder but targets a different api method and field.
     */
    fun loadFleetRenewalReminder() {
        viewModelScope.launch {
            try {
                val params = toJson("user_id" to user.userId)
                // Suspends on api.getFleetRenewalReminderWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getFleetRenewalReminderWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { fleetRenewalReminder.value = Resource2.Success(it) }
                        ?: run { fleetRenewalReminder.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { fleetRenewalReminder.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); fleetRenewalReminder.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged loader for distanceClassification, typed DistanceClassificationBean, which is unlike
     * any other loader here.
     */
    fun loadDistanceClassification(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // The type argument DistanceClassificationBean must agree with the
                // distanceClassification field, since the data is posted to it unconverted.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<DistanceClassificationBean>> { cont -> api.getDistanceClassificationWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { distanceClassification.value = Resource2.Success(it) }
                        ?: run { distanceClassification.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { distanceClassification.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); distanceClassification.value = Resource2.Error(e) }
        }
    }

    /**
     * Range-free loader for fleetStatus, typed DashboardStatusBean; it sends user_id only.
     */
    fun loadFleetStatus() {
        viewModelScope.launch {
            try {
                val params = toJson("user_id" to user.userId)
                // Suspends on api.getFleetStatusWidgetData, typed DashboardStatusBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<DashboardStatusBean>> { cont -> api.getFleetStatusWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { fleetStatus.value = Resource2.Success(it) }
                        ?: run { fleetStatus.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { fleetStatus.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); fleetStatus.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for driverBehavior, with the same keys as loadTemperature.
     */
    fun loadDriverBehavior(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getDriverBehaviorWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getDriverBehaviorWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { driverBehavior.value = Resource2.Success(it) }
                        ?: run { driverBehavior.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { driverBehavior.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); driverBehavior.value = Resource2.Error(e) }
        }
    }

    /**
     * Range-free WidgetBean loader for job; it sends only user_id, so the result depends on no
     * screen state.
     */
    fun loadJob() {
        viewModelScope.launch {
            try {
                val params = toJson("user_id" to user.userId)
                // Suspends on api.getJobWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getJobWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { job.value = Resource2.Success(it) }
                        ?: run { job.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { job.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); job.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged ObjectModeBean loader for emailLog that also sends filter_type 1, the same key set as
     * loadSmsLog.
     */
    fun loadEmailLog(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo),
                    "filter_type" to 1
                )
                // Suspends on api.getEmailLogWidgetData, typed ObjectModeBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getEmailLogWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { emailLog.value = Resource2.Success(it) }
                        ?: run { emailLog.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { emailLog.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); emailLog.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged ObjectModeBean loader for faultyDevice, without filter_type.
     */
    fun loadFaultyDevice(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getFaultyDeviceWidgetData, typed ObjectModeBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getFaultyDeviceWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { faultyDevice.value = Resource2.Success(it) }
                        ?: run { faultyDevice.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { faultyDevice.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); faultyDevice.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged loader for fleetUsages that sends filter_type 1 and expects DashboardFleetUsageBean
     * instead of the shared widget types.
     */
    fun loadFleetUsages(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo),
                    "filter_type" to 1
                )
                // Suspends on api.getFleetUsagesWidgetData, typed DashboardFleetUsageBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<DashboardFleetUsageBean>> { cont -> api.getFleetUsagesWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { fleetUsages.value = Resource2.Success(it) }
                        ?: run { fleetUsages.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { fleetUsages.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); fleetUsages.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged ObjectModeBean loader for fleetWorkLoad that also sends the fixed filter_type 1.
     */
    fun loadFleetWorkLoad(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo),
                    "filter_type" to 1
                )
                // Suspends on api.getFleetWorkLoadWidgetData, typed ObjectModeBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getFleetWorkLoadWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { fleetWorkLoad.value = Resource2.Success(it) }
                        ?: run { fleetWorkLoad.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { fleetWorkLoad.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); fleetWorkLoad.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for fuel, with the same keys as loadTemperature.
     */
    fun loadFuel(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getFuelWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getFuelWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { fuel.value = Resource2.Success(it) }
                        ?: run { fuel.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { fuel.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); fuel.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for idle; overlapping calls with different ranges leave idle
     * holding whichever response finished last, not the last range asked for.
     */
    fun loadIdle(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getIdleWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getIdleWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { idle.value = Resource2.Success(it) }
                        ?: run { idle.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { idle.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); idle.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged ObjectModeBean loader for inactiveDevice, without filter_type.
     */
    fun loadInactiveDevice(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getInactiveDeviceWidgetData, typed ObjectModeBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getInactiveDeviceWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { inactiveDevice.value = Resource2.Success(it) }
                        ?: run { inactiveDevice.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { inactiveDevice.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); inactiveDevice.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged ObjectModeBean loader for modelWiseDevice, without filter_type.
     */
    fun loadModelWiseDevice(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getModelWiseDeviceWidgetData, typed ObjectModeBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getModelWiseDeviceWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { modelWiseDevice.value = Resource2.Success(it) }
                        ?: run { modelWiseDevice.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { modelWiseDevice.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); modelWiseDevice.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for moreDriverAlert; the api method it calls is
     * getDriverWithMoreAlertsWidgetData.
     */
    fun loadMoreDriverAlert(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // The type argument is WidgetBean, matching the moreDriverAlert field.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getDriverWithMoreAlertsWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { moreDriverAlert.value = Resource2.Success(it) }
                        ?: run { moreDriverAlert.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { moreDriverAlert.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); moreDriverAlert.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for moreVehicleAlert; it pairs with loadMoreDriverAlert but uses
     * getVehicleWithMoreAlertsWidgetData.
     */
    fun loadMoreVehicleAlert(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getVehicleWithMoreAlertsWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getVehicleWithMoreAlertsWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { moreVehicleAlert.value = Resource2.Success(it) }
                        ?: run { moreVehicleAlert.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { moreVehicleAlert.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); moreVehicleAlert.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for nightDriving, with the same keys as loadTemperature.
     */
    fun loadNightDriving(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getNightDrivingViolationWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getNightDrivingViolationWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { nightDriving.value = Resource2.Success(it) }
                        ?: run { nightDriving.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { nightDriving.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); nightDriving.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for nonStopDriving, with the same keys as loadTemperature.
     */
    fun loadNonStopDriving(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getNonStopDrivingViolationWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getNonStopDrivingViolationWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { nonStopDriving.value = Resource2.Success(it) }
                        ?: run { nonStopDriving.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { nonStopDriving.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); nonStopDriving.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged ObjectModeBean loader for objectType; unlike loadObjectMode it sends a date range.
     */
    fun loadObjectType(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getObjectTypeWidgetData, typed ObjectModeBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getObjectTypeWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { objectType.value = Resource2.Success(it) }
                        ?: run { objectType.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { objectType.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); objectType.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for overSpeed; it is separate from loadZoneOverSpeed and calls a
     * different api method.
     */
    fun loadOverSpeed(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getOverSpeedWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getOverSpeedWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { overSpeed.value = Resource2.Success(it) }
                        ?: run { overSpeed.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { overSpeed.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); overSpeed.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for poiOverStay; the api method it calls is
     * getAddressBookOverStayViolationWidgetData, so a search by field name will not find the
     * endpoint.
     */
    fun loadPoiOverStay(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // The WidgetBean result is posted to poiOverStay below.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getAddressBookOverStayViolationWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { poiOverStay.value = Resource2.Success(it) }
                        ?: run { poiOverStay.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { poiOverStay.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); poiOverStay.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged ObjectModeBean loader for smsLog that sends filter_type 1, the same request shape as
     * loadEmailLog.
     */
    fun loadSmsLog(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo),
                    "filter_type" to 1
                )
                // Suspends on api.getSMSLogWidgetData, typed ObjectModeBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<ObjectModeBean>> { cont -> api.getSMSLogWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { smsLog.value = Resource2.Success(it) }
                        ?: run { smsLog.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { smsLog.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); smsLog.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for sos, with the same keys as loadTemperature.
     */
    fun loadSos(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getSOSViolationWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getSOSViolationWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { sos.value = Resource2.Success(it) }
                        ?: run { sos.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { sos.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); sos.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for seatBelt, with the same keys as loadTemperature.
     */
    fun loadSeatBelt(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getSeatBeltViolationWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getSeatBeltViolationWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { seatBelt.value = Resource2.Success(it) }
                        ?: run { seatBelt.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { seatBelt.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); seatBelt.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for stayAwayZone; it pairs with loadStayInZone but calls a
     * different api method and writes a different field.
     */
    fun loadStayAwayZone(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getStayAwayZoneWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getStayAwayZoneWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { stayAwayZone.value = Resource2.Success(it) }
                        ?: run { stayAwayZone.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { stayAwayZone.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); stayAwayZone.value = Resource2.Error(e) }
        }
    }

    /**
     * Ranged WidgetBean loader for stayInZone; like every loader it swallows failures into Error,
     * so the caller never sees an exception.
     */
    fun loadStayInZone(calFrom: Calendar, calTo: Calendar) {
        viewModelScope.launch {
            try {
                val params = toJson(
                    "user_id" to user.userId,
                    "from_date_time" to DateHelper.formatCalendar(calFrom),
                    "to_date_time" to DateHelper.formatCalendar(calTo)
                )
                // Suspends on api.getStayInZoneWidgetData, typed WidgetBean.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<WidgetBean>> { cont -> api.getStayInZoneWidgetData(params, cont) }
                if (response.isSuccess) {
                    response.data?.let { stayInZone.value = Resource2.Success(it) }
                        ?: run { stayInZone.value = Resource2.Error(IllegalStateException(response.message)) }
                } else { stayInZone.value = Resource2.Error(IllegalStateException(response.message)) }
            } catch (e: Exception) { e.printStackTrace(); stayInZone.value = Resource2.Error(e) }
        }
    }
}
