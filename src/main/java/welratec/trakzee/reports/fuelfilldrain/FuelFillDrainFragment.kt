/*
 * Shows a fuel fill/drain summary table from the API for a company, branch and vehicle selection
 * over a date range. Setup wires the table, the filter dialog and the date picker. A
 * single-vehicle account loads at once; otherwise the filter dialog must deliver a selection
 * first. Filter selections and date picker results update the shared ids and calendars, then call
 * loadData, which clears the table and refills it from the response. The options menu attaches
 * search to the same adapter and exports its current rows to PDF or Excel.
 */
package welratec.trakzee.reports.fuelfilldrain

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import app.base.BasePresenter
import app.core.base.QueryParamsBuilder
import com.trackindia.trackworld.R
import com.welratec.report.overview.adapter.TableAdapter
import kotlinx.android.synthetic.main.fragment_master_report_main.*
import java.util.ArrayList
import java.util.Calendar
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.FuelFillDrainSummaryItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog4
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class FuelFillDrainFragment : BaseFragment(), FilterDialog4.SelectionListener {
    /**
     * These ids go into every summary request and stay "0" until the filter dialog supplies a
     * selection.
     */
    private var companyId = "0"
    private var branchId = "0"
    private var vehicleId = "0"
    private lateinit var filterDialog: FilterDialog4
    private lateinit var adapter: TableAdapter<FuelFillDrainSummaryItem>
    /**
     * This preset index goes to the date dialog and comes back from it, and it also drives the
     * date range title.
     */
    private var datePosition = 1
    private lateinit var searchView: MySearchView

    /**
     * Without permission, it asks for permission and makes no request.
     */
    private fun loadData() {
        if (hasPermission()) {
            reloadData()
            // The table is cleared before the request, so it stays empty while loading and on
            // failure.
            adapter.clear()
            // Dates are sent in dd-MM-yyyy form, taken from the fragment's current calendars.
            val params = QueryParamsBuilder.buildParams(
                "user_id" to appPrefs.userId,
                "project_id" to appPrefs.projectId,
                "company_id" to companyId,
                "branch_id" to branchId,
                "vehicle_id" to vehicleId,
                "from_date" to DateHelper.formatDate("dd-MM-yyyy", fromCalendar.timeInMillis),
                "to_date" to DateHelper.formatDate("dd-MM-yyyy", toCalendar.timeInMillis)
            )
            // The request runs on the IO scheduler and delivers on the main thread, so onData can
            // update the adapter directly.
            apiService.getFillDrainSummaryItem(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<FuelFillDrainSummaryItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<FuelFillDrainSummaryItem>>) {
                        appPrefs.setSearchQuery("")
                        // A null data payload leaves the table empty.
                        response.data?.let {
                            adapter.addData(it)
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.FILL_DRAIN_SUMMARY)
        setupToolbar(title, toolbar)
        initViews()
    }

    private fun initViews() {
        toolbar?.setNavigationOnClickListener {
            myContext.onBackPressed()
        }
        tvDateFilterTitle.text =
            formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog4(myContext, this)
        filterDialog.setReloadPending(true)
        // Replaces the listener above: navigation closes the hosting report activity
        toolbar?.setNavigationOnClickListener(BackNavigationListener)
        adapter = TableAdapter(
            fixTableLayout,
            FuelFillDrainSummaryItem.getTitleItems(myContext),
            ArrayList(),
            getString(R.string.`object`)
        )
        // Search filtering matches rows by vehicle number.
        adapter.addFilters(VehicleNumberExtractor())

        // The tapped header index is passed to FillDrainComparator, which maps it to a row field.
        adapter.setOnTitleClickListener { position, _, _ ->
            adapter.sortColumn(position, FillDrainComparator(position))
        }
        adapter.setOnItemClickListener { position, data ->
            if (hasPermission()) {
                // The detail screen receives the tapped row and the current range as epoch
                // milliseconds.
                startActivity(
                    Intent(myContext, FuelFillDrainDetailActivity::class.java)
                        .putExtra("FuelFillDrainSummaryData", data)
                        .putExtra("from", fromCalendar.timeInMillis)
                        .putExtra("to", toCalendar.timeInMillis)
                )
            } else {
                requestPermission()
            }


        }
        btnDateFilter.setOnClickListener {
            // Request code 1015 must match the check in onActivityResult, or the chosen range is
            // ignored.
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }

        // Single-vehicle accounts load immediately; others load only once the dialog calls
        // onSelected.
        if (AppUtils.isSingleVehicle()) {
            loadData()
        } else {
            filterDialog.show()
        }
    }

    /**
     * It stores the chosen ids, refreshes the menu and reloads the table with them.
     */
    override fun onSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.companyId = companyIds
        this.branchId = branchIds
        this.vehicleId = vehicleIds
        myContext.invalidateOptionsMenu()
        loadData()
    }

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // Data is expected on RESULT_OK. Missing from/to extras fall back to the current time,
            // and a missing position falls back to 1.
            fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra(
                "to",
                Calendar.getInstance().timeInMillis
            )
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            tvDateFilterTitle.text =
                formatDateRange(datePosition, fromCalendar, toCalendar)
            loadData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val item = menu.findItem(R.id.menu_search)
        // The search item must carry a MySearchView, which filters the adapter built in initViews.
        searchView = item?.actionView as MySearchView
        searchView.setAdapter(adapter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This header line for exports is rebuilt from the current calendars on every menu
        // selection.
        val duration =
            myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                fromCalendar.time
            ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, toolbar)
                filterDialog.show()
            }
            R.id.menu_pdf -> {
                // Exports use whatever rows the adapter holds at that moment.
                val pdfReport = PdfReport<FuelFillDrainSummaryItem>(myContext)
                val title = myContext.getString(R.string.fill_drain_summary)
                pdfReport.generate(
                    title,
                    duration,
                    FuelFillDrainSummaryItem.getTitleItems(myContext),
                    adapter.items
                )
            }
            R.id.menu_excel -> {
                val excelReport = ExcelReport<FuelFillDrainSummaryItem>(myContext)
                val title = myContext.getString(R.string.fill_drain_summary)
                excelReport.generate(
                    title,
                    duration,
                    FuelFillDrainSummaryItem.getTitleItems(myContext),
                    adapter.items
                )
            }
        }
        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item)
    }

    companion object {}
}
