/*
 * Shows a table summarising vehicle inactivity for a chosen date range and vehicle set, loaded
 * from the API, which the user can sort, search and export. initViews sets the toolbar and calls
 * initReportViews, which wires the table, the date button, row clicks and header clicks. It then
 * either loads at once for a single-vehicle account or opens the filter dialog. The vehicle filter
 * callback and the date dialog result both update shared state (vehicleIds, filterMode, the
 * from/to calendars, datePosition) and then call fetchSummary, which clears and refills the same
 * adapter. The search view and the Excel and PDF exports all read that adapter.
 */
package welratec.trakzee.reports.inactive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.InactiveSummaryItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

@Suppress("DEPRECATION")
class InactiveSummaryFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    /**
     * Null until initReportViews runs, so every use goes through a safe call.
     */
    private var tableAdapter: TableAdapter<InactiveSummaryItem>? = null
    /**
     * Stays null until the filter dialog reports a selection, so a single-vehicle account's first
     * fetch sends null.
     */
    private var vehicleIds: String? = null
    /**
     * Sent to the API with each fetch. It is "Open" until the user picks vehicles or a date range,
     * and "Filter" for every fetch after that.
     */
    private var filterMode: String = "Open"
    private var filterDialog: FilterDialog? = null
    /**
     * Assigned in onCreateOptionsMenu. A row click calls clearFocus on it, so the menu must be
     * built before a row is tapped.
     */
    private lateinit var searchView: MySearchView
    /**
     * Index of the selected date-range option. It goes to the date dialog and comes back from it,
     * and 1 is both the default and the fallback when the result lacks the extra.
     */
    private var datePosition = 1


    override val layoutId: Int get() = R.layout.fragment_master_report_main
    override fun releaseViews() {}

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val toolbarTitle = myContext.getString(R.string.inactive_summary)
        setupToolbar(toolbarTitle, requireView().findViewById(ViewIds.toolbar))
        initReportViews()
    }


    private fun initReportViews() {
        val tvDateFilterTitle = requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)
        tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog(myContext, this)
        // The columns come from InactiveSummaryItem's title items, and the row list starts empty
        // until fetchSummary adds data.
        tableAdapter = TableAdapter(requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout), (InactiveSummaryItem.Companion).getTitleItems(myContext), ArrayList(), myContext.getString(R.string.master_object))
        // Search text is matched only against each row's vehicle number.
        tableAdapter?.addFilters(*arrayOf<TableAdapter.ItemFilter<InactiveSummaryItem>>(VehicleNoTitle()))
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener(BackClickListener)
        // Sends the current range as epoch milliseconds, plus the position, so the dialog opens on
        // the current choice.
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            // 1015 is the request code of the date filter result
            startActivityForResult(Intent(myContext, ReportDateDialogFilter::class.java).putExtra("from", fromCalendar.time.time).putExtra("to", toCalendar.time.time).putExtra("datePosition", datePosition), 1015)
        }
        // The detail screen gets the tapped row together with the same date range. Without
        // permission, the app asks for it and nothing opens.
        tableAdapter?.setOnItemClickListener { _, item ->
            if (hasPermission()) {
                startActivity(Intent(
                    activity,
                    InactiveDetail::class.java
                ).putExtra("inactiveSummaryData", item)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition))
                appPrefs.setSearchQuery("")
                AppUtils.hideKeyboard(activity, requireView().findViewById(ViewIds.toolbar))
                searchView.clearFocus()
            } else {
                requestPermission()
            }
        }
        // Each header tap sorts by that column index through ColumnComparator.
        tableAdapter?.setOnTitleClickListener { column, _, _ ->
            tableAdapter?.sortColumn(column, ColumnComparator(column))
        }
        // A single-vehicle account skips the filter dialog and loads straight away.
        if (AppUtils.isSingleVehicle()) fetchSummary(vehicleIds)
        else {
            filterDialog?.show()
        }
    }

    /**
     * Only vehicleIds is kept. It is stored so that a later date change can fetch again for the
     * same vehicles, and the company and branch ids go unused.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        filterMode = "Filter"
        this.vehicleIds = vehicleIds
        fetchSummary(vehicleIds)
    }

    /**
     * Clears the table before the request so old rows never mix with new ones. It also invalidates
     * the options menu, which runs onCreateOptionsMenu again and rebinds the search view. Both
     * dates are sent with second precision.
     */
    private fun fetchSummary(vehicleIds: String?) {
        if (hasPermission()) {
            reloadData()
            tableAdapter?.clear()
            myContext.invalidateOptionsMenu()
            apiService.getInactiveSummary(appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time), vehicleIds, filterMode, appPrefs.getSubAction(), "1328", "Overview", 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BasePresenter<ApiResponse<ArrayList<InactiveSummaryItem>>>(this) {
                    // If the response data is null, the table stays empty. Any exception while
                    // adding rows is printed and swallowed.
                    override fun onData(response: ApiResponse<ArrayList<InactiveSummaryItem>>) {
                        try {
                            appPrefs.setSearchQuery("")
                            response.data?.let {
                                tableAdapter?.addData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(tableAdapter)
        // "1328" is the same report code sent with fetchSummary and passed to openScheduleReport.
        updateMenuItems(menu, "1328")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export subtitle shows only the day part of each date, for example "From 01-03-2024
        // To 07-03-2024" after the string labels.
        val dateRange = myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate("dd-MM-yyyy", fromCalendar.time) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports whatever rows the adapter holds now, so a search or sort the user
                // applied is reflected in the file.
                ExcelReport<InactiveSummaryItem>(myContext).generate(myContext.getString(R.string.inactive_report) , dateRange , (InactiveSummaryItem.Companion).getTitleItems(myContext) , tableAdapter?.items)
            }
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, requireView().findViewById(ViewIds.toolbar))
                filterDialog?.show()
            }
            R.id.menu_schedule -> {
                openScheduleReport("1328", "1327")
            }
            R.id.menu_pdf -> {
                PdfReport<InactiveSummaryItem>(myContext).generate(myContext.getString(R.string.inactive_report) , dateRange , (InactiveSummaryItem.Companion).getTitleItems(myContext) , tableAdapter?.items)
            }
        }
        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1015 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // data is assumed non-null whenever the result is OK. A missing from or to
                    // extra falls back to the current time.
                    fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                    toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                    datePosition = data.getIntExtra("datePosition", 1)
                    myContext.invalidateOptionsMenu()
                    filterMode = "Filter"
                    requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text = formatDateRange(datePosition, fromCalendar, toCalendar)
                    // Reuses the last vehicle selection, which is still null if the user never
                    // chose vehicles.
                    fetchSummary(vehicleIds)
                }
            }
        }
    }



    /**
     * Finishes the current ReportActivity if one exists, and does nothing otherwise.
     */
    object BackClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            val reportActivity = ReportActivity.getInstance() ?: return
            reportActivity.finish()
        }
    }

    // Orders rows by the clicked column index
    private class ColumnComparator(private val column: Int) : Comparator<InactiveSummaryItem> {
        /**
         * Columns 0, 2 and 3 compare as strings ignoring case, so the time columns sort character
         * by character, not by duration. Column 1 compares numerically, and any other index
         * compares as equal.
         */
        override fun compare(o1: InactiveSummaryItem, o2: InactiveSummaryItem): Int {
            return when (column) {
                0 -> {
                    o1.vehicleNo.compareTo(o2.vehicleNo, true)
                }
                1 -> {
                    o1.totalNoOfInactive.compareTo(o2.totalNoOfInactive)
                }
                2 -> {
                    o1.totalInactiveTime.compareTo(o2.totalInactiveTime, true)
                }
                3 -> {
                    o1.maxInactiveTime.compareTo(o2.maxInactiveTime, true)
                }
                else -> 0
            }
        }
    }

    /**
     * Supplies the vehicle number as the only text that the adapter's search matches.
     */
    private class VehicleNoTitle : TableAdapter.ItemFilter<InactiveSummaryItem> {
        override fun apply(item: InactiveSummaryItem): String {
            return item.vehicleNo
        }
    }
}
