/*
 * Shows a temperature summary table for the chosen objects over a date range, loaded from the API,
 * and lets the user sort it, search it, open a detail screen, export it to PDF or Excel, or
 * schedule it. initViews builds the table adapter, then either loads at once (single vehicle) or
 * opens the FilterDialog. Both the filter callback and the date picker result (request 1015)
 * update the shared state and end in loadData. That state is vehicleIds, datePosition, filterMode
 * and the fromCalendar/toCalendar range. Each request clears the table and refills it from the
 * response on the main thread.
 */
package welratec.trakzee.reports.temperature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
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
import welratec.trakzee.models.MasterTemperatureSummaryItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class TemperatureReportFragment : BaseFragment(),
    FilterDialog.FilterSelectionListener {

    /**
     * Built in initViews. It is shown on start when there is more than one vehicle, and again from
     * the filter menu item.
     */
    private lateinit var filterDialog: FilterDialog
    private lateinit var adapter: TableAdapter<MasterTemperatureSummaryItem>
    private lateinit var searchView: MySearchView
    /**
     * Stays empty until onFilterSelected, so the single-vehicle path requests with an empty id
     * string.
     */
    private var vehicleIds = ""
    /**
     * Round-trips through the date picker and the detail screen, and picks the label format in
     * formatDateRange. Defaults to 1 here and on a missing extra.
     */
    private var datePosition = 1
    /**
     * The first request sends "Open". After the user picks objects or a date range it becomes
     * "Filter" and never goes back.
     */
    private var filterMode = "Open"

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    override fun releaseViews() {}


    /**
     * rootView is not used; views are looked up through requireView() in the private overload.
     */
    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.TEMPERATURE_REPORT)
        setupToolbar(title, requireView().findViewById<CustomToolbar>(R.id.toolbar))

        initViews()
    }

    private fun initViews() {
        requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)

        filterDialog = FilterDialog(myContext, this)

        // Columns come from the model's title items and the table starts empty until loadData
        // fills it.
        adapter = TableAdapter(
            requireView().findViewById<FixTableLayout>(R.id.fixTableLayout),
            (MasterTemperatureSummaryItem.Companion).getTitleItems(myContext),
            arrayListOf(),
            myContext.getString(R.string.master_object)
        )
        // Search text is matched against each row's objectName only.
        adapter.addFilters(ObjectNameFunction())
        // Tapping a header sorts by that column index, which ColumnComparator maps to a field.
        adapter.setOnTitleClickListener { column, _, _ ->
            adapter.sortColumn(column, ColumnComparator(column))
        }
        adapter.setOnItemClickListener { position, _ ->
            val item = adapter.getItem(position)
            // Passes the row plus the current range as epoch millis, so the detail screen opens on
            // the same period.
            startActivity(
                Intent(activity, TemperatureDetailActivity::class.java)
                    .putExtra("temperatureSummaryData", item)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
            appPrefs.setSubAction("")
            AppUtils.hideKeyboard(activity, requireView().findViewById<CustomToolbar>(R.id.toolbar))
            // searchView is lateinit and assigned in onCreateOptionsMenu, so this click relies on
            // the menu having been created.
            searchView.clearFocus()
        }

        requireView().findViewById<CustomToolbar>(R.id.toolbar).setNavigationOnClickListener(CloseActivityListener)

        requireView().findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            // Request code 1015 is the one onActivityResult checks to read the new range back.
            startActivityForResult(
                Intent(
                    myContext,
                    ReportDateDialogFilter::class.java
                ).putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }

        // Either load at once or let the user pick the objects first
        if (AppUtils.isSingleVehicle()) {
            loadData(vehicleIds)
        } else {
            filterDialog.show()
        }
    }

    /**
     * Only vehicleIds is kept; the company and branch ids are dropped. invalidateOptionsMenu makes
     * the menu rebuild.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        filterMode = "Filter"
        loadData(vehicleIds)
    }

    private fun loadData(vehicleIds: String) {
        // Without permission nothing is requested and requestPermission is called instead.
        if (hasPermission()) {
            reloadData()
            // Old rows are cleared before the call, so a failed or empty response leaves an empty
            // table.
            if (adapter.itemCount > 0) {
                adapter.clear()
            }

            requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)

            // Both ends are sent as dd-MM-yyyy HH:mm:ss text. "1611" is the same code the menu and
            // schedule use, and "Overview" and 0 are fixed.
            apiService.getTemperatureSummary(
                appPrefs.getUserId(),
                DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    fromCalendar.time
                ),
                DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    toCalendar.time
                ),
                vehicleIds,
                filterMode,
                appPrefs.getSubAction(),
                "1611",
                "Overview",
                0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<MasterTemperatureSummaryItem>>>(this) {
                    // Runs on the main thread because of observeOn, so the adapter can be touched
                    // directly.
                    override fun onData(response: ApiResponse<ArrayList<MasterTemperatureSummaryItem>>) {
                        try {
                            // The sub action is one-shot: it is cleared after being sent once.
                            appPrefs.setSubAction("")
                            // Null data keeps the table empty.
                            response.data?.let {
                                adapter.setItems(it)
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the date range picker
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // A missing "from" or "to" extra falls back to the current time, and a missing
            // position falls back to 1.
            data!!.run {
                fromCalendar.timeInMillis =
                    getLongExtra("from", Calendar.getInstance().timeInMillis)
                toCalendar.timeInMillis =
                    getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition =
                    getIntExtra("datePosition", 1)
                filterMode = "Filter"
                myContext.invalidateOptionsMenu()
                requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
                    formatDateRange(datePosition, fromCalendar, toCalendar)
                // Reloads with the last selected vehicleIds, so changing dates keeps the object
                // filter.
                loadData(vehicleIds)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // Hands the adapter to the search view so typed text filters the same table.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
        // Uses the same "1611" code as the API request.
        updateMenuItems(menu, "1611")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds a header line such as "Duration: From dd-MM-yyyy To dd-MM-yyyy" from the string
        // resources, for both exports.
        val duration = myContext.getString(R.string.duration) + ": " +
                myContext.getString(R.string.from) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            fromCalendar.time
        ) + " " +
                myContext.getString(R.string.to) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            toCalendar.time
        )
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, requireView().findViewById<CustomToolbar>(R.id.toolbar))
                filterDialog.show()
            }
            R.id.menu_pdf -> {
                // Exports whatever the adapter currently holds, with the same column titles as the
                // table.
                PdfReport<MasterTemperatureSummaryItem>(myContext).generate(myContext.getString(R.string.temperature_summary),
                    duration,
                    (MasterTemperatureSummaryItem.Companion).getTitleItems(myContext),
                    adapter.getItems())
            }
            R.id.menu_excel -> {
                ExcelReport<MasterTemperatureSummaryItem>(myContext).generate(myContext.getString(R.string.temperature_summary),
                    duration,
                    (MasterTemperatureSummaryItem.Companion).getTitleItems(myContext),
                    adapter.getItems())
            }
            R.id.menu_schedule -> {
                // "1611" matches the report code used above; "1612" is passed alongside it.
                openScheduleReport(
                    "1611",
                    "1612"
                )
            }
        }
        // The base result is always returned, even for items handled here.
        return super.onOptionsItemSelected(item)
    }

    private class ObjectNameFunction :
        TableAdapter.ItemFilter<MasterTemperatureSummaryItem> {
        override fun apply(item: MasterTemperatureSummaryItem): String {
            return item.objectName
        }
    }

    private class ColumnComparator(private val column: Int) :
        Comparator<MasterTemperatureSummaryItem> {
        override fun compare(
            item1: MasterTemperatureSummaryItem,
            item2: MasterTemperatureSummaryItem
        ): Int {
            return when (column) {
                // Indices 0–6 follow the title item order. Text columns compare ignoring case, and
                // numeric columns use natural order.
                0 -> item1.objectName.compareTo(item2.objectName, true)
                1 -> item1.avgTemp.compareTo(item2.avgTemp)
                2 -> item1.minTemp.compareTo(item2.minTemp)
                3 -> item1.maxTemp.compareTo(item2.maxTemp)
                4 -> item1.distance.compareTo(item2.distance)
                5 -> item1.startLocation.compareTo(item2.startLocation, true)
                6 -> item1.endLocation.compareTo(item2.endLocation, true)
                else -> 0
            }
        }
    }

    // Closes the hosting report screen
    private object CloseActivityListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // If no ReportActivity instance is returned, the click does nothing.
            ReportActivity.getInstance()?.finish()
        }
    }
}
