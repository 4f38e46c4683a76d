/*
 * Shows a sortable, searchable table of alert definitions loaded from the API. From the table the
 * user can edit an alert, add a new one, filter by alert type, company and branch, or export the
 * rows to Excel or PDF. initViews builds the table adapter and the filter dialog, then getApiData
 * fills the adapter. When a load completes while the dialog still has no alert types, getAlertType
 * fetches them. Confirming a filter, or returning from AddAlertActivity with RESULT_OK, runs
 * getApiData again. filterApplied decides whether five extra parameters go with the next request,
 * and searchQuery is reapplied to the fresh rows after every load.
 */
package welratec.trakzee.reports.addalert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.model.ColumnHeader
import app.adapter.AlertOverviewAdapter
import app.base.BasePresenter
import app.network.ApiResponse
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AddAlertOverViewItem
import welratec.trakzee.models.AlertTypeBean
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.AlertTypeFilterDialog

/**
 * Receives the filter dialog's confirmed selection through SelectionListener, so the dialog can
 * trigger a reload here.
 */
class AddAlertFragment : BaseFragment(), AlertTypeFilterDialog.SelectionListener {

    private lateinit var adapter: AlertOverviewAdapter
    private lateinit var filterDialog: AlertTypeFilterDialog
    /**
     * Stays null until a filter is confirmed, and is passed to the API as it is.
     */
    private var typeIds: String? = null
    /**
     * "0" is sent for company and branch until the filter dialog replaces these values.
     */
    private var companyIds = "0"
    private var branchIds = "0"
    private lateinit var searchView: MySearchView
    private var searchQuery = ""
    /**
     * Set to "Reset" after a row is opened and to "Filter" after a filter is confirmed, but it
     * only reaches the server while filterApplied is true.
     */
    private var statusFilter: String = "Open" // Open, Filter, Reset
    // filter parameters are only sent with the first request after a filter change
    private var filterApplied = true
    /**
     * Matched in onActivityResult so that only AddAlertActivity results cause a reload.
     */
    private val requestCode = 1252

    override val layoutId: Int get() = R.layout.fragment_master_object_main

