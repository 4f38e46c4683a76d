/*
 * Shows one vehicle's rent invoices for a chosen date range in a table, and exports those rows to
 * PDF or Excel. The launching intent supplies a VehicleRentSummary and the range. A TableAdapter
 * is built over the table layout, and loadData fetches invoices and fills that adapter on the main
 * thread. The date button opens a dialog with request code 1015. Its result updates the shared
 * calendars, the range caption and filterType, then reloads. Exports read the adapter's current
 * items, so they follow the last load.
 */
package welratec.trakzee.vor.reports.rentsummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageButton
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.DateHelper
import app.network.ApiResponse
import app.network.MobileApi
import app.alrivio.RentInvoice
import app.alrivio.VehicleRentSummary
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RentDetailActivity : GeofenceActivity() {
    private lateinit var rentSummaryItem: VehicleRentSummary

    private var rentId = 0
    private var deviceId = 0

    private var vehicleName = ""

    private var adapter: TableAdapter<RentInvoice>? = null

    /**
     * Range preset index, passed to formatDateRange and sent to and back from the date dialog; 1
     * when no value is given.
     */
    private var datePosition = 1

    // Sent to the report API; switches to "Filter" once a date range is picked
    private var filterType = "Open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        enableHomeUp()

        intent?.apply {
            // The intent must carry a VehicleRentSummary under "rentSummaryData". Its companyId
            // becomes rentId and its vehicleId becomes deviceId for the API request.
            rentSummaryItem =
                getIntent().getSerializableExtra("rentSummaryData") as VehicleRentSummary
            rentId = rentSummaryItem.companyId
            deviceId = rentSummaryItem.vehicleId
            vehicleName = rentSummaryItem.vehicle
            // A missing "from" or "to" extra leaves that calendar at epoch millisecond 0.
            startCalendar.timeInMillis = getLongExtra("from", 0)
            endCalendar.timeInMillis = getLongExtra("to", 0)
            val position = intent.getIntExtra("datePosition", 1)
            datePosition = position
        }

        findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
            formatDateRange(datePosition, startCalendar, endCalendar)
        setBarTitle(vehicleName)
        findViewById<FixTableLayout>(R.id.fixTableLayout)
            .let {
                // The adapter starts with an empty list; loadData fills it later.
                adapter = TableAdapter(
                    it,
                    (RentInvoice.Companion).buildColumns(this),
                    ArrayList(),
                    getString(R.string.invoice_no)
                )
            }
        loadData()
        findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015
            )
        }
        // Item filtering works on each invoice's number as text.
        adapter?.addFilters(ItemIdLabel())
        // Tapping a column title sorts by that column index, and SortComparator maps the index to
        // an invoice field.
        adapter?.setOnTitleClickListener { column, _, _ ->
            adapter?.sortColumn(column, SortComparator(column))
        }
    }

    private class ItemIdLabel : TableAdapter.ItemFilter<RentInvoice> {
        override fun apply(item: RentInvoice) = item.invoiceNo.toString()
    }

    /**
     * Indices 0 to 7 each pick one field, and any other index compares as equal, which keeps the
     * current order. Text fields compare without regard to case.
     */
    private class SortComparator(private val column: Int) : Comparator<RentInvoice> {
        override fun compare(lhs: RentInvoice, rhs: RentInvoice): Int {
            return when (column) {
                0 -> lhs.invoiceNo.compareTo(rhs.invoiceNo)
                1 -> lhs.rentDateTime.compareTo(rhs.rentDateTime, ignoreCase = true)
                2 -> lhs.rentDuration.compareTo(rhs.rentDuration, ignoreCase = true)
                3 -> lhs.actualDuration.compareTo(rhs.actualDuration, ignoreCase = true)
                4 -> lhs.distance.compareTo(rhs.distance)
                5 -> lhs.name.compareTo(rhs.name, ignoreCase = true)
                6 -> lhs.email.compareTo(rhs.email, ignoreCase = true)
                // Contact numbers are converted with toInt and compared as numbers, so "90" sorts
                // after "800".
                7 -> lhs.contactNo.toInt().compareTo(rhs.contactNo.toInt())
                else -> 0
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed result from the date dialog changes anything. An absent "from" or "to"
        // falls back to the current time.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            startCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            invalidateOptionsMenu()
            findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
                formatDateRange(datePosition, startCalendar, endCalendar)
            // After the first picked range, every later load sends "Filter" instead of "Open".
            filterType = "Filter"
            loadData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.run { updateDownloadMenu(this) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Rebuilt on each menu tap, so it names the range currently shown, with both dates
        // formatted as dd-MM-yyyy.
        val title =
            "${rentSummaryItem.companyName} - ${rentSummaryItem.branchName} -- ${rentSummaryItem.vehicleModel} - $vehicleName - ${getString(
                R.string.from
            )} ${DateHelper.formatDate("dd-MM-yyyy", startCalendar.time)} ${getString(R.string.to)} ${
                DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)
            }"
        when (item.itemId) {
            R.id.menu_pdf -> PdfReport<RentInvoice>(this).generate(
                getString(R.string.rent_detail),
                title,
                (RentInvoice.Companion).buildColumns(this),
                adapter?.items
            )
            R.id.menu_excel -> ExcelReport<RentInvoice>(this).generate(
                getString(R.string.rent_detail),
                title,
                (RentInvoice.Companion).buildColumns(this),
                adapter?.items
            )
        }
        // Falling through to super lets the base class handle items not matched here, such as
        // home-up.
        return super.onOptionsItemSelected(item)
    }

    private fun loadData() {
        // Without permissions nothing is fetched; requestPermissions is called instead.
        if (hasPermissions()) {
            // Clearing first drops the old range's rows before the new request returns.
            adapter?.clear()
            // The API receives both ends of the range as yyyy-MM-dd HH:mm:ss text.
            val StartTime = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", startCalendar.time)
            val EndTime = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", endCalendar.time)
            hideProgress()
            // The request runs on the IO scheduler, and its result is delivered on the main thread
            // so the adapter can be changed safely.
            apiService.getRentDetail(
                preferences.userId,
                deviceId,
                rentId,
                StartTime,
                EndTime,
                filterType,
                "", "2739", "Detail", 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<RentInvoice>>(this) {
                    override fun onData(response: ApiResponse<RentInvoice>) {
                        // A response with null data leaves the table empty, because it was cleared
                        // above.
                        response.data?.let { adapter?.setItems(it.rentDetails) }
                    }
                })
        } else {
            requestPermissions()
        }
    }

}
