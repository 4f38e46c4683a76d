/*
 * A dialog that lets the user pick several companies, branches and vehicles on one screen, and
 * reports the picks to a SelectionListener. A radio group switches one shared list between three
 * selector adapters. The toolbar's apply item runs applySelection, which requires a non-empty
 * selection in each selector, stores the strings, notifies the listener, reloads and dismisses.
 * The navigation button and the back key run resetAndClose, which puts the last applied strings
 * back and reselects them before reloading. A search view filters whichever adapter the checked
 * radio button shows, and a "no data" text follows the filter's result count.
 */
package welratec.trakzee.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.selector.FilterAdapter2;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

/**
 * Class to show select multiple company,branch,vehicle in one dialog filter
 */
public final class FilterDialog4 extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener, FilterAdapter2.ChildCheckChangeListener {

    /**
     * May be null, in which case applySelection validates the selection but never stores it or
     * closes the dialog.
     */
    private final SelectionListener listener;

    /**
     * The content view must be set first, because every later step finds its views inside that
     * layout.
     */
    public FilterDialog4(GeofenceActivity context, SelectionListener selectionListener) {
        super(context);
        this.listener = selectionListener;
        setContentView(LayoutInflater.from(context).inflate(R.layout.filter_fragment_expense, null));

        customizeSearchView((SearchView) findViewById(R.id.searchView));
        ((CustomToolbar) findViewById(R.id.toolbar)).setTitle(getContext2().getString(R.string.filter));
        ((CustomToolbar) findViewById(R.id.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) findViewById(R.id.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                Intrinsics.checkNotNullExpressionValue(menuItem, "menuItem");
                // Only the apply item acts; returning false reports the click as not consumed.
                if (menuItem.getItemId() == R.id.menu_apply) {
                    onApplyClick(FilterDialog4.this);
                }
                return false;
            }
        });
        ((CustomToolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onNavigationClick(FilterDialog4.this);
            }
        });

        ((RadioGroup) findViewById(R.id.rgGrpFilter)).setOnCheckedChangeListener(this);
        ((BaseRecyclerView) findViewById(R.id.recyclerFilter)).setLayoutManager(new LinearLayoutManager(getContext2()));

        // Company and branch lists accept several checks. Vehicle check changes reach this dialog
        // through onChildCheckChanged instead.
        getCompanySelector().setMultiSelect(true);
        getBranchSelector().setMultiSelect(true);
        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(new FilterDialog4.QueryTextHandler());
        getVehicleSelector().setOnChildCheckChangeListener(this);

        // Runs after the multi-select flags and the vehicle listener are set. Checking rbCompany
        // afterwards fires onCheckedChanged, which attaches the company adapter to the list.
        resetAndLoad();

        ((CustomRadioButton) findViewById(R.id.rbCompany)).setChecked(true);

        // Registered with the base class as a show callback; it rewrites the vehicle radio label
        // with the current selected count.
        setShowCallback(new VehicleLabelUpdater());

    }

    /**
     * Static entry points called by the toolbar listeners, each passing this dialog.
     */
    public static final void onApplyClick(FilterDialog4 dia) {
        dia.applySelection();
    }

    public static final void onNavigationClick(FilterDialog4 dialog) {
        dialog.resetAndClose();
    }

    /**
     * Checks run in a fixed order and stop at the first empty string, which means nothing is
     * selected. For example, with companies and branches chosen but no vehicle, only the
     * please_select_vehicle toast appears and the dialog stays open.
     */
    private void applySelection() {
        String ids = getCompanySelector().getSelectedValueString();
        String designationIds = getBranchSelector().getSelectedIdsString();
        String entityIds = getVehicleSelector().getSelectedIds();
        GeofenceActivity activity;
        Context context;
        String message;
        if (Intrinsics.areEqual(ids, "")) {
            activity = getContext2();
            context = getContext();
            message = context.getString(R.string.please_select_company);
            activity.showToast(message);
        } else if (Intrinsics.areEqual(designationIds, "")) {
            activity = getContext2();
            context = getContext();
            message = context.getString(R.string.please_select_branch);
            activity.showToast(message);
        } else if (Intrinsics.areEqual(entityIds, "")) {
            activity = getContext2();
            context = getContext();
            message = context.getString(R.string.please_select_vehicle);
            activity.showToast(message);
        } else {
            if (listener != null) {
                // Clears the initialized flag, which resetAndClose later reads when it sets the
                // loading state.
                setInitialized(false);
                setBranchIds(ids);
                setCompanyIds(designationIds);
                setVehicleIds(entityIds);

                // The saved values are set to the just-applied strings, so a later resetAndClose
                // restores this same selection.
                setSavedBranchIds(ids);
                setSelectedVehicleIds(designationIds);
                setSavedVehicleIds(entityIds);
                // The listener gets the strings in company, branch, vehicle order before the lists
                // reload and the dialog closes.
                listener.onSelected(ids, designationIds, entityIds);
                resetAndLoad();
                AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(R.id.searchView));
                if (this.isShowing()) {
                    this.dismiss();
                }
            }

        }
    }

    /**
     * Discards edits that were never applied.
     */
    private void resetAndClose() {

        // reloadPending is set only from outside through setReloadPending. When it is set, loading
        // becomes true only if the dialog is initialized and the app is not in single-vehicle
        // mode.
        if (reloadPending) {
            getViewModel().setLoading(isInitialized()&&!AppUtils.Companion.isSingleVehicle());
        }

        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(R.id.searchView));
        setSavedBranchIds(getBranchIds());
        setSavedVehicleIds(getVehicleIds());
        setSelectedVehicleIds(getCompanyIds());
        // Saved strings hold comma-separated integer positions. Blank pieces are skipped, so "3,
        // ,7" selects positions 3 and 7. Each non-blank piece must parse as an int.
        for (String id : getSavedBranchIds().split(",")) {
            if (!id.trim().isEmpty()) {
                getCompanySelector().selectPosition(Integer.parseInt(id.trim()));
            }
        }
        for (String id : getSelectedVehicleIds().split(",")) {
            if (!id.trim().isEmpty()) {
                getBranchSelector().selectPosition(Integer.parseInt(id.trim()));
            }
        }
        // Reloads only after both selectors have been reselected, then closes if still showing.
        resetAndLoad();
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onChildCheckChanged() {
        // The saved vehicle string follows every live check change. The radio label shows the
        // count, for example the object string followed by "( 3 )".
        setSavedVehicleIds(getVehicleSelector().getSelectedIds());
        RadioButton button = (CustomRadioButton) findViewById(R.id.rbVehicle);
        Intrinsics.checkNotNullExpressionValue(button, "rbVehicle");
        StringBuilder sb = new StringBuilder();
        sb.append(getContext2().getString(R.string.object) + " ");
        sb.append("( " + getVehicleSelector().getSelectedCount() + " )");
        String text  =sb.toString();
        button.setText(text);
    }


    @Override
    public void dismiss() {
        // After closing, the query is emptied without submitting and focus is dropped, so the
        // search box is blank the next time the dialog opens.
        super.dismiss();
        ((SearchView) findViewById(R.id.searchView)).setQuery("", false);
        ((SearchView) findViewById(R.id.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(R.id.searchView));
    }

    /**
     * Flag that makes resetAndClose update the view model's loading state before reloading.
     */
    private boolean reloadPending;
    public final void setReloadPending(boolean value) {
        this.reloadPending = value;
    }


    @Override
    public void onBackPressed() {
        // The base class handles the back key first; resetAndClose then checks isShowing before it
        // dismisses.
        super.onBackPressed();
        resetAndClose();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Intrinsics.checkNotNullParameter(radioGroup, "radioGroup");
        ((SearchView) findViewById(R.id.searchView)).setQuery("", false);
        ((SearchView) findViewById(R.id.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(R.id.searchView));
        ((CustomTextView) findViewById(R.id.tv_no_data)).setVisibility(View.INVISIBLE);
        BaseRecyclerView recyclerFilter = (BaseRecyclerView) findViewById(R.id.recyclerFilter);
        if (radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            this.getCompanySelector().resetFilter();
            recyclerFilter.setAdapter(this.getCompanySelector());
            // The list scrolls only when exactly one item is selected. With 0 or 2 selected it
            // stays where the new adapter starts.
            if (getCompanySelector().getSelectedCount() != 1) {
                return;
            }

            // a single selection is scrolled into view
            recyclerFilter.smoothScrollToPosition(this.getCompanySelector().getFirstSelectedIndex());
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
            this.getBranchSelector().resetFilter();
            recyclerFilter.setAdapter(this.getBranchSelector());
            if (getBranchSelector().getSelectedCount() != 1) {
                return;
            }

            recyclerFilter.smoothScrollToPosition(this.getBranchSelector().getFirstSelectedIndex());
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbVehicle) {
            this.getVehicleSelector().resetFilter();
            recyclerFilter.setAdapter(this.getVehicleSelector());
            if (getVehicleSelector().getSelectedCount() != 1) {
                return;
            }

            recyclerFilter.smoothScrollToPosition(this.getVehicleSelector().getFirstSelectedIndex());
        }
    }

    /**
     * Filters on every keystroke rather than waiting for submit.
     */
    private final class QueryTextHandler implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextChange(String query) {
            Intrinsics.checkNotNullParameter(query, "query");
            Filter filter = null;
            Filter.FilterListener filterListener = (Filter.FilterListener) (new FilterCompleteListener());

            // The query goes only to the adapter that the checked radio button shows. If no button
            // matches, nothing is filtered. The listener always returns true.
            switch (((RadioGroup) findViewById(R.id.rgGrpFilter)).getCheckedRadioButtonId()) {
                case R.id.rbBranch:
                    filter = getBranchSelector().getFilter();
                    filter.filter(query, filterListener);
                    break;
                case R.id.rbCompany:
                    filter = getCompanySelector().getFilter();
                    filter.filter(query, filterListener);
                    break;
                case R.id.rbVehicle:
                    filter = getVehicleSelector().getFilter();
                    filter.filter(query, filterListener);
                    break;
            }

            return true;
        }

        private final class FilterCompleteListener implements Filter.FilterListener {
            @Override
            public void onFilterComplete(int count) {
                CustomTextView noDataView = (CustomTextView) findViewById(R.id.tv_no_data);
                Intrinsics.checkNotNullExpressionValue(noDataView, "tv_no_data");
                // A count of 0 shows the no-data text, for example when the query matches nothing.
                // Any other count removes the text from the layout.
                int visibility = count == 0 ? View.VISIBLE : View.GONE;
                noDataView.setVisibility(visibility);
            }

            FilterCompleteListener() {
            }
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            Intrinsics.checkNotNullParameter(query, "query");
            AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(R.id.searchView));
            return true;
        }

    }

    /**
     * Receives the three comma-joined selections in the order applySelection passes them.
     */
    public interface SelectionListener {
        void onSelected(String companyIds, String branchIds, String vehicleIds);
    }

    /**
     * A Kotlin zero-argument function object, so the base class can call it as a show callback.
     * invoke returns Unit.INSTANCE, as Kotlin function types require.
     */
    private final class VehicleLabelUpdater extends Lambda implements Function0 {

        VehicleLabelUpdater() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.updateVehicleLabel();
            return Unit.INSTANCE;
        }

        /**
         * Builds the same label text as onChildCheckChanged, so the count is right when the dialog
         * opens as well as after each check change.
         */
        public final void updateVehicleLabel() {
            CustomRadioButton button = (CustomRadioButton) findViewById(R.id.rbVehicle);
            Intrinsics.checkNotNullExpressionValue(button, "rbVehicle");
            StringBuilder sb = new StringBuilder();
            sb.append(getContext2().getString(R.string.object) + " ");
            sb.append("( " + getVehicleSelector().getSelectedCount() + " )");
            String text  =sb.toString();
            button.setText(text);
        }
    }

}
