/*
 * Shows a RAG score report for drivers as a sortable, searchable table and exports it to Excel or
 * PDF. Setup builds the table adapter, then either loads at once for single-vehicle accounts or
 * opens the filter dialog first. Filter choices and date-dialog results update the shared query
 * fields (ids, date range, datePosition, reportStatus) and then call loadRagScore, which fetches
 * rows off the main thread and refills the adapter. The options menu binds the search view to that
 * same adapter, and exports use whatever rows the adapter currently holds.
 */
package welratec.trakzee.reports.ragscore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.adapter.RagScoreAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.RagScoreItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.RagScoreFilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class RagScoreReportFragment : BaseFragment(), RagScoreFilterDialog.FilterSelectionListener {
    private lateinit var searchView: MySearchView
    private lateinit var filterDialog: RagScoreFilterDialog
    private var adapter: RagScoreAdapter? = null
    /**
     * Sent with each request; it starts as "Open" and becomes "Filter" once a filter or date range
     * has been chosen.
     */
    private var reportStatus = "Open"

    /**
     * "0" is the default company and branch selection until onFilterSelected replaces it;
     * ragScoreIds stays null until then.
     */
    private var companyIds: String = "0"
    private var branchIds: String = "0"
    private var ragScoreIds: String? = null

    /**
     * Index of the preset range chosen in the date dialog; it is sent to the dialog and read back
     * from its result, defaulting to 1.
     */
    private var datePosition: Int = 1

    /**
     * Runs only with permission, otherwise asks for it; the request covers the current date range,
     * formatted to the second, under report id "2205".
     */
    private fun loadRagScore() {
        if (hasPermission()) {
            reloadData()
            // The request runs on the IO scheduler and its result is handled on the main thread,
            // so onData may touch the adapter directly.
            apiService.getRagScore(
                appPrefs.getUserId(),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                companyIds,
                branchIds,
                ragScoreIds,
                reportStatus,
                appPrefs.getSubAction(),
                "2205",
                "Overview",
                0
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<RagScoreItem>>>(this) {

                    // Replaces rather than appends: old rows are cleared first, and a null data
                    // list leaves the table empty. The sub action is reset after a response.
                    override fun onData(data: ApiResponse<ArrayList<RagScoreItem>>) {
                        adapter?.clear()
                        appPrefs.setSubAction("")
                        data.data?.let {
                            adapter?.addData(it)
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun releaseViews() {}


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val rootToolbarTitle = myContext.getString(R.string.RAG_SCORE)
        setupToolbar(rootToolbarTitle, requireView().findViewById<CustomToolbar>(R.id.toolbar))
        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setNavigationOnClickListener { myContext.onBackPressed() }

        val tvDateFilterTitle = requireView().findViewById<TextView>(R.id.tvDateFilterTitle)

        tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)

        // Selections come back through onFilterSelected, which this fragment implements.
        filterDialog = RagScoreFilterDialog(myContext, this)

        val fixTableLayout = requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)
        // Column titles come from RagScoreItem so they match the titles used by the Excel and PDF
        // exports.
        adapter = RagScoreAdapter(
            fixTableLayout, (RagScoreItem.Companion).getTitleItems(myContext),
            ArrayList(), myContext.getString(R.string.master_driver)
        )
        // Supplies the driver name as the value the adapter's filter works on.
        adapter?.addFilters(DriverNameFunction())
        // Clicking a column title sorts the rows by that column index, using RagScoreComparator.
        adapter?.setOnTitleClickListener { column, _, _ ->
            adapter?.sortColumn(column, RagScoreComparator(column))
        }

        // This replaces the listener set at the top of setupViews, so the navigation icon finishes
        // the ReportActivity instance.
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setNavigationOnClickListener(BackClickListener)

        requireView().findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            // Request code 1015 must match the check in onActivityResult, and the current range
            // and datePosition are passed so the dialog opens on them.
            this.startActivityForResult(
                Intent(
                    myContext,
                    ReportDateDialogFilter::class.java
                ).putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015
            )
        }

        // Single-vehicle accounts skip the filter step; all others load data only after a filter
        // is chosen.
        if (AppUtils.isSingleVehicle()) {
            loadRagScore()
        } else {
            filterDialog.show()
        }
    }


    /**
     * searchView is set in onCreateOptionsMenu, so the menu must exist before a filter is picked.
     * The search is cleared and collapsed so the new rows are not hidden by an old query.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, ragScoreIds: String) {
        searchView.setQuery("", false)
        searchView.clearFocus()
        if (!searchView.isIconified) {
            searchView.isIconified = true
        }
        this.ragScoreIds = ragScoreIds
        // The menu is rebuilt so it reflects the new filter state.
        myContext.invalidateOptionsMenu()
        reportStatus = "Filter"
        this.companyIds = companyIds
        this.branchIds = branchIds
        loadRagScore()
    }

    /**
     * Finishes the report activity through its static instance; if getInstance returns null,
     * nothing happens.
     */
    private object BackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ReportActivity.getInstance()?.finish()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to the current time, so in that case the range collapses
            // to now.
            fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            // The title is refreshed before reloading so it matches the range the request uses.
            requireView().findViewById<TextView>(R.id.tvDateFilterTitle).text = formatDateRange(datePosition, fromCalendar, toCalendar)
            reportStatus = "Filter"
            loadRagScore()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        // Linking the search view to the adapter lets typed text filter the table rows.
        searchView = searchItem.actionView as MySearchView
        searchView.setAdapter(adapter)
        // Menu items are adjusted for report id "2205", the same id used for loading and
        // scheduling.
        updateMenuItems(menu, "2205")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the export subtitle from string resources, with both ends of the range formatted
        // as dd-MM-yyyy.
        val duration = myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate("dd-MM-yyyy", fromCalendar.time) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports the rows the adapter holds now, so the output reflects the last load.
                ExcelReport<RagScoreItem>(this.myContext).generate(
                    myContext.getString(R.string.RAG_SCORE),
                    duration,
                    (RagScoreItem.Companion).getTitleItems(myContext),
                    adapter?.items
                )
            }
            R.id.menu_pdf -> {
                PdfReport<RagScoreItem>(this.myContext).generate(
                    myContext.getString(R.string.RAG_SCORE),
                    duration,
                    (RagScoreItem.Companion).getTitleItems(myContext),
                    adapter?.items
                )
            }
            // Opens scheduling for this report with the report-type choice hidden.
            R.id.menu_schedule -> openScheduleReport("2205", isHideReportType = true)

            // The keyboard is hidden first so it does not cover the dialog.
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    this.myContext,
                    requireView().findViewById<CustomToolbar>(R.id.toolbar)
                )
                filterDialog.show()
            }
        }
        // The parent's result is returned even for items handled here.
        return super.onOptionsItemSelected(item)
    }


    class DriverNameFunction : TableAdapter.ItemFilter<RagScoreItem> {
        override fun apply(item: RagScoreItem) = item.driverName
    }

    // Orders rows by the clicked column; text columns compare ignoring case.
    private class RagScoreComparator(val column: Int) : Comparator<RagScoreItem> {
        /**
         * Column indexes follow the title order from getTitleItems; for example, index 1 compares
         * totalScore numerically, so low scores sort before high ones.
         */
        override fun compare(obj1: RagScoreItem, obj2: RagScoreItem): Int {
            return when (column) {
                0 -> obj1.driverName.compareTo(obj2.driverName, true)
                1 -> obj1.totalScore.compareTo(obj2.totalScore)
                2 -> obj1.distance.compareTo(obj2.distance)
                3 -> obj1.drivingTime.compareTo(obj2.drivingTime, true)
                4 -> obj1.harshAccelOccurrences.compareTo(obj2.harshAccelOccurrences)
                5 -> obj1.harshAccelViolationScore.compareTo(obj2.harshAccelViolationScore)
                6 -> obj1.harshBreakOccurrences.compareTo(obj2.harshBreakOccurrences)
                7 -> obj1.decelerationViolationScore.compareTo(obj2.decelerationViolationScore)
                8 -> obj1.harshCorneringOccurrences.compareTo(obj2.harshCorneringOccurrences)
                9 -> obj1.harshCorneringViolationScore.compareTo(obj2.harshCorneringViolationScore)
                10 -> obj1.highestSpeed.compareTo(obj2.highestSpeed)
                11 -> obj1.overSpeedingTime.compareTo(obj2.overSpeedingTime, true)
                12 -> obj1.overspeed.compareTo(obj2.overspeed)
                13 -> obj1.overSpeedingViolationScore.compareTo(obj2.overSpeedingViolationScore)
                else -> -1
            }
        }
    }
}
