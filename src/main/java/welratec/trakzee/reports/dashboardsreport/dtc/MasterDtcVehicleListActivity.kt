/*
 * Fetches the current user's vehicles that have diagnostic trouble codes, optionally narrowed by a
 * health type from the Intent, and lists them in a table that can be searched and sorted.
 * setupViews reads the title and health type, builds a DtcSummaryTable keyed on vehicle name, and
 * then calls loadVehicles. loadVehicles checks permissions, runs the request on an IO thread, and
 * fills the adapter on the main thread when the response succeeds. A tapped vehicle opens
 * MasterDtcErrorListActivity with that vehicle's second-level entries, and the search view shares
 * the same adapter.
 */
package welratec.trakzee.reports.dashboardsreport.dtc

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import app.ids.ViewIds
import app.adapter.DtcSummaryTable
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.models.DtcVehicleItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MySearchView

class MasterDtcVehicleListActivity : GeofenceActivity() {

    /**
     * Stays null when the Intent has no extras, and is passed to the API call unchanged.
     */
    private var healthType : String? = null
    private lateinit var adapter: DtcSummaryTable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dtc_vehicle_list)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)
        val searchView = menu?.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
        return super.onCreateOptionsMenu(menu)
    }

    private fun setupViews() {
        setupToolbar()
        enableHomeUp()

        if (this.intent.extras != null) {
            setBarTitle(this.intent.getStringExtra("toolbarTitle"))
            healthType = intent.getStringExtra("healthType")
        }

        val toolbar: Toolbar = findViewById<CustomToolbar>(ViewIds.toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        val fixTableLayout = findViewById<FixTableLayout>(ViewIds.fixTableLayout)

        // Starts with no rows, and only the server response in loadVehicles fills it.
        adapter = DtcSummaryTable(
            fixTableLayout,
            (DtcVehicleItem.DtcData.Companion).getTitleItems(this),
            arrayListOf(),
            getString(R.string.master_object)
        ).apply {
            addFilters(VehicleNameExtractor())
            setOnTitleClickListener { column, _, _ ->
                sortColumn(
                    column,
                    VehicleSortComparator(column)
                )
            }
            // MasterDtcErrorListActivity casts this "dtcSecondLevel" extra back to an ArrayList of
            // DtcSecondLevel, so secondLevel must travel as that serializable list.
            setOnItemClickListener { _, item ->
                startActivity(
                    Intent(this@MasterDtcVehicleListActivity, MasterDtcErrorListActivity::class.java).putExtra(
                        "toolbarTitle", item.vehicleName
                    ).putExtra("dtcSecondLevel", item.secondLevel)
                )
            }
        }

        // Runs after the adapter is assigned, because onNext writes straight into it.
        loadVehicles()
    }

    private fun loadVehicles() {
        // Without permissions no request is sent, and requestPermissions is called instead.
        if (hasPermissions()) {
            hideProgress()

            // subscribeOn moves the network call to the IO scheduler, and observeOn delivers the
            // callbacks on the main thread, where they touch views.
            apiService.getDashBoardDTCJson(
                preferences.userId, healthType
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<DtcVehicleItem>> {

                    override fun onComplete() {
                    }

                    // On failure only the loading indicator is hidden, and any rows already in the
                    // table stay.
                    override fun onError(e: Throwable) {
                        hideLoading()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // The loading indicator is hidden for every response. The rows are replaced
                    // only when isSuccess is true and data is not null, otherwise the earlier rows
                    // stay.
                    override fun onNext(response: ApiResponse<DtcVehicleItem>) {
                        hideLoading()
                        if (response.isSuccess) {
                            response.data?.let {
                                adapter.setItems(it.dtcData)
                            }
                        }
                    }

                })
        } else {
            requestPermissions()
        }

    }

    class VehicleNameExtractor : TableAdapter.ItemFilter<DtcVehicleItem.DtcData> {
        override fun apply(item: DtcVehicleItem.DtcData): String {
            return item.vehicleName
        }
    }

    /**
     * Column 0 compares vehicle names ignoring case. Column 1 uses the natural order of dtcCount,
     * and every other column returns -1.
     */
    class VehicleSortComparator(private val column: Int) :
        Comparator<DtcVehicleItem.DtcData> {
        override fun compare(p0: DtcVehicleItem.DtcData, p1: DtcVehicleItem.DtcData): Int {
            return when (column) {
                0 -> p0.vehicleName.compareTo(p1.vehicleName, true)
                1 -> p0.dtcCount.compareTo(p1.dtcCount)
                else -> -1
            }
        }
    }
}
