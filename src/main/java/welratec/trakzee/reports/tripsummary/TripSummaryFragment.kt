/*
 * Shows a table of trip summaries for the chosen vehicles and date range, fetched from the API,
 * with sorting, search, PDF and Excel export and drill-down into trip details. initViews sets up
 * the toolbar, then setupViews builds the table adapter and either loads at once (single vehicle)
 * or opens the filter dialog, whose onFilterSelected callback starts the load. The date dialog
 * returns through onActivityResult, which updates the shared calendars and reloads.
 * selectedVehicleIds, datePosition and status are kept between requests and sent by every
 * loadTrips call.
 */
package welratec.trakzee.reports.tripsummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.adapter.TableAdapter
import app.base.BasePresenter
import app.network.ApiResponse
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.TripSummaryItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class TripSummaryFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    /**
     * Created in setupViews; the search view built in onCreateOptionsMenu and both exports read
     * from it.
     */
    private lateinit var adapter: TableAdapter<TripSummaryItem>
    /**
     * Stays null until a filter is chosen, so single-vehicle mode requests with a null vehicle id.
     */
    private var selectedVehicleIds: String? = null
    private var filterDialog: FilterDialog? = null
    /**
     * Sent to the date dialog and the detail screen, and replaced by whatever the dialog returns.
     */
    private var datePosition = 1
    /**
     * "Open" goes with the first request only; any filter or date change switches it to "Filter"
     * for all later requests.
     */
    private var status = "Open"
    private lateinit var searchView:MySearchView

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.TRIP_SUMMARY)
        val toolbar = requireView().findViewById<CustomToolbar>(R.id.toolbar)
        setupToolbar(title, toolbar)
        setupViews()
    }

    /**
     * Only the vehicle ids are kept; the company and branch ids are not used here.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        selectedVehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        status = "Filter"
        loadTrips(selectedVehicleIds)
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            myContext.onBackPressed()
        }

        requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text = formatDateRange(datePosition, fromCalendar, toCalendar)

        filterDialog =
            FilterDialog(myContext, this@TripSummaryFragment)

        adapter = TableAdapter(
            requireView().findViewById(R.id.fixTableLayout),
            (TripSummaryItem.Companion).getTitleItems(myContext),
            arrayListOf(), myContext.getString(R.string.`object`)
        )

        // Supplies each row's vehicle number as the value the adapter's filter reads.
        adapter.addFilters(VehicleNoExtractor())

        // replaces the back-press listener set above
        requireView().findViewById<CustomToolbar>(R.id.toolbar)?.setNavigationOnClickListener(CloseActivityListener)

        // The tapped column index picks the comparison, e.g. column 2 compares distances as
        // doubles, so 9.2 sorts before 10.5.
        adapter.setOnTitleClickListener { colIndex, _, _ ->
            adapter.sortColumn(colIndex, TripSummaryComparator(colIndex))
            Log.e("sort", "sort $colIndex")
        }

        // Opening a row passes the item together with the current range and date preset to the
        // detail screen.
        adapter.setOnItemClickListener { _, item ->
            if (hasPermission()) {
                startActivity(
                    Intent(activity, TripDetailActivity::class.java)
                        .putExtra("tripSummaryData", item)
                        .putExtra("from", fromCalendar.time.time)
                        .putExtra("to", toCalendar.time.time)
                        .putExtra("datePosition", datePosition)
                )
                // The sub action goes out with the next request, so it is blanked here and again
                // after each response.
                appPrefs.setSubAction("")
                AppUtils.hideKeyboard(activity, requireView().findViewById<CustomToolbar>(R.id.toolbar))
                searchView.clearFocus()
            } else requestPermission()
        }
        // Request code 1015 is the one onActivityResult checks for.
        requireView().findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
        // With a single vehicle there is nothing to pick, so data loads at once; otherwise the
        // dialog's callback starts the load.
        if (AppUtils.isSingleVehicle())
            loadTrips(selectedVehicleIds)
        else
            filterDialog?.show()
    }

    class VehicleNoExtractor() : TableAdapter.ItemFilter<TripSummaryItem> {
        override fun apply(item: TripSummaryItem) = item.vehicleNo
    }

    private fun loadTrips(vehicleId: String?) {
        if (hasPermission()) {
            reloadData()
            // The table is emptied before the request, so old rows are gone even if the call
            // returns nothing.
            adapter.clear()
            // The user id is what gets sent as the token.
            val token = appPrefs.userId
            apiService.getTripSummary(
                token,
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleId,
                status,appPrefs.getSubAction(),
                "1374",
                "Overview",
                0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<TripSummaryItem>>>(this) {
                    // A null data field leaves the table empty.
                    override fun onData(response: ApiResponse<ArrayList<TripSummaryItem>>) {
                        appPrefs.setSubAction("")
                        response.data?.run { adapter.addData((this)) }
                    }
                })
        } else requestPermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing extras fall back to the current time for both ends and to preset 1.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            // Rebuilding the menu runs onCreateOptionsMenu again, which recreates the search view
            // and reattaches the adapter.
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)
            status = "Filter"
            loadTrips(selectedVehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        updateMenuItems(menu, "1374")
        // The search view filters the same adapter the table shows.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
    }


    /**
     * Column indexes line up with the title items from TripSummaryItem; any index outside 0 to 4
     * treats every pair as equal.
     */
    private class TripSummaryComparator(val col: Int) : Comparator<TripSummaryItem> {
        override fun compare(obj1: TripSummaryItem, obj2: TripSummaryItem): Int {
            when (col) {
                0 -> return obj1.vehicleNo.compareTo(obj2.vehicleNo, true)
                1 -> return obj1.totalTrips.compareTo(obj2.totalTrips)
                2 -> return obj1.distance.toDouble().compareTo(obj2.distance.toDouble())
                3 -> return obj1.duration.compareTo(obj2.duration, true)
                4 -> return obj1.alerts.compareTo(obj2.alerts)
            }
            return 0
        }
    }

    override fun releaseViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing when getInstance returns null.
     */
    object CloseActivityListener : View.OnClickListener {
        override fun onClick(v: View) {
            ReportActivity.getInstance()?.finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Header line for both exports: the duration label, then the from and to labels, each
        // followed by its date in dd-MM-yyyy.
        val wish =
            myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                fromCalendar.time
            ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
                "dd-MM-yyyy",
                toCalendar.time
            )

        when (item.itemId) {
            // Exports the rows the adapter holds now, under the same column titles the table uses.
            R.id.menu_excel -> {
                ExcelReport<TripSummaryItem>(myContext)
                    .generate(
                        myContext.getString(R.string.trip_summary),
                        wish,
                        (TripSummaryItem.Companion).getTitleItems(myContext),
                        adapter.items
                    )
            }
            R.id.menu_pdf -> {
                PdfReport<TripSummaryItem>(myContext)
                    .generate(
                        myContext.getString(R.string.trip_summary),
                        wish,
                        (TripSummaryItem.Companion).getTitleItems(myContext),
                        adapter.items
                    )
            }
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, requireView().findViewById<CustomToolbar>(R.id.toolbar))
                filterDialog?.show()
            }
            R.id.menu_schedule -> {
                openScheduleReport("1374", "1362")
            }
        }
        // The superclass result is returned for every item, handled here or not.
        return super.onOptionsItemSelected(item)
    }
}
