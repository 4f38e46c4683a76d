/*
 * Shows the event rows for one tire that was picked on the summary screen, and exports those rows
 * to Excel or PDF from the menu. onCreate hides the date filter controls and then calls
 * setupViews. setupViews reads the tire summary and the from/to times from the launching intent,
 * starts the detail request, and then builds the table adapter and its column sorting. Rows reach
 * the adapter only in the response callback, which runs on the main thread. Each export writes
 * whatever rows the adapter holds at that moment.
 */
package welratec.trakzee.reports.tireevent

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.models.TireEventDetailItem
import welratec.trakzee.models.TireEventSummaryItem
import welratec.trakzee.widget.GeofenceActivity

class TireEventDetail : GeofenceActivity() {
    /**
     * Sent as the status argument of the detail request; nothing in this class changes it from
     * "Open".
     */
    private var statusFilter: String = "Open"
    private val viewCache = HashMap<Int, View?>()
    /**
     * Set from the intent in setupViews. fetchDetails reads its tireId, so reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var itemSummary: TireEventSummaryItem
    private fun fetchDetails(){
        if (hasPermissions()) {
            hideProgress()
            // This clears rows only if an adapter already exists; on the first call from
            // setupViews it is still null, so nothing happens.
            tableAdapter?.clear()
            // The tire ID and status filter go in with fixed report arguments ("2672", "Overview",
            // "0") and the saved sub-action preference.
            getApiService()
                .getTireEventDetailData(itemSummary.tireId, statusFilter, "2672", "Overview", preferences.getSubAction(), "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<TireEventDetailItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<TireEventDetailItem>>) {
                        try {
                            val items = response.getData()
                            // Null data adds nothing, so the table stays empty after the earlier
                            // clear.
                            if (items != null) {
                                tableAdapter?.addData(items)
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                })
        } else {
            // Without permission no request is made, so the table stays empty until fetchDetails
            // runs again.
            requestPermissions()
        }
    }

    private fun setupViews() {
        setupToolbar()
        enableHomeUp()
        val title = resources.getString(R.string.TIRE_EVENT_DETAIL)
        setBarTitle(title)

        if (intent != null) {
            // The "tireEventData" extra must be present; a missing extra makes this non-null cast
            // throw.
            itemSummary = intent.getSerializableExtra("tireEventData") as TireEventSummaryItem
            // A missing "from" or "to" extra falls back to 0, the epoch.
            startCalendar.setTimeInMillis(intent.getLongExtra("from", 0))
            endCalendar.setTimeInMillis(intent.getLongExtra("to", 0))
        }
        // The request starts here, before the adapter exists; its rows arrive later through the
        // callback.
        fetchDetails()
        val tableLayout = getViewById(ViewIds.fixTableLayout) as FixTableLayout
        val headItems = (TireEventDetailItem.Companion).getTitleItems(this)
        val items = ArrayList<com.welratec.report.overview.model.ColumnHeader>()

        // The adapter starts with an empty header-model list; the last argument is the localized
        // "event" label.
        tableAdapter = TableAdapter(tableLayout, headItems,items,getString(R.string.event))

        tableAdapter?.setOnTitleClickListener { column, titleLabel, titleView->
            tableAdapter?.sortColumn(column, object : Comparator<TireEventDetailItem> {
                override fun compare(o1: TireEventDetailItem, o2: TireEventDetailItem): Int {
                    // The column index follows the header order from getTitleItems; any other
                    // index compares as equal, so that column's order is left unchanged.
                    return when (column) {
                        0 -> o1.event.compareTo(o2.event)
                        1 -> o1.eventDate.compareTo(o2.eventDate)
                        2 -> o1.description.compareTo(o2.description)
                        3 -> o1.vehicleNo.compareTo(o2.vehicleNo)
                        4 -> o1.mileage.compareTo(o2.mileage)
                        5 -> o1.eventBy.compareTo(o2.eventBy)
                        else -> 0
                    }
                }
            })
        }
    }

    private var tableAdapter: TableAdapter<TireEventDetailItem>? = null


    // Looks a view up once and keeps it for later calls
    fun getViewById(viewId: Int): View? {
        // A lookup that returned null is stored as null, so the null check here repeats
        // findViewById on the next call.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache[viewId] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before any getViewById call, because the views exist only after the
        // layout is inflated.
        setContentView(R.layout.activity_master_report_detail)
        (getViewById(ViewIds.tvDateFilterTitle) as CustomTextView).visibility = View.GONE
        (getViewById(ViewIds.btnDateFilter) as AppCompatImageButton).visibility = View.GONE

        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        // The download items are updated only when a menu is actually supplied.
        menu?.let {
            updateDownloadMenu(menu)
        }
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_excel -> {
                val excelReport = ExcelReport<TireEventDetailItem>(this)
                val name = getString(R.string.TIRE_EVENT_DETAIL)
                val headerItems = (TireEventDetailItem.Companion).getTitleItems(this)
                // If the adapter was never created, the exporter receives null items.
                excelReport.generate(name, "", headerItems, tableAdapter?.getItems())
            }

            R.id.menu_pdf -> {
                val pdfReport = PdfReport<TireEventDetailItem>(this)
                val name = getString(R.string.TIRE_EVENT_DETAIL)
                val headerItems = (TireEventDetailItem.Companion).getTitleItems(this)
                pdfReport.generate(name, "", headerItems, tableAdapter?.getItems())
            }
        }
        // Export items also fall through to the superclass, whose result is returned for every
        // item.
        return super.onOptionsItemSelected(item)
    }

}
