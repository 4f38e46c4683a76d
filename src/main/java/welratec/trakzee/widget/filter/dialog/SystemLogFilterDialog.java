/*
 * Shows a filter dialog in which the user picks a status, companies, branches and vehicles in one
 * shared recycler list, and a radio group chooses which list is shown. The constructor inflates
 * the layout and wires the toolbar, search box and radio group. It then checks the status button,
 * which makes onCheckedChanged attach the status adapter. Search text goes to the Filter of
 * whichever adapter matches the checked button. Applying validates the choices and the network,
 * stores them and notifies a SelectionListener. Leaving any other way rolls back to the last
 * applied status and the saved ids.
 */
package welratec.trakzee.widget.filter.dialog;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import app.ids.ViewIds;
import app.adapter.SystemLogStatusFilterAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.widget.FilterableRecyclerAdapter;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;
import welratec.trakzee.widget.branchfilter.selector.FilterAdapter2;

public final class SystemLogFilterDialog extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener,
        FilterAdapter2.ChildCheckChangeListener {

    /**
     * Receives each applied selection; when it is null, applyFilter passes validation but stores
     * nothing and keeps the dialog open.
     */
    private final SelectionListener listener;
    private SystemLogStatusFilterAdapter statusAdapter;
    /**
     * The status item recorded at the last apply, which restoreSelection pushes back into
     * statusAdapter when the user cancels.
     */
    private String lastSelection;

    public interface SelectionListener {
        /**
         * Ids arrive as the selectors' strings, but status arrives as the adapter's selected index
         * rather than its item text.
         */
        void onSelectionChanged(String companyIds, String branchIds, String vehicleIds, int status);
    }

    public SystemLogFilterDialog(GeofenceActivity mContext, SelectionListener listener) {
        super(mContext);
        this.listener = listener;
        lastSelection = "";
        
        // Inflate layout
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_fragment_system_log, null);
        setContentView(view);

// Find and setup SearchView
        SearchView searchView = findViewById(ViewIds.searchView);
        customizeSearchView(searchView);

// Radio group listener
        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);

// LayoutManager for recycler
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setLayoutManager(layoutManager);

// Setup toolbar
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setTitle(mContext.getString(R.string.filter));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);

        ((CustomToolbar) findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_apply) {
                    applyFilter();
                }
                // Returning false reports the menu click as unhandled to the toolbar, but
                // applyFilter has already run for the apply item.
                return false;
            }
        });

        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The navigation icon works as cancel and drops any selection changes made since
                // the last apply.
                restoreSelection();
            }
        });

// Initialize status adapter
        statusAdapter = new SystemLogStatusFilterAdapter(mContext);
        // Records the adapter's initial item, so a cancel before any apply returns to that default
        // instead of the empty string.
        lastSelection = statusAdapter.getSelectedItem();

// Search query listener
        ((SearchView) findViewById(ViewIds.searchView)).setOnQueryTextListener(new QueryListener());

// Vehicle selector listener
        getVehicleSelector().setOnChildCheckChangeListener(this);

