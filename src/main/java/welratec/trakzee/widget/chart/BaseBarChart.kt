/*
 * A bar chart view built on MPAndroidChart's BarChart: it fixes axis, legend and zoom settings
 * once at construction, then fills the chart from plain float values. setChartData draws one bar
 * per value, while setDualBarData draws two bars and turns on the right axis. Both data methods
 * share the same flow: clear the chart, build entries, enable touch and hide the caller's no-data
 * TextView only when some value is above zero, and render a marker drawable into a bitmap for the
 * tooltip marker. Set formatterArray and tooltipValueArray before either data method, because both
 * are read during the call.
 */
package welratec.trakzee.widget.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.trackindia.trackworld.R
import welratec.trakzee.widget.ChartMarkerView

class BaseBarChart : BarChart {

    /**
     * X-axis labels by bar index; setChartData reads it and both data methods pass it to the
     * marker.
     */
    var formatterArray = arrayOf<String>()
    /**
     * Tooltip texts passed to the marker view.
     */
    var tooltipValueArray = arrayListOf<String>()

    /**
     * All three constructors run the same setup; a change to one must be copied to the other two.
     */
    constructor(context: Context) : super(context) {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.yOffset = 5f
        // A granularity of 1 keeps x labels on whole indices, which match the integer x positions
        // given to the bars.
        xAxis.granularity = 1f
        xAxis.setLabelCount(10)
        axisLeft.setDrawGridLines(false)
        axisLeft.xOffset = 5f
        axisLeft.granularity = 1f
        axisLeft.valueFormatter =
            IntegerAxisFormatter()
        axisRight.setDrawGridLines(false)
        axisRight.xOffset = 5f
        axisRight.granularity = 1f
        axisRight.valueFormatter =
            IntegerAxisFormatter()
        description.isEnabled = false
        axisRight.isEnabled = false
        // Bars start from zero on both y axes, so the smallest bar is measured from the baseline.
        axisLeft.axisMinimum = 0f
        axisRight.axisMinimum = 0f
        legend.isEnabled = false
        viewPortHandler.setMaximumScaleX(10f)
        invalidate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.yOffset = 5f
        xAxis.granularity = 1f
        xAxis.setLabelCount(10)
        axisLeft.setDrawGridLines(false)
        axisLeft.xOffset = 5f
        axisLeft.granularity = 1f
        axisLeft.valueFormatter =
            IntegerAxisFormatter()
        axisRight.setDrawGridLines(false)
        axisRight.xOffset = 5f
        axisRight.granularity = 1f
        axisRight.valueFormatter =
            IntegerAxisFormatter()
        description.isEnabled = false
        axisRight.isEnabled = false
        axisLeft.axisMinimum = 0f
        axisRight.axisMinimum = 0f
        legend.isEnabled = false
        viewPortHandler.setMaximumScaleX(10f)
        invalidate()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.yOffset = 5f
        xAxis.granularity = 1f
        xAxis.setLabelCount(10)
        axisLeft.setDrawGridLines(false)
        axisLeft.xOffset = 5f
        axisLeft.granularity = 1f
        axisLeft.valueFormatter =
            IntegerAxisFormatter()
        axisRight.setDrawGridLines(false)
        axisRight.xOffset = 5f
        axisRight.granularity = 1f
        axisRight.valueFormatter =
            IntegerAxisFormatter()
        description.isEnabled = false
        axisRight.isEnabled = false
        axisLeft.axisMinimum = 0f
        axisRight.axisMinimum = 0f
        legend.isEnabled = false
        viewPortHandler.setMaximumScaleX(10f)
        invalidate()
    }

    /**
     * Neither data method turns labels back on, so they stay hidden across later data updates.
     */
    fun hideXLabels() {
        xAxis.setDrawLabels(false)
        invalidate()
    }

    /**
     * This does not call invalidate, so the new colours and sizes appear on the next redraw.
     */
    fun setAxisColors(axisColor: Int, textColor: Int) {
        xAxis.axisLineColor = axisColor
        xAxis.textColor = textColor
        axisLeft.axisLineColor = axisColor
        axisLeft.textColor = textColor
        axisRight.axisLineColor = axisColor
        axisRight.textColor = textColor

        // The graph_font resource is read once and the same text size is applied to the x, left
        // and right axes.
        val typedValue = TypedValue()
        resources.getValue(R.dimen.graph_font, typedValue, true)

        xAxis.textSize = typedValue.float
        axisLeft.textSize = typedValue.float
        axisRight.textSize = typedValue.float
    }

