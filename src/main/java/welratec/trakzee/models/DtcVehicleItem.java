package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import m.b.c.x.a;
import m.b.c.x.c;

import r.u.h;
import r.z.d.g;
import r.z.d.j;

public final class DtcVehicleItem {
	@a
	@c("dtc_data")
	private final ArrayList<DtcData> dtcData = new ArrayList<>();

	public static final class DtcData implements TableItem, Serializable {
		public static final Companion Companion = new Companion(null);
		@a
		@c("count")
		private int dtcCount;
		@a
		@c("object")
		private String vehicleName = "";
		@a
		@c("second_level")
		private final ArrayList<DtcSecondLevel> secondLevel = new ArrayList<>();

		public static final class DtcSecondLevel implements TableItem, Serializable {
			public static final Companion Companion = new Companion(null);
			@a
			@c("discription")
			private final String description;
			@a
			@c("port_id")
			private final String portId;
			@a
			@c("third_level")
			private DtcThirdLevel thirdLevel;

			// Assigned here rather than inline so the values are not compile-time constants and Gson's writes stay visible.
			public DtcSecondLevel() {
				portId = "";
				description = "";
			}

			public static final class Companion {
				private Companion() {
				}

				public Companion(g marker) {
					this();
				}

				public final ArrayList<ColumnHeader> getTitleItems(Context context) {
					j.b(context, "context");
					ArrayList<ColumnHeader> arrayList = new ArrayList<>();
					String string = context.getString(R.string.master_fault_code);
					j.a((Object) string, "context.getString(R.string.master_fault_code)");
					arrayList.add(new ColumnHeader(string, 200, false, 0, 12, null));
					String string2 = context.getString(R.string.master_issue);
					j.a((Object) string2, "context.getString(R.string.master_issue)");
					arrayList.add(new ColumnHeader(string2, 230, false, 0, 12, null));
					return arrayList;
				}
			}

			public static final class DtcThirdLevel implements Serializable {
				@a
				@c("causes")
				private final ArrayList<String> causes = new ArrayList<>();
				@a
				@c("symptoms")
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
				return h.a(new CellData(this.portId), new CellData(this.description));
			}

			public final DtcThirdLevel getThirdLevel() {
				return this.thirdLevel;
			}
		}

		public static final class Companion {
			private Companion() {
			}

			public Companion(g marker) {
				this();
			}

			public final ArrayList<ColumnHeader> getTitleItems(Context context) {
				j.b(context, "context");
				ArrayList<ColumnHeader> arrayList = new ArrayList<>();
				String string = context.getString(R.string.master_object);
				j.a((Object) string, "context.getString(R.string.master_object)");
				arrayList.add(new ColumnHeader(string, 200, false, 0, 12, null));
				String string2 = context.getString(R.string.master_total_fault);
				j.a((Object) string2, "context.getString(R.string.master_total_fault)");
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
			return h.a(new CellData(this.vehicleName), new CellData(String.valueOf(this.dtcCount)));
		}

		public final String getVehicleName() {
			return this.vehicleName;
		}

		public final void setDtcCount(int dtcCount) {
			this.dtcCount = dtcCount;
		}

		public final void setVehicleName(String vehicleName) {
			j.b(vehicleName, "<set-?>");
			this.vehicleName = vehicleName;
		}
	}

	public final ArrayList<DtcData> getDtcData() {
		return this.dtcData;
	}
}
