/*
 * Shows the AC summary report as a sortable, searchable table and lets the user open a row's
 * detail, change the vehicle or date filter, or export the rows. The toolbar date button opens
 * ReportDateDialogFilter, and the answer comes back through onActivityResult. FilterDialog answers
 * through onFilterSelected. Both paths update the shared state (fromCalendar, toCalendar,
 * datePosition, vehicleIds and filterType) and then call loadSummary, which clears the adapter and
 * refills it from the API. onCreateOptionsMenu binds the search view to the adapter, so setupViews
 * must have run first.
 */
package welratec.trakzee.reports.ac

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import com.welratec.report.overview.adapter.TableAdapter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import app.base.BasePresenter
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.AcSummaryItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import welratec.trakzee.widget.filter.FilterDialog

class AcSummaryFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    /**
     * Holds the loaded rows behind the FixTableLayout, and is also the source for search, sorting
     * and the Excel or PDF exports.
     */
    private lateinit var adapter: TableAdapter<AcSummaryItem>
    private var filterDialog: FilterDialog? = null
    /**
     * Assigned only in onCreateOptionsMenu, and the row click handler calls clearFocus on it.
     */
    private lateinit var searchView: MySearchView

    /**
     * Sent to the API with every load. It starts as "Open" and becomes "Filter" once the user
     * picks vehicles or a date range, and nothing sets it back.
     */
    private var filterType: String = "Open"
    /**
     * Passed to and from the date dialog. 1 is also the fallback used when the dialog result lacks
     * the extra.
     */
    private var datePosition: Int = 1
    /**
     * Stays null until FilterDialog reports a choice, so the single-vehicle startup load sends
     * null.
     */
    private var vehicleIds: String? = null

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.AC_SUMMARY)
        val toolbar = requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
        setupToolbar(title, toolbar)
        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener {
            myContext.onBackPressed()
        }

        // The header text shows the current range, and it is refreshed the same way after a date
        // dialog result.
        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)
            .text = formatDateRange(datePosition, fromCalendar, toCalendar)

        // This fragment is the listener, so a confirmed selection comes back through
        // onFilterSelected.
        filterDialog = FilterDialog(myContext, this)

        val table = requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        // Starts with an empty list, and rows arrive only from loadSummary.
        adapter = TableAdapter(
            table,
            (AcSummaryItem.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.`object`)
        )

        adapter.addFilters(VehicleNoRenderer())
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener(
            BackNavigationListener
        )
        // The tapped column index picks the field that ColumnComparator compares. For example,
        // tapping column 3 sorts by onTimes.
        adapter.setOnTitleClickListener { column, _, _ ->
            adapter.sortColumn(column, ColumnComparator(column))
            Log.e("sort","sort "+column)
        }
        // The detail screen gets the row plus the current range and datePosition, so it opens on
        // the same period. The stored search query is reset before leaving.
        adapter.setOnItemClickListener { _, item ->
            if (hasPermission()) {
                startActivity(
                    Intent(activity, AcDetailActivity::class.java)
                        .putExtra("acSummaryData", item)
                        .putExtra("from", fromCalendar.timeInMillis)
                        .putExtra("to", toCalendar.timeInMillis)
                        .putExtra("datePosition", datePosition)
                )
                appPrefs.setSearchQuery("")
                AppUtils.hideKeyboard(activity, requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
                searchView.clearFocus()
            } else requestPermission()
        }

        // Request code 1015 is the one onActivityResult checks before it reads the chosen range.
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter)
            .setOnClickListener {
                startActivityForResult(
                    Intent(myContext, ReportDateDialogFilter::class.java)
                        .putExtra("from", fromCalendar.timeInMillis)
                        .putExtra("to", toCalendar.timeInMillis)
                        .putExtra("datePosition", datePosition),
                    1015
                )
            }

        // Either load right away or let the user pick vehicles first
        if (AppUtils.isSingleVehicle()) loadSummary(vehicleIds)
        else filterDialog?.show()
    }

    /**
     * Only the vehicle ids are kept, and later date changes reuse them.
     */
    override fun onFilterSelected(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        this.vehicleIds = vehicleIds
        // Rebuilding the menu runs onCreateOptionsMenu again, which re-inflates it and binds a new
        // search view to the adapter.
        myContext.invalidateOptionsMenu()
        filterType = "Filter"
        loadSummary(this.vehicleIds)
    }

    /**
     * Without permission it only asks for it. Otherwise it clears the table and requests the
     * current range, with both ends formatted as dd-MM-yyyy HH:mm:ss.
     */
    private fun loadSummary(vehicles: String?) {
        if (hasPermission()) {
            reloadData()
            adapter.clear()
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // where the adapter can be changed.
            apiService.getAcSummary(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicles, filterType, appPrefs.getSubAction(), "1374", "Overview", 0
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<AcSummaryItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<AcSummaryItem>>) {
                        appPrefs.setSearchQuery("")
                        val data = response.data
                        // A null payload leaves the table empty, because it was cleared before the
                        // request.
                        if (data != null) adapter.addData(data)
                    }
                })
        } else requestPermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The data!! below relies on the dialog always returning an Intent with RESULT_OK. A
        // missing from or to extra falls back to the current time.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)
                .text = formatDateRange(datePosition, fromCalendar, toCalendar)
            filterType = "Filter"
            loadSummary(vehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The cast requires the menu_search item's action view to be a MySearchView.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)

        updateMenuItems(menu, "1429")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the export subtitle from string resources: the duration label, then the from and
        // to dates as dd-MM-yyyy.
        val duration = myContext.getString(R.string.duration) + ": " + myContext.getString(
            R.string.from
        ) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            fromCalendar.time
        ) + " " + myContext.getString(
            R.string.to
        ) + " " + DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)

        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
                filterDialog?.show()
            }
            // Exports whatever rows the adapter currently returns from getItems, under the same
            // column titles as the table.
            R.id.menu_excel -> ExcelReport<AcSummaryItem>(myContext).generate(
                myContext.getString(R.string.ac_summary), duration,
                (AcSummaryItem.Companion).getTitleItems(myContext), adapter.getItems()
            )

            R.id.menu_pdf -> PdfReport<AcSummaryItem>(myContext).generate(
                myContext.getString(R.string.ac_summary), duration,
                (AcSummaryItem.Companion).getTitleItems(myContext), adapter.getItems()
            )

            R.id.menu_schedule -> openScheduleReport(
                "1429",
                "1430"
            )
        }
        // Every item, handled or not, ends by returning the superclass result.
        return super.onOptionsItemSelected(item)
    }
}
