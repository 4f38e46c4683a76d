/*
 * Shows a fuel status report as a sortable, searchable table for the vehicles and date range the
 * user picks, and can export the table's rows to PDF or Excel. initViews hides the date title and
 * date button, then calls setupViews, which builds the table and either opens the filter dialog
 * or, with a single vehicle, loads data at once. Filter choices arrive through onFilterSelected
 * and date choices through onActivityResult under request code 1015. Both set reportMode to
 * "Filter" and call fetchFuelStatus, which clears the table and fills it with the server's rows on
 * the main thread. The options menu binds the search view to the same table, and both exports read
 * that table's current items.
 */
package welratec.trakzee.reports.fuelstatus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.adapter.FuelStatusTable
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.model.ColumnHeader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.FuelStatusItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class FuelStatusReportFragment : BaseFragment(),
    FilterDialog.FilterSelectionListener {
    /**
     * Sent to the date dialog and read back from its result; 1 is both the initial value and the
     * fallback when the result carries no position.
     */
    private var datePosition = 1
    /**
     * Stays null until the filter dialog reports a choice, so a single-vehicle first load sends
     * null vehicle ids.
     */
    private var selectedVehicleIds: String? = null
    private var table: FuelStatusTable? = null
    private var filterDialog: FilterDialog? = null
    private var searchView: MySearchView? = null
    // "Open" for the first load, "Filter" once the user changed the vehicle or date filter
    private var reportMode = "Open"

    /**
     * Without permission this only requests it and returns, so no request is made and the table
     * keeps its old rows. Both calendars are formatted as "dd-MM-yyyy HH:mm:ss", and the same
     * "1443" passed here is also given to updateMenuItems and openScheduleReport.
     */
    private fun fetchFuelStatus(vehicleIds: String?) {
        if (!hasPermission()) {
            requestPermission()
            return
        }
        reloadData()
        apiService.getFuelStatus(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds, reportMode, appPrefs.getSubAction(), "1443", "Overview", 0
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<FuelStatusItem>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<FuelStatusItem>>) {
                    // Clearing before adding makes each response replace earlier rows rather than
                    // append to them; when data is null the table is left empty.
                    table?.clear()
                    // The stored search query is reset along with the rows, so a saved query does
                    // not carry over onto the new data.
                    appPrefs.setSearchQuery("")
                    val items: ArrayList<FuelStatusItem>? = response.data
                    if (items != null) {
                        table?.addData(items)
                    }
                }
            })
    }

    private fun setupViews() {
        // back navigation
        val toolbar = requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
        toolbar!!.setNavigationOnClickListener { v: View? -> myContext.onBackPressed() }
        val tvDateRange = requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)
        tvDateRange!!.setText(
            formatDateRange(
                datePosition,
                fromCalendar,
                toCalendar
            )
        )

        // Passing this as the listener routes the dialog's choices back to onFilterSelected.
        this.filterDialog = FilterDialog(myContext, this)

        table = FuelStatusTable(
            requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout)!!,
            FuelStatusItem.getTitleItems(myContext), ArrayList<ColumnHeader>(),
            myContext.getString(R.string.master_object)
        )
        // The only item filter registered returns the vehicle number, so text filtering on the
        // table matches against that field.
        table!!.addFilters(*arrayOf<TableAdapter.ItemFilter<FuelStatusItem>>(VehicleNumberFunction()))
        // The clicked header's position picks the field FuelItemComparator sorts by; positions 0
        // to 8 map to fields, and any other position compares as equal.
        table!!.setOnTitleClickListener { position: Int, _: String, _: TextView? ->
            table?.sortColumn(
                position,
                FuelItemComparator(position)
            )
        }


        // back navigation
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)!!
            .setNavigationOnClickListener(NavigationBackClickListener)


        // The current range goes out as epoch milliseconds together with datePosition, and the
        // dialog's answer returns under request code 1015, handled in onActivityResult.
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter)!!
            .setOnClickListener { view: View? ->
                startActivityForResult(
                    Intent(myContext, ReportDateDialogFilter::class.java)
                        .putExtra("from", this.fromCalendar.time.time)
                        .putExtra("to", this.toCalendar.time.time)
                        .putExtra("datePosition", this.datePosition),
                    1015
                )
            }

        // With more than one vehicle, the first load waits until the user confirms the filter
        // dialog; otherwise it loads right away with selectedVehicleIds still null.
        if (AppUtils.isSingleVehicle() == false) this.filterDialog?.show()
        else this.fetchFuelStatus(this.selectedVehicleIds)
    }

    protected override val layoutId: Int
        get() = R.layout.fragment_master_report_main

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.FUEL_STATUS)
        setupToolbar(title, requireView().findViewById<CustomToolbar>(ViewIds.toolbar)!!)
        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)!!.setVisibility(View.GONE)
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter)!!.setVisibility(View.GONE)
        setupViews()
    }

    override fun onFilterSelected(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        // The non-null assertions here require onCreateOptionsMenu to have set searchView before a
        // filter is chosen. Clearing and collapsing the search box keeps an old query from
        // applying to the newly loaded rows.
        searchView!!.setQuery("", false)
        searchView!!.clearFocus()
        if (!searchView!!.isIconified) {
            searchView!!.isIconified = true
        }
        // Only vehicleIds is kept; companyIds and branchIds are not used in this method.
        selectedVehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()

        reportMode = "Filter"

        fetchFuelStatus(selectedVehicleIds)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled dialog or any other request code leaves the range, reportMode and data
        // unchanged.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // Each bound falls back to the current time if its extra is missing, and data is
            // assumed non-null whenever the result is OK.
            fromCalendar.setTimeInMillis(
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            )
            toCalendar.setTimeInMillis(
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            )
            // The date title is rebuilt from the new position and calendars, so it stays in step
            // with the range that is sent to the server.
            datePosition = data.getIntExtra("datePosition", 1)

            myContext.invalidateOptionsMenu()

            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)!!.setText(
                formatDateRange(
                    datePosition,
                    fromCalendar,
                    toCalendar
                )
            )

            reportMode = "Filter"

            fetchFuelStatus(selectedVehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)

        // setup search view
        val searchMenuItem = menu.findItem(R.id.menu_search)
        // Connecting the search view to the table lets typed queries act on the rows through the
        // table's item filter.
        searchView = searchMenuItem.actionView as MySearchView
        searchView?.setAdapter(table)
        updateMenuItems(menu, "1443")
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.menu_schedule) {
            openScheduleReport("1443", isHideReportType = true)
        } else if (id == R.id.menu_filter) {
            AppUtils.hideKeyboard(myContext, requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
            filterDialog?.show()
        } else if (id == R.id.menu_pdf) {
            // Both exports take table?.items at the moment of the tap, so they contain whatever
            // rows are loaded then, with the same header titles the table uses.
            PdfReport<FuelStatusItem>(myContext).generate(
                myContext.getString(R.string.FUEL_STATUS),
                "",
                FuelStatusItem.getTitleItems(myContext),
                table?.items
            )
        } else if (id == R.id.menu_excel) {
            ExcelReport<FuelStatusItem>(myContext).generate(
                myContext.getString(R.string.FUEL_STATUS),
                "",
                FuelStatusItem.getTitleItems(myContext),
                table?.items
            )
        }
        return super.onOptionsItemSelected(item)
    }

    internal class VehicleNumberFunction : TableAdapter.ItemFilter<FuelStatusItem> {
        override fun apply(item: FuelStatusItem): String {
            return item.vehicleNumber
        }
    }

    /**
     * Columns 0 to 3 and 6 compare text without regard to case, so "ab" and "AB" give 0. Columns
     * 4, 5, 7 and 8 use their fields' own compareTo. lastDataTime is compared as text, so its
     * order follows characters rather than time values.
     */
    internal class FuelItemComparator(private val column: Int) : Comparator<FuelStatusItem?> {
        override fun compare(object1: FuelStatusItem?, object2: FuelStatusItem?): Int {
            when (column) {
                0 -> return object1!!.vehicleNumber.compareTo(
                    object2!!.vehicleNumber, ignoreCase = true
                )

                1 -> return object1!!.status.compareTo(
                    object2!!.status, ignoreCase = true
                )

                2 -> return object1!!.location.compareTo(
                    object2!!.location, ignoreCase = true
                )


                3 -> return object1!!.port.compareTo(
                    object2!!.port, ignoreCase = true
                )

                4 -> return object1!!.tankNumber.compareTo(object2!!.tankNumber)
                5 -> return object1!!.tankCapacity.compareTo(object2!!.tankCapacity)
                6 -> return object1!!.lastDataTime.compareTo(
                    object2!!.lastDataTime, ignoreCase = true
                )


                7 -> return object1!!.fuelLevel.compareTo(object2!!.fuelLevel)
                8 -> return object1!!.approxFuel.compareTo(object2!!.approxFuel)
                else -> return 0
            }
        }
    }

    /**
     * Finishes the activity held by ReportActivity.getInstance() rather than popping the fragment;
     * when that returns null, the tap does nothing.
     */
    private object NavigationBackClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            val activity = ReportActivity.getInstance()
            activity?.finish()
        }
    }
}
