/*
 * Provides a filter dialog in which the user picks companies, branches and POI types, one list at
 * a time, in a shared recycler view. A radio group chooses which list is shown, and a search view
 * filters that list. Applying checks that each selection is non-empty and that the network is up,
 * then passes the id strings to the listener, closes the dialog and saves a copy of the POI type
 * check states. Cancelling by toolbar navigation or back restores that copy. setPoiTypes supplies
 * the POI list and resets the saved copy, and the show callback refreshes the counts on the radio
 * labels.
 */
package welratec.trakzee.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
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
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ids.ViewIds;
import app.adapter.PoiTypeAdapter;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.models.POITypeBean;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;
import welratec.trakzee.widget.FilterableRecyclerAdapter.TextProvider;

public final class PoiFilterDialog extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener, PoiTypeAdapter.ChildCheckListener {

    private final PoiFilterListener listener;

    /**
     * Live list handed to the adapter by setPoiTypes; applyFilter copies its check states into
     * selectedPoiTypes.
     */
    private ArrayList<POITypeBean> poiTypes;
    // Copy of the POI types as last applied, restored when the dialog is cancelled
    private ArrayList<POITypeBean> selectedPoiTypes;
    private PoiTypeAdapter poiAdapter;

    public PoiFilterDialog(GeofenceActivity mContext, PoiFilterListener listener) {
        super(mContext);
        this.listener = listener;
        selectedPoiTypes = new ArrayList<>();
        poiTypes = new ArrayList<>();
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.filter_fragment_poi, null));
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        customizeSearchView(searchView);

        poiTypes = new ArrayList<>();
        selectedPoiTypes = new ArrayList<>();
        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setLayoutManager(linearLayoutManager);

        // Created here but attached to the recycler only when the POI type radio button is
        // checked.
        poiAdapter = new PoiTypeAdapter(mContext);

        searchView.setOnQueryTextListener(new SearchQueryListener());

        CustomToolbar toolbar = (CustomToolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle(mContext.getString(R.string.filter));
        toolbar.inflateMenu(R.menu.menu_filter_apply);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                Intrinsics.checkExpressionValueIsNotNull(menuItem, "menuItem");
                if (menuItem.getItemId() == R.id.menu_apply) {
                    applyFilter();
                }
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                cancelFilter();
            }
        });
        // Makes the POI search match against each type's name.
        poiAdapter.addFilters(new TextProvider[]{new PoiTypeLabelProvider()});
        poiAdapter.setOnChildCheckChange(this);
        resetAndLoad();
        RadioButton rbCompany = (CustomRadioButton) findViewById(ViewIds.rbCompany);
        Intrinsics.checkExpressionValueIsNotNull(rbCompany, "rbCompany");
        // The radio listener is already registered, so this check runs onCheckedChanged, and the
        // dialog opens on the company list.
        rbCompany.setChecked(true);

        class RefreshAction extends Lambda implements Function0 {
            RefreshAction() {
                super(0);
            }

            public final Object invoke() {
                refresh();
                return Unit.INSTANCE;
            }


            public final void refresh() {
                updateCountLabels();
            }
        }
        // Runs updateCountLabels through the show callback, so every opening shows current
        // selection counts.
        setShowCallback(new RefreshAction());
    }

    /**
     * Checks the selections in a fixed order and stops at the first empty one with a toast. An
     * empty string from a selector means nothing is selected. Only a complete, online request
     * reaches the listener.
     */
    private final void applyFilter() {
        String companyIds = getCompanySelector().getSelectedValueString();
        String branchIds = getBranchSelector().getSelectedIdsString();
        String poiTypeIds = poiAdapter.getSelectedIds();
        // POI type is checked first and returns early, so with no POI type and no company only the
        // POI type message appears.
        if (Intrinsics.areEqual(poiTypeIds, "")) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            String message = getContext().getString(R.string.please_select_poi_type);
            Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.please_select_poi_type)");
            companion.showToast(context, message);
            return;
        }
        if (Intrinsics.areEqual(companyIds, "")) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            String message = getContext().getString(R.string.please_select_company);
            Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.please_select_company)");
            companion.showToast(context, message);
        } else if (Intrinsics.areEqual(branchIds, "")) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            String message = getContext().getString(R.string.please_select_branch);
            Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.please_select_branch)");
            companion.showToast(context, message);
        } else {
            NetworkUtils networkUtils = NetworkUtils.INSTANCE;
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            // When offline, a no_internet toast is shown and the dialog stays open with its
            // selections unchanged.
            if (networkUtils.isNetworkAvailable(context)) {
                PoiFilterListener filterListener = listener;
                // With a null listener the stored id setters and the callback are skipped, but the
                // dialog still closes and the POI states are still saved.
                if (filterListener != null) {
                    setBranchIds(companyIds);
                    setCompanyIds(branchIds);
                    setSavedBranchIds(companyIds);
                    setSelectedVehicleIds(branchIds);
                    filterListener.onFilterApplied(companyIds, branchIds, poiTypeIds);
                }
                AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
                if (isShowing()) {
                    dismiss();
                }
                resetAndLoad();
                // Rebuilds the saved copy with new beans holding each type's id, name and check
                // flag. Later toggles on the live beans therefore cannot change what cancelFilter
                // restores.
                selectedPoiTypes.clear();
                Iterator<POITypeBean> it = poiTypes.iterator();
                while (it.hasNext()) {
                    POITypeBean poiType = it.next();
                    selectedPoiTypes.add(new POITypeBean(poiType.getPoiTypeId(), poiType.getPoiType(), poiType.isCheck()));
                }
                return;
            }
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), 0).show();
        }
    }

    /**
     * Throws away changes made since the last apply and closes the dialog.
     */
    private final void cancelFilter() {
        setSavedBranchIds(getBranchIds());
        setSelectedVehicleIds(getCompanyIds());
        resetAndLoad();
        // A fresh list is needed. Passing selectedPoiTypes itself would let setPoiTypes clear the
        // list it then iterates, leaving both the adapter and the saved copy empty.
        ArrayList<POITypeBean> restoredPoiTypes = new ArrayList<>();
        Iterator<POITypeBean> it = selectedPoiTypes.iterator();
        while (it.hasNext()) {
            POITypeBean poiType = it.next();
            restoredPoiTypes.add(new POITypeBean(poiType.getPoiTypeId(), poiType.getPoiType(), poiType.isCheck()));
        }
        setPoiTypes(restoredPoiTypes);
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Must be called with a non-null list. The adapter's search filter is cleared before the
     * update so the full list is shown. The saved copy is set to the incoming check states, so a
     * cancel before any apply restores exactly these.
     */
    public final void setPoiTypes(ArrayList<POITypeBean> alAlertType) {
        Intrinsics.checkParameterIsNotNull(alAlertType, "alAlertType");
        poiTypes = alAlertType;
        selectedPoiTypes.clear();
        poiAdapter.clearFilter();
        poiAdapter.updateItems(alAlertType);
        Iterator<POITypeBean> it = alAlertType.iterator();
        while (it.hasNext()) {
            POITypeBean poiType = it.next();
            selectedPoiTypes.add(new POITypeBean(poiType.getPoiTypeId(), poiType.getPoiType(), poiType.isCheck()));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        searchView.setQuery("", false);
        searchView.clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), searchView);
    }

    @Override
    public void onBackPressed() {
        // The dialog may already be closed after super returns; cancelFilter checks isShowing so
        // it does not dismiss it a second time.
        super.onBackPressed();
        cancelFilter();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkParameterIsNotNull(radioGroup, "radioGroup");
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        searchView.setQuery("", false);
        searchView.clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), searchView);
        TextView tvNoData = (CustomTextView) findViewById(ViewIds.tv_no_data);
        Intrinsics.checkExpressionValueIsNotNull(tvNoData, "tv_no_data");
        tvNoData.setVisibility(4);
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbBranch:
                getBranchSelector().resetFilter();
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(getBranchSelector());
                return;
            case R.id.rbCompany:
                getCompanySelector().resetFilter();
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(getCompanySelector());
                BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
                if (baseRecyclerView == null) {
                    return;
                }
                // The scroll is posted so it runs after the new adapter is laid out. It happens
                // only when exactly one company is selected. For example, with a single selection
                // at index 7 the list scrolls to 7; with none or several it stays at the top.
                baseRecyclerView.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (getCompanySelector().getSelectedCount() == 1) {
                            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter))
                                    .smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
                        }
                    }
                });
                return;
            case R.id.rbPoiType:
                poiAdapter.clearFilter();
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(poiAdapter);
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).post(new Runnable() {
                    @Override
                    public final void run() {
                        // Same rule as for companies: the list scrolls only when exactly one POI
                        // type is checked.
                        if (poiAdapter.getSelectedCount() == 1) {
                            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter))
                                    .smoothScrollToPosition(poiAdapter.getFirstCheckedIndex());
                        }
                    }
                });
                return;
            default:
                return;
        }
    }

    @Override
    public void onChildCheckChanged() {
        RadioButton rbPoiType = (CustomRadioButton) findViewById(ViewIds.rbPoiType);
        Intrinsics.checkExpressionValueIsNotNull(rbPoiType, "rbPoiType");
        rbPoiType.setText(getContext().getString(R.string.poi_type) + " " + "( " + poiAdapter.getSelectedCount() + " )");
    }

    /**
     * Writes the same "name ( count )" form on all three radio labels, using the counts from the
     * adapter and both selectors.
     */
    private final void updateCountLabels() {
        RadioButton rbPoiType = (CustomRadioButton) findViewById(ViewIds.rbPoiType);
        Intrinsics.checkExpressionValueIsNotNull(rbPoiType, "rbPoiType");
        rbPoiType.setText(getContext().getString(R.string.poi_type) + " " + "( " + poiAdapter.getSelectedCount() + " )");
        RadioButton rbCompany = (CustomRadioButton) findViewById(ViewIds.rbCompany);
        Intrinsics.checkExpressionValueIsNotNull(rbCompany, "rbCompany");
        rbCompany.setText(getContext().getString(R.string.company) + " " + "( " + getCompanySelector().getSelectedCount() + " )");
        RadioButton rbBranch = (CustomRadioButton) findViewById(ViewIds.rbBranch);
        Intrinsics.checkExpressionValueIsNotNull(rbBranch, "rbBranch");
        rbBranch.setText(getContext().getString(R.string.branch) + " " + "( " + getBranchSelector().getSelectedCount() + " )");
    }

    /**
     * Sends each query change to the filter of whichever list is currently shown. Returning true
     * marks both events as handled by this listener.
     */
    private final class SearchQueryListener implements SearchView.OnQueryTextListener {
        public SearchQueryListener() {
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            Intrinsics.checkParameterIsNotNull(query, "query");
            AppUtils.Companion.hideKeyboard(getActivityContext(), (SearchView) findViewById(ViewIds.searchView));
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            Intrinsics.checkParameterIsNotNull(query, "query");
            RadioGroup radioGroup = (RadioGroup) findViewById(ViewIds.rgGrpFilter);
            Intrinsics.checkExpressionValueIsNotNull(radioGroup, "rgGrpFilter");
            Filter filter;
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.rbBranch:
                    filter = getBranchSelector().getFilter();
                    break;
                case R.id.rbCompany:
                    filter = getCompanySelector().getFilter();
                    break;
                case R.id.rbPoiType:
                    filter = poiAdapter.getFilter();
                    break;
                // No radio button is checked, so no list is filtered.
                default:
                    return true;
            }
            filter.filter(query, new FilterCompleteListener());
            return true;
        }
    }

    /**
     * Called with the number of items left after filtering. A count of 0 shows the no-data label;
     * any other count removes it from the layout (GONE).
     */
    private final class FilterCompleteListener implements Filter.FilterListener {
        public FilterCompleteListener() {
        }

        @Override
        public void onFilterComplete(int count) {
            TextView tvNoData = (CustomTextView) findViewById(ViewIds.tv_no_data);
            Intrinsics.checkExpressionValueIsNotNull(tvNoData, "tv_no_data");
            tvNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called only after applyFilter has found all three id strings non-empty and the network
     * available.
     */
    public interface PoiFilterListener {
        void onFilterApplied(String companyIds, String branchIds, String poiTypeIds);
    }
}
