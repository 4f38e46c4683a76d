/*
 * Shows a sortable, searchable table of vehicle expenses for a chosen date range and company,
 * branch and vehicle filter. initViews builds the toolbar, the table adapter, the click handlers
 * and the observer on ExpenseDetailViewModel.vehicleExpense, then calls reload. reload empties the
 * table and asks the view model for expenses using the current calendars and filter fields.
 * Results come back through the observer and are added to the adapter. The date picker result
 * (1015), the detail screen closing (2020) and a filter selection each update that state and call
 * reload again.
 */
package welratec.trakzee.main.expense

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.Resource2
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import java.util.ArrayList
import java.util.Calendar
import welratec.trakzee.models.ExpenseOverViewItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import welratec.trakzee.widget.filter.reportfilter.viewmodel.FilterDialogViewModel

class ExpenseOverviewFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    companion object {
    }

    private lateinit var mExpenseDetailModel: ExpenseDetailViewModel
    /**
     * companyId, branchId and vehicleIds keep the last filter selection; they start as 0, 0 and an
     * empty string and are passed unchanged to getVehicleExpense.
     */
    private var companyId = 0
    private var branchId = 0
    private var vehicleIds = ""
    private lateinit var filterDialog: FilterDialog
    /**
     * Assigned in initViews; reload and onCreateOptionsMenu both read it, so they rely on
     * initViews having run first.
     */
    lateinit var adapter: TableAdapter<ExpenseOverViewItem>

    override val layoutId: Int get() = R.layout.fragment_expense_overview

    override fun releaseViews() {}

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = getString(R.string.expense)
        setupToolbar(title, requireView().findViewById<CustomToolbar>(R.id.toolbar))
        view?.findViewById<CustomToolbar>(R.id.toolbar)?.setNavigationOnClickListener(BackClickListener)
        // The title is built from the inherited calendars and datePosition, which starts at 1.
        requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text = formatDateRange(datePosition, fromCalendar, toCalendar)
        mExpenseDetailModel = ViewModelProvider(this).get(ExpenseDetailViewModel::class.java)
        val fixTableLayout = requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)
        val titleColumns = (ExpenseOverViewItem.Companion).getTitleItems(myContext)
        adapter = TableAdapter<ExpenseOverViewItem>(
            fixTableLayout,
            titleColumns,
            ArrayList<com.welratec.report.overview.model.ColumnHeader>(),
            myContext.getString(R.string.vehicle)
        )
        val filterViewModel = ViewModelProvider(this).get(FilterDialogViewModel::class.java)
        filterViewModel.getCompanyData()
        filterDialog = FilterDialog(myContext, this)
        requireView().findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            // The current range goes out in epoch milliseconds together with datePosition; the
            // picker's reply is read in onActivityResult under request code 1015.
            startActivityForResult(
                Intent(myContext, ReportDateDialogFilter::class.java)
                    .putExtra("from", this.fromCalendar.time.time)
                    .putExtra("to", this.toCalendar.time.time)
                    .putExtra("datePosition", this.datePosition)
                , 1015
            )
        }
        // A tapped row is sent to the detail screen as the "dataItem" extra; request code 2020
        // makes the table reload when that screen returns OK.
        adapter.setOnItemClickListener { index, data ->
            startActivityForResult(
                Intent(myContext, ExpenseDetailActivity::class.java).putExtra(
                    "dataItem",
                    data
                ), 2020
            )
        }
        // Tapping a column header sorts the table using a comparator built for that column's
        // index.
        adapter.setOnTitleClickListener { index, _, title ->
            adapter.sortColumn(index, ExpenseSortComparator(index))
        }
        mExpenseDetailModel.vehicleExpense.observe(this, Observer<Resource2<java.util.ArrayList<ExpenseOverViewItem>>> { resource ->
            hideLoading()
            when (resource) {
                is Resource2.Success -> {
                    // Rows are added to what is already there; reload clears the adapter before
                    // each request, so each response fills a fresh table.
                    adapter.addData(resource.data)
                }
                is Resource2.Error -> {
                    // An exception without a message produces an empty toast.
                    showToast(resource.exception.message ?: "")
                }
            }
        })
        // The search view matches rows against the text returned by VehicleNoMapper.
        adapter.addFilters(VehicleNoMapper())
        reload()
    }

    /**
     * The same default of 1 is used when the picker result has no "datePosition" extra.
     */
    private var datePosition = 1

    // 1015: date range picker result, 2020: expense detail screen closed
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the range and the
        // table unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1015 -> {
                    data ?: return
                    // A missing "from" or "to" extra falls back to the current time.
                    fromCalendar.timeInMillis = data.getLongExtra("from", Calendar.getInstance().timeInMillis)
                    toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                    datePosition = data.getIntExtra("datePosition", 1)
                    // Rebuilding the menu calls onCreateOptionsMenu again, which links the search
                    // view to the adapter again.
                    myContext.invalidateOptionsMenu()
                    requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
                        formatDateRange(datePosition, fromCalendar, toCalendar)
                    reload()
                }
                2020 -> {
                    reload()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu);
        val search: MenuItem = menu.findItem(R.id.menu_search)
        val searchView = search.actionView as MySearchView
        searchView.setAdapter(adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                filterDialog.show()
            }
            R.id.menu_add -> {
                startActivityForResult(
                    Intent(myContext, ExpenseDetailActivity::class.java),
                    2020
                )
            }
        }
        // The superclass result is returned even for the filter and add items handled here.
        return super.onOptionsItemSelected(item)
    }

    private object BackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // If ReportActivity.companion.activity is null, the safe call does nothing.
            ReportActivity.companion.activity?.finish()
        }
    }

    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        // toInt throws NumberFormatException unless the string is a single plain integer, for
        // example "12".
        companyId = companyIds.toInt()
        branchId = branchIds.toInt()
        myContext.invalidateOptionsMenu()
        reload()
    }

    private fun reload() {
        adapter.clear()
        mExpenseDetailModel.getVehicleExpense(
            fromCalendar, toCalendar,
            companyId, branchId, vehicleIds
        )
        reloadData()
    }

    /**
     * Maps a column index to a field: 0 vehicle number, 1 date, 2 amount, 3 type, 5 odometer, 6
     * engine hour. Any other index, such as 4, returns 0, so those rows compare as equal. For
     * example, odometers of 120 and 80 in column 5 give 1.
     */
    private class ExpenseSortComparator constructor(private val column: Int) :
        Comparator<ExpenseOverViewItem> {
        override fun compare(o1: ExpenseOverViewItem, o2: ExpenseOverViewItem): Int {
            return when (column) {
                0 -> o1.vehicleNo.compareTo(o2.vehicleNo)
                1 -> o1.date.compareTo(o2.date)
                2 -> o1.amount.compareTo(o2.amount)
                3 -> o1.type.compareTo(o2.type)
                5 -> if (o1.odometer < o2.odometer) -1 else if (o1.odometer == o2.odometer) 0 else 1
                6 -> if (o1.engineHour < o2.engineHour) -1 else if (o1.engineHour == o2.engineHour) 0 else 1
                else -> 0
            }
        }
    }

    /**
     * Gives the search view the vehicle number of each row as the text it filters on.
     */
    private class VehicleNoMapper : TableAdapter.ItemFilter<ExpenseOverViewItem> {
        override fun apply(item: ExpenseOverViewItem): String {
            return item.vehicleNo
        }
    }

}
