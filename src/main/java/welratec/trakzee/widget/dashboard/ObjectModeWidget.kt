/*
 * Shows a dashboard bar chart of one value per mode and copies the first five values into separate
 * count labels. Construction inflates the layout, styles the chart once and shows the progress
 * panel. setData hides that panel, rebuilds the bars and axis labels from the bean and redraws
 * with animation. Tapping a bar opens a table for that point when the point carries one. The retry
 * button hides the retry panel, shows the progress bar and invokes onRetryClick if it is set, so
 * the caller can load again and call setData.
 */
package welratec.trakzee.widget.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.trackindia.trackworld.R
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ObjectModeBean
import welratec.trakzee.widget.DashboardLabelTextView
import welratec.trakzee.widget.VerticalTextView
import welratec.trakzee.widget.chart.IntegerAxisFormatter
import app.base.BaseRetryView
import app.ids.ViewIds
import kotlin.math.roundToInt

class ObjectModeWidget(context: Context, attrs: AttributeSet? = null) : BaseRetryView(context, attrs) {
    /**
     * Inflated with no parent and attached in init; setData, configureChart and the progress
     * methods all search within this view.
     */
    val view: View = View.inflate(context, R.layout.lay_widget_object_mode, null)
    /**
     * Holds the last bean passed to setData; stays null until the first call.
     */
    var widgetData: ObjectModeBean? = null

    init {
        addView(view)

        // Styling runs before any data arrives, so setData only has to replace entries, labels and
        // colors.
        configureChart()
        showProgress()

        // Each lookup uses !!, so a layout without these ids throws during construction.
        findCachedView<AppCompatButton>(ViewIds.btnRetry)!!.setOnClickListener {
            findCachedView<LinearLayout>(ViewIds.panelRetry)!!.visibility = View.GONE
            findCachedView<ContentLoadingProgressBar>(ViewIds.progressBar)!!.visibility = View.VISIBLE
            onRetryClick?.invoke()
        }
    }

    /**
     * Sets axis look, grid and zoom limits once; data-dependent settings are left to setData.
     */
    private fun configureChart() {
        val mChart = view.findViewById<BarChart>(ViewIds.barChartObjectMode)

        mChart.xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(true)
            setCenterAxisLabels(false)
            setAvoidFirstLastClipping(false)
            yOffset = 5f
            // Granularity 1 keeps one x step per bar, which matches the integer x indexes that
            // setData gives the entries.
            granularity = 1f
            // Asks for about five x labels, with force off, so the library may choose a different
            // count.
            setLabelCount(5, false)
        }

        mChart.axisLeft.run {
            setDrawGridLines(true)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }

        mChart.axisRight.run {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }

        mChart.description.isEnabled = false
        // The right axis is styled above but hidden here; setData hides it again on every call.
        mChart.axisRight.isEnabled = false
        // Both minimums are fixed at zero so each bar starts from the baseline even when all
        // values are large.
        mChart.axisLeft.axisMinimum = 0f
        mChart.axisRight.axisMinimum = 0f
        mChart.legend.isEnabled = false

        // Limits horizontal zoom to ten times the full width.
        mChart.viewPortHandler.setMaximumScaleX(10f)

        mChart.xAxis.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        mChart.xAxis.textColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        mChart.axisLeft.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        mChart.axisLeft.textColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        mChart.axisRight.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        mChart.axisRight.textColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        mChart.xAxis.gridColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        mChart.axisLeft.gridColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        mChart.axisRight.gridColor = ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        // Grid lines are dashed: 12 px drawn, 12 px gap, with no phase shift.
        mChart.xAxis.enableGridDashedLine(12F, 12F, 0F)
        mChart.axisLeft.enableGridDashedLine(12F, 12F, 0F)
        mChart.axisRight.enableGridDashedLine(12F, 12F, 0F)

