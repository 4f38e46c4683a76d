/*
 * A dashboard card showing total and average fleet distance, with a line chart of one distance
 * value per x label. Construction inflates the layout, styles the chart axes once and shows the
 * loading panel. setData later hides that panel, fills the value, label and unit texts, and
 * rebuilds the chart's labels, dataset and tap marker from chartData. The retry button hides the
 * retry panel, shows a progress bar and calls onRetryClick. findCachedView keeps lookups in a
 * lazily created map, while most other lookups call view.findViewById each time.
 */
package welratec.trakzee.widget.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.trackindia.trackworld.R

import app.ids.ViewIds
import app.base.BaseRetryView

import welratec.trakzee.models.DashboardFleetUsageBean
import welratec.trakzee.widget.ChartMarkerView
import welratec.trakzee.widget.DashboardLabelTextView
import welratec.trakzee.widget.VerticalTextView
import welratec.trakzee.widget.chart.IntegerAxisFormatter

class FleetUsageWidget(context: Context, attrs: AttributeSet? = null) : BaseRetryView(context, attrs) {

    /**
     * The layout is inflated with no parent and attached in init, so lookups through view and
     * through this widget reach the same children.
     */
    val view: View = inflate(context, R.layout.lay_widget_fleet_usage, null)
    var widgetData: DashboardFleetUsageBean? = null
    /**
     * Starts null and is created on first use by findCachedView; ids whose lookup returned null
     * are stored as null and searched again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * addView must run before any findCachedView call, because findViewById on this widget only
     * searches children already attached; showProgress leaves the card loading until setData is
     * called.
     */
    init {
        addView(view)
        setupChart()
        showProgress()

        (findCachedView(ViewIds.btnRetry) as AppCompatButton).setOnClickListener {
            (findCachedView(ViewIds.panelRetry) as LinearLayout).visibility = View.GONE
            (findCachedView(ViewIds.progressBar) as ContentLoadingProgressBar).visibility = View.VISIBLE
            // onRetryClick is nullable, so with no handler set a tap only swaps the retry panel
            // for the progress bar.
            onRetryClick?.invoke()
        }
    }

    private fun setupChart() {

        // Granularity 1 keeps x labels on whole indices, matching the entry x values 0, 1, 2…
        // built in setData; at most 10 labels are requested.
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setCenterAxisLabels(true)
            setAvoidFirstLastClipping(true)
            yOffset = 5f
            granularity = 1f
            labelCount = 10
        }

        // The same styling is applied to both y axes, though the right axis is disabled below and
        // again in setData.
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisLeft.apply {
            setDrawGridLines(true)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }

        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisRight.apply {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }

