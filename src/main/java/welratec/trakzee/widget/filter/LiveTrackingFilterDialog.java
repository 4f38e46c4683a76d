/*
 * Presents a live-tracking filter dialog with company, branch and vehicle tabs, each backed by an
 * adapter from the base dialog and shown in one shared recycler view. The radio group decides
 * which adapter the recycler and the search box work on, and each tab label shows how many entries
 * are selected. Applying from the toolbar checks the selection, stores it as saved and current
 * ids, marks the matching entries of checkedItems and hands that table to the listener. Back or
 * the navigation icon instead restores the saved ids. setStatus reuses the same apply path but
 * leaves the dialog open.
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
import app.adapter.VehicleFilterAdapter;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.report.resources.language.labels.Translator;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.models.FilterLiveTrackingCheck;
import welratec.trakzee.models.LiveTrackingItems;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

/**
 * Listens to the radio group to switch tabs, and to the vehicle adapter's child callback to keep
 * the vehicle count label current.
 */
public final class LiveTrackingFilterDialog extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener, VehicleFilterAdapter.OnChildCheckChangeListener {

    /**
     * Receives the checked table on apply; each call site checks it for null before notifying.
     */
    private final OnFilterApplyListener listener;

    /**
     * Latest search text, updated on each keystroke by QueryTextListener, so that setItems can
     * reapply the vehicle filter with it.
     */
    private String query = "";
    /**
     * Status passed to the repository filter together with query; starts as all and changes only
     * through setStatus.
     */
    private String statusFilter = "all";

    /**
     * Non-null once the no-vehicle toast has been made, which stops repeats until setStatus clears
     * it.
     */
    private Toast noVehicleToast;
    /**
     * Maps vehicle id keys to their check entries; setItems replaces it whole and applySelection
     * updates its entries in place.
     */
    private Hashtable<Integer, FilterLiveTrackingCheck> checkedItems;
    /**
     * Only passed back to setItems on each refresh; never read here.
     */
    private LiveTrackingItems liveItems;

    public interface OnFilterApplyListener {
        /**
         * Called with the same table instance the dialog holds, after each entry's checked flag
         * has been set to match the applied vehicle ids.
         */
        void onFilterChanged(Hashtable<Integer, FilterLiveTrackingCheck> data);
    }

