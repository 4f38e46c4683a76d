/*
 * Shows a tire status table that can be filtered by company, branch and a selected filter value,
 * and exported to PDF or Excel. setupTable builds the adapter and then either loads at once when
 * AppUtils reports a single vehicle, or opens the brand filter dialog first. Choosing in the
 * dialog calls onSelected, which stores the choice, resets the search view, switches the status
 * filter from "Open" to "Filter" and reloads. loadData sends the stored company, branch, filter
 * and status values, and the response replaces the table rows.
 */
package welratec.trakzee.reports.tirestatus

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.base.BasePresenter
import app.ids.ViewIds
import app.network.ApiResponse
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.TireStatusItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.TireBrandFilterDialog

class TireStatusReport : BaseFragment(),TireBrandFilterDialog.SelectionListener {

    private lateinit var filterDialog: TireBrandFilterDialog

    private  var adapter: TableAdapter<TireStatusItem>? =null

    /**
     * Filter value from the dialog; starts at 0 until the first selection.
     */
    private var selectedFilter: Int = 0
    private var  branchIds:String= "0"
    private  var  companyIds:String= "0"

    /**
     * Starts as "Open" for a first load that skips the dialog. After any dialog selection it stays
     * "Filter".
     */
    private var statusFilter: String = "Open"

    private var searchView: MySearchView? = null

    override val layoutId: Int
        get() = R.layout.activity_master_report_detail_with_toolbar

    private fun loadData() {
        if (hasPermission()) {
            reloadData()
            adapter?.clear()
            // The same literal "1760" also goes to updateMenuItems and openScheduleReport, so the
            // three calls stay consistent.
            apiService.getTireSatausData(companyIds,branchIds, selectedFilter, statusFilter, appPrefs.getSubAction(), "1760", "Overview", "0")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<TireStatusItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<TireStatusItem>>) {
                        // Any exception while filling the table is only printed, so a failed
                        // response can leave the table empty. The stored search query is cleared
                        // on every response.
                        try {
                            adapter?.clear()
                            appPrefs.setSearchQuery("")
                            response.data?.let {
                                adapter?.clear()
                                adapter?.addData(it)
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
     * Supplies the tire brand as the value the adapter's filters match against.
     */
    class TireBrandLabel : TableAdapter.FilterValue<TireStatusItem> {
        override fun apply(item: TireStatusItem): String {
            return item.tireBrand
        }
    }


    private fun setupTable() {
        filterDialog = TireBrandFilterDialog(myContext, this)

        val layout = requireView().findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        adapter = TableAdapter(
            layout, (TireStatusItem.Companion).getTitleItems(myContext),
            ArrayList(),
            getString(R.string.tire_serial_no)
        )
        adapter?.addFilters(TireBrandLabel())

        adapter?.setOnTitleClickListener({ key, _, _ ->
            adapter?.sortColumn(key, TireStatusComparator(key))
        })


        // With a single vehicle there is nothing to choose, so data loads straight away. Otherwise
        // the first load waits for onSelected.
        if (AppUtils.isSingleVehicle()) {
            loadData()
        } else {
            filterDialog.show()
        }

    }


    /**
     * Sorts by the tapped header's column, from 0 (serial number) to 4 (status). Any other index
     * returns 0 and leaves the order unchanged.
     */
    class TireStatusComparator(val column: Int) : Comparator<TireStatusItem> {
        override fun compare(o1: TireStatusItem, o2: TireStatusItem): Int {
            return when (column) {
                0 -> o1.serialNo.compareTo(o2.serialNo)
                1 -> o1.tireBrand.compareTo(o2.tireBrand)
                2 -> o1.tireType.compareTo(o2.tireType)
                3 -> o1.tireSize.compareTo(o2.tireSize)
                4 -> o1.status.compareTo(o2.status)
                else -> 0
            }
        }
    }


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.TIRE_STATUS)
        setupToolbar(title, requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
        setupTable()
    }

    override fun onSelected(companyIds: String, branchIds: String, filter: Int) {
        // The old search text is cleared and the search view collapsed, so an earlier query isn't
        // carried over to the newly filtered data.
        searchView?.setQuery("", false)
        searchView?.clearFocus()
        if (!searchView!!.isIconified) {
            searchView?.isIconified = true
        }
        this.companyIds = companyIds
        this.branchIds = branchIds
        selectedFilter = filter
        adapter?.clear()
        // Asks the host to rebuild the options menu; menu setup binds the search view to the
        // adapter again.
        myContext.invalidateOptionsMenu()
        statusFilter = "Filter"
        loadData()
        Log.e("tirebrandFilter", "$companyIds" + "\n" + "$selectedFilter")

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val item: MenuItem = menu.findItem(R.id.menu_search)
        searchView = item.actionView as MySearchView
        // The adapter is null if the menu is built before setupTable; in that case the search view
        // gets no adapter.
        searchView?.setAdapter(adapter)
        updateMenuItems(menu, "1760")
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_schedule -> {
                openScheduleReport("1760", "0", true)
            }

            // The PDF and Excel exports get the same title row and whatever items the adapter
            // holds, or null when there is no adapter.
            R.id.menu_pdf ->{
                PdfReport<TireStatusItem>(myContext).generate(
                    myContext.getString(R.string.TIRE_STATUS), "",
                    (TireStatusItem.Companion).getTitleItems(myContext), adapter?.items
                )
            }

            R.id.menu_excel -> {
                ExcelReport<TireStatusItem>(myContext).generate(
                    myContext.getString(R.string.TIRE_STATUS), "",
                    (TireStatusItem.Companion).getTitleItems(myContext), adapter?.items
                )
            }

            // The keyboard is hidden first so it doesn't cover the dialog.
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext, requireView().findViewById(
                        ViewIds.toolbar
                    )
                )
                filterDialog.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
