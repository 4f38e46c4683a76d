package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

// Vehicle id/number pair returned by getUserVehicle (suspend API), mapped to DefaultItem by the expense screen.
public final class VehicleItem {

    @SerializedName("vehicle_id")
    private int vehicleId;

    @SerializedName("vehicle_no")
    private String vehicleNo = "";

    @SerializedName("company_id")
    private int companyId;

    @SerializedName("branch_id")
    private int branchId;

    public final int getVehicleId() {
        return vehicleId;
    }

    public final String getVehicleNo() {
        return vehicleNo;
    }

    public final int getCompanyId() {
        return companyId;
    }

    public final int getBranchId() {
        return branchId;
    }
}
