/*
 * A line chart view built on MPAndroidChart's LineChart. Every constructor calls initChart to set
 * up the axes once. After that, callers plot either a series of floats with setChartData or a pair
 * of values with setDualChartData. Both methods clear the chart, build and style datasets, switch
 * touch and an optional "no data" TextView on whether any value is positive, and attach a
 * ChartMarkerView drawn with a bitmap arrow. formatterArray and tooltipValueArray should be
 * assigned before either call, because the marker view is built from them there and setChartData
 * also derives its x labels from formatterArray.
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

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.trackindia.trackworld.R

import welratec.trakzee.widget.ChartMarkerView

class BaseLineChart : LineChart {

    constructor(context: Context) : super(context) {
        initChart()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initChart()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initChart()
    }

    /**
     * Passed to the marker view as its value array; in setChartData its size also sets how many
     * x-axis labels are produced.
     */
    var formatterArray: Array<String> = arrayOf()
    /**
     * Handed to the marker view built in each data setter.
     */
    var tooltipValueArray: ArrayList<String> = arrayListOf()

    /**
     * The right axis is fully styled here even though it is disabled below, so when
     * setDualChartData enables it, it already has integer labels, granularity 1 and a zero
     * minimum.
     */
    private fun initChart() {
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            // With granularity 1, labels are centred between unit ticks rather than sitting on
            // them.
            setCenterAxisLabels(true)
            setAvoidFirstLastClipping(true)
            yOffset = 5f
            granularity = 1f
            labelCount = 10
        }
        axisLeft.apply {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }
        axisRight.apply {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }
        description.apply {
            isEnabled = false
        }
        axisRight.apply {
            isEnabled = false
        }
        axisLeft.apply {
            // Pinning both minimums at zero keeps the value axes from extending below zero,
            // whatever the data.
            axisMinimum = 0f
        }
        axisRight.apply {
            axisMinimum = 0f
        }
        legend.apply {
            isEnabled = false
        }

        // Limits horizontal zoom to ten times the unscaled width.
        viewPortHandler.setMaximumScaleX(10.0f)
        invalidate()
    }

    fun setChartData(
        chartData: ArrayList<Float>, lineColorId: Int, fillColorId: Int, tvNoDataView: TextView?
    ) {
        try {
            clear()

            val xValues = arrayListOf<String>()
            if("trakzee".contains("vor",true)
                .not()){
                // Labels are 1-based positions, one per formatterArray element; three elements
                // give "1", "2", "3", read by the formatter at entry x values 0, 1 and 2.
                for (i in formatterArray.indices) {
                    xValues.add((i + 1).toString())
                }
            }else{
                xValues.addAll(formatterArray)
            }
            axisRight.isEnabled = false
            xAxis.valueFormatter = IndexAxisValueFormatter(xValues.toTypedArray())

            val entries = ArrayList<Entry>()
            // Each value's x is its list index, which is the same index the x-axis formatter uses
            // to pick a label.
            for ((index, item) in chartData.withIndex()) {
                entries.add(Entry(index.toFloat(), item))
            }

            // Only a strictly positive value counts: an empty list, all zeros or all negatives
            // give false. For example, [0, 0, 0] disables touch and shows the placeholder view.
            val hasData = chartData.any { it.toDouble() > 0 }
            setDoubleTapToZoomEnabled(false)
            setPinchZoom(false)
            setScaleYEnabled(false)
            setScaleXEnabled(false)
            setTouchEnabled(hasData)

            val dataSet = LineDataSet(entries, "")
            val lineData = LineData(dataSet)

            if (hasData) {
                dataSet.apply {
                    color = ContextCompat.getColor(context, lineColorId)
                    setDrawFilled(true)
                    fillDrawable = ContextCompat.getDrawable(context, fillColorId)
                    lineWidth = 1.5f
                }
                tvNoDataView?.visibility = View.GONE
            } else {
                tvNoDataView?.visibility = View.VISIBLE
                // The dataset is still attached in this case, so axes and ranges stay in place
                // while the line is drawn transparent with zero width.
                dataSet.apply {
                    color = ContextCompat.getColor(context, android.R.color.transparent)
                    lineWidth = 0f
                }
            }

            dataSet.apply {
                valueTextColor = R.color.colorPrimary
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                isHighlightEnabled = true
                setDrawMarkers(true)
                setDrawCircles(true)
                // Reads the colour chosen above, so the circles are also transparent when there is
                // no data.
                setCircleColor(color)
            }
            // Render the marker arrow drawable into a bitmap for the marker view
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_marker_arrow)
            val canvas = Canvas()
            drawable?.let {
                // The bitmap takes the drawable's intrinsic size. A drawable with no intrinsic
                // size makes createBitmap throw, and the catch below absorbs that, leaving no new
                // marker or data.
                val pointBitmap = Bitmap.createBitmap(
                    it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                canvas.setBitmap(pointBitmap)
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                it.draw(canvas)
                val mv = ChartMarkerView(
                    context, R.layout.lay_chart_marker_view,
                    value = formatterArray,
                    tooltipValueArray = tooltipValueArray,
                    bitmap = pointBitmap, showYValue = false
                )
                mv.chartView = this
                // Set before data is assigned, so the first redraw can already show this marker on
                // highlight.
                marker = mv
            }
            dataSet.setDrawValues(false)
            // Assigned only after styling, and invalidate then triggers a redraw with the new set.
            data = lineData
            invalidate()
        } catch (ex: Exception) {
            // Any failure is only printed; the chart stays in whatever state it reached, cleared
            // at minimum.
            ex.printStackTrace()
        }
    }

    /**
     * Plots two single-entry datasets at x = 0.5, the first against the left axis and the second
     * against the right, each tagged with 0 or 1 as entry data. With one point per set, no segment
     * joins them, so each value shows as a circle.
     */
    fun setDualChartData(
        firstValue: Float,
        secondValue: Float,
        lineColorId: Int,
        fillColorId: Int,
        tvNoDataView: TextView
    ) {
        try {
            clear()

            val xValues = arrayListOf("1")
            val entries = arrayListOf<Entry>()
            entries.add(Entry(0.5f, firstValue, 0))
            val leftDataSet = LineDataSet(entries, "1").apply {
                this.axisDependency = YAxis.AxisDependency.LEFT
            }

            val rightEntries = arrayListOf<Entry>()
            rightEntries.add(Entry(0.5f, secondValue, 1))
            val dataSet = LineDataSet(rightEntries, "1").apply {
                this.axisDependency = YAxis.AxisDependency.RIGHT
            }
            // Data is attached before styling here. The styling loop below changes datasets
            // already held by the chart, and the invalidate at the end redraws them.
            data = LineData(leftDataSet, dataSet)

            // Re-enables the axis that initChart and setChartData turn off, so the second value
            // gets its own scale.
            axisRight.isEnabled = true
            xAxis.valueFormatter = IndexAxisValueFormatter(xValues.toTypedArray())

            val hasData = (firstValue > 0f || secondValue > 0f)
            setDoubleTapToZoomEnabled(false)
            setPinchZoom(false)
            setScaleYEnabled(false)
            setScaleXEnabled(false)
            setTouchEnabled(hasData)

            // Both sets get identical colours and fill. The placeholder visibility is written once
            // per set, always with the same value.
            for (ds in listOf(leftDataSet, dataSet)) ds.apply {
                valueTextColor = R.color.colorPrimary
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                isHighlightEnabled = true
                if (hasData) {
                    color = ContextCompat.getColor(context, lineColorId)
                    setDrawFilled(true)
                    fillDrawable = ContextCompat.getDrawable(context, fillColorId)
                    lineWidth = 1.5f
                    tvNoDataView.visibility = View.GONE
                } else {
                    tvNoDataView.visibility = View.VISIBLE
                    color = ContextCompat.getColor(context, android.R.color.transparent)
                    lineWidth = 0f
                }
                setDrawCircles(true)
                setCircleColor(color)
            }
            // Enables markers at chart level. Unlike setChartData, the marker below is created
            // with showYValue true.
            setDrawMarkers(true)

            // Render the marker arrow drawable into a bitmap for the marker view
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_marker_arrow)
            val canvas = Canvas()
            drawable?.let {
                val pointBitmap = Bitmap.createBitmap(
                    it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                canvas.setBitmap(pointBitmap)
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                it.draw(canvas)
                val mv = ChartMarkerView(
                    context, R.layout.lay_chart_marker_view,
                    value = formatterArray,
                    tooltipValueArray = tooltipValueArray,
                    bitmap = pointBitmap, showYValue = true
                )
                mv.chartView = this
                marker = mv
            }

            leftDataSet.setDrawValues(false)
            dataSet.setDrawValues(false)
            invalidate()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The arguments are assigned directly as colour values, so callers must pass resolved colours,
     * not resource ids to be looked up.
     */
    fun setAxisColors(lineColorId: Int, textColorId: Int) {
        xAxis.axisLineColor = lineColorId
        xAxis.textColor = textColorId
        axisLeft.axisLineColor = lineColorId
        axisLeft.textColor = textColorId
        axisRight.axisLineColor = lineColorId
        axisRight.textColor = textColorId
        val typedValue = TypedValue()
        // The dimension resource is read as a raw float, with references resolved, and the same
        // size is applied to all three axes.
        resources.getValue(R.dimen.graph_font, typedValue, true)
        xAxis.textSize = typedValue.float
        axisLeft.textSize = typedValue.float
        axisRight.textSize = typedValue.float
    }
}
