/*
 * Drives a dialog in which the user narrows a report to one company, one branch, one driver and a
 * rating, building on the company and branch lists of BranchVehicleFilterDialog. A radio group
 * swaps which of four adapters fills the single shared recycler list, and the search box filters
 * whichever adapter is showing. Picking a company or branch resets the pending choices below it
 * and recomputes the driver list; these pending choices are kept apart from the applied ones.
 * Applying validates the choice, needs network, commits pending into applied state and reports it
 * through the callback, while cancelling copies applied state back into the adapters.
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

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ids.ViewIds;
import app.adapter.DriverFilterAdapter;
import app.adapter.EcoDrivingFilterAdapter;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.models.DriverItem;
import welratec.trakzee.models.EcoDrivingSummaryItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;
import welratec.trakzee.widget.branchfilter.selector.FilterAdapter;
import welratec.trakzee.widget.branchfilter.selector.SingleFilterAdapter;

public final class BranchDriverRatingFilter
        extends BranchVehicleFilterDialog
        implements RadioGroup.OnCheckedChangeListener, DriverFilterAdapter.ChildCheckListener, EcoDrivingFilterAdapter.EcoChildCheckChangeListener, SingleFilterAdapter.SingleChildCheckListener, FilterAdapter.ChildCheckListener {

    /**
     * Notified with the selected company, branch, driver and rating when the filter is applied.
     */
    private Function4<? super String, ? super String, ? super String, ? super String, Unit> selectionCallback;
    /**
     * Full driver list from setDrivers; filterDrivers derives from it the subset shown for the
     * current company and branch choice.
     */
    private ArrayList<DriverItem.Driver> drivers = new ArrayList<>();
    /**
     * Reused buffer that buildRatingItems clears and refills, and whose same instance is handed to
     * the rating adapter.
     */
    private final ArrayList<EcoDrivingSummaryItem.EcoDrivingSummary> ratingItems = new ArrayList<>();
    private DriverFilterAdapter driverAdapter;
    private EcoDrivingFilterAdapter ratingAdapter;
    /**
     * Driver ids last committed by applyFilter; cancelFilter reselects them, so "0" here means no
     * driver has been applied yet.
     */
    private String selectedDriverId = "0";
    /**
     * Pending driver choice: set when a driver is checked, reset to "0" when the company or branch
     * changes, and reselected each time filterDrivers rebuilds the list.
     */
    private String savedDriverId = "0";
    /**
     * Rating value read from the adapter at construction and on each apply; cancelFilter restores
     * the adapter to it.
     */
    private String selectedRating = "";

    /**
     * Appends rather than replaces, so each call adds to the drivers already held, then redraws
     * the visible list for the current selection.
     */
    public final void setDrivers(ArrayList<DriverItem.Driver> driverData) {
        Intrinsics.checkParameterIsNotNull(driverData, "driverData");
        drivers.addAll(driverData);
        this.filterDrivers();
    }

    public final void setSelectionCallback(Function4<? super String, ? super String, ? super String, ? super String, Unit> onSelection) {
        this.selectionCallback = onSelection;
    }

    /**
     * Reacts to a company change. The pending company ids are kept in savedBranchIds, so a
     * case-insensitive mismatch with the company adapter means a new company: the pending branch
     * (selectedVehicleIds) and driver drop back to "0" before the branch and driver lists are
     * refreshed.
     */
    @Override
    public void onChildCheckChanged2(boolean isChecked) {
        if (!StringsKt.equals(this.getSavedBranchIds(), this.getCompanyAdapter().getSelectedValueString(), true)) {
            this.setSelectedVehicleIds("0");
            this.savedDriverId = "0";
            this.setSavedBranchIds(this.getCompanyAdapter().getSelectedValueString());
        }

        this.applyFilters(true);
        this.filterDrivers();
    }

    /**
     * Reacts to a branch change, keeping the pending branch ids in selectedVehicleIds; a new
     * branch clears the pending driver so a driver from another branch is not reselected.
     */
    @Override
    public void onChildCheckChanged(boolean isChecked) {
        if (!StringsKt.equals(this.getSelectedVehicleIds(), this.getBranchAdapter().getSelectedIdsString(), true)) {
            this.savedDriverId = "0";
            this.setSelectedVehicleIds(this.getBranchAdapter().getSelectedIdsString());
        }

        // applyFilters with its default argument
        BranchVehicleFilterDialog.applyFilters$default(this, false, 1, null);
        this.filterDrivers();
    }

    /**
     * Clearing the query fires onQueryTextChange with an empty string, which drops any search
     * filter so the list is complete when the dialog reopens.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ((SearchView) this.findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) this.findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(this.getContext(), (SearchView) this.findViewById(ViewIds.searchView));
    }

    /**
     * Only records the driver as pending; nothing is committed until applyFilter runs.
     */
    @Override
    public void onChildCheckChanged3() {
        this.savedDriverId = this.driverAdapter.getSelectedIdsString();
    }

    /**
     * Hardware back behaves like the toolbar navigation button, restoring the applied choice;
     * cancelFilter dismisses only if the dialog is still showing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.cancelFilter();
    }

    /**
     * Switches tabs: every tab clears the search and hides the no-data text (INVISIBLE), then the
     * matching adapter is set on the shared list.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkParameterIsNotNull(radioGroup, "radioGroup");
        ((SearchView) this.findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) this.findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(this.getContext(), (SearchView) this.findViewById(ViewIds.searchView));
        SearchView searchView = (SearchView) this.findViewById(ViewIds.searchView);
        Intrinsics.checkExpressionValueIsNotNull(searchView, "searchView");
        searchView.setVisibility(0);
        CustomTextView noDataView = (CustomTextView) this.findViewById(ViewIds.tv_no_data);
        Intrinsics.checkExpressionValueIsNotNull(noDataView, "tv_no_data");
        noDataView.setVisibility(4);
        BaseRecyclerView scrollView;
        int position;
        if (radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            this.getCompanyAdapter().resetFilter();
            BaseRecyclerView recyclerFilter = (BaseRecyclerView) this.findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkExpressionValueIsNotNull(recyclerFilter, "recyclerFilter");
            recyclerFilter.setAdapter(this.getCompanyAdapter());
            // Scroll to the chosen row only when exactly one item is selected; with none or
            // several there is no single row to bring into view.
            if (this.getCompanyAdapter().getSelectedCount() != 1) {
                return;
            }

            scrollView = (BaseRecyclerView) this.findViewById(ViewIds.recyclerFilter);
            position = this.getCompanyAdapter().getFirstSelectedIndex();
            scrollView.smoothScrollToPosition(position);
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
            this.getBranchAdapter().resetFilter();
            BaseRecyclerView recyclerFilter = (BaseRecyclerView) this.findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkExpressionValueIsNotNull(recyclerFilter, "recyclerFilter");
            recyclerFilter.setAdapter(this.getBranchAdapter());
            if (this.getBranchAdapter().getSelectedCount() != 1) {
                return;
            }

            scrollView = (BaseRecyclerView) this.findViewById(ViewIds.recyclerFilter);
            position = this.getBranchAdapter().getFirstSelectedIndex();
            scrollView.smoothScrollToPosition(position);
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbDriver) {
            this.driverAdapter.applyFilter();
            BaseRecyclerView recyclerFilter = (BaseRecyclerView) this.findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkExpressionValueIsNotNull(recyclerFilter, "recyclerFilter");
            recyclerFilter.setAdapter(this.driverAdapter);
            if (this.driverAdapter.getSelectedCount() != 1) {
                return;
            }

            scrollView = (BaseRecyclerView) this.findViewById(ViewIds.recyclerFilter);
            position = this.driverAdapter.getFirstCheckedIndex();
            scrollView.smoothScrollToPosition(position);
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbRating) {
            // The search box is taken out of the layout (GONE) on this tab, so only the other
            // three tabs can be searched by typing.
            searchView = (SearchView) this.findViewById(ViewIds.searchView);
            Intrinsics.checkExpressionValueIsNotNull(searchView, "searchView");
            searchView.setVisibility(8);
            this.ratingAdapter.resetFilter();
            BaseRecyclerView recyclerFilter = (BaseRecyclerView) this.findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkExpressionValueIsNotNull(recyclerFilter, "recyclerFilter");
            recyclerFilter.setAdapter(this.ratingAdapter);
        }
    }

    /**
     * Running the rating filter with an empty query (trimming "" gives "") shows every rating each
     * time the dialog opens.
     */
    @Override
    public void show() {
        super.show();
        Filter filter = this.ratingAdapter.getFilter();
        CharSequence query = StringsKt.trim("");
        filter.filter(query.toString());
    }

    /**
     * Builds one item per title by pairing rating_title and rating_value by index, so rating_value
     * must be at least as long as rating_title or valueArray[i] throws. Every item starts checked,
     * and the returned list is the ratingItems field itself, not a copy.
     */
    private final ArrayList<EcoDrivingSummaryItem.EcoDrivingSummary> buildRatingItems() {
        this.ratingItems.clear();
        this.ratingAdapter.resetFilter();
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        String[] titleArray = context.getResources().getStringArray(R.array.rating_title);
        Intrinsics.checkExpressionValueIsNotNull(titleArray, "context.resources.getStr…ray(R.array.rating_title)");
        context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        String[] valueArray = context.getResources().getStringArray(R.array.rating_value);
        Intrinsics.checkExpressionValueIsNotNull(valueArray, "context.resources.getStr…ray(R.array.rating_value)");

        int length = titleArray.length;
        for (int i = 0; i < length; ++i) {
            EcoDrivingSummaryItem.EcoDrivingSummary eco = new EcoDrivingSummaryItem.EcoDrivingSummary();
            String text = titleArray[i];
            Intrinsics.checkExpressionValueIsNotNull(text, "titleArray[i]");
            eco.setFilterTitle(text);
            text = valueArray[i];
            Intrinsics.checkExpressionValueIsNotNull(text, "valueArray[i]");
            eco.setFilterValue(text);
            eco.setCheck(true);
            ratingItems.add(eco);
        }

        return this.ratingItems;
    }

    /**
     * Validates in the order company, branch, driver and shows a toast for the first one left
     * empty; a branch or driver adapter with no items at all also counts as empty. Only with
     * network available does it commit: the driver ids become both applied and pending, company
     * and branch ids go to the base class as applied and pending, and the callback fires.
     */
    private final void applyFilter() {
        String companyIds = this.getCompanyAdapter().getSelectedValueString();
        String branchIds = this.getBranchAdapter().getAllItems().isEmpty() ? "" : this.getBranchAdapter().getSelectedIdsString();
        String driverIds = this.driverAdapter.getAllItems().isEmpty() ? "" : this.driverAdapter.getSelectedIdsString();
        this.selectedRating = this.ratingAdapter.getSelectedValue();
        Context context;
        AppUtils.Companion appUtils;
        String msg;
        if (Intrinsics.areEqual(companyIds, "")) {
            appUtils = AppUtils.Companion;
            context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            msg = this.getContext().getString(R.string.please_select_company);
            Intrinsics.checkExpressionValueIsNotNull(msg, "context.getString(R.string.please_select_company)");
            appUtils.showToast(context, msg);
        } else if (Intrinsics.areEqual(branchIds, "")) {
            appUtils = AppUtils.Companion;
            context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            msg = this.getContext().getString(R.string.please_select_branch);
            Intrinsics.checkExpressionValueIsNotNull(msg, "context.getString(R.string.please_select_branch)");
            appUtils.showToast(context, msg);
        } else if (Intrinsics.areEqual(driverIds, "")) {
            appUtils = AppUtils.Companion;
            context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            msg = this.getContext().getString(R.string.please_select_driver);
            Intrinsics.checkExpressionValueIsNotNull(msg, "context.getString(R.string.please_select_driver)");
            appUtils.showToast(context, msg);
        } else {
            NetworkUtils networkUtils = NetworkUtils.INSTANCE;
            context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            if (networkUtils.isNetworkAvailable(context)) {
                this.setInitialized(false);
                this.selectedDriverId = driverIds;
                this.savedDriverId = driverIds;
                this.setCompanyIds(companyIds);
                this.setBranchIds(branchIds);
                this.setSavedBranchIds(companyIds);
                this.setSelectedVehicleIds(branchIds);
                Function4<? super String, ? super String, ? super String, ? super String, Unit> callback = this.selectionCallback;
                if (callback != null) {
                    // A rating of "0" is reported as "All"; for example company "4", branch "12",
                    // driver "7" and rating "0" give callback("4", "12", "7", "All").
                    callback.invoke(companyIds, branchIds, this.selectedDriverId, Intrinsics.areEqual(this.selectedRating, "0") ? "All" : this.selectedRating);
                }

                AppUtils.Companion.hideKeyboard(this.getContext(), (SearchView) this.findViewById(ViewIds.searchView));
                if (this.isShowing()) {
                    this.dismiss();
                }

                // The rating items are rebuilt only after the commit, so selectedRating already
                // holds the value chosen before the list is reset with every item checked.
                this.resetAndLoad();
                this.ratingAdapter.updateItems(this.buildRatingItems());
            } else {
                // Without network nothing is committed, so the pending choices survive for another
                // try; duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.getContext(), this.getContext().getString(R.string.no_internet), 0).show();
            }
        }
    }

    /**
     * Rolls pending state back to what applyFilter last committed, reloads, and closes the dialog.
     */
    private final void cancelFilter() {
        this.getViewModel().setLoading(this.isInitialized() && !AppUtils.Companion.isSingleVehicle());
        this.ratingAdapter.setSelected(this.selectedRating);
        // The applied company, branch and driver ids are parsed with Integer.parseInt, so each
        // must be a single integer string; a comma-separated list would throw
        // NumberFormatException.
        this.getCompanyAdapter().selectPosition(Integer.parseInt(this.getAppliedCompanyIds()));
        this.getBranchAdapter().selectPosition(Integer.parseInt(this.getAppliedBranchIds()));
        this.driverAdapter.setSelectedDriverId(Integer.parseInt(this.selectedDriverId));
        // The pending ids are set back to the applied ones so that the next company or branch
        // change is compared against the restored choice.
        this.setSavedBranchIds(this.getAppliedCompanyIds());
        this.setSelectedVehicleIds(this.getAppliedBranchIds());
        this.savedDriverId = this.selectedDriverId;
        this.resetAndLoad();
        this.ratingAdapter.updateItems(this.buildRatingItems());
        AppUtils.Companion.hideKeyboard(this.getContext(), (SearchView) this.findViewById(ViewIds.searchView));
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    /**
     * Shows the drivers of the selected branches; all drivers when every company and branch
     * is selected, or the drivers of the selected companies when every branch is selected.
     */
    private final void filterDrivers() {
        // Splits the comma-separated selections, e.g. branch selection "3,5" gives ["3", "5"], and
        // keeps drivers whose branchId is 3 or 5.
        List branchIds = StringsKt.split(this.getBranchAdapter().getSelectedIdsString(), new String[]{","}, false, 0);
        List companyIds = StringsKt.split(this.getCompanyAdapter().getSelectedValueString(), new String[]{","}, false, 0);
        ArrayList<DriverItem.Driver> filteredDrivers = new ArrayList<>();
        for (DriverItem.Driver driver : this.drivers) {
            if (branchIds.contains(String.valueOf(driver.getBranchId()))) {
                filteredDrivers.add(driver);
            }
        }

        // "0" works as a wildcard: branch and company both "0" show every driver, and branch "0"
        // alone keeps drivers whose companyId is in the company selection, replacing the
        // branch-based list.
        if (Intrinsics.areEqual(this.getBranchAdapter().getSelectedIdsString(), "0") && Intrinsics.areEqual(this.getCompanyAdapter().getSelectedValueString(), "0")) {
            filteredDrivers = new ArrayList<>(this.drivers);
        } else if (Intrinsics.areEqual(this.getBranchAdapter().getSelectedIdsString(), "0")) {
            filteredDrivers = new ArrayList<>();
            for (DriverItem.Driver driver : this.drivers) {
                if (companyIds.contains(String.valueOf(driver.getCompanyId()))) {
                    filteredDrivers.add(driver);
                }
            }
        }

        this.driverAdapter.setItems(filteredDrivers);
        // Reapplies the pending driver to the rebuilt list; savedDriverId must be an integer
        // string or parseInt throws, and it is "0" right after a company or branch change.
        this.driverAdapter.setSelectedDriverId(Integer.parseInt(this.savedDriverId));
    }

    /**
     * Routes each query to the filter of the adapter behind the checked tab, with a fresh
     * FilterResultListener to update the no-data text.
     */
    private final class SearchQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting only hides the keyboard, since filtering already happened as the text
            // changed; returning true marks the event handled.
            Intrinsics.checkParameterIsNotNull(query, "query");
            AppUtils.Companion.hideKeyboard(BranchDriverRatingFilter.this.getBaseActivity(), (SearchView) BranchDriverRatingFilter.this.findViewById(ViewIds.searchView));
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            Intrinsics.checkParameterIsNotNull(query, "query");
            RadioGroup filterGroup = (RadioGroup) BranchDriverRatingFilter.this.findViewById(ViewIds.rgGrpFilter);
            Intrinsics.checkExpressionValueIsNotNull(filterGroup, "rgGrpFilter");
            Filter componentFilter;
            FilterResultListener resultListener;
            switch (filterGroup.getCheckedRadioButtonId()) {
                case R.id.rbBranch:
                    componentFilter = BranchDriverRatingFilter.this.getBranchAdapter().getFilter();
                    resultListener = new FilterResultListener();
                    break;
                case R.id.rbCompany:
                    componentFilter = BranchDriverRatingFilter.this.getCompanyAdapter().getFilter();
                    resultListener = new FilterResultListener();
                    break;
                case R.id.rbDriver:
                    componentFilter = BranchDriverRatingFilter.this.driverAdapter.getFilter();
                    resultListener = new FilterResultListener();
                    break;
                case R.id.rbRating:
                    componentFilter = BranchDriverRatingFilter.this.ratingAdapter.getFilter();
                    resultListener = new FilterResultListener();
                    break;
                // With no tab checked there is no adapter to filter, so the text is ignored.
                default:
                    return true;
            }
            componentFilter.filter(query, resultListener);
            return true;
        }

        public SearchQueryListener() {
        }
    }

    /**
     * Shows the no-data text (VISIBLE) when a search leaves zero rows and removes it (GONE)
     * otherwise.
     */
    private final class FilterResultListener implements Filter.FilterListener {

        @Override
        public void onFilterComplete(int count) {
            CustomTextView noDataView = (CustomTextView) BranchDriverRatingFilter.this.findViewById(ViewIds.tv_no_data);
            Intrinsics.checkExpressionValueIsNotNull(noDataView, "tv_no_data");
            noDataView.setVisibility(count == 0 ? 0 : 8);
        }

        public FilterResultListener() {
        }
    }

    /**
     * Order matters: the driver and rating adapters are built before buildRatingItems and before
     * rbCompany is checked, because both use them, and checking rbCompany last fires
     * onCheckedChanged so the dialog opens on the company tab.
     */
    public BranchDriverRatingFilter(GeofenceActivity baseActivity) {
        super(baseActivity);
        Intrinsics.checkParameterIsNotNull(baseActivity, "baseActivity");
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.filter_fragment_branch_driver_rating, null);
        this.setContentView(contentView);
        SearchView searchView = (SearchView) this.findViewById(ViewIds.searchView);
        Intrinsics.checkExpressionValueIsNotNull(searchView, "searchView");
        this.customizeSearchView(searchView);
        ((RadioGroup) this.findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);
        ((SearchView) this.findViewById(ViewIds.searchView)).setOnQueryTextListener(new SearchQueryListener());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getBaseActivity());
        BaseRecyclerView recyclerFilter = (BaseRecyclerView) this.findViewById(ViewIds.recyclerFilter);
        Intrinsics.checkExpressionValueIsNotNull(recyclerFilter, "recyclerFilter");
        recyclerFilter.setLayoutManager(layoutManager);
        CustomToolbar toolbar = (CustomToolbar) this.findViewById(ViewIds.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        toolbar.setTitle(this.getBaseActivity().getString(R.string.filter));
        ((CustomToolbar) this.findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) this.findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                Intrinsics.checkExpressionValueIsNotNull(menuItem, "menuItem");
                if (menuItem.getItemId() == R.id.menu_apply) {
                    BranchDriverRatingFilter.this.applyFilter();
                }

                return false;
            }
        });
        ((CustomToolbar) this.findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // The navigation button cancels, restoring the applied choice.
                BranchDriverRatingFilter.this.cancelFilter();
            }
        });
        // Company, branch and driver are set to single selection; cancelFilter and filterDrivers
        // parse their ids as one integer each.
        this.getCompanyAdapter().setSingleSelect(true);
        this.getBranchAdapter().setSingleSelect(true);
        this.driverAdapter = new DriverFilterAdapter(this.getBaseActivity());
        this.driverAdapter.setSingleSelect(true);
        this.ratingAdapter = new EcoDrivingFilterAdapter(this.getBaseActivity());
        this.driverAdapter.setChildCheckListener(this);
        this.ratingAdapter.setOnChildCheckChangeListener(this);
        this.getCompanyAdapter().setOnChildCheckChange(this);
        this.getBranchAdapter().setOnChildCheckChange(this);
        // Search text for drivers is matched against what DriverNameMapper returns, and for
        // ratings against each item's filter title.
        this.driverAdapter.addFilters(new FilterableRecyclerAdapter.TextProvider[]{new DriverNameMapper()});
        this.ratingAdapter.addFilters(new FilterableRecyclerAdapter.TextProvider[]{new EcoTitleMapper()});
        this.ratingAdapter.updateItems(buildRatingItems());
        // Seeds the applied rating from the freshly built list so cancelFilter has a value to
        // restore before any apply.
        this.selectedRating = this.ratingAdapter.getSelectedValue();
        this.resetAndLoad();
        CustomRadioButton rbCompany = (CustomRadioButton) this.findViewById(ViewIds.rbCompany);
        Intrinsics.checkExpressionValueIsNotNull(rbCompany, "rbCompany");
        rbCompany.setChecked(true);
    }
}
