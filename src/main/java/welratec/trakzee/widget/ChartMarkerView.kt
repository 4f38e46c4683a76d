/*
 * Fills a chart marker's two text views with labels for the highlighted entry, picking each label
 * by an index taken from the entry's data object or its x value. refreshContent sets the texts
 * through getCachedView, which finds each child view once and keeps it in a lazily created map.
 * getOffset then places the marker relative to the touched point.
 */
package welratec.trakzee.widget

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import app.ids.ViewIds
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.roundToInt

class ChartMarkerView(
    context: Context,
    layoutId: Int,
    value: Array<String>,
    tooltipValueArray: ArrayList<String>,
    bitmap: Bitmap,
    showYValue: Boolean,
    dataIsFloat: Boolean = false
) :
    MarkerView(context, layoutId, bitmap) {

    private var valueLabels: Array<String> = value
    private var tooltipValues = tooltipValueArray
    private val showYValue: Boolean = showYValue
    private val dataIsFloat: Boolean = dataIsFloat
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The map is created on first use; a lookup that finds nothing stores null, so that id is
     * searched again on every later call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        val cachedView = viewCache!![id]
        if (cachedView == null) {
            viewCache!![id] = findViewById(id)
            return viewCache!![id]
        }
        return cachedView
    }

    override fun getOffset(): MPPointF {
        // Moves the marker left by half its width and up by its full height, so it sits centred
        // above the point; for example, width 200 and height 80 give an offset of (-100, -80).
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        if (valueLabels.isNotEmpty()) {
            // The mode picks the index: with dataIsFloat the entry's data must be a Float and is
            // rounded (2.6 gives 3); otherwise showYValue expects an Int in data, and without it x
            // is truncated (3.9 gives 3). The index must fall inside valueLabels.
            val index = if (dataIsFloat) {
                valueLabels[(e.data as Float).roundToInt()]
            } else {
                if (showYValue) {
                    valueLabels[e.data as Int]
                } else
                    valueLabels[e.x.toInt()]
            }

            (getCachedView(ViewIds.tvContent) as TextView).text = index

        }
        if (tooltipValues.size > 0) {
            val index = if (dataIsFloat) {
                tooltipValues[(e.data as Float).roundToInt()]
            } else {
                // In showYValue mode the second line shows the raw y value as text instead of a
                // tooltip entry, so tooltipValues is only indexed in the other two modes.
                if (showYValue) {
                    e.y.toString()
                } else
                    tooltipValues[e.x.toInt()]
            }
            (getCachedView(ViewIds.tvValue) as TextView).text = index
        }
        super.refreshContent(e, highlight)
    }
}
