/*
 * Shows a credit report as a sortable table, loaded for a date range and a request status. Setup
 * wires the toolbar, the date button and the filter dialog, then either loads at once for
 * single-vehicle accounts or opens the filter dialog. Results from the date dialog and filter
 * choices both update shared state (the calendars, datePosition, vehicle_ids and statusFilter) and
 * then call fetchReport. fetchReport empties the table and fills it from the getCredit response on
 * the main thread. The search view in the menu is bound to the same table adapter.
 */
package welratec.trakzee.reports.credit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BasePresenter
import app.network.ApiResponse
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.CreditItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class CreditReportFragment :
    BaseFragment(),
    FilterDialog.FilterSelectionListener {

    /**
     * Table adapter created in setupViews and used by fetchReport, the search view and column
     * sorting; fetchReport dereferences it with !!, so it must exist before any fetch.
     */
    private var adapter: TableAdapter<CreditItem>? = null

    private var searchView: MySearchView? = null
    private var filterDialog: FilterDialog? = null

    /**
     * Vehicle IDs from the last filter selection; null until the filter dialog reports a choice.
     */
    private var vehicle_ids: String? = null
    /**
     * Preset index for the date range; it is passed to formatDateRange and sent to and returned
     * from the date dialog, and 1 is also the fallback when the result lacks it.
     */
    private var datePosition = 1

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(myContext.getString(R.string.CREDIT_REPORT), requireView().findViewById(R.id.toolbar))
        setupViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1015 is the request code used when launching ReportDateDialogFilter in setupViews; a
        // missing from or to extra falls back to the current time.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            // Rebuilds the options menu and the date title so both show the new range before the
            // reload.
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text = formatDateRange(datePosition, fromCalendar, toCalendar)
            statusFilter = "Filter"
            fetchReport(vehicle_ids)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        searchView = menu.findItem(R.id.menu_search).actionView as MySearchView
        searchView!!.setAdapter(adapter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filter) {
            AppUtils.hideKeyboard(myContext, searchView)
            filterDialog!!.show()
        }
        // Every item, including the filter item, falls through to super, so the return value is
        // always the base class's.
        return super.onOptionsItemSelected(item)
    }

    override fun onFilterSelected(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        // Clears and collapses the search field before the reload replaces the rows.
        searchView!!.setQuery("", false)
        searchView!!.clearFocus()
        if (!searchView!!.isIconified) searchView!!.isIconified = true
        this.vehicle_ids = vehicleIds
        myContext.invalidateOptionsMenu()
        // After any filter choice, requests carry status "Filter" instead of the initial "Open".
        statusFilter = "Filter"
        fetchReport(this.vehicle_ids)
    }

    // Status sent with the report request: "Open" until a filter has been applied
    private var statusFilter: String = "Open"
    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setNavigationOnClickListener { myContext.onBackPressed() }
        requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text = formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog(myContext, this)
        val fixTableLayout = requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)

        adapter = TableAdapter(fixTableLayout, (CreditItem.Companion).getTitleItems(myContext), ArrayList(), myContext.getString(R.string.master_credit_date))
        // Tapping a column title sorts the rows by that column through ColumnComparator.
        adapter?.setOnTitleClickListener { position, _, _ -> adapter?.sortColumn(position, ColumnComparator(position)) }

        // Replaces the back-press listener set earlier in this method, so the navigation icon
        // finishes the ReportActivity instance.
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setNavigationOnClickListener(CloseClickListener)

        requireView().findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015
            )
        }

        // Single-vehicle accounts load immediately with vehicle_ids still null; otherwise the
        // first fetch starts from the filter dialog's callback.
        if (AppUtils.isSingleVehicle()) {
            fetchReport(vehicle_ids)
        } else {
            filterDialog?.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object CloseClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The safe call makes this a no-op when getInstance returns null.
            ReportActivity.getInstance()?.finish()
        }

    }

    private class ColumnComparator(private val column: Int) : Comparator<CreditItem> {

        override fun compare(o1: CreditItem, o2: CreditItem): Int {
            // Column indexes follow the title order. Text columns ignore case, so column 4 puts
            // "alice" before "Bob", and the date columns are compared as text. An index outside
            // 0..9 yields -1 for every pair.
            return when (column) {
                0 -> o1.creditDate.compareTo(o2.creditDate, true)
                1 -> o1.creditedAmount.compareTo(o2.creditedAmount)
                2 -> o1.walletAmount.compareTo(o2.walletAmount)
                3 -> o1.taxDeducted.compareTo(o2.taxDeducted)
                4 -> o1.name.compareTo(o2.name, true)
                5 -> o1.email.compareTo(o2.email, true)
                6 -> o1.phoneNumber.compareTo(o2.phoneNumber, true)
                7 -> o1.paymentMode.compareTo(o2.paymentMode, true)
                8 -> o1.paymentType.compareTo(o2.paymentType, true)
                9 -> o1.extendedDate.compareTo(o2.extendedDate, true)
                else -> -1
            }
        }
    }

    private fun fetchReport(vehicle_ids: String?) {
        // Without permission this only requests it, and nothing loads until fetchReport is called
        // again.
        if (hasPermission()) {
            reloadData()
            // Empties the table first so rows from an earlier range or filter are not mixed with
            // the new ones.
            if (adapter!!.itemCount > 0) adapter?.clear()

            // Both calendars are sent as dd-MM-yyyy HH:mm:ss strings. The call runs on the IO
            // scheduler and delivers results on the main thread, where the adapter is updated.
            apiService.getCredit(appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time), statusFilter, appPrefs.getSubAction(), "1228", "Overview", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<CreditItem>>>(this) {
                    override fun onData(mData: ApiResponse<ArrayList<CreditItem>>) {
                        // Every successful response clears the saved search query, and a null data
                        // payload leaves the table empty.
                        appPrefs.setSearchQuery("")
                        mData.data?.let {
                            adapter?.addData(it)
                        }
                    }

                })
        } else requestPermission()
    }
}
