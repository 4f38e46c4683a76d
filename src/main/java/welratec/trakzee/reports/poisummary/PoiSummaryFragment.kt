/*
 * Shows the POI summary report as a sortable, searchable table and lets the user change its date
 * range and vehicle filter. initViews sets up the toolbar and calls setupViews. setupViews builds
 * the adapter and wires sorting, row clicks and the date picker. It then either loads at once when
 * AppUtils.isSingleVehicle() is true or opens the filter dialog first. Date picker results and
 * filter selections both update shared state (fromCalendar, toCalendar, datePosition, vehicleIds,
 * filterMode) and call loadData, which fetches rows on an IO thread and fills the adapter on the
 * main thread.
 */
package welratec.trakzee.reports.poisummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.base.BasePresenter
import app.ids.ViewIds
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.adapter.TableAdapter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.POISummaryItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class PoiSummaryFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    private lateinit var searchView: MySearchView
    /**
     * This class never assigns it, so every request sends 0.
     */
    private var companyId = 0
    /**
     * Stays null until the filter dialog reports a selection, so a single-vehicle load sends null.
     */
    private var vehicleIds: String? = null
    private var adapter: TableAdapter<POISummaryItem>? = null
    /**
     * Sent with each request; starts as "Open" and becomes "Filter" once the user picks dates or
     * vehicles, and is never reset.
     */
    private var filterMode = "Open"
    /**
     * Preset index passed to the date dialog, read back from its result and forwarded to the
     * detail screen along with the range.
     */
    private var datePosition = 1
    private var filterDialog: FilterDialog? = null
    override val layoutId: Int get() { return R.layout.fragment_master_report_main }

    override fun releaseViews() {}


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = resources.getString(R.string.poi_summary)
        setupToolbar(title, requireView().findViewById(ViewIds.toolbar))
        setupViews()
    }

    private fun setupViews() {
        filterDialog = FilterDialog(myContext, this)
        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).run {
            text = formatDateRange(datePosition, fromCalendar, toCalendar)
        }
        // Starts with an empty list; rows are added only by loadData's response handler.
        adapter = TableAdapter(requireView().findViewById(ViewIds.fixTableLayout), (POISummaryItem.Companion).getTitleItems(myContext), ArrayList(), myContext.getString(R.string.`object`))
        adapter?.addFilters(VehicleNumberExtractor())
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationOnClickListener(
            BackClickListener
        )
        // Each header tap sorts by that column with a new comparator, so column indexes must match
        // PoiSummaryComparator's mapping.
        adapter?.setOnTitleClickListener { column, _, _ ->
            adapter?.sortColumn(column, PoiSummaryComparator(column))
        }
        adapter?.setOnItemClickListener{_, item->
            startActivity(Intent(activity, PoiDetailActivity::class.java)
                    .putExtra("poiSummaryData", item)
                    .putExtra("to", toCalendar.timeInMillis)
                    .putExtra("from", fromCalendar.timeInMillis)
                    .putExtra("datePosition", datePosition))
            // Clears the stored sub-action, as loadData's response handler also does.
            appPrefs.setSubAction("")
            AppUtils.hideKeyboard(activity, requireView().findViewById(ViewIds.toolbar))
            // Relies on onCreateOptionsMenu having already set the lateinit searchView.
            searchView.clearFocus()
        }
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter)
            .setOnClickListener {
                // Request code 1015 is matched in onActivityResult; the current range is sent as
                // epoch milliseconds.
                startActivityForResult(Intent(
                    myContext,
                    ReportDateDialogFilter::class.java
                ).putExtra("from", fromCalendar.time.time).putExtra("to", toCalendar.time.time).putExtra("datePosition", datePosition),
                    1015
                )
            }
        if (AppUtils.isSingleVehicle()) {
            loadData()
        } else {
            filterDialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results leave the range and filter unchanged.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to the current time, so a reply without both extras
            // collapses the range to now.
            fromCalendar.timeInMillis = data!!.getLongExtra(
                "from",
                Calendar.getInstance().timeInMillis
            )
            toCalendar.timeInMillis = data.getLongExtra(
                "to",
                Calendar.getInstance().timeInMillis
            )
            datePosition = data.getIntExtra("datePosition", 1)
            // Rebuilds the options menu after the filter changes.
            myContext.invalidateOptionsMenu()

            // set date
            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).run {
                text = formatDateRange(datePosition, fromCalendar, toCalendar)
            }
            filterMode = "Filter"
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // A missing search item throws instead of leaving searchView uninitialized.
        val view = menu.findItem(R.id.menu_search)?.actionView
            ?: throw TypeCastException("null cannot be cast to non-null type welratec.trakzee.widget.MySearchView")
        searchView = view as MySearchView
        searchView.adapter = adapter
        // 2316 is the same report code that loadData and openScheduleReport send.
        updateMenuItems(menu, "2316")
    }

    /**
     * Only vehicleIds is kept; company and branch ids are dropped and companyId stays 0.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        filterMode = "Filter"
        loadData()
    }

    private fun loadData() {
        // Without permission nothing is fetched and requestPermission runs instead.
        if (hasPermission()) {
            reloadData()
            // Old rows are cleared before the request, so the table stays empty until the response
            // arrives.
            adapter?.clear()
            // Both ends of the range are sent as dd-MM-yyyy HH:mm:ss strings, with the current
            // sub-action and the fixed report code 2316.
            apiService.getPOISummaryReport(appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time), vehicleIds, companyId, filterMode, appPrefs.getSubAction(), "2316", "Overview", 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<POISummaryItem>>>(this@PoiSummaryFragment) {
                    override fun onData(response: ApiResponse<ArrayList<POISummaryItem>>) {
                        try {
                            // Clearing the sub-action here means later requests send an empty one.
                            appPrefs.setSubAction("")
                            // Null data leaves the table empty; any exception is printed and not
                            // rethrown.
                            response.data?.let { adapter?.addData(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_schedule -> openScheduleReport("2316", "0")
            // Exports only the rows the adapter holds now, with the table's column titles and an
            // empty subtitle; the Excel branch below does the same.
            R.id.menu_pdf -> PdfReport<POISummaryItem>(myContext).generate(
                myContext.getString(R.string.poi_visits),
                "",
                (POISummaryItem.Companion).getTitleItems(myContext),
                adapter?.items
            )
            R.id.menu_excel -> ExcelReport<POISummaryItem>(myContext).generate(
                myContext.getString(R.string.poi_visits),
                "",
                (POISummaryItem.Companion).getTitleItems(myContext),
                adapter?.items
            )
            R.id.menu_filter -> {
                // Hides the keyboard before the dialog opens over the toolbar.
                AppUtils.hideKeyboard(myContext, requireView().findViewById(ViewIds.toolbar))
                filterDialog?.show()
            }
        }
        // Always returns the superclass result, even for items handled above.
        return super.onOptionsItemSelected(item)
    }
}