// Setup filter
        statusAdapter.addFilters(new FilterableRecyclerAdapter.TextProvider[]{new TextIdentityMapper()});
        resetAndLoad();

        // Default selection
        ((CustomRadioButton) findViewById(ViewIds.rbStatus)).setChecked(true);

        // Refresh radio labels through the callback
        setApplyCallback(new RefreshLabelsAction());
    }

    /**
     * Checks run in a fixed order: company, then vehicle, then branch, then network. The first one
     * that fails shows a toast and returns, leaving the dialog open with its choices intact. An
     * empty id string means nothing is selected in that selector.
     */
    private void applyFilter() {
        String selectedStatus = statusAdapter.getSelectedItem();
        String selectedCompanyIds = getCompanySelector().getSelectedValueString();
        String selectedVehicleIds = getVehicleSelector().getSelectedIds();
        String selectedBranchIds = getBranchSelector().getSelectedIdsString();

        // Validate selections
        if (Intrinsics.areEqual(selectedCompanyIds, "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_company));
            return;
        }

        if (Intrinsics.areEqual(selectedVehicleIds, "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_vehicle));
            return;
        }

        if (Intrinsics.areEqual(selectedBranchIds, "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_branch));
            return;
        }

        // Check network
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        // Apply the selection
        if (listener != null) {
            // The chosen ids go into both the saved and the current setters, so a later
            // restoreSelection returns to the values applied here.
            setInitialized(false);
            setSavedBranchIds(selectedCompanyIds);
            setSelectedVehicleIds(selectedBranchIds);
            setSavedVehicleIds(selectedVehicleIds);
            setCompanyIds(selectedCompanyIds);
            setBranchIds(selectedBranchIds);
            setVehicleIds(selectedVehicleIds);
            lastSelection = selectedStatus;

            // The listener is notified before the keyboard is hidden and the dialog dismissed, and
            // resetAndLoad runs last.
            listener.onSelectionChanged(selectedCompanyIds, selectedBranchIds, selectedVehicleIds, statusAdapter.getSelectedIndex());
            AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));

            // The guard matters because the dismiss override also resets the search view.
            if (isShowing()) {
                dismiss();
            }

            resetAndLoad();
        }
    }

    /**
     * Sets loading only on the first load, and only when the app is not in single-vehicle mode. It
     * then resets status, company, vehicle and branch ids from the saved values before reloading.
     */
    private void restoreSelection() {
        getViewModel().setLoading(isFirstLoad() && !AppUtils.Companion.isSingleVehicle());
        statusAdapter.selectCode(lastSelection);
        setCompanyIds(getSavedCompanyIds());
        setVehicleIds(getSavedVehicleIds());
        setBranchIds(getSavedBranchIds());

        resetAndLoad();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));

        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Labels take the form name plus count, for example "Company ( 3 )" when three companies are
     * checked.
     */
    private void updateRadioLabels() {
        ((CustomRadioButton) findViewById(ViewIds.rbCompany)).setText(getContext().getString(R.string.company) + " " +
                "( " + getCompanySelector().getSelectedCount() + " )");
        ((CustomRadioButton) findViewById(ViewIds.rbBranch)).setText(getContext().getString(R.string.branch) + " " +
                "( " + getBranchSelector().getSelectedCount() + " )");
        ((CustomRadioButton) findViewById(ViewIds.rbVehicle)).setText(getContext().getString(R.string.object) + " " +
                "( " + getVehicleSelector().getSelectedCount() + " )");
    }

    @Override
    public void dismiss() {
        // The query is cleared without submitting it (the false argument), so the dialog reopens
        // with an empty search box.
        super.dismiss();
        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and closes the dialog, so restoreSelection's isShowing
        // check then skips a second dismiss.
        super.onBackPressed();
        restoreSelection();
    }

    /**
     * Only the vehicle label is refreshed on each check change; the company and branch counts are
     * updated through the apply callback.
     */
    @Override
    public void onChildCheckChanged() {
        ((CustomRadioButton) findViewById(ViewIds.rbVehicle)).setText(getContext().getString(R.string.object) + " " +
                "( " + getVehicleSelector().getSelectedCount() + " )");
    }

    /**
     * Switching lists clears the search, so the new adapter is not shown under the previous list's
     * query. It also hides the no-data label.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));

        findViewById(ViewIds.tv_no_data).setVisibility(View.INVISIBLE);

        // The default branch covers rbVehicle and any id not listed above.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbStatus:
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(statusAdapter);
                break;
            case R.id.rbBranch:
                // Resetting the filter before attaching ensures the list shows every entry rather
                // than the rows left by an earlier search.
                getBranchSelector().resetFilter();
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(getBranchSelector());
                break;
            case R.id.rbCompany:
                getCompanySelector().resetFilter();
                BaseRecyclerView recyclerFilter = findViewById(ViewIds.recyclerFilter);
                recyclerFilter.setAdapter(getCompanySelector());
                // The post defers the scroll until the new adapter is attached. The list scrolls
                // only when exactly one company is selected, to that company's index.
                recyclerFilter.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (getCompanySelector().getSelectedCount() == 1) {
                            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter))
                                    .smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
                        }
                    }
                });
                break;
            default:
                getVehicleSelector().resetFilter();
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(getVehicleSelector());
                break;
        }
    }

    private final class RefreshLabelsAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            doRefresh();
            return Unit.INSTANCE;
        }

        private void doRefresh() {
            updateRadioLabels();
        }
    }

    // Query listener class
    private final class QueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextChange(String newText) {
            Filter filter;
            // The checked radio button decides which adapter's Filter gets the text, matching the
            // adapter onCheckedChanged attached.
            switch (((RadioGroup) findViewById(ViewIds.rgGrpFilter)).getCheckedRadioButtonId()) {
                case R.id.rbBranch:
                    filter = getBranchSelector().getFilter();
                    // Filtering completes asynchronously, and each call gets its own listener that
                    // updates the no-data label with the resulting count.
                    filter.filter(newText, new NoDataFilterListener());
                    break;
                case R.id.rbCompany:
                    filter = getCompanySelector().getFilter();
                    filter.filter(newText, new NoDataFilterListener());
                    break;
                case R.id.rbStatus:
                    filter = statusAdapter.getFilter();
                    filter.filter(newText, new NoDataFilterListener());
                    break;
                default:
                    filter = getVehicleSelector().getFilter();
                    filter.filter(newText, new NoDataFilterListener());
                    break;
            }
            // Returning true tells the SearchView the change was handled.
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting only hides the keyboard, because filtering already happened on each text
            // change.
            AppUtils.Companion.hideKeyboard(getActivity(), (SearchView) findViewById(ViewIds.searchView));
            return true;
        }
    }

    // Filter listener class
    private final class NoDataFilterListener implements Filter.FilterListener {
        @Override
        public void onFilterComplete(int count) {
            // A count of 0 shows the label; any other count removes it with GONE, whereas a tab
            // switch only makes it INVISIBLE.
            findViewById(ViewIds.tv_no_data).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }

    // Text identity mapper class
    public static final class TextIdentityMapper implements FilterableRecyclerAdapter.TextProvider {
        /**
         * The package-private constructor limits construction to this package, for example the
         * constructor's addFilters call above.
         */
        TextIdentityMapper() {
        }

        public String identity(String item) {
            return item;
        }

        @Override
        public String apply(Object o) {
            // The cast requires every filtered item to be a String; the mapper returns the item
            // unchanged, so it is matched by its own text.
            String s = (String) o;
            identity(s);
            return s;
        }
    }
}
