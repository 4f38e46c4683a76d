/*
 * Lets the user pick companies, branches and vehicle models in one dialog: a radio group swaps
 * three adapters into a single RecyclerView, and a SearchView filters whichever adapter is active.
 * Companies come from the application-wide list given to setItems, while branches (for the checked
 * company IDs) and vehicle models are fetched over the network on tab switches and on show.
 * Adapter callbacks keep the radio label counts and the comma-separated branch and vehicle ID
 * strings current. Apply checks all three selections, passes the ID strings to the
 * SelectionListener and makes the current state the restore point; the navigation button and back
 * rebuild the dialog from that restore point instead.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.ids.ViewIds
import app.adapter.BranchAdapter
import app.adapter.CheckFilterAdapter
import app.adapter.CompanyFilterAdapter
import app.network.ApiResponse
import app.network.MobileApi
import app.network.ProjectApiClient
import app.alrivio.VehicleModelItem
import app.viewmodel.LoadingViewModel

import com.kaopiz.kprogresshud.KProgressHUD
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomRadioButton
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.widget.BaseRecyclerView

import java.util.ArrayList
import java.util.Objects

import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.NetworkUtils
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.models.BranchItem
import welratec.trakzee.models.FilterItems
import welratec.trakzee.models.VehicleData

/**
 * Needs a GeofenceActivity because that activity supplies the context and owns the shared
 * LoadingViewModel. Construction inflates the layout, wires every listener, loads the company list
 * and checks the company tab, so the dialog is ready once the constructor returns.
 */
