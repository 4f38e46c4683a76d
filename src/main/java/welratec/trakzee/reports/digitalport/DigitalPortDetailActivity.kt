/*
 * Shows one vehicle port's on/off events in a sortable table for a chosen date range, with Excel
 * and PDF export. setupViews reads the port and the range from the launching intent, builds the
 * TableAdapter and calls loadEvents. The date button opens ReportDateDialogFilter under request
 * code 1015, and onActivityResult stores the returned range, sets status to "Filter" and reloads.
 * Both export actions write whatever rows the adapter currently holds.
 */
package welratec.trakzee.reports.digitalport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_master_report_detail.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.DigitalPortDetailItem
import welratec.trakzee.models.DigitalPortDetailItem.Events
import welratec.trakzee.models.DigitalPortSummaryItem
import welratec.trakzee.models.MasterTemperatureDetailSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class DigitalPortDetailActivity : GeofenceActivity() {

    private var tableAdapter: TableAdapter<Events>? = null
    private var vehicleId = 0
    private var portNo: String? = null
    private var vehicleNo = ""
    private var datePosition = 1
    /**
     * Sent with every request: it starts as "Open" and becomes "Filter" after the first accepted
     * date dialog, and nothing here sets it back.
     */
    private var status = "Open"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        enableHomeUp()
        // This start-of-day truncation is overwritten whenever an intent is present, because the
        // "from" extra replaces the whole timestamp.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        intent?.run {
            // The cast throws if the extra is absent or is not a Ports, so the activity needs this
            // extra to open.
            val ports = getSerializableExtra("digitalPortSummaryData") as DigitalPortSummaryItem.Ports
            vehicleId = ports.vehicleId
            vehicleNo = ports.vehicleNo
            portNo = ports.portNo
            // A missing "from" or "to" extra defaults to 0, the epoch, rather than to the current
            // time.
            startCalendar.timeInMillis =
                getLongExtra(
                    "from",
                    0
                )
            endCalendar.timeInMillis =
                getLongExtra(
                    "to",
                    0
                )
            datePosition = intent.getIntExtra(
                "datePosition",
                1
            )

            setTitles(vehicleNo, ports.port)
        }
        tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        // The adapter starts empty, and loadEvents fills it once the response arrives.
        tableAdapter = TableAdapter(
            fixTableLayout,
            (Events.Companion).getTitleItems(this),
            ArrayList(),
            getString(R.string.master_duration)
        )
        loadEvents(vehicleId, portNo)
        // Tapping a column title sorts by that column's index using EventComparator.
        tableAdapter?.setOnTitleClickListener { position, _, _ ->
            tableAdapter?.sortColumn(position, EventComparator(position))
        }
        btnDateFilter.setOnClickListener {
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition),
                1015
            )
        }
    }

    // Sorts events by the clicked column, ignoring case.
    private class EventComparator(var position: Int) : Comparator<Events> {
        /**
         * Every column is compared as text, so durations sort lexically: "10:00" comes before
         * "9:00". Indexes outside 0 to 4 treat all rows as equal.
         */
        override fun compare(o1: Events, o2: Events): Int {
            return when (position) {
                0 -> o1.duration.compareTo(o2.duration, true)
                1 -> o1.onTime.compareTo(o2.onTime, true)
                2 -> o1.onLocation.compareTo(o2.onLocation, true)
                3 -> o1.offTime.compareTo(o2.offTime, true)
                4 -> o1.offLocation.compareTo(o2.offLocation, true)
                else -> 0
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog, or any other request code, leaves the current range and rows
        // unchanged.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // Throws if the dialog returns OK with no intent.
            data!!.run {
                // Extras missing from the result fall back to the current time, not to the
                // previous range.
                startCalendar.timeInMillis =
                    getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis =
                    getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = getIntExtra("datePosition", 1)
                // Makes the system call onCreateOptionsMenu again, so updateDownloadMenu runs for
                // the new range.
                invalidateOptionsMenu()
                tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
                status = "Filter"
                loadEvents(vehicleId, portNo)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.run {
            updateDownloadMenu(this)
        }
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The subtitle reads as the vehicle number, then "from" and "to" with both dates formatted
        // day-month-year.
        val subtitle = vehicleNo +
                " " + getString(R.string.from) + " " + DateHelper.formatDate("dd-MM-yyyy", startCalendar.time) +
                " " + getString(R.string.to) + " " + DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)

        when (item.itemId) {
            R.id.menu_excel -> {
                // If the adapter was never created, null is passed as the rows.
                ExcelReport<Events>(this).generate(
                    getString(R.string.digital_ports_daily_summary),
                    subtitle,
                    (Events.Companion).getTitleItems(this),
                    tableAdapter?.items
                )
            }
            R.id.menu_pdf -> {
                PdfReport<Events>(this).generate(
                    getString(R.string.digital_ports_daily_summary),
                    subtitle,
                    (Events.Companion).getTitleItems(this),
                    tableAdapter?.items
                )
            }
        }
        // The superclass result is returned even after an export, so it still handles other items
        // such as home-up.
        return super.onOptionsItemSelected(item)
    }

    private fun loadEvents(vehicleId: Int?, portNo: String?) {
        // Without permissions, this only asks for them and does not call loadEvents again.
        if (hasPermissions()) {
            hideProgress()
            // Both range ends are sent to the second, together with the current status and fixed
            // arguments.
            apiService.getDigitalPortDetailItem(
                preferences.getUserId(),
                vehicleId,
                portNo,
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                status,
                "1286",
                "Overview",
                "",
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<DigitalPortDetailItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<DigitalPortDetailItem>>) {
                        try {
                            // Flattens all items into one list: two items with 3 and 2 events give
                            // 5 rows, kept in response order.
                            val list = ArrayList<Events>()
                            // Null data leaves the table as it was, while an empty list clears it.
                            response.data?.run {
                                for (item in this) {
                                    list.addAll(item.events)
                                }
                                tableAdapter?.setItems(list)
                            }
                        } catch (exception: Exception) {
                            // A failure while building rows is only printed, and the table keeps
                            // its previous rows.
                            exception.printStackTrace()
                        }
                    }
                })

        } else {
            requestPermissions()
        }
    }

}
