/*
 * Builds and posts alert notifications, taking a different path for each alert type.
 * buildNotification first creates a channel named after the sound string on Android O and later.
 * Type 2 goes to showParkingNotification and broadcasts "parkingData"; it gets back a builder with
 * only its channel set. Every other type gets a full big-text builder that opens
 * BottomNavigationActivity. Type 1 also flags that intent and broadcasts "announcementData".
 * showParkingNotification either posts its own high-priority notification or opens
 * ParkingViolationActivity directly. The choice depends on the SDK level and on whether
 * ReportActivity reports the parking screen tag. getNotificationManager fetches the system manager
 * once and caches it.
 */
package welratec.trakzee.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.trackindia.trackworld.R
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.main.BottomNavigationActivity
import welratec.trakzee.main.parkingmode.ParkingViolationActivity
import welratec.trakzee.reports.ReportActivity

/**
 * Wrapping the given context supplies resources, system services, startActivity and sendBroadcast.
 */
class NotificationHelper(base: Context) : ContextWrapper(base) {

    private var notificationManager: NotificationManager? = null

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot. Each call overwrites
     * its extras, so any earlier parking notification then opens the latest vehicle.
     */
    private fun createParkingIntent(vehicleId: Int, vehicleNo: String): PendingIntent {
        val intent = Intent(this, ParkingViolationActivity::class.java).apply {
            putExtra("parking_vehicle_id", vehicleId)
            putExtra("parking_vehicle_number", vehicleNo)
        }
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    //show parking notification
    private fun showParkingNotification(vehicleId: Int, vehicleNo: String, body: String) {
        // Used only as the sound of the parking channel on O and later.
        val notificationSound: Uri =
            Uri.parse("android.resource://" + this.packageName + "/" + R.raw.sound1)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val reportActivity = ReportActivity.companion.getActivity()
        // A null activity or tag makes the comparison false. For example, with no ReportActivity
        // on API 28 the else branch launches the violation screen directly. On API 29 and later a
        // notification is always posted.
        if (reportActivity?.getScreenTag().equals("parkingTag", true) || Build.VERSION.SDK_INT >= 29) {
            // Post a notification instead of opening the violation screen directly
            val notificationBuilder: NotificationCompat.Builder =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Below O the channel id is ignored, so a fixed id is enough.
                    NotificationCompat.Builder(this, "com.trackindia.trackworld.ANDROID")
                } else {
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build()
                    val notificationId =
                        "com.trackindia.trackworld" + "_parking_notification_id"
                    val notificationName =
                        "com.trackindia.trackworld" + "_parking_notification_name"
                    // The channel is created only once. Its sound and importance stay as first
                    // set, because the system does not apply later changes to an existing channel.
                    if (notificationManager.getNotificationChannel(notificationId) == null) {
                        val notificationChannel = NotificationChannel(
                            notificationId,
                            notificationName,
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        notificationChannel.setSound(notificationSound, audioAttributes)
                        notificationManager.createNotificationChannel(
                            notificationChannel
                        )
                    }
                    NotificationCompat.Builder(
                        this,
                        notificationId
                    )
                }

            val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
            notificationBuilder.setSmallIcon(R.drawable.ic_bell_notification)
            notificationBuilder.setContentTitle(applicationContext.getString(R.string.parking_violation))
            notificationBuilder.setLargeIcon(icon)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(body)
            notificationBuilder.setStyle(bigTextStyle)
            notificationBuilder.setContentText(body)
            // Priority affects only pre-O devices; on O and later the channel importance governs.
            notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
            val reportActivity = ReportActivity.companion.getActivity()
            // Only when the parking screen is not showing does the notification get a full-screen
            // intent, the call category and ongoing status. When the screen is showing, the
            // notification is plain and has no tap action.
            if (!reportActivity?.getScreenTag().equals("parkingTag", true)) {
                val pendingIntent = createParkingIntent(vehicleId, vehicleNo)
                //set full screen intent
                notificationBuilder.setFullScreenIntent(pendingIntent, true)
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL)
                notificationBuilder.setOnlyAlertOnce(true)
                notificationBuilder.setOngoing(true)
            }
            val notification = notificationBuilder.build()
            // The fixed id 0 makes each new parking alert replace the previous one.
            notificationManager.notify(0, notification)
        } else {
            // NEW_TASK is required because this context is not an activity.
            val intent = Intent(this, ParkingViolationActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("parking_vehicle_id", vehicleId)
                putExtra("parking_vehicle_number", vehicleNo)
            }
            this.startActivity(intent)
        }
    }

