// Vehicle-tire allocation report (screen 2927, hosted in ReportActivity): vehicles with their axle and tire counts, filtered by company/branch.
package welratec.trakzee.reports.vehicletireallocation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.base.BasePresenter
import app.core.base.QueryParamsBuilder
import app.ids.ViewIds
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.VehicleTireAllocationTireSummaryModel
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.VehicleTireFilterDialog

class VehicleTireAllocationFragment : BaseFragment() {

    /**
     * The company and branch picker; its callback is the only code that changes companyIds,
     * branchIds and filterMode.
     */
    private var filterDialog: VehicleTireFilterDialog? = null
    private var adapter: TableAdapter<VehicleTireAllocationTireSummaryModel>? = null
    private var searchView: MySearchView? = null

    /**
     * Both ids are "0" until the dialog returns a selection, and they are sent as company_id and
     * branch_id.
     */
    private var companyIds = "0"
    private var branchIds = "0"
    /**
     * Sent as Action: "Open" for the first request, then "Filter" after any selection in the
     * dialog.
     */
    private var filterMode = "Open"

    override val layoutId: Int
        get() = R.layout.activity_master_report_detail_with_toolbar

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        val toolbar = view.findViewById<CustomToolbar>(ViewIds.toolbar)
        setupToolbar(myContext.getString(R.string.VEHICLE_TIRE_ALLOCATION), toolbar)
        // Navigation finishes the hosting ReportActivity instance, if there is one, not just this
        // fragment.
        toolbar.setNavigationOnClickListener { ReportActivity.getInstance()?.finish() }

        adapter = TableAdapter<VehicleTireAllocationTireSummaryModel>(
            view.findViewById<FixTableLayout>(ViewIds.fixTableLayout),
            (VehicleTireAllocationTireSummaryModel.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.vehicle)
        ).apply {
            // Adds an item filter on the vehicle field; the search view is given this adapter in
            // onCreateOptionsMenu.
            addFilters(TableAdapter.ItemFilter<VehicleTireAllocationTireSummaryModel> { it.vehicle })
            // A header tap sorts the table with ColumnComparator for that column.
            setOnTitleClickListener { column, _, _ -> sortColumn(column, ColumnComparator(column)) }
        }

        filterDialog = VehicleTireFilterDialog(myContext).apply {
            setSelectionCallback { selectedCompanyIds, selectedBranchIds ->
                onFilterSelected(selectedCompanyIds, selectedBranchIds)
            }
        }

        // A single-vehicle user gets data right away; anyone else first picks company and branch,
        // and the dialog's callback starts the load.
        if (AppUtils.isSingleVehicle()) loadData() else filterDialog?.show()
    }

    override fun releaseViews() {
        // Cleared along with the views; the null-safe calls in onFilterSelected then skip it.
        searchView = null
    }

    private fun onFilterSelected(companyIds: String, branchIds: String) {
        // The query is cleared and the search view collapsed, so an old query does not apply to
        // the newly loaded rows.
        searchView?.setQuery("", false)
        searchView?.clearFocus()
        if (searchView?.isIconified == false) searchView?.isIconified = true
        this.companyIds = companyIds
        this.branchIds = branchIds
        filterMode = "Filter"
        // Rebuilds the options menu after the new selection.
        myContext.invalidateOptionsMenu()
        loadData()
    }

    private fun loadData() {
        // Without permission no request is made, and the table keeps its rows.
        if (!hasPermission()) {
            requestPermission()
            return
        }
        reloadData()
        // The table is emptied before the request, and onData empties it again, so it shows only
        // the rows of the latest response.
        adapter?.clear()
        // QueryParamsBuilder turns these pairs into the request parameters; ScreenType is
        // "Overview" on every call.
        val params = QueryParamsBuilder.buildParams(
            "user_id" to appPrefs.getUserId(),
            "project_id" to appPrefs.getSelectedProjectId(),
            "company_id" to companyIds,
            "branch_id" to branchIds,
            "Action" to filterMode,
            "SubAction" to appPrefs.getSubAction(),
            "ScreenId" to SCREEN_ID,
            "ScreenType" to "Overview"
        )
        apiService.getObjectTireReport(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<VehicleTireAllocationTireSummaryModel>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<VehicleTireAllocationTireSummaryModel>>) {
                    adapter?.clear()
                    response.data?.let { adapter?.addData(it) }
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        searchView = menu.findItem(R.id.menu_search).actionView as MySearchView
        // The search view works on the adapter created in initViews.
        searchView?.setAdapter(adapter)
        // SCREEN_ID is passed to the base fragment's menu setup for this screen.
        updateMenuItems(menu, SCREEN_ID)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val title = myContext.getString(R.string.VEHICLE_TIRE_ALLOCATION)
        val titles = (VehicleTireAllocationTireSummaryModel.Companion).getTitleItems(myContext)
        when (item.itemId) {
            // Opens the list of scheduled reports for this screen.
            R.id.menu_schedule -> openScheduleReport(SCREEN_ID, "0", true)
            // Both exports use the adapter's current items with an empty subtitle.
            R.id.menu_pdf -> PdfReport<VehicleTireAllocationTireSummaryModel>(myContext)
                .generate(title, "", titles, adapter?.items)
            R.id.menu_excel -> ExcelReport<VehicleTireAllocationTireSummaryModel>(myContext)
                .generate(title, "", titles, adapter?.items)
            R.id.menu_filter -> {
                // The keyboard opened by the search field is closed before the dialog appears.
                AppUtils.hideKeyboard(myContext, requireView().findViewById(ViewIds.toolbar))
                filterDialog?.show()
            }
        }
        // Every item still goes on to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Column order must follow the model's title items: vehicle name case-insensitive, then axle
     * count, then tire count; any other index returns 0.
     */
    private class ColumnComparator(private val column: Int) : Comparator<VehicleTireAllocationTireSummaryModel> {
        override fun compare(o1: VehicleTireAllocationTireSummaryModel, o2: VehicleTireAllocationTireSummaryModel): Int =
            when (column) {
                0 -> o1.vehicle.compareTo(o2.vehicle, ignoreCase = true)
                1 -> o1.totalAxles.compareTo(o2.totalAxles)
                2 -> o1.totalTires.compareTo(o2.totalTires)
                else -> 0
            }
    }

    private companion object {
        const val SCREEN_ID = "2927"
    }
}
