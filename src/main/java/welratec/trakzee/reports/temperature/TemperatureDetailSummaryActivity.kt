/*
 * Shows one day's temperature readings for a vehicle in a sortable table. The day comes from the
 * detail row passed by TemperatureDetailActivity, and the request spans that day from 00:00:00 to
 * 23:59:00. Header taps sort with SummaryComparator. The export menu writes the current rows to
 * PDF or Excel, titled with the vehicle number and the parent screen's range. Status is fixed at
 * "Open" here, and this screen has no date filter.
 */
package welratec.trakzee.reports.temperature

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.adapter.TemperatureSummaryTableAdapter
import app.base.BasePresenter
import app.ids.ViewIds
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.model.ColumnHeader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.models.MasterTemperatureDetailItem
import welratec.trakzee.models.MasterTemperatureDetailSummaryItem
import welratec.trakzee.widget.GeofenceActivity

class TemperatureDetailSummaryActivity : GeofenceActivity() {
    private var vehicleId = ""
    private var portId = 0
    /**
     * Constant, unlike the detail screen, because this screen offers no filter to change it.
     */
    private val status = "Open"

    private lateinit var adapter: TemperatureSummaryTableAdapter
    /**
     * Both reportDate and temperatureDate take the row's date; reportDate builds the query window,
     * and temperatureDate titles the bar.
     */
    private var reportDate = ""
    private var vehicleNo = ""
    private var fromDate = ""
    private var toDate = ""
    /**
     * Assigned only inside the intent block, and read right after by setBarTitle.
     */
    private lateinit var temperatureDate:String
    private fun setupViews() {
        setupToolbar()
        enableHomeUp()
        intent?.let {
            val temperatureDetailData =
                intent.getSerializableExtra("temperatureDetailData") as MasterTemperatureDetailItem
            temperatureDate = temperatureDetailData.date
            portId = temperatureDetailData.portId
            vehicleId = intent.getStringExtra("vehicleId")
            vehicleNo = intent.getStringExtra("vehicleNo")
            // These strings are already formatted by the parent screen and are only used in the
            // export title.
            fromDate = intent.getStringExtra("from")
            toDate = intent.getStringExtra("to")
            reportDate = temperatureDetailData.date
        }
        setBarTitle(temperatureDate)
        val fixTableLayout = findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        val titleItems = (MasterTemperatureDetailSummaryItem.Companion).getTitleItems(this)
        val items = ArrayList<ColumnHeader>()
        adapter = TemperatureSummaryTableAdapter(
            fixTableLayout,
            titleItems,
            items,
            getString(R.string.master_time)
        )
        loadReport(vehicleId, portId)
        // The column position feeds SummaryComparator directly, so header order must match its
        // cases 0–5.
        adapter.setOnTitleClickListener { columnPosition, holder, order ->
            adapter.sortColumn(
                columnPosition,
                SummaryComparator(columnPosition)
            )
        }
    }

    /**
     * Fetches one day's readings using the row's date. The rows are appended on the main thread,
     * and nothing happens without permissions.
     */
    private fun loadReport(vehicleId: String, portId: Int) {
        if (hasPermissions()) {
            // Clears only when rows exist, so the first load skips the call.
            if (adapter.itemCount > 0) {
                adapter.clear()
            }
            hideProgress()
            // The window is built by appending fixed times to the row's date string as it is,
            // ending at 23:59:00 rather than 23:59:59.
            apiService.getTemperatureDetailSummary(
                preferences.getUserId(),
                "$reportDate 00:00:00",
                "$reportDate 23:59:00",
                vehicleId, portId, status, preferences.getSubAction(), "1612", "Overview", 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<MasterTemperatureDetailSummaryItem>>>(
                        this
                    ) {
                    override fun onData(response: ApiResponse<ArrayList<MasterTemperatureDetailSummaryItem>>) {
                        // If addData throws, the trace is printed, and the table keeps whatever it
                        // held at that point.
                        try {
                            response.data?.let {
                                adapter.addData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail_summary)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The title uses the parent screen's from/to range, not this screen's single day.
        val title = vehicleNo + " " +
                getString(R.string.from) + " " + fromDate +
                " " + getString(R.string.to) + " " + toDate
        when (item.itemId) {
            R.id.menu_pdf -> {
                PdfReport<MasterTemperatureDetailSummaryItem>(this).generate(
                    getString(R.string.temperature_detail),
                    title,
                    (MasterTemperatureDetailSummaryItem.Companion).getTitleItems(this),
                    adapter.items
                )
            }
            R.id.menu_excel -> {
                ExcelReport<MasterTemperatureDetailSummaryItem>(this).generate(
                    getString(R.string.temperature_detail),
                    title,
                    (MasterTemperatureDetailSummaryItem.Companion).getTitleItems(this),
                    adapter.items
                )
            }
        }
        // Every item, exported or not, is still passed to super.
        return super.onOptionsItemSelected(item)
    }
}
