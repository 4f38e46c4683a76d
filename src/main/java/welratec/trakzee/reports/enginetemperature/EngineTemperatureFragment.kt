/*
 * Shows an engine temperature summary table for the chosen vehicles and date range, fetched from
 * the API into a TableAdapter that sorts by column, filters by object number and opens a detail
 * screen on row click. initViews wires the table, click handlers and date button, then either
 * loads data at once for a single-vehicle account or opens the vehicle filter dialog first.
 * Vehicle selection (onFilterSelected) and date selection (onActivityResult) both update shared
 * state (vehicleIds, the calendars, datePosition, filterType) and then call loadSummary again. The
 * options menu exports the adapter's rows to Excel or PDF, opens scheduling, or reopens the filter
 * dialog.
 */
package welratec.trakzee.reports.enginetemperature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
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
import java.util.Calendar
import java.util.HashMap
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.EngineTempretureSummaryModel
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class EngineTemperatureFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    /**
     * Views found by findCachedView, keyed by id; cleared in onDestroyView so a recreated view is
     * never served references from the old one.
     */
    private val viewCache = HashMap<Int, View>()
    private var adapter: TableAdapter<EngineTempretureSummaryModel>? = null
    private var vehicleIds: String? = null
    /**
     * Sent along with the date range to the date dialog and the detail screen, and used as the
     * fallback when the dialog returns no position.
     */
    private var datePosition: Int = 1
    private var filterDialog: FilterDialog? = null
    private lateinit var searchView: MySearchView
    /**
     * Starts as "Open" and becomes "Filter" once the user picks vehicles or dates; sent with every
     * summary request.
     */
    private var filterType: String = "Open"

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    override fun initViews(rootView: View, bundle: Bundle?) {
        setupToolbar(myContext.getString(R.string.ENGINE_TEMPERATURE), findCachedView(R.id.toolbar) as CustomToolbar)
        setupViews()
    }

    private fun setupViews() {

        (findCachedView(R.id.toolbar) as CustomToolbar?)?.setNavigationOnClickListener(CloseClickListener)

        (findCachedView(R.id.tvDateFilterTitle) as TextView).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)

        filterDialog = FilterDialog(myContext, this)

        // The table starts with an empty list; rows only arrive through loadSummary's onData.
        adapter = TableAdapter(
            findCachedView(R.id.fixTableLayout) as FixTableLayout,
            (EngineTempretureSummaryModel.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.master_object)
        )
        // Search text typed into the search view is matched against each row's objectNumber.
        adapter?.addFilters(ObjectNumberExtractor())

        // Tapping a header sorts by that column index using the comparator below.
        adapter?.setOnTitleClickListener { col, _, _ ->
            adapter?.sortColumn(col, EngineTemperatureComparator(col))
        }

        // The detail screen gets the tapped row plus the current range, so it opens on the same
        // period the summary shows.
        adapter?.setOnItemClickListener { _, model ->

            startActivity(
                Intent(activity, EngineTemperatureDetailActivity::class.java)
                    .putExtra("EngineTemperatureData", model)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
            appPrefs.setSearchQuery("")
            AppUtils.hideKeyboard(activity, findCachedView(R.id.toolbar) as CustomToolbar?)
            searchView.clearFocus()
        }

        (findCachedView(R.id.btnDateFilter) as AppCompatImageButton)
            .setOnClickListener {
                // Request code 1015 is the one onActivityResult checks before reading the new
                // range.
                startActivityForResult(Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015)
            }

        // A single-vehicle account loads with vehicleIds still null; otherwise nothing loads until
        // the dialog calls onFilterSelected.
        if (AppUtils.isSingleVehicle()) {
            loadSummary(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    /**
     * Clears the table before the request so old rows vanish while new ones load; dates go out as
     * "dd-MM-yyyy HH:mm:ss", the call runs on the io scheduler and the result is handled on the
     * main thread.
     */
    private fun loadSummary(vehicleIds: String?) {
        if (hasPermission()) {
            reloadData()
            adapter?.clear()
            apiService.getEngineTemperaturesSummary(
                appPrefs.getUserId(),
                DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    fromCalendar.time
                ),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds,
                filterType,
                appPrefs.getSubAction(), "2678", "Overview", 0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<EngineTempretureSummaryModel>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<EngineTempretureSummaryModel>>) {
                        appPrefs.setSearchQuery("")
                        // If the response carries no data the table stays empty, since it was
                        // cleared before the request.
                        response.getData()?.let { adapter?.addData(it) }
                    }
                })
        } else {
            requestPermission()
        }
    }

    /**
     * Only vehicleIds is kept; it is stored so later date changes reload the same vehicles.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        filterType = "Filter"
        loadSummary(this.vehicleIds)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply is expected to carry an Intent; a missing extra falls back to the
            // current time, so a missing "from" yields a range starting now.
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            (findCachedView(R.id.tvDateFilterTitle) as CustomTextView).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)
            filterType = "Filter"
            loadSummary(vehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)

        val searchItem = menu.findItem(R.id.menu_search)
        // Handing the adapter to the search view lets typed text filter rows through
        // ObjectNumberExtractor.
        searchView = searchItem?.actionView as MySearchView
        searchView.setAdapter(adapter)

        updateMenuItems(menu, "2678")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Built from date-only "dd-MM-yyyy" values, so the export header drops the times that the
        // request itself used.
        val subtitle = myContext.getString(R.string.duration) + ": " +
                myContext.getString(R.string.from) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            fromCalendar.time
        ) + " " +
                myContext.getString(R.string.to) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            toCalendar.time
        )

        when (item.itemId) {
            R.id.menu_schedule -> openScheduleReport("2678", "2679")
            R.id.menu_excel -> {
                // Excel and PDF exports use the same title, subtitle and headers, and take
                // whatever rows adapter.getItems returns at that moment.
                ExcelReport<EngineTempretureSummaryModel>(myContext).generate(
                    myContext.getString(R.string.engine_temperature_summary),
                    subtitle,
                    (EngineTempretureSummaryModel.Companion).getTitleItems(myContext),
                    adapter?.getItems()
                )
            }
            R.id.menu_pdf -> {
                PdfReport<EngineTempretureSummaryModel>(myContext).generate(
                    myContext.getString(R.string.engine_temperature_summary),
                    subtitle,
                    (EngineTempretureSummaryModel.Companion).getTitleItems(myContext),
                    adapter?.getItems()
                )
            }
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, findCachedView(R.id.toolbar) as CustomToolbar?)
                filterDialog?.show()
            }
        }
        // The super result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Text columns (0, 2, 3) compare ignoring case and the numeric ones compare naturally; any
     * column index outside 0 to 7 treats every pair as equal.
     */
    private class EngineTemperatureComparator internal constructor(val column: Int) :
        Comparator<EngineTempretureSummaryModel> {
        override fun compare(
            left: EngineTempretureSummaryModel,
            right: EngineTempretureSummaryModel
        ): Int {
            return when (column) {
                0 -> left.objectNumber.compareTo(right.objectNumber, true)
                1 -> left.distance.compareTo(right.distance)
                2 -> left.running.compareTo(right.running, true)
                3 -> left.idle.compareTo(right.idle, true)
                4 -> left.maxTemperature.compareTo(right.maxTemperature)
                5 -> left.minTemperature.compareTo(right.minTemperature)
                6 -> left.noAboveIdeal.compareTo(right.noAboveIdeal)
                7 -> left.noBelowIdeal.compareTo(right.noBelowIdeal)
                else -> 0
            }
        }
    }

    private class ObjectNumberExtractor : TableAdapter.ItemFilter<EngineTempretureSummaryModel> {
        override fun apply(item: EngineTempretureSummaryModel): String {
            return item.objectNumber
        }
    }

    /**
     * Finishes the ReportActivity instance if one exists, closing the whole report screen instead
     * of just this fragment.
     */
    private object CloseClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ReportActivity.getInstance()?.finish()
        }
    }

    // Looks views up once and keeps them until the view is destroyed
    private fun findCachedView(id: Int): View? {
        // Returns null, caching nothing, when the fragment has no view yet or the id is absent, so
        // a later call tries again.
        var v = viewCache[id]
        if (v == null) {
            v = view?.findViewById(id) ?: return null
            viewCache[id] = v
        }
        return v
    }
}
