/*
 * Draws a single time-series line chart of engine temperature or alternator voltage readings, with
 * date-time labels on the x axis and a tap marker. Each constructor applies the same axis and
 * viewport setup. showChartData and showVoltageChartData then rebuild the whole dataset for every
 * call. Set formatterArray and tooltipValueArray before calling either method, because the marker
 * view is built inside those methods from the values the fields hold at that moment. Reassigning
 * either field later leaves the current marker unchanged.
 */
package welratec.trakzee.widget.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.trackindia.trackworld.R
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AlternateVoltageDetailModel
import welratec.trakzee.models.EngineTemperatureDetailModel
import welratec.trakzee.widget.ChartMarkerView

class EngineTemperatureLineChart : LineChart {
    /**
     * Passed to ChartMarkerView whenever a dataset is shown; assign it before calling
     * showChartData or showVoltageChartData.
     */
    var formatterArray: Array<String> = arrayOf()
    /**
     * Also handed to the marker when a dataset is shown, so fill it before those calls.
     */
    var tooltipValueArray = arrayListOf<String>()

    /**
     * Hides grid lines, the right axis, the description and the legend, pins the left axis at zero
     * and caps horizontal zoom at tenfold. Change the other two constructors in step with this one
     * so charts look the same however they are inflated.
     */
    constructor(context: Context) : super(context) {
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setAvoidFirstLastClipping(true)
            granularity = 1f
            // The true flag forces exactly three evenly spaced x labels, which keeps long
            // date-time strings from crowding each other.
            setLabelCount(3, true)
        }
        axisLeft.apply {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
        }

