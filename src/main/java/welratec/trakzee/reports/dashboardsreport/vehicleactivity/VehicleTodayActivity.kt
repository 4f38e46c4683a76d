/*
 * Shows one category of today's vehicle activity in a searchable list. On creation the screen
 * reads a title and a category index from the launching intent and builds an ActivityAdapter for
 * that index. If permissions are granted, it then requests the dashboard activity for the current
 * user off the main thread. The response arrives on the main thread, where the list for the chosen
 * category replaces the adapter's items. Typing in or submitting the toolbar search box passes the
 * text to the adapter's filter, which narrows the rows shown.
 */
package welratec.trakzee.reports.dashboardsreport.vehicleactivity

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ActivityAdapter
import app.network.ApiResponse
import com.trackindia.trackworld.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_vehicle_today.*
import welratec.trakzee.models.VehicleTodayActivityItem
import welratec.trakzee.widget.GeofenceActivity

class VehicleTodayActivity : GeofenceActivity() {

    private lateinit var adapter: ActivityAdapter
    /**
     * Category index set by the launching screen: 0 running, 1 idle, 2 stop, 3 inactive, as mapped
     * in applyActivityItems; it stays 0 when no extras are present.
     */
    private var activityType: Int = 0
    private lateinit var searchView: SearchView
    private var query: String? = null
    /**
     * Last list handed to the adapter, kept so that an unrecognised activityType reuses it instead
     * of emptying the view.
     */
    private var items: ArrayList<VehicleTodayActivityItem.ObjectDuration> = arrayListOf()

    private fun loadActivityData() {
        when {
            // Without permissions no request is made here; requestPermissions is called instead
            // and the list stays empty.
            hasPermissions() -> {
                showProgress()
                apiService.getDashBoardActivityJson(preferences.getUserId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<ApiResponse<VehicleTodayActivityItem>> {
                            override fun onSubscribe(d: Disposable) {}
                            override fun onNext(response: ApiResponse<VehicleTodayActivityItem>) {
                                // The progress shown before the request is hidden on both the data
                                // path and the error path, so a failed call does not leave it
                                // visible.
                                hideLoading()
                                // An unsuccessful response or a null payload leaves the current
                                // list unchanged.
                                if (response.isSuccess) {
                                    response.data?.let { applyActivityItems(it) }
                                }
                            }

                            override fun onError(e: Throwable) {
                                hideLoading()
                            }

                            override fun onComplete() {}
                        })
            }
            else -> requestPermissions()
        }
    }

    private fun applyActivityItems(it: VehicleTodayActivityItem) {
        // Example: activityType 2 selects it.stop, while a value such as 5 keeps the previous
        // items.
        items = when (activityType) {
            0 -> it.running
            1 -> it.idle
            2 -> it.stop
            3 -> it.inactive
            else -> items
        }
        // The adapter update is posted to the RecyclerView's message queue, so it runs in a later
        // main-thread turn rather than inside the network callback.
        rvVehicleActivity.post { adapter.setItems(items) }
    }

    private fun initViews() {
        setupToolbar()
        enableHomeUp()

        intent.extras?.let {
            // The !! makes a missing title extra throw whenever any extras are present.
            setActionBarTitle(intent.getStringExtra("toolbarTitle")!!)
            activityType = intent.getIntExtra("vehicleActivityType", 0)
        }

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The adapter is built after activityType is read so that it gets the chosen category, and
        // before loadActivityData, whose callback calls adapter.
        adapter = ActivityAdapter(this, activityType)

        rvVehicleActivity.layoutManager = LinearLayoutManager(this)
        rvVehicleActivity.adapter = adapter

        loadActivityData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_today)

        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val item = menu!!.findItem(R.id.menu_search)
        searchView = item.actionView as SearchView
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.queryHint = getString(R.string.search)
        searchView.setOnQueryTextListener(QueryListener())
        // Clearing the plate's background removes its default styling; both lookups are null-safe
        // in case a view is not found.
        searchView.findViewById<View>(R.id.search_plate)?.background = null
        // The close button clears the text without submitting it; the change listener then filters
        // with an empty query.
        searchView.findViewById<ImageView>(R.id.search_close_btn)?.setOnClickListener { searchView.setQuery("", false) }
        return super.onCreateOptionsMenu(menu)
    }

    private inner class QueryListener : SearchView.OnQueryTextListener {
        /**
         * On submit the text is stored and filtered, and focus leaves the field.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            this@VehicleTodayActivity.query = query
            adapter.filter.filter(query)
            searchView.clearFocus()
            return true
        }

        /**
         * Every keystroke refilters at once; returning true marks the event as handled.
         */
        override fun onQueryTextChange(newText: String): Boolean {
            query = newText
            adapter.filter.filter(query)
            return true
        }

    }
}
