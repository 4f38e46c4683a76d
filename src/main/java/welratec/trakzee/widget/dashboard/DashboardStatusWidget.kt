/*
 * Shows a fleet status summary: a count and label per vehicle state, a pie chart of percentages
 * and tappable panels that report a status type. The init block inflates and attaches the layout,
 * configures the chart, wires the retry button and shows the progress panel. setData then stores
 * the bean, fills the text, attaches one listener per panel and rebuilds the pie with a marker.
 * Every panel listener routes through handleStatusClick, which reports to onStatusClick only when
 * the tapped count is nonzero, so that callback must be set before the user taps.
 */
package welratec.trakzee.widget.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.trackindia.trackworld.R

import app.base.BaseRetryView

import kotlinx.android.synthetic.main.lay_widget_status.view.*

import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ChartDataFleetStatus
import welratec.trakzee.models.DashboardStatusBean
import welratec.trakzee.widget.BaseMarkerView
import welratec.trakzee.widget.ChartMarkerView

class DashboardStatusWidget constructor(context: Context, attr: AttributeSet? = null): BaseRetryView(context, attr) {

    /**
     * Receives 0 for total, 1 running, 2 idle, 3 stopped, 4 inactive and 5 no data, and only for a
     * nonzero count.
     */
    var onStatusClick: ((Int) -> Unit)? = null  // status type

    /**
     * Inflated without a root and attached in init; chart and value lookups go through this child
     * view.
     */
    val view = inflate(context, R.layout.lay_widget_status, null)
    var widgetData: DashboardStatusBean? = null
    get() = field
     
    init {
        // Must run before the synthetic lookups below, because btnRetry and panelRetry are found
        // by searching this widget's children.
        addView(view)
        setupChart()
        // Swaps the retry panel for the spinner and then calls the onRetryClick callback inherited
        // from BaseRetryView.
        btnRetry.setOnClickListener {
            panelRetry.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            onRetryClick?.invoke()
        }
        showProgress()
    }

    private fun setupChart() {
        view.pieChartDashboard.description.isEnabled = false
        view.pieChartDashboard.legend.isEnabled = false
        // Caps horizontal zoom at ten times.
        view.pieChartDashboard.viewPortHandler.setMaximumScaleX(10f)
        view.pieChartDashboard.setDrawCenterText(true)
        view.pieChartDashboard.rotationAngle = 0f
        // The hole is off only until the first setData, which turns it on with a radius of 66.
        view.pieChartDashboard.isDrawHoleEnabled = false
        view.pieChartDashboard.setEntryLabelColor(ContextCompat.getColor(context, R.color.white))
        val typedValue = TypedValue()
        // The raw resource value is read rather than getDimension, so the number is not converted
        // to pixels before it becomes the label text size.
        resources.getValue(R.dimen.pie_graph_font_dashboard, typedValue, true)
        view.pieChartDashboard.apply {
         setEntryLabelTextSize(typedValue.getFloat())
         // Rotation follows the isTablet boolean resource, so it is enabled only where that
         // resource is true.
         isRotationEnabled  = resources.getBoolean(R.bool.isTablet)
        }
    }

    override fun hideProgress() {
        view.panelStatusProgress.visibility = View.GONE
    }

    override fun showProgress() {
        view.panelStatusProgress.visibility = View.VISIBLE
    }

