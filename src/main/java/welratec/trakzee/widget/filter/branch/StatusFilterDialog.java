/*
 * Builds a filter dialog with four tabs (company, branch, vehicle and tracking status) that share
 * one list, one search field and one "no data" label. The radio group decides which adapter the
 * list shows, and the search text goes to that adapter's filter. Apply checks that the company,
 * branch and vehicle selections are non-empty and that the network is up, stores them on the base
 * dialog, reports them with the status index to the listener, then dismisses. Cancel or back
 * restores the last applied status and the stored ids. Each time the dialog is shown, the tab
 * labels are rebuilt with selection counts.
 */
package welratec.trakzee.widget.filter.branch;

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
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.adapter.TrackingStatusFilterAdapter;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import kotlin.Unit;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;
import welratec.trakzee.widget.branchfilter.selector.FilterAdapter2;

public final class StatusFilterDialog extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener, FilterAdapter2.ChildCheckChangeListener {
    /**
     * The last applied status value. Cancel rolls the status list back to it, and each show
     * re-selects it.
     */
    private String selection;
    /**
     * If this is null, apply stops after validation: nothing is stored and the dialog stays open.
     */
    private final OnSelectionListener listener;
    /**
     * Created and owned here, while the company, branch and vehicle lists come from the base
     * dialog's selectors.
     */
    private TrackingStatusFilterAdapter statusAdapter;

    public interface OnSelectionListener {
        /**
         * Called once per successful apply with the three id strings in the order applySelection
         * passes them, plus statusAdapter.getSelectedIndex().
         */
        void onSelected(String body, String user, String object, int selectedTrackingStatusIndex);
    }

