/*
 * A dashboard card that shows faulty-device counts as a bar chart, with a slide-in table of error
 * codes. Building the widget inflates its layout, styles the chart, shows the progress panel and
 * wires the retry button to onRetryClick. setData later hides progress and fills the title, chart,
 * tooltip marker and table from an ObjectModeBean. Bars are placed at their list index, so the
 * axis labels and the marker's tooltip texts are both looked up by that same index. The nested
 * marker view shows the rounded value of a tapped bar above it.
 */
package welratec.trakzee.widget.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.trackindia.trackworld.R
import app.adapter.ErrorCodeAdapter
import app.base.BaseRetryView
import app.ids.ViewIds
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ObjectModeBean
import welratec.trakzee.widget.ArrowMarkerView
import welratec.trakzee.widget.DashboardLabelTextView
import welratec.trakzee.widget.VerticalTextView
import welratec.trakzee.widget.chart.IntegerAxisFormatter
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.roundToInt

class FaultyDeviceWidget(context: Context, attrs: AttributeSet? = null) : BaseRetryView(context, attrs) {

    /**
     * The inflated layout is added as this widget's child, and setData reaches every view through
     * it. Property initializers and the init block run in declaration order, so this must stay
     * above init, which uses it through setupChart.
     */
    val view: View = View.inflate(context, R.layout.lay_widget_faulty_device, null).apply {
        addView(this)
    }

    init {
        setupChart()

        showProgress()
        // A retry tap hides the retry panel and shows the spinner before calling the callback. If
        // onRetryClick is null, only the visibility change happens.
        findCachedView(ViewIds.btnRetry).setOnClickListener {
            findCachedView(ViewIds.panelRetry).visibility = View.GONE
            findCachedView(ViewIds.progressBar).visibility = View.VISIBLE
            onRetryClick?.invoke()
        }
    }

    // Looks up views by id, remembering each result
    private var viewCache: HashMap<Int, View>? = null
    /**
     * The map is created on the first call. A view found by findViewById is stored under its id,
     * so later calls for that id skip the search.
     */
    private fun findCachedView(id: Int): View {
        return (viewCache ?: HashMap<Int, View>().also { viewCache = it })[id]
            ?: findViewById<View>(id).also {
                viewCache?.put(id, it)
            }
    }

    /**
     * Hides the progress panel inside the inflated layout; setData calls this first, so the
     * spinner goes away even when the bean has no chart or table.
     */
    override fun hideProgress() {
        view.findViewById<View>(ViewIds.panelObjectModeProgress).visibility = View.GONE
    }

    override fun showProgress() {
        view.findViewById<View>(ViewIds.panelObjectModeProgress).visibility = View.VISIBLE
    }

    /**
     * Sets the look and axes of the chart once, at construction; setData adds the per-data
     * settings on top.
     */
    private fun setupChart() {
        //X AXIS SETTING :::
        val xAxis = view.findViewById<BarChart>(ViewIds.barChart).getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.yOffset = 5f
        // Granularity 1 keeps x labels at whole steps, which matches bars placed at indices 0, 1,
        // 2 and so on.
        xAxis.granularity = 1f


        //Y AXIS SETTING :::
        view.findViewById<BarChart>(ViewIds.barChart).getAxisLeft().apply {
            setDrawGridLines(true)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }
        view.findViewById<BarChart>(ViewIds.barChart).getAxisRight().apply {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }
        //GLOBAL SETTINGS :::
        view.findViewById<BarChart>(ViewIds.barChart).description.isEnabled = false
        // The right axis is styled below but disabled here, so only the left axis is drawn.
        view.findViewById<BarChart>(ViewIds.barChart).getAxisRight().isEnabled = false //HIDE RIGHT SY AXIS
        view.findViewById<BarChart>(ViewIds.barChart).getAxisLeft().axisMinimum = 0f //START GRAPH WITH 0
        view.findViewById<BarChart>(ViewIds.barChart).getAxisRight().axisMinimum = 0f //START GRAPH WITH 0
        view.findViewById<BarChart>(ViewIds.barChart).legend.isEnabled = false
        // Allows up to 10x horizontal zoom, though setData later turns x scaling off.
        view.findViewById<BarChart>(ViewIds.barChart).viewPortHandler.setMaximumScaleX(10f)
        view.findViewById<BarChart>(ViewIds.barChart).xAxis.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<BarChart>(ViewIds.barChart).xAxis.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<BarChart>(ViewIds.barChart).getAxisLeft().axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<BarChart>(ViewIds.barChart).getAxisLeft().textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        view.findViewById<BarChart>(ViewIds.barChart).getAxisRight().axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<BarChart>(ViewIds.barChart).getAxisRight().textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<BarChart>(ViewIds.barChart).xAxis.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<BarChart>(ViewIds.barChart).getAxisLeft().gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<BarChart>(ViewIds.barChart).getAxisRight().gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<BarChart>(ViewIds.barChart).xAxis.enableGridDashedLine(
            12f,
            12f,
            0f
        ) //setting dashed x grid lines
        view.findViewById<BarChart>(ViewIds.barChart).getAxisLeft().enableGridDashedLine(
            12f,
            12f,
            0f
        ) //setting dashed y left grid lines
        view.findViewById<BarChart>(ViewIds.barChart).getAxisRight().enableGridDashedLine(
            12f,
            12f,
            0f
        ) //setting dashed y right grid lines
        // A minimum width keeps the left axis from changing size as label widths change.
        view.findViewById<BarChart>(ViewIds.barChart).getAxisLeft().minWidth = 40f
        view.findViewById<BarChart>(ViewIds.barChart).invalidate()
    }