    /**
     * A bean with null chartData updates only the title and hides progress, so the previous
     * counts, listeners and chart stay on screen.
     */
    fun setData(dashboardStatusBean: DashboardStatusBean) {
        widgetData = dashboardStatusBean
        tvTitle.text = dashboardStatusBean.widgetHeader
        hideProgress()
        dashboardStatusBean.chartData?.let { chartData ->
            view.tvRunningValue.text = chartData.runningVehicleCount.toString()
            view.tvIdleValue.text = chartData.idleVehicleCount.toString()
            view.tvStoppedValue.text = chartData.stopVehicleCount.toString()
            view.tvInactiveValue.text = chartData.inactiveVehicleCount.toString()
            view.tvNoDataValue.text = chartData.noDataVehicleCount.toString()
            view.tvTotalObjectValue.text = chartData.totalVehicle.toString()  // object count
            view.tvTotalObjectLabel.text = chartData.totalLabel
            view.tvRunningLabel.text = chartData.runningLabel
            view.tvIdleLabel.text = chartData.idleLabel
            view.tvStoppedLabel.text = chartData.stopLabel
            view.tvInactiveLabel.text = chartData.inactiveLabel
            view.tvNoDataLabel.text = chartData.noDataLabel

            // Each listener keeps this chartData object, so a tap checks the count from the latest
            // setData call, not a live value.
            view.viewRunning.setOnClickListener(RunningClickListener(chartData,this))
            view.viewIdle.setOnClickListener(IdleClickListener(chartData,this))
            view.viewStopped.setOnClickListener(StoppedClickListener(chartData,this))
            view.viewInactive.setOnClickListener(InactiveClickListener(chartData,this))
            view.viewNoData.setOnClickListener(NoDataClickListener(chartData,this))
            view.panelTotal.setOnClickListener(TotalClickListener(chartData,this))
            // An exception here is only printed: the text and listeners above are already set,
            // while the chart may be left cleared or half built.
            try {
                val yValues  = ArrayList<PieEntry>()
                view.pieChartDashboard.apply {
                    // Clearing first drops the previous data and highlight, so a repeated setData
                    // replaces the slices instead of adding to them.
                    clear()
                    setNoDataText("")
                    isDrawHoleEnabled = true
                    setDrawSlicesUnderHole(false)
                    holeRadius = 66F
                }
                // Builds one entry per value, with the index stored as entry data; for example
                // 40.0 gives the label "40.00%", while 0 gives an empty label so zero slices show
                // no text.
                for (i in 0 until chartData.chartData.size) {
                    val label = if(chartData.chartData[i].toDouble() > 0.0){
                        String.format("%.2f", chartData.chartData[i])+"%"
                    }else{
                        ""
                    }
                    yValues.add(
                        PieEntry(chartData.chartData[i].toFloat(), label,i.toFloat())
                    )
                }

                view.pieChartDashboard.setTouchEnabled(true)

                val dataSet = PieDataSet(yValues, "")
                val data1 = PieData(dataSet)
                // Colors are applied in array order, so the value at index i gets the i-th color
                // in statusColorArray.
                val colorArray = resources.getIntArray(R.array.statusColorArray)
                val colorInt = colorArray.toList()
                dataSet.apply {
                    setColors(colorInt)
                    valueTextColor = ContextCompat.getColor(context, R.color.black)
                    isHighlightEnabled = true
                    valueLinePart1Length = 0.45f
                    valueLinePart2Length = 0.5f
                    setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE)
                    setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE)
                    valueTextSize = 8f
                }
                // The arrow drawable is rendered into a bitmap of its intrinsic size for the
                // marker; if the drawable is null, no new marker is set and any earlier one stays.
                val arrow = ContextCompat.getDrawable(context,R.drawable.ic_dashboard_chart_marker_arrow)
                val canvas = Canvas()
                arrow?.let {
                    val bitmap = Bitmap.createBitmap(
                        arrow.intrinsicWidth,
                        arrow.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    canvas.setBitmap(bitmap)
                    arrow.setBounds(
                        0,
                        0,
                        arrow.intrinsicWidth,
                        arrow.intrinsicHeight
                    )
                    arrow.draw(canvas)

                    val labelData = chartData.chartLabelData.toTypedArray()
                    val tooltipData = chartData.tooltipData
                    val mv: BaseMarkerView = ChartMarkerView(
                        context,
                        R.layout.lay_dashboard_chart_marker_view,
                        labelData, tooltipData,
                        bitmap, false, true
                    )
                    // The marker needs the chart reference to place itself relative to the chart.
                    mv.chartView = view.pieChartDashboard
                    view.pieChartDashboard.marker = mv
                }

                // Value text is turned off, so slices show only the percentage labels and further
                // detail appears in the marker on highlight.
                dataSet.setDrawValues(false)
                view.pieChartDashboard.data = data1
                // Both axes animate for 2000 ms on every setData call.
                view.pieChartDashboard.animateXY(2000, 2000)
                view.pieChartDashboard.invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each listener passes its state's count with a fixed status type, and TotalClickListener
     * below uses 0 with the total count.
     */
    private class RunningClickListener(val chartData: ChartDataFleetStatus, val widget: DashboardStatusWidget): View.OnClickListener {
        override fun onClick(v: View?) {
            widget.handleStatusClick(chartData.runningVehicleCount, 1)
        }
    }

    private class IdleClickListener(val chartData: ChartDataFleetStatus, val widget: DashboardStatusWidget): View.OnClickListener {
        override fun onClick(v: View?) {
            widget.handleStatusClick(chartData.idleVehicleCount, 2)
        }
    }

    private class StoppedClickListener(val chartData: ChartDataFleetStatus, val widget: DashboardStatusWidget): View.OnClickListener {
        override fun onClick(v: View?) {
            widget.handleStatusClick(chartData.stopVehicleCount, 3)
        }
    }

    private class InactiveClickListener(val chartData: ChartDataFleetStatus, val widget: DashboardStatusWidget): View.OnClickListener {
        override fun onClick(v: View?) {
            widget.handleStatusClick(chartData.inactiveVehicleCount, 4)
        }
    }

    private class NoDataClickListener(val chartData: ChartDataFleetStatus, val widget: DashboardStatusWidget): View.OnClickListener {
        override fun onClick(v: View?) {
            widget.handleStatusClick(chartData.noDataVehicleCount, 5)
        }
    }

    private class TotalClickListener(val chartData: ChartDataFleetStatus, val widget: DashboardStatusWidget): View.OnClickListener {
        override fun onClick(v: View?) {
            widget.handleStatusClick(chartData.totalVehicle, 0)
        }
    }

    /**
     * A count of zero shows a no-data toast, and any other count, negative included, goes to
     * onStatusClick; if no callback is set, a nonzero tap does nothing.
     */
    private fun handleStatusClick(count: Int, statusType: Int) {
        if (count != 0) {
            onStatusClick?.invoke(statusType)
        } else {
            AppUtils.showToast(context, context.getString(R.string.no_data_available))
        }
    }
}
