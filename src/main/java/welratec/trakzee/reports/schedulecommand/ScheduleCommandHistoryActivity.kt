// History of one schedule command (sent time, object, status, reason) over a date range: getScheduleHistoryData in a report table.
package welratec.trakzee.reports.schedulecommand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.adapter.ScheduleCommandHistoryAdapter
import app.base.BasePresenter
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.overview.FixTableLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.ScheduleCommandHistoryItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class ScheduleCommandHistoryActivity : GeofenceActivity() {

    /**
     * Built in onCreate around the fixed table layout; loadHistory clears it and then refills it.
     */
    private lateinit var adapter: ScheduleCommandHistoryAdapter
    /**
     * Stays 0 when the intent carries no id, and is sent unchanged with every history request.
     */
    private var scheduleCommandId = 0
    /**
     * Range preset index sent to ReportDateDialogFilter, read back from its result and passed to
     * formatDateRange for the header text; it starts at 1 and falls back to 1 when the result
     * lacks it.
     */
    private var datePosition = 1
    /**
     * The range starts as the start and end of today; both calendars are changed in place when a
     * filter result arrives and are never replaced.
     */
    private val calFrom: Calendar = DateHelper.getStartOfToday()
    private val calTo: Calendar = DateHelper.getEndOfToday()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_command_history)
        setupToolbar()
        enableHomeUp()
        setActionBarTitle(getString(R.string.schedule_command_history))
        scheduleCommandId = intent.getIntExtra("scheduleCommandId", 0)
        adapter = ScheduleCommandHistoryAdapter(
            findViewById<FixTableLayout>(R.id.fixTableLayout),
            (ScheduleCommandHistoryItem.Companion).getTitleItems(this), ArrayList(),
            getString(R.string.master_name)
        )
        // The dialog receives the current range and preset, and its result comes back under
        // request code 1015.
        findViewById<AppCompatImageButton>(R.id.btnDateFilter).setOnClickListener {
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", calFrom.timeInMillis)
                    .putExtra("to", calTo.timeInMillis)
                    .putExtra("datePosition", datePosition), 1015
            )
        }
        // The header is filled before the first load, so it shows the default range right away.
        showDateRange()
        loadHistory()
    }

    private fun showDateRange() {
        findViewById<TextView>(R.id.tvDateFilterTitle).text = formatDateRange(datePosition, calFrom, calTo)
    }

    private fun loadHistory() {
        if (!hasPermissions()) {
            requestPermissions()
            return
        }
        // The table is emptied before the request, so rows from the previous range are not shown
        // while the new ones load.
        adapter.clear()
        showProgress()
        getApiService().getScheduleHistoryData(
            preferences.getUserId(), scheduleCommandId,
            DateHelper.formatCalendar(calFrom), DateHelper.formatCalendar(calTo)
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<ScheduleCommandHistoryItem>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<ScheduleCommandHistoryItem>>) {
                    setProgressVisible(false)
                    // A null data list leaves the table empty.
                    response.getData()?.let { adapter.addData(it) }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra keeps the current bound instead of resetting it.
            calFrom.timeInMillis = data.getLongExtra("from", calFrom.timeInMillis)
            calTo.timeInMillis = data.getLongExtra("to", calTo.timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            showDateRange()
            loadHistory()
        }
    }
}
