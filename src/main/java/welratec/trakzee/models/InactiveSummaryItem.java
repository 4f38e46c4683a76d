/*
 * Holds one row of a vehicle inactivity summary, filled by Gson from the upper-case JSON keys, and
 * turns it into report table cells. getTableRowData emits five cells: vehicle number, inactive
 * count, total inactive time, max inactive time and driver. Companion.getTitleItems builds five
 * headers in that same order, so any column added, removed or moved must change both lists
 * together. Vehicle type and vehicle id are carried on the object but not placed in the row.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class InactiveSummaryItem implements Serializable, TableItem {

	@SerializedName("VEHICLE_NO")
	public String vehicleNo;

	@SerializedName("VEHICLE_TYPE")
	public String vehcileType;

	@SerializedName("driver")
	public String driverName;

	@SerializedName("TOTAL_INACTIVE_TIME")
	public String totalInactiveTime;

	/**
	 * A primitive int, so a missing JSON key leaves 0 and the row shows "0" rather than a blank
	 * cell.
	 */
	@SerializedName("TOTAL_NO_OF_INACTIVE")
	private int totalNoOfInactive;

	@SerializedName("VEHICLE_ID")
	private int vehicleId;

	@SerializedName("MAX_INACTIVE_TIME")
	public String maxInactiveTime;

	public final String getDriverName() {
		return driverName;
	}

	public final String getMaxInactiveTime() {
		return maxInactiveTime;
	}

	//@formatter:off
	@Override
	public ArrayList<CellData> getTableRowData() {
		// Cell order is positional and must match the header order in Companion.getTitleItems.
		// String fields left null by the JSON are passed to CellData as null.
		return CollectionsKt.arrayListOf(
				new CellData(vehicleNo),
				new CellData(String.valueOf(totalNoOfInactive)),
				new CellData(totalInactiveTime),
				new CellData(maxInactiveTime),
				new CellData(driverName)
		);
	}
	//@formatter:on

	public final String getTotalInactiveTime() {
		return totalInactiveTime;
	}

	public final int getTotalNoOfInactive() {
		return totalNoOfInactive;
	}

	public final String getVehcileType() {
		return vehcileType;
	}

	public final int getVehicleId() {
		return vehicleId;
	}

	public final String getVehicleNo() {
		return vehicleNo;
	}

	public final void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public final void setMaxInactiveTime(String maxInactiveTime) {
		this.maxInactiveTime = maxInactiveTime;
	}

	public final void setTotalInactiveTime(String totalInactiveTime) {
		this.totalInactiveTime = totalInactiveTime;
	}

	public final void setTotalNoOfInactive(int totalNoOfInactive) {
		this.totalNoOfInactive = totalNoOfInactive;
	}

	public final void setVehcileType(String vehcileType) {
		this.vehcileType = vehcileType;
	}

	public final void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}

	public final void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	/**
	 * Single shared instance, so callers reach the header builder as
	 * InactiveSummaryItem.Companion.getTitleItems(context).
	 */
	public static final Companion Companion = new Companion();

	public static final class Companion{

		/**
		 * The private constructor keeps the static field above as the only instance.
		 */
		private Companion() {}

		/**
		 * Each header's label is read through the given Context, so the context must not be null.
		 * The returned list is new on every call.
		 */
		public final ArrayList<ColumnHeader> getTitleItems(Context context) {
			ArrayList<ColumnHeader> list = new ArrayList<>();
			String string = context.getString(R.string.master_object);
			list.add( new ColumnHeader(string, 0, false, 0, 14, null));
			
			String string2 = context.getString(R.string.master_no_of_times);
			// This header passes a different fourth argument from the other four headers.
			list.add( new ColumnHeader(string2, 0, false, 8388613, 6, null));
			
			String string3 = context.getString(R.string.master_inactive);
			// This header passes 80 as its second argument where the other four headers pass 0.
			list.add( new ColumnHeader(string3, 80, false, 0, 12, null));
			
			String string4 = context.getString(R.string.master_max_inactive);
			list.add( new ColumnHeader(string4, 0, false, 0, 14, null));
			
			String string5 = context.getString(R.string.driver);
			list.add( new ColumnHeader(string5, 0, false, 0, 14, null));
			return list;
		}
		
	}

}