    public LiveTrackingFilterDialog(final GeofenceActivity context, OnFilterApplyListener listener) {
        super(context);
        this.listener = listener;
        checkedItems = new Hashtable<>();

        // Inflated with a null parent and then set as content, so every later findViewById lookup
        // searches this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.filter_fragment_system_log, null);

        setContentView(view);

        SearchView searchView = findViewById(ViewIds.searchView);
        customizeSearchView(searchView);

        CustomToolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        RadioGroup rgGrpFilter = findViewById(ViewIds.rgGrpFilter);
        rgGrpFilter.setOnCheckedChangeListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        BaseRecyclerView recyclerView = findViewById(ViewIds.recyclerFilter);
        recyclerView.setLayoutManager(linearLayoutManager);

        CustomToolbar customToolbar = findViewById(ViewIds.toolbar);
        customToolbar.setTitle(context.getString(R.string.filter));

        customToolbar.inflateMenu(R.menu.menu_filter_apply);

        CustomToolbar customToolbar2 = findViewById(ViewIds.toolbar);
        // Only the apply item reacts; applySelection(true) validates the selection and, on
        // success, saves it and closes the dialog.
        customToolbar2.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_apply) {
                    applySelection(true);
                }
                return false;

            }
        });


        CustomToolbar customToolbar3 = findViewById(ViewIds.toolbar);
        // The navigation icon acts as cancel: restoreFilters drops choices made since the last
        // successful apply and closes.
        customToolbar3.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                restoreFilters();
            }
        });

        SearchView searchView2 = findViewById(ViewIds.searchView);
        searchView2.setOnQueryTextListener(new QueryTextListener());
        // Makes onChildCheckChanged run when a vehicle row is toggled.
        getFilterRepository().setOnChildCheckChangeListener(this);
        resetAndLoad();

        // Whenever the base dialog runs this callback, the vehicle list is filtered again and only
        // the vehicle count label is rewritten.
        setApplyCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                setItems(checkedItems, liveItems);
                final CustomRadioButton rbVehicle = findViewById(ViewIds.rbVehicle);
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.object)).append(" ");
                sb.append("( ");
                sb.append(getFilterRepository().getCheckedCount());
                sb.append(" )");
                rbVehicle.setText(sb.toString());
                return Unit.INSTANCE;
            }
        });

        // On show, all three counts are rewritten and the vehicle list is filtered with the stored
        // query and status.
        setShowCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                updateLabels();
                setItems(checkedItems, liveItems);
                return Unit.INSTANCE;
            }
        });

        // With the status tab hidden, company is the first visible tab and takes the
        // first-position background.
        CustomRadioButton rbStatus = findViewById(ViewIds.rbStatus);
        rbStatus.setVisibility(View.GONE);
        CustomRadioButton rbCompany = findViewById(ViewIds.rbCompany);
        rbCompany.setBackgroundResource(R.drawable.bg_filter_first_radio);
        CustomRadioButton rbCompany2 = findViewById(ViewIds.rbCompany);
        // Done last, after the group listener is attached, so the dialog opens on the company tab.
        rbCompany2.setChecked(true);
    }

    /**
     * Copies the saved company, vehicle and branch ids back into the current ones, reloads, hides
     * the keyboard, closes and refilters the vehicle list, discarding anything picked since the
     * last successful apply.
     */
    private final void restoreFilters() {
        setCompanyIds(getSavedCompanyIds());
        setVehicleIds(getSavedVehicleIds());
        setBranchIds(getSavedBranchIds());
        resetAndLoad();
        AppUtils.Companion.hideKeyboard(getContext(), this.<SearchView>findViewById(ViewIds.searchView));
        if (isShowing()) {
            dismiss();
        }
        setItems(checkedItems, liveItems);
    }

    /**
     * Writes each tab label as its name followed by the count in parentheses; for example, two
     * selected branches give the branch name followed by ( 2 ).
     */
    private final void updateLabels() {
        CustomRadioButton rbCompany = findViewById(ViewIds.rbCompany);
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.company)).append(" ");
        sb.append("( ");
        sb.append(getCompanySelector().getSelectedCount());
        sb.append(" )");
        rbCompany.setText(sb.toString());
        CustomRadioButton rbVehicle = findViewById(ViewIds.rbVehicle);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(getContext().getString(R.string.object)).append(" ");
        sb2.append("( ");
        sb2.append(getFilterRepository().getCheckedCount());
        sb2.append(" )");
        rbVehicle.setText(sb2.toString());
        CustomRadioButton rbBranch = findViewById(ViewIds.rbBranch);
        StringBuilder sb3 = new StringBuilder();
        sb3.append(getContext().getString(R.string.branch)).append(" ");
        sb3.append("( ");
        sb3.append(getBranchSelector().getSelectedCount());
        sb3.append(" )");
        rbBranch.setText(sb3.toString());
    }

    /**
     * Stores both arguments and asks the repository to filter with the table, the current query
     * and statusFilter. A null table throws before any field changes, so the previous table stays
     * in place.
     */
    public final void setItems(Hashtable<Integer, FilterLiveTrackingCheck> checkedItems, LiveTrackingItems items) {
        if (checkedItems == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.checkedItems = checkedItems;
        this.liveItems = items;
        getFilterRepository().applyFilter(this.checkedItems, query, statusFilter);
    }

    @Override
    public void onChildCheckChanged() {
        CustomRadioButton rbVehicle = findViewById(ViewIds.rbVehicle);
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.object)).append(" ");
        sb.append("( ");
        sb.append(getFilterRepository().getCheckedCount());
        sb.append(" )");
        rbVehicle.setText(sb.toString());
    }

    @Override
    public void dismiss() {
        // After closing, the search text is emptied without submitting, focus is dropped and the
        // keyboard hidden, so the next show starts with an empty box.
        super.dismiss();
        SearchView searchView = findViewById(ViewIds.searchView);
        searchView.setQuery("", false);
        SearchView searchView2 = findViewById(ViewIds.searchView);
        searchView2.clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), this.<SearchView>findViewById(ViewIds.searchView));
    }

    // With false (status change) the vehicle selection is applied while the dialog stays open.
    public final void applySelection(boolean isVisible) {
        // All three values are read before validation. Company is checked first, then branch, so
        // the status path (false) also needs both to be non-empty before any vehicle work happens.
        String companyText = getCompanySelector().getSelectedValueString();
        String vehicleText = getFilterRepository().getCheckedIds();
        String branchIds = getBranchSelector().getSelectedIdsString();

        if (Intrinsics.areEqual((Object) companyText, (Object) "")) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String string3 = getContext().getString(R.string.please_select_company);
            companion.showToast(context, string3);
        } else if (Intrinsics.areEqual((Object) branchIds, (Object) "")) {
            AppUtils.Companion companion3 = AppUtils.Companion;
            Context context3 = getContext();
            String string5 = getContext().getString(R.string.please_select_branch);
            companion3.showToast(context3, string5);
        } else if (!isVisible) {
            // Runs before getCheckedIds is read again, so the ids saved below come after the
            // refresh rather than from vehicleText read at the top.
            getFilterRepository().refreshCheckStates();
            String checkedVehicleIds = getFilterRepository().getCheckedIds();

            setSavedVehicleIds(checkedVehicleIds);
            setVehicleIds(checkedVehicleIds);

            // Marks each item checked when its id is among the selected vehicle ids
            Set<Integer> keys = checkedItems.keySet();
            // Matching is by exact string: with checkedVehicleIds "12,40", key 12 becomes checked
            // and key 7 unchecked. An empty string splits into one empty element, so every entry
            // ends up unchecked.
            List<String> listChecked = StringsKt.split(checkedVehicleIds, new String[]{","}, false, 0);
            for (Integer key : keys) {
                FilterLiveTrackingCheck filterLiveTrackingCheck = checkedItems.get(key);
                if (filterLiveTrackingCheck != null) {
                    filterLiveTrackingCheck.setChecked(listChecked.contains(String.valueOf(key.intValue())));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }

            // The listener gets the table even when no vehicle is checked; resetAndLoad then runs
            // while the dialog stays open.
            OnFilterApplyListener onFilterApplyListener = this.listener;
            if (onFilterApplyListener != null) {
                onFilterApplyListener.onFilterChanged(checkedItems);
            }
            resetAndLoad();

            // At most one no-vehicle toast appears between setStatus calls, because noVehicleToast
            // stays set after the first; it uses the long duration and translated text.
            if (Intrinsics.areEqual((Object) checkedVehicleIds, (Object) "") && noVehicleToast == null) {
                GeofenceActivity mContext2 = getContext2();
                Translator translator = Translator.INSTANCE;
                String string6 = getContext().getString(R.string.no_vehicle_found);
                noVehicleToast = Toast.makeText(mContext2, translator.translate(string6), 1);
                Toast toast = noVehicleToast;
                if (toast != null) {
                    toast.show();
                }
            }
        } else if (!Intrinsics.areEqual((Object) vehicleText, (Object) "")) {
            // The explicit apply needs a network connection and a listener; with no listener
            // nothing is saved and the dialog stays open.
            if (NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
                if (this.listener != null) {
                    // Syncs the repository's check states, then stores the selection both as saved
                    // ids, which restoreFilters later reads, and as current ids.
                    getFilterRepository().syncCheckStates();
                    setSavedBranchIds(companyText);
                    setSelectedVehicleIds(branchIds);
                    setSavedVehicleIds(vehicleText);
                    setCompanyIds(companyText);
                    setBranchIds(branchIds);
                    setVehicleIds(vehicleText);

                    Set<Integer> keys2 = checkedItems.keySet();
                    // Same id matching as the status path, but against vehicleText read before
                    // validation, which is known to be non-empty here.
                    List<String> listChecked2 = StringsKt.split(vehicleText, new String[]{","}, false, 0);
                    for (Integer key2 : keys2) {
                        FilterLiveTrackingCheck statusReportCheck2 = checkedItems.get(key2);
                        if (statusReportCheck2 != null) {
                            statusReportCheck2.setChecked(listChecked2.contains(String.valueOf(key2.intValue())));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }

                    // Notifies the listener first, then closes, then reloads and refilters the
                    // vehicle list for the next show.
                    this.listener.onFilterChanged(checkedItems);
                    AppUtils.Companion.hideKeyboard(getContext(), this.<SearchView>findViewById(ViewIds.searchView));
                    if (isShowing()) {
                        dismiss();
                    }
                    resetAndLoad();
                    setItems(checkedItems, liveItems);
                }
            } else {
                // Short toast; nothing is saved, so a later back press still restores the previous
                // ids.
                Toast.makeText(getContext(), getContext().getString(R.string.no_internet), 0).show();
            }
        } else {
            // Reached on explicit apply when no vehicle is checked.
            AppUtils.Companion companion2 = AppUtils.Companion;
            Context context2 = getContext();
            String string4 = getContext().getString(R.string.please_select_vehicle);
            companion2.showToast(context2, string4);
        }
    }

    /**
     * Clears the toast guard, stores the new status and has the base dialog apply its filters. It
     * then runs the status path of applySelection, so the listener gets the updated table without
     * the dialog closing, unless the company or branch check stops it first.
     */
    public final void setStatus(String status) {
        noVehicleToast = null;
        statusFilter = status;
        BranchVehicleFilterDialog.applyFilters$default(this, false, 1, null);
        applySelection(false);
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, then restoreFilters discards unsaved choices, just as the
        // navigation icon does.
        super.onBackPressed();
        restoreFilters();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Every tab switch starts with an empty, unfocused search box, the no-data text hidden and
        // the search row visible.
        SearchView searchView = findViewById(ViewIds.searchView);
        searchView.setQuery("", false);
        SearchView searchView2 = findViewById(ViewIds.searchView);
        searchView2.clearFocus();

        AppUtils.Companion.hideKeyboard(getContext(), this.<SearchView>findViewById(ViewIds.searchView));
        CustomTextView tv_no_data = findViewById(ViewIds.tv_no_data);
        tv_no_data.setVisibility(View.INVISIBLE);
        SearchView searchView3 = findViewById(ViewIds.searchView);
        searchView3.setVisibility(View.VISIBLE);
        View view_searchview = findViewById(ViewIds.view_searchview);
        view_searchview.setVisibility(View.VISIBLE);

        // Any id other than branch or company, including the vehicle button, binds the vehicle
        // repository and reapplies the checked table with the current query and status.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId != R.id.rbBranch) {
            if (checkedRadioButtonId != R.id.rbCompany) {
                getFilterRepository().clearSearch();
                BaseRecyclerView vehicleSelector = findViewById(ViewIds.recyclerFilter);
                vehicleSelector.setAdapter(getFilterRepository());
                setItems(checkedItems, liveItems);
            } else {
                getCompanySelector().resetFilter();
                BaseRecyclerView companySelector = findViewById(ViewIds.recyclerFilter);
                companySelector.setAdapter(getCompanySelector());

                BaseRecyclerView recyclerFilter = findViewById(ViewIds.recyclerFilter);
                // Posted so the scroll runs after the recycler has taken the new adapter; it moves
                // only when exactly one company is selected, to that company's position.
                recyclerFilter.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (getCompanySelector().getSelectedCount() == 1) {
                            int position = getCompanySelector().getFirstSelectedIndex();
                            BaseRecyclerView recyclerFilter = findViewById(ViewIds.recyclerFilter);
                            recyclerFilter.smoothScrollToPosition(position);
                        }
                    }
                });
            }
        } else {
            getBranchSelector().resetFilter();
            BaseRecyclerView branchSelector = findViewById(ViewIds.recyclerFilter);
            branchSelector.setAdapter(getBranchSelector());
        }
        updateLabels();
    }

    @Override
    public void show() {
        super.show();
        // Labels are refreshed after the base show, so the three counts match the adapters at the
        // moment the dialog appears.
        updateLabels();
    }

    /**
     * Given to each adapter filter call: a result count of 0 shows the no-data text, and any other
     * count hides it with GONE.
     */
    private final class FilterCompleteListener implements Filter.FilterListener {
        @Override
        public void onFilterComplete(int count) {
            CustomTextView tv_no_data = findViewById(ViewIds.tv_no_data);
            tv_no_data.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private final class QueryTextListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextChange(String newText) {
            // Saved before filtering so later setItems calls reuse the same text for the vehicle
            // list.
            query = newText;
            RadioGroup rgGrpFilter = findViewById(ViewIds.rgGrpFilter);
            int checkedRadioButtonId = rgGrpFilter.getCheckedRadioButtonId();
            // Sends the text to the filter of whichever tab is checked; anything but branch or
            // company goes to the vehicle repository.
            if (checkedRadioButtonId != R.id.rbBranch) {
                if (checkedRadioButtonId != R.id.rbCompany) {
                    getFilterRepository().getFilter().filter(newText, new LiveTrackingFilterDialog.FilterCompleteListener());
                } else {
                    getCompanySelector().getFilter().filter(newText, new LiveTrackingFilterDialog.FilterCompleteListener());
                }
            } else {
                getBranchSelector().getFilter().filter(newText, new LiveTrackingFilterDialog.FilterCompleteListener());
            }
            // Returning true marks the change as handled.
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting only hides the keyboard, because filtering already happens on each text
            // change.
            AppUtils.Companion.hideKeyboard(getContext2(), LiveTrackingFilterDialog.this.<SearchView>findViewById(ViewIds.searchView));
            return true;
        }
    }
}
