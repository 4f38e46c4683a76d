/*
 * Runs a filter dialog where the user picks alert types, companies, branches and vehicles, all
 * shown in one RecyclerView whose adapter is swapped by a radio group. A search box filters
 * whichever adapter is showing. Applying checks each selection in turn, hands the id strings to a
 * SelectionListener and snapshots the alert types' check state. Closing by navigation or back
 * restores the saved ids and that snapshot. Radio labels show selection counts, refreshed when the
 * dialog shows and whenever checks change.
 */
package welratec.trakzee.widget.filter;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ids.ViewIds;
import app.adapter.AlertTypeSelectAdapter;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.models.AlertTypeBean;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;
import welratec.trakzee.widget.branchfilter.selector.FilterAdapter2.ChildCheckChangeListener;
import welratec.trakzee.widget.FilterableRecyclerAdapter.TextProvider;

/**
 * Company, branch and vehicle selectors and their saved ids come from the base dialog. This class
 * adds the alert type list and the apply and restore flow around them.
 */
public final class AlertFilterDialog extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener, ChildCheckChangeListener, AlertTypeSelectAdapter.AlertSelectChildListener {

    private final SelectionListener listener;
    private AlertTypeSelectAdapter typeAdapter;
    /**
     * Holds the list last passed to setAlertTypes. On apply, its check states are copied into
     * alertTypes.
     */
    private ArrayList<AlertTypeBean> pendingAlertTypes;
    /**
     * Holds separate AlertTypeBean copies of the last applied check state. restoreAndClose
     * rebuilds the type list from them.
     */
    private ArrayList<AlertTypeBean> alertTypes;
    public AlertFilterDialog(GeofenceActivity mContext, SelectionListener listener) {
        super(mContext);
        this.listener = listener;
        alertTypes = new ArrayList<>();
        pendingAlertTypes = new ArrayList<>();

        // Inflate the dialog layout
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.filter_fragment_alert, null));
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        CustomToolbar toolbar = (CustomToolbar) findViewById(ViewIds.toolbar);

        // Initialize components
        customizeSearchView(searchView);

        // Initialize the toolbar
        toolbar.setTitle(mContext.getString(R.string.filter));
        toolbar.inflateMenu(R.menu.menu_filter_apply);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                // Handle action item click
                if (menuItem.getItemId() == R.id.menu_apply) {
                    validateAndApply();
                }
                return false;
            }
        });
        toolbar.setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                restoreAndClose();
            }
        }));

        // These lists replace the ones created a few lines above, so both start empty before any
        // alert types are loaded.
        pendingAlertTypes = new ArrayList<>();
        alertTypes = new ArrayList<>();

        // Set the listener for the radio group
        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);

        // Initialize the RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setLayoutManager(layoutManager);

        // Set the listener for the SearchView
        searchView.setOnQueryTextListener(new SearchQueryListener());

        // Initialize the alert type adapter
        typeAdapter = new AlertTypeSelectAdapter(mContext);
        typeAdapter.addFilters(new TextProvider[]{new AlertTypeNameFormatter()});

        // Set the listener for the adapters
        getVehicleSelector().setOnChildCheckChangeListener(this::onVehicleCheckChanged);
        typeAdapter.setOnChildCheckChangeListener(this);

        // Set the default radio button
        ((CustomRadioButton) findViewById(ViewIds.rbCompany)).setChecked(true);

        // The base dialog runs this callback on show, so all four count labels match the current
        // selections each time the dialog opens. Unit.INSTANCE satisfies the Kotlin Function0
        // return type.
        setShowCallback(new Function0() {
            @Override
            public Object invoke() {
                refreshLabels();
                return Unit.INSTANCE;
            }

            public final void refreshLabels() {
                // Update the radio labels
                updateRadioLabels();
            }
        });
        resetAndLoad();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and leaves the dialog
     * open. An empty id string means nothing is selected. For example, if types is "" and
     * companyIds is also "", only the alert type message appears. Vehicles are required only while
     * the vehicle radio button is visible.
     */
    private void validateAndApply() {
        String companyIds = getCompanySelector().getSelectedValueString();
        String branchIds = getBranchSelector().getSelectedIdsString();
        String vehicleIds = getVehicleSelector().getSelectedIds();
        String types = typeAdapter.getSelectedIds();

        if (Intrinsics.areEqual((Object) types, (Object) "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_alert_type));
        } else if (Intrinsics.areEqual((Object) companyIds, (Object) "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_company));
        } else if (Intrinsics.areEqual((Object) branchIds, (Object) "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_branch));
        } else if (((CustomRadioButton) findViewById(ViewIds.rbVehicle)).getVisibility() == View.VISIBLE && Intrinsics.areEqual((Object) vehicleIds, (Object) "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_vehicle));
        } else if (!NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            // Pass the selected IDs back to the listener
            if (listener != null) {
                // restoreAndClose reads this flag to decide whether the view model is set to
                // loading.
                setInitialized(false);

                setSavedBranchIds(companyIds);

                setSelectedVehicleIds(branchIds);
                setSavedVehicleIds(vehicleIds);
                setCompanyIds(companyIds);
                setBranchIds(branchIds);
                setVehicleIds(vehicleIds);
                // All four id strings reach the caller as built by the selectors, not parsed or
                // split.
                listener.onSelectionConfirmed(companyIds, branchIds, vehicleIds, types);
            }
            // Hide the keyboard and close the dialog
            AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
            // dismiss is overridden to also clear the search box. The guard avoids running it on a
            // dialog that is not showing.
            if (isShowing()) {
                dismiss();
            }
            resetAndLoad();
            // The snapshot uses new AlertTypeBean objects, so later check toggles on the live
            // items do not change what a restore returns to. This snapshot is taken even when
            // listener is null.
            alertTypes.clear();
            for (AlertTypeBean alertType : pendingAlertTypes) {
                alertTypes.add(new AlertTypeBean(alertType.getAlertId(), alertType.getTypeName(), alertType.isCheck()));
            }
        }
    }

    /**
     * Throws away unapplied changes: ids go back to the saved values and the alert types go back
     * to the last applied snapshot.
     */
    private void restoreAndClose() {
        // Restore the selected IDs from the saved IDs
        getViewModel().setLoading(isInitialized() && !AppUtils.Companion.isSingleVehicle());

        setCompanyIds(getSavedCompanyIds());
        setVehicleIds(getSavedVehicleIds());
        setBranchIds(getSavedBranchIds());

        resetAndLoad();

        // setAlertTypes clears alertTypes before copying from its argument. Passing alertTypes
        // itself would empty the list while it is being copied, so a separate copy is passed
        // instead.
        ArrayList<AlertTypeBean> restoredAlertTypes = new ArrayList<>();

        for (AlertTypeBean alertType : alertTypes) {
            restoredAlertTypes.add(new AlertTypeBean(alertType.getAlertId(), alertType.getTypeName(), alertType.isCheck()));
        }

        setAlertTypes(restoredAlertTypes);
        // Hide the keyboard and dismiss the dialog
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Each label reads as name plus count in brackets. For example, with three types checked the
     * first reads "Type ( 3 )".
     */
    private void updateRadioLabels() {
        // Update the radio button labels
        ((CustomRadioButton) findViewById(ViewIds.rbType)).setText(getContext().getString(R.string.type) + " " + "( " + typeAdapter.getSelectedCount() + " )");
        ((CustomRadioButton) findViewById(ViewIds.rbCompany)).setText(getContext().getString(R.string.company) + " " + "( " + getCompanySelector().getSelectedCount() + " )");
        ((CustomRadioButton) findViewById(ViewIds.rbBranch)).setText(getContext().getString(R.string.branch) + " " + "( " + getBranchSelector().getSelectedCount() + " )");
        ((CustomRadioButton) findViewById(ViewIds.rbVehicle)).setText(getContext().getString(R.string.object) + " " + "( " + getVehicleSelector().getSelectedCount() + " )");
    }

    /**
     * The type adapter calls this when an item is checked or unchecked, and only the type label is
     * refreshed.
     */
    @Override
    public void onChildCheckChanged() {
        // Update the alert type label
        ((CustomRadioButton) findViewById(ViewIds.rbType)).setText(getContext().getString(R.string.type) + " " + "( " + typeAdapter.getSelectedCount() + " )");
    }

    /**
     * Replaces the adapter's items with the given list and records its check states as the restore
     * snapshot. It then selects the type radio button so the type list is what the user sees.
     */
    public final void setAlertTypes(ArrayList<AlertTypeBean> alAlertType) {
        pendingAlertTypes = alAlertType;
        // Load the alert types and keep a copy of their check state
        alertTypes.clear();
        // Clears any active search filter before new items are loaded.
        typeAdapter.resetFilter();
        typeAdapter.applyFilterItems(alAlertType);
        for (AlertTypeBean alertType : alAlertType) {
            alertTypes.add(new AlertTypeBean(alertType.getAlertId(), alertType.getTypeName(), alertType.isCheck()));
        }
        ((CustomRadioButton) findViewById(ViewIds.rbType)).setChecked(true);
    }

    public void onVehicleCheckChanged() {
        // Update the object selection status
        ((CustomRadioButton) findViewById(ViewIds.rbVehicle)).setText(getContext().getString(R.string.object) + " " + "( " + getVehicleSelector().getSelectedCount() + " )");
    }

    /**
     * Clearing the query here means the next opening starts unfiltered. setQuery with submit false
     * still triggers onQueryTextChange, which refilters the current adapter with an empty query.
     */
    @Override
    public void dismiss() {
        // Dismiss the dialog and reset the search view
        super.dismiss();
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        searchView.setQuery("", false);
        searchView.clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), searchView);
    }

    @Override
    public void onBackPressed() {
        // If the base call has already closed the dialog, the isShowing check in restoreAndClose
        // skips a second dismiss.
        super.onBackPressed();
        restoreAndClose();

    }

    /**
     * Each tab switch drops the old query and hides the no-data text before attaching the chosen
     * adapter with its filter reset.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Reset the search view and hide the "No data" message
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        searchView.setQuery("", false);
        searchView.clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), searchView);
        ((CustomTextView) findViewById(ViewIds.tv_no_data)).setVisibility(View.INVISIBLE);
        BaseRecyclerView recyclerFilter = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);

        if (radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            getCompanySelector().resetFilter();
            recyclerFilter.setAdapter(getCompanySelector());
            // The scroll is posted so it runs after the newly attached adapter has been laid out.
            // It happens only when exactly one company is selected.
            recyclerFilter.post((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    if (getCompanySelector().getSelectedCount() == 1) {
                        recyclerFilter.smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
                    }
                }
            }));
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbType) {
            typeAdapter.resetFilter();
            recyclerFilter.setAdapter(typeAdapter);
            // Same deferred scroll for the type list, to its single checked item.
            recyclerFilter.post((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    if (typeAdapter.getSelectedCount() == 1) {
                        recyclerFilter.smoothScrollToPosition(typeAdapter.getFirstCheckedIndex());
                    }
                }
            }));
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
            getBranchSelector().resetFilter();
            // The branch list is attached without any scroll to a selected item.
            recyclerFilter.setAdapter(getBranchSelector());
        } else {
            getVehicleSelector().resetFilter();
            recyclerFilter.setAdapter(getVehicleSelector());
            // Unlike the company and type lists, this scroll is not posted and runs right after
            // the adapter is set.
            if (getVehicleSelector().getSelectedCount() == 1) {
                recyclerFilter.smoothScrollToPosition(getVehicleSelector().getFirstSelectedIndex());
            }
        }
        // Labels are refreshed after every switch, so counts changed while on another tab are
        // shown.
        updateRadioLabels();
    }

    /**
     * vehicleIds can be empty when the vehicle option is hidden, because validation skips it in
     * that case.
     */
    public interface SelectionListener {
        void onSelectionConfirmed(String companyIds, String branchIds, String vehicleIds, String alertIds);
    }

    /**
     * A filter result count of 0 makes the no-data text VISIBLE, and any other count sets it GONE.
     * This differs from the INVISIBLE used on tab switch.
     */
    private final class NoDataFilterListener implements Filter.FilterListener {

        @Override
        public void onFilterComplete(int count) {
            // Show the "No data" message if the filter returns no results
            if (count == 0) {
                ((CustomTextView) findViewById(ViewIds.tv_no_data)).setVisibility(View.VISIBLE);
            } else {
                ((CustomTextView) findViewById(ViewIds.tv_no_data)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends search input to whichever adapter matches the checked radio button.
     */
    private final class SearchQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting only hides the keyboard, because filtering already happens as the text
            // changes. Returning true marks the event as handled.
            AppUtils.Companion.hideKeyboard(getActivityContext(), (SearchView) findViewById(ViewIds.searchView));
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // A new NoDataFilterListener is created per query. The final else covers the vehicle
            // button and any other checked id.
            RadioGroup rgGrpFilter = (RadioGroup) findViewById(ViewIds.rgGrpFilter);
            // Apply the filter based on the selected radio button
            if (rgGrpFilter.getCheckedRadioButtonId() == R.id.rbCompany) {
                getCompanySelector().getFilter().filter(query, new NoDataFilterListener());
            } else if (rgGrpFilter.getCheckedRadioButtonId() == R.id.rbType) {
                typeAdapter.getFilter().filter(query, new NoDataFilterListener());
            } else if (rgGrpFilter.getCheckedRadioButtonId() == R.id.rbBranch) {
                getBranchSelector().getFilter().filter(query, new NoDataFilterListener());
            } else {
                getVehicleSelector().getFilter().filter(query, new NoDataFilterListener());
            }
            return true;
        }
    }
}
