/*
 * Shows an ADAS event summary as a table that can be sorted, searched and exported. setupViews
 * builds the filter dialog and the table adapter, wires their listeners, and loads event types and
 * drivers into the dialog. It then either fetches the summary at once or opens the filter dialog
 * first. A search in the filter dialog or a confirmed date range stores the new selection, sets
 * status to "Filter" and calls fetchSummary, which clears the table and refills it from the
 * response. The options menu exports whatever rows the adapter currently holds, reopens the filter
 * or opens scheduling.
 */
package welratec.trakzee.reports.adas

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.ADASSummaryModel
import welratec.trakzee.models.AdasEventFilterModel
import welratec.trakzee.models.DriverItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.AdasFilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class AdasSummaryFragment : BaseFragment() {

    /**
     * Starts as "Open" and becomes "Filter" after any filter search or date change; it is sent
     * unchanged as a parameter of the summary request.
     */
    private var status: String = "Open"
    private var filterDialog: AdasFilterDialog? = null
    /**
     * These four id strings stay null until the filter dialog's search callback sets them, and are
     * passed to the summary request as they are.
     */
    private var companyIds: String? = null
    private var branchIds: String? = null
    private var groupIds: String? = null
    private var driverIds: String? = null
    /**
     * Date preset index sent to the date dialog and read back from it; the fallback is 1 when the
     * result omits it.
     */
    private var datePosition: Int = 1
    /**
     * Assigned only in onCreateOptionsMenu, and the row click listener calls clearFocus on it, so
     * the menu must be created before a row is tapped.
     */
    private lateinit var searchView: MySearchView
    private var adapter: TableAdapter<ADASSummaryModel.AdasEventSummary>? = null

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.adas_event)
        setupToolbar(title, requireView().findViewById(ViewIds.toolbar))
        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)
        // The dialog must exist before fetchEvents and fetchDriver run, because their callbacks
        // fill it with event types and drivers.
        filterDialog = AdasFilterDialog(myContext)
        filterDialog?.setOnSearchListener { companyIds, branchIds, groupIds, driverIds ->
            this.companyIds = companyIds
            this.branchIds = branchIds
            this.groupIds = groupIds
            this.driverIds = driverIds
            // Rebuilds the options menu, so onCreateOptionsMenu runs again and binds a fresh
            // search view to the adapter.
            myContext.invalidateOptionsMenu()
            status = "Filter"
            fetchSummary()
        }
        // Column titles come from getTitleItems, and the row list starts empty until fetchSummary
        // fills it.
        adapter = TableAdapter(
            requireView().findViewById(ViewIds.fixTableLayout),
            (ADASSummaryModel.AdasEventSummary.Companion).getTitleItems(myContext),
            arrayListOf(),
            myContext.getString(R.string.company),
        )
        fetchEvents()
        // The filter maps each row to its driver string, so search works on the driver column
        // alone.
        adapter?.addFilters(
            object : TableAdapter.ItemFilter<ADASSummaryModel.AdasEventSummary> {
                override fun apply(item: ADASSummaryModel.AdasEventSummary): String {
                    return item.driver
                }
            },
        )
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            ReportActivity.getInstance()?.finish()
        }
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            // The dialog receives the current range as epoch milliseconds plus the preset index;
            // request code 1015 is matched in onActivityResult.
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java).putExtra(
                    "from",
                    fromCalendar.time.time,
                ).putExtra(
                    "to",
                    toCalendar.time.time,
                ).putExtra("datePosition", datePosition),
                1015,
            )
        }
        // Column indexes 0 to 5 must follow the order of getTitleItems. Text columns compare
        // ignoring case, totalCount compares by number, and any other index returns 0, which
        // treats the rows as equal.
        adapter?.setOnTitleClickListener { column, _, _ ->
            // Sorts by the tapped column's index
            adapter?.sortColumn(column, object : Comparator<ADASSummaryModel.AdasEventSummary> {
                override fun compare(
                    first: ADASSummaryModel.AdasEventSummary,
                    second: ADASSummaryModel.AdasEventSummary,
                ): Int {
                    return when (column) {
                        0 -> first.company.compareTo(second.company, true)
                        1 -> first.branch.compareTo(second.branch, true)
                        2 -> first.driver.compareTo(second.driver, true)
                        3 -> first.adasEvent.compareTo(second.adasEvent, true)
                        4 -> first.totalCount.compareTo(second.totalCount)
                        // eventDuration is compared as text, not as a number.
                        5 -> first.eventDuration.compareTo(second.eventDuration, true)
                        else -> 0
                    }
                }
            })
        }
        // Without permission, a tap only requests it. With permission, the detail screen gets the
        // tapped row and the current range, and then the stored search query is cleared and the
        // keyboard is closed.
        adapter?.setOnItemClickListener { _, item ->
            if (hasPermission()) {
                startActivity(
                    Intent(
                        activity,
                        ADASDetailActivity::class.java,
                    ).putExtra("adasSummaryData", item).putExtra("from", fromCalendar.time.time).putExtra(
                        "to",
                        toCalendar.time.time,
                    ),
                )
                appPrefs.setSearchQuery("")
                AppUtils.hideKeyboard(
                    activity,
                    requireView().findViewById<CustomToolbar>(ViewIds.toolbar),
                )
                searchView.clearFocus()
            } else {
                requestPermission()
            }
        }
        // In single-vehicle mode the summary loads straight away; otherwise no data loads until
        // the user searches in the filter dialog.
        if (AppUtils.isSingleVehicle()) {
            fetchSummary()
        } else {
            filterDialog?.show()
        }
        fetchDriver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the date dialog is handled. Missing extras fall back to
        // the current time for either end and to preset 1.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)
            status = "Filter"
            fetchSummary()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val item = menu.findItem(R.id.menu_search)
        // The search view is replaced on every menu rebuild, so it is bound to the adapter again
        // each time.
        searchView = item?.actionView as MySearchView
        searchView.setAdapter(adapter)
        // "2831" is the same code passed to the summary request and to openScheduleReport.
        updateMenuItems(menu, "2831")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Produces a subtitle of the form "Duration: From dd-MM-yyyy To dd-MM-yyyy", using the
        // localized words, for both export formats.
        val title = "${myContext.getString(R.string.duration)}: " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            fromCalendar.time,
        ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)
        when (item.itemId) {
            R.id.menu_pdf -> {
                // Exports adapter.items, so the file holds the rows as the adapter currently keeps
                // them.
                PdfReport<ADASSummaryModel.AdasEventSummary>(myContext).generate(
                    myContext.getString(R.string.adas_summary),
                    title,
                    (ADASSummaryModel.AdasEventSummary.Companion).getTitleItems(myContext),
                    adapter?.items,
                )
            }
            R.id.menu_excel -> {
                ExcelReport<ADASSummaryModel.AdasEventSummary>(
                    myContext,
                ).generate(
                    myContext.getString(R.string.adas_summary),
                    title,
                    (ADASSummaryModel.AdasEventSummary.Companion).getTitleItems(myContext),
                    adapter?.items,
                )
            }
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById<CustomToolbar>(ViewIds.toolbar),
                )
                filterDialog?.show()
            }
            R.id.menu_schedule -> {
                openScheduleReport("2831", "2833")
            }
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loads the ADAS event types offered in the filter dialog; if the response has null data, the
     * dialog is left unchanged.
     */
    private fun fetchEvents() {
        if (hasPermission()) {
            apiService.getADASEventFilterData(appPrefs.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : BasePresenter<ApiResponse<ArrayList<AdasEventFilterModel>>>(this) {
                        override fun onData(it: ApiResponse<ArrayList<AdasEventFilterModel>>) {
                            it.data?.let { events -> filterDialog?.setAdasEvents(events) }
                        }
                    },
                )
        } else {
            requestPermission()
        }
    }

    /**
     * Clears the table before the request so rows from the previous range or filter do not stay
     * visible while loading. Both ends of the range are sent as "dd-MM-yyyy HH:mm:ss" strings,
     * together with status and the fixed "Overview" and 0 arguments.
     */
    private fun fetchSummary() {
        if (hasPermission()) {
            reloadData()
            adapter?.clear()
            apiService.getADASEventSummary(
                appPrefs.userId, companyIds, branchIds, groupIds, driverIds, DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                status, "2831", "Overview", appPrefs.getSubAction(), 0
            ).subscribeOn(
                Schedulers.io(),
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : BasePresenter<ApiResponse<ADASSummaryModel>>(this) {
                    override fun onData(it: ApiResponse<ADASSummaryModel>) {
                        // An exception while filling the table is only printed, which leaves the
                        // table cleared.
                        try {
                            // Resets the stored search query whenever new rows arrive.
                            appPrefs.setSearchQuery("")
                            it.data?.let { model -> adapter?.setItems(model.adasEventSummary) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                },
            )
        } else {
            requestPermission()
        }
    }

    /**
     * Unlike the other fetches, this one does nothing when permission is missing; it does not
     * request it.
     */
    private fun fetchDriver() {
        if (hasPermission()) {
            reloadData()
            // Both nulls leave the driver list unrestricted by anything other than the user id.
            apiService.getDriverList(
                appPrefs.userId,
                null,
                null
            ).subscribeOn(
                Schedulers.io(),
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : BasePresenter<ApiResponse<DriverItem>>(this) {
                    override fun onData(it: ApiResponse<DriverItem>) {
                        // Null data leaves the dialog's driver list unchanged.
                        it?.data?.let { driverItem -> filterDialog?.addDrivers(driverItem.driverData) }
                    }
                },
            )
        }
    }
}