    /**
     * Any exception is printed and swallowed, and clear() runs first, so a failed call leaves the
     * chart empty. Pass a null tvNoData to skip the no-data view.
     */
    fun setChartData(chartData: ArrayList<Float>, color: Int, tvNoData: TextView?, withDesc: Boolean) {
        try {
            this.clear()
            val xLabelValue = ArrayList<String>()
            if (!"trakzee".startsWith("vor", true)) {
                // With withDesc the labels are the formatterArray strings; otherwise they are
                // 1-based numbers, e.g. three entries give "1", "2", "3". The count always follows
                // formatterArray, not chartData.
                for (i in formatterArray.indices) {
                    xLabelValue.add(if (withDesc) formatterArray[i] else (i + 1).toString())
                }
            } else {
                xLabelValue.addAll(formatterArray)
            }

            // This undoes the right axis that setDualBarData turns on.
            axisRight.isEnabled = false

            // IndexAxisValueFormatter rounds the x value to an index and returns an empty string
            // past the array end, so bars beyond formatterArray get no label.
            xAxis.valueFormatter = IndexAxisValueFormatter(xLabelValue.toTypedArray<String>())

            val chartData1 = ArrayList<BarEntry>()
            // The list index becomes the x position, e.g. [4.0, 0.0, 2.5] gives bars at x 0, 1 and
            // 2.
            for (i in chartData.indices) {
                val entry = BarEntry(i.toFloat(), chartData[i])
                chartData1.add(entry)
            }

            // It is false for an empty list or when every value is zero or below, e.g. [0, 0]. In
            // that case the bars are drawn transparent and the no-data text is shown.
            val anyGreater = chartData.any { it.toDouble() > 0 }
            setDoubleTapToZoomEnabled(false)
            setPinchZoom(false)
            setScaleYEnabled(false)
            setScaleXEnabled(false)
            // Touch, and with it marker highlighting, only works when there is something visible
            // to tap.
            setTouchEnabled(anyGreater)

            val barDataSet1 = BarDataSet(chartData1, "")
            val dataSets = mutableListOf<IBarDataSet>()
            dataSets.add(barDataSet1)
            val barData = BarData(dataSets.toMutableList())

            if (anyGreater) {
                tvNoData?.visibility = View.GONE
                // color is a colour resource id that is resolved here, not an ARGB value.
                barDataSet1.color = ContextCompat.getColor(context, color)
            } else {
                tvNoData?.visibility = View.VISIBLE
                barDataSet1.color =
                    ContextCompat.getColor(context, android.R.color.transparent)
            }
            barDataSet1.setValueTextColor(R.color.color_dark)
            barDataSet1.isHighlightEnabled = true

            setDrawMarkers(true)

            // The drawable is drawn at its intrinsic size into an ARGB_8888 bitmap, which the
            // marker view takes. If the drawable is missing, no new marker is set and any earlier
            // marker stays.
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_marker_arrow)

            val canvas = Canvas()
            var bmp: Bitmap? = null
            if (drawable != null) {
                bmp =
                    Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                canvas.setBitmap(bmp)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                drawable.draw(canvas)
            }

            val mv =
                bmp?.let { ChartMarkerView(context, R.layout.lay_chart_marker_view, formatterArray, tooltipValueArray, it, false) }
            mv?.setChartView(this) // For bounds control
            mv?.let { marker = it }

            barDataSet1.setDrawValues(false)

            // Assigning data after all dataset styling means the final invalidate draws the
            // finished chart.
            this.data = barData
            this.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as setChartData, but for two values. Here tvNoData cannot be null.
     */
    fun setDualBarData(firstData: Float, secondData: Float, color: Int, tvNoData: TextView) {
        try {
            this.clear()
            // Centred axis labels stay on after this call, because setChartData never turns them
            // off.
            xAxis.setCenterAxisLabels(true)
            val barEntries = ArrayList<BarEntry>()
            var barDataSet1: BarDataSet
            var barData: BarData
            barEntries.add(BarEntry(0f, firstData))
            barDataSet1 = BarDataSet(barEntries, "1")
            barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT)
            barEntries.add(BarEntry(1f, secondData))
            // barEntries already holds both entries when this set is built, so this set carries
            // the bars at x 0 and x 1.
            val barDataSet2 = BarDataSet(barEntries, "1")
            barDataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT)

            val dataSets = mutableListOf<IBarDataSet>()
            // Only barDataSet2 is added to the chart data.
            dataSets.add(barDataSet2)
            barData = BarData(dataSets)

            this.data = barData

            val xLabelValue = java.util.ArrayList<String>()
            xLabelValue.add("1")
            // setChartData turns the right axis off again.
            axisRight.isEnabled = true
            this.xAxis.valueFormatter = IndexAxisValueFormatter(xLabelValue.toTypedArray<String>())

            // If either value is above zero, touch is enabled and the bars are coloured; e.g. 0
            // and 3.5 count as having data.
            val anyGreater = (firstData > 0 || secondData > 0)
            setDoubleTapToZoomEnabled(false)
            setPinchZoom(false)
            setScaleYEnabled(false)
            setScaleXEnabled(false)
            setTouchEnabled(anyGreater)
            if (anyGreater) {
                tvNoData.visibility = View.GONE
                barDataSet2.color = ContextCompat.getColor(context, color)
            }
            else {
                tvNoData.visibility = View.VISIBLE
                barDataSet2.color =
                    ContextCompat.getColor(context, android.R.color.transparent)
            }
            barDataSet2.setValueTextColor(R.color.color_dark)
            barDataSet2.isHighlightEnabled = true

            setDrawMarkers(true)

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_marker_arrow)

            val canvas = Canvas()
            var bmp: Bitmap? = null
            if (drawable != null) {
                bmp =
                    Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                canvas.setBitmap(bmp)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                drawable.draw(canvas)
            }

            val mv =
                bmp?.let { ChartMarkerView(context, R.layout.lay_chart_marker_view, formatterArray, tooltipValueArray, it, false) }
            mv?.setChartView(this) // For bounds control
            mv?.let { marker = it }

            barDataSet2.setDrawValues(false)

            // Data was assigned earlier in this method, so this redraw picks up the colour, marker
            // and formatter set after it.
            this.invalidate()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
