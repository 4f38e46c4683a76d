/*
 * Drives a RecyclerView of eight dashboard graph cards, one per fixed title, where each card can
 * show the same figures as a bar, line or pie chart. On every bind, the adapter first reloads the
 * per-card chart choice from a comma-separated preference string and shows the matching chart. It
 * then turns the relevant part of the shared DashboardModel into labels, values and tooltip
 * strings and passes them to all three charts. Positions 6 and 7 are two-value fuel comparisons;
 * they pass their numbers through two fields into dual-value chart calls instead of lists. Binding
 * also caches a textual list per position, which the textual button sends to
 * DashboardTextualGraphActivity, while the chart-type buttons save the new choice back to
 * preferences.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import java.util.Hashtable
import java.util.Locale
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.DashboardModel
import welratec.trakzee.models.TextualGraphItem
import welratec.trakzee.reports.dashboardsreport.textualgraph.DashboardTextualGraphActivity
import welratec.trakzee.widget.chart.BaseBarChart
import welratec.trakzee.widget.chart.BaseLineChart
import welratec.trakzee.widget.chart.BasePieChart

class DashboardGraphAdapter(private val context: Context) :
    RecyclerView.Adapter<DashboardGraphAdapter.GraphViewHolder>() {

    private val prefs = AppPreferences(context)
    /**
     * One chart-type key per card position, rebuilt from preferences at every bind and shared by
     * all holders, so the buttons edit whichever list the latest bind loaded.
     */
    private var selectedGraphs = ArrayList<String>()

    /**
     * The list order fixes the meaning of each position (0 traveller through 7 fuel refill vs
     * drain) and must stay aligned with the index cases in getGraphStyle and buildGraphData; its
     * size is also the item count.
     */
    private val graphTitles = arrayListOf(
        context.getString(R.string.top_traveller),
        context.getString(R.string.top_idler),
        context.getString(R.string.top_stopper),
        context.getString(R.string.top_inactive),
        context.getString(R.string.top_speeder),
        context.getString(R.string.alerts),
        context.getString(R.string.fuel_consumption_vs_distance),
        context.getString(R.string.fuel_refill_vs_drain)
    )
    /**
     * These keys are the strings stored per position in the preference list; a stored value
     * matching none of them leaves every chart hidden for that card.
     */
    private var barChartKey = "0"
    private var lineChartKey = "1"
    private var pieChartKey = "2"
    /**
     * When true, buildGraphData keeps the label but leaves zero readings out of the value list;
     * onBindViewHolder raises it only briefly around the pie chart load.
     */
    private var skipZeroValues = false
    /**
     * Set by buildGraphData for positions 6 and 7 and read afterwards by onBindViewHolder, so the
     * build call must come before the dual chart calls.
     */
    private var fuelFirstValue = 0.0f
    private var fuelSecondValue = 0.0f
    /**
     * Keyed by card position and filled during binding, so a textual button click sends the list
     * from that card's latest bind.
     */
    private var textualGraphData = Hashtable<Int, ArrayList<TextualGraphItem>>()

    // Returns the chart colour and the gradient drawable used for the graph at the given index.
    private fun getGraphStyle(graphIndex: Int): Pair<Int, Int> {

        // Positions 2 and 4 share the stop style, and 5 to 7 share the alert style; any index
        // outside 0 to 7 yields -1 for both.
        return when (graphIndex) {
            0 -> Pair(
                R.color.color_bar_chart_traveller,
                R.drawable.chart_gradient_traveller
            )

            1 -> Pair(
                R.color.idle,
                R.drawable.chart_gradient_idle
            )

            2 -> Pair(
                R.color.stop,
                R.drawable.chart_gradient_stop
            )

            3 -> Pair(
                R.color.inactive,
                R.drawable.chart_gradient_inactive
            )

            4 -> Pair(
                R.color.stop,
                R.drawable.chart_gradient_stop
            )

            5, 6, 7 -> Pair(
                R.color.color_bar_chart_alert,
                R.drawable.chart_gradient_alert
            )

            else -> {
                Pair(-1, -1)
            }
        }
    }

    /**
     * Returns the label list and the numeric list for one card, and as side effects stores
     * tooltips on the holder's charts and a textual list in textualGraphData.
     */
    private fun buildGraphData(
        holder: GraphViewHolder,
        graphIndex: Int,
        dashboardItems: DashboardModel
    ): Pair<ArrayList<String>, ArrayList<Float>> {
        val formatterList = ArrayList<String>()
        val dataList = ArrayList<Float>()
        val tooltipList = ArrayList<String>()
        when (graphIndex) {
            // A null list for the chosen position adds nothing, so both returned lists come back
            // empty.
            0 -> dashboardItems.top10Distance?.forEach { item: DashboardModel.Top10DistanceEntity ->
                formatterList.add(item.vehicleNo!!)
                if (!skipZeroValues || item.distance.toFloat() > 0) dataList.add(item.distance.toFloat())
                tooltipList.add(item.distance.toString())
            }

            1 -> dashboardItems.top10Idler?.forEach { item: DashboardModel.Top10IdlerEntity ->
                formatterList.add(item.vehicleNo!!)
                // Duration items count as zero when the text is exactly "00:00" or "0"; in that
                // case, with the flag set, neither the value nor its tooltip is added.
                if (!skipZeroValues || !(item.duration.equals("00:00") || item.duration.equals("0"))) {
                    dataList.add(AppUtils.convertTimeToFloat(item.time))
                    tooltipList.add(item.duration!!)
                }
            }

            2 -> dashboardItems.top10Stoper?.forEach { item: DashboardModel.Top10StoperEntity ->
                formatterList.add(item.vehicleNo!!)
                if (!skipZeroValues || !(item.duration.equals("00:00") || item.duration.equals("0"))) {
                    dataList.add(AppUtils.convertTimeToFloat(item.time))
                    tooltipList.add(item.duration!!)
                }
            }

            3 -> dashboardItems.top10Inactive?.forEach { item: DashboardModel.Top10InactiveEntity ->
                formatterList.add(item.vehicleNo!!)
                if (!skipZeroValues || !(item.duration.equals("00:00") || item.duration.equals("0"))) {
                    dataList.add(AppUtils.convertTimeToFloat(item.time))
                    tooltipList.add(item.duration!!)
                }
            }

            4 -> dashboardItems.top10Speeder?.forEach { item: DashboardModel.Top10SpeederEntity ->
                formatterList.add(item.vehicleNo!!)
                if (!skipZeroValues || item.speed.toFloat() > 0) dataList.add(item.speed.toFloat())
                tooltipList.add(item.speed.toString())
            }

            5 -> dashboardItems.alert?.forEach { item: DashboardModel.AlertEntity ->
                formatterList.add(item.vehicleNo!!)
                if (!skipZeroValues || item.alert.toFloat() > 0) dataList.add(item.alert.toFloat())
                tooltipList.add(item.alert.toString())
            }

            // Only the two fields and the label and tooltip lists are filled here; the returned
            // numeric list stays empty for fuel positions.
            6 -> {
                if (dashboardItems.fuelConsumptionDistance != null) {
                    formatterList.add(context.getString(R.string.consumption))
                    formatterList.add(context.getString(R.string.distance))
                    fuelFirstValue = dashboardItems.fuelConsumptionDistance!!.consumption.toFloat()
                    fuelSecondValue = dashboardItems.fuelConsumptionDistance!!.distance.toFloat()
                    tooltipList.add(dashboardItems.fuelConsumptionDistance!!.consumption.toString())
                    tooltipList.add(dashboardItems.fuelConsumptionDistance!!.distance.toString())
                }
            }

            7 -> {
                if (dashboardItems.fuelRefillDrain != null) {
                    formatterList.add(context.getString(R.string.refill))
                    formatterList.add(context.getString(R.string.drain))
                    fuelFirstValue = dashboardItems.fuelRefillDrain!!.refill.toFloat()
                    fuelSecondValue = dashboardItems.fuelRefillDrain!!.drain.toFloat()
                    tooltipList.add(dashboardItems.fuelRefillDrain!!.refill.toString())
                    tooltipList.add(dashboardItems.fuelRefillDrain!!.drain.toString())
                }
            }
        }
        if (graphIndex != 6 && graphIndex != 7) {
            val arrayList: ArrayList<TextualGraphItem> = ArrayList()
            for (i: Int in tooltipList.indices) {
                val item1: TextualGraphItem = TextualGraphItem()
                // Entries are numbered from 1, so the third tooltip becomes "3"; the English
                // locale keeps the digits in ASCII whatever the device language.
                item1.index = String.format(Locale.ENGLISH, "%d", i + 1)
                item1.vehicleName = formatterList[i]
                item1.value = tooltipList[i]
                arrayList.add(item1)
            }
            textualGraphData[graphIndex] = arrayList
            holder.barChart.tooltipValueArray = tooltipList
            holder.lineChart.tooltipValueArray = tooltipList
            holder.pieChart.setTooltipValueArray(tooltipList)
        } else {
            // Fuel graphs hold a single pair of values instead of a per-vehicle list.
            val arrayList: ArrayList<TextualGraphItem> = ArrayList()
            if (tooltipList.isNotEmpty()) {
                val item1: TextualGraphItem = TextualGraphItem()
                item1.index = "1"
                item1.vehicleName = fuelFirstValue.toString()
                item1.value = fuelSecondValue.toString()
                arrayList.add(item1)
                // The pie chart gets no tooltips here because fuel cards hide the pie option.
                holder.barChart.tooltipValueArray = tooltipList
                holder.lineChart.tooltipValueArray = tooltipList
            }
            textualGraphData[graphIndex] = arrayList
        }

        return Pair(formatterList, dataList)
    }

    private lateinit var dashboardItems: DashboardModel

    /**
     * Replaces the whole model but rebinds only the given position, so other cards keep showing
     * figures from the earlier model until they are bound again.
     */
    fun updateItemAt(position: Int, dashboardItems: DashboardModel) {
        this.dashboardItems = dashboardItems
        notifyItemChanged(position)
    }

    fun setDashboardItems(dashboardItems: DashboardModel) {
        this.dashboardItems = dashboardItems
        notifyDataSetChanged()
    }

    /**
     * Listeners are reattached on every bind because RecyclerView reuses holders across positions,
     * and each lambda captures the current position.
     */
    override fun onBindViewHolder(holder: GraphViewHolder, position: Int) {
        holder.barToLineButton.setOnClickListener(VisibilityToggleListener(holder))
        holder.textualButton.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    DashboardTextualGraphActivity::class.java
                ).putExtra("textualGraphList", textualGraphData[position])
                    .putExtra("toolbarTitle", graphTitles[position]).putExtra("tabPosition", position)
            )
        }
        // Each chart-type button first hides all three charts, then shows the chosen one and
        // records its key only when a preference list was loaded, and finally saves the list
        // joined by commas. For example, choosing line on card 2 turns "0,0,0,…" into "0,0,1,…".
        // Setting the chart group to invisible afterwards closes the picker.
        holder.barChartButton.setOnClickListener {
            holder.barChart.visibility = View.GONE
            holder.lineChart.visibility = View.GONE
            holder.pieChart.visibility = View.GONE
            if (selectedGraphs.isNotEmpty()) {
                holder.barChart.visibility = View.VISIBLE
                selectedGraphs[position] = barChartKey
            }
            prefs.setSelectedGraphs(TextUtils.join(",", selectedGraphs))
            holder.chartGroup.visibility = View.INVISIBLE
        }
        holder.lineChartButton.setOnClickListener {
            holder.barChart.visibility = View.GONE
            holder.lineChart.visibility = View.GONE
            holder.pieChart.visibility = View.GONE
            if (selectedGraphs.isNotEmpty()) {
                holder.lineChart.visibility = View.VISIBLE
                selectedGraphs[position] = lineChartKey
            }
            prefs.setSelectedGraphs(TextUtils.join(",", selectedGraphs))
            holder.chartGroup.visibility = View.INVISIBLE
        }
        holder.pieChartButton.setOnClickListener {
            holder.barChart.visibility = View.GONE
            holder.lineChart.visibility = View.GONE
            holder.pieChart.visibility = View.GONE
            if (selectedGraphs.isNotEmpty()) {
                holder.pieChart.visibility = View.VISIBLE
                selectedGraphs[position] = pieChartKey
            }
            prefs.setSelectedGraphs(TextUtils.join(",", selectedGraphs))
            holder.chartGroup.visibility = View.INVISIBLE
        }
        // A stored list shorter than this position, or a model that has not been set yet, throws
        // here; the catch prints the error and leaves the rest of the card unbound.
        try {
            selectedGraphs = ArrayList<String>(prefs.getSelectedGraphs().split(","))
            holder.barChart.visibility = View.GONE
            holder.lineChart.visibility = View.GONE
            holder.pieChart.visibility = View.GONE
            when (selectedGraphs[position]) {
                barChartKey -> {
                    holder.barChart.visibility = View.VISIBLE
                }

                lineChartKey -> {
                    holder.lineChart.visibility = View.VISIBLE
                }

                pieChartKey -> {
                    holder.pieChart.visibility = View.VISIBLE
                }
            }
            holder.graphLabel.text = graphTitles[position]
            val chartData = buildGraphData(holder, position, dashboardItems)
            // Each chart type gets its own array copy of the labels.
            holder.barChart.formatterArray = chartData.first.toTypedArray()
            holder.lineChart.formatterArray = chartData.first.toTypedArray()
            holder.pieChart.setFormatterArray(chartData.first.toTypedArray())

            // The second value of the pair is the gradient drawable, not a colour; only the line
            // chart receives it.
            val (barColor, lineColor) = getGraphStyle(position)
            if (position != 6 && position != 7) {
                holder.pieChartButton.visibility = View.VISIBLE
                holder.barChart.setChartData(chartData.second, barColor, holder.noDataView, false)
                holder.lineChart.setChartData(chartData.second, barColor, lineColor, holder.noDataView)
                // The flag is raised only while the pie chart loads and is cleared straight after,
                // so any later buildGraphData call starts with it off.
                skipZeroValues = true
                holder.pieChart.loadChartData(chartData.second, holder.noDataView)
                skipZeroValues = false
            } else {
                // Fuel cards offer only bar and line views, both fed from the two fields that
                // buildGraphData set above.
                holder.pieChartButton.visibility = View.GONE
                holder.barChart.setDualBarData(
                    fuelFirstValue,
                    fuelSecondValue,
                    barColor,
                    holder.noDataView
                )
                holder.lineChart.setDualChartData(
                    fuelFirstValue,
                    fuelSecondValue,
                    barColor,
                    lineColor,
                    holder.noDataView
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always eight cards, one per title, independent of how much data the model holds.
     */
    override fun getItemCount() = graphTitles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GraphViewHolder {
        // The item is inflated without attaching it to the parent, because RecyclerView attaches
        // the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.dashboard_graph_item, parent, false)
        return GraphViewHolder(view)
    }

    /**
     * Looks up every child view once per inflated item so that binds can reuse the references.
     */
    class GraphViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val graphLabel: CustomTextView = itemView.findViewById(ViewIds.tvGraphLabel)
        val noDataView: CustomTextView = itemView.findViewById(ViewIds.tvNoData)
        val barChart: BaseBarChart = itemView.findViewById(ViewIds.barChartDashboard)
        val lineChart: BaseLineChart = itemView.findViewById(ViewIds.lineChartDashboard)
        val pieChart: BasePieChart = itemView.findViewById(ViewIds.pieChartDashboard)
        val chartGroup: ViewGroup = itemView.findViewById(ViewIds.rgChart)
        val barToLineButton: AppCompatImageButton = itemView.findViewById(ViewIds.btnBarToLineChart)
        val barChartButton: AppCompatImageButton = itemView.findViewById(ViewIds.btnBarChart)
        val lineChartButton: AppCompatImageButton = itemView.findViewById(ViewIds.btnLineChart)
        val pieChartButton: AppCompatImageButton = itemView.findViewById(ViewIds.btnPieChart)
        val textualButton: AppCompatImageButton = itemView.findViewById(ViewIds.btnTextualData)
    }
}
