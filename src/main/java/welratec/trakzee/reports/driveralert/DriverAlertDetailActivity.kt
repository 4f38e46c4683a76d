/*
 * Shows one driver's alert details for a date range in a table, with options to sort columns and
 * to export the rows as Excel or PDF. The summary model and the range come in through the starting
 * intent, and initialize builds the adapter before the first loadData call. Picking a new range
 * through the date filter screen updates the shared calendars, switches the status sent to the
 * server and reloads the rows. Both exports read the adapter's current items, so they contain
 * whatever the last load put there.
 */
package welratec.trakzee.reports.driveralert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.adapter.DriverAlertAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.DriverAlertDetailModel
import welratec.trakzee.models.DriverAlertSummaryModel
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class DriverAlertDetailActivity : GeofenceActivity() {
    private var driverId = 0
    private var alarmCategoryId = 0
    private var companyId = 0
    private var datePosition = 1
    private var driver = ""
    private var status = "Open"
    private lateinit var adapter: DriverAlertAdapter

    /**
     * Runs only when permissions are held; otherwise it asks for them and loads nothing in this
     * call.
     */
    private fun loadData() {
        if (hasPermissions()) {
            hideProgress()
            // Clearing first means a reload never mixes rows from the old range with the new
            // response.
            adapter.clear()

            // Both calendars are sent as "dd-MM-yyyy HH:mm:ss" text, and the other literal
            // arguments go to the server unchanged on every call.
            apiService.getDriverAlertDetail(
                preferences.getUserId(), driverId, DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                alarmCategoryId, companyId, status, "2333", "Overview", preferences.getSubAction(), 0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<DriverAlertDetailModel>>>(this) {
                    // A response whose data is null adds nothing, and any exception from addData
                    // is printed instead of passed on.
                    override fun onData(data: ApiResponse<ArrayList<DriverAlertDetailModel>>) {
                        try {
                            data.data?.let {
                                adapter.addData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    private fun initialize() {
        setupToolbar()
        enableHomeUp()

        intent?.let {
            // The unchecked cast throws if the summary extra is missing or has another type.
            val mData = intent.getSerializableExtra("DriverAlertSummaryData") as DriverAlertSummaryModel
            driverId = mData.driverId
            driver = mData.driver
            alarmCategoryId = mData.alarmCategoryId
            companyId = mData.companyId

            // A missing "from" or "to" extra sets that calendar to time zero.
            startCalendar.timeInMillis = it.getLongExtra("from", 0L)
            endCalendar.timeInMillis = it.getLongExtra("to", 0L)
            datePosition = intent.getIntExtra("datePosition", 1)
        }

        val tvDateFilterTitle = findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)
        tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        setBarTitle(driver)

        // Headers come from the model's title items, and the table starts empty until loadData
        // fills it.
        adapter = DriverAlertAdapter(findViewById(ViewIds.fixTableLayout), (DriverAlertDetailModel.Companion).getTitleItems(this),
            ArrayList(), getString(R.string.alert_generation_time))
        loadData()

        findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015)
        }

        // Each header tap builds a fresh comparator for the tapped column index.
        adapter.setOnTitleClickListener { position, _, _ -> adapter.sortColumn(position, ColumnComparator(position)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1015 matches the one used when the date filter screen is started.
        if (requestCode == 1015) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing key falls back to the current time, but data itself must be non-null
                // or the !! throws.
                startCalendar.timeInMillis = data?.getLongExtra("from", Calendar.getInstance().timeInMillis)!!
                endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = data.getIntExtra("datePosition", 1)
                // Rebuilds the options menu, so updateDownloadMenu runs again through
                // onCreateOptionsMenu.
                invalidateOptionsMenu()
                findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text = formatDateRange(datePosition, startCalendar, endCalendar)
                // Once set, the "Filter" status stays in place for every later load.
                status = "Filter"
                loadData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        if (menu != null) {
            updateDownloadMenu(menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds a title of the driver name followed by the localized from and to words, each date
        // in dd-MM-yyyy form.
        val title =
            "${driver} ${getString(R.string.from)} ${DateHelper.formatDate("dd-MM-yyyy", startCalendar.time)} ${getString(R.string.to)} ${
                DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            R.id.menu_excel -> ExcelReport<DriverAlertDetailModel>(this).generate(getString(R.string.driver_alert_detail),
                title, (DriverAlertDetailModel.Companion).getTitleItems(this), adapter.items)

            R.id.menu_pdf -> PdfReport<DriverAlertDetailModel>(this).generate(getString(R.string.driver_alert_detail),
                title, (DriverAlertDetailModel.Companion).getTitleItems(this), adapter.items)
        }
        // Returning the base result lets the base class still handle items it owns, such as home
        // up.
        return super.onOptionsItemSelected(item)
    }
}
