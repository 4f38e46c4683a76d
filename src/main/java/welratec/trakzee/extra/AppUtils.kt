// App-wide helpers: keyboard, toasts, renamed labels, map links and geometry, time patterns, table drill-down, plus a per-activity part (alarm sound, status bar, picker items).
package welratec.trakzee.extra

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.report.resources.common.config.values.BaseReportConstants
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import java.util.ArrayList
import java.util.Calendar
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.models.Table

/**
 * One instance owns one looping MediaPlayer. Call init before playSound and reset when done, or
 * the player stays allocated.
 */
class AppUtils(private val context: Context?) {

    private var activity: Activity? = null
    private var player: MediaPlayer? = null

    /** Prepares the alarm sound (default alarm tone) for [activity]. */
    fun init(activity: Activity?) {
        this.activity = activity
        // The activity wins over the constructor context. With neither, no player is created and
        // the sound calls do nothing.
        val ctx = activity ?: context ?: return
        // Falls back to the notification tone when there is no default alarm tone. With neither,
        // init returns without creating a player.
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
        // create() may return null or throw on an unplayable tone; either way player ends up null.
        // Looping repeats the alarm until stopSound or reset.
        player = try {
            MediaPlayer.create(ctx, uri)?.apply { isLooping = true }
        } catch (e: Exception) {
            null
        }
    }

    /** Stops and releases the alarm sound. */
    fun reset() {
        player?.let {
            // stop() throws in some player states. The exception is ignored so release() still
            // runs.
            try {
                if (it.isPlaying) it.stop()
            } catch (ignore: IllegalStateException) {
            }
            it.release()
        }
        // Cleared so later playSound and stopSound calls do nothing instead of touching a released
        // player.
        player = null
    }

    fun playSound() {
        try {
            player?.start()
        } catch (ignore: IllegalStateException) {
        }
    }

    fun stopSound() {
        player?.let {
            try {
                if (it.isPlaying) {
                    // pause plus seekTo(0) rather than stop(). A stopped player must be prepared
                    // again before start(), while this one restarts from the beginning.
                    it.pause()
                    it.seekTo(0)
                }
            } catch (ignore: IllegalStateException) {
            }
        }
    }

