/*
 * Dashboard widget that draws an ObjectModeBean's chart values as a donut pie chart, with the
 * rounded total in the centre, a marker popup over slices, and a link that opens the bean's table.
 * Construction inflates the layout, configures the chart once and shows the loading panel. setData
 * then hides that panel and rebuilds the entries from chartData before redrawing. The retry button
 * hides the retry panel, shows the progress bar and calls onRetryClick from BaseRetryView. The two
 * fonts are loaded once per instance and reused for the centre text and the slice values.
 */
package welratec.trakzee.widget.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.base.BaseRetryView

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.trackindia.trackworld.R

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.lay_devices_widget.view.*

import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ObjectModeBean
import welratec.trakzee.widget.BaseMarkerView
import welratec.trakzee.widget.ChartMarkerView

@SuppressLint("ViewConstructor")
class PieChartWidget
constructor
    (
    context: Context,
    attrs: AttributeSet? = null
) : BaseRetryView(context, attrs) {

    // Inflated without a parent and attached in init, so every chart and label view is reached
    // through this field.
    val view = View.inflate(context, R.layout.lay_devices_widget, null)
    // Keeps the last bean passed to setData.
    var widgetData: ObjectModeBean? = null

    var robotoMedium = ResourcesCompat.getFont(context, R.font.roboto_medium)
    var robotoBold = ResourcesCompat.getFont(context, R.font.roboto_bold)

    init {
        // Must come first: the btnRetry and panelRetry lookups below search this widget's
        // children, so the layout has to be attached before them.
        addView(view)
        setupPieChart()
        showUsageProgress()
        btnRetry.setOnClickListener {
            panelRetry.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            onRetryClick?.invoke()
        }
    }

    private fun setupPieChart() {
        view.pieChart.isEnabled = false
        view.pieChart.legend.isEnabled = false
        view.pieChart.legend.isWordWrapEnabled = false
        view.pieChart.legend.orientation = Legend.LegendOrientation.HORIZONTAL

        view.pieChart.viewPortHandler.setMaximumScaleX(10f)

        view.pieChart.setDrawCenterText(true)

        view.pieChart.rotationAngle = 0f

        view.pieChart.isDrawHoleEnabled = true
        // The hole takes 60 percent of the radius, which leaves room for the centre total set in
        // setData.
        view.pieChart.holeRadius = 60f

        view.pieChart.setEntryLabelColor(ContextCompat.getColor(context, R.color.black))
        // The dimen value is read as a plain float through TypedValue. Entry labels are switched
        // off just below, so this size only matters if they are turned back on.
        view.pieChart.setEntryLabelTextSize(
            TypedValue().also {
                resources.getValue(R.dimen.pie_graph_font, it, true)
            }.float
        )
        view.pieChart.setDrawEntryLabels(false)
        view.pieChart.isRotationEnabled = true
    }

    override fun hideUsageProgress() {
        view.panelUsageProgress.visibility = View.GONE
    }

    override fun showUsageProgress() {
        view.panelUsageProgress.visibility = View.VISIBLE
    }

    fun setData(objectModeBean: ObjectModeBean) {
        this.hideUsageProgress()
        this.widgetData = objectModeBean
        view.tvTitle.text = objectModeBean.widgetHeader

        // When chartData is null, only the title changes and the chart keeps whatever it showed
        // before.
        objectModeBean.chartData?.also { data ->
            try {
                view.pieChart.clear()

                val pieEntry = arrayListOf<PieEntry>()
                // Sum of every y1, used both for the percentages and as the centre text.
                var fTotal = 0f
                data.chartValue.forEach {
                    fTotal += it.y1
                }

                val labels = arrayListOf<String>()
                val values = arrayListOf<String>()
                for (i in data.chartValue.indices) {
                    // Share of the total as a percent. For example, y1 values 3 and 1 give a total
                    // of 4, so the shares are 75 and 25.
                    val value = (data.chartValue[i].y1 / fTotal) * 100
                    val valueActual = data.chartValue[i].y1
                    // The label reads like "name : 75.00%". The slice size uses the raw y1 value,
                    // and the entry data holds the index i.
                    val itemValue = AppUtils.getLabel("3015",data.chartValue[i].x) + " : " +
                            String.format("%.2f", value) + "%"

                    pieEntry.add(PieEntry(valueActual, itemValue, i.toFloat()))
                    labels.add(data.chartValue[i].x)
                    // Rounded values are paired by index with labels so the marker view can look
                    // up the slice it is showing.
                    values.add("${data.chartValue[i].y1.roundToInt()}")
                }

                // The chart counts as enabled only if at least one y1 is positive. If every value
                // is zero or the list is empty, tvNoData is shown and touch is turned off.
                // return@forEach only ends the current lambda call, so the loop still runs to the
                // end, but the result is the same.
                var enableChart = false
                data.chartValue.forEach {
                    if (it.y1 > 0) {
                        enableChart = true
                        return@forEach
                    }
                }
                view.tvNoData.visibility = if (enableChart) View.GONE else View.VISIBLE
                view.pieChart.setTouchEnabled(enableChart)

                view.pieChart.description.text = ""
                // The centre shows the rounded total, for example "4" for values 3 and 1.
                view.pieChart.centerText = "${fTotal.roundToInt()}"
                view.pieChart.setCenterTextTypeface(robotoBold)
                view.pieChart.setCenterTextColor(ContextCompat.getColor(context, R.color.colorDashboardObjectValue))
                view.pieChart.setCenterTextSize(30f)

                val pieDataSet = PieDataSet(pieEntry, "")
                val pieData = PieData(pieDataSet)
                pieDataSet.apply {
                    // MPAndroidChart cycles through this colour list by index when there are more
                    // slices than colours.
                    colors = ColorTemplate.MATERIAL_COLORS.toList()
                    isHighlightEnabled = true
                    valueLinePart1Length = 0.1f
                    valueLinePart2Length = 0.1f
                    // The x label is drawn outside the slice on a short line, and the value is
                    // drawn inside it.
                    xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                    yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
                    valueTextSize = 10f
                    valueTypeface = robotoMedium
                    sliceSpace = 1.3f
                    valueFormatter = PieValueFormatter()
                    valueTextColor = ContextCompat.getColor(context, R.color.white)
                    setDrawValues(true)
                }

                // Render the marker arrow into a bitmap for the chart marker view
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow)
                val canvas = Canvas()
                // If the arrow drawable cannot be loaded, no marker is assigned in this call.
                drawable?.let {
                    // The bitmap is sized to the drawable's intrinsic size so the arrow is drawn
                    // at its natural dimensions.
                    val bitmap = Bitmap.createBitmap(
                        it.intrinsicWidth,
                        it.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    canvas.setBitmap(bitmap)
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    it.draw(canvas)
                    val mv: BaseMarkerView = ChartMarkerView(
                        this.context,
                        R.layout.lay_dashboard_chart_marker_view,
                        labels.toTypedArray(),
                         values,
                         bitmap,
                        false,
                        true
                    )
                    mv.chartView = view.pieChart
                    view.pieChart.marker = mv
                }

                view.pieChart.data = pieData

                // Animates both axes over 2000 ms each. invalidate then requests a redraw.
                view.pieChart.animateXY(2000, 2000)
                view.pieChart.invalidate()

                // The listener is replaced on every setData and captures that call's bean. It does
                // nothing when the bean has no table, and otherwise passes the row count as a
                // string.
                view.tvReadMore.setOnClickListener {
                    val table = objectModeBean.table
                    if (table != null) {
                        AppUtils.openTable(
                            context,
                            table,
                            table.tableData.size.toString()
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure skips the remaining chart setup. The progress panel has already been
                // hidden and the title already set by this point.
                e.printStackTrace()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    class PieValueFormatter : ValueFormatter() {
        /**
         * Slice values are shown as rounded integers, for example 2.6 becomes "3", not as
         * percentages.
         */
        override fun getFormattedValue(value: Float): String {
            return value.roundToInt().toString()
        }
    }
}
