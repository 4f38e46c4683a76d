/*
 * Shows a stoppage summary report as a sortable, searchable table of per-vehicle stop figures for
 * a chosen date range. setupViews wires the table adapter, the date button and row clicks. For a
 * single-vehicle account it then loads at once; otherwise it opens the vehicle filter dialog.
 * onFilterSelected and the date dialog's result both store their choice, set statusFilter to
 * "Filter" and call loadReport. loadReport clears the table, requests rows on an IO thread and
 * appends them on the main thread, while the options menu binds search to the adapter and exports
 * its current rows.
 */
package welratec.trakzee.reports.stoppage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import app.base.BasePresenter
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import java.util.Locale
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.StopSummaryItem
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter

class StoppageSummaryFragment : BaseFragment(), FilterDialog.FilterSelectionListener {
    private var filterDialog: FilterDialog? = null
    /**
     * Index of the chosen date preset; it is passed to the date dialog and formatDateRange, and 1
     * is also the fallback when the dialog returns none.
     */
    private var datePosition = 1
    /**
     * Stays null until the filter dialog reports a choice, so the single-vehicle load sends null
     * ids.
     */
    private var vehicleIds: String? = null
    /**
     * Sent to the API; it starts as "Open" and becomes "Filter" after any vehicle or date
     * selection.
     */
    private var statusFilter = "Open"
    private var adapter: TableAdapter<StopSummaryItem>? = null
    /**
     * Assigned only in onCreateOptionsMenu, so the row click handler relies on the menu having
     * been created first.
     */
    private lateinit var searchView: MySearchView

