/*
 * Draws the popup shown over a highlighted point on an engine temperature chart. refreshContent
 * reads the entry's attached ReportGraphData and fills three text views with the point's x value,
 * y value and time. The views are looked up through a per-instance id cache. getOffset places the
 * marker centred above the touched point.
 */
package welratec.trakzee.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ViewIds
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.util.HashMap
import welratec.trakzee.models.EngineTemperatureDetailModel

@SuppressLint("ViewConstructor")
class EngineTemperatureMarkerView(
    context: Context,
    layoutResource: Int,
    icon: Bitmap,
    offsetX: Int,
    offsetY: Int
) : MarkerView(context, layoutResource, icon) {
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Looks each id up in the HashMap first and calls findViewById only on a miss, storing the
     * result for later refreshes.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        var v = viewCache!!.get(id)
        if (v == null) {
            v = findViewById(id)
            viewCache!!.put(id, v)
        }
        return v
    }

    override fun getOffset(): MPPointF {
        // Example: width 200 and height 80 give offset (-100, -80), so the marker's bottom centre
        // sits on the point.
        return MPPointF(-(width / 2).toFloat(), -(height ).toFloat())
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        try {
            Log.d("XYMarkerView", "refreshContent: $e")
            // If the entry carries other data, the cast throws and the catch prints it, leaving
            // the previous texts in place.
            val item = e.data as EngineTemperatureDetailModel.ReportGraphData
            (findViewCached(ViewIds.tvContent) as TextView).text = "${e.x} (%)"
            (findViewCached(ViewIds.tvValue) as TextView).text = "${e.y}"
            (findViewCached(ViewIds.tvTimeValue) as AppCompatTextView).text = item.time
            // Redraws after the superclass update so the new texts appear.
            super.refreshContent(e, highlight)
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
