/*
 * Shows the geofence summary report in a sortable, searchable table and reloads it whenever the
 * vehicle filter or the date range changes. Setup builds the adapter and listeners, then either
 * loads at once for a single-vehicle user or opens the filter dialog first. Both the filter
 * callback and the date dialog result set filterMode to "Filter" and go through loadReport.
 * loadReport clears the table, requests rows for the shared fromCalendar/toCalendar range on an IO
 * thread and adds them on the main thread. The options menu binds the search view to the same
 * adapter and exports its current items to Excel or PDF.
 */
package welratec.trakzee.reports.geofence

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_master_report_main.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.GeofenceSummaryReportItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class GeofenceReportFragment : BaseFragment(), FilterDialog.FilterSelectionListener {
    /**
     * Vehicle selection from the filter dialog; it stays null until the dialog reports one, so a
     * single-vehicle user's first load sends null.
     */
    private var vehicleIds: String? = null
    /**
     * Date preset index exchanged with the date dialog and passed to formatDateRange; 1 is also
     * the fallback read back from the dialog's result.
     */
    private var datePosition: Int = 1
    /**
     * Sent with each request; it starts as "Open" and is set to "Filter" once vehicles or dates
     * are picked, and nothing here sets it back.
     */
    private var filterMode: String = "Open"

    private lateinit var filterDialog: FilterDialog
    /**
     * Assigned only in onCreateOptionsMenu, so the row click handler relies on the menu having
     * been created first.
     */
    private lateinit var searchView: MySearchView
    private lateinit var adapter: TableAdapter<GeofenceSummaryReportItem>

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun releaseViews() {}


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(
            myContext.getString(R.string.GEOFENCE_REPORT),
            toolbar
        )
        setupViews()
    }

    private fun setupViews() {
        // Shows the current range before any data arrives.
        tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)

        filterDialog = FilterDialog(this.myContext, this)

        adapter = TableAdapter(
            fixTableLayout,
            (GeofenceSummaryReportItem.Companion).getTitleItems(
                myContext
            ),
            ArrayList(),
            myContext.getString(R.string.master_object)
        )

        // Supplies each row's vehicle number to the adapter's filter.
        adapter.addFilters(VehicleNoLabelProvider())

        toolbar.setNavigationOnClickListener(ToolbarBackClickListener.instance)

        // Opens the date dialog with the current range and preset; request code 1015 is what
        // onActivityResult matches to apply the choice.
        btnDateFilter.setOnClickListener {
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }

        // Each title tap builds a fresh comparator for the tapped column index, and the adapter
        // performs the sort.
        adapter.setOnTitleClickListener { column, _, _ ->
            adapter.sortColumn(column, ColumnComparator<Any>(column))
        }

        // Passes the same range and preset to the detail screen so it covers the same period as
        // this table.
        adapter.setOnItemClickListener { _, opItem ->
            startActivity(
                Intent(myContext, GeofenceReportDetailActivity::class.java)
                    .putExtra("geofenceReportData", opItem)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
            // Clears the stored sub action, which loadReport would otherwise send with the next
            // request.
            appPrefs.setSubAction("")
            AppUtils.hideKeyboard(activity, toolbar)
            searchView.clearFocus()
        }

        // Single-vehicle users load immediately with vehicleIds still null; others must pick in
        // the dialog, whose onFilterSelected starts the first load.
        if (AppUtils.isSingleVehicle()) {
            loadReport(vehicleIds)
        } else {
            filterDialog.show()
        }
    }

    /**
     * Only vehicleIds is kept; the company and branch ids are dropped.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        // Asks the activity to rebuild its options menu after the filter changes.
        myContext.invalidateOptionsMenu()
        filterMode = "Filter"
        loadReport(this.vehicleIds)
    }

    private fun loadReport(vehicleIds: String?) {
        // Without permission no request is made; requestPermission is called and the table keeps
        // its old rows.
        if (hasPermission()) {
            reloadData()
            tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)
            // Clearing before the request keeps rows from an earlier range or filter from mixing
            // with the new ones.
            adapter.clear()
            // Both bounds are sent as day-month-year with 24-hour time and seconds; the trailing
            // constant arguments are the same on every call.
            apiService.getGeofenceSummaryReportData(
                appPrefs.getUserId(),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds,
                filterMode,
                appPrefs.getSubAction(),
                "2317",
                "Overview",
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<GeofenceSummaryReportItem>>>(this@GeofenceReportFragment) {
                    // Runs on the main thread because of observeOn, so the adapter is updated
                    // directly; a null data field leaves the table empty.
                    override fun onData(response: ApiResponse<ArrayList<GeofenceSummaryReportItem>>) {
                        try {
                            // Clearing here limits a stored sub action to the one request that
                            // carried it.
                            appPrefs.setSubAction("")
                            response.data?.let { data ->
                                adapter.addData(data)
                            }
                        } catch (e: Exception) {
                            // An exception while adding rows is only printed, and the table keeps
                            // whatever was added before it.
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed date dialog reloads; a cancelled one leaves the range and the rows as
        // they were.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // Missing extras fall back to the current time for the bounds and to preset 1.
            fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)

            filterMode = "Filter"
            loadReport(vehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        // The search item's action view is a MySearchView, bound to the adapter so typed text
        // works on the loaded rows.
        searchView = searchItem?.actionView as MySearchView
        searchView.setAdapter(adapter)

        updateMenuItems(menu, "2317")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Label text placed in the exported files, built from the same range as the loaded data.
        val duration = myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            fromCalendar.time
        ) + " " + myContext.getString(
            R.string.to
        ) + " " + DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)

        // Every branch falls through to the superclass handler, whose result is returned.
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, toolbar)
                filterDialog.show()
            }
            R.id.menu_excel -> {
                // Exports adapter.items, so the file holds the adapter's current contents rather
                // than the result of a fresh request.
                ExcelReport<GeofenceSummaryReportItem>(myContext).generate(
                    myContext.getString(R.string.geofence_history),
                    duration,
                    (GeofenceSummaryReportItem.Companion).getTitleItems(
                        myContext
                    ),
                    adapter.items
                )
            }
            R.id.menu_pdf -> {
                PdfReport<GeofenceSummaryReportItem>(myContext).generate(
                    myContext.getString(R.string.geofence_history),
                    duration,
                    (GeofenceSummaryReportItem.Companion).getTitleItems(
                        myContext
                    ),
                    adapter.items
                )
            }
            R.id.menu_schedule -> {
                openScheduleReport("2317", "2318")
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
