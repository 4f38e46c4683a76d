/*
 * Shows maintenance records in a sortable, searchable table and lets the user open one record or
 * start a new entry in MaintenanceDetailActivity. initViews builds the table adapter and starts
 * the first load; onCreateOptionsMenu then binds the search view to that adapter, so it relies on
 * initViews having run first. Every load clears the table and fetches rows for the current
 * vehicleIds, which the filter dialog can replace. Before the detail screen opens, the search text
 * is saved in searchQuery; after a successful result the data is reloaded and that text is applied
 * again.
 */
package welratec.trakzee.reports.maintenance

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
import app.adapter.MaintenanceTable
import app.base.BasePresenter
import app.core.base.QueryParamsBuilder
import app.ids.ViewIds
import app.network.ApiResponse
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.MaintenanceDetailItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog

class MaintenanceReport : BaseFragment(), FilterDialog.FilterSelectionListener {


    private lateinit var adapter: MaintenanceTable

    private var filterDialog: FilterDialog? = null
    /**
     * Vehicle ids sent with every request; starts as "0" and is only replaced by onFilterSelected.
     */
    private var vehicleIds: String = "0"
    private val REQUEST_CODE:Int=3003
    /**
     * Search text saved when the detail screen is opened, so it can be applied again after a
     * reload. Nothing resets it, so later reloads also reuse it.
     */
    private  var searchQuery: String=""
    override val layoutId: Int
        get() = R.layout.fragment_master_report_main

    override fun releaseViews() {}

    /**
     * Without permission nothing is fetched and permission is requested instead. Otherwise the
     * table is emptied before the request, so stale rows don't stay on screen while the new data
     * loads.
     */
    private fun loadMaintenance(vehicleIds: String) {
        if (hasPermission()) {
            setProgressVisible(true)
            adapter.clear()
            apiService.getMaintenanceData(
                QueryParamsBuilder.buildParams(
                    "user_id" to appPrefs.userId,
                    "language_code" to appPrefs.languageCode,
                    "vehicle_id" to vehicleIds,
                    "project_id" to appPrefs.projectId
                ))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<MaintenanceDetailItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<MaintenanceDetailItem>>) {
                        // The sub-action preference is cleared on each successful response.
                        appPrefs.setSubAction("")
                        response.getData()?.let {
                            adapter.addData(it)

                            // The new rows replace the search view's filtered view, so the saved
                            // query is run through the adapter's filter again, but only when it
                            // isn't blank.
                            if (!searchQuery.equals("", true)) {
                                adapter.filter.filter(searchQuery)
                            }

                        }
                    }
                })
        } else {
            requestPermission()
        }
    }

    /**
     * Supplies the vehicle name as the value the adapter's filters match against.
     */
    class VehicleLabel : TableAdapter.FilterValue<MaintenanceDetailItem> {
        override fun apply(item: MaintenanceDetailItem): String {
            return item.vehicle
        }
    }

    /**
     * Sort order for the column whose header was tapped. Text columns ignore case, the flag column
     * puts false before true, and the millisecond columns compare numerically. For column 5, dates
     * 100 and 200 give -1, so the earlier date comes first. Any column other than 0 to 9 returns 0
     * and leaves the order unchanged.
     */
    class MaintenanceComparator(val column: Int) : Comparator<MaintenanceDetailItem> {
        override fun compare(o1: MaintenanceDetailItem, o2: MaintenanceDetailItem): Int {
            return when (column) {
                0 -> o1.vehicle.compareTo(o2.vehicle, ignoreCase = true)
                1 -> o1.company.compareTo(o2.company, ignoreCase = true)
                2 -> o1.branch.compareTo(o2.branch, ignoreCase = true)
                3 -> o1.isVehicleInMaintenance.compareTo(o2.isVehicleInMaintenance)
                4 -> o1.maintenanceType.compareTo(o2.maintenanceType)
                5 -> if (o1.maintenanceDateMillies < o2.maintenanceDateMillies) -1 else if (o1.maintenanceDateMillies == o2.maintenanceDateMillies) 0 else 1
                6 -> if (o1.estimateRecoveryMillies < o2.estimateRecoveryMillies) -1 else if (o1.estimateRecoveryMillies == o2.estimateRecoveryMillies) 0 else 1
                7 -> if (o1.recoveryDateMillies < o2.recoveryDateMillies) -1 else if (o1.recoveryDateMillies == o2.recoveryDateMillies) 0 else 1
                8 -> o1.timeTaken.compareTo(o2.timeTaken, ignoreCase = true)
                9 -> o1.remark.compareTo(o2.remark, ignoreCase = true)
                else -> 0
            }
        }
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        val title = myContext.getString(R.string.drawer_001110)
        setupToolbar(title, requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
        val dateFilterTitle = requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle)
        dateFilterTitle.visibility = View.GONE
        val dateFilter = requireView().findViewById<AppCompatImageButton>(ViewIds.btnDateFilter)
        dateFilter.visibility = View.GONE
        // The dialog is only created when the fragment is attached. It needs the host activity as
        // a GeofenceActivity.
        filterDialog = activity?.let { FilterDialog(it as GeofenceActivity, this) }
        val layout = requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        adapter = MaintenanceTable(
            layout, MaintenanceDetailItem.getTitleItems(activity!!), arrayListOf(),
            getString(R.string.vehicle)
        )
        adapter.addFilters(VehicleLabel())
        // Saves the current search text before leaving, so the reload in onActivityResult can
        // filter the same way.
        adapter.setOnItemClickListener { _, item ->
            searchQuery = searchView.query.toString()
            val intent = Intent(myContext, MaintenanceDetailActivity::class.java)
            startActivityForResult(intent.putExtra("maintenanceDetail", item), REQUEST_CODE)
        }
        // Each header tap sorts by that column, using a comparator built for its index.
        adapter.setOnTitleClickListener { key, _, _ ->
            adapter.sortColumn(
                key, MaintenanceComparator(key)
            )
        }
        loadMaintenance(vehicleIds)
    }

    /**
     * Company and branch ids are ignored; only the vehicle selection changes what is loaded.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        loadMaintenance(this.vehicleIds)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this fragment's request code reloads. A cancelled detail screen
        // leaves the table as it was.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                loadMaintenance(vehicleIds)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter_and_maintenance, menu)
        val item: MenuItem? = menu.findItem(R.id.menu_search)
        searchView = item?.actionView as MySearchView
        searchView.setAdapter(adapter)
    }

    private lateinit var searchView: MySearchView


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    activity, requireView().findViewById(
                        ViewIds.toolbar
                    )
                )
                filterDialog?.show()
            }
            // Both add entries open the same detail screen with the flag "addMaintenance" set to a
            // different value. The result arrives through onActivityResult under the same request
            // code.
            R.id.menu_recovery->{
                searchQuery = searchView.query.toString()
                val intent = Intent(myContext, MaintenanceDetailActivity::class.java)
                startActivityForResult(intent.putExtra("addMaintenance", true),REQUEST_CODE)
            }
            R.id.menu_maintenance_add -> {
                searchQuery = searchView.query.toString()
                val intent = Intent(myContext, MaintenanceDetailActivity::class.java)
                startActivityForResult(intent.putExtra("addMaintenance", false),REQUEST_CODE)
            }
        }
        // The base result is returned for every item, handled here or not.
        return super.onOptionsItemSelected(item)
    }

}
