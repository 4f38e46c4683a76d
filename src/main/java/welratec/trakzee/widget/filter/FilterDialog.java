/*
 * A modal filter lets the user choose companies, branches and vehicles before a report is
 * reloaded. Three selector adapters come from the base dialog and share one RecyclerView, and the
 * checked radio button decides which adapter is shown and which adapter the search text filters.
 * Apply runs a chain of checks, stores the chosen id strings and passes them to the
 * FilterSelectionListener. Back and navigation put the saved ids back before closing. Each radio
 * label shows the selection count of its adapter.
 */
package welratec.trakzee.widget.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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

import app.ids.ViewIds;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;
import welratec.trakzee.widget.branchfilter.selector.FilterAdapter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The dialog is its own radio-group listener, text watcher and child-check listener, so all UI
 * events reach the same shared selector state of the base class.
 */
public final class FilterDialog extends BranchVehicleFilterDialog implements RadioGroup.OnCheckedChangeListener, TextWatcher, FilterAdapter2.ChildCheckChangeListener {

  /**
   * May be null; apply still hides the keyboard and closes the dialog, but no selection is stored
   * or reported.
   */
  private final FilterSelectionListener callback;

  /**
   * The content view must be set before any findViewById call here, because every lookup below
   * searches that inflated layout.
   */
  public FilterDialog(GeofenceActivity context, FilterSelectionListener callback) {
    super(context);
    this.callback = callback;
    View contentView = LayoutInflater.from(context).inflate(R.layout.filter_fragment, null);
    setContentView(contentView);
    SearchView searchView = findViewById(ViewIds.searchView);
    Intrinsics.checkExpressionValueIsNotNull(searchView, "searchView");
    customizeSearchView(searchView);
    RadioGroup rgFilter = findViewById(ViewIds.rgGrpFilter);
    rgFilter.setOnCheckedChangeListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
    BaseRecyclerView recyclerFilter = findViewById(ViewIds.recyclerFilter);
    Intrinsics.checkExpressionValueIsNotNull(recyclerFilter, "recyclerFilter");
    recyclerFilter.setLayoutManager(layoutManager);
    SearchView searchView2 = findViewById(ViewIds.searchView);
    searchView2.setOnQueryTextListener(new SearchTextListener());
    // Checkbox changes in the vehicle list call back here so that only the vehicle label count is
    // refreshed.
    getVehicleSelector().setOnChildCheckChangeListener(this);

    CustomToolbar toolbar = findViewById(ViewIds.toolbar);
    Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
    toolbar.setTitle(getActivityContext().getString(R.string.filter));
    CustomToolbar toolbar1 = findViewById(ViewIds.toolbar);
    toolbar1.inflateMenu(R.menu.menu_filter_apply);
    CustomToolbar toolbar2 = findViewById(ViewIds.toolbar);
    // Only the menu_apply item does anything; returning false leaves the click unconsumed for
    // other handlers.
    toolbar2.setOnMenuItemClickListener(
        new Toolbar.OnMenuItemClickListener() {
          @Override
          public final boolean onMenuItemClick(MenuItem menuItem) {
            Intrinsics.checkExpressionValueIsNotNull(menuItem, "menuItem");
            if (menuItem.getItemId() == R.id.menu_apply) {
                onApplyClicked();
            }
            return false;
          }
        });
    CustomToolbar toolbar3 = findViewById(ViewIds.toolbar);
    toolbar3.setNavigationOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public final void onClick(View view) {
              onNavigationClicked();
          }
        });

    resetAndLoad();
    // Checking rbCompany fires onCheckedChanged through the listener set above, if it was not
    // already checked, which puts the company adapter into the shared list.
    CustomRadioButton rbCompany = findViewById(ViewIds.rbCompany);
    Intrinsics.checkExpressionValueIsNotNull(rbCompany, "rbCompany");
    rbCompany.setChecked(true);
    // The base class is given this callback, which rewrites all three radio labels with the
    // current selection counts.
    setApplyCallback(new Function0() {
      @Override
      public Object invoke() {
        FilterDialog.this.updateRadioLabels();
        return Unit.INSTANCE;
      }
    });
  }

  private void onApplyClicked() {
    validateAndApply();
  }

  private void onNavigationClicked() {
    resetAndDismiss();
  }

  /**
   * The checks run in a fixed order, company, then branch, then vehicle, and the first empty id
   * string stops with a toast while the dialog stays open; for example companyIds "3" with
   * branchIds "" shows only the branch message.
   */
  private void validateAndApply() {
    String companyIds = getCompanySelector().getSelectedValueString();
    String vehicleIds = getVehicleSelector().getSelectedIds();
    String branchIds = getBranchSelector().getSelectedIdsString();
    String text;
    Context context;
    if (Intrinsics.areEqual(companyIds, "")) {
      AppUtils.Companion companion = AppUtils.Companion;
      context = getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      text = getContext().getString(R.string.please_select_company);
      Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.string.please_select_company)");
      companion.showToast(context, text);
    } else if (Intrinsics.areEqual(branchIds, "")) {
      AppUtils.Companion companion = AppUtils.Companion;
      context = getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      text = getContext().getString(R.string.please_select_branch);
      Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.string.please_select_branch)");
      companion.showToast(context, text);
    } else if (((CustomRadioButton) findViewById(ViewIds.rbVehicle)).getVisibility() == View.VISIBLE && Intrinsics.areEqual(vehicleIds, "")) {
      AppUtils.Companion companion = AppUtils.Companion;
      context = getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      text = getContext().getString(R.string.please_select_vehicle);
      Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.string.please_select_vehicle)");
      companion.showToast(context, text);
    } else {
      // Without a network nothing is stored and the dialog stays open with a no-internet toast.
      if (NetworkUtils.INSTANCE.isNetworkAvailable(context = getContext())) {
        FilterSelectionListener callback = this.callback;
        if (callback != null) {
          setInitialized(false);
          setSavedBranchIds(companyIds);
          setSelectedVehicleIds(branchIds);
          setSavedVehicleIds(vehicleIds);
          // The three id strings become the current ones and reach the listener in company,
          // branch, vehicle order.
          setCompanyIds(companyIds);
          setBranchIds(branchIds);
          setVehicleIds(vehicleIds);
          callback.onFilterSelected(companyIds, branchIds, vehicleIds);
        }
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        // dismiss runs only when the dialog is showing, and resetAndLoad always follows so the
        // lists are rebuilt for the next opening.
        if (isShowing()) {
          dismiss();
        }
        resetAndLoad();
      } else {
        Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
      }
    }
  }

  // Restores the last applied selection and closes the dialog.
  private void resetAndDismiss() {
    // Loading is shown only when the dialog was already initialized and the app is not in
    // single-vehicle mode.
    getViewModel().setLoading(this.isInitialized() && AppUtils.Companion.isSingleVehicle() == false);
    AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
    setCompanyIds(getSavedCompanyIds());
    setVehicleIds(getSavedVehicleIds());
    setBranchIds(getSavedBranchIds());
    resetAndLoad();
    if (isShowing()) {
      dismiss();
    }
  }

  /**
   * Each label is its resource text, a space and the count in spaced brackets; with a resource
   * text of Branch and three selected branches the label reads "Branch ( 3 )".
   */
  private void updateRadioLabels() {
    CustomRadioButton rbCompany = (CustomRadioButton) findViewById(ViewIds.rbCompany);
    Intrinsics.checkExpressionValueIsNotNull(rbCompany, "rbCompany");
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(getActivityContext().getString(R.string.company));
    stringBuilder.append(" ");
    rbCompany.setText(stringBuilder.toString() + "( " + getCompanySelector().getSelectedCount() + " )");

    CustomRadioButton rbVehicle = (CustomRadioButton) findViewById(ViewIds.rbVehicle);
    Intrinsics.checkExpressionValueIsNotNull(rbVehicle, "rbVehicle");
    StringBuilder stringBuilder2 = new StringBuilder();
    stringBuilder2.append(getActivityContext().getString(R.string.object));
    stringBuilder2.append(" ");
    rbVehicle.setText(stringBuilder2.toString() + "( " + getVehicleSelector().getSelectedCount() + " )");

    CustomRadioButton rbBranch = (CustomRadioButton) findViewById(ViewIds.rbBranch);
    Intrinsics.checkExpressionValueIsNotNull(rbBranch, "rbBranch");
    StringBuilder stringBuilder3 = new StringBuilder();
    stringBuilder3.append(getActivityContext().getString(R.string.branch));
    stringBuilder3.append(" ");
    rbBranch.setText(stringBuilder3.toString() + "( " + getBranchSelector().getSelectedCount() + " )");
  }

  /**
   * This TextWatcher hook does nothing beyond its non-null check, as does beforeTextChanged below.
   */
  @Override
  public void afterTextChanged(Editable editable) {
    Intrinsics.checkParameterIsNotNull(editable, "editable");
  }

  /**
   * Only the vehicle label changes here, since child checks are reported only by the vehicle
   * selector.
   */
  @Override
  public void onChildCheckChanged() {
    CustomRadioButton rbVehicle = (CustomRadioButton) findViewById(ViewIds.rbVehicle);
    Intrinsics.checkExpressionValueIsNotNull(rbVehicle, "rbVehicle");
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(getActivityContext().getString(R.string.object));
    stringBuilder.append(" ");
    rbVehicle.setText(stringBuilder.toString() + "( " + getVehicleSelector().getSelectedCount() + " )");
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
  }

  /**
   * After closing, the query is cleared without submitting (false), so stale search text is not
   * left for the next opening.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
    searchView.setQuery("", false);
    SearchView searchView2 = (SearchView) findViewById(ViewIds.searchView);
    searchView2.clearFocus();
    AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
  }

  /**
   * Back also restores the saved company, branch and vehicle ids through resetAndDismiss.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    resetAndDismiss();
  }

  /**
   * A tab switch clears the search and hides the no-data text, then resets the filter of the
   * chosen selector before it is mounted, so the full list shows again.
   */
  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    Intrinsics.checkParameterIsNotNull(radioGroup, "radioGroup");
    SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
    searchView.setQuery("", false);
    SearchView searchView2 = (SearchView) findViewById(ViewIds.searchView);
    searchView2.clearFocus();
    AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
    CustomTextView tv_no_data = (CustomTextView) findViewById(ViewIds.tv_no_data);
    Intrinsics.checkExpressionValueIsNotNull(tv_no_data, "tv_no_data");
    tv_no_data.setVisibility(View.INVISIBLE);
    if (radioGroup.getCheckedRadioButtonId() == R.id.rbCompany) {
      getCompanySelector().resetFilter();
      BaseRecyclerView recyclerFilter = findViewById(ViewIds.recyclerFilter);
      Intrinsics.checkExpressionValueIsNotNull(recyclerFilter, "recyclerFilter");
      recyclerFilter.setAdapter(getCompanySelector());
      // The list scrolls only when exactly one item is selected, to that item's index; the branch
      // tab never scrolls.
      if (getCompanySelector().getSelectedCount() == 1) {
        BaseRecyclerView recyclerFilter2 = findViewById(ViewIds.recyclerFilter);
        recyclerFilter2.smoothScrollToPosition(getCompanySelector().getFirstSelectedIndex());
      }
    } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbBranch) {
      getBranchSelector().resetFilter();
      BaseRecyclerView recyclerFilter = findViewById(ViewIds.recyclerFilter);
      Intrinsics.checkExpressionValueIsNotNull(recyclerFilter, "recyclerFilter");
      recyclerFilter.setAdapter(getBranchSelector());
    } else {
      getVehicleSelector().resetFilter();
      BaseRecyclerView recyclerFilter = findViewById(ViewIds.recyclerFilter);
      Intrinsics.checkExpressionValueIsNotNull(recyclerFilter, "recyclerFilter");
      recyclerFilter.setAdapter(getVehicleSelector());
      if (getVehicleSelector().getSelectedCount() == 1) {
        BaseRecyclerView recyclerFilter3 = findViewById(ViewIds.recyclerFilter);
        recyclerFilter3.smoothScrollToPosition(getVehicleSelector().getFirstSelectedIndex());
      }
    }
  }

  /**
   * Dispatches the same way as SearchTextListener.onQueryTextChange: the filter of the adapter on
   * the checked tab receives the text.
   */
  @Override
  public void onTextChanged(CharSequence query, int start, int before, int count) {
    Intrinsics.checkParameterIsNotNull(query, "query");
    RadioGroup rgGrpFilter = (RadioGroup) findViewById(ViewIds.rgGrpFilter);
    Intrinsics.checkExpressionValueIsNotNull(rgGrpFilter, "rgGrpFilter");
    Filter s;
    FilterCompleteListener filterCompleteListener;
    // The default branch covers the vehicle tab and also -1, which RadioGroup returns when nothing
    // is checked.
    switch(rgGrpFilter.getCheckedRadioButtonId()) {
        default:
            s = getVehicleSelector().getFilter();
            filterCompleteListener = new FilterCompleteListener();
            break;
        case R.id.rbBranch:
            s = getBranchSelector().getFilter();
            filterCompleteListener = new FilterCompleteListener();
            break;
        case R.id.rbCompany:
            s = getCompanySelector().getFilter();
            filterCompleteListener = new FilterCompleteListener();
            break;

    }
    s.filter(query, filterCompleteListener);
  }

  /**
   * Making rbVehicle GONE also removes the vehicle requirement from validateAndApply.
   */
  public final void hideVehicleOption() {
    CustomRadioButton rbVehicle = (CustomRadioButton) findViewById(ViewIds.rbVehicle);
    Intrinsics.checkExpressionValueIsNotNull(rbVehicle, "rbVehicle");
    rbVehicle.setVisibility(View.GONE);
  }

  /**
   * Receives comma-free assumptions nowhere: it simply gets the three id strings exactly as the
   * selectors return them, company first, then branch, then vehicle.
   */
  public interface FilterSelectionListener {
    void onFilterSelected(String companyIds, String branchIds, String vehicleIds);
  }

  /**
   * After each asynchronous filter pass, the no-data text is shown (0 is View.VISIBLE) when no row
   * matches and GONE otherwise.
   */
  private final class FilterCompleteListener implements Filter.FilterListener {
    public void onFilterComplete(int count) {
      CustomTextView tv_no_data = (CustomTextView) findViewById(ViewIds.tv_no_data);
      Intrinsics.checkExpressionValueIsNotNull(tv_no_data, "tv_no_data");
      tv_no_data.setVisibility(count == 0 ? 0 : View.GONE);
    }
  }

  /**
   * Live search typed into the SearchView is routed to the adapter of the checked tab.
   */
  private final class SearchTextListener implements SearchView.OnQueryTextListener {

    public boolean onQueryTextChange(String query) {
      Intrinsics.checkParameterIsNotNull(query, "query");
      RadioGroup rgGrpFilter = (RadioGroup) findViewById(ViewIds.rgGrpFilter);
      Intrinsics.checkExpressionValueIsNotNull(rgGrpFilter, "rgGrpFilter");
      Filter s;
      FilterCompleteListener filterCompleteListener;
      switch(rgGrpFilter.getCheckedRadioButtonId() ) {
            default:
                s = getVehicleSelector().getFilter();
                filterCompleteListener = new FilterCompleteListener();
                break;
            case R.id.rbBranch:
                s = getBranchSelector().getFilter();
                filterCompleteListener = new FilterCompleteListener();
                break;
            case R.id.rbCompany:
                s = getCompanySelector().getFilter();
                filterCompleteListener = new FilterCompleteListener();
                break;

      }
      // A new FilterCompleteListener is made for each query, so results only toggle the no-data
      // text.
      s.filter(query, filterCompleteListener);
      // Returning true marks the change as handled by this listener.
      return true;
    }

    /**
     * Submitting only hides the keyboard, because filtering already ran as the text changed.
     */
    public boolean onQueryTextSubmit(String query) {
      Intrinsics.checkParameterIsNotNull(query, "query");
      AppUtils.Companion.hideKeyboard(getActivityContext(), (SearchView) findViewById(ViewIds.searchView));
      return true;
    }
  }
}
