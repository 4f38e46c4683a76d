/*
 * Shows one driver's eco-driving events in a fixed-header table and exports the rows the table
 * holds to PDF or Excel. initViews takes the summary row and date range from the intent and builds
 * the table adapter. loadData then fetches the events on an IO thread and hands them to the
 * adapter on the main thread. The same adapter is shared by the column-sort listener, the search
 * view bound in onCreateOptionsMenu and both exports, so a sort changes the order of exported
 * rows. The adapter must exist before loadData or the menu touch it.
 */
package welratec.trakzee.reports.ecodriving

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.adapter.TableAdapter.ItemFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ids.ViewIds
import app.base.BasePresenter
import app.network.ApiResponse
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.EcoDrivingDetailItem
import welratec.trakzee.models.EcoDrivingDetailItem.EcoDrivingDetail
import welratec.trakzee.models.EcoDrivingSummaryItem.EcoDrivingSummary
import welratec.trakzee.util.PopupMenuHelper
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MySearchView

class EcoDrivingDetailActivity : GeofenceActivity() {
    /**
     * Passed as the status argument of every detail request; nothing in this class reassigns it,
     * so each request asks for "Open".
     */
    private var status = "Open"
    private lateinit var ecoDrivingSummaryItem: EcoDrivingSummary
    private lateinit var adapter: TableAdapter<EcoDrivingDetail>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail_with_toolbar)
        initViews()
    }

    private fun initViews() {
        setupToolbar()
        enableHomeUp()
        // Gives the lateinit field a value even when intent is null, so reading driverName on the
        // title line cannot hit an uninitialised property.
        ecoDrivingSummaryItem = EcoDrivingSummary()
        intent?.let {
            // The extra is required: if it is missing, getSerializableExtra returns null and the
            // cast to a non-null type throws.
            ecoDrivingSummaryItem = it.getSerializableExtra("ecoDrivingSummary") as EcoDrivingSummary
            // A missing "from" or "to" extra falls back to 0, the epoch; here the calendars only
            // feed the export title.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
        }
        setBarTitle(ecoDrivingSummaryItem.driverName)
        val tableLayout: FixTableLayout = findViewById(ViewIds.fixTableLayout)
        // The table starts empty and is filled when the request answers; the last argument is a
        // string shown by the adapter for the date-time column.
        adapter = TableAdapter(tableLayout, (EcoDrivingDetail.Companion).getTitleItems(this), ArrayList(), getString(R.string.master_date_time))
        // Each provider turns a row into the text of one field: violation, location, duration,
        // type or penalty. No provider is given for the date-time column.
        adapter.addFilters(ViolationTextProvider(), LocationTextProvider(), DurationTextProvider(), TypeTextProvider(), PenaltyTextProvider())
        loadData()
        // Clicking a column title re-sorts the held rows with a comparator keyed to that column's
        // index.
        adapter.setOnTitleClickListener { column, _, _ ->
            adapter.sortColumn(
                column,
                DetailComparator(column)
            )
        }
    }

    private fun loadData() {
        if (hasPermissions()) {
            // The table is cleared before each request, so stale rows from an earlier load are not
            // mixed with the new answer.
            hideProgress()
            adapter.clear()
            // The request is keyed by the summary's pId, the status field and the stored
            // sub-action, plus fixed literal arguments.
            apiService.getEcoDrivingDetail(ecoDrivingSummaryItem.pId, status, preferences.getSubAction(), "2812", "Overview", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<EcoDrivingDetailItem>>(this) {
                    // Runs on the main thread because of observeOn; a response whose data is null
                    // makes the !! throw.
                    override fun onData(response: ApiResponse<EcoDrivingDetailItem>) {
                        this@EcoDrivingDetailActivity.hideLoading()
                        val list = response.data
                        // Replaces the table contents with the fetched event list.
                        adapter.setItems(list!!.ecoDrivingDetails)
                    }
                })
        } else {
            requestPermissions()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search_and_filter, menu)
        // The shared menu resource has a filter entry, but this screen shows only search and
        // download.
        menu?.findItem(R.id.menu_filter)?.isVisible = false
        // The cast needs menu_search to declare a MySearchView action view; binding it to the
        // adapter lets typed text act on the same rows the table and exports use.
        val searchView = menu?.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
        updateDownloadMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export heading is the driver name, a dash, the localised "from" and "to" labels and
        // both range dates formatted as day-month-year.
        val title = ecoDrivingSummaryItem.driverName + " - " + getString(R.string.from) + " " +
                DateHelper.formatDate(
                    "dd-MM-yyyy",
                    startCalendar.time
                ) + " " + getString(
            R.string.to
        ) + " " +
                DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)
        // Download does not export directly; it opens a popup anchored at the toolbar's end, and
        // the chosen entry picks the format.
        if (item.itemId == R.id.menu_download) {
            val toolbar: CustomToolbar = findViewById(ViewIds.toolbar)
            PopupMenuHelper
                .instance.showPopupMenu(this, R.menu.menu_pdf_excel, toolbar, Gravity.END)
                .setOnMenuItemClickListener { ecoDrivingDetail ->
                    when (ecoDrivingDetail.itemId) {
                        R.id.menu_pdf -> {
                            val pdfReport = PdfReport<EcoDrivingDetail>(this@EcoDrivingDetailActivity)
                            pdfReport.generate(
                                getString(R.string.eco_driving_detail),
                                title,
                                (EcoDrivingDetail.Companion).getTitleItems(this@EcoDrivingDetailActivity),
                                adapter.items
                            )
                        }

                        R.id.menu_excel -> {
                            val excelReport = ExcelReport<EcoDrivingDetail>(this@EcoDrivingDetailActivity)
                            excelReport.generate(
                                getString(R.string.eco_driving_detail),
                                title,
                                (EcoDrivingDetail.Companion).getTitleItems(this@EcoDrivingDetailActivity),
                                adapter.items
                            )
                        }
                    }
                    // Returning true marks the popup click as handled for both formats.
                    true
                }
        }
        // Every item, download included, is still passed to the superclass.
        return super.onOptionsItemSelected(item)
    }

    private class ViolationTextProvider : ItemFilter<EcoDrivingDetail> {
        override fun apply(item: EcoDrivingDetail): String {
            return item.violation
        }
    }

    private class LocationTextProvider : ItemFilter<EcoDrivingDetail> {
        override fun apply(item: EcoDrivingDetail): String {
            return item.location
        }
    }

    private class DurationTextProvider : ItemFilter<EcoDrivingDetail> {
        override fun apply(item: EcoDrivingDetail): String {
            return item.duration
        }
    }

    private class TypeTextProvider : ItemFilter<EcoDrivingDetail> {
        override fun apply(item: EcoDrivingDetail): String {
            return item.type
        }
    }

    /**
     * Penalty is numeric, so it is converted to text; the other providers return String fields as
     * they are.
     */
    private class PenaltyTextProvider : ItemFilter<EcoDrivingDetail> {
        override fun apply(item: EcoDrivingDetail): String {
            return item.penalty.toString()
        }
    }

    /**
     * Column indices follow the title row order. Column 0 compares timemillis rather than shown
     * text, columns 1–4 compare strings ignoring case, and column 5 compares penalty as a number.
     * Any other index returns 0, leaving the order as it is.
     */
    private class DetailComparator(private val column: Int) : Comparator<EcoDrivingDetail> {
        override fun compare(x: EcoDrivingDetail, y: EcoDrivingDetail): Int {
            return when (column) {
                0 -> x.timemillis.compareTo(y.timemillis)
                1 -> x.location.compareTo(y.location, ignoreCase = true)
                2 -> x.violation.compareTo(y.violation, ignoreCase = true)
                3 -> x.type.compareTo(y.type, ignoreCase = true)
                4 -> x.duration.compareTo(y.duration, ignoreCase = true)
                5 -> x.penalty.compareTo(y.penalty)
                else -> 0
            }
        }
    }
}
