/*
 * Shows an ignition summary report as a sortable, searchable table of per-vehicle rows fetched
 * from the mobile API for a chosen date range. After setupViews builds the table adapter, it
 * either loads straight away for a single-vehicle account or opens the filter dialog. The filter
 * callback and the date picker result both switch filterType to "Filter" and reload. The date
 * range, datePosition, vehicleIds and filterType are shared state that feeds every request, the
 * exports and the detail screen.
 */
package welratec.trakzee.reports.ignition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import com.welratec.report.overview.adapter.TableAdapter
import app.base.BasePresenter
import app.network.ApiResponse
import app.network.MobileApi
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter.ItemFilter
import java.util.Calendar
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.IgnitionSummaryItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import welratec.trakzee.widget.filter.FilterDialog

/**
 * Implements FilterSelectionListener so the FilterDialog created in setupViews reports the chosen
 * vehicles back through onFilterSelected.
 */
class IgnitionSummaryFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    /**
     * Assigned in setupViews; onCreateOptionsMenu and both click listeners read it, so they must
     * not run before initViews.
     */
    private lateinit var adapter: TableAdapter<IgnitionSummaryItem>
    /**
     * Assigned only in onCreateOptionsMenu, so RowClickListener relies on the options menu having
     * been built before any row is clicked.
     */
    private lateinit var searchView: MySearchView
    /**
     * Stays null until the filter dialog reports a selection, so the single-vehicle load in
     * setupViews sends null.
     */
    private var vehicleIds: String? = null
    private var filterDialog: FilterDialog? = null
    /**
     * Round-trips through the date dialog and the detail screen, and falls back to 1 when the
     * dialog result lacks it.
     */
    private var datePosition = 1
    /**
     * Sent to the API with each request: "Open" for the first load, then "Filter" after any
     * vehicle or date selection.
     */
    private var filterType: String = "Open"

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    /**
     * Sets the toolbar title before setupViews wires the rest of the screen.
     */
    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        myContext.getString(R.string.IGNITION_SUMMARY).apply {
            setupToolbar(
                this,
                requireView().findViewById(ViewIds.toolbar)
            )
        }

        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            myContext.onBackPressed()
        }

        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).apply {
            text = formatDateRange(datePosition, fromCalendar, toCalendar)
        }

        filterDialog = FilterDialog(myContext, this)

        // Starts with an empty list and the column titles from IgnitionSummaryItem; rows arrive
        // later through loadData.
        adapter = TableAdapter<IgnitionSummaryItem>(
            requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout),
            (IgnitionSummaryItem.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.`object`)
        ).apply {
            // Lets the search view match rows by their vehicle number only.
            addFilters(VehicleNoExtractor())
        }


        // Replaces the listener set at the top of setupViews, so the toolbar's back arrow finishes
        // the ReportActivity instead of calling onBackPressed.
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationOnClickListener(
            BackClickListener
        )

        adapter.setOnTitleClickListener(ColumnHeaderClickListener())
        adapter.setOnItemClickListener(RowClickListener())

        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            // Passes the current range as epoch milliseconds; request code 1015 is the one
            // onActivityResult matches.
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),

                1015
            )
        }

        // load data or show filter
        if (AppUtils.isSingleVehicle())
            loadData(vehicleIds)
        else
            filterDialog?.show()
    }

    /**
     * Reacts only to RESULT_OK for request 1015; a cancelled dialog leaves the range and table
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1015 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A null result Intent throws here. Missing extras fall back to the
                        // current time.
                        fromCalendar.timeInMillis = data!!.getLongExtra(
                            "from",
                            Calendar.getInstance().timeInMillis
                        )
                        toCalendar.timeInMillis = data.getLongExtra(
                            "to",
                            Calendar.getInstance().timeInMillis
                        )
                        datePosition = data.getIntExtra("datePosition", 1)
                        // Rebuilding the menu runs onCreateOptionsMenu again, which attaches the
                        // adapter to a fresh search view.
                        myContext.invalidateOptionsMenu() // call onCreateOptionsMenu

                        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)
                            .apply {
                                text = formatDateRange(datePosition, fromCalendar, toCalendar)
                            }
                        filterType = "Filter"
                        loadData(vehicleIds)
                    }
                }
            }
        }
    }

    // sorts the table by the clicked column
    private inner class ColumnHeaderClickListener : (Int, String, TextView?) -> Unit {
        override fun invoke(column: Int, title: String, titleTextView: TextView?) {
            // Sorts with a comparator keyed to the clicked column index.
            adapter.sortColumn(column, SortComparator(column))
        }
    }

    // opens the detail screen for the clicked row
    private inner class RowClickListener : (Int, IgnitionSummaryItem) -> Unit {
        override fun invoke(position: Int, item: IgnitionSummaryItem) {

            // Without permission the detail screen is not opened and permission is requested
            // instead.
            if (hasPermission()) {
                startActivity(
                    Intent(activity, IgnitionDetailActivity::class.java)
                        .putExtra("ignitionSummaryData", item)
                        .putExtra("from", fromCalendar.time.time)
                        .putExtra("to", toCalendar.time.time)
                        .putExtra("datePosition", datePosition)
                )

                // Clears the stored search query so the search state does not carry over to the
                // detail screen.
                appPrefs.setSearchQuery("")

                AppUtils.hideKeyboard(activity, requireView().findViewById(ViewIds.toolbar))
                searchView.clearFocus()
            } else {
                requestPermission()
            }
        }
    }

    /**
     * Column 0 compares vehicle numbers ignoring case, while columns 1 to 9 use each field's own
     * compareTo.
     */
    private class SortComparator(private val column: Int) : Comparator<IgnitionSummaryItem> {
        override fun compare(a: IgnitionSummaryItem, b: IgnitionSummaryItem): Int {

            when (column) {
                0 -> {
                    a.vehicleNo.let {
                        // For example, "ab12" and "AB12" compare as 0, so they count as equal for
                        // sorting.
                        return it.compareTo(b.vehicleNo, ignoreCase = true)
                    }
                }
                1 -> {
                    a.onDuration.let {
                        return it.compareTo(b.onDuration)
                    }
                }
                2 -> {
                    a.onTimes.let {
                        return it.compareTo(b.onTimes)
                    }
                }
                3 -> {
                    a.offDuration.let {
                        return it.compareTo(b.offDuration)
                    }
                }
                4 -> {
                    a.offTimes.let {
                        return it.compareTo(b.offTimes)
                    }
                }
                5 -> {
                    a.running.let {
                        return it.compareTo(b.running)
                    }
                }
                6 -> {
                    a.idle.let {
                        return it.compareTo(b.idle)
                    }
                }
                7 -> {
                    a.driver.let {
                        return it.compareTo(b.driver)
                    }
                }
                8 -> {
                    a.imeiNo.let {
                        return it.compareTo(b.imeiNo)
                    }
                }
                9 -> {
                    a.currentStatus.let {
                        return it.compareTo(b.currentStatus)
                    }
                }
            }
            // Any column index outside 0 to 9 makes every pair equal, so the sort has no key to
            // order rows by.
            return 0
        }
    }

    private object BackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // When getInstance returns null, the safe call skips finish and the click does
            // nothing.
            ReportActivity.getInstance()?.finish()
        }
    }

    // search by vehicle number
    private class VehicleNoExtractor : ItemFilter<IgnitionSummaryItem> {
        override fun apply(item: IgnitionSummaryItem): String {
            return item.vehicleNo
        }
    }

    /**
     * Only vehicleIds are kept; the company and branch selections are not used by this report.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu() // call onCreateOptionsMenu
        filterType = "Filter"
        loadData(this.vehicleIds)
    }

    /**
     * Clears the table before each request so rows from an earlier range or filter never mix with
     * new ones.
     */
    private fun loadData(vehicleIds: String?) {
        if (hasPermission()) {
            reloadData()
            adapter.clear()

            // Sends the range as "dd-MM-yyyy HH:mm:ss" strings. "1427" is the same code used for
            // updateMenuItems and openScheduleReport.
            apiService.getIgnitionSummaryData(
                appPrefs.getUserId(),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds,
                filterType,
                appPrefs.getSubAction(), 0, "1427", "Overview", 0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<IgnitionSummaryItem>>>(this) {
                    override fun onData(data: ApiResponse<ArrayList<IgnitionSummaryItem>>) {
                        appPrefs.setSearchQuery("")

                        // A response with null data leaves the table empty, because it was cleared
                        // before the request.
                        data.data?.let { adapter.addData(it) }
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
        // The cast throws if the menu has no search item, since null cannot be cast to
        // MySearchView.
        searchView = searchItem?.actionView as MySearchView
        searchView.setAdapter(adapter)

        // Adjusts the visible menu items for report code "1427".
        updateMenuItems(menu, "1427")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Uses the date-only pattern "dd-MM-yyyy", so the export header drops the times that the
        // request sends.
        val reportHeader = "${myContext.getString(R.string.duration)}: " +
                "${myContext.getString(R.string.from)} " +
                "${DateHelper.formatDate("dd-MM-yyyy", fromCalendar.time)} " +
                "${myContext.getString(R.string.to)} " +
                DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)

        when (menuItem.itemId) {
            R.id.menu_schedule -> {
                openScheduleReport("1427", "1428")
            }
            R.id.menu_excel -> {
                // Exports whatever rows the adapter currently holds, with the same column titles
                // as the on-screen table.
                ExcelReport<IgnitionSummaryItem>(myContext).generate(
                    myContext.getString(R.string.ignition_summary),
                    reportHeader,
                    (IgnitionSummaryItem.Companion).getTitleItems(myContext),
                    adapter.getItems()
                )
            }
            R.id.menu_pdf -> {
                // Builds the PDF from the same title, header, columns and rows as the Excel
                // export.
                PdfReport<IgnitionSummaryItem>(myContext).generate(
                    myContext.getString(R.string.ignition_summary),
                    reportHeader,
                    (IgnitionSummaryItem.Companion).getTitleItems(myContext),
                    adapter.getItems()
                )
            }
            R.id.menu_filter -> {
                // Hides the keyboard first so it does not stay open over the filter dialog.
                AppUtils.hideKeyboard(myContext, requireView().findViewById(ViewIds.toolbar))
                filterDialog?.show()
            }
        }
        // Returns the superclass result, even for the items handled above.
        return super.onOptionsItemSelected(menuItem)
    }
}
