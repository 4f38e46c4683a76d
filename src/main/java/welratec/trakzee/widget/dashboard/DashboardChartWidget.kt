/*
 * Shows a dashboard widget that plots one series of values from an ObjectModeBean as a bar chart,
 * with a progress panel, a retry panel, a no-data label and a tooltip marker. Construction
 * inflates the layout, applies fixed axis styling once and shows progress. setData later hides
 * progress, fills the titles and rebuilds the chart data and marker from scratch on each call.
 * TooltipMarkerView reads a list of rounded value strings built in setData, indexed by the x
 * position of the touched bar.
 */
package welratec.trakzee.widget.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.trackindia.trackworld.R

import app.ids.ViewIds
import app.base.BaseRetryView

import kotlinx.android.synthetic.main.lay_widget_log.view.*

import kotlin.math.roundToInt

import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ObjectModeBean
import welratec.trakzee.widget.BitmapMarkerView
import welratec.trakzee.widget.DashboardLabelTextView
import welratec.trakzee.widget.chart.IntegerAxisFormatter

class DashboardChartWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
    ) : BaseRetryView(context, attrs) {

    /**
     * Inflated with no parent so that init can attach it with addView; every chart and label
     * lookup goes through this view.
     */
    val view: View = inflate(context, R.layout.lay_widget_log, null)

    /**
     * Holds the last bean passed to setData and stays null until the first call.
     */
    var widgetData: ObjectModeBean? = null

    init {
        addView(view)
        // Axis styling is applied before any data arrives, so setData only has to replace the
        // data, the labels and the marker.
        setupChart()
        // Progress stays visible from construction until setData hides it.
        showProgress()
        // Retry swaps the retry panel for the progress bar and then calls the nullable
        // onRetryClick callback, which is skipped when none is set.
        findViewById<AppCompatButton>(ViewIds.btnRetry).setOnClickListener {
            findViewById<LinearLayout>(ViewIds.panelRetry).visibility = View.GONE
            findViewById<ContentLoadingProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
            onRetryClick?.invoke()
        }
    }

    private fun setupChart() {
        view.barChart.apply {
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setCenterAxisLabels(false)
                setAvoidFirstLastClipping(false)
                yOffset = 5.0f
                // Granularity 1 keeps x labels on whole steps, so each label lands on one bar
                // index that IndexAxisValueFormatter can map.
                granularity = 1f
            }
            axisLeft.apply {
                setDrawGridLines(true)
                xOffset = 5.0f
                granularity = 1f
                valueFormatter = IntegerAxisFormatter()
            }
            axisRight.apply {
                setDrawGridLines(false)
                xOffset = 5.0f
                granularity = 1f
                valueFormatter = IntegerAxisFormatter()
            }
            description.isEnabled = false
            axisRight.isEnabled = false
            // Both value axes start at zero, so bars always grow up from the baseline.
            axisLeft.axisMinimum = 0f
            axisRight.axisMinimum = 0f
            legend.isEnabled = false // hide legends
            // Limits horizontal zoom to ten times the unzoomed width.
            viewPortHandler.setMaximumScaleX(10f)
            xAxis.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
            xAxis.setTextColor(ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null))
            axisLeft.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
            axisLeft.setTextColor(ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null))
            axisRight.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
            axisRight.setTextColor(ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null))
            xAxis.gridColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
            axisLeft.gridColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
            axisRight.gridColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

            // Grid lines are dashed with 12 units drawn, 12 units skipped and a phase of 0.
            xAxis.enableGridDashedLine(12f, 12f, 0f)
            axisLeft.enableGridDashedLine(12f, 12f, 0f)
            axisRight.enableGridDashedLine(12f, 12f, 0f)

            // A minimum width keeps the left axis area from shrinking when its labels are short.
            axisLeft.setMinWidth(40f)

            invalidate()
        }
    }

    override fun hideProgress() {
        view.panelObjectModeProgress.visibility = View.GONE
    }

    override fun showProgress() {
        view.panelObjectModeProgress.visibility = View.VISIBLE
    }

    /**
     * Fills the titles, then builds the labels, bar entries, tooltip strings and marker from
     * chartData; nothing in the chart changes when chartData is null.
     */
    fun setData(objectModeBean: ObjectModeBean) {
        hideProgress()
        this.widgetData = objectModeBean
        view.tvTitle.text = objectModeBean.widgetHeader
        try {
            val chartData = objectModeBean.chartData
            if (chartData != null) {
                view.tvLabelYTitle.text = chartData.y1Label
                view.tvLabelXTitle.text = chartData.xLabel

                view.barChart.setNoDataText("")
                view.barChart.setExtraOffsets(0f,0f,0f,4f)

                // Clearing drops the previous data before the new set is built, so repeated calls
                // do not stack old bars.
                view.barChart.clear()

                // Builds one label per point, where label i belongs to bar i; three points give
                // labels at x 0, 1 and 2.
                val xVal = mutableListOf<String>()
                chartData.chartValue.forEach {
                    xVal.add(AppUtils.getLabel("3015", it.x))
                }

                view.barChart.axisRight.isEnabled = false
                val xAxis = view.barChart.xAxis
                xAxis.valueFormatter = IndexAxisValueFormatter(xVal.toTypedArray())

                // Each bar uses its list index as x, and values2 keeps the rounded y at the same
                // index for the tooltip; for example, y 3.6 at index 2 gives BarEntry(2, 3.6) and
                // "4".
                val values1 = mutableListOf<BarEntry>()
                val values2 = mutableListOf<String>()
                for (i in chartData.chartValue.indices) {
                    val y1 = chartData.chartValue[i].y1
                    values1.add(BarEntry(i.toFloat(), y1))
                    values2.add(y1.roundToInt().toString())
                }

                // The chart is only interactive when at least one value is above zero
                var drawLabel = false
                for (value in chartData.chartValue) {
                    if (value.y1 > 0.0) {
                        drawLabel = true
                        break
                    }
                }


                // If the list is empty or no y1 is above zero, the no-data label shows and touch
                // is turned off, so no marker can appear.
                view.tvNoData.visibility = if (!drawLabel) View.VISIBLE else View.GONE
                view.barChart.apply {

                    this.isDoubleTapToZoomEnabled = false
                    this.setPinchZoom(false)
                    this.isScaleYEnabled = false
                    this.isScaleXEnabled = false
                    this.setTouchEnabled(drawLabel)
                }

                val set1 = BarDataSet(values1, "")
                val dataSets: MutableList<IBarDataSet?> = ArrayList()
                dataSets.add(set1)
                val data = BarData(dataSets)
                // Each bar fills 0.4 of the one-unit spacing between indices.
                data.barWidth = 0.4f // set custom bar width
                set1.color = ResourcesCompat.getColor(resources, R.color.colorDataFrequency, null)
                set1.setValueTextColor(R.color.colorPrimary)
                set1.isHighlightEnabled = true

                // The marker drawable is drawn into an ARGB_8888 bitmap at its intrinsic size; if
                // the drawable cannot be loaded, no new marker is set.
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow_blank)

                val canvas = Canvas()
                drawable?.let {
                    val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    canvas.setBitmap(bitmap)
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    it.draw(canvas)
                    val mv = TooltipMarkerView(
                        context,
                        R.layout.lay_dashboard_log_widget_chart_marker_view,
                        ArrayList(values2),
                        bitmap,
                        R.drawable.bg_data_frequency
                    )
                    mv.chartView = view.barChart
                    view.barChart.marker = mv
                }

                // Values are not drawn on the bars; they appear only through the tooltip marker.
                set1.setDrawValues(false)

                view.barChart.data = data
                // Animates both axes over 2000 ms each before the final redraw.
                view.barChart.animateXY(2000, 2000)
                view.barChart.invalidate()
            }
        } catch (e: Exception) {
            // Any failure is only printed; progress has already been hidden, so the widget keeps
            // its titles and whatever the chart showed at the point of failure.
            e.printStackTrace()
        }
    }

    /**
     * Marker that shows the precomputed value string of the touched bar on the given background.
     */
    class TooltipMarkerView(
        context: Context, layoutResource: Int,
        private val tooltipValueArray: ArrayList<String>,
        bitmap: Bitmap,
        private val backgroundRes: Int
    ) : BitmapMarkerView(context, layoutResource, bitmap) {

        override fun getOffset(): MPPointF {
            // Centers the marker horizontally over the touch point and places its bottom edge
            // there; a 100 by 60 marker gives an offset of (-50, -60).
            return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
        }

        // runs every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        override fun refreshContent(e: Entry, highlight: Highlight) {
            // With an empty list, neither the text is updated nor the parent refresh is run.
            if (tooltipValueArray.size > 0) {
                findViewById<DashboardLabelTextView>(ViewIds.tvValue).let {
                    // The entry's x is the bar's list index, so its integer form picks the
                    // matching rounded string.
                    it.text = tooltipValueArray[e.x.toInt()]
                    it.background = ContextCompat.getDrawable(context, backgroundRes)
                }
                super.refreshContent(e, highlight)
            }
        }
    }
}