    public StatusFilterDialog(GeofenceActivity mContext, OnSelectionListener listener) {
        super(mContext);
        this.listener = listener;
        this.selection = "";

        // The layout is inflated without a parent, so its root layout params are not resolved
        // against a container.
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.filter_fragment_system_log, null));

        customizeSearchView((SearchView) findViewById(ViewIds.searchView));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setTitle(mContext.getString(R.string.filter));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            // Returns false for every item, including apply, so the click is not reported as
            // consumed.
            public final boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_apply) {
                    applySelection();
                }
                return false;
            }
        });
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                cancelSelection();
            }
        });
        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setLayoutManager(linearLayoutManager);
        statusAdapter = new TrackingStatusFilterAdapter(mContext);
        // Seeds the rollback value from the adapter's initial item, so a cancel before any apply
        // restores that default.
        selection = statusAdapter.getSelectedItem();
        ((SearchView) findViewById(ViewIds.searchView)).setOnQueryTextListener(new StatusFilterDialog.QueryTextListener());
        // Vehicle check changes refresh only the vehicle label, through onChildCheckChanged.
        getVehicleSelector().setOnChildCheckChangeListener(this);
        resetAndLoad();
        ((CustomRadioButton) findViewById(ViewIds.rbStatus)).setChecked(true);
        // The callback returns Unit because the base dialog takes a Kotlin function. Labels and
        // status are refreshed on every show, not just once.
        setShowCallback(() -> {
            updateRadioLabels();
            return Unit.INSTANCE;
        });
    }

    /**
     * Sets the value that the next show or cancel pushes into the status list.
     */
    public final void setSelection(String sSelected) {
        selection = sSelected;
    }

    /**
     * Checks run in order (company, branch, vehicle) and the first empty string stops the chain.
     * For example, an empty company string shows only please_select_company, and the dialog stays
     * open.
     */
    private final void applySelection() {
        String sSelectedCompanyIds = getCompanySelector().getSelectedValueString();
        String sSelectedUserIds = getVehicleSelector().getSelectedIds();
        String sSelectedBranchIds = getBranchSelector().getSelectedIdsString();
        String sSelection = statusAdapter.getSelectedItem();

        if (sSelectedCompanyIds.equals("")) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String string = getContext().getString(R.string.please_select_company);
            companion.showToast(context, string);
        } else if (sSelectedBranchIds.equals("")) {
            AppUtils.Companion companion2 = AppUtils.Companion;
            Context context2 = getContext();
            String string2 = getContext().getString(R.string.please_select_branch);
            companion2.showToast(context2, string2);
        } else if (sSelectedUserIds.equals("")) {
            AppUtils.Companion companion3 = AppUtils.Companion;
            Context context3 = getContext();
            String string3 = getContext().getString(R.string.please_select_vehicle);
            companion3.showToast(context3, string3);
        } else {
            // The network is checked only after all three selections pass. When offline, a toast
            // appears and nothing is stored.
            if (!NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                // Remembered so a later cancel can restore this status.
                selection = sSelection;
                // Each id string is written twice, as current and as saved ids on the base dialog,
                // before the listener is told.
                setBranchIds(sSelectedCompanyIds);
                setCompanyIds(sSelectedBranchIds);
                setVehicleIds(sSelectedUserIds);

                setSavedBranchIds(sSelectedCompanyIds);
                setSelectedVehicleIds(sSelectedBranchIds);
                setSavedVehicleIds(sSelectedUserIds);
                listener.onSelected(sSelectedCompanyIds, sSelectedBranchIds, sSelectedUserIds, statusAdapter.getSelectedIndex());

                // The keyboard is hidden before dismissing. The isShowing guard skips dismiss when
                // the dialog is already closed, and resetAndLoad runs afterwards.
                AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
                if (isShowing()) dismiss();
                resetAndLoad();
            }
        }
    }

    /**
     * Discards unapplied edits: the status list returns to the last applied value, and the saved
     * ids are overwritten from the base dialog's current-id getters before resetAndLoad.
     */
    private final void cancelSelection() {
        statusAdapter.selectStatus(selection);


        setSavedBranchIds(getBranchIds());
        setSavedVehicleIds(getVehicleIds());
        setSelectedVehicleIds(getCompanyIds());
        resetAndLoad();

        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        if (isShowing()) dismiss();
    }

    /**
     * Each label is the resource text, a space, then the count in spaced parentheses. For example,
     * a company string "Company" with 3 selected gives "Company ( 3 )". The same is done for
     * branch and vehicle.
     */
    private final void updateRadioLabels() {
        CustomRadioButton customRadioButton = (CustomRadioButton) findViewById(ViewIds.rbCompany);
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.company));
        sb.append(" ");
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append(sb2);
        sb3.append("( ");
        sb3.append(getCompanySelector().getSelectedCount());
        sb3.append(" )");
        customRadioButton.setText(sb3.toString());
        CustomRadioButton customRadioButton2 = (CustomRadioButton) findViewById(ViewIds.rbBranch);
        StringBuilder sb4 = new StringBuilder();
        sb4.append(getContext().getString(R.string.branch));
        sb4.append(" ");
        String sb5 = sb4.toString();
        StringBuilder sb6 = new StringBuilder();
        sb6.append(sb5);
        sb6.append("( ");
        sb6.append(getBranchSelector().getSelectedCount());
        sb6.append(" )");
        customRadioButton2.setText(sb6.toString());

        CustomRadioButton customRadioButton3 = (CustomRadioButton) findViewById(ViewIds.rbVehicle);
        StringBuilder sb7 = new StringBuilder();
        sb7.append(getContext().getString(R.string.object));
        sb7.append(" ");
        String sb8 = sb7.toString();
        StringBuilder sb9 = new StringBuilder();
        sb9.append(sb8);
        sb9.append("( ");
        sb9.append(getVehicleSelector().getSelectedCount());
        sb9.append(" )");
        customRadioButton3.setText(sb9.toString());

        // Re-selects the applied status so a reopened dialog does not show an unapplied choice.
        statusAdapter.selectStatus(selection);
    }

    /**
     * Rebuilds only the vehicle label, in the same "<text> ( n )" form as updateRadioLabels.
     */
    @Override
    public void onChildCheckChanged() {
        CustomRadioButton customRadioButton3 = (CustomRadioButton) findViewById(ViewIds.rbVehicle);
        StringBuilder sb7 = new StringBuilder();
        sb7.append(getContext().getString(R.string.object));
        sb7.append(" ");
        String sb8 = sb7.toString();
        StringBuilder sb9 = new StringBuilder();
        sb9.append(sb8);
        sb9.append("( ");
        sb9.append(getVehicleSelector().getSelectedCount());
        sb9.append(" )");
        customRadioButton3.setText(sb9.toString());
    }


    /**
     * After closing, the query is cleared. Because SearchView reports the text change, the current
     * tab's filter runs again with an empty string, and the next opening starts unfiltered.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();

        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
    }

    /**
     * Runs the normal back handling first, then the same rollback as the toolbar's navigation
     * button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelSelection();
    }

    /**
     * Every tab switch first empties the search and hides the "no data" label, so a filter result
     * from the previous tab does not carry over.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));

        ((CustomTextView) findViewById(ViewIds.tv_no_data)).setVisibility(View.INVISIBLE);
        ((SearchView) findViewById(ViewIds.searchView)).setVisibility(View.VISIBLE);
        findViewById(ViewIds.view_searchview).setVisibility(View.VISIBLE);

        // The id is read from the group rather than the parameter. Any id not matched below,
        // rbVehicle included, shows the vehicle selector.
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rbCompany) {
            // The filter is reset before attaching, so the list shows every company.
            getCompanySelector().resetFilter();
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(getCompanySelector());
            // With a single selected company, scroll to it
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).post(() -> {
                // Posted so that it runs after the new adapter is attached. It scrolls only when
                // exactly one company is selected; zero or several leave the position unchanged.
                if (getCompanySelector().getSelectedCount() == 1) {
                    ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
                }
            });
        } else if (checkedId == R.id.rbBranch) {
            // The filter is reset before attaching, so all branches appear.
            getBranchSelector().resetFilter();
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(getBranchSelector());
        } else if (checkedId == R.id.rbStatus) {
            // The status list is shown without the search field
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(statusAdapter);
            ((SearchView) findViewById(ViewIds.searchView)).setVisibility(View.GONE);
            findViewById(ViewIds.view_searchview).setVisibility(View.GONE);
        } else {
            // This is the fallback branch, so an unexpected checked id also ends up here.
            getVehicleSelector().resetFilter();
            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(getVehicleSelector());
        }
    }

    /**
     * Shows the "no data" label when a filter yields zero rows, and removes it with GONE
     * otherwise. By contrast, onCheckedChanged hides it with INVISIBLE.
     */
    private final class FilterResultListener implements Filter.FilterListener {
        @Override
        public void onFilterComplete(int count) {
            ((CustomTextView) findViewById(ViewIds.tv_no_data)).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends each text change to the filter of the checked tab, using the same id order and vehicle
     * fallback as onCheckedChanged.
     */
    private final class QueryTextListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextChange(String query) {
            int currentId = ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).getCheckedRadioButtonId();
            Filter filter;
            Filter.FilterListener listener;
            if (currentId == R.id.rbCompany) {
                filter = getCompanySelector().getFilter();
                listener = new FilterResultListener();
            } else if (currentId == R.id.rbBranch) {
                filter = getBranchSelector().getFilter();
                listener = new FilterResultListener();
            } else if (currentId == R.id.rbStatus) {
                filter = statusAdapter.getFilter();
                listener = new FilterResultListener();
            } else {
                filter = getVehicleSelector().getFilter();
                listener = new FilterResultListener();
            }
            // Android's Filter works asynchronously and then calls the listener with the row
            // count, which updates the "no data" label.
            filter.filter(query, listener);

            // Returning true marks the change as handled by this listener.
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting only hides the keyboard, because filtering already happened on each text
            // change.
            AppUtils.Companion.hideKeyboard(getActivityContext(), (SearchView) findViewById(ViewIds.searchView));
            return true;
        }
    }
}
