/*
 * Shows a fuel usage summary table for the chosen vehicles and date range, and lets the user sort
 * it, search it, open a row's detail screen or export it. setupViews builds the table adapter,
 * then loads data at once for a single-vehicle account or opens the vehicle filter dialog. Picking
 * vehicles (onFilterSelected) or a date range (onActivityResult) stores the choice, sets
 * filterMode to "Filter" and calls loadData, which fetches on an IO thread and replaces the table
 * rows on the main thread. The shared calendars, datePosition and vehicleIds feed loading, the
 * date title, the detail launch and the exports.
 */
package welratec.trakzee.reports.fuelusage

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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Comparator
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.FuelUsageSummaryItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class FuelUsageFragment : BaseFragment(), FilterDialog.FilterSelectionListener {
    override val layoutId: Int get() = R.layout.fragment_master_report_main
    /**
     * Built in setupViews and shared by the search view, column sorting, row clicks, loading and
     * the PDF/Excel exports.
     */
    private var adapter: TableAdapter<FuelUsageSummaryItem>? = null
    private var filterDialog: FilterDialog? = null
    /**
     * Stays null until a vehicle filter is picked, so the single-vehicle load sends null to the
     * API.
     */
    private var vehicleIds: String? = null
    /**
     * Preset index of the date range, used for the date title and passed to the date dialog and
     * the detail screen; it is replaced from the dialog result.
     */
    private var datePosition:Int = 1
    private var searchView: MySearchView? = null
    /**
     * Sent to the API on every load; it starts as "Open" and becomes "Filter" once either filter
     * is applied, never reverting.
     */
    private var filterMode = "Open"

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.FUEL_USAGE)
        setupToolbar(title, requireView().findViewById<CustomToolbar>(R.id.toolbar))
        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                myContext.onBackPressed()
            }

        val tvDateFilterTitle = requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle)
        tvDateFilterTitle.text = formatDateRange(datePosition,fromCalendar, toCalendar)

        // Passing this as the listener makes the dialog call onFilterSelected with the picked ids.
        filterDialog = FilterDialog(myContext, this)

        val tableView = requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)
        adapter = TableAdapter<FuelUsageSummaryItem>(
            tableView,
            (FuelUsageSummaryItem.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.master_object)
        ).apply {
            // VehicleNumberLabel supplies the text the adapter's filter checks for each row.
            addFilters(
                VehicleNumberLabel()
            )
            // A new ColumnComparator is built for the tapped column index on each click.
            setOnTitleClickListener { columnIndex, view, column ->
                // Sort the data based on columnIndex
                adapter?.sortColumn(columnIndex, ColumnComparator(columnIndex))
            }
            // Opens the detail screen with the row and the current range, then clears the stored
            // search query, hides the keyboard and unfocuses the search view.
            setOnItemClickListener { position, view ->
                if (hasPermission()) {
                    try {
                        // A failed cast or launch is caught here and only printed, so the tap does
                        // nothing visible.
                        val item = adapter!!.getItem(position) as FuelUsageSummaryItem
                        val intent = Intent(activity, FuelUsageDetail::class.java)
                            .putExtra("FuelUsageSummaryData", item)
                            .putExtra("from", fromCalendar.time.time)
                            .putExtra("to", toCalendar.time.time)
                            .putExtra("datePosition", datePosition)
                        startActivity(intent)

                        appPrefs.setSearchQuery("")
                        AppUtils.hideKeyboard(
                            activity,
                            requireView().findViewById<CustomToolbar>(
                                R.id.toolbar
                            )
                        )

                        searchView?.clearFocus()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    requestPermission()
                }
            }
        }

        // This listener replaces the one set at the top of setupViews, so the navigation button
        // finishes the ReportActivity instance rather than pressing back.
        requireView().findViewById<CustomToolbar>(R.id.toolbar)
            .setNavigationOnClickListener(CloseClickListener)

        requireView().findViewById<AppCompatImageButton>(R.id.btnDateFilter)
            .setOnClickListener {
                openDateFilter()
            }

        // Single-vehicle accounts load immediately with vehicleIds still null; others must pick
        // vehicles first, and that choice triggers the load.
        if (AppUtils.isSingleVehicle()) {
            loadData(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    private fun openDateFilter() {
        val intent = Intent(myContext, ReportDateDialogFilter::class.java)
            .putExtra("from", fromCalendar.time.time)
            .putExtra("to", toCalendar.time.time)
            .putExtra("datePosition", datePosition)
        // Request code 1015 is the one onActivityResult checks for.
        startActivityForResult(intent, 1015)
    }

    class VehicleNumberLabel : TableAdapter.ItemFilter<FuelUsageSummaryItem> {
        override fun apply(item: FuelUsageSummaryItem): String {
            return item.vehicleNumber
        }
    }

    /**
     * Indexes 0 to 7 map to fields; 0 and 5 compare text ignoring case (so "ab12" and "AB12" give
     * 0), the others use each field's natural compareTo, and any other index returns -1.
     */
    class ColumnComparator(private val column: Int) : Comparator<FuelUsageSummaryItem> {

        override fun compare(item1: FuelUsageSummaryItem, item2: FuelUsageSummaryItem): Int {
            return when (column) {
                0 -> item1.vehicleNumber.compareTo(item2.vehicleNumber, ignoreCase = true)
                1 -> item1.startFuel.compareTo(item2.startFuel)
                2 -> item1.endingFuel.compareTo(item2.endingFuel)
                3 -> item1.fuelUsed.compareTo(item2.fuelUsed)
                4 -> item1.distance.compareTo(item2.distance)
                5 -> item1.idle.compareTo(item2.idle, true)
                6 -> item1.fuelMileage.compareTo(item2.fuelMileage)
                7 -> item1.fuelHour.compareTo(item2.fuelHour)
                else -> -1
            }
        }
    }

    /**
     * Expects searchView to have been set by onCreateOptionsMenu. The search is emptied and
     * collapsed so an old query does not filter the newly loaded rows.
     */
    override fun onFilterSelected(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        searchView!!.setQuery("", false)
        searchView!!.clearFocus()
        if (!searchView!!.isIconified) {
            searchView!!.isIconified = true
        }
        this.vehicleIds = vehicleIds
        // Rebuilding the menu runs onCreateOptionsMenu again, which binds a fresh search view to
        // the adapter.
        myContext.invalidateOptionsMenu()
        filterMode = "Filter"
        loadData(this.vehicleIds)
    }

    /**
     * reloadData runs before the request; both calendars are sent as text in "dd-MM-yyyy HH:mm:ss"
     * form along with the fixed "1970", "Overview" and 0 arguments.
     */
    private fun loadData(vehicleIds: String?) {
        if (hasPermission()) {
            reloadData()
            apiService.getFuelUsageSummary(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds, filterMode, appPrefs.getSubAction(), "1970", "Overview", 0
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<FuelUsageSummaryItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<FuelUsageSummaryItem>>) {
                        // Rows are cleared before adding, so a response with null data leaves the
                        // table empty.
                        adapter!!.clear()
                        appPrefs.setSearchQuery("")
                        response.data?.let {
                            adapter?.addData(it)
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the date dialog is handled; cancelling keeps the previous range
        // and does not reload.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            data!!.let {
                // A missing extra falls back to the current time.
                fromCalendar.timeInMillis =
                    it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                toCalendar.timeInMillis =
                    it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                 datePosition = it.getIntExtra("datePosition", 1)
                myContext.invalidateOptionsMenu()

                val tvDateFilterTitle =
                    requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle)
                // The title is refreshed before the reload so it shows the new range while the
                // request runs.
                tvDateFilterTitle.text = formatDateRange(datePosition,fromCalendar, toCalendar)
                filterMode = "Filter"
                loadData(vehicleIds)
            }
        }
    }

    /**
     * Closes the whole report screen through ReportActivity.getInstance, doing nothing if that
     * returns null.
     */
    object CloseClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ReportActivity.getInstance()?.finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_search_and_filter, menu)

        // Locate the search MenuItem
        val item = menu.findItem(R.id.menu_search)
        // Each menu build creates a new search view and binds it to the current adapter.
        searchView = item.actionView as MySearchView
        searchView?.setAdapter(adapter)
        updateMenuItems(menu, "1970")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the export subtitle from the duration, from and to labels and both dates
        // formatted as dd-MM-yyyy.
        val duration =
            myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                fromCalendar.time
            ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                toCalendar.time
            )

        when (item.itemId) {
            R.id.menu_schedule -> openScheduleReport(
                "1970",
                "1971"
            )

            // PDF and Excel export the adapter's current items under the same title, subtitle and
            // column headers.
            R.id.menu_pdf ->
                PdfReport<FuelUsageSummaryItem>(myContext).generate(
                    myContext.getString(R.string.fuel_usage_summary),
                    duration,
                    (FuelUsageSummaryItem.Companion).getTitleItems(
                        myContext
                    ), adapter?.getItems()

                )

            R.id.menu_excel ->
                ExcelReport<FuelUsageSummaryItem>(myContext).generate(
                    myContext.getString(R.string.fuel_usage_summary),
                    duration,
                    (FuelUsageSummaryItem.Companion).getTitleItems(
                        myContext
                    ), adapter?.getItems()
                )

            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById<CustomToolbar>(R.id.toolbar)
                )
                // The keyboard is hidden first so it does not cover the filter dialog.
                filterDialog?.show()
            }
        }
        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
