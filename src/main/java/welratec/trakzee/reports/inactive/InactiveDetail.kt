/*
 * Shows the inactive periods of one vehicle over a chosen date range as a sortable table. The
 * table can be exported to Excel or PDF, and tapping a row opens that period on a map. The summary
 * row, the range and the preset index arrive as intent extras. loadData fetches rows for the
 * current startCalendar, endCalendar and status, numbers them and hands them to tableAdapter.
 * Picking a new range in the date dialog comes back through onActivityResult, which updates the
 * shared calendars, sets status to "Filter" and reloads.
 */
package welratec.trakzee.reports.inactive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.adapter.InactiveDetailAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_master_report_detail.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.InactiveDetailItem
import welratec.trakzee.models.InactiveSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class InactiveDetail : GeofenceActivity() {

    private var tableAdapter: InactiveDetailAdapter? = null
    /**
     * Taken from the summary item and sent as the vehicle argument of every detail request.
     */
    private var vehicleId = 0
    private lateinit var itemSummary: InactiveSummaryItem
    /**
     * Index of the chosen date preset. It is passed to and from the date dialog and used by
     * formatDateRange.
     */
    private var datePosition = 1
    private var vehicleNo = ""
    /**
     * Sent with every request. It starts as "Open" and becomes "Filter" for good once the user
     * applies a range from the dialog.
     */
    private var status = "Open"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        setupToolbar()
        enableHomeUp()
        intent?.let {
            // The cast is non-null, so starting this screen without an "inactiveSummaryData" extra
            // throws here.
            itemSummary = it.getSerializableExtra("inactiveSummaryData") as InactiveSummaryItem
            vehicleId = itemSummary.vehicleId
            // A missing "from" or "to" extra leaves the calendar at 0 epoch milliseconds rather
            // than at the current time.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            datePosition = it.getIntExtra("datePosition", 1)
            vehicleNo = itemSummary.vehicleNo
        }
        tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        setBarTitle(vehicleNo)
        tableAdapter =
            InactiveDetailAdapter(
                fixTableLayout,
                (InactiveDetailItem.Companion).getTitleItems(this),
                arrayListOf(),
                getString(R.string.master_inactive_order)
            )
        // Runs before the listeners below are attached; the table is refilled asynchronously when
        // the response arrives.
        loadData()

        btnDateFilter.setOnClickListener {
           // Request code 1015 is the one onActivityResult checks before it applies the returned
           // range.
           startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015
            )
        }
        // Tapping a header sorts the current rows with SortComparator for that column index.
        tableAdapter?.setOnTitleClickListener { position, s, cl ->
            tableAdapter?.sortColumn(position, SortComparator(position))
        }
        // The tapped row is sent whole as a Serializable extra, and InactiveMapActivity reads it
        // back under the same key.
        tableAdapter?.setOnItemClickListener { adapterPosition, item ->
            startActivity(
                Intent(this, InactiveMapActivity::class.java)
                    .putExtra("vehicleNo", vehicleNo)
                    .putExtra("inactiveDetailItem", item)
            )
        }
    }  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.run {
            updateDownloadMenu(this)
        }
        return true
    }

    // Orders rows by the clicked column: 0 number, 1 duration, 2 start, 3 location, 4 end
    class SortComparator(val position: Int) : Comparator<InactiveDetailItem> {
        override fun compare(o1: InactiveDetailItem?, o2: InactiveDetailItem?): Int {
            return when (position){
                // inactiveNo is compared as text, so rows numbered 1 to 10 order as 1, 10, 2, 3
                // and so on.
                0 -> o1!!.inactiveNo.compareTo(o2!!.inactiveNo)
                1 -> o1!!.incativeDuration.compareTo(o2!!.incativeDuration, true)
                // Date and time are joined with a space and compared as text, ignoring case.
                2 -> (o1!!.startDate +" "+ o1.startTime).compareTo(o2!!.startDate +" "+ o2.startTime, true)
                3 -> o1!!.location.compareTo(o2!!.location)
                4 -> (o1!!.endDate +" "+ o1.endTime).compareTo(o2!!.endDate +" "+ o2.endTime, true)
                else -> 0
            }
        }
    }
    private fun loadData() {
        // Without permissions no request is made and the existing rows are kept.
        if (hasPermissions()) {
            // The old rows are cleared first, so a failed or empty response leaves the table
            // empty.
            tableAdapter?.clear()
            hideProgress()
            apiService.getInactiveDetailData(
                preferences.getUserId(),
                vehicleId,
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                status,
                "1327",
                "Overview",
                "",
                0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<InactiveDetailItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<InactiveDetailItem>>) {
                        try {
                            response.data?.run {
                                // Rows are numbered 1-based in the order the server returns them;
                                // for example, the third item gets "3". These numbers stay with
                                // the rows when they are later sorted.
                                forEachIndexed { index, inactiveDetailItem ->
                                    inactiveDetailItem.inactiveNo = "${index + 1}"
                                }
                                tableAdapter?.setItems(this)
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

        // Cancelled dialogs and other request codes leave the range and the table unchanged.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            data!!.let {
                // If an extra is missing, the current time is used, not the old value.
                startCalendar.timeInMillis =
                    it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis =
                    it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = it.getIntExtra("datePosition", 1)
                // Makes onCreateOptionsMenu run again, so updateDownloadMenu sees the new range.
                invalidateOptionsMenu()
                tvDateFilterTitle.text =
                    formatDateRange(datePosition, startCalendar, endCalendar)
                status = "Filter"
                loadData()
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The report subtitle is built as "<vehicleNo> <from> dd-MM-yyyy <to> dd-MM-yyyy" from the
        // current calendars, with the from and to words taken from string resources.
        var createdBy = "$vehicleNo ${getString(R.string.from)} ${
            DateHelper.formatDate(
                "dd-MM-yyyy",
                startCalendar.time
            )
        } ${getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)}"

        when (item.itemId) {
            R.id.menu_excel -> {

                // Exports the adapter's items in their current sorted order, with the same column
                // titles as the table.
                ExcelReport<InactiveDetailItem>(this).generate(
                    getString(R.string.inactive_detial_report),
                    createdBy,
                    (InactiveDetailItem.Companion).getTitleItems(this),
                    tableAdapter?.items
                )
            }
            R.id.menu_pdf -> {

                PdfReport<InactiveDetailItem>(this).generate(
                    getString(R.string.inactive_detial_report),
                    createdBy,
                    (InactiveDetailItem.Companion).getTitleItems(this),
                    tableAdapter?.items
                )
            }
        }
        // Super is called for every item, including the two export items.
        return super.onOptionsItemSelected(item)
    }


}
