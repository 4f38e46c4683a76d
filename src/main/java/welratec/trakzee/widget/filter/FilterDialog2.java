/*
 * Lets the user pick a status, companies and branches in a dialog, then hands the choice to a
 * listener. One recycler view is shared by three tabs in a radio group: the status adapter held
 * here, and the company and branch selectors from the base dialog, which onCheckedChanged swaps
 * in. The search box filters whichever selector is on screen, and FilterCompleteListener shows or
 * hides a no-data label. Apply checks the choice, stores it as the saved state and dismisses; back
 * and the navigation button restore the saved status and reload before closing.
 */
package welratec.trakzee.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ids.ViewIds;
import app.adapter.FilterCopyRadioAdapter;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

public final class FilterDialog2 extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener {
    /**
     * Status that reset and back restore; it is taken from the adapter's preselection at
     * construction and replaced only by an apply that passes every check.
     */
    private String savedStatus;
    /**
     * Adapter for the status list; this dialog keeps it and re-attaches it to the shared recycler
     * whenever the status tab is chosen.
     */
    private FilterCopyRadioAdapter statusAdapter;
    /**
     * May be null, in which case apply passes its checks but neither stores the selection nor
     * dismisses.
     */
    private final OnSelectionListener listener;

    public interface OnSelectionListener {
        /**
         * Receives the status position in the adapter list, the company id string and the branch
         * id string, as read from the selectors at apply time.
         */
        void onSelectionApplied(int statusIndex, String companyIds, String branchIds);
    }

