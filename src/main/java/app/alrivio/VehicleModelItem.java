/*
 * Holds one vehicle model entry, with its id, its name and a check flag, plus a list of nested
 * entries under "vehicle_model_data". The no-argument and mask constructors both lead into the
 * three-argument one. equals, hashCode and toString use the id, name and flag, but never the
 * nested list.
 */
package app.alrivio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleModelItem {
    @Expose
    @SerializedName("vehicle_model_id")
    private int vehicleModelId;
    @Expose
    @SerializedName("vehicle_model_name")
    private String vehicleModelName;
    private boolean isCheck;
    @SerializedName("vehicle_model_data")
    private final ArrayList<VehicleModelItem> vehicleModelData;

    public VehicleModelItem() {
        // Mask 7 is binary 111, so all three defaults apply and the result has id 0, a null name
        // and isCheck true, not false.
        this(0, null, false, 7, null);
    }

    public VehicleModelItem(int vehicleModelId, String vehicleModelName, boolean isCheck) {
        this.vehicleModelId = vehicleModelId;
        this.vehicleModelName = vehicleModelName;
        this.isCheck = isCheck;
        vehicleModelData = new ArrayList<>();
    }

    // Bits of mask mark the arguments that take their defaults (0, null, true)
    public VehicleModelItem(int vehicleModelId, String vehicleModelName, boolean isCheck, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : vehicleModelId, (mask & 2) != 0 ? null : vehicleModelName, (mask & 4) != 0 ? true : isCheck);
    }

    public final ArrayList<VehicleModelItem> getVehicleModelData() {
        return vehicleModelData;
    }

    /**
     * isCheck takes part in equals and hashCode, so changing it on an item held in a HashSet, or
     * used as a HashMap key, leaves the item filed under its old hash.
     */
    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final int getVehicleModelId() {
        return vehicleModelId;
    }

    public final String getVehicleModelName() {
        return vehicleModelName;
    }

    public final boolean isCheck() {
        return isCheck;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof VehicleModelItem)) return false;

        VehicleModelItem item = (VehicleModelItem) other;
        if (vehicleModelId != item.vehicleModelId) return false;
        // Compares names with null equal to null, so two items that both lack a name can still be
        // equal.
        if (!Intrinsics.areEqual((Object) vehicleModelName, (Object) item.vehicleModelName)) return false;
        if (isCheck != item.isCheck) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // For example, id 5 with a null name and isCheck true gives 31 * (31 * 5 + 0) + 1 = 4806.
        int result = vehicleModelId;
        result = 31 * result + (vehicleModelName != null ? vehicleModelName.hashCode() : 0);
        result = 31 * result + (isCheck ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VehicleModelItem(vehicleModelId=" + vehicleModelId + ", vehicleModelName=" + vehicleModelName + ", isCheck=" + isCheck + ")";
    }
}
