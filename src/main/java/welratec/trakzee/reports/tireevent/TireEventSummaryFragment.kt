/*
 * Lists tire event summaries with a brand filter, a search box, Excel/PDF export and report
 * scheduling; tapping a row opens TireEventDetail for that tire. initViews sets up the toolbar and
 * calls setupViews, which builds the adapter, brand filter, sorting and row clicks. Data then
 * loads in one of two ways: at once for a single-vehicle account, or through the filter dialog,
 * whose onSelected stores the company, branch and group, switches the status to "Filter" and
 * reloads. onCreateOptionsMenu binds the search view to the adapter. The view cache is emptied in
 * onDestroyView because its views die with the root.
 */
package welratec.trakzee.reports.tireevent

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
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
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.TireEventSummaryItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.TireBrandFilterDialog

class TireEventSummaryFragment : BaseFragment(), TireBrandFilterDialog.SelectionListener {
    /**
     * Created in setupViews; the filter menu item shows it again later.
     */
    private lateinit var filterDialog: TireBrandFilterDialog
    /**
     * Assigned in onCreateOptionsMenu. onSelected dereferences it with !!, so a selection
     * delivered before the menu exists throws.
     */
    private var searchView: MySearchView? = null
    /**
     * Company, branch and group keep these defaults until the dialog reports a selection; a
     * single-vehicle load sends them unchanged.
     */
    private var companyId = "0"
    private var branchId = "0"
    private var groupId: Int = 0
    /**
     * "Open" until the first dialog selection, which sets it to "Filter" for every later load.
     */
    private var statusFilter: String = "Open"
    private val viewCache = HashMap<Int, View?>()


