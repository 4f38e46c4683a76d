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
    private var pollSubscription: b? = null
    private var notificationHelper: NotificationHelper?=null
    private var lifecycleSubscription: b? = null
    private lateinit var helper: AppPreferences
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        notificationHelper = NotificationHelper(this)
        helper = AppPreferences(this)
        startForegroundNotification()
        startPolling()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleSubscription?.dispose()
        disposePolling()
    }

    private fun fetchParkedObjects() {
        ProjectApiClient.getOrCreateClient(
            helper.baseUrl,
            helper.userId,
            helper.selectedProjectId
        ).a(MobileApi::class.java)
            .getParkingViolationObjectData(
                helper.userId,
                helper.parkingObjectData,
                null,
                null,
                null,
                null,
                0
            )
            .c(f<Throwable, ApiResponse<ArrayList<ParkedObjectBean>>> { ApiResponse.error() })
            .a(object : f<ApiResponse<ArrayList<ParkedObjectBean>>, Observable<ApiResponse<ArrayList<ParkedObjectBean>>>> {
                override fun apply(response: ApiResponse<ArrayList<ParkedObjectBean>>): Observable<ApiResponse<ArrayList<ParkedObjectBean>>> {
                    try {
                        if (response.success) {
                            response.getData()?.let { parkedObjects ->
                                if (parkedObjects.size > 0) {
                                    val objectIds = ArrayList<Int>()
                                    val viewableParkedObjects = ArrayList<ParkedObjectBean>()
                                    for (bean in parkedObjects) {
                                        objectIds.add(bean.objectId)
                                        if (helper.parkingObjectIds.contains(bean.objectId.toString())) {
                                            viewableParkedObjects.add(bean)
                                        }
                                    }

                                    AppDatabase.getDatabase(this@ParkingService)
                                        .geofencePointDao().update(objectIds, true)

                                    // Notifications are only posted while the parking report is shown
                                    // and the app status flag is off; otherwise the violation screen opens
                                    val isOpen =
                                        ReportActivity.geofenceReportActivity()?.reportTag != null &&
                                        ReportActivity.geofenceReportActivity()?.reportTag.equals(
                                            "parkingTag",
                                            true
                                        )

                                    if (isOpen) {
                                        if (!helper.isAppStatus) {
                                            notifyParkedObjects(viewableParkedObjects)
                                        } else {
                                            openViolationScreen()
                                        }
                                    } else {
                                        openViolationScreen()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return e.b(response)
                }
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .e()
    }

    private fun notifyParkedObjects(viewableParkedObjects: ArrayList<ParkedObjectBean>) {
        try {
            for (bean in viewableParkedObjects) {
                val notificationBuilder = notificationHelper?.buildDefaultNotification(bean.objectNumber)
                notificationHelper?.notificationManager?.notify(
                    bean.objectId,
                    notificationBuilder?.a()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startForegroundNotification() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder: h.d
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
            builder = h.d(
                this,
                NOTIFICATION_ID
            )
        } else {
            builder = h.d(
                this,
                NOTIFICATION_ID
            )
        }
        builder.e(R.mipmap.ic_launcher)
        builder.a(a.a(this, R.color.color_dark))
        builder.b(getString(R.string.app_name))
        builder.a(getString(R.string.notification_message))
        val notification = builder.a()
        startForeground(100, notification)
    }

    private fun openViolationScreen() {
        val intent = Intent(this, ParkingViolationActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intent)
    }

    // Polls the parked objects every 30 seconds, starting immediately
    private fun startPolling() {
        try {
            e.a(0L, 30000L, TimeUnit.MILLISECONDS)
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

                    override fun onNext(d: b) {
                        pollSubscription = d
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun disposePolling() {
        pollSubscription?.dispose()
    }
}
