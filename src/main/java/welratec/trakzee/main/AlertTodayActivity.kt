/*
 * Shows today's alerts for one alert category in a table with fixed headers. onCreate takes the
 * toolbar title and alertCategoryId from the intent. setupTable then builds TodayAlertTableAdapter
 * and calls loadAlerts, which fetches on an IO thread and adds the rows, newest first, on the main
 * thread. The nested classes supply the vehicle-name filter and the per-column sort used when a
 * header is clicked. The options menu hands the same adapter to the search view, so the adapter
 * must already exist, which onCreate ensures.
 */
package welratec.trakzee.main

import android.os.Bundle
import android.view.Menu
import app.ids.ViewIds
import app.adapter.TodayAlertTableAdapter
import app.base.BasePresenter
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.models.TodayAlertItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MySearchView

class AlertTodayActivity : GeofenceActivity() {
    private lateinit var adapter: TodayAlertTableAdapter
    /**
     * Stays 0 when the intent has no extras or no "alertCategoryId", and is sent as-is with the
     * request.
     */
    private var alertCategoryId: Int = 0
     /**
      * Replaced by a new list on each response, so it holds only the latest fetch.
      */
     lateinit var alFilter: ArrayList<TodayAlertItem.AlertData>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alert_today)
        setupToolbar()
        enableHomeUp()
        if (intent.extras != null) {
            findViewById<CustomToolbar>(ViewIds.toolbar).title = intent.getStringExtra("alert_type")
            findViewById<CustomToolbar>(ViewIds.toolbar).subtitle= getString(R.string.alert)
            alertCategoryId = intent.getIntExtra("alertCategoryId", 0)
        }
        setupTable()
    }

    private fun setupTable() {
        alFilter = ArrayList()
        adapter =
            TodayAlertTableAdapter(
                findViewById<FixTableLayout>(ViewIds.fixTableLayout),
                (TodayAlertItem.AlertData.Companion).getTitleItems(this),
                ArrayList(),
                getString(R.string.master_object)
            )

        loadAlerts()
        // This runs right after loadAlerts only subscribes. The response is delivered on the main
        // thread, so it cannot arrive before setupTable returns.
        adapter.addFilters(VehicleNameExtractor())
        // A click on header position n re-sorts the rows with FieldComparator(n).
        adapter.setOnTitleClickListener { position, title, titleView ->
            adapter.sortColumn(position, FieldComparator(position))
        }
    }

    private fun loadAlerts() {
        // Without permissions it returns before clearing or fetching, so the table stays empty.
        if (!hasPermissions()) {
            requestPermissions()
            return
        }

        hideProgress()
        // Old rows are cleared before the new request, so a reload never shows stale alerts mixed
        // with new ones.
        adapter.clear()
        apiService.getDashBoardAlertJson(preferences.getUserId(), alertCategoryId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<TodayAlertItem>>(this) {
                override fun onData(response: ApiResponse<TodayAlertItem>) {
                    try {
                        alFilter = ArrayList()
                        // A null data payload leaves alFilter empty, and that empty list is still
                        // passed to addData.
                        response.data?.let { alFilter.addAll(it.alertData) }
                        // newest alerts first
                        alFilter.sortWith(MillisComparator())
                        // Sorting ascending and then reversing gives descending time: millis 100,
                        // 300, 200 become 100, 200, 300 and then 300, 200, 100.
                        alFilter.reverse()
                        adapter.addData(alFilter)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)
        val searchItem = menu?.findItem(R.id.menu_search)
        (searchItem?.actionView as MySearchView).setAdapter(adapter)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Orders by millis, ascending. Although generic, it casts both arguments to AlertData.
     */
    class MillisComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            o1 as TodayAlertItem.AlertData
            o2 as TodayAlertItem.AlertData
            return compareValues(o1.millis, o2.millis)
        }
    }

    /**
     * Supplies each row's vehicle name as the text the adapter's filter works on.
     */
    class VehicleNameExtractor : TableAdapter.ItemFilter<TodayAlertItem.AlertData> {
        override fun apply(item: TodayAlertItem.AlertData): String {
            return item.vehicleName
        }
    }

    class FieldComparator(private val column: Int) :
        Comparator<TodayAlertItem.AlertData> {
        override fun compare(
            o1: TodayAlertItem.AlertData,
            o2: TodayAlertItem.AlertData
        ): Int {
            // Columns map to vehicle, alert name, comment, time and location. Text columns ignore
            // case, so "bus" sorts before "Car". Column 3 compares millis numerically. Any other
            // column returns 1 for every pair.
            return when (column) {
                0 -> o1.vehicleName.compareTo(o2.vehicleName, true)
                1 -> o1.alertName.compareTo(o2.alertName, true)
                2 -> o1.comment.compareTo(o2.comment, true)
                3 -> when {
                    o1.millis < o2.millis -> -1
                    o1.millis == o2.millis -> 0
                    else -> 1
                }
                4 -> o1.location.compareTo(o2.location, true)
                else -> 1
            }
        }
    }
}
