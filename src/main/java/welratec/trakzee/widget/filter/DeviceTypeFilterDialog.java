/*
 * Shows a full-screen filter where the user picks one company and one device type, with one
 * recycler list that a radio group switches between two adapters and a search box filters. The
 * constructor wires the toolbar, progress spinner, adapters and listeners, then starts a network
 * fetch that fills the device-type adapter on the main thread. Applying copies the two selected id
 * strings into fields and hands them to the registered callback. Cancelling or pressing back
 * reselects from those stored strings, so these fields are the state shared between apply and
 * restore.
 */
package welratec.trakzee.widget.filter;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.models.DeviceTypeItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

import app.ids.ViewIds;
import app.adapter.DeviceModelFilterAdapter;
import app.network.ApiResponse;
import app.network.MobileApi;
import app.network.ProjectApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class DeviceTypeFilterDialog extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener {

    /**
     * Source of the base URL, user id and selected project id used to build the API client and
     * request in loadDeviceTypes.
     */
    private AppPreferences progressDialogHelper;
    /**
     * Spinner shown during the device-type fetch; it cannot be cancelled by the user, and a dim
     * amount of 0 leaves the screen behind undarkened.
     */
    private KProgressHUD progressHud;
    private DeviceModelFilterAdapter deviceTypeAdapter;

    /**
     * Receives (companyId, deviceTypeId) on a successful apply; if it is never set, apply still
     * closes the dialog.
     */
    private Function2<? super String, ? super String, Unit> onApplyCallback;
    private ArrayList<DeviceTypeItem> deviceTypes;
    /**
     * Last applied selections, kept as strings; both start at "0" so restoreSelection and the
     * first fetch result can parse them before any apply.
     */
    private String companyId, deviceTypeId;

    public DeviceTypeFilterDialog(@NonNull GeofenceActivity context) {
        super(context);
        progressDialogHelper = new AppPreferences(context);
        deviceTypes = new ArrayList<>();
        companyId = "0";
        deviceTypeId = "0";

        // Content must be set first because every findViewById call below looks up views in this
        // layout.
        setContentView(LayoutInflater.from(context).inflate(R.layout.filter_fragment_device_type, null));
        customizeSearchView((SearchView) findViewById(ViewIds.searchView));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setTitle(getActivityContext().getString(R.string.filter));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the apply item triggers work, and the listener returns false for every
                // item, including apply.
                if (item.getItemId() == R.id.menu_apply) {
                    applySelection();
                }
                return false;
            }
        });
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(view -> restoreSelection());
        progressHud = KProgressHUD.create(getActivityContext());
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setCancellable(false);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.0f);

        ((RadioGroup) findViewById(ViewIds.rgGrpFilter)).setOnCheckedChangeListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivityContext());
        ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setLayoutManager(layoutManager);
        // Single-select on both lists, so each selected-value string carries one id, which is what
        // restoreSelection later parses as one integer.
        getCompanySelector().setSingleSelect(true);
        deviceTypeAdapter = new DeviceModelFilterAdapter(getActivityContext());
        deviceTypeAdapter.setSingleSelect(true);

        ((SearchView) findViewById(ViewIds.searchView)).setOnQueryTextListener(new QueryListener());
        // Search text on the device-type list is matched against each item's device model through
        // DeviceModelMapper.
        deviceTypeAdapter.addFilters(new FilterableRecyclerAdapter.TextProvider[]{new DeviceModelMapper()});
        resetAndLoad();
        ((CustomRadioButton) findViewById(ViewIds.rbCompany)).setChecked(true);

        // Runs after all listeners are attached, so the device-type adapter fills whenever the
        // response arrives, whichever tab is showing.
        loadDeviceTypes();
    }

    public final void setOnApplyCallback(Function2<? super String, ? super String, Unit> onApplyCallback) {
        this.onApplyCallback = onApplyCallback;
    }


    /**
     * Clears the query on every close so a reopened dialog starts with an unfiltered list and no
     * keyboard.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
    }

    @Override
    public void onBackPressed() {
        // Reverts to the stored selection, the same as the navigation button.
        super.onBackPressed();

        restoreSelection();
    }

    /**
     * Clears the search and the no-data text on each tab switch, because the query only filters
     * whichever adapter is attached at the time.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        ((SearchView) findViewById(ViewIds.searchView)).setVisibility(View.VISIBLE);
        ((CustomTextView) findViewById(ViewIds.tv_no_data)).setVisibility(View.INVISIBLE);

        // A null group or any other checked id leaves the recycler's adapter unchanged; each
        // branch resets its adapter's filter and scrolls to the one selected row.
        if (radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
            getCompanySelector().resetFilter();

            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(getCompanySelector());
            if (getCompanySelector().getSelectedCount() == 1) {
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
            }
        } else if (radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.rbDeviceType) {
            deviceTypeAdapter.clearFilter();

            ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).setAdapter(deviceTypeAdapter);
            if (deviceTypeAdapter.getSelectedCount() == 1) {
                ((BaseRecyclerView) findViewById(ViewIds.recyclerFilter)).smoothScrollToPosition(deviceTypeAdapter.getFirstSelectedPosition());
            }
        }
    }

    private void applySelection() {
        // Company is checked before device type, and an empty string means nothing is selected, so
        // only the first missing choice is reported.
        if(Intrinsics.areEqual(getCompanySelector().getSelectedValueString(), "")) {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_company));
        }
        else if(Intrinsics.areEqual(deviceTypeAdapter.getSelectedIdsString(), ""))
        {
            AppUtils.Companion.showToast(getContext(), getContext().getString(R.string.please_select_device_type));
        }
        else {
            // When offline, the stored ids stay unchanged, so a later restore returns to the
            // previous choice.
            if(NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
                // Fields are updated before the callback so that a later cancel reverts to this
                // applied selection.
                companyId = getCompanySelector().getSelectedValueString();
                deviceTypeId = deviceTypeAdapter.getSelectedIdsString();
                if(onApplyCallback != null) {
                    onApplyCallback.invoke(companyId, deviceTypeId);
                }

                AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
                // Guarded so dismiss is not called on a dialog that is already closed.
                if(isShowing()) {
                    dismiss();
                }
            }
            else {
                Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Puts both lists back to the last applied selection before closing
    private void restoreSelection() {
        // parseInt throws NumberFormatException if a stored string is not a plain integer; before
        // any apply, both calls receive 0.
        getCompanySelector().selectPosition(Integer.parseInt(companyId));
        deviceTypeAdapter.setSelectedModelId(Integer.parseInt(deviceTypeId));

        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        if(isShowing()) {
            dismiss();
        }
    }

    private void loadDeviceTypes() {
        // Shown before the network check, so the offline branch must dismiss it right away.
        progressHud.show();

        if(NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            // The request runs on the io scheduler and delivers on the main thread, so the adapter
            // is only touched on the UI thread.
            ProjectApiClient.getOrCreateClient(progressDialogHelper.getBaseUrl(), progressDialogHelper.getUserId(), progressDialogHelper.getSelectedProjectId())
                    .create(MobileApi.class)
                    .getGPSDeviceModel(progressDialogHelper.getUserId(), "0", "0")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ApiResponse<ArrayList<DeviceTypeItem>>>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // An error only hides the spinner, and the list keeps its previous
                            // contents, which are empty on the first load.
                            progressHud.dismiss();
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull ApiResponse<ArrayList<DeviceTypeItem>> response) {
                            progressHud.dismiss();

                            // An unsuccessful response or null data leaves the list as it was.
                            if (response.isSuccess()) {
                                ArrayList<DeviceTypeItem> data = response.getData();
                                if (data != null) {
                                    // Items are replaced in the same list before reselecting, so
                                    // the stored id can match a loaded item.
                                    deviceTypes.clear();
                                    deviceTypes.addAll(data);
                                    deviceTypeAdapter.setFilterItems(deviceTypes);
                                    deviceTypeAdapter.setSelectedModelId(Integer.parseInt(deviceTypeId));
                                }
                            }
                        }
                    });
        }
        else {
            progressHud.dismiss();
        }
    }

    /**
     * Shows the no-data text when the filter yields 0 results and removes it from layout
     * otherwise.
     */
    private final class FilterCompleteListener implements Filter.FilterListener {

        @Override
        public void onFilterComplete(int i) {
            ((CustomTextView) findViewById(ViewIds.tv_no_data)).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private final class QueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Submit is consumed without action because filtering already happens on every text
            // change.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {

            // The query goes to whichever adapter matches the checked radio button, with a new
            // completion listener each time.
            switch(((RadioGroup) findViewById(ViewIds.rgGrpFilter)).getCheckedRadioButtonId()) {
                case R.id.rbCompany:
                    getCompanySelector().getFilter().filter(s, new FilterCompleteListener());
                    break;
                case R.id.rbDeviceType:
                    deviceTypeAdapter.getFilter().filter(s, new FilterCompleteListener());
                    break;
                    // With neither tab checked, nothing is filtered, but the change is still
                    // reported as handled.
                    default:
                        return true;
            }

            return true;
        }
    }
}