    private fun setupViews() {
        val dateTitleView = requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle)
        dateTitleView.text = formatDateRange(datePosition,fromCalendar,toCalendar)
        // Passing this as listener routes the dialog's choice to onFilterSelected, which triggers
        // the load.
        filterDialog = FilterDialog(myContext, this)
        val tableLayout = requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)
        adapter = TableAdapter(
                tableLayout,
                (StopSummaryItem.Companion).getTitleItems(myContext),
                ArrayList(),
                myContext.getString(R.string.master_object)
        )
        // The mapper gives the adapter the vehicle number as each row's filter text.
        adapter?.addFilters(VehicleNumberMapper())
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setNavigationOnClickListener(CloseClickListener.CLOSE_LISTENER)
        requireView().findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener(object :
                        View.OnClickListener {
                    override fun onClick(view: View) {
                        startActivityForResult(
                            Intent(myContext, ReportDateDialogFilter::class.java).putExtra(
                                "from", fromCalendar.time.time
                            ).putExtra("to", toCalendar.time.time)
                                .putExtra("datePosition", datePosition), 1015
                        )
                    }
                })
        // Column indexes follow the title items order; any index other than 0 to 5 compares as
        // equal.
        adapter?.setOnTitleClickListener { column, _, _ ->
            adapter?.sortColumn(column, object : Comparator<StopSummaryItem> {
                override fun compare(lhs: StopSummaryItem, rhs: StopSummaryItem): Int {
                    var result: Int = 0
                    when (column) {
                        0 -> return lhs.vehicleNumber.compareTo(rhs.vehicleNumber, ignoreCase = true)
                        // Counts are compared as numbers, so 9 sorts before 10 instead of after it
                        // as text would.
                        1 -> return lhs.totalstop.toInt().compareTo(rhs.totalstop.toInt())
                        2 -> return compareTimes(lhs.stoptime, rhs.stoptime)
                        3 -> return compareTimes(lhs.maxStop, rhs.maxStop)
                        4 -> return lhs.maxspeed.compareTo(rhs.maxspeed)
                        5 -> return lhs.alert.toInt().compareTo(rhs.alert.toInt())
                    }
                    return result
                }
            })
        }
        adapter?.setOnItemClickListener { position, item ->
            startActivity(
                Intent(
                    activity,
                    StoppageDetailActivity::class.java
                ).putExtra("stoppageSummaryData", item)
                    .putExtra("from", fromCalendar.time.time).putExtra("to", toCalendar.time.time)
            )
            // The sub-action is cleared so the next report request is not sent with it.
            appPrefs.setSubAction("")
            AppUtils.hideKeyboard(
                activity, requireView().findViewById<CustomToolbar>(R.id.toolbar)
            )
            // Focus is dropped from search so the keyboard stays hidden on return.
            searchView.clearFocus()
        }
        // In the multi-vehicle case nothing loads here; the first request comes from
        // onFilterSelected.
        if (AppUtils.isSingleVehicle()) {
            loadReport(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    private fun loadReport(vehicleIds: String?) {
        // Without permission no request is made; requestPermission is called instead.
        if (hasPermission()) {
            // The table is emptied before the request because results are appended with addData,
            // not swapped in.
            reloadData()
            adapter?.clear()
            // The range is sent with 24-hour time down to seconds, while "1217" is the same report
            // code used for the menu and schedule.
            apiService.getStoppageSummary(
                appPrefs.getUserId(),
                DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss", fromCalendar.time
                ),
                DateHelper.formatDate(
                    "dd-MM-yyyy HH:mm:ss", toCalendar.time
                ),
                vehicleIds,
                statusFilter,
                appPrefs.getSubAction(),
                "1217",
                "Overview",
                0
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<StopSummaryItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<StopSummaryItem>>) {
                        // Errors while adding rows are printed rather than thrown, leaving the
                        // table with whatever was added.
                        try {
                            // As in the row click, the sub-action is only sent once and then
                            // cleared.
                            appPrefs.setSubAction("")
                            // A response with null data leaves the table empty.
                            response.data?.let {
                                adapter?.addData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_master_report_main

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // The toolbar is set up before setupViews, which then attaches the close listener to the
        // same toolbar.
        setupToolbar(
            myContext.getString(R.string.STOPPAGE_SUMMARY),
            requireView().findViewById<CustomToolbar>(R.id.toolbar)
        )
        setupViews()
    }

    /**
     * Only vehicleIds is kept; the company and branch ids are not used by this report.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        // Invalidating the menu makes onCreateOptionsMenu run again, which rebinds search to the
        // adapter.
        myContext.invalidateOptionsMenu()
        statusFilter = "Filter"
        loadReport(this.vehicleIds)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1015 matches the request code used by the date button, and other results are ignored.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to the current time, so an absent "from" makes the range
            // start now.
            fromCalendar.setTimeInMillis(
                data!!.getLongExtra(
                    "from",
                    Calendar.getInstance().getTimeInMillis()
                )
            )
            toCalendar.setTimeInMillis(
                data.getLongExtra(
                    "to",
                    Calendar.getInstance().getTimeInMillis()
                )
            )
            datePosition = data.getIntExtra("datePosition", 1)
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(R.id.tvDateFilterTitle).text =
                formatDateRange(datePosition,fromCalendar, toCalendar)
            // A date change reloads with the last chosen vehicles, which is null if none were
            // picked yet.
            statusFilter = "Filter"
            loadReport(vehicleIds)
        }
    }

    override fun releaseViews() {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
        // "1217" is the report code used here to decide which menu items apply.
        updateMenuItems(menu, "1217")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Stays null, so an export made before the adapter exists is given null rows.
        var list: ArrayList<StopSummaryItem>? = null
        // The export header uses dates only (dd-MM-yyyy), without the times that were sent to the
        // API.
        val duration =
            myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
                "dd-MM-yyyy", fromCalendar.time
            ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
                "dd-MM-yyyy", toCalendar.time
            )

        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext, requireView().findViewById<CustomToolbar>(R.id.toolbar)
                )
                filterDialog?.show()
            }

            R.id.menu_excel -> {
                // Exports the adapter's current items with the same column titles as the table.
                ExcelReport<StopSummaryItem>(myContext).generate(
                    myContext.getString(R.string.stoppage_summary), duration,
                    (StopSummaryItem.Companion).getTitleItems(myContext),
                    adapter?.getItems() ?: list
                )
            }

            R.id.menu_pdf -> {
                PdfReport<StopSummaryItem>(myContext).generate(
                    myContext.getString(R.string.stoppage_summary), duration,
                    (StopSummaryItem.Companion).getTitleItems(myContext),
                    adapter?.getItems() ?: list
                )
            }

            // "1217" is this report's code and "1218" is passed alongside it for scheduling.
            R.id.menu_schedule -> openScheduleReport(
                "1217",
                "1218"
            )
        }
        // The super result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    internal class VehicleNumberMapper :
            TableAdapter.ItemFilter<StopSummaryItem> {
        override fun apply(item: StopSummaryItem): String {
            return item.vehicleNumber
        }
    }

    /**
     * Closes the report screen through ReportActivity's shared instance, and does nothing when
     * getInstance returns null.
     */
    class CloseClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val activity: Activity? = ReportActivity.getInstance()
            activity?.finish()
        }

        companion object {
            /**
             * One shared instance serves every toolbar that uses it.
             */
            val CLOSE_LISTENER: CloseClickListener? = CloseClickListener()
        }
    }

    // Compares two "hh:mm" durations; unparsable values count as equal
    private fun compareTimes(time1: String?, time2: String?): Int {
        return try {
            // A new formatter is built on each call, because SimpleDateFormat keeps parse state
            // between uses.
            val sdf = SimpleDateFormat("hh:mm", Locale.getDefault())
            val t1 = sdf.parse(time1)
            val t2 = sdf.parse(time2)
            // A null argument or a failed parse raises an exception here, which the catch turns
            // into 0.
            t1!!.compareTo(t2)
        } catch (e: Exception) {
            0
        }
    }

}
