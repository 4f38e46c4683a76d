/*
 * Models a three-level fault report read by Gson. The top list holds one DtcData per vehicle with
 * its fault count, each DtcData holds DtcSecondLevel rows of port id and description, and each of
 * those may hold a DtcThirdLevel of causes and symptoms. The first two levels each render as table
 * rows, and each has its own Companion that gives headers in the same order as its cells. Lists
 * start empty, so a missing key yields an empty list instead of null.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DtcVehicleItem {
	/**
	 * Only a getter exposes it, so callers change its contents, not the reference.
	 */
	@Expose
	@SerializedName("dtc_data")
	private final ArrayList<DtcData> dtcData = new ArrayList<>();

	/**
	 * Serializable along with every type it reaches, DtcSecondLevel and DtcThirdLevel, so a
	 * vehicle's full fault tree can be written by Java serialisation as one object.
	 */
	public static final class DtcData implements TableItem, Serializable {
		public static final Companion Companion = new Companion(null);
		@Expose
		@SerializedName("count")
		private int dtcCount;
		@Expose
		@SerializedName("object")
		private String vehicleName = "";
		@Expose
		@SerializedName("second_level")
		private final ArrayList<DtcSecondLevel> secondLevel = new ArrayList<>();

		public static final class DtcSecondLevel implements TableItem, Serializable {
			public static final Companion Companion = new Companion(null);
			@Expose
			@SerializedName("discription")
			private final String description;
			@Expose
			@SerializedName("port_id")
			private final String portId;
			/**
			 * Has no initialiser, so getThirdLevel returns null when the JSON has no third_level
			 * object; callers must check before reading causes or symptoms.
			 */
			@Expose
			@SerializedName("third_level")
			private DtcThirdLevel thirdLevel;

			// Assigned here rather than inline so the values are not compile-time constants and Gson's writes stay visible.
			public DtcSecondLevel() {
				portId = "";
				description = "";
			}

			public static final class Companion {
				private Companion() {
				}

				public Companion(DefaultConstructorMarker marker) {
					this();
				}

				/**
				 * Two headers, fault code then issue, line up with the portId and description
				 * cells of getTableRowData.
				 */
				public final ArrayList<ColumnHeader> getTitleItems(Context context) {
					Intrinsics.checkParameterIsNotNull(context, "context");
					ArrayList<ColumnHeader> arrayList = new ArrayList<>();
					String string = context.getString(R.string.master_fault_code);
					Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_fault_code)");
					arrayList.add(new ColumnHeader(string, 200, false, 0, 12, null));
					String string2 = context.getString(R.string.master_issue);
					Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_issue)");
					arrayList.add(new ColumnHeader(string2, 230, false, 0, 12, null));
					return arrayList;
				}
			}

			public static final class DtcThirdLevel implements Serializable {
				/**
				 * Both lists exist from construction, so iterating them needs no null check when
				 * the keys are absent.
				 */
				@Expose
				@SerializedName("causes")
				private final ArrayList<String> causes = new ArrayList<>();
				@Expose
				@SerializedName("symptoms")
				private final ArrayList<String> symptoms = new ArrayList<>();

				public final ArrayList<String> getCauses() {
					return this.causes;
				}

				public final ArrayList<String> getSymptoms() {
					return this.symptoms;
				}
			}

			public final String getDescription() {
				return this.description;
			}

			public final String getPortId() {
				return this.portId;
			}

			@Override // com.welratec.report.overview.interfaces.TableItem
			public ArrayList<CellData> getTableRowData() {
				// Both cells are empty strings when the JSON omits their keys, because of the
				// constructor's assignments.
				return CollectionsKt.arrayListOf(new CellData(this.portId), new CellData(this.description));
			}

			public final DtcThirdLevel getThirdLevel() {
				return this.thirdLevel;
			}
		}

		public static final class Companion {
			private Companion() {
			}

			public Companion(DefaultConstructorMarker marker) {
				this();
			}

			/**
			 * Returns a new two-header list, object then total fault, matching the name and count
			 * cells.
			 */
			public final ArrayList<ColumnHeader> getTitleItems(Context context) {
				Intrinsics.checkParameterIsNotNull(context, "context");
				ArrayList<ColumnHeader> arrayList = new ArrayList<>();
				String string = context.getString(R.string.master_object);
				Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_object)");
				arrayList.add(new ColumnHeader(string, 200, false, 0, 12, null));
				String string2 = context.getString(R.string.master_total_fault);
				Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_total_fault)");
				arrayList.add(new ColumnHeader(string2, 230, false, 0, 12, null));
				return arrayList;
			}
		}

		public final int getDtcCount() {
			return this.dtcCount;
		}

		public final ArrayList<DtcSecondLevel> getSecondLevel() {
			return this.secondLevel;
		}

		@Override // com.welratec.report.overview.interfaces.TableItem
		public ArrayList<CellData> getTableRowData() {
			// The count cell is text, e.g. a dtcCount of 4 becomes "4".
			return CollectionsKt.arrayListOf(new CellData(this.vehicleName), new CellData(String.valueOf(this.dtcCount)));
		}

		public final String getVehicleName() {
			return this.vehicleName;
		}

		public final void setDtcCount(int dtcCount) {
			this.dtcCount = dtcCount;
		}

		public final void setVehicleName(String vehicleName) {
			Intrinsics.checkParameterIsNotNull(vehicleName, "<set-?>");
			this.vehicleName = vehicleName;
		}
	}

	public final ArrayList<DtcData> getDtcData() {
		return this.dtcData;
	}
}
