/*
 * Shows RFID records for the chosen vehicles and date range in a fixed table, with column sorting,
 * a vehicle-number search, and Excel or PDF export. setupViews builds the table and either loads
 * at once for a single-vehicle account or opens the vehicle filter dialog. The filter dialog
 * callback and the date-filter result both store their choice and call loadReport. loadReport
 * fetches rows on an IO thread and refills the shared tableAdapter on the main thread. The search
 * view and the exports read from that same adapter.
 */
package welratec.trakzee.reports.rfid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.adapter.RfidTableAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.RFIDDataItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class RfidReportFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    private var tableAdapter: RfidTableAdapter? = null
    private var vehicleIds: String? = null
    private var searchView: MySearchView? = null
    private var filterDialog: FilterDialog? = null
    /**
     * Date preset index; it is sent to the date filter screen, read back from its result, and
     * passed to formatDateRange for the title.
     */
    private var datePosition = 1
    /**
     * Sent as the mode argument of every request; it starts as "Open" and becomes "Filter" once a
     * vehicle or date filter has been applied.
     */
    private var filterMode: String = "Open"

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    override fun releaseViews() {}


    /**
     * The toolbar is looked up through requireView() rather than rootView, so the fragment view
     * must already be attached to the fragment.
     */
    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val toolbar: CustomToolbar = requireView().findViewById(R.id.toolbar)
        setupToolbar(myContext.getString(R.string.RFID_DATA), toolbar)

        setupViews()
    }

    private fun setupViews() {
        val toolbar: CustomToolbar = requireView().findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            myContext.onBackPressed()
        }

        val tvDateFilterTitle: TextView = requireView().findViewById(R.id.tvDateFilterTitle)
        tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)

        filterDialog = FilterDialog(myContext, this)

        val fixTableLayout: FixTableLayout = requireView().findViewById(R.id.fixTableLayout)

        tableAdapter = RfidTableAdapter(
            fixTableLayout, (RFIDDataItem.Companion).getTitleItems(myContext),
            ArrayList(), myContext.getString(R.string.master_object)
        )
        // Gives the adapter each row's vehicleNumber as the text to match, so the search narrows
        // rows by vehicle number only.
        tableAdapter?.addFilters(object : TableAdapter.ItemFilter<RFIDDataItem> {

            override fun apply(item: RFIDDataItem): String {
                return item.vehicleNumber
            }
        })

        // A title tap sorts by that column; for example, column 1 compares rfidTag values, so
        // "ab12" and "AB12" count as equal.
        tableAdapter!!.setOnTitleClickListener { column: Int, _, _ ->
            tableAdapter!!.sortColumn(column, object : Comparator<RFIDDataItem> {

                override fun compare(o1: RFIDDataItem, o2: RFIDDataItem): Int {
                    val c1 = when (column) {
                        0 -> o1.vehicleNumber
                        1 -> o1.rfidTag
                        2 -> o1.allocatedTo
                        3 -> o1.time
                        4 -> o1.location
                        5 -> o1.stepInOut
                        else -> ""
                    }

                    val c2 = when (column) {
                        0 -> o2.vehicleNumber
                        1 -> o2.rfidTag
                        2 -> o2.allocatedTo
                        3 -> o2.time
                        4 -> o2.location
                        5 -> o2.stepInOut
                        else -> ""
                    }

                    // The true argument makes the comparison ignore case; the time column is also
                    // compared as text.
                    return c1.compareTo(c2, true)
                }
            })
        }

        // This second navigation listener is set on the same toolbar after the one set above and
        // finishes the ReportActivity instance when there is one.
        val toolbarActivity: CustomToolbar = requireView().findViewById(R.id.toolbar)
        toolbarActivity.setNavigationOnClickListener {
            ReportActivity.getInstance()?.finish()
        }
        val btnDateFilter: AppCompatImageButton =
            requireView().findViewById(R.id.btnDateFilter)
        btnDateFilter.setOnClickListener {
            // 1015 is the request code of the date filter screen
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }

        // For a single-vehicle account the report loads at once with the current vehicleIds, which
        // is still null on first entry; otherwise nothing loads until the dialog calls
        // onFilterSelected.
        if (AppUtils.isSingleVehicle()) {
            loadReport(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    override fun onFilterSelected(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        // Clears and collapses the search box first, so that an old query is not left over the
        // newly loaded rows.
        searchView?.setQuery("", false)
        searchView?.clearFocus()
        if (!searchView?.isIconified!!) {
            searchView?.isIconified = true
        }
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        // Any explicit vehicle choice switches the request mode to "Filter" before reloading.
        filterMode = "Filter"
        loadReport(this.vehicleIds)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, or results that were cancelled, leave the dates
        // unchanged and do not reload.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {

            // A missing extra falls back to the current time, and a missing datePosition falls
            // back to preset 1.
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)

            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            val tvDateFilterTitle: TextView = requireView().findViewById(R.id.tvDateFilterTitle)
            tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)
            filterMode = "Filter"
            // Reloads with the vehicleIds last chosen in the filter dialog, or with null if none
            // has been chosen yet.
            loadReport(vehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_search_and_filter, menu)

        val searchItem: MenuItem = menu?.findItem(R.id.menu_search)!!

        // The search view is bound to tableAdapter, so it searches the rows that loadReport fills.
        searchView = searchItem.actionView as MySearchView
        searchView?.setAdapter(tableAdapter)
        updateMenuItems(menu, "1785")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This text is built for every menu item but only the Excel and PDF exports use it, giving
        // a line such as "Duration: From dd-MM-yyyy To dd-MM-yyyy" from the two calendars.
        val duration = StringBuilder()
            .append(myContext.getString(R.string.duration)).append(": ")
            .append(myContext.getString(R.string.from)).append(" ")
            .append(DateHelper.formatDate("dd-MM-yyyy", fromCalendar.time!!)).append(" ")
            .append(myContext.getString(R.string.to)).append(" ")
            .append(DateHelper.formatDate("dd-MM-yyyy", toCalendar.time!!))
            .toString()

        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById<CustomToolbar>(R.id.toolbar)
                )
                filterDialog?.show()
            }
            R.id.menu_schedule -> {
                openScheduleReport("1785", isHideReportType = true)
            }
            R.id.menu_excel -> {

                // Both exports use the same title, columns and current adapter rows, so they
                // contain whatever the table holds at that moment.
                ExcelReport<RFIDDataItem>(myContext).generate(
                    myContext.getString(R.string.rfid_summary),
                    duration,
                    (RFIDDataItem.Companion).getTitleItems(myContext),
                    tableAdapter?.items
                )
            }

            R.id.menu_pdf -> {

                PdfReport<RFIDDataItem>(myContext).generate(
                    myContext.getString(R.string.rfid_summary),
                    duration,
                    (RFIDDataItem.Companion).getTitleItems(myContext),
                    tableAdapter?.items
                )
            }
        }
        // Even for items handled above, the result of the superclass is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun loadReport(vehicleIds: String?) {
        // Without permission the method only asks for it and returns, so no request is made on
        // this call.
        if (!hasPermission()) {
            requestPermission()
            return
        } else {
            reloadData()
        }

        // Both calendars are sent with full time-of-day precision, and vehicleIds may be null, as
        // it is for the first single-vehicle load.
        apiService.getRIFDData(
            appPrefs.getUserId(),
            DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time),
            DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
            vehicleIds,
            filterMode,
            appPrefs.getSubAction(),
            "1785",
            "Overview",
            0
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<RFIDDataItem>>>(this) {

                override fun onData(response: ApiResponse<ArrayList<RFIDDataItem>>) {
                    // Old rows are cleared before the new ones are added, and the stored sub
                    // action is reset to empty once a response arrives; a response with null data
                    // leaves the table empty.
                    tableAdapter?.clear()
                    appPrefs.setSubAction("")
                    response.data?.run {
                        tableAdapter?.addData(this)
                    }
                }
            })
    }
}