        description.isEnabled = false
        axisRight.isEnabled = false
        axisLeft.axisMinimum = 0f
        legend.isEnabled = false
        viewPortHandler.setMaximumScaleX(10f)
        invalidate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setAvoidFirstLastClipping(true)
            granularity = 1f
            setLabelCount(3, true)
        }
        axisLeft.apply {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
        }
        description.isEnabled = false
        axisRight.isEnabled = false
        axisLeft.axisMinimum = 0f
        legend.isEnabled = false
        viewPortHandler.setMaximumScaleX(10f)
        invalidate()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setAvoidFirstLastClipping(true)
            granularity = 1f
            setLabelCount(3, true)
        }
        axisLeft.apply {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
        }
        description.isEnabled = false
        axisRight.isEnabled = false
        axisLeft.axisMinimum = 0f
        legend.isEnabled = false
        viewPortHandler.setMaximumScaleX(10f)
        invalidate()
    }

    /**
     * Applies one colour to the x and left axis lines and another to their label text; call it
     * after construction, as no constructor sets these colours.
     */
    fun setAxisColors(axisColor: Int, textColor: Int) {
        xAxis.axisLineColor = axisColor
        xAxis.textColor = textColor
        axisLeft.axisLineColor = axisColor
        axisLeft.textColor = textColor
    }


    /**
     * Entry i gets x equal to i and y equal to chartData[i], and label i comes from graphData[i],
     * so both lists must be index-aligned. Any exception is caught and printed, which leaves the
     * chart in its cleared, empty state.
     */
    fun showChartData(
        chartData: ArrayList<Float>,
        lineColorRes: Int,
        fillColorRes: Int,
        tooltipView: TextView?,
        graphData: ArrayList<EngineTemperatureDetailModel.ReportGraphData>
    ) {
        try {
            // Drops the previous dataset so repeated calls replace the chart rather than stacking
            // lines.
            clear()
            val dateTimeList = ArrayList<String>()
            graphData.forEach {
                dateTimeList.add(
                    DateHelper.formatMillis(
                        "dd-MM-yyyy HH:mm a",
                        it.timeMilli
                    )
                )
            }
            // Maps x value i to dateTimeList[i]; an x index outside that list is labelled with an
            // empty string by IndexAxisValueFormatter.
            xAxis.valueFormatter = IndexAxisValueFormatter(dateTimeList.toTypedArray())
            val entries = ArrayList<Entry>()
            for (i in chartData.indices) {
                val value = chartData[i]
                val entry = Entry(i.toFloat(), value)
                entries.add(entry)
            }
            // True only if at least one reading is above zero. For [0f, 0f, 0f], an empty list or
            // all-negative values, the chart counts as having no data; [0f, 71.5f] counts as data.
            val isDataPresent = chartData.any { it > 0 }
            // Zoom and scaling stay off in both branches; only touch, and therefore marker taps,
            // depends on whether data is present.
            if (isDataPresent) {
                setDoubleTapToZoomEnabled(false)
                setPinchZoom(false)
                setScaleYEnabled(false)
                setScaleXEnabled(false)
                setTouchEnabled(true)
            } else {
                setDoubleTapToZoomEnabled(false)
                setPinchZoom(false)
                setScaleYEnabled(false)
                setScaleXEnabled(false)
                setTouchEnabled(false)
            }

            val set = LineDataSet(entries, "")
            val dataSets = arrayListOf<ILineDataSet>(set)
            val data = LineData(dataSets)

            // With data, the line is drawn with the given colour and fill drawable and tooltipView
            // is hidden. Without data, the line is transparent with zero width and tooltipView is
            // shown.
            if (isDataPresent) {
                set.apply {
                    color = ContextCompat.getColor(context, lineColorRes)
                    setDrawFilled(true)
                    fillDrawable = ContextCompat.getDrawable(context, fillColorRes)
                    lineWidth = 1.5f
                }
                tooltipView?.visibility = View.GONE
            } else {
                tooltipView?.visibility = View.VISIBLE
                set.apply {
                    color = ContextCompat.getColor(context, android.R.color.transparent)
                    lineWidth = 0f
                }
            }
            set.apply {
                valueTextColor = R.color.colorPrimary
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                isHighlightEnabled = true
            }

            setDrawMarkers(true)
            set.setDrawCircles(true)
            // Reads set.color after the branch above has set it, so circles match the line; in the
            // no-data case they are transparent too.
            set.setCircleColor(set.color)

            // Render the marker arrow drawable into a bitmap for the marker view
            val mDrawable: Drawable? = ContextCompat.getDrawable(
                context,
                R.drawable.ic_chart_marker_arrow
            )
            val mCanvas = Canvas()
            if (mDrawable != null) {
                // Renders the arrow drawable at its intrinsic size into a bitmap for the marker. A
                // drawable with no intrinsic size (-1) makes createBitmap throw, which the catch
                // below absorbs after clear() has already run.
                val bitmap = Bitmap.createBitmap(
                    mDrawable.intrinsicWidth,
                    mDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                mCanvas.setBitmap(bitmap)
                mDrawable.setBounds(0, 0, mDrawable.intrinsicWidth, mDrawable.intrinsicHeight)
                mDrawable.draw(mCanvas)
                // Receives the current formatterArray and tooltipValueArray references, so later
                // reassignment of these fields is not seen until the next show call.
                val mv = ChartMarkerView(
                    context,
                    R.layout.lay_chart_marker_view,
                    formatterArray,
                    tooltipValueArray,
                    bitmap,
                    false
                )
                // Gives the marker a reference back to this chart.
                mv.chartView = this
                marker = mv
            }

            set.setDrawValues(false)
            // Assigning data last means the styling, marker and value settings above are in place
            // before invalidate() redraws.
            this.data = data
            invalidate()
        } catch (e: java.lang.Exception) {
            // The error is only printed; callers get no signal that drawing failed.
            e.printStackTrace()
        }
    }

    /**
     * Identical in flow to showChartData, but takes voltage graph points for the labels and an
     * AppCompatTextView as the tooltip. Any change to one method's styling or touch rules needs
     * matching in the other.
     */
    fun showVoltageChartData(
        chartData: ArrayList<Float>,
        lineColorRes: Int,
        fillColorRes: Int,
        tooltipView: AppCompatTextView?,
        graphData: ArrayList<AlternateVoltageDetailModel.ReportGraphData>
    ) {
        try {
            clear()
            val dateTimeList = ArrayList<String>()
            graphData.forEach {
                dateTimeList.add(
                    DateHelper.formatMillis(
                        "dd-MM-yyyy HH:mm a",
                        it.timeMilli
                    )
                )
            }
            // Label i pairs with chartData[i], as in the temperature variant.
            xAxis.valueFormatter = IndexAxisValueFormatter(dateTimeList.toTypedArray())
            val entries = ArrayList<Entry>()
            for (i in chartData.indices) {
                val value = chartData[i]
                val entry = Entry(i.toFloat(), value)
                entries.add(entry)
            }
            // Same rule as before: only values above zero count as data, so an all-zero voltage
            // series disables touch and shows tooltipView.
            val isDataPresent = chartData.any { it > 0 }
            if (isDataPresent) {
                setDoubleTapToZoomEnabled(false)
                setPinchZoom(false)
                setScaleYEnabled(false)
                setScaleXEnabled(false)
                setTouchEnabled(true)
            } else {
                setDoubleTapToZoomEnabled(false)
                setPinchZoom(false)
                setScaleYEnabled(false)
                setScaleXEnabled(false)
                setTouchEnabled(false)
            }

            val set = LineDataSet(entries, "")
            val dataSets = arrayListOf<ILineDataSet>(set)
            val data = LineData(dataSets)

            if (isDataPresent) {
                set.apply {
                    color = ContextCompat.getColor(context, lineColorRes)
                    setDrawFilled(true)
                    fillDrawable = ContextCompat.getDrawable(context, fillColorRes)
                    lineWidth = 1.5f
                }
                tooltipView?.visibility = View.GONE
            } else {
                tooltipView?.visibility = View.VISIBLE
                set.apply {
                    color = ContextCompat.getColor(context, android.R.color.transparent)
                    lineWidth = 0f
                }
            }
            set.apply {
                valueTextColor = R.color.colorPrimary
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                isHighlightEnabled = true
            }

            setDrawMarkers(true)
            set.setDrawCircles(true)
            // Must follow the colour branch, as circle colour copies the line colour chosen there.
            set.setCircleColor(set.color)

            // Render the marker arrow drawable into a bitmap for the marker view
            val mDrawable: Drawable? = ContextCompat.getDrawable(
                context,
                R.drawable.ic_chart_marker_arrow
            )
            val mCanvas = Canvas()
            if (mDrawable != null) {
                val bitmap = Bitmap.createBitmap(
                    mDrawable.intrinsicWidth,
                    mDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                mCanvas.setBitmap(bitmap)
                mDrawable.setBounds(0, 0, mDrawable.intrinsicWidth, mDrawable.intrinsicHeight)
                mDrawable.draw(mCanvas)
                // Receives the same shared formatterArray and tooltipValueArray as the temperature
                // chart's marker.
                val mv = ChartMarkerView(
                    context,
                    R.layout.lay_chart_marker_view,
                    formatterArray,
                    tooltipValueArray,
                    bitmap,
                    false
                )
                mv.chartView = this
                marker = mv
            }

            set.setDrawValues(false)
            // Data is set last so the finished styling is what invalidate() draws.
            this.data = data
            invalidate()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
