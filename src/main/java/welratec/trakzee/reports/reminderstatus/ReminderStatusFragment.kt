/*
 * Shows a reminder status report in a table whose rows come from the reminder status API. The
 * filter dialog supplies vehicle, maintenance and status ids through onFilterApplied, and the date
 * dialog supplies a date range through onActivityResult; both then call loadData, whose response
 * replaces the table's rows. The options menu binds its search view to the same adapter and
 * exports the adapter's current items to Excel or PDF, so initViews must have created the adapter
 * before the menu is built. filterMode is sent with every request and changes from "Open" to
 * "Filter" once either dialog has been applied.
 */
package welratec.trakzee.reports.reminderstatus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.adapter.ReminderStatusTable
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.model.ColumnHeader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_master_report_main.*
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.ReminderStatusItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog6
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class ReminderStatusFragment : BaseFragment(), FilterDialog6.FilterApplyListener {
    private lateinit var adapter: ReminderStatusTable
    private lateinit var filterDialog: FilterDialog6
    private var searchView: MySearchView? = null
    private var vehicleIds: String? = null
    private var statusIds: String? = null
    private var maintenanceIds: String? = null
    /**
     * Date preset index, passed to and returned by ReportDateDialogFilter, that formatDateRange
     * uses for the title; 1 is also the fallback when the result lacks it.
     */
    private var datePosition = 1
    /**
     * Sent as-is to the API; only onFilterApplied and a successful date result change it.
     */
    private var filterMode = "Open"
    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun releaseViews() {}


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(
            myContext.getString(R.string.REMINDER_STATUS),
            toolbar
        )
        // The date title and button are hidden here, but the title text is still kept up to date
        // by initViews and onActivityResult.
        tvDateFilterTitle.visibility = View.GONE
        btnDateFilter.visibility = View.GONE
        initViews()
    }

    private fun initViews() {
        toolbar.setNavigationOnClickListener { myContext.onBackPressed() }
        tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog6(myContext, this)

        adapter = ReminderStatusTable(fixTableLayout, (ReminderStatusItem.Companion).getTitleItems(myContext), ArrayList<ColumnHeader>(),
            myContext.getString(R.string.master_object))
        // Search text typed into the menu's search view is matched against each row's vehicle
        // number.
        adapter.addFilters(VehicleNumberExtractor())
        // The clicked column index selects the field ItemComparator sorts on.
        adapter.setOnTitleClickListener { col, _, _ -> adapter.sortColumn(col, ItemComparator(col)) }
        toolbar.setNavigationOnClickListener(CloseActivityListener)
        btnDateFilter.setOnClickListener {
            // 1015 is the request code checked in onActivityResult
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
        // A single-vehicle account loads at once with vehicleIds still null; otherwise nothing
        // loads until the user applies the filter dialog, which calls onFilterApplied.
        if (AppUtils.isSingleVehicle())
            loadData(vehicleIds)
        else
            filterDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // The current time is the fallback when the result intent lacks the "from" or "to"
            // extra.
            fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            // Rebuilds the options menu, which recreates the search view and binds it to the
            // adapter again.
            myContext.invalidateOptionsMenu()
            tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)
            filterMode = "Filter"
            loadData(vehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        searchView = searchItem.actionView as MySearchView
        searchView?.setAdapter(adapter)
        // "2055" is this report's id
        updateMenuItems(menu, "2055")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Uses the same report id "2055" that loadData sends.
            R.id.menu_schedule -> openScheduleReport("2055", isHideReportType = true)
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, toolbar)
                filterDialog.show()
            }
            R.id.menu_excel -> {
                // Exports whatever rows the adapter currently holds, with an empty second
                // argument; the PDF branch below does the same.
                ExcelReport<ReminderStatusItem>(myContext).generate(
                    myContext.getString(R.string.REMINDER_STATUS),
                    "",
                    (ReminderStatusItem.Companion).getTitleItems(myContext),
                    adapter.items
                )
            }
            R.id.menu_pdf -> {
                PdfReport<ReminderStatusItem>(myContext).generate(
                    myContext.getString(R.string.REMINDER_STATUS),
                    "",
                    (ReminderStatusItem.Companion).getTitleItems(myContext),
                    adapter.items
                )
            }
        }
        // The superclass result is returned even when one of the items above was handled.
        return super.onOptionsItemSelected(item)
    }
    /**
     * Returns the vehicle number, which is the only text the adapter's search filter matches
     * against.
     */
    class VehicleNumberExtractor : TableAdapter.ItemFilter<ReminderStatusItem> {
        override fun apply(item: ReminderStatusItem) = item.vehicleNumber
    }
    /**
     * Column indexes follow the order of the title items. Columns other than 5 compare strings
     * ignoring case, so "ab" against "AC" gives a negative result and "ab" sorts first.
     */
    class ItemComparator(val col: Int) : Comparator<ReminderStatusItem> {
        override fun compare(o1: ReminderStatusItem, o2: ReminderStatusItem) = when (col) {
            0 -> o1.vehicleNumber.compareTo(o2.vehicleNumber, true)
            1 -> o1.maintenanceType.compareTo(o2.maintenanceType, true)
            2 -> o1.statusName.compareTo(o2.statusName, true)
            3 -> o1.description.compareTo(o2.description, true)
            4 -> o1.lastMaintenanceDate.compareTo(o2.lastMaintenanceDate, true)
            // Column 5 uses the field's own compareTo without an ignore-case flag.
            5 -> o1.lastMaintenanceMileage.compareTo(o2.lastMaintenanceMileage)
            6 -> o1.lastMaintenanceWorkHour.compareTo(o2.lastMaintenanceWorkHour, true)
            7 -> o1.remainingMileage.compareTo(o2.remainingMileage, true)
            8 -> o1.remainingDays.compareTo(o2.remainingDays, true)
            9 -> o1.remainingWorkHour.compareTo(o2.remainingWorkHour, true)
            10 -> o1.notification.compareTo(o2.notification, true)
            else -> -1
        }
    }

    override fun onFilterApplied(companyIds: String, branchIds: String, vehicleIds: String, maintenanceIds: String, statusIds: String) {
        // Clears and collapses the search so the old query does not hide rows from the new load.
        searchView?.setQuery("", false)
        searchView?.clearFocus()
        if (!searchView!!.isIconified) searchView?.isIconified = true
        // The ids are stored so that a later date change reloads with the same filter.
        this.vehicleIds = vehicleIds
        this.maintenanceIds = maintenanceIds
        this.statusIds = statusIds
        myContext.invalidateOptionsMenu()
        filterMode = "Filter"
        loadData(this.vehicleIds)
    }

    /**
     * Takes vehicleIds as an argument, but statusIds and maintenanceIds are read from the fields.
     * Without permission, nothing is fetched and requestPermission is called instead.
     */
    private fun loadData(vehicleIds: String?) {
        if (hasPermission()) {
            reloadData()

            // Both ends of the range are sent as "dd-MM-yyyy HH:mm:ss" strings. The request runs
            // on the io scheduler, and its result is delivered on the main thread so the adapter
            // can be changed directly.
            apiService.getReminderStatus(
                appPrefs.getUserId(),
                statusIds,
                maintenanceIds,
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds,
                filterMode,
                appPrefs.getSubAction(),
                "2055",
                "Overview",
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<ReminderStatusItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<ReminderStatusItem>>) {
                        // Old rows are cleared before new ones are added, so a null data field
                        // leaves the table empty.
                        adapter.clear()
                        // The sub action is cleared after the first response, so later loads send
                        // an empty value.
                        appPrefs.setSubAction("")
                        response.data?.let {
                            adapter.addData(it)
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    /**
     * One shared listener finishes the current ReportActivity instance, and does nothing when
     * getInstance returns null.
     */
    private object CloseActivityListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ReportActivity.getInstance()?.finish()
        }
    }
}
