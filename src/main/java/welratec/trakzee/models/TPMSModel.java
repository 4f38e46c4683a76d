/*
 * Immutable tire-pressure data for one vehicle, read from JSON keys through the Gson annotations
 * and exposed only through getters. The constructor sets all nine final fields at once, and
 * nothing changes them afterwards. Flag-like values such as status and liveDataAvailable are kept
 * as strings exactly as received.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class TPMSModel
{
  @SerializedName("axle_id")
  private final int axleId;
  @SerializedName("current_date")
  private final String currentDate;
  @SerializedName("live_data_available")
  private final String liveDataAvailable;
  @SerializedName("status")
  private final String status;
  @SerializedName("tire_management_available")
  private final String tireManagementAvailable;
  /**
   * Wheel entries, each a TPMSWheel that also supplies its own table row.
   */
  @SerializedName("tpms_wheels")
  private final ArrayList<TPMSWheel> tpmsWheels;
  @SerializedName("vehicle_id")
  private final int vehicleId;
  @SerializedName("vehicle_imei_number")
  private final String vehicleImeiNumber;
  @SerializedName("vehicle_support_tpms_device")
  private final String vehicleSupportTpmsDevice;
  
  /**
   * Stores tpmsWheels by reference, so getTpmsWheels returns that same list and changes made
   * through it show in this model.
   */
  public TPMSModel(int axleId, String currentDate, String liveDataAvailable, String status, String tireManagementAvailable, ArrayList<TPMSWheel> tpmsWheels, int vehicleId, String vehicleImeiNumber, String vehicleSupportTpmsDevice)
  {
    this.axleId = axleId;
    this.currentDate = currentDate;
    this.liveDataAvailable = liveDataAvailable;
    this.status = status;
    this.tireManagementAvailable = tireManagementAvailable;
    this.tpmsWheels = tpmsWheels;
    this.vehicleId = vehicleId;
    this.vehicleImeiNumber = vehicleImeiNumber;
    this.vehicleSupportTpmsDevice = vehicleSupportTpmsDevice;
  }
  
  public final int getAxleId() {
    return axleId;
  }
  
  public final String getCurrentDate() {
    return currentDate;
  }
  
  public final String getLiveDataAvailable() {
    return liveDataAvailable;
  }
  
  public final String getStatus() {
    return status;
  }
  
  public final String getTireManagementAvailable() {
    return tireManagementAvailable;
  }
  
  public final ArrayList<TPMSWheel> getTpmsWheels() {
    return tpmsWheels;
  }
  
  public final int getVehicleId() {
    return vehicleId;
  }
  
  public final String getVehicleImeiNumber() {
    return vehicleImeiNumber;
  }
  
  public final String getVehicleSupportTpmsDevice() {
    return vehicleSupportTpmsDevice;
  }
}
