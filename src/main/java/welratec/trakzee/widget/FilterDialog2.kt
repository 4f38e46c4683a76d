/*
 * Shows a dialog, opened from GeofenceActivity, where the user picks companies, branches and one
 * rent status on three radio tabs that share one list and one search box. The user then applies or
 * reverts the choice. Company rows come from the application's filter items through
 * setFilterItems. Branch rows are fetched from the server for the checked companies each time the
 * branch tab is shown. Apply passes the selected id strings and the rent-status index to the
 * registered FilterCallback and makes the current rows the new baseline. Back or the toolbar
 * navigation icon rebuilds the rows from that baseline's deep copy and closes the dialog.
 */
package welratec.trakzee.widget

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Filter
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.ids.ViewIds
import app.adapter.BranchAdapter
import app.adapter.CompanyFilterAdapter
import app.adapter.RentStatusAdapter
import app.network.ApiResponse
import app.network.MobileApi
import app.network.ProjectApiClient
import com.kaopiz.kprogresshud.KProgressHUD
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomRadioButton
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.widget.BaseRecyclerView
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.NetworkUtils
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.models.BranchItem
import welratec.trakzee.models.FilterItems
import welratec.trakzee.models.VehicleData

/**
 * The dialog is its own listener for the tab group, text changes, company checks and branch
 * counts, so every callback below reads and writes the same fields.
 */
