/*
 * Runs a filter dialog where the user picks a company, a branch, a driver and ADAS events; a radio
 * group chooses which of the four lists fills the one shared recycler view, and the search view
 * filters whichever list is showing. Changing the company or branch resets the selections that
 * depend on it and rebuilds the driver list from all loaded drivers through filterDrivers.
 * Applying checks that all four selections are non-empty and that the network is up, then saves
 * them as the committed state and passes them to the search listener. Cancel and back both restore
 * that committed state, including ADAS flags kept as copies in selectedAdasEvents.
 */
package welratec.trakzee.widget.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import app.adapter.AdasEventFilterAdapter;
import app.adapter.DriverFilterAdapter;
import app.ids.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.models.AdasEventFilterModel;
import welratec.trakzee.models.DriverItem;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;
import welratec.trakzee.widget.branchfilter.selector.FilterAdapter;
import welratec.trakzee.widget.branchfilter.selector.SingleFilterAdapter;

public final class AdasFilterDialog extends BranchVehicleFilterDialog implements
        RadioGroup.OnCheckedChangeListener,
        DriverFilterAdapter.ChildCheckListener,
        AdasEventFilterAdapter.OnChildCheckChangeListener,
        SingleFilterAdapter.SingleChildCheckListener,
        FilterAdapter.ChildCheckListener {

    private final DriverFilterAdapter driverAdapter;
    private final AdasEventFilterAdapter adasEventAdapter;
    /**
     * Called on a successful apply with company ids, branch ids, driver ids and ADAS ids, in that
     * order; it may be left null, and applyFilter then skips the call.
     */
    private Function4<
            ? super String, ? super String,
            ? super String, ? super String, Unit> onSearchListener;
    /**
     * Every driver passed to addDrivers; filterDrivers reads this list to build the visible list
     * and never removes from it.
     */
    private ArrayList<DriverItem.Driver> drivers = new ArrayList<>();
    /**
     * Working ADAS list whose check flags the user edits; applyFilter copies it into the snapshot.
     */
    private ArrayList<AdasEventFilterModel> adasEvents = new ArrayList<>();
    /**
     * Snapshot of the last committed ADAS flags, held as separate copies so that edits to the
     * working list do not change it.
     */
    private ArrayList<AdasEventFilterModel> selectedAdasEvents = new ArrayList<>();
    /**
     * Driver ids from the last apply; cancelAndRestore copies them back into checkedDriverIds.
     */
    private String selectedDriverId = "0";
    /**
     * Working driver selection; "0" makes filterDrivers check every driver in the visible list,
     * otherwise it holds comma-separated driver ids.
     */
    private String checkedDriverIds = "0";

    public AdasFilterDialog(GeofenceActivity baseActivity) {
        super(baseActivity);

        View view = LayoutInflater.from(
                getContext()
        ).inflate(R.layout.filter_fragment_adas, null);

        setContentView(view);

        customizeSearchView(findViewById(ViewIds.searchView));
        ((SearchView) findViewById(ViewIds.searchView))
                .setOnQueryTextListener(new SearchQueryListener());

        ((CustomToolbar) findViewById(ViewIds.toolbar))
                .setTitle(getContext2().getString(R.string.filter));

        ((CustomToolbar) findViewById(ViewIds.toolbar))
                .inflateMenu(R.menu.menu_filter_apply);

        ((CustomToolbar) findViewById(ViewIds.toolbar))
                .setOnMenuItemClickListener(
                        menuItem -> {
                            if (menuItem.getItemId() == R.id.menu_apply) {
                                applyFilter();
                            }
                            // Returning false leaves the menu event unconsumed; only menu_apply
                            // triggers any action.
                            return false;
                        }
                );

        ((CustomToolbar) findViewById(ViewIds.toolbar))
                .setNavigationOnClickListener(
                        view1 -> cancelAndRestore()
                );

        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext2());

        ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setLayoutManager(layoutManager);

        // Company, branch and driver lists all allow one choice at a time.
        getCompanySelector().setSingleSelect(true);

        getBranchSelector().setSingleSelect(true);

        driverAdapter = new DriverFilterAdapter(getContext2());

        driverAdapter.setSingleSelect(true);

        adasEventAdapter = new AdasEventFilterAdapter(getContext2());

        getCompanySelector().setOnChildCheckChange(this);

        getBranchSelector().setOnChildCheckChange(this);

        driverAdapter.setChildCheckListener(this);

        adasEventAdapter.setChildCheckChangeListener(this);

        // Search text for drivers is their name, and for ADAS events their event name.
        driverAdapter.addFilters(
                 new DriverNameMapper()
         );

        adasEventAdapter.addFilters(
                new AdasEventNameMapper()
        );

        resetAndLoad();

        RadioButton companyButton = findViewById(ViewIds.rbCompany);

        // This must come after the radio group listener is set, so that checking the company
        // button fires onCheckedChanged and attaches the company list as the first one shown.
        companyButton.setChecked(true);
    }

    /**
     * Called when a driver is checked; records the driver adapter's selected ids as the working
     * driver selection.
     */
    @Override
    public void onChildCheckChanged3() {
        checkedDriverIds = driverAdapter.getSelectedIdsString();
    }

    /**
     * When the company selector's value differs from the saved one (compared ignoring case),
     * vehicle and driver selections fall back to "0" (all) and the new value is saved. The driver
     * list is then rebuilt for the new company.
     */
    @Override
    public void onChildCheckChanged2(boolean isall) {
        if(!StringsKt.equals(getSavedBranchIds(),
                getCompanySelector().getSelectedValueString(), true)){

            setSelectedVehicleIds("0");
            checkedDriverIds = "0";
            setSavedBranchIds(getCompanySelector().getSelectedValueString());
        }

        applyFilters(true);
        filterDrivers();
    }

    /**
     * Relabels the ADAS radio button with the selected count, e.g. the label text followed by "( 3
     * )" when three events are checked.
     */
    @Override
    public void onChildCheckChanged() {
        RadioButton adasEventButton = findViewById(ViewIds.rbADASEvent);

        String text = getContext2()
                .getString(R.string.adas_event_name) + " ";

        adasEventButton.setText(
                text+"( "+adasEventAdapter.getSelectedCount()+" )"
        );
    }

    /**
     * When the branch selector's ids differ from the stored vehicle ids, the driver selection
     * falls back to "0" and the new ids are stored, before the driver list is rebuilt.
     */
    @Override
    public void onChildCheckChanged(boolean isall) {
        if(!StringsKt.equals(getSelectedVehicleIds(),
                getBranchSelector().getSelectedIdsString(), true)){

            checkedDriverIds = "0";
            setSelectedVehicleIds(getBranchSelector().getSelectedIdsString());
        }

        applyFilters(false);
        filterDrivers();
    }

    /**
     * Clears the query without submitting it and hides the keyboard, so the next opening starts
     * with an empty search box.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();

        AppUtils.Companion.hideKeyboard(
                getContext(),
                findViewById(ViewIds.searchView)
        );
    }

    /**
     * Back leaves uncommitted edits behind by restoring the last applied state.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        cancelAndRestore();
    }

    /**
     * Restores company, branch, driver and ADAS selections to what the last apply committed, then
     * closes the dialog.
     */
    private void cancelAndRestore()
    {
        // Loading is set only when the dialog is initialized and the account is not
        // single-vehicle.
        boolean applyEnabled = isInitialized()
                && (!AppUtils.Companion.isSingleVehicle());

        getViewModel().setLoading(applyEnabled);

        // Integer.parseInt needs each committed id string to hold a single integer, such as "0" or
        // "5"; a comma-separated value would throw NumberFormatException.
        getCompanySelector().selectPosition(Integer.parseInt(getCompanyIds()));
        getBranchSelector().selectPosition(Integer.parseInt(getBranchIds()));
        driverAdapter.setSelectedDriverId(Integer.parseInt(selectedDriverId));

        // Working ids are reset to the committed ones, so a later company or branch change
        // compares against the applied values.
        setSavedBranchIds(getCompanyIds());
        setSelectedVehicleIds(getBranchIds());
        checkedDriverIds = selectedDriverId;

        adasEventAdapter.clearItems();

        ArrayList<AdasEventFilterModel> adasIncidents = new ArrayList<>();

        // Fresh copies keep the snapshot unchanged while the user edits the restored list again.
        for (AdasEventFilterModel adasEvent : selectedAdasEvents) {

            adasIncidents.add(new AdasEventFilterModel(
                    adasEvent.getAdasEventId(),
                    adasEvent.getAdasEvent(),
                    adasEvent.isCheck())
            );
        }

        adasEventAdapter.setItemsWithAllOption(adasIncidents);

        // The working list is replaced by the restored copies, which are the ones the adapter was
        // just given.
        adasEvents.clear();
        adasEvents = adasIncidents;

        AppUtils.Companion.hideKeyboard(
                getContext(),
                findViewById(ViewIds.searchView)
        );

        // Dismiss only when showing, so a back press that has already closed the dialog does not
        // dismiss it twice.
        if (isShowing())
            dismiss();
    }

    public final void setOnSearchListener(
            Function4<? super String, ? super String,
                    ? super String, ? super String, Unit> onSearchListener
    ) {
        this.onSearchListener = onSearchListener;
    }

    /**
     * Appends without removing duplicates, then rebuilds the visible list under the current
     * selections.
     */
    public final void addDrivers(ArrayList<DriverItem.Driver> driverData) {
        drivers.addAll(driverData);

        filterDrivers();
    }

    /**
     * Takes a new ADAS list: the incoming list itself becomes the working list, and copies of its
     * flags become the committed snapshot, so a cancel right after loading restores these initial
     * flags.
     */
    public final void setAdasEvents(ArrayList<AdasEventFilterModel> data) {

        selectedAdasEvents.clear();
        adasEventAdapter.clearFilter();
        adasEvents = data;

        adasEventAdapter.setItemsWithAllOption(data);

        for (AdasEventFilterModel adas : data) {
            AdasEventFilterModel adasEvent = new AdasEventFilterModel(
                    adas.getAdasEventId(),
                    adas.getAdasEvent(),
                    adas.isCheck()
            );

            selectedAdasEvents.add(adasEvent);
        }

        // Redraws rows whose check flags came in with the data.
        adasEventAdapter.notifyDataSetChanged();

        // Same count label as onChildCheckChanged, refreshed for the new data.
        RadioButton adasEventButton = findViewById(ViewIds.rbADASEvent);

        String text = getContext2()
                .getString(R.string.adas_event_name) + " ";

        adasEventButton.setText(
                text+"( "+adasEventAdapter.getSelectedCount()+" )"
        );

    }

    /**
     * Builds the driver list to show from all loaded drivers. For example, branch ids "12,15" keep
     * drivers whose branch id is 12 or 15. With branch "0" and company "3,7", it keeps drivers
     * whose company id is 3 or 7. With both at "0", it keeps every driver.
     */
    private void filterDrivers() {

        // A limit of 0 means no limit on the number of parts; a string with no comma gives a
        // one-element list.
        List<String> vehicleIds = StringsKt.split(
                getBranchSelector().getSelectedIdsString(),
                new String[]{","},
                false,
                0);

        List<String> branchIds = StringsKt.split(
                getCompanySelector().getSelectedValueString(),
                new String[]{","},
                false,
                0);

        // Computed for every call, but used only when the branch selector holds specific ids.
        List<DriverItem.Driver> vehicleDrivers = new ArrayList<>();
        for (DriverItem.Driver driver : this.drivers) {
            if (vehicleIds.contains(String.valueOf(driver.getBranchId()))) {
                vehicleDrivers.add(driver);
            }
        }

        // "0" stands for "all" on both selectors
        List<DriverItem.Driver> filteredList;
        if (Intrinsics.areEqual(getBranchSelector().getSelectedIdsString(), "0") && Intrinsics.areEqual(getCompanySelector().getSelectedValueString(), "0")) {
            filteredList = new ArrayList<>(this.drivers);
        } else {
            List<DriverItem.Driver> selectedDrivers;
            if (Intrinsics.areEqual(getBranchSelector().getSelectedIdsString(), "0")) {
                selectedDrivers = new ArrayList<>();
                for (DriverItem.Driver driver : this.drivers) {
                    if (branchIds.contains(String.valueOf(driver.getCompanyId()))) {
                        selectedDrivers.add(driver);
                    }
                }
            } else {
                selectedDrivers = vehicleDrivers;
            }

            filteredList = selectedDrivers;
        }

        // Check flags are set on the shared driver objects, so they also change in the drivers
        // list.
        if (StringsKt.equals(checkedDriverIds, "0", true)) {
            for (DriverItem.Driver driver : filteredList) {
                driver.setCheck(true);
            }
        } else {
            // For example, "4,9" checks the drivers with ids 4 and 9 and unchecks all others in
            // the visible list.
            List<String> items = StringsKt.split(
                    checkedDriverIds,
                    new String[]{","},
                    false,
                    0);

            for (DriverItem.Driver driver : filteredList) {
                driver.setCheck(items.contains(String.valueOf(driver.getDriverId())));
            }
        }

        // The adapter gets its own list copy; setSelectedDriverId again needs checkedDriverIds to
        // parse as one integer.
        driverAdapter.setData(new ArrayList<>(filteredList));
        driverAdapter.setSelectedDriverId(Integer.parseInt(checkedDriverIds));
    }

    /**
     * Switches the shared recycler view to the list of the checked tab. It first empties the
     * search box, hides the keyboard and the no-data label, and resets the chosen list's filter,
     * so that a query from the previous tab does not carry over.
     */
    @Override
    public void onCheckedChanged(
            @NonNull RadioGroup radioGroup,
            int i) {

        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();

        AppUtils.Companion.hideKeyboard(
                getContext(),
                findViewById(ViewIds.searchView)
        );

        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        searchView.setVisibility(View.VISIBLE);

        CustomTextView tv_no_data = (CustomTextView) findViewById(ViewIds.tv_no_data);
        tv_no_data.setVisibility(View.INVISIBLE);

        if (radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            getCompanySelector().resetFilter();

            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter))
                    .setAdapter(getCompanySelector());

            // When exactly one entry is selected, the list scrolls to it so the current choice is
            // in view.
            if (getCompanySelector().getSelectedCount() == 1) {
                BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
                baseRecyclerView.smoothScrollToPosition(
                        getCompanySelector().getFirstSelectedIndex()
                );
            }

        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
            getBranchSelector().resetFilter();

            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter))
                    .setAdapter(getBranchSelector());

            if (getBranchSelector().getSelectedCount() == 1) {
                BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
                baseRecyclerView.smoothScrollToPosition(
                        getBranchSelector().getFirstSelectedIndex()
                );
            }

        }
        else if (radioGroup.getCheckedRadioButtonId() == R.id.rbDriver) {
            // Drivers are refiltered through the adapter's own applyFilter, while ADAS events have
            // their filter cleared.
            driverAdapter.applyFilter();

            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter))
                    .setAdapter(driverAdapter);

            if (driverAdapter.getSelectedCount() == 1) {
                BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
                baseRecyclerView.smoothScrollToPosition(
                        driverAdapter.getFirstCheckedIndex()
                );
            }

        }
        else if (radioGroup.getCheckedRadioButtonId() == R.id.rbADASEvent) {
            adasEventAdapter.clearFilter();

            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter))
                    .setAdapter(adasEventAdapter);

            if (adasEventAdapter.getSelectedCount() == 1) {
                BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
                baseRecyclerView.smoothScrollToPosition(
                        adasEventAdapter.getFirstCheckedIndex()
                );
            }

        }

    }

    /**
     * Collects the four selections and commits them only if none is empty and the network is
     * available. Otherwise it shows a toast for the first empty field, checked in the order
     * company, branch, driver, ADAS, or a no-internet toast, and leaves the dialog open.
     */
    private void applyFilter() {
        String branchIds = "";
        String adasIds = "";
        String driverIds = "";

        String companyIds = getCompanySelector().getSelectedValueString();

        // An empty branch or driver list yields "", which then stops the apply with a toast.
        if(getBranchSelector().getAllItems().isEmpty()){
            branchIds = "";
        }
        else {
            branchIds = getBranchSelector().getSelectedIdsString();
        }

        if(driverAdapter.getAllItems().isEmpty()){
            driverIds = "";
        }
        else {
            driverIds = driverAdapter.getSelectedIdsString();
        }

        adasIds = ((AdasEventFilterAdapter) adasEventAdapter).getSelectedIdsString();

        // A checked first entry means all events are selected
        if (adasEventAdapter.getDisplayItems().size() > 0) {
            if (((AdasEventFilterAdapter) adasEventAdapter).getDisplayItems().get(0).isCheck()) {
                adasIds = "0";
            }
        }

        if(Intrinsics.areEqual(companyIds, "")){
            AppUtils.Companion.showToast(
                    getContext(),
                    getContext().getString(R.string.please_select_company)
            );
        }
        else if(Intrinsics.areEqual(branchIds, "")){
            AppUtils.Companion.showToast(
                    getContext(),
                    getContext().getString(R.string.please_select_branch)
            );
        }
        else if(Intrinsics.areEqual(driverIds, "")){
            AppUtils.Companion.showToast(
                    getContext(),
                    getContext().getString(R.string.please_select_driver)
            );
        }
        else if(Intrinsics.areEqual(adasIds, "")){
            AppUtils.Companion.showToast(
                    getContext(),
                    getContext().getString(R.string.please_select_Adas_event)
            );
        }
        else {
            // Nothing below changes state unless the network check passes.
            boolean isNetworkAvailable = NetworkUtils.INSTANCE
                    .isNetworkAvailable(getContext());

            if (isNetworkAvailable) {
                // Company and branch ids are stored twice: once as the values cancel restores, and
                // once as the working values that later change handlers compare against.
                setInitialized(false);
                selectedDriverId = driverIds;
                checkedDriverIds = driverIds;

                setCompanyIds(companyIds);
                setBranchIds(branchIds);

                setSavedBranchIds(companyIds);
                setSelectedVehicleIds(branchIds);

                if(onSearchListener!=null){
                    onSearchListener.invoke(
                            companyIds,
                            branchIds,
                            driverIds,
                            adasIds
                    );
                }

                // Snapshot of the applied ADAS flags, copied item by item so that later edits do
                // not change it.
                selectedAdasEvents.clear();

                for (AdasEventFilterModel adasEvent : adasEvents) {
                    selectedAdasEvents.add(new AdasEventFilterModel(
                            adasEvent.getAdasEventId(),
                            adasEvent.getAdasEvent(),
                            adasEvent.isCheck())
                    );

                }

                AppUtils.Companion.hideKeyboard(
                        getContext(),
                        findViewById(ViewIds.searchView)
                );

                if (isShowing())
                    dismiss();

                // The dialog is closed before resetAndLoad is called.
                resetAndLoad();
            } else {
                Toast.makeText(
                        getContext(),
                        getContext().getString(R.string.no_internet),
                        Toast.LENGTH_SHORT
                ).show();
            }

        }

    }

    /**
     * Routes search text to the list of the checked tab.
     */
    private class SearchQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            AppUtils.Companion.hideKeyboard(
                    getContext2(),
                    (SearchView) findViewById(ViewIds.searchView)
            );
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {

            RadioGroup radioGroup = findViewById(ViewIds.rgGrpFilter);

            // A checked id that matches none of the four tabs leaves the text unfiltered.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.rbCompany:
                    getCompanySelector().getFilter().filter(query, new AdasFilterDialog.EmptyResultListener());
                    break;
                case R.id.rbBranch:
                    getBranchSelector().getFilter().filter(query, new AdasFilterDialog.EmptyResultListener());
                    break;
                case R.id.rbDriver:
                    driverAdapter.getFilter().filter(query, new AdasFilterDialog.EmptyResultListener());
                    break;
                case R.id.rbADASEvent:
                    adasEventAdapter.getFilter().filter(query, new AdasFilterDialog.EmptyResultListener());
                    break;

            }

            return true;
        }
    }

    /**
     * Android's Filter runs in the background and reports the match count on the UI thread. A
     * count of 0 shows the no-data label; any other count removes it with GONE, unlike the
     * INVISIBLE used on a tab switch.
     */
    private class EmptyResultListener implements Filter.FilterListener {

        @Override
        public void onFilterComplete(int count) {
            CustomTextView tv_no_data = (CustomTextView) findViewById(ViewIds.tv_no_data);
            tv_no_data.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }

    }

}
