/*
 * Shows the fuel events of one vehicle over a fixed time window as a sortable table, with Excel
 * and PDF export. initData reads the summary item and the window bounds from the launching intent,
 * starts loadData and then builds the table adapter. The request's rows are added to that adapter
 * when they arrive. Tapping a row opens FuelEventMapActivity for that event, and the export menu
 * writes the rows the adapter holds at that moment.
 */
package welratec.trakzee.reports.fuelevent

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import app.core.report.ReportTableAdapter
import com.trackindia.trackworld.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_master_report_detail.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.FuelEventDetailItem
import welratec.trakzee.models.FuelEventSummaryItem
import welratec.trakzee.widget.GeofenceActivity

class FuelEventDetail : GeofenceActivity(), ReportTableAdapter.ReportItemListener<FuelEventDetailItem> {
    /**
     * Null until initData builds it, so every call goes through the safe-call operator; loadData
     * runs before it exists, which makes the clear there do nothing on the first load.
     */
    private var tableAdapter: ReportTableAdapter<FuelEventDetailItem>? = null
    private var vehicleId: String = ""
    lateinit var itemSummary: FuelEventSummaryItem
    /**
     * Sent as the status argument of the fuel event request; nothing in this class changes it.
     */
    private var status: String = "Open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)

        // The window comes from the caller's extras, so the date filter controls are hidden.
        tvDateFilterTitle.visibility = View.GONE
        btnDateFilter.visibility = View.GONE

        initData()
    }

    private fun initData() {
        setupToolbar()
        enableHomeUp()
        intent?.let {
            // The cast throws if the extra is missing or of another type; itemSummary is lateinit,
            // and onItemClick relies on this assignment having run.
            itemSummary = intent.getSerializableExtra("fuelEventSummaryData") as FuelEventSummaryItem
            // A missing "from" or "to" extra defaults to 0 ms, the epoch.
            startCalendar.timeInMillis = it.getLongExtra("from", 0L)
            endCalendar.timeInMillis = it.getLongExtra("to", 0L)
            vehicleId = itemSummary.vehicleId.toString()
            setBarTitle(itemSummary.vehicleNo)
        }
        // The request starts before the adapter below exists; its result is delivered through the
        // main-thread scheduler in a later message, by which time tableAdapter has been set.
        loadData()
        tableAdapter = ReportTableAdapter(
            fixTableLayout,
            (FuelEventDetailItem.Companion).getTitleItems(this),
            arrayListOf(),
            getString(R.string.action),
            this
        )
        // Sort the table by the tapped column
        tableAdapter?.setOnTitleClickListener { column, _, _ ->
            tableAdapter?.sortColumn(column, ItemComparator(column))
        }
    }

    private fun loadData() {
        // When permissions are missing the fetch is skipped, not queued, so the table stays empty
        // until loadData runs again.
        if (hasPermissions().not()) {
            requestPermissions()
            return
        }

        tableAdapter?.clear()
        hideProgress()

        // Both bounds are formatted as day-month-year with 24-hour time before being sent; the
        // vehicle id and bounds come from initData.
        apiService.getFuelEventDetailData(
                preferences.getUserId(), vehicleId, DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                status, "1448", "Overview", preferences.getSubAction(), 0
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BasePresenter<ApiResponse<ArrayList<FuelEventDetailItem>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<FuelEventDetailItem>>) {
                    try {
                        // A null data list leaves the table unchanged; any exception while adding
                        // rows is printed and swallowed so the screen stays open.
                        response.data?.let {
                            tableAdapter?.addData(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Passes the whole tapped item; the map screen reads only that item and vehicleNo.
     */
    override fun onItemClick(item: FuelEventDetailItem) {
        // The "from" and "to" keys carry the event's latitude and longitude here, not the
        // timestamps that initData reads under the same names.
        startActivity(
            Intent(this, FuelEventMapActivity::class.java)
                .putExtra("fuelEventDetailData", item)
                .putExtra("vehicleId", itemSummary.vehicleId)
                .putExtra("vehicleNo", itemSummary.vehicleNo)
                .putExtra("from", item.lat)
                .putExtra("to", item.lng)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_excel -> {
                // Both exports use the table's column titles and the adapter's current rows, with
                // an empty second argument.
                ExcelReport<FuelEventDetailItem>(this).generate(
                    getString(R.string.fuel_event_detail),
                    "",
                    (FuelEventDetailItem.Companion).getTitleItems(this),
                    tableAdapter?.getItems()
                )
            }
            R.id.menu_pdf -> {
                PdfReport<FuelEventDetailItem>(this).generate(
                    getString(R.string.fuel_event_detail),
                    "",
                    (FuelEventDetailItem.Companion).getTitleItems(this),
                    tableAdapter?.getItems()
                )
            }
        }
        // Every selection, including the two export items, also falls through to the superclass.
        return super.onOptionsItemSelected(item)
    }
}
