/*
 * Shows one dashboard bar chart from an ObjectModeBean, together with a progress panel and a retry
 * button. The constructor inflates the layout, applies fixed axis styling once through setupChart
 * and shows progress. bindData then hides progress, sets the titles, builds one bar per chartValue
 * item and attaches a tooltip marker whose text list uses the same positions as the bars. The
 * retry button only resets the panels and calls onRetryClick, so the caller has to call bindData
 * again with new data.
 */
package welratec.trakzee.widget.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.base.BaseRetryView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.lay_dashboard_log_widget_chart_marker_view.view.*
import kotlinx.android.synthetic.main.lay_widget_log.view.*
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ObjectModeBean
import welratec.trakzee.widget.MarkerView
import welratec.trakzee.widget.chart.IntegerAxisFormatter
import kotlin.math.roundToInt

class ObjectModeChartWidget(context: Context, attrs: AttributeSet? = null) : BaseRetryView(context, attrs) {

    /**
     * Inflated without a parent and added as a child in init; every chart and label lookup goes
     * through this view.
     */
    val view: View = View.inflate(context, R.layout.lay_widget_log, null)

    /**
     * Holds the bean from the latest bindData call, and stays null until the first call.
     */
    var widgetData: ObjectModeBean? = null

    init {
        addView(view)
        setupChart()
        showProgress()
        // Retry swaps the retry panel for the spinner before calling the callback; onRetryClick
        // may be null, and the spinner is shown either way.
        btnRetry.setOnClickListener {
            panelRetry.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            onRetryClick?.invoke()
        }
    }

