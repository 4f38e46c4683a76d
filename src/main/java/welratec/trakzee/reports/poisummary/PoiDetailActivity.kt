/*
 * Shows one POI's visits for one vehicle as a table for a date range, with column sorting, a date
 * filter and Excel or PDF export. onCreate calls initViews, which reads the summary item and range
 * from the intent, builds the table adapter and calls loadData. loadData fetches the rows off the
 * main thread, numbers them and adds them to the adapter. The filter button opens
 * ReportDateDialogFilter, and onActivityResult copies its range into the inherited calendars and
 * reloads. Both exports read the adapter's current items.
 */
package welratec.trakzee.reports.poisummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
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
import java.util.Calendar
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.POIDetailItem
import welratec.trakzee.models.POISummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class PoiDetailActivity : GeofenceActivity() {

    /**
     * Replaced from the "poiSummaryData" extra in initViews. It supplies the vehicle and POI ids
     * for the request and the toolbar titles.
     */
    private lateinit var poiItem: POISummaryItem

    /**
     * Range preset index passed to and from the date dialog and to formatDateRange. It is 1 when
     * the extra is absent.
     */
    private var datePosition = 1

    /**
     * Sent with every detail request. It starts as "Open" and becomes "Filter" once a range comes
     * back from the dialog.
     */
    private var filterLabel = "Open"

    /**
     * Null until initViews builds it, so earlier safe calls do nothing.
     */
    private var reportAdapter: TableAdapter<POIDetailItem>? = null

    /**
     * Needs poiItem and the calendars set first. Without permissions it requests them and fetches
     * nothing.
     */
    private fun loadData() {
        if (hasPermissions()) {
            // Cleared first so rows from an earlier range don't mix with the new ones.
            reportAdapter?.clear()
            hideProgress()
            // Both bounds go out as "dd-MM-yyyy HH:mm:ss" strings. The call runs on the io
            // scheduler and delivers on the main thread.
            apiService.getPOISummaryDetail(
                preferences.userId,
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                poiItem.vehicleId,
                poiItem.poiId,
                filterLabel,
                "0",
                "Overview",
                "",
                0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<POIDetailItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<POIDetailItem>>) {
                        try {
                            response.data?.let {
                                // Rows are numbered 1, 2, 3 and so on in response order. Column 0
                                // of PoiDetailComparator parses this number back to an Int.
                                it.forEachIndexed { index, item ->
                                    item.poiNo = (index + 1).toString()
                                    item.dateFormat = preferences.dateFormat
                                }
                                // Null data adds nothing, which leaves the cleared table empty.
                                reportAdapter?.addData(it)
                            }
                        } catch (e: Exception) {
                            // An exception while numbering or adding is printed, and the table
                            // keeps what it already had.
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    private fun initViews() {
        setupToolbar()
        enableHomeUp()
        val intent = intent
        // Default item, so poiItem is set even when there is no intent.
        poiItem = POISummaryItem()
        if (intent != null) {
            // The cast throws if the extra is missing or of another type.
            poiItem = intent.getSerializableExtra("poiSummaryData") as POISummaryItem
            // A missing extra sets the calendar to epoch 0.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        setBarTitle(poiItem.poiName)
        setSubtitle(poiItem.vehicleNumber)
        findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
            formatDateRange(datePosition, startCalendar, endCalendar)
        reportAdapter = TableAdapter(
            findViewById<FixTableLayout>(ViewIds.fixTableLayout),
            (POIDetailItem.Companion).getTitleItem(this),
            ArrayList(),
            getString(R.string.no),
        )
        // Runs after the adapter exists, so the results have somewhere to go.
        loadData()
        reportAdapter?.setOnTitleClickListener { columnIndex: Int, _: String, _: TextView? ->
            reportAdapter?.sortColumn(columnIndex, PoiDetailComparator(columnIndex))
        }
        findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            // Request code 1015 is the value onActivityResult checks before taking the dialog's
            // result.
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
            // Reached only on RESULT_OK. Missing extras fall back to the current time, and a null
            // intent throws at !!.
            startCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            // Rebuilds the menu so onCreateOptionsMenu runs updateDownloadMenu again.
            invalidateOptionsMenu()
            findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
                formatDateRange(datePosition, startCalendar, endCalendar)
            filterLabel = "Filter"
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let {
            updateDownloadMenu(it)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Shared by both exports: the POI name, then the from and to labels, each followed by its
        // date as dd-MM-yyyy.
        val subTitle = "${poiItem.poiName} ${getString(R.string.from)} ${
            DateHelper.formatDate(
                "dd-MM-yyyy",
                startCalendar.time
            )
        } ${getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            R.id.menu_excel -> {
                // Passes the adapter's current items, or null if the adapter was never built.
                ExcelReport<POIDetailItem>(this).generate(
                    getString(R.string.poi_visits),
                    subTitle,
                    (POIDetailItem.Companion).getTitleItem(this),
                    reportAdapter?.items
                )
            }
            R.id.menu_pdf -> {
                PdfReport<POIDetailItem>(this).generate(
                    getString(R.string.poi_visits),
                    subTitle,
                    (POIDetailItem.Companion).getTitleItem(this),
                    reportAdapter?.items
                )
            }
        }
        // Every item, exported or not, returns the superclass result.
        return super.onOptionsItemSelected(item)
    }
}
