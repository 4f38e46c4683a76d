/*
 * Shows the idle periods of one vehicle over a date range as a sortable table, with PDF and Excel
 * export and a tap-through to a map of each period. onCreate reads the vehicle and the range from
 * the launching intent, builds the table adapter and calls loadIdleData. loadIdleData clears the
 * table, fetches rows on an IO thread, then numbers them and adds them on the main thread. Picking
 * a new range in the date filter screen comes back through onActivityResult, which updates the
 * shared start and end calendars and the status value, then reloads. Sorting and export both work
 * on whatever rows the adapter holds at that moment.
 */
package welratec.trakzee.reports.idle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.adapter.HighlightAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.model.ColumnHeader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.IdleDetailItem
import welratec.trakzee.models.IdleSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class IdleDetail : GeofenceActivity() {

    private var vehicleId: Int = 0
    private var tableAdapter: HighlightAdapter? = null
    private var vehicleNo: String = ""
    private var summaryItem: IdleSummaryItem? = null
    /**
     * Index of the preset chosen in the date filter screen. It is passed to and from that screen
     * and used with the calendars to build the range title. It is 1 when an intent lacks it.
     */
    private var datePosition = 1
    /**
     * Sent as the status argument of the report request. It starts as "Open" and becomes "Filter"
     * once a range has been picked in the filter screen, and stays so for later loads.
     */
    private var statusFilter = "Open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        setupToolbar()
        enableHomeUp()

        // The summary item supplies the vehicle id and number, and the range arrives as epoch
        // millis, so a missing bound sets its calendar to 0.
        getIntent()?.let { intent ->
            summaryItem = getIntent().getSerializableExtra("idleSummaryData") as IdleSummaryItem
            vehicleId = summaryItem!!.vehicleID
            vehicleNo = summaryItem!!.vehicleNo
            getStartCalendar().timeInMillis = intent.getLongExtra("from", 0)
            getEndCalendar().timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
            formatDateRange(datePosition, getStartCalendar(), getEndCalendar())
        setBarTitle(vehicleNo)

        val fixTableLayout = findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        // The same title items serve as the table header and as the columns of both exports, so
        // they line up.
        val headersList = (IdleDetailItem.Companion).getTitleItems(this)
        val itemList = arrayListOf<ColumnHeader>()
        val vehicleOrderList: String = getString(R.string.master_idle_order)
        tableAdapter = HighlightAdapter(fixTableLayout, headersList, itemList, vehicleOrderList)
        // Runs only after the adapter exists, because loadIdleData reads and fills it.
        loadIdleData()
        tableAdapter?.setOnTitleClickListener { columnPos, _, _ ->
            tableAdapter!!.sortColumn(columnPos, IdleComparator(columnPos))
        }
        findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java).putExtra(
                    "from",
                    getStartCalendar().time.time
                ).putExtra("to", getEndCalendar().time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
        // Opens the map of a single idle period, passing the whole row item as a serializable
        // extra.
        tableAdapter?.setOnItemClickListener { _, idleDetailItem: IdleDetailItem ->
            startActivity(
                Intent(this, IdleMapActivity::class.java)
                    .putExtra("vehicleNo", vehicleId)
                    .putExtra("idleDetailItem", idleDetailItem)
            )
        }
    }

    private fun loadIdleData() {

        // Without permissions it only asks for them and loads nothing, so the table keeps its
        // current rows.
        if (!hasPermissions()) {
            requestPermissions()
            return
        }
        when {
            // Old rows are removed before the request so that a reload does not append to earlier
            // results.
            tableAdapter?.itemCount!! > 0 -> {
                tableAdapter?.clear()
            }
        }
        hideProgress()
        getApiService().getIdleDetailSummaryReport(
            getPreferences().getUserId(),
            vehicleId,
            DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", getStartCalendar().time),
            DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", getEndCalendar().time),
            statusFilter,
            "1247",
            "Overview",
            "",
            0
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<IdleDetailItem>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<IdleDetailItem>>) {
                    try {
                        // FOR TAKE SERIAL NUMBER
                        response.data?.let { itemList ->
                            itemList.forEachIndexed { count, idleDetail ->
                                idleDetail.idleNo = "${count + 1}"
                            }
                            tableAdapter?.addData(itemList)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1015 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        getStartCalendar().timeInMillis =
                            data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                        getEndCalendar().timeInMillis =
                            data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                        datePosition = data.getIntExtra("datePosition", 1)
                        // Rebuilds the menu so that onCreateOptionsMenu runs updateDownloadMenu
                        // again for the new range.
                        invalidateOptionsMenu()
                        findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text =
                            formatDateRange(datePosition, getStartCalendar(), getEndCalendar())
                        statusFilter = "Filter"
                        loadIdleData()
                    }
                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { menu1 ->
            updateDownloadMenu(menu1)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds text like "<vehicle no> from dd-MM-yyyy to dd-MM-yyyy" with localized words, and
        // both exports use it.
        val subtitle = "$vehicleNo ${getString(R.string.from)} " +
                DateHelper.formatDate("dd-MM-yyyy", getStartCalendar().time) +
                " ${getString(R.string.to)} " + DateHelper.formatDate("dd-MM-yyyy", getEndCalendar().time)
        when (item.itemId) {
            R.id.menu_pdf -> {
                // Exports the adapter's current items, so an empty or still-loading table gives an
                // empty report.
                PdfReport<IdleDetailItem>(this).generate(
                    getString(R.string.idle_detail_summary),
                    subtitle,
                    (IdleDetailItem.Companion).getTitleItems(this),
                    tableAdapter?.items
                )
            }
            R.id.menu_excel -> {
                ExcelReport<IdleDetailItem>(this).generate(
                    getString(R.string.idle_detail_summary),
                    subtitle,
                    (IdleDetailItem.Companion).getTitleItems(this),
                    tableAdapter?.items
                )
            }
        }

        // Passing the item on to super leaves the home-up arrow and other items to the base class.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Orders rows for the column index given by a header click. Any index outside 0 to 4 treats
     * all rows as equal.
     */
    class IdleComparator(private val sortType: Int) : Comparator<IdleDetailItem> {
        override fun compare(o1: IdleDetailItem, o2: IdleDetailItem): Int {
            when (sortType) {
                0 -> {
                    // Compares the values as numbers so that "10" comes after "2", which a text
                    // compare would reverse.
                    return o1.idleNo.toDouble().compareTo(o2.idleNo.toDouble())
                }
                1 -> {
                    // Date and time are joined and compared as case-insensitive text, so the order
                    // follows the text format of these fields.
                    return "${o1.startDate} ${o1.startTime}".compareTo("${o2.startDate} ${o2.startTime}", true)
                }
                2 -> {
                    return "${o1.endDate} ${o1.endTime}".compareTo("${o2.endDate} ${o2.endTime}", true)
                }
                3 -> {
                    // The arguments are swapped, so this column sorts in descending text order.
                    return "${o2.duration}".compareTo(o1.duration, true)
                }
                4 -> {
                    return "${o1.location}".compareTo(o2.location, true)
                }
                else -> {
                    return 0
                }
            }
        }

    }

}
