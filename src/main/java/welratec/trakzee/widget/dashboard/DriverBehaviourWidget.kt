/*
 * Shows driver behaviour figures as a horizontal bar chart with a title, two axis captions, a
 * no-data notice and a tap marker. The init block inflates the layout, adds it and styles the
 * chart once. Each call to setData then rebuilds the labels, bars and marker from a WidgetBean.
 * The progress panel is shared by showProgress, hideProgress and the retry click. Any failure
 * while the chart is being built is caught and printed, so the chart may be left only partly
 * filled.
 */
package welratec.trakzee.widget.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.base.BaseRetryView
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.trackindia.trackworld.R
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.WidgetBean
import welratec.trakzee.widget.ChartMarkerView
import welratec.trakzee.widget.DashboardLabelTextView
import welratec.trakzee.widget.MarkerView
import welratec.trakzee.widget.TruncatingXAxisRenderer
import welratec.trakzee.widget.VerticalTextView
import welratec.trakzee.widget.chart.IntegerAxisFormatter
import kotlin.math.roundToInt

/**
 * The progress overlay doubles as the retry button, so callers must set onRetryClick before a
 * failed load can be retried.
 */
class DriverBehaviourWidget constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRetryView(context, attrs) {

    /**
     * The view is inflated with no parent and then added to this view, so every child lookup below
     * goes through this inflated view.
     */
    val view: View = View.inflate(context, R.layout.lay_widget_horizontal_chart, null)
    /**
     * Holds the last bean given to setData; it is null until the first call.
     */
    var widgetData: WidgetBean? = null

    init {
        addView(view)
        setupChart()
        // A tap on the progress panel runs the retry callback, if one is set.
        view.findViewById<View>(R.id.panelDriverBehaviourProgress).setOnClickListener {
            onRetryClick?.invoke()
        }
    }

