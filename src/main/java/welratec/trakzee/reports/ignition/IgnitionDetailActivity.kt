/*
 * Shows a table of ignition events for one vehicle, starting from a summary row and a date range
 * passed in the launching intent. onCreate reads those values, builds a sortable table adapter and
 * then calls loadData, which fetches detail rows on an IO thread and adds them to the adapter on
 * the main thread. Tapping a row opens the map screen for that row's own start and reach times.
 * The options menu exports the adapter's current rows to Excel or PDF. A result from the date
 * filter dialog replaces the range, switches the status sent to the service to "Filter" and
 * reloads.
 */
package welratec.trakzee.reports.ignition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.core.report.ReportTableAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_master_report_detail.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.IgnitionDetailItem
import welratec.trakzee.models.IgnitionSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class IgnitionDetailActivity : GeofenceActivity(), ReportTableAdapter.ReportItemListener<IgnitionDetailItem> {

    /**
     * Set from the intent in onCreate; later code dereferences it with !! on that basis.
     */
    private var summaryItem: IgnitionSummaryItem? = null
    private var vehicleId: Int = 0
    /**
     * Preset index shared with the date filter dialog and formatDateRange; defaults to 1 when the
     * intent or result has none.
     */
    private var datePosition = 1
    private var tableAdapter: ReportTableAdapter<IgnitionDetailItem>? = null
    /**
     * Sent with every detail request: "Open" for the first load, then "Filter" after the user
     * picks a range, and it never changes back.
     */
    private var status = "Open"
    private var vehicleNo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        setupToolbar()
        enableHomeUp()

        // Both start hidden, yet the title text is still filled in below.
        tvDateFilterTitle.visibility = View.GONE
        btnDateFilter.visibility = View.GONE

        if (intent != null) {
            // A missing extra makes this cast throw, so the screen needs "ignitionSummaryData" to
            // open.
            summaryItem = intent.getSerializableExtra("ignitionSummaryData") as IgnitionSummaryItem
            vehicleId = summaryItem!!.vehicleId
            // Missing "from" or "to" extras set the calendar to 0 ms.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0L)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0L)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        vehicleNo = summaryItem!!.vehicleNo
        setBarTitle(vehicleNo)
        Log.e("vehicle no", summaryItem!!.vehicleId.toString())
        fixTableLayout.apply {
            // The columns come from getTitleItems and the rows start empty; the last argument
            // routes row taps to onItemClick.
            tableAdapter = ReportTableAdapter(
                this,
                (IgnitionDetailItem.Companion).getTitleItems(this@IgnitionDetailActivity),
                arrayListOf(),
                getString(R.string.status),
                this@IgnitionDetailActivity
            )
            // Sort the rows by the clicked column
            tableAdapter?.setOnTitleClickListener { position, _, _ ->
                tableAdapter?.sortColumn(position, Comparator<IgnitionDetailItem> { lhs, rhs ->
                    when (position) {
                        // position is the index of the clicked title. Positions 0 to 8 each
                        // compare one field, and any other position returns -1. The times are
                        // compared as text, so rows order by the characters of the formatted
                        // string; a true flag makes the comparison ignore case.
                        0 -> lhs.status.compareTo(rhs.status, true)
                        1 -> lhs.startTime.compareTo(rhs.startTime, true)
                        2 -> lhs.startLocation.compareTo(rhs.startLocation)
                        3 -> lhs.endTime.compareTo(rhs.endTime, true)
                        4 -> lhs.endLocation.compareTo(rhs.endLocation, true)
                        5 -> lhs.onDuration.compareTo(rhs.onDuration)
                        6 -> lhs.offDuration.compareTo(rhs.offDuration)
                        7 -> lhs.running.compareTo(rhs.running, true)
                        8 -> lhs.idle.compareTo(rhs.idle)
                        else -> -1
                    }
                })
            }
        }

        // This must run after tableAdapter is assigned, because loadData dereferences it with !!.
        loadData()

        btnDateFilter.setOnClickListener {
            // The current range and preset are passed so the dialog can show them. Code 1015 is
            // what onActivityResult matches.
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
    }

    /**
     * The map window is this row's startMillis to reachMillis, not the report range.
     */
    override fun onItemClick(item: IgnitionDetailItem) {
        val intent = Intent(this, IgnitionDetailMapActivity::class.java)
            .putExtra("ignitionDetailData", item)
            .putExtra("vehicleId", summaryItem!!.vehicleId)
            .putExtra("vehicleNo", summaryItem!!.vehicleNo)
            .putExtra("from", item.startMillis)
            .putExtra("to", item.reachMillis)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let {
            updateDownloadMenu(it)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export header is the vehicle number, the localized "from" word, the start day as
        // dd-MM-yyyy, the localized "to" word and the end day.
        val filterData = vehicleNo + " " + getString(R.string.from) + " " + DateHelper.formatDate("dd-MM-yyyy", startCalendar.time) + " " + getString(R.string.to) + " " + DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)
        when (item.itemId) {
            // Exports whatever rows the adapter holds right now, under the same column titles as
            // the table.
            R.id.menu_excel -> ExcelReport<IgnitionDetailItem>(this).generate(getString(R.string.ignition_detail), filterData, (IgnitionDetailItem.Companion).getTitleItems(this), tableAdapter?.items)
            R.id.menu_pdf -> PdfReport<IgnitionDetailItem>(this).generate(getString(R.string.ignition_detail), filterData, (IgnitionDetailItem.Companion).getTitleItems(this), tableAdapter?.items)
        }
        // Both export branches still fall through to the superclass handler.
        return super.onOptionsItemSelected(item)
    }

    private fun loadData() {
        // Without permissions this only requests them, so no data loads until loadData is called
        // again.
        if (hasPermissions()) {
            // The adapter must be emptied first because onData appends with addData. Otherwise a
            // reload would stack new rows under the old ones.
            if (tableAdapter!!.itemCount > 0) {
                tableAdapter!!.clear()
            }
            hideProgress()
            // Both ends are sent as dd-MM-yyyy HH:mm:ss. The other literals are passed unchanged
            // on every call.
            apiService.getIgnitionDetail(
                preferences.getUserId(), vehicleId, DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                status, "1971", "Overview", preferences.getSubAction(), 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<IgnitionDetailItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<IgnitionDetailItem>>) {
                        try {
                            // Null data leaves the table empty. Errors while adding rows are only
                            // printed.
                            response.data?.let {
                                tableAdapter?.addData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else requestPermissions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from this dialog applies; cancelling keeps the old range and rows.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to the current time.
            startCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            // Rebuilding the menu makes onCreateOptionsMenu run updateDownloadMenu again for the
            // new range.
            invalidateOptionsMenu()
            tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
            status = "Filter"
            loadData()
        }
    }

}
