/*
 * Shows a table of arrival and departure rows for one vehicle and one geofence over a date range,
 * loaded from the API and exportable as PDF or Excel. onCreate builds the layout, then initViews
 * reads the summary row and range from the launching intent, creates the TableAdapter and runs the
 * first load. A new range chosen in the date dialog comes back through onActivityResult, which
 * updates the shared startCalendar and endCalendar, switches status and reloads. The export menu
 * writes out whatever rows the adapter holds at that moment.
 */
package welratec.trakzee.reports.geofence

import com.welratec.report.overview.model.ColumnHeader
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
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.GeofenceReportDetailItem
import welratec.trakzee.models.GeofenceSummaryReportItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class GeofenceReportDetailActivity : GeofenceActivity() {
    private var vehicleId: Int = 0
    private var geofenceId: Int = 0
    private var reportAdapter: TableAdapter<GeofenceReportDetailItem>? = null
    /**
     * Defaults to 1; it is sent to the date dialog and read back from it, and formatDateRange uses
     * it for the header title.
     */
    private var datePosition = 1

    /**
     * Holds "Open" for the first load from the intent and becomes "Filter" once a range is picked
     * in the dialog, staying that way for later loads.
     */
    private var status = "Open"
    /**
     * Used only in the export subtitle; it stays empty if the intent carried no summary.
     */
    private var vehicleNo: String = ""

    private fun loadReport() {
        if (hasPermissions()) {
            // Clearing before the request means rows from an earlier range never mix with new
            // ones; if the call fails or returns no data, the table stays empty.
            reportAdapter?.clear()
            val fromDate = DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time)
            val toDate = DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time)
            hideProgress()
            // The request runs on the io scheduler, and results come back on the main thread
            // because the adapter updates views.
            apiService.getGeofenceDetailDetail(
                preferences.userId,
                vehicleId,
                geofenceId,
                fromDate, toDate, status, "2318", "Overview", preferences.getSubAction(), 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<GeofenceReportDetailItem>>>(this) {
                    override fun onData(data: ApiResponse<ArrayList<GeofenceReportDetailItem>>) {
                        try {
                            data.data?.let {
                                // Serial numbers for the first column start at 1
                                it.forEachIndexed { index, displayRecord ->
                                    displayRecord.geofenceNo = (index + 1).toString()
                                }
                                // Serials are fixed in API order before the rows are added, so
                                // sorting by another column keeps each row's number, and sorting
                                // column 0 brings back the API order.
                                reportAdapter?.addData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            // Without permissions nothing is fetched at all.
            requestPermissions()
        }
    }

    private fun initViews() {
        // With no summary extra, vehicleId and geofenceId stay 0 and the calendars keep their
        // existing values.
        if (intent.getSerializableExtra("geofenceReportData") != null) {
            val summary: GeofenceSummaryReportItem =
                intent.getSerializableExtra("geofenceReportData") as GeofenceSummaryReportItem
            setBarTitle(summary.geofenceName)
            setSubtitle(summary.vehicleNo)
            vehicleNo = summary.vehicleNo
            vehicleId = summary.vehicleId
            // A missing extra gives 0 millis, which puts the calendar at the epoch.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            geofenceId = summary.geofenceId
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
            formatDateRange(datePosition, startCalendar, endCalendar)
        val flTable: FixTableLayout = findViewById(ViewIds.fixTableLayout)
        val columns = (GeofenceReportDetailItem.Companion).getTitleItems(this)
        reportAdapter =
            TableAdapter(
                flTable,
                columns,
                ArrayList<ColumnHeader>(),
                getString(R.string.master_no)
            )

        loadReport()
        // Column 0 parses the serial strings as Int, so "10" sorts after "9" rather than after
        // "1". Duration is compared as text ignoring case, and any other column index leaves rows
        // equal.
        reportAdapter?.setOnTitleClickListener { clickedItem, _, _ ->
            reportAdapter?.sortColumn(clickedItem, Comparator<GeofenceReportDetailItem> { o1, o2 ->
                return@Comparator when (clickedItem) {
                    0 -> o1.geofenceNo.toInt().compareTo(o2.geofenceNo.toInt())
                    1 -> o1.arrivalTimeMillies.compareTo(o2.arrivalTimeMillies)
                    2 -> o1.duration.compareTo(o2.duration, true)
                    3 -> o1.departureTimeMillies.compareTo(o2.departureTimeMillies)
                    else -> 0
                }
            })
        }
        findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            // The request code 1015 must match the check in onActivityResult, or the chosen range
            // is ignored.
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing extras fall back to the current time, and a missing position falls back
                // to 1.
                startCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = data.getIntExtra("datePosition", 1)
                // This rebuilds the menu so that onCreateOptionsMenu calls updateDownloadMenu
                // again for the new range.
                invalidateOptionsMenu()
                findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
                    formatDateRange(datePosition, startCalendar, endCalendar)
                status = "Filter"
                loadReport()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        setupToolbar()
        enableHomeUp()
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.run {
            updateDownloadMenu(this)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Dates here use the day-only pattern, so the subtitle reads vehicle number, the "from"
        // string, the start day, the "to" string and the end day, with no times.
        val subTitle = vehicleNo + " " + this@GeofenceReportDetailActivity.getString(
            R.string.from
        ) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            startCalendar.time
        ) + " " + this@GeofenceReportDetailActivity.getString(
            R.string.to
        ) + " " + DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)
        when (item.itemId) {
            R.id.menu_pdf -> {
                PdfReport<GeofenceReportDetailItem>(this@GeofenceReportDetailActivity).generate(
                    getString(R.string.geofence_detail),
                    subTitle,
                    (GeofenceReportDetailItem.Companion).getTitleItems(this@GeofenceReportDetailActivity),
                    reportAdapter?.items
                )
            }
            R.id.menu_excel -> {
                ExcelReport<GeofenceReportDetailItem>(this@GeofenceReportDetailActivity)
                    .generate(
                        getString(R.string.geofence_detail),
                        subTitle,
                        (GeofenceReportDetailItem.Companion).getTitleItems(this@GeofenceReportDetailActivity),
                        reportAdapter?.items
                    )
            }
        }
        // Every item, including the two export items, still goes on to the superclass handler.
        return super.onOptionsItemSelected(item)
    }

}
