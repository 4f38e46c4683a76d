/*
 * Shows a dashboard card that splits a total distance into up to four categories, with one text
 * row per category and a pie chart of their shares. Construction inflates the layout, sets up the
 * chart, wires the retry button and shows the progress panel. setData later fills the rows, builds
 * the pie slices as percentages of the total, attaches a marker carrying labels and raw values,
 * and then hides the progress panel. Each row's click listener opens a table only when its item is
 * clickable.
 */
package welratec.trakzee.widget.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.ids.ViewIds
import app.base.BaseRetryView

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.trackindia.trackworld.R

import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.DistanceClassificationBean
import welratec.trakzee.models.WidgetData
import welratec.trakzee.widget.ChartMarkerView
import welratec.trakzee.widget.DashboardLabelTextView

class DistanceClassificationWidget constructor(context: Context, set: AttributeSet? = null) :
    BaseRetryView(context, set) {

    /**
     * Inflated without a parent and then added in init, so every later lookup goes through this
     * tree.
     */
    private val rootView: View = inflate(context, R.layout.lay_widget_distance_classification, null)
    /**
     * Created on the first findCachedView call and never cleared, so a cached id keeps returning
     * the same view instance.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Holds the last bean passed to setData, and stays null until then.
     */
    var widgetData: DistanceClassificationBean? = null

    init {
        addView(rootView)
        setupChart()
        // The retry button swaps the retry panel for the spinner before calling onRetryClick,
        // which is skipped when the callback is null.
        findCachedView<AppCompatButton>(ViewIds.btnRetry)?.setOnClickListener {
            findCachedView<LinearLayout>(ViewIds.panelRetry)?.visibility = View.GONE
            findCachedView<ProgressBar>(ViewIds.progressBar)?.visibility = View.VISIBLE
            onRetryClick?.invoke()
        }
        // The card starts in its loading state until setData hides the progress panel.
        showProgress()
    }

    fun getView() = rootView

    /**
     * Sets the chart's base look without a hole. setData later turns the hole on for each data
     * set.
     */
    private fun setupChart() {
        with(rootView.findViewById<PieChart>(ViewIds.pieChartDistanceClassification)) {
            description.isEnabled = false
            legend.isEnabled = false
            // Limits horizontal zoom to ten times.
            viewPortHandler.setMaximumScaleX(10f)
            setDrawCenterText(true)
            rotationAngle = 0f
            setDrawHoleEnabled(false)
            setEntryLabelColor(ContextCompat.getColor(context, R.color.white))
            val typedValue = TypedValue()
            // Reads the resource's resolved raw value through TypedValue and uses its float as the
            // label text size.
            resources.getValue(R.dimen.pie_graph_font_dashboard, typedValue, true)
            setEntryLabelTextSize(typedValue.float)
            // Rotation by touch follows the isTablet boolean resource.
            isRotationEnabled = resources.getBoolean(R.bool.isTablet)
        }
    }

    // Looks a view up by id and keeps it for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        val map = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        // A cached view is returned as T without a check, so asking for one id with two different
        // types fails only where the result is used.
        return (map[id] ?: findViewById<T>(id)?.also { map[id] = it }) as T?
    }

    override fun hideProgress() {
        rootView.findViewById<View>(ViewIds.panelDistanceClassificationProgress).visibility = View.GONE
    }

    override fun showProgress() {
        rootView.findViewById<View>(ViewIds.panelDistanceClassificationProgress).visibility = View.VISIBLE
    }

    /**
     * Fills the rows and chart from the bean. It can be called again, because the chart is cleared
     * before new entries are added.
     */
    fun setData(distanceClassificationBean: DistanceClassificationBean) {
        widgetData = distanceClassificationBean
        rootView.findViewById<DashboardLabelTextView>(ViewIds.tvTitle).text = distanceClassificationBean.widgetHeader
        // Collects the first label of each item in order and is shared with the listeners and the
        // marker. An item with no labels adds nothing here.
        val labelList = arrayListOf<String>()
        distanceClassificationBean.widgetData?.forEachIndexed { index, widget ->
            val valueText = widget.value + " " + widget.unit
            // The size span starts right after the value text, so it covers the space and the
            // unit. For value "12.5" and unit "km", it covers indices 4 to 7 of "12.5 km".
            val startIndex = widget.value.length
            val endIndex = valueText.length
            val spanText = SpannableString(valueText)
            // Shrinks the unit part after the value
            spanText.setSpan(
                RelativeSizeSpan(.75f),
                startIndex,
                endIndex,
                0
            )
            if (widget.labels.isNotEmpty())
                labelList.add(widget.labels[0])
            // The position in widgetData picks the row: 0 business, 1 personal, 2 unclassified, 3
            // invalid. Items after index 3 fill no row but still add their label.
            when (index) {
                0 -> {
                    if (widget.labels.isNotEmpty())
                        rootView.findViewById<DashboardLabelTextView>(ViewIds.tvBusinessLabel)
                            .text = widget.labels[0]
                    rootView.findViewById<AppCompatTextView>(ViewIds.tvBusinessValue)
                        .text = spanText
                    rootView.findViewById<View>(ViewIds.panelBusiness)
                        .setOnClickListener(BusinessClickListener(widget, this, labelList))
                }
                1 -> {
                    if (widget.labels.isNotEmpty())
                        rootView.findViewById<DashboardLabelTextView>(ViewIds.tvPersonalLabel)
                            .text = widget.labels[0]
                    rootView.findViewById<AppCompatTextView>(ViewIds.tvPersonalValue)
                        .text = spanText
                    rootView.findViewById<View>(ViewIds.panelPersonal)
                        .setOnClickListener(PersonalClickListener(widget, this, labelList))
                }
                2 -> {
                    if (widget.labels.isNotEmpty())
                        rootView.findViewById<DashboardLabelTextView>(ViewIds.tvUnclassifiedLabel)
                            .text = widget.labels[0]
                    rootView.findViewById<AppCompatTextView>(ViewIds.tvUnclassifiedValue)
                        .text = spanText
                    rootView.findViewById<View>(ViewIds.panelUnclassified)
                        .setOnClickListener(UnclassifiedClickListener(widget, this, labelList))
                }
                3 -> {
                    if (widget.labels.isNotEmpty())
                        rootView.findViewById<DashboardLabelTextView>(ViewIds.tvInvalidLabel)
                            .text = widget.labels[0]
                    rootView.findViewById<AppCompatTextView>(ViewIds.tvInvalidValue)
                        .text = spanText
                    rootView.findViewById<View>(ViewIds.panelInvalid)
                        .setOnClickListener(InvalidClickListener(widget, this, labelList))
                }
            }
        }
        // With no chartData, the chart and total views keep their previous state and only the
        // progress panel is hidden.
        distanceClassificationBean.chartData?.let {
            try {
                with(rootView.findViewById<PieChart>(ViewIds.pieChartDistanceClassification)) pieChart@{
                    // Removes the previous data set and shows no placeholder text while the new
                    // data loads.
                    clear()
                    setNoDataText("")
                    setDrawHoleEnabled(true)
                    setDrawSlicesUnderHole(false)
                    holeRadius = 56f
                    val entries = arrayListOf<PieEntry>()
                    // Remains 0 when totalDistance is null, and in that case the no-data text is
                    // shown below.
                    var totalClassifiedVal = 0L
                    run {
                        distanceClassificationBean.totalDistance?.let {
                            totalClassifiedVal = it.value
                            rootView.findViewById<DashboardLabelTextView>(ViewIds.tvTotalKMLabel).text =
                                it.unit
                            rootView.findViewById<AppCompatTextView>(ViewIds.tvTotalKMValue).text =
                                it.value.toString()
                        }
                    }

                    val extraData = arrayListOf<String>()
                    // Each y1 is divided by the total, so y1 30 with a total of 120 gives a slice
                    // of 25. The index is stored as the entry's data.
                    it.chartValue.forEachIndexed { index, chartValue ->
                        // Slice size is the share of the total distance in percent
                        entries.add(
                            PieEntry(
                                chartValue.y1 / totalClassifiedVal * 100,
                                "",
                                index.toFloat()
                            )
                        )

                        // Keeps the raw y1 for each slice, in slice order, for the marker to show.
                        extraData.add(chartValue.y1.toString())
                    }
                    // Touch and highlighting must stay enabled, or tapping a slice would not
                    // select it and the marker would never appear.
                    setTouchEnabled(true)
                    val dataSet = PieDataSet(entries, "")
                    val data = PieData(dataSet)
                    with(dataSet) {
                        // Slice colours come from the resource array in order.
                        val colorList = resources.getIntArray(R.array.distanceClassificationColorArray).toList()
                        colors = colorList
                        valueTextColor = ContextCompat.getColor(context, R.color.black)
                        isHighlightEnabled = true
                        valueLinePart1Length = 0.45f
                        valueLinePart2Length = 0.5f

                        xValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
                        yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
                        valueTextSize = 8f
                        // The marker arrow drawable is drawn into a bitmap at its intrinsic size.
                        // If the drawable is null, no marker is attached.
                        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow)
                        val canvas = Canvas()
                        drawable?.let {
                            val bitmap = Bitmap.createBitmap(
                                it.intrinsicWidth,
                                it.intrinsicHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            canvas.setBitmap(bitmap)
                            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                            it.draw(canvas)
                            val marker = ChartMarkerView(
                                context,
                                R.layout.lay_dashboard_chart_marker_view, labelList.toTypedArray(),
                                extraData, bitmap, false, true
                            )
                            // The marker needs the chart reference for its placement, and the
                            // chart needs the marker to show it on highlight.
                            marker.chartView = this@pieChart
                            this@pieChart.marker = marker
                        }
                        // Values are not drawn on the slices, so the numbers appear only through
                        // the marker.
                        setDrawValues(false)
                    }
                    this.data = data
                    // Animates the chart in on both axes over 2000 ms each.
                    animateXY(
                        2000,
                        2000
                    )
                    invalidate()
                    // A zero total, whether reported or missing, shows the no-data text over the
                    // chart.
                    if (totalClassifiedVal == 0L) {
                        rootView.findViewById<AppCompatTextView>(ViewIds.tvNoData).visibility =
                            View.VISIBLE
                    } else {
                        rootView.findViewById<AppCompatTextView>(ViewIds.tvNoData).visibility =
                            View.GONE
                    }
                }
            } catch (e: Exception) {
                // Any failure while building the chart is only printed, so the card still leaves
                // its loading state below.
                e.printStackTrace()
            }
        }
        // Runs whether or not the chart was built, so the spinner never stays up after setData.
        hideProgress()
    }

    companion object {
        /**
         * The four listeners behave the same. Each opens the table named by its item, passing the
         * item's value, and only when the item is clickable.
         */
        class BusinessClickListener(private val data: WidgetData, private val widget: DistanceClassificationWidget, private val labelList: ArrayList<String>) : View.OnClickListener {
            override fun onClick(v: View?) {
                if (data.isClickable) {
                    AppUtils.openTable(widget.context, data.table, data.value)
                }
            }
        }

        class PersonalClickListener(private val data: WidgetData, private val widget: DistanceClassificationWidget, private val labelList: ArrayList<String>) : View.OnClickListener {
            override fun onClick(v: View?) {
                if (data.isClickable) {
                    AppUtils.openTable(widget.context, data.table, data.value)
                }
            }
        }

        class UnclassifiedClickListener(private val data: WidgetData, private val widget: DistanceClassificationWidget, private val labelList: ArrayList<String>) : View.OnClickListener {
            override fun onClick(v: View?) {
                if (data.isClickable) {
                    AppUtils.openTable(widget.context, data.table, data.value)
                }
            }
        }

        class InvalidClickListener(private val data: WidgetData, private val widget: DistanceClassificationWidget, private val labelList: ArrayList<String>) : View.OnClickListener {
            override fun onClick(v: View?) {
                if (data.isClickable) {
                    AppUtils.openTable(widget.context, data.table, data.value)
                }
            }
        }
    }
}
