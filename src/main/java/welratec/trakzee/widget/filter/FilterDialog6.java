/*
 * Drives a filter dialog whose radio group picks which list (company, branch, vehicle, maintenance
 * type or reminder status) fills one shared RecyclerView. The search box filters the adapter for
 * the checked button, and an empty result shows the no-data text. The toolbar apply item checks
 * that each selection is non-empty, checks the network, records the selections as the new
 * baseline, notifies FilterApplyListener and dismisses. The navigation icon and back restore the
 * status and maintenance baseline and the saved copy of the maintenance items. setupViews must run
 * before anything touches the two adapter getters, which throw until it assigns them.
 */
package welratec.trakzee.widget.filter;

import android.content.Context;
import android.os.Bundle;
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

import app.adapter.ReminderStatusAdapter;
import app.adapter.SpinnerFilterAdapter;
import app.ids.ViewIds;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.models.ReminderStatusItem;
import welratec.trakzee.models.SpinnerItem;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;
import welratec.trakzee.widget.branchfilter.selector.FilterAdapter2;

/**
 * One instance is the callback for radio changes, for the vehicle selector's and status adapter's
 * child checks (both routed to onChildCheckChanged), and for maintenance spinner changes.
 */
public final class FilterDialog6 extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener, FilterAdapter2.ChildCheckChangeListener, ReminderStatusAdapter.OnChildCheckChangeListener, SpinnerFilterAdapter.SpinnerChangeListener {
    /**
     * May be null; then a valid apply only passes the checks and does nothing more, with no
     * baseline update and no dismiss.
     */
    private final FilterApplyListener listener;
    /**
     * Both adapters stay null until setupViews, so they are read only through the throwing getters
     * below.
     */
    private SpinnerFilterAdapter maintenanceAdapter;
    private ReminderStatusAdapter statusAdapter;

    /**
     * Selections captured at setup and after each successful apply; restoreSelections puts the
     * adapters back to these when the dialog is cancelled.
     */
    private String selectedStatusId;
    private String selectedMaintenanceId;

    // Copy of the maintenance items, restored when the dialog is cancelled
    private ArrayList<SpinnerItem> savedSpinnerItems;
    /**
     * The very list handed to the maintenance adapter by updateItems, so the adapter and this
     * field share the same items.
     */
    private ArrayList<SpinnerItem> spinnerItems;
    /**
     * Reused by buildReminderStatuses, which clears and refills this one list and returns it, so
     * every call hands the status adapter the same instance.
     */
    private ArrayList<ReminderStatusItem> reminderStatuses;

    /**
     * Routes search-box text to the adapter of the list currently shown.
     */
    private final class SearchQueryListener implements SearchView.OnQueryTextListener {
        public SearchQueryListener() {
        }

        /**
         * Submitting only hides the keyboard; filtering already happened on each text change, and
         * returning true marks the submit as handled.
         */
        @Override
        public boolean onQueryTextSubmit(String query) {
            Intrinsics.checkNotNullParameter(query, "query");
            AppUtils.Companion.hideKeyboard(getContext2(), (SearchView) findViewById(ViewIds.searchView));
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            Intrinsics.checkNotNullParameter(query, "query");
            RadioGroup rgGrpFilter = (RadioGroup) findViewById(ViewIds.rgGrpFilter);
            Intrinsics.checkNotNullExpressionValue(rgGrpFilter, "rgGrpFilter");
            int checkedId = rgGrpFilter.getCheckedRadioButtonId();
            switch (checkedId) {
                case R.id.rbBranch:
                    FilterDialog6.this.getBranchSelector().getFilter().filter(query, new FilterCompleteListener());
                    break;
                case R.id.rbCompany:
                    FilterDialog6.this.getCompanySelector().getFilter().filter(query, new FilterCompleteListener());
                    break;
                case R.id.rbMaintenance:
                    FilterDialog6.this.getMaintenanceAdapter().getFilter().filter(query, new FilterCompleteListener());
                    break;
                case R.id.rbVehicle:
                    FilterDialog6.this.getVehicleSelector().getFilter().filter(query, new FilterCompleteListener());
                    break;
                default:
                    FilterDialog6.this.getStatusAdapter().getFilter().filter(query, new FilterCompleteListener());
            }
            return true;
        }
    }

