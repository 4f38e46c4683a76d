/*
 * Loads an alternator voltage summary for the chosen vehicles over a date range and shows it in a
 * table that can be sorted, searched and exported. During setup it loads straight away when
 * AppUtils reports a single vehicle; otherwise it opens the filter dialog first. Each later
 * vehicle choice, or date range returned from the date dialog, sets filterState to "Filter" and
 * reloads through loadReport. Every load, row tap and export reads the same shared state: the
 * inherited fromCalendar and toCalendar, plus datePosition and vehicleIds.
 */
package welratec.trakzee.reports.alternatorvoltage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import app.ids.ViewIds
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AlternatorVoltageSummaryModel
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class AlternatorVoltageFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    /**
     * Stays null until the filter dialog reports a choice, so the single-vehicle path calls
     * loadReport with null ids.
     */
    private var vehicleIds: String? = null
    private var tableAdapter: TableAdapter<AlternatorVoltageSummaryModel>? = null
    private lateinit var searchView: MySearchView
    private var filterDialog: FilterDialog? = null
    /**
     * Passed to the date dialog and the detail activity, and read back from the dialog's result; 1
     * is both the start value and the fallback when the result lacks the extra.
     */
    private var datePosition = 1
    /**
     * Sent with every report request; it starts as "Open" and becomes "Filter" after the first
     * vehicle or date change, and nothing here sets it back.
     */
    private var filterState = "Open"

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(myContext.getString(R.string.ALTERNATOR_VOLTAGE), rootView.findViewById<CustomToolbar>(ViewIds.toolbar))
        initViews()
    }

    /**
     * Uses view and requireView, so it only works once the fragment's view exists, which is why
     * the initViews override calls it.
     */
    private fun initViews() {
        view?.findViewById<Toolbar>(ViewIds.toolbar)
            ?.setNavigationOnClickListener(ToolbarBackListener)

        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
            formatDateRange(datePosition, fromCalendar, toCalendar)

        filterDialog = FilterDialog(myContext, this)

        requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout).apply {
            // The adapter starts with an empty list; rows only arrive later through addData in
            // loadReport.
            tableAdapter = TableAdapter<AlternatorVoltageSummaryModel>(
                this,
                (AlternatorVoltageSummaryModel.Companion).getTitleItems(myContext),
                ArrayList(),
                myContext.getString(R.string.master_object)
            )

            // Search matches each row by the text ItemTitleProvider returns, which is the object
            // number.
            tableAdapter?.addFilters(ItemTitleProvider())
        }

        // The tapped column index goes straight to ColumnComparator, so its index cases must
        // follow the title order from getTitleItems.
        tableAdapter?.setOnTitleClickListener { column, _, _ ->
            tableAdapter?.sortColumn(column, ColumnComparator(column))
        }

        // The row travels under the key EngineTemperatureDetailData; the range goes as epoch
        // milliseconds, alongside the same datePosition.
        tableAdapter?.setOnItemClickListener { index, item ->
            startActivity(
                Intent(activity, AlternatorVoltageDetailActivity::class.java)
                    .putExtra("EngineTemperatureDetailData", item)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra(
                        "datePosition",
                        datePosition
                    )
            )
            appPrefs.setSearchQuery("")
            AppUtils.hideKeyboard(
                activity, view?.findViewById<CustomToolbar>(ViewIds.toolbar)
            )
            // searchView is only assigned in onCreateOptionsMenu, so this line needs the menu to
            // have been created first.
            searchView.clearFocus()
        }

        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter)
            .setOnClickListener {
                // The request code 1015 must match the check in onActivityResult, or the chosen
                // range is ignored.
                startActivityForResult(
                    Intent(myContext, ReportDateDialogFilter::class.java)
                        .putExtra("from", fromCalendar.time.time)
                        .putExtra("to", toCalendar.time.time)
                        .putExtra("datePosition", datePosition),
                    1015
                )
            }

        if (AppUtils.isSingleVehicle()) {
            loadReport(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    /**
     * Only the vehicle ids are kept; the menu is rebuilt and the report reloads with the state set
     * to "Filter".
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds

        myContext.invalidateOptionsMenu()
        filterState = "Filter"
        loadReport(this.vehicleIds)
    }

    /**
     * Dates go out as "dd-MM-yyyy HH:mm:ss". The request runs on the IO scheduler and delivers
     * results on the main thread. The value "2680" is the same one used for updateMenuItems and
     * openScheduleReport.
     */
    private fun loadReport(ids: String?) {
        if (hasPermission()) {
            reloadData()
            // Clearing before the request keeps rows from an earlier range or vehicle set from
            // mixing with the new ones.
            tableAdapter?.clear()
            apiService.getAlternateVoltageSummary(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                ids, filterState, appPrefs.getSubAction(), "battery", "2680", "Overview", 0
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<AlternatorVoltageSummaryModel>>>(
                        this ) {
                    override fun onData(data: ApiResponse<ArrayList<AlternatorVoltageSummaryModel>>) {

                        appPrefs.setSearchQuery("")
                        // A null data field leaves the table empty after the clear above.
                        data.data?.let { list -> tableAdapter?.addData(list) }

                    }
                })
        } else {
            // Without permission no request is made; the report is not retried here.
            requestPermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1015 is handled; data is then assumed non-null. A missing
        // from or to extra falls back to the current time.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
                formatDateRange(datePosition, fromCalendar, toCalendar)

            filterState = "Filter"
            loadReport(vehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)

        // The cast requires the search menu item's action view to be a MySearchView.
        searchView =
            menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(tableAdapter)

        updateMenuItems(menu, "2680")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the export header from resource strings and dates in "dd-MM-yyyy", in the shape
        // "<duration>: <from> <date> <to> <date>".
        val detail = myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
            "dd-MM-yyyy", fromCalendar.time
        ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
            "dd-MM-yyyy", toCalendar.time
        )

        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports whatever rows the adapter currently holds, under the same column titles
                // as the on-screen table.
                ExcelReport<AlternatorVoltageSummaryModel>(myContext).generate(
                    myContext.getString(R.string.alternator_voltage_summary),
                    detail,
                    (AlternatorVoltageSummaryModel.Companion).getTitleItems(myContext),
                    tableAdapter?.items
                )
            }
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext, view?.findViewById<CustomToolbar>(ViewIds.toolbar)
                )
                filterDialog?.show()
            }
            R.id.menu_pdf -> {
                PdfReport<AlternatorVoltageSummaryModel>(myContext).generate(
                    myContext.getString(R.string.alternator_voltage_summary),
                    detail,
                    (AlternatorVoltageSummaryModel.Companion).getTitleItems(myContext),
                    tableAdapter?.items
                )
            }
            R.id.menu_schedule -> openScheduleReport(
                "2680",
                "2681"
            )
        }
        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item)
    }
}
