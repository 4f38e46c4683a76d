// The scheduled reports of one report screen (opened by BaseFragment.openScheduleReport): lists them and opens AddScheduleActivity to create or edit one.
package welratec.trakzee.reports.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ScheduleReportAdapter
import app.base.BasePresenter
import app.network.ApiResponse
import com.trackindia.trackworld.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.models.ScheduleReportDetailItem
import welratec.trakzee.widget.GeofenceActivity

class ScheduleReportDetailActivity : GeofenceActivity() {

    /**
     * The adapter is created with the activity and attached in onCreate; loadSchedules replaces
     * its items on every load rather than appending to them.
     */
    private val adapter = ScheduleReportAdapter()
    private lateinit var tvNoData: TextView
    /**
     * Both screen ids default to "0" when the launching intent omits them and are forwarded
     * unchanged to AddScheduleActivity; screenId is also parsed as the report id for the list
     * request.
     */
    private var screenId: String = "0"
    private var detailScreenId: String = "0"
    private var hideReportType = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_report_detail)
        setupToolbar()
        enableHomeUp()

        // The extras must be read before loadSchedules, the last step of onCreate, because the
        // request uses screenId.
        screenId = intent.getStringExtra("screenId") ?: "0"
        detailScreenId = intent.getStringExtra("detailScreenId") ?: "0"
        hideReportType = intent.getBooleanExtra("isHideReportType", false)
        setActionBarTitle(getString(R.string.schedule_report))

        tvNoData = findViewById(R.id.tvNoData)
        val recyclerView = findViewById<RecyclerView>(R.id.rvScheduleReport)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Tapping a row passes that row's item, so openSchedule starts the editor in edit mode
        // with it.
        adapter.itemClickListener = { _, item -> openSchedule(item) }

        loadSchedules()
    }

    // Create (item == null) or edit one schedule; the list reloads when the editor saves.
    private fun openSchedule(item: ScheduleReportDetailItem?) {
        val intent = Intent(this, AddScheduleActivity::class.java)
            .putExtra("isEditMode", item != null)
            .putExtra("screenId", screenId)
            .putExtra("detailScreenId", detailScreenId)
            .putExtra("isHideReportType", hideReportType)
        if (item != null) intent.putExtra("scheduleReportData", item)
        startActivityForResult(intent, REQUEST_SCHEDULE)
    }

    private fun loadSchedules() {
        // Without permissions nothing is fetched, and the list keeps its current content until a
        // later reload.
        if (!hasPermissions()) {
            requestPermissions()
            return
        }
        showProgress()
        // A non-numeric screenId such as "abc" becomes 0 through toIntOrNull, so the request is
        // still sent.
        apiService.getScheduleReport(screenId.toIntOrNull() ?: 0, preferences.getUserId(), preferences.getSelectedProjectId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<ScheduleReportDetailItem>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<ScheduleReportDetailItem>>) {
                    // A null data field counts as an empty list, which clears the adapter and
                    // shows the no-data text.
                    val items = response.data ?: ArrayList()
                    adapter.setReportItems(items)
                    tvNoData.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the editor started with REQUEST_SCHEDULE triggers a reload; backing
        // out of the editor leaves the list unchanged.
        if (requestCode == REQUEST_SCHEDULE && resultCode == Activity.RESULT_OK) {
            loadSchedules()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_schedule_report, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The add action opens the editor with no item, which is create mode; every item,
        // including add, still goes on to the superclass.
        if (item.itemId == R.id.menu_add) openSchedule(null)
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Request code that links onActivityResult to the editor started in openSchedule.
         */
        private const val REQUEST_SCHEDULE = 1021
    }
}