    private fun loadSummaryData() {
        if (hasPermission()) {
            reloadData()

            // The table is cleared when the request starts and again just before adding, so a
            // response replaces the rows instead of appending to them.
            tableAdapter?.clear()
            apiService.getTireEventSummaryData(companyId, branchId, groupId, statusFilter, appPrefs.getSubAction(), "2671", "Overview", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<TireEventSummaryItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<TireEventSummaryItem>>) {
                        try {
                            // Every response resets the saved search query, whether or not it
                            // contains data.
                            appPrefs.setSearchQuery("")
                            val items = response.getData()
                            if (items != null) {
                                tableAdapter?.clear()
                                tableAdapter?.addData(items)
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                })
        } else {
            // Without permission nothing is loaded and the table stays as it was.
            requestPermission()
        }
    }



    private fun setupViews() {
        val toolbar = getViewById(ViewIds.toolbar) as CustomToolbar
        toolbar.setNavigationOnClickListener { ReportActivity.getInstance()?.finish() }
        filterDialog = TireBrandFilterDialog(myContext, this)
        val tableLayout = getViewById(ViewIds.fixTableLayout) as FixTableLayout
        val headItems = (TireEventSummaryItem.Companion).getTitleItems(myContext)
        val items = ArrayList<com.welratec.report.overview.model.ColumnHeader>()


        tableAdapter = TableAdapter(tableLayout, headItems,items,myContext.getString(R.string.tire_serial_no))
        // Gives the adapter each row's brand text to filter on.
        tableAdapter?.addFilters(*arrayOf<TableAdapter.ItemFilter<TireEventSummaryItem>>(object : TableAdapter.ItemFilter<TireEventSummaryItem> {
            override fun apply(item: TireEventSummaryItem): String {
                return item.tireBrand
            }
        }))

        tableAdapter?.setOnTitleClickListener { column, titleLabel, titleView ->
            tableAdapter?.sortColumn(column, object : Comparator<TireEventSummaryItem> {
                override fun compare(o1: TireEventSummaryItem, o2: TireEventSummaryItem): Int {
                    // Indexes 0 to 3 follow the summary header order; any other column compares as
                    // equal.
                    return when (column) {
                        0 -> o1.serialNo.compareTo(o2.serialNo)
                        1 -> o1.tireBrand.compareTo(o2.tireBrand)
                        2 -> o1.totalEvents.compareTo(o2.totalEvents)
                        3 -> o1.lastEventDate.compareTo(o2.lastEventDate)
                        else -> 0
                    }
                }
            })
        }
        // The tapped summary row travels as the "tireEventData" extra. TireEventDetail reads that
        // same key and casts it, so both sides must keep it identical.
        tableAdapter?.setOnItemClickListener { position, data ->
            startActivity(
                Intent(
                    activity,
                    TireEventDetail::class.java,
                ).putExtra("tireEventData", data)
            )
            appPrefs.setSearchQuery("")
            AppUtils.hideKeyboard(activity, getViewById(ViewIds.toolbar) as CustomToolbar)
            searchView?.clearFocus()
        }
        // A single-vehicle account loads right away with the default IDs; otherwise nothing loads
        // until the dialog selection calls onSelected.
        if (AppUtils.isSingleVehicle()) {
            loadSummaryData()
        }else{
            filterDialog.show()
        }
    }

    override fun initViews(rootView: View, savedInstance: Bundle?) {
        val title = myContext.getString(R.string.TIRE_EVENT)
        val toolbar = getViewById(ViewIds.toolbar) as CustomToolbar
        setupToolbar(title, toolbar)

        (getViewById(ViewIds.tvDateFilterTitle) as CustomTextView).visibility = View.GONE
        (getViewById(ViewIds.btnDateFilter) as AppCompatImageButton).visibility = View.GONE
        setupViews()
    }


    private var tableAdapter: TableAdapter<TireEventSummaryItem>? = null

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }
    // Looks a view up in the fragment's root once and keeps it for later calls
    fun getViewById(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            // Before the root view exists, or after it is destroyed, this returns null and caches
            // nothing.
            val main = this.view ?: return null
            view = main.findViewById<View>(viewId)
            viewCache[viewId] = view
        }
        return view
    }
    /**
     * get company/branch from selection dialog
     */
    override fun onSelected(companyIds: String, branchIds: String, gId: Int) {
        // The query is cleared and the search box collapsed, so the new rows are not hidden behind
        // an old search.
        searchView!!.setQuery("", false)
        searchView!!.clearFocus()
        if (!searchView!!.isIconified) {
            searchView!!.isIconified = true
        }
        companyId = companyIds
        branchId = branchIds
        groupId = gId
        // Rebuilding the activity menu runs onCreateOptionsMenu again, which reassigns searchView
        // and re-binds it to the adapter.
        myContext.invalidateOptionsMenu()
        statusFilter = "Filter"
        loadSummaryData()
        Log.e("tirebrandFilter",companyId + "\n"+groupId)
    }

    /**
     * Cached views belong to the destroyed root; keeping them would return stale views after the
     * view is recreated.
     */
    override fun releaseViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The search view filters through the same adapter that holds the loaded rows.
        searchView = menu.findItem(R.id.menu_search).actionView as MySearchView
        searchView?.setAdapter(tableAdapter)
        // "2671" is the same report code the summary request sends.
        updateMenuItems(menu, "2671")
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_excel -> {
                val excelReport = ExcelReport<TireEventSummaryItem>(myContext)
                val name = myContext.getString(R.string.TIRE_EVENT_SUMMARY)
                val headerItems = (TireEventSummaryItem.Companion).getTitleItems(myContext)
                excelReport.generate(name, "", headerItems, tableAdapter?.getItems())
            }

            R.id.menu_pdf -> {
                val pdfReport = PdfReport<TireEventSummaryItem>(myContext)
                val name = myContext.getString(R.string.TIRE_EVENT_SUMMARY)
                val headerItems = (TireEventSummaryItem.Companion).getTitleItems(myContext)
                pdfReport.generate(name, "", headerItems, tableAdapter?.getItems())
            }

            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, getViewById(ViewIds.toolbar) as CustomToolbar)
                filterDialog.show()
            }

            // Scheduling passes both report codes: "2671" for this summary and "2672", the code
            // the detail screen sends.
            R.id.menu_schedule -> openScheduleReport("2671", "2672")
        }
        // Every item, including the handled ones, also goes to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

}
