/*
 * Draws one of four series from a VorDashboardAndVehicleModel as a line chart (type 1) or a bar
 * chart (types 0, 2, 3), with types 0 to 3 taking location-wise invoice, utilization, invoice and
 * rent data. initViews sets default x-axis labels, gray axes and empty no-data text on both
 * charts. showGraph hides both charts, takes labels, values and tooltip texts from buildChartData,
 * and picks colors through setColorsForType into the shared colorRes and gradientRes fields. It
 * then shows the matching chart or the no-data text. Every view lookup goes through requireView,
 * so these methods need the fragment's view to exist.
 */
package app.vor.dashboard

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import app.ids.ViewIds
import welratec.trakzee.models.VorDashboardAndVehicleModel
import welratec.trakzee.models.VorInvoiceModel
import welratec.trakzee.models.VorLocationWiseModel
import welratec.trakzee.models.VorRentDataModel
import welratec.trakzee.models.VorAlriVioModel
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.chart.BaseBarChart
import welratec.trakzee.widget.chart.BaseLineChart

class VorDashboardGraphFragment : BaseFragment() {

    /**
     * Both stay -1 until setColorsForType runs; gradientRes is set only for type 1, and types
     * outside 0 to 3 keep the colors of the previous call.
     */
    private var colorRes = -1
    private var gradientRes = -1

    override val layoutId: Int
        get() = R.layout.fragment_dashboard_vor_graph

    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    override fun releaseViews() {
    }

