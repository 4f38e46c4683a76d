/*
 * Shows the driver alert summary as a sortable, searchable table that the user narrows by vehicles
 * and date range. setupViews builds the adapter and listeners, then either loads at once for a
 * single-vehicle account or opens the vehicle filter dialog. The dialog callback and the date
 * screen result both store their choice, set status to "Filter" and call fetchData, which clears
 * the table and refills it from the API. The menu exports the current rows to PDF or Excel under
 * the shared from and to calendars.
 */
package welratec.trakzee.reports.driveralert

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
import com.trackindia.trackworld.R
import com.welratec.report.overview.adapter.TableAdapter
import java.util.ArrayList
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_master_report_main.*
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.DriverAlertSummaryModel
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class DriverAlertFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    /**
     * Preset index for the date range; it is sent to the date screen and the detail screen, and it
     * becomes 1 again when a date result lacks it.
     */
    private var datePosition: Int = 1
    /**
     * Sent to the API with every request, and becomes "Filter" once the user applies any vehicle
     * or date filter.
     */
    private var status: String = "Open"
    /**
     * Vehicle ids from the last filter choice; stays null until onFilterSelected, so a date change
     * made before that requests with null.
     */
    private var vehicleFilter: String? = null

    private var adapter: TableAdapter<DriverAlertSummaryModel>? = null

    private var filterDialog: FilterDialog? = null

    /**
     * Assigned in onCreateOptionsMenu; the row click handler calls clearFocus on it, so the menu
     * must exist before a row is tapped.
     */
    private lateinit var searchView: MySearchView

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(myContext.getString(R.string.DRIVER_ALERT), toolbar)

        setupViews()
    }

    private fun setupViews() {
        toolbar?.apply {
            setNavigationOnClickListener(NavigationClickListener)
        }

        tvDateFilterTitle.apply {
            text = formatDateRange(datePosition, fromCalendar, toCalendar)
        }

        filterDialog = FilterDialog(myContext, this)

        adapter =
            TableAdapter<DriverAlertSummaryModel>(
                fixTableLayout,
                (DriverAlertSummaryModel.Companion).getTitleItems(myContext),
                arrayListOf(),
                myContext.getString(R.string.driver)
            )
        // Gives the adapter each row's driver name as the text to filter on.
        adapter?.addFilters(DriverNameExtractor())
        // Each header tap re-sorts by that column; AlertSortComparator treats indexes above 3 as
        // all equal.
        adapter?.setOnTitleClickListener { column, _, _ ->
            adapter?.sortColumn(column, AlertSortComparator(column))
        }

        // Passes the tapped row and the current range, as epoch millis, to the detail screen, then
        // resets the saved query and drops the keyboard and search focus.
        adapter?.setOnItemClickListener { _, item ->
            val intent = Intent(activity, DriverAlertDetailActivity::class.java)
                .putExtra("DriverAlertSummaryData", item)
                .putExtra("from", fromCalendar.time.time)
                .putExtra("to", toCalendar.time.time)
                .putExtra("datePosition", datePosition)
            startActivity(intent)
            appPrefs.setSearchQuery("")
            AppUtils.hideKeyboard(
                activity,
                toolbar
            )
            searchView.clearFocus()
        }

        btnDateFilter.setOnClickListener {
            val intent = Intent(myContext, ReportDateDialogFilter::class.java)
                .putExtra("from", fromCalendar.time.time)
                .putExtra("to", toCalendar.time.time)
                .putExtra("datePosition", datePosition)
            // The chosen range comes back through onActivityResult under DATE_FILTER_REQUEST.
            startActivityForResult(intent, DATE_FILTER_REQUEST)
        }

        // Only a single-vehicle account loads here, with vehicleFilter still null; otherwise
        // nothing loads until the dialog reports a choice.
        if (AppUtils.isSingleVehicle()) {
            fetchData(vehicleFilter)
        } else {
            filterDialog?.show()
        }
    }

    private fun fetchData(vehicleIds: String?) {
        // Without permission, requestPermission runs instead and the table keeps the rows it
        // already had.
        if (hasPermission()) {
            reloadData()
            // Cleared before the request so that new rows never add on to the last result.
            adapter?.clear()
            // Both dates go out as dd-MM-yyyy HH:mm:ss; the call runs on the io scheduler and its
            // result arrives on the main thread, where the adapter is changed.
            apiService.getDriverAlertSummary(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds, status, appPrefs.getSubAction(), "2329", "Overview", 0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<DriverAlertSummaryModel>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<DriverAlertSummaryModel>>) {
                        appPrefs.setSearchQuery("")
                        // A null data field leaves the table, already cleared, empty.
                        response.data?.let { adapter?.addData(it) }
                    }
                })
        } else {
            requestPermission()
        }
    }

    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        // Only the vehicle ids are kept; company and branch ids are not used here.
        vehicleFilter = vehicleIds
        myContext.invalidateOptionsMenu()
        status = "Filter"
        fetchData(vehicleFilter)
    }

    companion object {
        private const val DATE_FILTER_REQUEST = 1015
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DATE_FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            // Missing extras fall back to the current time for the dates and to position 1.
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)

            myContext.invalidateOptionsMenu()
            tvDateFilterTitle.apply {
                text = formatDateRange(datePosition, fromCalendar, toCalendar)
            }
            status = "Filter"
            fetchData(vehicleFilter)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The menu is rebuilt each time it is invalidated, so searchView is assigned again after
        // every filter change.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)

        updateMenuItems(menu, "2329")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built on every menu tap but used only by the PDF and Excel exports, and it gives the
        // range by day without the time.
        val subTitle =
            myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                fromCalendar.time
            ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                toCalendar.time
            )
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    toolbar
                )
                filterDialog?.show()
            }
            R.id.menu_pdf -> {
                // Exports adapter?.items, the rows the adapter holds right now, under the same
                // title row as the table.
                PdfReport<DriverAlertSummaryModel>(myContext).generate(
                    myContext.getString(R.string.driver_alert_summary),
                    subTitle, (DriverAlertSummaryModel.Companion).getTitleItems(myContext), adapter?.items
                )
            }
            R.id.menu_excel -> {
                ExcelReport<DriverAlertSummaryModel>(myContext).generate(
                    myContext.getString(R.string.driver_alert_summary),
                    subTitle, (DriverAlertSummaryModel.Companion).getTitleItems(myContext), adapter?.items
                )
            }
            R.id.menu_schedule -> {
                openScheduleReport("2329", "2333")
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