    /**
     * Shows or hides the no-data text from the number of rows a filter pass left.
     */
    private final class FilterCompleteListener implements Filter.FilterListener {
        public FilterCompleteListener() {
        }

        @Override
        public void onFilterComplete(int count) {
            CustomTextView customTextView = (CustomTextView) FilterDialog6.this.findViewById(ViewIds.tv_no_data);
            Intrinsics.checkNotNullExpressionValue(customTextView, "tv_no_data");
            // 0 and 8 are View.VISIBLE and View.GONE, so a count of 0 shows the message and a
            // count of 3 hides it.
            customTextView.setVisibility(count == 0 ? 0 : 8);
        }
    }

    /**
     * The lists start empty so that updateItems and restoreSelections can iterate them before any
     * data arrives; the adapters are not created here.
     */
    public FilterDialog6(GeofenceActivity baseActivity, FilterApplyListener listener) {
        super(baseActivity);
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.listener = listener;
        spinnerItems = new ArrayList<>();
        savedSpinnerItems = new ArrayList<>();
        reminderStatuses = new ArrayList<>();
    }

    /**
     * Throws Kotlin's uninitialized-property error, with "adMaintenance" in the message, if called
     * before setupViews assigns the adapter.
     */
    private final SpinnerFilterAdapter getMaintenanceAdapter() {
        SpinnerFilterAdapter spinnerFilterAdapter = this.maintenanceAdapter;
        if (spinnerFilterAdapter != null) {
            return spinnerFilterAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adMaintenance");
        throw null;
    }

    /**
     * Same guard as the maintenance getter, naming "adStatus".
     */
    private final ReminderStatusAdapter getStatusAdapter() {
        ReminderStatusAdapter reminderStatusAdapter = this.statusAdapter;
        if (reminderStatusAdapter != null) {
            return reminderStatusAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adStatus");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * Order matters: the adapters are built before any getter call, listeners and text mappers are
     * attached before data loads, and the baselines are read only after the status list and
     * maintenance data are in place.
     */
    private final void setupViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.filter_fragment_reminder_status, null));
        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        Intrinsics.checkNotNullExpressionValue(searchView, "searchView");
        customizeSearchView(searchView);
        BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
        Intrinsics.checkNotNullExpressionValue(baseRecyclerView, "recyclerFilter");
        baseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        // Must come before the getStatusAdapter and getMaintenanceAdapter calls further down,
        // which would otherwise throw.
        this.statusAdapter = new ReminderStatusAdapter();
        this.maintenanceAdapter = new SpinnerFilterAdapter(getContext2());
        ((SearchView) findViewById(ViewIds.searchView)).setOnQueryTextListener(new SearchQueryListener());
        getVehicleSelector().setOnChildCheckChangeListener(this);
        getStatusAdapter().setOnChildCheckChangeListener(this);
        getMaintenanceAdapter().setListener(this);
        CustomToolbar customToolbar = (CustomToolbar) findViewById(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(customToolbar, "toolbar");
        customToolbar.setTitle(getContext2().getString(R.string.filter));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public final boolean onMenuItemClick(MenuItem menuItem) {
                Intrinsics.checkNotNullExpressionValue(menuItem, "menuItem");
                // Only the apply item acts; every other item is reported as not handled.
                if (menuItem.getItemId() != R.id.menu_apply) {
                    return false;
                }
                FilterDialog6.this.applyFilter();
                return false;
            }
        });
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FilterDialog6.this.restoreSelections();
            }
        });
        // These mappers give the adapters the text each item is searched by: spinner text for
        // maintenance, status title for reminders.
        getMaintenanceAdapter().addFilters(new SpinnerTextMapper());
        getStatusAdapter().addFilters(new ReminderStatusTitleMapper());
        resetAndLoad();
        ArrayList<SpinnerItem> maintenanceData = VTSApplication.getInstance().getMaintenanceData();
        // Null maintenance data from the application leaves the maintenance list and its saved
        // copy empty.
        if (maintenanceData != null) {
            updateItems(maintenanceData);
        }
        getStatusAdapter().updateItems(buildReminderStatuses());
        // These values become the first cancel baseline, before the user changes anything.
        selectedStatusId = getStatusAdapter().getSelectedStatus();
        selectedMaintenanceId = getMaintenanceAdapter().getSelectedId();
        ((CustomRadioButton) findViewById(ViewIds.rbStatus)).setChecked(true);
        // Registers updateRadioLabels as the show callback, so the selection counts are redrawn
        // through it.
        setShowCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                updateRadioLabels();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Company, branch and vehicle labels get their selected count in brackets; with two branches
     * selected the branch label reads "<branch text> ( 2 )". Status and maintenance labels carry
     * no count.
     */
    private final void updateRadioLabels() {
        CustomRadioButton customRadioButton = (CustomRadioButton) findViewById(ViewIds.rbCompany);
        Intrinsics.checkNotNullExpressionValue(customRadioButton, "rbCompany");
        customRadioButton.setText(getContext2().getString(R.string.company) + " ( " + getCompanySelector().getSelectedCount() + " )");
        CustomRadioButton customRadioButton2 = (CustomRadioButton) findViewById(ViewIds.rbBranch);
        Intrinsics.checkNotNullExpressionValue(customRadioButton2, "rbBranch");
        customRadioButton2.setText(getContext2().getString(R.string.branch) + " ( " + getBranchSelector().getSelectedCount() + " )");
        CustomRadioButton customRadioButton3 = (CustomRadioButton) findViewById(ViewIds.rbVehicle);
        Intrinsics.checkNotNullExpressionValue(customRadioButton3, "rbVehicle");
        customRadioButton3.setText(getContext2().getString(R.string.object) + " ( " + getVehicleSelector().getSelectedCount() + " )");
        CustomRadioButton customRadioButton4 = (CustomRadioButton) findViewById(ViewIds.rbStatus);
        Intrinsics.checkNotNullExpressionValue(customRadioButton4, "rbStatus");
        customRadioButton4.setText(getContext2().getString(R.string.status));
        CustomRadioButton customRadioButton5 = (CustomRadioButton) findViewById(ViewIds.rbMaintenance);
        Intrinsics.checkNotNullExpressionValue(customRadioButton5, "rbMaintenance");
        customRadioButton5.setText(getContext2().getString(R.string.maintanance_type));
    }

    @Override
    public void onChildCheckChanged() {
        CustomRadioButton customRadioButton = (CustomRadioButton) findViewById(ViewIds.rbVehicle);
        Intrinsics.checkNotNullExpressionValue(customRadioButton, "rbVehicle");
        customRadioButton.setText(getContext2().getString(R.string.object) + " ( " + getVehicleSelector().getSelectedCount() + " )");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        restoreSelections();
    }

    /**
     * Pairs the title and value arrays by index, so the value array must be at least as long as
     * the title array, or an ArrayIndexOutOfBoundsException is thrown. With three titles it yields
     * three items, all checked.
     */
    private final ArrayList<ReminderStatusItem> buildReminderStatuses() {
        reminderStatuses.clear();
        // Clears any search filter on the status adapter before its items are rebuilt.
        getStatusAdapter().clearFilter();

        String[] titleArray = getContext().getResources().getStringArray(R.array.reminder_status_title);
        Intrinsics.checkNotNullExpressionValue(titleArray, "context.resources.getStr…ay.reminder_status_title)");
        String[] valueArray = getContext().getResources().getStringArray(R.array.reminder_status_value);
        Intrinsics.checkNotNullExpressionValue(valueArray, "context.resources.getStr…ay.reminder_status_value)");
        int size = titleArray.length;
        for (int i = 0; i < size; i++) {
            ReminderStatusItem reminderStatus = new ReminderStatusItem();
            String str = titleArray[i];
            Intrinsics.checkNotNullExpressionValue(str, "titleArray[i]");
            reminderStatus.setStatusTitle(str);
            String str2 = valueArray[i];
            Intrinsics.checkNotNullExpressionValue(str2, "valueArray[i]");
            reminderStatus.setStatusValue(str2);
            // Every status starts checked, so a rebuilt list begins with all statuses selected.
            reminderStatus.setCheck(true);
            reminderStatuses.add(reminderStatus);
        }
        return reminderStatuses;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        Integer valueOf = group != null ? Integer.valueOf(group.getCheckedRadioButtonId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.rbCompany) {
            // resetFilter before attaching the adapter so the list opens unfiltered.
            getCompanySelector().resetFilter();
            BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkNotNullExpressionValue(baseRecyclerView, "recyclerFilter");
            baseRecyclerView.setAdapter(getCompanySelector());
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).post(new Runnable() {
                public final void run() {
                    if (FilterDialog6.this.getCompanySelector().getSelectedCount() == 1) {
                        ((BaseRecyclerView) FilterDialog6.this.findViewById(ViewIds.recyclerFilter)).smoothScrollToPosition(FilterDialog6.this.getCompanySelector().getFirstSelectedIndex());
                    }
                }
            });
        } else if (valueOf != null && valueOf.intValue() == R.id.rbBranch) {
            getBranchSelector().resetFilter();
            BaseRecyclerView baseRecyclerView2 = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkNotNullExpressionValue(baseRecyclerView2, "recyclerFilter");
            baseRecyclerView2.setAdapter(getBranchSelector());
        } else if (valueOf != null && valueOf.intValue() == R.id.rbVehicle) {
            getVehicleSelector().resetFilter();
            BaseRecyclerView baseRecyclerView3 = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkNotNullExpressionValue(baseRecyclerView3, "recyclerFilter");
            baseRecyclerView3.setAdapter(getVehicleSelector());
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).post(new Runnable() {
                public final void run() {
                    if (FilterDialog6.this.getVehicleSelector().getSelectedCount() == 1) {
                        ((BaseRecyclerView) FilterDialog6.this.findViewById(ViewIds.recyclerFilter)).smoothScrollToPosition(FilterDialog6.this.getVehicleSelector().getFirstSelectedIndex());
                    }
                }
            });
        } else if (valueOf != null && valueOf.intValue() == R.id.rbMaintenance) {
            // The maintenance adapter is refreshed through its own applyFilter rather than
            // resetFilter before it is shown.
            getMaintenanceAdapter().applyFilter();
            BaseRecyclerView baseRecyclerView5 = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkNotNullExpressionValue(baseRecyclerView5, "recyclerFilter");
            baseRecyclerView5.setAdapter(getMaintenanceAdapter());
        } else {
            getStatusAdapter().clearFilter();
            BaseRecyclerView baseRecyclerView6 = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
            Intrinsics.checkNotNullExpressionValue(baseRecyclerView6, "recyclerFilter");
            baseRecyclerView6.setAdapter(getStatusAdapter());
        }
        // Labels are redrawn after every switch so the counts reflect the current selections.
        updateRadioLabels();
    }

    /**
     * Checks run in a fixed order (company, branch, vehicle, maintenance, status) and stop at the
     * first empty string with one toast. With company "5" and branch "", only the branch message
     * appears. The network check comes only after all five pass.
     */
    private final void applyFilter() {
        String selectedCompanyIds = getCompanySelector().getSelectedValueString();
        String selectedBranchIds = getBranchSelector().getSelectedIdsString();
        String selectedVehicleIds = getVehicleSelector().getSelectedIds();
        String maintenanceId = getMaintenanceAdapter().getSelectedId();
        String statusId = getStatusAdapter().getSelectedStatus();
        if (Intrinsics.areEqual((Object) selectedCompanyIds, (Object) "")) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String string = getContext().getString(R.string.please_select_company);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.please_select_company)");
            companion.showToast(context, string);
        } else if (Intrinsics.areEqual((Object) selectedBranchIds, (Object) "")) {
            AppUtils.Companion companion2 = AppUtils.Companion;
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            String string2 = getContext().getString(R.string.please_select_branch);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.please_select_branch)");
            companion2.showToast(context2, string2);
        } else if (Intrinsics.areEqual((Object) selectedVehicleIds, (Object) "")) {
            AppUtils.Companion companion3 = AppUtils.Companion;
            Context context3 = getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            String string3 = getContext().getString(R.string.please_select_vehicle);
            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.please_select_vehicle)");
            companion3.showToast(context3, string3);
        } else if (Intrinsics.areEqual((Object) maintenanceId, (Object) "")) {
            AppUtils.Companion companion4 = AppUtils.Companion;
            Context context4 = getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "context");
            String string4 = getContext().getString(R.string.please_select_maintenance_type);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.stri…_select_maintenance_type)");
            companion4.showToast(context4, string4);
        } else if (Intrinsics.areEqual((Object) statusId, (Object) "")) {
            AppUtils.Companion companion5 = AppUtils.Companion;
            Context context5 = getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "context");
            String string5 = getContext().getString(R.string.please_select_status);
            Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.please_select_status)");
            companion5.showToast(context5, string5);
        } else if (NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            FilterApplyListener filterApplyListener = this.listener;
            if (filterApplyListener != null) {
                setInitialized(false);
                setBranchIds(selectedCompanyIds);
                setCompanyIds(selectedBranchIds);
                setVehicleIds(selectedVehicleIds);
                setSavedBranchIds(selectedCompanyIds);
                setSelectedVehicleIds(selectedBranchIds);
                setSavedVehicleIds(selectedVehicleIds);

                // Moves the cancel baseline to what was just applied, so a later cancel returns
                // here rather than to the setup state.
                selectedMaintenanceId = getMaintenanceAdapter().getSelectedId();
                selectedStatusId = getStatusAdapter().getSelectedStatus();
                // Argument order is company ids, branch ids, vehicle ids, maintenance id, status.
                filterApplyListener.onFilterApplied(selectedCompanyIds, selectedBranchIds, selectedVehicleIds, maintenanceId, statusId);
                AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
                if (isShowing()) {
                    dismiss();
                }
                // Copies the current maintenance items field by field before reloading;
                // updateItems then takes this copy as the live list and saves a second copy as the
                // snapshot, so a later cancel returns to the applied choice.
                ArrayList<SpinnerItem> oldSpinnerData = new ArrayList<>();
                for (SpinnerItem item : spinnerItems) {
                    SpinnerItem spinnerItem = new SpinnerItem();
                    spinnerItem.setSpinnerText(item.getSpinnerText());
                    spinnerItem.setSpinnerId(item.getSpinnerId());
                    spinnerItem.setChecked(item.isChecked());
                    oldSpinnerData.add(spinnerItem);
                }
                resetAndLoad();
                updateItems(oldSpinnerData);
            }
        } else {
            // Without a network nothing is saved and the dialog stays open.
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the adapter, makes spinnerData both the live field and the adapter's data, then
     * rebuilds savedSpinnerItems from fresh SpinnerItem objects, so later check changes on the
     * objects in spinnerData leave that snapshot untouched.
     */
    private final void updateItems(ArrayList<SpinnerItem> spinnerData) {
        getMaintenanceAdapter().clearItems();
        spinnerItems = spinnerData;
        getMaintenanceAdapter().setData(spinnerData);
        savedSpinnerItems = new ArrayList<>();
        for (SpinnerItem item : spinnerItems) {
            SpinnerItem spinnerItem = new SpinnerItem();
            spinnerItem.setSpinnerText(item.getSpinnerText());
            spinnerItem.setSpinnerId(item.getSpinnerId());
            spinnerItem.setChecked(item.isChecked());
            savedSpinnerItems.add(spinnerItem);
        }
    }

    /**
     * Loading is set true only when initialized and not in single-vehicle mode. The status and
     * maintenance baselines are re-selected before the lists are reloaded.
     */
    private final void restoreSelections() {
        getViewModel().setLoading(isInitialized() && !AppUtils.Companion.isSingleVehicle());
        getStatusAdapter().select(selectedStatusId);
        getMaintenanceAdapter().setSelectedId(selectedMaintenanceId);
        setSavedBranchIds(getBranchIds());
        setSavedVehicleIds(getVehicleIds());
        setSelectedVehicleIds(getCompanyIds());
        // Copies the snapshot first because updateItems replaces savedSpinnerItems; the fresh
        // objects let edits after this cancel leave the new snapshot unchanged.
        ArrayList<SpinnerItem> oldSpinnerData = new ArrayList<>();
        for (SpinnerItem item : savedSpinnerItems) {
            SpinnerItem spinnerItem = new SpinnerItem();
            spinnerItem.setSpinnerText(item.getSpinnerText());
            spinnerItem.setSpinnerId(item.getSpinnerId());
            spinnerItem.setChecked(item.isChecked());
            oldSpinnerData.add(spinnerItem);
        }
        resetAndLoad();
        updateItems(oldSpinnerData);
        // Rebuilds the status list with every item checked.
        getStatusAdapter().updateItems(buildReminderStatuses());
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        // Guarded because on the back path the base handling may already have closed the dialog.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Receives the five applied selections, each a string, in the order company, branch, vehicle,
     * maintenance, status.
     */
    public interface FilterApplyListener {
        void onFilterApplied(String str, String str2, String str3, String str4, String str5);
    }
}
