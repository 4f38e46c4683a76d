// Rent overview report (screen 2737): the rent receipts (invoices) of the chosen companies in a date range.
package app.rentoverview.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.alrivio.RentReceipt
import app.base.BasePresenter
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.vor.reports.alrivio.NavigationClickListener
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.FilterDialog3
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

/**
 * The report flow runs like this: the filter dialog and the date screen set the company ids and
 * the date range, and loadReport sends both to the server. The reply fills the fixed table, and
 * the menu exports the rows the table holds to PDF or Excel.
 */
class RentOverviewFragment : BaseFragment(), FilterDialog3.SelectionListener {

    private var tableAdapter: TableAdapter<RentReceipt>? = null
    private var filterDialog: FilterDialog3? = null

    // the report takes companies only; the branch and model choices of the dialog are not sent
    private var companyIds: String? = null
    /**
     * This is the preset index passed to the date screen and read back from it. The value 1 is
     * both the starting value and the fallback used when the reply lacks the extra.
     */
    private var datePosition: Int = 1

    // "Open" for the first load, "Filter" once the user has changed a filter
    private var reportStatus = "Open"

    override val layoutId: Int
        get() = R.layout.fragment_master_report_main

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(getString(R.string.rent_overview), view.findViewById<CustomToolbar>(R.id.toolbar))
        view.findViewById<CustomToolbar>(R.id.toolbar).setNavigationOnClickListener(NavigationClickListener)
        view.findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)

        // This fragment is the dialog's listener, so onSelectionChanged receives the user's
        // company choice.
        filterDialog = FilterDialog3(myContext, R.style.FullScreenDialogFilter)
        filterDialog?.setIntegration(this)

        // The adapter draws into the layout's FixTableLayout, using the RentReceipt columns and an
        // empty row list, with the company label as its last argument.
        tableAdapter = TableAdapter(
            view.findViewById<FixTableLayout>(R.id.fixTableLayout),
            (RentReceipt.Companion).buildColumns(myContext),
            ArrayList(),
            myContext.getString(R.string.company)
        )
        tableAdapter?.addFilters(CompanyLabel())
        // A title tap sorts by a comparator keyed to the index of the tapped column.
        tableAdapter?.setOnTitleClickListener { position, _, _ ->
            tableAdapter?.sortColumn(position, ReceiptComparator(position))
        }
        // Opens the date screen with both ends of the range in epoch milliseconds and the current
        // preset; its reply comes back to onActivityResult under REQUEST_DATE.
        view.findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition), REQUEST_DATE
            )
        }
        // The dialog opens here instead of a load. The first request waits for a company selection
        // or a date change.
        filterDialog?.show()
    }

    override fun releaseViews() {
    }

    /**
     * Only the company ids are kept. Rebuilding the menu and setting the status to "Filter" both
     * happen before the reload.
     */
    override fun onSelectionChanged(companyIds: String, branchIds: String, vehicleModelIds: String) {
        this.companyIds = companyIds
        myContext.invalidateOptionsMenu()
        reportStatus = "Filter"
        loadReport()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, another request code, or missing data changes nothing.
        if (requestCode == REQUEST_DATE && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra falls back to the current time for that end and to preset 1 for
            // datePosition.
            fromCalendar.timeInMillis = data.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            // Recreates the options menu so onCreateOptionsMenu binds and updates it again for the
            // new range.
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)
            reportStatus = "Filter"
            loadReport()
        }
    }

    /**
     * Only onSelectionChanged and onActivityResult call this method. Without permission it asks
     * for it and returns, leaving the table as it was.
     */
    private fun loadReport() {
        if (!hasPermission()) {
            requestPermission()
            return
        }
        // The table is cleared before the request, so a reply without data leaves it empty instead
        // of showing stale rows.
        reloadData()
        tableAdapter?.clear()
        // Both ends are sent as yyyy-MM-dd HH:mm:ss text. companyIds is still null if the date was
        // changed before any company selection. The call runs on the io scheduler, and the reply
        // is handled on the main thread, where the table may be touched.
        apiService.getRentOverviewData(
            appPrefs.getUserId(),
            DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", fromCalendar.time),
            DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", toCalendar.time),
            companyIds, reportStatus, SCREEN_ID, "Overview", "", 0
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<RentReceipt>>(this) {
                override fun onData(response: ApiResponse<RentReceipt>) {
                    // Rows come from rentOverviewSummary inside the reply's data; a null data
                    // field keeps the cleared table.
                    response.data?.let { tableAdapter?.setItems(it.rentOverviewSummary) }
                }
            })
    }

    /**
     * This runs again after every invalidateOptionsMenu. Each run re-binds the search view to the
     * same adapter and re-applies updateMenuItems for this screen id.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        (menu.findItem(R.id.menu_search)?.actionView as MySearchView).setAdapter(tableAdapter)
        updateMenuItems(menu, SCREEN_ID)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the period line for export headers from the localised duration, from and to
        // labels, with both ends in dd-MM-yyyy. It is built for every item, including the ones
        // that do not export.
        val period = "${myContext.getString(R.string.duration)}: ${myContext.getString(R.string.from)} " +
                "${DateHelper.formatDate("dd-MM-yyyy", fromCalendar.time)} ${myContext.getString(R.string.to)} " +
                DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, requireView().findViewById<CustomToolbar>(R.id.toolbar))
                filterDialog?.show()
            }
            R.id.menu_schedule -> openScheduleReport(SCREEN_ID)
            // Both exports take a fresh column list and the rows the adapter holds at this moment.
            R.id.menu_pdf -> PdfReport<RentReceipt>(myContext).generate(
                getString(R.string.rent_overview), period,
                (RentReceipt.Companion).buildColumns(myContext), tableAdapter?.items
            )
            R.id.menu_excel -> ExcelReport<RentReceipt>(myContext).generate(
                getString(R.string.rent_overview), period,
                (RentReceipt.Companion).buildColumns(myContext), tableAdapter?.items
            )
        }
        // The base result is returned for every item, whether this method handled it or not.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Supplies each row's company name to the adapter's filter.
     */
    private class CompanyLabel : TableAdapter.ItemFilter<RentReceipt> {
        override fun apply(item: RentReceipt): String = item.companyName
    }

    /**
     * column is the index of the tapped title. Indices 0 to 9 map to the fields below, and any
     * other index returns 0, so it imposes no order.
     */
    private class ReceiptComparator(private val column: Int) : Comparator<RentReceipt> {
        /**
         * Columns 0, 2, 3, 4, 7, 8 and 9 compare text ignoring case, so "abc" and "ABC" tie.
         * Columns 1, 5 and 6 use their fields' own compareTo.
         */
        override fun compare(o1: RentReceipt, o2: RentReceipt): Int = when (column) {
            0 -> o1.companyName.compareTo(o2.companyName, true)
            1 -> o1.invoiceNo.compareTo(o2.invoiceNo)
            2 -> o1.vehicle.compareTo(o2.vehicle, true)
            // The rent date is compared as text, so the order follows the characters of the
            // formatted value.
            3 -> o1.rentDateTime.compareTo(o2.rentDateTime, true)
            4 -> o1.rentDuration.compareTo(o2.rentDuration, true)
            5 -> o1.totalPayment.compareTo(o2.totalPayment)
            6 -> o1.initialPayment.compareTo(o2.initialPayment)
            7 -> o1.name.compareTo(o2.name, true)
            8 -> o1.email.compareTo(o2.email, true)
            9 -> o1.contactNo.compareTo(o2.contactNo, true)
            else -> 0
        }
    }

    /**
     * SCREEN_ID names this report to the server call, the schedule screen and the menu setup.
     * REQUEST_DATE picks out the date screen's result.
     */
    companion object {
        private const val SCREEN_ID = "2737"
        private const val REQUEST_DATE = 1015
    }
}
