package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// One vehicle of a company in the company/vehicle filter (FilterItems.vehicleData), with its checked state.
public final class VehicleData implements Serializable {

    private boolean isVehicle;

    @SerializedName("vehicle_id")
    private int vehicleId;

    @SerializedName("vehicle_no")
    private String vehicleNo = "";

    @SerializedName("status")
    private String status = "";

    public VehicleData(boolean isVehicle, int vehicleId, String vehicleNo, String status) {
        this.isVehicle = isVehicle;
        this.vehicleId = vehicleId;
        this.vehicleNo = vehicleNo;
        this.status = status;
    }

    public final boolean isVehicle() {
        return isVehicle;
    }

    public final void setVehicle(boolean vehicle) {
        isVehicle = vehicle;
    }

    public final int getVehicleId() {
        return vehicleId;
    }

    public final String getVehicleNo() {
        return vehicleNo;
    }

    public final String getStatus() {
        return status;
    }
}
