/*
 * Shows alternator-voltage or engine-temperature report data as either a scatter chart or a line
 * chart, both held in one layout. initViews caches the root view and styles both charts, so it
 * must run before either show method, which look up views through that cached root. A type of 0
 * plots the scatter chart from the model's max and min, while any other type fills the line chart
 * from a series builder. Each builder returns x labels and y values and, as a side effect, sets
 * the line chart's tooltip texts. Exceptions inside the show methods are printed and swallowed.
 */
package welratec.trakzee.reports.enginetemperature

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ids.ViewIds
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.AlternateVoltageDetailModel
import welratec.trakzee.models.EngineTemperatureDetailModel
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.chart.BaseScatterChart
import welratec.trakzee.widget.chart.EngineTemperatureLineChart

class EngineTemperatureGraphFragment : BaseFragment() {

    /**
     * Assigned only in initViews; every other method reads it, so calling them earlier throws
     * because the lateinit property is not yet initialized.
     */
    private lateinit var rootViews: View

    companion object {}

    override val layoutId: Int get() {
        return R.layout.fragment_obd_graph
    }

    /**
     * Styles both charts identically with gray axes and an empty no-data text; context!! requires
     * the fragment to be attached.
     */
    override fun initViews(rootView: View, arguments: Bundle?) {
        this.rootViews = rootView
        rootViews.findViewById<BaseScatterChart>(ViewIds.scatterChart).setAxisColors(
            ContextCompat.getColor(context!!, R.color.chart_gray),
            ContextCompat.getColor(context!!, R.color.chart_gray)
        )
        rootViews.findViewById<BaseScatterChart>(ViewIds.scatterChart).setNoDataText("")
        // Default x-axis labels from a string array; a line-graph call to a show method replaces
        // them with labels built from the report data.
        rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).formatterArray =
            resources.getStringArray(R.array.LineGraphXAxis)
        rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).setAxisColors(
            ContextCompat.getColor(context!!, R.color.chart_gray),
            ContextCompat.getColor(context!!, R.color.chart_gray)
        )
        rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).setNoDataText("")
    }

    /**
     * Sets the title, then shows exactly one chart and hides the other, choosing by type.
     */
    fun showVoltageGraph(
        response: AlternateVoltageDetailModel?,
        title: String,
        type: Int
    ) {
        try {
            rootViews.findViewById<CustomTextView>(ViewIds.tvGraphLabel).text = title
            // Copies the points into a fresh list, so a null response or null point list gives an
            // empty list rather than an error.
            val graphData: ArrayList<AlternateVoltageDetailModel.ReportGraphData> = ArrayList()
            response?.reportGraphData?.let { graphData.addAll(it) }

            // The scatter path needs a non-null response with a max value; otherwise the !!
            // throws, the catch ends the call, and only the title has changed.
            if (type == 0) {
                rootViews.findViewById<BaseScatterChart>(ViewIds.scatterChart).plotVoltageData(
                    response?.max!!,
                    response.min,
                    rootViews.findViewById<CustomTextView>(ViewIds.tvNoData),
                    graphData
                )
                rootViews.findViewById<BaseScatterChart>(ViewIds.scatterChart).visibility = View.VISIBLE
                rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).visibility = View.GONE
            } else {
                // buildVoltageSeries runs once here and again for the values below; each run
                // rebuilds both lists and resets the tooltip array to the same times.
                rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).formatterArray =
                    buildVoltageSeries(type, graphData).first.toTypedArray()
                rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).showVoltageChartData(
                    chartData = buildVoltageSeries(type, graphData).second,
                    R.color.idle,
                    android.R.color.transparent,
                    rootViews.findViewById<CustomTextView>(ViewIds.tvNoData),
                    graphData
                )

                rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).visibility = View.VISIBLE
                rootViews.findViewById<BaseScatterChart>(ViewIds.scatterChart).visibility = View.GONE
            }
            // Re-measures the root after the two charts swap visibility.
            rootViews.requestLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same flow as showVoltageGraph, but plots temperature points and draws the line
     * chart with showChartData.
     */
    fun showTemperatureGraph(
        response: EngineTemperatureDetailModel?,
        title: String,
        type: Int
    ) {
        try {
            rootViews.findViewById<CustomTextView>(ViewIds.tvGraphLabel).text = title
            val graphData: ArrayList<EngineTemperatureDetailModel.ReportGraphData> = ArrayList()
            response?.reportGraphData?.let { graphData.addAll(it) }

            if (type == 0) {
                rootViews.findViewById<BaseScatterChart>(ViewIds.scatterChart).plotEngineTemperatureData(
                    response?.max!!,
                    response.min,
                    rootViews.findViewById<CustomTextView>(ViewIds.tvNoData),
                    graphData
                )
                rootViews.findViewById<BaseScatterChart>(ViewIds.scatterChart).visibility = View.VISIBLE
                rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).visibility = View.GONE
            } else {
                rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).formatterArray =
                    buildTemperatureSeries(type, graphData).first.toTypedArray()
                rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).showChartData(
                    chartData = buildTemperatureSeries(type, graphData).second,
                    R.color.idle,
                    android.R.color.transparent,
                    rootViews.findViewById<CustomTextView>(ViewIds.tvNoData),
                    graphData
                )
                rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).visibility = View.VISIBLE
                rootViews.findViewById<BaseScatterChart>(ViewIds.scatterChart).visibility = View.GONE
            }
            rootViews.requestLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For type 1, each point labels the x axis with its formatted timeMilli; for type 0, with its
     * rpm. For example, rpm 1500 with voltage 13 gives the label "1500" and the value 13.0f. Any
     * other type returns two empty lists.
     */
    private fun buildVoltageSeries(
        type: Int,
        graphData: ArrayList<AlternateVoltageDetailModel.ReportGraphData>
    ): Pair<ArrayList<String>, ArrayList<Float>> {
        val labels = ArrayList<String>()
        val values = ArrayList<Float>()
        val times = ArrayList<String>()

        when (type) {
            1 -> {
                if (graphData.size > 0) {
                    graphData.forEach { graph ->
                        labels.add(AppUtils.formatTimeMilli(graph.timeMilli).toString())
                        values.add(graph.voltage.toFloat())
                        times.add(graph.time)
                    }
                }
            }
            0 -> {
                if (graphData.size > 0) {
                    graphData.forEach { graph ->
                        labels.add(graph.rpm.toString())
                        values.add(graph.voltage.toFloat())
                        times.add(graph.time)
                    }
                }
            }
        }
        // The tooltip texts stay index-aligned with labels and values because all three lists are
        // filled in the same loop.
        rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).tooltipValueArray = times
        return Pair(labels, values)
    }

    /**
     * For type 1, each point uses its formatted timeMilli as the label, its temperature as the
     * value and its time as the tooltip. For type 0, it uses load as the label and the temperature
     * text as the tooltip.
     */
    private fun buildTemperatureSeries(
        type: Int,
        graphData: ArrayList<EngineTemperatureDetailModel.ReportGraphData>
    ): Pair<ArrayList<String>, ArrayList<Float>> {
        val labels = ArrayList<String>()
        val values = ArrayList<Float>()
        val times = ArrayList<String>()

        when (type) {
            1 -> {
                if (graphData.size > 0) {
                    graphData.forEach { graph ->
                        labels.add(AppUtils.formatTimeMilli(graph.timeMilli).toString())
                        values.add(graph.temperature.toFloat())
                        times.add(graph.time)
                    }
                }
            }
            0 -> {
                if (graphData.size > 0) {
                    graphData.forEach { graph ->
                        labels.add(graph.load.toString())
                        values.add(graph.temperature.toFloat())
                        times.add(graph.temperature.toString())
                    }
                }
            }
        }
        // The tooltip array is set on the line chart even when the lists are empty, which clears
        // any earlier tooltips.
        rootViews.findViewById<EngineTemperatureLineChart>(ViewIds.lineChart).tooltipValueArray = times
        return Pair(labels, values)
    }

    /**
     * Only calls the superclass, so rootViews keeps the old view after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
