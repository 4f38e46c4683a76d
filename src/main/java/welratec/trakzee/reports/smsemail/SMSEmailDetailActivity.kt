/*
 * Shows one object's SMS and email alert rows for the date range passed in by the summary screen,
 * and exports them. initView reads the tapped summary row and the from/to millis from the intent,
 * builds the table adapter, and then calls loadData, which fills the table from getSmsEmailDetail.
 * Tapping a column title re-sorts the rows through AlertComparator. The export menu writes the
 * adapter's current rows to Excel or PDF.
 */
package welratec.trakzee.reports.smsemail

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.adapter.SmsEmailTableAdapter
import app.base.BasePresenter
import app.ids.ViewIds
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.SMSEmailDetailModel
import welratec.trakzee.models.SMSEmailSummayModel
import welratec.trakzee.widget.GeofenceActivity

class SMSEmailDetailActivity : GeofenceActivity() {

    /**
     * This is lateinit, so initView must build it before loadData or the title click listener uses
     * it.
     */
    private lateinit var adapter: SmsEmailTableAdapter
    private var vehicleId = 0
    private var datePosition = 1
    private var objectNumber = ""
    /**
     * Sent as the status argument of every detail request; nothing in this activity changes it
     * from "Open".
     */
    private var status = "Open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        // The date range is fixed by the intent, so the date title and the date filter button are
        // hidden.
        findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).visibility = View.GONE
        findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).visibility = View.GONE
        initView()
    }

    private fun initView() {
        setupToolbar()
        enableHomeUp()
        intent?.let {
            // The summary screen puts the tapped row under this key; the cast throws if the extra
            // is missing or has another type.
            val item = intent.getSerializableExtra("travelSummaryData") as SMSEmailSummayModel
            vehicleId = item.vehicleId
            objectNumber = item.objectNumber
            // A missing extra defaults to 0, which sets the calendar to the epoch.
            startCalendar.timeInMillis = it.getLongExtra("from", 0L)
            endCalendar.timeInMillis = it.getLongExtra("to", 0L)
        }
        findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text = formatDateRange(datePosition, startCalendar, endCalendar)
        setBarTitle(objectNumber)
        val fixTableLayout = findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        adapter = SmsEmailTableAdapter(fixTableLayout, (SMSEmailDetailModel.Companion).getTitleItems(this), arrayListOf(),
            getString(R.string.alert_type))
        loadData()
        // The clicked column index is also the comparator type, so columns 0 to 4 sort by their
        // own field and any later column compares as equal.
        adapter.setOnTitleClickListener { position, _, _ ->
            adapter.sortColumn(position, AlertComparator(position))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let {
            updateDownloadMenu(it)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both export formats use this header: the object number, then the start and end dates as
        // dd-MM-yyyy between the localized from and to words.
        val headerDetail = "$objectNumber ${getString(R.string.from)} ${DateHelper.formatDate("dd-MM-yyyy", startCalendar.time)} ${getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            R.id.menu_excel -> ExcelReport<SMSEmailDetailModel>(this)
                .generate(getString(R.string.sms_email_detail), headerDetail, (SMSEmailDetailModel.Companion).getTitleItems(this), adapter.items)
            R.id.menu_pdf -> PdfReport<SMSEmailDetailModel>(this)
                .generate(getString(R.string.sms_email_detail), headerDetail, (SMSEmailDetailModel.Companion).getTitleItems(this), adapter.items)
        }
        // Every selection, whether it is an export or not, still returns super's result.
        return super.onOptionsItemSelected(item)
    }

    private fun loadData() {
        if (hasPermissions()) {
            hideProgress()
            // Rows from an earlier load are cleared before the request, so the results are not
            // added twice.
            adapter.clear()
            // Dates are sent as dd-MM-yyyy HH:mm:ss. The request runs on the IO scheduler and its
            // result arrives on the main thread, where the adapter is updated.
            apiService.getSmsEmailDetail(preferences.getUserId(), vehicleId,
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                status, preferences.getSubAction(), "1245", "Overview", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<SMSEmailDetailModel>>>(
                    this@SMSEmailDetailActivity) {
                    override fun onData(t: ApiResponse<ArrayList<SMSEmailDetailModel>>) {
                        try {
                            // A response with null data leaves the table empty; an exception
                            // thrown by addData is only printed.
                            t.data?.let {
                                adapter.addData(t.data!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else requestPermissions()
    }
}
