/*
 * Shows a per-vehicle speed-versus-distance table for a chosen date range, fetched from the API
 * service into a sortable, searchable table adapter. initViews builds the table, then either loads
 * at once for a single-vehicle account or opens the filter dialog first. The filter callback and
 * the date dialog result both update shared state (vehicleIds, the calendars, reportStatus) and
 * then call loadReport again. The options menu binds the search view to the same adapter and
 * exports its current rows to PDF or Excel under a heading built from the date range.
 */
package welratec.trakzee.reports.speedvsdistance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.trackindia.trackworld.R
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter

import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator

import kotlinx.android.synthetic.main.fragment_master_report_main.*

import app.adapter.SpeedVsDistanceAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse

import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.SpeedVsDistanceItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class SpeedVsDistanceFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    private var tableAdapter: SpeedVsDistanceAdapter? = null
    private var searchView: MySearchView? = null
    private var filterDialog: FilterDialog? = null
    /**
     * Starts as "Open" and becomes "Filter" once the user picks vehicles or dates; it is sent with
     * every request.
     */
    private var reportStatus = "Open"
    /**
     * Stays null until onFilterSelected stores the chosen ids, so a single-vehicle account loads
     * with null here.
     */
    private var vehicleIds: String? = null

    /**
     * Passed to the date dialog and read back from it, and used by formatDateRange; 1 is both the
     * default and the fallback when the result lacks the extra.
     */
    private var datePosition = 1

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun releaseViews() {}


    override fun initViews(rootView: View, instanceState: Bundle?) {
        setupToolbar(myContext.getString(R.string.SPEED_VS_DISTANCE), toolbar)
        setupViews()
    }

    private fun setupViews() {
        toolbar.setNavigationOnClickListener { myContext.onBackPressed() }
        // fromCalendar and toCalendar come from BaseFragment; the same range drives this title,
        // the request and the export heading.
        tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog(myContext, this)
        val tableView: FixTableLayout = fixTableLayout
        val titles = SpeedVsDistanceItem.getTitleItems(myContext)
        // Starts with an empty list; rows arrive later through addData in loadReport.
        tableAdapter = SpeedVsDistanceAdapter(tableView, titles, ArrayList(), myContext.getString(R.string.master_object))
        // Only vehicleNumber is supplied as a filter key, so search matches on that column alone.
        tableAdapter?.addFilters(
            *arrayOf(
                TableAdapter.ItemFilter<SpeedVsDistanceItem> { item ->
                    item.vehicleNumber
                }
            )
        )
        // The header index picks the comparator: 0 and 1 compare text ignoring case, 2 to 12
        // compare the distance and speed-band fields, and any other index returns 0, so every pair
        // ties.
        tableAdapter!!.setOnTitleClickListener { index, _, _ ->
            tableAdapter!!.sortColumn(index,
                Comparator { current: SpeedVsDistanceItem, next: SpeedVsDistanceItem ->
                    when (index) {
                        0 -> current.vehicleNumber.compareTo(next.vehicleNumber, true)
                        1 -> current.driverName.compareTo(next.driverName, true)
                        2 -> current.totalDistance.compareTo(next.totalDistance)
                        3 -> current.speed_0_20.compareTo(next.speed_0_20)
                        4 -> current.speed_21_40.compareTo(next.speed_21_40)
                        5 -> current.speed_41_60.compareTo(next.speed_41_60)
                        6 -> current.speed_61_80.compareTo(next.speed_61_80)
                        7 -> current.speed_81_100.compareTo(next.speed_81_100)
                        8 -> current.speed_101_120.compareTo(next.speed_101_120)
                        9 -> current.speed_121_140.compareTo(next.speed_121_140)
                        10 -> current.speed_141_160.compareTo(next.speed_141_160)
                        11 -> current.speed_161_180.compareTo(next.speed_161_180)
                        12 -> current.speed_181_200.compareTo(next.speed_181_200)
                        else -> 0
                    }
                })
        }
        // Replaces the back-press listener above: navigation closes the whole report screen
        toolbar.setNavigationOnClickListener { ReportActivity.getInstance()?.finish() }
        btnDateFilter.setOnClickListener {
            // Sends the current range as epoch milliseconds plus datePosition, so the dialog opens
            // on the present choice; its answer returns in onActivityResult under
            // REQUEST_DATE_DIALOG.
            startActivityForResult(
                Intent(
                    myContext, ReportDateDialogFilter::class.java
                ).putExtra(
                    "from", fromCalendar.time.time
                ).putExtra("to", toCalendar.time.time).putExtra("datePosition", datePosition),
                REQUEST_DATE_DIALOG
            )
        }
        // With one vehicle there is nothing to choose, so the report loads directly; otherwise
        // loading waits for onFilterSelected.
        if (AppUtils.isSingleVehicle()) {
            loadReport(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    private fun loadReport(vehicleIds: String?) {
        // Without permission no request is made and requestPermission is called instead.
        if (hasPermission()) {
            reloadData()
            // Old rows are cleared before the request so a new range or vehicle set does not
            // append to earlier results.
            if (tableAdapter!!.itemCount > 0) {
                tableAdapter!!.clear()
            }
            // Both ends are sent as day-month-year with 24-hour time; the call runs on the io
            // scheduler and delivers on the main thread, where the adapter is updated.
            apiService.getSpeedVSDistance(
                appPrefs.getUserId(),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time), vehicleIds, reportStatus, appPrefs.getSubAction(), "1259", "Overview", 0
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<SpeedVsDistanceItem>>>(this) {
                    override fun onData(data: ApiResponse<ArrayList<SpeedVsDistanceItem>>) {
                        // The sub action is cleared after a successful response, so later loads
                        // send it empty.
                        appPrefs.setSubAction("")
                        // A null payload leaves the table empty, since it was cleared before the
                        // request.
                        if (data.data != null) tableAdapter?.addData(data.data!!)
                    }
                })
        } else {
            requestPermission()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        // Giving the search view the table adapter routes typed queries through the vehicleNumber
        // filter.
        searchView = searchItem.actionView as MySearchView
        searchView?.setAdapter(tableAdapter)
        // Uses the same report id that loadReport sends as a literal and that scheduling uses.
        updateMenuItems(menu, REPORT_ID_SPEED_VS_DISTANCE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export heading is built on every menu selection and holds only the dates of the
        // range, without times.
        val sb = StringBuilder(
            "${myContext.getString(R.string.duration)}: ${myContext.getString(R.string.from)} ${
                DateHelper.formatDate(
                    "dd-MM-yyyy", fromCalendar.time
                )
            }"
        )
        sb.append(" ${myContext.getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)}")
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, toolbar)
                filterDialog?.show()
            }
            R.id.menu_pdf -> {
                // Exports whatever rows the adapter holds at this moment, so a load still in
                // flight gives a partial or empty file.
                PdfReport<SpeedVsDistanceItem>(myContext).generate(
                    myContext.getString(R.string.SPEED_VS_DISTANCE),
                    sb.toString(),
                    SpeedVsDistanceItem.getTitleItems(myContext),
                    tableAdapter?.items
                )
            }
            R.id.menu_excel -> {
                ExcelReport<SpeedVsDistanceItem>(myContext).generate(
                    myContext.getString(R.string.SPEED_VS_DISTANCE),
                    sb.toString(),
                    SpeedVsDistanceItem.getTitleItems(myContext),
                    tableAdapter?.items
                )
            }
            // Opens scheduling for this report id with the report type choice hidden.
            R.id.menu_schedule -> openScheduleReport(REPORT_ID_SPEED_VS_DISTANCE, isHideReportType = true)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        // Clears any typed query and collapses the search view before reloading with the new
        // vehicle set.
        searchView!!.setQuery("", false)
        searchView!!.clearFocus()
        if (!searchView?.isIconified!!) {
            searchView!!.isIconified = true
        }
        this.vehicleIds = vehicleIds
        // Rebuilding the menu runs onCreateOptionsMenu again, which rebinds the search view to the
        // adapter.
        myContext.invalidateOptionsMenu()
        reportStatus = "Filter"
        loadReport(this.vehicleIds)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DATE_DIALOG && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to the current time, so a result without "from" or "to"
            // yields a range ending or starting now.
            fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)
            reportStatus = "Filter"
            // Reloads with the last vehicle selection, or null if none was ever made.
            loadReport(vehicleIds)
        }
    }

    companion object {
        /**
         * Passed to updateMenuItems and openScheduleReport; loadReport sends the same value as a
         * literal.
         */
        private const val REPORT_ID_SPEED_VS_DISTANCE = "1259"
        private const val REQUEST_DATE_DIALOG = 1015
    }
}
