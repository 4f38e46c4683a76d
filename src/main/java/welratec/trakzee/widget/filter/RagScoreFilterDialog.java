/*
 * Lets the user pick companies, branches and RAG scores in one dialog, then hands the three
 * selections to a FilterSelectionListener. Three radio tabs share one RecyclerView and one
 * SearchView: onCheckedChanged swaps in the company selector, the branch selector or the local RAG
 * adapter, and SearchQueryListener sends each query to whichever of them is active. Applying from
 * the toolbar runs submitFilter, which checks every selection before notifying the listener. The
 * navigation icon and the back key run resetFilter, which restores the last applied RAG value and
 * closes the dialog. The adapter only exists once onCreate has run initViews, so the other methods
 * depend on that having happened first.
 */
package welratec.trakzee.widget.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ids.ViewIds;
import app.adapter.RagFilterAdapter;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.models.RagScoreItem;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

/**
 * Full-screen filter dialog for choosing company, branch and RAG score.
 * Layout: filter_fragment_rag_score.xml
 */
public final class RagScoreFilterDialog extends BranchVehicleFilterDialog
        implements RadioGroup.OnCheckedChangeListener, RagFilterAdapter.OnChildCheckChangeListener {

    /**
     * May be null; in that case submitFilter does nothing even when every selection is valid.
     */
    private final FilterSelectionListener listener;
    /**
     * The RAG value from the last successful apply, or from first load; resetFilter puts it back
     * into the adapter when the user cancels.
     */
    private String selectedRagScoreId;
    /**
     * One list instance that every call to buildRagScoreItems clears and refills, so the adapter
     * always receives the same reference.
     */
    private ArrayList<RagScoreItem> ragScoreItems = new ArrayList<>();
    private RagFilterAdapter adapter;

    public RagScoreFilterDialog(GeofenceActivity baseActivity, FilterSelectionListener listener) {
        super(baseActivity);
        this.listener = listener;
    }

    // -------------------------------------------------------------------------
    // Rag Score items
    // -------------------------------------------------------------------------

    private ArrayList<RagScoreItem> buildRagScoreItems() {
        // adapter must already exist, which is why initViews creates it before the first build.
        ragScoreItems.clear();
        adapter.resetFilter();
        String[] titleArray = getContext().getResources().getStringArray(R.array.rag_score_title);
        String[] valueArray = getContext().getResources().getStringArray(R.array.rag_score_value);
        // Titles and values are paired by index, so the value array must be at least as long as
        // the title array or indexing throws.
        for (int i = 0; i < titleArray.length; i++) {
            RagScoreItem item = new RagScoreItem();
            item.setFilterTitle(titleArray[i]);
            item.setFilterValue(valueArray[i]);
            // Every score starts checked, so a fresh build selects all of them.
            item.setCheck(true);
            ragScoreItems.add(item);
        }
        return ragScoreItems;
    }

    // -------------------------------------------------------------------------
    // Toolbar actions
    // -------------------------------------------------------------------------

    private void submitFilter() {
        String company = getCompanySelector().getSelectedValueString();
        String branch = getBranchSelector().getSelectedIdsString();
        String ragScore = adapter.getSelectedValue();
        // The checks run in order and only the first failure shows a toast; an empty string stands
        // for no selection.
        if (Intrinsics.areEqual(company, "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_company));
        } else if (Intrinsics.areEqual(branch, "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_branch));
        } else if (Intrinsics.areEqual(ragScore, "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_rag_score));
        } else if (!NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            if (listener != null) {
                // Recorded as the new baseline that a later cancel restores.
                selectedRagScoreId = adapter.getSelectedValue();
                // Stores the applied company and branch values in the base class state before the
                // listener is notified.
                setInitialized(false);
                setBranchIds(company);
                setCompanyIds(branch);
                setSavedBranchIds(company);
                setSelectedVehicleIds(branch);
                listener.onFilterSelected(company, branch, ragScore);
                AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
                // isShowing guards the case where the dialog is already dismissed.
                if (isShowing()) dismiss();
                resetAndLoad();
            }
        }
    }

    private void resetFilter() {
        // Shows loading only once the dialog has been initialized and the app is not in
        // single-vehicle mode.
        getViewModel().setLoading(isInitialized() && !AppUtils.Companion.isSingleVehicle());
        // Puts back the RAG value saved by the last apply or by initViews, dropping changes that
        // were never applied.
        adapter.setSelectedValue(selectedRagScoreId);
        setSavedBranchIds(getBranchIds());
        setSelectedVehicleIds(getCompanyIds());
        resetAndLoad();
        // Rebuilds the score list, which also clears any active text filter on the adapter.
        adapter.updateItems(buildRagScoreItems());
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        if (isShowing()) dismiss();
    }

    // -------------------------------------------------------------------------
    // View init
    // -------------------------------------------------------------------------

    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.filter_fragment_rag_score, null));

        CustomToolbar toolbar = (CustomToolbar) findViewById(ViewIds.toolbar);
        // The navigation icon cancels through resetFilter, while the apply menu item submits.
        toolbar.setTitle(getContext2().getString(R.string.filter));
        toolbar.inflateMenu(R.menu.menu_filter_apply);
        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menu_apply) submitFilter();
            // Returning false reports the click as not consumed, even after submitFilter has run.
            return false;
        });
        toolbar.setNavigationOnClickListener(v -> resetFilter());

        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        customizeSearchView(searchView);
        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);
        ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setLayoutManager(new LinearLayoutManager(getContext2()));

        // Must be created before buildRagScoreItems runs below, because that method calls
        // adapter.resetFilter.
        adapter = new RagFilterAdapter();

        searchView.setOnQueryTextListener(new SearchQueryListener());
        adapter.setOnChildCheckChangeListener(this);
        // The search text is matched against each item's title, through RagScoreTitleMapper.
        adapter.addFilters(new RagScoreTitleMapper());
        resetAndLoad();
        adapter.updateItems(buildRagScoreItems());
        // Captured after the first build so that cancelling before any apply restores the initial
        // selection.
        selectedRagScoreId = adapter.getSelectedValue();
        ((CustomRadioButton) findViewById(ViewIds.rbRagScore)).setChecked(true);

        // The base class keeps this callback, and updateRadioLabels reads the selector counts at
        // the moment it runs.
        setShowCallback(new Function0<Unit>() {
            @Override public Unit invoke() {
                updateRadioLabels();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Gives labels such as "Company ( 2 )" when two companies are selected; the RAG tab label
     * carries no count.
     */
    private void updateRadioLabels() {
        ((CustomRadioButton) findViewById(ViewIds.rbCompany)).setText(getContext2().getString(R.string.company) + " ( " + getCompanySelector().getSelectedCount() + " )");
        ((CustomRadioButton) findViewById(ViewIds.rbBranch)).setText(getContext2().getString(R.string.branch) + " ( " + getBranchSelector().getSelectedCount() + " )");
        ((CustomRadioButton) findViewById(ViewIds.rbRagScore)).setText(getContext2().getString(R.string.rag_score_consider_for));
    }

    // -------------------------------------------------------------------------
    // Overrides
    // -------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // resetFilter runs after the base back handling, so leaving by back discards unapplied
        // changes, as the navigation icon does.
        super.onBackPressed();
        resetFilter();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The query is cleared before the adapter is swapped, so the new tab opens with its full
        // list.
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        searchView.setQuery("", false);
        searchView.clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), searchView);

        BaseRecyclerView recyclerFilter = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
        // The null check sends a null group to the RAG branch below.
        if (radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            getCompanySelector().resetFilter();
            recyclerFilter.setAdapter(getCompanySelector());
            // Posted so the scroll runs after the new adapter is attached; it only happens when
            // exactly one company is selected, and it scrolls to that company.
            recyclerFilter.post(() -> {
                if (getCompanySelector().getSelectedCount() == 1)
                    recyclerFilter.smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
            });
        } else if (radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
            getBranchSelector().resetFilter();
            recyclerFilter.setAdapter(getBranchSelector());
        } else {
            // Any checked id other than the two above shows the RAG list.
            adapter.resetFilter();
            recyclerFilter.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the layout and the adapter, which every other method in the class relies on.
        initViews();
    }

    // -------------------------------------------------------------------------
    // Interfaces
    // -------------------------------------------------------------------------

    public interface FilterSelectionListener {
        /**
         * Receives the same strings that submitFilter validated as non-empty.
         */
        void onFilterSelected(String companyId, String branchId, String ragScoreId);
    }

    // -------------------------------------------------------------------------
    // Inner classes
    // -------------------------------------------------------------------------

    private final class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override public boolean onQueryTextSubmit(String query) {
            // Only hides the keyboard, because filtering already happens on every change.
            AppUtils.Companion.hideKeyboard(getContext2(), (SearchView) findViewById(ViewIds.searchView));
            return true;
        }
        @Override public boolean onQueryTextChange(String query) {
            // Routes the query to the adapter of the checked tab, matching the adapter that
            // onCheckedChanged attached.
            switch (((RadioGroup) findViewById(ViewIds.rgGrpFilter)).getCheckedRadioButtonId()) {
                case R.id.rbCompany: getCompanySelector().getFilter().filter(query, new FilterResultListener()); break;
                case R.id.rbBranch:  getBranchSelector().getFilter().filter(query, new FilterResultListener());  break;
                default:             adapter.getFilter().filter(query, new FilterResultListener());            break;
            }
            return true;
        }
    }

    private final class FilterResultListener implements Filter.FilterListener {
        /**
         * A count of zero shows the empty-state text, and any other count hides it.
         */
        @Override public void onFilterComplete(int count) {
            ((CustomTextView) findViewById(ViewIds.tv_no_data)).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