class FilterDialog3(
    baseActivity: GeofenceActivity,
    theme: Int
) : AppCompatDialog(baseActivity, theme), RadioGroup.OnCheckedChangeListener, TextWatcher, CompanyFilterAdapter.CompanyCheckListener, BranchAdapter.BranchCountListener, CheckFilterAdapter.OnChildCheckChangeListener {

    /**
     * Host used as context for the adapters, the progress HUD, string lookups and network checks,
     * and as owner of the shared LoadingViewModel.
     */
    private var activity: GeofenceActivity = baseActivity
    /**
     * Branches of the checked companies as last returned by the server; rebuilt in loadBranches
     * and re-checked from branchSearch.
     */
    private var branchItems: ArrayList<BranchItem>
    /**
     * Vehicle models as last returned by the server; rebuilt in loadVehicleModels and re-checked
     * from vehicleSearch.
     */
    private var vehicleModelItems: ArrayList<VehicleModelItem>
    /**
     * Receives the applied ID strings; while it is null, applying still closes the dialog but
     * reports nothing.
     */
    private var integration: SelectionListener? = null
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the activity uses;
     * only saveSelection writes to it.
     */
    private var viewModel: LoadingViewModel? = null
    /**
     * Shown around each network fetch and dismissed on the first onNext or onError.
     */
    private var progressHud: KProgressHUD? = null

    /**
     * Created once in init and never reassigned; onCheckedChanged swaps them into the one
     * RecyclerView.
     */
    private var companyAdapter: CompanyFilterAdapter? = null
    private var branchAdapter: BranchAdapter? = null
    private var vehicleModelAdapter: CheckFilterAdapter? = null

    // Last applied branch selection, restored when the dialog is closed without applying
    private var savedBranchSearch = ""
    /**
     * Comma-separated IDs of the currently checked branches, refreshed by onBranchChanged on every
     * check; loadBranches splits it on commas to re-check fetched branches.
     */
    private var branchSearch = ""

    // Last applied vehicle model selection, restored when the dialog is closed without applying
    private var savedVehicleSearch = ""
    /**
     * Comma-separated IDs of the checked vehicle models, refreshed by onChildCheckChanged;
     * loadVehicleModels splits it to re-check fetched models.
     */
    private var vehicleSearch    = ""

    // Cleared once a selection has been applied
    private var pendingReset     = true

    /**
     * List behind the company tab; setItems replaces it with the very list it is given, sorted in
     * place.
     */
    private var companyItems     = arrayListOf<FilterItems>()
    // Copy of the company list used to restore the state on cancel
    private var savedCompanyItems= arrayListOf<FilterItems>()

    /**
     * Assigned in init before any fetch, since loadBranches and loadVehicleModels read the base
     * URL, user and project from it.
     */
    private lateinit var preferences: AppPreferences

    /**
     * Order matters here: the layout must be set before any findViewById, the adapters must exist
     * before their listeners and filters are attached, and the company button is checked last.
     */
    init {
        companyItems = arrayListOf()
        branchItems = arrayListOf()
        vehicleModelItems = arrayListOf()


        // The back key no longer cancels the dialog; closing goes through apply, the navigation
        // button or the overridden onBackPressed.
        setCancelable(false)
        setContentView(
            LayoutInflater.from(context)
                .inflate(R.layout.filter_fragment_branch_vehicle_model, null)
        )
        viewModel = ViewModelProvider(activity).get(LoadingViewModel::class.java)
        companyItems = ArrayList<FilterItems>()
        // Spinner the user cannot cancel, with no background dim, shown while branches or vehicle
        // models load.
        progressHud = KProgressHUD.create(activity)
            .apply {
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                setCancellable(false)
                setAnimationSpeed(2)
                setDimAmount(0.0f)
            }
        // Registered before the company button is checked at the end of init, so that check
        // already goes through onCheckedChanged.
        findViewById<RadioGroup>(ViewIds.rgGrpFilter)!!
            .setOnCheckedChangeListener(this)
        val layoutManager = LinearLayoutManager(activity)
        findViewById<BaseRecyclerView>(ViewIds.recyclerFilter)!!
            .layoutManager = layoutManager
        companyAdapter     = CompanyFilterAdapter(activity)
        branchAdapter      = BranchAdapter(activity)
        vehicleModelAdapter= CheckFilterAdapter(activity)
        preferences        = AppPreferences(activity)
        // The SearchView's inner text field and close button are reached through AppCompat's own
        // ids so their padding and close behaviour can be changed.
        val searchEditText = findViewById<SearchView>(ViewIds.searchView)!!
            .findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        val closeButton = findViewById<SearchView>(ViewIds.searchView)!!
            .findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)

        // Left padding of 17dp converted to pixels; at a density of 2.0 that is 34px, truncated by
        // toInt.
        searchEditText.setPadding(
            + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                17f,
                activity.getResources().getDisplayMetrics()
            ).toInt(), 0, 0, 0
        )




        findViewById<SearchView>(ViewIds.searchView)!!
            .setOnQueryTextListener(SearchQueryListener())


        // Replaces the default close action: empties the query without submitting and hands the
        // active tab's adapter its full list again, so any filtered view is undone.
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<SearchView>(ViewIds.searchView)!!
                    .setQuery("", false)
                val radioButton =
                    findViewById<RadioGroup>(ViewIds.rgGrpFilter)!!
                if (radioButton
                        .checkedRadioButtonId == R.id.rbCompany
                ) {
                    companyAdapter
                        ?.setFilterItems(companyItems)
                } else if (radioButton
                        .checkedRadioButtonId == R.id.rbBranch
                ) {
                    branchAdapter
                        ?.setBranchItems(branchItems)
                } else if (radioButton
                        .checkedRadioButtonId == R.id.rbVehicleModel
                ) {
                    vehicleModelAdapter
                        ?.loadItems(vehicleModelItems)
                }
            }
        })

        // Each adapter reports check changes back here: company checks refresh all counts, while
        // branch and model checks also update branchSearch or vehicleSearch.
        companyAdapter
            ?.setOnChildCheckChangeListener(this)
        branchAdapter
            ?.setOnBranchCountListener(this)
        vehicleModelAdapter
            ?.setChildCheckChangeListener(this)
        companyAdapter
            ?.addFilters(CompanyNameKeyExtractor())
        branchAdapter
            ?.addFilters(BranchNameKeyExtractor())
        vehicleModelAdapter
            ?.addFilters(ItemLabelExtractor())
        findViewById<CustomToolbar>(ViewIds.toolbar)!!
            .setTitle(activity!!.getString(R.string.filter))
        findViewById<CustomToolbar>(ViewIds.toolbar)!!
            .inflateMenu(R.menu.menu_filter_apply)
        findViewById<CustomToolbar>(ViewIds.toolbar)!!
            .setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    // Only the apply item is handled.
                    if (item.getItemId() == R.id.menu_apply) {
                        applySelection()
                    }
                    return false
                }
            })
        // The navigation button discards unapplied changes: saveSelection restores the last
        // applied state and closes.
        findViewById<CustomToolbar>(ViewIds.toolbar)!!
            .setNavigationOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    saveSelection()
                }
            })
        // Copied so the in-place sorting in setItems does not reorder the application's own list;
        // requireNonNull throws if that list is null.
        setItems(
            ArrayList<FilterItems>(
                Objects.requireNonNull<ArrayList<FilterItems>>(
                    VTSApplication.getInstance().filterItems
                )
            )
        )
        // Checked last, once adapters and items exist, because the group listener reacts by
        // attaching the company adapter and reading its selection.
        findViewById<CustomRadioButton>(ViewIds.rbCompany)!!
            .isChecked = true
    }

    /**
     * Checks the selections in the order company, branch, vehicle model and stops at the first
     * empty one with a toast; with all three present and a network it reports the IDs, closes, and
     * makes the current state the new restore point.
     */
    private fun applySelection() {
        val companyIds     = companyAdapter?.getSelectedIdsString()
        val branchIds      = branchAdapter?.getSelectedIdsString()
        val vehicleIds     = vehicleModelAdapter?.getSelectedIds()
        // Copied before the checks below, so a rejected apply still moves the branch and vehicle
        // restore point.
        savedBranchSearch  = branchSearch
        savedVehicleSearch = vehicleSearch

        when {
            // An empty string means nothing is checked in that adapter; only the first empty one
            // gets a toast, so with no branch and no model chosen only the branch message shows.
            companyIds == "" -> {
                AppUtils
                    .showToast(
                        getContext(),
                        getContext().getString(R.string.please_select_company)
                    )
            }

            branchIds == "" -> {
                AppUtils
                    .showToast(
                        getContext(),
                        getContext().getString(R.string.please_select_branch)
                    )
            }

            vehicleIds == "" -> {
                AppUtils
                    .showToast(
                        getContext(),
                        getContext().getString(R.string.please_select_vehicle_model)
                    )
            }

            else -> {
                // Without a network nothing is reported and the dialog stays open with the pending
                // selection.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // From here on saveSelection passes false to the loading flag.
                    pendingReset = false
                    integration?.onSelectionChanged(
                        companyIds!!,
                        branchIds!!,
                        vehicleIds!!
                    )
                    AppUtils
                        .hideKeyboard(
                            getContext(),
                            findViewById<SearchView>(ViewIds.searchView)!!
                        )
                    if (isShowing) dismiss()
                    // Deep copy built before companyItems is cleared, since clearing empties the
                    // same list instance that setItems stored; only the fields passed to the
                    // FilterItems and VehicleData constructors are carried over.
                    val newList = ArrayList<FilterItems>()
                    for (company in companyItems) {
                        val vehicles = ArrayList<VehicleData>()
                        for (vehicle in company.getVehicleData()) {
                            vehicles
                                .add(
                                    VehicleData(
                                        vehicle
                                            .isVehicle(),
                                        vehicle
                                            .getVehicleId(),
                                        vehicle
                                            .getVehicleNo(),
                                        vehicle
                                            .getStatus()
                                    )
                                )
                        }
                        newList
                            .add(
                                FilterItems(
                                    company.getCompanyName(),
                                    company.getCompanyId(),
                                    company.isCompany(),
                                    vehicles
                                )
                            )
                    }
                    companyItems.clear()
                    setItems(newList)
                    // setItems has just emptied the branch and vehicle adapters; show refetches
                    // vehicle models, and branches when the branch tab is checked.
                    updateCounts()
                } else {
                    Toast
                        .makeText(
                            getContext(),
                            getContext().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
            }
        }
    }

    /**
     * Despite its name this restores rather than saves: it rebuilds the dialog from
     * savedCompanyItems and the saved ID strings, then closes.
     */
    private fun saveSelection() {
        // Raises the activity's loading flag only when no selection has been applied yet and the
        // app is not in single-vehicle mode; after a first apply it passes false.
        viewModel
            ?.setLoading(
                pendingReset && !AppUtils
                    .isSingleVehicle()
            )
        // Copies the snapshot into new objects before handing it to setItems, which keeps and
        // sorts whatever list it receives.
        val restored = ArrayList<FilterItems>()
        for (company in savedCompanyItems) {
            val vehicles = ArrayList<VehicleData>()
            for (vehicle in company
                .getVehicleData()) {
                vehicles
                    .add(
                        VehicleData(
                            vehicle
                                .isVehicle(),
                            vehicle
                                .getVehicleId(),
                            vehicle
                                .getVehicleNo(),
                            vehicle
                                .getStatus()
                        )
                    )
            }
            restored
                .add(
                    FilterItems(
                        company
                            .getCompanyName(),
                        company
                            .getCompanyId(),
                        company
                            .isCompany(),
                        vehicles
                    )
                )
        }
        // Restores the ID strings so the next fetch re-checks the last applied branches and
        // models, not the abandoned ones.
        branchSearch   = savedBranchSearch
        vehicleSearch  = savedVehicleSearch
        setItems(restored)
        AppUtils
            .hideKeyboard(
                getContext(),
                findViewById<SearchView>(ViewIds.searchView)!!
            )
        if (isShowing) dismiss()
    }

    /**
     * Fetches the branches of the currently checked companies and rebuilds the branch tab; nothing
     * is requested without a network. Results arrive on the main thread, and the HUD is dismissed
     * on the first onNext or on onError.
     */
    private fun loadBranches() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            progressHud?.show()
            // The client is built from the stored base URL, user and project, and the company IDs
            // are sent as the adapter's comma-separated string.
            ProjectApiClient
                .getOrCreateClient(
                    preferences.getBaseUrl(), preferences
                        .getUserId(),
                    preferences
                        .getSelectedProjectId()
                )
                .create(MobileApi::class.java)
                .getBranch(
                    preferences.getUserId(), companyAdapter
                        ?.getSelectedIdsString()
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<ApiResponse<ArrayList<BranchItem>>> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        progressHud?.dismiss()
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(model: ApiResponse<ArrayList<BranchItem>>) {
                        progressHud?.dismiss()
                        // Emptied for any response, while the adapter and counts are refreshed
                        // only for a successful one that carries data.
                        branchItems.clear()
                        if (model.isSuccess()) {
                            val list = model.getData()
                            if (list != null) {
                                branchItems.addAll(list)
                                // Re-applies the user's branch checks by exact ID match:
                                // branchSearch "4,9" splits into ["4","9"], so a branch whose ID
                                // is "9" is checked and one whose ID is "49" is not. With an empty
                                // branchSearch the flags as delivered are kept.
                                if (branchSearch.isNotEmpty()) {
                                    val ids = branchSearch
                                        .split(",")
                                    for (branch in branchItems) {
                                        branch
                                            .setBranch(
                                                ids.contains(
                                                    branch
                                                        .getBranchId()
                                                )
                                            )
                                    }
                                }
                                branchAdapter?.setBranchItems(branchItems)
                                updateCounts()
                            }
                        }
                    }
                })
        } else {
            progressHud?.dismiss()
        }
    }

    /**
     * Same flow as loadBranches for the vehicle model list, which needs no company filter; called
     * on every show and whenever the model tab is chosen.
     */
    private fun loadVehicleModels() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            progressHud?.show()
            ProjectApiClient
                .getOrCreateClient(
                    preferences.getBaseUrl(), preferences
                        .getUserId(),
                    preferences
                        .getSelectedProjectId()
                )
                .create(MobileApi::class.java)
                .getVehicleModel()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    io.reactivex.Observer<ApiResponse<VehicleModelItem>> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        progressHud?.dismiss()
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(model: ApiResponse<VehicleModelItem>) {
                        progressHud?.dismiss()
                        vehicleModelItems.clear()
                        if (model.isSuccess()) {
                            val data2 = model.getData()
                            if (data2 != null) {
                                // The response wraps the models in a single VehicleModelItem whose
                                // getVehicleModelData holds the list.
                                vehicleModelItems
                                    .addAll(data2.getVehicleModelData())
                                // IDs are turned into strings before matching, so vehicleSearch
                                // "3,12" checks models 3 and 12 but not 1 or 2.
                                if (vehicleSearch.isNotEmpty()) {
                                    val arr = vehicleSearch
                                        .split(",")
                                    for (item in vehicleModelItems) {
                                        item
                                            .setCheck(
                                                arr.contains(
                                                    item
                                                        .getVehicleModelId()
                                                        .toString()
                                                )
                                            )
                                    }
                                }
                                vehicleModelAdapter
                                    ?.loadItems(vehicleModelItems)
                                updateCounts()
                            }
                        }
                    }
                })
        } else {
            progressHud?.dismiss()
        }
    }

    /**
     * Rewrites all three radio labels as the name followed by the adapter's selected count in
     * parentheses; two checked branches give the branch label plus " ( 2 )".
     */
    private fun updateCounts() {
        findViewById<CustomRadioButton>(ViewIds.rbCompany)!!
            .setText(
                activity!!
                    .getString(R.string.company) + " " +
                        "( " +
                        companyAdapter
                            ?.getSelectedCount() + " )"
            )
        findViewById<CustomRadioButton>(ViewIds.rbBranch)!!
            .setText(
                activity!!
                    .getString(R.string.branch) + " " +
                        "( " +
                        branchAdapter
                            ?.getSelectedCount() + " )"
            )
        findViewById<CustomRadioButton>(ViewIds.rbVehicleModel)!!
            .setText(
                activity!!
                    .getString(R.string.master_vehicle_model) + " " +
                        "( " +
                        vehicleModelAdapter
                            ?.getSelectedCount() + " )"
            )
    }

    /**
     * Replaces the company list with the given one, which is sorted in place and kept by
     * reference, empties the branch and vehicle adapters, and takes the deep-copied snapshot that
     * saveSelection later restores.
     */
    fun setItems(
        testModels: ArrayList<FilterItems>
    ) {
        companyAdapter?.clearItems()
        branchAdapter?.clearItems()
        vehicleModelAdapter?.clearItems()
        // The second sort is stable, so it sets the final order and keeps the case-insensitive
        // name order among items it ranks equal.
        testModels.sortWith(CaseInsensitiveCompanyNameComparator)
        testModels
            .sortWith(ZeroCompanyIdLastKeyComparator)
        companyItems = testModels
        companyAdapter
            ?.setFilterItems(testModels)
        // Posted so the scroll runs after the RecyclerView has taken the new items; it scrolls
        // only when exactly one company is checked.
        findViewById<BaseRecyclerView>(ViewIds.recyclerFilter)!!
            .post(object : Runnable {
                override fun run() {
                    if (companyAdapter != null && companyAdapter!!.getSelectedCount() == 1) {
                        findViewById<BaseRecyclerView>(ViewIds.recyclerFilter)!!
                            .smoothScrollToPosition(
                                companyAdapter
                                    ?.getFirstSelectedPosition()!!
                            )
                    }
                }
            })
        // Snapshot of the state just set; only the constructor fields of FilterItems and
        // VehicleData are copied.
        savedCompanyItems = ArrayList()
        for (company in companyItems) {
            val vehicles =
                ArrayList<VehicleData>()
            for (vehicle in company
                .getVehicleData()) {
                vehicles
                    .add(
                        VehicleData(
                            vehicle.isVehicle(),
                            vehicle.getVehicleId(),
                            vehicle.getVehicleNo(),
                            vehicle.getStatus()
                        )
                    )
            }
            savedCompanyItems
                .add(
                    FilterItems(
                        company.getCompanyName(),
                        company.getCompanyId(),
                        company.isCompany(),
                        vehicles
                    )
                )
        }
    }

    /**
     * Must be set before apply for the applied IDs to be reported.
     */
    fun setIntegration(
        integration: SelectionListener
    ) {
        this.integration = integration
    }

    /**
     * A company check refreshes all three labels.
     */
    override fun onCheckChanged(isChecked: Boolean) {
        updateCounts()
    }

    /**
     * Runs on every tab switch: clears the search and the no-data text, swaps the tab's adapter
     * into the RecyclerView, reloads branches or models from the network, and scrolls to the only
     * checked row when exactly one is checked.
     */
    override fun onCheckedChanged(
        group: RadioGroup,
        checkedId: Int
    ) {
        findViewById<SearchView>(ViewIds.searchView)!!
            .setQuery("", false)
        findViewById<SearchView>(ViewIds.searchView)!!.clearFocus()
        AppUtils
            .hideKeyboard(
                getContext(),
                findViewById<SearchView>(ViewIds.searchView)!!
            )
        findViewById<CustomTextView>(ViewIds.tv_no_data)!!.visibility = View.INVISIBLE
        if (group
                .checkedRadioButtonId == R.id.rbCompany
        ) {
            companyAdapter?.clearFilter()
            findViewById<BaseRecyclerView>(ViewIds.recyclerFilter)!!
                .adapter = companyAdapter
            updateCounts()
            if (companyAdapter
                    ?.getSelectedCount() == 1
            ) {
                findViewById<BaseRecyclerView>(ViewIds.recyclerFilter)!!
                    .smoothScrollToPosition(
                        companyAdapter
                            ?.getFirstSelectedPosition()!!
                    )
            }
        } else if (group
                .checkedRadioButtonId == R.id.rbBranch
        ) {
            branchAdapter?.clearFilter()
            findViewById<BaseRecyclerView>(ViewIds.recyclerFilter)!!
                .adapter = branchAdapter
            // Branches depend on the companies, so with none checked the branch list is just
            // emptied and no request is made.
            val ids = companyAdapter
                ?.getSelectedIdsString()
            if (ids == null || ids.length == 0) {
                branchAdapter?.clearItems()
            } else {
                loadBranches()
            }
            // This runs right after the request starts, so it sees the branch adapter as it was
            // before the response arrives.
            if (branchAdapter?.getSelectedCount() == 1) {
                findViewById<BaseRecyclerView>(ViewIds.recyclerFilter)!!
                    .smoothScrollToPosition(
                        branchAdapter
                            ?.getFirstSelectedPosition()!!
                    )
            }
        } else if (group
                .checkedRadioButtonId == R.id.rbVehicleModel
        ) {
            vehicleModelAdapter?.resetFilter()
            findViewById<BaseRecyclerView>(ViewIds.recyclerFilter)!!
                .adapter = vehicleModelAdapter
            loadVehicleModels()
            // As with branches, this scroll reads the model adapter's state from before the fetch
            // completes.
            if (vehicleModelAdapter
                    ?.getSelectedCount() == 1
            ) {
                findViewById<BaseRecyclerView>(ViewIds.recyclerFilter)!!
                    .smoothScrollToPosition(
                        vehicleModelAdapter
                            ?.getFirstSelectedIndex()!!
                    )
            }
        }
    }

    /**
     * Back behaves like the navigation button: the last applied state is restored before closing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        saveSelection()
        dismiss()
    }

    /**
     * Every close also clears the search text and focus and hides the keyboard, so the next show
     * starts with an empty search field.
     */
    override fun dismiss() {
        super.dismiss()
        findViewById<SearchView>(ViewIds.searchView)!!.setQuery("", false)
        findViewById<SearchView>(ViewIds.searchView)!!.clearFocus()
        AppUtils
            .hideKeyboard(getContext(), findViewById<SearchView>(ViewIds.searchView)!!)
    }

    /**
     * Each show refreshes the labels and refetches vehicle models; branches are refetched only
     * when the branch tab is the checked one, since other tabs load them on switch.
     */
    override fun show() {
        super.show()
        updateCounts()
        loadVehicleModels()
        if (findViewById<CustomRadioButton>(ViewIds.rbBranch)!!
                .isChecked
        ) {
            val ids = companyAdapter
                ?.getSelectedIdsString()
            if (ids == null || ids.length == 0) {
                branchAdapter?.clearItems()
            } else {
                loadBranches()
            }
        }
    }

    /**
     * Called by the branch adapter on every check change; keeps the branch label and branchSearch
     * in step so later refetches keep the checks.
     */
    override fun onBranchChanged() {
        findViewById<CustomRadioButton>(ViewIds.rbBranch)!!
            .setText(
                activity!!
                    .getString(R.string.branch) + " " +
                        "( " +
                        branchAdapter
                            ?.getSelectedCount() + " )"
            )
        branchSearch = branchAdapter
            ?.getSelectedIdsString()!!
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    /**
     * Filters the checked tab's adapter with the typed text, as
     * SearchQueryListener.onQueryTextChange does; the company filter gets the CharSequence as is,
     * the others its string.
     */
    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (findViewById<RadioGroup>(ViewIds.rgGrpFilter)!!
                .checkedRadioButtonId == R.id.rbCompany
        ) {
            companyAdapter
                ?.getFilter()
                ?.filter(s, NoDataFilterListener())
        } else if (findViewById<RadioGroup>(ViewIds.rgGrpFilter)!!
                .checkedRadioButtonId == R.id.rbBranch
        ) {
            branchAdapter
                ?.getFilter()
                ?.filter(s.toString(), NoDataFilterListener())
        } else if (findViewById<RadioGroup>(ViewIds.rgGrpFilter)!!
                .checkedRadioButtonId == R.id.rbVehicleModel
        ) {
            vehicleModelAdapter
                ?.getFilter()
                ?.filter(s.toString(), NoDataFilterListener())
        }
    }

    /**
     * Vehicle model counterpart of onBranchChanged: refreshes the model label and vehicleSearch.
     */
    override fun onChildCheckChanged() {
        findViewById<CustomRadioButton>(ViewIds.rbVehicleModel)!!
            .setText(
                activity!!
                    .getString(R.string.master_vehicle_model) + " " +
                        "( " +
                        vehicleModelAdapter
                            ?.getSelectedCount() + " )"
            )
        vehicleSearch = vehicleModelAdapter
            ?.getSelectedIds()!!
    }

    /**
     * Shows the no-data text when a filter leaves zero rows and removes it from layout otherwise;
     * a tab switch only hides it as INVISIBLE.
     */
    private inner class NoDataFilterListener :
        Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            findViewById<CustomTextView>(ViewIds.tv_no_data)!!
                .setVisibility(
                    if (count == 0) View.VISIBLE else View.GONE
                )
        }
    }

    /**
     * Filters the checked tab's adapter on every change of the search text.
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        /**
         * Submitting only hides the keyboard; returning true marks the event handled so the
         * SearchView takes no default action.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            AppUtils
                .hideKeyboard(activity, findViewById<SearchView>(ViewIds.searchView)!!)
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            if (findViewById<RadioGroup>(ViewIds.rgGrpFilter)!!
                    .checkedRadioButtonId == R.id.rbCompany
            ) {
                companyAdapter
                    ?.getFilter()
                    ?.filter(newText, NoDataFilterListener())
            } else if (findViewById<RadioGroup>(ViewIds.rgGrpFilter)!!
                    .checkedRadioButtonId == R.id.rbBranch
            ) {
                branchAdapter
                    ?.getFilter()
                    ?.filter(newText, NoDataFilterListener())
            } else if (findViewById<RadioGroup>(ViewIds.rgGrpFilter)!!
                    .checkedRadioButtonId == R.id.rbVehicleModel
            ) {
                vehicleModelAdapter
                    ?.getFilter()
                    ?.filter(newText, NoDataFilterListener())
            }
            return true
        }
    }

    /**
     * Called from applySelection only when all three ID strings are non-empty and a network is
     * available, just before the dialog closes.
     */
    interface SelectionListener {
        fun onSelectionChanged(
            companyIds: String,
            branchIds: String, vehicleModelIds: String
        )
    }
}
