/*
 * Shows a dashboard card that plots alert counts from a WidgetBean table as a horizontal bar
 * chart. The constructor inflates the layout and styles the chart once; bindWidget then fills the
 * title, the axis labels and the bars on each bind. Only the first seven table rows become bars.
 * When there are more rows, the last row's second cell becomes the read-more text. The progress
 * panel doubles as the retry button, and showProgress and hideProgress toggle it. bindWidget hides
 * it before drawing.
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
import com.trackindia.trackworld.R
import java.util.concurrent.atomic.AtomicReference
import welratec.trakzee.models.WidgetBean
import welratec.trakzee.widget.ChartMarkerView
import welratec.trakzee.widget.DashboardLabelTextView
import welratec.trakzee.widget.TruncatingXAxisRenderer
import welratec.trakzee.widget.VerticalTextView
import welratec.trakzee.widget.chart.IntegerAxisFormatter

/**
 * The card is a BaseRetryView, so the retry callback and the progress hooks come from the base
 * class; the inflated layout is its only child.
 */
class MoreAlertsWidget(context: Context, attrs: AttributeSet? = null) : BaseRetryView(context, attrs) {

    /**
     * Filled lazily by findCachedViewById and used there only for the two header labels; every
     * other lookup calls findViewById on contentView again.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Inflated with no parent and attached in init, so every lookup by id below searches this
     * tree.
     */
    private val contentView = inflate(context, R.layout.lay_widget_more_alert_horizontal_chart, null)
    /**
     * Holds the bean from the last bindWidget call; it stays null until the first bind.
     */
    var widgetData: WidgetBean? = null

    /**
     * setupChart must run after addView so the chart it looks up already belongs to this view.
     */
    init {
        addView(contentView)
        setupChart()

        // A tap on the progress panel runs the base class retry callback, if one is set, so the
        // same panel shows loading and offers retry.
        contentView.findViewById<View>(ViewIds.panelDriverBehaviourProgress).setOnClickListener {
            onRetryClick?.invoke()
        }
    }

    /**
     * Returns the inflated layout rather than this wrapper, so callers get the card contents
     * without the retry frame.
     */
    fun getView():View{
        return contentView
    }

    /**
     * Sets styling that stays the same across binds: the axes, colours, dashed grid lines and zoom
     * limit. Data-dependent settings are applied in bindWidget.
     */
    private fun setupChart() {

        // The x axis carries one category label per bar, and granularity 1 keeps the labels on
        // whole indices so each matches a bar.
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setCenterAxisLabels(false)
            setAvoidFirstLastClipping(false)
            yOffset = 5f
            granularity = 1f
        }

        // The left value axis gets a minimum of 0 and is then disabled below, so the visible value
        // scale is the right axis.
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisLeft.apply {
            setDrawGridLines(false)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }

        // The right axis is the value axis that is shown, with grid lines, integer labels and a
        // floor of 0 set below.
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisRight.apply {
            setDrawGridLines(true)
            xOffset = 5f
            granularity = 1f
            valueFormatter = IntegerAxisFormatter()
        }
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).description.apply {
            isEnabled = false
        }
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisRight.apply {
            isEnabled = true
        }
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisLeft.apply {
            axisMinimum = 0f
        }
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisLeft.apply {
            isEnabled = false
        }
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisRight.apply {
            axisMinimum = 0f
        }
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).legend.apply {
            isEnabled = false
        }
        // Caps horizontal zoom at ten times, although bindWidget turns scaling off on every bind.
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).viewPortHandler.setMaximumScaleX(10f)

        // All axis lines, labels and grids share one colour resource; some properties are set
        // twice, and the later assignment of the same value wins.
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisLeft.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).xAxis.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).xAxis.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisLeft.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisLeft.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisRight.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisRight.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).xAxis.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisLeft.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisRight.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        // Dashes of 12 with gaps of 12 and phase 0 on every axis grid.
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).xAxis.enableGridDashedLine(12f, 12f, 0f)
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisLeft.enableGridDashedLine(12f, 12f, 0f)
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).axisRight.enableGridDashedLine(12f, 12f, 0f)

        // Redraws the empty, styled chart before any data is bound.
        contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).invalidate()

    }

    /**
     * Looks up a view in this widget's tree and remembers it by id. A null result is cached too,
     * but a cached null fails the null check, so that id is looked up again on the next call.
     */
    private fun findCachedViewById(viewIdRes: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewIdRes]
        if (view == null) {
            view = this.findViewById(viewIdRes)
            viewCache!![viewIdRes] = view
        }
        return view
    }

    /**
     * Shows the progress panel, which also serves as the retry target wired in init.
     */
    override fun showProgress() {
        contentView.findViewById<View>(ViewIds.panelDriverBehaviourProgress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        contentView.findViewById<View>(ViewIds.panelDriverBehaviourProgress).visibility = View.GONE
    }

    /**
     * JvmOverloads lets Java callers omit the flag, which then defaults to the vehicle bar colour.
     */
    @JvmOverloads
    fun bindWidget(widgetData: WidgetBean, isDriverMoreAlert: Boolean = false) {
        // Shared with the read-more click listener. It stays 0 unless some bar value is above zero
        // and then holds the last such value; zero here shows the no-data message.
        val actual_count = AtomicReference<Float?>(0f)
        hideProgress()
        this.widgetData = widgetData

        (contentView.findViewById<DashboardLabelTextView>(ViewIds.tvTitle)).text = widgetData.widgetHeader

        // Only the first two column headers are used: header 0 goes to the vertical top label and
        // header 1 to the bottom label; extra headers are ignored.
        widgetData.table?.let { table ->

            for (j in 0 until table.columnHeader.size) {
                val headerName = when (j) {
                    0 -> findCachedViewById(ViewIds.tvLabelTop) as VerticalTextView
                    1 -> findCachedViewById(ViewIds.tvLabelBottom) as DashboardLabelTextView
                    else -> null
                }
                headerName?.text = table.columnHeader[j]
            }

        }



        // Any exception while building, such as a second cell that toFloat cannot parse, is caught
        // below, and the chart is left as far as it got.
        widgetData.table?.let { mTable ->
            try {

                // The chart's own empty text is blanked because tvNoData shows the empty state
                // instead.
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).setNoDataText("")
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).setExtraOffsets(0f, 0f, 0f, 4f)
                // Drops the previous bind's data so bars do not pile up when the card is bound
                // again.
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).clear()

                val xAxisValueA = arrayListOf<String>()
                val yAxisValueA = arrayListOf<BarEntry>()
                val mData = arrayListOf<String>()
                val sData = arrayListOf<String>()

                // Row i becomes the bar at x = i. Rows 0 through 6 are plotted, so at most seven
                // bars; later rows are skipped here.
                for (i in mTable.tableData.indices) {
                    if (i <= 6) {
                        for (j in mTable.tableData[i].indices) {
                            when (j) {
                                0 -> {
                                    val value = mTable.tableData[i][j].value
                                    xAxisValueA.add(value)
                                    mData.add(value)
                                }
                                1 -> {
                                    sData.add("( ${mTable.tableData[i][j].value} )")

                                    // Example: rows ["Overspeed","12"] and ["Idle","0"] give
                                    // entries (0,12) and (1,0), marker texts "( 12 )" and "( 0 )",
                                    // and actual_count 12, so the no-data text is hidden.
                                    val axisValue = mTable.tableData[i][j].value.toFloat()
                                    val barEntry = BarEntry(i.toFloat(), axisValue)
                                    yAxisValueA.add(barEntry)

                                    //Check Data Not available else Set chart data
                                    if (mTable.tableData[i][j].value.toFloat() > 0f)
                                        actual_count.set(mTable.tableData[i][j].value.toFloat())
                                }
                            }
                        }
                    }
                }
                // When every plotted value is zero or lower, or no row has a second cell, the
                // no-data label appears over the chart.
                contentView.findViewById<AppCompatTextView>(ViewIds.tvNoData).visibility = if (actual_count.get() == 0f) View.VISIBLE else View.GONE

                // Maps each bar index back to its row's first cell, which lines up because labels
                // and entries are both added per row in the same order.
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).xAxis
                    .valueFormatter = IndexAxisValueFormatter(xAxisValueA.toTypedArray())

                // Replaces the x axis renderer on each bind, built from this chart's view port, x
                // axis and left-axis transformer.
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).setXAxisRenderer(TruncatingXAxisRenderer(
                    contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).viewPortHandler,
                    contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).xAxis,
                    contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).getTransformer(YAxis.AxisDependency.LEFT),
                    contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts)
                ))

                // Zoom is off in every direction, but touch stays on so tapping a bar can
                // highlight it and open the marker.
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).isDoubleTapToZoomEnabled = false
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).setPinchZoom(false)
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).isScaleYEnabled = false
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).isScaleXEnabled = false
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).setTouchEnabled(true)

                val barDataSet = BarDataSet(yAxisValueA, "")
                val barData = BarData(barDataSet)
                // Each bar takes 0.55 of the one-unit space between x indices, which leaves a gap
                // between bars.
                barData.barWidth = 0.55f

                // The flag only chooses the bar colour: the driver colour or the vehicle colour.
                barDataSet.color = if (isDriverMoreAlert) ResourcesCompat.getColor(resources, R.color.colorMoreDriverAlert, null)
                else ResourcesCompat.getColor(resources, R.color.colorMoreVehicleAlert, null)
                barDataSet.valueTextColor = ResourcesCompat.getColor(resources, R.color.colorBlack, null)

                barDataSet.setHighlightEnabled(true)

                // The marker arrow drawable is drawn into a bitmap of its own size for
                // ChartMarkerView. If the drawable cannot be loaded, no marker is set.
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow)
                val canvas = Canvas()

                drawable?.let {

                    // Render the marker arrow into a bitmap for the marker view
                    val bitmap =
                        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    canvas.setBitmap(bitmap)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    drawable.draw(canvas)

                    // The marker gets the row labels and the bracketed values in bar order, so a
                    // bar's index selects its texts.
                    val markerView =
                        ChartMarkerView(
                            context, R.layout.lay_dashboard_chart_marker_view,
                            mData.toTypedArray(), sData, bitmap,
                            false,
                            false
                        )

                    markerView.setChartView(contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts))
                    contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).marker = markerView

                }

                // Values are printed on the bars in 10-unit text through RoundedValueFormatter.
                barDataSet.setDrawValues(true)
                barDataSet.valueFormatter = RoundedValueFormatter()
                barDataSet.valueTextSize = 10f

                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).data = barData
                // Animates both axes over 2000 milliseconds each.
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).animateXY(2000, 2000)
                contentView.findViewById<HorizontalBarChart>(ViewIds.horizontalBarChartMoreAlerts).invalidate()


                // With more than seven rows, not all of them appear as bars. Example: with nine
                // rows, bars come from rows 0 to 6 and the link shows row 8's second cell.
                if (mTable.tableData.size > 7) {
                    contentView.findViewById<DashboardLabelTextView>(ViewIds.tvReadMore).visibility = View.VISIBLE
                    // Only index 1 of the last row is used; if that row has one cell, the link
                    // shows and keeps its old text.
                    for (i in mTable.tableData[mTable.tableData.size - 1].indices) {
                        when (i) {
                            1 -> {
                                contentView.findViewById<DashboardLabelTextView>(ViewIds.tvReadMore)
                                    .text = mTable.tableData[mTable.tableData.size - 1][i].value
                            }
                        }
                    }

                } else {
                    contentView.findViewById<DashboardLabelTextView>(ViewIds.tvReadMore).visibility = View.GONE
                }

                // The listener is reattached on each bind, even when the link is hidden, with this
                // table, this card, the shared actual_count holder and the colour flag.
                contentView.findViewById<DashboardLabelTextView>(ViewIds.tvReadMore)
                    .setOnClickListener(TableClickListener(mTable, this, actual_count, isDriverMoreAlert))

            } catch (e: Exception) {
                // Failures are only printed; the card stays on screen without a retry state.
                e.printStackTrace()
            }
        }
    }

    companion object
}
