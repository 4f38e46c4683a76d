/*
 * Shows a sortable table of ADAS event details for the summary row passed in the intent, and lets
 * the user open one event on a map or export the rows. initViews reads the summary item and date
 * range from the intent, builds the table adapter and only then calls loadDetails. loadDetails
 * makes the request on the io scheduler and hands the returned rows to the adapter on the main
 * thread. Title clicks re-sort the adapter with EventComparator. The export menu writes whatever
 * rows the adapter currently holds, in their current order, to PDF or Excel.
 */
package welratec.trakzee.reports.adas

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.ids.ViewIds
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import app.core.report.ReportTableAdapter
import com.trackindia.trackworld.R
import com.welratec.report.overview.FixTableLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.ADASDetailModel
import welratec.trakzee.models.ADASSummaryModel
import welratec.trakzee.widget.GeofenceActivity

class ADASDetailActivity : GeofenceActivity(), ReportTableAdapter.ReportItemListener<ADASDetailModel.AdasEventDetail> {

    /**
     * Set from the summary item in initViews, and sent as the first argument of the detail
     * request.
     */
    private var pId: String = ""
    /**
     * Used as the toolbar title and at the start of the export range, and passed on to the map
     * screen.
     */
    private var driverName: String = ""
    /**
     * Sent as the status argument of the detail request; no shown code changes it.
     */
    private var status: String = "Open"

    private var adapter: ReportTableAdapter<ADASDetailModel.AdasEventDetail>? = null

    // Sorts the detail rows by the clicked table column.
    private class EventComparator(private val column: Int) : Comparator<ADASDetailModel.AdasEventDetail> {

        override fun compare(item1: ADASDetailModel.AdasEventDetail, item2: ADASDetailModel.AdasEventDetail): Int {
            when (column) {
                0 -> return item1.vehicleNumber.compareTo(item2.vehicleNumber, ignoreCase = true)
                1 -> {
                    // Start times are compared as numbers, not as formatted text, so rows sort in
                    // time order.
                    val a = item1.eventStartMillis
                    val b = item2.eventStartMillis
                    return when {
                        a < b -> -1
                        a == b -> 0
                        else -> 1
                    }
                }
                2 -> {
                    val a = item1.eventEndMillis
                    val b = item2.eventEndMillis
                    return when {
                        a < b -> -1
                        a == b -> 0
                        else -> 1
                    }
                }
                // Duration is compared as text, character by character, not as a number.
                3 -> return item1.eventDuration.compareTo(item2.eventDuration, ignoreCase = true)
                else -> return -1
            }
        }
    }

    /**
     * Without permissions it only asks for them and makes no request.
     */
    private fun loadDetails() {
        if (hasPermissions()) {
            hideProgress()
            apiService.getAdasDetailData(pId, status, "2833", "Overview", "", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ADASDetailModel>>(this) {
                    override fun onData(response: ApiResponse<ADASDetailModel>) {
                        try {
                            // A response with null data leaves the table as it was, and an empty
                            // event list empties it; any exception while setting items is printed
                            // and ignored.
                            response.data?.let {
                                adapter?.setItems(it.adasEventDetail)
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

    private fun initViews() {
        setupToolbar()
        enableHomeUp()

        if (intent != null) {
            // The summary row chosen on the previous screen supplies both the id used for the
            // request and the driver name.
            val item = intent.getSerializableExtra("adasSummaryData") as ADASSummaryModel.AdasEventSummary
            pId = item.pId

            // With no "from" or "to" extra, the calendar is set to millisecond 0; these calendars
            // only feed the export date range.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)

            driverName = item.driver
        }

        setBarTitle(driverName)

        val fixTableLayout = findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        // The table starts empty and is filled once the detail request returns.
        adapter = ReportTableAdapter(
            fixTableLayout,
            (ADASDetailModel.AdasEventDetail.Companion).getTitleItems(this),
            arrayListOf(),
            getString(R.string.`object`),
            this
        )
        // Must run after the adapter is created, because onData writes rows into it.
        loadDetails()

        adapter?.setOnTitleClickListener { column, _, _ ->
            adapter?.sortColumn(column, EventComparator(column))
        }
    }

    /**
     * Hands the tapped row and the driver name to the map screen, which reads them under these
     * same keys.
     */
    override fun onItemClick(item: ADASDetailModel.AdasEventDetail) {
        startActivity(
            Intent(this, ADASDetailMapActivity::class.java)
                .putExtra("adasDetailData", item)
                .putExtra("driverName", driverName)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail_with_toolbar)
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val startDate = DateHelper.formatDate("dd-MM-yyyy", startCalendar.time)
        val endDate = DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)
        // Reads as: the driver name, the localized word for "from", the start date as dd-MM-yyyy,
        // the localized word for "to", then the end date.
        val range = "$driverName ${getString(R.string.from)} $startDate ${getString(R.string.to)} $endDate"
        when (item.itemId) {
            R.id.menu_pdf ->
                PdfReport<ADASDetailModel.AdasEventDetail>(this).generate(
                    getString(R.string.adas_detail),
                    range,
                    (ADASDetailModel.AdasEventDetail.Companion).getTitleItems(this),
                    adapter?.items
                )
            R.id.menu_excel ->
                ExcelReport<ADASDetailModel.AdasEventDetail>(this).generate(
                    getString(R.string.adas_detail),
                    range,
                    (ADASDetailModel.AdasEventDetail.Companion).getTitleItems(this),
                    adapter?.items
                )
        }
        // The base class still gets every item, including the home-up button enabled in initViews.
        return super.onOptionsItemSelected(item)
    }

}
