/*
 * Shows one vehicle's stops over a date range as a sortable table, lets the user open any stop on
 * a map, and exports the table to Excel or PDF. The vehicle and the starting range come from a
 * summary item in the launching intent. The range lives in the inherited startCalendar and
 * endCalendar, and the date dialog returns a new range under request code 1015, which triggers a
 * reload. setupViews must create tableAdapter before fetchStoppages runs, because each fetch
 * clears the adapter and then fills it.
 */
package welratec.trakzee.reports.stoppage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.adapter.StoppageDetailAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.model.ColumnHeader
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.StopSummaryItem
import welratec.trakzee.models.StoppageDetailItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar
import java.util.Comparator

class StoppageDetailActivity : GeofenceActivity() {

    private var vehicleId = 0
    /**
     * Range preset index; it is only passed to the date dialog and to formatDateRange, and it
     * defaults to 1.
     */
    private var datePosition = 1
    private var vehicleNumber = ""
    private var tableAdapter: StoppageDetailAdapter? = null
    /**
     * Sent to the API as is: "Open" for the first load, then "Filter" once the user has picked a
     * range in the dialog.
     */
    private var statusFilter = "Open"

    private fun setupViews() {
        setupToolbar()
        enableHomeUp()
        // The "stoppageSummaryData" extra must be a StopSummaryItem, because the cast fails on a
        // missing or different value.
        intent?.let {
            val stoppageData =
                intent.getSerializableExtra("stoppageSummaryData") as StopSummaryItem
            vehicleId = stoppageData.vehicleID
            vehicleNumber = stoppageData.vehicleNumber

            // A missing "from" or "to" extra leaves the calendar at 0 ms, the start of the epoch.
            startCalendar.timeInMillis = it.getLongExtra("from", 0L)
            endCalendar.timeInMillis = it.getLongExtra("to", 0L)

            datePosition = intent.getIntExtra("datePosition", 1)
        }
        findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
            formatDateRange(datePosition, startCalendar, endCalendar)
        setBarTitle(vehicleNumber)
        val fixTableLayout = findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        val titleItems = (StoppageDetailItem.Companion).getTitleItems(this)
        val widths = ArrayList<ColumnHeader>()
        // The widths list is passed empty; the last argument is the stop number column title.
        tableAdapter =
            StoppageDetailAdapter(fixTableLayout, titleItems, widths, getString(R.string.master_stop_no))

        fetchStoppages()

        // Sends the current range and preset to the dialog; its answer arrives in onActivityResult
        // with the same code, 1015.
        findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            val filterIntent =
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            startActivityForResult(filterIntent, 1015)
        }
        // Sorts the clicked column index with a comparator built for that column.
        tableAdapter?.setOnTitleClickListener { column, _, _ ->
            tableAdapter?.sortColumn(column, ColumnComparator(column))
        }
        // Passes the clicked row itself as a Serializable extra under the key StoppageMapActivity
        // reads.
        tableAdapter?.setOnItemClickListener { _, item ->
            startActivity(
                Intent(this, StoppageMapActivity::class.java)
                    .putExtra("vehicleNo", vehicleNumber)
                    .putExtra("stoppageDetailData", item)
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchStoppages() {
        // Without permissions no request is made; the permission request is issued instead.
        if (hasPermissions()) {
            hideProgress()
            // Clearing first makes a fetch after a range change replace the rows instead of
            // appending to them.
            tableAdapter?.clear()
            // Both bounds are sent as "dd-MM-yyyy HH:mm:ss". The call runs on the io scheduler and
            // delivers on the main thread, where the adapter is updated.
            apiService.getStopPageDetailSummary(
                preferences.getUserId(),
                vehicleId,
                DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    startCalendar.time
                ),
                DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    endCalendar.time
                ),
                statusFilter,
                "1218",
                "Overview",
                "",
                0
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : BasePresenter<ApiResponse<ArrayList<StoppageDetailItem>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<StoppageDetailItem>>) {
                    try {
                        // A null data list leaves the table empty; an exception while adding rows
                        // is only printed.
                        response.data?.let { tableAdapter?.addData(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } else {
            requestPermissions()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog leaves the range, the preset and the rows unchanged.
        if (requestCode == 1015) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result must carry an intent, because `!!` throws on null. A missing extra
                // falls back to the current time.
                startCalendar.timeInMillis =
                    data?.getLongExtra("from", Calendar.getInstance().timeInMillis)!!
                endCalendar.timeInMillis =
                    data.getLongExtra("to", Calendar.getInstance().timeInMillis)!!
                datePosition = data.getIntExtra("datePosition", 1)
                // Rebuilds the options menu, so onCreateOptionsMenu runs updateDownloadMenu again
                // for the new range.
                invalidateOptionsMenu()
                findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
                    formatDateRange(datePosition, startCalendar, endCalendar)
                statusFilter = "Filter"
                fetchStoppages()
            }
        }
    }

    // Orders rows by the clicked column; on the stop number column "end" rows come first
    // and numeric stop numbers are compared as numbers.
    private inner class ColumnComparator(private val column: Int) : Comparator<StoppageDetailItem> {
        /**
         * On column 0, "end" sorts before everything and two "end" rows are equal. Two numeric
         * stop numbers compare as numbers, so "2" comes before "10", where a text compare would
         * put "10" first. Columns 1 to 4 compare duration, arrival, departure and location as
         * text, ignoring case. Any other column compares "" with "" and gives 0.
         */
        override fun compare(first: StoppageDetailItem?, second: StoppageDetailItem?): Int {
            var s1: String? = ""
            var s2: String? = ""
            when (column) {
                0 -> {
                    if (first!!.stopNo == "end") return if (second!!.stopNo == "end") 0 else -1
                    else if (second!!.stopNo == "end") return 1
                    else {
                        val n1 = first.stopNo.toIntOrNull()
                        val n2 = second.stopNo.toIntOrNull()
                        // Exactly one side is numeric; for example "3" against "start" returns -1,
                        // so numbered stops come before named ones.
                        if ((n1 == null) != (n2 == null)) return if (n1 != null) -1 else 1
                        try {
                            return first.stopNo.toInt().compareTo(second.stopNo.toInt())
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        // Reached when both stop numbers are non-numeric and neither is "end", as
                        // with "start" against "continue"; those rows are then ordered by
                        // duration.
                        s1 = first.duration
                        s2 = second!!.duration
                    }
                }
                1 -> {
                    s1 = first?.duration
                    s2 = second?.duration
                }
                2 -> {
                    s1 = first?.arrival
                    s2 = second?.arrival
                }
                3 -> {
                    s1 = first?.departure
                    s2 = second?.departure
                }
                4 -> {
                    s1 = first?.location
                    s2 = second?.location
                }
            }
            // This is a plain text compare, so time and duration strings sort by their characters,
            // not by their values. The chosen fields must be non-null.
            return s1!!.compareTo(s2!!, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews looks up views in this layout, so it has to run after setContentView.
        setContentView(R.layout.activity_master_report_detail)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the export subtitle as vehicle number, the localized "from", the start day, the
        // localized "to" and the end day, with days in "dd-MM-yyyy".
        val dateTime =
            "$vehicleNumber ${getString(R.string.from)} ${DateHelper.formatDate("dd-MM-yyyy", startCalendar.time)} ${getString(
                R.string.to
            )} ${DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports the rows the adapter currently holds under the same column titles as the
                // table; the rows are null if the adapter was never created.
                ExcelReport<StoppageDetailItem>(this).generate(
                    getString(R.string.stoppage_detail),
                    dateTime,
                    (StoppageDetailItem.Companion).getTitleItems(this),
                    tableAdapter?.getItems()
                )
            }
            R.id.menu_pdf -> {
                PdfReport<StoppageDetailItem>(this).generate(
                    getString(R.string.stoppage_detail),
                    dateTime, (StoppageDetailItem.Companion).getTitleItems(this),
                    tableAdapter?.getItems()
                )
            }
        }
        // Other items, such as home-up, are handled by the base class.
        return super.onOptionsItemSelected(item)
    }
}
