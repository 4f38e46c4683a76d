/*
 * Runs a filter dialog with company, branch and device type tabs that share one search box and one
 * list. The checked radio button decides which adapter the list shows and which adapter the query
 * filters. Device types arrive through setItems, which keeps the caller's list for the adapter and
 * a copied snapshot in displayedItems. The toolbar's apply action checks that each selection is
 * non-empty and stores the id strings through the inherited setters. It then reports them to the
 * SelectionListener. The close icon and back restore the stored ids and the snapshot.
 */
package welratec.trakzee.widget.filter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.adapter.DeviceModelFilterAdapter;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.models.DeviceTypeItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

public final class FilterDialog3 extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener, DeviceModelFilterAdapter.DeviceCheckListener {

    /**
     * allItems is the list last given to setItems, which is also handed to the adapter.
     * displayedItems holds new DeviceTypeItem copies of the last committed state, and
     * resetAndDismiss rebuilds the list from them.
     */
    private ArrayList<DeviceTypeItem> allItems, displayedItems;
    /**
     * May be null. In that case apply neither stores the ids nor calls back, but it still
     * dismisses.
     */
    private final SelectionListener listener;
    private DeviceModelFilterAdapter deviceAdapter;

    public FilterDialog3(GeofenceActivity mContext, SelectionListener selectionListener) {
        super(mContext);
        this.listener = selectionListener;
        this.displayedItems = new ArrayList<>();
        this.allItems = new ArrayList<>();
        this.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.filter_fragment_poi, (ViewGroup) null));
        SearchView searchView = findViewById(ViewIds.searchView);
        customizeSearchView(searchView);
        this.allItems = new ArrayList<>();
        this.displayedItems = new ArrayList<>();
        RadioButton rbPoiType = findViewById(ViewIds.rbPoiType);
        rbPoiType.setText(mContext.getString(R.string.device_type));
        RadioGroup radioGroup = findViewById(ViewIds.rgGrpFilter);
        radioGroup.setOnCheckedChangeListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        RecyclerView recyclerView = findViewById(ViewIds.recyclerFilter);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.deviceAdapter = new DeviceModelFilterAdapter(mContext);
        // A device type matches the search by its model string, read through ModelLabelFunction.
        this.deviceAdapter.addFilters(new FilterableRecyclerAdapter.TextProvider[]{new ModelLabelFunction()});
        SearchView search_query = findViewById(ViewIds.searchView);
        search_query.setOnQueryTextListener(new QueryListener());
        this.deviceAdapter.setOnCheckedListener(this);
        resetAndLoad();
        CustomToolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle(mContext.getString(R.string.filter));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_apply) {
                    applySelection();
                }
                return false;
            }
        });
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAndDismiss();
            }
        });
        RadioButton rbCompany = findViewById(ViewIds.rbCompany);
        // The group listener is already registered, so checking this button runs onCheckedChanged
        // and attaches the company adapter, unless the layout already had it checked.
        rbCompany.setChecked(true);
        // Refreshes the tab counts each time the dialog is shown, because selections can change
        // while it is hidden.
        setShowCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                updateTabTitles();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Validates the three selections, then stores and reports them, closes the dialog and
     * refreshes the snapshot, in that order.
     */
    private void applySelection() {
        String sCompanyIds = getCompanySelector().getSelectedValueString();
        String sDeviceTypeIds = deviceAdapter.getSelectedIdsString();
        String sBranchIds = getBranchSelector().getSelectedIdsString();
        String selectedIds = sDeviceTypeIds;

        // Device type is checked first, then company, then branch, and only the first empty
        // selection is reported. For example, if both device type and company are empty, only the
        // device type toast shows.
        if (otherIsRequired(selectedIds)) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_device_type));
        } else if (otherIsRequired(sCompanyIds)) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_company));
        } else if (otherIsRequired(sBranchIds)) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_branch));
        } else if (NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            Log.e("SSS", "sCompanyIds : " + sCompanyIds);
            if (listener != null) {
                // resetAndDismiss later copies branchIds into savedBranchIds and companyIds into
                // selectedVehicleIds. Because of that, the values written here come back unchanged
                // on cancel.
                setBranchIds(sCompanyIds);
                setCompanyIds(sBranchIds);
                setSavedBranchIds(sCompanyIds);
                setSelectedVehicleIds(sBranchIds);
                listener.onSelected(sCompanyIds, getBranchSelector().getSelectedIdsString(), sDeviceTypeIds);
            }

            AppUtils.Companion.hideKeyboard(getContext(), findViewById(ViewIds.searchView));
            if (isShowing()) {
                dismiss();
            }

            resetAndLoad();
            // Rebuilds the snapshot from allItems, so a later cancel restores this applied state
            // rather than an older one.
            displayedItems.clear();
            for (DeviceTypeItem item : allItems) {
                int id = item.component1();
                String deviceModel = item.component2();
                boolean isSelected = item.component3();
                displayedItems.add(new DeviceTypeItem(id, deviceModel, isSelected));
            }
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels pending changes by restoring the ids and device types that were stored at the last
     * apply or setItems, then closes the dialog.
     */
    private void resetAndDismiss() {
        setSavedBranchIds(getBranchIds());
        setSelectedVehicleIds(getCompanyIds());

        resetAndLoad();
        // Restore the device types from the saved copy
        ArrayList<DeviceTypeItem> newItems = new ArrayList<>();
        // Fresh copies are built because setItems takes ownership of the list it receives and
        // clears displayedItems before refilling it.
        for (DeviceTypeItem item : displayedItems) {
            int id = item.component1();
            String deviceModel = item.component2();
            boolean isSelected = item.component3();
            newItems.add(new DeviceTypeItem(id, deviceModel, isSelected));
        }
        setItems(newItems);

        AppUtils.Companion.hideKeyboard(getContext(), findViewById(ViewIds.searchView));
        // The isShowing guard skips a second dismiss when the dialog has already closed, for
        // example through back.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Each label gets its live count appended. A company label with two companies selected reads
     * as the company string followed by " ( 2 )".
     */
    private void updateTabTitles() {
        RadioButton rbPoiType = findViewById(ViewIds.rbPoiType);
        rbPoiType.setText(getContext().getString(R.string.device_type) + " " + "( " + deviceAdapter.getSelectedCount() + " )");

        RadioButton rbCompany = findViewById(ViewIds.rbCompany);
        rbCompany.setText(getContext().getString(R.string.company) + " " + "( " + getCompanySelector().getSelectedCount() + " )");

        RadioButton rbBranch = findViewById(ViewIds.rbBranch);
        rbBranch.setText(getContext().getString(R.string.branch) + " " + "( " + getBranchSelector().getSelectedCount() + " )");
    }

    @Override
    public void onSelectionChanged() {
        updateTabTitles();
    }

    /**
     * The given list becomes both the adapter's data and allItems, so later selections in the
     * adapter are made on it. displayedItems gets separate copies.
     */
    public final void setItems(ArrayList<DeviceTypeItem> alAlertType) {
        this.allItems = alAlertType;
        displayedItems.clear();
        deviceAdapter.clearFilter();
        deviceAdapter.setFilterItems(alAlertType);

        for (DeviceTypeItem item : alAlertType) {
            int id = item.component1();
            String deviceModel = item.component2();
            boolean isSelected = item.component3();
            displayedItems.add(new DeviceTypeItem(id, deviceModel, isSelected));
        }
    }

    @Override
    public void dismiss() {
        // The search box is cleared after closing, so the next opening starts unfiltered.
        super.dismiss();
        SearchView search_query = findViewById(ViewIds.searchView);
        search_query.setQuery("", false);
        search_query.clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), findViewById(ViewIds.searchView));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dialog back handling runs first, and resetAndDismiss then restores the stored selection.
        resetAndDismiss();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SearchView search_query = findViewById(ViewIds.searchView);
        search_query.setQuery("", false);
        search_query.clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), findViewById(ViewIds.searchView));
        CustomTextView tv_no_data = findViewById(ViewIds.tv_no_data);
        tv_no_data.setVisibility(View.INVISIBLE);
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbCompany:
                getCompanySelector().resetFilter();
                BaseRecyclerView recyclerFilter = findViewById(ViewIds.recyclerFilter);
                recyclerFilter.setAdapter(getCompanySelector());
                // Posted so the scroll runs after the new adapter is attached. It only scrolls
                // when exactly one item is selected; with zero or several, the list stays at the
                // top.
                findViewById(ViewIds.recyclerFilter).post(new Runnable() {
                    @Override
                    public final void run() {
                        if (getCompanySelector().getSelectedCount() == 1) {
                            RecyclerView recyclerView = findViewById(ViewIds.recyclerFilter);
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
                            }
                        }
                    }
                });
                break;
            case R.id.rbPoiType:
                deviceAdapter.clearFilter();
                BaseRecyclerView recycler_filter = findViewById(ViewIds.recyclerFilter);
                recycler_filter.setAdapter(deviceAdapter);
                findViewById(ViewIds.recyclerFilter).post(new Runnable() {
                    @Override
                    public final void run() {
                        if (deviceAdapter.getSelectedCount() == 1) {
                            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).smoothScrollToPosition(deviceAdapter.getFirstSelectedPosition());
                        }
                    }
                });
                break;
            // Covers rbBranch and any other id. The branch list gets no scroll-to-selection step.
            default:
                getBranchSelector().resetFilter();
                BaseRecyclerView recyclerFilterDefault = findViewById(ViewIds.recyclerFilter);
                recyclerFilterDefault.setAdapter(getBranchSelector());
                break;
        }
    }

    /**
     * True only when the string is exactly empty, which means nothing is selected. A null string
     * returns false and passes the check.
     */
    private boolean otherIsRequired(String selectedIds) {
        return Intrinsics.areEqual(selectedIds, "");
    }

    public interface SelectionListener {
        void onSelected(String companyIds, String branchIds, String deviceTypeIds);
    }

    /**
     * Sends each query change to the adapter of the checked tab and shows the no-data text when
     * nothing matches.
     */
    private final  class QueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String newText) {
            AppUtils.Companion.hideKeyboard(getActivityContext(), (SearchView) findViewById(ViewIds.searchView));
            // Returning true marks the submit as handled, so it only hides the keyboard.
            return true;
        }

        @Override
        public boolean onQueryTextChange(final String newText) {
            RadioGroup radioGroup = findViewById(ViewIds.rgGrpFilter);
            // The checked button is read on every keystroke, so the query always filters the list
            // that is currently shown.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.rbCompany:
                    getCompanySelector().getFilter().filter(newText, new QueryListener.FilterCompleteListener());
                    break;
                case R.id.rbPoiType:
                    deviceAdapter.getFilter().filter(newText, new QueryListener.FilterCompleteListener());
                    break;
                default:
                    getBranchSelector().getFilter().filter(newText, new QueryListener.FilterCompleteListener());
                    break;
            }
            return true;
        }

        private final class FilterCompleteListener implements Filter.FilterListener {
            @Override
            public void onFilterComplete(int count) {
                CustomTextView tv_no_data = findViewById(ViewIds.tv_no_data);
                // A count of zero shows the no-data text. Any match removes it from layout with
                // GONE, while tab switches use INVISIBLE.
                tv_no_data.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
