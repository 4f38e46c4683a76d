/*
 * Shows a sortable table of debit detail rows for a date range and lets the user change that
 * range. On creation the range and preset position come from the launching intent, the date label
 * is set, a TableAdapter is created with the column titles, and the first load starts. Each load
 * clears the existing rows, requests debit details for the current user between the formatted
 * start and end times, and appends the returned list to the adapter. The date button opens
 * ReportDateDialogFilter with request code 1015. A successful result replaces the range, refreshes
 * the label and the menu, and reloads the data.
 */
package welratec.trakzee.reports.debit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.base.BasePresenter
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_master_report_detail.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.DebitDetailItem
import welratec.trakzee.models.DebitSummaryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class DebitDetail : GeofenceActivity() {

    /**
     * Preset index of the date filter, sent to and returned from ReportDateDialogFilter and passed
     * to formatDateRange; it defaults to 1.
     */
    private var datePosition: Int = 1
    private var adapter: TableAdapter<DebitDetailItem>? = null

    private fun loadData() {
        if (hasPermissions()) {
            // Rows are cleared before each load so that a new range does not append to the old
            // one; a null adapter throws here, so the adapter must exist before loadData runs.
            if ((adapter?.itemCount ?: throw NullPointerException()) > 0)
                adapter?.clear()
            showProgress()
            // Both bounds are sent as text in the pattern dd-MM-yyyy HH:mm:ss, taken from
            // startCalendar and endCalendar.
            apiService.getDebitDetail(preferences.getUserId(),
                    DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                    DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                    "Open", "1327", "Overview", preferences.getSubAction(), 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BasePresenter<ApiResponse<ArrayList<DebitDetailItem>>>(this) {
                        override fun onData(response: ApiResponse<ArrayList<DebitDetailItem>>) {
                            try {
                                // A null payload adds nothing, and any exception raised while
                                // adding rows is printed and swallowed, so the table keeps its
                                // current state.
                                response.data?.let { adapter?.addData(it) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
        } else requestPermissions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The range changes only for RESULT_OK on the request code used by btnDateFilter; a
        // cancelled dialog keeps the current range.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // A missing from or to extra falls back to the current time; a null data intent throws
            // before any field changes.
            startCalendar.timeInMillis = (data?.getLongExtra("from", Calendar.getInstance().timeInMillis)
                    ?: throw NullPointerException())
            endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            // Asks for the options menu to be recreated before the label is updated and the data
            // reloaded.
            invalidateOptionsMenu()
            tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail)

        setupToolbar()
        enableHomeUp()

        intent?.let {
            intent.getSerializableExtra("DebitSummaryData") as DebitSummaryItem
            // A missing from or to extra gives millisecond 0 of the epoch, not the current time.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)

        // The adapter starts with no rows and loadData fills it, so it must be assigned before the
        // loadData call below.
        adapter = TableAdapter(fixTableLayout,
                (DebitDetailItem.Companion).getTitleItems(this@DebitDetail),
                arrayListOf(),
                getString(R.string.master_application))

        // A click on a column title sorts by that column's index, which SortComparator maps to a
        // field.
        adapter?.setOnTitleClickListener { column, _, _ -> adapter?.sortColumn(column, SortComparator(column)) }

        loadData()

        btnDateFilter.setOnClickListener {
            startActivityForResult(Intent(this@DebitDetail, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition), 1015)
        }
    }

    /**
     * Indexes 0 and 1 compare text fields ignoring case, and 2 to 6 compare numeric fields; any
     * other index returns -1 for every pair.
     */
    private class SortComparator(private val column: Int) : Comparator<DebitDetailItem> {

        /**
         * Example: for column 0, the names "beta" and "Alpha" give a positive result, so Alpha
         * sorts first whatever the case.
         */
        override fun compare(thiz: DebitDetailItem, other: DebitDetailItem) = when (column) {
            0 -> thiz.applicationName.compareTo(other.applicationName, true)
            1 -> thiz.entityType.compareTo(other.entityType, true)
            2 -> thiz.activeEntityCount.compareTo(other.activeEntityCount)
            3 -> thiz.cost.compareTo(other.cost)
            4 -> thiz.openingBalance.compareTo(other.openingBalance)
            5 -> thiz.debitAmount.compareTo(other.debitAmount)
            6 -> thiz.closingBalance.compareTo(other.closingBalance)
            else -> -1
        }

    }

}
