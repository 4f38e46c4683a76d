/*
 * Shows one vehicle's trips over a date range as a sortable table, loaded from the trip-detail
 * API, with PDF and Excel export of the rows. Intent extras set the vehicle fields and the start
 * and end calendars. setupViews then builds the table adapter and makes the first loadTrips call.
 * The date filter dialog returns a new range through onActivityResult, which switches reportType
 * and reloads. Clicking a row opens the map screen for that trip. Clicking a column title re-sorts
 * the table with TripDataComparator, and the exports read whatever rows the adapter holds at that
 * moment.
 */
package welratec.trakzee.reports.tripsummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import app.adapter.TripTableAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import java.util.Calendar
import java.util.Comparator
import kotlinx.android.synthetic.main.activity_master_report_detail.*
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.TripListItem
import welratec.trakzee.models.TripSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class TripDetailActivity : GeofenceActivity() {

    private var vehicleId: Int = 0
    private var vehicleType: String = ""
    private var vehicleNo: String = ""
    private var speedUnit: String = ""
    private var speedUnitFirst: String = ""

    private var tableAdapter: TripTableAdapter? = null

    /**
     * Preset index for the date filter. It comes from the intent, is sent to and returned by the
     * filter dialog, and is passed to formatDateRange with the calendars.
     */
    private var datePosition = 1
    /**
     * Sent as the report type on every load. It starts as "Open" and becomes "Filter" after the
     * first filter result, and nothing sets it back.
     */
    private var reportType = "Open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)

        setupViews()

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    private fun setupViews() {
        setupToolbar()
        enableHomeUp()

        intent?.let {
            val data = it.getSerializableExtra("tripSummaryData") as TripSummaryItem
            vehicleId = data.vehicleId
            vehicleType = data.vehicleType
            vehicleNo = data.vehicleNo
            speedUnit = data.spedUnit.toString()
            // If the "from" or "to" extra is absent, the calendar is set to epoch millisecond 0.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            datePosition = it.getIntExtra("datePosition", 1)
        }
        setBarTitle(vehicleNo)

        tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)

        // The unit is split on "/", and the first part is kept, so "km/h" gives "km". A unit with
        // no slash gives "". dropLastWhile strips only trailing empty pieces, so "/h" still gives
        // "".
        speedUnitFirst = if (speedUnit.contains("/")) {
            val parts = speedUnit.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            parts[0]
        } else {
            ""
        }

        // The adapter starts with an empty row list. It is filled later, when loadTrips gets its
        // response.
        tableAdapter = TripTableAdapter(
            fixTableLayout,
            (TripListItem.TripData.Companion).getTitleItems(this),
            ArrayList(),
            getString(R.string.master_no)
        )

        loadTrips()

        tableAdapter?.setOnItemClickListener { _, data ->
            if (hasPermissions()) {
                // Only trips whose start and end millis are both positive open the map. A click on
                // any other row does nothing.
                if (data.startMillis > 0 && data.endMillis > 0) {
                    startActivity(
                        Intent(applicationContext, TripDetailMapActivity::class.java)
                            .putExtra("tripDetailData", data)
                            .putExtra("vehicleId", vehicleId)
                            .putExtra("vehicleNo", vehicleNo)
                            .putExtra("vehicleType", vehicleType)
                            .putExtra("speedUnit", speedUnit)
                            .putExtra("speedUnitFirst", speedUnitFirst)
                    )
                }
            } else {
                requestPermissions()
            }
        }

        // Each title click builds a new comparator for the clicked column index and hands it to
        // the adapter.
        tableAdapter?.setOnTitleClickListener { index, _, view1 ->
            tableAdapter?.sortColumn(index, TripDataComparator(index))
        }

        btnDateFilter.setOnClickListener {
            // Request code 1015 must match the check in onActivityResult. The current range and
            // preset are sent so the dialog can start from them.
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
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // This line depends on the dialog always returning an Intent with RESULT_OK. If an
            // extra is missing, the current time is used instead.
            startCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            endCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition =
                data.getIntExtra("datePosition", 1)

            // Rebuilds the options menu so that updateDownloadMenu runs again after the range
            // changes.
            invalidateOptionsMenu()

            tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)

            reportType = "Filter"
            loadTrips()
        }
    }

    private fun loadTrips() {
        AppUtils.hideKeyboard(this, toolbar)
        if (hasPermissions()) {
            // Old rows are cleared before the request. If the call fails or returns no data, the
            // table stays empty.
            tableAdapter?.clear()

            // The request takes day-month-year dates with 24-hour time, including seconds.
            val startDate = DateHelper.formatDate(
                "dd-MM-yyyy HH:mm:ss",
                startCalendar.time
            )
            val endDate = DateHelper.formatDate(
                "dd-MM-yyyy HH:mm:ss",
                endCalendar.time
            )

            hideProgress()

            apiService.getTripDetail(
                preferences.getUserId(),
                vehicleId,
                startDate,
                endDate,
                reportType,
                "1362",
                "Overview",
                "",
                0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<TripListItem>>>(this@TripDetailActivity) {
                    override fun onData(response: ApiResponse<ArrayList<TripListItem>>) {
                        // The response groups trips by day, and this flattens them into one list
                        // for the table.
                        val fillList = ArrayList<TripListItem.TripData>()
                        // Trip numbers run on across all days of the range
                        var tripNo = 1
                        response.data?.let { items ->
                            items.forEach { data ->
                                for (i in 0 until data.tripData.size) {
                                    data.tripData[i].tripNo = tripNo++
                                    data.tripData[i].tripDate = data.date
                                    fillList.add(data.tripData[i])
                                }
                            }
                            // Rows are added only when the response has a data list. If data is
                            // null, the table stays cleared.
                            tableAdapter?.addData(fillList)
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Used as the export heading: the vehicle number, then the start and end dates as
        // day-month-year without a time.
        val title = vehicleNo + " " + getString(R.string.from) + " " +
                DateHelper.formatDate("dd-MM-yyyy", startCalendar.time) +
                " " + getString(R.string.to) + " " +
                DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)

        when (item.itemId) {
            // Exports the adapter's current items in their current order, so any column sort shows
            // up in the file.
            R.id.menu_pdf -> {
                PdfReport<TripListItem.TripData>(this).generate(
                    getString(R.string.trip_detail_summary), title,
                    (TripListItem.TripData.Companion).getTitleItems(this), tableAdapter?.items
                )
            }
            R.id.menu_excel -> {
                ExcelReport<TripListItem.TripData>(this).generate(
                    getString(R.string.trip_detail_summary), title,
                    (TripListItem.TripData.Companion).getTitleItems(this), tableAdapter?.items
                )
            }
        }
        // The superclass result is returned for every item, including the two export items handled
        // above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Orders trips by the column index of the clicked title. Columns 0 and 1 compare by their own
     * property types, and every other column compares strings.
     */
    private class TripDataComparator(private val column: Int) :
        Comparator<TripListItem.TripData> {

        override fun compare(
            lhs: TripListItem.TripData,
            rhs: TripListItem.TripData
        ): Int {
            // Column 0 orders by the sequential trip number that loadTrips assigned.
            if (column == 0) {
                return lhs.tripNo.compareTo(rhs.tripNo)
            }

            if (column == 1) {
                return lhs.travelDistance.compareTo(rhs.travelDistance)
            }

            // Any column outside 0 to 7 leaves both strings empty, so the comparison returns 0 and
            // reports the rows as equal.
            var left: String = ""
            var right: String = ""

            when (column) {
                // Duration is compared as text, character by character, so a value such as "10"
                // orders before "9".
                2 -> {
                    left = lhs.travelDuration
                    right = rhs.travelDuration
                }
                3 -> {
                    // Joining the trip date with the time keeps trips from different days that
                    // share a start time apart.
                    left = lhs.tripDate + " " + lhs.startTime
                    right = rhs.tripDate + " " + rhs.startTime
                }
                4 -> {
                    left = lhs.startLocation
                    right = rhs.startLocation
                }
                5 -> {
                    left = lhs.tripDate + " " + lhs.endTime
                    right = rhs.tripDate + " " + rhs.endTime
                }
                6 -> {
                    left = lhs.endLocation
                    right = rhs.endLocation
                }
                7 -> {
                    left = lhs.alerts
                    right = rhs.alerts
                }
            }

            // Text columns are compared ignoring case, so "a" and "A" count as equal.
            return left.compareTo(right, true)
        }
    }
}
