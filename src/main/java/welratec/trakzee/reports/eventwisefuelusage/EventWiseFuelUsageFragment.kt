/*
 * Shows the event-wise fuel usage summary as a sortable, searchable table that the user can narrow
 * by vehicles and date range, open per row, or export. initViews builds the table adapter, then
 * either loads the report at once or opens the vehicle filter. The filter callback and the date
 * dialog's result both store the choice in fields, set filterType to "Filter" and call loadReport
 * again, which fetches on the io scheduler and fills the adapter on the main thread. fromCalendar,
 * toCalendar, datePosition and vehicleIds are read by every request, detail intent and export
 * header, so they must be set before reloading.
 */
package welratec.trakzee.reports.eventwisefuelusage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.base.BasePresenter
import app.network.ApiResponse
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.EventWiseFuelUsageSummaryModel
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

/**
 * Implements FilterSelectionListener so the FilterDialog built with this fragment delivers the
 * chosen ids to onFilterSelected.
 */
class EventWiseFuelUsageFragment : BaseFragment(), FilterDialog.FilterSelectionListener {
    // Report ids used for the options menu and for scheduling this report
    private val EVENT_WISE_FUEL_USAGE = "2576"
    private val SCHEDULE_REPORT_ID = "2580"
    /**
     * Sent with every request; starts as "Open" and becomes "Filter" once the user picks vehicles
     * or a date range, with no shown path back to "Open".
     */
    private var filterType = "Open"
    private var adapter: TableAdapter<EventWiseFuelUsageSummaryModel>? = null
    private var filterDialog: FilterDialog? = null
    /**
     * Preset index from the date dialog, defaulting to 1; it feeds formatDateRange and is passed
     * on to the date dialog and the detail screen.
     */
    private var datePosition = 1
    /**
     * Stays null until the filter dialog reports a selection, so a single-vehicle account loads
     * its first report with null ids.
     */
    private var vehicleIds: String? = null
    /**
     * Assigned only in onCreateOptionsMenu; the row click handler clears its focus.
     */
    private lateinit var searchView: MySearchView
    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.EVENT_WISE_FUEL_USAGE)
        val toolbar = requireView().findViewById<CustomToolbar>(R.id.toolbar)
        setupToolbar(title, toolbar)
        setupViews()
    }

    private fun setupViews() {
        val toolbar = requireView().findViewById<CustomToolbar>(R.id.toolbar)
        toolbar?.setNavigationOnClickListener(navigationOnClickListener)
        requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog(myContext, this)
        // Starts with an empty list; rows arrive only through addData in loadReport.
        adapter = TableAdapter<EventWiseFuelUsageSummaryModel>(
            requireView().findViewById<FixTableLayout>(R.id.fixTableLayout),
            (EventWiseFuelUsageSummaryModel.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.master_object)
        ).also {
            // Registers ObjectNumberFormatter, which maps each row to its objectNumber string.
            it.addFilters(ObjectNumberFormatter())
        }

        // A header tap sorts by the comparator for that column index, for example index 3 compares
        // pilfrageVolume.
        adapter?.setOnTitleClickListener { position, _, _ ->
            adapter?.sortColumn(position, FuelColumnComparator(position))
        }
        // The detail screen gets the tapped row plus the same range as epoch millis and the same
        // preset, so it covers the period shown here.
        adapter?.setOnItemClickListener { row, item ->
            startActivity(
                Intent(activity, EventWiseFuelUsageDetailActivity::class.java).putExtra(
                    "EventWiseFuelUsage", item
                ).putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
            appPrefs.setSearchQuery("")
            AppUtils.hideKeyboard(activity, requireView().findViewById<CustomToolbar>(R.id.toolbar))
            searchView.clearFocus()
        }
        requireView().findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            // Request code 1015 is the one onActivityResult matches to read the new range back.
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java).putExtra(
                    "from", fromCalendar.time.time
                )
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
        // A single-vehicle account loads immediately; otherwise nothing loads until the filter
        // dialog returns a selection.
        if (AppUtils.isSingleVehicle()) loadReport(vehicleIds) else filterDialog?.show()
    }

    private fun loadReport(vehicleIds: String?) {
        // Without permission this only requests it and loads nothing, so the report needs another
        // call afterwards.
        if (!hasPermission()) requestPermission()
        else {
            reloadData()
            // Clearing before the request keeps rows from an earlier range or vehicle set from
            // mixing with the new response.
            adapter?.clear()
            // Both bounds are sent in "dd-MM-yyyy HH:mm:ss" with the user id, vehicle ids,
            // filterType, sub-action, the report id, the "Overview" mode and 0.
            apiService.getEventWiseFuelUsageSummary(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds, filterType, appPrefs.getSubAction(), "2576", "Overview", 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<EventWiseFuelUsageSummaryModel>>>(this) {
                    override fun onData(data: ApiResponse<ArrayList<EventWiseFuelUsageSummaryModel>>) {
                        appPrefs.setSearchQuery("")
                        // A null payload leaves the table empty, since it was cleared before the
                        // request.
                        data.data?.let { adapter?.addData(it) }
                    }
                })
        }
    }

    override fun onFilterSelected(
        companyIds: String, branchIds: String, vehicleIds: String
    ) {
        this.vehicleIds = vehicleIds
        // Invalidating the menu makes onCreateOptionsMenu run again, so updateMenuItems reapplies
        // the menu state for this report.
        myContext.invalidateOptionsMenu()
        filterType = "Filter"
        loadReport(this.vehicleIds)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result other than RESULT_OK is ignored, keeping the previous range and data.
            1015 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // A RESULT_OK result must carry an intent; a missing from or to extra falls
                    // back to the current time.
                    fromCalendar.timeInMillis =
                        data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                    toCalendar.timeInMillis =
                        data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                    datePosition = data.getIntExtra("datePosition", 1)
                    myContext.invalidateOptionsMenu()
                    requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
                        formatDateRange(datePosition, fromCalendar, toCalendar)
                    filterType = "Filter"
                    loadReport(vehicleIds)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // Binding the search view to the adapter lets typed queries act on the table rows.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
        updateMenuItems(menu, EVENT_WISE_FUEL_USAGE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the export subtitle from localized words, giving the shape "Duration: From
        // dd-MM-yyyy To dd-MM-yyyy"; it is built for every menu item, not only the export items.
        val s = StringBuilder()
        s.append(myContext.getString(R.string.duration))
        s.append(": ")
        s.append(myContext.getString(R.string.from))
        s.append(" ")
        s.append(DateHelper.formatDate("dd-MM-yyyy", fromCalendar.time))
        s.append(" ")
        s.append(myContext.getString(R.string.to))
        s.append(" ")
        s.append(DateHelper.formatDate("dd-MM-yyyy", toCalendar.time))
        when (item.itemId) {
            // Exports whatever rows the adapter holds now, under the same column titles as the
            // table.
            R.id.menu_pdf -> PdfReport<EventWiseFuelUsageSummaryModel>(myContext).generate(
                myContext.getString(R.string.event_wise_fuel_usage_summary),
                s.toString(),
                (EventWiseFuelUsageSummaryModel.Companion).getTitleItems(myContext),
                adapter?.items
            )
            R.id.menu_excel -> ExcelReport<EventWiseFuelUsageSummaryModel>(myContext).generate(
                myContext.getString(R.string.event_wise_fuel_usage_summary),
                s.toString(),
                (EventWiseFuelUsageSummaryModel.Companion).getTitleItems(myContext),
                adapter?.items
            )
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, requireView().findViewById<CustomToolbar>(R.id.toolbar))
                filterDialog?.show()
            }
            R.id.menu_schedule -> openScheduleReport(EVENT_WISE_FUEL_USAGE, SCHEDULE_REPORT_ID)
        }
        // Every item, including those handled above, returns the superclass result.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Single shared listener; the toolbar's back arrow finishes the current ReportActivity
     * instance, if there is one, instead of only this fragment.
     */
    private object navigationOnClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            ReportActivity.getInstance()?.finish()
        }
    }

    private class ObjectNumberFormatter : TableAdapter.ItemFilter<EventWiseFuelUsageSummaryModel> {
        override fun apply(item: EventWiseFuelUsageSummaryModel): String {
            return item.objectNumber
        }
    }

    /**
     * Column indices must follow the order of getTitleItems; an unknown index returns 0 and leaves
     * the rows in their current order.
     */
    private class FuelColumnComparator(private val column: Int) :
        Comparator<EventWiseFuelUsageSummaryModel> {
        override fun compare(
            object1: EventWiseFuelUsageSummaryModel, object2: EventWiseFuelUsageSummaryModel
        ): Int {
            return when (column) {
                // The object number column sorts ignoring case, while the other columns use the
                // natural order of their field values.
                0 -> object1.objectNumber.compareTo(object2.objectNumber, true)
                1 -> {
                    object1.startFuel.compareTo(object2.startFuel)
                }
                2 -> {
                    object1.refillVolume.compareTo(object2.refillVolume)

                }
                3 -> {
                    object1.pilfrageVolume.compareTo(object2.pilfrageVolume)
                }
                4 -> {
                    object1.endingVolume.compareTo(object2.endingVolume)
                }
                5 -> {
                    object1.fuelUsage.compareTo(object2.fuelUsage)
                }
                6 -> {
                    object1.distanceCovered.compareTo(object2.distanceCovered)
                }
                7 -> {
                    object1.fuelMileage.compareTo(object2.fuelMileage)
                }
                else -> 0
            }
        }
    }
}
