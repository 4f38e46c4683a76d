/*
 * Shows a table of digital port rows for the chosen vehicles and date range, with search by
 * vehicle number, sorting by column, a detail screen per row, and Excel or PDF export. initViews
 * builds the table adapter and either loads at once for a single-vehicle user or opens the vehicle
 * filter dialog. onFilterSelected and onActivityResult update the shared vehicleIds, status, date
 * position and calendars, then call loadReport. loadReport fetches on the IO scheduler and fills
 * the adapter on the main thread. onCreateOptionsMenu hands the adapter to the search view, so
 * initViews must have run before the menu is created.
 */
package welratec.trakzee.reports.digitalport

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
import app.network.ApiResponse
import app.network.MobileApi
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
import welratec.trakzee.models.DigitalPortSummaryItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

/**
 * Registered as the filter dialog's listener, so a vehicle choice in that dialog comes back
 * through onFilterSelected.
 */
class DigitalPortReportFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    private lateinit var searchView: MySearchView

    /**
     * Stays null until the filter dialog reports a choice; single-vehicle users get their first
     * load with null.
     */
    private var vehicleIds: String? = null
    /**
     * Sent to the date dialog and detail screen, and replaced by the position the date dialog
     * returns (falling back to 1).
     */
    private var datePosition = 1
    /**
     * The first request sends "Open"; any vehicle or date change switches this to "Filter", and
     * nothing here sets it back.
     */
    private var status = "Open"

    private lateinit var filterDialog: FilterDialog

    /**
     * Holds one row per port across all vehicles; the search view, exports, sorting and item
     * clicks all read this same adapter.
     */
    private lateinit var adapter: TableAdapter<DigitalPortSummaryItem.Ports>

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    private fun initViews() {
        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).apply {
            // Shows the current range in the header before any data is loaded.
            text = formatDateRange(datePosition, fromCalendar, toCalendar)
        }
        filterDialog = FilterDialog(myContext, this)
        val tableLayout = requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        adapter = TableAdapter(
            tableLayout = tableLayout,
            titles = (DigitalPortSummaryItem.Ports.Companion).getTitleItems(myContext),
            bottomTexts = ArrayList(),
            cornerText = myContext.getString(R.string.master_object)
        )
        // Search text is matched against each row's vehicle number.
        adapter.addFilters(VehicleNoLabel())
        // Back navigation finishes the report activity if an instance exists; with no instance the
        // click does nothing.
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { it1 ->
            val BackClickListener = View.OnClickListener {
                ReportActivity.getInstance()?.finish()
            }
            BackClickListener.onClick(it1)
        }
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            // Starts the date dialog with the current range and position; the result comes back to
            // onActivityResult under the same request code.
            startActivityForResult(
                Intent(
                    myContext,
                    ReportDateDialogFilter::class.java
                )
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015
            )
        }
        // A tapped row opens its detail screen with the same range and date position. Without
        // permission, permission is requested instead. Any exception is printed and swallowed.
        adapter.setOnItemClickListener { view, item ->
            try {
                if (hasPermission()) {
                    startActivity(
                        Intent(activity, DigitalPortDetailActivity::class.java)
                            .putExtra("from", fromCalendar.timeInMillis)
                            .putExtra("to", toCalendar.timeInMillis)
                            .putExtra("digitalPortSummaryData", item)
                            .putExtra("datePosition", datePosition)
                    )
                    // The sub-action is cleared once used, as onData also does after a load.
                    appPrefs.setSubAction("")
                    AppUtils.hideKeyboard(
                        activity,
                        requireView().findViewById(ViewIds.toolbar)
                    )
                    searchView.clearFocus()
                } else {
                    requestPermission()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Re-sorts by the clicked column index; PortComparator maps each index to one field.
        adapter.setOnTitleClickListener { pos, view, direction ->
            adapter.sortColumn(pos, PortComparator(pos))
        }
        // A single-vehicle user loads right away with null vehicle ids. Otherwise the table stays
        // empty until the dialog's selection triggers onFilterSelected.
        if (AppUtils.isSingleVehicle()) {
            loadReport(vehicleIds)
        } else {
            filterDialog.show()
        }
    }

    override fun releaseViews() {}


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.digital_port_summary)
        // The toolbar is set up before initViews wires its navigation click.
        setupToolbar(title, requireView().findViewById(ViewIds.toolbar))
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val item = menu.findItem(R.id.menu_search)
        searchView = item?.actionView as MySearchView
        // Gives the search view the adapter built in initViews; if the menu were created before
        // initViews, the lateinit adapter would throw.
        searchView.setAdapter(adapter)
        updateMenuItems(menu, "1285")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the subtitle for both exports from the localized labels and the two dates in
        // dd-MM-yyyy.
        val duration =
            myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                fromCalendar.time
            ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                toCalendar.time
            )
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports the rows currently held by the adapter with the same column titles as
                // the table.
                val excelReport = ExcelReport<DigitalPortSummaryItem.Ports>(myContext)
                excelReport.generate(
                    myContext.getString(R.string.digital_port_summary_report),
                    duration,
                    (DigitalPortSummaryItem.Ports.Companion).getTitleItems(
                        myContext
                    ),
                    adapter.items
                )
            }

            R.id.menu_pdf -> {
                val excelReport = PdfReport<DigitalPortSummaryItem.Ports>(myContext)
                excelReport.generate(
                    myContext.getString(R.string.digital_port_summary_report),
                    duration,
                    (DigitalPortSummaryItem.Ports.Companion).getTitleItems(
                        myContext
                    ),
                    adapter.items
                )
            }

            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById(ViewIds.toolbar)
                )
                // The keyboard is hidden first so the dialog is not covered by it.
                filterDialog.show()
            }

            R.id.menu_schedule -> {
                openScheduleReport("1285", "1286")
            }
        }
        // Every branch falls through to the superclass result rather than returning true itself.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the vehicle ids are kept; the company and branch ids are not used by this fragment.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        status = "Filter"
        loadReport(this.vehicleIds)
    }

    /**
     * Each load re-checks permission, clears the table and refreshes the menu before the request.
     * The request sends both ends of the range with seconds, plus the current vehicle ids, status
     * and sub-action.
     */
    private fun loadReport(vehicleIds: String?) {
        if (hasPermission()) {
            reloadData()
            adapter.clear()
            myContext.invalidateOptionsMenu()
            apiService.getDigitalPortSummary(
                appPrefs.userId,
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds,
                status,
                appPrefs.getSubAction(),
                "1285",
                "Overview",
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<DigitalPortSummaryItem>>>(this@DigitalPortReportFragment) {
                    override fun onData(response: ApiResponse<ArrayList<DigitalPortSummaryItem>>) {
                        try {
                            // The sub-action applies to one load only, so it is reset when data
                            // arrives.
                            appPrefs.setSubAction("")
                            // Flatten the ports of every vehicle into one table row each
                            val list = ArrayList<DigitalPortSummaryItem.Ports>()
                            // Flattens the response into one row per port, with each row tagged
                            // with its vehicle's number and id. For example, a vehicle with two
                            // ports and another with one give three rows. When data is null, an
                            // empty list is set and the table is cleared.
                            response.data?.forEach { item ->
                                val vehicleNo = item.vehicleNo
                                val vehicleId = item.vehicleId
                                item.ports.forEach {
                                    it.vehicleNo = vehicleNo
                                    it.vehicleId = vehicleId
                                    list.add(it)
                                }
                            }
                            adapter.setItems(list)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    // Supplies the vehicle number of a row as its search key
    private class VehicleNoLabel : TableAdapter.ItemFilter<DigitalPortSummaryItem.Ports> {
        override fun apply(item: DigitalPortSummaryItem.Ports) = item.vehicleNo
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the date dialog's request code is handled; a cancelled dialog
        // leaves the range and table unchanged.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to the current time, and datePosition falls back to 1.
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).apply {
                text = formatDateRange(datePosition, fromCalendar, toCalendar)
            }
            // Reloads with the last selected vehicle ids, which are still null if none were
            // picked.
            status = "Filter"
            loadReport(vehicleIds)
        }
    }

    // Orders rows by the clicked table column
    private class PortComparator(private val column: Int) :
        Comparator<DigitalPortSummaryItem.Ports> {
        /**
         * Columns 0, 1, 2 and 4 compare text without case, so durations are ordered character by
         * character rather than by length of time. Columns 3 and 5 compare counts numerically, and
         * any other index returns 0 and keeps the current order.
         */
        override fun compare(
            lhs: DigitalPortSummaryItem.Ports,
            rhs: DigitalPortSummaryItem.Ports
        ): Int {
            return when (column) {
                0 -> lhs.vehicleNo.compareTo(rhs.vehicleNo, true)
                1 -> lhs.port.compareTo(rhs.port, true)
                2 -> lhs.openDuration.compareTo(rhs.openDuration, true)
                3 -> lhs.noOfOpen.compareTo(rhs.noOfOpen)
                4 -> lhs.closeDuration.compareTo(rhs.closeDuration, true)
                5 -> lhs.noOfClose.compareTo(rhs.noOfClose)
                else -> 0
            }
        }
    }
}