        view.findViewById<LineChart>(ViewIds.lineChartDashboard).description.isEnabled = false
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisRight.isEnabled = false
        // Both y axes start at 0, so an all-zero series draws flat along the bottom edge.
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisLeft.axisMinimum = 0f
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisRight.axisMinimum = 0f
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).legend.isEnabled = false
        // Caps horizontal zoom at ten times, although setData later turns off scaling and pinch
        // zoom entirely.
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).viewPortHandler.setMaximumScaleX(10f)
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisLeft.gridColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).xAxis.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).xAxis.textColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisLeft.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisLeft.textColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisRight.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisRight.textColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        view.findViewById<LineChart>(ViewIds.lineChartDashboard).xAxis.gridColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisLeft.gridColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisRight.gridColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        // Dashes of 12 with gaps of 12 and phase 0 are applied to the grid lines of all three
        // axes.
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).xAxis.enableGridDashedLine(12f, 12f, 0f)
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisLeft.enableGridDashedLine(12f, 12f, 0f)
        view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisRight.enableGridDashedLine(12f, 12f, 0f)

        view.findViewById<LineChart>(ViewIds.lineChartDashboard).invalidate()
    }

    /**
     * Memoizes findViewById by id: the first call for an id searches the tree and stores the
     * result, and later calls return the stored view. A null result is stored as null and so
     * triggers a fresh search next time.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Toggles panelFleetUsageProgress, which is a different view from the progressBar shown by the
     * retry button.
     */
    override fun hideProgress() {
        view.findViewById<View>(ViewIds.panelFleetUsageProgress).visibility = View.GONE
    }

    override fun showProgress() {
        view.findViewById<View>(ViewIds.panelFleetUsageProgress).visibility = View.VISIBLE
    }

    /**
     * Stores the bean and hides the loading panel before filling anything, so the panel is hidden
     * even if chart building fails later.
     */
    fun setData(data: DashboardFleetUsageBean) {
        this.widgetData = data
        hideProgress()

        // A null totalDistance skips this block and leaves whatever texts were shown before.
        data.totalDistance?.let { totalFleetUsage ->
            view.findViewById<AppCompatTextView>(ViewIds.tvTotalFleetUsageValue).text = totalFleetUsage.value.toString()
            view.findViewById<DashboardLabelTextView>(ViewIds.tvTotalFleetUsageLabel).text = totalFleetUsage.label
            view.findViewById<DashboardLabelTextView>(ViewIds.tvTotalFleetUsageKm).text = totalFleetUsage.unit
        }

        data.avgDistance?.let { avgFleetUsage ->
            view.findViewById<AppCompatTextView>(ViewIds.tvAvgFleetUsageValue).text = avgFleetUsage.value.toString()
            view.findViewById<DashboardLabelTextView>(ViewIds.tvAvgFleetUsageLabel).text = avgFleetUsage.label
            view.findViewById<DashboardLabelTextView>(ViewIds.tvAvgFleetUsageKm).text = avgFleetUsage.unit
        }

        (findCachedView(ViewIds.tvLabelFleetUsage) as DashboardLabelTextView).text = data.widgetHeader
        // Any exception while building the chart is caught and printed, so the text fields above
        // are still shown even if the chart is left partly set up.
        try {
            data.chartData?.let { chartData ->

                val xUnit = if (chartData.xUnit.isEmpty()) "" else " (${chartData.xUnit})"
                // An empty unit adds nothing; a unit such as "km" becomes " (km)", with a leading
                // space, for the axis titles and marker lines.
                val yUnit = if (chartData.y1Unit.isEmpty()) "" else " (${chartData.y1Unit})"

                view.findViewById<LineChart>(ViewIds.lineChartDashboard).setNoDataText("")
                view.findViewById<DashboardLabelTextView>(ViewIds.tvGraphXLabel).text = chartData.xLabel + xUnit
                view.findViewById<VerticalTextView>(ViewIds.tvGraphYLabel).text = chartData.y1Label + yUnit

                // Removes the previous dataset before rebuilding, so repeated setData calls do not
                // stack old data.
                view.findViewById<LineChart>(ViewIds.lineChartDashboard).clear()

                val labelList = ArrayList<String>()

                // Label i belongs to the entry at x = i, because IndexAxisValueFormatter turns an
                // axis value into the label at that index.
                for (xValue in chartData.chartValue) {
                    labelList.add(xValue.x)
                }

                view.findViewById<LineChart>(ViewIds.lineChartDashboard).axisRight.isEnabled = false
                view.findViewById<LineChart>(ViewIds.lineChartDashboard).xAxis.valueFormatter = IndexAxisValueFormatter(labelList.toTypedArray())

                //Y1 axis data
                val values = ArrayList<Entry>()

                var pointArray = ArrayList<String>()
                var markerArray = ArrayList<String>()

                // Every point gets the same distance title. Its marker line joins y1, a space and
                // yUnit, so y1 = 12.5 with unit "km" gives "12.5  (km)".
                for (i in chartData.chartValue.indices) {
                    values.add(Entry(i.toFloat(), chartData.chartValue[i].y1))
                    pointArray.add(context.getString(R.string.distance))
                    markerArray.add(chartData.chartValue[i].y1.toString() + " " + yUnit)
                }

                // False when the list is empty or every y1 is zero or less; touch is then
                // disabled, so no marker can be opened on a flat chart.
                val isValid = chartData.chartValue.any { it.y1 > 0 }

                //region Disable Pinch to Zoom
                view.findViewById<LineChart>(ViewIds.lineChartDashboard).setDoubleTapToZoomEnabled(false)
                view.findViewById<LineChart>(ViewIds.lineChartDashboard).setPinchZoom(false)
                view.findViewById<LineChart>(ViewIds.lineChartDashboard).isScaleYEnabled = false
                view.findViewById<LineChart>(ViewIds.lineChartDashboard).isScaleXEnabled = false
                view.findViewById<LineChart>(ViewIds.lineChartDashboard).setTouchEnabled(isValid)
                //endregion

                val set1 = LineDataSet(values, "")
                // LineData keeps a reference to set1, so the styling applied below still takes
                // effect before the data is attached.
                val lineData = LineData(set1)

                set1.color = ContextCompat.getColor(context, R.color.colorFleetUsageGraphLine)
                set1.lineWidth = 8f

                set1.setDrawFilled(true)
                set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.chart_gradient_fleet_usage))

                // This later assignment overrides the 8f above, so the drawn line is 1.5 wide.
                set1.lineWidth = 1.5f
                set1.valueTextColor = R.color.colorPrimary
                // Horizontal bezier draws a smoothed curve through the points instead of straight
                // segments.
                set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

                set1.isHighlightEnabled = true
                set1.setDrawCircles(true)
                // The point circles take the line color, which was already set above.
                set1.setCircleColor(set1.color)


                val chartMarkerViewArrowIcon = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow)

                // The arrow drawable is rendered into a bitmap at its intrinsic size. If the
                // drawable is missing, no marker is assigned in this call.
                val c = Canvas()
                if (chartMarkerViewArrowIcon != null) {
                    val bitmap = Bitmap.createBitmap(
                        chartMarkerViewArrowIcon.intrinsicWidth,
                        chartMarkerViewArrowIcon.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )

                    c.setBitmap(bitmap)
                    // A drawable with no intrinsic size reports -1, which makes createBitmap above
                    // throw; the outer catch absorbs that.
                    chartMarkerViewArrowIcon.setBounds(0, 0, chartMarkerViewArrowIcon.intrinsicWidth, chartMarkerViewArrowIcon.intrinsicHeight)
                    chartMarkerViewArrowIcon.draw(c)

                    // The titles and marker lines are passed in index order, one per entry, so the
                    // marker can match a tapped point to its text.
                    val markerView = ChartMarkerView(
                        context,
                        R.layout.lay_dashboard_chart_marker_view,
                        pointArray.toTypedArray(),
                        markerArray,
                        bitmap,
                        false,
                        false
                    )
                    markerView.chartView = view.findViewById<LineChart>(ViewIds.lineChartDashboard)

                    view.findViewById<LineChart>(ViewIds.lineChartDashboard).marker = markerView
                }

                (set1).setDrawValues(false)
                // The data is assigned only after the dataset and marker are set up, then animated
                // over 2000 ms on each axis and redrawn.
                view.findViewById<LineChart>(ViewIds.lineChartDashboard).data = lineData
                view.findViewById<LineChart>(ViewIds.lineChartDashboard).animateXY(2000, 2000)
                view.findViewById<LineChart>(ViewIds.lineChartDashboard).invalidate()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