    var widgetData: ObjectModeBean? = null
    /**
     * Keeps the bean in widgetData and fills the widget from it. The whole body is in a try block,
     * so an exception is printed and the widget stays as far as it had been filled.
     */
    fun setData(objectModeBean: ObjectModeBean) {
        hideProgress()
        widgetData = objectModeBean

        view.findViewById<DashboardLabelTextView>(ViewIds.tvTitle).text =
            objectModeBean.widgetHeader

        try {
            objectModeBean.chartData?.let { chart ->
                view.findViewById<VerticalTextView>(ViewIds.tvLabelYTitle).text = chart.y1Label
                view.findViewById<DashboardLabelTextView>(ViewIds.tvLabelXTitle).text = chart.xLabel
                // One label per data point, and false lets the library adjust the count.
                view.findViewById<BarChart>(ViewIds.barChart).xAxis.setLabelCount(chart.chartValue.size, false);
                view.findViewById<BarChart>(ViewIds.barChart).setNoDataText("")

                view.findViewById<BarChart>(ViewIds.barChart).setExtraOffsets(
                    0f,
                    0f,
                    0f,
                    4f
                );

                // Drops the chart's previous data before rebuilding, so repeated setData calls
                // replace the bars instead of adding to them.
                view.findViewById<BarChart>(ViewIds.barChart).clear()
                val labelValue = ArrayList<String>()
                val values = ArrayList<BarEntry>()
                val markerValue = ArrayList<String>()
                // Each point becomes a bar at x equal to its index, so three points land at 0, 1
                // and 2. The label list and the tooltip list are filled in the same order, so
                // index i gives both the axis label and the tooltip for bar i. The tooltip is y1
                // rounded, so 2.6 shows "3".
                chart.chartValue.forEachIndexed { index, chartValueObjectMode ->
                    labelValue.add(AppUtils.getLabel("3015", chartValueObjectMode.x))
                    values.add(
                        BarEntry(
                            index.toFloat(),
                            chartValueObjectMode.y1,
                        )
                    )
                    markerValue.add(chartValueObjectMode.y1.roundToInt().toString())
                }
                view.findViewById<BarChart>(ViewIds.barChart).axisRight.isEnabled = false
                view.findViewById<BarChart>(ViewIds.barChart).xAxis.valueFormatter =
                    IndexAxisValueFormatter(
                        labelValue.toTypedArray()
                    )

                // True only if some y1 is above zero, so an empty list or all-zero values show the
                // no-data text. Touch is then turned off, and no marker can open on an empty
                // chart.
                var isDataAvailable = chart.chartValue.any { it.y1.toDouble() > 0 }
                view.findViewById<AppCompatTextView>(ViewIds.tvNoData).visibility =
                    if (isDataAvailable) GONE else VISIBLE

                // All zoom gestures are turned off, so touch serves only to highlight a bar and
                // open its marker.
                view.findViewById<BarChart>(ViewIds.barChart).isDoubleTapToZoomEnabled = false
                view.findViewById<BarChart>(ViewIds.barChart).setPinchZoom(false)
                view.findViewById<BarChart>(ViewIds.barChart).isScaleYEnabled = false
                view.findViewById<BarChart>(ViewIds.barChart).isScaleXEnabled = false
                view.findViewById<BarChart>(ViewIds.barChart).setTouchEnabled(isDataAvailable)
                val set1 = BarDataSet(values, "")

                val data = BarData(set1)

                // Bar width is a fraction of the one-unit spacing between indices, so each bar
                // takes 0.4 of its slot.
                data.barWidth = 0.4f
                set1.color = ResourcesCompat.getColor(resources, R.color.colorFaultyDevice, null)
                set1.valueTextColor = R.color.colorPrimary
                set1.isHighlightEnabled = true

                // The arrow drawable is drawn into a bitmap at its own size for the marker. If the
                // drawable cannot be loaded, no marker is set and tapping a bar shows nothing.
                val strArrowImageBlank =
                    ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow_blank)
                val arrowCanvasBlank = Canvas()
                strArrowImageBlank?.let {
                    val arrowBitmapBlank = Bitmap.createBitmap(
                        it.intrinsicWidth,
                        it.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    arrowCanvasBlank.setBitmap(arrowBitmapBlank)
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    it.draw(arrowCanvasBlank)

                    val markerViewBlank = FaultyMarkerView(context,
                        R.layout.lay_dashboard_log_widget_chart_marker_view,
                        markerValue,
                        arrowBitmapBlank,
                        R.drawable.bg_faulty_device
                    )
                    // Links the marker to the chart it is drawn on before the marker is installed.
                    markerViewBlank.chartView = view.findViewById<BarChart>(ViewIds.barChart)
                    view.findViewById<BarChart>(ViewIds.barChart).setMarker(markerViewBlank)
                }
                // Values are not printed on the bars and appear only in the marker.
                set1.setDrawValues(false)
                view.findViewById<BarChart>(ViewIds.barChart).data = data
                // Both axes animate over 2000 ms each time data is set.
                view.findViewById<BarChart>(ViewIds.barChart).animateXY(2000, 2000)
                view.findViewById<BarChart>(ViewIds.barChart).invalidate()

                // This label gets the x-axis title and is also the tap target that opens the
                // error-code panel. Its click listener is set only in the table block below.
                view.findViewById<DashboardLabelTextView>(ViewIds.tvErrorCodeLabel).text = chart.xLabel
            }

            // The first header goes to the error-code label and the second to the description
            // label. Any further headers are ignored, and missing ones leave those labels
            // unchanged.
            objectModeBean.table?.let { table ->
                for (i in 0 until table.columnHeader.size) {
                    when (i) {
                        0 -> {
                            view.findViewById<DashboardLabelTextView>(ViewIds.tvLabelErrorCode).text =
                                table.columnHeader[i]
                        }
                        1 -> {
                            view.findViewById<DashboardLabelTextView>(ViewIds.tvLabelDescription).text =
                                table.columnHeader[i]
                        }
                    }
                }

                // A new adapter is made on every setData call and replaces the previous one on the
                // list.
                val adapter = ErrorCodeAdapter(
                    context,
                )
                view.findViewById<RecyclerView>(ViewIds.rvErrorCode).layoutManager =  LinearLayoutManager(context)
                view.findViewById<RecyclerView>(ViewIds.rvErrorCode).adapter = adapter

                adapter.setItems(table.tableData)

                // Opening starts the slide-in animation on the panel and then makes it visible.
                view.findViewById<DashboardLabelTextView>(ViewIds.tvErrorCodeLabel).setOnClickListener {
                    val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fab_slide_in_from_right)
                    view.findViewById<ConstraintLayout>(ViewIds.panelErrorCode).startAnimation(animation)
                    view.findViewById<ConstraintLayout>(ViewIds.panelErrorCode).visibility = View.VISIBLE
                }
                // Closing slides the panel out, scrolls the list back to its top so it reopens at
                // the first row, and hides the panel.
                view.findViewById<AppCompatImageView>(ViewIds.ivClose).setOnClickListener {
                    val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fab_slide_out_to_right)
                    view.findViewById<ConstraintLayout>(ViewIds.panelErrorCode).startAnimation(animation)
                    view.findViewById<RecyclerView>(ViewIds.rvErrorCode).smoothScrollToPosition(0);
                    view.findViewById<ConstraintLayout>(ViewIds.panelErrorCode).visibility = View.GONE
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tooltip marker for a tapped bar: it shows that bar's text from tooltipValueArray on the
     * given background.
     */
    class FaultyMarkerView(
        context: Context, layoutResource: Int,
        private val tooltipValueArray: ArrayList<String>,
        bitmap: Bitmap,
        private val backgroundRes: Int
    ) :
        ArrowMarkerView(context, layoutResource, bitmap) {

        // Looks up views by id, remembering each result
        private var viewCache: HashMap<Int, View>? = null
        private fun findCachedView(id: Int): View {
            return (viewCache ?: HashMap<Int, View>().also { viewCache = it })[id]
                ?: findViewById<View>(id).also {
                    viewCache?.put(id, it)
                }
        }

        override fun getOffset(): MPPointF {
            // Moves the marker left by half its width and up by its full height, so it sits
            // centred above the touched point. A 120 by 60 marker gives an offset of (-60, -60).
            return MPPointF(-(width / 2).toFloat(), -height.toFloat())
        }

        @Override
        override fun refreshContent(e: Entry, highlight: Highlight) {
            // With an empty tooltip list, nothing is updated and super.refreshContent is skipped.
            // Otherwise the entry's x, which is its bar index from setData, picks the text.
            if (tooltipValueArray.size > 0) {
                findCachedView(ViewIds.tvValue).let {
                    (it as DashboardLabelTextView).setText(
                        tooltipValueArray[e.x.toInt()]
                    )
                }
                // The background drawable is loaded again and set on every refresh.
                findCachedView(ViewIds.tvValue).let {
                    (it as DashboardLabelTextView).setBackground(
                        ContextCompat.getDrawable(context, backgroundRes)
                    )
                }
                super.refreshContent(e, highlight)
            }
        }

    }
}
