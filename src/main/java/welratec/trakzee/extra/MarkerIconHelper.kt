// Bitmaps of map markers: a vehicle by type and status (optionally with its number under it) and a POI by its image id.
package welratec.trakzee.extra

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.maps.android.ui.IconGenerator

class MarkerIconHelper(private val context: Context) {

    /**
     * One ImageHelper per helper, bound to the same context.
     */
    private val imageHelper = ImageHelper(context)

    fun getVehicleIcon(vehicleType: String?, vehicleStatus: String?): Bitmap =
        drawableBitmap(imageHelper.getVehicleMapIcon(vehicleType, vehicleStatus))

    fun getPoiIcon(poiImageId: String): Bitmap = drawableBitmap(imageHelper.getPoiIconId(poiImageId))

    /** The vehicle icon turned by angle (degrees), with the vehicle number written under it */
    fun getVehicleNumberIcon(vehicleType: String?, vehicleStatus: String?, vehicleNumber: String?, angle: Float): Bitmap {
        // A vertical layout puts the icon above and the number below.
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply {
                setImageBitmap(getVehicleIcon(vehicleType, vehicleStatus))
                // Only the image turns; the number text stays horizontal.
                rotation = angle
            })
            addView(TextView(context).apply {
                text = vehicleNumber ?: ""
                setTextColor(Color.BLACK)
            })
        }
        val iconFactory = IconGenerator(context)
        iconFactory.setContentView(layout)
        // A null background drops IconGenerator's default bubble, so only the layout is drawn.
        iconFactory.setBackground(null)
        return iconFactory.makeIcon()
    }

    /** Any drawable (bitmap or shape) drawn into a bitmap */
    private fun drawableBitmap(resId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resId)
        // A drawable without an intrinsic size is drawn at 48×48 pixels. A missing drawable gives
        // a transparent 48×48 bitmap.
        val width = drawable?.intrinsicWidth?.takeIf { it > 0 } ?: DEFAULT_SIZE
        val height = drawable?.intrinsicHeight?.takeIf { it > 0 } ?: DEFAULT_SIZE
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable?.let {
            it.setBounds(0, 0, width, height)
            it.draw(Canvas(bitmap))
        }
        return bitmap
    }

    companion object {
        /**
         * In pixels, not dp.
         */
        private const val DEFAULT_SIZE = 48
    }
}
