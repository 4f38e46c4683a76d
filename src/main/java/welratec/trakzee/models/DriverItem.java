/*
 * Wraps the driver_data array of a JSON reply as a list of Driver entries, each with ids, a name
 * and a local boolean flag. Both classes are Serializable and hold only ints, strings, a boolean
 * and an ArrayList, so a whole list can go through Java serialisation.
 */
package welratec.trakzee.models;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DriverItem implements Serializable {
	/**
	 * Starts as an empty list, so getDriverData returns an empty list rather than null when the
	 * key is missing.
	 */
	@SerializedName("driver_data")
	private ArrayList<Driver> driverData = new ArrayList<>();

	public static final class Driver implements Serializable {
		@SerializedName("branch_id")
		private int branchId;
		@SerializedName("company_id")
		private int companyId;
		@SerializedName("driver_id")
		private int driverId;
		@SerializedName("driver_name")
		private String driverName = "";
		private boolean isCheck;

		public final int getBranchId() {
			return this.branchId;
		}

		public final int getCompanyId() {
			return this.companyId;
		}

		public final int getDriverId() {
			return this.driverId;
		}

		public final String getDriverName() {
			return this.driverName;
		}

		public final boolean isCheck() {
			return this.isCheck;
		}

		public final void setBranchId(int branchId) {
			this.branchId = branchId;
		}

		public final void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

		public final void setCompanyId(int companyId) {
			this.companyId = companyId;
		}

		public final void setDriverId(int driverId) {
			this.driverId = driverId;
		}

		public final void setDriverName(String driverName) {
			Intrinsics.checkParameterIsNotNull(driverName, "<set-?>");
			this.driverName = driverName;
		}
	}

	public final ArrayList<Driver> getDriverData() {
		return this.driverData;
	}

	public final void setDriverData(ArrayList<Driver> driverData) {
		Intrinsics.checkParameterIsNotNull(driverData, "<set-?>");
		this.driverData = driverData;
	}
}
