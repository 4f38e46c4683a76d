/*
 * Shows points of interest in a fixed table with search, column sorting, filtering, add and edit,
 * and Excel or PDF export. initViews builds the adapter, loads POI types into the filter dialog
 * and fetches the list. The options menu later binds the search view to the same adapter. Rows and
 * the add action open AddPOIActivity with request code 8008, and a RESULT_OK return reloads the
 * list. Filter choices from PoiFilterDialog are stored in the id fields and set filterApplied, so
 * the next load sends the filter parameters.
 */
package welratec.trakzee.reports.addpoi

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
import app.network.MobileApi
import io.reactivex.Observable
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.POIItem
import welratec.trakzee.models.POITypeBean
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.PoiFilterDialog

class PoiListFragment : BaseFragment(), PoiFilterDialog.PoiFilterListener {
    /**
     * Filter ids passed to getPOISummary on every load; onFilterApplied overwrites all three
     * together.
     */
    private var branchId: String = "0"
    private var companyIds: String = ""
    private var typeIds: String = ""

    /**
     * searchView is assigned only in onCreateOptionsMenu, while adapter and filterDialog are
     * assigned in setupViews.
     */
    private lateinit var searchView: MySearchView
    private lateinit var adapter: TableAdapter<POIItem>
    private lateinit var filterDialog: PoiFilterDialog

    /**
     * Search text saved before opening AddPOIActivity and re-applied after a reload replaces the
     * table items.
     */
    private var searchQuery: String = ""
    /**
     * Starts true and is reset only inside onData, so the filter parameters go out until a load
     * succeeds.
     */
    private var filterApplied = true
    /**
     * Changes from "Open" to "Filter" in onFilterApplied and never changes back.
     */
    private var statusFilter = "Open"
    override val layoutId: Int get() = R.layout.fragment_master_object_main

