/*
 * Shows the fuel fill and drain event rows for one vehicle over a date range in a sortable table,
 * and exports those rows to Excel or PDF. onCreate reads the summary item and the range from the
 * launching intent, builds the table adapter, then calls loadData. loadData clears the table,
 * fetches rows on an IO thread and appends them on the main thread. The export menu turns whatever
 * rows the adapter currently holds into a report. Header clicks pass a column position to
 * ColumnComparator, so its cases must follow the order of getTitleItems.
 */
package welratec.trakzee.reports.fuelfilldrain

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.base.BasePresenter
import app.core.base.QueryParamsBuilder
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.FuelFillDrainDetailItem
import welratec.trakzee.models.FuelFillDrainSummaryItem
import welratec.trakzee.widget.GeofenceActivity

class FuelFillDrainDetailActivity : GeofenceActivity() {
    /**
     * Holds the loaded rows, which are both shown in the table and used as the export source.
     */
    private lateinit var adapter: TableAdapter<FuelFillDrainDetailItem>
    private var vehicleId = 0
    private var vehicleNumber = ""
    private lateinit var summaryItem: FuelFillDrainSummaryItem
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        findViewById<CustomTextView>(R.id.tvDateFilterTitle).visibility = View.GONE
        findViewById<AppCompatImageButton>(R.id.btnDateFilter).visibility = View.GONE
        setupToolbar()
        enableHomeUp()
        intent?.also {
            // The caller must put a FuelFillDrainSummaryItem under this key, because a missing
            // extra makes the non-null cast throw.
            summaryItem = intent.getSerializableExtra("FuelFillDrainSummaryData") as FuelFillDrainSummaryItem
            vehicleId = summaryItem.vehicleId
            // A missing "from" or "to" extra falls back to 0 millis, the epoch.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            vehicleNumber = summaryItem.vehicleNumber
        }
        setBarTitle(vehicleNumber)
        val headerLayout = findViewById<FixTableLayout>(R.id.fixTableLayout)
        adapter = TableAdapter(
            headerLayout,
            (FuelFillDrainDetailItem.Companion).getTitleItems(this),
            ArrayList(),
            getString(R.string.master_date_time)
        )
        // Supplies each row's dateTime string to the adapter's filter mechanism.
        adapter.addFilters(DateTimeExtractor())
        // The clicked header position selects the comparator case, so column 0 sorts by dateTime
        // and column 9 sorts by eventType.
        adapter.setOnTitleClickListener { position, _, _ ->
            adapter.sortColumn(position, ColumnComparator(position))
        }
        loadData()
    }

    private fun loadData() {
        if (hasPermissions()) {
            hideProgress()
            // The table is cleared before the request, so a response with null data leaves it
            // empty rather than stale.
            adapter.clear()
            // Both bounds are sent as dd-MM-yyyy, so the time of day in the calendars is dropped
            // and only whole days reach the server.
            apiService.getFillDrainDetailItem(
                QueryParamsBuilder.buildParams(
                    "user_id" to preferences.getUserId(),
                    "project_id" to preferences.getSelectedProjectId(),
                    "vehicle_id" to vehicleId,
                    "from_date" to DateHelper.formatMillis(FORMAT_DATE, startCalendar.timeInMillis),
                    "to_date" to DateHelper.formatMillis(FORMAT_DATE, endCalendar.timeInMillis)
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<FuelFillDrainDetailItem>>>(this) {
                    override fun onData(result: ApiResponse<ArrayList<FuelFillDrainDetailItem>>) {
                        preferences.setSearchQuery("")
                        result.data?.also { adapter.addData(it) }
                    }
                })
        } else {
            // Without permissions nothing is fetched here.
            requestPermissions()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_export, menu)
        // The menu is handed on to updateDownloadMenu after it is inflated.
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds a name of the form vehicle number, localized "from", start date, localized "to",
        // end date, all joined by single spaces.
        val fileName =
            vehicleNumber + " " + getString(R.string.from) + " " + DateHelper.formatDate(
                FORMAT_DATE,
                startCalendar.time
            ) + " " + getString(R.string.to) + " " + DateHelper.formatDate(
                FORMAT_DATE,
                endCalendar.time
            )
        // Exports adapter.items as they currently are, so the report follows the rows and sort
        // order on screen. If nothing has loaded yet, an empty list is exported.
        when (item.itemId) {
            R.id.menu_excel -> {
                val excelReport = ExcelReport<FuelFillDrainDetailItem>(this)
                excelReport.generate(
                    getString(R.string.fill_drain_detail),
                    fileName,
                    (FuelFillDrainDetailItem.Companion).getTitleItems(this),
                    adapter.items
                )
            }
            R.id.menu_pdf -> {
                val pdfReport = PdfReport<FuelFillDrainDetailItem>(this)
                pdfReport.generate(
                    getString(R.string.fill_drain_detail),
                    fileName,
                    (FuelFillDrainDetailItem.Companion).getTitleItems(this),
                    adapter.items
                )
            }
        }
        // Items other than the two export entries, such as home-up, are left to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Gives the adapter the row's raw dateTime text as a string.
     */
    class DateTimeExtractor : TableAdapter.ItemFilter<FuelFillDrainDetailItem> {
        override fun apply(source: FuelFillDrainDetailItem): String {
            return source.dateTime
        }
    }

    // Orders rows by the clicked column; text columns compare ignoring case.
    private class ColumnComparator(private val columnIndex: Int) :
        Comparator<FuelFillDrainDetailItem> {
        /**
         * A column index outside 0 to 9 returns 0, so every row counts as equal and the sort has
         * no effect.
         */
        override fun compare(
            o1: FuelFillDrainDetailItem,
            o2: FuelFillDrainDetailItem
        ): Int {
            when (columnIndex) {
                0 -> {
                    return o1.dateTime.compareTo(o2.dateTime, true)
                }
                1 -> {
                    return o1.location.compareTo(o2.location, true)
                }
                2 -> {
                    return o1.running.compareTo(o2.running, true)
                }
                3 -> {
                    return o1.idle.compareTo(o2.idle, true)
                }
                4 -> {
                    // Columns 4 to 8 use their own natural compareTo without the ignore-case flag.
                    return o1.distance.compareTo(o2.distance)
                }
                5 -> {
                    return o1.fuelConsumed.compareTo(o2.fuelConsumed)
                }
                6 -> {
                    return o1.beforeFuelEvent.compareTo(o2.beforeFuelEvent)
                }
                7 -> {
                    return o1.afterFuelEvent.compareTo(o2.afterFuelEvent)
                }
                8 -> {
                    return o1.diff.compareTo(o2.diff)
                }
                9 -> {
                    return o1.eventType.compareTo(o2.eventType, true)
                }
            }
            return 0
        }
    }

    companion object {
        /**
         * The same day-month-year pattern formats both the API date parameters and the dates in
         * the export file name.
         */
        private const val FORMAT_DATE = "dd-MM-yyyy"
    }
}
