/*
 * Rent status report screen. setupViews builds a sortable table and opens the filter dialog
 * straight away. The dialog's callback stores the group, branch and status choices, then calls
 * loadReport. loadReport fetches the rent status summary on an IO thread and fills the table on
 * the main thread. The toolbar menu can reopen the filter, export the table rows to PDF or Excel,
 * or open scheduling for report "2743". A search view is tied to the adapter. Tapping a row opens
 * RentStatusDetailMapActivity for that row.
 */
package welratec.trakzee.vor.reports.rentstatus

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.trackindia.trackworld.R
import app.ids.ViewIds
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import app.report.ReportTableAdapter
import app.alrivio.VehicleStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.FilterDialog2
import welratec.trakzee.widget.MySearchView

class RentStatusFragment : BaseFragment(),
    FilterDialog2.FilterCallback,
    ReportTableAdapter.OnItemClickListener {

    private var isFromDashboard: Boolean = false

    private lateinit var adapter: ReportTableAdapter
    private var groupIds: String? = null
    private var branchIds: String? = null

    /**
     * Holds one entry of statusOptions, picked by the index the filter dialog returns.
     */
    private var statusFilter: String = "All"
    private val statusOptions = arrayOf("All", "On Rent", "Available")

    /**
     * Sent as the mode argument of the report request; onFilterApplied sets it to "Filter" before
     * each load.
     */
    private var statusMode = "Open"

    private var filterDialog: FilterDialog2? = null

    override val layoutId: Int
        get() = R.layout.fragment_master_object_main

    override fun releaseViews() {
    }

    override fun onFilterApplied(
        sGroupName: String?,
        sBranchIds: String?,
        selectedStatus: Int
    ) {
        this.groupIds = sGroupName
        this.branchIds = sBranchIds
        // selectedStatus indexes statusOptions, so 0 gives "All", 1 "On Rent" and 2 "Available".
        // Any other value throws ArrayIndexOutOfBoundsException.
        this.statusFilter = statusOptions[selectedStatus]

        myContext.invalidateOptionsMenu()
        statusMode = "Filter"

        loadReport()
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val sToolbarTitle = getString(R.string.RENT_STATUS)
        setupToolbar(sToolbarTitle, requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
        setupViews()
    }

    private fun setupViews() {
        isFromDashboard = arguments?.getBoolean("isFromDashboard", false) ?: false

        // The navigation icon stays only when the screen is opened from the dashboard. Its click
        // still closes the report activity.
        if (!isFromDashboard) requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            .setNavigationIcon(null)

        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            ?.setNavigationOnClickListener(CloseActivityListener)

        filterDialog = FilterDialog2(myContext, R.style.FullScreenDialogFilter).apply {
            // Preselects the first entry of the rent_status array in the dialog.
            setSelectedCompany(resources.getStringArray(R.array.rent_status)[0])
        }
        filterDialog?.setIntegration(this)

        val headers = (VehicleStatus.Companion).buildColumns(myContext)
        val fixTableLayout = requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout)

        adapter = ReportTableAdapter(fixTableLayout, headers, arrayListOf(), myContext.getString(R.string.company), this)

        adapter.addFilters(
            ItemTextProvider()
        )
        // A header tap sorts by that column. RentStatusComparator only distinguishes columns 0 to
        // 2.
        adapter.setOnTitleClickListener { position, _, _ ->
            adapter.sortColumn(position, RentStatusComparator(position))
        }
        // Opening the dialog here means no data loads until a filter is applied.
        filterDialog?.show()
    }

    private fun loadReport() {
        // Without permission it only requests it and returns, leaving the table unchanged.
        if (!hasPermission()) {
            requestPermission()
            return
        }
        reloadData()
        // Rows are cleared before the request, so the table stays empty until onData fills it.
        adapter.clear()
        apiService.getRentStatus(
            appPrefs.getUserId(), groupIds, branchIds, statusFilter, statusMode, "2743", "Overview", "", 0
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<VehicleStatus>>(this) {
                override fun onData(responseData: ApiResponse<VehicleStatus>) {
                    appPrefs.searchQuery = ""
                    // Null data leaves the table empty; otherwise the table gets the
                    // rentStatusSummary list.
                    responseData.data?.let { adapter.setItems(it.rentStatusSummary) }
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built from fromCalendar and toCalendar as dd-MM-yyyy on every menu selection, even ones
        // that do not export.
        val sDuration = "${myContext.getString(R.string.duration)}: ${myContext.getString(R.string.from)} ${
            DateHelper.formatDate(
                "dd-MM-yyyy",
                fromCalendar.time
            )
        } ${myContext.getString(R.string.to)} ${
            DateHelper.formatDate(
                "dd-MM-yyyy",
                toCalendar.time
            )
        }"

        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
                filterDialog?.show()
            }
            // Both exports take the rows currently held by the adapter.
            R.id.menu_pdf -> PdfReport<VehicleStatus>(myContext).generate(
                getString(R.string.rent_status),
                sDuration,
                (VehicleStatus.Companion).buildColumns(myContext),
                adapter.items
            )
            R.id.menu_excel -> ExcelReport<VehicleStatus>(myContext).generate(
                myContext.getString(R.string.rent_status),
                sDuration,
                (VehicleStatus.Companion).buildColumns(myContext),
                adapter.items
            )
            R.id.menu_schedule -> openScheduleReport("2743", isHideReportType = true)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(item: VehicleStatus) {
        // The row goes as a Serializable extra under "dataItem", the key
        // RentStatusDetailMapActivity reads.
        startActivity(Intent(myContext, RentStatusDetailMapActivity::class.java).putExtra("dataItem", item))
        appPrefs.searchQuery = ""
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The cast below throws if the search item or its action view is missing, or is not a
        // MySearchView.
        val myActionMenuItem = menu.findItem(R.id.menu_search)
        (myActionMenuItem?.actionView as MySearchView).setAdapter(adapter)
        updateMenuItems(menu, "2743")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
