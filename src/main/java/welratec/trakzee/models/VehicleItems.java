package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

// Vehicle id/number pair returned by getVehicleData / getVehicleByMaintenance.
public final class VehicleItems {

    @SerializedName("vehicle_id")
    private String vehicleId = "";

    @SerializedName("vehicle_no")
    private String vehicleNo = "";

    public final String getVehicleId() {
        return vehicleId;
    }

    public final String getVehicleNo() {
        return vehicleNo;
    }
}
