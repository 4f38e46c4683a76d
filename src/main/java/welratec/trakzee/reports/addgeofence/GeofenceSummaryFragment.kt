/*
 * Shows geofence summaries fetched from the API for the chosen company and branch ids in a
 * sortable, searchable table, with a local filter by geofence type. Each fetch stores the full
 * result in allItems, and filterByType copies the matching rows into the adapter. The filter
 * dialog updates ids and type, then fetches again. Tapping a row or the add menu item opens
 * AddGeofenceActivity with request code 5005, and an OK result triggers another fetch that
 * reapplies the saved search text. searchView exists only after onCreateOptionsMenu runs, and
 * views are looked up through a cache that is cleared when the view is destroyed.
 */
package welratec.trakzee.reports.addgeofence

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.ids.ViewIds
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.GeofenceSummaryItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog2
import java.util.ArrayList
import java.util.HashMap

class GeofenceSummaryFragment : BaseFragment(), FilterDialog2.OnSelectionListener {

    /**
     * Holds only the rows on screen; filterByType replaces its contents, while allItems keeps the
     * whole download.
     */
    private lateinit var adapter: TableAdapter<GeofenceSummaryItem>
    private lateinit var searchView: MySearchView
    private lateinit var filterDialog: FilterDialog2
    /**
     * Maps view ids to views found in the fragment layout, so each id is searched once until
     * releaseViews clears the map.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Company and branch ids are sent with every fetch; they start as "0" and are replaced by
     * onSelectionApplied.
     */
    private var companyIds = "0"
    private var branchIds = "0"
    /**
     * Saved before AddGeofenceActivity opens, so the same search can be reapplied to the reloaded
     * rows.
     */
    private var searchQuery = ""
    private var openOnly = true // The opening parameters are sent with the first request only
    private var selectedType = 0 // 0 shows all geofence types
    private var allItems = ArrayList<GeofenceSummaryItem>()


