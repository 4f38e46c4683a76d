/*
 * Shows a sortable table of debit summary rows for the range held in fromCalendar and toCalendar,
 * fetched through apiService on an IO thread and handed to the table adapter on the main thread.
 * setupViews builds the adapter, wires header clicks to ColumnComparator sorting and row clicks to
 * DebitDetail, then either loads at once for a single-vehicle account or opens the FilterDialog
 * first. Two paths reload later: onFilterSelected after the filter dialog, and onActivityResult
 * after ReportDateDialogFilter returns request code 1015. Both set status to "Filter" before
 * calling loadSummary. The search view is created in onCreateOptionsMenu and bound to the same
 * adapter, so it exists only after the menu is inflated.
 */
package welratec.trakzee.reports.debit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ids.ViewIds
import app.base.BasePresenter
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import java.util.Calendar
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.DebitSummaryItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class DebitReportFragment : BaseFragment(), FilterDialog.FilterSelectionListener {
    private var adapter: TableAdapter<DebitSummaryItem>? = null
    private var searchView: MySearchView? = null
    private var vehicleIds: String? = null
    private var filterDialog: FilterDialog? = null
    /**
     * Preset index exchanged with ReportDateDialogFilter and DebitDetail under the "datePosition"
     * key; 1 is also the fallback when the result lacks it.
     */
    private var datePosition = 1
    /**
     * Sent with every summary request; starts as "Open" and becomes "Filter" once either filter
     * path has run.
     */
    private var status = "Open"

    override fun initViews(rootView: View, bundle: Bundle?) {
        val title = myContext.getString(R.string.DEBIT_REPORT)
        setupToolbar(title, requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
        setupViews()
    }

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener { myContext.onBackPressed() }
        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)
            .text = formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog(myContext, this)

        // Headers come from DebitSummaryItem; the row list starts empty and fills only through
        // addData in loadSummary.
        val sortableHeaders = (DebitSummaryItem.Companion).getTitleItems(myContext)
        val data = ArrayList<com.welratec.report.overview.model.ColumnHeader>()
        adapter = TableAdapter(
            requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout),
            sortableHeaders,
            data,
            myContext.getString(R.string.master_date)
        )

        // The clicked header index goes straight to ColumnComparator, so header order must match
        // its cases 0 to 4.
        adapter!!.setOnTitleClickListener { position, _, _ ->
            adapter?.sortColumn(position, ColumnComparator(position))
        }

        adapter?.setOnItemClickListener { position, _ ->
            if (hasPermission()) {
                try {
                    // The cast assumes every row is a DebitSummaryItem; any exception while
                    // building or starting the intent is only printed, so the tap shows nothing.
                    val item =
                        adapter!!.getItem(position) as DebitSummaryItem

                    // The range travels as epoch milliseconds under the same keys the date dialog
                    // uses.
                    startActivity(Intent(activity, DebitDetail::class.java).putExtra("DebitSummaryData", item)
                            .putExtra("from", fromCalendar.time.time)
                            .putExtra("to", toCalendar.time.time)
                            .putExtra("datePosition", datePosition))
                    appPrefs.setSearchQuery("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                requestPermission()
            }
        }
        // This replaces the listener set at the top of setupViews, so the navigation button
        // finishes ReportActivity instead of calling onBackPressed.
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener(FinishActivityListener)
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter).setOnClickListener {
            // 1015 is the request code onActivityResult checks before reading the new range.
            startActivityForResult(
                Intent(
                    myContext,
                    ReportDateDialogFilter::class.java
                )
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015
            )

        }
        // With more than one vehicle the table stays empty until a filter is chosen.
        if (AppUtils.isSingleVehicle()) {
            loadSummary(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }


    private fun loadSummary(vehicleIds: String?) {
        if (hasPermission()) {
            reloadData()
            // onData only appends, so old rows are cleared first; this needs the adapter that
            // setupViews creates before any load.
            if (adapter?.itemCount!! > 0) adapter?.clear()
            // Both range ends are formatted with the same pattern, day first, with a 24-hour
            // clock.
            apiService.getDebitSummary(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                status, appPrefs.getSubAction(), "1228", "Overview", 0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<DebitSummaryItem>>>(this) {
                    // The search query is reset on each response; a null data field adds nothing
                    // and leaves the cleared table empty.
                    override fun onData(response: ApiResponse<ArrayList<DebitSummaryItem>>) {
                        appPrefs.setSearchQuery("")
                        response.data?.let {
                            adapter?.addData(it)
                        }
                    }
                })

        } else {
            requestPermission()
        }
    }

    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        // Collapsing and clearing the search view keeps a stale query from filtering the reloaded
        // rows; it requires the menu to have been inflated.
        searchView!!.setQuery("", false)
        searchView!!.clearFocus()
        if (!searchView!!.isIconified) {
            searchView!!.isIconified = true
        }
        this.vehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        status = "Filter"
        loadSummary(this.vehicleIds)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // Missing extras fall back to the current time; a RESULT_OK reply must carry a
            // non-null intent.
            fromCalendar.timeInMillis =
                data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis =
                data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)
                .text = formatDateRange(datePosition, fromCalendar, toCalendar)
            status = "Filter"
            loadSummary(vehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)

        var item: MenuItem = menu.findItem(R.id.menu_search)
        // The menu's search item must use MySearchView as its action view for this cast to
        // succeed.
        searchView = item.actionView as MySearchView
        searchView?.setAdapter(adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }




    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The filter dialog's choice comes back through onFilterSelected; the handler still
            // returns the superclass result.
            item.itemId == R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext,searchView)
                filterDialog!!.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sorts rows by the field for columnIndex: date and name text compare ignoring case, so "abc"
     * sorts before "ABD", while balances and amounts use their natural compareTo.
     */
    private class ColumnComparator(private val columnIndex: Int) :
        Comparator<DebitSummaryItem> {
        override fun compare(
            o1: DebitSummaryItem,
            o2: DebitSummaryItem
        ): Int {
            return when (columnIndex) {
                0 -> { // DebitDate
                    o1.debitDate.compareTo(o2.debitDate, true)
                }
                1 -> { // OpeningBalance
                    o1.openingBalance.compareTo(o2.openingBalance)
                }
                2 -> { // DebitAmount
                    o1.debitAmount.compareTo(o2.debitAmount)
                }
                3 -> { // ClosingBalance
                    o1.closingBalance.compareTo(o2.closingBalance)
                }
                4 -> { // ApplicationsName
                    o1.applicationsName.compareTo(o2.applicationsName, true)
                }

                else -> {
                    -1
                }
            }
        }

    }
    /**
     * Stateless singleton that finishes the ReportActivity instance when getInstance returns one
     * and does nothing otherwise.
     */
    private object FinishActivityListener : View.OnClickListener {
        override fun onClick(view: View?) {
            ReportActivity.getInstance()?.finish()
        }
    }

}
