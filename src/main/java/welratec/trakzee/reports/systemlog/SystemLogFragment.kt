/*
 * Shows a table of per-vehicle system log entries fetched from the API, with a filter dialog that
 * picks vehicles and an error category, and a detail dialog that lists one entry's error statuses.
 * initViews sets up the toolbar and builds the table, which either loads at once for a single
 * vehicle or opens the filter dialog first. Each selection arrives through onSelectionChanged, and
 * loadData then stores the full response in alSort. applyCurrentFilter copies the matching subset
 * of alSort into the table adapter, so alSort stays the unfiltered source and the adapter holds
 * only what is shown. The PDF and Excel menu actions export the adapter's current items.
 */
package welratec.trakzee.reports.systemlog

import com.welratec.report.overview.model.ColumnHeader
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SystemLogErrorAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.detail.widget.TranslatedDialogBuilder
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.SystemLogReportItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog7

@Suppress("MemberVisibilityCanBePrivate")
class SystemLogFragment : BaseFragment(), FilterDialog7.SelectionListener {
    /**
     * Dialog views are assigned in setupDetailDialog and stay null if inflating the dialog fails.
     */
    private var errorCodeView: TextView? = null
    private var dataStringView: TextView? = null
    private var bottomPanel: View? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: TableAdapter<SystemLogReportItem>? = null
    /**
     * Null until the first selection, so a single-vehicle load sends null vehicle ids to the API.
     */
    private var vehicleIds: String? = null
    /**
     * Vehicle ids of the last selection that caused a network load, used to tell a new vehicle
     * choice from a change of error category only.
     */
    private var lastVehicleIds: String = ""
    private var filterDialog: FilterDialog7? = null
    private var filterIndex = 0
    private val detailAdapter: SystemLogErrorAdapter = SystemLogErrorAdapter()
    /**
     * Unfiltered rows of the latest response, assigned empty in setupTable so that filtering
     * before the first load finds an empty list.
     */
    private lateinit var alSort: ArrayList<SystemLogReportItem>
    var alertDialog: AlertDialog? = null
    private lateinit var searchView: MySearchView

    /**
     * More than one status shows "n" with the panel visible, and a single status with an empty id
     * shows "0" with the panel hidden. With no statuses neither branch runs, so the code text and
     * panel keep whatever the previous item left.
     */
    private fun showItemDetail(item: SystemLogReportItem) {
        if (item.errorStatuses.size > 1) {
            errorCodeView?.text = "n"
            bottomPanel?.visibility = View.VISIBLE
        } else if (item.errorStatuses.size == 1) {
            if (item.errorStatuses[0].errorId == "") {
                errorCodeView?.text = "0"
                bottomPanel?.visibility = View.GONE
            } else {
                errorCodeView?.text = item.errorStatuses[0].errorId
                bottomPanel?.visibility = View.VISIBLE
            }
        }

        dataStringView?.text = item.dataString
        detailAdapter.setItems(item.errorStatuses)
        // If the dialog failed to build, alertDialog is null and nothing is shown.
        alertDialog?.show()
    }

    /**
     * "all" keeps every row and "n" keeps rows with several statuses. Any other value keeps rows
     * with exactly one status whose errorId equals it, so with s = "3" a row whose two statuses
     * include "3" is excluded.
     */
    private fun filterList(s: String) {
        val list = when (s) {
            "all" -> ArrayList(alSort)
            "n" -> ArrayList(alSort.filter { it.errorStatuses.size > 1 })
            else -> {
                ArrayList(alSort.filter { item ->
                    item.errorStatuses.size == 1 && item.errorStatuses.any { it.errorId == s }
                })
            }
        }
        // The list is a new ArrayList, so changes the adapter makes to it do not touch alSort.
        adapter?.setItems(list)
    }

    /**
     * Sent to the API with every load: "Open" at start, "Filter" after a new vehicle selection and
     * "Reset" after a swipe.
     */
    private var filterMode = "Open"
    private fun applyCurrentFilter() {
        adapter?.clear()
        // Index 0 shows everything, 13 shows items with several errors, the rest map to an error id
        val value = when (filterIndex) {
            0 -> "all"
            13 -> "n"
            else -> (filterIndex - 1).toString()
        }
        filterList(value)
    }

    private fun setupTable() {
        this.alSort = ArrayList()

        filterDialog = FilterDialog7(myContext, this)
        // Uses view!!, so this must run after the fragment's view exists, as it does from
        // initViews.
        adapter = TableAdapter(
            view!!.findViewById<FixTableLayout>(R.id.fixTableLayout),
            (SystemLogReportItem.Companion).getTitleItems(myContext),
            ArrayList<ColumnHeader>(),
            myContext.getString(R.string.master_object)
        )

        // Supplies each row's vehicle number to the adapter's item filter.
        adapter?.addFilters(VehicleNoFormatter())
        // A swipe refetches the same vehicles in "Reset" mode.
        adapter?.setSwipeListener {
            filterMode = "Reset"
            loadData()
        }

        view?.findViewById<CustomToolbar>(R.id.toolbar)
            ?.setNavigationOnClickListener(CloseClickListener)
        setupDetailDialog()
        // Tapping a column title sorts the table by that column with SortComparator.
        adapter?.setOnTitleClickListener { column, _, _ ->
            adapter?.sortColumn(
                column,
                SortComparator(column)
            )
        }

        adapter?.setOnItemClickListener { position, data ->
            showItemDetail(data)
            searchView.clearFocus()
        }

        // With a single vehicle the data loads without a selection, otherwise the user picks
        // vehicles first and the load starts from onSelectionChanged.
        if (AppUtils.isSingleVehicle()) {
            loadData()
        } else filterDialog?.show()
    }