class FilterDialog2(private val hostActivity: GeofenceActivity, themeResId: Int) : AppCompatDialog(hostActivity, themeResId),
    RadioGroup.OnCheckedChangeListener, TextWatcher, CompanyFilterAdapter.CompanyCheckListener,
    BranchAdapter.BranchCountListener {
    /**
     * Set through setIntegration; while null, applySelection still validates and dismisses but
     * delivers nothing.
     */
    private var integration: FilterCallback? = null
    /**
     * The list currently bound to the company adapter; setFilterItems replaces it and sorts it in
     * place.
     */
    private var displayedItems: ArrayList<FilterItems> = arrayListOf()
    /**
     * Deep copy of displayedItems taken at the last setFilterItems; revertSelection rebuilds the
     * rows from it, so later changes to displayedItems do not reach it.
     */
    private var originalItems: ArrayList<FilterItems> = arrayListOf()
    /**
     * Full branch list from the last successful getBranch response, kept so the search close
     * button can restore it unfiltered.
     */
    private val branchItems = ArrayList<BranchItem>()
    private var progressHud: KProgressHUD? = null
    private var companyAdapter: CompanyFilterAdapter? = null
    private var branchAdapter: BranchAdapter? = null
    private lateinit var rentStatusAdapter: RentStatusAdapter
    /**
     * Holds the rent-status adapter's selected item, not a company; it is read on apply and
     * re-selected by updateCountLabels and revertSelection.
     */
    private var selectedCompany = ""
    /**
     * Live branch selection, updated on every branch check through onBranchChanged and used to
     * re-mark branches after a reload.
     */
    private var selectedBranchIds: String = ""
    /**
     * Branch selection saved at the last apply; revertSelection copies it back into
     * selectedBranchIds.
     */
    private var pendingBranchIds: String = ""
    private lateinit var session: AppPreferences

    init {
        // With cancelable false, the base back handling does not close the dialog, so
        // onBackPressed below closes it through revertSelection.
        setCancelable(false)
        setContentView(LayoutInflater.from(hostActivity).inflate(R.layout.filter_fragment_branch_rent_status, null))
        displayedItems = arrayListOf()

        progressHud = KProgressHUD.create(hostActivity).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            setCancellable(false)
            setAnimationSpeed(2)
            setDimAmount(0f)
        }

        findViewById<RadioGroup?>(ViewIds.rgGrpFilter)!!.setOnCheckedChangeListener(this)

        val layoutManager = LinearLayoutManager(hostActivity)
        findViewById<BaseRecyclerView?>(ViewIds.recyclerFilter)!!.layoutManager = layoutManager

        companyAdapter = CompanyFilterAdapter(hostActivity)
        branchAdapter = BranchAdapter(hostActivity)
        rentStatusAdapter = RentStatusAdapter(hostActivity)
        // Captured before any user change so a revert before the first apply restores the initial
        // rent status.
        selectedCompany = rentStatusAdapter.findSelectedItem()
        session = AppPreferences(hostActivity)

        val searchEditText = findViewById<SearchView?>(ViewIds.searchView)!!
            .findViewById<EditText?>(R.id.search_src_text)!!

        val closeBtn = findViewById<SearchView?>(ViewIds.searchView)!!
            .findViewById<ImageView?>(R.id.search_close_btn)!!

        // Applies a 17dp left inset to the SearchView's inner text field, converted to pixels for
        // the current display density.
        searchEditText.setPadding(
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                17f,
                hostActivity.resources.displayMetrics
            )).toInt(), 0, 0, 0
        )

        findViewById<SearchView?>(ViewIds.searchView)!!.setOnQueryTextListener(QueryTextListener())

        // Clears the query and gives the active adapter its complete list again: displayedItems
        // for companies, the stored branchItems for branches.
        closeBtn.setOnClickListener {
            findViewById<SearchView?>(ViewIds.searchView)!!.setQuery("", false)
            if (findViewById<RadioGroup?>(ViewIds.rgGrpFilter)!!.checkedRadioButtonId == R.id.rbCompany) {
                companyAdapter?.setFilterItems(displayedItems)
            } else if (findViewById<RadioGroup?>(ViewIds.rgGrpFilter)!!.checkedRadioButtonId == R.id.rbBranch) {
                branchAdapter?.setBranchItems(branchItems)
            }
        }

        companyAdapter?.setOnChildCheckChangeListener(this)
        branchAdapter?.setOnBranchCountListener(this)
        companyAdapter?.addFilters(CompanyNameExtractor())
        branchAdapter?.addFilters(BranchNameExtractor())

        findViewById<CustomToolbar?>(ViewIds.toolbar)!!.setTitle(hostActivity.getString(R.string.filter))
        findViewById<CustomToolbar?>(ViewIds.toolbar)!!.inflateMenu(R.menu.menu_filter_apply)
        findViewById<CustomToolbar?>(ViewIds.toolbar)!!.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                if (item.itemId == R.id.menu_apply) {
                    applySelection()
                }
                // Returning false reports the click as unhandled.
                return false
            }
        })

        findViewById<CustomToolbar?>(ViewIds.toolbar)!!.setNavigationOnClickListener { revertSelection() }

        // Copies the application-wide list so sorting and deep-copying here leave the shared
        // list's order untouched.
        setFilterItems(ArrayList(VTSApplication.getInstance().getFilterItems()))

        // Checking this button fires onCheckedChanged, which attaches the company adapter to the
        // recycler, so the tab setup runs after the adapters and rows exist.
        findViewById<CustomRadioButton?>(ViewIds.rbCompany)!!.isChecked = true
    }

    private fun applySelection() {
        val sSelectedCompanyIds = companyAdapter?.getSelectedIdsString()
        val sSelectedBranchIds = branchAdapter?.getSelectedIdsString()
        // Saves the live branch selection before validation, so it becomes the revert point even
        // when a toast stops the apply.
        pendingBranchIds = selectedBranchIds
        selectedCompany = rentStatusAdapter.findSelectedItem()
        // The company check runs first; if both id strings are empty, only the company toast is
        // shown.
        if (sSelectedCompanyIds == "") {
            AppUtils.showToast(getContext(), getContext().getString(R.string.please_select_company))
        } else if (sSelectedBranchIds == "") {
            AppUtils.showToast(getContext(), getContext().getString(R.string.please_select_branch))
        } else {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                integration?.onFilterApplied(sSelectedCompanyIds!!, sSelectedBranchIds!!, rentStatusAdapter.indexOfSelected())
                AppUtils.hideKeyboard(getContext(), findViewById<SearchView?>(ViewIds.searchView))
                if (isShowing) dismiss()
                // Rebuilds each row and its vehicles as new objects, so the applied state,
                // including each isCompany flag, becomes both the displayed list and the new
                // originalItems baseline.
                var copyDeep = ArrayList<FilterItems>()
                for (i in displayedItems) {
                    val vehicleListCopy = ArrayList<VehicleData>()

                    for (vehicle in i.vehicleData) {
                        vehicleListCopy.add(VehicleData(vehicle.isVehicle, vehicle.vehicleId, vehicle.vehicleNo, vehicle.status))
                    }
                    copyDeep.add(FilterItems(i.companyName, i.companyId, i.isCompany, vehicleListCopy))
                }
                displayedItems.clear()
                setFilterItems(copyDeep)
                updateCountLabels()
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun revertSelection() {
        // Restores the rent status committed at the last apply, or the one captured at
        // construction.
        rentStatusAdapter.select(selectedCompany)
        // Copies originalItems again rather than passing it in, because setFilterItems sorts and
        // keeps the list it receives, and the baseline must stay separate.
        var copyDeep = ArrayList<FilterItems>()
        for (i in originalItems) {
            val vehicleListCopy = ArrayList<VehicleData>()

            for (vehicle in i.vehicleData) {
                vehicleListCopy.add(VehicleData(vehicle.isVehicle, vehicle.vehicleId, vehicle.vehicleNo, vehicle.status))
            }
            copyDeep.add(FilterItems(i.companyName, i.companyId, i.isCompany, vehicleListCopy))
        }
        selectedBranchIds = pendingBranchIds
        setFilterItems(copyDeep)
        AppUtils.hideKeyboard(getContext(), findViewById<SearchView?>(ViewIds.searchView))
        if (isShowing) dismiss()
    }

    private fun loadBranches() {
        // Without a network the HUD is only dismissed and the branch list is left as it was.
        if (NetworkUtils.isNetworkAvailable(hostActivity)) {
            progressHud?.show()
            // Requests branches for the company ids currently checked, on the IO scheduler, and
            // handles the result on the main thread.
            ProjectApiClient.getOrCreateClient(session.getBaseUrl(), session.getUserId(), session.getSelectedProjectId())?.create(MobileApi::class.java)?.getBranch(session.getUserId(), companyAdapter?.getSelectedIdsString())?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                    Observer<ApiResponse<ArrayList<BranchItem>>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(response: ApiResponse<ArrayList<BranchItem>>) {
                        progressHud?.dismiss()
                        // The old list is cleared before the success check, so a failed response
                        // leaves branchItems empty while the adapter keeps its earlier rows.
                        branchItems.clear()
                        if (response.isSuccess) {
                            response.data?.let { items ->
                                branchItems.addAll(items)
                                // For example, selectedBranchIds "3,7" splits into ["3","7"], and
                                // only branches whose branchId equals one of those pieces stay
                                // marked. With no saved ids, the server's own flags are kept.
                                if (selectedBranchIds.isNotEmpty()) {
                                    val selectedIdsList = selectedBranchIds.split(",")
                                    for (branch in branchItems) {
                                        branch.isBranch = selectedIdsList.contains(branch.branchId)
                                    }
                                }
                                branchAdapter?.setBranchItems(branchItems)
                                updateCountLabels()
                            }
                        }
                    }
                    override fun onError(e: Throwable) {
                        // Errors only hide the HUD; the previous branch rows stay on screen.
                        progressHud?.dismiss()
                    }
                    override fun onComplete() {}
                })
        } else progressHud?.dismiss()
    }

    private fun updateCountLabels() {
        // Produces labels like "Company ( 2 )"; a null adapter would print "null" as the count.
        findViewById<CustomRadioButton?>(ViewIds.rbCompany)!!.text = hostActivity.getString(R.string.company) + " " + "( " + companyAdapter?.getSelectedCount() + " )"
        findViewById<CustomRadioButton?>(ViewIds.rbBranch)!!.text = hostActivity.getString(R.string.branch) + " " + "( " + branchAdapter?.getSelectedCount() + " )"
        // Re-selects the stored rent status, so a rent-status tap that was not applied is undone
        // whenever the labels refresh.
        rentStatusAdapter.select(selectedCompany)
    }

    /**
     * Changes the value applied on the next updateCountLabels or revertSelection; it does not
     * touch the adapter directly.
     */
    fun setSelectedCompany(sSelected: String) {
        selectedCompany = sSelected
    }

    /**
     * Caller's list is sorted in place and kept as displayedItems, so the caller must not reuse
     * it.
     */
    fun setFilterItems(testModels: ArrayList<FilterItems>) {
        companyAdapter?.clearItems()
        branchAdapter?.clearItems()
        testModels.sortWith(CompanyNameComparator)
        // Both sorts are stable, so the second keeps the name order within each group. For
        // example, beta(0), Alpha(5), gamma(2) becomes Alpha, beta, gamma after the first sort and
        // Alpha, gamma, beta after the second.
        testModels.sortWith(ZeroCompanyIdLastComparator)
        displayedItems = testModels
        companyAdapter?.setFilterItems(testModels)
        // Posted so the scroll runs after the recycler has laid out the new rows; it only jumps
        // when exactly one company is checked.
        findViewById<BaseRecyclerView?>(ViewIds.recyclerFilter)!!.post {
            if (companyAdapter?.getSelectedCount() == 1) {
                findViewById<BaseRecyclerView?>(ViewIds.recyclerFilter)!!.smoothScrollToPosition(companyAdapter?.getFirstSelectedPosition()!!)
            }
        }
        // Keep a deep copy so the selection can be reverted
        originalItems = ArrayList()
        for (i in displayedItems) {
            val vehicleListCopy = ArrayList<VehicleData>()

            for (vehicle in i.vehicleData) {
                vehicleListCopy.add(VehicleData(vehicle.isVehicle, vehicle.vehicleId, vehicle.vehicleNo, vehicle.status))
            }
            originalItems.add(FilterItems(i.companyName, i.companyId, i.isCompany, vehicleListCopy))
        }
    }

    /**
     * Picks the filter of the active tab and does nothing on the rent-status tab or when the
     * adapter is missing.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val filter: Filter?
        val query: CharSequence?

        if (findViewById<RadioGroup?>(ViewIds.rgGrpFilter)!!.checkedRadioButtonId == R.id.rbCompany) {
            filter = companyAdapter?.getFilter() ?: return
            query = s
        } else if (findViewById<RadioGroup?>(ViewIds.rgGrpFilter)!!.checkedRadioButtonId == R.id.rbBranch) {
            filter = branchAdapter?.getFilter() ?: return
            query = s.toString()
        } else {
            return
        }

        filter.filter(query, FilterResultListener())
    }

    override fun onBranchChanged() {
        findViewById<CustomRadioButton?>(ViewIds.rbBranch)!!.text =
            hostActivity.getString(R.string.branch) + " " + "( " + branchAdapter?.getSelectedCount() + " )"
        // Keeps the live branch ids in step with each branch check so a reload can re-mark them.
        selectedBranchIds = branchAdapter?.getSelectedIdsString()!!
    }

    private inner class QueryTextListener : SearchView.OnQueryTextListener {
        /**
         * Returning true marks the submit as handled, so the SearchView takes no default action
         * and the keyboard is only hidden.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            AppUtils.hideKeyboard(hostActivity, findViewById<SearchView>(ViewIds.searchView))
            return true
        }

        /**
         * Filters the active tab's adapter as the user types; the rent-status tab hides the search
         * box, and its branch returns without filtering.
         */
        override fun onQueryTextChange(newText: String): Boolean {
            val filter: Filter?
            if (findViewById<RadioGroup?>(ViewIds.rgGrpFilter)!!.checkedRadioButtonId == R.id.rbCompany) {
                filter = companyAdapter?.getFilter() ?: return true
            } else if (findViewById<RadioGroup?>(ViewIds.rgGrpFilter)!!.checkedRadioButtonId == R.id.rbBranch) {
                filter = branchAdapter?.getFilter() ?: return true
            } else {
                return true
            }
            filter.filter(newText, FilterResultListener())
            return true
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clears the query and focus after closing, so the dialog opens next time with no search
        // term.
        findViewById<SearchView?>(ViewIds.searchView)!!.setQuery("", false)
        findViewById<SearchView?>(ViewIds.searchView)!!.clearFocus()
        AppUtils.hideKeyboard(getContext(), findViewById<SearchView?>(ViewIds.searchView))
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * A company check changes both counts, so both labels are refreshed and the rent status is
     * re-selected.
     */
    override fun onCheckChanged(isChecked: Boolean) {
        updateCountLabels()
    }

    private inner class FilterResultListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // The filter reports its result count; an empty match shows the no-data text instead
            // of an empty list.
            findViewById<CustomTextView?>(ViewIds.tv_no_data)!!.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    interface FilterCallback {
        /**
         * companyIds and branchIds receive the adapters' selected-id strings, and rentStatusIds
         * receives the rent-status adapter's selected index.
         */
        fun onFilterApplied(companyIds: String?, branchIds: String?, rentStatusIds: Int)
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Each tab change drops the current search and hides the no-data text, so a filter from
        // one tab never carries over to another.
        findViewById<SearchView?>(ViewIds.searchView)!!.setQuery("", false)
        findViewById<SearchView?>(ViewIds.searchView)!!.clearFocus()
        AppUtils.hideKeyboard(getContext(), findViewById<SearchView?>(ViewIds.searchView))
        findViewById<CustomTextView?>(ViewIds.tv_no_data)!!.visibility = View.INVISIBLE
        if (group.id == R.id.rgGrpFilter) {
            findViewById<SearchView?>(ViewIds.searchView)!!.visibility = View.VISIBLE
            findViewById<BaseRecyclerView?>(ViewIds.recyclerFilter)!!.visibility = View.VISIBLE

            if (group.checkedRadioButtonId == R.id.rbCompany) {
                companyAdapter?.clearFilter()
                findViewById<BaseRecyclerView?>(ViewIds.recyclerFilter)!!.adapter = companyAdapter
                updateCountLabels()
                if (companyAdapter?.getSelectedCount() == 1) findViewById<BaseRecyclerView?>(ViewIds.recyclerFilter)!!
                    .smoothScrollToPosition(companyAdapter?.getFirstSelectedPosition()!!)
            } else if (group.checkedRadioButtonId == R.id.rbBranch) {
                branchAdapter?.clearFilter()
                findViewById<BaseRecyclerView?>(ViewIds.recyclerFilter)!!.adapter = branchAdapter
                // With no company checked the branch tab is emptied instead of requesting
                // branches.
                if (companyAdapter?.getSelectedIdsString().isNullOrEmpty()) {
                    branchAdapter?.clearItems()
                } else {
                    loadBranches()
                }
                // This scroll check uses the branch rows already in the adapter, because
                // loadBranches completes asynchronously after it.
                if (branchAdapter?.getSelectedCount() == 1) findViewById<BaseRecyclerView?>(ViewIds.recyclerFilter)!!
                    .smoothScrollToPosition(branchAdapter?.getFirstSelectedPosition()!!)
            } else if (group.checkedRadioButtonId == R.id.rbRentStatus) {
                findViewById<BaseRecyclerView?>(ViewIds.recyclerFilter)!!.adapter = rentStatusAdapter
                findViewById<SearchView?>(ViewIds.searchView)!!.visibility = View.GONE
            }
        }
    }

    /**
     * Orders rows by company name, ignoring case.
     */
    private object CompanyNameComparator : Comparator<FilterItems> {
        override fun compare(lhs: FilterItems, rhs: FilterItems): Int {
            return lhs.companyName.compareTo(rhs.companyName, true)
        }
    }

    /**
     * Treats companyId 0 as greater than any other id and every other pair as equal, so it only
     * moves zero-id rows to the end.
     */
    private object ZeroCompanyIdLastComparator : Comparator<FilterItems> {
        override fun compare(lhs: FilterItems, rhs: FilterItems): Int {
            if (lhs.companyId == 0 && rhs.companyId != 0) return 1
            if (lhs.companyId != 0 && rhs.companyId == 0) return -1
            return 0
        }
    }

    fun setIntegration(callback: FilterCallback) {
        integration = callback
    }

    override fun show() {
        super.show()
        // Labels and the search box are refreshed on each open because apply, revert or
        // setSelectedCompany may have changed them while the dialog was hidden.
        updateCountLabels()
        updateSearchVisibility()
        // Reopening on the branch tab fires no tab-change event, so branches are reloaded here for
        // the current company selection.
        if (findViewById<CustomRadioButton?>(ViewIds.rbBranch)!!.isChecked) {
            if (!companyAdapter?.getSelectedIdsString().isNullOrEmpty()) {
                loadBranches()
            } else {
                branchAdapter?.clearItems()
            }
        }
    }

    private fun updateSearchVisibility() {
        // The search box is hidden on the rent-status tab and shown with the list on the other
        // two.
        if (findViewById<RadioGroup?>(ViewIds.rgGrpFilter)!!.checkedRadioButtonId
            ==
            R.id.rbRentStatus
        ) {
            findViewById<SearchView?>(ViewIds.searchView)!!.visibility = View.GONE
        } else {
            findViewById<SearchView?>(ViewIds.searchView)!!.visibility = View.VISIBLE
            findViewById<BaseRecyclerView?>(ViewIds.recyclerFilter)!!.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back restores the last applied state before closing; revertSelection dismisses the
        // dialog if it is still showing.
        revertSelection()
        dismiss()
    }
}
