/*
 * Shows the AC misused summary as a sortable, searchable table for a date range and a set of
 * vehicles, and opens a detail screen for a tapped row. Setup builds the toolbar, date label,
 * filter dialog and table adapter, then either fetches straight away for single-vehicle accounts
 * or waits for the filter dialog. Each fetch combines the shared state (vehicleIds,
 * fromCalendar/toCalendar, datePosition and statusFilter) into one API call, and the rows it
 * returns replace the table's contents. Filter choices and date-dialog results update that state
 * and fetch again, and menu actions export the rows currently in the table or open scheduling.
 */
package welratec.trakzee.reports.acmisused

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AcMisusedSummaryItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class AcMisusedFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    /**
     * Stays null until the filter dialog reports a selection, so single-vehicle accounts fetch
     * with null; once set, it is reused by later date changes.
     */
    private var vehicleIds: String? = null
    private lateinit var adapter: TableAdapter<AcMisusedSummaryItem>
    private var filterDialog: FilterDialog? = null
    private lateinit var searchView: MySearchView
    /**
     * Date preset index shared with the date dialog and formatDateRange; 1 is also the fallback
     * when a dialog result carries no preset.
     */
    private var datePosition = 1
    /**
     * Sent with every request: "Open" for the first automatic fetch, switched to "Filter" once the
     * user picks vehicles or dates.
     */
    private var statusFilter: String = "Open"

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.AC_MISUSED_SUMMARY)
        val toolbar = requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
        setupToolbar(title, toolbar)
        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            ?.setNavigationOnClickListener {
                myContext.onBackPressed()
            }
        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog(myContext, this)
        // The adapter starts empty and is filled only by fetchReport; the column titles come from
        // the same source the PDF and Excel exports use.
        adapter = TableAdapter(
            requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout),
            (AcMisusedSummaryItem.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.`object`)
        )

        // Filter items by vehicle number
        adapter.addFilters(VehicleNoLabelProvider())

        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            ?.setNavigationOnClickListener(CloseReportClickListener)

        // Each tap on a column title re-sorts the rows using that column index, so the comparator
        // has to handle every index the table can report.
        adapter.setOnTitleClickListener { column, _, _ ->
            adapter.sortColumn(column, DurationColumnComparator(column))
            Log.e("sort", "sort $column")
        }

        adapter.setOnItemClickListener { columnIndex, data ->
            if (hasPermission()) {
                // Passes the tapped row together with the current range and preset, so the detail
                // screen opens on the same period as this summary.
                startActivity(
                    Intent(activity, AcMisusedDetailActivity::class.java)
                        .putExtra("AcMisusedSummaryData", data)
                        .putExtra("from", fromCalendar.time.time)
                        .putExtra("to", toCalendar.time.time)
                        .putExtra("datePosition", datePosition)
                )
                // Clears the saved search query before leaving, so the query does not carry over
                // after this screen.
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
        // Request code 1015 is what onActivityResult matches to accept the chosen range.
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
        // A single-vehicle account skips vehicle selection; everyone else must pick vehicles
        // first, and onFilterSelected then runs the fetch.
        if (AppUtils.isSingleVehicle()) {
            fetchReport(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    /**
     * Only the vehicle ids are kept; the company and branch ids are ignored here.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        statusFilter = "Filter"
        fetchReport(this.vehicleIds)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // searchView is assigned only here, and this runs again whenever invalidateOptionsMenu
        // rebuilds the menu.
        searchView = menu.findItem(R.id.menu_search).actionView as MySearchView
        searchView.adapter = adapter
        // "1361" is the same code that is sent to the API and to openScheduleReport.
        updateMenuItems(menu, "1361")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built on every menu selection but used only by the two exports, e.g. "Duration: From
        // <dd-MM-yyyy> To <dd-MM-yyyy>".
        val durationLbl = "${myContext.getString(R.string.duration)}: " +
                "${myContext.getString(R.string.from)} ${DateHelper.formatDate("dd-MM-yyyy", fromCalendar.time)} " +
                "${myContext.getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)}"

        when (item.itemId) {
            R.id.menu_schedule -> {
                openScheduleReport(
                    "1361",
                    "1363"
                )
            }

            R.id.menu_pdf -> {
                PdfReport<AcMisusedSummaryItem>(myContext).generate(
                    myContext.getString(R.string.ac_misused_summary),
                    durationLbl,
                    (AcMisusedSummaryItem.Companion).getTitleItems(myContext),
                    adapter.getItems()
                )
            }

            R.id.menu_excel -> {
                ExcelReport<AcMisusedSummaryItem>(myContext).generate(
                    myContext.getString(R.string.ac_misused_summary),
                    durationLbl,
                    (AcMisusedSummaryItem.Companion).getTitleItems(myContext),
                    adapter.getItems()
                )
            }

            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
                )
                filterDialog?.show()
            }
        }
        // Always hands the item on to the base class as well, whichever branch ran.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled date dialog or any other request code leaves the range and preset unchanged
        // and does not refetch.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            data!!.let {
                // A missing extra falls back to the current time, so an absent value collapses
                // that end of the range to now.
                fromCalendar.timeInMillis = it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                toCalendar.timeInMillis = it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = it.getIntExtra("datePosition", 1)
            }
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)
            statusFilter = "Filter"
            fetchReport(vehicleIds)
        }
    }

    /**
     * Each call first clears the table, then runs the request on the io scheduler and delivers the
     * result on the main thread; without permission it only asks for permission and the old rows
     * stay.
     */
    private fun fetchReport(deviceIds: String?) {
        if (hasPermission()) {
            reloadData()
            adapter.clear()

            // Both ends of the range go out with seconds precision in dd-MM-yyyy HH:mm:ss form.
            apiService.getAcMisusedSummary(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                deviceIds, statusFilter, appPrefs.getSubAction(), "1361", "Overview", 0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<AcMisusedSummaryItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<AcMisusedSummaryItem>>) {
                        appPrefs.setSearchQuery("")
                        // A response with null data leaves the table empty after the clear above.
                        response.data?.let {
                            adapter.setItems(it)
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }
}