        // A minimum width of 40 keeps the left axis from shrinking when its labels are short.
        mChart.axisLeft.minWidth = 40F
        mChart.invalidate()
    }

    // looks a view up once and keeps it for later calls
    private fun <T : View> findCachedView(id: Int): T? {
        // The map is created on first use.
        if (viewCache == null) viewCache = hashMapOf()
        @Suppress("UNCHECKED_CAST")
        var findCachedView = viewCache!![id] as? T
        if (findCachedView == null) {
            findCachedView = findViewById<T>(id)
            // A null result is stored as well, so a missing id is searched again on every call.
            viewCache!![id] = findCachedView
        }
        return findCachedView
    }

    private var viewCache: HashMap<Int, View?>? = null


    override fun hideProgress() {
        view.findViewById<View>(ViewIds.panelObjectModeProgress).visibility = View.GONE
    }

    override fun showProgress() {
        view.findViewById<View>(ViewIds.panelObjectModeProgress).visibility = View.VISIBLE
    }

    /**
     * Each call replaces the whole chart, so calling it again with new data does not stack bars.
     */
    fun setData(objectModeBean: ObjectModeBean) {
        hideProgress()
        widgetData = objectModeBean

        val labels = arrayListOf<String>()
        val entries = arrayListOf<BarEntry>()

        view.findViewById<DashboardLabelTextView>(ViewIds.tvTitle).text = objectModeBean.widgetHeader

        // Any exception is only printed, and the widget stays in whatever state it reached, with
        // the progress panel already hidden.
        try {
            // With no chartData only the title changes, and the chart keeps its previous content.
            objectModeBean.chartData?.let { chartData ->
                view.findViewById<VerticalTextView>(ViewIds.tvLabelVehicle).text = chartData.y1Label
                view.findViewById<BarChart>(ViewIds.barChartObjectMode).apply {

                    setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                        override fun onNothingSelected() {
                        }

                        override fun onValueSelected(e: Entry?, h: Highlight?) {
                            if (!chartData.chartValue.isNullOrEmpty()) {
                                // A bar's x is its list index, as set when the entries are built,
                                // so tapping the third bar gives x 2.0 and reads chartValue[2].
                                val chartValue = chartData.chartValue[h!!.x.toInt()]
                                val tableY1 = chartValue.tableY1
                                if (tableY1 != null) {
                                    AppUtils.openTable(
                                        this@ObjectModeWidget.context,
                                        tableY1,
                                        chartValue.y1.toString()
                                    )
                                }
                            }
                        }
                    })

                    setNoDataText("")
                    setExtraOffsets(0F, 0F, 0F, 4F)
                    // Removes earlier data before the new entries are added.
                    clear()

                    labels.clear()
                    chartData.chartValue.forEach {
                        labels.add(AppUtils.getLabel("3015", it.x))
                    }

                    axisRight.isEnabled = false
                    // Maps each integer x to the label at that position, so label i sits under bar
                    // i.
                    xAxis.valueFormatter = IndexAxisValueFormatter(labels.toTypedArray())
                    entries.clear()
                    for (i in 0 until chartData.chartValue.size) {

                        entries.add(BarEntry(i.toFloat(), chartData.chartValue[i].y1))

                        // Only indexes 0 to 4 have labels; a sixth or later value appears only as
                        // a bar. Values are rounded, for example 2.5 shows as 3.
                        when (i) {
                            0 -> view.findViewById<DashboardLabelTextView>(ViewIds.tvValueGotoGo).text =
                                chartData.chartValue[i].y1.roundToInt().toString()
                            1 -> view.findViewById<DashboardLabelTextView>(ViewIds.tvValueOnJob).text =
                                chartData.chartValue[i].y1.roundToInt().toString()
                            2 -> view.findViewById<DashboardLabelTextView>(ViewIds.tvValueAccident).text =
                                chartData.chartValue[i].y1.roundToInt().toString()
                            3 -> view.findViewById<DashboardLabelTextView>(ViewIds.tvValueRepair).text =
                                chartData.chartValue[i].y1.roundToInt().toString()
                            4 -> view.findViewById<DashboardLabelTextView>(ViewIds.tvValueBreakDown).text =
                                chartData.chartValue[i].y1.roundToInt().toString()
                        }
                    }

                    var isLineColored = false
                    // return@forEach only ends the current pass of the loop, so the flag just
                    // records whether any value is above zero.
                    chartData.chartValue.forEach {
                        if (it.y1 > 0) {
                            isLineColored = true
                            return@forEach
                        }
                    }

                    isDoubleTapToZoomEnabled = false
                    setPinchZoom(false)
                    isScaleYEnabled = false
                    isScaleXEnabled = false
                    // When every value is zero or below, touch is turned off, so no bar can be
                    // tapped to open a table.
                    isTouchEnabled = isLineColored

                    val barDataSet = BarDataSet(entries, "")

                    val barData = BarData(barDataSet)
                    // A width of 0.4 x-units leaves a gap between neighbouring bars.
                    barData.barWidth = .4f //set custom bar width
                    val arrayColor = resources.getIntArray(R.array.objectModeColorArray).toList()
                    // The library reuses colors by bar index, wrapping around when there are more
                    // bars than colors.
                    barDataSet.colors = arrayColor
                    barDataSet.valueTextColor = R.color.colorPrimary
                    barDataSet.isHighlightEnabled = true
                    barDataSet.setDrawValues(false)

                    setData(barData)

                    // Both axes animate over 2000 ms each time data is set.
                    animateXY(2000, 2000)
                    invalidate()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
