/*
 * Holds one vehicle's running-distance row as Gson reads it from upper-case JSON keys, with the
 * distance kept as text. Callers that need arithmetic use getDistanceInDouble, which parses that
 * text again on every call. The other members only read or replace the stored values.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DistanceSummaryItem {

	@SerializedName("VEHICLE_ID")
	private int vehicleId;

	@SerializedName("VEHICLE_NUMBER")
	private String vehicleNo;

	@SerializedName("VEHICLE_TYPE")
	private String vehicleType;

	/**
	 * Has no default, so it stays null unless the JSON key or setDistance supplies it.
	 */
	@SerializedName("RUNNINGDISTANCE")
	private String distance;

	@SerializedName("SPEEDUNIT")
	private String distanceUnit;

	public DistanceSummaryItem(int vehicleId, String vehicleNo, String vehicleType, String distance, String distanceUnit) {
		this.vehicleId = vehicleId;
		this.vehicleNo = vehicleNo;
		this.vehicleType = vehicleType;
		this.distance = distance;
		this.distanceUnit = distanceUnit;
	}

	public final String getDistance() {
		return this.distance;
	}

	/**
	 * Parses on each call with Double.parseDouble: "12.5" gives 12.5, text that is not a number
	 * throws NumberFormatException, and a null distance throws a null-pointer exception before any
	 * parsing.
	 */
	public final double getDistanceInDouble() {
		String distance = this.distance;
		if (distance != null) {
			return Double.parseDouble(distance);
		}
		Intrinsics.throwNpe();
		throw null;
	}

	public final String getDistanceUnit() {
		return this.distanceUnit;
	}

	public final int getVehicleId() {
		return this.vehicleId;
	}

	public final String getVehicleNo() {
		return this.vehicleNo;
	}

	public final String getVehicleType() {
		return this.vehicleType;
	}

	public final void setDistance(String distance) {
		this.distance = distance;
	}

	public final void setDistanceUnit(String distanceUnit) {
		this.distanceUnit = distanceUnit;
	}

	public final void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}

	public final void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public final void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
}
