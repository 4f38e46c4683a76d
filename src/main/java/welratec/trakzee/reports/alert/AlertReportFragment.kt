/*
 * Lists alerts for a date range in a sortable, searchable table. Setup builds the filter dialog
 * and table adapter, then either fetches at once (opened from the dashboard or single-vehicle
 * account) or shows the filter dialog first. Each fetch sends the date range, vehicleFilter and
 * statusFilter, stores the result in alFilter, and refreshFilteredList narrows it by the
 * comma-separated typeFilter before giving it to the adapter. A dialog confirmation refetches only
 * when the vehicle selection changes, while a date dialog result always refetches. Menu actions
 * export the adapter's current items or reopen the filter, and row clicks open
 * AlertDetailActivity.
 */
package welratec.trakzee.reports.alert

import com.welratec.report.overview.model.ColumnHeader
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import app.ids.ViewIds
import app.network.ApiResponse
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport

import com.trackindia.trackworld.R
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter

import java.util.Calendar

import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AlertSummaryItem
import welratec.trakzee.models.AlertTypeBean
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.AlertFilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class AlertReportFragment : BaseFragment(), AlertFilterDialog.SelectionListener {

    /**
     * Created in setupReport with this fragment as listener, so confirming it calls
     * onSelectionConfirmed.
     */
    private var filterDialog: AlertFilterDialog? = null
    /**
     * Full last API result, not narrowed by type; refreshFilteredList filters from it without
     * refetching.
     */
    lateinit var alFilter: ArrayList<AlertSummaryItem>
    private var adapter: TableAdapter<AlertSummaryItem>? = null
    /**
     * Null until the first dialog confirmation, so a fetch started directly by setupReport sends
     * null.
     */
    private var vehicleFilter: String? = null
    /**
     * Starts as "Open" and becomes "Filter" once the user picks dates or vehicles; it is sent with
     * every fetch.
     */
    private var statusFilter = "Open"
    /**
     * Comma-separated categories; empty means rows of every category are shown.
     */
    private var typeFilter = ""
    /**
     * Vehicle ids of the last dialog-triggered fetch; null until then, so the first confirmation
     * always fetches.
     */
    private var lastVehicleFilter: String? = null
    /**
     * Date preset index exchanged with ReportDateDialogFilter and passed to formatDateRange; 1 is
     * the default in both places.
     */
    private var datePosition = 1
    private var fromDashboard = false
    /**
     * Set in onCreateOptionsMenu; ItemClickListener clears its focus, so the menu must be created
     * before rows are clicked.
     */
    private lateinit var searchView: MySearchView
    private val columnSortListener = ColumnSortListener(this)
    private val itemClickListener = ItemClickListener(this)

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun releaseViews() {}


    override fun initViews(rootView: View, bundle: Bundle?) {
        val reportName = myContext.getString(R.string.ALERT)
        setupToolbar(reportName, requireView().findViewById(ViewIds.toolbar))
        setupReport()
    }

    private fun setupReport() {
        // Missing arguments count as not from the dashboard.
        fromDashboard = arguments?.getBoolean("isFromDashboard", false) ?: false

        alFilter = ArrayList()
        requireView().findViewById<TextView>(ViewIds.tvDateFilterTitle).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = AlertFilterDialog(myContext, this)
        val fixTableLayout = requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        // Column titles come from AlertSummaryItem.getTitleItems.
        adapter = TableAdapter(
            fixTableLayout,
            (AlertSummaryItem.Companion).getTitleItems(myContext),
            ArrayList<ColumnHeader>(),
            myContext.getString(R.string.master_object)
        )
        // Registers VehicleNoColumn, which gives each row's vehicleNo as its filter value.
        adapter?.addFilters(*arrayOf(VehicleNoColumn()))
        // Alert types only feed the filter dialog, which is not offered when opened from the
        // dashboard.
        if (!fromDashboard)
            loadAlertTypes()
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter)
            .setOnClickListener {
                // Sends the current range in epoch millis plus the preset; the answer arrives in
                // onActivityResult under request code 1015.
                val intent = Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition)
                startActivityForResult(intent, 1015)
            }
        adapter?.setOnTitleClickListener { column, title, view ->
            columnSortListener.sortByColumn(column, title, view)
        }
        adapter?.setOnItemClickListener { position, item ->
            itemClickListener.openAlertDetail(
                position,
                item
            )
        }
        // Other users get no data until they confirm the filter dialog, whose callback starts the
        // fetch.
        if (fromDashboard || AppUtils.isSingleVehicle())
            loadAlerts()
        else
            filterDialog?.show()
    }

    private fun loadAlertTypes() {
        // Without permission nothing is requested here.
        if (hasPermission())
            apiService.getAlertFilterData(
                appPrefs.getUserId()
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<AlertTypeBean>>>(this@AlertReportFragment) {
                    override fun onData(t: ApiResponse<ArrayList<AlertTypeBean>>) {
                        try {
                            t.data?.let { alertTypes ->
                                alertTypes.forEach { it.isCheck = true }
                                filterDialog?.setAlertTypes(alertTypes)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    private fun loadAlerts() {
        if (hasPermission()) {
            reloadData()
            // Rows are cleared before the request, so the table stays empty until the response
            // arrives.
            adapter?.clear()
            // Both range ends are formatted as "dd-MM-yyyy HH:mm:ss".
            apiService.getAlertVtsData(
                appPrefs.getUserId(),
                DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    fromCalendar.time
                ),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleFilter,
                statusFilter,
                appPrefs.getSubAction(),
                "1228",
                "Overview",
                0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<AlertSummaryItem>>>(this@AlertReportFragment) {
                    override fun onData(t: ApiResponse<ArrayList<AlertSummaryItem>>) {
                        try {
                            // Each response replaces alFilter; if data is null the list stays
                            // empty and the table is not refilled.
                            alFilter = ArrayList()
                            t.data?.let {
                                alFilter.addAll(it)
                                this@AlertReportFragment.refreshFilteredList()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else
            requestPermission()
    }

    /**
     * Apply type filter locally on the already-fetched [alFilter].
     */
    fun refreshFilteredList() {
        // Example: typeFilter "A,B" splits into ["A","B"], and only rows whose category equals one
        // of them exactly are kept; no trimming is done.
        val data = if (typeFilter.equals("", true)) {
            ArrayList(alFilter)
        } else {
            val categories = typeFilter.split(",")
            ArrayList(alFilter.filter { it.category in categories })
        }
        // The no-argument Handler posts to the calling thread's looper, so addData runs on a later
        // pass of that loop, after the current callback returns.
        Handler().post {
            adapter?.addData(data)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // Linking the adapter lets the search box act on the table rows.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        val menuFilter = menu.findItem(R.id.menu_filter)
        // Hidden from dashboard entry, matching the skipped alert-type load.
        menuFilter.isVisible = !fromDashboard
        searchView.setAdapter(adapter)
        updateMenuItems(menu, "2326")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Export title uses the date-only form of the range, e.g. "Duration: From <start> To
        // <end>" with the localized words.
        val reportTitle =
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
        val reportName = myContext.getString(R.string.alert_status)
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports whatever the adapter holds now, i.e. the type-filtered rows, not the
                // full alFilter.
                ExcelReport<AlertSummaryItem>(myContext).generate(
                    reportName,
                    reportTitle,
                    (AlertSummaryItem.Companion).getTitleItems(
                        myContext
                    ),
                    adapter?.items
                )
            }

            R.id.menu_pdf -> {
                PdfReport<AlertSummaryItem>(myContext).generate(
                    reportName,
                    reportTitle,
                    (AlertSummaryItem.Companion).getTitleItems(
                        myContext
                    ),
                    adapter?.items
                )
            }

            R.id.menu_schedule -> {
                openScheduleReport("2326", "2327")
            }

            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById(ViewIds.toolbar)
                )
                filterDialog?.show()
            }
        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // If an extra is missing, the current time is used for that bound.
            fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            requireView().findViewById<TextView>(ViewIds.tvDateFilterTitle).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)
            // A date change always refetches, even when the vehicle selection is unchanged.
            statusFilter = "Filter"
            loadAlerts()
        }
    }

    override fun onSelectionConfirmed(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        typeIds: String,
    ) {
        vehicleFilter = vehicleIds
        typeFilter = typeIds
        // Rebuilding the menu runs onCreateOptionsMenu again, which reassigns searchView.
        myContext.invalidateOptionsMenu()
        adapter?.clear()
        // Example: the first confirm with "12,15" fetches and stores "12,15"; a later confirm with
        // "12,15" and other types only refilters alFilter; "12" fetches again.
        if (lastVehicleFilter != null && lastVehicleFilter == vehicleIds) {
            // Only type changed — filter locally from already-fetched data.
            refreshFilteredList()
        } else {
            // First open or vehicle changed — force a fresh API fetch.
            lastVehicleFilter = vehicleIds
            statusFilter = "Filter"
            loadAlerts()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class VehicleNoColumn : TableAdapter.ItemFilter<AlertSummaryItem> {
        override fun apply(item: AlertSummaryItem): String {
            // Used as the per-row filter value registered in setupReport.
            return item.vehicleNo
        }
    }

    class ColumnSortListener(private val fragment: AlertReportFragment) {
        fun sortByColumn(column: Int, title: String, view: TextView?) {
            // The comparator is chosen by the clicked column index.
            fragment.adapter?.sortColumn(
                column,
                ColumnComparator(column)
            )
        }

        class ColumnComparator(private val column: Int) :
            Comparator<AlertSummaryItem> {
            override fun compare(
                item1: AlertSummaryItem,
                item2: AlertSummaryItem
            ): Int {
                // Indices 0–4 map to vehicleNo, connectedentity, alert, millisecond and location;
                // text compares case-insensitively, millisecond numerically, and any other index
                // treats rows as equal.
                return when (column) {
                    0 -> item1.vehicleNo.compareTo(item2.vehicleNo, true)
                    1 -> item1.connectedentity.compareTo(item2.connectedentity, true)
                    2 -> item1.alert.compareTo(item2.alert, true)
                    3 -> item1.millisecond.compareTo(item2.millisecond)
                    4 -> item1.location.compareTo(item2.location, true)
                    else -> 0
                }
            }
        }
    }

    class ItemClickListener(private val fragment: AlertReportFragment) {
        fun openAlertDetail(position: Int, item: AlertSummaryItem) {
            // The item goes out as the "alertData" extra that AlertDetailActivity casts back to
            // AlertSummaryItem.
            fragment.startActivity(
                Intent(fragment.activity, AlertDetailActivity::class.java)
                    .putExtra("alertData", item)
            )
            fragment.appPrefs.setSubAction("")
            AppUtils.hideKeyboard(fragment.activity, fragment.requireView().findViewById(ViewIds.toolbar))
            // Requires searchView, which onCreateOptionsMenu sets.
            fragment.searchView.clearFocus()
        }
    }
}