    override fun releaseViews() {}

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        initViews()
    }

    private fun initViews() {
        val title = myContext.getString(R.string.drawer_2258)
        val toolbar = requireView().findViewById<CustomToolbar>(R.id.toolbar)
        setupToolbar(title, toolbar)
        val fixTableLayout = requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)
        val titleItems = (AddAlertOverViewItem.Companion).getTitleItems(myContext)
        val titleFilterType = ArrayList<ColumnHeader>()
        adapter = AlertOverviewAdapter(
            fixTableLayout, titleItems, titleFilterType,
            myContext.getString(R.string.master_name)
        )
        filterDialog = AlertTypeFilterDialog(myContext, this)
        // Sorts case-insensitively on the text of the tapped column, where positions 0 to 4 map to
        // name, type, sms, email and notification. For example, "alarm" sorts before "Battery".
        // Any other column makes every pair compare equal.
        adapter.setOnTitleClickListener { position, header, view ->
            adapter.sortColumn(position, Comparator { p0, p1 ->
                val item1: String = when (position) {
                    0 -> p0.alertName
                    1 -> p0.alertType
                    2 -> p0.sms
                    3 -> p0.email
                    4 -> p0.notification
                    else -> return@Comparator 0
                }
                val item2: String = when (position) {
                    0 -> p1.alertName
                    1 -> p1.alertType
                    2 -> p1.sms
                    3 -> p1.email
                    4 -> p1.notification
                    else -> return@Comparator 0
                }
                item1.compareTo(item2, true)
            })
        }
        // Saves the current search text so that onData can reapply it after the reload that
        // follows a successful edit.
        adapter.setOnItemClickListener { _, item: AddAlertOverViewItem ->
            if (hasPermission()) {
                searchQuery = searchView.getQuery().toString()
                val intent = Intent(myContext, AddAlertActivity::class.java)
                // alertId with isEditMode true opens the existing alert instead of a blank form.
                intent.putExtra("alertId", item.alertId)
                intent.putExtra("isEditMode", true)
                startActivityForResult(intent, requestCode)
                statusFilter = "Reset"
                appPrefs.setSubAction("")
                AppUtils.hideKeyboard(activity, view?.findViewById<CustomToolbar>(R.id.toolbar))
                searchView.clearFocus()
            } else {
                requestPermission()
            }
        }
        // Text search in the table matches against alertName only.
        adapter.addFilters(object : TableAdapter.FilterField<AddAlertOverViewItem> {
            override fun apply(obj: AddAlertOverViewItem): String {
                return obj.alertName
            }
        })
        requireView().findViewById<CustomToolbar>(R.id.toolbar)
            .setNavigationOnClickListener(BackClickListener)
        getApiData()
    }

    private fun getApiData() {
        // Clearing first keeps the rows of the previous response from mixing with the new ones.
        adapter.clear()
        // While filterApplied is true, this sends statusFilter, "2258", "Overview", the stored
        // sub-action and "0"; otherwise all five of these arguments are null.
        apiService.getAddAlertDataOverview(
            appPrefs.getUserId(), companyIds, branchIds, typeIds,
            (if (filterApplied) statusFilter else null),
            (if (filterApplied) "2258" else null),
            (if (filterApplied) "Overview" else null),
            (if (filterApplied) appPrefs.getSubAction() else null),
            (if (filterApplied) "0" else null)
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<AddAlertOverViewItem>>>(this) {

                override fun onComplete() {
                    super.onComplete()
                    // Alert types are fetched only while the dialog holds none, so normally only
                    // after the first successful load.
                    if (filterDialog.getAlertTypeCount() == 0)
                        getAlertType()
                }

                override fun onData(data: ApiResponse<ArrayList<AddAlertOverViewItem>>) {
                    try {
                        // From here on, reloads such as the one after an edit send nulls for the
                        // filter parameters until onSelectionConfirmed sets the flag again.
                        filterApplied = false
                        appPrefs.setSubAction("")
                        data.getData()?.let { adapter.addData(it) }
                        // An empty query skips filtering, so all returned rows stay visible.
                        if (!searchQuery.equals("", true)) {
                            adapter.filter.filter(searchQuery)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun getAlertType() {
        reloadData()
        // Fills the filter dialog's type list, using the io scheduler instead of computation.
        apiService.getAlertFilterData(appPrefs.getUserId())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<AlertTypeBean>>>(this) {

                override fun onData(response: ApiResponse<ArrayList<AlertTypeBean>>) {
                    try {
                        response.getData()?.let {
                            filterDialog.setAlertTypes(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Stores the three id strings exactly as the dialog builds them, so the next getApiData sends
     * them together with statusFilter "Filter".
     */
    override fun onSelectionConfirmed(typeIds: String, companyIds: String, branchIds: String) {
        this.typeIds = typeIds
        this.companyIds = companyIds
        this.branchIds = branchIds
        filterApplied = true
        // Rebuilds the options menu, which runs onCreateOptionsMenu again and re-binds the search
        // view to the adapter.
        myContext.invalidateOptionsMenu()
        statusFilter = "Filter"
        appPrefs.setSubAction("")
        if (hasPermission()) {
            getApiData()
        } else {
            requestPermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed AddAlertActivity leaves the table unchanged.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            getApiData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_fliter_add_and_download, menu)
        // Binding the search view to the adapter lets typed text go through the alertName filter.
        // The item click and add handlers read this field, so they rely on this menu having been
        // created.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
        // The shared menu resource gets an alert-specific label on its add item.
        menu.findItem(R.id.menu_add).title = resources.getString(R.string.add_alert)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the report subtitle from the inherited fromCalendar and toCalendar, both
        // formatted with the pattern dd-MM-yyyy, in the form "<duration>: <from> <date> <to>
        // <date>".
        val duration = myContext.getString(R.string.duration) + ": " +
                myContext.getString(R.string.from) + " " + DateHelper.formatDate(
            "dd-MM-yyyy", fromCalendar.time
        ) +
                " " + myContext.getString(R.string.to) + " " + DateHelper.formatDate(
            "dd-MM-yyyy", toCalendar.time
        )
        when (item.itemId) {
            R.id.menu_excel -> {
                val excelReport = ExcelReport<AddAlertOverViewItem>(myContext)
                val title = myContext.getString(R.string.drawer_2258)
                val titleItems = (AddAlertOverViewItem.Companion).getTitleItems(myContext)
                // Exports the adapter's items under the same column titles that the table uses.
                excelReport.generate(title, duration, titleItems, adapter.items)
            }
            R.id.menu_pdf -> {
                val pdfReport = PdfReport<AddAlertOverViewItem>(myContext)
                val title = myContext.getString(R.string.drawer_2258)
                val titleItems = (AddAlertOverViewItem.Companion).getTitleItems(myContext)
                pdfReport.generate(title, duration, titleItems, adapter.items)
            }
            R.id.menu_add -> {
                if (hasPermission()) {
                    // Starts AddAlertActivity with no extras, so it opens without an alertId or
                    // edit mode. The search text is saved so that it can be reapplied after the
                    // reload.
                    searchQuery = searchView.getQuery().toString()
                    startActivityForResult(
                        Intent(myContext, AddAlertActivity::class.java),
                        requestCode
                    )
                } else {
                    requestPermission()
                }
            }
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    view?.findViewById<CustomToolbar>(R.id.toolbar)
                )
                // The keyboard is hidden first so that it does not cover the dialog.
                filterDialog.show()
            }
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    private object BackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ReportActivity.companion.activity?.finish()
        }
    }
}
