/*
 * Shows a travel summary as a table that can be sorted, searched and exported, loaded from the API
 * for a date range and a set of vehicles. initViews sets up the toolbar, then setupViews builds
 * the table adapter and either loads at once or opens the vehicle filter dialog. Picking vehicles
 * in onFilterSelected or dates in onActivityResult updates the shared fields, sets filterStatus to
 * "Filter" and calls loadReport again. loadReport clears the adapter and fills it with the
 * response rows on the main thread. The options menu ties the search view to the same adapter and
 * exports its current items to Excel or PDF.
 */
package welratec.trakzee.reports.travelsummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.welratec.report.overview.adapter.TableAdapter

import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator

import com.trackindia.trackworld.R

import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_master_report_main.*
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.TravelAndStopSummaryItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class TravelSummaryFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    /**
     * Created in setupViews; shown at start when there is more than one vehicle, and from the
     * filter menu item.
     */
    private var filterDialog: FilterDialog? = null
    /**
     * Assigned in onCreateOptionsMenu from the search item's action view.
     */
    private lateinit var searchView: MySearchView

    /**
     * Sent to and read back from the date dialog, and passed to formatDateRange for the title
     * text.
     */
    private var datePosition = 1
    /**
     * Stays null until onFilterSelected runs, so the first single-vehicle load sends null vehicle
     * ids.
     */
    private var selectedVehicleIds: String? = null
    /**
     * "Open" is sent on the first load; any later filter or date change sets it to "Filter" before
     * reloading.
     */
    private var filterStatus = "Open"

    private var adapter: TableAdapter<TravelAndStopSummaryItem>? = null


    override val layoutId: Int get() = R.layout.fragment_master_report_main


    /**
     * Without permission it only requests it and returns, leaving the table unchanged.
     */
    private fun loadReport(vehicleIds: String?) {
        if (!hasPermission()) {
            requestPermission()
            return
        }
        reloadData()
        // Cleared before the request so rows from the previous range or vehicles don't stay next
        // to the new ones.
        adapter?.clear()
        apiService.getTravelSummary(
            appPrefs.userId,
            DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time),
            DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
            vehicleIds,
            filterStatus,
            appPrefs.getSubAction(),
            "1228",
            "Overview",
            0
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<TravelAndStopSummaryItem>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<TravelAndStopSummaryItem>>) {
                    // The stored sub action is sent with the request and then reset, so later
                    // loads send an empty value.
                    appPrefs.setSubAction("")
                    response.data?.let {

                        // A null data field adds nothing, so the table stays empty after the clear
                        // above.
                        adapter?.addData(it)
                    }
                }
            })
    }

    private fun setupViews() {
        toolbar?.setNavigationOnClickListener { ReportActivity.getInstance()?.finish() }
        tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)

        filterDialog = FilterDialog(myContext, this@TravelSummaryFragment)

        adapter = TableAdapter<TravelAndStopSummaryItem>(
            fixTableLayout,
            (TravelAndStopSummaryItem.Companion).getTitleItems(myContext),
            arrayListOf(),
            myContext.getString(R.string.master_object)
        ).apply {
            // Search text for each row is its vehicle number.
            addFilters(VehicleNumberMapper())

            // Clicking a header sorts by that column, using the matching case of ColumnComparator.
            setOnTitleClickListener { index, _, _ ->

                adapter?.sortColumn(index, ColumnComparator(index))
            }
            setOnItemClickListener { _, item ->

                startActivity(
                    Intent(activity, TravelDetailActivity::class.java)
                        .putExtra("travelSummaryData", item)
                        .putExtra("from", fromCalendar.time.time)
                        .putExtra("to", toCalendar.time.time)
                        .putExtra("datePosition", datePosition)
                )
                // The sub action is also reset when a row is opened.
                appPrefs.setSubAction("")

                AppUtils.hideKeyboard(activity, toolbar)
                searchView.clearFocus()
            }
        }

        btnDateFilter.setOnClickListener {
            // 1015 is the request code that onActivityResult checks for before applying the new
            // range.
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )

        }

        // Load right away when no vehicle filter has to be picked first
        if (AppUtils.isSingleVehicle()) {
            // selectedVehicleIds is still null at this point.
            loadReport(selectedVehicleIds)
        } else {
            filterDialog?.show()
        }

    }


    override fun onFilterSelected(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        // Kept so that a later date change reloads the same vehicles.
        selectedVehicleIds = vehicleIds

        myContext.invalidateOptionsMenu()

        filterStatus = "Filter"
        loadReport(selectedVehicleIds)
    }

    /**
     * Column 1 is parsed as a number, so 9.2 sorts before 10.5; the other listed columns are
     * compared as text, ignoring case. Any other index returns 0 and leaves the order unchanged.
     */
    class ColumnComparator(private val column: Int) : Comparator<TravelAndStopSummaryItem> {
        override fun compare(o1: TravelAndStopSummaryItem, o2: TravelAndStopSummaryItem): Int {
            return when (column) {
                0 -> o1.vehicleNumber.compareTo(o2.vehicleNumber, true)
                1 -> o1.roundRunningDistance.toDouble().compareTo(o2.roundRunningDistance.toDouble())
                2 -> o1.runningtime.compareTo(o2.runningtime, true)
                3 -> o1.ideltime.compareTo(o2.ideltime, true)
                4 -> o1.stoptime.compareTo(o2.stoptime, true)
                5 -> o1.inactivetime.compareTo(o2.inactivetime, true)
                else -> 0
            }
        }
    }

    class VehicleNumberMapper : TableAdapter.ItemFilter<TravelAndStopSummaryItem> {
        override fun apply(data: TravelAndStopSummaryItem): String {
            return data.vehicleNumber
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // Passes the same report id as the API request and the schedule menu.
        updateMenuItems(menu, "1228")

        val searchItem: MenuItem? = menu.findItem(R.id.menu_search)
        // The cast expects the search item to exist and to use MySearchView; the search view then
        // filters the adapter's rows through VehicleNumberMapper.
        searchView = searchItem?.actionView as MySearchView
        searchView.setAdapter(adapter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Header line for both exports, built from the current range in day-month-year form.
        val duration = myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            fromCalendar.time
        ) +
                " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)

        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports what the adapter currently holds, which may be null if the adapter was
                // never built.
                ExcelReport<TravelAndStopSummaryItem>(myContext).generate(
                    myContext.getString(R.string.travel_summary),
                    duration,
                    (TravelAndStopSummaryItem.Companion).getTitleItems(myContext),
                    adapter?.getItems()
                )
            }
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, toolbar)
                filterDialog?.show()
            }
            R.id.menu_pdf -> {
                PdfReport<TravelAndStopSummaryItem>(myContext).generate(
                    myContext.getString(R.string.travel_summary),
                    duration,
                    (TravelAndStopSummaryItem.Companion).getTitleItems(myContext),
                    adapter?.getItems()
                )
            }
            R.id.menu_schedule -> {
                openScheduleReport("1228", "1229")
            }
        }
        // Every item falls through to the superclass, so the return value doesn't mark the item as
        // handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun releaseViews() {}

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(myContext.getString(R.string.TRAVEL_SUMMARY), toolbar)
        setupViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // If an extra is missing, the current time is used for that end of the range.
            fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            // A missing position falls back to 1, the same as the initial value.
            datePosition = data.getIntExtra("datePosition", 1)

            myContext.invalidateOptionsMenu()

            tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)

            // The reload keeps the last vehicle selection, or null if none was picked.
            filterStatus = "Filter"
            loadReport(selectedVehicleIds)
        }
    }

}
