/*
 * A dialog for picking alert types, companies and branches on three tabs that share one list and
 * one search box, which then reports the choice to a listener. The radio group swaps which adapter
 * the RecyclerView shows, and the search box sends each query to the filter of the checked tab; a
 * filter listener shows the no-data label when nothing matches. Applying checks that each tab has
 * a selection and that a network is available, stores the ids in the base dialog, calls the
 * listener and snapshots the alert types. Cancelling from the toolbar or with back restores that
 * snapshot and the saved ids. Tab labels show selected counts and are refreshed on show and
 * whenever an alert type check changes.
 */
package welratec.trakzee.widget.filter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ids.ViewIds;
import app.adapter.AlertTypeFilterAdapter;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.models.AlertTypeBean;
import welratec.trakzee.widget.FilterableRecyclerAdapter;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

public final class AlertTypeFilterDialog extends BranchVehicleFilterDialog implements
        RadioGroup.OnCheckedChangeListener,
        AlertTypeFilterAdapter.AlertFilterChildListener {
    
    // Receives the applied alert type, company and branch selection
    public interface SelectionListener {
        void onSelectionConfirmed(String alertTypeIds, String companyIds, String branchIds);
    }
    
    // Base adapter for filtering
    private AlertTypeFilterAdapter adapter;
    // Callback listener
    private final SelectionListener listener;
    
    // All available alert types
    private ArrayList<AlertTypeBean> alertTypes;
    
    // Copy of the alert types as last applied, restored when the dialog is cancelled
    private ArrayList<AlertTypeBean> selectedAlertTypes;
    
    /**
     * Builds the view, wires the toolbar, tabs, list and search box, and starts on the type tab.
     * The adapter must exist before the RecyclerView and the search listener use it.
     */
    public AlertTypeFilterDialog(GeofenceActivity mContext, SelectionListener listener) {
        super(mContext);
        this.listener = listener;
        this.selectedAlertTypes = new ArrayList<>();
        this.alertTypes = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_fragment_add_alert, null);
        setContentView(view);
        customizeSearchView(findViewById(ViewIds.searchView));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setTitle(mContext.getString(R.string.filter));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(menuItem -> {
            // Only the apply item submits. Returning false leaves the click unconsumed.
            if (menuItem.getItemId() == R.id.menu_apply) {
                AlertTypeFilterDialog.this.submitSelection();
            }
            return false;
        });
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(v -> {
            // The navigation arrow works as cancel, restoring the last applied state.
            revertSelection();
        });
        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);
        
        // Initialize ArrayLists
        this.alertTypes = new ArrayList<>();
        this.selectedAlertTypes = new ArrayList<>();
        
        // Initialize the adapter with the context
        this.adapter = new AlertTypeFilterAdapter(mContext);
        
        RecyclerView r = findViewById(ViewIds.recyclerFilter);
        r.setLayoutManager(new LinearLayoutManager(mContext));
        r.setAdapter(adapter);
        // Set the items list in the adapter
        adapter.applyFilterItems(this.alertTypes);
        // Search on the type tab matches queries against the text that AlertTypeNameFormatter
        // returns for each bean.
        adapter.addFilters(new FilterableRecyclerAdapter.TextProvider[]{new AlertTypeNameFormatter()});
        adapter.setOnChildCheckChangeListener(this);
        SearchView searchView = findViewById(ViewIds.searchView);
        searchView.setOnQueryTextListener(new SearchQueryListener());
        resetAndLoad();
        
        ((CustomRadioButton) findViewById(ViewIds.rbType)).setChecked(true);
        // Refreshes the count labels each time the base dialog reports that it is shown.
        setShowCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                updateTabLabels();
                return Unit.INSTANCE;
            }
        });
    }
    
    /**
     * Checks run in a fixed order, and the first failure shows a toast and leaves the dialog open.
     * For example, with alert types chosen but no company, only the company toast appears and
     * branches are not checked.
     */
    private void submitSelection() {
        String alertTypeIds = adapter.getSelectedIds();
        String companyIds = getCompanySelector().getSelectedValueString();
        String branchIds = getBranchSelector().getSelectedIdsString();
        
        if ("".equals(alertTypeIds)) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_alert_type));
            return;
        }
        if ("".equals(companyIds)) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_company));
            return;
        }
        if ("".equals(branchIds)) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_branch));
            return;
        }
        
        // Connectivity is checked only after all three selections pass.
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        
        // With a null listener nothing is stored, snapshotted or dismissed.
        if (listener != null) {
            // These ids are saved in the base dialog because revertSelection reads them back
            // through getBranchIds and getCompanyIds. The setter pairing here must stay matched
            // with the calls there.
            setBranchIds(companyIds);
            setCompanyIds(branchIds);
            setSavedBranchIds(companyIds);
            setSelectedVehicleIds(branchIds);
            // The third value passed to the listener comes from the branch selector's value
            // string, not from branchIds.
            String vehicleIds = getBranchSelector().getSelectedValueString();
            listener.onSelectionConfirmed(alertTypeIds, companyIds, vehicleIds);
            
            // Hide keyboard before dismissing
            AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
            
            if (isShowing()) {
                dismiss();
            }
            
            // Update selected alert types
            selectedAlertTypes.clear();
            // Fresh beans are created so that later check toggles on the live list leave this
            // snapshot of the applied state untouched.
            for (AlertTypeBean bean : alertTypes) {
                selectedAlertTypes.add(new AlertTypeBean(bean.getAlertId(), bean.getTypeName(), bean.isCheck()));
            }
        }
    }
    
    /**
     * Puts back the ids saved on the last apply and rebuilds the alert list from the snapshot,
     * then closes the dialog.
     */
    private void revertSelection() {
        // Restore previous filter selections
        setSavedBranchIds(getBranchIds());
        setSelectedVehicleIds(getCompanyIds());
        
        // Restore previous alert type selections
        ArrayList<AlertTypeBean> restoredList = new ArrayList<>();
        // Copies the snapshot, because setAlertTypes clears selectedAlertTypes before it reads the
        // given list.
        for (AlertTypeBean bean : selectedAlertTypes) {
            restoredList.add(new AlertTypeBean(bean.getAlertId(), bean.getTypeName(), bean.isCheck()));
        }
        setAlertTypes(restoredList);
        
        // Hide keyboard before dismissing
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        
        if (isShowing()) {
            dismiss();
        }
    }
    
    @SuppressLint("SetTextI18n")
    private void updateTabLabels() {
        // Each label is the resource text plus the selected count, so three checked types give the
        // type text followed by " ( 3 )".
        String typeText = getContext().getString(R.string.type) + " ( " + adapter.getSelectedCount() + " )";
        ((CustomRadioButton) findViewById(ViewIds.rbType)).setText(typeText);
        
        String companyText = getContext().getString(R.string.company) + " ( " + getCompanySelector().getSelectedCount() + " )";
        ((CustomRadioButton) findViewById(ViewIds.rbCompany)).setText(companyText);
        
        String treeText = getContext().getString(R.string.branch) + " ( " + getBranchSelector().getSelectedCount() + " )";
        ((CustomRadioButton) findViewById(ViewIds.rbBranch)).setText(treeText);
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void onChildCheckChanged() {
        // A check change on an alert type can only change the type count, so only that label is
        // updated.
        String typeText = getContext2().getString(R.string.type) + " ( " + adapter.getSelectedCount() + " )";
        ((CustomRadioButton) findViewById(ViewIds.rbType)).setText(typeText);
    }
    
    /**
     * Set the alert types list
     */
    public void setAlertTypes(final ArrayList<AlertTypeBean> alAlertType) {
        // Clearing the adapter filter first keeps a leftover query from hiding the new items. The
        // given list becomes the live list, and the snapshot gets a copy of each bean; an empty
        // list leaves both empty.
        selectedAlertTypes.clear();
        adapter.resetFilter();
        alertTypes = alAlertType;
        adapter.applyFilterItems(alAlertType);
        
        // Keep a copy of the given items to restore on cancel
        for (AlertTypeBean bean : alAlertType) {
            selectedAlertTypes.add(new AlertTypeBean(bean.getAlertId(), bean.getTypeName(), bean.isCheck()));
        }
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void dismiss() {
        // Clears the query without submitting it and drops focus, so the next opening starts
        // unfiltered.
        super.dismiss();
        ((SearchView)findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView)findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
    }
    
    @Override
    public void onBackPressed() {
        // The base handling runs first, then the selection is reverted. revertSelection dismisses
        // only if the dialog is still showing.
        super.onBackPressed();
        revertSelection();
    }
    
    /**
     * The query is cleared before the adapter is swapped, so text typed on one tab does not filter
     * the next. The no-data label is hidden until a new filter result arrives.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        ((SearchView)findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView)findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        findViewById(ViewIds.tv_no_data).setVisibility(View.INVISIBLE);
        if (radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            getCompanySelector().resetFilter();
            
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(getCompanySelector());
            // When exactly one company is selected, the list scrolls to it.
            if (getCompanySelector().getSelectedCount() == 1) {
                RecyclerView recyclerView = findViewById(ViewIds.recyclerFilter);
                recyclerView.smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
            }
        } else if (radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
            getBranchSelector().resetFilter();
            
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(getBranchSelector());
        } else {
            // Reset to alert type adapter
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(adapter);
            // Reloads the full alert list into the type adapter, because it was detached while
            // another tab was shown.
            adapter.applyFilterItems(alertTypes);
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void show() {
        // Clears any query left in the box and refreshes the count labels after the dialog
        // appears.
        super.show();
        
        ((SearchView)findViewById(ViewIds.searchView)).setQuery("", true);
        updateTabLabels();
    }
    
    private final class FilterCompleteListener implements Filter.FilterListener {
        @Override
        public void onFilterComplete(int count) {
            // A result count of 0 shows the no-data label; any other count removes it from the
            // layout.
            AlertTypeFilterDialog.this.findViewById(ViewIds.tv_no_data).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }
    
    private final class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextChange(String s) {
            // Each keystroke is sent to the filter of the checked tab. With no tab checked nothing
            // is filtered, and the change is still consumed.
            Filter filter;
            FilterCompleteListener listener = new FilterCompleteListener();
            RadioGroup rgGrpFilter = (RadioGroup) AlertTypeFilterDialog.this.findViewById(ViewIds.rgGrpFilter);
            int checkedId = rgGrpFilter.getCheckedRadioButtonId();
            if (checkedId == R.id.rbBranch) {
                filter = AlertTypeFilterDialog.this.getBranchSelector().getFilter();
            } else if (checkedId == R.id.rbCompany) {
                filter = AlertTypeFilterDialog.this.getCompanySelector().getFilter();
            } else if (checkedId == R.id.rbType) {
                filter = AlertTypeFilterDialog.this.adapter.getFilter();
            } else {
                return true;
            }
            filter.filter(s, listener);
            return true;
        }
        
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Filtering already happened on each text change, so submitting only hides the
            // keyboard.
            AppUtils.Companion.hideKeyboard(AlertTypeFilterDialog.this.getContext2(),
                    (SearchView) AlertTypeFilterDialog.this.findViewById(ViewIds.searchView));
            return true;
        }
    }
    
    // Method to get the count of alert types
    public int getAlertTypeCount() {
        // Counts every item in the live list, whatever the current filter or check state.
        return alertTypes.size();
    }
}
