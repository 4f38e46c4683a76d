/*
 * Shows a table of summary rows for a date range and a set of vehicle, branch and model
 * selections, lets the user sort and search it, opens a detail screen per row, and exports it to
 * Excel or PDF. initViews builds the table adapter and the filter dialog and opens the dialog
 * straight away, but sends no request. Loading starts only when the dialog reports a selection
 * through onSelectionChanged or the date screen returns through onActivityResult. Both update the
 * shared fromCalendar, toCalendar, datePosition, id strings and reportStatus before calling
 * loadReport, which clears the table and fills it from the API.
 */
package welratec.trakzee.vor.reports.alrivio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import app.base.BasePresenter
import app.network.ApiResponse
import app.alrivio.AlriVioSummary
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import io.reactivex.android.schedulers.AndroidSchedulers
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.FilterDialog3
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.ArrayList
import java.util.Calendar

class AlriVioFragment : BaseFragment(), FilterDialog3.SelectionListener {

    /**
     * Created in setupViews; until then it is null and every ?. call on it does nothing.
     */
    private var tableAdapter: TableAdapter<AlriVioSummary>? = null

    override val layoutId: Int
        get() = R.layout.fragment_master_report_main

    override fun releaseViews() {
    }

    /**
     * These three id strings are passed to the request unchanged; they stay null until the filter
     * dialog first reports a selection.
     */
    private var vehicleIds: String? = null
    private var branchIds: String? = null
    private var vehicleModelIds: String? = null

    private var filterDialog: FilterDialog3? = null
    /**
     * Preset index sent to the date screen and read back from it; 1 is also the fallback when the
     * result lacks the extra.
     */
    private var datePosition: Int = 1

    // "Open" for the first load, "Filter" once the user has changed a filter
    private var reportStatus = "Open"

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(
            getString(R.string.VEHICLE_UTILIZATION), requireView().findViewById<CustomToolbar>(R.id.toolbar)
        )
        setupViews()
    }

    private fun setupViews() {
        view?.findViewById<CustomToolbar>(R.id.toolbar)?.setNavigationOnClickListener(NavigationClickListener)
        // The range label is filled from the current calendars before any data has loaded.
        requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text = formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog3(myContext, R.style.FullScreenDialogFilter)
        // Registers this fragment so the dialog's choices arrive in onSelectionChanged.
        filterDialog?.setIntegration(this)
        val tableLayout = requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)
        val headers = AlriVioSummary.HEADERS.buildHeaders(myContext)
        tableAdapter = TableAdapter(tableLayout, headers, ArrayList(), myContext.getString(R.string.company))
        // Supplies the company name as the text the adapter filters rows by.
        tableAdapter?.addFilters(ReportItemNameMapper())
        // A header tap sorts by that column index, so the header order from HEADERS must match the
        // indexes in ColumnComparator.
        tableAdapter?.setOnTitleClickListener { position, _, _ ->
            tableAdapter?.sortColumn(position, ColumnComparator(position))
        }
        // The detail screen gets the row plus the same range as epoch millis and preset, so it
        // shows the same period.
        tableAdapter?.setOnItemClickListener { rowPosition, item ->
            startActivity(
                Intent(
                    activity, AlriVioDetailActivity::class.java
                ).putExtra("alriVioData", item)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
            appPrefs.searchQuery = ""
        }

        requireView().findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            // Request code 1015 must match the check in onActivityResult, or the picked range is
            // ignored.
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015
            )
        }
        // The dialog opens as soon as the views are set up; its selection triggers the first load.
        filterDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes leave the range and table unchanged.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to the current time for that end of the range.
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            // Rebuilds the options menu so it reflects the changed filter state.
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text = formatDateRange(datePosition, fromCalendar, toCalendar)
            // From here on every request is sent with "Filter" instead of "Open".
            reportStatus = "Filter"
            loadReport()
        }
    }

    override fun onSelectionChanged(
        sVehicleIds: String, sBranchIds: String, sVehicleModelIds: String
    ) {
        this.vehicleIds = sVehicleIds
        this.branchIds = sBranchIds
        this.vehicleModelIds = sVehicleModelIds
        myContext.invalidateOptionsMenu()
        reportStatus = "Filter"
        loadReport()
    }

    /**
     * Without permission nothing is loaded; the permission is requested instead.
     */
    private fun loadReport() {
        if (hasPermission()) {
            reloadData()
            // Clearing first keeps rows from the previous range from showing while the new request
            // runs.
            tableAdapter?.clear()
            // The call runs on the IO scheduler and is observed on the main thread, because onData
            // writes to the table adapter.
            apiService.getAlriVioSummary(
                appPrefs.getUserId(),
                DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", fromCalendar.time),
                DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", toCalendar.time),
                vehicleIds,
                branchIds,
                vehicleModelIds,
                reportStatus, FRAGMENT_NAME, "Overview", "", 0
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<AlriVioSummary>>(this) {

                    override fun onData(response: ApiResponse<AlriVioSummary>) {
                        appPrefs.searchQuery = ""
                        // When the response has no data the table stays empty, since it was
                        // cleared before the request.
                        response.data?.let {
                            tableAdapter?.setItems(it.alriVioSummary)
                        }
                    }
                })
        } else requestPermission()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        (menu.findItem(R.id.menu_search)?.actionView as MySearchView).setAdapter(tableAdapter)
        updateMenuItems(menu, FRAGMENT_NAME)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built for every item, but only the Excel and PDF branches use it, as the subtitle
        // showing the from and to dates.
        val period = "${myContext.getString(R.string.duration)}: " + myContext.getString(R.string.from) + " " + DateHelper.formatDate("dd-MM-yyyy", fromCalendar.time) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext, requireView().findViewById<CustomToolbar>(R.id.toolbar)
                )
                filterDialog?.show()
            }
            R.id.menu_schedule -> {
                openScheduleReport(FRAGMENT_NAME, FRAGMENT_NAME_FPA)
            }
            R.id.menu_excel -> {
                // Exports the adapter's current items under the same headers as the on-screen
                // table; the PDF branch does the same.
                ExcelReport<AlriVioSummary>(myContext).generate(
                    myContext.getString(R.string.vehicle_utilization),
                    period,
                    AlriVioSummary.HEADERS.buildHeaders(myContext),
                    tableAdapter?.items
                )
            }
            R.id.menu_pdf -> {
                PdfReport<AlriVioSummary>(myContext).generate(
                    getString(R.string.vehicle_utilization),
                    period,
                    AlriVioSummary.HEADERS.buildHeaders(myContext),
                    tableAdapter?.items
                )
            }
        }
        // The superclass result is always returned, even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These codes identify this report in the request, in updateMenuItems and in
         * openScheduleReport.
         */
        private const val FRAGMENT_NAME = "2741"
        private const val FRAGMENT_NAME_FPA = "2742"
    }
}
