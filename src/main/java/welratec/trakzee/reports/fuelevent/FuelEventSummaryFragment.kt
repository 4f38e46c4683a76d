/*
 * Shows a per-vehicle table of fuel event summary rows for a chosen date range, with column
 * sorting, search, PDF and Excel export, and a drill-down to a detail screen. Setup builds the
 * table, then either loads data at once for a single-vehicle account or opens the filter dialog.
 * Data is loaded only through fetchData, which both onFilterSelected and the date dialog result
 * call. The vehicle ids, the date range (fromCalendar, toCalendar, datePosition) and filterType
 * are shared state read by every later request, the detail screen and the exports.
 */
package welratec.trakzee.reports.fuelevent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.adapter.TableAdapter
import app.base.BasePresenter
import app.ids.ViewIds
import app.network.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.FuelEventSummaryItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.ArrayList
import java.util.Calendar

class FuelEventSummaryFragment : BaseFragment(), FilterDialog.FilterSelectionListener {
    /**
     * Null until onFilterSelected stores the picked vehicles; later date changes reload with this
     * same value.
     */
    private var vehicleIds: String? = null
    /**
     * Sent with the range to the date dialog and the detail screen; 1 is also the fallback when a
     * dialog result omits it.
     */
    private var datePosition = 1
    /**
     * Sent with each request; starts as "Open" and becomes "Filter" once vehicles or a date range
     * are picked, and is never reset.
     */
    private var filterType = "Open"
    /**
     * Assigned in onCreateOptionsMenu, so it can only be used once the options menu exists.
     */
    private lateinit var searchView: MySearchView
    private lateinit var adapter: TableAdapter<FuelEventSummaryItem>
    private var filterDialog: FilterDialog? = null

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(
            myContext.getString(R.string.FUEL_EVENT_SUMMARY),
            requireView().findViewById(ViewIds.toolbar)
        )
        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener {
                myContext.onBackPressed()
            }
        // The date label is set from the current range before any data loads.
        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)

        filterDialog = FilterDialog(myContext, this)
        adapter = TableAdapter<FuelEventSummaryItem>(requireView().findViewById(ViewIds.fixTableLayout),
            (FuelEventSummaryItem.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.`object`))
                .apply {
                    // Gives the table the vehicle number as the text each row is filtered by.
                    addFilters(*arrayOf(
                        object : TableAdapter.ItemFilter<FuelEventSummaryItem> {
                            override fun apply(item: FuelEventSummaryItem): String {
                                return item.vehicleNo
                            }
                        })
                    )
                }
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener(ReportCloseListener.instance)
        // Tapping a column title sorts by that column. Columns 0, 2, 3, 6 and 7 compare text
        // ignoring case, so "ab" and "AB" tie. Columns 1, 4 and 5 compare without that flag, and
        // any other index treats rows as equal.
        adapter.setOnTitleClickListener { colIndex: Int, _: String, _: TextView? ->
            adapter.sortColumn(colIndex) { item1, item2 ->
                when (colIndex) {
                    0 -> {
                        item1.vehicleNo.compareTo(item2.vehicleNo, true)
                    }

                    1 -> {
                        item1.endingFuel.compareTo(item2.endingFuel)
                    }

                    2 -> {
                        item1.refill.compareTo(item2.refill, true)
                    }

                    3 -> {
                        item1.pilfrage.compareTo(item2.pilfrage, true)
                    }

                    4 -> {
                        item1.distance.compareTo(item2.distance)
                    }

                    5 -> {
                        item1.fuelMileage.compareTo(item2.fuelMileage)
                    }

                    6 -> {
                        item1.running.compareTo(item2.running, true)
                    }

                    7 -> {
                        item1.idle.compareTo(item2.idle, true)
                    }

                    else -> 0
                }
            }
        }
        // Opens the detail screen only when permission is held. It passes the row, the range as
        // epoch milliseconds and datePosition, so the detail shows the same period. The saved
        // search query, the keyboard and the search focus are then reset.
        adapter.setOnItemClickListener { position: Int, item: FuelEventSummaryItem ->
            if (hasPermission()) {
                startActivity(
                    Intent(activity, FuelEventDetail::class.java)
                        .putExtra("fuelEventSummaryData", item)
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
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter)
            .setOnClickListener {
                // Request code 1015 is what onActivityResult matches to read the chosen range
                // back.
                startActivityForResult(
                    Intent(myContext, ReportDateDialogFilter::class.java)
                        .putExtra("from", fromCalendar.time.time)
                        .putExtra("to", toCalendar.time.time)
                        .putExtra("datePosition", datePosition), 1015
                )
            }
        // A single-vehicle account loads at once, with vehicleIds still null unless a filter was
        // already picked. Otherwise nothing loads until the dialog calls onFilterSelected.
        if (AppUtils.isSingleVehicle()) fetchData(vehicleIds)
        else filterDialog?.show()
    }

    /**
     * Clears the table before each request, so rows from an earlier range or vehicle set are not
     * mixed in. The call runs on the IO scheduler and its result arrives on the main thread. Both
     * ends of the range are sent as day-month-year with time, and a null data field leaves the
     * table empty.
     */
    private fun fetchData(vehicleIds: String?) {
        if (hasPermission()) {
            reloadData()
            adapter.clear()
            apiService.getFuelEventSummaryData(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds, filterType, appPrefs.getSubAction(), "1447", "Overview", 0
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<FuelEventSummaryItem>>>(this) {
                    override fun onData(data: ApiResponse<ArrayList<FuelEventSummaryItem>>) {
                        appPrefs.setSearchQuery("")
                        data.data?.let {
                            adapter.addData(it)
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    /**
     * Company and branch ids are ignored; only the vehicle ids drive the request, and
     * invalidateOptionsMenu makes the menu be rebuilt.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        filterType = "Filter"
        fetchData(vehicleIds)
    }

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled dialogs change nothing. A missing from or to extra
        // falls back to the current time at the moment of reading.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)
            filterType = "Filter"
            fetchData(vehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val menuItem = menu.findItem(R.id.menu_search)
        // The search view is bound to the adapter here. This runs again each time
        // invalidateOptionsMenu rebuilds the menu.
        searchView = menuItem?.actionView as MySearchView
        searchView.setAdapter(adapter)
        updateMenuItems(menu, "1447")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export header uses day-month-year dates without time, and it is built on every menu
        // tap even when no export follows.
        val durationTitle =
            myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                fromCalendar.time
            ) +
                    " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                toCalendar.time
            )
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
                )
                filterDialog?.show()
            }

            R.id.menu_schedule -> {
                openScheduleReport("1447", "1448")
            }

            // Both exports take the adapter's current items, so they hold whatever the table has
            // loaded at that moment.
            R.id.menu_pdf -> {
                PdfReport<FuelEventSummaryItem>(myContext)
                    .generate(
                        myContext.getString(R.string.fuel_event_summary),
                        durationTitle,
                        (FuelEventSummaryItem.Companion).getTitleItems(myContext),
                        adapter.items
                    )
            }

            R.id.menu_excel -> {
                ExcelReport<FuelEventSummaryItem>(myContext)
                    .generate(
                        myContext.getString(R.string.fuel_event_summary),
                        durationTitle,
                        (FuelEventSummaryItem.Companion).getTitleItems(myContext),
                        adapter.items
                    )
            }
        }
        // Handled items still return the base class result rather than true.
        return super.onOptionsItemSelected(item)
    }
}
