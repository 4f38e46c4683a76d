/*
 * Describes one company, branch or vehicle entry in the filter pickers, filled from JSON by Gson
 * through the annotated field names. companyId and branchId link an item to its parent level, and
 * the dialog matches them as strings against its comma-separated selections. The selected flag is
 * changed in place during filtering.
 */
package welratec.trakzee.widget.branchfilter.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectableItem {

	@SerializedName("branch_id")
	private int branchId;
	@SerializedName("company_id")
	private int companyId;
	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;
	private boolean selected;

	/**
	 * Mask 31 sets all five default bits, giving an empty name, zero ids and selected true. Gson
	 * can use this constructor, so parsed items start checked.
	 */
	public SelectableItem() {
		this((String) null, 0, 0, 0, false, 31, (DefaultConstructorMarker) null);
	}

	public SelectableItem(String name, int id, int companyId, int branchId, boolean selected) {
		Intrinsics.checkParameterIsNotNull(name, "name");
		this.name = name;
		this.id = id;
		this.companyId = companyId;
		this.branchId = branchId;
		this.selected = selected;
	}

	/**
	 * Each set bit of mask swaps its argument for a default: 1 gives an empty name, 2 gives an id
	 * of 0, 4 gives a companyId of 0, 8 gives a branchId of 0, and 16 sets selected to true.
	 */
	public SelectableItem(String name, int id, int companyId, int branchId, boolean selected, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? 0 : id, (mask & 4) != 0 ? 0 : companyId, (mask & 8) != 0 ? 0 : branchId, (mask & 16) != 0 ? true : selected);
	}

	public final int getBranchId() {
		return this.branchId;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final int getCompanyId() {
		return this.companyId;
	}

	public final int getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final boolean getSelected() {
		return this.selected;
	}

	public final boolean isSelected() {
		return this.selected;
	}
}
