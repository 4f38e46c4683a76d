/*
 * Shows an idle-time summary table for vehicles over a chosen date range. The user can narrow
 * vehicles, change the dates, sort, search, export, schedule the report and open a per-vehicle
 * detail screen. initViews sets up the toolbar and then calls setupViews, which builds the
 * TableAdapter and wires the listeners. The vehicle filter callback and the date dialog result
 * both set status to "Filter" and call fetchReport. fetchReport clears the table and refills it
 * from getIdleSummary. fromCalendar, toCalendar, datePosition, vehicleIds and status are shared
 * state that every request, export and detail launch reads.
 */
package welratec.trakzee.reports.idle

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
import java.util.Calendar
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.IdleSummaryItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class IdleReportFragment : BaseFragment(), FilterDialog.FilterSelectionListener {
    private lateinit var adapter: TableAdapter<IdleSummaryItem>
    private lateinit var searchView: MySearchView
    private lateinit var filterDialog: FilterDialog
    /**
     * Last vehicle selection from the filter dialog. It is kept so a later date change re-queries
     * the same vehicles.
     */
    private var vehicleIds = ""
    /**
     * Preset index that is passed to and returned from the date dialog and also forwarded to the
     * detail screen. 1 is the initial value and the fallback when the result lacks it.
     */
    private var datePosition = 1
    /**
     * Sent with each request. It stays "Open" until the first filter or date choice, then stays
     * "Filter" for the rest of this fragment's life.
     */
    private var status = "Open"

    private fun setupViews() {
        val textView = requireView().findViewById(ViewIds.tvDateFilterTitle) as CustomTextView
        textView.text = formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog(myContext, this)
        val tableLayout = requireView().findViewById(ViewIds.fixTableLayout) as FixTableLayout
        adapter = TableAdapter(
            tableLayout,
            (IdleSummaryItem.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.master_object)
        )
        // Registers IdleVehicleNoFormatter, which hands the adapter each row's vehicle number.
        adapter.addFilters(*arrayOf(IdleVehicleNoFormatter()))

        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener(ToolbarBackClickListener)

        // Each title tap re-sorts the rows by the tapped column index through IdleSortComparator.
        adapter.setOnTitleClickListener { column, _, _ ->
            adapter.sortColumn(column, IdleSortComparator(column))
        }

        // Without permission a tap only asks for it. With permission, the detail screen gets the
        // row plus the current range and preset, so it shows the same period. Afterwards the saved
        // search query is reset, the keyboard is hidden and the search box loses focus; searchView
        // is only assigned in onCreateOptionsMenu.
        adapter.setOnItemClickListener { position, _ ->
            if (hasPermission()) {
                val idleDetailWIthData =
                    adapter.getItem(position) as IdleSummaryItem
                this.startActivity(
                    Intent(activity, IdleDetail::class.java)
                        .putExtra("idleSummaryData", idleDetailWIthData)
                        .putExtra("from", fromCalendar.time.time)
                        .putExtra("to", toCalendar.time.time)
                        .putExtra("datePosition", datePosition)
                )
                appPrefs.setSearchQuery("")
                AppUtils.hideKeyboard(
                    activity,
                    requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
                )
                searchView.clearFocus()
            } else {
                requestPermission()
            }
        }


        val btnDateFilter = requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter)
        // Opens the date dialog seeded with the current values. Request code 1015 is the one
        // onActivityResult accepts.
        btnDateFilter.setOnClickListener {
            this.startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
        // With a single vehicle the report loads at once with the current vehicleIds. Otherwise
        // nothing loads until the filter dialog reports back through onFilterSelected.
        if (AppUtils.isSingleVehicle()) {
            fetchReport(vehicleIds)
        } else {
            filterDialog.show()
        }
    }


    /**
     * Only runs with permission and otherwise requests it. Old rows are cleared before the
     * request, so a failed or empty response leaves an empty table rather than stale data.
     */
    private fun fetchReport(ids: String) {
        if (hasPermission()) {
            reloadData()
            if (adapter.itemCount > 0) adapter.clear()
            // Both range ends are sent as day-month-year text with time to the second. "1246" is
            // the same code later passed to updateMenuItems.
            apiService.getIdleSummary(
                appPrefs.userId,
                DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    fromCalendar.time
                ),
                DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    toCalendar.time
                ),
                ids,
                status,
                appPrefs.getSubAction(),
                "1246",
                "Overview",
                0
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<IdleSummaryItem>>>(this@IdleReportFragment) {
                    // Runs on the main thread because of observeOn, so it can touch the adapter
                    // directly. Null data adds nothing. Any exception is printed and swallowed, so
                    // the table keeps whatever it held when the exception occurred.
                    override fun onData(response: ApiResponse<ArrayList<IdleSummaryItem>>) {
                        try {
                            appPrefs.setSearchQuery("")
                            response.data?.let { adapter.addData(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
        } else {
            requestPermission()
        }
    }

    override fun releaseViews() {}


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.idle)
        val toolBar = requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
        setupToolbar(title, toolBar)
        setupViews()
    }

    /**
     * Company and branch ids are ignored; only the vehicle ids are kept and queried. Invalidating
     * the menu makes onCreateOptionsMenu run again, which rebinds searchView to the adapter.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        status = "Filter"
        fetchReport(this.vehicleIds)
    }

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    /**
     * Only an OK result from the date dialog is handled. A missing from or to extra falls back to
     * the current time, and a missing preset falls back to 1. The title is then refreshed and the
     * current vehicles are re-fetched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            fromCalendar.timeInMillis =
                data?.getLongExtra("from", Calendar.getInstance().timeInMillis)!!
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            val textView = requireView().findViewById(ViewIds.tvDateFilterTitle) as CustomTextView
            textView.text = formatDateRange(datePosition, fromCalendar, toCalendar)
            status = "Filter"
            fetchReport(vehicleIds)
        }
    }

    /**
     * The search view is bound to the adapter, so setupViews must have built it before the menu is
     * created.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
        updateMenuItems(menu, "1246")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Duration label printed on exports, with both ends formatted as day-month-year without
        // time.
        val filterDate: String =
            "${myContext.getString(R.string.duration)}: ${myContext.getString(R.string.from)} ${
                DateHelper.formatDate(
                    "dd-MM-yyyy",
                    fromCalendar.time
                )
            } ${myContext.getString(R.string.to)} ${
                DateHelper.formatDate(
                    "dd-MM-yyyy",
                    toCalendar.time
                )
            }"

        when (item.itemId) {
            R.id.menu_pdf -> {
                // Both exports write the rows the adapter currently holds, under the same column
                // titles as the table.
                PdfReport<IdleSummaryItem>(myContext)
                    .generate(
                        myContext.getString(R.string.idle_summary),
                        filterDate,
                        (IdleSummaryItem.Companion).getTitleItems(myContext),
                        adapter.items
                    )
            }
            R.id.menu_excel -> {
                ExcelReport<IdleSummaryItem>(myContext)
                    .generate(
                        myContext.getString(R.string.idle_summary),
                        filterDate,
                        (IdleSummaryItem.Companion).getTitleItems(myContext),
                        adapter.items
                    )
            }
            R.id.menu_schedule -> {
                openScheduleReport("1246", "1247", false)
            }
            // Hides the keyboard before reopening the vehicle filter.
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
                )
                filterDialog.show()
            }
        }
        // Every item, handled or not, returns the base class result.
        return super.onOptionsItemSelected(item)
    }
}
