/*
 * Runs as a foreground service that asks the server every 30 seconds which parked objects are in
 * violation, marks them as violated in the local Room database, and then either posts one
 * notification per object or opens the violation screen. onCreate sets up the notification helper
 * and preferences, enters the foreground and then starts the timer. Each tick runs
 * fetchParkedObjects on the main thread, which builds the request chain and subscribes it on the
 * io scheduler. The timer's disposable is kept in pollSubscription so that onDestroy can stop it.
 */
package welratec.trakzee.main.parkingmode

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

import com.trackindia.trackworld.R

import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.models.ParkedObjectBean
import welratec.trakzee.notification.NotificationHelper
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.roomdatabase.AppDatabase

import app.network.ApiResponse
import app.network.MobileApi
import app.network.ProjectApiClient

class ParkingService : Service() {
    private var pollSubscription: Disposable? = null
    private var notificationHelper: NotificationHelper?=null
    private var lifecycleSubscription: Disposable? = null
    /**
     * Assigned in onCreate before polling starts, so every fetchParkedObjects call can read it.
     */
    private lateinit var helper: AppPreferences
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        notificationHelper = NotificationHelper(this)
        helper = AppPreferences(this)
        // Puts the service in the foreground before any network work is scheduled.
        startForegroundNotification()
        startPolling()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The intent is ignored; START_STICKY asks the system to recreate the service after it is
        // killed, and because onCreate starts polling, recreation resumes the polling.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleSubscription?.dispose()
        disposePolling()
    }

    private fun fetchParkedObjects() {
        // The client is built from the stored base URL, user id and project id, and the request
        // sends the user id and stored parking object data with four nulls and 0.
        ProjectApiClient.getOrCreateClient(
            helper.baseUrl,
            helper.userId,
            helper.selectedProjectId
        ).create(MobileApi::class.java)
            .getParkingViolationObjectData(
                helper.userId,
                helper.getParkingObjectData(),
                null,
                null,
                null,
                null,
                0
            )
            .onErrorReturn(Function<Throwable, ApiResponse<ArrayList<ParkedObjectBean>>> { ApiResponse<ArrayList<ParkedObjectBean>>() })
            .flatMap(object : Function<ApiResponse<ArrayList<ParkedObjectBean>>, Observable<ApiResponse<ArrayList<ParkedObjectBean>>>> {
                // Because of the onErrorReturn above, a failed request arrives here as an empty
                // ApiResponse instead of ending the stream with an error; apply always re-emits
                // the response unchanged, so only its side effects matter.
                override fun apply(response: ApiResponse<ArrayList<ParkedObjectBean>>): Observable<ApiResponse<ArrayList<ParkedObjectBean>>> {
                    try {
                        if (response.isSuccess()) {
                            response.getData()?.let { parkedObjects ->
                                if (parkedObjects.size > 0) {
                                    // objectIds takes every returned id, while
                                    // viewableParkedObjects keeps only ids found in the stored
                                    // set; for example, returned ids 5 and 7 with stored "7" mark
                                    // both as violated but show only 7.
                                    val objectIds = ArrayList<Int>()
                                    val viewableParkedObjects = ArrayList<ParkedObjectBean>()
                                    for (bean in parkedObjects) {
                                        objectIds.add(bean.objectId)
                                        // Stored ids are strings, so the int id is converted
                                        // before the lookup.
                                        if (helper.getParkingObjectIds().contains(bean.objectId.toString())) {
                                            viewableParkedObjects.add(bean)
                                        }
                                    }

                                    // This runs on the io scheduler thread chosen by subscribeOn,
                                    // which keeps the DAO write off the main thread.
                                    AppDatabase.getInstance(this@ParkingService)
                                        .parkingDao().updateViolateStatus(objectIds, true)

                                    // Notifications are only posted while the parking report is shown
                                    // and the app status flag is off; otherwise the violation screen opens
                                    val isOpen =
                                        ReportActivity.companion.activity?.screenTag != null &&
                                        ReportActivity.companion.activity?.screenTag.equals(
                                            "parkingTag",
                                            true
                                        )

                                    if (isOpen) {
                                        if (!helper.isAppStatus()) {
                                            notifyParkedObjects(viewableParkedObjects)
                                        } else {
                                            // Both branches may receive an empty list;
                                            // openViolationScreen then returns early, and
                                            // notifyParkedObjects posts nothing.
                                            openViolationScreen(viewableParkedObjects)
                                        }
                                    } else {
                                        openViolationScreen(viewableParkedObjects)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // subscribe() below has no consumers, so this value only satisfies flatMap's
                    // signature.
                    return Observable.just(response)
                }
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    /**
     * Each notification uses the object's id as its notification id, so when a later poll returns
     * the same object, its earlier notification is replaced instead of a new one being added; if
     * notificationHelper is null, nothing is posted.
     */
    private fun notifyParkedObjects(viewableParkedObjects: ArrayList<ParkedObjectBean>) {
        try {
            for (bean in viewableParkedObjects) {
                val notificationBuilder = notificationHelper?.buildDefaultNotification(bean.objectNumber)
                notificationHelper?.getNotificationManager()?.notify(
                    bean.objectId,
                    notificationBuilder?.build()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the ongoing notification that startForeground requires. On Android O and later, the
     * channel is created once at IMPORTANCE_NONE, and the null check skips creation on later runs;
     * before O, NotificationCompat ignores the channel id, so both branches build the same
     * builder.
     */
    private fun startForegroundNotification() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder
        val NOTIFICATION_ID = "com.example.fleetapp_notification_id"
        val NOTIFICATION_NAME = "com.example.fleetapp_notification_name"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                notificationManager.getNotificationChannel(NOTIFICATION_ID)
            if (notificationChannel == null) {
                val nChannel = NotificationChannel(
                    NOTIFICATION_ID,
                    NOTIFICATION_NAME,
                    NotificationManager.IMPORTANCE_NONE
                )
                notificationManager.createNotificationChannel(nChannel)
            }
            builder = NotificationCompat.Builder(
                this,
                NOTIFICATION_ID
            )
        } else {
            builder = NotificationCompat.Builder(
                this,
                NOTIFICATION_ID
            )
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setColor(ContextCompat.getColor(this, R.color.color_dark))
        builder.setContentTitle(getString(R.string.app_name))
        builder.setContentText(getString(R.string.notification_message))
        val notification = builder.build()
        // 100 is the id of this ongoing notification for as long as the service stays in the
        // foreground.
        startForeground(100, notification)
    }

    // The screen opens with the first moved vehicle; each moved vehicle also goes to an open screen's "parkingData" receiver
    private fun openViolationScreen(parkedObjects: ArrayList<ParkedObjectBean>) {
        // Stops a poll with nothing viewable from launching the activity.
        if (parkedObjects.isEmpty()) return
        // A service is not an activity context, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(this, ParkingViolationActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        parkedObjects.firstOrNull()?.let { putVehicle(intent, it) }
        startActivity(intent)
        parkedObjects.forEach { sendBroadcast(putVehicle(Intent("parkingData"), it)) }
    }

    /**
     * Returns the same intent it was given, so it can be chained or passed straight to
     * sendBroadcast.
     */
    private fun putVehicle(intent: Intent, bean: ParkedObjectBean): Intent =
        intent.putExtra("parking_vehicle_id", bean.objectId).putExtra("parking_vehicle_number", bean.objectNumber)

    // Polls the parked objects every 30 seconds, starting immediately
    private fun startPolling() {
        try {
            // An initial delay of 0 makes the first tick fire at once. subscribeOn(io) moves the
            // timer to a background thread, and observeOn(mainThread) delivers each onNext on the
            // main thread.
            Observable.interval(0L, 30000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<Long> {
                    override fun onComplete() {
                    }

                    override fun onNext(t: Long) {
                        fetchParkedObjects()
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Keeping this handle is what lets disposePolling stop the timer.
                        pollSubscription = d
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If polling never subscribed, the null check makes this call do nothing.
     */
    private fun disposePolling() {
        pollSubscription?.dispose()
    }
}
