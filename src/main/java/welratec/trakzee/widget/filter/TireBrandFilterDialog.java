/*
 * Builds a filter dialog with company, branch and tire-brand tabs that share one search box and
 * one list, swapping the list's adapter when the radio choice changes. Company and branch rows
 * come from the inherited selectors, and tire-brand rows sit in a TireBrandAdapter seeded from
 * data held on VTSApplication. Apply checks both selectors and the network, stores the picks in
 * inherited id fields, reports them through SelectionListener and dismisses. Back and toolbar
 * navigation instead restore the brand list and position from the last apply or setup. Every apply
 * and discard reloads and rebuilds both brand lists.
 */
package welratec.trakzee.widget.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.adapter.TireBrandAdapter;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.models.TireBrandFilterItem;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

public final class TireBrandFilterDialog extends BranchVehicleFilterDialog implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * Receives, in this order, the company selector's value string, the branch selector's value
     * string and the brand adapter's selected position, as passed by applySelection.
     */
    public interface SelectionListener {
        void onSelected(String companyIds, String branchIds, int brandId);
    }

    /**
     * When null, Apply still validates, but stores nothing and does not dismiss, because all of
     * that work sits inside the null check.
     */
    private final SelectionListener listener;

    /**
     * Live rows for the brand tab; applyTireBrands replaces this list and hands the same list
     * object to the adapter.
     */
    private ArrayList<TireBrandFilterItem> tireBrands;

    // Copy of the last applied tire brands, restored when changes are discarded
    private ArrayList<TireBrandFilterItem> tireBrandsBackup;

    private TireBrandAdapter tireBrandAdapter;

    /**
     * Adapter position recorded at setup and at each apply; discardChanges writes it back, so a
     * pick that was not applied is dropped.
     */
    private int selectedPosition;

    /**
     * Views are not built here; initViews runs from onCreate, so the view-based methods work only
     * after the dialog is created.
     */
    public TireBrandFilterDialog(GeofenceActivity baseActivity, SelectionListener listener) {
        super(baseActivity);
        this.listener = listener;
        this.tireBrands = new ArrayList<>();
        this.tireBrandsBackup = new ArrayList<>();
    }

    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.filter_fragment_tire_brand, null));

        SearchView searchView = findViewById(ViewIds.searchView);
        customizeSearchView(searchView);

        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);


        BaseRecyclerView recycler = findViewById(ViewIds.recyclerFilter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext2()));

        searchView.setOnQueryTextListener(new TireBrandQueryListener());

        // Must exist before applyTireBrands below, which clears and fills it.
        tireBrandAdapter = new TireBrandAdapter(getContext2());

        CustomToolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle(getContext2().getString(R.string.filter));
        toolbar.inflateMenu(R.menu.menu_filter_apply);
        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menu_apply) {
                applySelection();
            }
            // Returning false leaves the menu click unconsumed.
            return false;
        });

        toolbar.setNavigationOnClickListener(v -> discardChanges());



        resetAndLoad();

        // When this is null, the adapter, tireBrands and the backup all stay empty.
        ArrayList<TireBrandFilterItem> savedTireBrands = VTSApplication.getInstance().getTireBrandFilterData();
        if (savedTireBrands != null) {
            applyTireBrands(savedTireBrands);
        }
        // Read after the adapter is filled, so the restore position matches the loaded list.
        this.selectedPosition = tireBrandAdapter.getSelectedPosition();


        CustomRadioButton rb = findViewById(ViewIds.rbCompany);
        // The group listener is already set, so checking this runs onCheckedChanged and makes the
        // company list the first adapter shown.
        rb.setChecked(true);
        // Labels are recomputed through the inherited show callback rather than once here, so the
        // counts track the current selectors.
        setShowCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                updateRadioLabels();
                return Unit.INSTANCE;
            }
        });
    }

    private void updateRadioLabels() {
        CustomRadioButton rbCompany = findViewById(ViewIds.rbCompany);
        // With 2 companies selected this reads, for example, "Company ( 2 )".
        rbCompany.setText(getContext2().getString(R.string.company) + " ( " + getCompanySelector().getSelectedCount() + " )");
        CustomRadioButton rbBranch = findViewById(ViewIds.rbBranch);
        rbBranch.setText(getContext2().getString(R.string.branch) + " ( " + getBranchSelector().getSelectedCount() + " )");


        CustomRadioButton rbTireBrand = findViewById(ViewIds.rbTireBrand);

        // The brand tab gets no count, only its title.
        rbTireBrand.setText(getContext2().getString(R.string.tire_brand));
    }

    private void applySelection() {
        // An empty value string from the company selector means nothing is chosen and triggers the
        // company toast below.
        String branchIds = getCompanySelector().getSelectedValueString();
        // This is a list position in the adapter, not a field of any brand item.
        int brandId = tireBrandAdapter.getSelectedPosition();
        String companyIds = getBranchSelector().getSelectedIdsString();
        if ("".equals(branchIds)) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String string = getContext().getString(R.string.please_select_company);
            companion.showToast(context, string);
            return;
        }
        if ("".equals(companyIds)) {
            AppUtils.Companion companion2 = AppUtils.Companion;
            Context context2 = getContext();
            String string = getContext().getString(R.string.please_select_branch);
            companion2.showToast(context2, string);
            return;
        }


        // When offline, only a toast is shown: the dialog stays open and no state changes.
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {

            if (listener != null) {
                // discardChanges reads this flag when it sets the view model's loading state.
                setInitialized(false);
                setBranchIds(branchIds);
                setCompanyIds(companyIds);
                setSavedBranchIds(branchIds);
                setSelectedVehicleIds(companyIds);
                // This becomes the position that discardChanges restores later.
                selectedPosition = brandId;
                // The second argument is the branch selector's value string, not the ids string
                // held in companyIds.
                listener.onSelected(branchIds, getBranchSelector().getSelectedValueString(), brandId);

                AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
                // Dismisses only while visible; the overridden dismiss also clears the search box.
                if (isShowing()) {
                    dismiss();
                }


                // Copies name, id and checked state into new objects, so the rebuilt list no
                // longer shares items with the list that was showing.
                ArrayList<TireBrandFilterItem> items = new ArrayList<>();

                for (TireBrandFilterItem tireBrand : tireBrands) {
                    TireBrandFilterItem item = new TireBrandFilterItem();
                    item.setTireBrandName(tireBrand.getTireBrandName());
                    item.setTireBrandId(tireBrand.getTireBrandId());
                    item.setChecked(tireBrand.isChecked());
                    items.add(item);
                }

                resetAndLoad();
                applyTireBrands(items);

            }
        }

    }


    private void discardChanges() {
        // The loading flag is true only when isInitialized is true and isSingleVehicle is false.
        getViewModel().setLoading(isInitialized() && !AppUtils.Companion.isSingleVehicle());
        tireBrandAdapter.setSelectedPosition(selectedPosition);

        // Copies the applied ids back into the saved fields, using the same pairing that
        // applySelection uses.
        setSavedBranchIds(getBranchIds());
        setSelectedVehicleIds(getCompanyIds());

        // Builds fresh copies of the backup, so rows toggled since the last apply are lost.
        // applyTireBrands can then rebuild the backup without reusing these objects.
        ArrayList<TireBrandFilterItem> items = new ArrayList<>();
        for (TireBrandFilterItem item : tireBrandsBackup) {
            TireBrandFilterItem tireBrand = new TireBrandFilterItem();
            tireBrand.setTireBrandName(item.getTireBrandName());
            tireBrand.setTireBrandId(item.getTireBrandId());
            tireBrand.setChecked(item.isChecked());
            items.add(tireBrand);
        }

        resetAndLoad();
        applyTireBrands(items);

        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * After each call, tireBrands and the backup match field by field (name, id, checked) but hold
     * separate objects. An empty input leaves both lists and the adapter empty.
     */
    private void applyTireBrands(ArrayList<TireBrandFilterItem> items) {
        tireBrandAdapter.clearItems();
        tireBrands = new ArrayList<>(items);

        tireBrandAdapter.addItems(tireBrands);
        tireBrandsBackup = new ArrayList<>();
        for (TireBrandFilterItem tireBrand : tireBrands) {
            TireBrandFilterItem item = new TireBrandFilterItem();
            item.setTireBrandName(tireBrand.getTireBrandName());
            item.setTireBrandId(tireBrand.getTireBrandId());
            item.setChecked(tireBrand.isChecked());
            tireBrandsBackup.add(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first, then discardChanges; its dismiss runs only if
        // the dialog is still showing.
        super.onBackPressed();
        discardChanges();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ((SearchView) (findViewById(ViewIds.searchView))).setQuery("", false);
        ((SearchView) (findViewById(ViewIds.searchView))).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        // A null group counts as no selection, so no adapter is swapped.
        int checked = radioGroup == null ? View.NO_ID : radioGroup.getCheckedRadioButtonId();
        if (checked == R.id.rbCompany) {
            getCompanySelector().resetFilter();

            RecyclerView recycler = findViewById(ViewIds.recyclerFilter);
            recycler.setAdapter(getCompanySelector());

            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the scroll runs after the list has taken the new adapter, and only
                    // when exactly one company is selected.
                    if (getCompanySelector().getSelectedCount() == 1) {
                        ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
                    }
                }
            });


        } else if (checked == R.id.rbBranch) {
            // Unlike the company tab, the branch tab does not scroll to a selection.
            getBranchSelector().resetFilter();

            RecyclerView recycler = findViewById(ViewIds.recyclerFilter);
            recycler.setAdapter(getBranchSelector());

        } else if (checked == R.id.rbTireBrand) {
            // Refreshed before it is attached, so the brand tab opens on the adapter's refreshed
            // rows.
            tireBrandAdapter.refreshItems();
            RecyclerView recycler = findViewById(ViewIds.recyclerFilter);
            recycler.setAdapter(tireBrandAdapter);
        }
    }

    private final class TireBrandFilterListener implements Filter.FilterListener {
        public void onFilterComplete(int count) {
            // A count of 0 shows the no-data text; any other count hides it with GONE.
            findViewById(ViewIds.tv_no_data).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private final class TireBrandQueryListener implements SearchView.OnQueryTextListener {
        public boolean onQueryTextChange(String newText) {
            // The query goes to the checked tab; any other id, including no selection, filters the
            // brand adapter.
            int checked = ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).getCheckedRadioButtonId();
            if (checked == R.id.rbCompany) {
                getCompanySelector().getFilter().filter(newText, new TireBrandFilterListener());
            } else if (checked == R.id.rbBranch) {
                getBranchSelector().getFilter().filter(newText, new TireBrandFilterListener());
            } else {
                tireBrandAdapter.getFilter().filter(newText, new TireBrandFilterListener());
            }
            return true;
        }

        public boolean onQueryTextSubmit(String query) {
            AppUtils.Companion.hideKeyboard(getContext2(), (SearchView) findViewById(ViewIds.searchView));
            return true;
        }
    }

    @Override
    public void dismiss() {
        // The query is cleared after the dialog closes, so the next show starts with an empty
        // search.
        super.dismiss();
        ((SearchView) (findViewById(ViewIds.searchView))).setQuery("", false);
        ((SearchView) (findViewById(ViewIds.searchView))).clearFocus();

        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The inherited onCreate runs before initViews builds the views.
        super.onCreate(bundle);
        initViews();
    }
}
