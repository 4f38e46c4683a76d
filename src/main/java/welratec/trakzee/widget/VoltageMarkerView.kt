package welratec.trakzee.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import welratec.trakzee.models.AlternateVoltageDetailModel

/**
 * Shows a highlighted chart point's x, y and time in a marker that sits centred above the point.
 * refreshContent fills labels and values from the Entry and its ReportGraphData payload, then
 * calls super and invalidates. Any exception is printed and the marker keeps whatever fields were
 * already set.
 */
@SuppressLint("ViewConstructor")
class VoltageMarkerView(context: Context, layoutResource: Int, bitmap: Bitmap, mapImageHt: Int, mapImageWidth: Int) : MarkerView(context, layoutResource, bitmap) {

    override fun getOffset(): MPPointF {
        // Example: for a 200×80 marker the offset is (−100, −80), centring it horizontally with
        // its bottom edge on the point.
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        try {
            Log.d("XYMarkerView","refreshContent: $e")
            findViewById<CustomTextView>(R.id.tvLoad).text = context.getString(R.string.rpm) + " :"
            findViewById<CustomTextView>(R.id.tvTemperature).text = context.getString(R.string.voltage)

            // Entry.data must be a ReportGraphData. Otherwise the cast throws into the catch,
            // after the two labels have already been updated.
            val data = e.data as AlternateVoltageDetailModel.ReportGraphData
            // Both values are shown with Float.toString, for example 12.5.
            findViewById<TextView>(R.id.tvContent).text = e.x.toString()
            findViewById<TextView>(R.id.tvValue).text = e.y.toString()
            findViewById<AppCompatTextView>(R.id.tvTimeValue).text = data.time
            // The fields are filled before super runs so that it works with the final content.
            super.refreshContent(e, highlight)
            invalidate()
        } catch (ex : Exception){
            ex.printStackTrace()
        }
    }
}