    /**
     * Returns a builder on a fixed channel with the default notification sound and auto-cancel. In
     * the vibration pattern the first 500 is the wait before starting; the rest alternate 500 ms
     * on and 500 ms off.
     */
    fun buildDefaultNotification(body: String): NotificationCompat.Builder {
        val notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            "com.trackindia.trackworld.ANDROID"
        )
        val pattern = longArrayOf(500, 500, 500, 500, 500)
        val icon = R.mipmap.ic_launcher
        notificationBuilder.setSmallIcon(icon)
        val soundAlert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notificationBuilder.setTicker("" + applicationContext.getString(R.string.app_name))
        notificationBuilder.setWhen(System.currentTimeMillis())
        notificationBuilder.setContentText(body)
        notificationBuilder.setContentTitle(applicationContext.getString(R.string.parking_violation))
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        }
        notificationBuilder.setSound(soundAlert)
        notificationBuilder.setVibrate(pattern)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setOnlyAlertOnce(true)
        return notificationBuilder
    }

    /**
     * The sound string is both channel id and name, so each distinct sound gets its own channel.
     * For example, "alarm" yields channel "alarm" playing raw/alarm, unless a custom sound
     * preference replaces the path. NotificationChannel needs API 26, which buildNotification
     * checks before calling.
     */
    fun createChannel(sound: String, helper: AppPreferences) {
        val channel = NotificationChannel(sound, sound, NotificationManager.IMPORTANCE_HIGH)
        var soundAlert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (!sound.equals("", ignoreCase = true)) {
            val soundPath = if (helper.isCustomSound()) {
                helper.getCustomSound()
            } else {
                "android.resource://${applicationContext.packageName}/raw/$sound"
            }
            soundAlert = Uri.parse(soundPath)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            // The sound is attached only if sound is enabled and either a named sound or a custom
            // sound applies. With "no sound" and no custom sound, setSound is skipped. Because
            // channels are fixed once created, later preference changes do not reach an existing
            // channel id.
            if (helper.isSound() && (!sound.equals(
                    "no sound",
                    ignoreCase = true
                ) || helper.isCustomSound())
            ) channel.setSound(soundAlert, audioAttributes)
        }
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.lightColor = Color.GREEN
        channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
        val notificationManager = getNotificationManager()
        notificationManager?.createNotificationChannel(channel)
    }

    fun buildNotification(
        helper: AppPreferences,
        title: String,
        body: String,
        sound: String,
        alertType: Int,
        vehicleId: Int,
        vehicleNo: String,
    ): NotificationCompat.Builder {
        // On O and later the channel must exist before a notification on it is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(sound, helper)
        }
        // The channel id equals the sound string, matching the channel createChannel registers.
        val notificationBuilder = NotificationCompat.Builder(applicationContext, sound)
        val intent = Intent(this, BottomNavigationActivity::class.java)
        // The announcement flag and broadcast are skipped when the selected project id is 48. Type
        // 1 still continues into the regular notification below.
        if (alertType == 1 && helper.getSelectedProjectId() != 48) {
            intent.putExtra("isAnnouncementFromNotification", true)
            val intent2 = Intent()
            intent2.action = "announcementData"
            sendBroadcast(intent2)
        }

        // This branch returns the builder with only its channel id set; the parking path posts or
        // launches on its own.
        if (alertType == 2) {
            // Show the parking notification
            showParkingNotification(vehicleId, vehicleNo, body)

            // Broadcast parking data
            val intent2 = Intent().apply {
                action = "parkingData"
                putExtra("parking_vehicle_id", vehicleId)
                putExtra("parking_vehicle_number", vehicleNo)
            }
            sendBroadcast(intent2)
        } else {
            // Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent, so every regular
            // notification opens the same activity with the latest extras.
            val contentIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val pattern = longArrayOf(500, 500, 500, 500, 500)
            val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
            notificationBuilder.setSmallIcon(R.drawable.ic_bell_notification)
            notificationBuilder.setLargeIcon(icon)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(body)
            notificationBuilder.setStyle(bigTextStyle)
            notificationBuilder.setTicker("" + applicationContext.getString(R.string.app_name))
            notificationBuilder.setWhen(System.currentTimeMillis())
            notificationBuilder.setContentText(body)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setOnlyAlertOnce(true)
            // Pre-O devices take their sound from the builder, using the same rules createChannel
            // applies to the channel on newer versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                var soundAlert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                if (!sound.equals("", ignoreCase = true)) {
                    val soundPath = if (helper.isCustomSound()) {
                        helper.getCustomSound()
                    } else {
                        "android.resource://${applicationContext.packageName}/raw/$sound"
                    }
                    soundAlert = Uri.parse(soundPath)
                }
                if (helper.isSound() && (!sound.equals(
                        "no sound",
                        ignoreCase = true
                    ) || helper.isCustomSound())
                )
                    notificationBuilder.setSound(soundAlert)
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) notificationBuilder.priority =
                NotificationCompat.PRIORITY_HIGH
            // Vibration follows the preference on every version. The pattern starts after 500 ms,
            // then alternates 500 ms on and off.
            if (helper.isVibrate()) notificationBuilder.setVibrate(pattern)
            notificationBuilder.setContentIntent(contentIntent)
            notificationBuilder.setAutoCancel(true)
        }
        return notificationBuilder
    }

    fun cancelAll() {
        val notificationManager = getNotificationManager()
        notificationManager?.cancelAll()
    }

    /**
     * Fetched on first use and reused afterwards; after the first call the result is never null.
     */
    fun getNotificationManager(): NotificationManager? {
        if (notificationManager == null) {
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        return notificationManager
    }
}
