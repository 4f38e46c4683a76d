/*
 * Carries one rental invoice read from JSON by Gson: customer contact details, rent and return
 * times, travel figures, charges, tax and totals, plus the vehicle involved. Every field has a
 * plain getter and setter and none is computed or checked here. Amounts are doubles and the
 * invoice number and logo id are ints, so a key missing from the JSON reads as 0 and cannot be
 * told apart from a real zero. String fields left absent stay null.
 */
package welratec.trakzee.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InvoiceDataModel {

	@SerializedName("address")
	@Expose
	private String address;

	@SerializedName("charges")
	@Expose
	private double charges;

	@SerializedName("company_logo_image_id")
	@Expose
	private int companyLogoImageId;

	@SerializedName("contact_no")
	@Expose
	private String contactNo;

	/**
	 * Read from the key spelled "diffrence_amount", so the JSON must use that exact spelling.
	 */
	@SerializedName("diffrence_amount")
	@Expose
	private double diffrenceAmount;

	@SerializedName("duration")
	@Expose
	private String duration;

	@SerializedName("email")
	@Expose
	private String email;

	/**
	 * Like the other amounts, a double: a missing key leaves 0.0.
	 */
	@SerializedName("initial_payment")
	@Expose
	private double initialPayment;

	@SerializedName("initial_rent_duration")
	@Expose
	private String initialRentDuration;

	@SerializedName("invoice_number")
	@Expose
	private int invoiceNumber;

	@SerializedName("name")
	@Expose
	private String name;

	@SerializedName("rent_time")
	@Expose
	private String rentTime;

	@SerializedName("return_time")
	@Expose
	private String returnTime;

	@SerializedName("tax")
	@Expose
	private double tax;

	private VehicleRentItem teriffPlan;

	@SerializedName("total_amount")
	@Expose
	private double totalAmount;

	@SerializedName("travel_distance")
	@Expose
	private String travelDistance;

	@SerializedName("travel_duration")
	@Expose
	private String travelDuration;

	@SerializedName("type")
	@Expose
	private String type;

	@SerializedName("vehicle_data")
	private JsonElement vehicleData;

	/**
	 * Held as a String here, while other models in this package use an int vehicle id.
	 */
	@SerializedName("vehicle_id")
	@Expose
	private String vehicleId;

	@SerializedName("vehicle_name")
	@Expose
	private String vehicleName;

	/**
	 * Read from the upper-case key VEHICLE_OUTSIDE_GEOFENCE, unlike the lower-case keys used by
	 * the rest of this class.
	 */
	@SerializedName("VEHICLE_OUTSIDE_GEOFENCE")
	@Expose
	private String vehicleOutsideGeofence;

	public final String getAddress() {
		return this.address;
	}

	public final double getCharges() {
		return this.charges;
	}

	public final int getCompanyLogoImageId() {
		return this.companyLogoImageId;
	}

	public final String getContactNo() {
		return this.contactNo;
	}

	public final double getDiffrenceAmount() {
		return this.diffrenceAmount;
	}

	public final String getDuration() {
		return this.duration;
	}

	public final String getEmail() {
		return this.email;
	}

	public final double getInitialPayment() {
		return this.initialPayment;
	}

	public final String getInitialRentDuration() {
		return this.initialRentDuration;
	}

	public final int getInvoiceNumber() {
		return this.invoiceNumber;
	}

	public final String getName() {
		return this.name;
	}

	public final String getRentTime() {
		return this.rentTime;
	}

	public final String getReturnTime() {
		return this.returnTime;
	}

	public final double getTax() {
		return this.tax;
	}

	public final VehicleRentItem getTeriffPlan() {
		return this.teriffPlan;
	}

	public final double getTotalAmount() {
		return this.totalAmount;
	}

	public final String getTravelDistance() {
		return this.travelDistance;
	}

	public final String getTravelDuration() {
		return this.travelDuration;
	}

	public final String getType() {
		return this.type;
	}

	/**
	 * Returns the raw JsonElement, which may be null, an object, an array or a primitive. The
	 * caller must check its shape before reading it.
	 */
	public final JsonElement getVehicleData() {
		return this.vehicleData;
	}

	public final String getVehicleId() {
		return this.vehicleId;
	}

	public final String getVehicleName() {
		return this.vehicleName;
	}

	public final String getVehicleOutsideGeofence() {
		return this.vehicleOutsideGeofence;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setCharges(double charges) {
		this.charges = charges;
	}

	public final void setCompanyLogoImageId(int companyLogoImageId) {
		this.companyLogoImageId = companyLogoImageId;
	}

	public final void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public final void setDiffrenceAmount(double diffrenceAmount) {
		this.diffrenceAmount = diffrenceAmount;
	}

	public final void setDuration(String duration) {
		this.duration = duration;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setInitialPayment(double initialPayment) {
		this.initialPayment = initialPayment;
	}

	public final void setInitialRentDuration(String initialRentDuration) {
		this.initialRentDuration = initialRentDuration;
	}

	public final void setInvoiceNumber(int invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setRentTime(String rentTime) {
		this.rentTime = rentTime;
	}

	public final void setReturnTime(String returnTime) {
		this.returnTime = returnTime;
	}

	public final void setTax(double tax) {
		this.tax = tax;
	}

	/**
	 * Only this setter writes the field, since no JSON key is declared for it.
	 */
	public final void setTeriffPlan(VehicleRentItem vehicleRentItem) {
		this.teriffPlan = vehicleRentItem;
	}

	public final void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public final void setTravelDistance(String travelDistance) {
		this.travelDistance = travelDistance;
	}

	public final void setTravelDuration(String travelDuration) {
		this.travelDuration = travelDuration;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setVehicleData(JsonElement vehicleData) {
		this.vehicleData = vehicleData;
	}

	public final void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public final void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	public final void setVehicleOutsideGeofence(String vehicleOutsideGeofence) {
		this.vehicleOutsideGeofence = vehicleOutsideGeofence;
	}

}
