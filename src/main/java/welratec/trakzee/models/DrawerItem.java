/*
 * Describes one entry by a screen id and a non-null tag; group id and section size stay 0 and the
 * section title stays null until their setters are called. The four-argument constructor supplies
 * the empty-string tag default and passes through the checked two-argument one.
 */
package welratec.trakzee.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerItem {
	private int groupId;
	private String screenId;
	private int sectionSize;
	private String sectionTitle;
	private String tag;

	public DrawerItem(String screenId, String tag) {
		// Rejects a null tag with an exception, so getTag never returns null, and setTag keeps the
		// same rule.
		Intrinsics.checkParameterIsNotNull(tag, "tag");
		this.screenId = screenId;
		this.tag = tag;
	}

	// Default-argument constructor: bit 2 of the mask means the tag falls back to an empty string.
	public DrawerItem(String screenId, String tag, int mask, DefaultConstructorMarker marker) {
		// Only the bit of value 2 is tested: mask 3 still yields "", while mask 1 keeps the tag
		// given.
		this(screenId, (mask & 2) != 0 ? "" : tag);
	}

	public final int getGroupId() {
		return this.groupId;
	}

	public final String getScreenId() {
		return this.screenId;
	}

	public final int getSectionSize() {
		return this.sectionSize;
	}

	public final String getSectionTitle() {
		return this.sectionTitle;
	}

	public final String getTag() {
		return this.tag;
	}

	public final void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public final void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public final void setSectionSize(int sectionSize) {
		this.sectionSize = sectionSize;
	}

	public final void setSectionTitle(String sectionTitle) {
		this.sectionTitle = sectionTitle;
	}

	public final void setTag(String tag) {
		Intrinsics.checkParameterIsNotNull(tag, "<set-?>");
		this.tag = tag;
	}
}
