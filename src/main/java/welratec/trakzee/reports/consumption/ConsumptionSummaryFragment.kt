/*
 * Shows a fuel consumption table for the chosen company, branch and vehicle ids over a date range,
 * and can export the rows to PDF or Excel. `initViews` sets up the toolbar and then calls
 * `setupViews`, which builds the table adapter and either loads the data at once (single-vehicle
 * accounts) or opens the filter dialog first. Two paths set the query and reload: `onSelected`
 * stores the ids from the filter dialog, and `onActivityResult` stores the range picked in the
 * date dialog. `fetchReport` empties the adapter and refills it from the API on the main thread.
 * The search view in the options menu uses that same adapter, so `setupViews` must create the
 * adapter before the menu is built.
 */
package welratec.trakzee.reports.consumption

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter

import java.util.Calendar

import app.ids.ViewIds
import app.base.BasePresenter
import app.core.base.QueryParamsBuilder
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse

import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.FuelConsumptionItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog4
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class ConsumptionSummaryFragment : BaseFragment(), FilterDialog4.SelectionListener {
    /**
     * Each id string is sent as "0" until the filter dialog reports a selection through
     * `onSelected`.
     */
    private var companyIds = "0"
    private var branchIds = "0"
    private var vehicleIds = "0"
    private lateinit var filterDialog: FilterDialog4
    /**
     * Preset index that is handed to the date dialog and read back from it, and also passed to
     * `formatDateRange`; it starts at 1.
     */
    private var datePosition = 1
    private lateinit var adapter: TableAdapter<FuelConsumptionItem>
    private lateinit var searchView: MySearchView

    /**
     * Without permission this only asks for it and loads nothing, so the table keeps its old rows.
     * With permission the adapter is cleared before the request, so stale rows disappear while
     * loading. Both dates are sent as dd-MM-yyyy, taken from `fromCalendar` and `toCalendar`.
     */
    private fun fetchReport() {
        if (hasPermission()) {
            reloadData()
            adapter.clear()
            apiService.getFuelConsumption(
                QueryParamsBuilder.buildParams(
                    "user_id" to appPrefs.getUserId(),
                    "project_id" to appPrefs.getSelectedProjectId(),
                    "company_id" to companyIds,
                    "branch_id" to branchIds,
                    "vehicle_id" to vehicleIds,
                    "from_date" to DateHelper.formatMillis("dd-MM-yyyy", fromCalendar.timeInMillis),
                    "to_date" to DateHelper.formatMillis("dd-MM-yyyy", toCalendar.timeInMillis)
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<FuelConsumptionItem>>>(this) {
                    // Resets the stored search query when new data arrives. A null `data` leaves
                    // the table empty after the earlier clear.
                    override fun onData(response: ApiResponse<ArrayList<FuelConsumptionItem>>) {
                        appPrefs.setSearchQuery("")
                        response.data?.let {
                            adapter.addData(it)
                        }
                    }

                })
        } else {
            requestPermission()
        }
    }

    private fun setupViews() {
        view?.findViewById<CustomToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener {
            myContext.onBackPressed()
        }
        //Date Filter
        view!!.findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).apply {
            text = formatDateRange(datePosition, fromCalendar, toCalendar)
        }

        //Filter
        filterDialog = FilterDialog4(myContext, this)
        filterDialog.setReloadPending(true)

        // Replaces the back handler above: navigation closes the whole report activity
        view?.findViewById<CustomToolbar>(ViewIds.toolbar)
            ?.setNavigationOnClickListener(CloseActivityClickListener)

        // Column titles come from the same `getTitleItems` list used for the exports. Every
        // left-column cell is tinted, search text is matched on one field per row, and a title tap
        // re-sorts that column.
        adapter = TableAdapter<FuelConsumptionItem>(
            requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout),
            (FuelConsumptionItem.Companion).getTitleItems(myContext),
            ArrayList(),
            myContext.getString(R.string.master_object)
        ).apply {
            setOnLeftCellBoundListener { _, textView, _, _ ->
                textView.setTextColor(
                    ContextCompat.getColor(
                        myContext,
                        R.color.object_status_color1
                    )
                )
            }
            // The text returned here is what the search view matches against, so rows can only be
            // found by vehicle number.
            addFilters(object : TableAdapter.ItemFilter<FuelConsumptionItem> {
                override fun apply(item: FuelConsumptionItem): String {
                    return item.vehicleNumber
                }
            })
            setOnTitleClickListener { col, _, _ ->
                adapter.sortColumn(col, ColumnComparator(col))
            }
        }
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter)
            .setOnClickListener {
                // The picker gets the current range as epoch millis plus `datePosition`. Request
                // code 1015 must match the check in `onActivityResult`.
                startActivityForResult(
                    Intent(myContext, ReportDateDialogFilter::class.java)
                        .putExtra("from", fromCalendar.time.time)
                        .putExtra("to", toCalendar.time.time)
                        .putExtra("datePosition", datePosition),
                    1015
                )
            }

        // A single-vehicle account needs no selection, so the report loads directly; otherwise
        // nothing loads until the dialog calls `onSelected`.
        if (AppUtils.isSingleVehicle()) {
            fetchReport()
        } else {
            filterDialog.show()
        }
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.CONSUMPTION_SUMMARY)
        setupToolbar(
            title,
            requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
        )
        setupViews()
    }

    /**
     * Replaces all three id sets, refreshes the options menu and reloads with the current date
     * range.
     */
    override fun onSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.companyIds = companyIds
        this.branchIds = branchIds
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        fetchReport()
    }

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    /**
     * Only a `RESULT_OK` for request 1015 changes the range; any other result keeps the previous
     * dates. Missing extras fall back to the current time, and a missing `datePosition` falls back
     * to 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition =
                data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            val tvDateFilterTitle = view!!.findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)
            tvDateFilterTitle.text = formatDateRange(datePosition, fromCalendar, toCalendar)

            fetchReport()

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        //Searchview
        val searchItem = menu.findItem(R.id.menu_search)
        // Hooks the menu's search view to the table adapter so typed text filters the rows.
        searchView = searchItem?.actionView as MySearchView
        searchView.setAdapter(adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The header line is built from resource strings plus both dates, for example with dates
     * 01-03-2024 and 05-03-2024. It is built for every menu item, even when no export happens.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val year: String = myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            fromCalendar.time
        ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            toCalendar.time
        )
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, view?.findViewById<CustomToolbar>(ViewIds.toolbar))
                filterDialog.show()
            }
            // Both exports use `adapter.items` as it stands, so an empty table produces an export
            // with no rows.
            R.id.menu_pdf -> {
                val generator = PdfReport<FuelConsumptionItem>(myContext)
                generator.generate(
                    myContext.getString(R.string.consumption_summary),
                    year,
                    (FuelConsumptionItem.Companion).getTitleItems(myContext),
                    adapter.items
                )
            }
            R.id.menu_excel -> {
                val generatorExcel = ExcelReport<FuelConsumptionItem>(myContext)
                generatorExcel.generate(
                    myContext.getString(R.string.consumption_summary),
                    year,
                    (FuelConsumptionItem.Companion).getTitleItems(myContext),
                    adapter.items
                )
            }
        }
        // Returns the base class result even for the handled items.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Finishes whatever `ReportActivity.getInstance()` returns; if that is null, the tap does
     * nothing.
     */
    private object CloseActivityClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val activity = ReportActivity.getInstance()
            activity?.finish()
        }
    }

    /**
     * Maps a column index to a field of `FuelConsumptionItem`. Columns 0 and 2 compare text
     * ignoring case, so "ab" and "AB" count as equal; the other columns use their natural
     * `compareTo`. Any index other than 0 to 6 makes every pair compare equal.
     */
    private class ColumnComparator(private val column: Int) : Comparator<FuelConsumptionItem> {
        override fun compare(lhs: FuelConsumptionItem, rhs: FuelConsumptionItem): Int {
            return when (column) {
                0 -> lhs.vehicleNumber.compareTo(rhs.vehicleNumber, true)
                1 -> lhs.distance.compareTo(rhs.distance)
                2 -> lhs.workingDuration.compareTo(rhs.workingDuration, true)
                3 -> lhs.sensor.compareTo(rhs.sensor)
                4 -> lhs.fuelDistance.compareTo(rhs.fuelDistance)
                5 -> lhs.duration.compareTo(rhs.duration)
                6 -> lhs.mileageSensor.compareTo(rhs.mileageSensor)
                else -> 0
            }
        }
    }

    companion object FragmentStatics
}
