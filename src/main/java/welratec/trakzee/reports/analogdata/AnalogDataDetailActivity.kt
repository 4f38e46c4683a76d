/*
 * Shows a table of analog readings for one vehicle and one AI port over a date range, and can
 * export that table. onCreate reads a serialized summary item and the range from the launching
 * intent, builds a TableAdapter with empty rows, makes each column title sort the table, and then
 * calls loadReport. loadReport fetches detail rows on an IO thread and appends them on the main
 * thread. A result from the date dialog stores the new range, switches status to "Filter" and
 * reloads.
 */
package welratec.trakzee.reports.analogdata

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.welratec.report.overview.adapter.TableAdapter
import app.base.BasePresenter
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AnalogDataDetailItem
import welratec.trakzee.models.AnalogDataSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class AnalogDataDetailActivity : GeofenceActivity() {
    private var summaryItem: AnalogDataSummaryItem? = null
    private lateinit var adapter: TableAdapter<AnalogDataDetailItem>
    private var vehicleNo: String = ""
    private var vehicleId: Int = 0
    private var aiPortId: Int = 0
    /**
     * Sent with every detail request; it starts as "Open" and becomes "Filter" once the user has
     * applied a range from the date dialog.
     */
    private var status: String = "Open"
    /**
     * Defaults to 1 when no extra carries it, and is passed to the date dialog and read back from
     * it.
     */
    private var datePosition: Int = 1

    /**
     * Orders rows by the index of the clicked title, 0 to 5. Port number, data time and ign
     * compare as text ignoring case, so data time sorts by its characters rather than as a parsed
     * time. The other columns use their natural order.
     */
    private class ColumnComparator(private val column: Int) :
        Comparator<AnalogDataDetailItem> {
        override fun compare(o1: AnalogDataDetailItem, o2: AnalogDataDetailItem): Int {
            return when (column) {
                0 -> o1.aiPortNo.compareTo(o2.aiPortNo, true)
                1 -> o1.currentVal.compareTo(o2.currentVal)
                2 -> o1.dataTime.compareTo(o2.dataTime, true)
                3 -> o1.speed.compareTo(o2.speed)
                4 -> o1.distance.compareTo(o2.distance)
                5 -> o1.ign.compareTo(o2.ign, true)
                else -> -1
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1015 is the same request code the date filter button uses to launch the dialog.
        if (requestCode == 1015) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the returned intent is assumed non-null; a missing from or to extra
                // falls back to the current time.
                startCalendar.timeInMillis =
                    data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis =
                    data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = data.getIntExtra("datePosition", 1)
                // Rebuilds the options menu so that onCreateOptionsMenu runs updateDownloadMenu
                // again.
                invalidateOptionsMenu()

                findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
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

        findViewById<CustomTextView>(R.id.tvDateFilterTitle).visibility = View.GONE
        findViewById<AppCompatImageButton>(R.id.btnDateFilter).visibility = View.GONE

        // The cast with as throws if the summary extra is missing or of another type. Missing from
        // or to extras become 0 milliseconds, the epoch.
        intent?.run {
            summaryItem =
                getSerializableExtra("AnalogDataSummaryData") as AnalogDataSummaryItem
            vehicleId = summaryItem!!.vehicleId
            aiPortId = summaryItem!!.aiPortId
            startCalendar.timeInMillis = getLongExtra("from", 0)
            endCalendar.timeInMillis = getLongExtra("to", 0)
            datePosition = getIntExtra("datePosition", 1)
        }

        findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
            formatDateRange(datePosition, startCalendar, endCalendar)
        // Relies on the summary item having been set from the intent above.
        vehicleNo = summaryItem!!.vehicleNo
        setBarTitle(vehicleNo)
        Log.e("vehicle no", summaryItem!!.vehicleId.toString() + "")
        val fixTableLayout = findViewById<FixTableLayout>(R.id.fixTableLayout)
        // The adapter starts with an empty list; rows arrive only later through addData in
        // loadReport.
        adapter = TableAdapter(
            fixTableLayout,
            (AnalogDataDetailItem.Companion).getTitleItems(this),
            ArrayList(),
            getString(R.string.ai_port_no)
        )
        adapter.setOnTitleClickListener { position, _, _ ->
            adapter.sortColumn(position, ColumnComparator(position))
        }
        loadReport()
        val dateFilterButton = findViewById<AppCompatImageButton>(R.id.btnDateFilter)
        dateFilterButton.setOnClickListener {
            val intent = Intent(this, ReportDateDialogFilter::class.java)
                .putExtra("from", startCalendar.time.time)
                .putExtra("to", endCalendar.time.time)
                .putExtra("datePosition", datePosition)
            startActivityForResult(intent, 1015)
        }
    }

    /**
     * Sends both calendar bounds formatted as dd-MM-yyyy HH:mm:ss, together with the current
     * status. Without permissions it requests them and fetches nothing.
     */
    private fun loadReport() {
        if (hasPermissions()) {
            // Existing rows are cleared first because onData appends, so a reload would otherwise
            // stack new rows on top of the old ones.
            if (adapter.itemCount > 0) adapter.clear()
            hideProgress()
            apiService.getAnalogDataDetail(
                preferences.getUserId(), vehicleId, DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                aiPortId, status, "1398", "Overview", preferences.getSubAction(), 0
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<AnalogDataDetailItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<AnalogDataDetailItem>>) {
                        try {
                            // A null data list leaves the table empty, and any exception while
                            // adding rows is printed and swallowed.
                            val list = response.data
                            if (list != null) {
                                adapter.addData(list)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else requestPermissions()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { updateDownloadMenu(it) }
        // Returning true makes the export menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The subtitle is the vehicle number, then the localized from and to words, each followed
        // by its date in dd-MM-yyyy form.
        val subTitle =
            vehicleNo + " ${getString(R.string.from)} ${
                DateHelper.formatDate(
                    "dd-MM-yyyy",
                    startCalendar.time
                )
            } ${getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)}"
        // Both exports take the same title and columns along with the rows the adapter holds at
        // that moment.
        when (item.itemId) {
            R.id.menu_pdf -> PdfReport<AnalogDataDetailItem>(this).generate(
                getString(R.string.analog_detail),
                subTitle,
                (AnalogDataDetailItem.Companion).getTitleItems(this),
                adapter.items
            )
            R.id.menu_excel -> ExcelReport<AnalogDataDetailItem>(this).generate(
                getString(R.string.analog_detail),
                subTitle,
                (AnalogDataDetailItem.Companion).getTitleItems(this),
                adapter.items
            )
        }
        // Every item, the export items included, is also passed on to the superclass.
        return super.onOptionsItemSelected(item)
    }

}
