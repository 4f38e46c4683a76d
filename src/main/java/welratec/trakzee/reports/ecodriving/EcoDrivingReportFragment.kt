/*
 * Shows the eco-driving summary as a sortable, searchable table with one row per driver, and opens
 * a detail or violation screen for a chosen row. The filter dialog callback and the date picker
 * result both update the filter fields or calendars, switch filterMode to "Filter" and call
 * refreshSummary. refreshSummary sends all of them to the API and replaces the table rows. The
 * driver list is fetched only to fill the filter dialog. The search view exists only after
 * onCreateOptionsMenu runs, and the PDF and Excel exports use whatever rows the adapter holds at
 * that moment.
 */
package welratec.trakzee.reports.ecodriving

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.adapter.EcoDrivingTable
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import java.util.Calendar
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.DriverItem
import welratec.trakzee.models.EcoDrivingSummaryItem
import welratec.trakzee.models.EcoDrivingSummaryItem.EcoDrivingSummary
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.BranchDriverRatingFilter
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class EcoDrivingReportFragment : BaseFragment() {

    private lateinit var adapter: EcoDrivingTable
    private lateinit var searchView: MySearchView
    private lateinit var filterDialog: BranchDriverRatingFilter

    /**
     * Range choice shared with ReportDateDialogFilter. It starts at 1 and is read back with 1 as
     * the default, then used to format the date title.
     */
    private var datePosition = 1

    /**
     * Sent with every summary request. It stays "Open" until the user confirms either the filter
     * dialog or the date picker, and after that it is always "Filter".
     */
    private var filterMode = "Open"
    /**
     * These ids and the rating stay empty strings until the filter dialog callback fills them. The
     * first request in single-vehicle mode sends them empty.
     */
    private var companyIds: String = ""
    private var branchIds: String = ""
    private var driverIds: String = ""
    private var rating: String = ""

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(getString(R.string.ECO_DRIVING), requireView().findViewById(ViewIds.toolbar))
        setupViews()
    }

    private fun setupViews() {
        filterDialog = BranchDriverRatingFilter(myContext)
        // Stores the selection and rebuilds the menu before reloading. refreshSummary reads these
        // fields, so they must be set before it is called.
        filterDialog.setSelectionCallback { companyIds: String, branchIds: String, driverIds: String, rating: String ->
            this.companyIds = companyIds
            this.branchIds = branchIds
            this.driverIds = driverIds
            this.rating = rating
            myContext.invalidateOptionsMenu()
            filterMode = "Filter"
            refreshSummary()
        }
        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)
        // Starts with an empty row list. Rows arrive only from a successful refreshSummary.
        adapter = EcoDrivingTable(
            requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout),
            (EcoDrivingSummary.Companion).getTitleItems(myContext),
            arrayListOf(),
            myContext.getString(R.string.driver)
        )
        // Lets the adapter match rows by driver name. The search view is wired to this same
        // adapter in onCreateOptionsMenu.
        adapter.addFilters(*arrayOf(DriverNameMapper()))
        // The clicked column index selects the comparison branch in SummaryComparator. For
        // example, column 2 sorts by noOfSpeeding.
        adapter.setOnTitleClickListener { column, _, _ ->
            adapter.sortColumn(column, SummaryComparator(column))
        }
        // The detail screen receives the current range as epoch millis plus the row itself.
        // Without permission, no screen opens and a permission request is made instead.
        adapter.setOnItemClickListener { _, item: EcoDrivingSummary ->
            if (hasPermission()) {
                startActivity(
                    Intent(
                        activity,
                        EcoDrivingDetailActivity::class.java
                    )
                        .putExtra("from", fromCalendar.timeInMillis)
                        .putExtra("to", toCalendar.timeInMillis)
                        .putExtra("ecoDrivingSummary", item)
                )
                // Clears the saved query and the search focus on leaving. This uses the lateinit
                // searchView, so the options menu must already have been created.
                appPrefs.setSearchQuery("")
                AppUtils.hideKeyboard(activity, requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
                searchView.clearFocus()
            } else {
                requestPermission()
            }
        }
        // Unlike a row click, a swipe opens the violation screen without checking permission.
        adapter.setSwipeListener { item: EcoDrivingSummary ->
            startActivity(
                Intent(
                    activity,
                    EcoDrivingViolationActivity::class.java
                ).putExtra(
                    "ecoDrivingSummary",
                    item
                ).putExtra("from", fromCalendar.timeInMillis)
                    .putExtra("to", toCalendar.timeInMillis)
            )
        }
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            // Request code 1015 must match the check in onActivityResult, or the picked range is
            // ignored.
            startActivityForResult(
                Intent(
                    myContext,
                    ReportDateDialogFilter::class.java
                ).putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015
            )
        }
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            // Finishes the host only if ReportActivity returns an instance. Otherwise the click
            // does nothing.
            ReportActivity.getInstance()?.finish()
        }
        // Either load the report right away or let the user pick the filter first
        if (AppUtils.isSingleVehicle()) {
            refreshSummary()
        } else {
            // In this branch no summary is requested yet. The first load happens when the dialog's
            // selection callback fires.
            filterDialog.show()
        }
        loadDriverData()
    }

    private fun loadDriverData() {
        if (hasPermission()) {
            // The driver request is made only when permission is granted. No permission request is
            // made here if it is missing.
            reloadData()
            apiService.getDriverList(appPrefs.getUserId(), null, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<DriverItem>?>(this) {
                    override fun onData(response: ApiResponse<DriverItem>?) {
                        // A null response or null data leaves the dialog's driver list untouched.
                        response?.data?.let {
                            filterDialog.setDrivers(it.driverData)
                        }
                    }
                })
        }
    }

    private fun refreshSummary() {
        if (hasPermission()) {
            reloadData()
            // Both ends of the range go out as "yyyy-MM-dd HH:mm:ss" strings from the shared
            // calendars. The filters and filterMode go out as they currently are.
            apiService.getEcoDrivingSummary(
                appPrefs.getUserId(), companyIds, branchIds, driverIds, rating,
                DateHelper.formatMillis("yyyy-MM-dd HH:mm:ss", fromCalendar.timeInMillis), DateHelper.formatMillis("yyyy-MM-dd HH:mm:ss", toCalendar.timeInMillis),
                filterMode, appPrefs.getSubAction(), "2811", "Overview", 0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<EcoDrivingSummaryItem>>(this) {
                    override fun onData(response: ApiResponse<EcoDrivingSummaryItem>) {
                        // The loading state is hidden before the success check, so it is cleared
                        // even when the response reports failure.
                        hideLoading()
                        if (response.isSuccess) {
                            // The old rows are cleared and then replaced. A failed response keeps
                            // the previous rows. On success, data must be non-null or `!!` throws.
                            adapter.clear()
                            adapter.setItems(response.data!!.ecoSummary)
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        super.onActivityResult(request, result, data)
        if (request == 1015 && result == Activity.RESULT_OK) {
            // A RESULT_OK with no intent throws here. A missing "from" or "to" extra falls back to
            // the current time.
            fromCalendar.timeInMillis =
                (data ?: throw NullPointerException()).getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            // Refreshes the title from the new range before reloading, so the header matches the
            // request.
            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)
            filterMode = "Filter"
            refreshSummary()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The cast is to a non-null MySearchView, so a missing search item or a different action
        // view type throws.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
        updateMenuItems(menu, "2811")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Shared by both exports. It shows the range as dd-MM-yyyy dates with localized labels.
        val header =
            "${getString(R.string.duraion)} : ${getString(R.string.from)} ${DateHelper.formatDate(
                "dd-MM-yyyy",
                fromCalendar.time
            )} ${getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)}"
        when (item.itemId) {
            R.id.menu_schedule -> openScheduleReport("2811", "2812")
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
                filterDialog.show()
            }
            R.id.menu_pdf -> {
                // Exports adapter.items with the same title items the table uses, so column order
                // matches.
                PdfReport<EcoDrivingSummary>(myContext)
                    .generate(
                        myContext.getString(R.string.eco_driving),
                        header,
                        (EcoDrivingSummary.Companion).getTitleItems(myContext),
                        adapter.items
                    )
            }
            R.id.menu_excel -> {
                ExcelReport<EcoDrivingSummary>(myContext)
                    .generate(
                        myContext.getString(R.string.eco_driving),
                        header,
                        (EcoDrivingSummary.Companion).getTitleItems(myContext),
                        adapter.items
                    )
            }
        }
        // Falls through to the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Column indexes follow the table's title order. Any index above 7 returns 0, so all rows
     * compare equal.
     */
    private class SummaryComparator(private val column: Int) : Comparator<EcoDrivingSummary> {
        override fun compare(x: EcoDrivingSummary, y: EcoDrivingSummary): Int {
            return when (column) {
                // Sorting by name ignores case, so "anna" and "Anna" compare equal.
                0 -> x.driverName.compareTo(y.driverName, ignoreCase = true)
                1 -> x.rating.compareTo(y.rating)
                2 -> x.noOfSpeeding.compareTo(y.noOfSpeeding)
                3 -> x.noOfHarshDriving.compareTo(y.noOfHarshDriving)
                4 -> x.noOfIdling.compareTo(y.noOfIdling)
                5 -> x.totalViolation.compareTo(y.totalViolation)
                6 -> x.distance.compareTo(y.distance)
                7 -> when {
                    // Compares running time with explicit comparisons: smaller gives -1, equal
                    // gives 0, larger gives 1.
                    x.runningTimeMillis < y.runningTimeMillis -> -1
                    x.runningTimeMillis == y.runningTimeMillis -> 0
                    else -> 1
                }
                else -> 0
            }
        }
    }

    /**
     * Returns the only text a row exposes to the adapter's filter, so searching matches driver
     * names alone.
     */
    private class DriverNameMapper : TableAdapter.ItemFilter<EcoDrivingSummary> {
        override fun apply(item: EcoDrivingSummary): String {
            return item.driverName
        }
    }
}