    fun setStatusBarColor(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** Hour choices taken from the server's hour list: validity 1..15 h, execution hour 1..60. */
    fun buildHourItems(hourValues: List<SpinnerItem>, isValidity: Boolean): ArrayList<SpinnerItem> {
        // Entry 0 is skipped. For example, with 20 server entries, validity gives entries 1..15
        // and execution gives 1..19 because size caps it. Fewer than 2 entries gives an empty
        // list.
        val end = minOf(if (isValidity) 16 else 61, hourValues.size)
        return if (end <= 1) ArrayList() else ArrayList(hourValues.subList(1, end))
    }

    fun getDayOfMonthItems(): ArrayList<SpinnerItem> {
        val items = ArrayList<SpinnerItem>()
        // Label and value are both the day number. All 31 days are offered whatever the month.
        for (day in 1..31) items.add(SpinnerItem(day.toString(), day.toString()))
        return items
    }

    /** Points between two positions (excluding the start, including the end) for a smooth marker move. */
    fun getIntermediatePoints(from: LatLng, to: LatLng): ArrayList<LatLng> {
        val points = ArrayList<LatLng>()
        // Fractions 0.1, 0.2 … 1.0 along the great-circle path, giving 10 points with the last
        // equal to `to`.
        for (i in 1..SMOOTH_STEPS) points.add(SphericalUtil.interpolate(from, to, i.toDouble() / SMOOTH_STEPS))
        return points
    }

    /** Applies the saved map type (1 normal, 2 satellite, 3 terrain, 4 hybrid) and traffic layer. */
    fun setMapType(googleMap: GoogleMap?) {
        val map = googleMap ?: return
        // Without a context the map is left unchanged.
        val prefs = AppPreferences.getOrCreate(context ?: return)
        // The saved value is clamped to 1..4. For example, 0 becomes normal and 9 becomes hybrid.
        map.mapType = prefs.getMapTypePosition().coerceIn(GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID)
        map.isTrafficEnabled = prefs.isTrafficLayer()
    }

    companion object {
        private const val SMOOTH_STEPS = 10
        /**
         * Compared after trim and lowercase, so " Mobile Phone" matches.
         */
        private val NON_ROTATING_TYPES =
            setOf("person", "man", "woman", "male", "female", "boy", "girl", "pet", "mobile", "mobile phone")

        private fun prefs(): AppPreferences? =
            VTSApplication.getInstance()?.let { AppPreferences.getOrCreate(it) }

        fun hideKeyboard(context: Context?, view: View?) {
            val ctx = context ?: view?.context ?: return
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            // The token comes from the given view, else the activity's focused view, else its
            // decor view. Without any of them nothing is hidden.
            val token = view?.windowToken ?: (ctx as? Activity)?.currentFocus?.windowToken
                ?: (ctx as? Activity)?.window?.decorView?.windowToken ?: return
            imm.hideSoftInputFromWindow(token, 0)
        }

        fun showToast(context: Context?, message: CharSequence?) {
            // A null context shows nothing; a null message shows an empty toast.
            Toast.makeText(context ?: return, message ?: "", Toast.LENGTH_SHORT).show()
        }

        /** True when the user's account holds exactly one vehicle: reports then load without asking for a filter. */
        fun isSingleVehicle(): Boolean {
            val app = VTSApplication.getInstance() ?: return false
            // Counts vehicles across all filter groups, with null lists counting 0. Without an
            // application instance it returns false.
            return app.filterItems.sumOf { it.vehicleData?.size ?: 0 } == 1
        }

        /** The label with the account's renamed words applied (BaseReportConstants.htRenameLabels). */
        @Suppress("UNUSED_PARAMETER")
        fun getLabel(screenId: String?, label: String?): String {
            var text = label ?: return ""
            val renames = BaseReportConstants.htRenameLabels
            for (key in renames.keys) {
                if (text.isEmpty()) break
                // Only the first matching key, in the map's iteration order, is replaced; later
                // keys are not applied. Matching and replacing both ignore case.
                if (text.contains(key, ignoreCase = true)) {
                    text = text.replace(key, renames[key] ?: key, ignoreCase = true)
                    break
                }
            }
            return text
        }

        /** Google Maps link for a report cell's location; "" when there is no position. */
        fun buildMapsUrl(location: String?, lat: Double?, lng: Double?): String {
            // (0,0) counts as no position. A blank location also gives "" even when coordinates
            // exist.
            if (location.isNullOrBlank() || lat == null || lng == null || (lat == 0.0 && lng == 0.0)) return ""
            return "https://www.google.com/maps/search/?api=1&query=$lat,$lng"
        }

        /** Opens a dashboard table (drill-down screen DashboardTableActivity reads it from AppConfig). */
        fun openTable(context: Context?, table: Table?, value: String?) {
            val ctx = context ?: return
            // The table travels through AppConfig, and only value goes in the intent. It is set
            // before the activity starts.
            AppConfig.setTable(table)
            // The class is named by a string, so moving or renaming that activity is not caught at
            // compile time.
            val intent = Intent().setClassName(ctx, "welratec.trakzee.fragment.dashboard.DashboardTableActivity")
                .putExtra("value", value)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }

        /**
         * True only for "24 hour" in any case. Missing preferences give false.
         */
        fun is24HourFormat(): Boolean = prefs()?.getServerTimeFormat().equals("24 hour", ignoreCase = true)

        /** Time-of-day pattern with seconds for the given clock. */
        fun is24HourFormat(is24Hour: Boolean): String = if (is24Hour) "HH:mm:ss" else "hh:mm:ss a"

        fun getShortTimePattern(is24Hour: Boolean): String = if (is24Hour) "HH:mm" else "hh:mm a"

        /**
         * Reads the server clock setting and returns "HH:mm:ss" or "hh:mm:ss a".
         */
        fun getTimeFormat(): String = is24HourFormat(is24HourFormat())

        /** Dashboard form date pickers do not force dates into the future. */
        fun isFutureDisabled(): Boolean = true

        fun getCurrentCalendar(): Calendar = Calendar.getInstance()

        /**
         * The short pattern, without seconds.
         */
        fun formatTimeMilli(millis: Long): String =
            DateHelper.formatMillis(getShortTimePattern(is24HourFormat()), millis)

        /** Duration in seconds as hours, for the dashboard bar charts. */
        fun convertTimeToFloat(seconds: Long): Float = seconds / 3600f

        fun getDateRangeText(context: Context, rangeType: Int, from: Calendar, to: Calendar): String =
            Utility.getDateRangeLabel(context, rangeType, from, to)

        fun hasPermissions(context: Context?, permissions: Array<String>): Boolean {
            val ctx = context ?: return false
            // An empty permission array returns true.
            return permissions.all { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED }
        }

        fun getBitmap(context: Context, drawableRes: Int): Bitmap {
            val drawable = ContextCompat.getDrawable(context, drawableRes)
            // A drawable without an intrinsic size gets a 1×1 bitmap. A missing drawable gives a
            // blank 1×1 bitmap.
            val width = drawable?.intrinsicWidth?.takeIf { it > 0 } ?: 1
            val height = drawable?.intrinsicHeight?.takeIf { it > 0 } ?: 1
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable?.let {
                val canvas = Canvas(bitmap)
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
            }
            return bitmap
        }

        /** Marker icon for addMarker(): the drawable id itself. */
        @Suppress("UNUSED_PARAMETER")
        fun getMarkerIcon(context: Context?, drawableRes: Int): Int = drawableRes

        /** Vehicle types drawn upright (people, pets, phones): their markers are not rotated by heading. */
        fun isNonRotatingVehicle(vehicleType: String?): Boolean =
            vehicleType?.trim()?.lowercase() in NON_ROTATING_TYPES

        /** Heading in degrees (-180..180) from one position to the next; 0 when one is missing. */
        fun bearingBetween(from: LatLng?, to: LatLng?): Double =
            if (from == null || to == null) 0.0 else SphericalUtil.computeHeading(from, to)

        /** Metres between two points; arguments in the callers' order (lat1, lat2, lng1, lng2). */
        fun distanceBetween(lat1: Double, lat2: Double, lng1: Double, lng2: Double): Double =
            SphericalUtil.computeDistanceBetween(LatLng(lat1, lng1), LatLng(lat2, lng2))

        /** Square bounds enclosing a circle of the given radius. */
        fun getSquareBounds(center: LatLng, radiusMeters: Double): LatLngBounds {
            // Corners lie on the diagonals. For example, r = 1000 m puts the SW (225°) and NE
            // (45°) corners about 1414 m from the centre.
            val diagonal = radiusMeters * Math.sqrt(2.0)
            return LatLngBounds(
                SphericalUtil.computeOffset(center, diagonal, 225.0),
                SphericalUtil.computeOffset(center, diagonal, 45.0)
            )
        }

        /**
         * Null or blank returns false before the pattern runs.
         */
        fun isValidEmail(email: CharSequence?): Boolean =
            !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

        /** 10 to 15 digits, optionally after a leading '+'. */
        fun isValidMobileNumber(number: String?): Boolean =
            number != null && Regex("^\\+?[0-9]{10,15}$").matches(number.trim())

        /** Dark status-bar icons (MIUI draws white icons on light bars otherwise). */
        fun applyXiaomiStatusBar(activity: Activity, darkIcons: Boolean) {
            val decor = activity.window.decorView
            decor.systemUiVisibility = if (darkIcons) {
                // Adds only the light-status-bar flag and keeps the other flags.
                decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clears only the light-status-bar flag.
                decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        /** Starts a live/playback stream from [url] in [view]. */
        fun startStream(context: Context, view: NodePlayerView?, url: String?, audioEnabled: Boolean): NodePlayer {
            // Each call creates a new player, so the caller must keep the returned one to stop it.
            val player = NodePlayer(context)
            player.setPlayerView(view)
            player.setInputUrl(url)
            player.setAudioEnable(audioEnabled)
            player.start()
            return player
        }
    }
}
