// Travel detail of one vehicle (row tap on the travel summary): day-wise distance bar chart plus the day-wise travel table, with date filter and PDF/Excel export.
package welratec.trakzee.reports.travelsummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageButton
import app.base.BasePresenter
import app.network.ApiResponse
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import java.util.Calendar
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.TravelAndStopSummaryItem
import welratec.trakzee.models.TravelDetailItem
import welratec.trakzee.models.TravelDetailWithGraphItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class TravelDetailActivity : GeofenceActivity() {

    /**
     * The summary row that opened this screen: its vehicleID drives the request, and its
     * vehicleNumber sets the title and the export header. The cast throws if the extra is missing.
     */
    private lateinit var summaryItem: TravelAndStopSummaryItem
    private var tableAdapter: TableAdapter<TravelDetailItem>? = null
    private lateinit var barChart: BarChart
    private var datePosition = 1
    /**
     * Sent as the report type: "Open" for the first load, then "Filter" once the user applies a
     * date range.
     */
    private var reportType = "Open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_detail)
        setupToolbar()
        enableHomeUp()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        summaryItem = intent.getSerializableExtra("travelSummaryData") as TravelAndStopSummaryItem
        // startCalendar and endCalendar belong to the base activity; the summary's range is copied
        // into them, and each keeps its current value if its extra is missing.
        startCalendar.timeInMillis = intent.getLongExtra("from", startCalendar.timeInMillis)
        endCalendar.timeInMillis = intent.getLongExtra("to", endCalendar.timeInMillis)
        datePosition = intent.getIntExtra("datePosition", 1)
        // A null vehicle number gives an empty title.
        setBarTitle(summaryItem.vehicleNumber ?: "")
        updateDateTitle()

        barChart = findViewById(R.id.barChartTravelDetail)
        barChart.description.isEnabled = false
        barChart.setNoDataText(getString(R.string.no_data_available))

        tableAdapter = TableAdapter<TravelDetailItem>(
            findViewById<FixTableLayout>(R.id.fixTableLayout),
            (TravelDetailItem.Companion).getTitleItems(this),
            ArrayList(),
            getString(R.string.master_date)
        )
        // Tapping a column header sorts the table on that column with DetailComparator.
        tableAdapter?.setOnTitleClickListener { index, _, _ ->
            tableAdapter?.sortColumn(index, DetailComparator(index))
        }

        findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            // time.time is the millisecond value of each bound, the same unit the dialog returns.
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
        loadDetail()
    }

    private fun updateDateTitle() {
        findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
            formatDateRange(datePosition, startCalendar, endCalendar)
    }

    private fun loadDetail() {
        if (!hasPermissions()) {
            requestPermissions()
            return
        }
        // The table is cleared before loading, so each response replaces the rows instead of
        // appending to them.
        tableAdapter?.clear()
        showProgress()
        // Both dates are sent as day-month-year plus time; the other fixed arguments are the same
        // on every call.
        apiService.getTravelDetailSummary(
            preferences.getUserId(),
            summaryItem.vehicleID,
            DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time),
            DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
            reportType,
            "1229",
            "Overview",
            "",
            0
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<TravelDetailWithGraphItem>>(this) {
                override fun onData(response: ApiResponse<TravelDetailWithGraphItem>) {
                    // The table and the chart come from one response: missing report data leaves
                    // the table empty, and missing graph data clears the chart.
                    response.data?.reportData?.let { tableAdapter?.addData(it) }
                    showGraph(response.data?.graphData)
                }
            })
    }

    // One bar per day: the distance travelled that day.
    private fun showGraph(graphData: ArrayList<TravelDetailWithGraphItem.TravelDetailGraphData>?) {
        // Covers both a null and an empty list; clear() removes the old bars, so a new range with
        // no data does not keep showing the previous chart.
        if (graphData.isNullOrEmpty()) {
            barChart.clear()
            return
        }
        val entries = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        // Each bar's x value is its list index, and the labels are built in the same order, so
        // IndexAxisValueFormatter puts the third item's rdate under x = 2.
        graphData.forEachIndexed { index, item ->
            entries.add(BarEntry(index.toFloat(), item.distance))
            labels.add(item.rdate ?: "")
        }
        val dataSet = BarDataSet(entries, getString(R.string.distance))
        barChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        barChart.data = BarData(dataSet)
        barChart.invalidate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra falls back to the current time here rather than to the old bound.
            startCalendar.timeInMillis = data.getLongExtra("from", Calendar.getInstance().timeInMillis)
            endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            // Rebuilds the options menu, so onCreateOptionsMenu and updateDownloadMenu run again
            // after the new range.
            invalidateOptionsMenu()
            updateDateTitle()
            // Set before loadDetail so the reload goes out as a filtered request.
            reportType = "Filter"
            loadDetail()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        // The menu parameter is nullable here; the download items are adjusted only when a menu is
        // present.
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Export heading: the vehicle number, then the localized "from" and "to" words around the
        // two dates in dd-MM-yyyy form.
        val title = (summaryItem.vehicleNumber ?: "") + " " + getString(R.string.from) + " " +
                DateHelper.formatDate("dd-MM-yyyy", startCalendar.time) + " " + getString(R.string.to) + " " +
                DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)
        when (item.itemId) {
            // Both exports take the rows the table holds at the time of the tap, with the travel
            // summary title and the same column titles as the table.
            R.id.menu_pdf -> PdfReport<TravelDetailItem>(this).generate(
                getString(R.string.travel_summary), title, (TravelDetailItem.Companion).getTitleItems(this), tableAdapter?.items
            )
            R.id.menu_excel -> ExcelReport<TravelDetailItem>(this).generate(
                getString(R.string.travel_summary), title, (TravelDetailItem.Companion).getTitleItems(this), tableAdapter?.items
            )
        }
        // Export items do not consume the event; it still goes on to the superclass.
        return super.onOptionsItemSelected(item)
    }

    // Sorts the detail table by the tapped column (columns follow TravelDetailItem's title items).
    private class DetailComparator(private val column: Int) : Comparator<TravelDetailItem> {
        /**
         * Column indexes must follow the order of TravelDetailItem's title items; any index
         * outside 0 to 9 returns 0 and leaves the order unchanged.
         */
        override fun compare(o1: TravelDetailItem, o2: TravelDetailItem): Int = when (column) {
            // Column 0 sorts on the millisecond value rather than on any date text.
            0 -> o1.millisecond.compareTo(o2.millisecond)
            // Text columns compare case-insensitively, and a null value counts as an empty string,
            // so it sorts before any text.
            1 -> (o1.ignitionOn ?: "").compareTo(o2.ignitionOn ?: "", true)
            2 -> o1.runningdistance.compareTo(o2.runningdistance)
            3 -> (o1.runningtime ?: "").compareTo(o2.runningtime ?: "", true)
            4 -> (o1.ideltime ?: "").compareTo(o2.ideltime ?: "", true)
            5 -> (o1.stoptime ?: "").compareTo(o2.stoptime ?: "", true)
            6 -> (o1.inactivetime ?: "").compareTo(o2.inactivetime ?: "", true)
            7 -> (o1.avgspeed ?: "").compareTo(o2.avgspeed ?: "", true)
            8 -> (o1.maxspeed ?: "").compareTo(o2.maxspeed ?: "", true)
            9 -> (o1.ignitionOff ?: "").compareTo(o2.ignitionOff ?: "", true)
            else -> 0
        }
    }
}
