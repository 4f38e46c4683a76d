/*
 * Shows the AC detail rows for one vehicle over a time range, and lets the user open a row on a
 * map or export the table. onCreate reads the summary item and the range from the launching
 * intent, builds the table adapter with clickable column titles, and calls loadData. loadData
 * fetches rows from the API and appends them on the main thread. A date filter result replaces the
 * range, switches the request status from Open to Filter, and reloads. Export reads the adapter's
 * current rows, so it reflects the last load and any column sort.
 */
package welratec.trakzee.reports.ac

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.adapter.AcDetailAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.activity_master_report_detail.*
import java.util.Calendar
import java.util.Comparator
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AcDetailItem
import welratec.trakzee.models.AcSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class AcDetailActivity : GeofenceActivity(), AcDetailAdapter.OnItemClickListener {

    private var vehicleId = 0
    private var summaryItem: AcSummaryItem? = null
    private var adapter: AcDetailAdapter? = null
    /**
     * Index of the preset range in the date filter dialog; it defaults to 1 here and whenever an
     * intent omits it, and it is used only for the range title and for the round trip through the
     * dialog.
     */
    private var datePosition = 1
    /**
     * Sent as the status argument of the detail request: Open for the first load, and Filter once
     * the user applies a date filter.
     */
    private var status = "Open"
    private var vehicleNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)

        setupToolbar()
        enableHomeUp()

        // The range title and the filter button are hidden on this screen, yet the title text is
        // still set below and after each filter result.
        tvDateFilterTitle.visibility = View.GONE
        btnDateFilter.visibility = View.GONE

        intent?.let {
            // The cast throws if the acSummaryData extra is missing, so callers must pass an
            // AcSummaryItem; the range falls back to epoch 0 when from or to is absent.
            summaryItem = intent.getSerializableExtra("acSummaryData") as AcSummaryItem
            vehicleId = summaryItem!!.vehicleId

            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }

        tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)

        vehicleNo = summaryItem!!.vehicleNo
        setBarTitle(vehicleNo)
        Log.e("vehicle no", summaryItem!!.vehicleId.toString())

        // The adapter starts with an empty list and with the title row from AcDetailItem, which
        // the export menu reuses so that files and table share the same headers.
        adapter = AcDetailAdapter(
            fixTableLayout, (AcDetailItem.Companion).getTitleItems(this),
            ArrayList(), getString(R.string.status), this
        )
        // Clicking a header sorts the rows already loaded by that column index through
        // ColumnComparator, without fetching again.
        adapter?.setOnTitleClickListener { position, _, _ ->
            adapter?.sortColumn(position, ColumnComparator(position))
        }
        loadData()

        // Request code 1015 is what onActivityResult checks to recognise this dialog's result.
        btnDateFilter.setOnClickListener {
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            data!!.let {
                // Missing extras fall back to the current time, so a result without from and to
                // gives a zero-length range at now.
                startCalendar.timeInMillis = it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = it.getIntExtra("datePosition", 1)
            }
            // This rebuilds the options menu, so onCreateOptionsMenu and updateDownloadMenu run
            // again for the new range.
            invalidateOptionsMenu()
            tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
            status = "Filter"
            loadData()
        }
    }

    private fun loadData() {
        if (hasPermissions()) {
            // Old rows are cleared first because onData appends with addData; without this, a
            // reload would show rows from both ranges.
            if (adapter!!.itemCount > 0)
                adapter!!.clear()

            hideProgress()

            // Dates are sent as dd-MM-yyyy HH:mm:ss. The request runs on the io scheduler, and the
            // response is handled on the main thread, where the adapter can be changed.
            apiService.getAcDetail(
                preferences.userId, vehicleId, DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                status, "1430", "Overview", preferences.getSubAction(), 0
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<AcDetailItem>>>(this) {

                    override fun onData(response: ApiResponse<ArrayList<AcDetailItem>>) {
                        try {
                            val temp = response.data
                            // A null data field leaves the table empty; any exception thrown while
                            // adding rows is printed and swallowed.
                            if (temp != null) {
                                adapter?.addData(temp)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Opens the map for one row. The map screen takes its time range from the row's startMillis
     * and reachMillis, and the vehicle from these extras.
     */
    override fun onItemClick(item: AcDetailItem) {
        startActivity(
            Intent(this, AcDetailMapActivity::class.java)
                .putExtra("acDetailData", item)
                .putExtra("vehicleId", summaryItem!!.vehicleId)
                .putExtra("vehicleNo", summaryItem!!.vehicleNo)
                .putExtra("from", item.startMillis)
                .putExtra("to", item.reachMillis)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let {
            updateDownloadMenu(it)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The header is the vehicle number, then the localized from and to words, with both ends
        // of the range formatted as dd-MM-yyyy, without times.
        val headerText = "$vehicleNo ${getString(R.string.from)} ${
            DateHelper.formatDate(
                "dd-MM-yyyy",
                startCalendar.time
            )
        } ${getString(R.string.to)} ${
            DateHelper.formatDate(
                "dd-MM-yyyy",
                endCalendar.time
            )
        }"

        when (item.itemId) {
            R.id.menu_excel -> {
                // Both exports take the adapter's current rows and the same title items as the
                // table, so the file matches what is on screen after any sort.
                ExcelReport<AcDetailItem>(this).generate(
                    getString(R.string.ac_detail),
                    headerText,
                    (AcDetailItem.Companion).getTitleItems(this@AcDetailActivity),
                    adapter?.items
                )
            }

            R.id.menu_pdf -> {
                PdfReport<AcDetailItem>(this).generate(
                    getString(R.string.ac_detail),
                    headerText,
                    (AcDetailItem.Companion).getTitleItems(this@AcDetailActivity),
                    adapter?.items
                )
            }
        }

        // Export items also fall through to the superclass, and its return value is used for every
        // item.
        return super.onOptionsItemSelected(item)
    }

    // Orders table rows by the clicked header column; unknown columns sort as -1
    private class ColumnComparator internal constructor(
        private val column: Int
    ) : Comparator<AcDetailItem> {

        override fun compare(o1: AcDetailItem, o2: AcDetailItem): Int {
            return when (column) {
                // Passing true compares while ignoring case, so "abc" and "ABC" compare as 0 and
                // keep their relative order in the sort.
                0 -> o1.status.compareTo(o2.status, true)
                1 -> o1.startTime.compareTo(o2.startTime, true)
                2 -> o1.startLocation.compareTo(o2.startLocation)
                3 -> o1.endTime.compareTo(o2.endTime, true)
                4 -> o1.endLocation.compareTo(o2.endLocation, true)
                5 -> o1.onDuration.compareTo(o2.onDuration)
                6 -> o1.offDuration.compareTo(o2.offDuration)
                else -> -1
            }
        }
    }

}