    /**
     * View setup must finish before rbStatus is checked at the end, because that check can fire
     * onCheckedChanged, which reads the search view, divider, no-data label and status adapter.
     */
    public FilterDialog2(GeofenceActivity geofenceActivity, OnSelectionListener listener) {
        super(geofenceActivity);
        this.listener = listener;
        this.savedStatus = "";
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.filter_fragment_add_geofence, null));
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        Intrinsics.checkNotNullExpressionValue(searchView, "searchView");
        customizeSearchView(searchView);
        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);
        CustomToolbar customToolbar = (CustomToolbar) findViewById(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(customToolbar, "toolbar");
        customToolbar.setTitle(geofenceActivity.getString(R.string.filter));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                Intrinsics.checkNotNullExpressionValue(menuItem, "menuItem");
                if (menuItem.getItemId() == R.id.menu_apply) {
                    applyFilter();
                }
                return false;
            }
        });
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                resetFilter();
            }
        });
        this.statusAdapter = new FilterCopyRadioAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(geofenceActivity);
        BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
        Intrinsics.checkNotNullExpressionValue(baseRecyclerView, "recyclerFilter");
        baseRecyclerView.setLayoutManager(linearLayoutManager);
        BaseRecyclerView baseRecyclerView2 = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
        Intrinsics.checkNotNullExpressionValue(baseRecyclerView2, "recyclerFilter");
        baseRecyclerView2.setAdapter(this.statusAdapter);
        String[] stringArray = geofenceActivity.getResources().getStringArray(R.array.geofence_type);
        Intrinsics.checkNotNullExpressionValue(stringArray, "mContext.resources.getSt\u2026ay(R.array.geofence_type)");
        // The status labels come from the geofence_type array, and copying them into an ArrayList
        // gives the adapter its own modifiable list.
        this.statusAdapter.setItems(new ArrayList(CollectionsKt.listOf((String[]) Arrays.copyOf(stringArray, stringArray.length))));
        // Reading the adapter's selection and then re-selecting it makes savedStatus and the
        // visible choice agree from the start, so a reset right after opening restores the same
        // status.
        this.savedStatus = this.statusAdapter.findSelectedItem();
        this.statusAdapter.select(this.savedStatus);
        ((SearchView) findViewById(ViewIds.searchView)).setOnQueryTextListener(new SearchQueryListener());
        resetAndLoad();
        CustomRadioButton customRadioButton = (CustomRadioButton) findViewById(ViewIds.rbStatus);
        Intrinsics.checkNotNullExpressionValue(customRadioButton, "rbStatus");
        // When this changes the checked button, onCheckedChanged attaches the status adapter and
        // hides the search view and its divider, so the dialog opens on the status tab.
        customRadioButton.setChecked(true);
        // Refreshes the selection counts shown on the company and branch tabs
        setShowCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                updateRadioLabels();
                return Unit.INSTANCE;
            }
        });
    }

    private void applyFilter() {
        // The status is read up front but written to savedStatus only once every check below has
        // passed.
        String selectedStatus = this.statusAdapter.findSelectedItem();
        AppUtils.Companion companion;
        Context context;
        String string;
        String companyIds = getCompanySelector().getSelectedValueString();
        String branchIds = getBranchSelector().getSelectedIdsString();
        // Checks run in order: no company selected, then no branch selected, then no network. Each
        // failure shows its own message and leaves the dialog open with nothing saved.
        if (Intrinsics.areEqual(companyIds, "")) {
            companion = AppUtils.Companion;
            context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            string = getContext().getString(R.string.please_select_company);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.please_select_company)");
        } else if (Intrinsics.areEqual(branchIds, "")) {
            companion = AppUtils.Companion;
            context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            string = getContext().getString(R.string.please_select_branch);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.please_select_branch)");
        } else {
            NetworkUtils networkUtils = NetworkUtils.INSTANCE;
            Context currentContext = getContext();
            Intrinsics.checkNotNullExpressionValue(currentContext, "context");
            if (networkUtils.isNetworkAvailable(currentContext)) {
                OnSelectionListener currentListener = this.listener;
                if (currentListener != null) {
                    setBranchIds(companyIds);
                    setCompanyIds(branchIds);
                    setSavedBranchIds(companyIds);
                    setSelectedVehicleIds(branchIds);
                    savedStatus = selectedStatus;
                    // Branch ids are read from the selector again here instead of reusing the
                    // local copy, and the status is passed as its position in the adapter's list.
                    currentListener.onSelectionApplied(this.statusAdapter.indexOfSelected(), companyIds, getBranchSelector().getSelectedIdsString());
                    AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
                    if (isShowing()) {
                        dismiss();
                    }
                    resetAndLoad();
                    return;
                }
                return;
            }
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), 0).show();
            return;
        }
        // Only the two empty-selection branches reach this line; each sets companion, context and
        // string for this one call.
        companion.showToast(context, string);
    }

    private void resetFilter() {
        // Drops any unapplied status choice by re-selecting the status saved at the last apply or
        // at construction.
        this.statusAdapter.select(this.savedStatus);
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        setSavedBranchIds(getBranchIds());
        setSelectedVehicleIds(getCompanyIds());
        resetAndLoad();
        // The guard matters because onBackPressed calls this after the base back handling, which
        // may already have closed the dialog.
        if (isShowing()) {
            dismiss();
        }
    }

    private void updateRadioLabels() {
        CustomRadioButton customRadioButton = (CustomRadioButton) findViewById(ViewIds.rbCompany);
        Intrinsics.checkNotNullExpressionValue(customRadioButton, "rbCompany");
        // Each label is the string resource plus a space and the count in spaced parentheses; for
        // example, 3 selected companies appends " ( 3 )".
        customRadioButton.setText(getActivityContext().getString(R.string.company) + ' ' + "( " + getCompanySelector().getSelectedCount() + " )");
        CustomRadioButton customRadioButton2 = (CustomRadioButton) findViewById(ViewIds.rbBranch);
        Intrinsics.checkNotNullExpressionValue(customRadioButton2, "rbBranch");
        customRadioButton2.setText(getActivityContext().getString(R.string.branch) + ' ' + "( " + getBranchSelector().getSelectedCount() + " )");
    }

    @Override
    public void dismiss() {
        // After the window closes, the search text is cleared without submitting, focus is dropped
        // and the keyboard is hidden, so the next showing starts with an empty query.
        super.dismiss();
        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, then resetFilter restores the saved state.
        super.onBackPressed();
        resetFilter();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Intrinsics.checkNotNullParameter(radioGroup, "radioGroup");
        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        // Every tab switch clears the query and hides the no-data label (4 is View.INVISIBLE). It
        // then shows the search box and divider (0 is View.VISIBLE), and the status branch below
        // hides them again.
        CustomTextView customTextView = (CustomTextView) findViewById(ViewIds.tv_no_data);
        Intrinsics.checkNotNullExpressionValue(customTextView, "tv_no_data");
        customTextView.setVisibility(4);
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        Intrinsics.checkNotNullExpressionValue(searchView, "searchView");
        searchView.setVisibility(0);
        View searchDivider = findViewById(ViewIds.view_searchview);
        Intrinsics.checkNotNullExpressionValue(searchDivider, "view_searchview");
        searchDivider.setVisibility(0);
        // The radio group has already updated its checked id when this listener runs, so this
        // reads the newly chosen tab. An id that matches none of the three leaves the recycler's
        // adapter unchanged.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rbBranch) {
            // Clearing the selector's text filter makes the list show every branch again before it
            // is attached.
            getBranchSelector().resetFilter();
            BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkNotNullExpressionValue(baseRecyclerView, "recyclerFilter");
            baseRecyclerView.setAdapter(getBranchSelector());
        } else if (checkedRadioButtonId == R.id.rbCompany) {
            getCompanySelector().resetFilter();
            BaseRecyclerView baseRecyclerView2 = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkNotNullExpressionValue(baseRecyclerView2, "recyclerFilter");
            baseRecyclerView2.setAdapter(getCompanySelector());
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).post(new Runnable() {
                @Override
                public final void run() {
                    if (FilterDialog2.this.getCompanySelector().getSelectedCount() == 1) {
                        ((BaseRecyclerView) FilterDialog2.this.findViewById(ViewIds.recyclerFilter)).smoothScrollToPosition(FilterDialog2.this.getCompanySelector().getFirstSelectedIndex());
                    }
                }
            });
        } else if (checkedRadioButtonId == R.id.rbStatus) {
            BaseRecyclerView baseRecyclerView3 = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkNotNullExpressionValue(baseRecyclerView3, "recyclerFilter");
            baseRecyclerView3.setAdapter(this.statusAdapter);
            SearchView searchView2 = (SearchView) findViewById(ViewIds.searchView);
            Intrinsics.checkNotNullExpressionValue(searchView2, "searchView");
            // 8 is View.GONE. Queries are ignored on the status tab, so the search box and divider
            // take no space there.
            searchView2.setVisibility(8);
            View searchDivider2 = findViewById(ViewIds.view_searchview);
            Intrinsics.checkNotNullExpressionValue(searchDivider2, "view_searchview");
            searchDivider2.setVisibility(8);
        }
    }

    /**
     * Both selectors' filters use this class, and a new instance is created for each query change.
     */
    private final class FilterCompleteListener implements Filter.FilterListener {
        @Override
        public void onFilterComplete(int i) {
            CustomTextView customTextView = (CustomTextView) FilterDialog2.this.findViewById(ViewIds.tv_no_data);
            Intrinsics.checkNotNullExpressionValue(customTextView, "tv_no_data");
            // A count of 0 shows the label (VISIBLE), and any other count removes it (GONE); for
            // example, a query that matches no branch gives 0, so the label appears.
            int i2 = 8;
            if (i == 0) {
                i2 = 0;
            }
            customTextView.setVisibility(i2);
        }
    }

    private final class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String str) {
            Intrinsics.checkNotNullParameter(str, "query");
            AppUtils.Companion.hideKeyboard(getActivityContext(), (SearchView) findViewById(ViewIds.searchView));
            // Returning true marks the submit as handled, so SearchView takes no further action;
            // only the keyboard is closed.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String str) {
            Intrinsics.checkNotNullParameter(str, "query");
            RadioGroup radioGroup = (RadioGroup) findViewById(ViewIds.rgGrpFilter);
            Intrinsics.checkNotNullExpressionValue(radioGroup, "rgGrpFilter");
            // The filter follows whichever tab is checked. On the status tab, or with no known
            // tab, the query is ignored, and true is returned in every case.
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.rbBranch) {
                getBranchSelector().getFilter().filter(str, new FilterCompleteListener());
                return true;
            } else if (checkedRadioButtonId != R.id.rbCompany) {
                return true;
            } else {
                getCompanySelector().getFilter().filter(str, new FilterCompleteListener());
                return true;
            }
        }
    }
}
