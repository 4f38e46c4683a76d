/*
 * Shows one series of values as horizontal bars in a dashboard card, using MPAndroidChart, with a
 * title, two axis captions, a no-data message and a progress panel that doubles as a retry button.
 * Construction inflates the layout, attaches it, applies fixed axis styling once through initChart
 * and wires the panel's tap to onRetryClick from BaseRetryView. showChart is the only data entry
 * point: it hides progress, stores the bean, and rebuilds entries, labels, renderer, colours and
 * tap marker from the bean's chartData before animating. The chart is looked up by id on every
 * use, so all chart state lives in the inflated view.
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
import app.ids.ViewIds
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.trackindia.trackworld.R
import kotlin.math.roundToInt
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ObjectModeBean
import welratec.trakzee.widget.ChartMarkerView
import welratec.trakzee.widget.DashboardLabelTextView
import welratec.trakzee.widget.MarkerView
import welratec.trakzee.widget.TruncatingXAxisRenderer
import welratec.trakzee.widget.VerticalTextView
import welratec.trakzee.widget.chart.IntegerAxisFormatter

class HorizontalBarChartWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    BaseRetryView(context, attrs) {
    /**
     * Inflated with no parent, so the layout root's own layout_ attributes are not applied; the
     * tree only appears once init adds it.
     */
    val view: View = View.inflate(context, R.layout.lay_widget_horizontal_chart, null)
    /**
     * Holds the bean from the most recent showChart call; stays null until the first call.
     */
    var widgetData: ObjectModeBean? = null

    init {
        addView(view)
        initChart()
        // A tap on the progress panel invokes onRetryClick only when a callback has been set;
        // otherwise the tap does nothing.
        view.findViewById<View>(ViewIds.panelDriverBehaviourProgress).setOnClickListener { onRetryClick?.invoke() }
    }

    /**
     * Fixed styling that does not depend on data. In a HorizontalBarChart the X axis carries the
     * categories and the two Y axes carry bar length. Here the left Y axis is hidden and the right
     * one is shown with dashed grid lines. Both Y axes start at zero and use integer labels.
     */
    private fun initChart() {
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setCenterAxisLabels(false)
            setAvoidFirstLastClipping(false)
            yOffset = 5f
            // A granularity of 1 keeps one label per category index, so no labels are placed
            // between bars.
            granularity = 1f
        }
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisLeft.apply {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }

        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisRight.apply {
            setDrawGridLines(true)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }

        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).description.isEnabled = false
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisRight.isEnabled = true
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisLeft.axisMinimum = 0f
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisLeft.isEnabled = false
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisRight.axisMinimum = 0f
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).legend.isEnabled = false
        // Caps zoom at 10x, although showChart later turns scaling off completely.
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).viewPortHandler.setMaximumScaleX(10f)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).xAxis.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).xAxis.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisLeft.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisLeft.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisRight.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisRight.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).xAxis.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisLeft.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisRight.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        // Grid dashes are 12 px drawn, 12 px gap, with no phase offset.
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).xAxis.enableGridDashedLine(12f, 12f, 0f)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisLeft.enableGridDashedLine(12f, 12f, 0f)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).axisRight.enableGridDashedLine(12f, 12f, 0f)
        view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).invalidate()
    }

    override fun showProgress() {
        view.findViewById<View>(ViewIds.panelDriverBehaviourProgress).visibility = VISIBLE
    }

    override fun hideProgress() {
        view.findViewById<View>(ViewIds.panelDriverBehaviourProgress).visibility = GONE
    }

    @JvmOverloads
    fun showChart(objectModeBean: ObjectModeBean, isUserBasicChart: Boolean = true) {
        // Progress is hidden even when chartData is null; in that case only the title changes.
        hideProgress()
        widgetData = objectModeBean
        view.findViewById<DashboardLabelTextView>(ViewIds.tvTitle).text = objectModeBean.widgetHeader
        // Starting at 0 means tvNoData appears when the list is empty or no y1 is above zero, for
        // example values [-3, 0].
        var maxValue = 0f
        try {
            objectModeBean.chartData?.let { chartData ->
                view.findViewById<VerticalTextView>(ViewIds.tvLabelTop).text = chartData.xLabel
                view.findViewById<DashboardLabelTextView>(ViewIds.tvLabelBottom).text = chartData.y1Label
                // With an empty no-data text the chart stays blank, and tvNoData shows the message
                // instead.
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).setNoDataText("")
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).setExtraOffsets(0f, 0f, 0f, 4f)
                // Removes the previous data so repeated calls replace the bars instead of adding
                // to them.
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).clear()
                // xAxisValues keeps the raw x strings for the marker, and tempXAxisValues keeps
                // the AppUtils.getLabel results for the axis; both follow chartValue order.
                val xAxisValues = mutableListOf<String>()
                // Holds one "( n )" text per bar, at the same index as its entry, for the marker.
                val valueList = arrayListOf<String>()
                val tempXAxisValues = mutableListOf<String>()

                chartData.chartValue.forEach {
                    xAxisValues.add(it.x)
                    tempXAxisValues.add(AppUtils.getLabel("3015", it.x))
                }
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).xAxis.setLabelCount(
                    chartData.chartValue.size, false
                )

                val y1Vals = mutableListOf<BarEntry>()
                // Each entry's x is its list index, which IndexAxisValueFormatter maps back to a
                // label. For example, [("A", 2.6), ("B", 7.2)] gives entries (0, 2.6) and (1,
                // 7.2), valueList ["( 3 )", "( 7 )"] and maxValue 7.2.
                for (xAxisIndex in 0 until chartData.chartValue.size) {
                    // roundToInt rounds halves upward (2.5 gives 3) and throws on NaN; the catch
                    // below then ends the call before data is set.
                    val value = "( " + chartData.chartValue[xAxisIndex].y1.roundToInt()
                    valueList.add("$value )")
                    val singleEntry = chartData.chartValue[xAxisIndex].let {
                        val y1Value = it.y1
                        BarEntry(xAxisIndex.toFloat(), y1Value)
                    }
                    y1Vals.add(singleEntry)
                    if (chartData.chartValue[xAxisIndex].y1 > maxValue) {
                        maxValue = chartData.chartValue[xAxisIndex].y1
                    }
                }
                view.findViewById<AppCompatTextView>(ViewIds.tvNoData).visibility =
                    if (maxValue == 0f) VISIBLE else GONE
                // Maps each integer x position to its label; an index outside the array gives an
                // empty label.
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).xAxis.valueFormatter =
                    IndexAxisValueFormatter(tempXAxisValues.toTypedArray())
                // A new renderer is installed on every call. It is built from this chart's
                // viewport, X axis and left-axis transformer.
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).setXAxisRenderer(TruncatingXAxisRenderer(
                    view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).viewPortHandler,
                    view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).xAxis,
                    view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart)
                        .getTransformer(YAxis.AxisDependency.LEFT),
                    view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart)
                ))
                // Zooming is fully off, but touch stays on so a tap can still highlight a bar and
                // show the marker.
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).isDoubleTapToZoomEnabled = false
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).setPinchZoom(false)
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).isScaleYEnabled = false
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).isScaleXEnabled = false
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).setTouchEnabled(true)

                val y1Set = BarDataSet(y1Vals, "")
                val dataSets = mutableListOf<IBarDataSet>()
                dataSets.add(y1Set)
                val barData = BarData(*dataSets.toTypedArray())
                // Bars are 0.55 x-units thick, which leaves a gap within each one-unit category
                // slot.
                barData.barWidth = 0.55f
                // A basic chart uses one colour for every bar. Otherwise the Material template
                // colours are applied per entry, cycling by index.
                if (isUserBasicChart) {
                    y1Set.color = ResourcesCompat.getColor(resources, R.color.colorInactiveDevices, null)
                } else {
                    val colors = ColorTemplate.MATERIAL_COLORS

                    y1Set.colors = colors.toMutableList()
                }
                y1Set.valueTextColor = ResourcesCompat.getColor(resources, R.color.colorBlack, null)
                // Assigned only inside the drawable branch below. When the drawable is missing, no
                // marker is attached.
                val chartMarkerView: MarkerView
                y1Set.isHighlightEnabled = true

                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow)
                // This canvas is used only to render the arrow drawable into a bitmap for the
                // marker.
                val canvas: Canvas = Canvas()
                // The marker is only set up when the arrow drawable can be rendered into a bitmap
                if (drawable != null) {
                    // The size comes from the drawable's intrinsic dimensions. If they are not
                    // positive, createBitmap throws, and the catch ends showChart before data is
                    // set.
                    val bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth, drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    canvas.setBitmap(bitmap)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    drawable.draw(canvas)

                    // The marker receives the raw x strings and valueList, which are aligned by
                    // index with the bar entries.
                    chartMarkerView = ChartMarkerView(
                        context, R.layout.lay_dashboard_chart_marker_view,
                        xAxisValues.toTypedArray(), valueList, bitmap, false, false
                    )

                    // Links the marker to this chart so it can position itself against the chart's
                    // bounds.
                    chartMarkerView.chartView = view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart)
                    view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).marker = chartMarkerView
                }

                y1Set.setDrawValues(true)
                // Bar-end labels show rounded integers, for example 7.2 as "7".
                y1Set.valueFormatter = FloatLabelFormatter()
                y1Set.valueTextSize = 10f

                // Data is assigned only after the data set is fully configured, and animateXY then
                // runs both axes over 2000 ms.
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).data = barData
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).animateXY(2000, 2000)
                view.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChart).invalidate()
            }

        } catch (e: Exception) {
            // Failures are only logged. Any title, label or chart settings applied before the
            // exception stay in place.
            e.printStackTrace()
        }
    }

    /**
     * Rounds each value to the nearest integer, so 3.5 becomes "4" and -0.4 becomes "0".
     */
    internal class FloatLabelFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.roundToInt().toString()
        }
    }
}