    override val layoutId: Int get() = R.layout.fragment_master_object_main

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupViews()

    }

    /**
     * The adapter must be created before fetchGeofenceSummary runs, because the fetch clears the
     * adapter and fills it.
     */
    private fun setupViews() {

        setActionBarTitle(getString(R.string.geofence_summary))
        setupToolbar(
            myContext.getString(R.string.drawer_2032),
            findCachedView(ViewIds.toolbar) as CustomToolbar
        )

        adapter = TableAdapter(
            findCachedView(ViewIds.fixTableLayout) as FixTableLayout,
            (GeofenceSummaryItem.Companion).getTitleItems(myContext), ArrayList(),
            myContext.getString(R.string.master_name)
        )

        filterDialog = FilterDialog2(myContext, this)

        adapter.addFilters(GeofenceNameFunction())
        // Sorts by the tapped column; positions beyond 3 leave every pair equal under
        // GeofenceColumnComparator.
        adapter.setOnTitleClickListener { position, _, _ ->
            adapter.sortColumn(
                position,
                GeofenceColumnComparator(position)
            )
        }

        // Rows whose geofenceTypeId is 4 do nothing when tapped; every other row is sent for
        // editing.
        adapter.setOnItemClickListener { position, model ->
            if (model!!.geofenceTypeId != 4) {
                searchQuery = searchView.query.toString()
                val i = Intent(myContext, AddGeofenceActivity::class.java)
                i.putExtra("geofenceItem", model)
                i.putExtra("isEditMode", true)
                // Start the activity and expect a result
                startActivityForResult(i, 5005)

                appPrefs.setSubAction("")
                AppUtils.hideKeyboard(activity, findCachedView(ViewIds.toolbar) as CustomToolbar)
                searchView.clearFocus()
            }
        }
        fetchGeofenceSummary()

        (findCachedView(ViewIds.toolbar) as CustomToolbar).setNavigationOnClickListener(
            CloseActivityListener.instance
        )
    }

    /**
     * Without permission, no request is made and permission is asked for instead. With permission,
     * the table is emptied before the call, so old rows are gone while loading.
     */
    private fun fetchGeofenceSummary() {
        if (hasPermission()) {
            reloadData()
            adapter.clear()
            // The five extra parameters carry fixed values only while openOnly is true; after the
            // first data arrives they are all sent as null.
            apiService.getGeofenceSummaryData(
                appPrefs.getUserId(), companyIds, branchIds,
                if (openOnly) "Open" else null,
                if (openOnly) "1206" else null,
                if (openOnly) "Overview" else null, if (openOnly) appPrefs.getSubAction() else null,
                if (openOnly) "0" else null
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<GeofenceSummaryItem>>>(this) {

                    // The response arrives on the main thread because of observeOn, so adapter
                    // changes happen on the UI thread.
                    override fun onData(apiResponse: ApiResponse<ArrayList<GeofenceSummaryItem>>) {
                        try {
                            // Clearing openOnly and the sub action here makes every later fetch
                            // omit the opening parameters.
                            openOnly = false
                            appPrefs.setSubAction("")
                            val data = apiResponse.getData()
                            if (data != null) {
                                // Map type id to geofenceType name
                                data.forEach { item ->
                                    item.geofenceType = resources.getStringArray(R.array.geofence_type_name)[item.geofenceTypeId]
                                }
                                // filterByType then replaces these rows. For example, with
                                // selectedType 3 and ten items of which two have type 3, the table
                                // ends up with two rows.
                                adapter.setItems(data)
                                // Store all geofences for filtering
                                allItems = ArrayList()
                                allItems.addAll(data)
                                filterByType(selectedType)
                            }

                            // Reapplies the search text that was saved before the edit screen
                            // opened, so the reloaded table keeps the same narrowing.
                            if (!searchQuery.equals("", ignoreCase = true)) {
                                adapter.filter.filter(searchQuery)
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

    /**
     * Rebuilds the adapter from allItems. Type 0 keeps everything; any other value keeps only rows
     * with that exact geofenceTypeId. An empty allItems gives an empty table.
     */
    fun filterByType(type: Int) {
        val filtered = ArrayList<GeofenceSummaryItem>()
        if (type == 0) { // Show all types
            filtered.addAll(allItems)
        } else {
            for (item in allItems) {
                if (item.geofenceTypeId == type) {
                    filtered.add(item)
                }
            }
        }
        adapter.clear()
        adapter.setItems(filtered)
    }

    /**
     * The dialog position is used directly as the type id, so position 2 keeps only geofenceTypeId
     * 2 once the new data loads.
     */
    override fun onSelectionApplied(position: Int, companyIds: String, branchIds: String) {
        this.companyIds = companyIds
        this.branchIds = branchIds
        myContext.invalidateOptionsMenu()

        // The selected type is applied locally once the data is loaded
        selectedType = position
        fetchGeofenceSummary()
    }


    /**
     * Returns null without caching when the fragment has no view yet. An id that is not found is
     * stored as null, and it is searched again on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        var view: View? = viewCache!![id]
        if (view == null) {
            view = getView() ?: return null
            view = view.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun releaseViews() {
        if (viewCache != null)
            viewCache!!.clear()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit leaves the table as it was, with no refetch.
        if (requestCode == 5005 && resultCode == Activity.RESULT_OK) {
            // Refresh geofence data after adding or editing a geofence
            fetchGeofenceSummary()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_fliter_add_and_download, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        // This cast throws if the search item has no MySearchView action view. Row taps and the
        // add item read searchView, so they depend on this having run.
        searchView = searchItem?.actionView as MySearchView
        searchView.setAdapter(adapter)
        val item = menu.findItem(R.id.menu_add)
        item.title = resources.getString(R.string.add_geofence)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Built on every menu selection in day-month-year format from fromCalendar and toCalendar.
        // Only the Excel and PDF exports use it.
        val dateSelected = myContext.getString(R.string.duration) + ": " +
                myContext.getString(R.string.from) + " " +
                DateHelper.formatDate("dd-MM-yyyy", fromCalendar.time) + " " +
                myContext.getString(R.string.to) + " " +
                DateHelper.formatDate(
                    "dd-MM-yyyy",
                    toCalendar.time
                )

        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, findCachedView(ViewIds.toolbar) as CustomToolbar)
                filterDialog.show()

            }
            R.id.menu_add -> {
                if (hasPermission()) {
                    searchQuery = searchView.query.toString()
                    startActivityForResult(
                        Intent(myContext, AddGeofenceActivity::class.java),
                        5005
                    )
                } else {
                    requestPermission()
                }

            }

            R.id.menu_excel -> {
                val excelReport = ExcelReport<GeofenceSummaryItem>(myContext)
                // Exports adapter.getItems(), the rows currently shown after the type filter, not
                // allItems.
                excelReport.generate(
                    myContext.getString(R.string.geofence_summary),
                    dateSelected,
                    (GeofenceSummaryItem.Companion).getTitleItems(myContext), adapter.getItems()
                )
            }
            R.id.menu_pdf -> {
                val pdfReport = PdfReport<GeofenceSummaryItem>(myContext)
                pdfReport.generate(
                    myContext.getString(R.string.geofence_summary),
                    dateSelected,
                    (GeofenceSummaryItem.Companion).getTitleItems(myContext), adapter.getItems()
                )
            }
        }
        // The result comes from the superclass even when this method handled the item.
        return super.onOptionsItemSelected(item)
    }


}
