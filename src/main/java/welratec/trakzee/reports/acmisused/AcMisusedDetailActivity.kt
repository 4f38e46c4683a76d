/*
 * Lists one vehicle's AC-misuse periods in a sortable fixed table, starting from a summary row
 * passed in the launching intent. onCreate reads that row and the time range, builds the table
 * adapter and calls loadData. loadData fetches rows on an IO thread and adds them to the adapter
 * on the main thread. Header taps re-sort through ColumnComparator, and the export menu writes the
 * adapter's current items to PDF or Excel. A date-filter result updates the range, switches the
 * request status and reloads, while tapping a row opens the map screen for that point.
 */
package welratec.trakzee.reports.acmisused

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import app.core.report.ReportAdapter
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.model.ColumnHeader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AcMisusedDetailItem
import welratec.trakzee.models.AcMisusedSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class AcMisusedDetailActivity : GeofenceActivity(), ReportAdapter.OnItemClickListener<AcMisusedDetailItem> {
    private var summaryItem: AcMisusedSummaryItem? = null
    /**
     * Sent with every detail request; it stays "Open" until a date-filter result arrives, then
     * becomes "Filter".
     */
    private var filterStatus = STATUS_OPEN
    /**
     * Preset index from the caller, defaulting to 1; it is used to format the range title and is
     * passed to the filter dialog and back.
     */
    private var datePosition = 1
    private var vehicleId = 0
    private var vehicleNo = ""
    private var adapter: ReportAdapter<AcMisusedDetailItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        setupToolbar()
        enableHomeUp()
        findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).visibility = View.GONE
        findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).visibility = View.GONE

        // The summary extra must be present, because vehicleId and vehicleNo come from it and
        // openMap reads it again later. Missing "from" or "to" extras set the calendars to 0
        // millis.
        if (intent != null) {
            summaryItem =
                intent.getSerializableExtra("AcMisusedSummaryData") as AcMisusedSummaryItem
            vehicleId = summaryItem!!.vehicleId
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition =
                intent.getIntExtra("datePosition", 1)
            vehicleNo = summaryItem!!.vehicleNo
        }
        findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text = formatDateRange(
            datePosition,
            startCalendar,
            endCalendar
        )
        setBarTitle(vehicleNo)
        Log.e("vehicle no", summaryItem!!.vehicleId.toString())

        val fixTableLayout = findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        val titleItems = (AcMisusedDetailItem.Companion).getTitleItems(this)
        val items = ArrayList<ColumnHeader>()
        // The adapter starts with no rows; loadData fills it once the request returns.
        adapter = ReportAdapter(fixTableLayout, titleItems, items, getString(R.string.no), this)

        loadData()
        // Tapping a header sorts the rows by that column's index through ColumnComparator.
        adapter?.setOnTitleClickListener { columnIndex, _, _ ->
            adapter?.sortColumn(
                columnIndex,
                ColumnComparator(columnIndex)
            )
        }
        findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    ReportDateDialogFilter::class.java
                )
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                REQUEST_TIME_FILTER
            )
        }
    }

    private fun loadData() {
        if (hasPermissions()) {
            // onData only adds rows, so existing rows are cleared first to make a reload replace
            // the table rather than extend it.
            if (adapter!!.itemCount > 0) adapter!!.clear()
            hideProgress()
            // Both ends of the range are sent as "dd-MM-yyyy HH:mm:ss" strings, together with the
            // current filterStatus.
            apiService.getAcMisusedDetail(
                preferences.getUserId(), vehicleId, DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                filterStatus, "1363", "Overview", preferences.getSubAction(), 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<AcMisusedDetailItem>>>(this) {
                    // A null data list leaves the table empty, and any exception while adding rows
                    // is printed without being shown to the user.
                    override fun onData(response: ApiResponse<ArrayList<AcMisusedDetailItem>>) {
                        try {
                            val list = response.data
                            if (list != null) {
                                adapter?.addData(list)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            // Without permissions nothing is fetched on this call; the permission request is made
            // instead.
            requestPermissions()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        if (menu != null) {
            // updateDownloadMenu adjusts the inflated export items; returning true shows the menu.
            updateDownloadMenu(menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Export subtitle: vehicle number, the localized "from", the start day, the localized "to"
        // and the end day, with days formatted as dd-MM-yyyy.
        val msg = vehicleNo + " " + getString(R.string.from) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            startCalendar.time
        ) +
                " " + getString(
            R.string.to
        ) + " " +
                DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)
        when (item.itemId) {
            R.id.menu_pdf -> {
                // Both exports use the same title, subtitle and column headers, plus whatever
                // items the adapter holds at that moment.
                val pdfReport = PdfReport<AcMisusedDetailItem>(this)
                pdfReport.generate(
                    getString(R.string.ac_misused_detail),
                    msg,
                    (AcMisusedDetailItem.Companion).getTitleItems(this),
                    adapter?.items
                )
            }
            R.id.menu_excel -> {
                val excelReport = ExcelReport<AcMisusedDetailItem>(this)
                excelReport.generate(
                    getString(R.string.ac_misused_detail),
                    msg,
                    (AcMisusedDetailItem.Companion).getTitleItems(
                        this
                    ),
                    adapter?.items
                )
            }
        }
        // Delegating to super lets items not handled here, such as home-up, keep their default
        // handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Index 0 compares the numeric "no" field, and indexes 1 to 4 compare the string columns while
     * ignoring case; other indexes return -1.
     */
    private class ColumnComparator internal constructor(private val sortIndex: Int) :
        Comparator<AcMisusedDetailItem> {
        override fun compare(o1: AcMisusedDetailItem, o2: AcMisusedDetailItem): Int {
            return when (sortIndex) {
                0 -> o1.no.compareTo(o2.no)
                1 -> o1.fromTime.compareTo(o2.fromTime, true)
                2 -> o1.toTime.compareTo(o2.toTime, true)
                3 -> o1.duration.compareTo(o2.duration, true)
                4 -> o1.location.compareTo(o2.location, true)
                else -> -1
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog or any other request code leaves the range and the table unchanged.
        if (requestCode == REQUEST_TIME_FILTER && resultCode == Activity.RESULT_OK) {
            // If the dialog omits a bound, the current time is used for it.
            startCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            endCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition =
                data.getIntExtra("datePosition", 1)
            // Rebuilds the options menu so updateDownloadMenu runs again for the new range.
            invalidateOptionsMenu()
            findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
                formatDateRange(
                    datePosition, startCalendar,
                    endCalendar
                )
            filterStatus = STATUS_FILTER
            loadData()
        }
    }

    override fun openMap(item: AcMisusedDetailItem) {
        // the point's latitude and longitude are sent under the "from" and "to" keys
        startActivity(
            Intent(
                this,
                AcMisusedMapActivity::class.java
            ).putExtra("AcMisusedDetailData", item)
                .putExtra("vehicleId", summaryItem!!.vehicleId)
                .putExtra("vehicleNo", summaryItem!!.vehicleNo)
                .putExtra("from", item.lat)
                .putExtra("to", item.lng)
        )
    }

    companion object {
        protected const val STATUS_OPEN = "Open"
        private const val STATUS_FILTER = "Filter"
        /**
         * Ties the filter dialog's result to the check in onActivityResult.
         */
        private const val REQUEST_TIME_FILTER = 1015
    }
}
