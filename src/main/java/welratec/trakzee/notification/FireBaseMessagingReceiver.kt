/*
 * Turns incoming push data messages into notifications, but only while the stored preferences
 * report a logged-in user and the switch state is on. onCreate builds the preferences object and
 * the NotificationHelper that later calls depend on. onMessageReceived reads title, body, sound,
 * alert type and vehicle fields from the data map, filling defaults for absent keys.
 * showNotification then asks the helper for a builder and posts it under a fresh id. Exceptions
 * from parsing or posting are caught and logged.
 */
package welratec.trakzee.notification

import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Locale
import welratec.trakzee.extra.AppPreferences

class FireBaseMessagingReceiver : FirebaseMessagingService() {

    /**
     * Created in onCreate; while null, showNotification builds and posts nothing.
     */
    private var notificationHelper: NotificationHelper? = null
    /**
     * Passed to buildNotification; onCreate must run before any message, which the service
     * lifecycle ensures.
     */
    private lateinit var helper: AppPreferences
    private fun showNotification(
        title: String,
        body: String,
        sound: String,
        alertType: Int,
        vehicleId: Int,
        vehicleNo: String
    ) {
        var notificationBuilder: NotificationCompat.Builder? = null
        try {
            if (notificationHelper != null) {
                notificationBuilder = notificationHelper!!.buildNotification(
                    helper, title, body, sound, alertType, vehicleId,
                    vehicleNo
                )
            }
            // The millisecond clock cut to an Int, so successive messages get different ids and do
            // not replace each other.
            notificationId = System.currentTimeMillis().toInt()
            if (notificationHelper != null) {
                val notificationManager = notificationHelper!!.getNotificationManager()
                notificationManager?.notify(notificationId, notificationBuilder?.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("error", e.message)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("FCM","Call onMessageReceived\n${remoteMessage}")
        try {
            if (AppPreferences.getOrCreate(this).isLoggedIn()) {
                if (AppPreferences.getOrCreate(this).isSwState()) {
                    val data = remoteMessage.data
                    val title =
                        if (data.containsKey("title")) data["title"] else ""
                    val body =
                        if (data.containsKey("body")) data["body"] else ""
                    // A missing or empty sound becomes "no sound", which later names the channel
                    // and suppresses the channel sound. Otherwise the value is lowercased, so
                    // "Alarm" becomes "alarm" and matches a raw resource name.
                    val sound =
                        if (data.containsKey("sound") && !data["sound"].equals("")
                        ) data["sound"]?.toLowerCase(Locale.ENGLISH) else "no sound"
                    // A non-numeric value such as "x" throws NumberFormatException, which the
                    // outer catch absorbs, and the message is dropped.
                    val alertType =
                        if (data.containsKey("alert_type")) data["alert_type"]?.toInt() else 0
                    val vehicleId =
                        if (data.containsKey("vehicle_id")) data["vehicle_id"]?.toInt() else 0
                    val vehicleNo =
                        if (data.containsKey("vehicle_no")) data["vehicle_no"] else ""
                    Log.e("notification parking", data.toString())
                    // None of these are null here, because present keys map to strings and absent
                    // keys got defaults above.
                    showNotification(title!!, body!!, sound!!, alertType!!, vehicleId!!, vehicleNo!!)
                }
            }
        } catch (e1: Exception) {
            e1.message
        }
    }

    override fun onCreate() {
        super.onCreate()
        helper = AppPreferences(this)
        notificationHelper = NotificationHelper(this)
    }

    companion object {
        private var notificationId = 0
    }
}
