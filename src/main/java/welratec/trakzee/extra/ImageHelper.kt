/*
 * Maps server status strings, names and ids onto drawable and color resources and builds map
 * marker bitmaps for a tracking app, all through one shared instance bound to the first Context
 * passed in. Most lookups compose a resource name from a prefix plus the caller's string, ask
 * Resources.getIdentifier for a drawable in the app package, and fall back to a fixed drawable
 * when the answer is 0, meaning no such resource. Marker builders inflate a small layout, set its
 * icon and label, and render it through IconGenerator with the bubble background removed. Two
 * static helpers load remote user images with Glide from the configured base URL, bypassing both
 * caches.
 */
package welratec.trakzee.extra

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ids.marker.MarkerModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.maps.android.ui.IconGenerator
import com.trackindia.trackworld.R
import welratec.trakzee.models.StoppageDetailImageTextBean
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Holds the Context used for every resource lookup and layout inflation, so all results reflect
 * that Context's resources.
 */
class ImageHelper(private val mContext: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: ImageHelper? = null

        /**
         * Lazily creates the single instance; later calls ignore their context argument and return
         * the object built from the first caller's context, which the static field keeps alive.
         */
        fun getInstance(context: Context): ImageHelper {

            if (INSTANCE == null) {
                INSTANCE = ImageHelper(context)
            }
            return INSTANCE as ImageHelper
        }

        /**
         * Loads a circle-cropped user image into imageView, keyed by imageId.
         */
        fun setImage(context: Context, imageView: ImageView, imageId: Int) {
            // With imageId 0 the load target stays "--", which is not a URL, so Glide shows the
            // user error drawable instead of fetching anything.
            var imgUrl = "--"
            if (imageId != 0) {
                val serverSetting = AppPreferences.getOrCreate(context)
                var baseUrl = serverSetting.getBaseUrl()
                val charEnd = baseUrl[baseUrl.length - 1] + ""
                baseUrl = if (charEnd.endsWith("/")) baseUrl else "$baseUrl/"
                imgUrl = "${baseUrl}jsp/showimage.jsp?imageId=${imageId}"
                Log.e("baseurl",imgUrl)
            }
            // Both caches are disabled, so every call fetches the image again and a changed image
            // under the same id is picked up.
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.ic_support_user)
                    .error(R.drawable.ic_support_user)
                    .apply(RequestOptions.circleCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView)
        }

        /**
         * Same URL building and circle-cropped load as setImage, but with no placeholder, and a
         * progress bar that is cleared by the listener.
         */
        fun setImagewithprogress(context: Context, imageView: ImageView, progressBar: ProgressBar, imageId: Int) {
            var imgUrl = "--"
            if (imageId != 0) {
                val serverSetting = AppPreferences.getOrCreate(context)
                var baseUrl = serverSetting.getBaseUrl()
                val charEnd = baseUrl[baseUrl.length - 1] + ""
                baseUrl = if (charEnd.endsWith("/")) baseUrl else "$baseUrl/"
                imgUrl = "${baseUrl}jsp/showimage.jsp?imageId=${imageId}"
                Log.e("baseurl",imgUrl)
            }
            val requestBuilder = Glide.with(context)
                    .load(imgUrl)
                    .error(R.drawable.ic_support_user)
                    .apply(RequestOptions.circleCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)

            // hides the progress bar once loading ends
            requestBuilder.listener(ProgressHideListener(progressBar))
            // The listener is attached to the builder before into(), which starts the request;
            // attaching it afterwards would not affect this load.
            requestBuilder.into(imageView)
        }

    }
    /**
     * Read once per instance and used as the package for every getIdentifier call except
     * getOptionIcon.
     */
    private val packageName = mContext.packageName

    /**
     * trim only strips whitespace from the ends of the whole composed name, so spaces inside
     * alertName stay and usually make the lookup return 0 and the launcher icon.
     */
    fun getAlertBackgroundId(alertName: String): Int {
        val identifier = "bg_alert_${alertName}".trim { it <= ' ' }
        val id = mContext.resources.getIdentifier(identifier, "drawable", packageName)
        return if (id != 0) id else R.mipmap.ic_launcher
    }

    /**
     * Unknown statuses fall back to the inactive tooltip icon rather than the launcher icon used
     * by the sibling lookups.
     */
    fun getTooltipStatusIconId(status: String): Int {
        val identifier = "ic_tooltip_${status}".trim { it <= ' ' }
        val id = mContext.resources.getIdentifier(identifier, "drawable", packageName)
        return if (id != 0) id else R.drawable.ic_tooltip_inactive
    }

    fun getAlertIconId(alertName: String): Int {
        val identifier = "ic_alert_${alertName}".trim { it <= ' ' }
        val id = mContext.resources.getIdentifier(identifier, "drawable", packageName)
        return if (id != 0) id else R.mipmap.ic_launcher
    }

    fun getTooltipIconId(widgetName: String): Int {
        val identifier = "ic_tooltip_${widgetName}".trim { it <= ' ' }
        val id = mContext.resources.getIdentifier(identifier, "drawable", packageName)
        return if (id != 0) id else R.mipmap.ic_launcher
    }

    fun getTableIconId(imageName: String): Int {
        val identifier = "ic_table_${imageName}".trim { it <= ' ' }
        val id = mContext.resources.getIdentifier(identifier, "drawable", packageName)
        return if (id != 0) id else R.drawable.ic_add_blue
    }

    /**
     * Both parts are lowercased in English locale and trimmed before use, e.g. (" Door ", "OPEN")
     * looks up "port_door_open".
     */
    fun getPortIcon(portName: String, portStatus: String): Int {
        val resId = mContext.resources.getIdentifier(
            "port_${portName.lowercase(Locale.ENGLISH).trim { it <= ' ' }}_${portStatus.lowercase(Locale.ENGLISH).trim { it <= ' ' }}",
            "drawable",
            packageName
        )
        // Second try uses "port_<name>na" with no underscore before "na", e.g. "port_doorna"; if
        // that also misses, the generic port drawable is returned.
        return if (resId == 0) {
            // fall back to the port's "na" image
            val resId1 = mContext.resources.getIdentifier(
                "port_${portName.lowercase(Locale.ENGLISH).trim { it <= ' ' }}na",
                "drawable",
                mContext.packageName
            )
            if (resId1 == 0) R.drawable.port_default else resId1
        } else resId
    }

    fun getDrawerIcon(name: String?): Int {
        // Names 1694, 1697 and 1749 share the drawer icon of 1258; a null name becomes the text
        // "null" in the identifier and so falls back.
        val tempName = if (name == "1258" || name == "1694" || name == "1697" || name == "1749") "1258" else name

        val resId = mContext.resources.getIdentifier("drawer_$tempName".trim {it <= ' '}, "drawable", packageName)
        return if (resId == 0) R.drawable.drawer_008800 else resId
    }

    /**
     * Only imageId is trimmed, not lowercased, so the id must match the drawable suffix exactly.
     */
    fun getPoiIconId(imageId: String): Int {
        val resId = mContext.resources.getIdentifier("poi_${imageId.trim { it <= ' ' }}", "drawable", packageName)
        return if (resId == 0) R.drawable.poi_4801 else resId
    }

    fun getAddObjectIcon(status: String?): Int {
        val identifier = "ic_add_object_${status}".trim { it <= ' ' }
        val id = mContext.resources.getIdentifier(identifier, "drawable", packageName)
        return if (id != 0) id else R.drawable.ic_add_object_default
    }

    /**
     * Returns a color resource id, not a color value, so callers still resolve it through
     * ContextCompat.getColor or similar; matching ignores case and any other status shares the
     * nodata color.
     */
    fun getStatusColor(status: String): Int {
        return when (status.lowercase(Locale.ENGLISH)) {
            "running" -> R.color.running
            "stop" -> R.color.stop
            "idle" -> R.color.idle
            "nodata" -> R.color.nodata
            "inactive" -> R.color.inactive
            else -> R.color.nodata
        }
    }

    /**
     * Null parts are interpolated as "null", so a null type or status can only match through the
     * fallbacks.
     */
    fun getVehicleMapIcon(vehicleType: String?, vehicleStatus: String?): Int {
        val iconName = "v_map_${vehicleType?.lowercase(Locale.ENGLISH)?.trim { it <= ' ' }}_${vehicleStatus?.lowercase(Locale.ENGLISH)?.trim { it <= ' ' }}"
        var id = mContext.resources.getIdentifier(iconName, "drawable", packageName)
        // Two-step fallback, e.g. ("Truck", "Running"): "v_map_truck_running", then
        // "v_map_default_running", then the default nodata icon.
        if (id == 0) {
            val defaultIconName = "v_map_default_${vehicleStatus?.lowercase(Locale.ENGLISH)?.trim { it <= ' ' }}"
            id = mContext.resources.getIdentifier(defaultIconName, "drawable", mContext.packageName)
            id = if (id == 0) R.drawable.v_map_default_nodata else id
        }
        return id
    }

    /**
     * Chooses the vehicle icon when markerType is "typeVehicle" and the POI icon otherwise.
     */
    fun getVehicleMarker(label: String, model: MarkerModel): Bitmap {
        val iconFactory = IconGenerator(mContext)
        val vMarker = LayoutInflater.from(mContext).inflate(R.layout.lay_marker, null)
        val ivIcon = vMarker.findViewById<ImageView>(R.id.img_marker)
        val tvLabel = vMarker.findViewById<TextView>(R.id.tv_label)
        ivIcon.setImageResource(
            if (model.markerType == "typeVehicle") getVehicleMapIcon(
                model.vehicleType,
                model.vehicleStatus
            ) else getPoiIconId(model.poiImageId)
        )
        // Only the icon view is rotated by the heading, so the label text stays upright.
        ivIcon.rotation = model.angle.toFloat()
        tvLabel.text = label
        iconFactory.setContentView(vMarker)
        // Clearing the background drops IconGenerator's default bubble so only the inflated layout
        // is drawn.
        iconFactory.setBackground(null)
        return iconFactory.makeIcon(label)
    }

    /**
     * labelVisible goes straight to setVisibility, so it must be one of View.VISIBLE, INVISIBLE or
     * GONE.
     */
    fun getLabelMarker(label: String?, labelVisible: Int): Bitmap {
        val iconFactory = IconGenerator(mContext)
        val vMarker = LayoutInflater.from(mContext).inflate(R.layout.lay_stoppage_marker, null)
        val tvLabel = vMarker.findViewById<TextView>(R.id.tv_label)
        val ivIcon = vMarker.findViewById<ImageView>(R.id.img_stoppage)
        ivIcon.setImageResource(R.drawable.ic_marker_alert)
        tvLabel.text = label
        tvLabel.visibility = labelVisible
        iconFactory.setContentView(vMarker)
        iconFactory.setBackground(null)
        return iconFactory.makeIcon()
    }

    fun getStoppageFlagMarker(label: String?): Bitmap {
        val iconFactory = IconGenerator(mContext)
        val vMarker = LayoutInflater.from(mContext).inflate(R.layout.lay_stoppage_marker, null)
        val tvLabel = vMarker.findViewById<TextView>(R.id.tv_label)
        val ivIcon = vMarker.findViewById<ImageView>(R.id.img_stoppage)
        ivIcon.setImageResource(R.drawable.ic_marker_flag)
        // Matching ignores case; start and continue tint the flag, end swaps the image, and only
        // the else branch writes the label text, so a null label lands there too.
        when (label?.lowercase(Locale.ENGLISH)) {
            "start" -> {
                // MULTIPLY blends the color into the flag's own pixels, so transparent areas stay
                // transparent and the flag shape is kept.
                val filter: ColorFilter =
                        PorterDuffColorFilter(
                                ContextCompat.getColor(mContext, R.color.markerStart),
                                PorterDuff.Mode.MULTIPLY
                        )
                ivIcon.colorFilter = filter
            }
            "continue" -> {
                val filter: ColorFilter =
                        PorterDuffColorFilter(
                                ContextCompat.getColor(mContext, R.color.markerContinue),
                                PorterDuff.Mode.MULTIPLY
                        )
                ivIcon.colorFilter = filter
            }
            "end" -> {
                ivIcon.setImageResource(R.drawable.ic_end_marker_flag)
            }
            else -> {
                tvLabel.text = label
                ivIcon.setImageResource(R.drawable.ic_marker_stoppage)
            }
        }
        iconFactory.setContentView(vMarker)
        iconFactory.setBackground(null)
        return iconFactory.makeIcon()
    }

    /**
     * Known labels are shortened to one letter with a matching icon, e.g. "Start" gives text "S";
     * any other label keeps its original spelling and gets the stop icon.
     */
    fun getStoppageDetailBean(label: String): StoppageDetailImageTextBean {
        var tempLabel = label
        val bean = StoppageDetailImageTextBean()
        when (label.lowercase(Locale.ENGLISH)) {
            "start" -> {
                tempLabel = "S"
                bean.imageId = R.drawable.ic_marker_stoppage_start
            }
            "continue" -> {
                tempLabel = "C"
                bean.imageId = R.drawable.ic_marker_stoppage_continue
            }
            "end" -> {
                tempLabel = "E"
                bean.imageId = R.drawable.ic_marker_stoppage_end
            }
            else -> {
                bean.imageId = R.drawable.ic_stoppage_stop
            }
        }
        bean.text = tempLabel
        return bean
    }

    fun getTotalVehicleBackgroundId(alertName: String): Int {
        val identifier = "bg_alert_total_vehicle_${alertName}".trim { it <= ' ' }
        val id = mContext.resources.getIdentifier(identifier, "drawable", packageName)
        return if (id != 0) id else R.mipmap.ic_launcher
    }

    /**
     * Start, end and continue return their own drawables untinted; any other value, including
     * null, gets the stoppage background tinted with the highlight color.
     */
    fun getStoppageFlag(flagType: String?): Drawable? {
        val icon = ContextCompat.getDrawable(mContext, R.drawable.bg_playback_stoppage)
        when (flagType?.lowercase(Locale.ENGLISH)) {
            "start" -> {
                return ContextCompat.getDrawable(mContext, R.drawable.ic_start_flag)
            }
            "end" -> {
                return ContextCompat.getDrawable(mContext, R.drawable.ic_end_flag)
            }
            "continue" -> {
                return ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_start_continue
                )
            }
        }
        icon?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(mContext, R.color.color_highlight),
            PorterDuff.Mode.MULTIPLY
        )
        return icon
    }

    fun getIdleMarker(label: String?): Bitmap {
        val iconFactory = IconGenerator(mContext)
        val vMarker = LayoutInflater.from(mContext).inflate(R.layout.lay_stoppage_marker, null)
        val tvLabel = vMarker.findViewById<TextView>(R.id.tv_label)
        val ivIcon = vMarker.findViewById<ImageView>(R.id.img_stoppage)
        ivIcon.setImageResource(R.drawable.ic_marker_idle)
        tvLabel.text = label
        iconFactory.setContentView(vMarker)
        iconFactory.setBackground(null)
        return iconFactory.makeIcon()
    }

    fun getInactiveMarker(label: String): Bitmap {
        val iconFactory = IconGenerator(mContext)
        val vMarker = LayoutInflater.from(mContext).inflate(R.layout.lay_stoppage_marker, null)
        val tvLabel = vMarker.findViewById<TextView>(R.id.tv_label)
        val ivIcon = vMarker.findViewById<ImageView>(R.id.img_stoppage)
        ivIcon.setImageResource(R.drawable.ic_marker_inactive)
        tvLabel.text = label
        iconFactory.setContentView(vMarker)
        iconFactory.setBackground(null)
        return iconFactory.makeIcon()
    }

    /**
     * Boundaries: below 150 is running, 150 through 300 inclusive is idle, above 300 is stop, e.g.
     * 300.0 is idle and 300.5 is stop; NaN fails both tests and gives stop.
     */
    fun getSpeedColor(speed: Double): Int {
        return when {
            speed < 150 -> {
                R.color.running
            }
            speed in 150.0..300.0 -> {
                R.color.idle
            }
            else -> {
                R.color.stop
            }
        }
    }

    /**
     * The port name is lowercased but trimmed only at the ends of the composed name; a missing
     * drawable falls back to the default port map icon.
     */
    fun getTintedPortDrawable(portName: String, vehicleStatus: Int): Drawable {
        val resId = mContext.resources.getIdentifier(
            "ic_${portName.lowercase(Locale.ENGLISH)}_map".trim { it <= ' ' },
            "drawable",
            packageName
        )
        val port =
            ContextCompat.getDrawable(mContext, if (resId != 0) resId else R.drawable.ic_port_default_map)
        // Status 1 tints with the running color, 0 with the stop color, and any other number with
        // the nodata color.
        when (vehicleStatus) {
            1 -> {
                port!!.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(mContext, R.color.running),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            0 -> {
                port!!.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(mContext, R.color.stop),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            else -> {
                port!!.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(mContext, R.color.nodata),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        }
        return port
    }

    /**
     * Builds a vehicle marker straight from type, status and heading, without a MarkerModel.
     */
    fun getMarkerBitmap(vehicleType: String?, vehicleStatus: String?, label: String?, angle: Float): Bitmap {
        val iconFactory = IconGenerator(mContext)
        val vMarker = LayoutInflater.from(mContext).inflate(R.layout.lay_marker, null)
        val ivIcon = vMarker.findViewById<ImageView>(R.id.img_marker)
        val tvLabel = vMarker.findViewById<TextView>(R.id.tv_label)
        ivIcon.setImageResource(getVehicleMapIcon(vehicleType, vehicleStatus))
        // The heading is rounded to a whole degree before rotating, e.g. 44.6 becomes 45.
        ivIcon.rotation = angle.roundToInt().toFloat()
        tvLabel.text = label
        iconFactory.setContentView(vMarker)
        iconFactory.setBackground(null)
        return iconFactory.makeIcon(label)
    }

    /**
     * Matching ignores case; an unknown status gives white.
     */
    fun getReminderColor(status: String): Int {
        return when (status.lowercase(Locale.ENGLISH)) {
            "overdue" -> {
                R.color.stop
            }
            "due" -> {
                R.color.idle
            }
            "upcoming" -> {
                R.color.running
            }
            else -> {
                R.color.white
            }
        }
    }

    /**
     * Shape codes 1, 2 and 3 map to circle, rectangle and polygon icons; any other code gets the
     * no-geofence icon.
     */
    fun getGeofenceIcon(shapeType: Int): Int {
        return when (shapeType) {
            1 -> {
                R.drawable.ic_circle_geofence
            }
            2 -> {
                R.drawable.ic_rectangle_geofence
            }
            3 -> {
                R.drawable.ic_polygon_geofence
            }
            else -> {
                R.drawable.ic_no_geofence
            }
        }
    }

    fun getOptionIcon(name: String): Int {
        // Looks up under a fixed package name rather than the packageName field, and uses name
        // exactly as given, with no trimming or lowercasing.
        val resId = mContext.resources.getIdentifier("option_$name", "drawable", "com.trackindia.trackworld")
        return if (resId == 0) R.drawable.option_default else resId
    }
}
