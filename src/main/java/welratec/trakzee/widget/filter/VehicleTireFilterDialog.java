/*
 * Builds a filter dialog with company and branch tabs that share one search box and one list,
 * swapping the list's adapter as the radio choice changes. The views are built in the constructor,
 * and setCancelable(false) is set there. Apply checks both selectors and the network, copies the
 * picks into inherited id fields, passes them to an optional two-string callback, dismisses and
 * reloads. Back and toolbar navigation instead write the applied ids back into the saved fields,
 * reload and dismiss.
 */
package welratec.trakzee.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ids.ViewIds;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

public final class VehicleTireFilterDialog extends BranchVehicleFilterDialog implements
        RadioGroup.OnCheckedChangeListener
{

    /**
     * May stay null; Apply then still stores the ids and dismisses, but reports nothing.
     */
    private Function2<? super String, ? super String, Unit> selectionCallback;

    public VehicleTireFilterDialog(GeofenceActivity baseActivity) {
        super(baseActivity);
        setCancelable(false);
        // Inflated in the constructor, so findViewById works as soon as the dialog is constructed.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.filter_fragment_vehicle_tire, null));

        SearchView searchView = findViewById(ViewIds.searchView);
        customizeSearchView(searchView);

        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext2());
        BaseRecyclerView recycler = findViewById(ViewIds.recyclerFilter);
        recycler.setLayoutManager(layoutManager);

        searchView.setOnQueryTextListener(new VehicleTireQueryListener());

        CustomToolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle(getContext2().getString(R.string.filter));
        toolbar.inflateMenu(R.menu.menu_filter_apply);
        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menu_apply) {
                applySelection();
            }
            return false;
        });

        toolbar.setNavigationOnClickListener(v -> discardChanges());

        resetAndLoad();

        CustomRadioButton rb = findViewById(ViewIds.rbCompany);
        // The group listener is already set, so this runs onCheckedChanged and attaches the
        // company list first.
        rb.setChecked(true);
        setShowCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                updateRadioLabels();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Can be set at any time before Apply; it is invoked with getBranchIds() and then
     * getCompanyIds().
     */
    public final void setSelectionCallback(Function2<? super String, ? super String, Unit> function) {
        this.selectionCallback = function;
    }

    private void applySelection() {

        // The company check runs before the branch check, and the first empty one shows its toast
        // and returns.
        if ("".equals(getCompanySelector().getSelectedValueString())) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String string = getContext().getString(R.string.please_select_company);
            companion.showToast(context, string);
            return;
        }
        if ("".equals(getBranchSelector().getSelectedIdsString())) {
            AppUtils.Companion companion2 = AppUtils.Companion;
            Context context2 = getContext();
            String string = getContext().getString(R.string.please_select_branch);
            companion2.showToast(context2, string);
            return;
        }


        // When offline, only a toast is shown: the dialog stays open and no ids change.
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            // The company selector's value string goes into the branch ids, and the branch
            // selector's ids string goes into the company ids; the callback receives them in that
            // order.
            setBranchIds(getCompanySelector().getSelectedValueString());
            setCompanyIds(getBranchSelector().getSelectedIdsString());
            setSavedBranchIds(getBranchIds());
            setSelectedVehicleIds(getCompanyIds());

            // discardChanges reads this flag when it sets the view model's loading state.
            setInitialized(false);
            Function2<? super String, ? super String, Unit> function = selectionCallback;
            if (function != null) {
                function.invoke(getBranchIds(), getCompanyIds());
            }


            AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
            if (isShowing()) {
                dismiss();
            }

            // The reload runs after dismiss, so the next show starts from the reloaded selectors.
            resetAndLoad();
        }

    }

    private void discardChanges() {
        // The loading flag is true only when isInitialized is true and isSingleVehicle is false.
        getViewModel().setLoading(isInitialized() && !AppUtils.Companion.isSingleVehicle());

        setSavedBranchIds(getBranchIds());
        // Vehicle ids are also written back from their applied values, along with the branch and
        // company ids.
        setSavedVehicleIds(getVehicleIds());
        setSelectedVehicleIds(getCompanyIds());

        resetAndLoad();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        discardChanges();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ((SearchView) (findViewById(ViewIds.searchView))).setQuery("", false);
        ((SearchView) (findViewById(ViewIds.searchView))).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        {
            SearchView searchView = findViewById(ViewIds.searchView);
            // Each tab switch makes the search box visible and hides the no-data text; INVISIBLE
            // keeps its space in the layout.
            searchView.setVisibility(View.VISIBLE);
        }

        {
            CustomTextView tvNoData = findViewById(ViewIds.tv_no_data);
            tvNoData.setVisibility(View.INVISIBLE);
        }


        // The company tab also refreshes the labels, and when exactly one company is selected it
        // scrolls straight away rather than posting the scroll.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            getCompanySelector().resetFilter();
            BaseRecyclerView recycler = findViewById(ViewIds.recyclerFilter);
            recycler.setAdapter(getCompanySelector());

            updateRadioLabels();
            if (getCompanySelector().getSelectedCount() == 1) {
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
            }
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
            getBranchSelector().resetFilter();
            BaseRecyclerView recycler = findViewById(ViewIds.recyclerFilter);
            recycler.setAdapter(getBranchSelector());

            // The branch tab scrolls only when exactly one branch is selected.
            if (getBranchSelector().getSelectedCount() == 1) {
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).smoothScrollToPosition(getBranchSelector().getFirstSelectedIndex());
            }


        }
    }

    private void updateRadioLabels() {
        CustomRadioButton rbCompany = findViewById(ViewIds.rbCompany);
        // With 3 companies selected this reads, for example, "Company ( 3 )".
        rbCompany.setText(getContext2().getString(R.string.company) + " " +
                "( " + getCompanySelector().getSelectedCount() + " )");
        CustomRadioButton rbBranch = findViewById(ViewIds.rbBranch);
        rbBranch.setText(getContext2().getString(R.string.branch) + " " +
                "( " + getBranchSelector().getSelectedCount() + " )");
    }

    private final class VehicleTireFilterListener implements Filter.FilterListener {
        public void onFilterComplete(int count) {
            CustomTextView tvNoData = findViewById(ViewIds.tv_no_data);
            // A count of 0 shows the no-data text; any other count hides it with GONE.
            tvNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private final class VehicleTireQueryListener implements SearchView.OnQueryTextListener {
        public boolean onQueryTextChange(String newText) {
            RadioGroup radioGroup = findViewById(ViewIds.rgGrpFilter);
            int checked = radioGroup.getCheckedRadioButtonId();
            if (checked == R.id.rbCompany) {
                getCompanySelector().getFilter().filter(newText, new VehicleTireFilterListener());
            } else if (checked == R.id.rbBranch) {
                getBranchSelector().getFilter().filter(newText, new VehicleTireFilterListener());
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
}