    /**
     * Applies styling that does not depend on the data, so bindData only has to set labels,
     * entries and the marker.
     */
    private fun setupChart() {
        view.barChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setCenterAxisLabels(false)
            setAvoidFirstLastClipping(false)
            yOffset = 5f
            // Granularity 1 keeps the x axis from labelling fractional positions between the
            // integer bar indices.
            granularity = 1f
        }
        view.barChart.axisLeft.apply {
            setDrawGridLines(true)
            xOffset = 5f
            granularity = 1f
            // Integer labels on the count axis; bindData swaps in AxisPercentFormatter when
            // isPercent is true.
            valueFormatter = IntegerAxisFormatter()
        }
        view.barChart.axisRight.apply {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }
        view.barChart.description.isEnabled = false
        // The right axis is styled above but stays hidden, here and again in bindData.
        view.barChart.axisRight.isEnabled = false
        // Both axes start at zero, so bar heights are measured from the baseline.
        view.barChart.axisLeft.axisMinimum = 0f
        view.barChart.axisRight.axisMinimum = 0f
        view.barChart.legend.isEnabled = false
        // Caps horizontal zoom at ten times, although bindData turns scaling off anyway.
        view.barChart.viewPortHandler.setMaximumScaleX(10f)
        view.barChart.apply {
            xAxis.axisLineColor = ResourcesCompat.getColor(
                this@ObjectModeChartWidget.resources,
                R.color.colorChartAxixLineColor,
                null
            )
            xAxis.textColor = ResourcesCompat.getColor(
                this@ObjectModeChartWidget.resources,
                R.color.colorChartAxixLineColor,
                null
            )
            axisLeft.axisLineColor = ResourcesCompat.getColor(
                this@ObjectModeChartWidget.resources,
                R.color.colorChartAxixLineColor,
                null
            )
            axisLeft.textColor = ResourcesCompat.getColor(
                this@ObjectModeChartWidget.resources,
                R.color.colorChartAxixLineColor,
                null
            )
            axisRight.axisLineColor = ResourcesCompat.getColor(
                this@ObjectModeChartWidget.resources,
                R.color.colorChartAxixLineColor,
                null
            )
            axisRight.textColor = ResourcesCompat.getColor(
                this@ObjectModeChartWidget.resources,
                R.color.colorChartAxixLineColor,
                null
            )
            xAxis.gridColor = ResourcesCompat.getColor(
                this@ObjectModeChartWidget.resources,
                R.color.colorChartAxixLineColor,
                null
            )
            axisLeft.gridColor = ResourcesCompat.getColor(
                this@ObjectModeChartWidget.resources,
                R.color.colorChartAxixLineColor,
                null
            )
            axisRight.gridColor = ResourcesCompat.getColor(
                this@ObjectModeChartWidget.resources,
                R.color.colorChartAxixLineColor,
                null
            )
            xAxis.enableGridDashedLine(
                12f,
                12f,
                0f
            ) // -- This is for line inside X axis
            axisLeft.enableGridDashedLine(
                12f,
                12f,
                0f
            ) // -- This is for line inside Y axis
            axisRight.enableGridDashedLine(
                12f,
                12f,
                0f
            ) // -- This is for line inside Y axis
        }
        // The left axis always reserves at least 40 units of width, even when its labels are short
        // single digits.
        view.barChart.axisLeft.minWidth = 40f
        view.barChart.invalidate()
    }

    /**
     * Percent labels for the left axis; for example, 12.4 becomes "12%".
     */
    class AxisPercentFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return "${value.roundToInt()}%"
        }
    }

    /**
     * Tooltip shown above a touched bar; tooltipValues needs one string per bar, in the same order
     * as the entries.
     */
    class TooltipMarkerView(
        context: Context, layoutRes: Int,
        private val tooltipValues: ArrayList<String>,
        bitmap: Bitmap, private val backgroundRes: Int
    ) : MarkerView(context, layoutRes, bitmap) {

        override fun getOffset(): MPPointF {
            // Offsetting by minus half the width and minus the full height centres the marker
            // horizontally over the touched point, with its bottom edge on that point.
            return MPPointF(-(width / 2).toFloat(), -height.toFloat())
        }

        override fun refreshContent(e: Entry, highlight: Highlight) {
            // With an empty list the content is left unchanged and the base refresh is skipped.
            // Entry x is the bar index, so x 2.0 reads tooltipValues[2].
            if (tooltipValues.size > 0) {
                tvValue.text = tooltipValues[e.x.toInt()]
                tvValue.background = ContextCompat.getDrawable(context, backgroundRes)
                super.refreshContent(e, highlight)
            }
        }
    }

    /**
     * JvmOverloads adds a Java overload without isPercent, which then defaults to false.
     */
    @JvmOverloads
    fun bindData(
        objectModeBean: ObjectModeBean,
        colorRes: Int,
        backgroundRes: Int,
        isPercent: Boolean = false
    ) {
        hideProgress()
        this.widgetData = objectModeBean
        view.tvTitle.text = objectModeBean.widgetHeader
        // Any exception while building the chart is only printed, so the chart can be left partly
        // updated while progress is already hidden.
        try {
            // If chartData is null, only the title is set and the previous chart stays as it was.
            objectModeBean.chartData?.let { data ->
                view.tvLabelYTitle.text = data.y1Label
                view.tvLabelXTitle.text = data.xLabel
                // An empty text hides the library's own placeholder; tvNoData is used instead.
                view.barChart.setNoDataText("")
                view.barChart.setExtraOffsets(0f, 0f, 0f, 4f)
                // Clearing first drops the previous entries when the widget is bound again.
                view.barChart.clear()
                val xAxisValueFormatter = ArrayList<String>()
                // One x label per item in list order, so IndexAxisValueFormatter maps bar index i
                // to label i.
                data.chartValue.forEach {
                    xAxisValueFormatter.add(AppUtils.getLabel("3015", it.x))
                }
                view.barChart.axisRight.isEnabled = false
                view.barChart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisValueFormatter.toTypedArray())
                val values = ArrayList<BarEntry>()
                val tooltipValues = ArrayList<String>()
                data.chartValue.forEachIndexed { index, chartValueObjectMode ->
                    val entry = BarEntry(index.toFloat(), chartValueObjectMode.y1)
                    values.add(entry)
                    // Tooltip text is y1 rounded; for example, 37.6 gives "38", or "38%" when
                    // isPercent is true.
                    tooltipValues.add(if (isPercent) "${chartValueObjectMode.y1.roundToInt()}%" else "${chartValueObjectMode.y1.roundToInt()}")
                }
                // An empty list, or values that are all zero or below, counts as no data: the
                // message is shown and touch is turned off, so no marker can appear.
                val isDataAvailable = data.chartValue.any { it.y1 > 0 }
                view.tvNoData.visibility = if (isDataAvailable) View.GONE else View.VISIBLE
                view.barChart.apply {
                    isDoubleTapToZoomEnabled = false
                    setPinchZoom(false)
                    setScaleYEnabled(false)
                    setScaleXEnabled(false)
                    setTouchEnabled(isDataAvailable)
                }
                val set1 = BarDataSet(values, "")
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1)
                val data = BarData(dataSets[0])
                // Bar width is in x units, so each bar fills 40% of its one-unit slot.
                data.barWidth = .4f
                set1.color = ResourcesCompat.getColor(resources, colorRes, null)
                set1.setValueTextColor(R.color.colorPrimary)
                set1.isHighlightEnabled = true
                // Only the left axis label format changes with isPercent; the bars themselves
                // carry no value text.
                if (isPercent)
                    view.barChart.axisLeft.valueFormatter =
                        AxisPercentFormatter()
                val arrowLayout =
                    ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow_blank)
                // Canvas that draws the arrow drawable into the bitmap created below.
                val columnSize = Canvas()
                // When the drawable cannot be loaded, no marker is set and touching a bar shows no
                // tooltip.
                if (arrowLayout != null) {
                    // The marker arrow drawable is rendered into a bitmap for the tooltip
                    val bmp = Bitmap.createBitmap(
                        arrowLayout.intrinsicWidth,
                        arrowLayout.intrinsicHeight, Bitmap.Config.ARGB_8888
                    )
                    columnSize.setBitmap(bmp)
                    arrowLayout.setBounds(0, 0, arrowLayout.intrinsicWidth, arrowLayout.intrinsicHeight)
                    arrowLayout.draw(columnSize)
                    val markerView = TooltipMarkerView(
                        context,
                        R.layout.lay_dashboard_log_widget_chart_marker_view,
                        tooltipValues,
                        bmp,
                        backgroundRes
                    )
                    markerView.chartView = view.barChart
                    view.barChart.marker = markerView
                }
                // Values are hidden on the bars, so the tooltip is the only place where numbers
                // appear.
                set1.setDrawValues(false)
                view.barChart.data = data
                // Animates both axes over 2000 ms each.
                view.barChart.animateXY(2000, 2000)
                view.barChart.invalidate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides only panelObjectModeProgress; the retry progressBar is not touched here.
     */
    override fun hideProgress() {
        view.panelObjectModeProgress.visibility = View.GONE
    }

    override fun showProgress() {
        view.panelObjectModeProgress.visibility = View.VISIBLE
    }
}
