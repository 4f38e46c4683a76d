/*
 * Shows a sortable, searchable table of vehicles and their live status, loaded from the dashboard
 * API for one status group. initViews reads the tab position and the dashboard flag from the
 * arguments, then setupTable builds the filter dialog and the table adapter, wires the row, title
 * and swipe handlers, and makes the first fetch. The swipe refresh, the filter dialog callback and
 * the first load share selectedStatus, vehicleIds and filterMode, and each sets them before
 * calling fetchVehicles. fetchVehicles clears the table and refills it from the response. The
 * options menu binds the search view to the same adapter and exports its current rows to Excel or
 * PDF.
 */
package welratec.trakzee.reports.objectstatus

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ids.ViewIds
import app.adapter.DashboardDetailTable
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.interfaces.RefreshCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.main.SingleVehicleActivity
import welratec.trakzee.models.DashboardDetailItem
import welratec.trakzee.models.LiveTrackingModel
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog5

class ObjectStatusFragment : BaseFragment(),
    FilterDialog5.OnSelectionListener {
    private lateinit var adapter: DashboardDetailTable
    /**
     * Sent as the status of each request and always taken from statuses by index, so it follows
     * tabPosition.
     */
    private var selectedStatus = "TOTAL"
    /**
     * Goes with every request: "Open" on the first load, "Reset" after a swipe refresh and
     * "Filter" after a dialog selection, and it keeps its last value until one of those sets it
     * again.
     */
    private var filterMode = "Open"
    /**
     * Stays null until the filter dialog picks vehicles, and swipe refreshes then reuse that
     * choice.
     */
    private var vehicleIds: String? = null
    private var tabPosition = 0
    private var filterDialog: FilterDialog5? = null
    private var fromDashboard = false
    /**
     * The order must match the tab and dialog positions, for example position 2 gives "IDLE", and
     * a position outside 0–5 throws.
     */
    private val statuses =
        arrayOf("TOTAL", "RUNNING", "IDLE", "STOP", "INACTIVE", "NODATA")

    override val layoutId: Int get() {
        return R.layout.fragment_master_object_main
    }

    override fun releaseViews() {}


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(
            myContext.getString(R.string.OBJECT_STATUS),
            requireView().findViewById(ViewIds.toolbar)
        )
        // With no arguments the tab is 0, so the first load asks for "TOTAL".
        tabPosition = arguments?.getInt("tabPosition") ?: 0
        // When true, the filter menu item is hidden and the toolbar keeps its navigation icon.
        fromDashboard = arguments?.getBoolean("isFromDashboard", false) ?: false
        this.setupTable()
    }

    private fun setupTable() {
        filterDialog = FilterDialog5(
            myContext,
            this
        )
        // Preselects the dialog entry at the same index as statuses, so the string array must have
        // at least tabPosition + 1 entries.
        filterDialog?.setSelection(resources.getStringArray(R.array.object_status)[tabPosition])

        val fixTableLayout = requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        adapter = DashboardDetailTable(
            fixTableLayout,
            (DashboardDetailItem.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.object_name)
        )
        selectedStatus = statuses[tabPosition]
        // The search view filters rows on the text this extractor returns.
        adapter.addFilters(VehicleNumberExtractor())
        adapter.setSwipeListener(object : RefreshCallback {
            override fun onRefresh(refreshLayout: SwipeRefreshLayout) {
                // A refresh keeps the last status and vehicle ids and changes only the mode.
                filterMode = "Reset"
                fetchVehicles(selectedStatus, vehicleIds)
            }
        })
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener(
            ToolbarNavigationCloseListener
        )
        adapter.setOnItemClickListener { _, item ->
            if (!item.vehiclestatus.contains("NODATA")) {
                val cords = LiveTrackingModel()
                cords.setVehicleNumber(item.vehicleNumber)
                cords.setVehicleId(item.vehicleId)
                cords.lat = item.lat.toDouble()
                cords.lon = item.lon.toDouble()
                cords.insertedTime = item.dataReceivedTime
                cords.setVehicletype(item.vehicletype)
                cords.setVehiclestatus(item.vehiclestatus)


                this@ObjectStatusFragment.startActivity(
                    Intent(
                        myContext,
                        SingleVehicleActivity::class.java
                    ).putExtra("openTooltipModel", cords)
                )
            } else {
                showMessage(getString(R.string.no_data))
            }
        }
        // Sorts by the clicked column index. Columns 0–9 compare a field, most of them as text
        // ignoring case, and any other index compares equal.
        adapter.setOnTitleClickListener { columnNo, _, _ ->
            adapter.sortColumn(columnNo, Comparator { vehicleTableItem1, vehicleTableItem2 ->
                when (columnNo) {
                    0 -> vehicleTableItem1.vehicleNumber.compareTo(
                        vehicleTableItem2.vehicleNumber,
                        true
                    )
                    1 -> vehicleTableItem1.vehiclestatus.compareTo(
                        vehicleTableItem2.vehiclestatus,
                        true
                    )
                    // Speed is compared by number, so "5 km/h" sorts before "45 km/h", which plain
                    // text order would reverse.
                    2 -> compareSpeedText(vehicleTableItem1.speed, vehicleTableItem2.speed)
                    3 -> vehicleTableItem1.ignition.compareTo(vehicleTableItem2.ignition, true)
                    4 -> vehicleTableItem1.power.compareTo(vehicleTableItem2.power, true)
                    5 -> vehicleTableItem1.ac.compareTo(vehicleTableItem2.ac, true)
                    6 -> vehicleTableItem1.gps.compareTo(vehicleTableItem2.gps, true)
                    // Battery uses sortedBatteryPercentage's own ordering instead of the shown
                    // text.
                    7 -> vehicleTableItem1.sortedBatteryPercentage().compareTo(
                        vehicleTableItem2.sortedBatteryPercentage()
                    )
                    8 -> vehicleTableItem1.date.compareTo(vehicleTableItem2.date, true)
                    9 -> vehicleTableItem1.location.compareTo(vehicleTableItem2.location, true)
                    else -> 0
                }
            })
        }
        fetchVehicles(selectedStatus, vehicleIds)
    }

    /**
     * Supplies the vehicle number as the text the adapter's search filter matches against.
     */
    class VehicleNumberExtractor
        : TableAdapter.ItemFilter<DashboardDetailItem> {
        override fun apply(item: DashboardDetailItem): String {
            return item.vehicleNumber
        }
    }

    /**
     * Finishes the current ReportActivity instance if there is one, not only this fragment.
     */
    private object ToolbarNavigationCloseListener :
        View.OnClickListener {
        override fun onClick(view: View) {
            ReportActivity.getInstance()?.finish()
        }
    }

    // Compares speed texts by their leading number; "--" sorts before any number.
    private fun compareSpeedText(s1: String, s2: String): Int {
        if (s1 == "--" && s2 == "--") return 0
        if (s1 == "--") return -1
        if (s2 == "--") return 1
        // Only the part before the first space counts, for example "45 km/h" becomes 45.
        val one = s1.split(" ")[0].toInt()
        val two = s2.split(" ")[0].toInt()
        return one.compareTo(two)
    }

    fun fetchVehicles(status: String, selectedVehicleIds: String?) {
        // When hasPermission() is false, no request is made and only the no-internet message is
        // shown.
        if (hasPermission()) {
            // Called before each request, so a swipe refresh, a filter change and the first load
            // go through the same path.
            reloadData()

            // The request runs on the io scheduler and its result comes back on the main thread,
            // so onData can change the adapter directly.
            apiService.getDashboardData(
                appPrefs.getUserId(),
                status,
                selectedVehicleIds,
                false,
                filterMode,
                appPrefs.getSubAction(),
                "2347",
                "Overview",
                "0"
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<DashboardDetailItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<DashboardDetailItem>>) {
                        try {
                            // Clears the saved query and rebuilds the menu, so the search view
                            // starts empty over the new rows.
                            appPrefs.setSearchQuery("")
                            myContext.invalidateOptionsMenu()
                            // Old rows are removed before new ones are added, and if data is null
                            // the table is left empty.
                            if (adapter.itemCount > 0) adapter.clear()
                            response.data?.let { adapter.addData(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
        } else {
            showMessage(myContext.getString(R.string.no_internet))
        }
    }

    override fun onSelected(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        position: Int
    ) {
        // The dialog position drives the status through statuses just as tabPosition does at
        // start, and the chosen vehicle ids are kept for later refreshes.
        tabPosition = position
        this.vehicleIds = vehicleIds
        selectedStatus = statuses[position]
        filterMode = "Filter"
        fetchVehicles(selectedStatus, this.vehicleIds)
    }

    private object ToolbarBackCloseListener :
        View.OnClickListener {
        override fun onClick(view: View) {
            ReportActivity.getInstance()?.finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val item = menu.findItem(R.id.menu_search)
        // The action view must be a MySearchView, and its searches run through the same adapter
        // and its VehicleNumberExtractor.
        val searchView = item?.actionView as MySearchView
        val menuFilter = menu.findItem(R.id.menu_filter)
        menuFilter.isVisible = !fromDashboard
        searchView.setAdapter(adapter)
        // This replaces the navigation listener set in setupTable, and outside the dashboard the
        // icon is then removed.
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener(ToolbarBackCloseListener)
        if(!fromDashboard){
            requireView().findViewById<CustomToolbar>(ViewIds.toolbar).navigationIcon = null
        }
        // Passes the same report code that fetchVehicles and the schedule action use.
        updateMenuItems(menu, "2347")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports the adapter's current items under the same column titles the table
                // shows.
                val excel = ExcelReport<DashboardDetailItem>(myContext)
                excel.generate(
                    myContext.getString(R.string.OBJECT_STATUS),
                    "",
                    (DashboardDetailItem.Companion).getTitleItems(myContext),
                    adapter.items
                )
            }
            R.id.menu_filter -> {
                // Hides the keyboard before the dialog opens, because the search view may still
                // have focus.
                AppUtils.hideKeyboard(myContext,requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
                filterDialog?.show()
            }
            R.id.menu_pdf -> {
                val excel = PdfReport<DashboardDetailItem>(myContext)
                excel.generate(
                    myContext.getString(R.string.OBJECT_STATUS),
                    "",
                    (DashboardDetailItem.Companion).getTitleItems(myContext),
                    adapter.items
                )
            }
            R.id.menu_schedule -> {
                openScheduleReport("2347", isHideReportType = true)
            }
        }
        // The result of the superclass is returned even for items handled above.
        return super.onOptionsItemSelected(item)

    }

}
