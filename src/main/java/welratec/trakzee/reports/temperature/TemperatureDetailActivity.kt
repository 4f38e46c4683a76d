/*
 * Shows one vehicle's temperature detail rows for a date range in a fixed-header table. The rows
 * are fetched from the API on an IO thread and added back on the main thread. The vehicle, port
 * and starting range come from the launching intent. The date filter dialog (request code 1015)
 * can replace the range, which switches status to "Filter" and reloads. Header taps sort with
 * DetailComparator, and row taps open TemperatureDetailSummaryActivity for that row. The export
 * menu writes the adapter's current rows to PDF or Excel.
 */
package welratec.trakzee.reports.temperature

import com.welratec.report.overview.model.ColumnHeader
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageButton
import app.base.BasePresenter
import app.ids.ViewIds
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.MasterTemperatureDetailItem
import welratec.trakzee.models.MasterTemperatureSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class TemperatureDetailActivity : GeofenceActivity() {
    private var vehicleId = ""
    private var portId = 0
    /**
     * Passed to formatDateRange and back to the filter dialog; it stays 1 when neither the intent
     * nor the dialog result supplies it.
     */
    private var datePosition = 1
    /**
     * Sent with every request. It starts as "Open" and becomes "Filter" after the first applied
     * date filter, and nothing sets it back.
     */
    private var status = "Open"

    /**
     * Assigned in setupViews before the first loadReport, which needs it for clear and addData.
     */
    private lateinit var adapter: TableAdapter<MasterTemperatureDetailItem>
    var objectName = ""
        private set

    private fun setupViews() {
        setupToolbar()
        enableHomeUp()
        intent?.let {
            // The extra must be present: the non-null cast throws if it is missing or of another
            // type.
            val temperatureSummaryData =
                intent.getSerializableExtra("temperatureSummaryData") as MasterTemperatureSummaryItem
            vehicleId = temperatureSummaryData.objectId
            objectName = temperatureSummaryData.objectName
            portId = temperatureSummaryData.portId
            // Units are read but not used on this screen
            temperatureSummaryData.temperatureUnit
            temperatureSummaryData.distanceUnit
            // A missing extra gives 0, so the calendar falls back to the epoch start rather than
            // the current time.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            datePosition = intent.getIntExtra(
                "datePosition",
                1
            )
        }
        findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text = formatDateRange(
            datePosition,
            startCalendar,
            endCalendar
        )
        setBarTitle(objectName)
        val fixTableLayout = findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        val titleItems = (MasterTemperatureDetailItem.Companion).getTitleItems(this)
        val items = ArrayList<ColumnHeader>()
        // Built with an empty header list; rows only arrive later through loadReport's addData.
        adapter = TableAdapter(
            fixTableLayout,
            titleItems,
            items,
            getString(R.string.master_date)
        )
        // The request is asynchronous, so the listeners set below are in place before any data can
        // reach the table.
        loadReport(vehicleId, portId)
        // The column position goes straight into DetailComparator, so the order of getTitleItems
        // headers must match the comparator's cases 0–6.
        adapter.setOnTitleClickListener { columnPosition, holder, order ->
            adapter.sortColumn(
                columnPosition,
                DetailComparator(columnPosition)
            )
        }
        adapter.setOnItemClickListener { rowPosition, item ->
            val getItem = adapter.getItem(rowPosition)
            startActivity(
                Intent(this, TemperatureDetailSummaryActivity::class.java)
                    .putExtra("temperatureDetailData", getItem)
                    .putExtra("vehicleId", vehicleId)
                    .putExtra("vehicleNo", objectName)
                    .putExtra("from", DateHelper.formatDate("dd-MM-yyyy", startCalendar.time))
                    .putExtra("to", DateHelper.formatDate("dd-MM-yyyy", endCalendar.time))
            )
            // Clears the stored search query each time a row opens the summary screen.
            preferences.setSearchQuery("")
        }
        findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            // Sends the range as epoch milliseconds; the request code 1015 must match the check in
            // onActivityResult.
            startActivityForResult(
                Intent(
                    this,
                    ReportDateDialogFilter::class.java
                ).putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015
            )
        }
    }

    /**
     * Clears the table, then requests rows for the current calendars formatted as dd-MM-yyyy
     * HH:mm:ss, together with the current status. Returned rows are appended. Without permissions
     * nothing happens, and the old rows stay.
     */
    private fun loadReport(vehicleId: String, portId: Int) {
        if (hasPermissions()) {
            // Clearing first keeps a reload after filtering from appending to the previous range's
            // rows.
            adapter.clear()
            hideProgress()

            apiService.getTemperatureDetail(
                preferences.getUserId(), DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    startCalendar.time
                ),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                vehicleId, portId, status, preferences.getSubAction(), "1612", "Overview", 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<MasterTemperatureDetailItem>>>(
                    this
                ) {
                    override fun onData(response: ApiResponse<ArrayList<MasterTemperatureDetailItem>>) {
                        // A null data list leaves the freshly cleared table empty.
                        response.data?.let {
                            adapter.addData(it)
                        }
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_summary)
        setupViews()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests, and cancelled dialogs, leave the range and table unchanged.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // The !! throws if the dialog returns OK without an intent. Missing from/to extras
            // default to the current time.
            data!!.let {
                startCalendar.timeInMillis =
                    it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis =
                    it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = it.getIntExtra(
                    "datePosition",
                    1
                )
                // Makes onCreateOptionsMenu run again, which re-applies updateDownloadMenu.
                invalidateOptionsMenu()
                findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text = formatDateRange(
                    datePosition,
                    startCalendar,
                    endCalendar
                )
                // Set before loadReport so the reload request already carries "Filter".
                status = "Filter"
                loadReport(vehicleId, portId)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export title is the vehicle name, then the localized from/to words around the range
        // formatted as dd-MM-yyyy.
        val title = objectName + " " +
                getString(R.string.from) + " " +
                DateHelper.formatDate("dd-MM-yyyy", startCalendar.time) + " " +
                getString(R.string.to) + " " +
                DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)
        when (item.itemId) {
            R.id.menu_pdf -> {
                // Exports whatever rows the adapter holds at the moment of the tap, under the same
                // headers the table uses.
                PdfReport<MasterTemperatureDetailItem>(this).generate(
                    getString(R.string.temperature_detail),
                    title,
                    (MasterTemperatureDetailItem.Companion).getTitleItems(this),
                    adapter.items
                )
            }
            R.id.menu_excel -> {
                ExcelReport<MasterTemperatureDetailItem>(this).generate(
                    getString(R.string.temperature_detail),
                    title,
                    (MasterTemperatureDetailItem.Companion).getTitleItems(this),
                    adapter.items
                )
            }
        }
        // Every item, including both exports, still goes on to super.
        return super.onOptionsItemSelected(item)
    }
}
