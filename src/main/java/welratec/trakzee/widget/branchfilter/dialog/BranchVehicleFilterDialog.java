/*
 * Builds a full-screen dialog with three cascading pickers (company, branch and vehicle), filled
 * from lists in the application-wide vehicle map. resetAndLoad fills the company picker and calls
 * applyFilters(true). That call narrows branches to the chosen companies, then narrows vehicles to
 * the chosen branches or companies, and hands the vehicle list to both the vehicle picker and the
 * VehicleFilterAdapter. Company and branch checks come back through the two listener methods. When
 * the choice changed, these reset the dependent stored selections and rerun applyFilters.
 * Selections are comma-separated id strings, where "0" checks every item.
 */
package welratec.trakzee.widget.branchfilter.dialog;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.adapter.VehicleFilterAdapter;
import app.viewmodel.LoadingViewModel;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.widget.FilterableRecyclerAdapter;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.model.SelectableItem;
import welratec.trakzee.widget.branchfilter.selector.FilterAdapter;
import welratec.trakzee.widget.branchfilter.selector.FilterAdapter2;
import welratec.trakzee.widget.branchfilter.selector.SingleFilterAdapter;

public class BranchVehicleFilterDialog
	extends AppCompatDialog
	implements SingleFilterAdapter.SingleChildCheckListener, FilterAdapter.ChildCheckListener {

	/**
	 * Runs after applyFilters has handed a new vehicle list to the picker and repository; when
	 * null, that step is skipped.
	 */
	private Function0 < Unit > applyCallback;
	/**
	 * Like companyIds and vehicleIds, this is only stored and returned through its setter and
	 * getters; it defaults to "0".
	 */
	private String branchIds;
	private FilterAdapter branchSelector;
	private String companyIds;
	private SingleFilterAdapter companySelector;
	private final GeofenceActivity context;
	private VehicleFilterAdapter filterRepository;
	private boolean initialized;
	/**
	 * Holds the company selector's last value string. onChildCheckChanged2 compares against it to
	 * spot a company change, and resetAndLoad uses it to decide which companies start checked.
	 */
	private String savedBranchIds;
	/**
	 * Vehicle ids to keep checked on the next applyFilters run; "0" checks every listed vehicle.
	 * It goes back to "0" whenever the company or branch choice changes.
	 */
	private String savedVehicleIds;
	/**
	 * Holds the branch selector's ids string. onChildCheckChanged compares against it,
	 * applyFilters uses it to preselect branches, and it is parsed as a position when the branch
	 * picker is single-select.
	 */
	private String selectedVehicleIds;
	/**
	 * Runs after every show() and again at the end of every applyFilters run.
	 */
	private Function0 < Unit > showCallback;
	private String vehicleIds;
	private FilterAdapter2 vehicleSelector;
	/**
	 * Obtained from a provider scoped to the activity, so the dialog shares one LoadingViewModel
	 * instance with the activity.
	 */
	private LoadingViewModel viewModel;

	static {
		// Created once at class load; it has no members of its own.
		new Companion(null);
	}

	public BranchVehicleFilterDialog(GeofenceActivity mContext) {
		super(mContext, R.style.FullScreenDialogFilter);
		Intrinsics.checkParameterIsNotNull(mContext, "mContext");
		this.context = mContext;
		// The provider is keyed to mContext, so repeated dialogs on the same activity get the same
		// instance.
		ViewModel vm = new ViewModelProvider(mContext).get(LoadingViewModel.class);
		Intrinsics.checkExpressionValueIsNotNull(vm, "ViewModelProvider(mConte\u2026logViewModel::class.java)");
		this.viewModel = (LoadingViewModel) vm;
		this.companySelector = new SingleFilterAdapter(this.context);
		this.vehicleSelector = new FilterAdapter2(this.context);
		this.branchSelector = new FilterAdapter(this.context);
		this.filterRepository = new VehicleFilterAdapter(this.context);
		// Every selection string starts at "0", so the first load checks all companies, branches
		// and vehicles.
		this.companyIds = "0";
		this.branchIds = "0";
		this.vehicleIds = "0";
		this.savedBranchIds = "0";
		this.savedVehicleIds = "0";
		this.selectedVehicleIds = "0";
		this.initialized = true;
		setCancelable(false);
		// Only the company and branch pickers report checks here, so a vehicle check change never
		// reruns filtering.
		this.companySelector.setOnChildCheckChange(this);
		this.branchSelector.setOnChildCheckChange(this);
		// Each picker's search matches on the item name only.
		this.companySelector.addFilters(new FilterableRecyclerAdapter.TextProvider[] {
			new FilterableRecyclerAdapter.TextProvider < SelectableItem > () {
				@Override
				public String apply(SelectableItem item) {
					Intrinsics.checkParameterIsNotNull(item, "item");
					return item.getName();
				}
			}
		});
		this.vehicleSelector.addFilters(new FilterableRecyclerAdapter.TextProvider[] {
			new FilterableRecyclerAdapter.TextProvider < SelectableItem > () {
				@Override
				public String apply(SelectableItem item) {
					Intrinsics.checkParameterIsNotNull(item, "item");
					return item.getName();
				}
			}
		});
		this.branchSelector.addFilters(new FilterableRecyclerAdapter.TextProvider[] {
			new FilterableRecyclerAdapter.TextProvider < SelectableItem > () {
				@Override
				public String apply(SelectableItem item) {
					Intrinsics.checkParameterIsNotNull(item, "item");
					return item.getName();
				}
			}
		});
	}

	/**
	 * Gives reloadBranches its default: when bit 1 of mask is set, false replaces the passed
	 * value. A non-null marker throws instead. For example, mask 1 with reloadBranches true still
	 * runs applyFilters(false).
	 */
	public static /* synthetic */ void applyFilters$default(BranchVehicleFilterDialog dialog, boolean reloadBranches, int mask, Object marker) {
		if (marker != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setBranchVehicleData");
		} else {
			dialog.applyFilters((mask & 1) != 0 ? false : reloadBranches);
		}
	}

	public static final class Companion {
		private Companion() {}

		public /* synthetic */ Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Looks up the SearchView's inner text field and gives it a 17dp left padding. Unit 1 of
	 * applyDimension is density-independent pixels, so a display density of 2.0 gives 34 px,
	 * truncated to int.
	 */
	public final void customizeSearchView(SearchView searchView) {
		Intrinsics.checkParameterIsNotNull(searchView, "searchView");
		EditText text = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
		Resources resources = this.context.getResources();
		Intrinsics.checkExpressionValueIsNotNull(resources, "mContext.resources");
		text.setPadding((int) TypedValue.applyDimension(1, 17.0f, resources.getDisplayMetrics()), 0, 0, 0);
	}

	public final void setSelectedVehicleIds(String value) {
		Intrinsics.checkParameterIsNotNull(value, "<set-?>");
		this.selectedVehicleIds = value;
	}

	public final void setApplyCallback(Function0 < Unit > callback) {
		this.applyCallback = callback;
	}

	/**
	 * Handles a company check. A case-insensitive change against savedBranchIds resets both
	 * vehicle-related strings to "0", so every branch and vehicle under the new companies starts
	 * checked. It then rebuilds branches and vehicles.
	 */
	@Override
	public void onChildCheckChanged2(boolean checked) {
		if (!StringsKt.equals(this.savedBranchIds, this.companySelector.getSelectedValueString(), true)) {
			this.selectedVehicleIds = "0";
			this.savedVehicleIds = "0";
			this.savedBranchIds = this.companySelector.getSelectedValueString();
		}
		// The repository's item map is emptied before applyFilters gives it the new vehicle list.
		this.filterRepository.clearItemMap();
		applyFilters(true);
	}

	public final void setSavedBranchIds(String value) {
		Intrinsics.checkParameterIsNotNull(value, "<set-?>");
		this.savedBranchIds = value;
	}

	public final void setShowCallback(Function0 < Unit > callback) {
		this.showCallback = callback;
	}

	/**
	 * Handles a branch check. A changed branch string resets savedVehicleIds, so every vehicle of
	 * the new branches starts checked. The helper call with mask 1 forces reloadBranches to false,
	 * so only vehicles are rebuilt and the branch list stays as the user left it.
	 */
	@Override
	public void onChildCheckChanged(boolean checked) {
		if (!StringsKt.equals(this.selectedVehicleIds, this.branchSelector.getSelectedIdsString(), true)) {
			this.savedVehicleIds = "0";
			this.selectedVehicleIds = this.branchSelector.getSelectedIdsString();
		}
		this.filterRepository.clearItemMap();
		applyFilters$default(this, false, 1, null);
	}

	public final void setSavedVehicleIds(String value) {
		Intrinsics.checkParameterIsNotNull(value, "<set-?>");
		this.savedVehicleIds = value;
	}

	// Application data map keys: 1 = companies, 2 = branches, 3 = vehicles.
	public final void applyFilters(boolean reloadBranches) {
		// Keeps branches whose companyId, turned into a string, appears in the split company
		// selection. For example, "3,7" keeps branches of companies 3 and 7.
		if (reloadBranches) {
			ArrayList branchData = (ArrayList) VTSApplication.getInstance().getVehicleMap().get(2);
			if (branchData != null) {
				List companyIdList = StringsKt.split(this.companySelector.getSelectedValueString(), new String[] {
					","
				}, false, 0);
				Intrinsics.checkExpressionValueIsNotNull((Object) branchData, "branchData");
				ArrayList branches = new ArrayList();
				Iterator it = branchData.iterator();
				while (true) {
					if (!it.hasNext()) {
						break;
					}
					Object next = it.next();
					if (companyIdList.contains(String.valueOf(((SelectableItem) next).getCompanyId()))) {
						branches.add(next);
					}
				}
				// A company string of exactly "0" discards that match and uses a copy of the whole
				// branch list, which holds the same item objects.
				if (Intrinsics.areEqual((Object) this.companySelector.getSelectedValueString(), (Object) "0")) {
					branches = new ArrayList<>(branchData);
				}
				// When selectedVehicleIds is "0", every kept branch is checked. Otherwise only ids
				// in its comma list are checked: "4,9" checks branches 4 and 9 and unchecks the
				// rest. setSelected changes the objects held in the application map, so the marks
				// carry into later runs.
				if (StringsKt.equals(this.selectedVehicleIds, "0", true)) {
					Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) branches, 10));
					Iterator it2 = branches.iterator();
					while (it2.hasNext()) {
						((SelectableItem) it2.next()).setSelected(true);
						results.add(Unit.INSTANCE);
					}
				} else {
					List selectedIdList = StringsKt.split(this.selectedVehicleIds, new String[] {
						","
					}, false, 0);
					Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) branches, 10));
					for (SelectableItem item : (ArrayList<SelectableItem>) branches) {
						item.setSelected(selectedIdList.contains(String.valueOf(item.getId())));
						results.add(Unit.INSTANCE);
					}
				}
				// Vehicle filtering below reads this selector's ids, so the branch list must be
				// set first.
				this.branchSelector.setFilterItems(branches);
			}
		}
		// The vehicle pass runs on every call, whether or not branches were reloaded.
		ArrayList vehicleData = (ArrayList) VTSApplication.getInstance().getVehicleMap().get(3);
		if (vehicleData != null) {
			List branchIdList = StringsKt.split(this.branchSelector.getSelectedIdsString(), new String[] {
				","
			}, false, 0);
			List companyIdList = StringsKt.split(this.companySelector.getSelectedValueString(), new String[] {
				","
			}, false, 0);
			Intrinsics.checkExpressionValueIsNotNull((Object) vehicleData, "vehicleData");
			ArrayList vehicles = new ArrayList();
			Iterator it3 = vehicleData.iterator();
			while (true) {
				if (!it3.hasNext()) {
					break;
				}
				Object next = it3.next();
				// Vehicles are matched first by branchId against the branch selector's current ids
				// string.
				if (branchIdList.contains(String.valueOf(((SelectableItem) next).getBranchId()))) {
					vehicles.add(next);
				}
			}
			// With branches and companies both "0", every vehicle is used. With only branches "0",
			// vehicles are matched by companyId instead: companies "5" with branches "0" keeps
			// every vehicle of company 5.
			if (Intrinsics.areEqual((Object) this.branchSelector.getSelectedIdsString(), (Object) "0") && Intrinsics.areEqual((Object) this.companySelector.getSelectedValueString(), (Object) "0")) {
				vehicles = new ArrayList<>(vehicleData);
			} else if (Intrinsics.areEqual((Object) this.branchSelector.getSelectedIdsString(), (Object) "0")) {
				vehicles = new ArrayList();
				Iterator it4 = vehicleData.iterator();
				while (true) {
					if (!it4.hasNext()) {
						break;
					}
					Object next = it4.next();
					if (companyIdList.contains(String.valueOf(((SelectableItem) next).getCompanyId()))) {
						vehicles.add(next);
					}
				}
			}
			// Same preselection rule as for branches, but driven by savedVehicleIds.
			if (StringsKt.equals(this.savedVehicleIds, "0", true)) {
				Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) vehicles, 10));
				Iterator it5 = vehicles.iterator();
				while (it5.hasNext()) {
					((SelectableItem) it5.next()).setSelected(true);
					results.add(Unit.INSTANCE);
				}
			} else {
				List selectedIdList = StringsKt.split(this.savedVehicleIds, new String[] {
					","
				}, false, 0);
				Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) vehicles, 10));
				for (SelectableItem item : (ArrayList<SelectableItem>) vehicles) {
					item.setSelected(selectedIdList.contains(String.valueOf(item.getId())));
					results.add(Unit.INSTANCE);
				}
			}
			// The same list object goes to the picker and the repository. When the map has no
			// vehicle list, neither happens and applyCallback is not run.
			this.vehicleSelector.setItemsWithAllOption(vehicles);
			this.filterRepository.setItems(vehicles);
			Function0<Unit> function0 = this.applyCallback;
			if (function0 != null) {
				function0.invoke();
			}
		}
		Function0<Unit> function02 = this.showCallback;
		if (function02 != null) {
			function02.invoke();
		}
		// In single-select branch mode, selectedVehicleIds is parsed as one integer and passed as
		// a position, so "0" selects position 0.
		if (this.branchSelector.getSingleSelect()) {
			this.branchSelector.selectPosition(Integer.parseInt(this.selectedVehicleIds));
		}
	}

	public final void setCompanyIds(String value) {
		Intrinsics.checkParameterIsNotNull(value, "<set-?>");
		this.companyIds = value;
	}

	public final void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public final void setBranchIds(String value) {
		Intrinsics.checkParameterIsNotNull(value, "<set-?>");
		this.branchIds = value;
	}

	public final void setVehicleIds(String value) {
		Intrinsics.checkParameterIsNotNull(value, "<set-?>");
		this.vehicleIds = value;
	}

	/**
	 * Empties all three pickers and the repository, then rebuilds from the company list. If the
	 * map has no company list, the method stops after clearing.
	 */
	public final void resetAndLoad() {
		this.companySelector.clearItems();
		this.branchSelector.clearItems();
		this.vehicleSelector.clearItems();
		this.filterRepository.clearItems();
		ArrayList companyData = (ArrayList) VTSApplication.getInstance().getVehicleMap().get(1);
		if (companyData != null) {
			ArrayList companies = new ArrayList<>(companyData);
			// When savedBranchIds is "0", every company is checked. Otherwise only ids in that
			// comma list are checked, so "2" checks company 2 alone.
			if (StringsKt.equals(this.savedBranchIds, "0", true)) {
				Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) companies, 10));
				Iterator it = companies.iterator();
				while (it.hasNext()) {
					((SelectableItem) it.next()).setSelected(true);
					results.add(Unit.INSTANCE);
				}
			} else {
				List selectedIdList = StringsKt.split(this.savedBranchIds, new String[] {
					","
				}, false, 0);
				Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) companies, 10));
				for (SelectableItem item : (ArrayList<SelectableItem>) companies) {
					item.setSelected(selectedIdList.contains(String.valueOf(item.getId())));
					results.add(Unit.INSTANCE);
				}
			}
			this.companySelector.setFilterItems(companies);
			// Company items must be set first, because applyFilters reads the company selector's
			// value string.
			applyFilters(true);
		}
	}

	public final FilterAdapter getBranchSelector() {
		return this.branchSelector;
	}

	public final SingleFilterAdapter getCompanySelector() {
		return this.companySelector;
	}

	public final FilterAdapter2 getVehicleSelector() {
		return this.vehicleSelector;
	}

	public final VehicleFilterAdapter getFilterRepository() {
		return this.filterRepository;
	}

	public final GeofenceActivity getContext2() {
		return this.context;
	}

	public final String getSelectedVehicleIds() {
		return this.selectedVehicleIds;
	}

	public final String getSavedBranchIds() {
		return this.savedBranchIds;
	}

	/**
	 * With cancel turned off in the constructor, the base back handling does not close the dialog,
	 * so it is dismissed here directly.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		dismiss();
	}

	public final LoadingViewModel getViewModel() {
		return this.viewModel;
	}

	public final String getCompanyIds() {
		return this.companyIds;
	}

	public final String getBranchIds() {
		return this.branchIds;
	}

	@Override
	public void show() {
		super.show();
		Function0<Unit> function0 = this.showCallback;
		if (function0 != null) {
			function0.invoke();
		}
	}

	public final String getVehicleIds() {
		return this.vehicleIds;
	}

	public final boolean isInitialized() {
		return this.initialized;
	}

	// Names the filter dialogs call for the members above
	public final GeofenceActivity getActivityContext() {
		return this.context;
	}

	public final GeofenceActivity getBaseActivity() {
		return this.context;
	}

	public final GeofenceActivity getActivity() {
		return this.context;
	}

	/**
	 * Returns savedBranchIds, which holds the company selector's value string.
	 */
	public final String getSavedCompanyIds() {
		return this.savedBranchIds;
	}

	public final String getSavedVehicleIds() {
		return this.savedVehicleIds;
	}

	/**
	 * Returns the same flag as isInitialized.
	 */
	public final boolean isFirstLoad() {
		return this.initialized;
	}

	public final SingleFilterAdapter getCompanyAdapter() {
		return this.companySelector;
	}

	public final FilterAdapter getBranchAdapter() {
		return this.branchSelector;
	}

	public final FilterAdapter2 getVehicleAdapter() {
		return this.vehicleSelector;
	}

	public final String getAppliedCompanyIds() {
		return this.companyIds;
	}

	public final String getAppliedBranchIds() {
		return this.branchIds;
	}

	/**
	 * When true, applyFilters also parses selectedVehicleIds and selects that branch position.
	 */
	public final boolean isSingleSelection() {
		return this.branchSelector.getSingleSelect();
	}
}
