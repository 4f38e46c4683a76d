/*
 * Shows an analog-data summary table for chosen vehicles over a date range and lets the user open
 * a row's detail, search, sort and export it. setupViews builds the table adapter and wires its
 * listeners, then either loads data at once for a single-vehicle account or opens the vehicle
 * filter dialog. Choosing vehicles in onFilterSelected, or a new range returned to
 * onActivityResult, updates the shared state and calls fetchData again. That state is the
 * inherited calendars, datePosition, selectedVehicleIds and filterMode, and it feeds every fetch,
 * the detail screen, the date dialog and the exports. The options menu binds the search view to
 * the same adapter that fetchData fills.
 */
package welratec.trakzee.reports.analogdata

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.model.ColumnHeader

import app.base.BasePresenter
import app.network.ApiResponse
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport

import java.util.ArrayList
import java.util.Calendar

import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AnalogDataSummaryItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

/**
 * Receives the vehicle choice from FilterDialog through FilterSelectionListener; the fields below
 * persist between refetches.
 */
class AnalogDataSummaryFragment : BaseFragment(), FilterDialog.FilterSelectionListener {
    private lateinit var searchView: MySearchView
    private lateinit var adapter: TableAdapter<AnalogDataSummaryItem>

    private var selectedVehicleIds: String? = null
    /**
     * Preset index of the date range, sent to the date dialog and the detail screen and read back
     * from the dialog; 1 is also the fallback when the result omits it.
     */
    private var datePosition = 1
    private var filterDialog: FilterDialog? = null
    /**
     * Sent with each fetch; it starts as "Open", becomes "Filter" after any vehicle or date
     * selection, and nothing sets it back.
     */
    private var filterMode = "Open"

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(
            myContext.getString(R.string.ANALOG_SUMMARY),
            requireView().findViewById<CustomToolbar>(R.id.toolbar)
        )
        setupViews()
    }

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    /**
     * Company and branch ids are not kept; only the vehicle ids are stored, and this fetch and
     * every later one use them.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.selectedVehicleIds = vehicleIds
        // Rebuilds the options menu, which runs onCreateOptionsMenu again and rebinds the search
        // view.
        myContext.invalidateOptionsMenu()
        filterMode = "Filter"
        fetchData(selectedVehicleIds)
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            myContext.onBackPressed()
        }

        // The header is built from the inherited calendars and the preset, and it is rebuilt the
        // same way after a new range is chosen.
        requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)

        filterDialog = FilterDialog(myContext, this)

        val fixTableLayout = requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)

        val titleItems: ArrayList<ColumnHeader> = (AnalogDataSummaryItem.Companion).getTitleItems(myContext)

        // The table starts with no rows; rows arrive only through fetchData.
        adapter = TableAdapter<AnalogDataSummaryItem>(
            fixTableLayout,
            titleItems,
            ArrayList(),
            myContext.getString(R.string.`object`)
        )
        // Registers the vehicle number as the text that rows are searched by.
        adapter.addFilters(VehicleNoFunction())

        // Replaces the listener set at the top, so the navigation button finishes the report
        // activity rather than calling onBackPressed.
        requireView().findViewById<CustomToolbar>(R.id.toolbar)?.setNavigationOnClickListener(
            CloseActivityClickListener.CLOSE_LISTENER
        )

        // Each header tap sorts by the tapped column through SortComparator; the title text and
        // view are not used.
        adapter.setOnTitleClickListener { clickedColumnIndex: Int, _: String, _: TextView? ->
            adapter.sortColumn(clickedColumnIndex, SortComparator(clickedColumnIndex))
            Log.e("sort", "sort $clickedColumnIndex")
        }

        adapter.setOnItemClickListener { _: Int, item: AnalogDataSummaryItem ->
            if (hasPermission()) {
                // The range is passed as epoch milliseconds, alongside the row and the preset.
                startActivity(
                    Intent(getActivity(), AnalogDataDetailActivity::class.java)
                        .putExtra("AnalogDataSummaryData", item)
                        .putExtra("from", fromCalendar.getTime().getTime())
                        .putExtra("to", toCalendar.getTime().getTime())
                        .putExtra("datePosition", datePosition)
                )
                appPrefs.setSearchQuery("")

                AppUtils.hideKeyboard(
                    getActivity(),
                    requireView().findViewById<CustomToolbar>(R.id.toolbar)
                )
                // searchView is only assigned in onCreateOptionsMenu, so this relies on the menu
                // having been built first.
                searchView.clearFocus()
            } else {
                requestPermission()
            }
        }

        // Request code 1015 is the one onActivityResult checks to read the chosen range.
        requireView().findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(
                    myContext,
                    ReportDateDialogFilter::class.java
                )
                    .putExtra("from", fromCalendar.getTime().getTime())
                    .putExtra("to", toCalendar.getTime().getTime())
                    .putExtra("datePosition", datePosition), 1015
            )
        }

        // With a single vehicle, data loads at once with null vehicle ids; otherwise the first
        // fetch waits for onFilterSelected.
        if (AppUtils.isSingleVehicle()) {
            fetchData(selectedVehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    private fun fetchData(selectedVehicleIds: String?) {
        // Without permission nothing is loaded and a permission request is made instead; otherwise
        // loading is shown and the table is emptied before the request.
        if (hasPermission()) {
            reloadData()
            adapter.clear()
            apiService.getAnalogDataSummary(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.getTime()), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.getTime()),
                selectedVehicleIds, filterMode, appPrefs.getSubAction(), "1397", "Overview", 0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<AnalogDataSummaryItem>>>(this) {
                    // Runs on the main thread because of observeOn, so the adapter is updated
                    // directly; a null data list leaves the table empty.
                    override fun onData(response: ApiResponse<ArrayList<AnalogDataSummaryItem>>) {
                        appPrefs.setSearchQuery("")
                        val list =  response.getData()
                        if (list != null){
                            adapter.addData(list)
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result from the date dialog started above is handled.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // If an end of the range is missing from the result, it falls back to the current
            // time.
            fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()

            requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)
            // Refetches with the vehicle selection already held.
            filterMode = "Filter"
            fetchData(selectedVehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // Passes the same report code that fetchData sends.
        updateMenuItems(menu, "1397")

        val searchItem: MenuItem? = menu.findItem(R.id.menu_search)
        // The cast throws if the search item is missing or its action view is not a MySearchView.
        searchView = searchItem?.actionView as MySearchView
        searchView.setAdapter(adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Header line for exports, built from localized labels and the range at day precision in
        // dd-MM-yyyy form.
        val duration =
            myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
                "dd-MM-yyyy", fromCalendar.getTime()
            ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
                "dd-MM-yyyy", toCalendar.getTime()
            )

        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports adapter.getItems() under the same column headers as the on-screen table.
                ExcelReport<AnalogDataSummaryItem>(myContext).generate(
                    myContext.getString(R.string.analog_summary),
                    duration,
                    (AnalogDataSummaryItem.Companion).getTitleItems(myContext),
                    adapter.getItems()
                )
            }

            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById<CustomToolbar>(R.id.toolbar)
                )
                filterDialog?.show()
            }

            R.id.menu_pdf -> {
                PdfReport<AnalogDataSummaryItem>(myContext).generate(
                    myContext.getString(R.string.analog_summary),
                    duration,
                    (AnalogDataSummaryItem.Companion).getTitleItems(myContext),
                    adapter.getItems()
                )
            }

            R.id.menu_schedule -> openScheduleReport("1397", "1398")
        }

        // The superclass is called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }
}
