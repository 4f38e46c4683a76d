/*
 * Shows one vehicle's fuel usage event by event, as a sortable table with Excel and PDF export.
 * The vehicle and date range come from the launching intent, detail rows are fetched from the API
 * off the main thread, and they are loaded into a TableAdapter. The adapter must exist before
 * fetchData runs, because fetching clears and fills it through safe calls. Tapping a column title
 * re-sorts rows with ColumnComparator, and export writes the adapter's current rows in their
 * current order.
 */
package welratec.trakzee.reports.eventwisefuelusage

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_master_report_detail.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.EventWiseFuelUsageDetailModel
import welratec.trakzee.models.EventWiseFuelUsageSummaryModel
import welratec.trakzee.widget.GeofenceActivity

class EventWiseFuelUsageDetailActivity : GeofenceActivity() {
    private var adapter: TableAdapter<EventWiseFuelUsageDetailModel>? = null
    /**
     * Stays "0" unless the intent's summary model replaces it. It is sent to the API as the
     * vehicle filter.
     */
    private var vehicleId = "0"
    /**
     * Only used to format the hidden date title, never changed here.
     */
    private var dateFilterType = 1
    private var objectNumber = ""
    /**
     * Sent unchanged as the status parameter of every detail request.
     */
    private var status = "Open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        tvDateFilterTitle.visibility = View.GONE
        btnDateFilter.visibility = View.GONE
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        enableHomeUp()
        intent?.let { intent ->
            val model = intent.getSerializableExtra("EventWiseFuelUsage") as EventWiseFuelUsageSummaryModel
            vehicleId = model.vehicleId.toString()
            objectNumber = model.objectNumber
            // Absent "from" or "to" extras default to 0, the epoch.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
        }
        tvDateFilterTitle.text = formatDateRange(dateFilterType, startCalendar, endCalendar)
        setBarTitle(objectNumber)
        adapter = TableAdapter(
            fixTableLayout,
            (EventWiseFuelUsageDetailModel.Companion).getTitleItems(this),
            arrayListOf(),
            "${getString(R.string.event)}"
        )
        // Must follow adapter creation: with a null adapter, clear and addData would be skipped
        // silently and no rows would show.
        fetchData()
        // The title click passes its column index, which selects the comparison branch in
        // ColumnComparator.
        adapter?.setOnTitleClickListener { column, _, _ ->
            adapter?.sortColumn(
                column,
                ColumnComparator(column)
            )
        }
    }

    private fun fetchData() {
        if (hasPermissions()) {
            hideProgress()
            // Clearing first stops a repeated fetch from appending duplicate rows.
            adapter?.clear()

            // Dates go out as dd-MM-yyyy HH:mm:ss. The request runs on the io scheduler and the
            // result is delivered on the main thread, so onData can touch the adapter safely.
            apiService.getEventWiseFuelUsageDetail(
                preferences.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                vehicleId, status, preferences.getSubAction(), "detail", "2580", "Overview", 0
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<java.util.ArrayList<EventWiseFuelUsageDetailModel>>>(this) {
                    override fun onData(it: ApiResponse<java.util.ArrayList<EventWiseFuelUsageDetailModel>>) {
                        try {
                            // A null data field leaves the table empty, and any exception while
                            // adding rows is only printed.
                            it.data?.let { data -> adapter?.addData(data) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            // Without permissions no request is made. The data is fetched only when fetchData is
            // called again.
            requestPermissions()
        }
    }


    private class ColumnComparator(private val column: Int) :
        Comparator<EventWiseFuelUsageDetailModel> {
        override fun compare(o1: EventWiseFuelUsageDetailModel, o2: EventWiseFuelUsageDetailModel): Int {
            // Columns 0–2 compare text ignoring case, and columns 3–8 compare as doubles, so 9.5
            // sorts before 10. Any other index counts every pair as equal.
            when (column) {
                0 -> return o1.event.compareTo(o2.event, ignoreCase = true)
                1 -> return o1.eventTime.compareTo(o2.eventTime, ignoreCase = true)
                2 -> return o1.location.compareTo(o2.location, ignoreCase = true)
                3 -> return java.lang.Double.compare(o1.startFuel.toDouble(), o2.startFuel.toDouble())
                4 -> return java.lang.Double.compare(o1.refillVolume.toDouble(), o2.refillVolume.toDouble())
                5 -> return java.lang.Double.compare(o1.pilfrageVolume.toDouble(), o2.pilfrageVolume.toDouble())
                6 -> return java.lang.Double.compare(o1.endingFuel.toDouble(), o2.endingFuel.toDouble())
                7 -> return java.lang.Double.compare(o1.fuelUsage.toDouble(), o2.fuelUsage.toDouble())
                8 -> return java.lang.Double.compare(o1.distanceCovered.toDouble(), o2.distanceCovered.toDouble())
            }
            return 0
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the export subtitle: the object number, the localized "from" word, the start date
        // as dd-MM-yyyy, the localized "to" word, then the end date.
        val report = "$objectNumber ${getString(R.string.from)} ${DateHelper.formatDate("dd-MM-yyyy", startCalendar.time)} ${getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports adapter rows in their current, possibly re-sorted, order.
                ExcelReport<EventWiseFuelUsageDetailModel>(this).generate(
                    getString(R.string.event_wise_fuel_usage_detail),
                    report,
                    (EventWiseFuelUsageDetailModel.Companion).getTitleItems(this),
                    adapter?.items
                )
            }
            R.id.menu_pdf -> {
                PdfReport<EventWiseFuelUsageDetailModel>(this).generate(
                    getString(R.string.event_wise_fuel_usage_detail),
                    report,
                    (EventWiseFuelUsageDetailModel.Companion).getTitleItems(this),
                    adapter?.items
                )
            }
        }
        // Delegates to the base class so that items not handled here, such as home-up, still
        // behave normally.
        return super.onOptionsItemSelected(item)
    }

}
