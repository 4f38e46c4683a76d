/*
 * Shows the object overview rows from the API in a fixed table, with search, column sorting, a
 * filter dialog, PDF and Excel export, and links to the add, detail and KYC screens. initViews
 * calls setupViews, which builds the adapter and filter dialog before it starts loadObjects and
 * loadDeviceTypes, because both loads use those fields. A filter choice stores the three id lists
 * and reloads. Each launched screen uses REQUEST_OBJECT_ADD, and a RESULT_OK return reloads the
 * table. The search text is saved before leaving the screen and applied again once the reload
 * arrives.
 */
package welratec.trakzee.reports.addobject

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.adapter.ObjectOverviewAdapter
import app.network.ApiResponse
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.main.KYCVerificationActivity
import welratec.trakzee.models.AddObjectOverview
import welratec.trakzee.models.DeviceTypeItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog3

class AddObjectFragment : welratec.trakzee.widget.BaseFragment(),
    FilterDialog3.SelectionListener,
    ObjectOverviewAdapter.ObjectClickListener {

    /**
     * Stays null until the filter dialog reports a selection, so the first request sends no type
     * or company ids; branchIds starts as "0".
     */
    private var typeIds: String? = null
    private var branchIds: String? = "0"
    private var companyIds: String? = null
    private lateinit var filterDialog: FilterDialog3
    private lateinit var adapter: ObjectOverviewAdapter
    private var searchQuery = ""
    /**
     * Assigned only in onCreateOptionsMenu, so the click handlers that read it depend on the menu
     * having been created.
     */
    private lateinit var searchView: MySearchView
    /**
     * Cleared only after a response arrives, so if the first request fails, the next load still
     * sends the extra screen values.
     */
    private var firstLoad = true


    private fun loadObjects() {
        if (hasPermission()) {
            setProgressVisible(true)
            // The table is emptied before the request, so a response with null data leaves it
            // empty rather than showing stale rows.
            adapter.clear()
            // The screen details are only sent with the first request
            apiService.getObjectOverview(appPrefs.getUserId(), companyIds, branchIds, typeIds,
                if (firstLoad) "Open" else null,
                if (firstLoad) "2253" else null,
                if (firstLoad) "Overview" else null,
                if (firstLoad) appPrefs.getSubAction() else null,
                if (firstLoad) "0" else null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<AddObjectOverview>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<AddObjectOverview>>) {
                        try {
                            firstLoad = false
                            // The stored sub action is sent only with the first request and is
                            // then cleared, so a later first load does not resend it.
                            appPrefs.setSubAction("")
                            response.getData()?.let { adapter.addData(it) }
                            // The saved search is applied again only when it is non-empty, so the
                            // reloaded rows match what the user had typed before leaving.
                            if (!searchQuery.equals("", true)) {
                                adapter.filter.filter(searchQuery)
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                })
        } else requestPermission()
    }

    private fun loadDeviceTypes() {
        if (hasPermission()) {
            setProgressVisible(true)
            // The device models fill the filter dialog's choices, so filterDialog must exist
            // before this call.
            apiService.getGPSDeviceModel(appPrefs.getUserId(), "0", "0")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<DeviceTypeItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<DeviceTypeItem>>) {
                        try {
                            response.getData()?.let { filterDialog.setItems(it) }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                })
        } else requestPermission()
    }

    private fun setupViews() {
        setActionBarTitle(getString(R.string.drawer_2253))
        val t = myContext.getString(R.string.drawer_2253)
        val toolbar: CustomToolbar = requireView().findViewById(R.id.toolbar)
        setupToolbar(t, toolbar)
        val fixTableLayout: FixTableLayout = requireView().findViewById(R.id.fixTableLayout)
        // Starts with no rows and passes this fragment as the object click listener, so taps reach
        // onObjectClick.
        adapter = ObjectOverviewAdapter(fixTableLayout, (AddObjectOverview.Companion).getTitleItems(myContext), arrayListOf(), myContext.getString(R.string.object_name), this)
        filterDialog = FilterDialog3(myContext, this)
        // Supplies each row's vehicleNumber as the text the adapter's filters match against.
        adapter.addFilters(VehicleNumberSelector())
        // Sorts by the tapped header's position; a position past 8 makes every pair compare equal.
        adapter.setOnTitleClickListener { position, _, _ -> adapter.sortColumn(position, ColumnComparator(position)) }
        adapter.setOnItemClickListener { position, item ->
            searchQuery = searchView.query.toString()
            val intent = Intent(myContext, AddObjectDetailOverView::class.java)
            intent.putExtra("vehicle_id", item.vehicleId)
            // The detail screen gets the tapped row's vehicle_id; a RESULT_OK return triggers a
            // reload through onActivityResult.
            startActivityForResult(intent, REQUEST_OBJECT_ADD)
            appPrefs.setSubAction("")
            AppUtils.hideKeyboard(activity, requireView().findViewById(R.id.toolbar))
            searchView.clearFocus()
        }
        loadObjects()
        loadDeviceTypes()
        // The navigation button closes the report activity instead of popping this fragment.
        requireView().findViewById<CustomToolbar>(R.id.toolbar)
            .setNavigationOnClickListener(BackClickListener)
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    /**
     * All three id lists are replaced together, then the table reloads with the new filter.
     */
    override fun onSelected(companyIds: String,branchIds: String,typeIds: String) {
        this.typeIds = typeIds
        this.companyIds = companyIds
        this.branchIds = branchIds
        loadObjects()
    }

    override val layoutId: Int get() = R.layout.fragment_master_object_main

    override fun releaseViews() {}

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every launched screen shares this request code, so a successful return from any of them
        // refreshes the table.
        if (requestCode == REQUEST_OBJECT_ADD && resultCode == Activity.RESULT_OK) {
            loadObjects()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_fliter_add_and_download,menu)
        val searchMenu = menu.findItem(R.id.menu_search)
        searchView = searchMenu?.actionView as MySearchView
        // The search view filters through the same adapter that the table and the saved-search
        // reapply use.
        searchView.setAdapter(adapter)
        val menuAdd = menu.findItem(R.id.menu_add)
        menuAdd.title = resources.getString(R.string.add_object)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Builds the export header from fromCalendar and toCalendar in dd-MM-yyyy form; it is
        // built for every menu item, not only the exports.
        val date =  myContext.getString(R.string.duration) + ": " +myContext.getString(R.string.from)+" "+ DateHelper.formatDate("dd-MM-yyyy",fromCalendar.time
        ) + " "+myContext.getString(R.string.to)+" " + DateHelper.formatDate("dd-MM-yyyy",toCalendar.time)

        when(item.itemId){
            R.id.menu_pdf -> {
                val reports = PdfReport<AddObjectOverview>(myContext)
                // Exports whatever adapter.items holds, using the same column titles as the table.
                reports.generate(myContext.getString(R.string.add_object), date, (AddObjectOverview.Companion).getTitleItems(myContext), adapter.items)
            }
            R.id.menu_excel -> {
                val reports = ExcelReport<AddObjectOverview>(myContext)
                reports.generate(myContext.getString(R.string.add_object), date, (AddObjectOverview.Companion).getTitleItems(myContext), adapter.items)
            }
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, requireView().findViewById(R.id.toolbar))
                filterDialog.show()
            }
            R.id.menu_add -> {
                // Without permission, no screen opens and permission is requested instead.
                if (hasPermission()) {
                    searchQuery = searchView.query.toString()
                    val intent = Intent(myContext, AddObjectDetailOverView::class.java)
                    startActivityForResult(intent,REQUEST_OBJECT_ADD)
                } else requestPermission()
            }
        }
        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onObjectClick(item: AddObjectOverview) {
        if (hasPermission()) {
            searchQuery = searchView.query.toString()
            val isEditMode: Boolean =true
            val upload_pos: Int = 0
            val intent = Intent(activity, KYCVerificationActivity::class.java)
            intent.putExtra("vehicle_id", item.vehicleId.toInt())
            intent.putExtra("userId", appPrefs.getUserId())
            intent.putExtra("kycStatus", item.kycStatus)
            // A kycStatus of 0 sends no isEditMode extra; any other value, for example 2, adds
            // isEditMode = true.
            if (item.kycStatus != upload_pos) {
                intent.putExtra("isEditMode", isEditMode)
            }
            startActivityForResult(intent, REQUEST_OBJECT_ADD)
        } else requestPermission()
    }

    companion object {
        private const val REQUEST_OBJECT_ADD = 6006
    }
}