    /**
     * Drawn bar values round to the nearest whole number, with halves going up: 4.5 shows "5" and
     * 2.4 shows "2".
     */
    class RoundedValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.roundToInt().toString()
        }
    }

    /**
     * Sets styling that does not depend on data. Later setData calls only replace the data, the
     * label formatter, the renderer and the marker.
     */
    private fun setupChart() {
        val chart = view.findViewById<HorizontalBarChart>(R.id.horizontalBarChart)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.yOffset = 5f
        // A granularity of 1 keeps the category axis on whole indexes, so each bar gets at most
        // one label.
        xAxis.granularity = 1f

        val leftAxis = chart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setXOffset(5f)
        leftAxis.granularity = 1f
        leftAxis.valueFormatter = IntegerAxisFormatter()


        val rightAxis = chart.axisRight
        rightAxis.setDrawGridLines(true)
        rightAxis.setXOffset(5f)
        rightAxis.granularity = 1f
        rightAxis.valueFormatter = IntegerAxisFormatter()

        chart.description.isEnabled = false
        // Only the right value axis is drawn, and it starts at zero. The left axis also gets a
        // zero minimum, so the bars measured against it begin at zero too.
        rightAxis.setEnabled(true)
        leftAxis.setAxisMinimum(0f)
        leftAxis.setEnabled(false)

        rightAxis.setAxisMinimum(0f)
        chart.legend.isEnabled = false // hide legend
        // This caps the horizontal zoom at 10x, but setData turns off all scaling.
        chart.viewPortHandler.setMaximumScaleX(10f)
        xAxis.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        xAxis.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        leftAxis.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        leftAxis.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        rightAxis.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        rightAxis.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        xAxis.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        leftAxis.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        rightAxis.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        // Dashed grid lines use 12px dashes with 12px gaps and no phase shift.
        xAxis.enableGridDashedLine(12f, 12f, 0f)
        leftAxis.enableGridDashedLine(12f, 12f, 0f)
        rightAxis.enableGridDashedLine(12f, 12f, 0f)
        chart.invalidate()

    }

    override fun hideProgress() {
        view.findViewById<View>(R.id.panelDriverBehaviourProgress).setVisibility(View.GONE)
    }

    override fun showProgress() {
        view.findViewById<View>(R.id.panelDriverBehaviourProgress).setVisibility(View.VISIBLE)
    }

    /**
     * Hides the progress panel before drawing, so a bean with no items still ends the loading
     * state.
     */
    fun setData(widgetBean: WidgetBean) {
        hideProgress()
        widgetData = widgetBean
        view.findViewById<DashboardLabelTextView>(R.id.tvTitle).setText(widgetBean.widgetHeader)
        // Only the first two header labels are used, for the top and bottom captions. Any more are
        // ignored, and a missing one leaves its caption as it was.
        for (index in widgetBean.labels.indices) {
            when (index) {
                0 -> view.findViewById<VerticalTextView>(R.id.tvLabelTop).setText(widgetBean.labels[index])
                1 -> view.findViewById<DashboardLabelTextView>(R.id.tvLabelBottom)
                    .setText(widgetBean.labels[index])
            }
        }
        val widgetData = widgetBean.widgetData
        try {
            val mBarChart = view.findViewById<HorizontalBarChart>(R.id.horizontalBarChart)
            mBarChart.setNoDataText("")
            mBarChart.setExtraOffsets(0f, 0f, 0f, 4f)
            // Clears the previous entries so that repeated calls do not pile up data. The empty
            // no-data text leaves tvNoData as the only empty-state message.
            mBarChart.clear()


            // translated axis labels, raw labels and the first extra value of each item
            val labelName = ArrayList<String>()
            val labelInfo = ArrayList<String>()
            val extra = ArrayList<String>()
            // Each item adds all of its labels, both translated and raw, but at most its first
            // extra value. An item with no extra values adds nothing to extra.
            for (i in widgetData) {
                for (j in i.labels) {
                    val label =
                        AppUtils.getLabel("3015", j)
                    labelName.add(label)
                    labelInfo.add(j)
                }
                for (k in i.extraValue.indices) {
                    if (k == 0) {
                        extra.add(i.extraValue[k])
                    }
                }
            }

            val xAxis = mBarChart.xAxis
            // The formatter maps bar index n to labelName[n]. For example, the bar at x=2 shows
            // the third translated label.
            xAxis.valueFormatter = IndexAxisValueFormatter(labelName.toTypedArray())
            val trans =
                mBarChart.getTransformer(YAxis.AxisDependency.LEFT)

            // A new renderer is attached on every call, built on the left-axis transformer, to
            // draw the category labels.
            mBarChart.setXAxisRenderer(
                TruncatingXAxisRenderer(mBarChart.viewPortHandler, xAxis, trans, mBarChart)
            )

            // Bar i sits at x=i with the item's value. For values [3, 0, 7] the entries are (0,3),
            // (1,0) and (2,7). maxValue stays 0 only if no value is positive.
            val yValues = ArrayList<BarEntry>()
            var maxValue = 0f
            for (i in widgetData.indices) {
                val da = widgetData[i]
                yValues.add(
                    BarEntry(
                        i.toFloat(), da.value.toFloat()
                    )
                )
                if (widgetData[i].value.toFloat() > 0) {
                    maxValue = widgetData[i].value.toFloat()
                }
            }
            // Asks for one label per item without forcing it, so the axis keeps its own label
            // placement.
            mBarChart.getXAxis().setLabelCount(widgetData.size, false)
            // The notice appears only when every value is zero or below; for example, [0, 0] shows
            // tvNoData.
            if (maxValue == 0f) {
                view.findViewById<AppCompatTextView>(R.id.tvNoData).setVisibility(View.VISIBLE)
            } else {
                view.findViewById<AppCompatTextView>(R.id.tvNoData).setVisibility(View.GONE)
            }
            // Zoom and scaling are turned off, but touch stays on so that tapping a bar still
            // highlights it and shows the marker.
            mBarChart.isDoubleTapToZoomEnabled = false // disable double tap zoom
            mBarChart.setPinchZoom(false) // disable scaling with finger
            mBarChart.isScaleYEnabled = false // disable y scaling
            mBarChart.isScaleXEnabled = false // disable x scaling
            mBarChart.setTouchEnabled(true) // enable touch
            val set1 = BarDataSet(yValues, "")
            val dataSets = arrayOf<IBarDataSet>(set1)
            val data = BarData(*dataSets)
            // Bars take 0.55 of each 1-unit slot, leaving a 0.45 gap between them.
            data.setBarWidth(0.55f) // set custom bar width
            set1.color =
                ResourcesCompat.getColor(resources, R.color.colorDriverBehaviour, null)
            set1.valueTextColor =
                ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            set1.isHighlightEnabled = true
            set1.setDrawValues(true)
            set1.valueFormatter = RoundedValueFormatter()
            set1.valueTextSize = 10f

            // The arrow drawable is drawn at its own size into an ARGB bitmap for the marker. A
            // drawable with no positive size makes createBitmap throw, and the catch below handles
            // it.
            val imageViewPinMarker =
                ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow)
            val c = Canvas()
            if (imageViewPinMarker != null) {
                val bm = Bitmap.
                    createBitmap(imageViewPinMarker.getIntrinsicWidth(), imageViewPinMarker.getIntrinsicHeight(), Bitmap.Config.ARGB_8888)
                c.setBitmap(bm)
                imageViewPinMarker.setBounds(
                    0,
                    0,
                    imageViewPinMarker.getIntrinsicWidth(),
                    imageViewPinMarker.getIntrinsicHeight()
                )
                imageViewPinMarker.draw(c)
                // The marker gets the raw labels and first extra values, not the translated
                // labels. If the drawable cannot be loaded, no marker is set on this call.
                val mv: MarkerView = ChartMarkerView(
                    context,
                    R.layout.lay_dashboard_chart_marker_view,
                    labelInfo.toTypedArray(),
                    extra,
                    bm,
                    false,
                    false
                )
                mv.chartView = mBarChart
                mBarChart.setMarker(mv)
            }

            // Data is attached after the marker and styling are in place, so the first draw
            // already uses them.
            mBarChart.data = data

            // Bars animate in over two seconds along both axes.
            mBarChart.animateXY(2000, 2000)
            mBarChart.invalidate()

        } catch (e: Exception) {
            // A failure here is only printed. Whatever ran before it, such as the cleared chart or
            // hidden progress, stays as it was.
            e.printStackTrace()
        }
    }

}
