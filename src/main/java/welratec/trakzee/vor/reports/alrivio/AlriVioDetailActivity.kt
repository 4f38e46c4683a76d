/*
 * Shows a detail table for one summary row passed in through the launching intent: it fetches the
 * detail rows for the given date range, and lets the user change that range, sort columns, export
 * the table and open playback for a row. initialize copies the intent extras into the id fields
 * and the two calendars, calls fetchReport, and then builds the PathTableAdapter with its filter
 * and sort handler. A range picked in the date dialog returns through onActivityResult under
 * request code 1015, which sets filterMode to "Filter" and fetches again. Export titles read
 * alriVioItem, so initialize must have set it before any menu item is handled.
 */
package welratec.trakzee.vor.reports.alrivio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import app.report.PathTableAdapter
import app.alrivio.AlriVioDetail
import app.alrivio.AlriVioSummary
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.main.PlaybackActivity
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class AlriVioDetailActivity : GeofenceActivity(), PathTableAdapter.PathListener {
    private var tableAdapter: PathTableAdapter? = null

    /**
     * The three ids are copied in initialize from the summary's companyId, branchId and
     * vehicleModelId, and sent to the API in that order.
     */
    private var groupId: Int = 0
    private var vehicleId: Int = 0
    private var vehicleType: Int = 0
    private var vehicleNumber = ""
    /**
     * Empty on the first load; it becomes "Filter" once a range comes back from the date dialog,
     * and is passed to the API unchanged.
     */
    private var filterMode = ""
    private lateinit var alriVioItem: AlriVioSummary
    /**
     * Preset index that formatDateRange uses for the heading; it defaults to 1 when the extra is
     * absent.
     */
    private var datePosition: Int = 0

    /**
     * Without permissions it only requests them and fetches nothing. Otherwise it clears the
     * table, shows progress and runs the request on the io scheduler, handling the result on the
     * main thread, with both calendar bounds formatted as "yyyy-MM-dd HH:mm:ss".
     */
    private fun fetchReport() {
        if (hasPermissions()) {
            tableAdapter?.clear()
            showProgress()
            apiService.getAlriVioDetail(
                preferences.userId,
                groupId,
                vehicleId,
                vehicleType,
                DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", getStartCalendar().time),
                DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", getEndCalendar().time),
                filterMode,
                preferences.timeZone, "2742", "Detail", 0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<AlriVioDetail>>(this) {
                    override fun onData(response: ApiResponse<AlriVioDetail>) {
                        // A response with null data adds nothing, so the table stays cleared.
                        val item = response.data ?: return
                        tableAdapter?.addData(item.alriVioDetail)
                    }
                })
        } else requestPermissions()
    }
    private fun initialize() {
        setupToolbar()
        enableHomeUp()
        intent?.also {
            // The cast throws if the extra is missing or holds another type, and alriVioItem stays
            // unset.
            alriVioItem =
                intent.getSerializableExtra("alriVioData") as AlriVioSummary
            groupId = alriVioItem.companyId
            vehicleId = alriVioItem.branchId
            vehicleType = alriVioItem.vehicleModelId
            vehicleNumber = alriVioItem.vehicleModel
            // A missing from or to extra gives 0 milliseconds, the epoch start.
            getStartCalendar().timeInMillis = intent.getLongExtra("from", 0)
            getEndCalendar().timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
            findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text = formatDateRange(datePosition,getStartCalendar(),getEndCalendar())
        setBarTitle(vehicleNumber)

           fetchReport()


            tableAdapter = PathTableAdapter(
                findViewById<FixTableLayout>(ViewIds.fixTableLayout),
                AlriVioDetail.HEADERS.buildHeaders(this),
                arrayListOf(),
                getString(R.string.vehicle),
                this
            )

        findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", getStartCalendar().time.time)
                    .putExtra("to", getEndCalendar().time.time)
                    .putExtra("datePosition", datePosition), 1015
            )
        }

        // The filter gives each row's invoice number as text, which is the string the adapter
        // filters on.
        tableAdapter?.addFilters(
            *arrayOf(object : TableAdapter.ItemFilter<AlriVioDetail> {
                override fun apply(item: AlriVioDetail) = item.invoiceNo.toString()
            })
        )

        // Columns 0 to 6 map to row fields, and the text fields compare case-insensitively. Any
        // other column index makes every pair compare equal.
        tableAdapter?.setOnTitleClickListener { column, _, titleView ->
            tableAdapter?.sortColumn(
                column,
                object : Comparator<AlriVioDetail> {
                    override fun compare(
                        p0: AlriVioDetail,
                        p1: AlriVioDetail
                    ) = when (column) {
                        0 -> p0.vehicle.compareTo(p1.vehicle, true)
                        1 -> p0.invoiceNo.compareTo(p1.invoiceNo)
                        2 -> p0.rentDateTime.compareTo(p1.rentDateTime, true)
                        3 -> p0.returnTime.compareTo(p1.returnTime, true)
                        4 -> p0.durationType.compareTo(p1.durationType, true)
                        5 -> p0.rentDuration.compareTo(p1.rentDuration)
                        6 -> p0.distance.compareTo(p1.distance)
                        else -> 0
                    }
                }
            )
        }
    }

    /**
     * Playback uses the row's own vehicle and playback window rather than the report's range, and
     * the fromTripDetail flag marks where the call came from. Without permissions it only requests
     * them.
     */
    override fun onPathClick(item: AlriVioDetail) {
        if (hasPermissions()) {
            startActivity(
                Intent(this, PlaybackActivity::class.java)
                    .putExtra("vehicleId", item.vehicleId)
                    .putExtra("speedUnit", item.speedUnit)
                    .putExtra("vehicleType", item.vehicleType)
                    .putExtra("from", item.playbackStartMillis)
                    .putExtra("to", item.playbackEndMillis)
                    .putExtra("datePosition", datePosition)
                    .putExtra("fromTripDetail", true)
            )
        } else requestPermissions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        // This runs each time the menu is rebuilt, including after invalidateOptionsMenu in
        // onActivityResult.
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built as company - branch -- model - from start to end, with both dates as "dd-MM-yyyy"
        // from the current calendars.
        val title: String =
            "${alriVioItem.company} - ${alriVioItem.branch} -- " +
                "${alriVioItem.vehicleModel} - ${getString(R.string.from)} ${DateHelper.formatDate(
                    "dd-MM-yyyy",
                    getStartCalendar().time)} ${getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy",
                    getEndCalendar().time)}"
        when (item.itemId) {
            // Both exports take the adapter's current items with the same headers as the table. If
            // the adapter is null, null is passed.
            R.id.menu_excel -> ExcelReport<AlriVioDetail>(this).generate(
                getString(R.string.vehicle_utilization_detail), title,
                AlriVioDetail.HEADERS.buildHeaders(this),
                tableAdapter?.items
            )

            R.id.menu_pdf -> PdfReport<AlriVioDetail>(this).generate(
                getString(R.string.vehicle_utilization_detail), title,
                AlriVioDetail.HEADERS.buildHeaders(this),
                tableAdapter?.items
            )
        }
        // The item always reaches super, including the home-up button enabled in initialize.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog or another request code leaves the range and table unchanged.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // data is asserted non-null here, and a missing extra falls back to the current time.
            getStartCalendar().timeInMillis =
                data!!.getLongExtra("from", System.currentTimeMillis())
            getEndCalendar().timeInMillis = data.getLongExtra("to", System.currentTimeMillis())
            datePosition = data.getIntExtra("datePosition", 1)
            invalidateOptionsMenu()
            findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text = formatDateRange(datePosition,getStartCalendar(),getEndCalendar())
            filterMode = "Filter"
            fetchReport()

        }
    }

}