    fun showGraph(
        title: String,
        dashboardItems: VorDashboardAndVehicleModel,
        type: Int
    ) {
        // Any exception, such as a failed cast or a null forced with !! in buildChartData, is only
        // printed, leaving the views as far as they were updated.
        try {
            findViewById<TextView>(ViewIds.tvGraphLabel).text = title
            findViewById<BaseBarChart>(ViewIds.barChartDashboard).visibility = View.GONE
            findViewById<BaseLineChart>(ViewIds.lineChartDashboard).visibility = View.GONE
            // Labels replace the x-axis formatters of both charts only when the series is
            // non-empty; otherwise the charts keep their earlier labels, such as the
            // LineGraphXAxis defaults from initViews.
            if (buildChartData(type, dashboardItems).first.size > 0) {
                findViewById<BaseBarChart>(ViewIds.barChartDashboard).formatterArray = (
                    buildChartData(
                        type,
                        dashboardItems
                    ).first.toTypedArray()
                )
                findViewById<BaseLineChart>(ViewIds.lineChartDashboard).formatterArray = (
                    buildChartData(
                        type,
                        dashboardItems
                    ).first.toTypedArray()
                )
            }
            // Runs before the chart is filled, since setChartData receives colorRes and
            // gradientRes.
            setColorsForType(type)

            if (type == 1) {
                findViewById<BaseLineChart>(ViewIds.lineChartDashboard).visibility = View.VISIBLE
                // An empty value list leaves the chart without new data and makes tvNoData visible
                // instead.
                if (buildChartData(type, dashboardItems).second.size > 0)
                    findViewById<BaseLineChart>(ViewIds.lineChartDashboard).setChartData(
                        buildChartData(type, dashboardItems).second,
                        colorRes,
                        gradientRes,
                        findViewById<CustomTextView>(ViewIds.tvNoData)
                    )
                else
                    findViewById<CustomTextView>(ViewIds.tvNoData).visibility = View.VISIBLE
            } else {
                findViewById<BaseBarChart>(ViewIds.barChartDashboard).visibility = View.VISIBLE
                if (buildChartData(type, dashboardItems).second.size > 0)
                    findViewById<BaseBarChart>(ViewIds.barChartDashboard).setChartData(
                        buildChartData(type, dashboardItems).second,
                        colorRes,
                        findViewById<CustomTextView>(ViewIds.tvNoData),
                        false
                    )
                else
                    findViewById<CustomTextView>(ViewIds.tvNoData).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps type to a chart color resource; type 1 also gets the inactive gradient drawable.
     */
    private fun setColorsForType(type: Int) {
        when (type) {
            0 -> {
                if ("fleetview".equals("vor", true)) findViewById<BaseBarChart>(
                    ViewIds.barChartDashboard
                ).xAxis.labelRotationAngle =
                    45f
                colorRes = R.color.colorVorLocationGraph
            }
            1 -> {
                colorRes = R.color.colorVorUtilizationGraph
                gradientRes = R.drawable.chart_gradient_inactive
            }
            3 -> colorRes = R.color.colorStartVorRentGraph
            2 -> colorRes = R.color.colorStartVorInvoiceGraph
        }
    }

    // Returns the x-axis labels and values of the chosen graph and sets the tooltip texts of both charts
    private fun buildChartData(
        type: Int,
        model: VorDashboardAndVehicleModel
    ): Pair<ArrayList<String>, ArrayList<Float>> {
        val labels = ArrayList<String>()
        val values = ArrayList<Float>()
        val formatterList = ArrayList<String>()
        // Each type reads its own list: 0 maps area to invoice, 1 vehicleModel to utilization, and
        // 2 and 3 map weekDays to invoice or rent. A utilization of 75 gives the value 75.0 and
        // the tooltip "75%"; an unknown type yields empty lists.
        when (type) {
            0 -> {
                if (model.alLocationWiseData.size > 0) {
                    for (i in model.alLocationWiseData) {
                        // A list element of another class throws ClassCastException here, which
                        // showGraph catches.
                        val vorLocationWiseModel = i as VorLocationWiseModel
                        labels.add(vorLocationWiseModel.area)
                        values.add(vorLocationWiseModel.invoice.toFloat())
                        formatterList.add(vorLocationWiseModel.invoice.toString())
                    }
                }
            }
            1 -> {
                if (model.alAlriVioData.size > 0) {
                    for (i in model.alAlriVioData) {
                        val vorAlriVioModel = i as VorAlriVioModel
                        labels.add(vorAlriVioModel.vehicleModel!!)
                        values.add(vorAlriVioModel.utilization.toFloat())
                        formatterList.add(vorAlriVioModel.utilization.toString() + "%")
                    }
                }
            }
            2 -> {
                if (model.alInvoiceData.size > 0) {
                    for (i in model.alInvoiceData) {
                        val vorInvoiceModel = i as VorInvoiceModel
                        labels.add(vorInvoiceModel.weekDays)
                        values.add(vorInvoiceModel.invoice!!.toFloat())
                        formatterList.add(vorInvoiceModel.invoice.toString())
                    }
                }
            }
            3 -> {
                if (model.alRentData.size > 0) {
                    for (i in model.alRentData) {
                        val vorRentDataModel = i as VorRentDataModel
                        labels.add(vorRentDataModel.weekDays)
                        values.add(vorRentDataModel.rent.toFloat())
                        formatterList.add(vorRentDataModel.rent.toString())
                    }
                }
            }
        }
        // Both charts get the tooltip texts on every call, so after showGraph they match the last
        // type built.
        findViewById<BaseBarChart>(ViewIds.barChartDashboard).tooltipValueArray = (formatterList)
        findViewById<BaseLineChart>(ViewIds.lineChartDashboard).tooltipValueArray = (formatterList)
        return Pair(labels, values)
    }

    /**
     * Setting empty no-data text on both charts leaves tvNoData as the only no-data message.
     */
    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        findViewById<BaseBarChart>(ViewIds.barChartDashboard).formatterArray = (
            resources.getStringArray(R.array.LineGraphXAxis)
        )
        findViewById<BaseLineChart>(ViewIds.lineChartDashboard).formatterArray = (
            resources.getStringArray(R.array.LineGraphXAxis)
        )
        findViewById<BaseBarChart>(ViewIds.barChartDashboard).setAxisColors(
            ContextCompat.getColor(context!!, R.color.chart_gray),
            ContextCompat.getColor(context!!, R.color.chart_gray)
        )
        findViewById<BaseLineChart>(ViewIds.lineChartDashboard).setAxisColors(
            ContextCompat.getColor(context!!, R.color.chart_gray),
            ContextCompat.getColor(context!!, R.color.chart_gray)
        )
        findViewById<BaseLineChart>(ViewIds.lineChartDashboard).setNoDataText("")
        findViewById<BaseBarChart>(ViewIds.barChartDashboard).setNoDataText("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only reveals tvNoData; the charts' visibility is left unchanged.
     */
    fun showNoData() {
        findViewById<CustomTextView>(ViewIds.tvNoData).visibility = View.VISIBLE
    }
}
