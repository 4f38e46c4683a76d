package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

// Vehicle id/number pair returned by getUserVehicle (suspend API), mapped to DefaultItem by the expense screen.
public final class VehicleItem {

    @SerializedName("vehicle_id")
    private int vehicleId;

    @SerializedName("vehicle_no")
    private String vehicleNo = "";

    public final int getVehicleId() {
        return vehicleId;
    }

    public final String getVehicleNo() {
        return vehicleNo;
    }
}