    override fun releaseViews() {}


    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }


    private fun setupViews() {
        val title = myContext.getString(R.string.drawer_1200)
        val toolbar = requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
        setupToolbar(title, toolbar)

        val placeholderView: FixTableLayout = requireView().findViewById(ViewIds.fixTableLayout)
        // Starts with POI column titles and an empty item list; rows arrive later through setItems
        // in loadPois.
        adapter = TableAdapter(
            placeholderView,
            (POIItem.Companion).getTitleItems(myContext),
            arrayListOf(),
            myContext.getString(R.string.master_name)
        )
        // Must exist before loadPoiTypes, because that response calls setPoiTypes on it.
        filterDialog = PoiFilterDialog(myContext, this)
        loadPoiTypes()
        adapter.addFilters(PlaceNameMapper())

        // Column 0 sorts by place name and column 1 by type; any other column compares equal and
        // keeps its order.
        adapter.setOnTitleClickListener { columnPosition, _, _ ->
            adapter.sortColumn(columnPosition, PoiSortComparator(columnPosition))
        }

        adapter.setOnItemClickListener { position, _ ->
            AppUtils.hideKeyboard(
                myContext, requireView().findViewById(
                    ViewIds.fixTableLayout
                )
            )
            val bean: POIItem = adapter.getItem(position)
            if (hasPermission()) {
                // Saved so the search can be re-run after the reload that a RESULT_OK return
                // triggers.
                searchQuery = searchView.query.toString()
                val intent = Intent(myContext, AddPOIActivity::class.java)
                intent.putExtra("poiNumber", bean.poiId)
                // The edit path sends the POI id with mode "update", while menu_add sends "insert"
                // with no id. Request code 8008 is matched in onActivityResult.
                intent.putExtra("poiDataIU", "update")
                startActivityForResult(intent, 8008)
                // Clears the stored sub-action, as onData also does after each successful load.
                appPrefs.setSubAction("")
                AppUtils.hideKeyboard(
                    activity,
                    requireView().findViewById(ViewIds.toolbar)
                )
                searchView.clearFocus()
            } else {
                requestPermission()
            }
        }
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationOnClickListener(BackClickListener)
        // Runs last, after the adapter and dialog exist, because the response fills the adapter.
        loadPois()
    }

    /**
     * Without permission it only calls requestPermission. Otherwise it calls reloadData and
     * empties the table, then fetches the summary on the IO scheduler and delivers it on the main
     * thread.
     */
    private fun loadPois() {
        if (hasPermission()) {
            reloadData()
            this.adapter.clear()
            // Filter parameters are sent only on the first load and after a filter change
            apiService.getPOISummary(
                appPrefs.getUserId(),
                companyIds,
                branchId,
                typeIds,
                if (filterApplied) statusFilter else null,
                if (filterApplied) "1200" else null,
                if (filterApplied) "Overview" else null,
                if (filterApplied) appPrefs.getSubAction() else null,
                if (filterApplied) "0".toString() else null
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<POIItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<POIItem>>) {
                        try {
                            filterApplied = false
                            appPrefs.setSubAction("")
                            // Null data leaves the table empty, since it was cleared before the
                            // request.
                            response.getData()?.let {
                                this@PoiListFragment.adapter.setItems(it)

                                // A saved query such as "park" is re-run over the new items so the
                                // rows match the search box.
                                if (!searchQuery.equals(
                                        "",
                                        true
                                    )
                                ) adapter.filter.filter(searchQuery)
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


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_fliter_add_and_download, menu)
        // The cast throws if menu_search is missing or its action view is not a MySearchView.
        // Binding the view to the adapter lets typed text filter the table.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(this.adapter)
        menu.findItem(R.id.menu_add).title =
            resources.getString(R.string.add_poi)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadPoiTypes() {
        // Requests POI type options for the filter dialog, passing "1200" and defaults for the
        // other arguments. Null data leaves the dialog's types unchanged.
        if (hasPermission()) {
            (MobileApi.DefaultImpls.`getPOISummaryFilterData$default`(apiService, "1200", null, null, null, 0, 0x1e, null) as Observable<ApiResponse<java.util.ArrayList<POITypeBean>>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<java.util.ArrayList<POITypeBean>>>(this) {
                    override fun onData(response: ApiResponse<java.util.ArrayList<POITypeBean>>) {
                        try {
                            response.getData()?.let {
                                filterDialog.setPoiTypes(it)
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Rebuilt on every menu selection from fromCalendar and toCalendar in dd-MM-yyyy form;
        // only the two export items use it.
        val duration =
            myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
                "dd-MM-yyyy", fromCalendar.time
            ) + " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
                "dd-MM-yyyy", toCalendar.time
            )

        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById(ViewIds.toolbar)
                )
                filterDialog.show()
            }

            R.id.menu_add -> {
                if (hasPermission()) {
                    searchQuery = searchView.query.toString()
                    val intent = Intent(myContext, AddPOIActivity::class.java)
                    intent.putExtra("poiDataIU", "insert")
                    startActivityForResult(intent, 8008)
                } else {
                    requestPermission()
                }

            }
            // Both exports receive the same column titles, the duration line and the adapter's
            // current items.
            R.id.menu_excel -> ExcelReport<POIItem>(myContext).generate(
                myContext.getString(R.string.poi_summary),
                duration,
                (POIItem.Companion).getTitleItems(myContext),
                adapter.items
            )

            R.id.menu_pdf -> PdfReport<POIItem>(myContext).generate(
                myContext.getString(R.string.poi_summary),
                duration,
                (POIItem.Companion).getTitleItems(myContext),
                adapter.items
            )

        }
        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request 8008 with RESULT_OK reloads; a cancelled editor leaves the table as it
            // is.
            8008 -> if (resultCode == Activity.RESULT_OK) {
                loadPois()
            }
        }
    }

    /**
     * Stores the chosen ids and marks the filter as pending. It sets the status to "Filter",
     * refreshes the options menu, then reloads with the filter parameters.
     */
    override fun onFilterApplied(companyIds: String, branchIds: String, typeIds: String) {
        this.companyIds = companyIds
        this.branchId = branchIds
        this.typeIds = typeIds
        filterApplied = true
        myContext.invalidateOptionsMenu()
        statusFilter = "Filter"
        loadPois()
    }
}