    /**
     * Any exception is only printed and leaves the dialog fields null, which turns showItemDetail
     * into a no-op for the dialog.
     */
    private fun setupDetailDialog() {
        try {
            val builder: TranslatedDialogBuilder =
                TranslatedDialogBuilder(myContext, R.style.MyDialogStyle)
            val view: View =
                LayoutInflater.from(myContext).inflate(R.layout.lay_system_log_dialog, null)
            builder.setView(view)
            builder.setTitle(getString(R.string.system_log_detail))

            errorCodeView = view.findViewById<View>(R.id.tvSystemErrorCode) as TextView
            dataStringView = view.findViewById<View>(R.id.tvDataString) as TextView
            bottomPanel = view.findViewById<View>(R.id.panelBottom) as View
            recyclerView = view.findViewById<View>(R.id.rvSystemLog) as RecyclerView
            recyclerView?.adapter = detailAdapter

            builder.setPositiveButton(getString(R.string.close), DismissClickListener)
            alertDialog = builder.create()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_master_object_main

    override fun releaseViews() {}


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.system_log)
        setupToolbar(title, view!!.findViewById(R.id.toolbar))
        setupTable()
    }

    /**
     * With unchanged vehicles, an empty table triggers a fetch, otherwise the rows are filtered
     * again locally with no network call. New vehicles are remembered and fetched in "Filter"
     * mode. The menu is invalidated so it is rebuilt for the new selection.
     */
    override fun onSelectionChanged(companyIds: String, branchIds: String, vehicleIds: String, index: Int) {
        this.vehicleIds = vehicleIds
        filterIndex = index
        myContext.invalidateOptionsMenu()

        if (lastVehicleIds == vehicleIds) {
            // Throws if the adapter was never created.
            if (adapter?.items?.isEmpty() ?: throw NullPointerException()) {
                loadData()
            } else applyCurrentFilter()
        } else {
            lastVehicleIds = vehicleIds
            filterMode = "Filter"
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Binds the search view to the table adapter, and screen id "1288" matches the one used for
     * loading and scheduling.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)

        val item = menu.findItem(R.id.menu_search)
        searchView = item?.actionView as MySearchView

        searchView.setAdapter(adapter)
        updateMenuItems(menu = menu, screenId = "1288")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Exports the adapter's items, meaning the rows left after the current filter and
            // sort, not all of alSort.
            R.id.menu_pdf -> {
                PdfReport<SystemLogReportItem>(myContext).generate(
                    myContext.getString(R.string.system_log_summary), "",
                    (SystemLogReportItem.Companion).getTitleItems(myContext), adapter?.items
                )
            }
            R.id.menu_excel -> {
                ExcelReport<SystemLogReportItem>(myContext).generate(
                    myContext.getString(R.string.system_log_summary),
                    "", (SystemLogReportItem.Companion).getTitleItems(myContext),
                    adapter?.items
                )
            }
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, view?.findViewById(R.id.toolbar))
                filterDialog?.show()
            }
            // Opens scheduling for the same screen id "1288" with the report type hidden.
            R.id.menu_schedule -> openScheduleReport(summaryScreenId = "1288", isHideReportType = true)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Closes the hosting ReportActivity if an instance is registered.
     */
    private object CloseClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val activity = ReportActivity.getInstance()
            activity?.finish()
        }
    }

    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    class VehicleNoFormatter : TableAdapter.ItemFilter<SystemLogReportItem> {
        override fun apply(item: SystemLogReportItem): String {
            return item.vehicleNo
        }
    }

    fun getDetailDialog(): AlertDialog? = alertDialog

    /**
     * Without permission it only requests it, and no data is fetched until loadData runs again.
     */
    fun loadData() {
        if (hasPermission()) {
            reloadData()
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the table is touched.
            apiService.getSystemLogReportData(
                appPrefs.getUserId(),
                vehicleIds,
                filterMode,
                appPrefs.getSubAction(),
                "1288",
                "Overview",
                0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<SystemLogReportItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<SystemLogReportItem>>) {
                        try {
                            // The stored sub action is cleared once a response arrives, so later
                            // requests send an empty one.
                            appPrefs.setSubAction("")
                            adapter?.clear()
                            // A fresh list replaces the old rows. If the response has no data, the
                            // table stays cleared.
                            this@SystemLogFragment.alSort = ArrayList()
                            val data: ArrayList<SystemLogReportItem>? = response.data
                            if (data != null) {
                                alSort.addAll(data)
                                // Reapplies the chosen error category to the new rows.
                                applyCurrentFilter()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    /**
     * Column 0 compares vehicle numbers. Column 1 compares the error code, with several statuses
     * counted as "n", ignoring case. Columns 2 and 3 compare "date time" strings as text without
     * case, so their order follows the string form, not parsed dates. Any other column treats all
     * rows as equal.
     */
    private class SortComparator(private val column: Int) : Comparator<SystemLogReportItem> {
        override fun compare(item1: SystemLogReportItem, item2: SystemLogReportItem): Int {
            when (column) {
                0 -> {
                    return item1.vehicleNo.compareTo(item2.vehicleNo)
                }
                1 -> {
                    return (if (item1.errorStatuses.size > 1) "n" else item1.errorStatuses[0].errorId).compareTo(
                        if (item2.errorStatuses.size > 1) "n" else item2.errorStatuses[0].errorId,
                        true
                    )
                }
                2 -> {
                    return "${item1.dataActualDate} ${item1.dataActualTime}"
                        .compareTo("${item2.dataActualDate} ${item2.dataActualTime}", true)
                }
                3 -> {
                    return "${item1.dataReceivedDate} ${item1.dataReceivedTime}"
                        .compareTo("${item2.dataReceivedDate} ${item2.dataReceivedTime}", true)
                }
                else -> return 0
            }
        }
    }
}
