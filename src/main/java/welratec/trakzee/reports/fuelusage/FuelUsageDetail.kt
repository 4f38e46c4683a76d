/*
 * An Android screen that lists one vehicle's fuel usage records, row by row, in a sortable table.
 * It is opened with a summary item, a date range and a date position in its intent. onCreate reads
 * those extras, builds the table adapter with column sorting, then calls loadData. loadData
 * fetches the rows on an IO thread and appends them on the main thread. A result from the date
 * filter screen (request 1015) updates the calendars, switches filterState to "Filter" and
 * reloads. Tapping a row opens a map for that record's time span, and the export menu writes the
 * adapter's rows to Excel or PDF.
 */
package welratec.trakzee.reports.fuelusage

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.adapter.FuelUsageTableAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_master_report_detail.*
import java.util.Calendar
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.FuelUsageDetailItem
import welratec.trakzee.models.FuelUsageSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class FuelUsageDetail : GeofenceActivity(), FuelUsageTableAdapter.OnFuelItemClickListener {
    private var summaryItem: FuelUsageSummaryItem? = null
    private var adapter: FuelUsageTableAdapter? = null

    private var vehicleId: String? = null
    /**
     * Passed to formatDateRange and the filter screen. It is replaced by the "datePosition" extra,
     * or by the filter result.
     */
    private var datePosition = 1
    /**
     * Sent to the API with every load. It starts as "Open", becomes "Filter" once a filter result
     * arrives, and is never set back.
     */
    private var filterState = "Open"//`Open`  `Filter`
    private var vehicleNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_master_report_detail)
        setupToolbar()
        enableHomeUp()
        tvDateFilterTitle.visibility = View.GONE
        btnDateFilter.visibility = View.GONE
        intent?.let {
            // The extra must be present and of this type, because summaryItem is dereferenced with
            // !! throughout the class.
            summaryItem = intent.getSerializableExtra("FuelUsageSummaryData") as FuelUsageSummaryItem
            vehicleId = summaryItem!!.vehicleId
            // A missing "from" or "to" extra leaves that calendar at epoch millisecond 0.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }

        tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        vehicleNo = summaryItem!!.vehicleNumber
        setBarTitle(vehicleNo)
        Log.e("vehicle no", summaryItem!!.vehicleId)

        adapter = FuelUsageTableAdapter(
            fixTableLayout,
            FuelUsageDetailItem.getTitleItems(this),
            arrayListOf(),
            getString(R.string.master_start_time), this
        )
        // The clicked column index picks the comparator. Text fields compare ignoring case, the
        // others use plain compareTo, and any index above 10 gives -1.
        adapter?.setOnTitleClickListener { column, _, _ ->
            adapter?.sortColumn(column) { o1, o2 ->
                when (column) {
                    0 -> o1.startTime.compareTo(o2.startTime, true)
                    1 -> o1.startLocation.compareTo(o2.startLocation, true)
                    2 -> o1.startFuel.compareTo(o2.startFuel)

                    3 -> o1.reachTime.compareTo(o2.reachTime, true)
                    4 -> o1.reachLocation.compareTo(o2.reachLocation, true)
                    5 -> o1.endingFuel.compareTo(o2.endingFuel)
                    6 -> o1.distance.compareTo(o2.distance)
                    7 -> o1.idle.compareTo(o2.idle, true)
                    8 -> o1.fuelUsed.compareTo(o2.fuelUsed)
                    9 -> o1.fuelMileage.compareTo(o2.fuelMileage)
                    10 -> o1.fuelHour.compareTo(o2.fuelHour, true)

                    else -> -1
                }
            }
        }
        // This must run after the adapter is assigned, because loadData dereferences it with !!.
        loadData()

        btnDateFilter.setOnClickListener {
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
    }

    private fun loadData() {
        if (hasPermissions()) {
            // addData appends, so old rows are cleared first; otherwise a reload would stack new
            // rows under stale ones.
            with(adapter!!) { if (itemCount > 0) clear() }
            hideProgress()

            // Both bounds are sent as day-month-year with 24-hour time to the second.
            val startDate = DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time)
            val endDate = DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time)

            // The request runs on the IO scheduler, and the callback is delivered on the main
            // thread so the adapter can be changed safely from onData.
            apiService.getFuelUsageDetail(preferences.userId, vehicleId, startDate, endDate, filterState, "1971", "Overview", preferences.getSubAction(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<FuelUsageDetailItem>>>(this) {

                    override fun onData(response: ApiResponse<ArrayList<FuelUsageDetailItem>>) {
                        try {
                            // A null data field leaves the table empty. Exceptions while adding
                            // rows are printed, not rethrown.
                            response.data?.let {
                                adapter?.addData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            // Without permissions nothing is fetched here; the data only loads on a later call to
            // loadData.
            requestPermissions()
        }
    }

    /**
     * vehicleId is parsed with toInt, so it must be a numeric string. The map gets the row's own
     * start and reach millis, not the screen's range.
     */
    override fun onItemClick(item: FuelUsageDetailItem) {
        startActivity(
            Intent(this, FuelUsageDetailMapActivity::class.java)
                .putExtra("tripDetailData", item).putExtra("vehicleId", summaryItem!!.vehicleId.toInt())
                .putExtra("vehicleNo", summaryItem!!.vehicleNumber).putExtra("from", item.startMillis)
                .putExtra("to", item.reachMillis)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1015: result of the date range filter screen
        if (requestCode == 1015) {
            if (resultCode == RESULT_OK) {
                // data must be non-null on RESULT_OK. Missing extras fall back to the current
                // time.
                startCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = data.getIntExtra("datePosition", 1)
                // Rebuilding the menu runs onCreateOptionsMenu again, which refreshes the export
                // items through updateDownloadMenu.
                invalidateOptionsMenu()
                tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)

                filterState = "Filter"
                loadData()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { updateDownloadMenu(menu) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This is the export subtitle: the vehicle number, then the localized "from" and "to"
        // words around two day-month-year dates.
        val nameAndDateRange =
            "$vehicleNo ${getString(R.string.from)} ${DateHelper.formatDate("dd-MM-yyyy", startCalendar.time)} " +
                    "${getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)}"

        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports whatever rows the adapter holds at this moment, with the same title
                // items the table uses.
                ExcelReport<FuelUsageDetailItem>(this).generate(
                    getString(R.string.Fuel_usage_detail),
                    nameAndDateRange, FuelUsageDetailItem.getTitleItems(this),
                    adapter?.items
                )
            }
            R.id.menu_pdf -> {
                PdfReport<FuelUsageDetailItem>(this).generate(
                    getString(R.string.Fuel_usage_detail),
                    nameAndDateRange, FuelUsageDetailItem.getTitleItems(this),
                    adapter?.items
                )
            }
        }
        // The superclass result is returned for every item, including the export ones, so home-up
        // and other items still reach the base handling.
        return super.onOptionsItemSelected(item)
    }
}
